/*
 * Holds a score value to draw at x,y, with alpha starting fully opaque at 1.0.
 */
package com.quavetor.foggypic1word;

public class PointScore {
	public float x,y;
	int scorepoint;
	public float alpha;
	
	public PointScore(float X,float Y,int scorepoint)
	{
		this.x=X;
		this.y=Y;
		alpha=1.0f;
		this.scorepoint=scorepoint;
	}
}

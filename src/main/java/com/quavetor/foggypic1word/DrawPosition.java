/*
 * Mutable pair of float x and y coordinates, exposed as public fields.
 */
package com.quavetor.foggypic1word;

public class DrawPosition {
	public float x,y;
	
	public DrawPosition(float X,float Y)
	{
		this.x=X;
		this.y=Y;
	}
}

/*
 * Holds the textured background model for one drawable picture, plus an animation angle starting
 * at 180 and an in-picture flag that callers set and read. setBackground must run before
 * getPicGraphicModel returns anything but null.
 */
package com.quavetor.foggypic1word;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.quavetor.brogl.models.GraphicModel;
import com.quavetor.brogl.models.ModelFactory;

public class BgObj {
	
	private GraphicModel background=null;
	private Context context;
	private int animationAngle=180;
	private boolean isInPic=false;
	
	public BgObj(Context context)
	{
		this.context=context;
	}
	
	public void setBackground(int pic,ModelFactory mf)
	{	
		Bitmap bitmapPic=BitmapFactory.decodeResource(context.getResources(), pic);
		// The current model, null on the first call, is handed to the caller's factory together
		// with the decoded bitmap and the shared background mesh resource.
		background=mf.LoadGraphicModel(background, context.getApplicationContext(),R.raw.background,bitmapPic, GLES20.GL_LINEAR,GLES20.GL_LINEAR);
	}

	public void setAnimationAngle(int value)
	{
		animationAngle=value;
	}
	
	public void setIsInPic(boolean value)
	{
		isInPic=value;
	}
	
	public int getAnimationAngle()
	{
		return animationAngle;
	}
	
	public boolean getIsInPic()
	{
		return isInPic;
	}
	public GraphicModel getPicGraphicModel()
	{
		return background;
	}
}

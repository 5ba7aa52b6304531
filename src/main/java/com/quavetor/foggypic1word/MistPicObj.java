/*
 * Loads a PNG picture from the app's assets and turns it into a textured model through a new
 * ModelFactory. The result is kept for getPicGraphicModel and can be replaced with
 * setPicGraphicModel.
 */
package com.quavetor.foggypic1word;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.quavetor.brogl.models.GraphicModel;
import com.quavetor.brogl.models.ModelFactory;

import java.io.IOException;
import java.io.InputStream;

public class MistPicObj {
	
	private GraphicModel background=null;
	private Context context;
	private boolean isInPic;
	
	public MistPicObj(Context context)
	{
		this.context=context;
	}
	
	
	public void setBackground(String pic,Context context)
	{	
		// The .png extension is added here, so pic "a" opens asset "a.png"; the stream is null if
		// opening fails.
		InputStream ims=loadDataFromAsset(pic+".png", context);
		Bitmap brushedMistBitmap=BitmapFactory.decodeStream(ims);
		try{
			if(ims!=null) ims.close();
		}catch(IOException e){
		}
		ModelFactory mf=new ModelFactory();
		// Uses the LoadGraphicModelUnRecycleBitmap variant and the context argument, where
		// PictureObj uses the application context, not the stored field.
		background=mf.LoadGraphicModelUnRecycleBitmap(background,context, R.raw.background,brushedMistBitmap, GLES20.GL_LINEAR,GLES20.GL_LINEAR);
	}
	
	public InputStream loadDataFromAsset(String src,Context context)
    {
    	
     InputStream data=null;
    	
     try{
    	 data=context.getAssets().open(src);
     }
     catch(IOException e)
     {
    	
        // A missing or unreadable asset gives null instead of an exception, so callers must handle
        // a null stream.
        return data;
     }
    	return data;
    }
	
	public GraphicModel getPicGraphicModel()
	{
		return background;
	}
	
	public void setPicGraphicModel(GraphicModel value)
	{
		background=value;
	}
}

package com.quavetor.foggypic1word;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.quavetor.brogl.models.GraphicModel;
import com.quavetor.brogl.models.ModelFactory;

import java.io.IOException;
import java.io.InputStream;

public class PictureObj {
	
	private GraphicModel background=null;
	private String copyright;
	private Context context;
	
	public PictureObj(Context context)
	{
		this.context=context;
	}
	
	
	public void setBackground(String pic,Context context)
	{	
		// The .jpg extension is added here, so pic "a" reads asset "a.jpg".
		InputStream ims=loadDataFromAsset(pic+".jpg", context);
		Bitmap bitmapPic=BitmapFactory.decodeStream(ims);
		try{
			// Closing after decoding is enough, because decodeStream has already read the stream;
			// the null check covers an open that failed.
			if(ims!=null) ims.close();
		}catch(IOException e){
		}
		ModelFactory mf=new ModelFactory();
		// The previous model, null on the first call, is passed in along with the application
		// context and the shared background mesh resource.
		background=mf.LoadGraphicModel(background, context.getApplicationContext(),R.raw.background,bitmapPic, GLES20.GL_LINEAR,GLES20.GL_LINEAR);
	}
	
	public InputStream loadDataFromAsset(String src,Context context)
    {
    	
     InputStream data=null;
    	
     try{
    	 data=context.getAssets().open(src);
     }
     catch(IOException e)
     {
    	
        return data;
     }
    	return data;
    }
	
	public void setCopyright(String Value)
	{
		copyright=Value;
	}
	
	public String getCopyRight()
	{
		return copyright;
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

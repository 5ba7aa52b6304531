/*
 * Plain mutable state for one letter tile: the letter string, its drawing coordinates, separate
 * animation and transfer coordinates, a rotation angle, and the id of the box holding it. It also
 * keeps flags for visibility, click, lock, transfer and empty-box placement. Each setter only
 * stores its value; none checks or links the other fields.
 */
package com.quavetor.foggypic1word;

import java.util.concurrent.Semaphore;

public class LetterObj {
	
	private final Semaphore mutex = new Semaphore(1);
	
	private boolean inTransfer;
	/**
	 * Holds -1 until setContainedBoxId stores another value.
	 */
	private int containedBoxId=-1;
	/**
	 * Starts at 180, the same starting value as the animation angle in BgObj.
	 */
	private int rotateAngle=180;
	private float animationCoordinateX=0f,animationCoordinateY=0f;
	/**
	 * These have no initializer, so they start at 0f like the other coordinates.
	 */
	private float transferCoordinateX,transferCoordinateY;
	private String Letter=null;
	private float coordinateX=0f;
	private float coordinateY=0f;
	private boolean visible;
	private boolean isClicked=false;
	private boolean isInEmptyBox=false;
	private boolean isLocked;
	
	public LetterObj()
	{
		// Sets isInEmptyBox and inTransfer to false, visible to true and isLocked to false. The
		// first repeats the field initializer; the last three are set only here.
		isInEmptyBox=false;
		inTransfer=false;
		visible=true;
		isLocked=false;
	}
	
	public void setVisible(boolean Value)
	{
		visible=Value;
	}
	
	public boolean getVisible()
	{
		return visible;
	}
	
	public void setContainedBoxId(int Value)
	{
		containedBoxId=Value;
	}
	
	public void setRotateAngle(int Value)
	{
		rotateAngle=Value;
	}
	
	public void setIsClicked(boolean Value)
	{
		isClicked=Value;
	}
	
	public void setIsLocked(boolean Value)
	{
		isLocked=Value;
	}
	
	public boolean getIsLocked()
	{
		return (isLocked);
	}
	
	public void setIsInEmptyBox(boolean Value)
	{
		isInEmptyBox=Value;
	}
	
	public void setAnimationCoordinateX(float Value)
	{
		animationCoordinateX=Value;
	}
	
	public void setAnimationCoordinateY(float Value)
	{
		animationCoordinateY=Value;
	}
	
	public void setTransferCoordinateX(float Value)
	{
		transferCoordinateX=Value;
	}
	
	public void setTransferCoordinateY(float Value)
	{
		transferCoordinateY=Value;
	}
	
	public void setCoordinateX(float Value)
	{
		coordinateX=Value;
	}
	
	public void setLetter(String Value)
	{
		Letter=Value;
	}

	public void setInTransfer(boolean Value)
	{
		inTransfer=Value;
	}
	
	public void	setCoordinateY(float Value)
	{
		coordinateY=Value;
	}
	
	public int getRotateAngle()
	{
		return rotateAngle;
	}
	
	public int getContainedBoxId()
	{
		return containedBoxId;
	}
	
	public float getCoordinateX()
	{
		return coordinateX;
	}


	public boolean getInTransfer()
	{
		return inTransfer;
	}
	
	public float getTransferCoordinateX()
	{
		return transferCoordinateX;
	}
	
	public float getTransferCoordinateY()
	{
		return transferCoordinateY;
	}
	
	public float getAnimationCoordinateX()
	{
		return this.animationCoordinateX;
	}
	
	public float getAnimationCoordinateY()
	{
		return this.animationCoordinateY;
	}
	
	public boolean getIsClicked()
	{
		return isClicked;
	}
	
	/**
	 * Returns isInEmptyBox, the value last stored by setIsInEmptyBox.
	 */
	public boolean getIsInEmtpyBox()
	{
		return isInEmptyBox;
	}
	
	public float getCoordinateY()
	{
		return coordinateY;
	}
	
	public String getLetter()
	{
		return Letter;
	}
	
}

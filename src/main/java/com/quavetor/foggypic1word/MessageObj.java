/*
 * Carries the contextTitle parsed from a push message; it is null until setContextTitle is called.
 */
package com.quavetor.foggypic1word;

public class MessageObj {
	private String contextTitle=null; 
	
	public String getContextTitle()
	{
		return(contextTitle);
	}
	
	public void setContextTitle(String value)
	{
		contextTitle=value;
	}
}

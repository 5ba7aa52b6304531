/*
 * Stand-in for the maker's OpenGL ES 2 engine (brogl), which is not here: a renderer that draws
 * nothing. It keeps the state the game's arithmetic reads.
 */
package com.quavetor.brogl;

public class Commons {
	/** Seconds since the previous frame; RendererHelper.StartToRender sets it. */
	public static float frameTime = 0f;
}

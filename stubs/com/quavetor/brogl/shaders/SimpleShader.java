/*
 * Stand-in for the maker's OpenGL ES 2 engine (brogl), which is not here: a shader that draws
 * nothing.
 */
package com.quavetor.brogl.shaders;

public class SimpleShader {
	public void UseThisShader() {
	}
}

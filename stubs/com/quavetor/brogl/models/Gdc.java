/*
 * Stand-in for the maker's OpenGL ES 2 engine (brogl), which is not here: the engine's shared
 * drawing state, with nothing drawn.
 */
package com.quavetor.brogl.models;

public class Gdc {
	public static float[] modelMatrix = new float[16];
	public static float[] mProjMatrix = new float[16];
	public static float[] muSpecularDir = new float[3];
	public static float[] muLightingDir = new float[3];
	public static float ratio = 1f, surfaceWidth, surfaceHeight, scaleHeight;

	public static void SetUColor(float red, float green, float blue, float alpha) {
	}

	public static void SetUColorAlphaOnly(float alpha) {
	}

	public static void ResetUColor() {
	}
}

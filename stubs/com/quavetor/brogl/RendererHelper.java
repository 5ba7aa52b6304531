/*
 * Stand-in for the maker's OpenGL ES 2 engine (brogl), which is not here: a renderer that draws
 * nothing. It keeps the surface size, the projection and the frame time.
 */
package com.quavetor.brogl;

import android.opengl.Matrix;

import com.quavetor.brogl.models.Gdc;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RendererHelper {
	private static long lastFrame = 0;

	public static void surfaceCreated(GL10 gl, EGLConfig config) {
		lastFrame = 0;
	}

	/**
	 * Scene x spans -ratio..ratio and y -1..1; scaleHeight 0 maps the top row of the surface to y
	 * 1 and the bottom row to -1.
	 */
	public static void surfaceChanged(GL10 gl, int width, int height) {
		Gdc.surfaceWidth = width;
		Gdc.surfaceHeight = height;
		Gdc.ratio = (float) width / height;
		Gdc.scaleHeight = 0;
	}

	public static void initCameraAndProjection(boolean ortho) {
		if (ortho) {
			Matrix.orthoM(Gdc.mProjMatrix, 0, -Gdc.ratio, Gdc.ratio, -1, 1, 1, 12);
		} else {
			Matrix.frustumM(Gdc.mProjMatrix, 0, -Gdc.ratio, Gdc.ratio, -1, 1, 1, 12);
		}
	}

	/** Starts a frame: the first one after surfaceCreated takes 0 seconds. */
	public static void StartToRender(float red, float green, float blue, float alpha) {
		long now = System.nanoTime();
		Commons.frameTime = lastFrame == 0 ? 0f : (now - lastFrame) / 1e9f;
		lastFrame = now;
	}
}

/*
 * Stand-in for the maker's OpenGL ES 2 engine (brogl), which is not here: a textured model that
 * draws nothing.
 */
package com.quavetor.brogl.models;

import android.graphics.Bitmap;
import android.opengl.Matrix;

import javax.microedition.khronos.opengles.GL10;

public class GraphicModel {
	public boolean isReleased = false;
	/** The texture when the factory was asked not to recycle it, else null. */
	final Bitmap texture;

	GraphicModel(Bitmap texture) {
		this.texture = texture;
	}

	/** Each draw starts from the identity, so the callers' translate and scale apply to it alone. */
	public void SelectModelForDraw() {
		Matrix.setIdentityM(Gdc.modelMatrix, 0);
	}

	public void DrawModel(boolean blend, int texture) {
	}

	public void Release(GL10 gl) {
		isReleased = true;
	}
}

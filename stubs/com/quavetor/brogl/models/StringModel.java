/*
 * Stand-in for the maker's OpenGL ES 2 engine (brogl), which is not here: a text model that
 * draws nothing.
 */
package com.quavetor.brogl.models;

import android.graphics.Bitmap;

public class StringModel extends GraphicModel {
	StringModel(Bitmap texture) {
		super(texture);
	}

	public void DrawString(String text, float x, float y, float z, float scale, int alignX, int alignY) {
	}
}

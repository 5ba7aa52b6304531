/*
 * Stand-in for the maker's OpenGL ES 2 engine (brogl), which is not here: it makes models that
 * draw nothing, and frees the bitmaps as the engine's loaders do.
 */
package com.quavetor.brogl.models;

import android.content.Context;
import android.graphics.Bitmap;

public class ModelFactory {
	/** The bitmap is recycled once loaded; the old model, if still live, is released. */
	public GraphicModel LoadGraphicModel(GraphicModel old, Context context, int modelId, Bitmap bitmap,
			int minFilter, int magFilter) {
		GraphicModel model = LoadGraphicModelUnRecycleBitmap(old, context, modelId, null, minFilter, magFilter);
		if (bitmap != null) {
			bitmap.recycle();
		}
		return model;
	}

	/** The bitmap stays alive and the model keeps it. */
	public GraphicModel LoadGraphicModelUnRecycleBitmap(GraphicModel old, Context context, int modelId,
			Bitmap bitmap, int minFilter, int magFilter) {
		if (old != null && !old.isReleased) {
			old.Release(null);
		}
		return new GraphicModel(bitmap);
	}

	public StringModel LoadStringModel(StringModel old, Context context, Bitmap font, int minFilter,
			int magFilter) {
		if (old != null && !old.isReleased) {
			old.Release(null);
		}
		return new StringModel(font);
	}
}

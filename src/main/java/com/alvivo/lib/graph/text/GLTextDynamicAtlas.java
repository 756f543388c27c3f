package com.alvivo.lib.graph.text;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * GLText for any character set (Korean SSIDs and the like): loadFont() prepares an empty texture,
 * and each character is rendered into it the first time it is drawn. When the texture is full it
 * starts over empty.
 */
public class GLTextDynamicAtlas extends GLText {
	private static final int ATLAS_SIZE = 1024;
	private int nextX, nextY;

	public GLTextDynamicAtlas(GL10 gl, AssetManager assets) {
		super(gl, assets);
	}

	public void loadFont(String file, int size) {
		setFont(file, size, 1, 1);
		textureSize = ATLAS_SIZE;
		Bitmap empty = Bitmap.createBitmap(ATLAS_SIZE, ATLAS_SIZE, Bitmap.Config.ALPHA_8);
		textureId = createTexture(empty);
		empty.recycle();
	}

	@Override
	protected float[] region(char c) {
		float[] region = regions.get(c);
		if (region != null || textureId == -1) return region;

		String s = String.valueOf(c);
		float advance = paint.measureText(s);
		int cellWidth = (int) Math.ceil(advance) + 2 * padX;
		int height = (int) cellHeight;
		if (nextX + cellWidth > textureSize) {
			nextX = 0;
			nextY += height;
		}
		if (nextY + height > textureSize) {
			regions.clear();
			nextX = 0;
			nextY = 0;
		}
		Bitmap glyph = Bitmap.createBitmap(cellWidth, height, Bitmap.Config.ALPHA_8);
		new Canvas(glyph).drawText(s, padX, padY - fontTop, paint);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, nextX, nextY, glyph);
		glyph.recycle();
		region = putRegion(c, nextX, nextY, cellWidth, advance);
		nextX += cellWidth;
		return region;
	}
}

/*
 * Builds a font atlas once and then draws strings from it through the fixed pipeline. load finds
 * the widest printable character, doubles a square texture until a grid of such cells fits, paints
 * each character into its cell and records its region. Drawing must be bracketed: begin binds the
 * atlas and sets blending and colour, draw emits two triangles per character, and end unbinds.
 * draw and getLength look characters up only through region, so a subclass can supply regions as
 * they are needed.
 */
package com.alvivo.lib.graph.text;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Text for the GL10 graph renderers. load() renders the printable ASCII characters of an asset font
 * into one alpha texture; draw() lays one textured quad per character along a line, in the pixel
 * coordinates of the renderer's projection (y up). Must be used on the GL thread.
 */
public class GLText {
	protected final GL10 gl;
	protected final AssetManager assets;
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Per character: u1, v1, u2, v2, cell width and advance, both in pixels. */
	protected final Map<Character, float[]> regions = new HashMap<>();
	/**
	 * Stays -1 until a texture is created, and draw does nothing while it is -1.
	 */
	protected int textureId = -1;
	protected int textureSize;
	protected int padX, padY;
	protected float cellHeight;
	/**
	 * Negative, because it lies above the baseline; subtracting it from a cell's top gives the
	 * baseline.
	 */
	protected float fontTop;

	public GLText(GL10 gl, AssetManager assets) {
		this.gl = gl;
		this.assets = assets;
	}

	protected void setFont(String file, int size, int padX, int padY) {
		paint.setTypeface(Typeface.createFromAsset(assets, file));
		paint.setTextSize(size);
		paint.setColor(Color.WHITE);
		this.padX = padX;
		this.padY = padY;
		Paint.FontMetrics metrics = paint.getFontMetrics();
		fontTop = metrics.top;
		// For example, top -30.2, bottom 8.1 and padY 2 give ceil(38.3) + 4 = 43.
		cellHeight = (float) Math.ceil(metrics.bottom - metrics.top) + 2 * padY;
	}

	public void load(String file, int size, int padX, int padY) {
		setFont(file, size, padX, padY);
		int cellWidth = 0;
		// Characters 32 to 126 are the 95 printable ASCII characters; every grid cell takes the
		// widest padded width, so the grid is uniform.
		for (char c = 32; c < 127; c++) {
			cellWidth = Math.max(cellWidth, (int) Math.ceil(paint.measureText(String.valueOf(c))) + 2 * padX);
		}
		// The smallest power-of-two square that holds the 95 cells
		textureSize = 64;
		while ((textureSize / cellWidth) * (textureSize / (int) cellHeight) < 95) textureSize *= 2;

		// For example, with cellWidth 20 and cellHeight 43 the loop above gives 256 → 12*5 = 60
		// cells, which is too few, then 512 → 25*11 = 275 cells. ALPHA_8 stores coverage only, and
		// the colour comes from begin.
		Bitmap bitmap = Bitmap.createBitmap(textureSize, textureSize, Bitmap.Config.ALPHA_8);
		Canvas canvas = new Canvas(bitmap);
		int x = 0, y = 0;
		for (char c = 32; c < 127; c++) {
			// Wraps to the next row when a cell would cross the right edge; the sizing loop makes
			// sure every row fits vertically.
			if (x + cellWidth > textureSize) {
				x = 0;
				y += (int) cellHeight;
			}
			String s = String.valueOf(c);
			canvas.drawText(s, x + padX, y + padY - fontTop, paint);
			// The stored width is this character's own padded width rather than the grid width,
			// and the advance is the unpadded measure used to step along a line.
			putRegion(c, x, y, (int) Math.ceil(paint.measureText(s)) + 2 * padX, paint.measureText(s));
			x += cellWidth;
		}
		textureId = createTexture(bitmap);
		bitmap.recycle();
	}

	protected float[] putRegion(char c, int x, int y, int cellWidth, float advance) {
		// u and v are fractions of the texture size; for example, x 40 and y 43 in a 512 texture
		// give u1 0.078 and v1 0.084.
		float[] region = {(float) x / textureSize, (float) y / textureSize,
				(float) (x + cellWidth) / textureSize, (y + cellHeight) / textureSize, cellWidth, advance};
		regions.put(c, region);
		return region;
	}

	protected int createTexture(Bitmap bitmap) {
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
		// With linear filtering, glyphs drawn at fractional scales come out smooth; clamping stops
		// samples at an edge cell from wrapping to the far side.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		return ids[0];
	}

	/** Characters the font texture lacks are drawn as '?'. */
	protected float[] region(char c) {
		float[] region = regions.get(c);
		// If '?' is missing as well, as happens before loading, null is returned and callers skip
		// the character.
		return region != null ? region : regions.get('?');
	}

	public void begin(float red, float green, float blue, float alpha) {
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glColor4f(red, green, blue, alpha);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	/** Draws text with its left edge at x and its bottom at y. */
	public void draw(String text, float x, float y, float scaleX, float scaleY) {
		// Nothing is drawn before a texture exists or for an empty string.
		if (textureId == -1 || text.isEmpty()) return;
		// Each character needs two triangles of three 2-float vertices, which is 12 floats; slots
		// left by skipped characters go unused, since only n*6 vertices are drawn.
		float[] vertices = new float[text.length() * 12];
		float[] texCoords = new float[text.length() * 12];
		float height = cellHeight * scaleY;
		// The cell bottom sits one scaled padding below y, so the glyph itself, not its padding,
		// starts at y.
		float bottom = y - padY * scaleY;
		int n = 0;
		for (int i = 0; i < text.length(); i++) {
			float[] r = region(text.charAt(i));
			if (r == null) continue;
			// Shifted left by the padding, so the glyph's ink starts at x.
			float left = x - padX * scaleX;
			float right = left + r[4] * scaleX;
			float[] quad = {left, bottom, right, bottom, left, bottom + height, right, bottom, right, bottom + height, left, bottom + height};
			// v2, the cell's bottom row in the bitmap, goes on the quad's bottom edge, which turns
			// the bitmap's downward rows into the upward y of the renderer.
			float[] uv = {r[0], r[3], r[2], r[3], r[0], r[1], r[2], r[3], r[2], r[1], r[0], r[1]};
			System.arraycopy(quad, 0, vertices, n * 12, 12);
			System.arraycopy(uv, 0, texCoords, n * 12, 12);
			n++;
			// Steps by the unpadded advance, so neighbouring quads overlap by their padding.
			x += r[5] * scaleX;
		}
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, toBuffer(vertices));
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, toBuffer(texCoords));
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, n * 6);
	}

	/** Leaves the vertex array enabled, as the renderers draw their lines with it. */
	public void end() {
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * Adds up the same advances that draw steps by, so right or centred alignment matches what is
	 * drawn.
	 */
	public float getLength(String text, float scale) {
		float length = 0;
		for (int i = 0; i < text.length(); i++) {
			float[] r = region(text.charAt(i));
			if (r != null) length += r[5];
		}
		return length * scale;
	}

	public float getCharHeight(float scale) {
		// Leaves out the padding, so this is the font's rounded extent times scale.
		return (cellHeight - 2 * padY) * scale;
	}

	private static FloatBuffer toBuffer(float[] array) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(array.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(array).position(0);
		return buffer;
	}
}

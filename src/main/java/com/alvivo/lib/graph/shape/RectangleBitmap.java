/*
 * Draws a textured quad covering a given RectF. The constructor stores the corners and builds
 * vertex, index and texture-coordinate buffers. It then creates a GL texture and uploads an image
 * into it, so it must be called with gl's context current. draw binds that texture and draws the
 * triangles 0,1,2 and 0,2,3.
 */
package com.alvivo.lib.graph.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * textured quad; RectF corners stored left-top, right-top, right-bottom, left-bottom and matched
 * by position to texture coordinates (0,0), (1,0), (1,1), (0,1), t 0 being the bitmap's top row
 */
public class RectangleBitmap extends Shape {
	private float[] vertices;
	private int[] textureName = new int[1];

	private FloatBuffer textureBuffer;
	private ByteBuffer indexBuffer;
	private FloatBuffer vertexBuffer;
	int one = 100000;
	int[] colors = {
			one, one, one, one,
			one, one, one, one,
			one, one, one, one,
			one, one, one, one
	};
	private IntBuffer mColorBuffer;
	private byte[] index = new byte[] { 0, 1, 2, 0, 2, 3 };
	private float[] texture = new float[] {
			0, 0,
			1, 0,
			1, 1,
			0, 1
	};

	public RectangleBitmap(GL10 gl, RectF rect, Bitmap bitmap) {
		setVertices(rect);

		vertexBuffer = getFloatBufferFromFloatArray(vertices);
		indexBuffer = getByteBufferFromByteArray(index);
		textureBuffer = getFloatBufferFromTextureArray(texture);

		InitTexture(gl, bitmap);
	}

	private void setVertices(RectF rect) {
		vertices = new float[] {
				rect.left, rect.top, 0.0f,
				rect.right, rect.top, 0.0f,
				rect.right, rect.bottom, 0.0f,
				rect.left, rect.bottom, 0.0f
		};
	}

	/**
	 * glGenTextures puts the texture name into textureName[0], which draw binds later.
	 * Minification is nearest and magnification linear. Both coordinates clamp to the edge, so the
	 * quad's borders do not pick up texels from the opposite side.
	 */
	private void InitTexture(GL10 gl, Bitmap bitmap) {
		gl.glGenTextures(1, textureName, 0);
		gl.glBindTexture(GLES10.GL_TEXTURE_2D, textureName[0]);

		gl.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_NEAREST);
		gl.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MAG_FILTER, GLES10.GL_LINEAR);
		gl.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_S, GLES10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_T, GLES10.GL_CLAMP_TO_EDGE);
		gl.glTexEnvf(GLES10.GL_TEXTURE_ENV, GLES10.GL_TEXTURE_ENV_MODE, GLES10.GL_REPLACE);

		// the texture is a fixed text image; the passed bitmap is not used
		Bitmap.Config conf = Bitmap.Config.ARGB_8888;
		// The canvas draws into an ALPHA_8 bitmap, which keeps only coverage, so the paint's red
		// never reaches the texture. Text of size 128 is drawn with its baseline at y 128, the
		// bitmap's bottom edge.
		Bitmap alphaBitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ALPHA_8);
		Bitmap bm = Bitmap.createScaledBitmap(alphaBitmap, 128, 128, true);
		Canvas c = new Canvas(bm);
		bm.eraseColor(0);
		c.drawColor(0xffffff);
		Paint p = new Paint();
		p.setColor(0xffff0000);
		p.setTextSize(128);
		p.setAntiAlias(false);
		p.setTextScaleX(1.0f);
		c.drawText("안녕", 0, 128, p);
		GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, bm, 0);
	}

	/**
	 * Sets white colour and MODULATE, replacing the REPLACE mode chosen at texture creation, so
	 * texels are multiplied by white. Texturing is turned off afterwards, but the vertex and
	 * texture-coordinate arrays are left enabled.
	 */
	@Override
	public void draw(GL10 gl) {
		gl.glFrontFace(GLES10.GL_CCW);
		gl.glEnable(GLES10.GL_TEXTURE_2D);
		gl.glColor4f(1, 1, 1, 1);
		gl.glTexEnvx(GLES10.GL_TEXTURE_ENV, GLES10.GL_TEXTURE_ENV_MODE, GLES10.GL_MODULATE);
		
		gl.glBindTexture(GLES10.GL_TEXTURE_2D, textureName[0]);

		gl.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);

		gl.glActiveTexture(GLES10.GL_TEXTURE0);

		gl.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, textureBuffer);
		gl.glVertexPointer(3, GLES10.GL_FLOAT, 0, vertexBuffer);

		gl.glDrawElements(GLES10.GL_TRIANGLES, 6, GLES10.GL_UNSIGNED_BYTE, indexBuffer);

		gl.glDisable(GLES10.GL_TEXTURE_2D);
	}
}

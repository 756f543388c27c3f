/*
 * Draws ellipse outlines, or the upper half of one. Each call computes vertices from the centre,
 * the full width and height and the segment count, then copies them into a fresh direct buffer.
 * Both methods turn blending on for the draw and off afterwards.
 */
package com.alvivo.lib.graph.shape;

import android.opengl.GLES10;

import com.google.common.collect.Lists;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Oval extends Shape {
	float	 mX, mY, mWidth, mHeight;
	int	   mSegments;
	float	mLineWidth	= 2.0f;

	public Oval(float x, float y, float width, float height, int segments) {
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
		mSegments = segments;
	}

	public Oval(float x, float y, float width, float height, int segments, float lineWidth) {
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
		mSegments = segments;
		mLineWidth = lineWidth;
	}

	private float[] color = {
			0.25f, 0.0f, 0.85f, 1.0f,
			0.25f, 0.0f, 0.85f, 1.0f,
			0.25f, 0.0f, 0.85f, 1.0f,
	};

	/**
	 * Vertex i sits at angle 2*PI*i/mSegments measured from the top: (mX, mY + mHeight/2) for i 0,
	 * then moving towards +x. GL_LINE_LOOP joins the last vertex back to the first, so no closing
	 * copy is stored.
	 */
	@Override
	public void draw(GL10 gl) {
		if (mSegments <= 0) return;
		float[] vert = new float[mSegments * 2];

		for (int i = 0; i < mSegments; ++i) {
			float circuit = (float) ((2 * Math.PI * i) / mSegments);

			vert[i * 2] = (float) (mX + ((Math.sin(circuit) * mWidth) / 2.0));
			vert[i * 2 + 1] = (float) (mY + ((Math.cos(circuit) * mHeight) / 2.0));
		}

		ByteBuffer byteVertBuf = ByteBuffer.allocateDirect(vert.length * 4);
		byteVertBuf.order(ByteOrder.nativeOrder());

		FloatBuffer vertBuf = byteVertBuf.asFloatBuffer();
		vertBuf.put(vert);
		vertBuf.position(0);

		ByteBuffer byteColorBuf = ByteBuffer.allocateDirect(color.length * 4);
		byteColorBuf.order(ByteOrder.nativeOrder());

		FloatBuffer colorBuf = byteColorBuf.asFloatBuffer();
		colorBuf.put(color);
		colorBuf.position(0);

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glFrontFace(GL10.GL_CCW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertBuf);
		gl.glLineWidth(mLineWidth);

		gl.glDrawArrays(GLES10.GL_LINE_LOOP, 0, mSegments);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * Builds the half with y above mY, from the left end through the top to the right end. For
	 * mSegments 4 (segHalf 2) the vertices are the left end, the left end again at angle 1.5*PI,
	 * (mX-0.354w, mY+0.354h), the top, (mX+0.354w, mY+0.354h) and the right end. That is six
	 * vertices; the general count is 2*segHalf+2.
	 */
	public void drawVerticalHalf(GL10 gl, boolean isFill, boolean isDiameterDraw) {
		if (mSegments <= 0) return;

		List<Float> vertTemp = Lists.newArrayList();

		int segHalf = mSegments / 2;

		vertTemp.add(mX - mWidth / 2.0f);
		vertTemp.add(mY);
		for (int i = 0; i < segHalf; ++i) {
			float circuit = (float) ((((Math.PI / 2) * i) / (mSegments / 2)) + (Math.PI * 1.5));
			vertTemp.add((float) (mX + (Math.sin(circuit) * mWidth) / 2.0));
			vertTemp.add((float) (mY + (Math.cos(circuit) * mHeight) / 2.0));
		}

		for (int i = 0; i < mSegments / 2; ++i) {
			float circuit = (float) (((Math.PI / 2) * i) / (mSegments / 2));
			vertTemp.add((float) (mX + (Math.sin(circuit) * mWidth) / 2.0));
			vertTemp.add((float) (mY + (Math.cos(circuit) * mHeight) / 2.0));
		}
		vertTemp.add(mX + mWidth / 2.0f);
		vertTemp.add(mY);

		float[] vert = new float[vertTemp.size()];

		// Every y that exactly equals mY, including at least the two ends, is lowered by 1 unit,
		// so those vertices sit just below the centre line.
		for (int i = 0; i < vert.length; ++i) {
			if (i % 2 == 1) {
				vert[i] = vertTemp.get(i) == mY ? (mY - 1.0f) : (vertTemp.get(i));
			} else {
				vert[i] = vertTemp.get(i);
			}
		}

		// vertex count of this half only; mSegments stays as given
		int count = vert.length / 2;

		ByteBuffer bytebuf = ByteBuffer.allocateDirect(vert.length * 4);
		bytebuf.order(ByteOrder.nativeOrder());
		FloatBuffer vertbuf = bytebuf.asFloatBuffer();
		vertbuf.put(vert);
		vertbuf.position(0);

		// No blend function is set here, so whichever one is current applies.
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(2, GLES10.GL_FLOAT, 0, vertbuf);
		gl.glLineWidth(2);
		// A fill fans out from the left end. The loop form adds the straight edge from the right
		// end back to the left, while the strip leaves it open.
		if (isFill) {
			gl.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 0, count);
		} else {
			if (isDiameterDraw) {
				gl.glDrawArrays(GLES10.GL_LINE_LOOP, 0, count);
			} else {
				gl.glDrawArrays(GLES10.GL_LINE_STRIP, 0, count);
			}
		}
		gl.glDisableClientState(GLES10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
	}
}

/*
 * Draws one straight segment between two points with its own colour, alpha and line width. The
 * endpoints go into a direct buffer once, at construction, and cannot change afterwards.
 */
package com.alvivo.lib.graph.shape;

import android.graphics.PointF;
import android.opengl.GLES10;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Line extends Shape {
	private FloatBuffer	vertexBuffer;
	private float[]			vertices;
	private float			mAlpha		= 1.0f;
	private float			mLineWidth	= 1.0f;
	private int				mColor;

	public Line(PointF s, PointF e, int color, float lineWidth, float alpha) {
		setVertices(s, e);
		vertexBuffer = getFloatBufferFromFloatArray(vertices);
		mColor = color;
		mLineWidth = lineWidth;
		mAlpha = alpha;
	}

	public Line(PointF s, PointF e, int color) {
		this(s, e, color, 1.0f, 1.0f);
	}

	private void setVertices(PointF s, PointF e) {
		vertices = new float[] { s.x, s.y, 0f, e.x, e.y, 0f };
	}

	/**
	 * Line width and colour are applied to GL state on each draw and are left in place afterwards,
	 * so later shapes inherit them unless they set their own.
	 */
	@Override
	public void draw(GL10 gl) {
		gl.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
		gl.glLineWidth(mLineWidth);
		setColor(gl, mColor, mAlpha);
		gl.glVertexPointer(3, GLES10.GL_FLOAT, 0, vertexBuffer);
		gl.glDrawArrays(GLES10.GL_LINE_STRIP, 0, 2);
		gl.glDisableClientState(GLES10.GL_VERTEX_ARRAY);
	}
}

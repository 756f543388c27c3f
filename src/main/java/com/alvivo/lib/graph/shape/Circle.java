/*
 * Draws a circle as a regular polygon through the static GLES10 entry points. draw rebuilds the
 * vertex ring from the current centre, radius and segment count on every call, so changes made
 * through Update appear on the next draw.
 */
package com.alvivo.lib.graph.shape;

import android.opengl.GLES10;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Circle extends Shape {

	float	 mX, mY, mR;
	int		 mSegments	= 30;

	public Circle(float x, float y, float r, int segments) {
		mX = x;
		mY = y;
		mR = r;
		mSegments = segments;
	}

	public void Update(float x, float y, float r, int segments) {
		mX = x;
		mY = y;
		mR = r;
		mSegments = segments;
	}

	public void draw(GL10 gl) {
		if (mSegments <= 0) return;

		float vert[] = MakeCircle2d(mR, mSegments, mX, mY);

		ByteBuffer bytebuf = ByteBuffer.allocateDirect(vert.length * 4);
		bytebuf.order(ByteOrder.nativeOrder());
		FloatBuffer vertbuf = bytebuf.asFloatBuffer();
		vertbuf.put(vert);
		vertbuf.position(0);

		GLES10.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
		GLES10.glVertexPointer(2, GLES10.GL_FLOAT, 0, vertbuf);

		// The fan uses only the mSegments ring points. The strip also takes the repeated first
		// point so the outline closes.
		if (mIsFill)
			GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 0, mSegments);
		else
			GLES10.glDrawArrays(GLES10.GL_LINE_STRIP, 0, mSegments + 1);

		GLES10.glDisableClientState(GLES10.GL_VERTEX_ARRAY);
	}

	/**
	 * Returns points x,y pairs on the circle plus a copy of the first, starting at (x, y - rad)
	 * because the angle is offset by PI: rad 1 and points 4 at the origin give (0,-1), (-1,0),
	 * (0,1), (1,0), (0,-1). With points 0 the loop never runs and the result is {0, 0}.
	 */
	public static float[] MakeCircle2d(float rad, int points, float x, float y) {
		float verts[] = new float[(points * 2) + 2];
		int count = 0;
		float firstPointX = 0;
		float firstPointY = 0;
		boolean isFirstPointGetted = true;
		for (int i = 0; i < points; ++i) {
			float foo = (float) ((i * 2 * Math.PI) / points);
			float px = (float) ((rad * Math.sin(foo + Math.PI)) + x);
			float py = (float) ((rad * Math.cos(foo + Math.PI)) + y);

			if (isFirstPointGetted) {
				isFirstPointGetted = false;
				firstPointX = px;
				firstPointY = py;
			}

			verts[count] = px;
			verts[count + 1] = py;
			count += 2;
		}
		// close the outline by repeating the first point
		verts[count] = firstPointX;
		verts[count + 1] = firstPointY;
		return verts;
	}
}

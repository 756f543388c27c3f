/*
 * Draws a quad, either filled as two triangles or as a closed outline, from four corners stored as
 * left-top, right-top, right-bottom, left-bottom with z 0. Each constructor fills vertices and
 * then needs vertexBuffer and indexBuffer built from them. The two-point setVertices does both;
 * the four-point one only fills the array. Filled draws use index triples 0,1,2 and 0,2,3 over
 * that order, and outlines use a fresh copy with the first corner repeated.
 */
package com.alvivo.lib.graph.shape;

import android.graphics.PointF;
import android.opengl.GLES10;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Rectangle extends Shape {

	private float[]		 vertices;
	private FloatBuffer	 vertexBuffer;

	private float		   borderWidth		= 1.5f;
	private byte[]		  index			= new byte[] { 0, 1, 2, 0, 2, 3 };
	private ByteBuffer	  indexBuffer;

	/**
	 * Builds a square of side w centred on (cx, cy), with larger y treated as up: cx 0, cy 0, w 2
	 * gives corners (-1,1), (1,1), (1,-1), (-1,-1).
	 */
	public Rectangle(float cx, float cy, float w, boolean isFill) {
		PointF leftTop = new PointF(cx - w / 2, cy + w / 2);
		PointF bottomRight = new PointF(cx + w / 2, cy - w / 2);
		setVertices(leftTop, bottomRight);
		vertexBuffer = getFloatBufferFromFloatArray(vertices);
		indexBuffer = getByteBufferFromByteArray(index);
		mIsFill = isFill;
	}

	public Rectangle(PointF leftTop, PointF leftBottom, PointF rightBottom, PointF rightTop, boolean isFill) {
		setVertices(leftTop, leftBottom, rightBottom, rightTop);
		vertexBuffer = getFloatBufferFromFloatArray(vertices);
		indexBuffer = getByteBufferFromByteArray(index);
		mIsFill = isFill;
	}

	public Rectangle(PointF leftTop, PointF bottomRight, boolean isFill) {
		setVertices(leftTop, bottomRight);
		mIsFill = isFill;
	}

	/**
	 * Takes corners as left-top, left-bottom, right-bottom, right-top but stores them going round
	 * the other way, so the index triples and the outline still follow the perimeter.
	 */
	private void setVertices(PointF leftTop, PointF leftBottom, PointF rightBottom, PointF rightTop) {
		vertices = new float[] {
				leftTop.x, leftTop.y, 0.0f,
				rightTop.x, rightTop.y, 0.0f,
				rightBottom.x, rightBottom.y, 0.0f,
				leftBottom.x, leftBottom.y, 0.0f
		};
	}

	public void setVertices(PointF leftTop, PointF bottomRight) {
		vertices = new float[] {
				leftTop.x, leftTop.y, 0.0f,
				bottomRight.x, leftTop.y, 0.0f,
				bottomRight.x, bottomRight.y, 0.0f,
				leftTop.x, bottomRight.y, 0.0f,
		};
		vertexBuffer = getFloatBufferFromFloatArray(vertices);
		indexBuffer = getByteBufferFromByteArray(index);
	}

	// copies the vertices and appends the first one so the outline closes
	private FloatBuffer createFollowedVertices() {
		float[] tempVert = new float[vertices.length + 3];

		for (int i = 0; i < vertices.length; ++i) {
			tempVert[i] = vertices[i];
		}

		tempVert[vertices.length] = vertices[0];
		tempVert[vertices.length + 1] = vertices[1];
		tempVert[vertices.length + 2] = vertices[2];

		return getFloatBufferFromFloatArray(tempVert);
	}

	public void setBorderWidth(float width) {
		this.borderWidth = width;
	}

	@Override
	public void draw(GL10 gl) {
		if (mIsFill) {
			gl.glFrontFace(GLES10.GL_CCW);
			gl.glVertexPointer(3, GLES10.GL_FLOAT, 0, vertexBuffer);
			gl.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
			gl.glDrawElements(GLES10.GL_TRIANGLES, index.length, GLES10.GL_UNSIGNED_BYTE, indexBuffer);
			gl.glDisableClientState(GLES10.GL_VERTEX_ARRAY);
		} else {
			FloatBuffer followedVert = createFollowedVertices();
			gl.glLineWidth(borderWidth);
			gl.glVertexPointer(3, GLES10.GL_FLOAT, 0, followedVert);
			gl.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
			gl.glDrawArrays(GLES10.GL_LINE_STRIP, 0, 5);
			gl.glDisableClientState(GLES10.GL_VERTEX_ARRAY);
		}
	}
}

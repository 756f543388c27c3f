/*
 * Builds an equilateral triangle of side length with its apex at the given point and its base
 * above it, optionally rotated, and draws it filled or as an outline from a direct vertex buffer.
 * The rotating constructors and Make store a fourth vertex repeating the apex so the outline
 * closes. Make reads the angle set by setRotateAngle, so that call must come first. The no-arg
 * constructor leaves vertices unset until Make runs.
 */
package com.alvivo.lib.graph.shape;

import android.graphics.PointF;
import android.opengl.GLES10;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Triangle extends Shape {
	private float[] vertices;
	private float mRotateAngle = 0.0f;
	private FloatBuffer vertexBuffer;

	public Triangle() {
	}

	/**
	 * The base corners sit (length/2)*sqrt(3) above the apex, which makes every side length long.
	 * Only three vertices are stored here.
	 */
	public Triangle(float centerX, float centerY, float length) {
		vertices = new float[] {
				centerX, centerY, 0.0f,
				centerX - (length / 2), (float) (centerY + (length / 2) * Math.sqrt(3)), 0.0f,
				(length / 2) + centerX, (float) (centerY + (length / 2) * Math.sqrt(3)), 0.0f,
		};
		vertexBuffer = getFloatBufferFromFloatArray(vertices);
		mRotateAngle = -1.0f;
	}

	public Triangle(float centerX, float centerY, float length, float rotateDEGAngle) {
		vertices = new float[] {
				centerX, centerY, 0.0f,
				centerX - (length / 2), (float) (centerY + (length / 2) * Math.sqrt(3)), 0.0f,
				(length / 2) + centerX, (float) (centerY + (length / 2) * Math.sqrt(3)), 0.0f,
				centerX, centerY, 0.0f
		};

		PointF centerPoint = new PointF(centerX, centerY);

		// Starting at index 3 skips the apex, which is the rotation centre. For centre (0,0),
		// length 2 and 90 degrees, the base corners (-1,1.732) and (1,1.732) move to (-1.732,-1)
		// and (-1.732,1).
		for (int i = 3; i < vertices.length;) {
			PointF rotatedPoint;
			PointF rotatePoint = new PointF(vertices[i], vertices[i + 1]);
			rotatedPoint = rotatedVerties(centerPoint, rotatePoint, rotateDEGAngle);
			vertices[i] = rotatedPoint.x;
			vertices[i + 1] = rotatedPoint.y;
			i = i + 3;
		}

		vertexBuffer = getFloatBufferFromFloatArray(vertices);
		mRotateAngle = rotateDEGAngle;
	}

	/**
	 * as the rotating constructor, but the whole triangle first moves distFromCenter away from the
	 * centre along its own +y axis, so the apex points at the centre from that distance
	 */
	public Triangle(float centerX, float centerY, float length, float distFromCenter, float rotateDEGAngle) {
		// With angle 0 and distFromCenter 5, the apex lands at (centerX, centerY+5) and the base
		// further out. The rotation below then swings the whole triangle around the original
		// centre.
		centerY += distFromCenter;
		vertices = new float[] {
				centerX, centerY, 0.0f,
				centerX - (length / 2), (float) (centerY + (length / 2) * Math.sqrt(3)), 0.0f,
				(length / 2) + centerX, (float) (centerY + (length / 2) * Math.sqrt(3)), 0.0f,
				centerX, centerY, 0.0f
		};

		PointF centerPoint = new PointF(centerX, centerY - distFromCenter);

		// the apex is off the centre here, so it turns too
		for (int i = 0; i < vertices.length;) {
			PointF rotatedPoint;
			PointF rotatePoint = new PointF(vertices[i], vertices[i + 1]);
			rotatedPoint = rotatedVerties(centerPoint, rotatePoint, rotateDEGAngle);
			vertices[i] = rotatedPoint.x;
			vertices[i + 1] = rotatedPoint.y;
			i = i + 3;
		}

		vertexBuffer = getFloatBufferFromFloatArray(vertices);
		mRotateAngle = rotateDEGAngle;
	}

	public Triangle Make(float centerX, float centerY, float length) {
		vertices = new float[] {
				centerX, centerY, 0.0f,
				centerX - (length / 2), (float) (centerY + (length / 2) * Math.sqrt(3)), 0.0f,
				(length / 2) + centerX, (float) (centerY + (length / 2) * Math.sqrt(3)), 0.0f,
				centerX, centerY, 0.0f
		};

		PointF centerPoint = new PointF(centerX, centerY);

		for (int i = 3; i < vertices.length;) {
			PointF rotatedPoint;
			PointF rotatePoint = new PointF(vertices[i], vertices[i + 1]);
			rotatedPoint = rotatedVerties(centerPoint, rotatePoint, mRotateAngle);
			vertices[i] = rotatedPoint.x;
			vertices[i + 1] = rotatedPoint.y;
			i = i + 3;
		}

		vertexBuffer = getFloatBufferFromFloatArray(vertices);
		return this;
	}

	public void setRotateAngle(float rotateAngle) {
		mRotateAngle = rotateAngle;
	}

	/**
	 * The count is vertices.length / 3. It is four for the rotated forms, where GL_TRIANGLES uses
	 * the first three and the line strip returns to the apex, and three for the plain constructor.
	 */
	@Override
	public void draw(GL10 gl) {
		gl.glVertexPointer(3, GLES10.GL_FLOAT, 0, vertexBuffer);
		gl.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
		if (mIsFill) {
			gl.glDrawArrays(GLES10.GL_TRIANGLES, 0, vertices.length / 3);
		} else {
			gl.glDrawArrays(GLES10.GL_LINE_STRIP, 0, vertices.length / 3);
		}
		gl.glDisableClientState(GLES10.GL_VERTEX_ARRAY);
	}
}

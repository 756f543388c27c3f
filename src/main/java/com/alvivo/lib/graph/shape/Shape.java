/*
 * Serves as the base for the GL ES 1.0 shapes. It holds the fill flag, true by default, plus
 * helpers that copy arrays into direct native-order buffers, set the current colour and rotate
 * points. draw is a no-op that subclasses override.
 */
package com.alvivo.lib.graph.shape;

import android.graphics.Color;
import android.graphics.PointF;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Shape {
	public static final float	PI	= 3.1415927f;
	protected boolean		   mIsFill	= true;
	
	/**
	 * The size is length * 32 / 8, four bytes per float. Native order and position 0 let GL read
	 * the floats from the start.
	 */
	FloatBuffer getFloatBufferFromFloatArray(float[] array) {
		ByteBuffer tempBuffer = ByteBuffer.allocateDirect(array.length * Float.SIZE / 8);
		tempBuffer.order(ByteOrder.nativeOrder());
		
		FloatBuffer buffer = tempBuffer.asFloatBuffer();
		buffer.put(array);
		buffer.position(0);
		return buffer;
	}
	
	/**
	 * Single bytes need no byte order, unlike the float buffers.
	 */
	ByteBuffer getByteBufferFromByteArray(byte[] array) {
		ByteBuffer buffer = ByteBuffer.allocateDirect(array.length);
		buffer.put(array);
		buffer.position(0);
		return buffer;
	}
	
	FloatBuffer getFloatBufferFromTextureArray(float[] texture) {
		ByteBuffer textureBytes = ByteBuffer.allocateDirect(texture.length * (Float.SIZE / 8));
		textureBytes.order(ByteOrder.nativeOrder());
		FloatBuffer buffer = textureBytes.asFloatBuffer();
		buffer.put(texture);
		buffer.position(0);
		return buffer;
	}
	
	// an alpha of -1 keeps the alpha of the color itself
	public Shape setColor(GL10 gl, int color, float alpha) {
		float r, g, b, a;
		
		a = Color.alpha(color) / 255.0f;
		r = Color.red(color) / 255.0f;
		g = Color.green(color) / 255.0f;
		b = Color.blue(color) / 255.0f;
		
		if (alpha != -1) {
			a = alpha;
		}
		gl.glColor4f(r, g, b, a);
		
		return this;
	}
	
	/**
	 * Rotates rotatePoint about centerPoint by degree, counterclockwise when y points up: (1,0)
	 * about the origin by 90 gives about (0,1).
	 */
	protected PointF rotatedVerties(PointF centerPoint, PointF rotatePoint, float degree) {
		PointF resultPoint = new PointF();
		
		double radian = Math.toRadians(degree);
		double cosq = Math.cos(radian);
		double sinq = Math.sin(radian);
		
		double rotatePointX = rotatePoint.x - centerPoint.x;
		double rotatePointY = rotatePoint.y - centerPoint.y;
		
		resultPoint.x = (float) (rotatePointX * cosq - rotatePointY * sinq + centerPoint.x);
		resultPoint.y = (float) (rotatePointX * sinq + rotatePointY * cosq + centerPoint.y);
		
		return resultPoint;
	}
	
	public void setColor(GL10 gl, float r, float g, float b, float a) {
		gl.glColor4f(r, g, b, a);
	}
	
	public Shape setFillMode(boolean isFill) {
		mIsFill = isFill;
		return this;
	}
	
	/**
	 * Sets the GL line width immediately instead of storing it, so it affects whatever is drawn
	 * next.
	 */
	public Shape setLineWidth(GL10 gl, float inputWidth) {
		gl.glLineWidth(inputWidth);
		return this;
	}
	
	public void draw(GL10 gl) {
	}
}

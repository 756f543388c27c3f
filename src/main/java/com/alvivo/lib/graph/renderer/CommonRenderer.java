package com.alvivo.lib.graph.renderer;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.alvivo.lib.graph.shape.Circle;
import com.alvivo.lib.graph.shape.Line;
import com.alvivo.lib.graph.shape.Rectangle;
import com.alvivo.lib.graph.shape.Shape;
import com.alvivo.lib.graph.shape.Triangle;
import com.alvivo.lib.graph.text.GLText;
import com.alvivo.lib.graph.text.GLTextDynamicAtlas;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Drawing helpers the graph renderers share, in their pixel coordinates (y up). An alpha of -1
 * keeps the alpha of the colour itself.
 */
public class CommonRenderer {

	/** x is the left edge, centre or right edge of the text by align; y is its vertical centre. */
	public static void drawTxt(GL10 gl, GLText glText, Paint.Align align, String text, float x, float y, float scale, int color) {
		drawTxt(gl, glText, align, text, x, y, scale, scale, color);
	}

	public static void drawTxt(GL10 gl, GLText glText, Paint.Align align, String text, float x, float y, float scaleX, float scaleY, int color) {
		if (glText == null || text == null) return;
		float length = glText.getLength(text, scaleX);
		float left = align == Paint.Align.LEFT ? x : (align == Paint.Align.RIGHT ? x - length : x - length / 2);
		glText.begin(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f);
		glText.draw(text, left, y - glText.getCharHeight(scaleY) / 2, scaleX, scaleY);
		glText.end();
	}

	public static void drawTxtDynamicAtlas(GL10 gl, GLTextDynamicAtlas glText, Paint.Align align, String text, float x, float y, float scale, int color) {
		drawTxt(gl, glText, align, text, x, y, scale, color);
	}

	public static void drawVerticalLine(GL10 gl, RectF rect, float x, int color, float alpha, float width) {
		new Line(new PointF(x, rect.top), new PointF(x, rect.bottom), color, width, alpha).draw(gl);
	}

	public static void drawHorizentalLine(GL10 gl, RectF rect, float y, int color, float alpha, float width) {
		new Line(new PointF(rect.left, y), new PointF(rect.right, y), color, width, alpha).draw(gl);
	}

	public static void drawRectangle(GL10 gl, PointF topLeft, PointF bottomRight, float width, int color, boolean isFill) {
		drawRectangle(gl, topLeft, bottomRight, width, color, -1, isFill);
	}

	public static void drawRectangle(GL10 gl, PointF topLeft, PointF bottomRight, float width, int color, float alpha, boolean isFill) {
		Rectangle rectangle = new Rectangle(topLeft, bottomRight, isFill);
		rectangle.setBorderWidth(width);
		rectangle.setColor(gl, color, alpha).draw(gl);
	}

	/** A circle of the given number of segments, drawn through the Circle shape. */
	public static void drawCircle(GL10 gl, PointF center, float radius, int segments, float lineWidth, int color, float alpha, boolean isFill) {
		new Circle(center.x, center.y, radius, segments).setFillMode(isFill).setLineWidth(gl, lineWidth).setColor(gl, color, alpha).draw(gl);
	}

	/** Like drawCircle, but drawn through gl with the outline closed back to its first point. */
	public static void drawCircle2(GL10 gl, PointF center, float radius, int segments, float lineWidth, int color, float alpha, boolean isFill) {
		if (segments <= 0) return;
		float[] vertices = Circle.MakeCircle2d(radius, segments, center.x, center.y);
		FloatBuffer buffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(vertices).position(0);
		new Shape().setLineWidth(gl, lineWidth).setColor(gl, color, alpha);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, buffer);
		gl.glDrawArrays(isFill ? GL10.GL_TRIANGLE_FAN : GL10.GL_LINE_STRIP, 0, segments + 1);
	}

	/** An equilateral triangle of side length with its apex at apex, turned by rotateAngle degrees. */
	public static void drawTriangle(GL10 gl, PointF apex, float length, int color, float alpha, boolean isFill, float rotateAngle) {
		Triangle triangle = new Triangle();
		triangle.setRotateAngle(rotateAngle);
		triangle.Make(apex.x, apex.y, length).setFillMode(isFill).setColor(gl, color, alpha).draw(gl);
	}
}

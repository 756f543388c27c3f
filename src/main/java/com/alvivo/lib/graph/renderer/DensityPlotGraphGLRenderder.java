/*
 * A renderer whose drawSeries is empty, so it adds no series drawing to BaseGraphGLRenderer.
 */
package com.alvivo.lib.graph.renderer;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

public class DensityPlotGraphGLRenderder extends BaseGraphGLRenderer {
		
	public DensityPlotGraphGLRenderder(Context p_context) {
		super(p_context);
	}

	@Override
	protected void drawSeries(GL10 gl) {
	}
}

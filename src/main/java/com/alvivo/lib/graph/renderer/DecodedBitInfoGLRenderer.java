/*
 * Draws decoded values as text in a fixed grid instead of plotting them. For each visible series
 * with decoded data, the values are laid out 18 per row in fixed dp steps. Layout starts at the
 * plot's top-left corner, goes across each row and then down, and is clipped by a scissor box.
 */
package com.alvivo.lib.graph.renderer;

import android.content.Context;
import android.graphics.Paint;

import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.graph.utils.Utils;

import javax.microedition.khronos.opengles.GL10;

public class DecodedBitInfoGLRenderer extends BaseGraphGLRenderer {
	private final static String TAG = DecodedBitInfoGLRenderer.class.getSimpleName();
	
	public DecodedBitInfoGLRenderer(Context p_context) {
		super(p_context);
		init();
	}
	
	protected void drawSeries(GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Spacing is fixed in dp, 60 per column and 20 per row, and does not depend on the display
		// range.
		final float yUnit = Utils.dpToPx(20.0f);
		final double xUnit = Utils.dpToPx(60.0f);
		
		int x_line_count = 18;
		int y_line_count = 0;
		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor((int)mMarginLeft, (int)mMarginBottom, (int)(mRect.right-mRect.left), (int)(mRect.top-mRect.bottom));
		for (DataSeries serie : mDataSeries) {
			DataSeries.DecodedBitDatas dbDatas = serie.getDecodedBitdata();
			if(dbDatas == null)
				continue;
			if(serie.getShowState() == false)
				continue;
			if(dbDatas.mDecodedBitDatas ==null || dbDatas.mDecodedBitDatas.length <= 0 )
				continue;
			synchronized(dbDatas){
				int dataLength = dbDatas.mDecodedBitDatas.length;
				// one extra row for a partially filled last row
				if((dataLength%x_line_count)==0){
					y_line_count = dataLength/x_line_count;
				}else {
					y_line_count = (dataLength/x_line_count)+1;
				}
				float[] vertX = new float[x_line_count];
				float[] vertY = new float[y_line_count];
				
				try {
					for(int i = 0; i<y_line_count; i++){ // y
						for(int j = 0; j<x_line_count; j++){ // x
							// vertX holds the 18 column positions, recomputed on each row with the
							// same result; vertY holds one position per row, going down from the
							// top.
							vertX[j] = (float) (mRect.left + (j * xUnit));
						}
						vertY[i] = mRect.top - (i * yUnit);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					for(int k = 0; k<y_line_count; k++){
						for(int i=0; i<x_line_count;i++){
							// A value's index is column + row * 18. The break ends the last
							// partial row: with 40 values, row 2 draws indices 36..39.
							if((i+(k*x_line_count))<dataLength){
								CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, 
										String.valueOf(dbDatas.mDecodedBitDatas[i+(k*x_line_count)]),
										vertX[i], vertY[k], 1.0f, serie.mSeriesColor);
							}else 
								break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}

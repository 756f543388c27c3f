package com.alvivo.lib.graph.model;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A rectangular grid cell with active and selected flags; ClearCell resets the flags but keeps the
 * rect.
 */
public class GraphGridCell {
	private RectF rectF;
	private boolean isActive = false;
	private boolean isSelected = false;
	
	
	public GraphGridCell(RectF rectF) {
		this.rectF = rectF;
		this.isActive = false;
		this.isSelected = false;
    }
	
	public GraphGridCell(float left, float top, float right, float bottom) {
		this(new RectF(left, top, right, bottom));
    }
	
	
	/**
	 * 해당 셀의 rect를 반환하는 함수
	 * @return Rect 셀의 위치를 반환
	 */
	public RectF getRectF(){
		return rectF;
	}
	
	/**
	 * 셀 리스트 초기화
	 * 셀을 제거 하는 것이 아닌 초기 옵션으로 돌림...
	 * */
	public void ClearCell(){
		isActive = false;
		isSelected = false;
	}
	
	/**
	 * 해당 셀의 범위내에 있는지 확인..
	 * @param x 체크 할 X 좌표
	 * @param y 체크 할 Y 좌표
	 * @return x, y의 좌표가 해당 셀의 위치에 있는지 확인 한다.
	 */
	public boolean CheckInRange(double x, double y){
		boolean rangeX = false;
		boolean rangeY = false;
		
		// The inequalities are strict, so points on an edge are outside.
		if(rectF.left < x && x < rectF.right)
			rangeX = true;

		// This expects bottom < top (y grows upward); with a screen-style RectF where top < bottom
		// it never matches.
		if(rectF.bottom < y && y < rectF.top)
			rangeY = true;
		
		return rangeX && rangeY;
	}
	
	/**
	 * 해당 셀의 범위내에 있는지 확인..
	 * @param point 체크 할 좌표
	 * @return 좌표가 해당 셀의 위치에 있는지 확인 한다.
	 */
	public boolean CheckInRange(PointF point) throws NullPointerException{
		return CheckInRange(point.x, point.y);
	}
	
	/**
	 * Returns this so calls can be chained.
	 */
	public GraphGridCell ActiveCell(boolean isActive){
		this.isActive = isActive;
		return this;
	}
	
	public boolean isActive(){
		return isActive;
	}
	
	public boolean isSelected(){
		return isSelected;
	}
	
	public GraphGridCell setSelected(boolean isSelected){
		this.isSelected = isSelected;
		return this;
	}
	
	
}

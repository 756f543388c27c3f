/*
 * Hosts one graph renderer inside a GLSurfaceView and passes nearly every call straight to it.
 * setGraphType picks the renderer class from an integer code, installs it and switches to
 * on-demand drawing. After that, the setters and getters only read or write renderer state. A
 * frame is drawn only when requestRender runs through updateView, which a few setters call
 * themselves. Touch events are swallowed here. isValidTouchPoint lets callers test window
 * coordinates against the view's current bounds, and the title string lives only in this view.
 */
package com.alvivo.lib.graph.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.alvivo.lib.graph.model.ACLRValue;
import com.alvivo.lib.graph.model.ConstellationMarker;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.graph.model.HarmonicsRange;
import com.alvivo.lib.graph.model.SEMDomain;
import com.alvivo.lib.graph.model.SignalDomain;
import com.alvivo.lib.graph.model.Subcarrier;
import com.alvivo.lib.graph.model.ULNSStack;
import com.alvivo.lib.graph.model.VerticalBarGraphVO;
import com.alvivo.lib.graph.renderer.BarGraphGLRenderer;
import com.alvivo.lib.graph.renderer.BaseGraphGLRenderer;
import com.alvivo.lib.graph.renderer.BeamGLRenderer;
import com.alvivo.lib.graph.renderer.ConstellationRenderer;
import com.alvivo.lib.graph.renderer.DecodedBitInfoGLRenderer;
import com.alvivo.lib.graph.renderer.ModeAccuracyGLRenderer;
import com.alvivo.lib.graph.renderer.MtvPvtDetailGLRenderer;
import com.alvivo.lib.graph.renderer.PatternGLRenderer;
import com.alvivo.lib.graph.renderer.SpectrumGLRenderer;
import com.alvivo.lib.graph.renderer.VerticalBarGraphGLRenderer;

import java.util.ArrayList;
import java.util.List;

public class GraphGLSurfaceView extends GLSurfaceView {



	/**
	 * Codes accepted by setPolarGraphType: vector only, constellation only, or both flags on at
	 * once.
	 */
	public interface IPolarGraphType{
		
		public static final int POLAR_GRAPH_VECTOR = 0;
		public static final int POLAR_GRAPH_CONSTELLATION = 1;
		public static final int POLAR_GRAPH_ALL = 2;

	}
	
	/**
	 * Set only in setGraphType, so it stays null until then. Most methods below dereference it
	 * with no check, so setGraphType has to come first. The three listener setters and
	 * setVerticalBarGraphVO instead do nothing while it is null.
	 */
	private BaseGraphGLRenderer mRenderer;
    /**
     * Stored and returned by this view only; it is never handed to the renderer.
     */
    private String mTitle="";
    
	private float mPreviousX;
	private float mPreviousY;

	// Common
    private int[] mAbsViewStartPos = {0,0};
	
    /**
     * This constructor neither calls init nor creates a renderer, so setGraphType is still
     * required before the delegating methods are used.
     */
    public GraphGLSurfaceView(Context context) {
        super(context);
    }
    
    /**
     * The XML "mode" attribute is read with no namespace and only logged. It plays no part in
     * choosing the renderer, which still comes from setGraphType.
     */
    public GraphGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        String mode = attrs.getAttributeValue(null, "mode");

        Log.d(null,"Mode = "+mode);

        init(context, 0);
    }
     

    public void setGraphViewSelection(boolean isSelected){

    }

    public void setGraphTitle(String title){
        mTitle=title;
    }

    public String getGraphTitle(){
        return mTitle;
    }

    public Bitmap getScreenShotBitmap(){
        return  mRenderer.getScreenShotBitmap();
    }

    /**
     * While mRenderer is null the listener is dropped, not kept for later, so register listeners
     * after setGraphType.
     */
    public void setDrawEventListener(BaseGraphGLRenderer.IDrawListener l)
    {
        if(mRenderer != null) {
            mRenderer.setDrawEventListener(l);
        }
    }

    public void setMarkerUpdateListener(BaseGraphGLRenderer.IMarkerListener l)
    {
        if(mRenderer != null) {
            mRenderer.setMarkerListener(l);
        }
    }

    public void setSurfaceChangedListener(BaseGraphGLRenderer.ISurfaceChangedListener l)
    {
        if(mRenderer != null) {
            mRenderer.setSurfaceChangedListener(l);
        }
    }

    public void init(final Context context, final int graphType) {
    }
    
    /**
     * Codes 0 to 8 map to nine renderer classes in the order below, and any other value, negatives
     * included, falls back to the spectrum renderer just like 0. Each call builds a new renderer,
     * so series and settings held by an earlier one are not carried over.
     */
    public void setGraphType(int n){
    	switch(n){
    	case 0:
            mRenderer = new SpectrumGLRenderer(getContext());
    		break;
    	case 1:
            mRenderer = new ConstellationRenderer(getContext());
    		break;
    	case 2:
            mRenderer = new ModeAccuracyGLRenderer(getContext());
    		break;
    	case 3:
            mRenderer = new BarGraphGLRenderer(getContext());
    		break;
    	case 4:
            mRenderer = new DecodedBitInfoGLRenderer(getContext());
    		break;
        case 5:
            mRenderer = new BeamGLRenderer(getContext());
            break;
    	case 6:
            mRenderer = new VerticalBarGraphGLRenderer(getContext());
    		break;
    	case 7:
            mRenderer = new PatternGLRenderer(getContext());
            break;
        case 8:
            mRenderer = new MtvPvtDetailGLRenderer(getContext());
            break;
    	default:
            mRenderer = new SpectrumGLRenderer(getContext());
    		break;
    	}

        // Base text size is 12 dp turned into pixels: 24 px at density 2.0, or 31 px at density
        // 2.625 because the fraction 31.5 is truncated.
        mRenderer.setTextBaseSize(dpToPx(12));

        // GLSurfaceView takes setRenderer only once per view and throws on a second call, so a
        // view's graph type can be set a single time. setRenderer must also run before
        // setRenderMode, because that call relies on the GL thread setRenderer starts.
        setRenderer(mRenderer);    
        // With RENDERMODE_WHEN_DIRTY a frame is drawn only after requestRender, so new data or
        // settings stay off screen until updateView, or a setter that calls it, runs.
        setRenderMode(RENDERMODE_WHEN_DIRTY);

        // Lets the view take focus in touch mode so it can receive key events such as onKeyDown.
        setFocusableInTouchMode(true);

    }
    /**
     * Uses the system display density, not the density of this view's context, and the cast
     * truncates toward zero.
     */
    public int dpToPx(int dp) {
        return  (int)(dp * Resources.getSystem().getDisplayMetrics().density);
    }
    
    public BaseGraphGLRenderer getRenderer(){
    	return mRenderer;
    }
    
    /**
     * From here on, most methods forward their arguments unchanged to the current renderer and
     * return its result, so each depends on setGraphType having run.
     */
    public int[] getDataSeriesIds(){
		return mRenderer.getDataSeriesIds();
    }
    
    public ArrayList<DataSeries> getAllDataSeries(){
    	return mRenderer.getAllDataSeries();
   
    }
    
    public void resetDataSeries(){
    	mRenderer.resetDataSeries();     
    }
    
    public int getDataSeriesCount(){
        return mRenderer.getDataSeriesCount();
    }
    
	/**
	 * Looks up the series by id through the renderer's findIDDatas.
	 */
	public DataSeries getDataSeries(int seriesId){
		return mRenderer.findIDDatas(seriesId);
	
	}
    
    /**
     * The four setValues overloads differ only in their parameter lists. Each passes its arguments
     * on as given, and none requests a redraw.
     */
    public void setValues(int seriesId, double xAxis_point,double xAxis_totalRange,double[] y_Value,float[] color,float resolutionDistance){
    	mRenderer.setValues(seriesId, xAxis_point, xAxis_totalRange, y_Value, color, resolutionDistance);
    }
    
    public void setValues(int seriesId, double xAxis_startPoint,double xAxis_totalValue,double[] y_Value,float[] color){
    	mRenderer.setValues(seriesId, xAxis_startPoint, xAxis_totalValue, y_Value, color);
    }
    
 
    public void setValues(int seriesId,int beamCount, double startRange, 
    		 double rangeDiff,double[] values, float[] choicelist){
    	mRenderer.setValues(seriesId, beamCount, startRange,rangeDiff, values,choicelist);
   	 
    }
    
    public void setValues(int seriesId, int maxColorCase, double ofdmStartRange, 
   		 double ofdmRangeDiff, double[] ofdmValues, float[] ofdmColors, double gridOffset){
    	mRenderer.setValues(seriesId, maxColorCase, ofdmStartRange,ofdmRangeDiff, ofdmValues,ofdmColors,gridOffset);
  	 
   }
    
    public void setStackMode(boolean isStackMode,int stackMaxCount,boolean isActiveTrace,int activeCount,float stackDepth){
    	mRenderer.setStackMode(isStackMode, stackMaxCount, isActiveTrace, activeCount, stackDepth);
    }
    
    public void setSpectrogramMode(boolean isRepetitionSetting,int repetitionValue){
    	mRenderer.setSpectrogramMode(isRepetitionSetting, repetitionValue);
    }
    
    public void setValues(byte[] values){
      	mRenderer.setValues(values);
  	 
   }

    public void setValuesColor(int n,int color){
    	mRenderer.setValuesColor(n, color);
    }
    
    public void setValuesStyle(int n,int seriesPaintStyle){
    	mRenderer.setValuesStyle(n, seriesPaintStyle);
    }
    
    public void setPeakEnable(int seriesID,boolean visible){
    	mRenderer.setPeakEnable(seriesID, visible);
    }
    
	/**
	 * Calls updateView right away so the new axis range is drawn without waiting for another
	 * render request.
	 */
	public void setAxisBoundaryValue(double xAxis_point, double xAxis_totalRange, float yAxis_top, float yAxis_bottom) {
       	mRenderer.setAxisBoundaryValue(xAxis_point, xAxis_totalRange, yAxis_top, yAxis_bottom);
    	updateView();
	}
    
    public void setMargin(float marginTop,float marginRight,float marginBottom,float marginLeft){
    	mRenderer.setMargin(marginTop,marginRight,marginBottom,marginLeft);
    	updateView();
	}
    
    /**
     * Each side goes through the float dpToPx, for example 8.5 dp at density 2.0 becomes 17 px.
     * Unlike setMargin, this method does not call updateView.
     */
    public void setDpMargin(float marginTop,float marginRight,float marginBottom,float marginLeft){
    	mRenderer.setMargin(dpToPx(marginTop),dpToPx(marginRight),dpToPx(marginBottom),dpToPx(marginLeft));
	}
    /**
     * Chosen over the int overload whenever a float is passed, as in setDpMargin. It reads the
     * same system density and truncates the same way.
     */
    public int dpToPx(float dp) {
        return  (int)(Resources.getSystem().getDisplayMetrics().density * dp);
    }
  
    public void setShowStateSubcarrier(boolean ShowSubcarrier){
        mRenderer.setShowStateSubcarrier(ShowSubcarrier);
    }
  
  
    public boolean getShowStateSubcarrier(){
         return mRenderer.getShowStateSubcarrier();
    }


	public void setSubcarrier(double TouchX){
		 mRenderer.setSubcarrier(TouchX);	
	}

   public Subcarrier getSubarrier(){
        return mRenderer.getSubarrier();
    }
   
   public void setShowStateContellationMarker(boolean show){
       mRenderer.setShowStateContellationMarker(show);
   }

    public boolean getShowStateContellationMarker(){
        return mRenderer.getShowStateContellationMarker();
    }

    public void setContellationMarker(double TouchX){
         mRenderer.setContellationMarker(TouchX);
   }

   public ConstellationMarker getContellationMarker(){
       return mRenderer.getContellationMarker();
   }

    public void setShowStateConstellationGuide(boolean ShowConstellation){
       mRenderer.setShowStateContellationGuide(ShowConstellation);
   }
	public void setShowYEdgeLabel(boolean show){

		mRenderer.setShowYEdgeLabel(show);
	}
	public void setShowXEdgeLabel(boolean show, String startLabel, String endLabel){

		mRenderer.setShowXEdgeLabel(show, startLabel, endLabel);
	}
	public void setShowXCenterLabel(boolean show, String centerLabel){

		mRenderer.setShowXCenterLabel(show, centerLabel);
	}
    public void setShowSSbResult(boolean beamSel, int syncFrameID, float rsrpp, boolean rsrpp_show, boolean sync_show) {
        mRenderer.setShowSSbResult(beamSel, syncFrameID, rsrpp, rsrpp_show, sync_show);
    }

	public void setShowLine(boolean drawLineVisible){
		mRenderer.setShowLine(drawLineVisible);
	}
	public void setSSbSelected(boolean isSelected){
		mRenderer.setSSbSelected(isSelected);
	}

	public void setPeakInitialize(){
		mRenderer.setPeakInitialize();
	}
    public void setBeamIndex(int beamIndex, boolean isBeamSufficient, boolean isBeamBackground, boolean isBeamIndexVisible, boolean isBeamPeakIndexVisible, float rotation){
        mRenderer.setBeamIndex(beamIndex, isBeamSufficient, isBeamBackground, isBeamIndexVisible, isBeamPeakIndexVisible, rotation);
    }
    public int getBeamIndex(){
        return mRenderer.getBeamIndex();
    }
    public void setBeamSelected(boolean isSelected){
        mRenderer.setBeamSelected(isSelected);
    }
    public void setBeamValue(boolean isBeamScanEnable, float beamWidth){
        mRenderer.setBeamValue(isBeamScanEnable, beamWidth);
    }

    public void setShowGateRange(boolean isVisible, float min, float max){
		mRenderer.setShowGateRange(isVisible, min, max);
	}

	public void setShowSymbolIndex(boolean symbolIndexVisible, List distributionSlotlist, List distributionSymbollist, List distributionSlotState, List distributionSymbolState, int[] symbolStateList, int[] slotStateList){
		mRenderer.setShowSymbolIndex(symbolIndexVisible, distributionSlotlist, distributionSymbollist, distributionSlotState, distributionSymbolState, symbolStateList, slotStateList);
	}

	public void setShowThreshold(boolean isVisible, float threshold){
		mRenderer.setShowThreshold(isVisible, threshold);
	}

	public void setShowTargetFrequency(boolean showTargetFrequency, float targetFrequency){
		mRenderer.setShowTargetFrequency(showTargetFrequency, targetFrequency);
	}

	public void setShowTargetFrequencyForcedCenterPosition(boolean showTargetFrequencyCenterPos){
		mRenderer.setShowTargetFrequencyForcedCenterPosition(showTargetFrequencyCenterPos);
	}

	public void setShowAlarmThreshold(boolean isVisible, float threshold){
		mRenderer.setShowAlarmThreshold(isVisible, threshold);
	}

	public boolean getCCDFMode(){
		return mRenderer.getCCDFMode();
	}

	public void setCCDFMode(boolean isCCDF){
		mRenderer.setCCDFMode(isCCDF);
	}


	public void setShowStateOBW(boolean ShowOBW){
		mRenderer.setShowStateOBW(ShowOBW);
	}
	
	public void setOBW(double OBW , double CenterFrequencyLocation,double CenterFrequency ){
	   	mRenderer.setOBW(OBW,CenterFrequencyLocation, CenterFrequency);
	} 	
	
	
	public void setShowACLR(boolean isDrawACLR){
		mRenderer.setShowACLR(isDrawACLR);
	}

	public void setACLRCarrier(ACLRValue aclrValue){
		mRenderer.setACLRCarrier(aclrValue);
	}
	
	public void removeallACLRCarrier(){
		mRenderer.removeallACLRCarrier();		
	}
	
	public ArrayList<ACLRValue> getACLRCarrier(){
		return mRenderer.getACLRCarrier();
	}
	public void addACLROffset(ACLRValue aclrValue){
		mRenderer.addACLROffset(aclrValue);		
	}
	public void removeallACLROffset(){
		mRenderer.removeallACLROffset();		
	}
	public ArrayList<ACLRValue> getACLROffset(){
		return mRenderer.getACLROffset();
	}
	
	public void setShowSEMDomain(boolean isDrawSEMDomain){
		mRenderer.setShowSEMDomain(isDrawSEMDomain);
	}
	
	public boolean isShowSEMDomain(){
		return mRenderer.isShowSEMDomain();		
	}
	
	public void addSEMDomain(SEMDomain semDomain){
		mRenderer.addSEMDomain(semDomain);		
	}
	
	public void addSEMDomain(int index, SEMDomain semDomain){
		mRenderer.addSEMDomain(index, semDomain);		
	}
    
	public int getCountSEMDomain(){
		return mRenderer.getCountSEMDomain();		
	}

	public void removeallSEMDomains(){
		mRenderer.removeallSEMDomain();		
	}
	
	public void setSEMRefChSpan(long spanValue){
		mRenderer.setSEMRefChSpan(spanValue);		
	}
	
	public void setShowHDRange(boolean isDrawHDRange){
		mRenderer.setShowHDRange(isDrawHDRange);
	}
	
	public boolean isShowHDRange(){
		return mRenderer.isShowHDRange();		
	}
	
	public void addHDRange(HarmonicsRange hdRange){
		mRenderer.addHDRange(hdRange);		
	}
	
	public void addHDRange(int index, HarmonicsRange hdRange){
		mRenderer.addHDRange(index, hdRange);		
	}
    
	public int getCountHDRange(){
		return mRenderer.getCountHDRange();		
	}

	public void removeAllHDRanges(){
		mRenderer.removeAllHDRange();		
	}

	public void setShowStateCodeDomain(boolean ShowCodeDomain){
		mRenderer.setShowStateCodeDomain(ShowCodeDomain);
	}
	public void setCodeDomain(double Codedomain_x_startIndex, double Codedomain_x_stopIndex, float domain_y){
		mRenderer.setCodeDomain(Codedomain_x_startIndex, Codedomain_x_stopIndex, domain_y);
	}
	public void resetCodeDomain(){
		mRenderer.resetCodeDomain();
	}
	public void setScreenShot(boolean isScreenShot){
		mRenderer.setScreenShot(isScreenShot);
	}
	public boolean getScreenShot(){
		return mRenderer.getScreenShot();
	}
	public void setTouchPeakSearchMode(boolean searchEnabled) {
		mRenderer.setTouchPeakSearchMode(searchEnabled);
	}
	public boolean getTouchPeakSearchMode(){
		return mRenderer.getTouchPeakSearchMode();
	}
	/**
	 * This is the only place this class asks for a frame. GLSurfaceView allows requestRender to be
	 * called from any thread.
	 */
	public void updateView(){
		requestRender();
	}
	/**
	 * The cast only succeeds when the renderer is a ModeAccuracyGLRenderer (graph type 2); any
	 * other renderer makes it throw ClassCastException. A value outside 0 to 2 matches no case and
	 * leaves both flags as they were. No redraw is requested here.
	 */
	public void setPolarGraphType(int pGraphType){
		
		ModeAccuracyGLRenderer tmpRenderer = (ModeAccuracyGLRenderer)mRenderer;
		
		switch(pGraphType){
		case IPolarGraphType.POLAR_GRAPH_VECTOR:
			tmpRenderer.setPolarConstellaionDrawFlag(false);
			tmpRenderer.setPolarVectorDrawFlag(true);
			break;
		case IPolarGraphType.POLAR_GRAPH_CONSTELLATION:
			tmpRenderer.setPolarConstellaionDrawFlag(true);
			tmpRenderer.setPolarVectorDrawFlag(false);
			break;
		case IPolarGraphType.POLAR_GRAPH_ALL:
			tmpRenderer.setPolarConstellaionDrawFlag(true);
			tmpRenderer.setPolarVectorDrawFlag(true);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only logs the key, then leaves handling to the default GLSurfaceView behaviour.
		Log.v(null,"onKeyDown");
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * x and y are window coordinates and the bounds are inclusive. With a start of (100, 200) and
	 * a 300x150 view, x from 100 to 400 and y from 200 to 350 pass. The start, width and height
	 * are all read at call time.
	 */
	public boolean isValidTouchPoint(float x, float y){
		
		// getLocationInWindow overwrites the shared array on every call, so the bounds follow the
		// view even after layout moves it.
		getLocationInWindow(mAbsViewStartPos);
		PointF leftTop = new PointF(mAbsViewStartPos[0], mAbsViewStartPos[1]); 
		PointF rightButton = new PointF(mAbsViewStartPos[0]+ getWidth(), mAbsViewStartPos[1]+getHeight()); 

		// Each comparison uses <= so points on the edges count as inside.
		if(leftTop.x <= x && x <= rightButton.x && leftTop.y <= y && y <= rightButton.y){
			return true;
		}
		
		return false;
	}
	
    /**
     * Returns true for every event, so this view consumes all touches without acting on them. Any
     * touch behaviour has to be driven by callers, for instance after checking isValidTouchPoint.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
    		return true;
    }


	public void setShowStack(boolean showStack){
		mRenderer.setShowStack(showStack);
	}

	public void setStack(ULNSStack Stack){
		mRenderer.setStack(Stack);
	}

	public void removeAllStack(){
		mRenderer.removeAllStack();
	}

	public void removeStack(int position){
		mRenderer.removeStack(position);
	}

	public ArrayList<ULNSStack> GetStack(){
		return mRenderer.GetStack();
	}

	public void CopyStack(ArrayList<ULNSStack> src){
		mRenderer.CopyStack(src);
	}

	public void setShowSignalDomain(boolean IsSelected){
		mRenderer.setShowSignalDomain(IsSelected);
	}

	public void setSignalDomain(SignalDomain Item){
		mRenderer.setSignalDomain(Item);
	}

	public void removeAllSignalDomain(){
		mRenderer.removeAllSignalDomain();
	}

	public void removeSignalDomain(int position){
		mRenderer.removeSignalDomain(position);
	}

    /**
     * The instanceof test is false both for a null renderer and for every other renderer class, so
     * in those cases the value object is silently ignored.
     */
    public void setVerticalBarGraphVO(VerticalBarGraphVO vo){
        if ( mRenderer instanceof VerticalBarGraphGLRenderer ){
            VerticalBarGraphGLRenderer barGraphGLRenderer = (VerticalBarGraphGLRenderer) mRenderer;
            barGraphGLRenderer.setVerticalBarGraphVO(vo);
        }
    }
}

/*
 * Keeps a static registry of GLSurfaceView graphs and computes Y-axis reference ranges for them.
 * setGraphView stores each graph in the map owned by an IGraphSelectionable, remembers that
 * listener and tags the view with its id. toggleSelectectGraph later recolors every graph through
 * that same listener. adjustScale and adjustScaleForZeroDisply fit a power-of-two full scale
 * around a data range and push it to the listener set by setRefAdjListener, so both listeners must
 * be set before these calls.
 */
package com.alvivo.lib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;

import java.util.Map;

import rx.functions.Action2;

public class GraphViewUtils {
    public static String DEFAULT_SELECTION_COLOR_STR = "#2EFFFFFF";
    private static IGraphSelectionable mListener;

    private static IGraphRefLevelAdjustable mRefAdjListener;

    /**
     * A null graph fails the instanceof test and a null listener returns early, so nothing is
     * registered. Otherwise this listener replaces the previous static one, and the graph
     * overwrites any map entry with the same id. A null or empty color string falls back to the
     * default.
     */
    public static <SERFACE_VIEW extends GLSurfaceView> void setGraphView(SERFACE_VIEW graph, int id, IGraphSelectionable li, String selectedColorStr) {
        if (graph instanceof GLSurfaceView) {
            if (li == null) return;
            mListener = li;
            li.getGraphViewMap().put(id, graph);
            if (selectedColorStr == null || "".equals(selectedColorStr)) {
                mListener.setSelectionColor(DEFAULT_SELECTION_COLOR_STR);
            } else {
                mListener.setSelectionColor(selectedColorStr);
            }
            setGraphViewIdx(graph, id);
        }
    }

    /**
     * The graph whose key equals selIdx gets the selection color and all others become
     * transparent. A selIdx missing from the map clears every graph but is still recorded as
     * selected.
     */
    public static <SERFACE_VIEW extends GLSurfaceView> void toggleSelectectGraph(Action2<SERFACE_VIEW, Boolean> viewToggleAction, int selIdx) {
        for (int key : mListener.getGraphViewMap().keySet()) {
            GLSurfaceView mTempGraph = mListener.getGraphViewMap().get(key);
            if (key == selIdx) {
                mTempGraph.setBackgroundColor(mListener.getSelectionColor());
            } else {
                mTempGraph.setBackgroundColor(Color.TRANSPARENT);
            }
            if (viewToggleAction != null) {
                @SuppressWarnings("unchecked")
                SERFACE_VIEW view = (SERFACE_VIEW) mTempGraph;
                viewToggleAction.call(view, key == selIdx);
            }
        }
        mListener.setSelectedGraphIdx(selIdx);
    }

    private static <SERFACE_VIEW extends GLSurfaceView> void setGraphViewIdx(SERFACE_VIEW graph, int idx) {
        graph.setTag(idx);
    }

    public static void setRefAdjListener(IGraphRefLevelAdjustable listener) {
        mRefAdjListener = listener;
    }

    /**
     * Computes fullScale exactly as adjustScale does but reports a range centred on zero. With
     * fullScale 32, for example, the listener receives a minimum of -16 and a unit of 3.2.
     */
    public static void adjustScaleForZeroDisply(double minY, double maxY, double refYMin, double refYMax) {
        if (minY < refYMin) minY = refYMin;
        if (maxY > refYMax) maxY = refYMax;

        double gap = maxY - minY;
        float fullScale = 1f;
        float mRefMinValue = 0;
        if (minY <= refYMin && maxY >= refYMax) {
            fullScale = 999f;
            mRefMinValue = (float) refYMin;

        } else {
            System.out.println("gap = " + gap);

            while (gap > fullScale && fullScale < 999) {
                fullScale *= 2;
            }
            float minStepValue = 5;
            mRefMinValue = getMinValue(fullScale, minY, maxY, minStepValue);
            if (mRefMinValue + fullScale > maxY) {

            } else {
                int maxRatio = 2;
                fullScale *= maxRatio;
                mRefMinValue = getMinValue(fullScale, minY, maxY, minStepValue);
            }

            if (mRefMinValue + fullScale > refYMax) {
                mRefMinValue = (float) (refYMax - fullScale);
            }
            if (mRefMinValue < refYMin) {
                mRefMinValue = (float) refYMin;
            }

            if (fullScale > 999) {
                fullScale /= 2;
            }
            if (fullScale < minStepValue) {
                fullScale = minStepValue;
            }
        }


        /**
         * Y축 눈금의 개수와 상관없이 5 단계로 하드코딩
         * mRefYCount가 10으로 바뀌면, 이 부분 수정이 자동으로 되는것이 아님을 명심.
         */
        mRefAdjListener.setRefYMinLevel(-fullScale / 10 * 5, fullScale / 10);
    }

    /**
     * Clamps the data range into the reference range and picks the smallest power of two from 1
     * that covers the gap, capped at 1024. It doubles that once more when the window from
     * getMinValue does not reach above maxY. Example: minY 12, maxY 30 and reference -100 to 100
     * give a gap of 18, fullScale 32 and a minimum of 4. Since 4 + 32 exceeds 30, the listener
     * gets (4, 3.2).
     */
    public static void adjustScale(double minY, double maxY, double refYMin, double refYMax) {
        if (minY < refYMin) minY = refYMin;
        if (maxY > refYMax) maxY = refYMax;

        double gap = maxY - minY;
        float fullScale = 1f;
        float mRefMinValue = 0;
        // True only when clamping made both ends equal the reference bounds; the whole reference
        // range is then shown at the fixed scale 999.
        if (minY <= refYMin && maxY >= refYMax) {
            fullScale = 999f;
            mRefMinValue = (float) refYMin;

        } else {
            System.out.println("gap = " + gap);

            while (gap > fullScale && fullScale < 999) {
                fullScale *= 2;
            }
            float minStepValue = 5;
            mRefMinValue = getMinValue(fullScale, minY, maxY, minStepValue);
            if (mRefMinValue + fullScale > maxY) {

            } else {
                int maxRatio = 2;
                fullScale *= maxRatio;
                mRefMinValue = getMinValue(fullScale, minY, maxY, minStepValue);
            }

            // Shifts the window so it ends at refYMax, then lifts its start to refYMin if that
            // went too low; the lower bound wins when the window is wider than the reference
            // range.
            if (mRefMinValue + fullScale > refYMax) {
                mRefMinValue = (float) (refYMax - fullScale);
            }
            if (mRefMinValue < refYMin) {
                mRefMinValue = (float) refYMin;
            }

            // Halving undoes a doubling beyond the cap, e.g. 1024 doubled to 2048 returns to 1024;
            // the floor of 5 keeps the reported unit at least 0.5.
            if (fullScale > 999) {
                fullScale /= 2;
            }
            if (fullScale < minStepValue) {
                fullScale = minStepValue;
            }
        }

        mRefAdjListener.setRefYMinLevel(mRefMinValue, fullScale / 10);
    }

    /**
     * Centres a window of width scale on the data midpoint snapped to a multiple of minStepValue.
     * It then shifts the window by whole steps to even out the slack above maxY and below minY.
     * Finally it steps the window down until it starts strictly below minY.
     */
    private static float getMinValue(float scale, double minY, double maxY, float minStepValue) {
        double center = (maxY + minY) / 2;

        // Snap the center down to a multiple of the step value
        int cntCentor = (int) (center / minStepValue);

        // The cast truncates toward zero, so a negative centre snaps upward: -7 becomes -5, not
        // -10.
        double centorMod = cntCentor * minStepValue;


        float minValue = (float) (centorMod - scale / 2);

        double uppergap = (centorMod + scale / 2.0) - maxY;
        double lowergap = minY - (centorMod - scale / 2.0);

        int cntGap = (int) ((lowergap - uppergap) / minStepValue);

        if (cntGap != 0) minValue = minValue + (cntGap * minStepValue);

        while (minValue >= minY) {
            minValue -= minStepValue;
        }
        return minValue;
    }

    /**
     * A BitmapDrawable that has a bitmap returns that bitmap directly. Any other drawable is drawn
     * into a new ARGB_8888 bitmap at its intrinsic size, using 1 pixel for a dimension reported as
     * zero or negative. setBounds changes the drawable's own bounds as a side effect.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) return bitmap;
        }

        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public interface IGraphRefLevelAdjustable {
        void setRefYMinLevel(float minLevel, float unit);
    }

    public interface IGraphSelectionable {
        Map<Integer, GLSurfaceView> getGraphViewMap();

        int getSelectionColor();

        void setSelectionColor(String selectedColorStr);

        void setSelectedGraphIdx(int idx);
    }
}

/*
 * Turns raw Android touch events on a view into CustomTouchGestureType values delivered to one
 * ICustomTouchGestureListener. onTouchEventForwardToGesture installs a touch listener that passes
 * each event, in order, to setTouchEvent (REAL_TIME), onMultiTouchEvent (pinch zoom) and a
 * GestureDetector. The detector drives the tap, scroll, fling and long-press handlers, and the
 * first false result stops the chain. setTouchEvent stores the touched view, which the later
 * callbacks pass along, so it has to run first. Pinch state lives in the static twoPointDistance,
 * which every instance shares.
 */
package com.alvivo.lib.util;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class TouchGestureUtils implements IOnGestureInterface {
    /**
     * Horizontal finger-spread baseline for pinch detection, where -1 means no baseline has been
     * taken since the last ACTION_DOWN. Being static, it is shared across all instances and views.
     */
    public static Float twoPointDistance = 0f;
    public static boolean mIsScrollFinalPoint = false;
    private View currentSurfaceView;
    /**
     * Threshold in MotionEvent coordinate units. A fling or vertical drag must exceed it, a
     * horizontal drag must exceed three times it, and it is also the size of one pinch step. The
     * constructor replaces it.
     */
    private int SWIPE_MIN_DISTANCE = 200;
    private boolean blocked = false;
    private Handler handler = new Handler();

    /**
     * Calls in this class pass the gesture type, then an event, then a second event, a distance, a
     * velocity or null, and last the view from the latest setTouchEvent.
     */
    public interface ICustomTouchGestureListener {
        boolean setMotionEvent(MotionEvent e);
        boolean doGestureAction(CustomTouchGestureType gestureId, Object... motionEvent);
    }
    public enum CustomTouchGestureType {
        REAL_TIME,
        SWIPE_UP,
        SWIPE_DOWN,
        SWIPE_LEFT,
        SWIPE_RIGHT,
        DRAG_UP,
        DRAG_DOWN,
        DRAG_LEFT,
        DRAG_RIGHT,
        TAP_SINGLE,
        TAP_DOUBLE,
        TAP_LONG,
        ZOOM_IN,
        ZOOM_OUT,
        ZOOM_IN_4_FINGER,
        ZOOM_OUT_4_FINGER,
        TAP_DOWN,
        TAP_UP,
        TAP_MOVE
    }

    ICustomTouchGestureListener mListener;

    @Override
    public boolean setTouchEvent(MotionEvent e, View v) {
        // Stored first because the later callbacks for this event hand currentSurfaceView to the
        // listener.
        currentSurfaceView = v;
        // Every raw event is reported as REAL_TIME before gesture handling. A false result here
        // keeps onMultiTouchEvent and the detector from seeing the event.
        return mListener.doGestureAction(CustomTouchGestureType.REAL_TIME, e, null, currentSurfaceView);
    }

    public static void onTouchEventForwardToGesture(final View rView, Context context, final IOnGestureInterface iOnGestureInterface) {
        // Created once per call and captured by the touch listener, so its state persists across
        // that view's events. Passing iOnGestureInterface here requires it to be a GestureDetector
        // listener as well.
        final GestureDetector gesDect = new GestureDetector(context, iOnGestureInterface);
        rView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event == null) return true;
                // An Integer view tag overwrites the event's source before any handler sees the
                // event.
                if(v.getTag() != null && v.getTag() instanceof Integer) {
                    event.setSource((int)v.getTag());
                }
                if(!iOnGestureInterface.setTouchEvent(event, v)) return false;
                if(!iOnGestureInterface.onMultiTouchEvent(event)) return false;
                if(!gesDect.onTouchEvent(event)) return false;
                return true;
            }
        });
    }

    @Override
    public boolean onMultiTouchEvent(MotionEvent event) {
        final int FOUR_FINGER_COUNT = 4;
        boolean isResult = true;

        // When twoPointDistance is not -1, a lift returns false, which ends the chain before the
        // detector receives that ACTION_UP.
        if(event.getAction()== MotionEvent.ACTION_UP && twoPointDistance != -1f){
            isResult = false;
        }
        // ACTION_DOWN starts a new sequence by resetting the baseline to -1.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            twoPointDistance = -1f;
        }

        int touchPointcount = event.getPointerCount();  //멀티터치 개수 판별
        if(touchPointcount > 1) {
            int[] ids = new int[touchPointcount];
            float[] xPoints = new float[touchPointcount];
            float[] yPoints = new float[touchPointcount];

            for(int i = 0; i < touchPointcount; i++) {
                ids[i] = event.getPointerId(i);
                xPoints[i] = event.getX(i);
                yPoints[i] = event.getY(i);
            }
            // The first multi-pointer event after a reset only records the spread between the
            // leftmost and rightmost x as the baseline. It returns false, so no zoom fires and the
            // detector is skipped for that event.
            if(twoPointDistance == -1f){
                float tmpMin = 99999;
                float tmpMax = -99999;
                for(int p = 0; p < touchPointcount; p++) {
                    float tmp = xPoints[p];
                    if(tmp > tmpMax) {
                        tmpMax = tmp;
                    }
                    if(tmp < tmpMin) {
                        tmpMin = tmp;
                    }
                }
                twoPointDistance = tmpMax - tmpMin;
                return false;
            }
            else if(event.getAction() == MotionEvent.ACTION_MOVE) {
                float f = Math.max(xPoints[0], xPoints[1]) - Math.min(xPoints[0], xPoints[1]);
                //가장오른쪽 픽셀 - 가장왼쪽 픽셀 = 두손가락의 길이

                float tmpMin = 99999;
                float tmpMax = -99999;

                for(int p = 0; p < touchPointcount; p++) {
                    float tmp = xPoints[p];
                    if(tmp > tmpMax) {
                        tmpMax = tmp;
                    }
                    if(tmp < tmpMin) {
                        tmpMin = tmp;
                    }
                }
                // The current x spread is compared with the baseline, which moves one
                // SWIPE_MIN_DISTANCE step per event. Example with a step of 200 and a baseline of
                // 300: a spread of 520 exceeds 500, so the baseline becomes 500 and ZOOM_IN fires.
                // A spread of 80 gives 280 < 300, so the baseline drops to 100 and ZOOM_OUT fires.
                float tmpDist = (tmpMax - tmpMin);
                if(tmpDist > twoPointDistance + SWIPE_MIN_DISTANCE) {
                    twoPointDistance  = twoPointDistance + SWIPE_MIN_DISTANCE;
                    // Only two or four pointers raise an event. With three, the baseline still
                    // moves but the listener is not called and isResult keeps its earlier value.
                    if(touchPointcount == 2) {
                        isResult = mListener.doGestureAction(CustomTouchGestureType.ZOOM_IN, event, null, currentSurfaceView);
                    } else if(touchPointcount == FOUR_FINGER_COUNT) {
                        isResult = mListener.doGestureAction(CustomTouchGestureType.ZOOM_IN_4_FINGER, event, null, currentSurfaceView);
                    }
                } else if(tmpDist + SWIPE_MIN_DISTANCE < twoPointDistance) {
                    twoPointDistance = twoPointDistance - SWIPE_MIN_DISTANCE;
                    // Clamped so the baseline stays at zero or above and cannot fall back to the
                    // -1 reset value.
                    if(twoPointDistance < 0f) {
                        twoPointDistance = 0f;
                    }
                    if(touchPointcount == 2) {
                        isResult = mListener.doGestureAction(CustomTouchGestureType.ZOOM_OUT, event, null, currentSurfaceView);
                    } else if(touchPointcount == FOUR_FINGER_COUNT) {
                        isResult = mListener.doGestureAction(CustomTouchGestureType.ZOOM_OUT_4_FINGER, event, null, currentSurfaceView);
                    }
                }
            }
        }

        return isResult;
    }

    /**
     * @Brief 기본 Setting값
     * @param swipe_min_distance
     */
    public TouchGestureUtils(int swipe_min_distance, ICustomTouchGestureListener actionListener) {
        // actionListener must not be null, because the callbacks dereference mListener without a
        // check.
        SWIPE_MIN_DISTANCE = swipe_min_distance;
        mListener = actionListener;
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onDown(android.view.MotionEvent)
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return mListener.doGestureAction(CustomTouchGestureType.TAP_DOWN, e, null, currentSurfaceView);
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onShowPress(android.view.MotionEvent)
     */
    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * 터치 이벤트가 끝난 후에 호출된다.
     *
     * @param e
     * @return
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return mListener.doGestureAction(CustomTouchGestureType.TAP_UP, e, null, currentSurfaceView);
    }

    /**
     * @param e1        본래 위치
     * @param e2        최종 위치
     * @param distanceX X축 이동값
     * @param distanceY Y축 이동값
     * @return
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Each scroll MOVE first reports TAP_MOVE with both events, and a drag type then replaces
        // that result. Horizontal drags are tested first and need more than three times
        // SWIPE_MIN_DISTANCE, so a diagonal past both thresholds reports left or right. With 200,
        // moving from x 900 to 250 (650 > 600) gives DRAG_LEFT.
        boolean isResult = false;

        if(e1 == null || e2 == null) return false;
        if(e2.getAction() == MotionEvent.ACTION_MOVE) {
            isResult = mListener.doGestureAction(CustomTouchGestureType.TAP_MOVE, e1, e2, currentSurfaceView);
            if (e1.getX() - e2.getX() > 0 && e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE * 3) {
                // Drag events carry the current event and the detector's incremental distance for
                // that axis, not the total offset from e1.
                isResult = mListener.doGestureAction(CustomTouchGestureType.DRAG_LEFT, e2, distanceX, currentSurfaceView);
            } else if (e2.getX() - e1.getX() > 0 && e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE * 3) {
                isResult = mListener.doGestureAction(CustomTouchGestureType.DRAG_RIGHT, e2, distanceX, currentSurfaceView);
            } else if (e1.getY() - e2.getY() > 0 && e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE) {
                isResult = mListener.doGestureAction(CustomTouchGestureType.DRAG_UP, e2, distanceY, currentSurfaceView);
            } else if (e2.getY() - e1.getY() > 0 && e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE) {
                isResult = mListener.doGestureAction(CustomTouchGestureType.DRAG_DOWN, e2, distanceY, currentSurfaceView);
            }
        }

        return isResult;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The listener's result is dropped because onLongPress returns nothing.
        mListener.doGestureAction(CustomTouchGestureType.TAP_LONG, e, null, currentSurfaceView);
    }

    /**
     * 빠르게 스크롤 했을때 (플링 이벤트가 호출됨) 호출된다.
     *
     * @param e1        본래 위치
     * @param e2        최종 위치
     * @param velocityX X축 이동 방향
     * @param velocityY Y축 이동 방향
     * @return
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings use SWIPE_MIN_DISTANCE on both axes and test left, right, up and down in that
        // order. Only the first match fires, carrying the velocity of its axis. With 200, a fling
        // from y 800 to 500 with at most 200 of x movement gives SWIPE_UP.
        boolean isResult = false;
        if(e1 == null || e2 == null) return false;
        if (e1.getX() - e2.getX() > 0 && e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE) {
            isResult = mListener.doGestureAction(CustomTouchGestureType.SWIPE_LEFT, e2, velocityX, currentSurfaceView);
        } else if (e2.getX() - e1.getX() > 0 && e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE) {
            isResult = mListener.doGestureAction(CustomTouchGestureType.SWIPE_RIGHT, e2, velocityX, currentSurfaceView);
        } else if (e1.getY() - e2.getY() > 0 && e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE) {
            isResult = mListener.doGestureAction(CustomTouchGestureType.SWIPE_UP, e2, velocityY, currentSurfaceView);
        } else if (e2.getY() - e1.getY() > 0 && e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE) {
            isResult = mListener.doGestureAction(CustomTouchGestureType.SWIPE_DOWN, e2, velocityY, currentSurfaceView);
        }
        return isResult;
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.OnDoubleTapListener#onDoubleTap(android.view.MotionEvent)
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return mListener.doGestureAction(CustomTouchGestureType.TAP_DOUBLE, e, null, currentSurfaceView);
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.OnDoubleTapListener#onDoubleTapEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Returns false without notifying the listener; double taps reach it only through
        // onDoubleTap.
        return false;
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.OnDoubleTapListener#onSingleTapConfirmed(android.view.MotionEvent)
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // GestureDetector calls this only once a double tap is ruled out, while onSingleTapUp
        // reports TAP_UP on each qualifying lift.
        return mListener.doGestureAction(CustomTouchGestureType.TAP_SINGLE, e,null, currentSurfaceView);
    }
}

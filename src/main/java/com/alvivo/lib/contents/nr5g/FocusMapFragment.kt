/*
 * Extends the Maps SupportMapFragment so touches on the map can be observed. onAttach builds a
 * transparent TouchableWrapper, and onCreateView lays it over the map view. Its dispatchTouchEvent
 * calls the listener on press and release before normal dispatch.
 */
package com.alvivo.lib.contents.nr5g

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.SupportMapFragment

class FocusMapFragment : SupportMapFragment() {
    inner class TouchableWrapper(context: Context) : FrameLayout(
        context
    ) {
        override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
            val action=motionEvent?.action
            // Down and up both fire, so one tap notifies twice; the wrapper adds no handling of
            // its own to the event.
            if (action==MotionEvent.ACTION_DOWN ||  action==MotionEvent.ACTION_UP) {
                if (listener != null) {
                    listener?.onTouch()
                }
            }
            return super.dispatchTouchEvent(motionEvent)
        }
    }

    var listener: OnTouchListener? = null

    interface OnTouchListener {
        fun onTouch()
    }

    /**
     * Created in onAttach, so onCreateView depends on onAttach having run first.
     */
    private lateinit var frameLayout: TouchableWrapper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        frameLayout = TouchableWrapper(context)
        frameLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val onCreateView: View = super.onCreateView(layoutInflater, viewGroup, bundle)
        // -1 is MATCH_PARENT for both sides, so the wrapper covers the whole map view.
        val layoutParams =
            ViewGroup.LayoutParams(-1, -1)
        // If the map view is not a ViewGroup, the wrapper is never added and the listener never
        // fires. Otherwise it is first removed from any earlier parent, because addView throws for
        // a view that already has one when the view is recreated.
        val viewGroup2 = onCreateView as? ViewGroup
        (frameLayout.parent as? ViewGroup)?.removeView(frameLayout)
        viewGroup2?.addView(
            frameLayout,
            layoutParams
        )
        return onCreateView
    }

}

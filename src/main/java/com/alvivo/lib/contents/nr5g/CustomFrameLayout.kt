/*
 * A FrameLayout that reports each press and release on itself or its children to one optional
 * listener, without consuming or changing the event.
 */
package com.alvivo.lib.contents.nr5g

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class CustomFrameLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(context, attributeSet, i)

    interface OnTouchListener {
        fun onTouch()
    }
    var listener: OnTouchListener? = null

    fun setTouchListener(onTouchListener: OnTouchListener) {
        listener = onTouchListener
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        val action=motionEvent?.action
        // Only ACTION_DOWN and ACTION_UP fire the callback, so one tap calls onTouch twice; moves
        // and cancels are ignored, and a null event gives a null action that matches neither.
        if (action==MotionEvent.ACTION_DOWN ||  action==MotionEvent.ACTION_UP) {
            listener?.onTouch()
        }
        // Normal dispatch still runs, so children handle the event as usual.
        return super.dispatchTouchEvent(motionEvent)
    }
}

/*
 * A LinearLayout whose intercept check never takes over any touch event, so every gesture goes to
 * its child views.
 */
package com.alvivo.csa_v1.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class CustomMenuItem(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val action = ev?.actionMasked
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
        } else if (action == MotionEvent.ACTION_DOWN) {
        }
        // Returning false for every action leaves all events with the children.
        return false
    }
}

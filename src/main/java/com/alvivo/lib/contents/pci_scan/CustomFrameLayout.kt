package com.alvivo.lib.contents.pci_scan

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Map container that reports a tap (press and release within the touch slop) at its release point,
 * in this view's pixels. The events still go on to the map below.
 */
class CustomFrameLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(context, attributeSet, i)

    private var customClickAction: ((Point) -> Unit)? = null
    private var downPoint: Point? = null

    fun setCustomClickAction(action: (Point) -> Unit) {
        customClickAction = action
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        val slop = ViewConfiguration.get(context).scaledTouchSlop
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> downPoint = Point(motionEvent.x.toInt(), motionEvent.y.toInt())
            MotionEvent.ACTION_UP -> downPoint?.let {
                if (abs(it.x - motionEvent.x) < slop && abs(it.y - motionEvent.y) < slop) {
                    customClickAction?.invoke(Point(motionEvent.x.toInt(), motionEvent.y.toInt()))
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent)
    }
}

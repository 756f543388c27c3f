/*
 * A RecyclerView that passes every touch event to an optional Action1 callback just before its own
 * normal dispatch.
 */
package com.alvivo.lib.contents.pci_scan

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import rx.functions.Action1

class CustomSyncRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    var syncTouchAction: Action1<MotionEvent>? = null
    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        // The callback only observes the event and cannot consume it; super still dispatches it,
        // and a null callback is skipped.
        syncTouchAction?.call(e)
        return super.dispatchTouchEvent(e)
    }

}

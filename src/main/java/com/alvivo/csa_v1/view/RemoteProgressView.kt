/*
 * Shows a floating button that can be dragged around and, when tapped, hides itself and passes the
 * data store to the callback given at construction. Dragging moves the whole inflated layout,
 * which starts at a fixed position.
 */
package com.alvivo.csa_v1.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import rx.functions.Action1

@SuppressLint("ClickableViewAccessibility")
class RemoteProgressView(context: Context, action: Action1<IDataStore>?) : LinearLayout(context), View.OnTouchListener {
    private var eventX = 0f
    private var eventY = 0f
    private var oldX = 0f
    private var oldY = 0f
    private var okAction: Action1<IDataStore>? = null
    private var baseView: View
    private val displayPoint = Point()
    private var btnRemote: Button

    init {

        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        baseView = mInflater.inflate(R.layout.move_remote_progress_view, this, true)

        this.okAction = action

        val display = AppController_CSA.mActivity.windowManager.defaultDisplay
        display.getSize(displayPoint)

        btnRemote = baseView.findViewById(R.id.btnRemote)
        btnRemote.setOnTouchListener(this)

        baseView.x = 1600F
        baseView.y = 320F
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                eventX = event.x
                eventY = event.y
                // Stores the view's screen position at the press, so that on release rawX - eventX
                // - oldX is the drag distance. For example, a press at raw 1650 with offset 50
                // gives oldX 1600, and a release at raw 1690 gives 40, which counts as a tap.
                oldX = event.rawX - eventX
                oldY = event.rawY - eventY
            }
            MotionEvent.ACTION_UP -> {
                // Counts as a tap only when the finger moved less than 50 px on both axes since
                // ACTION_DOWN.
                if (Math.abs(event.rawX - eventX - oldX) < 50 && Math.abs(event.rawY - eventY - oldY) < 50) {
                    btnRemote.visibility = View.GONE
                    okAction?.call(AppController_CSA.GetDataStore())
                }
            }
            MotionEvent.ACTION_MOVE -> {
                baseView.x = event.rawX - eventX
                baseView.y = event.rawY - eventY
            }
        }
        // Returning false lets the button's own touch handling run as well.
        return false
    }
}

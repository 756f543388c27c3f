/*
 * A floating debug panel that can be dragged and lists each entry of
 * XcanProtocolManager.debugLostMsgMap as a line with its time, command and key in hex. During
 * construction it inflates its layout, registers with the app data store for
 * "XCAN_DEBUG_DATA_UPDATE" and fills the list once. After that, a matching store action or a tap
 * on the title rebuilds the list. Dragging moves the panel, and releasing it pulls it back inside
 * its parent. The exit button stops store updates and dispatches the close action.
 */
package com.alvivo.csa_v1.view

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.protocol.XcanProtocolManager
import com.alvivo.databinding.ViewXcanDebugBinding
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class XcanDebugView(context: Context): LinearLayout(context), View.OnTouchListener, Store_F.IView_F {
    val binding: ViewXcanDebugBinding

    /**
     * Where the finger touched inside the view on ACTION_DOWN, kept so a drag does not make the
     * view jump to the finger.
     */
    private var oldXValue = 0f
    private var oldYValue = 0f

    private val displayPoint = Point()

    private var dataStore: IDataStore = AppController_CSA.GetDataStore()

    private var coroutineScopeMain = CoroutineScope(Dispatchers.Main)

    init {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.binding = DataBindingUtil.inflate(inflater, R.layout.view_xcan_debug, this, true)

        (context as Activity).windowManager.defaultDisplay.getSize(displayPoint)

        this.setOnTouchListener(this)
        this.bringToFront()

        init_registerToDataStore()

        // The view does not detach itself here. It only stops getting store updates and dispatches
        // the close action.
        binding.btnExit.setOnClickListener {
            dataStore.unRegisterView(this)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                "XCAN_DEBUG_LOST_MSG_VIEW:CLOSE", null, true)
        }

        binding.tvTitle.setOnClickListener {
            updateDebugView()
        }

        updateDebugView()
    }

    /**
     * Sets the view's position to the raw touch position minus the offset saved on ACTION_DOWN.
     * For example, touching at x=20 and moving to rawX=300 puts the view at x=280. On release,
     * corner cases are checked before single-axis cases. With a parent 1080 wide and a view 400
     * wide, maxX=680, so releasing at (700, -10) snaps the view to (680, 0).
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val maxX = (view.parent as ViewGroup).width - view.width
        val maxY = (view.parent as ViewGroup).height - view.height
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                oldXValue = event.x
                oldYValue = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                view.x = event.rawX - oldXValue
                view.y = event.rawY - oldYValue
            }
            MotionEvent.ACTION_UP -> {
                // Snap the view back inside the parent when it is released outside its bounds
                when {
                    view.x > maxX && view.y > maxY -> {
                        view.x = maxX.toFloat()
                        view.y = maxY.toFloat()
                    }
                    view.x < 0 && view.y > maxY -> {
                        view.x = 0F
                        view.y = maxY.toFloat()
                    }
                    view.x > maxX && view.y < 0 -> {
                        view.x = maxX.toFloat()
                        view.y = 0F
                    }
                    view.x < 0 && view.y < 0 -> {
                        view.x = 0F
                        view.y = 0F
                    }
                    // Only one axis is out of range here. The other axis is set again to the last
                    // drag position.
                    view.x < 0 || view.x > maxX -> {
                        if(view.x < 0) {
                            view.x = 0F
                            view.y = (event.rawY - oldYValue)
                        } else {
                            view.x = maxX.toFloat()
                            view.y = (event.rawY - oldYValue)
                        }
                    }
                    view.y < 0 || view.y > maxY -> {
                        if(view.y < 0) {
                            view.x = (event.rawX - oldXValue)
                            view.y = 0F
                        } else {
                            view.x = (event.rawX - oldXValue)
                            view.y = maxY.toFloat()
                        }
                    }
                }
            }
        }
        // Returning true consumes every touch, so the view gets the whole gesture.
        return true
    }

    private fun updateDebugView() {
        // The text is built on the calling thread, and only the assignment to the TextView is
        // posted to the main dispatcher. This means the method can also run when reloadToTarget is
        // called.
        val strBuilder = StringBuilder()
        for(key in XcanProtocolManager.debugLostMsgMap.keys) {
            val data = XcanProtocolManager.debugLostMsgMap[key]!!

            val timestamp = SimpleDateFormat("HH:mm:ss.SSS").format(Date(data.time))
            // For example, cmd 0x1A under key 5 gives "[12:00:01.250], CMD[0x1a], TID[0x5]".
            strBuilder.append(String.format("[%s], CMD[0x%x], TID[0x%x]\n", timestamp, data.cmd, key))
        }

        coroutineScopeMain.launch {
            binding.tvLostMsgLog.text = strBuilder.toString()
        }
    }

    data class XcanDebugData(val time: Long, val cmd: Int, val args: List<Any>?)

    override fun init_registerToDataStore() {
        dataStore.registerView(this, "XCAN_DEBUG_DATA_UPDATE")
    }

    override fun setDataStore(store: Store_F?) {
    }

    /**
     * Actions of any other type are ignored, and newDispData is not read.
     */
    override fun reloadToTarget(action: Action_F, newDispData: Any) {
        if(action.type == "XCAN_DEBUG_DATA_UPDATE") {
            updateDebugView()
        }
    }

    override fun reload() = TODO("Not yet implemented")
}

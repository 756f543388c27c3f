/*
 * Shows a draggable overlay panel with the timing of measurement request and response messages and
 * UI redraws, and appends each matched request/response pair to a CSV log. On construction it
 * inflates its layout, creates a timestamped log file, stores the file's path in the data store
 * under "DEBUG:MEAS_TIME_LOG_FILE_PATH" through an ActInit action, writes the CSV header, and
 * registers for four data-store keys. reloadToTarget keeps request and response times in two maps
 * keyed by message ID. When both times for an ID are present and in order, the pair is removed,
 * shown on the UI thread and, for response events, logged. Closing is requested through the
 * "VIEW:MEAS_DETAIL:CLOSE" UI action, both from the exit button and when the measurement type
 * changes to one that is not a common spectrum type.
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
import com.google.common.collect.Maps
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.ViewMeasureDetailBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date

class MeasureDetailView(context: Context) : LinearLayout(context), Store_F.IView_F, View.OnTouchListener {

    val binding: ViewMeasureDetailBinding
    private val displayPoint = Point()
    /**
     * Finger offset inside the view at ACTION_DOWN; subtracting it from raw screen coordinates
     * keeps the grabbed point under the finger while dragging.
     */
    private var oldXValue: Float = 0f
    private var oldYValue: Float = 0f
    /**
     * Read once at construction; when null, registration and every update in reloadToTarget are
     * skipped.
     */
    private var dataStore: IDataStore? = AppController_CSA.GetDataStore()
    /**
     * Each entry is kept only until its ID is matched with the other map; a later time for the
     * same ID overwrites the earlier one.
     */
    private val requestTimeMap = Maps.newHashMap<Short, Long>()
    private val responseTimeMap = Maps.newHashMap<Short, Long>()
    private var preUIUpdateTime: Long = 0
    private var preUpdateTime: Long = 0

    init {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(mInflater, R.layout.view_measure_detail, this, true)

        // The context must be an Activity, otherwise this cast throws.
        val display = (context as Activity).windowManager.defaultDisplay
        display.getSize(displayPoint)

        setOnTouchListener(this)
        this.bringToFront()

        binding!!.btnExit.setOnClickListener { v: View? ->
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "VIEW:MEAS_DETAIL:CLOSE", null, true)
        }

        // The log file is created before registering, so its path is in place before any response
        // event can try to append a row.
        logFileInit()

        init_registerToDataStore()
    }

    override fun init_registerToDataStore() {
        if (dataStore == null) {
            return
        }
        dataStore!!.registerView(this, "MEAS_TYPE")
        dataStore!!.registerView(this, "SYS:UI_UPDATE_TIME")
        dataStore!!.registerView(this, "SYS:MEAS_REQUEST_TIME")
        dataStore!!.registerView(this, "SYS:MEAS_RESPONSE_TIME")
    }

    override fun reloadToTarget(action_f: Action_F, new_DispData: Any?) {
        if (dataStore == null) {
            return
        }

        // The action type is the data-store key this view registered for.
        val dispKey = action_f.getType() ?: return

        when (dispKey) {
            "MEAS_TYPE" -> {
                val measType = new_DispData as MeasurementType
                if (!MeasurementType.IsCommonSpectrumMeasureType(measType)) {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "VIEW:MEAS_DETAIL:CLOSE", null, true)
                }
            }
            "SYS:UI_UPDATE_TIME" -> {
                // This branch accepts only android.util.Pair, while the request and response
                // branches accept only androidx.core.util.Pair.
                if (new_DispData !is android.util.Pair<*, *>) {
                    return
                }

                val msgID = NumbersUtil.convertType<Short>(Short::class.javaPrimitiveType, new_DispData.first)
                val uiUpdateTime = NumbersUtil.convertType<Long>(Long::class.javaPrimitiveType, new_DispData.second)

                // Interval since the previous UI update event; preUIUpdateTime advances even when
                // the checks below return early.
                val drawTimeInterval = uiUpdateTime - preUIUpdateTime
                preUIUpdateTime = uiUpdateTime

                val requestTime = requestTimeMap[msgID] ?: return
                val responseTime = responseTimeMap[msgID] ?: return

                // The times must run request ≤ response ≤ UI update; for example, request 1000,
                // response 1040 and UI update 1065 give a message time of "40" and a draw time of
                // "25".
                if (requestTime > responseTime) {
                    return
                }

                if (responseTime > uiUpdateTime) {
                    return
                }

                // Removing both entries means a pair is reported at most once.
                requestTimeMap.remove(msgID)
                responseTimeMap.remove(msgID)

                val requestStr = timeToDate(requestTime)
                val responseStr = timeToDate(responseTime)
                val messageTimeStr = (responseTime - requestTime).toString()
                val uiUpdateTimeStr = (uiUpdateTime - responseTime).toString()

                // View fields are set only on the activity's UI thread.
                AppController_CSA.mActivity.runOnUiThread {
                    setUiUpdateTime(msgID, requestStr, responseStr, messageTimeStr, uiUpdateTimeStr, drawTimeInterval)
                }

                val measType = AppController_CSA.getMeasureType() as MeasurementType
                val sweepTime = NumbersUtil.convertType<Long>(Long::class.javaPrimitiveType, dataStore!!.GetData(
                        String.format("%s:%s:", TechType.GetTechString(AppController_CSA.getCurrentTech() as TechType), MeasurementType.GetMeasString(measType))
                                + "SWEEP_TIME"))

            }
            "SYS:MEAS_REQUEST_TIME" -> {
                if (new_DispData !is androidx.core.util.Pair<*, *>) {
                    return
                }
                val requestMsgID = NumbersUtil.convertType<Short>(Short::class.javaPrimitiveType, new_DispData.first)
                val requestTime = NumbersUtil.convertType<Long>(Long::class.javaPrimitiveType, new_DispData.second)
                requestTimeMap[requestMsgID] = requestTime
            }
            "SYS:MEAS_RESPONSE_TIME" -> {
                if (new_DispData !is androidx.core.util.Pair<*, *>) {
                    return
                }

                val responseMsgID = NumbersUtil.convertType<Short>(Short::class.javaPrimitiveType, new_DispData.first)
                val responseTime = NumbersUtil.convertType<Long>(Long::class.javaPrimitiveType, new_DispData.second)
                // The response is stored before looking up its request, so a response that arrives
                // first stays in the map until a matching request is stored.
                responseTimeMap[responseMsgID] = responseTime

                val requestTime = requestTimeMap[responseMsgID] ?: return

                if (requestTime > responseTime) {
                    return
                }

                // Time between consecutive matched responses, 0 for the first; for example,
                // previous 5000 and current 5200 give 200. preUpdateTime is set only after the
                // order check passes.
                val updateInterval: Long = if (preUpdateTime != 0L) responseTime - preUpdateTime else 0

                preUpdateTime = responseTime

                requestTimeMap.remove(responseMsgID)
                responseTimeMap.remove(responseMsgID)

                val requestStr = timeToDate(requestTime)
                val responseStr = timeToDate(responseTime)
                val messageTimeStr = (responseTime - requestTime).toString()

                AppController_CSA.mActivity.runOnUiThread {
                    // The update interval goes into the draw-time label; passing 0 leaves the
                    // interval label unchanged.
                    setUiUpdateTime(responseMsgID, requestStr, responseStr, messageTimeStr, updateInterval.toString(), 0)
                }

                // Row columns follow the header written in logFileInit.
                val writeData = (AppController_CSA.getMeasureType() as MeasurementType).toTitle() + "," +
                        requestStr + "," + responseStr + "," + messageTimeStr + "," + updateInterval + "\n"
                logFileWrite(writeData)
            }
        }
    }

    private fun timeToDate(time: Long): String {
        // Formats in the default time zone, to the millisecond.
        val sdf = SimpleDateFormat("HH:mm:ss.SSS")
        return sdf.format(Date(time))
    }

    @Synchronized
    private fun setUiUpdateTime(msgID: Short, requestTimeStr: String, responseTimeStr: String, messageTimeStr: String, uiUpdateTimeStr: String, drawTimeInterval: Long) {
        // The ID is shown in hex, for example 26 as "0x1a".
        binding!!.tvMessageID.text = String.format("0x%x", msgID)
        binding!!.tvMeasRequest.text = requestTimeStr
        binding!!.tvMeasResponse.text = responseTimeStr
        binding!!.tvMsgTime.text = "$messageTimeStr ms"
        binding!!.tvDrawTime.text = "$uiUpdateTimeStr ms"

        // Only a positive interval replaces the label; otherwise the previous text stays.
        if (drawTimeInterval > 0) {
            binding!!.tvDrawTimeInterval.text = "$drawTimeInterval ms"
        }
    }

    private fun logFileInit() {
        // mkdir creates only the last folder, so the debug path itself must already exist.
        if (!File(FeatureCSA.N_DEBUG_PATH + "/TEST").exists()) {
            File(FeatureCSA.N_DEBUG_PATH + "/TEST").mkdir()
        }

        var mLogPath = FeatureCSA.N_DEBUG_PATH + "/TEST/MeasTimeDebug_"
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")
        // A second-resolution timestamp in the name gives each construction its own file.
        mLogPath += sdf.format(Date(System.currentTimeMillis())) + ".csv"

        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DEBUG:MEAS_TIME_LOG_FILE_PATH", mLogPath, true)

        val logHeader = "Meas Name,Request Time,Response Time,Msg Time,Update Interval\n"
        logFileWrite(logHeader)
    }

    private fun logFileWrite(writeData: String) {
        try {
            // Opens the file in append mode for each row; use closes it. Any failure, including a
            // missing path, is printed and the row is dropped.
            val fos = FileOutputStream(dataStore!!.GetData("DEBUG:MEAS_TIME_LOG_FILE_PATH") as String, true)
            val bufferedWriter = BufferedWriter(OutputStreamWriter(fos))
            bufferedWriter.use {
                bufferedWriter.write(writeData)
                bufferedWriter.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Allowed positions run from 0 to parent size minus view size on each axis.
        val limitWidth = (v.parent as ViewGroup).width - v.width
        val limitHeight = (v.parent as ViewGroup).height - v.height

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                oldXValue = event.x
                oldYValue = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                v.x = event.rawX - oldXValue
                v.y = event.rawY - oldYValue
                return true
            }

            MotionEvent.ACTION_UP -> {
                // On release the view is clamped back inside its parent, corners first, then
                // single edges. For example, parent width 1000 and view width 300 give limitWidth
                // 700, so a release at x=750, y=100 moves x to 700 and recomputes y from the last
                // raw position.
                if (v.x > limitWidth && v.y > limitHeight) {
                    v.x = limitWidth.toFloat()
                    v.y = limitHeight.toFloat()
                } else if (v.x < 0 && v.y > limitHeight) {
                    v.x = 0f
                    v.y = limitHeight.toFloat()
                } else if (v.x > limitWidth && v.y < 0) {
                    v.x = limitWidth.toFloat()
                    v.y = 0f
                } else if (v.x < 0 && v.y < 0) {
                    v.x = 0f
                    v.y = 0f
                } else if (v.x < 0 || v.x > limitWidth) { // 좌측 또는 우측
                    if (v.x < 0) { // 좌측
                        v.x = 0f
                        v.y = event.rawY - oldYValue
                    } else { //우측
                        v.x = limitWidth.toFloat()
                        v.y = event.rawY - oldYValue
                    }
                } else if (v.y < 0 || v.y > limitHeight) { // 상 하
                    if (v.y < 0) { // 상단 y=0
                        v.x = event.rawX - oldXValue
                        v.y = 0f
                    } else { // 하단 y limitHeight
                        v.x = event.rawX - oldXValue
                        v.y = limitHeight.toFloat()
                    }
                }
            }
        }
        // Every event is consumed so that the drag continues.
        return true
    }

    override fun reload() {

    }

    override fun setDataStore(dataStore: Store_F) {

    }
}

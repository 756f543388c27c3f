/*
 * Shows a distance-to-fault trace on top of the spectrum analyzer base fragment. While resumed it
 * registers data-store keys, and reloadToTarget routes each matching action to one of several
 * targets: a parameter TextView, the graph's y unit, the x labels or the plotted trace. A result
 * message is drawn only when its measType equals the selected view type (1 for VSWR, 2 for return
 * loss). A pending auto-scale request is then turned into scale and reference-level SET:PARM
 * actions. onCreateView must run first, because it inflates the binding and caches the TextViews
 * that the handlers later write on the UI thread.
 */
package com.alvivo.lib.contents.xcan

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.example.libprotocolmsg.xcan.MeasResultResponseMsg
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentDtfBinding
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.graph.model.DataSeries
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil

import kotlin.math.floor

class DTF : BaseSpectrumAnalyzerFragment(), Store_F.IView_F {
    private lateinit var binding: ContentDtfBinding
    private lateinit var tvParamViewType: TextView
    private lateinit var tvParamFreq: TextView
    private lateinit var tvParamSpan: TextView
    private lateinit var tvParamRefLv: TextView
    private lateinit var tvParamSweepTime: TextView

    /**
     * Raised by the XCAN:AUTO_SCALE action and cleared by AutoRefAdjustingForAutoScale on the next
     * accepted result, so one request produces one rescale.
     */
    private var isAutoScaleFlag = false             // auto scale을 실행 할때 1회만 실행하기 위해 추가
    // 1 = VSWR, 2 = Return loss
    private var mIsGraphType = 2

    /**
     * mRootView is assigned and isUseBinding set before super.onCreateView is called; the inflated
     * binding root is what gets returned.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isUseBinding = true

        // The !! throws NullPointerException if the inflater is null.
        binding = DataBindingUtil.inflate(inflater!!, layoutID, container, false)
        mRootView = binding.root

        super.onCreateView(inflater, container, savedInstanceState)
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:XCAN:DTF:RELOAD", true)
        isAutoRefFlag = true

        initParameterView()

        return mRootView
    }

    /**
     * parameter view 설정
     */
    private fun initParameterView(){
        // Items 5 and 7 of the shared parameter layout are hidden, leaving items 1–4 and 6 for
        // type, frequency, span, ref level and sweep time.
        binding.basicParameter.lySpCommonParamItme5.visibility = View.GONE
        binding.basicParameter.lySpCommonParamItme7.visibility = View.GONE

        binding.basicParameter.lySpCommonParamItme1.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE",MenuType.XCAN_MEASURE_SETTING)
            mainMenuShow()
        }

        binding.basicParameter.lySpCommonParamItme2.setOnClickListener {
            // The menu type is dispatched first, and the item click follows 1000 ms later through
            // a Handler on the current thread's looper, so the click arrives after mainMenuShow
            // has run.
            ActionCreator_F.CreateActionWithDispatchNotDefinedForInit("SYS:ACTION:MENU_TYPE",MenuType.FREQUENCY)
            Handler().postDelayed({
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.CENTER_FREQ.toTitle())
            },1000)
            mainMenuShow()
        }

        binding.basicParameter.lySpCommonParamItme3.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefinedForInit("SYS:ACTION:MENU_TYPE",MenuType.SPAN)
            Handler().postDelayed({
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.SPAN.toTitle())
            },1000)
            mainMenuShow()
        }

        binding.basicParameter.lySpCommonParamItme4.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefinedForInit("SYS:ACTION:MENU_TYPE",MenuType.AMP)
            Handler().postDelayed({
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.REF_LEVEL.toTitle())
            },1000)
            mainMenuShow()
        }

        binding.basicParameter.lySpCommonParamItme6.setOnClickListener {
            // Like item 1, this opens the menu without a delayed item click.
            ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE",MenuType.SWEEP_TIME)
            mainMenuShow()
        }

        binding.basicParameter.tvSpCommonParamValueName1.text = "Type "
        binding.basicParameter.tvSpCommonParamValueName2.text = "Frequency "
        binding.basicParameter.tvSpCommonParamValueName3.text = "Span "
        binding.basicParameter.tvSpCommonParamValueName4.text = "Ref.Lv "
        binding.basicParameter.tvSpCommonParamValueName6.text = "Sweep Time "

        // These cached views are written by reloadToTarget; reaching a handler before this runs
        // would throw UninitializedPropertyAccessException on the lateinit fields.
        tvParamViewType = binding.basicParameter.tvSpCommonParamValue1
        tvParamFreq = binding.basicParameter.tvSpCommonParamValue2
        tvParamSpan = binding.basicParameter.tvSpCommonParamValue3
        tvParamRefLv = binding.basicParameter.tvSpCommonParamValue4
        tvParamSweepTime = binding.basicParameter.tvSpCommonParamValue6
    }

    /**
     * Spans the x axis from 0 to the stored distance and labels the edges and the midpoint with
     * two decimals. For example, a distance of 30 gives "0 m", "15.00 m" and "30.00 m". Runs from
     * onResume and on every XCAN:DTF:DISTANCE action.
     */
    private fun initGraphXLabel() {
        if (mGraphContainer == null)
            return

        val distance = NumbersUtil.convertType(Float::class.java, dataStore.GetData("XCAN:DTF:DISTANCE"))
        mGraphContainer.updateXAxis(0.0,distance.toDouble())
        mGraphContainer.setSeriesDataShowState(0,true)
        val centerLabelText = String.format("%.2f m", distance/2f)
        mGraphContainer.setShowXCenterLabel(true,centerLabelText)
        val startStr = "0 m"
        val endStr = String.format("%.2f m",distance)
        mGraphContainer.setShowXEdgeLabel(true,startStr,endStr)

        mGraphContainer.update()
    }

    override fun setDataStore(store_f: Store_F) {
        this.dataStore = store_f
    }

    override fun onResume() {
        super.onResume()
        // Without a store from setDataStore, neither registration nor x labelling happens.
        if(dataStore==null){
            return
        }

        init_registerToDataStore()
        initGraphXLabel()
    }

    override fun onPause() {
        super.onPause()
        if(dataStore==null){
            return
        }

        // Undoes the registrations made by init_registerToDataStore in onResume, so each
        // resume/pause cycle registers once.
        dataStore.unRegisterView(this)
    }

    /**
     * Called from onResume on every resume. The keys listed here are exactly the cases that
     * reloadToTarget handles.
     */
    override fun init_registerToDataStore() {
        super.init_registerToDataStore()
        if(dataStore==null){
            return
        }

        dataStore.registerView(this, "XCAN:AUTO_REF_LV") // Auto Ref.lv
        dataStore.registerView(this, "XCAN:AUTO_SCALE") // Auto scale
        dataStore.registerView(this, "XCAN:DTF:REF_LV") // DTF Ref.Lv
        dataStore.registerView(this, "XCAN:DTF:VIEW_TYPE")
        dataStore.registerView(this, "XCAN:DTF:CABLE_TYPE")
        dataStore.registerView(this, "XCAN:DTF:DISTANCE")
        dataStore.registerView(this, "XCAN:RECV_MSG_DATA:MEAS_RESULT_DTF") // 받아온 자료 표출
        dataStore.registerView(this, "XCAN:CF") // Frequency
        dataStore.registerView(this, "XCAN:DTF:SPAN") // Span
        dataStore.registerView(this, "XCAN:DTF:SWEEP_TIME") // Sweep Time
    }

    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        // Actions that return here, or on a missing activity, are left without a result. All
        // others reach the SUCCESS assignment at the end, including unhandled keys and CABLE_TYPE.
        if (mTechType != TechType.XCAN_SETUP || mMeasureType != MeasurementType.DTF)
            return

        super.reloadToTarget(action_f, newDispData)
        val activity = getFragmentActivity() ?: return

        val actionTypeStr = action_f.type
        when (actionTypeStr) {
            "XCAN:AUTO_REF_LV" -> {
                isAutoRefFlag = true
            }
            "XCAN:AUTO_SCALE" -> {
                isAutoScaleFlag = true
            }

            "XCAN:CF" -> {
                // Shows mCenterFrequency rather than newDispData.
                activity.runOnUiThread {
                    tvParamFreq.text = ParameterDefineSettingCSA.getHzStringEx(mCenterFrequency, true)
                }
            }
            "XCAN:RECV_MSG_DATA:MEAS_RESULT_DTF" -> {
                // The payload must be a MeasResultResponseMsg; any other type throws
                // ClassCastException.
                updateResultData(newDispData as MeasResultResponseMsg)
            }
            "XCAN:DTF:VIEW_TYPE" -> {
                // A value of 1 gives a unitless y axis and VSWR marker units. Any other value is
                // treated as return loss in dB.
                mIsGraphType = NumbersUtil.convertType(Int::class.java, newDispData) as Int
                if (mGraphContainer != null) {
                    if (mIsGraphType == 1) {
                        mGraphContainer.setYUnit("")
                    } else {
                        mGraphContainer.setYUnit("dB")
                    }
                }

                if (mMarkerTable != null) {
                    mMarkerTable.setTableUnitType(mIsGraphType == 1)
                }

                // Re-dispatches the current mRefLV under an UPDATE:VIEW key so the reference level
                // is handled again under the new type.
                ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:XCAN:DTF:REF_LV", mRefLV)
                activity.runOnUiThread {
                    tvParamViewType.text = if (mIsGraphType == 1) "VSWR" else "Return loss"
                }
            }
            "XCAN:DTF:DISTANCE" ->
                initGraphXLabel()

            "XCAN:DTF:REF_LV" -> {
                // setGraphYMax runs on the calling thread and only the text goes to the UI thread.
                // For example, 10 shows as "10.00" under VSWR and "10.00 dB" otherwise.
                val value = NumbersUtil.convertType(Float::class.java, newDispData)
                mRefLV = value
                setGraphYMax()
                activity.runOnUiThread {
                    if (mIsGraphType == 1) {
                        tvParamRefLv.text = String.format("%.2f", mRefLV)
                    } else {
                        tvParamRefLv.text = String.format("%.2f dB", mRefLV)
                    }
                }
            }
            "XCAN:DTF:SPAN" -> {
                activity.runOnUiThread {
                    tvParamSpan.text = ParameterDefineSettingCSA.getHzStringEx(mSpan, true)
                }
            }
            "XCAN:DTF:SWEEP_TIME" -> {
                // The value is multiplied by 1000 and truncated before formatting. For example,
                // 0.0125 becomes 12.0.
                mSweepTime = removeScientificNotation("$newDispData").toFloat()
                activity.runOnUiThread {
                    tvParamSweepTime.text = String.format("%s", ParameterDefineSettingCSA.getSweepTimeString((mSweepTime * 1000).toLong().toDouble()))
                }
            }
            "XCAN:DTF:CABLE_TYPE" -> {
            }
        }
        action_f.result = Action_F.ActionResult.SUCCESS
    }

    /**
     * Read as layoutID by onCreateView when inflating the binding.
     */
    override fun getLayoutID(): Int {
        return R.layout.content_dtf
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun loadSpecificView() {
        activity
    }

    override fun updateView(dataMap: Map<String, Any>) {

    }

    // ##################################################################################################################
    // Graph
    // ##################################################################################################################
    private fun updateResultData(msg: MeasResultResponseMsg) {
        // Drops results whose measType differs from the current view type, so a VSWR trace is
        // never drawn on return-loss axes. Auto-scale only runs after an accepted result.
        if (mIsGraphType == msg.measType) {
            updateGraph(msg)
            AutoRefAdjustingForAutoScale()
        }
    }

    override fun reload() {}

    override fun isSupportedZoomInOutGesture(): Boolean = false

    private fun updateGraph(msg: MeasResultResponseMsg) {

        // With zero points the series data is left as it was, but series 0 is still shown and the
        // graph redrawn.
        if (msg.traceDataPoint > 0) {
            val distance = NumbersUtil.convertType(Float::class.java, dataStore.GetData("XCAN:DTF:DISTANCE"))
            val startX = 0.0
            val endX = distance.toDouble()

            // The y array is sized from traceDataArray, not from traceDataPoint, and is plotted
            // across 0 to the stored distance.
            val maxIndex = msg.traceDataArray.size
            val yValue = FloatArray(maxIndex)

            // Return loss 데이터는 부호를 반전해서 표시
            if (mIsGraphType == 2 && FeatureCSA.SUPPORT_XCAN_RETURN_LOSS_DATA_REVERSE) {
                var index = 0
                for (value in msg.traceDataArray) {
                    yValue[index] = -value
                    index++
                }
            } else {
                var index = 0
                for (value in msg.traceDataArray) {
                    yValue[index] = value
                    index++
                }
            }
            mGraphContainer.surfaceView.setValues(0, startX, endX, null, yValue)
        }
        mGraphContainer.setSeriesDataShowState(0, true)
        mGraphContainer.update()
    }

    override fun AutoRefAdjustingForAutoScale() {
        // The flag is cleared before scanning, so a failure below does not repeat the rescale on
        // later results.
        if (isAutoScaleFlag) {
            isAutoScaleFlag = false
            val measStr = "DTF"
            // These starting values are replaced by any visible series whose mMinY or mMaxY lies
            // strictly between -1000 and 1000. Hidden or null series are skipped, and an exception
            // is printed and that series skipped. If nothing qualifies, max - min is -700, and the
            // scale is clamped up to scaleMin.
            var min = 500.0
            var max = -200.0
            val count: Int = mGraphContainer.surfaceView.dataSeriesCount
            for (cnt in 0 until count) {
                val tmpSeries: DataSeries =
                        mGraphContainer.surfaceView.getDataSeries(cnt) ?: continue
                // Locks the series object while its min and max are read.
                synchronized(tmpSeries) {
                    try {
                        if(tmpSeries.showState) {
                            val tmpMinY: Double = tmpSeries.xyData.mMinY.toDouble()
                            val tmpMaxY: Double = tmpSeries.xyData.mMaxY.toDouble()
                            if (-1000 < tmpMinY && tmpMinY < 1000 && min > tmpMinY)
                                min = tmpMinY
                            if (-1000 < tmpMaxY && tmpMaxY < 1000 && max < tmpMaxY)
                                max = tmpMaxY
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
            val scaleMin = NumbersUtil.convertType(Double::class.java, dataStore.GetData("XCAN:$measStr:SCALE:MIN"))
            val scaleMax = NumbersUtil.convertType(Double::class.java, dataStore.GetData("XCAN:$measStr:SCALE:MAX"))

            // 자동 스케일시 표시할 그리드 라인 (바닥 줄일수록 위로 이동, 윗줄일수록 아래로 이동)
            val refGridRowLine1 = 3
            val refGridRowLine2 = 9
            // The range is spread over the six grid rows from row 3 to row 9. It is rounded down
            // to hundredths above the threshold and to thousandths below it, then clamped to the
            // store's DTF scale bounds. For example, min -35 and max -5 give 30 / 6 = 5.0.
            var scale = (max - min) / (refGridRowLine2 - refGridRowLine1)
            scale = if (0.05000000074505806 < scale) floor(scale * 100)/100 else floor(scale * 1000)/1000
                    if (scale < scaleMin) scale = scaleMin else if (scaleMax < scale) scale = scaleMax
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:XCAN:" + measStr + ":SCALE", scale)


            val refLvMin = NumbersUtil.convertType(Double::class.java, dataStore.GetData("XCAN:$measStr:REF_LV:MIN"))
            val refLvMax = NumbersUtil.convertType(Double::class.java, dataStore.GetData("XCAN:$measStr:REF_LV:MAX"))
            // The reference level sits two scale steps above max, rounded down to hundredths and
            // clamped to the store's bounds. With max -5 and scale 5.0 it is floor((2 * 5 - 5) *
            // 100) / 100 = 5.0.
            var refLvSetValue = floor(((refGridRowLine1 - 1) * scale + max) * 100) / 100
            if (refLvSetValue < refLvMin) refLvSetValue = refLvMin else if (refLvMax < refLvSetValue) refLvSetValue = refLvMax
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:XCAN:" + measStr + ":REF_LV", refLvSetValue)
        }
        // The base version runs on every call, whether or not a rescale was pending.
        super.AutoRefAdjustingForAutoScale()
    }
}

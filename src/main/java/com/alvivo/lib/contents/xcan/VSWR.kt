/*
 * Drives the VSWR / return-loss screen of the XCAN setup: it fills a parameter bar, draws
 * measurement traces and keeps a limit line and result indicator on the graph. onCreateView builds
 * the views and requests a parameter reload, onResume registers this view for a set of store keys
 * and onPause unregisters it, so store updates only reach reloadToTarget while the fragment is
 * resumed. reloadToTarget routes each key to a handler; mIsGraphType decides the Y unit, the label
 * format, which limit value is used and which incoming results are drawn. When an auto-scale
 * request is pending, AutoRefAdjustingForAutoScale derives a scale and reference level from the
 * shown series and dispatches them back to the store.
 */
package com.alvivo.lib.contents.xcan

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.example.libprotocolmsg.xcan.MeasResultResponseMsg
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentVswrBinding
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.graph.model.DataSeries
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil
import kotlin.math.floor

class VSWR : BaseSpectrumAnalyzerFragment(), Store_F.IView_F {
    /**
     * Set by XCAN:AUTO_SCALE and cleared in AutoRefAdjustingForAutoScale, so each request produces
     * one scale computation on the next drawn result.
     */
    private var isAutoScaleFlag: Boolean = false
    private lateinit var binding: ContentVswrBinding
    private lateinit var tvParamViewType: TextView
    private lateinit var tvParamSpan: TextView
    private lateinit var tvParamRefLv: TextView
    private lateinit var tvParamSweepTime: TextView

    // 1 = VSWR, 2 = return loss
    private var mIsGraphType: Int = 1

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding flag and mRootView are assigned before super.onCreateView runs, so they are
        // already in place during the base call.
        isUseBinding = true

        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutID(), container, false)
        binding = dataBinding as ContentVswrBinding
        mRootView = binding.root

        super.onCreateView(inflater, container, savedInstanceState)
        // Without a store, the bare root is returned: no parameter listeners are set and the
        // lateinit TextViews stay uninitialized.
        if (dataStore == null) return mRootView

        initParameterView()

        // Dispatched once per view creation, after the parameter views have been wired.
        ActionCreator_F.CreateActionWithDispatchNotDefined(
                "SET:PARM:XCAN:VSWR:RELOAD",
                true
        )

        isAutoRefFlag = true

        return mRootView
    }

    private fun initParameterView() {
        // Only items 1, 2, 3 and 6 are used (Type, Span, Ref.Lv, Sweep Time); the others are
        // hidden.
        binding.basicParameter.lySpCommonParamItme4.visibility = View.GONE
        binding.basicParameter.lySpCommonParamItme5.visibility = View.GONE
        binding.basicParameter.lySpCommonParamItme7.visibility = View.GONE

        binding.basicParameter.lySpCommonParamItme1.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                    "SYS:ACTION:MENU_TYPE",
                    MenuType.XCAN_MEASURE_SETTING
            )
            mainMenuShow()
        }
        binding.basicParameter.lySpCommonParamItme2.setOnClickListener {
            // Span and Ref.Lv open their menu with the ForInit variant, then post an item-click
            // for the matching entry 1000 ms later on the looper of the thread that ran the
            // listener.
            ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                    "SYS:ACTION:MENU_TYPE",
                    MenuType.SPAN
            )
            Handler().postDelayed({
                ActionCreator_F.CreateActionWithDispatchNotDefined(
                        "UI:ACTION:MENU:ITEM:CLICK",
                        ItemType.SPAN.toTitle()
                )
            }, 1000)
            mainMenuShow()
        }
        binding.basicParameter.lySpCommonParamItme3.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                    "SYS:ACTION:MENU_TYPE",
                    MenuType.AMP
            )
            Handler().postDelayed({
                ActionCreator_F.CreateActionWithDispatchNotDefined(
                        "UI:ACTION:MENU:ITEM:CLICK",
                        ItemType.REF_LEVEL.toTitle()
                )
            }, 1000)
            mainMenuShow()
        }

        binding.basicParameter.lySpCommonParamItme6.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                    "SYS:ACTION:MENU_TYPE",
                    MenuType.SWEEP_TIME
            )
            mainMenuShow()
        }

        binding.basicParameter.tvSpCommonParamValueName1.text = "Type "
        binding.basicParameter.tvSpCommonParamValueName2.text = "Span "
        binding.basicParameter.tvSpCommonParamValueName3.text = "Ref.Lv "
        binding.basicParameter.tvSpCommonParamValueName6.text = "Sweep Time "

        // Cached so that reloadToTarget can update the labels inside runOnUiThread.
        tvParamViewType = binding.basicParameter.tvSpCommonParamValue1
        tvParamSpan = binding.basicParameter.tvSpCommonParamValue2
        tvParamRefLv = binding.basicParameter.tvSpCommonParamValue3
        tvParamSweepTime = binding.basicParameter.tvSpCommonParamValue6

    }

    override fun getLayoutID(): Int {
        return R.layout.content_vswr
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }


    override fun loadSpecificView() {
        val activity = activity
    }

    override fun setDataStore(store_f: Store_F) {
        dataStore = store_f
    }

    override fun onResume() {
        super.onResume()

        if (dataStore == null) return

        // Registration here pairs with unRegisterView in onPause; a second registration only
        // happens after a pause.
        init_registerToDataStore()

        setSpectrumXBottomLabelForFreq()
    }

    override fun onPause() {
        super.onPause()

        if (dataStore == null) return

        dataStore.unRegisterView(this)
    }

    /**
     * The keys registered here are the same ten keys handled in reloadToTarget.
     */
    override fun init_registerToDataStore() {
        super.init_registerToDataStore()

        if (dataStore == null) return

        dataStore.registerView(this, "XCAN:AUTO_REF_LV")
        dataStore.registerView(this, "XCAN:AUTO_SCALE")
        dataStore.registerView(this, "XCAN:VSWR:VIEW_TYPE")
        dataStore.registerView(this, "XCAN:VSWR:LIMIT:VALUE")
        dataStore.registerView(this, "XCAN:VSWR:LIMIT:RETURN_LOSS")
        dataStore.registerView(this, "XCAN:VSWR:LIMIT:ALARM_LINE_STATE")

        dataStore.registerView(this, "XCAN:RECV_MSG_DATA:MEAS_RESULT_VSWR")

        dataStore.registerView(this, "XCAN:VSWR:REF_LV")
        dataStore.registerView(this, "XCAN:VSWR:SPAN")

        dataStore.registerView(this, "XCAN:VSWR:SWEEP_TIME")
    }

    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        // Outside XCAN_SETUP / VSWR every action is ignored: super is not called and no result is
        // set.
        if ((mTechType != TechType.XCAN_SETUP || mMeasureType != MeasurementType.VSWR)) return

        super.reloadToTarget(action_f, newDispData)

        // Returning here also leaves the action result unset.
        if (fragmentActivity == null) return

        when (action_f.type) {
            "XCAN:AUTO_REF_LV" -> {
                isAutoRefFlag = true
            }
            "XCAN:AUTO_SCALE" -> {
                isAutoScaleFlag = true
            }
            "XCAN:VSWR:VIEW_TYPE" -> {
                // The value 1 gives a unitless Y axis and a VSWR-style marker table, any other
                // value gives dB; the limit line is reloaded for the new mode and the current
                // mRefLV is dispatched as UPDATE:VIEW:XCAN:VSWR:REF_LV.
                val ghza = NumbersUtil.convertType(Int::class.java, newDispData) as Int
                mIsGraphType = ghza

                if (mGraphContainer != null) {
                    if (mIsGraphType == 1)
                        mGraphContainer.setYUnit("")
                    else
                        mGraphContainer.setYUnit("dB")
                }

                if (mMarkerTable != null) {

                    mMarkerTable.setTableUnitType(mIsGraphType == 1)
                }
                updateLimitLine()
                ActionCreator_F.CreateActionWithDispatchNotDefined(
                        "UPDATE:VIEW:XCAN:VSWR:REF_LV", mRefLV
                )

                fragmentActivity.runOnUiThread { tvParamViewType.text = if (mIsGraphType == 1) "VSWR" else "Return loss" }
            }
            "XCAN:VSWR:REF_LV" -> {
                // The label follows the current mode: a reference of 1.5 shows "1.50" in VSWR mode
                // and "1.50 dB" otherwise, formatted with the default locale.
                val refA = NumbersUtil.convertType(Float::class.java, newDispData) as Float
                mRefLV = refA
                setGraphYMax()

                fragmentActivity.runOnUiThread { if (mIsGraphType == 1) tvParamRefLv.text = String.format("%.2f", mRefLV) else tvParamRefLv.text = String.format("%.2f dB", mRefLV) }
            }
            "XCAN:VSWR:LIMIT:VALUE" -> {
                // A limit change only redraws when it belongs to the current mode; VALUE is used
                // by mode 1, RETURN_LOSS by mode 2.
                if (mIsGraphType == 1)
                    updateLimitLine()
            }
            "XCAN:VSWR:LIMIT:RETURN_LOSS" -> {
                if (mIsGraphType == 2)
                    updateLimitLine()
            }
            "XCAN:VSWR:LIMIT:ALARM_LINE_STATE" -> {
                updateLimitLine()
            }
            "XCAN:RECV_MSG_DATA:MEAS_RESULT_VSWR" -> {
                updateResultData(newDispData as MeasResultResponseMsg)
            }
            "XCAN:VSWR:SPAN" -> {
                run {
                    // The label is built from mSpan; newDispData is not read in this branch.
                    fragmentActivity.runOnUiThread { tvParamSpan.text = ParameterDefineSettingCSA.getHzStringEx(mSpan, true) }

                }
            }
            "XCAN:VSWR:SWEEP_TIME" -> {
                // The text form of newDispData is passed through removeScientificNotation before
                // toFloat, which throws on non-numeric text; the value times 1000 is truncated, so
                // 0.0125 becomes 12.
                mSweepTime = removeScientificNotation(newDispData.toString()).toFloat()
                fragmentActivity.runOnUiThread {
                    tvParamSweepTime.text = String.format(
                            "%s", ParameterDefineSettingCSA.getSweepTimeString((mSweepTime * 1000).toLong().toDouble()))
                }

            }
        }

        // Every action that passes both guards is marked SUCCESS, including types not listed in
        // the when.
        action_f.setResult(Action_F.ActionResult.SUCCESS)
    }

    /**
     * Does nothing when the graph container is absent.
     */
    private fun updateLimitLine() {
        if (mGraphContainer != null) {
            // The line is enabled only when the stored alarm state equals 1; null or any other
            // value hides it, while the value still comes from the mode's limit key.
            val alarmState = NumbersUtil.convertType(Int::class.java, dataStore.GetData("XCAN:VSWR:LIMIT:ALARM_LINE_STATE"))
            val limitValue: Float
            limitValue = if (mIsGraphType == 1) {
                NumbersUtil.convertType(Float::class.java, dataStore.GetData("XCAN:VSWR:LIMIT:VALUE"))
            } else {
                NumbersUtil.convertType(Float::class.java, dataStore.GetData("XCAN:VSWR:LIMIT:RETURN_LOSS"))
            }
            mGraphContainer.surfaceView.renderer.setSpectrumLimitLine(alarmState != null && alarmState == 1, limitValue)
            mGraphContainer.update()
        }
    }

    override fun updateView(dataMap: Map<String, Any>) {

    }

    private fun updateResultData(msg: MeasResultResponseMsg) {
        // Results for the other mode are dropped, e.g. a result with measType 2 arriving while
        // mIsGraphType is 1.
        if (mIsGraphType == msg.measType) {
            updateResultIndicator(msg)
            updateGraph(msg)
            AutoRefAdjustingForAutoScale()
        }
    }

    private fun updateResultIndicator(msg: MeasResultResponseMsg) {
        // Value 2 hides the indicator; values other than 0, 1 and 2 leave it as it was.
        when (msg.measResult) {
            0 -> setLimitResultNewIndicator(IndicatorLayout_new_limit_result, false)
            1 -> setLimitResultNewIndicator(IndicatorLayout_new_limit_result, true)
            2 -> setLimitResultVisibleNewIndicator(IndicatorLayout_new_limit_result, false)
        }
    }

    private fun updateGraph(msg: MeasResultResponseMsg) {
        // With no trace points only the redraw below runs and the previous trace stays.
        if (msg.traceDataPoint > 0) {
            val startX: Double
            val endX: Double

            // The X range is centred on the centre frequency: centre 1,000,000,000 and span
            // 200,000,000 give 900,000,000 to 1,100,000,000.
            startX = (mCenterFrequency - mSpan / 2).toDouble()
            endX = (mCenterFrequency + mSpan / 2).toDouble()

            val yData = FloatArray(msg.traceDataArray.size)
            // In return-loss mode with the feature enabled each point is negated, so 12.3 is drawn
            // as -12.3; otherwise values are copied unchanged.
            if (mIsGraphType == 2 && FeatureCSA.SUPPORT_XCAN_RETURN_LOSS_DATA_REVERSE) {

                for (i in msg.traceDataArray.indices) {
                    yData[i] = -msg.traceDataArray[i]
                }
            } else {

                for (i in msg.traceDataArray.indices) {
                    yData[i] = msg.traceDataArray[i]
                }
            }
            mGraphContainer.surfaceView.setValues(
                    0, startX, endX, null, yData
            )
            mGraphContainer.setSeriesDataShowState(0, true)
            mGraphContainer.updateXAxis(startX, endX)
        }
        mGraphContainer.update()
    }

    override fun reload() {}


    /**
     * Divides the visible Y range into ref - start = 6 divisions. Example: min 1.0 and max 2.5
     * give 1.5 / 6 = 0.25, above 0.05 so floored to two decimals (0.25); the reference level is
     * floor((2 * 0.25 + 2.5) * 100) / 100 = 3.0. A range of 0.12 gives 0.02, at or below 0.05, so
     * it is floored to three decimals instead.
     */
    override fun AutoRefAdjustingForAutoScale() {
        if (isAutoScaleFlag) {
            isAutoScaleFlag = false
            val measStr = "VSWR"

            val ref = 9
            val start = 3
            var min = 500.0
            var max = -200.0
            var tmpSeries: DataSeries?
            val seriesCount = mGraphContainer.surfaceView.dataSeriesCount
            for (i in 0 until seriesCount) {
                tmpSeries = mGraphContainer.surfaceView.getDataSeries(i)
                if (tmpSeries != null) {
                    // Each shown series is read under its own lock; series not shown and min/max
                    // values outside -1000..1000 are ignored, and an exception skips that series.
                    synchronized(tmpSeries) {
                        try {
                            if (tmpSeries.showState) {
                                val tmpMin: Double = tmpSeries.xyData.mMinY.toDouble()
                                val tmpMax: Double = tmpSeries.xyData.mMaxY.toDouble()
                                if (-1000 < tmpMin && tmpMin < 1000) min = if (min > tmpMin) tmpMin else min
                                if (-1000 < tmpMax && tmpMax < 1000) max =
                                        if (max < tmpMax) tmpMax else max
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            val scaleMin = NumbersUtil.convertType(Double::class.java, dataStore.GetData("XCAN:$measStr:SCALE:MIN")) as Double
            val scaleMax = NumbersUtil.convertType(Double::class.java, dataStore.GetData("XCAN:$measStr:SCALE:MAX")) as Double
            // If no series contributed, min stays 500 and max -200, giving a negative scale that
            // the clamp below raises to the stored minimum.
            var calcScale = (max - min) / (ref - start)

            calcScale = if (0.05f < calcScale) floor(calcScale * 100) / 100 else floor(calcScale * 1000) / 1000
            // Both results are clamped to the limits read from the store for this measurement
            // before being dispatched.
            calcScale = if (calcScale < scaleMin) scaleMin else if (scaleMax < calcScale) scaleMax else calcScale

            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:XCAN:" + measStr + ":SCALE", calcScale)

            val refLevelMin = NumbersUtil.convertType(Double::class.java, dataStore.GetData("XCAN:$measStr:REF_LV:MIN")) as Double
            val refLevelMax = NumbersUtil.convertType(Double::class.java, dataStore.GetData("XCAN:$measStr:REF_LV:MAX")) as Double
            var calcRefLevel = floor(((start - 1) * calcScale + max) * 100) / 100
            calcRefLevel = if (calcRefLevel < refLevelMin) refLevelMin else if (refLevelMax < calcRefLevel) refLevelMax else calcRefLevel
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:XCAN:" + measStr + ":REF_LV", calcRefLevel)


        }
        // The base adjustment runs on every call, whether or not a scale was computed here.
        super.AutoRefAdjustingForAutoScale()
    }
}

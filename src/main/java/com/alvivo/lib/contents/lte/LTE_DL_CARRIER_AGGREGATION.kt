/*
 * Shows measurements for up to four LTE downlink component carriers, indexed 0 to 3. Each carrier
 * has a row of text values, a constellation graph and a beam bar graph. The fragment registers
 * with a Store_F under a set of keys, and reloadToTarget dispatches each notification by action
 * type. Measurement maps go to updateValue, which fills the text row, and updateGraph, which draws
 * the graphs. State, sync and clear keys reset single rows through setDefaultValue1–4 and
 * clearGraph. onCreateView must run initGraph before any notification touches the graph arrays.
 * The reference level read from the store sets the beam graphs' vertical range; updateGraph and
 * swipe gestures both dispatch new levels.
 */
package com.alvivo.lib.contents.lte

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Maps
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.contents.BaseFragment
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentLteDlCarrierAggregationBinding
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.graph.GraphContainer
import com.alvivo.lib.graph.renderer.ConstellationRenderer
import com.alvivo.lib.graph.renderer.SpectrumGLRenderer
import com.alvivo.lib.graph.utils.Utils
import com.alvivo.lib.util.ByteOrderUtil
import com.alvivo.lib.util.Device
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.TouchGestureUtils
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil

/**
 * Acts as a Store_F view, receiving setDataStore, reloadToTarget and reload, and as a gesture
 * listener whose doGestureAction gets swipes from the beam graphs.
 */
class LTE_DL_CARRIER_AGGREGATION : BaseFragment(), Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener {
    /**
     * Runtime simple class name, used as the log tag here and by runAggregation through the
     * instance passed to it.
     */
    private val TAG = javaClass.simpleName
    private var _binding: ContentLteDlCarrierAggregationBinding? = null
    /**
     * The non-null assertion throws if this is read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Filled from the store key "TECH_TYPE" in init_registerToDataStore, then turned into techStr.
     */
    var techType: TechType? = null
    /**
     * Passed to setShowSSbResult whenever a beam graph is set up or cleared, in place of a
     * measured power.
     */
    private val DEFAULT_SUBFRAME_VALUE = -1000.0
    private val DEFAULT_EVM_VALUE = -100.0
    private val INVAILD_VALUE_1 = -999999
    private val INVAILD_VALUE_2 = -9999
    private val INVAILD_VALUE_TMP = -1000
    private val EVM_MAXIMUM = 5000
    /**
     * A beamData equal to either of these two values is left out of the max/min used to pick a new
     * reference level in updateGraph.
     */
    private val INVALID_VALUE1 = -1000.0
    private val INVALID_VALUE2 = -999999.0
    /**
     * Prefix for part of the registration keys; it stays empty until init_registerToDataStore
     * runs.
     */
    var techStr: String = ""
    /**
     * Four constellation containers in carrier order, so the index is the carrier index. Set in
     * initGraph; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var graphContainerConstArray: Array<GraphContainer>
    /**
     * Four beam bar containers in carrier order, with the same lifetime rules as
     * graphContainerConstArray.
     */
    private lateinit var graphContainerConstBeamArray: Array<GraphContainer>

    /**
     * Text placed in every value cell of a row that has no data.
     */
    private val defaultStr = "--.--"
    /**
     * Latest raw time offset per carrier, written by updateValue and read by getTimeOffset.
     * Entries start at 0, so until the reference carrier is measured, other carriers show the
     * negated raw offset.
     */
    private var referenceTimeOffset = floatArrayOf(0f, 0f, 0f, 0f)


    /**
     * Inflated by onCreateView through DataBindingUtil.
     */
    override fun getLayoutID(): Int {
        return R.layout.content_lte_dl_carrier_aggregation
    }

    /**
     * Registration is skipped if no store has been set yet; onResume tries again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (null == dataStore) {
            return
        }

        init_registerToDataStore()


    }

    /**
     * Registers every key this screen reacts to. The MEAS_DATA_SET, STATE and SCALE keys use the
     * techStr prefix, but reloadToTarget matches them with a literal "LTE:" prefix. Those branches
     * therefore fire only when techStr is "LTE".
     */
    override fun init_registerToDataStore() {
        if (null == dataStore) {
            return
        }

        super.init_registerToDataStore()

        // The non-null cast throws if the store holds nothing of type TechType under "TECH_TYPE".
        this.techType = dataStore.GetData("TECH_TYPE") as TechType
        this.techStr = TechType.GetTechString(this.techType)


        // The carrier index and reference carrier index keys always use the fixed "LTE:" prefix,
        // whatever techStr is.
        dataStore.registerView(this, "LTE:CA:CC_INDEX")
        dataStore.registerView(this, "LTE:CA:REF_CC_INDEX")
        dataStore.registerView(this, techStr + ":CA:MEAS_DATA_SET")
        dataStore.registerView(this, techStr + ":CA:MEAS_DUPLEX")
        dataStore.registerView(this, techStr + ":CA:STATE[0]")
        dataStore.registerView(this, techStr + ":CA:STATE[1]")
        dataStore.registerView(this, techStr + ":CA:STATE[2]")
        dataStore.registerView(this, techStr + ":CA:STATE[3]")
        dataStore.registerView(this, techStr + ":CA:SCALE[0]")
        dataStore.registerView(this, techStr + ":CA:SCALE[1]")
        dataStore.registerView(this, techStr + ":CA:SCALE[2]")
        dataStore.registerView(this, techStr + ":CA:SCALE[3]")
        dataStore.registerView(this, techStr + ":CA:OFFSET[0]")
        dataStore.registerView(this, techStr + ":CA:OFFSET[1]")
        dataStore.registerView(this, techStr + ":CA:OFFSET[2]")
        dataStore.registerView(this, techStr + ":CA:OFFSET[3]")
        // The two graph test keys are registered, but no branch of reloadToTarget handles them, so
        // their notifications only reach the base class.
        dataStore.registerView(this, "LTE_CARRIER_AGGREGATION_GRAPH_TEST")
        dataStore.registerView(this, "LTE_CARRIER_AGGREGATION_GRAPH_TEST_CLEAR")
        dataStore.registerView(this, "LTE:CA:REF_LV")
        dataStore.registerView(this, "LTE:CA:CC_INDEX_FOCUS")
        dataStore.registerView(this, "LTE:CA:DATA_CLEAR")

        // One sync flag per carrier. reloadToTarget gets the carrier index back from the key
        // itself.
        dataStore.registerView(this, "LTE:CA:CC_SYNC_FLAG[0]")
        dataStore.registerView(this, "LTE:CA:CC_SYNC_FLAG[1]")
        dataStore.registerView(this, "LTE:CA:CC_SYNC_FLAG[2]")
        dataStore.registerView(this, "LTE:CA:CC_SYNC_FLAG[3]")
    }

    /**
     * Registers again because onStop unregisters this view.
     */
    override fun onResume() {
        super.onResume()

        if (null == dataStore) {
            return
        }

        init_registerToDataStore()

        // When the sweep mode equals 1, the last stored measurement is replayed so the rows and
        // graphs are filled on return.
        val sweepMode = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:MEAS_SWEEP_MODE"))
        // 다시 접속시 마지막 데이터 보여줌
        Log.d(TAG, "onResume, sweepMode : $sweepMode")
        if (sweepMode == 1) {
            setLastMeasData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Starts a one-shot Timer that runs once after 200 ms on the timer's thread. Cancelling inside
     * run ends that thread after the single run. The text updates are posted to the UI thread by
     * the called methods, while clearGraphAll touches the graph containers directly from the timer
     * thread.
     */
    private fun setLastMeasData() {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                // Missing key falls back to an empty map, which takes the else branch and blanks
                // all four carriers.
                val lastMeasData = dataStore.GetData("SYS:LAST_MEAS_DATA", Maps.newHashMap<String?, Any>()) as Map<String?, Any?>
                if (!lastMeasData.isNullOrEmpty()) {
                    // The carrier index comes from "LTE:CA:INDEX" inside the map. updateGraph
                    // reads the same entry itself.
                    val carrierIdx = NumbersUtil.convertType(Int::class.java, lastMeasData["LTE:CA:INDEX"])
                    Log.d(TAG, "reloadToTarget, setLastMeasData carrierIdx : $carrierIdx")
                    updateValue(carrierIdx, lastMeasData)
                    updateGraph(lastMeasData, true)
                } else {
                    setDefaultValue()
                    clearGraphAll()
                }
            }
        }, 200)
    }

    /**
     * After this no store notifications arrive until onResume registers again.
     */
    override fun onStop() {
        super.onStop()

        if (null == dataStore) {
            return
        }

        dataStore.unRegisterView(this)
    }


    /**
     * isUseBinding and mRootView are set before super.onCreateView, so the base class sees the
     * binding root. Defaults and graph setup run afterwards because they need the binding.
     * initGraph reads the reference level from dataStore, so the store has to be set before the
     * view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isUseBinding = true
        _binding = DataBindingUtil.inflate<ContentLteDlCarrierAggregationBinding>(inflater, getLayoutID(), container, false)
        mRootView = binding.root
        super.onCreateView(inflater, container, savedInstanceState)
        loadView()
        initGraph()
        return mRootView
    }

    private fun loadView() {
        setDefaultValue()
    }

    /**
     * Only stores the reference; registration happens later in onViewCreated or onResume.
     */
    override fun setDataStore(store: Store_F) {
        this.dataStore = store
    }

    /**
     * Dispatches on action.type. Without an attached activity it returns before the base call and
     * without setting a result. Otherwise every action, matched or not, ends with SUCCESS.
     */
    override fun reloadToTarget(action: Action_F, newDispData: Any?) {
        if (null == activity) {
            return
        }

        super.reloadToTarget(action, newDispData)

        when (action.type) {
            "LTE:CA:REF_LV" -> {
                // The value comes from the store, not from newDispData.
                val refLv = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CA:REF_LV"))
                beamGraphUpdateByRefLv(refLv)
            }
            "LTE:CA:DATA_CLEAR" -> {
                // newDispData carries the carrier index. clearGraph indexes the arrays directly,
                // so any value outside 0 to 3 throws there before setDefaultValue could treat it
                // as all rows.
                val carrierIdx = NumbersUtil.convertType(Int::class.java, newDispData)
                clearGraph(carrierIdx)
                setDefaultValue(carrierIdx)
            }

            "LTE:CA:CC_SYNC_FLAG[0]", "LTE:CA:CC_SYNC_FLAG[1]", "LTE:CA:CC_SYNC_FLAG[2]", "LTE:CA:CC_SYNC_FLAG[3]" -> {
                // Focus moves to the flagged carrier on every flag change, whatever its value.
                val carrierIdx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(action.type)
                updateCCIndexFocus(carrierIdx)

                val sync = NumbersUtil.convertType(Int::class.java, newDispData)
                // Any flag value other than 4 marks that constellation "Not sync" and blanks the
                // carrier's row and graphs. A value of 4 leaves the current display untouched
                // until new data arrives.
                if (sync != 4) {
                    val renderer = graphContainerConstArray[carrierIdx].surfaceView.renderer as ConstellationRenderer
                    renderer.setSyncState("Not sync")
                    clearGraph(carrierIdx)
                    setDefaultValue(carrierIdx)
                }
            }

            "LTE:CA:CC_INDEX" -> {
                // setPreAmpNewIndicator comes from the base class; the parsed index is only
                // logged.
                getFragmentActivity().runOnUiThread {
                    val ccIndex = NumbersUtil.convertType(Int::class.java, newDispData)
                    Log.d(TAG, "reloadToTarget, ccIndex : $ccIndex")
                    setPreAmpNewIndicator()
                }
            }
            "LTE:CA:REF_CC_INDEX" -> {
                // Appends "(R)" to the reference carrier's title. Values outside 0 to 3 leave the
                // titles unchanged. Only the titles change here: time offsets already shown stay
                // relative to the former reference until each carrier's next measurement.
                getFragmentActivity().runOnUiThread {
                    val refCCIndex = NumbersUtil.convertType(Int::class.java, newDispData)
                    when (refCCIndex) {
                        0 -> {
                            binding.cc1Tv.text = "CC1(R)"
                            binding.cc2Tv.text = "CC2"
                            binding.cc3Tv.text = "CC3"
                            binding.cc4Tv.text = "CC4"
                        }
                        1 -> {
                            binding.cc1Tv.text = "CC1"
                            binding.cc2Tv.text = "CC2(R)"
                            binding.cc3Tv.text = "CC3"
                            binding.cc4Tv.text = "CC4"
                        }
                        2 -> {
                            binding.cc1Tv.text = "CC1"
                            binding.cc2Tv.text = "CC2"
                            binding.cc3Tv.text = "CC3(R)"
                            binding.cc4Tv.text = "CC4"
                        }
                        3 -> {
                            binding.cc1Tv.text = "CC1"
                            binding.cc2Tv.text = "CC2"
                            binding.cc3Tv.text = "CC3"
                            binding.cc4Tv.text = "CC4(R)"
                        }
                    }
                }
            }
            "LTE:CA:CC_INDEX_FOCUS" -> {
                // Highlights the given carrier's row; see updateCCIndexFocus for the out-of-range
                // case.
                val ccIndex = NumbersUtil.convertType(Int::class.java, newDispData)
                updateCCIndexFocus(ccIndex)
            }
            "LTE:CA:SCALE[0]" -> {
                // Each SCALE key rescales only its own carrier's constellation graph.
                val scale = NumbersUtil.convertType(Double::class.java, newDispData)
                Log.d(TAG, "reloadToTarget, scale0 : $scale")
                setScale(scale, 0);
            }
            "LTE:CA:SCALE[1]" -> {
                val scale = NumbersUtil.convertType(Double::class.java, newDispData)
                Log.d(TAG, "reloadToTarget, scale1 : $scale")
                setScale(scale, 1);
            }
            "LTE:CA:SCALE[2]" -> {
                val scale = NumbersUtil.convertType(Double::class.java, newDispData)
                Log.d(TAG, "reloadToTarget, scale2 : $scale")
                setScale(scale, 2);
            }
            "LTE:CA:SCALE[3]" -> {
                val scale = NumbersUtil.convertType(Double::class.java, newDispData)
                Log.d(TAG, "reloadToTarget, scale3 : $scale")
                setScale(scale, 3);
            }
            "LTE:CA:MEAS_DATA_SET" -> {
                // Payloads that are not maps are ignored. For a non-empty map, the row and graphs
                // update only when the store's "LTE:CA:STATE[i]" for that carrier equals 1, since
                // 1..1 holds only 1. An empty map blanks all rows and graphs.
                if (newDispData is Map<*, *>) {
                    val map = newDispData as Map<String?, Any?>

                    if (!map.isNullOrEmpty()) {
                        val carrierIdx = NumbersUtil.convertType(Int::class.java, map["LTE:CA:INDEX"])
                        Log.d(TAG, "reloadToTarget, setLastMeasData carrierIdx : $carrierIdx")
                        // The state key is built with a literal "LTE:" prefix, not techStr.
                        val isUse = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:STATE[" + carrierIdx + "]"))
                        if (isUse in 1..1) {
                            updateCCIndexFocus(carrierIdx)
                            updateValue(carrierIdx, map)
                            updateGraph(map, true)
                        }
                    } else {
                        setDefaultValue()
                        clearGraphAll()
                    }

                    Log.d(TAG, "reloadToTarget, freq : ${map["LTE:CA:FREQ"]}")
                }
            }
            "LTE:CA:STATE[0]" -> {
                // Only state 0 clears the row and graphs. Other values change nothing here; data
                // is drawn again once MEAS_DATA_SET sees state 1.
                val state = NumbersUtil.convertType(Int::class.java, newDispData)
                Log.d(TAG, "reloadToTarget, state0 : $state")
                if (state == 0) {
                    setDefaultValue1()
                    clearGraph(0)
                }
            }
            "LTE:CA:STATE[1]" -> {
                val state = NumbersUtil.convertType(Int::class.java, newDispData)
                Log.d(TAG, "reloadToTarget, state1 : $state")
                if (state == 0) {
                    setDefaultValue2()
                    clearGraph(1)
                }
            }
            "LTE:CA:STATE[2]" -> {
                val state = NumbersUtil.convertType(Int::class.java, newDispData)
                Log.d(TAG, "reloadToTarget, state2 : $state")
                if (state == 0) {
                    setDefaultValue3()
                    clearGraph(2)
                }
            }
            "LTE:CA:STATE[3]" -> {
                val state = NumbersUtil.convertType(Int::class.java, newDispData)
                Log.d(TAG, "reloadToTarget, state3 : $state")
                if (state == 0) {
                    setDefaultValue4()
                    clearGraph(3)
                }
            }
        }

        action.result = Action_F.ActionResult.SUCCESS
    }

    /**
     * Sets the vertical range of the shared unit graph and of all four beam graphs to refLv - 100
     * up to refLv. For example, refLv -40 gives -140 to -40. The unit graph differs only in the
     * seventh argument, matching initGraph.
     */
    private fun beamGraphUpdateByRefLv(refLv: Float) {
        Log.d(TAG, "beamGraphUpdateByRefLv, refLv : $refLv")
        binding.graphCarrierConstBeamUnit.setChartSettings(0.0, 1.0, refLv - 100, refLv, 1, 10, false, false, false, "", "")
        binding.graphCarrierConstBeamUnit.update()

        for (graphContainerBeam in graphContainerConstBeamArray) {
            graphContainerBeam.setChartSettings(0.0, 1.0, refLv - 100, refLv, 1, 10, true, false, false, "", "")
            graphContainerBeam.update()
        }

    }

    /**
     * Empty: all updates come through reloadToTarget.
     */
    override fun reload() {
    }

    /**
     * Reads the ten per-carrier entries whose keys end in "[carrierIdx]" and converts each with
     * NumbersUtil. The raw time offset is stored before the UI post, so getTimeOffset, called
     * inside the post, already sees it. For an index outside 0 to 3 the array write throws before
     * any view changes.
     */
    private fun updateValue(carrierIdx: Int, dataMap: Map<String?, Any?>) {
        Log.d(TAG, "updateValue, start")
        val freq = NumbersUtil.convertType(Double::class.java, dataMap["LTE:CA:FREQ[$carrierIdx]"])
        Log.d(TAG, "updateValue, freq : $freq")
        val bandwidth = NumbersUtil.convertType(Double::class.java, dataMap["LTE:CA:BW[$carrierIdx]"])
        Log.d(TAG, "updateValue, bandwidth : $bandwidth")
        val physicalCellId = NumbersUtil.convertType(Int::class.java, dataMap["LTE:CA:PHY_CELL_ID[$carrierIdx]"])
        Log.d(TAG, "updateValue, physicalCellId : $physicalCellId")
        val rsEvm = NumbersUtil.convertType(Float::class.java, dataMap["LTE:CA:RS_EVM[$carrierIdx]"])
        Log.d(TAG, "updateValue, rsEvm : $rsEvm")
        val rsrp = NumbersUtil.convertType(Float::class.java, dataMap["LTE:CA:RSRP[$carrierIdx]"])
        Log.d(TAG, "updateValue, rsrp : $rsrp")
        val rsrq = NumbersUtil.convertType(Float::class.java, dataMap["LTE:CA:RSRQ[$carrierIdx]"])
        Log.d(TAG, "updateValue, rsrq : $rsrq")
        val sinr = NumbersUtil.convertType(Float::class.java, dataMap["LTE:CA:SINR[$carrierIdx]"])
        Log.d(TAG, "updateValue, sinr : $sinr")
        val freqError = NumbersUtil.convertType(Float::class.java, dataMap["LTE:CA:FREQ_ERROR[$carrierIdx]"])
        Log.d(TAG, "updateValue, freqError : $freqError")
        val timeOffset = NumbersUtil.convertType(Float::class.java, dataMap["LTE:CA:TIME_OFFSET[$carrierIdx]"])
        Log.d(TAG, "updateValue, timeOffset : $timeOffset")
        val antennaPort = NumbersUtil.convertType(Int::class.java, dataMap["LTE:CA:ANTENNA_PORT[$carrierIdx]"])
        Log.d(TAG, "updateValue, antennaPort : $antennaPort")

        referenceTimeOffset[carrierIdx] = timeOffset

        // String.format without a Locale uses the default locale, so the decimal separator follows
        // device settings.
        getFragmentActivity().runOnUiThread {
            when (carrierIdx) {
                0 -> {
                    binding.lteCaFreq1.text = ParameterDefineSettingCSA.getMHzUnitEx(freq, false)
                    binding.lteCaBw1.text = ParameterDefineSettingCSA.getMHzUnitEx(bandwidth, false)
                    binding.lteCaPci1.text = physicalCellId.toString()
                    binding.lteCaRsEvm1.text = String.format("%.2f", rsEvm)
                    binding.lteCaRsrp1.text = String.format("%.2f", rsrp)
                    binding.lteCaRsrq1.text = String.format("%.2f", rsrq)
                    binding.lteCaSinr1.text = String.format("%.2f", sinr)
                    binding.lteCaFreqError1.text = String.format("%.2f", freqError)
                    // Shown relative to the reference carrier. With reference CC1 at 1.5 and this
                    // carrier at 0.5, it shows "1.00"; the reference carrier itself shows "0.00".
                    binding.lteCaTimeOffset1.text = String.format("%.2f", getTimeOffset(timeOffset))
                    binding.lteCaAntenna1.text = getAntennaString(antennaPort)

                }
                1 -> {
                    binding.lteCaFreq2.text = ParameterDefineSettingCSA.getMHzUnitEx(freq, false)
                    binding.lteCaBw2.text = ParameterDefineSettingCSA.getMHzUnitEx(bandwidth, false)
                    binding.lteCaPci2.text = physicalCellId.toString()
                    binding.lteCaRsEvm2.text = String.format("%.2f", rsEvm)
                    binding.lteCaRsrp2.text = String.format("%.2f", rsrp)
                    binding.lteCaRsrq2.text = String.format("%.2f", rsrq)
                    binding.lteCaSinr2.text = String.format("%.2f", sinr)
                    binding.lteCaFreqError2.text = String.format("%.2f", freqError)
                    binding.lteCaTimeOffset2.text = String.format("%.2f", getTimeOffset(timeOffset))
                    binding.lteCaAntenna2.text = getAntennaString(antennaPort)
                }
                2 -> {
                    binding.lteCaFreq3.text = ParameterDefineSettingCSA.getMHzUnitEx(freq, false)
                    binding.lteCaBw3.text = ParameterDefineSettingCSA.getMHzUnitEx(bandwidth, false)
                    binding.lteCaPci3.text = physicalCellId.toString()
                    binding.lteCaRsEvm3.text = String.format("%.2f", rsEvm)
                    binding.lteCaRsrp3.text = String.format("%.2f", rsrp)
                    binding.lteCaRsrq3.text = String.format("%.2f", rsrq)
                    binding.lteCaSinr3.text = String.format("%.2f", sinr)
                    binding.lteCaFreqError3.text = String.format("%.2f", freqError)
                    binding.lteCaTimeOffset3.text = String.format("%.2f", getTimeOffset(timeOffset))
                    binding.lteCaAntenna3.text = getAntennaString(antennaPort)
                }
                3 -> {
                    binding.lteCaFreq4.text = ParameterDefineSettingCSA.getMHzUnitEx(freq, false)
                    binding.lteCaBw4.text = ParameterDefineSettingCSA.getMHzUnitEx(bandwidth, false)
                    binding.lteCaPci4.text = physicalCellId.toString()
                    binding.lteCaRsEvm4.text = String.format("%.2f", rsEvm)
                    binding.lteCaRsrp4.text = String.format("%.2f", rsrp)
                    binding.lteCaRsrq4.text = String.format("%.2f", rsrq)
                    binding.lteCaSinr4.text = String.format("%.2f", sinr)
                    binding.lteCaFreqError4.text = String.format("%.2f", freqError)
                    binding.lteCaTimeOffset4.text = String.format("%.2f", getTimeOffset(timeOffset))
                    binding.lteCaAntenna4.text = getAntennaString(antennaPort)
                }
            }
        }
        Log.d("dev_trace", "updateValue, end")
    }

    /**
     * 입력된  idx 기준으로 데이터 없음으로 초기화.
     *
     * @param idx 초기화 대상 CC의 index. 0~3 이 유효한 값. -1 이면 index 에 관계 없음.
     */

    private fun setDefaultValue(idx: Int = -1) {
        Log.d(TAG, "setDefaultValue, start")
        // Every value outside 0 to 3, not just -1, falls to else and blanks all four rows.
        when (idx) {
            0 -> {
                setDefaultValue1()
            }
            1 -> {
                setDefaultValue2()
            }
            2 -> {
                setDefaultValue3()
            }
            3 -> {
                setDefaultValue4()
            }
            else -> {
                setDefaultValue1()
                setDefaultValue2()
                setDefaultValue3()
                setDefaultValue4()
            }
        }
    }

    /**
     * Posts to the UI thread, so callers on other threads can use it. Hiding cc1Iv removes the
     * same view updateCCIndexFocus shows for the focused carrier. Text colours set by focus are
     * left as they were.
     */
    private fun setDefaultValue1() {
        getFragmentActivity().runOnUiThread {
            binding.lteCaFreq1.text = defaultStr
            binding.lteCaBw1.text = defaultStr
            binding.lteCaPci1.text = defaultStr
            binding.lteCaRsEvm1.text = defaultStr
            binding.lteCaRsrp1.text = defaultStr
            binding.lteCaRsrq1.text = defaultStr
            binding.lteCaSinr1.text = defaultStr
            binding.lteCaFreqError1.text = defaultStr
            binding.lteCaTimeOffset1.text = defaultStr
            binding.lteCaAntenna1.text = defaultStr

            binding.cc1Iv.visibility = View.GONE
        }
    }

    /**
     * Same as setDefaultValue1, applied to the second carrier's views and cc2Iv.
     */
    private fun setDefaultValue2() {
        getFragmentActivity().runOnUiThread {
            binding.lteCaFreq2.text = defaultStr
            binding.lteCaBw2.text = defaultStr
            binding.lteCaPci2.text = defaultStr
            binding.lteCaRsEvm2.text = defaultStr
            binding.lteCaRsrp2.text = defaultStr
            binding.lteCaRsrq2.text = defaultStr
            binding.lteCaSinr2.text = defaultStr
            binding.lteCaFreqError2.text = defaultStr
            binding.lteCaTimeOffset2.text = defaultStr
            binding.lteCaAntenna2.text = defaultStr

            binding.cc2Iv.visibility = View.GONE
        }
    }

    /**
     * Same as setDefaultValue1, applied to the third carrier's views and cc3Iv.
     */
    private fun setDefaultValue3() {
        getFragmentActivity().runOnUiThread {
            binding.lteCaFreq3.text = defaultStr
            binding.lteCaBw3.text = defaultStr
            binding.lteCaPci3.text = defaultStr
            binding.lteCaRsEvm3.text = defaultStr
            binding.lteCaRsrp3.text = defaultStr
            binding.lteCaRsrq3.text = defaultStr
            binding.lteCaSinr3.text = defaultStr
            binding.lteCaFreqError3.text = defaultStr
            binding.lteCaTimeOffset3.text = defaultStr
            binding.lteCaAntenna3.text = defaultStr

            binding.cc3Iv.visibility = View.GONE
        }
    }

    /**
     * Same as setDefaultValue1, applied to the fourth carrier's views and cc4Iv.
     */
    private fun setDefaultValue4() {
        getFragmentActivity().runOnUiThread {
            binding.lteCaFreq4.text = defaultStr
            binding.lteCaBw4.text = defaultStr
            binding.lteCaPci4.text = defaultStr
            binding.lteCaRsEvm4.text = defaultStr
            binding.lteCaRsrp4.text = defaultStr
            binding.lteCaRsrq4.text = defaultStr
            binding.lteCaSinr4.text = defaultStr
            binding.lteCaFreqError4.text = defaultStr
            binding.lteCaTimeOffset4.text = defaultStr
            binding.lteCaAntenna4.text = defaultStr

            binding.cc4Iv.visibility = View.GONE
        }
    }

    /**
     * Builds the four antenna labels all grey and normal weight, the same base text that
     * getAntennaString starts from before any port is marked.
     */
    private fun getDefaultAntennaString(): SpannableString {
        val allText = "Ant0 | Ant1 | Ant2 | Ant3"
        val spannable = SpannableString(allText)
        spannable.setSpan(ForegroundColorSpan(Color.GRAY), 0, allText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.NORMAL), 0, allText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Checks bit positions 0 to 3 of port through BitFunc_isSet; higher bits are not looked at.
     * Each position reported set turns its "AntN" label green and bold. For example, port 5 with
     * positions 0 and 2 set highlights Ant0 and Ant2.
     */
    private fun getAntennaString(port: Int): SpannableString {
        val isAntPortsOn = booleanArrayOf(
                ByteOrderUtil.BitFunc_isSet(port, 0),
                ByteOrderUtil.BitFunc_isSet(port, 1),
                ByteOrderUtil.BitFunc_isSet(port, 2),
                ByteOrderUtil.BitFunc_isSet(port, 3))

        val numberStrings = "Ant0 | Ant1 | Ant2 | Ant3"
        val spannable = SpannableString(numberStrings)
        spannable.setSpan(ForegroundColorSpan(Color.GRAY), 0, numberStrings.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.NORMAL), 0, numberStrings.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 포트가 온인 요소를 필터링하고 색상을 설정
        isAntPortsOn.forEachIndexed() { index, isSet ->
            if (isSet) {
                // indexOf finds the label in the fixed text, and each label is four characters
                // long. These spans are added after the grey normal spans over the whole text and
                // cover only that label.
                val start = numberStrings.indexOf("Ant" + index)
                val end = start + 4
                spannable.setSpan(ForegroundColorSpan(Color.GREEN), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }

    /**
     * Reads the reference carrier index from the store on each call and returns the reference's
     * stored offset minus this one. An index outside 0 to 3 throws on the array read.
     */
    private fun getTimeOffset(timeOffset: Float) : Float{
        val refCCIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:REF_CC_INDEX"))
        Log.d(TAG, "getTimeOffset, refCCIndex : $refCCIndex")

        return referenceTimeOffset[refCCIndex] - timeOffset

    }





    /**
     * Half-width of the constellation axes, so 1.5 gives -1.5 to 1.5. setScale overwrites it with
     * the latest scale of any carrier, so it is shared, not per carrier.
     */
    var graphScale = 1.5
    /**
     * Margin passed to setMargin for every graph, except the unit graph's y-label side.
     */
    val graphMargin = 30

    /**
     * Fills both carrier arrays in order 1 to 4, then configures the graphs. Constellations get
     * symmetric axes, 2 dp points and a yellow series 0. The beam unit graph gets the
     * reference-level range with edge labels. The four beam graphs hide their own labels and lines
     * and start with DEFAULT_SUBFRAME_VALUE as their bar.
     */
    private fun initGraph() {
        graphContainerConstArray = arrayOf(binding.graphCarrierConst1,
                binding.graphCarrierConst2,
                binding.graphCarrierConst3,
                binding.graphCarrierConst4)

        graphContainerConstBeamArray = arrayOf(binding.graphCarrierConstBeam1,
                binding.graphCarrierConstBeam2,
                binding.graphCarrierConstBeam3,
                binding.graphCarrierConstBeam4)

        for (graphContainerConst in graphContainerConstArray) {
            graphContainerConst.setChartSettings(-graphScale, graphScale, -graphScale.toFloat(), graphScale.toFloat(), 2, 2, true, false, false, "", "")
            graphContainerConst.setValuesStyle(0, 1)
            graphContainerConst.setPointSize(Utils.dpToPx(2.0f).toFloat())
            graphContainerConst.setMargin(false, graphMargin, graphMargin, graphMargin, graphMargin)
            graphContainerConst.setValuesStyle(0, 1)
            graphContainerConst.setValuesColor(0, Color.YELLOW)
            graphContainerConst.setShowYEdgeLabel(false)
            graphContainerConst.update()
        }

        // Needs dataStore to be non-null, since it reads without the checks used elsewhere.
        val refLv = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CA:REF_LV"))
        binding.graphCarrierConstBeamUnit.setChartSettings(0.0, 1.0, refLv - 100, refLv, 1, 10, false, false, false, "", "")

        Log.d(TAG, "initGraph, refLv : $refLv")

        // getDimension returns pixels as a Float, which is converted to Int for the left margin of
        // the unit graph.
        val yLabelWidth: Int = if (Device.isTabletDevice(getFragmentActivity())) {
            // tablet size '50', tablet is float value type
            NumbersUtil.convertType(Int::class.java, getFragmentActivity().resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_50dp))
        } else {
            NumbersUtil.convertType(Int::class.java, getFragmentActivity().resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_70dp))
        }
        binding.graphCarrierConstBeamUnit.setMargin(false, graphMargin, yLabelWidth, graphMargin, 0)
        binding.graphCarrierConstBeamUnit.setShowYEdgeLabel(true)
        binding.graphCarrierConstBeamUnit.surfaceView.renderer.setXYUnitSize(1.0f)
        binding.graphCarrierConstBeamUnit.setShowLine(false)

        for (graphContainerConstBeam in graphContainerConstBeamArray) {
            graphContainerConstBeam.setChartSettings(0.0, 1.0, refLv - 100, refLv, 1, 10, true, false, false, "", "")
            graphContainerConstBeam.setMargin(false, graphMargin, graphMargin, graphMargin, graphMargin)
            graphContainerConstBeam.setShowYEdgeLabel(false)
            graphContainerConstBeam.setShowSSbResult(true, 0, DEFAULT_SUBFRAME_VALUE.toFloat(), false, false)
            graphContainerConstBeam.setShowLine(false)
            (graphContainerConstBeam.surfaceView.renderer as SpectrumGLRenderer).setShowSSBPowerValue(true)
            (graphContainerConstBeam.surfaceView.renderer as SpectrumGLRenderer).setShowSSBPowerIdx(false)
            graphContainerConstBeam.update()

            // Each graph gets its own TouchGestureUtils with this fragment as listener, so swipes
            // on any beam graph or on the unit graph reach doGestureAction.
            TouchGestureUtils.onTouchEventForwardToGesture(graphContainerConstBeam.surfaceView,
                    getFragmentActivity(),
                    TouchGestureUtils(200, this))
        }

        TouchGestureUtils.onTouchEventForwardToGesture(binding.graphCarrierConstBeamUnit.surfaceView,
                getFragmentActivity(),
                TouchGestureUtils(200, this))
    }

    /**
     * The carrier index comes from the map's "LTE:CA:INDEX", not from the caller. Drawing is
     * posted to the UI thread.
     */
    private fun updateGraph(dataMap: Map<String?, Any?>, isShow: Boolean) {
        val carrierIdx = NumbersUtil.convertType(Int::class.java, dataMap["LTE:CA:INDEX"])
        Log.d(TAG, "reloadToTarget, carrierIdx : $carrierIdx")

        getFragmentActivity().runOnUiThread {
            if (isShow) {
                try {
                    // A missing entry, or one that is not a FloatArray, becomes an empty array,
                    // which draws no points.
                    val iDataArray = (dataMap["LTE:CA:RS_I_DATA" + "[" + carrierIdx + "]"]
                      as? FloatArray) ?: FloatArray(0)
                    val qDataArray = (dataMap["LTE:CA:RS_Q_DATA" + "[" + carrierIdx + "]"]
                      as? FloatArray) ?: FloatArray(0)
                    // Any value not stored as a Float, such as a Double, becomes 0f.
                    val beamData = (dataMap["LTE:CA:RSRP" + "[" + carrierIdx + "]"] as? Float) ?: 0f

                    val iDataDoubleArray = DoubleArray(iDataArray.size)
                    for (idx in iDataArray.indices) {
                        iDataDoubleArray[idx] = iDataArray[idx].toDouble()
                    }

                    Log.d(TAG, "updateGraph, iDataDoubleArray size : ${iDataDoubleArray.size}, qDataArray size : ${qDataArray.size}, beamData : $beamData")

                    val renderer = graphContainerConstArray[carrierIdx].surfaceView.renderer as ConstellationRenderer
                    // Clears the "Not sync" text set by the sync-flag branch of reloadToTarget.
                    renderer.setSyncState(null)
                    graphContainerConstArray[carrierIdx].surfaceView.setValues(0, -2.0, 2.0, iDataDoubleArray, qDataArray)
                    graphContainerConstArray[carrierIdx].setSeriesDataShowState(0, true)
                    graphContainerConstArray[carrierIdx].update()

                    graphContainerConstBeamArray[carrierIdx].setShowSSbResult(true, 0, beamData, false, true)
                    graphContainerConstBeamArray[carrierIdx].update()

                    // Re-ranges the beam graphs to the current level before the new level below is
                    // worked out.
                    val refLv = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CA:REF_LV"))
                    beamGraphUpdateByRefLv(refLv)

                    // With one sample, a valid beamData becomes both max and min. An excluded
                    // value leaves -200 and 200, which in practice matches neither branch, so no
                    // level change is sent.
                    var maxValue = -200f
                    var minValue = 200f
                    if (beamData != INVALID_VALUE1.toFloat() && beamData != INVALID_VALUE2.toFloat()) {
                        if (maxValue < beamData) {
                            maxValue = beamData
                        }

                        if (minValue > beamData) {
                            minValue = beamData
                        }
                    }
                    Log.d(TAG, "updateGraph, refLv : $refLv, maxValue : $maxValue, minValue : $minValue, beamData : $beamData")

                    var calcRefLv: Double
                    // When the bar is above the top, the level is raised to the next multiple of
                    // 10. For example, refLv -40 and beamData -25 give ceil(-2.5)*10 = -20.
                    if (maxValue > refLv) {
                        calcRefLv = ceil(maxValue / 10.0) * 10

                        Log.d(TAG, "updateGraph, calcRefLv 1 : $calcRefLv")
                        if (refLv.toDouble() != calcRefLv) {
                            ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                                    "SET:PARM:LTE:CA:REF_LV",
                                    calcRefLv
                            )
                        }
                    } else if (maxValue - 100 < minValue && minValue < refLv - 100) {
                        calcRefLv = ceil(minValue / 10.0) * 10 + 90

                        Log.d(TAG, "updateGraph, calcRefLv 2 : $calcRefLv")
                        if (refLv.toDouble() != calcRefLv) {
                            ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                                    "SET:PARM:LTE:CA:REF_LV",
                                    calcRefLv
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any failure, such as a carrier index outside 0 to 3, stops the rest of this
                    // graph update and is only printed.
                    e.printStackTrace()
                }

            } else {
                // Hides the series and resets the bar without clearing the stored points, unlike
                // clearGraph.
                graphContainerConstArray[carrierIdx].setSeriesDataShowState(0, false)
                graphContainerConstArray[carrierIdx].update()

                graphContainerConstBeamArray[carrierIdx].setShowSSbResult(true, 0, DEFAULT_SUBFRAME_VALUE.toFloat(), false, true)
                graphContainerConstBeamArray[carrierIdx].update()
            }
        }
    }

    /**
     * Runs clearGraph on indices 0 to 3 on the caller's thread.
     */
    private fun clearGraphAll() {
        for (i in 0 until 4) {
            clearGraph(i)
        }

    }

    /**
     * Replaces the constellation data with empty arrays and hides series 0, then resets the beam
     * bar to DEFAULT_SUBFRAME_VALUE. It runs on the caller's thread; only the text resets are
     * posted to the UI thread.
     */
    private fun clearGraph(i: Int) {
        graphContainerConstArray[i].surfaceView.setValues(0, -2.0, 2.0, DoubleArray(0), FloatArray(0))
        graphContainerConstArray[i].setSeriesDataShowState(0, false)
        graphContainerConstArray[i].update()

        graphContainerConstBeamArray[i].setShowSSbResult(true, 0, DEFAULT_SUBFRAME_VALUE.toFloat(), false, true)
        graphContainerConstBeamArray[i].update()
    }


    /**
     * Applies a symmetric range of -scale to scale to both axes of one carrier's constellation
     * graph.
     */
    private fun setScale(scale: Double, index: Int) {
        this.graphScale = scale

        val container = graphContainerConstArray[index]
        container.updateXAxis(-scale, scale)
        container.updateYAxis(-scale.toFloat(), scale.toFloat())
    }


    /**
     * Swipe up/down on the beam graphs shifts the reference level by 10.
     */
    override fun doGestureAction(gestureType: TouchGestureUtils.CustomTouchGestureType?, vararg args: Any?): Boolean {
        // args[0] must be the MotionEvent, or the cast throws. Each swipe dispatches a new
        // reference level computed from the store's current value plus a vibration request. For
        // example, -40 becomes -50 on a swipe up. Every gesture returns true, including those that
        // match no branch.
        val event = args[0] as MotionEvent
        val rawX = event.x
        val rawY = event.y
        Log.d(TAG, "doGestureAction, gestureType : $gestureType")

        when (gestureType) {
            TouchGestureUtils.CustomTouchGestureType.SWIPE_UP -> {
                val refLv = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CA:REF_LV"))

                Log.d(TAG, "doGestureAction, SWIPE_UP refLv : $refLv")
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:LTE:CA:REF_LV", refLv - 10)
                ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150)
            }

            TouchGestureUtils.CustomTouchGestureType.SWIPE_DOWN -> {
                val refLv = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CA:REF_LV"))
                Log.d(TAG, "doGestureAction, SWIPE_DOWN refLv : $refLv")
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:LTE:CA:REF_LV", refLv + 10)
                ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150)
            }
            else -> {}
        }

        return true
    }

    /**
     * Always returns false.
     */
    override fun setMotionEvent(e: MotionEvent?): Boolean {
        return false
    }


    /**
     * On the UI thread, gives the focused carrier one colour for title and values and makes its
     * ccNIv visible. Other carriers get another title colour, white values and a hidden ccNIv. An
     * index outside 0 to 3, such as -1, leaves every carrier unfocused.
     */
    private fun updateCCIndexFocus(focusCCIdx: Int) {
        getFragmentActivity().runOnUiThread {
            for (i in 0 until 4) {
                val isFocus = (i == focusCCIdx)

                var ccTitleColor: Int
                var ccValueColor: Int
                if (isFocus) {
                    ccTitleColor = Color.parseColor("#00B0F0")
                    ccValueColor = Color.parseColor("#00B0F0")
                } else {
                    ccTitleColor = Color.parseColor("#fad91f")
                    ccValueColor = Color.WHITE
                }
                when (i) {
                    0 -> {
                        binding.cc1Tv.setTextColor(ccTitleColor)
                        binding.lteCaFreq1.setTextColor(ccValueColor)
                        binding.lteCaBw1.setTextColor(ccValueColor)
                        binding.lteCaPci1.setTextColor(ccValueColor)
                        binding.lteCaRsEvm1.setTextColor(ccValueColor)
                        binding.lteCaRsrp1.setTextColor(ccValueColor)
                        binding.lteCaRsrq1.setTextColor(ccValueColor)
                        binding.lteCaSinr1.setTextColor(ccValueColor)
                        binding.lteCaFreqError1.setTextColor(ccValueColor)
                        binding.lteCaTimeOffset1.setTextColor(ccValueColor)
                        binding.lteCaAntenna1.setTextColor(ccValueColor)

                        if (isFocus) {
                            binding.cc1Iv.visibility = View.VISIBLE
                        } else {
                            binding.cc1Iv.visibility = View.GONE
                        }
                    }
                    1 -> {
                        binding.cc2Tv.setTextColor(ccTitleColor)
                        binding.lteCaFreq2.setTextColor(ccValueColor)
                        binding.lteCaBw2.setTextColor(ccValueColor)
                        binding.lteCaPci2.setTextColor(ccValueColor)
                        binding.lteCaRsEvm2.setTextColor(ccValueColor)
                        binding.lteCaRsrp2.setTextColor(ccValueColor)
                        binding.lteCaRsrq2.setTextColor(ccValueColor)
                        binding.lteCaSinr2.setTextColor(ccValueColor)
                        binding.lteCaFreqError2.setTextColor(ccValueColor)
                        binding.lteCaTimeOffset2.setTextColor(ccValueColor)
                        binding.lteCaAntenna2.setTextColor(ccValueColor)

                        if (isFocus) {
                            binding.cc2Iv.visibility = View.VISIBLE
                        } else {
                            binding.cc2Iv.visibility = View.GONE
                        }
                    }
                    2 -> {
                        binding.cc3Tv.setTextColor(ccTitleColor)
                        binding.lteCaFreq3.setTextColor(ccValueColor)
                        binding.lteCaBw3.setTextColor(ccValueColor)
                        binding.lteCaPci3.setTextColor(ccValueColor)
                        binding.lteCaRsEvm3.setTextColor(ccValueColor)
                        binding.lteCaRsrp3.setTextColor(ccValueColor)
                        binding.lteCaRsrq3.setTextColor(ccValueColor)
                        binding.lteCaSinr3.setTextColor(ccValueColor)
                        binding.lteCaFreqError3.setTextColor(ccValueColor)
                        binding.lteCaTimeOffset3.setTextColor(ccValueColor)
                        binding.lteCaAntenna3.setTextColor(ccValueColor)

                        if (isFocus) {
                            binding.cc3Iv.visibility = View.VISIBLE
                        } else {
                            binding.cc3Iv.visibility = View.GONE
                        }
                    }
                    3 -> {
                        binding.cc4Tv.setTextColor(ccTitleColor)
                        binding.lteCaFreq4.setTextColor(ccValueColor)
                        binding.lteCaBw4.setTextColor(ccValueColor)
                        binding.lteCaPci4.setTextColor(ccValueColor)
                        binding.lteCaRsEvm4.setTextColor(ccValueColor)
                        binding.lteCaRsrp4.setTextColor(ccValueColor)
                        binding.lteCaRsrq4.setTextColor(ccValueColor)
                        binding.lteCaSinr4.setTextColor(ccValueColor)
                        binding.lteCaFreqError4.setTextColor(ccValueColor)
                        binding.lteCaTimeOffset4.setTextColor(ccValueColor)
                        binding.lteCaAntenna4.setTextColor(ccValueColor)

                        if (isFocus) {
                            binding.cc4Iv.visibility = View.VISIBLE
                        } else {
                            binding.cc4Iv.visibility = View.GONE
                        }
                    }
                }
            }
        }

    }

    companion object {
        /** No view of this screen shows these aggregation values, so they are only logged. */
        @JvmStatic
        fun runAggregation(classObj: LTE_DL_CARRIER_AGGREGATION, diff: Int, inbandMode: Double?, ratioPowerCCs: Double?, per: Int?,
                           l1EarfnSmallCcAntIdxRsrp: Float?, l1EarfnSmallCcAntIdxRsrq: Float?, l1EarfnLargeCcAntIdxRsrp: Float?,
                           l1EarfnLargeCcAntIdxRsrq: Float?, l2EarfnSmallCcAntIdxRsrp: Float?, l2EarfnSmallCcAntIdxRsrq: Float?, powerHeadroom: Int?) {
            // classObj is used only for its TAG.
            Log.d(classObj.TAG, "runAggregation, diff : $diff, inbandMode : $inbandMode, ratioPowerCCs : $ratioPowerCCs, per : $per, " +
                    "L1 small CC : $l1EarfnSmallCcAntIdxRsrp/$l1EarfnSmallCcAntIdxRsrq, L1 large CC : $l1EarfnLargeCcAntIdxRsrp/$l1EarfnLargeCcAntIdxRsrq, " +
                    "L2 small CC : $l2EarfnSmallCcAntIdxRsrp/$l2EarfnSmallCcAntIdxRsrq, powerHeadroom : $powerHeadroom")
        }
    }
}

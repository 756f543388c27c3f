package com.alvivo.csa_v1.service.conformance_test

import android.graphics.Bitmap
import com.google.common.collect.Lists
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.CaptureScreenUtil
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_Abs
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_LTE_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_CDP
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_MA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.ByteOrderUtil
import com.alvivo.lib.util.NumbersUtil
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rx.functions.Action1

object ConformanceTestService : Store_F.IView_F {
    var tempMeasResultVO: CTMeasResultVO_Abs? = null
    private val tempMeasResultVOList = mutableListOf<CTMeasResultVO_Abs>()
    private val tempBitmapList = mutableListOf<Bitmap>()

    private var confMeasCycleRepeatCount = 0
    private var measPreWaitingTime:Long = 0
    private var measCheckWaitingTime:Long = 0


    var isGPSCheckEnabled = false
    var isAutoScaleComplete:Boolean = false
    private var isMountedFilter = false

    var progressValue = 0

    private var showFilterDialogForSE: SERangeDefine? = null

    private var dataStore: Store_F? = null

    var serviceProcessEnabled = false

    private fun measReady(){
        log("measReady : ${tempMeasResultVO?.measType}")

        // Cleared so a result from an earlier run is not taken as this one's completion.
        tempMeasResultVO?.measComplete = false

        // Two progress steps per cycle (result, then screenshot) plus one per second of waiting.
        // For example, 3 cycles with 5000 ms and 2000 ms waits give 3*2+5+2 = 13.
        val prog_max = confMeasCycleRepeatCount*2+(measPreWaitingTime/1000).toInt()+(measCheckWaitingTime/1000).toInt()
        initProgress(prog_max)

        // Runs on Dispatchers.Default, so the waits below do not block the UI thread.
        CoroutineScope(Dispatchers.Default).launch {


            var isWaitMountFilter = false
            val ReqMeasType = tempMeasResultVO?.measType
            val measType =
                AppController_CSA.GetDataStore().GetData("MEAS_TYPE") as MeasurementType?
            if (measType != ReqMeasType) {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "MEAS_TYPE",
                    ReqMeasType,
                    true
                )
            }

            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "MENU_TYPE",
                MenuType.CONFORMANCE_TEST_MEAS,
                true
            )

            when(ReqMeasType) {
                MeasurementType.NR5G_DL_CONSTELLATION,MeasurementType.LTE_DL_CONSTELLATION,MeasurementType.WCDMA_MA_POLAR_VECTOR ->{
                    if (isGPSCheckEnabled) {
                        val refClockSource =  NumbersUtil.convertType(
                            Int::class.javaPrimitiveType,
                            dataStore?.GetData("SYS:REF_CLOCK")
                        )
                        val gateSource =  NumbersUtil.convertType(
                            Int::class.javaPrimitiveType,
                            dataStore?.GetData("${tempMeasResultVO?.techStr}:GATE:SOURCE")
                        )

                        // GPS status only matters when the reference clock or the gate source uses it
                        if(refClockSource == 0 || gateSource == 0)
                        {
                            val rspGPSDataStatus = NumbersUtil.convertType(
                                Int::class.javaPrimitiveType,
                                dataStore?.GetData("SYS:EXT_GPS:STATUS")
                            )
                            // Only statuses 2, 3 and 5 let the measurement go on; any other value
                            // shows the GPS dialog and pauses the service.
                            if (rspGPSDataStatus!=3 && rspGPSDataStatus!=2 && rspGPSDataStatus!=5) {

                                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_GPS_CHECK" , true, true)

                                serviceProcessEnabled = true
                                servicePause()
                                return@launch
                            }
                        }
                    } else {
                        // Disabling the GPS check skips it only once; the flag is turned back on
                        // for the next measurement.
                        isGPSCheckEnabled = true
                    }
                }
                MeasurementType.SP_SE->{

                    // Assumes an SP_SE request always carries a CTMeasResultVO_SE; any other class
                    // throws here.
                    val rangeIdx = (tempMeasResultVO as CTMeasResultVO_SE).rangeIdx

                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "SYS:GRAPH:SP:AUTO:REF_LV",
                        true,
                        true
                    )


                    log("SE Range Idx Setting : ${(tempMeasResultVO as CTMeasResultVO_SE).rangeIdx}")

                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "${tempMeasResultVO?.techStr}:SE:RANGE_SELECT",
                        rangeIdx,
                        true)

                    setSERangeFilterParameter(
                        tempMeasResultVO!!.techType,
                        rangeIdx,
                        isAttenSetup = false,
                        isPreAmpSetup = false,
                        isShowFilterDialog = !hasKhonsID()
                    )

                    // A pending range means the filter dialog was requested. R1 and R2 show the
                    // file path, R3 does not.
                    val showFilterItem = showFilterDialogForSE
                    if(showFilterItem!=null){
                        val isFilePathShow = when(showFilterItem){
                            SERangeDefine.R1,SERangeDefine.R2->{
                                true
                            }
                            SERangeDefine.R3->{
                                false
                            }
                        }
                        // Cleared before the dialog opens so the next cycle does not show it
                        // again.
                        showFilterDialogForSE = null
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "DIALOG:CONFORMANCE_TEST_MOUNT_FILTER",
                            Lists.newArrayList<Any>(isFilePathShow,Action1<Any?> {
                                // Set by the dialog's callback; waitMountFilter is called later
                                // only when isWaitMountFilter is true.
                                isMountedFilter = true
                            }),
                            true
                        )
                        isWaitMountFilter = true
                    }

                }
                else -> {}
            }

            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "GRAPH:RELOAD",
                true,
                true
            )

            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "MENU:RELOAD",
                true,
                true
            )


            // Trace Mode = MAX HOLD
            val techStr: String = TechType.GetTechString(tempMeasResultVO!!.techType)
            val measStr: String = MeasurementType.GetMeasString(tempMeasResultVO!!.measType)
            val paramName = "$techStr:$measStr:TRACE_MODE[0]"

            val isMaxholdModeequal = (NumbersUtil.convertType(
                Int::class.javaPrimitiveType,
                dataStore?.GetData(paramName,0)
            ) == 2)

            // Trace mode value 2 is treated as max hold, and auto-scale then counts as already
            // done.
            if(isMaxholdModeequal){
                isAutoScaleComplete = true
            }

            if(isWaitMountFilter)
                waitMountFilter()

            val waitResult = waitBeforeMeasuring(measPreWaitingTime)
            // Stops when the pre-wait returns null or the run has been interrupted.
            if(waitResult == null || !isInterruptCheck())
                return@launch
            // Sweep mode is set before every start, including the first cycle.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.SET_PARM,
                "SYS:MEAS_SWEEP_MODE",
                1,
                true
            )
            measStart()
        }
    }


    private fun measStart(){
        log("measStart")

        // Stores the frame ID of the sent request
        val saveSendID = Action1<ByteArray>{ data ->
            if( data != null && data.size >= 16 ) {

                // The length check guards this read of a short at byte offset 8.
                val FrameID = ByteOrderUtil.getShort(data, 8)
                val strReqID = String.format("%x", FrameID)
                log("Request ID : $strReqID")

                AppController_CSA.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "CONFORMANCE_TEST:MEAS_REQUEST_ID",
                    FrameID,
                    true
                )
            }
        }

        val reqTechStr = TechType.GetTechString(tempMeasResultVO!!.techType)
        when(tempMeasResultVO!!.measType){
            // Spectrum measurements are started as a one-shot sweep; the modulation types below
            // use the start command without it.
            MeasurementType.SP_CHENNEL_POWER,MeasurementType.SP_OBW,MeasurementType.SP_ACLR,MeasurementType.SP_SEM,MeasurementType.SP_SE->{
               val reqMeasStr =  MeasurementType.GetMeasString(tempMeasResultVO!!.measType)
                AppController_CSA.SendMessage(
                    "$reqTechStr:MEAS:START:$reqMeasStr:SWEEP:ONESHOT",
                    saveSendID,
                    true
                )
            }
            MeasurementType.NR5G_DL_CONSTELLATION,MeasurementType.NR5G_DL_UL_MULTIVIEW,MeasurementType.LTE_DL_CONSTELLATION,MeasurementType.WCDMA_CODE_DOMAIN,MeasurementType.WCDMA_MA_POLAR_VECTOR->{
                val reqMeasStr =  MeasurementType.GetMeasString(tempMeasResultVO!!.measType)
                AppController_CSA.SendMessage(
                    "$reqTechStr:MEAS:START:$reqMeasStr",
                    saveSendID,
                    true
                )
            }
            else -> {}
        }
    }


    private fun measProcessing(dataMap:Map<String,Any?>){
        log("measProcessing")

            val techType = tempMeasResultVO!!.techType
            // Each cycle gets a fresh result object of the same class and tech type, and SE keeps
            // its range index. Any other type drops the result without retrying.
            val tempVO = when(tempMeasResultVO)
            {
                is CTMeasResultVO_CP ->{
                    CTMeasResultVO_CP(techType)
                }
                is CTMeasResultVO_OBW ->{
                    CTMeasResultVO_OBW(techType)
                }
                is CTMeasResultVO_ACLR ->{
                    CTMeasResultVO_ACLR(techType)
                }
                is CTMeasResultVO_SEM ->{
                    CTMeasResultVO_SEM(techType)
                }
                is CTMeasResultVO_SE ->{
                    CTMeasResultVO_SE(techType,(tempMeasResultVO as CTMeasResultVO_SE).rangeIdx)
                }
                is CTMeasResultVO_NR_CONST ->{
                    CTMeasResultVO_NR_CONST()
                }
                is CTMeasResultVO_LTE_CONST ->{
                    CTMeasResultVO_LTE_CONST()
                }
                is CTMeasResultVO_WCDMA_CDP ->{
                    CTMeasResultVO_WCDMA_CDP()
                }
                is CTMeasResultVO_WCDMA_MA ->{
                    CTMeasResultVO_WCDMA_MA()
                }
                else -> {
                    return
                }
            }
            tempVO.setResultParameter(dataStore!!,dataMap)

            // Equal sizes mean the previous screenshot has landed. A result arriving while a
            // capture is still pending empties both lists, and the run restarts from the first
            // cycle.
            if(tempMeasResultVOList.size==tempBitmapList.size)
            {
                tempMeasResultVOList.add(tempVO)
                progressValue++
                setProgress(progressValue)
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "MENU:HIDE:MAIN:MENU",
                    true,
                    true
                )
                // The capture runs 1500 ms later on the UI thread with the main menu hidden; the
                // callback shows the menu again before anything else.
                Timer().schedule(object:TimerTask(){
                    override fun run() {
                        AppController_CSA.mActivity.runOnUiThread {
                            CaptureScreenUtil.captureScreen { bm ->
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                                    "MENU:HIDE:MAIN:MENU",
                                    false,
                                    true
                                )
                                try {
                                    // An interrupted run drops this screenshot, leaving the lists
                                    // uneven, so any later result takes the mismatch branch and
                                    // clears them.
                                    if(!isInterruptCheck()){
                                        return@captureScreen
                                    }
                                    tempBitmapList.add(bm)
                                    progressValue++
                                    setProgress(progressValue)
                                    log("Meas Queue Size : ${tempMeasResultVOList.size}/${getConfMeasCycleRepeatCount()}")
                                    // Completion needs both lists to reach the repeat count;
                                    // otherwise another one-shot measurement is started.
                                    if(getConfMeasCycleRepeatCount()<=tempMeasResultVOList.size && getConfMeasCycleRepeatCount()<=tempBitmapList.size)
                                    {
                                        measComplete()
                                    }else{
                                        measRetry()
                                    }
                                }catch (e:Exception){
                                    e.printStackTrace()
                                    log("Call Back Err : $e")
                                }
                            }
                        }
                    }
                },1500)




            }else{
                log("Processing Err")
                tempMeasResultVOList.clear()
                tempBitmapList.clear()
                if(isInterruptCheck())
                    measRetry()

            }

    }

    /**
     * Only resends the start command; results and screenshots already collected are kept.
     */
    fun measRetry(){
        log("measRetry")
        measStart()
    }

    enum class SERangeDefine(val startFreq:Long,val stopFreq:Long){
        R1(30000000L,1000000000L),
        R2(1000000000L,3360000000L),
        R3(3740000000L,20000000000L);
        /**
         * Half-open range [startFreq, stopFreq): 1000000000 falls in R2, not R1. Frequencies from
         * 3360000000 up to just below 3740000000 match no range.
         */
        fun checkCenterFreq(cf:Long):Boolean{
            return (cf < stopFreq && startFreq <= cf)
        }

    }


}

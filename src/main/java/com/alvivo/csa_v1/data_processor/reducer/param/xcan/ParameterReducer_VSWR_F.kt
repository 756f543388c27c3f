/*
 * Applies parameter changes for the XCAN VSWR measurement. update() switches on the processed key,
 * usually accepts the action's data, and attaches follow-up actions with setLink or fires them at
 * once through ActInit. OFFSET, SCALE and REF_LV each keep two stored copies, one for the VSWR
 * view (VIEW_TYPE equal to 1) and one for the return loss view (any other value, or null). A
 * VIEW_TYPE change copies the chosen view's values and ranges back into the active keys. A key
 * that leaves changedData null goes on to the shared trace handler and then to the marker handler
 * in ParameterReducer_SP_F.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.xcan

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F
import com.alvivo.lib.util.NumbersUtil

class ParameterReducer_VSWR_F : IReducer_F {

    private val techType = TechType.XCAN_SETUP
    private val measurementType = MeasurementType.VSWR
    /**
     * Prefix for every VSWR store key built in this class: the tech string, a colon, then the
     * measurement string. Each per-view key below is this prefix plus a suffix such as
     * ":SCALE:VSWR".
     */
    private val techMeasStr = String.format("%s:%s", TechType.GetTechString(techType), MeasurementType.GetMeasString(measurementType))


    /**
     * Returns the accepted value, or null when no branch here handled the key. A null result
     * passes the key on to the trace handler and then to the marker handler.
     */
    override fun update(processedStr: String, action_f: Action_F, store_f: Store_F): Any? {
        var changedData: Any? = null
        when (processedStr) {
            "DATA_POINT_IDX" -> {
                changedData = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS
                // A data point index change only needs the device message that the helper at the
                // end of this file attaches.
                setLinkSendSetVSWRParameter(action_f)
            }
            "SPAN" -> { // Span change => Center Frequency setting
                changedData = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS

                // Clamps CF so that the new span fits between XCAN:SF:MIN and XCAN:EF:MAX. For
                // example, with sfMin 100, efMax 1000, CF 150 and span 200, the start is 150 - 100
                // = 50, which is below 100, so CF becomes 100 + 100 = 200. Span / 2 is Long
                // division, so an odd span loses its half unit.
                val curSpan = NumbersUtil.convertType(Long::class.java, changedData)       // Changed Span
                val curCF = NumbersUtil.convertType(Long::class.java, store_f.GetData("XCAN:CF"))      // Current CF before span changing
                val sfMin: Long = NumbersUtil.convertType(Long::class.java, store_f.GetData("XCAN:SF:MIN"))
                val efMax: Long = NumbersUtil.convertType(Long::class.java, store_f.GetData("XCAN:EF:MAX"))

                // The start edge is tested first. If the span is wider than the whole range, CF is
                // fitted to the start edge and the end edge is left out of range.
                if(curCF - (curSpan / 2) < sfMin){      // SF 기준
                    val newCF = sfMin + (curSpan / 2)
                    action_f.setLink(
                        AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                            "XCAN:CF", newCF, false)
                    )
                }
                else if(efMax < curCF + (curSpan / 2)){ // EF 기준
                    val newCF = efMax - (curSpan / 2)
                    action_f.setLink(
                        AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                            "XCAN:CF", newCF, false)
                    )
                }
                else{   // CF 유지
                    // CF is sent again unchanged, so a SET_PARM for CF follows every span change.
                    action_f.setLink(
                        AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                            "XCAN:CF", curCF, false)
                    )
                }
                // Store Span : LAST
                val preSpan = NumbersUtil.convertType(Long::class.java, store_f.GetData(action_f.type))
                // Saves whatever the store holds under the action's own type as
                // XCAN:VSWR:SPAN:LAST. This happens after the CF link has been attached.
                AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "XCAN:VSWR:SPAN:LAST", preSpan, true)
            }
            "OFFSET" -> {
                changedData = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS
                // View type 1 selects the VSWR copy. Any other value, or a missing one, selects
                // the return loss copy.
                val curViewType = NumbersUtil.convertType(Int::class.java, store_f.GetData(techMeasStr+":VIEW_TYPE"))

                if(curViewType!=null && curViewType == 1){
                    // VSWR view: stored as ...:OFFSET:VSWR
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":OFFSET:VSWR", changedData, true)
                }
                else{
                    // Return loss view: stored as ...:OFFSET:RETURN_LOSS
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":OFFSET:RETURN_LOSS", changedData, true)
                }
            }
            "SCALE" -> {
                changedData = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS
                val curViewType = NumbersUtil.convertType(Int::class.java, store_f.GetData(techMeasStr+":VIEW_TYPE"))

                if(curViewType!=null && curViewType == 1){
                    // VSWR view: stored as ...:SCALE:VSWR
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":SCALE:VSWR", changedData, true)

                    // Only the VSWR view ties the reference level minimum to the scale.
                    val changedScale = NumbersUtil.convertType(Double::class.java, changedData)

                    // Ref Level MIN follows the scale
                    val newMin = 1 + changedScale * 10
                    // The minimum is derived as 1 + scale * 10; for example, scale 0.5 gives 6.0.
                    // Both the active minimum and the VSWR copy are written, so a later VIEW_TYPE
                    // switch restores the same minimum.
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":REF_LV:MIN", newMin, true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":REF_LV:VSWR:MIN", newMin, true)

                    // Current Ref Level 값 변경 필요
                    val curRefLv = NumbersUtil.convertType(Double::class.java,store_f.GetData(techMeasStr+":REF_LV"))
                    // If the current reference level is now below the new minimum, a linked
                    // SET_PARM raises it to the minimum. A level at or above the minimum is kept
                    // as it is.
                    if(curRefLv<newMin){
                        action_f.setLink(AppController_CSA.Act(E_ProtocolActionType.SET_PARM, techMeasStr+":REF_LV", newMin, false))
                    }
                }
                else{
                    // Return loss view: stored as ...:SCALE:RETURN_LOSS
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":SCALE:RETURN_LOSS", changedData, true)
                }
            }
            "REF_LV" -> {
                // The reference level goes through the shared range check. The per-view copy is
                // written only when that check sets the result to SUCCESS.
                changedData = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FLOAT)

                if (action_f.result == Action_F.ActionResult.SUCCESS) {
                    val curViewType = NumbersUtil.convertType(Int::class.java, store_f.GetData(techMeasStr+":VIEW_TYPE"))
                    if(curViewType!=null && curViewType == 1){
                        // VSWR view: stored as ...:REF_LV:VSWR
                        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":REF_LV:VSWR", changedData, true)
                    }
                    else{
                        // Return loss view: stored as ...:REF_LV:RETURN_LOSS
                        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":REF_LV:RETURN_LOSS", changedData, true)
                    }
                }
            }
            "INIT" -> {
            }
            "VIEW_TYPE" -> {
                changedData = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS
                // Each branch restores nine keys, the value, minimum and maximum of REF_LV, SCALE
                // and OFFSET, from the view's stored copies. Whatever the store returns is sent on
                // as it is, null included.
                val changedViewType = NumbersUtil.convertType(Int::class.java, changedData)

                // Restore the values and ranges stored for the selected view type
                if(changedViewType!=null && changedViewType == 1){
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":REF_LV", store_f.GetData(techMeasStr+":REF_LV:VSWR"), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":REF_LV:MIN", store_f.GetData(techMeasStr+":REF_LV:VSWR:MIN"), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":REF_LV:MAX", store_f.GetData(techMeasStr+":REF_LV:VSWR:MAX"), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":SCALE", store_f.GetData(techMeasStr+":SCALE:VSWR"), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":SCALE:MIN", store_f.GetData(techMeasStr+":SCALE:VSWR:MIN"), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":SCALE:MAX", store_f.GetData(techMeasStr+":SCALE:VSWR:MAX"), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":OFFSET", store_f.GetData(techMeasStr+":OFFSET:VSWR"), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":OFFSET:MIN", store_f.GetData(techMeasStr+":OFFSET:VSWR:MIN"), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":OFFSET:MAX", store_f.GetData(techMeasStr+":OFFSET:VSWR:MAX"), true)
                }
                else{
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":REF_LV", store_f.GetData(techMeasStr+":REF_LV:RETURN_LOSS"), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":REF_LV:MIN", store_f.GetData(techMeasStr+":REF_LV:RETURN_LOSS:MIN"), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":REF_LV:MAX", store_f.GetData(techMeasStr+":REF_LV:RETURN_LOSS:MAX"), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":SCALE", store_f.GetData(techMeasStr+":SCALE:RETURN_LOSS"), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":SCALE:MIN", store_f.GetData(techMeasStr+":SCALE:RETURN_LOSS:MIN"), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":SCALE:MAX", store_f.GetData(techMeasStr+":SCALE:RETURN_LOSS:MAX"), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":OFFSET", store_f.GetData(techMeasStr+":OFFSET:RETURN_LOSS"), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":OFFSET:MIN", store_f.GetData(techMeasStr+":OFFSET:RETURN_LOSS:MIN"), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,techMeasStr+":OFFSET:MAX", store_f.GetData(techMeasStr+":OFFSET:RETURN_LOSS:MAX"), true)
                }

                // Once the active values have been replaced, an UPDATE_VIEW for XCAN:AUTO_REF_LV
                // and the device message are linked to this action.
                action_f.setLink(AppController_CSA.Act(E_ProtocolActionType.UPDATE_VIEW, "XCAN:AUTO_REF_LV", true, false))
                setLinkSendSetVSWRParameter(action_f)
            }
            "RELOAD" -> {
                // RELOAD stops the action's own data from being stored and sends the stored CF
                // again. The !! throws if XCAN:CF is missing. Because changedData stays null,
                // RELOAD also falls through to the trace and marker handlers.
                action_f.setStoreData(false)
                action_f.result = Action_F.ActionResult.SUCCESS
                action_f.setLink(
                    AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                    "XCAN:CF", store_f.GetData<Any>("XCAN:CF")!!, false
                ))
            }
            "LIMIT:ALARM_STATE" -> {
                // The limit keys below only accept the data and mark success, with no follow-up
                // actions.
                changedData = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS
            }
            "LIMIT:VALUE" -> {
                changedData = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS
            }
            "LIMIT:RETURN_LOSS" -> {
                changedData = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS
            }
            "LIMIT:ALARM_LINE_STATE" -> {
                changedData = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS
            }
            "SWEEP_TIME" -> {
                // Sweep time is accepted the same way, with no follow-up actions.
                changedData = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS
            }
        }

        // Each fallback runs only while no earlier handler has returned a value, so a key handled
        // here never reaches the trace or marker handlers.
        if (changedData == null) {
            changedData = ParameterReducer_SP_F.updateTraceAction(processedStr, action_f, store_f, techType, measurementType)
        }
        if (changedData == null) {
            changedData = ParameterReducer_SP_F.updateMarkerAction(processedStr, action_f, store_f, techType, measurementType)
        }

        return changedData
    }

    /**
     * Attaches an XCAN_SEND_MSG action named CREATE_RAW_DATA with the fixed argument 65537.
     * DATA_POINT_IDX and VIEW_TYPE both call it after they have set their own state.
     */
    private fun setLinkSendSetVSWRParameter(action_f: Action_F) {
        action_f.setLink(
            AppController_CSA.Act(E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA", 65537, false)
        )
    }

}

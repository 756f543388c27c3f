/*
 * Handles parameter changes for the DTF measurement under the XCAN setup tech type by matching the
 * incoming key in one when block. Each branch picks the value to return and marks the action's
 * result. It then writes related store keys directly through ActInit, chains a follow-up action
 * onto the incoming one with setLink, or both. Several branches keep per-view copies of reference
 * level, scale and offset (VSWR versus return loss) in step with the active values. A key whose
 * branch leaves the result null goes to the shared trace reducer and then to the marker reducer.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.xcan

import com.example.libprotocolmsg.xcan.XcanAppDefine
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F
import com.alvivo.lib.util.NumbersUtil

/**
 * Holds no mutable state apart from the fixed tech type, so each update call works only from its
 * arguments and the store.
 */
class ParameterReducer_DTF_F : IReducer_F {
    /**
     * Passed to the trace and marker fallbacks at the end of update, and used to build the key
     * prefix for this measurement.
     */
    private val tech_type: TechType = TechType.XCAN_SETUP

    /**
     * Returns the value the caller should treat as the parameter's new value. Null means neither
     * this reducer nor either fallback handled the key. action_f carries the incoming data and
     * receives the result and any chained action, while store_f is only read here.
     */
    override fun update(processedStr: String, action_f: Action_F, store_f: Store_F): Any? {
        // Stays null for INIT, RELOAD and any unmatched key, which is what routes those keys to
        // the fallbacks below.
        var ret: Any? = null
        val meastype = MeasurementType.DTF
        val measStr: String = MeasurementType.GetMeasString(meastype)
        // Key prefix of the form "<tech string>:<measurement string>". Every per-measurement key
        // below is this prefix plus a suffix such as ":REF_LV", so it must match how the store
        // names those keys.
        val meas_tech: String = String.format("%s:%s", TechType.GetTechString(tech_type), measStr)

        // processedStr is matched literally against the key names below. A branch that leaves ret
        // null, such as INIT, lets the trace and marker reducers try the same key.
        when (processedStr) {
            "INIT" -> {
            }

            "DATA_POINT_IDX", "WINDOW_TYPE_IDX", "PROP_VELOCITY", "DISTANCE" -> {
                // These four keys accept the incoming value unchanged and only chain the shared
                // send action built by setLinkSendSetDTFParameter.
                ret = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS

                setLinkSendSetDTFParameter(action_f)
            }

            "RELOAD" -> {
                // RELOAD keeps nothing of its own data. It re-issues a set of XCAN:CF with the
                // centre frequency already in the store, so the chained action re-applies the
                // current CF.
                action_f.isStoreData = false
                action_f.result = Action_F.ActionResult.SUCCESS

                action_f.setLink(AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "XCAN:CF",
                    store_f.GetData("XCAN:CF") as Any,
                    false
                ))
            }

            "SWEEP_TIME" -> {
                // Sweep time is accepted as given, and no follow-up action is chained.
                ret = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS
            }

            "CABLE_TYPE" -> {
                // After a new cable type is accepted, a CABLE_TYPE_CALC action with value true is
                // chained. That branch recomputes propagation velocity and cable loss from the
                // cable table.
                ret = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS

                action_f.setLink(AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "XCAN:DTF:CABLE_TYPE_CALC",
                    true,
                    false
                ))
            }

            "CABLE_TYPE_CALC" -> {
                // The trigger value is returned but not stored (isStoreData is false). The real
                // work is writing other keys from the cable table.
                ret = action_f.data
                action_f.isStoreData = false
                action_f.result = Action_F.ActionResult.SUCCESS

                run {
                    // Reads the cable type index from the store rather than from this action, so
                    // it relies on CABLE_TYPE having been stored before this chained action runs.
                    var cableTypeIdx = NumbersUtil.convertType(
                        Int::class.java,
                        store_f.GetData(
                            "XCAN:DTF:CABLE_TYPE"
                        )
                    )
                    // Index 0 leaves velocity and loss untouched and chains no send. Any other
                    // index selects an entry of XcanAppDefine.cableTypeList.
                    if (cableTypeIdx == 0) {
                        //Do nothing
                    } else {
                        val cableTypeInfo: XcanAppDefine.CableTypeInfo =
                            XcanAppDefine.cableTypeList[cableTypeIdx]
                        // Centre frequency as a Long. It is compared directly with the first
                        // element of each loss pair, so both must use the same units.
                        var curFreq = NumbersUtil.convertType(
                            Long::class.java,
                            store_f.GetData("XCAN:CF")
                        )
                        // Use the loss of the last entry whose frequency does not exceed the center frequency
                        var result = if (cableTypeInfo.cableLossInfo.isEmpty()) 0f else
                            cableTypeInfo.cableLossInfo[0].second

                        // The loop stops at the first entry above curFreq, so the table must be in
                        // ascending frequency order. Example: entries (100, 1.0), (500, 2.5),
                        // (1000, 4.0) and curFreq 700 give result 1.0, then 2.5, then a break at
                        // 1000, ending at 2.5. A curFreq below the first entry keeps that entry's
                        // loss, and an empty list gives 0.
                        for (item in cableTypeInfo.cableLossInfo) {
                            if (item.first <= curFreq) {
                                result = item.second
                            } else break
                        }

                        // Writes the cable's propagation velocity into the DTF PROP_VELOCITY key
                        // through ActInit rather than through a chained setLink action.
                        AppController_CSA.ActInit(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:PROP_VELOCITY",
                                meas_tech
                            ),
                            cableTypeInfo.propVelocity,
                            true
                        )

                        // Writes the looked-up loss into the DTF CABLE_LOSS key the same way.
                        AppController_CSA.ActInit(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:CABLE_LOSS",
                                meas_tech
                            ),
                            result,
                            true
                        )

                        // A single send is chained, and only after both writes have been issued.
                        setLinkSendSetDTFParameter(action_f)
                    }
                }
            }

            "CABLE_LOSS" -> {
                // A hand-entered cable loss is accepted as given and chains the same send as the
                // cable table path.
                ret = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS

                setLinkSendSetDTFParameter(action_f)
            }

            "VIEW_TYPE" -> {
                // A VIEW_TYPE of 1 selects VSWR. Any other value, or one that cannot be converted
                // to Int, selects return loss.
                ret = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS

                val viewType = NumbersUtil.convertType(
                    Int::class.java,
                    ret
                )
                val isViewTypeVSWR: Boolean = if (viewType != null && viewType == 1) {
                    true
                } else {
                    false
                }

                // VSWR view: copies the nine saved VSWR keys (REF_LV, SCALE and OFFSET, each with
                // MIN and MAX) into the active keys, so the displayed limits switch with the view.
                // The REF_LV, SCALE and OFFSET branches below write active values back to these
                // per-view keys, which is what keeps the saved sets current.
                if (isViewTypeVSWR) {
                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:REF_LV",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:REF_LV:VSWR",
                                meas_tech
                            )
                        ),
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:REF_LV:MIN",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:REF_LV:VSWR:MIN",
                                meas_tech
                            )
                        ),
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:REF_LV:MAX",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:REF_LV:VSWR:MAX",
                                meas_tech
                            )
                        ),
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:SCALE",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:SCALE:VSWR",
                                meas_tech
                            )
                        ),
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:SCALE:MIN",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:SCALE:VSWR:MIN",
                                meas_tech
                            )
                        ),
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:SCALE:MAX",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:SCALE:VSWR:MAX",
                                meas_tech
                            )
                        ),
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:OFFSET",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:OFFSET:VSWR",
                                meas_tech
                            )
                        ),
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:OFFSET:MIN",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:OFFSET:VSWR:MIN",
                                meas_tech
                            )
                        ),
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:OFFSET:MAX",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:OFFSET:VSWR:MAX",
                                meas_tech
                            )
                        ),
                        true
                    )
                } else {
                    // Return-loss view: the same nine active keys are loaded from the RETURN_LOSS
                    // copies.
                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:REF_LV",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:REF_LV:RETURN_LOSS",
                                meas_tech
                            )
                        ),
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:REF_LV:MIN",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:REF_LV:RETURN_LOSS:MIN",
                                meas_tech
                            )
                        ),
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:REF_LV:MAX",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:REF_LV:RETURN_LOSS:MAX",
                                meas_tech
                            )
                        ),
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:SCALE",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:SCALE:RETURN_LOSS",
                                meas_tech
                            )
                        ),
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:SCALE:MIN",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:SCALE:RETURN_LOSS:MIN",
                                meas_tech
                            )
                        ),
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:SCALE:MAX",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:SCALE:RETURN_LOSS:MAX",
                                meas_tech
                            )
                        ),
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:OFFSET",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:OFFSET:RETURN_LOSS",
                                meas_tech
                            )
                        ),
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:OFFSET:MIN",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:OFFSET:RETURN_LOSS:MIN",
                                meas_tech
                            )
                        ),
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:OFFSET:MAX",
                            meas_tech
                        ),
                        store_f.GetData(
                            String.format(
                                "%s:OFFSET:RETURN_LOSS:MAX",
                                meas_tech
                            )
                        ),
                        true
                    )
                }

                // After the nine writes, an UPDATE_VIEW action on XCAN:AUTO_REF_LV is chained, and
                // setLinkSendSetDTFParameter is called after it.
                action_f.setLink(AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
                    "XCAN:AUTO_REF_LV",
                    true,
                    false
                ))

                setLinkSendSetDTFParameter(action_f)
            }

            "REF_LV" -> {
                // The range-checked change is delegated to CommonReducer_F with float range
                // messages. The mirror copy below is written only when that call leaves the result
                // SUCCESS, so a rejected entry never overwrites the saved per-view level.
                ret = CommonReducer_F.ChangeParameterWithRange.call(
                    action_f,
                    store_f,
                    E_UserMessageType.INPUT_RANGE_FLOAT
                )

                if (action_f.result == Action_F.ActionResult.SUCCESS) {
                    // The view type is read from the store, since this action carries the level,
                    // not the view.
                    val viewType = NumbersUtil.convertType(
                        Int::class.java,
                        store_f.GetData(
                            String.format(
                                "%s:VIEW_TYPE",
                                meas_tech
                            )
                        )
                    )
                    val isViewTypeVSWR: Boolean = if (viewType != null && viewType == 1) {
                        true
                    } else {
                        false
                    }

                    // Mirrors the accepted level into the copy for the current view, so a later
                    // VIEW_TYPE switch loads it back into REF_LV.
                    if (isViewTypeVSWR) {
                        AppController_CSA.ActInit(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:REF_LV:VSWR",
                                meas_tech
                            ),
                            ret,
                            true
                        )
                    } else {
                        AppController_CSA.ActInit(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:REF_LV:RETURN_LOSS",
                                meas_tech
                            ),
                            ret,
                            true
                        )
                    }
                }
            }

            "SPAN" -> {
                // SPAN accepts the new span and always chains a SET_PARM on XCAN:CF. The CF is
                // shifted when needed so the sweep edges stay inside XCAN:SF:MIN to XCAN:EF:MAX.
                ret = action_f.data

                action_f.result = Action_F.ActionResult.SUCCESS

                val newSpanFreq = NumbersUtil.convertType(
                    Long::class.java,
                    ret
                )
                val curCF = NumbersUtil.convertType(
                    Long::class.java,
                    store_f.GetData("XCAN:CF")
                )
                val minSF = NumbersUtil.convertType(
                    Long::class.java,
                    store_f.GetData("XCAN:SF:MIN")
                )
                val maxEF = NumbersUtil.convertType(
                    Long::class.java,
                    store_f.GetData("XCAN:EF:MAX")
                )

                // Shift the center frequency so the new span stays within the allowed range
                if ((curCF - newSpanFreq / 2) < minSF) {
                    // Example: CF 1000, new span 600, minimum start 800. 1000 - 300 = 700 is below
                    // 800, so CF becomes 800 + 300 = 1100 and the start edge lands exactly on the
                    // minimum. Integer division rounds half of an odd span down.
                    val newCF: Long = minSF + newSpanFreq / 2

                    action_f.setLink(AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "XCAN:CF",
                        newCF,
                        false
                    ))
                } else if (maxEF < (curCF + newSpanFreq / 2)) {
                    // The upper edge mirrors the lower one. With maximum end 2000, CF 1900 and
                    // span 400, 1900 + 200 exceeds 2000, so CF becomes 1800. The lower check runs
                    // first, so a span wider than the whole range is aligned to the start edge.
                    val newCF: Long = maxEF - newSpanFreq / 2

                    action_f.setLink(AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "XCAN:CF",
                        newCF,
                        false
                    ))
                } else {
                    // Even when no shift is needed, CF is set again to its current value, so a CF
                    // action is chained in every case.
                    action_f.setLink(AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "XCAN:CF",
                        curCF,
                        false
                    ))
                }

                // Reads the store under this action's own type key and copies it to
                // XCAN:DTF:SPAN:LAST. Whether that is the new or the previous span depends on when
                // the store applies this action's data.
                val lastSpanFreq = NumbersUtil.convertType(
                    Long::class.java,
                    store_f.GetData(action_f.type)
                )

                AppController_CSA.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "XCAN:DTF:SPAN:LAST",
                    lastSpanFreq,
                    true
                )
            }

            "SCALE" -> {
                // The scale is returned as given and mirrored into the per-view copy chosen by the
                // stored VIEW_TYPE.
                ret = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS

                val viewType = NumbersUtil.convertType(
                    Int::class.java,
                    store_f.GetData(
                        String.format(
                            "%s:VIEW_TYPE",
                            meas_tech
                        )
                    )
                )
                val isViewTypeVSWR: Boolean = if (viewType != null && viewType == 1) {
                    true
                } else {
                    false
                }

                if (isViewTypeVSWR) {
                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:SCALE:VSWR",
                            meas_tech
                        ),
                        ret,
                        true
                    )

// VSWR(SCALE) 값 설정 시 REF_LV 최소 값도 함께 설정
                    val newVswrScale = NumbersUtil.convertType(
                        Double::class.java,
                        ret
                    )

                    // In VSWR view the reference level minimum follows the scale: minimum = 1 +
                    // scale × 10, so a scale of 0.1 gives 2.0 and 0.5 gives 6.0. Both the active
                    // REF_LV:MIN and the saved REF_LV:VSWR:MIN are written, so a later view switch
                    // restores the same limit.
                    val newRefLvMin: Double = 1 + newVswrScale * 10

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:REF_LV:MIN",
                            meas_tech
                        ),
                        newRefLvMin,
                        true
                    )

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:REF_LV:VSWR:MIN",
                            meas_tech
                        ),
                        newRefLvMin,
                        true
                    )

// VSWR(SCALE) 값을 변경하는 시점에 REF_LV 값이 Min 값 보다 작으면 변경해 준다.
                    val curRefLv = NumbersUtil.convertType(
                        Double::class.java,
                        store_f.GetData("${meas_tech}:REF_LV")
                    )

                    // Raises REF_LV only when it now sits below the new minimum, through a chained
                    // SET_PARM rather than a direct write. Example: current 3.0 with new minimum
                    // 6.0 chains 6.0, while a current 8.0 is left alone.
                    if (newRefLvMin > curRefLv) {
                        action_f.setLink(AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:REF_LV",
                                meas_tech
                            ),
                            newRefLvMin,
                            false
                        ))
                    }
                } else {
                    // Return-loss scale has no coupled reference-level limit, so only its saved
                    // copy is updated.
                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:SCALE:RETURN_LOSS",
                            meas_tech
                        ),
                        ret,
                        true
                    )
                }
            }

            "OFFSET" -> {
                // The offset is accepted as given and mirrored into the saved copy for the current
                // view, like SCALE but without the reference-level coupling.
                ret = action_f.data
                action_f.result = Action_F.ActionResult.SUCCESS

                val viewType = NumbersUtil.convertType(
                    Int::class.java,
                    store_f.GetData(
                        String.format(
                            "%s:VIEW_TYPE",
                            meas_tech
                        )
                    )
                )

                val isViewTypeVSWR: Boolean = if (viewType != null && viewType == 1) {
                    true
                } else {
                    false
                }

                if (isViewTypeVSWR) {
                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:OFFSET:VSWR",
                            meas_tech
                        ),
                        ret,
                        true
                    )
                } else {
                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(
                            "%s:OFFSET:RETURN_LOSS",
                            meas_tech
                        ),
                        ret,
                        true
                    )
                }
            }
        }

        // Keys not handled above, or handled with a null value, go to the shared trace handler
        // with this tech and measurement type.
        if (ret == null) {
            ret = ParameterReducer_SP_F.updateTraceAction(processedStr, action_f, store_f, tech_type, meastype)
        }

        // The marker handler runs only when the trace handler also returned null. A null from both
        // is returned as is.
        return ret ?: ParameterReducer_SP_F.updateMarkerAction(processedStr, action_f, store_f, tech_type, meastype)
    }

    /**
     * Chains one XCAN_SEND_MSG action with key CREATE_RAW_DATA and the fixed value 65538. Each
     * branch above that needs this send calls it after issuing its other writes.
     */
    private fun setLinkSendSetDTFParameter(action_f: Action_F) {
        action_f.setLink(AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG,
            "CREATE_RAW_DATA",
            65538,
            false
        ))
    }
}

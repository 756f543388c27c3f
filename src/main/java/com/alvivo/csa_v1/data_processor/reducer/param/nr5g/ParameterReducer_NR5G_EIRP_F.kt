/*
 * Turns NR5G EIRP parameter actions into values for the action store and, on a save request,
 * writes the stored EIRP result table to a CSV file. update first hands measurement parameters to
 * the common reducer and drops names matched against STD_PROFILE. It then switches on the
 * remaining parameter name. Many branches mark the action successful and return its data,
 * range-limited parameters go through CommonReducer_F.ChangeParameterWithRange, and MEAS_MODE and
 * VIEW_TYPE link extra actions onto the incoming one so the two stay paired. RESULT:SAVE builds a
 * timestamped path from store data and either asks before overwriting or calls
 * eirpCreateResultFile, which writes a header and one line per result and reports the outcome
 * through a toast.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.nr5g

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.contents.nr5g.ResultEIRP
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F
import com.alvivo.lib.script_processor.core.E_ScriptProcessor
import com.alvivo.lib.util.NumbersUtil

import java.io.IOException
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date

import rx.functions.Action1

/**
 * Keeps the technology type given at construction; it is used only when measurement parameters are
 * forwarded to the common reducer.
 */
class ParameterReducer_NR5G_EIRP_F(tType: TechType) : IReducer_F {
    private var techType: TechType = tType

    /**
     * Returns the value for the processed parameter name, or null where there is none, and sets
     * the action result along the way in most branches.
     */
    override fun update(processedStr: String, action_f: Action_F, store_f: Store_F): Any? {
        // Measurement parameters are handled entirely by the common reducer with SP_CHENNEL_POWER
        // as the measurement type, so the names below are never reached for them.
        if (CommonReducer_F.IsMeasureParameter(processedStr)) {
            return CommonReducer_F.ChangeCommonParameter.call(
                processedStr,
                action_f,
                store_f,
                techType,
                MeasurementType.SP_CHENNEL_POWER
            )
        }
        // Names matched by MatchFirstSection against STD_PROFILE return null here without any
        // result being set on the action.
        if (CommonReducer_F.MatchFirstSection(processedStr, ":", "STD_PROFILE")) {
            return null
        }

        return when (processedStr) {
            "CABLE_LOSS", "ANTENNA_GAIN" -> {
                // CheckActionSuccessAndSendMessage is called after the change, so it runs on the
                // action as ChangeParameterWithRange left it.
                val changedValue = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f)
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f)

                changedValue
            }

            "MARKER:MEAS" -> {
                // Pass-through pattern: the action data is returned unchanged and the action is
                // marked successful; the marker, table, antenna, reference level, beam,
                // limit-state and INIT branches repeat it.
                val tableState = action_f.data
                action_f.setResult(Action_F.ActionResult.SUCCESS)

                tableState
            }

            "SEL_MARKER" -> {
                val selMarker = action_f.data
                action_f.setResult(Action_F.ActionResult.SUCCESS)

                selMarker
            }

            "MARKER:DIRECTION" -> {
                val markertype = action_f.data
                action_f.setResult(Action_F.ActionResult.SUCCESS)

                markertype
            }

            "RESULT:TABLE" -> {
                val resultTableColumnCount = action_f.data
                action_f.setResult(Action_F.ActionResult.SUCCESS)

                resultTableColumnCount
            }

            "TX_ANTENNA" -> {
                val txAntenna = action_f.data
                action_f.setResult(Action_F.ActionResult.SUCCESS)

                txAntenna
            }

            "RESULT:SAVE" -> {
                // The cast expects an ArrayList of ResultEIRP, with a new empty list passed as the
                // default; an empty list skips saving entirely, which also guarantees that
                // eirpCreateResultFile can read element 0.
                val resultDataList = store_f.GetData("NR5G:EIRP:RESULT:TABLE", ArrayList<ResultEIRP>()) as ArrayList<ResultEIRP>
                if (!resultDataList.isEmpty()) {
                    // One Date is captured and reused, so the file name and the Date line inside
                    // the file come from the same instant.
                    val currentTime: Date = Date(System.currentTimeMillis())
                    // File-name stamp: year, month and day, an underscore, then 24-hour hour,
                    // minute and second, with no separators that would be awkward in a path.
                    val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")

                    val timestamp = dateFormat.format(currentTime)
                    // A stored antenna mode becomes part of the name, giving
                    // EIRP_<mode>_<stamp>.csv under N_DATA_EIRP_PATH; a null value gives
                    // EIRP_<stamp>.csv.
                    val antennaMode = store_f.GetData("NR5G:EIRP:TX_ANTENNA", "") as String?

                    val filePath = if (antennaMode != null) {
                        FeatureCSA.N_DATA_EIRP_PATH + "/EIRP_" + antennaMode + "_" + timestamp + ".csv"
                    } else {
                        FeatureCSA.N_DATA_EIRP_PATH + "/EIRP_" + timestamp + ".csv"
                    }

                    // For an existing file, the alert's callback list holds one action that
                    // removes the old file and rewrites it, followed by a null entry; otherwise
                    // the file is written straight away.
                    if (E_ScriptProcessor.ChckFilePath(filePath)) {
                        // File already exists: ask whether to overwrite it
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                            Lists.newArrayList(
                                AppController_CSA.GetContext().resources
                                    .getString(R.string.alter_title_sys_duplicate_file_check),
                                AppController_CSA.GetContext().resources
                                    .getString(R.string.duplicate_file_check),
                                arrayOf(
                                    AppController_CSA.GetContext().resources
                                        .getString(R.string.overwrite_file),
                                    AppController_CSA.GetContext().resources
                                        .getString(com.alvivo.lib.R.string.exit)
                                ),
                                Lists.newArrayList<Action1<*>?>(
                                    Action1 { e: Any? ->
                                        E_ScriptProcessor.removeFile(filePath)
                                        // Runs only when the alert callback fires, using the list,
                                        // path and time captured when the save was requested.
                                        eirpCreateResultFile(currentTime, filePath, resultDataList)
                                    }, null
                                )
                            ),
                            true
                        )
                    } else {
                        eirpCreateResultFile(currentTime, filePath, resultDataList)
                    }
                }

                // Saving returns null whether the write happened now, waits on the alert, or was
                // skipped for an empty list; this branch never sets the action result.
                null
            }

            "DISTANCE" -> {
                val distance = action_f.data
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                // Unlike the other pass-throughs, DISTANCE also sends the success message after
                // marking the action successful.
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f)

                distance
            }


            "REF_LV" -> {
                val refLVValue = action_f.data
                action_f.setResult(Action_F.ActionResult.SUCCESS)

                refLVValue
            }

            "SEL_BEAM_INDEX" -> {
                val selectedBeamIdx = action_f.data

                action_f.setResult(Action_F.ActionResult.SUCCESS)

                selectedBeamIdx
            }

            "SEL_BEAM_RESULT" -> {
                val selectedBeamResultIdx = action_f.data

                action_f.setResult(Action_F.ActionResult.SUCCESS)

                selectedBeamResultIdx
            }

            "MEAS_MODE" -> {
                // convertType may yield null for data it cannot turn into an Int; a null mode
                // links nothing below, but the action is still marked successful.
                val measMode: Int? = NumbersUtil.convertType(
                    Int::class.javaPrimitiveType,
                    action_f.data
                )
                // A null stored view type compares unequal to both 0 and 3, so it also triggers
                // the links below.
                val viewType: Int? = NumbersUtil.convertType(
                    Int::class.javaPrimitiveType,
                    store_f.GetData("NR5G:EIRP:VIEW_TYPE")
                )
                // Keep the view type consistent with the measurement mode
                if (measMode != null && measMode == 0) {
                    if (viewType != 0) {
                        // Mode 0 pairs with view type 0 and mode 1 with view type 3, and any other
                        // mode leaves the view type alone; when a change is needed, a SET_PARM for
                        // VIEW_TYPE and then a MENU:RELOAD are linked to this action, in that
                        // order.
                        action_f.setLink(
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                "NR5G:EIRP:VIEW_TYPE",
                                0, false
                            )
                        )
                        action_f.setLink(
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "MENU:RELOAD", null, false
                            )
                        )
                    }

                } else if (measMode != null && measMode == 1) {
                    if (viewType != 3) {
                        action_f.setLink(
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                "NR5G:EIRP:VIEW_TYPE",
                                3, false
                            )
                        )
                        action_f.setLink(
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "MENU:RELOAD", null, false
                            )
                        )
                    }
                }

                // Success is set whether or not links were added, and the branch returns null.
                action_f.setResult(Action_F.ActionResult.SUCCESS)

                null
            }

            "VIEW_TYPE" -> {
                // Mirror of MEAS_MODE: view type 0 forces mode 0 and view type 3 forces mode 1,
                // and any other view type changes nothing.
                val viewType: Int? = NumbersUtil.convertType(
                    Int::class.javaPrimitiveType,
                    action_f.data
                )
                val measMode: Int? = NumbersUtil.convertType(
                    Int::class.javaPrimitiveType,
                    store_f.GetData("NR5G:EIRP:MEAS_MODE")
                )
                // Keep the measurement mode consistent with the view type
                if (viewType != null && viewType == 0) {
                    // The links are added only when the stored mode differs, which includes a null
                    // stored mode; SET_PARM on MEAS_MODE comes first, then MENU:RELOAD.
                    if (measMode != 0) {
                        action_f.setLink(
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                "NR5G:EIRP:MEAS_MODE",
                                0, false
                            )
                        )
                        action_f.setLink(
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "MENU:RELOAD", null, false
                            )
                        )
                    }

                } else if (viewType != null && viewType == 3) {
                    if (measMode != 1) {
                        action_f.setLink(
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                "NR5G:EIRP:MEAS_MODE",
                                1, false
                            )
                        )
                        action_f.setLink(
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "MENU:RELOAD", null, false
                            )
                        )
                    }
                }

                action_f.setResult(Action_F.ActionResult.SUCCESS)

                null
            }

            "MEAS:COUNT" -> {
                // MEAS:COUNT uses range handling with no explicit bounds and, unlike CABLE_LOSS,
                // sends no success message.
                CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f)
            }

            "LIMIT:HIGH:EIRP" -> {
                // The minimum comes from the stored low EIRP limit and the maximum from HIGH:MAX.
                // For example, with LOW:EIRP at 10 and HIGH:MAX at 50, 10 and 50 are the bounds
                // passed on.
                val maxValue = NumbersUtil.convertType(
                    Float::class.javaPrimitiveType,
                    store_f.GetData("NR5G:EIRP:LIMIT:HIGH:MAX")
                )
                val minValue = NumbersUtil.convertType(
                    Float::class.javaPrimitiveType,
                    store_f.GetData("NR5G:EIRP:LIMIT:LOW:EIRP")
                )
                return CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, minValue, maxValue)
            }

            "LIMIT:LOW:EIRP" -> {
                // The minimum comes from LOW:MIN and the maximum from the current high EIRP limit,
                // so each limit branch uses the other limit as its inner bound; a null from
                // convertType is passed on as the bound.
                val minValue = NumbersUtil.convertType(
                    Float::class.javaPrimitiveType,
                    store_f.GetData("NR5G:EIRP:LIMIT:LOW:MIN")
                )
                val maxValue = NumbersUtil.convertType(
                    Float::class.javaPrimitiveType,
                    store_f.GetData("NR5G:EIRP:LIMIT:HIGH:EIRP")
                )
                return CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, minValue, maxValue)
            }

            "LIMIT:HIGH:TRP" -> {
                // TRP limits follow the same pairing as the EIRP ones, sharing HIGH:MAX and
                // LOW:MIN as outer bounds but using the TRP limits as inner bounds.
                val maxValue = NumbersUtil.convertType(
                    Float::class.javaPrimitiveType,
                    store_f.GetData("NR5G:EIRP:LIMIT:HIGH:MAX")
                )
                val minValue = NumbersUtil.convertType(
                    Float::class.javaPrimitiveType,
                    store_f.GetData("NR5G:EIRP:LIMIT:LOW:TRP")
                )
                return CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, minValue, maxValue)
            }

            "LIMIT:LOW:TRP" -> {
                val minValue = NumbersUtil.convertType(
                    Float::class.javaPrimitiveType,
                    store_f.GetData("NR5G:EIRP:LIMIT:LOW:MIN")
                )
                val maxValue = NumbersUtil.convertType(
                    Float::class.javaPrimitiveType,
                    store_f.GetData("NR5G:EIRP:LIMIT:HIGH:TRP")
                )
                return CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, minValue, maxValue)
            }

            "LIMIT:STATE" -> {
                val limitState = action_f.data
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                return limitState
            }

            "INIT" -> {
                val init = action_f.data
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                return init
            }

            else -> {
                // Any name not listed fails the action and returns null.
                action_f.setResult(Action_F.ActionResult.FAILED)
                null
            }
        }
    }

    /**
     * Writes the header block first, then one line per result, each through its own
     * RandomAccessFileWrite call on the same path with the argument 100L * 1024 * 1024
     * (104,857,600); the caller ensures the list is non-empty.
     */
    private fun eirpCreateResultFile(
        currentTime: Date,
        filePath: String,
        resultDataList: ArrayList<ResultEIRP>
    ) {
        println("[EIRP] eirpCreateResultFile")
        // Captured and set inside the write lambdas: an IOException in the header or in any row
        // sets it, and the remaining rows are still attempted.
        var writeFailed = false
        try {
            // This stamp puts a comma between date and time, so the Date line splits into two CSV
            // cells after the label.
            val dateFormat = SimpleDateFormat("yyyy/MM/dd,HH:mm:ss")
            val timestamp = dateFormat.format(currentTime)

            AndroidUtils.RandomAccessFileWrite(filePath, 100L * 1024 * 1024) { write: RandomAccessFile ->
                try {
                    // Only the first result's measMode labels the file: 0 gives Quick, 1 gives
                    // Pattern, and anything else leaves that cell blank.
                    val measMode = resultDataList[0].measMode
                    val string = when (measMode) {
                        0 -> "Quick"
                        1 -> "Pattern"
                        else -> ""
                    }

                    // Layout: Meas Mode and Date rows, a blank line, then the column titles; the
                    // leading comma leaves the first column for each row's index value.
                    val contents1 = String.format(
                        "Meas Mode:,%s\n" +
                                "Date:,%s\n" +
                                "\n" +
                                ",PCI,Beam,Freq(GHz),BW(MHz),X(m),Y(m),Z(m),R(m),Path Loss(dB),EIRP(dBm),\n",
                        string,
                        timestamp
                    )
                    val contentsArray1 = contents1.toByteArray(Charsets.UTF_8)
                    write.write(contentsArray1)

                } catch (e: IOException) {
                    writeFailed = true
                    e.printStackTrace()
                }
            }

            for (resultData in resultDataList) {
                AndroidUtils.RandomAccessFileWrite(
                    filePath,
                    100L * 1024 * 1024
                ) { write: RandomAccessFile ->
                    try {
                        // Eleven fields in header order; bw is formatted with %d, so it must be an
                        // integral value or String.format throws IllegalFormatConversionException,
                        // which the IOException catch does not handle.
                        val contents = String.format(
                            "%s,%s,%s,%s,%d,%s,%s,%s,%s,%s,%s\n",
                            resultData.getIndexString(),
                            resultData.getPciString(),
                            resultData.getBeamString(),
                            resultData.getFreqString(),
                            resultData.bw,
                            resultData.getXString(),
                            resultData.getYString(),
                            resultData.getZString(),
                            resultData.getRString(),
                            resultData.getPathLossString(),
                            resultData.getValueString()
                        )

                        val contentsArray = contents.toByteArray(Charsets.UTF_8)
                        write.write(contentsArray)
                    } catch (e: IOException) {
                        writeFailed = true
                        e.printStackTrace()
                    }
                }
            }

            // Each write catches its own IOException and records it, so the toast reports whether
            // every write succeeded.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                if (writeFailed) "Save Failed" else "Save Complete",
                true
            )
        } catch (e: IOException) {
            // Reached only for an IOException that escapes the write calls themselves; the failure
            // toast is sent without consulting writeFailed.
            e.printStackTrace()
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Save Failed", true)
        }
    }
}

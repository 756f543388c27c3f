/*
 * Runs the Auto SA test flow as a reducer that handles one sub-command per call. The flow covers
 * starting and resetting a run, moving through a (network, direction) grid of test cells, loading
 * band presets or isolation settings, capturing the screen and building a PDF report. Each branch
 * sets the action's result, may chain a follow-up action with setLink, and posts further actions
 * through AppController_CSA. Shared state lives in the data store under AUTO_SA:* keys such as
 * MATRIX, REPEATER:INFO, CURRENT_TECH and RESULT. The navigation branches (STATE, SKIP, NEXT,
 * PREV) read the stored matrix and write a new one back. Direction 3 is reached only through the
 * isolation popup after direction 2 is finished.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.auto_sa

import android.graphics.Bitmap
import android.util.Log
import android.util.Pair
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.CaptureScreenUtil
import com.alvivo.csa_v1.ini.BandPresetManager
import com.alvivo.csa_v1.pdfcontroller.PDFController
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.TechType
import com.alvivo.lib.contents.auto_sa.LocationInfo
import com.alvivo.lib.contents.auto_sa.RepeaterInfo
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F
import com.alvivo.lib.util.NumbersUtil
import io.reactivex.functions.Consumer
import java.io.FileNotFoundException
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask
import rx.functions.Action1

/**
 * Stateless reducer: every value it needs comes from the action, the store passed in, or the store
 * reached through AppController_CSA, so one instance can serve every call.
 */
class ParameterReducer_AUTO_SA_F : IReducer_F {
    /**
     * Dispatches on processedStr and usually returns the action's data, or a computed matrix for
     * NEXT and PREV. It returns null where the branch ends early, hands work to a popup, or only
     * triggers side effects. A key that is not listed sets FAILED and returns null.
     */
    override fun update(processedStr: String, action_f: Action_F, store_f: Store_F): Any? {
        when (processedStr) {
            "INIT" -> {
                val obj = action_f.getData()
                // Clears location and repeater info on every INIT, so STATE, SKIP, NEXT and PREV
                // need fresh REPEATER:INFO before they can cast it again.
                store_f.DestroyData("AUTO_SA:LOCATION:INFO")
                store_f.DestroyData("AUTO_SA:REPEATER:INFO")
                // A missing STATE counts as -1, so a store that never held a state sends no reset.
                val state = NumbersUtil.convertType(
                    Int::class.java,
                    store_f.GetData("AUTO_SA:STATE", -1)
                )
                // Chains a reset of STATE to -1 only when the stored state differs, which avoids
                // posting a redundant SET_PARM.
                if (state != -1) {
                    action_f.setLink(AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "AUTO_SA:STATE", -1, false))
                }
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                return obj
            }
            "MATRIX" -> {
                val obj = action_f.getData()
                action_f.setResult(Action_F.ActionResult.SUCCESS)

                // Each time the matrix is set, the linked action clears the pause flag, so moving
                // to a new cell resumes the run.
                action_f.setLink(
                    AppController_CSA.ActInit(
                        E_ProtocolActionType.UI_ACTION,
                        "AUTO_SA:IS_PAUSE",
                        false,
                        false
                    )
                )

                return obj
            }
            "STATE" -> {
                val obj = action_f.getData()
                action_f.setResult(Action_F.ActionResult.SUCCESS)

                // Data that does not convert to an Int fails this cast, so STATE expects a numeric
                // value.
                val state = NumbersUtil.convertType(Int::class.java, obj) as Int
                // State 1 starts or resumes the test by finding the first valid cell. Every other
                // value resets the run, and how much stored data is cleared depends on the value.
                if (state == 1) {
                    // In the matrix, first is the network index inside a direction and second is
                    // the direction index. The search starts at the top-left cell.
                    var matrix = Pair(0, 0)
                    val repeaterInfo = store_f.GetData("AUTO_SA:REPEATER:INFO") as RepeaterInfo
                    var networkSize = repeaterInfo.getNetworkCount(matrix.second)
                    // Directions 0 to 3 are walked in order. Direction 3 holds the isolation cells
                    // and is entered only through showIsolationPopup.
                    val directionSize = 4

                    var tempMatrix = Pair(0, 0)
                    // Unlike SKIP and NEXT, the starting cell itself is tested first. If (0,0) is
                    // valid the loop never runs and tempMatrix stays (0,0).
                    var isCheckInvalid = repeaterInfo.isCheckInvalidInfo(matrix.first, matrix.second)
                    while (isCheckInvalid) {
                        networkSize = repeaterInfo.getNetworkCount(matrix.second)
                        // The last network of the last direction has no successor, so the target
                        // becomes (-1,-1), meaning no cell.
                        if (matrix.first == networkSize - 1 && matrix.second == directionSize - 1) {
                            tempMatrix = Pair(-1, -1)
                        } else if (matrix.first == networkSize - 1) {
                            // At the end of direction 2 the walk stops and the popup decides
                            // whether the isolation direction 3 runs. Returning null here leaves
                            // MATRIX unset.
                            if (matrix.second == 2) {
                                showIsolationPopup(repeaterInfo, matrix, false)
                                return null
                            }
                            tempMatrix = Pair(0, matrix.second + 1)
                        } else {
                            // Example: from (1,0) with three networks in direction 0 the next cell
                            // is (2,0), and from (2,0) it is (0,1).
                            tempMatrix = Pair(matrix.first + 1, matrix.second)
                        }
                        // 중간에 비어 있는 경우 next 로 설정
                        isCheckInvalid = repeaterInfo.isCheckInvalidInfo(
                            tempMatrix.first,
                            tempMatrix.second
                        )
                        // Only an invalid candidate becomes the new base, so the loop stops at the
                        // first valid candidate. Example: (0,0) and (1,0) invalid, (2,0) valid
                        // gives tempMatrix (2,0).
                        if (isCheckInvalid) {
                            matrix = Pair(tempMatrix.first, tempMatrix.second)
                        }
                    }

                    // Stores the first valid cell as the current position, which the BAND_PRESET
                    // and navigation branches read back.
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "AUTO_SA:MATRIX", tempMatrix, true)

                    action_f.setLink(
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false)
                    )

                    // Updates the menu title to the in-progress message while the test runs.
                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "MENU:TITLE_UPDATE",
                        Lists.newArrayList(*arrayOf(AppController_CSA.mActivity.getString(R.string.msg_auto_sa_test_processing), true)),
                        true
                    )
                } else {
                    // Falls back to NR5G_SETUP when no tech has been chosen yet, so the parameter
                    // key prefix can always be built.
                    val currentTech = store_f.GetData(
                        "AUTO_SA:CURRENT_TECH",
                        TechType.NR5G_SETUP
                    ) as TechType
                    val tech = TechType.GetTechString(currentTech)

                    // Marker type 3 with continuous peak off undoes the type 0 / peak 1 settings
                    // that setIsolationParam applies to the same tech.
                    AppController_CSA.Act(
                        E_ProtocolActionType.SET_PARM,
                        "$tech:CP:MARKER:TYPE[0]",
                        3,
                        true
                    )
                    AppController_CSA.Act(
                        E_ProtocolActionType.SET_PARM,
                        "$tech:CP:PEAK:CONTINUS",
                        0,
                        true
                    )

                    // -1 is a full reset that also drops location and repeater info. 0 keeps them
                    // and clears only the results. Any other value clears nothing here but still
                    // runs the reset steps below.
                    when (state) {
                        -1 -> {
                            store_f.DestroyData("AUTO_SA:LOCATION:INFO")
                            store_f.DestroyData("AUTO_SA:REPEATER:INFO")
                            store_f.DestroyData("AUTO_SA:RESULT")
                        }
                        0 -> {
                            store_f.DestroyData("AUTO_SA:RESULT")
                        }
                    }

                    // Restarts measuring, which setIsolationParam may have switched off.
                    AppController_CSA.SetAppStateFlag(
                        IAppController.E_AppStateFlagIdx.MEAS_RUN,
                        1
                    )
                    AppController_CSA.SetAppStateFlag(
                        IAppController.E_AppStateFlagIdx.MEAS_CONTINUS,
                        1
                    )

                    // Leaves the run unpaused, with no current cell (-1,-1) and an empty result
                    // list for the new pass.
                    AppController_CSA.ActInit(
                        E_ProtocolActionType.SET_PARM,
                        "AUTO_SA:IS_PAUSE",
                        false,
                        true
                    )

                    AppController_CSA.ActInit(
                        E_ProtocolActionType.SET_PARM,
                        "AUTO_SA:MATRIX",
                        Pair(-1, -1),
                        true
                    )

                    AppController_CSA.ActInit(
                        E_ProtocolActionType.SET_PARM,
                        "AUTO_SA:RESULT",
                        ArrayList<Any>(),
                        true
                    )

                    // The menu reload is chained to this action, while the title update below is
                    // posted directly.
                    action_f.setLink(
                        AppController_CSA.Act(
                            E_ProtocolActionType.UI_ACTION,
                            "MENU:RELOAD",
                            null,
                            false
                        )
                    )

                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "MENU:TITLE_UPDATE",
                        Lists.newArrayList(*arrayOf(AppController_CSA.mActivity.getString(R.string.msg_auto_sa_test_start), true)),
                        true
                    )
                }

                return obj
            }
            "RESULT",
            "END_TIME",
            "IS_NEXT",
            "IS_PREV",
            "START_TIME",
            "IS_MENU_ENABLE",
            "LOCATION:INFO",
            "REPEATER:INFO",
            "IS_PAUSE",
            "REPORT:NAME",
            "IS_COMPLETED" -> {
                // These keys need no processing. The action's data is accepted as the new value
                // and returned.
                val obj = action_f.getData()
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                return obj
            }
            "CABLE_LOSS" -> {
                // Handled as a pass-through like the group above, with no extra work.
                val obj = action_f.getData()

                action_f.setResult(Action_F.ActionResult.SUCCESS)
                return obj
            }
            "CURRENT_TECH" -> {
                val obj = action_f.getData()

                // Only a TechType also updates the tech used by TechType for Auto SA. Other data
                // is still returned and stored without that side effect.
                if (obj is TechType) {
                    TechType.setTechTypeAutoSA(obj)
                }

                action_f.setResult(Action_F.ActionResult.SUCCESS)
                return obj
            }
            "BAND_PRESET" -> {
                val obj = action_f.getData()
                action_f.setResult(Action_F.ActionResult.SUCCESS)

                // The data must be the network name as a String. Null or any other type fails this
                // cast.
                val currentNetwork = obj as String
                // Requires a stored MATRIX, since a missing value fails the cast.
                val matrix = store_f.GetData("AUTO_SA:MATRIX") as Pair<Int, Int>
                // Direction 2 uses band 1 of the preset and the others use band 0. Example: matrix
                // (0,2) gives band 1 and (1,0) gives band 0.
                val band = if (matrix.second == 2) {
                    1
                } else {
                    0
                }

                // If the ini file cannot be loaded the branch returns null with the result already
                // SUCCESS and no tech or preset applied.
                val iniAutoSa =
                    BandPresetManager.loadIniFile() ?: return null

                // Each known network first stores its tech, because setIsolationParam and the 5GNR
                // completion read CURRENT_TECH from the store to build key prefixes. An unknown
                // name applies nothing but is still returned.
                when (currentNetwork) {
                    "5GNR" -> {
                        // 5G
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            "AUTO_SA:CURRENT_TECH",
                            TechType.NR5G_SETUP,
                            true
                        )

                        // Reads the tech when it runs, not when it is created, so it picks up the
                        // CURRENT_TECH set just above.
                        val completeAction = Action1<Void> {
                            val techStr = TechType.GetTechString(
                                store_f.GetData(
                                    "AUTO_SA:CURRENT_TECH"
                                ) as TechType
                            )
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "$techStr:CP:TRACE_MODE[0]",
                                2,
                                true
                            )
                        }

                        // Direction 3 is the isolation direction: a fixed centre frequency and
                        // narrow settings replace the band preset. The trace mode is applied after
                        // setup in either path.
                        if (matrix.second == 3) {
                            setIsolationParam(action_f, 3_600_000_000L, completeAction)
                        } else {
                            BandPresetManager.loadModeParameter(
                                iniAutoSa,
                                "5GNR_SKT_100",
                                band,
                                completeAction
                            )
                        }
                    }
                    "WCDMA" -> {

                        // WCDMA
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            "AUTO_SA:CURRENT_TECH",
                            TechType.WCDMA_SETUP,
                            true
                        )
                        // WCDMA has no direction 3 branch, so it always loads its preset and sets
                        // no trace mode afterwards.
                        BandPresetManager.loadModeParameter(
                            iniAutoSa,
                            "WCDMA_SKT",
                            band
                        )
                    }
                    "LTE1.8G" -> {
                        // LTE1800
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            "AUTO_SA:CURRENT_TECH",
                            TechType.LTE_SETUP,
                            true
                        )

                        // The LTE networks share LTE_SETUP and differ only in the isolation centre
                        // frequency and the preset name.
                        if (matrix.second == 3) {
                            setIsolationParam(action_f, 1_725_000_000L)
                        } else {
                            BandPresetManager.loadModeParameter(
                                iniAutoSa,
                                "LTE1800_SKT_20",
                                band
                            )
                        }
                    }
                    "LTE2.1G" -> {
                        // LTE2100
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            "AUTO_SA:CURRENT_TECH",
                            TechType.LTE_SETUP,
                            true
                        )

                        if (matrix.second == 3) {
                            setIsolationParam(action_f, 1_950_000_000L)
                        } else {
                            BandPresetManager.loadModeParameter(
                                iniAutoSa,
                                "LTE2100_SKT_15",
                                band
                            )
                        }
                    }
                    "LTE800M" -> {
                        // LTE800
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            "AUTO_SA:CURRENT_TECH",
                            TechType.LTE_SETUP,
                            true
                        )

                        if (matrix.second == 3) {
                            setIsolationParam(action_f, 835_000_000L)
                        } else {
                            BandPresetManager.loadModeParameter(
                                iniAutoSa,
                                "LTE800_SKT_10",
                                band
                            )
                        }
                    }
                    "LTE2.6G(A1)" -> {
                        // LTE2600
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            "AUTO_SA:CURRENT_TECH",
                            TechType.LTE_SETUP,
                            true
                        )

                        if (matrix.second == 3) {
                            setIsolationParam(action_f, 2_545_000_000L)
                        } else {
                            BandPresetManager.loadModeParameter(
                                iniAutoSa,
                                "LTE2600_SKT_10",
                                band
                            )
                        }
                    }
                    "LTE2.6G(A2)" -> {
                        // LTE2600
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            "AUTO_SA:CURRENT_TECH",
                            TechType.LTE_SETUP,
                            true
                        )

                        if (matrix.second == 3) {
                            setIsolationParam(action_f, 2_510_000_000L)
                        } else {
                            BandPresetManager.loadModeParameter(
                                iniAutoSa,
                                "LTE2600_SKT_20",
                                band
                            )
                        }
                    }
                }

                return obj
            }
            "SKIP" -> {
                // SKIP moves forward from the stored cell. It does not set IS_NEXT, and the new
                // matrix is written only through the chained action.
                var matrix = store_f.GetData("AUTO_SA:MATRIX") as Pair<Int, Int>
                val repeaterInfo = store_f.GetData("AUTO_SA:REPEATER:INFO") as RepeaterInfo
                var networkSize = repeaterInfo.getNetworkCount(matrix.second)
                val directionSize = 4

                var tempMatrix = Pair(0, 0)
                var isCheckInvalid = false
                // The do-while always steps at least once, so the current cell is never chosen
                // again even if it is valid.
                do {
                    networkSize = repeaterInfo.getNetworkCount(matrix.second)
                    // Passing the final cell finishes the run: IS_COMPLETED is set and the end
                    // time is recorded before the matrix becomes (-1,-1).
                    if (matrix.first == networkSize - 1 && matrix.second == directionSize - 1) {
                        tempMatrix = Pair(-1, -1)
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            "AUTO_SA:IS_COMPLETED",
                            true,
                            true
                        )
                        AppController_CSA.ActInit(
                            E_ProtocolActionType.SET_PARM,
                            "AUTO_SA:END_TIME",
                            System.currentTimeMillis(),
                            true
                        )
                    } else if (matrix.first == networkSize - 1) {
                        // Same popup hand-off as STATE. The popup, not this branch, sets the next
                        // matrix.
                        if (matrix.second == 2) {
                            showIsolationPopup(repeaterInfo, matrix, false)
                            return null
                        }
                        tempMatrix = Pair(0, matrix.second + 1)
                    } else {
                        tempMatrix = Pair(matrix.first + 1, matrix.second)
                    }
                    // 중간에 비어 있는 경우 next 로 설정
                    isCheckInvalid = repeaterInfo.isCheckInvalidInfo(
                        tempMatrix.first,
                        tempMatrix.second
                    )
                    if (isCheckInvalid) {
                        matrix = Pair(tempMatrix.first, tempMatrix.second)
                    }
                } while (isCheckInvalid)
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                // Chains the write of the new matrix, which also triggers the MATRIX branch and
                // clears the pause flag.
                action_f.setLink(
                    AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "AUTO_SA:MATRIX", tempMatrix, false)
                )
                return null
            }
            "NEXT" -> {
                // NEXT walks forward like SKIP but returns the new cell as the stored value and
                // flags IS_NEXT.
                var matrix = store_f.GetData("AUTO_SA:MATRIX") as Pair<Int, Int>
                val repeaterInfo = store_f.GetData("AUTO_SA:REPEATER:INFO") as RepeaterInfo
                var networkSize = repeaterInfo.getNetworkCount(matrix.second)
                val directionSize = 4

                var tempMatrix = Pair(0, 0)
                var isCheckInvalid = false
                do {
                    networkSize = repeaterInfo.getNetworkCount(matrix.second)
                    if (matrix.first == networkSize - 1 && matrix.second == directionSize - 1) {
                        tempMatrix = Pair(-1, -1)
                        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "AUTO_SA:IS_COMPLETED", true, true)
                        AppController_CSA.ActInit(
                            E_ProtocolActionType.SET_PARM,
                            "AUTO_SA:END_TIME",
                            System.currentTimeMillis(),
                            true
                        )
                    } else if (matrix.first == networkSize - 1) {
                        // Same test as second == 2, but the popup is told the request came from
                        // NEXT, so its answer is routed through an AUTO_SA:NEXT view update.
                        if (matrix.second + 1 == 3) {
                            showIsolationPopup(repeaterInfo, matrix, true)
                            return null
                        }
                        tempMatrix = Pair(0, matrix.second + 1)
                    } else {
                        tempMatrix = Pair(matrix.first + 1, matrix.second)
                    }
                    // 중간에 비어 있는 경우 next 로 설정
                    isCheckInvalid = repeaterInfo.isCheckInvalidInfo(
                        tempMatrix.first,
                        tempMatrix.second
                    )
                    if (isCheckInvalid) {
                        matrix = Pair(tempMatrix.first, tempMatrix.second)
                    }
                } while (isCheckInvalid)

                action_f.setResult(Action_F.ActionResult.SUCCESS)
                // Sets the data to the computed cell so the value handled downstream is the new
                // position, not the request's data.
                action_f.setData(tempMatrix)

                // Raises IS_NEXT only after the move is computed. The popup path returns earlier
                // and manages IS_NEXT itself.
                AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "AUTO_SA:IS_NEXT", true, true)
                return tempMatrix
            }
            "PREV" -> {
                // The stored position is kept intact so it can be restored if no earlier valid
                // cell exists.
                val tempData = store_f.GetData("AUTO_SA:MATRIX") as Pair<Int, Int>
                var matrix = Pair(tempData.first, tempData.second)
                val repeaterInfo = store_f.GetData("AUTO_SA:REPEATER:INFO") as RepeaterInfo
                val networkSize = repeaterInfo.getNetworkCount(matrix.second)

                var resultMatrix: Pair<Int, Int>
                do {
                    // Steps back one network, or from the first network to the last network of the
                    // previous direction. At (0,0) the candidate stays (0,0). Example: (0,1) with
                    // three networks in direction 0 gives (2,0).
                    val tempMatrix = if (matrix.first != 0) {
                        Pair(matrix.first - 1, matrix.second)
                    } else if (matrix.second != 0) {
                        Pair(repeaterInfo.getNetworkCount(matrix.second - 1) - 1, matrix.second - 1)
                    } else {
                        Pair(0, 0)
                    }
                    val isCheckInvalid = repeaterInfo.isCheckInvalidInfo(tempMatrix.first, tempMatrix.second)
                    // 처음 위치까지 모두 비어 있으면 이전 위치를 유지한다.
                    if (isCheckInvalid && tempMatrix.first == 0 && tempMatrix.second == 0) {
                        resultMatrix = Pair(tempData.first, tempData.second)
                        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "AUTO_SA:IS_MENU_ENABLE", true, true)
                        break
                    }
                    // An invalid candidate becomes the base for the next step back, and a valid
                    // one ends the loop as the result.
                    if (isCheckInvalid) {
                        matrix = Pair(tempMatrix.first, tempMatrix.second)
                    }
                    resultMatrix = tempMatrix
                } while (isCheckInvalid)

                // prev 요청 시 정상적이면, next와 다를게 없으니까 그냥 현재 상태에서 matrix 값만 갱신한다.
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                // As in NEXT, the computed cell replaces the action's data.
                action_f.setData(resultMatrix)

                AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "AUTO_SA:IS_PREV", true, true)
                return resultMatrix
            }
            "GET_BITMAP" -> {
                val obj = action_f.getData()
                action_f.setResult(Action_F.ActionResult.SUCCESS)

                // The data must be a Consumer of Bitmap, and the captured screen is delivered to
                // it.
                val dConsumer: Consumer<Bitmap> = obj as Consumer<Bitmap>
                CaptureScreenUtil.captureScreen(dConsumer)

                return obj
            }
            "OFFSET" -> {
                val obj = action_f.getData()

                // The offset is written under the current tech's prefix, falling back to
                // NR5G_SETUP when none is stored.
                val currentTech = store_f.GetData(
                    "AUTO_SA:CURRENT_TECH",
                    TechType.NR5G_SETUP
                ) as TechType

                // setLink returns the action, so the result is set on the same action in one
                // chain.
                action_f.setLink(
                    AppController_CSA.Act(
                        E_ProtocolActionType.SET_PARM,
                        TechType.GetTechString(currentTech) + ":OFFSET",
                        obj,
                        false
                    )
                ).setResult(Action_F.ActionResult.SUCCESS)

                return obj
            }
            "CREATE:PDF" -> {
                val pdfController = PDFController()

                // Missing start or end times count as 0 and are converted to Long before being
                // cast.
                val startTimeTemp = NumbersUtil.convertType(
                    Long::class.java,
                    store_f.GetData("AUTO_SA:START_TIME", 0)
                ) as Long
                val endTimeTemp = NumbersUtil.convertType(
                    Long::class.java,
                    store_f.GetData("AUTO_SA:END_TIME", 0)
                ) as Long

                // Both infos may be missing after an INIT or a state -1 reset, so they are read as
                // nullable.
                val locationInfo = store_f.GetData("AUTO_SA:LOCATION:INFO") as LocationInfo?
                val repeaterInfo = store_f.GetData("AUTO_SA:REPEATER:INFO") as RepeaterInfo?
                val resultInfoListTemp = store_f.GetData("AUTO_SA:RESULT", ArrayList<Any>()) as java.util.ArrayList<com.alvivo.lib.contents.auto_sa.ResultAutoSA>

                // The report name is read as text and joined under the Auto SA data folder with a
                // .pdf extension.
                val fullpath = FeatureCSA.N_DATA_AUTO_SA_PATH + "/" +
                                store_f.GetData<Any>("AUTO_SA:REPORT:NAME", "").toString() + ".pdf"

                Log.d("dCheck", "CREATE:PDF, fullPath : $fullpath")

                // Without both location and repeater info no PDF is built and no action is posted.
                if (locationInfo != null && repeaterInfo != null) {
                    try {
                        pdfController.init()
                        pdfController.setStartEndTime(startTimeTemp, endTimeTemp)
                        // When the PDF is done, the progress dialog closes, STATE drops to 0
                        // (which keeps location and repeater info) and an alert offers to open the
                        // file.
                        pdfController.setPdfListener {
                            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true)
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "AUTO_SA:STATE", 0, true)
                            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION,
                                "TOAST:ALERT:SHOW",
                                Lists.newArrayList(*arrayOf(
                                    AppController_CSA.GetContext().resources.getString(R.string.alert_auto_sa_measure_complete_title),
                                    AppController_CSA.GetContext().resources.getString(R.string.alert_auto_sa_measure_complete_comment),
                                    arrayOf(
                                        AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok),
                                        AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.cancel)
                                    ),
                                    Lists.newArrayList(*arrayOf(
                                        Action1<IDataStore> { AndroidUtils.OpenPdfFile(AppController_CSA.mActivity, fullpath) },
                                        Action1<IDataStore> { }
                                    ))
                                )),
                                true
                            )
                        }

                        // Passes the stored results, or an empty list when none are stored, as the
                        // report's result rows.
                        pdfController.createPdfFileAutoSA(fullpath, locationInfo, repeaterInfo, resultInfoListTemp)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        // Only a missing or unwritable file is caught here and marks the action
                        // FAILED.
                        action_f.setResult(Action_F.ActionResult.FAILED)
                    }

                    // Closes the progress dialog after 5000 ms whether or not the listener already
                    // did, so the dialog cannot stay open if creation fails.
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // Cancelling inside the task makes this one-shot run the timer's last,
                            // so its thread can end.
                            timer.cancel()
                            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true)

                        }
                    }, 5000)
                }

                // The return value stays null, so CREATE:PDF leaves no report data of its own in
                // the store.
                return null
            }
            else -> {
                // Sub-commands not listed above are rejected and leave nothing to store.
                action_f.setResult(Action_F.ActionResult.FAILED)
                return null
            }
        }
    }
    /**
     * Called when direction 2 is finished. With no isolation networks it ends the test at once.
     * Otherwise it asks the user whether to run the isolation direction. isNext picks how the
     * chosen cell is delivered: true sends an AUTO_SA:NEXT view update with IS_NEXT raised, and
     * false writes AUTO_SA:MATRIX directly.
     */
    private fun showIsolationPopup(
        repeaterInfo: RepeaterInfo,
        matrix: Pair<Int, Int>,
        isNext: Boolean
    ) {
        // Lowers IS_NEXT first, and each path that delivers a cell through AUTO_SA:NEXT raises it
        // again beforehand.
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "AUTO_SA:IS_NEXT", false, true)

        // With no isolation networks there is nothing left to measure, so the run is marked
        // complete and the end time is recorded.
        if (repeaterInfo.isolationNetworks == null) {
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "AUTO_SA:IS_COMPLETED", true, true)
            AppController_CSA.ActInit(
                E_ProtocolActionType.SET_PARM,
                "AUTO_SA:END_TIME",
                System.currentTimeMillis(),
                true
            )
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "AUTO_SA:IS_NEXT", true, true)

            // Reports (-1,-1), the no-cell value, through the NEXT view even when called from
            // STATE or SKIP.
            AppController_CSA.Act(
                E_ProtocolActionType.UPDATE_VIEW,
                "AUTO_SA:NEXT",
                Pair(-1, -1),
                true
            )
        } else {
            // The alert's two buttons map in order to the two callbacks: OK runs isolation and
            // Cancel ends the test.
            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList(*arrayOf<Serializable>(
                    AppController_CSA.mActivity.resources.getString(com.alvivo.lib.contents.R.string.alter_title_auto_sa_isolation_measure_alert),
                    AppController_CSA.mActivity.resources.getString(com.alvivo.lib.contents.R.string.alter_comment_auto_sa_isolation_measure_alert),
                    arrayOf(
                        AppController_CSA.mActivity.resources.getString(com.alvivo.lib.R.string.ok),
                        AppController_CSA.mActivity.resources.getString(com.alvivo.lib.R.string.cancel)
                    ),
                    Lists.newArrayList(
                        *arrayOf(
                            Action1<IDataStore> {
                                // Marks isolation as chosen on the shared repeater info and stores
                                // the object again so the store holds the updated value.
                                repeaterInfo.hasIsolation = true
                                AppController_CSA.Act(
                                    E_ProtocolActionType.SET_PARM,
                                    "AUTO_SA:REPEATER:INFO",
                                    repeaterInfo,
                                    true
                                )

                                // Isolation starts at the first network of the next direction.
                                // Callers reach here only at direction 2, so the cell is (0,3).
                                val startIndex = 0
                                if (isNext) {
                                    AppController_CSA.ActInit(
                                        E_ProtocolActionType.SET_PARM,
                                        "AUTO_SA:IS_NEXT",
                                        true,
                                        true
                                    )
                                    AppController_CSA.Act(
                                        E_ProtocolActionType.UPDATE_VIEW,
                                        "AUTO_SA:NEXT",
                                        Pair(startIndex, matrix.second + 1),
                                        true
                                    )
                                } else {
                                    // Writing MATRIX chains through the MATRIX branch, which
                                    // clears the pause flag.
                                    AppController_CSA.Act(
                                        E_ProtocolActionType.SET_PARM,
                                        "AUTO_SA:MATRIX",
                                        Pair(startIndex, matrix.second + 1),
                                        true
                                    )
                                }
                            },
                            Action1<IDataStore> {
                                // Declining isolation ends the test the same way as reaching the
                                // final cell: IS_COMPLETED, then the end time.
                                AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "AUTO_SA:IS_COMPLETED", true, true)
                                AppController_CSA.ActInit(
                                    E_ProtocolActionType.SET_PARM,
                                    "AUTO_SA:END_TIME",
                                    System.currentTimeMillis(),
                                    true
                                )

                                // -1 in both slots is the no-cell value the other branches use.
                                val endIndex = -1
                                if (isNext) {
                                    AppController_CSA.ActInit(
                                        E_ProtocolActionType.SET_PARM,
                                        "AUTO_SA:IS_NEXT",
                                        true,
                                        true
                                    )
                                    AppController_CSA.Act(
                                        E_ProtocolActionType.UPDATE_VIEW,
                                        "AUTO_SA:NEXT",
                                        Pair(endIndex, endIndex),
                                        true
                                    )
                                } else {
                                    AppController_CSA.Act(
                                        E_ProtocolActionType.SET_PARM,
                                        "AUTO_SA:MATRIX",
                                        Pair(endIndex, endIndex),
                                        true
                                    )
                                }
                            }
                        )
                    )
                )),
                true
            )
        }
    }

    /**
     * Switches the current tech to the isolation measurement at inFreq. Measuring is stopped and
     * pending data discarded before the centre frequency, bandwidths, span, LNA, sweep mode and
     * marker settings are written. After 1000 ms on the timer thread, measuring restarts, the mode
     * setup is resent, the graph and menu reload, and completeAction runs last when given. The
     * tech comes from AUTO_SA:CURRENT_TECH, so callers must store it first.
     */
    private fun setIsolationParam(action: Action_F, inFreq: Long, completeAction: Action1<Void>? = null) {
        // Measuring is paused so no sweep runs while the parameters below are changing.
        AppController_CSA.SetAppStateFlag(
            IAppController.E_AppStateFlagIdx.MEAS_RUN,
            0
        )
        AppController_CSA.SetAppStateFlag(
            IAppController.E_AppStateFlagIdx.MEAS_CONTINUS,
            0
        )

        // Drops measurement data taken with the previous settings.
        AppController_CSA.Act(
            E_ProtocolActionType.SEND_MSG,
            "SYS:MEAS_DISCARD",
            null,
            true
        )

        // Uses the app's data store rather than a passed-in store, with the same NR5G_SETUP
        // fallback as the reducer.
        val currentTech = AppController_CSA.GetDataStore().GetData(
            "AUTO_SA:CURRENT_TECH",
            TechType.NR5G_SETUP
        ) as TechType
        val tech = TechType.GetTechString(currentTech)

        // inFreq is written unchanged as the centre frequency. Example: LTE800M passes
        // 835_000_000.
        AppController_CSA.ActInit(
            E_ProtocolActionType.SET_PARM,
            "$tech:CF",
            inFreq,
            true
        )
        // RBW and VBW both take the value getRVBWValue returns for index 8.
        AppController_CSA.ActInit(
            E_ProtocolActionType.SET_PARM,
            "$tech:CP:RBW",
            ParameterDefineSettingCSA.getRVBWValue(8),
            true
        )
        AppController_CSA.ActInit(
            E_ProtocolActionType.SET_PARM,
            "$tech:CP:VBW",
            ParameterDefineSettingCSA.getRVBWValue(8),
            true
        )

        // Span and IBW share the same 1_000_000 width around the centre frequency.
        AppController_CSA.ActInit(
            E_ProtocolActionType.SET_PARM,
            "$tech:CP:SPAN",
            1_000_000L,
            true
        )
        AppController_CSA.ActInit(
            E_ProtocolActionType.SET_PARM,
            "$tech:CP:IBW",
            1_000_000L,
            true
        )
        AppController_CSA.ActInit(
            E_ProtocolActionType.SET_PARM,
            "$tech:LNA",
            1,
            true
        )

        // The sweep mode is set to 0 along with the other parameters, before measuring resumes.
        AppController_CSA.ActInit(
            E_ProtocolActionType.SET_PARM,
            "SYS:MEAS_SWEEP_MODE",
            0,
            true
        )

        // Marker type 0 with continuous peak on is the reverse of what a STATE reset sets. Both
        // are chained to the caller's action rather than posted directly.
        action.setLink(AppController_CSA.Act(
            E_ProtocolActionType.SET_PARM,
            "$tech:CP:MARKER:TYPE[0]",
            0,
            false
        ))

        action.setLink(AppController_CSA.Act(
            E_ProtocolActionType.SET_PARM,
            "$tech:CP:PEAK:CONTINUS",
            1,
            false
        ))

        // The one second delay lets the queued parameter changes go out before measuring restarts.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Cancelling inside the task makes this one-shot run the timer's last.
                timer.cancel()
                AppController_CSA.SetAppStateFlag(
                    IAppController.E_AppStateFlagIdx.MEAS_RUN,
                    1
                )
                AppController_CSA.SetAppStateFlag(
                    IAppController.E_AppStateFlagIdx.MEAS_CONTINUS,
                    1
                )
                // Resends the current mode setup so the device runs with the new parameters once
                // measuring is back on.
                AppController_CSA.SendCurrentModeSetupEvent(null)
                AppController_CSA.Act(
                    E_ProtocolActionType.SYS_ACTION,
                    "SP:AUTO_SCALE",
                    null,
                    true
                )
                AppController_CSA.Act(
                    E_ProtocolActionType.UI_ACTION,
                    "GRAPH:RELOAD",
                    null,
                    true
                )

                // Links the menu reload to the caller's action from the timer thread, after update
                // has already returned.
                action.setLink(
                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "MENU:RELOAD",
                        null,
                        false
                    )
                )

                // completeAction runs only after the restart above, so for 5GNR the trace mode is
                // set on the resumed measurement.
                if (completeAction != null) {
                    completeAction.call(null)
                }
            }
        }, 1000)

    }

}

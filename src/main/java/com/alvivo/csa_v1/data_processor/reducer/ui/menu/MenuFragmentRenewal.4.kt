package com.alvivo.csa_v1.data_processor.reducer.ui.menu

import android.app.Fragment
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.databinding.MenuItemRenewalBinding
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.item.abs.IMenuItem
import com.alvivo.lib.util.NumbersUtil

class MenuFragmentRenewal : Fragment() {

    /**
     * Last non-zero row width seen by any holder of this fragment. Rows that have not been
     * measured yet size their progress bar with it, and it stays 0 until some row has been laid
     * out.
     */
    private var holderItemWidth = 0

    private inner class CustomAdapterHolder(private val bindingItem: MenuItemRenewalBinding) :
        RecyclerView.ViewHolder(bindingItem.root) {

        /**
         * Conformance Test 중 feature 버튼들 체크
         */
        private fun conformanceTestBtnCheck(menuItem: IMenuItem): Boolean {
            var result: Boolean

            if (ConformanceTestService.isActive()) {
                // The cast throws if menuItemType is not an ItemType.
                when (menuItem.menuItemType as ItemType) {
                    ItemType.CONFORMANCE_TEST_MEAS_CP  ->{
                        // The item's menu value is the index of its entry in the current
                        // scenario's measurement list.
                        val scenarioMeasIdx =
                            NumbersUtil.convertType(
                                Int::class.javaPrimitiveType,
                                menuItem.menuItmeValue.value
                            )
                        val scenario = ConformanceTestService.getCurrentScenario() ?: return false
                        // Rejects indexes at or past the end of the list before any entry is read.
                        if (scenario.measResultVOSize <= scenarioMeasIdx)
                            return false
                        val measVO = scenario.getMeasResultVO(scenarioMeasIdx)
                        var remainEnabledSeScen = false

                        // SE entries are shown as one group. The title is bright when any SE entry
                        // in the scenario is still active. Other types use only their own active
                        // flag.
                        if (measVO is CTMeasResultVO_SE) {
                            for (i in 0 until scenario.measResultVOSize) {
                                val tempMeasVO = scenario.getMeasResultVO(i)
                                if (tempMeasVO is CTMeasResultVO_SE) {
                                    if (tempMeasVO.isMeasActive) {
                                        remainEnabledSeScen = true
                                        break
                                    }
                                }
                            }
                        } else {
                            remainEnabledSeScen = measVO.isMeasActive
                        }

                        // While the test is running, only the title colour changes. The state
                        // toggle is neither shown nor given a click handler, so the selection
                        // cannot change mid-run.
                        if (ConformanceTestService.isProcessing()) {
                            if (remainEnabledSeScen) {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                            } else {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                            }
                        } else {
                            bindingItem.lyState.visibility = View.VISIBLE
                            if (remainEnabledSeScen) {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                                bindingItem.lyState.setBackgroundResource(R.drawable.bg_conformance_test_meas_selected)
                            } else {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                                bindingItem.lyState.setBackgroundResource(R.drawable.bg_conformance_test_meas_unselected)
                            }

                            // The toggle is clickable only when the entry allows it, in this
                            // service's branch.
                            bindingItem.lyState.isEnabled = measVO.isStateEnabled

                            bindingItem.lyState.setOnClickListener {
                                // The toggle only acts when the service state is 1. In any other
                                // state the click does nothing and the menu is not reloaded.
                                if (ConformanceTestService.getState() == 1) {
                                    if (measVO is CTMeasResultVO_SE) {
                                        // The new state is taken from the clicked entry before the
                                        // loop. Every SE entry is then set to that same value,
                                        // even if their flags were mixed. Clicking an inactive SE
                                        // entry while others are active therefore activates them
                                        // all, and the SE ranges stay toggled as one group.
                                        val inverseActive: Boolean = !scenario.getMeasActive(scenarioMeasIdx)
                                        for (i in 0 until scenario.measResultVOSize) {
                                            val tempMeasVO = scenario.getMeasResultVO(i)
                                            if (tempMeasVO is CTMeasResultVO_SE) {
                                                scenario.setMeasActive(i,inverseActive)
                                            }
                                        }
                                    } else {
                                        scenario.setMeasActive(scenarioMeasIdx,!scenario.getMeasActive(scenarioMeasIdx))
                                    }
                                    // Posts MENU:RELOAD so the whole menu is redrawn and every SE
                                    // row shows the new shared active state, not just the clicked
                                    // row.
                                    AppController_CSA.Act(
                                        ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD",
                                        null, true
                                    )
                                }
                            }
                        }
                        // These are assigned differently for SE groups and single entries.
                        // isComParam false means at least one relevant measurement is not finished
                        // yet.
                        val isCurrentMeasure: Boolean
                        var isComParam = true
                        var isResult = 2
                        val isProgressValue: Float
                        if (measVO is CTMeasResultVO_SE) {
                            var seMeasCnt = 0
                            var seMeasCompleteCnt = 0
                            val Num = ConformanceTestService.getConfMeasCycleRepeatCount()
                            val dataStore = AppController_CSA.GetDataStore() as Store_F
                            for (i in 0 until scenario.measResultVOSize) {
                                val tempVo = scenario.getMeasResultVO(i)
                                if (tempVo is CTMeasResultVO_SE) {
                                    val techStr: String = tempVo.techStr
                                    val rangeIdx = tempVo.rangeIdx
                                    val isStateEnabled = NumbersUtil.convertType(
                                        Int::class.javaPrimitiveType,
                                        dataStore.GetData("$techStr:SE:RANGE:STATE[$rangeIdx]")
                                    ) == 1

                                    if (isStateEnabled) {
                                        // Only ranges whose data store entry
                                        // "<techStr>:SE:RANGE:STATE[<rangeIdx>]" converts to 1
                                        // take part. Disabled ranges add nothing to the totals,
                                        // the result or the completion flag. Each enabled range
                                        // counts Num times, so the repeat count scales both
                                        // numerator and denominator.
                                        seMeasCnt += Num
                                        if (tempVo.isMeasComplete) {
                                            // A completed range counts as done only once it is no
                                            // longer active. A range that is complete but still
                                            // flagged active adds to the total but not to the done
                                            // count.
                                            if (!tempVo.isMeasActive) {
                                                seMeasCompleteCnt += Num
                                            }

                                            // Folds the results of the enabled, completed SE
                                            // ranges into one code. The first 0 sticks, and
                                            // otherwise the last non-zero result wins. Results 1,
                                            // 2 give 2, while 1, 0, 1 give 0. Because isResult
                                            // starts at 2, an SE group with no completed enabled
                                            // range keeps 2 and is coloured like a pass code.
                                            isResult =
                                                if (isResult != 0 && tempVo.measResult != 0) tempVo.measResult else 0
                                        } else {
                                            // Any enabled SE range that is not complete marks the
                                            // whole group as unfinished, so the row shows progress
                                            // instead of a result colour.
                                            isComParam = false
                                        }
                                    }
                                }
                            }

                            // For SE items this is true whenever the service is running any SE
                            // entry, not necessarily this one. All SE rows share one group
                            // progress value.
                            isCurrentMeasure =
                                scenario.getMeasResultVO(ConformanceTestService.getScenarioMeasIdx()) is CTMeasResultVO_SE
                            // Overall SE progress counts every enabled range once per cycle
                            // repeat. With 4 enabled ranges and Num = 2, seMeasCnt is 8. With one
                            // range complete and inactive, seMeasCompleteCnt is 2. With the
                            // running range at getProgress() = 0.5, the value is (2 + 0.5 * 2) / 8
                            // = 0.375. When seMeasCnt is 0 the division is not finite, but
                            // isComParam then stays true and the value is never used to size the
                            // bar.
                            isProgressValue = if (isCurrentMeasure) {
                                (
                                        seMeasCompleteCnt + (
                                                ConformanceTestService.getProgress() * Num
                                                )
                                        ) / seMeasCnt.toFloat()
                            } else {
                                0f
                            }
                        } else {
                            isCurrentMeasure = ConformanceTestService.getScenarioMeasIdx() == scenarioMeasIdx
                            isComParam = measVO.isMeasComplete
                            isResult = measVO.measResult
                            isProgressValue = ConformanceTestService.getProgress()
                        }

                        // A finished row gets a result tint. Codes 1 and 2 share one colour, while
                        // 0 and any other code share the other. An unfinished row keeps its tint
                        // and may show the progress bar.
                        if (isComParam) {
                            when (isResult) {
                                0 -> bindingItem.root.setBackgroundColor(Color.parseColor("#32FF0000"))
                                1, 2 -> bindingItem.root.setBackgroundColor(Color.parseColor("#3200FFFF"))
                                else -> bindingItem.root.setBackgroundColor(Color.parseColor("#32FF0000"))
                            }
                        } else {
                            // The bar is drawn only while the test is running and this row is the
                            // one being measured.
                            if (ConformanceTestService.isProcessing() && isCurrentMeasure) {
                                val isEnabled: Boolean
                                // For an SE row, the bar is shown when the SE entry being run is
                                // active, even if this row's own entry is not.
                                isEnabled = if (measVO is CTMeasResultVO_SE && scenario.getMeasActive(ConformanceTestService.getScenarioMeasIdx())) {
                                    true
                                } else {
                                    scenario.getMeasActive(scenarioMeasIdx)
                                }

                                if (isEnabled) {
                                    // Root width is 0 before the row has been laid out. The last
                                    // non-zero width seen by any holder is reused instead. At a
                                    // width of 600 and progress 0.375 the bar is 225 wide.
                                    holderItemWidth = if (bindingItem.root.width != 0) bindingItem.root.width else holderItemWidth
                                    val progressLyParams = bindingItem.lyProgressBar.layoutParams as FrameLayout.LayoutParams
                                    progressLyParams.width = (holderItemWidth * isProgressValue).toInt()
                                    bindingItem.lyProgressBar.visibility = View.VISIBLE
                                }
                            }
                        }

                        result = true
                    }
                    // These types follow the same rules as CP in the conformance test branch.
                    ItemType.CONFORMANCE_TEST_MEAS_OBW,
                    ItemType.CONFORMANCE_TEST_MEAS_ACLR,
                    ItemType.CONFORMANCE_TEST_MEAS_SEM,
                    ItemType.CONFORMANCE_TEST_MEAS_SE,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_CONST,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_MTV,
                    ItemType.CONFORMANCE_TEST_MEAS_LTE_CONST,
                    ItemType.CONFORMANCE_TEST_MEAS_WCDMA_CDP,
                    ItemType.CONFORMANCE_TEST_MEAS_WCDMA_MA -> {
                        //conformance test 진행 프로그래스바
                        //conformance test 항목 선택 활성화 비활성화
                        // 메뉴 버튼 설정 전에 유효성 체크
                        val scenarioMeasIdx =
                            NumbersUtil.convertType(
                                Int::class.javaPrimitiveType,
                                menuItem.menuItmeValue.value
                            )
                        val scenario = ConformanceTestService.getCurrentScenario() ?: return false
                        if (scenario.measResultVOSize <= scenarioMeasIdx)
                            return false
                        val measVO = scenario.getMeasResultVO(scenarioMeasIdx)
                        var remainEnabledSeScen = false

                        if (measVO is CTMeasResultVO_SE) {
                            for (i in 0 until scenario.measResultVOSize) {
                                val tempMeasVO = scenario.getMeasResultVO(i)
                                if (tempMeasVO is CTMeasResultVO_SE) {
                                    if (tempMeasVO.isMeasActive) {
                                        remainEnabledSeScen = true
                                        break
                                    }
                                }
                            }
                        } else {
                            remainEnabledSeScen = measVO.isMeasActive
                        }

                        if (ConformanceTestService.isProcessing()) {
                            if (remainEnabledSeScen) {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                            } else {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                            }
                        } else {
                            bindingItem.lyState.visibility = View.VISIBLE
                            if (remainEnabledSeScen) {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                                bindingItem.lyState.setBackgroundResource(R.drawable.bg_conformance_test_meas_selected)
                            } else {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                                bindingItem.lyState.setBackgroundResource(R.drawable.bg_conformance_test_meas_unselected)
                            }

                            bindingItem.lyState.isEnabled = measVO.isStateEnabled

                            bindingItem.lyState.setOnClickListener {
                                if (ConformanceTestService.getState() == 1) {
                                    if (measVO is CTMeasResultVO_SE) {
                                        val inverseActive: Boolean = !scenario.getMeasActive(scenarioMeasIdx)
                                        for (i in 0 until scenario.measResultVOSize) {
                                            val tempMeasVO = scenario.getMeasResultVO(i)
                                            if (tempMeasVO is CTMeasResultVO_SE) {
                                                scenario.setMeasActive(i,inverseActive)
                                            }
                                        }
                                    } else {
                                        scenario.setMeasActive(scenarioMeasIdx,!scenario.getMeasActive(scenarioMeasIdx))
                                    }
                                    AppController_CSA.Act(
                                        ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD",
                                        null, true
                                    )
                                }
                            }
                        }

                        val isCurrentMeasure: Boolean
                        var isComParam = true
                        var isResult = 2
                        val isProgressValue: Float
                        if (measVO is CTMeasResultVO_SE) {
                            var seMeasCnt = 0
                            var seMeasCompleteCnt = 0
                            val Num = ConformanceTestService.getConfMeasCycleRepeatCount()
                            val dataStore = AppController_CSA.GetDataStore() as Store_F
                            for (i in 0 until scenario.measResultVOSize) {
                                val tempVo = scenario.getMeasResultVO(i)
                                if (tempVo is CTMeasResultVO_SE) {
                                    val techStr: String = tempVo.techStr
                                    val rangeIdx = tempVo.rangeIdx
                                    val isStateEnabled = NumbersUtil.convertType(
                                        Int::class.javaPrimitiveType,
                                        dataStore.GetData("$techStr:SE:RANGE:STATE[$rangeIdx]")
                                    ) == 1

                                    if (isStateEnabled) {
                                        seMeasCnt += Num
                                        if (tempVo.isMeasComplete) {
                                            if (!tempVo.isMeasActive) {
                                                seMeasCompleteCnt += Num
                                            }

                                            isResult =
                                                if (isResult != 0 && tempVo.measResult != 0) tempVo.measResult else 0
                                        } else {
                                            isComParam = false
                                        }
                                    }
                                }
                            }

                            isCurrentMeasure =
                                scenario.getMeasResultVO(ConformanceTestService.getScenarioMeasIdx()) is CTMeasResultVO_SE
                            isProgressValue = if (isCurrentMeasure) {
                                (
                                        seMeasCompleteCnt + (
                                                ConformanceTestService.getProgress() * Num
                                                )
                                        ) / seMeasCnt.toFloat()
                            } else {
                                0f
                            }
                        } else {
                            isCurrentMeasure = ConformanceTestService.getScenarioMeasIdx() == scenarioMeasIdx
                            isComParam = measVO.isMeasComplete
                            isResult = measVO.measResult
                            isProgressValue = ConformanceTestService.getProgress()
                        }

                        //Conformance Test 종료
                        if (isComParam) {
                            when (isResult) {
                                0 -> bindingItem.root.setBackgroundColor(Color.parseColor("#32FF0000"))
                                1, 2 -> bindingItem.root.setBackgroundColor(Color.parseColor("#3200FFFF"))
                                else -> bindingItem.root.setBackgroundColor(Color.parseColor("#32FF0000"))
                            }
                        } else {
                            if (ConformanceTestService.isProcessing() && isCurrentMeasure) {
                                val isEnabled: Boolean
                                isEnabled = if (measVO is CTMeasResultVO_SE && scenario.getMeasActive(ConformanceTestService.getScenarioMeasIdx())) {
                                    true
                                } else {
                                    scenario.getMeasActive(scenarioMeasIdx)
                                }

                                if (isEnabled) {
                                    holderItemWidth = if (bindingItem.root.width != 0) bindingItem.root.width else holderItemWidth
                                    val progressLyParams = bindingItem.lyProgressBar.layoutParams as FrameLayout.LayoutParams
                                    progressLyParams.width = (holderItemWidth * isProgressValue).toInt()
                                    bindingItem.lyProgressBar.visibility = View.VISIBLE
                                }
                            }
                        }


                        result = true
                    }
                    else -> result = false
                }
            } else if(EumService.isActive()){
                // The Eum branch also accepts the NR MTV DL and UL traffic types but not the LTE
                // constellation or WCDMA types. Those fall through to false here.
                when (menuItem.menuItemType as ItemType) {
                    ItemType.CONFORMANCE_TEST_MEAS_CP,
                    ItemType.CONFORMANCE_TEST_MEAS_OBW,
                    ItemType.CONFORMANCE_TEST_MEAS_ACLR,
                    ItemType.CONFORMANCE_TEST_MEAS_SEM,
                    ItemType.CONFORMANCE_TEST_MEAS_SE,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_CONST,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_MTV,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_MTV_DL_TRAFFIC,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_MTV_UL_TRAFFIC -> {
                        val scenarioMeasIdx =
                            NumbersUtil.convertType(
                                Int::class.javaPrimitiveType,
                                menuItem.menuItmeValue.value
                            )
                        val scenario = EumService.getCurrentScenario() ?: return false
                        val measVO = scenario.getMeasResultVO(scenarioMeasIdx)
                        // The row is rejected when its index is at or past the end of the
                        // scenario's measurement list.
                        if (scenario.measResultVOSize <= scenarioMeasIdx)
                            return false
                        var remainEnabledSeScen = false
                        if (measVO is CTMeasResultVO_SE) {
                            for (i in 0 until scenario.measResultVOSize) {
                                val tempMeasVO = scenario.getMeasResultVO(i)
                                if (tempMeasVO is CTMeasResultVO_SE) {
                                    if (tempMeasVO.isMeasActive) {
                                        remainEnabledSeScen = true
                                        break
                                    }
                                }
                            }
                        } else {
                            remainEnabledSeScen = measVO.isMeasActive
                        }

                        if (EumService.isProcessing()) {
                            if (remainEnabledSeScen) {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                            } else {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                            }
                        } else {
                            bindingItem.lyState.visibility = View.VISIBLE
                            if (remainEnabledSeScen) {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                                bindingItem.lyState.setBackgroundResource(R.drawable.bg_conformance_test_meas_selected)
                            } else {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                                bindingItem.lyState.setBackgroundResource(R.drawable.bg_conformance_test_meas_unselected)
                            }

                            // Unlike the conformance test branch, the toggle's enabled flag is not
                            // changed here.
                            bindingItem.lyState.setOnClickListener {
                                if (EumService.getState() == 1) {
                                    if (measVO is CTMeasResultVO_SE) {
                                        val inverseActive: Boolean = !scenario.getMeasActive(scenarioMeasIdx)
                                        for (i in 0 until scenario.measResultVOSize) {
                                            val tempMeasVO = scenario.getMeasResultVO(i)
                                            if (tempMeasVO is CTMeasResultVO_SE) {
                                                scenario.setMeasActive(i,inverseActive)
                                            }
                                        }
                                    } else {
                                        scenario.setMeasActive(scenarioMeasIdx,!scenario.getMeasActive(scenarioMeasIdx))
                                    }
                                    AppController_CSA.Act(
                                        ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD",
                                        null, true
                                    )
                                }
                            }
                        }

                        val isCurrentMeasure: Boolean
                        var isComParam = true
                        var isResult = 2
                        val isProgressValue: Float
                        if (measVO is CTMeasResultVO_SE) {
                            var seMeasCnt = 0
                            var seMeasCompleteCnt = 0
                            val Num = EumService.getConfMeasCycleRepeatCount()
                            val dataStore = AppController_CSA.GetDataStore() as Store_F
                            for (i in 0 until scenario.measResultVOSize) {
                                val tempVo = scenario.getMeasResultVO(i)
                                if (tempVo is CTMeasResultVO_SE) {
                                    val techStr: String = tempVo.techStr
                                    val rangeIdx = tempVo.rangeIdx
                                    val isStateEnabled = NumbersUtil.convertType(
                                        Int::class.javaPrimitiveType,
                                        dataStore.GetData("$techStr:SE:RANGE:STATE[$rangeIdx]")
                                    ) == 1

                                    if (isStateEnabled) {
                                        seMeasCnt += Num
                                        if (tempVo.isMeasComplete) {
                                            if (!tempVo.isMeasActive) {
                                                seMeasCompleteCnt += Num
                                            }

                                            isResult =
                                                if (isResult != 0 && tempVo.measResult != 0) tempVo.measResult else 0
                                        } else if (!tempVo.isMeasComplete) {
                                            isComParam = false
                                        }
                                    }
                                }
                            }
                            isCurrentMeasure =
                                scenario.getMeasResultVO(EumService.getScenarioMeasIdx()) is CTMeasResultVO_SE
                            isProgressValue = if (isCurrentMeasure) {
                                (
                                        seMeasCompleteCnt + (
                                                EumService.getProgress() * Num
                                                )
                                        ) / seMeasCnt.toFloat()
                            } else {
                                0f
                            }
                        } else {
                            isCurrentMeasure = EumService.getScenarioMeasIdx() == scenarioMeasIdx
                            isComParam = measVO.isMeasComplete
                            isResult = measVO.measResult
                            isProgressValue = EumService.getProgress()
                        }

                        if (isComParam) {
                            when (isResult) {
                                0 -> bindingItem.root.setBackgroundColor(Color.parseColor("#32FF0000"))
                                1, 2 -> bindingItem.root.setBackgroundColor(Color.parseColor("#3200FFFF"))
                                else -> bindingItem.root.setBackgroundColor(Color.parseColor("#32FF0000"))
                            }
                        } else {
                            if (EumService.isProcessing() && isCurrentMeasure) {
                                val isEnabled: Boolean
                                // The Eum bar depends only on this row's own active flag, with no
                                // SE group exception.
                                isEnabled = scenario.getMeasActive(scenarioMeasIdx)

                                if (isEnabled) {
                                    // the width is read after layout, so the bar is sized on the next frame
                                    bindingItem.root.post{
                                        // Inside the posted block the row has normally been laid
                                        // out, so its real width is preferred over the cached one.
                                        holderItemWidth = if (bindingItem.root.width != 0) bindingItem.root.width else holderItemWidth
                                        val progressLyParams = bindingItem.lyProgressBar.layoutParams as FrameLayout.LayoutParams
                                        progressLyParams.width = (holderItemWidth * isProgressValue).toInt()
                                        bindingItem.lyProgressBar.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }


                        result = true
                    }
                    else -> result = false
                }
            } else if(Private5gService.isActive()){
                // The Private5g branch accepts the same item types as the Eum branch.
                when (menuItem.menuItemType as ItemType) {
                    ItemType.CONFORMANCE_TEST_MEAS_CP,
                    ItemType.CONFORMANCE_TEST_MEAS_OBW,
                    ItemType.CONFORMANCE_TEST_MEAS_ACLR,
                    ItemType.CONFORMANCE_TEST_MEAS_SEM,
                    ItemType.CONFORMANCE_TEST_MEAS_SE,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_CONST,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_MTV,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_MTV_DL_TRAFFIC,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_MTV_UL_TRAFFIC -> {
                        val scenarioMeasIdx =
                            NumbersUtil.convertType(
                                Int::class.javaPrimitiveType,
                                menuItem.menuItmeValue.value
                            )
                        val scenario = Private5gService.getCurrentScenario() ?: return false
                        val measVO = scenario.getMeasResultVO(scenarioMeasIdx)
                        if (scenario.measResultVOSize <= scenarioMeasIdx)
                            return false
                        var remainEnabledSeScen = false
                        if (measVO is CTMeasResultVO_SE) {
                            for (i in 0 until scenario.measResultVOSize) {
                                val tempMeasVO = scenario.getMeasResultVO(i)
                                if (tempMeasVO is CTMeasResultVO_SE) {
                                    if (tempMeasVO.isMeasActive) {
                                        remainEnabledSeScen = true
                                        break
                                    }
                                }
                            }
                        } else {
                            remainEnabledSeScen = measVO.isMeasActive
                        }

                        if (Private5gService.isProcessing()) {
                            if (remainEnabledSeScen) {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                            } else {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                            }
                        } else {
                            bindingItem.lyState.visibility = View.VISIBLE
                            if (remainEnabledSeScen) {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                                bindingItem.lyState.setBackgroundResource(R.drawable.bg_conformance_test_meas_selected)
                            } else {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                                bindingItem.lyState.setBackgroundResource(R.drawable.bg_conformance_test_meas_unselected)
                            }

                            bindingItem.lyState.setOnClickListener {
                                if (Private5gService.getState() == 1) {
                                    if (measVO is CTMeasResultVO_SE) {
                                        val inverseActive: Boolean = !scenario.getMeasActive(scenarioMeasIdx)
                                        for (i in 0 until scenario.measResultVOSize) {
                                            val tempMeasVO = scenario.getMeasResultVO(i)
                                            if (tempMeasVO is CTMeasResultVO_SE) {
                                                scenario.setMeasActive(i,inverseActive)
                                            }
                                        }
                                    } else {
                                        scenario.setMeasActive(scenarioMeasIdx,!scenario.getMeasActive(scenarioMeasIdx))
                                    }
                                    AppController_CSA.Act(
                                        ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD",
                                        null, true
                                    )
                                }
                            }
                        }

                        val isCurrentMeasure: Boolean
                        var isComParam = true
                        var isResult = 2
                        val isProgressValue: Float
                        if (measVO is CTMeasResultVO_SE) {
                            var seMeasCnt = 0
                            var seMeasCompleteCnt = 0
                            val Num = Private5gService.getConfMeasCycleRepeatCount()
                            val dataStore = AppController_CSA.GetDataStore() as Store_F
                            for (i in 0 until scenario.measResultVOSize) {
                                val tempVo = scenario.getMeasResultVO(i)
                                if (tempVo is CTMeasResultVO_SE) {
                                    val techStr: String = tempVo.techStr
                                    val rangeIdx = tempVo.rangeIdx
                                    val isStateEnabled = NumbersUtil.convertType(
                                        Int::class.javaPrimitiveType,
                                        dataStore.GetData("$techStr:SE:RANGE:STATE[$rangeIdx]")
                                    ) == 1

                                    if (isStateEnabled) {
                                        seMeasCnt += Num
                                        if (tempVo.isMeasComplete) {
                                            if (!tempVo.isMeasActive) {
                                                seMeasCompleteCnt += Num
                                            }

                                            isResult =
                                                if (isResult != 0 && tempVo.measResult != 0) tempVo.measResult else 0
                                        } else if (!tempVo.isMeasComplete) {
                                            isComParam = false
                                        }
                                    }
                                }
                            }

                            isCurrentMeasure =
                                scenario.getMeasResultVO(Private5gService.getScenarioMeasIdx()) is CTMeasResultVO_SE
                            isProgressValue = if (isCurrentMeasure) {
                                (
                                        seMeasCompleteCnt + (
                                                Private5gService.getProgress() * Num
                                                )
                                        ) / seMeasCnt.toFloat()
                            } else {
                                0f
                            }
                        } else {
                            isCurrentMeasure = Private5gService.getScenarioMeasIdx() == scenarioMeasIdx
                            isComParam = measVO.isMeasComplete
                            isResult = measVO.measResult
                            isProgressValue = Private5gService.getProgress()
                        }

                        if (isComParam) {
                            when (isResult) {
                                0 -> bindingItem.root.setBackgroundColor(Color.parseColor("#32FF0000"))
                                1, 2 -> bindingItem.root.setBackgroundColor(Color.parseColor("#3200FFFF"))
                                else -> bindingItem.root.setBackgroundColor(Color.parseColor("#32FF0000"))
                            }
                            // A finished row returns here with only its tint applied.
                            return  true
                        } else {
                            // The Private5g bar is shown for the current row while running,
                            // without checking its active flag.
                            if (Private5gService.isProcessing() && isCurrentMeasure) {
                                // the width is read after layout, so the bar is sized on the next frame
                                bindingItem.root.post{
                                    holderItemWidth = if (bindingItem.root.width != 0) bindingItem.root.width else holderItemWidth
                                    val progressLyParams = bindingItem.lyProgressBar.layoutParams as FrameLayout.LayoutParams
                                    progressLyParams.width = (holderItemWidth * isProgressValue).toInt()
                                    bindingItem.lyProgressBar.visibility = View.VISIBLE
                                }
                            }
                        }

                        result = true
                    }
                    else -> result = false
                }
            } else {
                // With no test service active, no row is treated as a measurement button.
                result = false
            }

            return result
        }
    }
}

/*
 * Builds the measurement menu from the current scenario of the first active service, checked in
 * this order: conformance test, then Eum, then Private5g. For each measurement result, the code
 * maps its measType to a menu item type and adds one item per distinct type. The item's value is
 * the index of the first result that produced that type. In conformance mode it also checks
 * FeatureCSA flags and KHONS settings, and writes isMeasActive and isStateEnabled back into the
 * scenario's result objects. Building the menu therefore changes scenario state that other code
 * reads. If the chosen service has no current scenario, no items are added.
 */
package com.alvivo.csa_v1.menu.conformance

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.ItemType.CONFORMANCE_TEST_MEAS_ACLR
import com.alvivo.lib.app.ItemType.CONFORMANCE_TEST_MEAS_CP
import com.alvivo.lib.app.ItemType.CONFORMANCE_TEST_MEAS_LTE_CONST
import com.alvivo.lib.app.ItemType.CONFORMANCE_TEST_MEAS_NR_CONST
import com.alvivo.lib.app.ItemType.CONFORMANCE_TEST_MEAS_NR_MTV
import com.alvivo.lib.app.ItemType.CONFORMANCE_TEST_MEAS_NR_MTV_DL_TRAFFIC
import com.alvivo.lib.app.ItemType.CONFORMANCE_TEST_MEAS_NR_MTV_UL_TRAFFIC
import com.alvivo.lib.app.ItemType.CONFORMANCE_TEST_MEAS_OBW
import com.alvivo.lib.app.ItemType.CONFORMANCE_TEST_MEAS_SE
import com.alvivo.lib.app.ItemType.CONFORMANCE_TEST_MEAS_SEM
import com.alvivo.lib.app.ItemType.CONFORMANCE_TEST_MEAS_WCDMA_CDP
import com.alvivo.lib.app.ItemType.CONFORMANCE_TEST_MEAS_WCDMA_MA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.item.abs.IMenuItem
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.ValueParam

class CONFORMANCE_TEST_MEAS : AbsBaseMenu() {
    override fun initializeMenuItems() {
        // Read once and passed to every item in all three branches.
        val parm = mAppCtrl.activeParameter

        // Only one branch runs. If several services report active, the conformance test wins, then
        // Eum.
        if (ConformanceTestService.isActive()) {
            // Returns before any item is added, so the menu stays empty.
            val scenario = ConformanceTestService.getCurrentScenario() ?: return

            // Holds the item types already added, so several results of one type produce a single
            // item that points at the first such index.
            val tmpList = ArrayList<ItemType>()
            for (i in 0 until scenario.getMeasResultVOSize()) {
                val measType = scenario.getMeasResultVO(i).measType

                // Unlisted measurement types fall back to the channel power item. For example, an
                // unlisted type at index 3 after a channel power result at index 0 adds nothing,
                // because that item type is already in tmpList.
                val itemType = when (measType) {
                    MeasurementType.SP_CHENNEL_POWER -> CONFORMANCE_TEST_MEAS_CP
                    MeasurementType.SP_OBW -> CONFORMANCE_TEST_MEAS_OBW
                    MeasurementType.SP_ACLR -> CONFORMANCE_TEST_MEAS_ACLR
                    MeasurementType.SP_SEM -> CONFORMANCE_TEST_MEAS_SEM
                    MeasurementType.SP_SE -> CONFORMANCE_TEST_MEAS_SE
                    MeasurementType.NR5G_DL_CONSTELLATION -> CONFORMANCE_TEST_MEAS_NR_CONST
                    MeasurementType.NR5G_DL_UL_MULTIVIEW-> CONFORMANCE_TEST_MEAS_NR_MTV
                    MeasurementType.LTE_DL_CONSTELLATION -> CONFORMANCE_TEST_MEAS_LTE_CONST
                    MeasurementType.WCDMA_CODE_DOMAIN -> CONFORMANCE_TEST_MEAS_WCDMA_CDP
                    MeasurementType.WCDMA_MA_POLAR_VECTOR -> CONFORMANCE_TEST_MEAS_WCDMA_MA
                    else -> CONFORMANCE_TEST_MEAS_CP
                }

                // Unlisted measurement types count as enabled.
                val isFeatureEnabled = when (measType) {
                    MeasurementType.SP_CHENNEL_POWER -> FeatureCSA.SUPPORT_CHANNEL_POWER
                    MeasurementType.SP_OBW -> FeatureCSA.SUPPORT_OBW
                    MeasurementType.SP_ACLR -> FeatureCSA.SUPPORT_ACLR
                    MeasurementType.SP_SEM -> FeatureCSA.SUPPORT_SEM
                    MeasurementType.SP_SE -> FeatureCSA.SUPPORT_SE
                    MeasurementType.NR5G_DL_CONSTELLATION -> FeatureCSA.SUPPORT_NR5G_CONSTELLATION
                    MeasurementType.NR5G_DL_UL_MULTIVIEW-> FeatureCSA.SUPPORT_NR5G_MULTI_VIEW
                    MeasurementType.LTE_DL_CONSTELLATION -> FeatureCSA.SUPPORT_LTE_CONSTELLATION
                    MeasurementType.WCDMA_MA_POLAR_VECTOR -> FeatureCSA.SUPPORT_WCDMA_POLAR_VECTOR
                    MeasurementType.WCDMA_CODE_DOMAIN -> FeatureCSA.SUPPORT_WCDMA_CODE_DOMAIN
                    else -> true
                }

                // A result whose feature is off is deactivated and gets no menu item. Its item
                // type is not recorded in tmpList.
                if(isFeatureEnabled.not()) {
                    scenario.getMeasResultVO(i).isMeasActive = false
                } else {
                    if (tmpList.contains(itemType).not()) {
                        tmpList.add(itemType)

                        // The item is kept, as a nullable IMenuItem, so the KHONS check below can
                        // disable it.
                        val item = addMenuItem(
                            ItemSetting.GetItemWithSetting.apply(
                                ValueParam
                                    .CreateInstance()
                                    .setAppCotroller(AppController_CSA)
                                    .setActiveParam(parm)
                                    .setActor(itemType)
                                    .setTarget(itemType)
                                    .setValue(i)
                            ) as IAppController.IItem) as IMenuItem?

                        if(FeatureCSA.SUPPORT_KT_KHONS_SERVER_API && ConformanceTestService.hasKhonsID()) {
                            // 미사용 항목 처리 - disable 처리
                            val isDisable = ConformanceTestService.isDisableMeas(itemType)

                            // Runs only while the result is still active. If it was already
                            // inactive, the item keeps its enabled state.
                            if(isDisable) {
                                if (scenario.getMeasResultVO(i).isMeasActive) {
                                    // For spurious emission, all CTMeasResultVO_SE results are
                                    // switched off together, because they share the single SE menu
                                    // item. Other types change only result i.
                                    if (itemType == CONFORMANCE_TEST_MEAS_SE) {
                                        for (resultVO in scenario.getMeasResult()) {
                                            if (resultVO is CTMeasResultVO_SE) {
                                                resultVO.isMeasActive = false
                                            }
                                        }
                                    } else {
                                        scenario.getMeasResultVO(i).isMeasActive = false
                                    }

                                    // The safe call leaves nothing disabled when the cast gave
                                    // null.
                                    item?.isEnabled = false
                                }
                            }

                            // LTE KHONS: items in use get their state disabled
                            if(ConformanceTestService.isLTEKhons() && isDisable.not()) {
                                // Uses the same spurious emission fan-out as above, clearing
                                // isStateEnabled on every CTMeasResultVO_SE instead of on result i
                                // alone.
                                if (itemType == CONFORMANCE_TEST_MEAS_SE) {
                                    for (resultVO in scenario.getMeasResult()) {
                                        if (resultVO is CTMeasResultVO_SE) {
                                            resultVO.isStateEnabled = false
                                        }
                                    }
                                } else {
                                    scenario.getMeasResultVO(i).isStateEnabled = false
                                }
                            }
                        } else {
                            // Without the KHONS feature or a KHONS ID, the state flags are set
                            // back to true. This undoes any false values left in the same scenario
                            // by the KHONS branch on an earlier build.
                            if (itemType == CONFORMANCE_TEST_MEAS_SE) {
                                for (resultVO in scenario.getMeasResult()) {
                                    if (resultVO is CTMeasResultVO_SE) {
                                        resultVO.isStateEnabled = true
                                    }
                                }
                            } else {
                                scenario.getMeasResultVO(i).isStateEnabled = true
                            }
                        }
                    }
                }
            }
        } else if (EumService.isActive) {
            val scenario = EumService.getCurrentScenario() ?: return

            val tmpList = ArrayList<ItemType>()
            for (i in 0 until scenario.getMeasResultVOSize()) {
                val measType = scenario.getMeasResultVO(i).measType
                val itemType = when (measType) {
                    MeasurementType.SP_CHENNEL_POWER -> CONFORMANCE_TEST_MEAS_CP
                    MeasurementType.SP_OBW -> CONFORMANCE_TEST_MEAS_OBW
                    MeasurementType.SP_ACLR -> CONFORMANCE_TEST_MEAS_ACLR
                    MeasurementType.SP_SEM -> CONFORMANCE_TEST_MEAS_SEM
                    MeasurementType.SP_SE -> CONFORMANCE_TEST_MEAS_SE
                    MeasurementType.NR5G_DL_CONSTELLATION -> CONFORMANCE_TEST_MEAS_NR_CONST
                    // The first multiview result gets the DL traffic item and the next one gets
                    // UL. Later multiview results map to UL again and are dropped by the duplicate
                    // check. For example, results [MTV, CP, MTV, MTV] give index 0 → DL, index 2 →
                    // UL, and index 3 → no item.
                    MeasurementType.NR5G_DL_UL_MULTIVIEW-> {
                        if(tmpList.contains(CONFORMANCE_TEST_MEAS_NR_MTV_DL_TRAFFIC))
                            CONFORMANCE_TEST_MEAS_NR_MTV_UL_TRAFFIC
                        else
                            CONFORMANCE_TEST_MEAS_NR_MTV_DL_TRAFFIC
                    }
                    else -> CONFORMANCE_TEST_MEAS_CP
                }

                // Only the first result of each item type adds an item, and that result's index i
                // becomes its value.
                if(tmpList.contains(itemType).not()) {
                    tmpList.add(itemType)

                    addMenuItem(
                        ItemSetting.GetItemWithSetting.apply(
                            ValueParam
                                .CreateInstance()
                                .setAppCotroller(AppController_CSA)
                                .setActiveParam(parm)
                                .setActor(itemType)
                                .setTarget(itemType)
                                .setValue(i)
                        ) as IAppController.IItem)
                }
            }
        } else if(Private5gService.isActive()) {
            // Returns with no items when Private5g has no current scenario.
            val scenario = Private5gService.getCurrentScenario() ?: return

            val tmpList = ArrayList<ItemType>()
            for (i in 0 until scenario.getMeasResultVOSize()) {
                val measType = scenario.getMeasResultVO(i).measType
                val itemType = when (measType) {
                    MeasurementType.SP_CHENNEL_POWER -> CONFORMANCE_TEST_MEAS_CP
                    MeasurementType.SP_OBW -> CONFORMANCE_TEST_MEAS_OBW
                    MeasurementType.SP_ACLR -> CONFORMANCE_TEST_MEAS_ACLR
                    MeasurementType.SP_SEM -> CONFORMANCE_TEST_MEAS_SEM
                    MeasurementType.SP_SE -> CONFORMANCE_TEST_MEAS_SE
                    MeasurementType.NR5G_DL_CONSTELLATION -> CONFORMANCE_TEST_MEAS_NR_CONST
                    // Uses the same DL-then-UL split as the Eum branch, based on whether DL
                    // traffic is already in tmpList.
                    MeasurementType.NR5G_DL_UL_MULTIVIEW-> {
                        if(tmpList.contains(CONFORMANCE_TEST_MEAS_NR_MTV_DL_TRAFFIC))
                            CONFORMANCE_TEST_MEAS_NR_MTV_UL_TRAFFIC
                        else
                            CONFORMANCE_TEST_MEAS_NR_MTV_DL_TRAFFIC
                    }
                    else -> CONFORMANCE_TEST_MEAS_CP
                }

                // Duplicate item types are skipped, so each item points at the first index that
                // produced it.
                if(tmpList.contains(itemType).not()) {
                    tmpList.add(itemType)

                    addMenuItem(
                        ItemSetting.GetItemWithSetting.apply(
                            ValueParam
                                .CreateInstance()
                                .setAppCotroller(AppController_CSA)
                                .setActiveParam(parm)
                                .setActor(itemType)
                                .setTarget(itemType)
                                .setValue(i)
                        ) as IAppController.IItem)
                }
            }
        }
    }
}

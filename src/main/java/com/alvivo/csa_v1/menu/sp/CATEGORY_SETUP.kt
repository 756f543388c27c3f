/*
 * Builds the limit category menu, where each item writes one standard index to the
 * "<tech>:LIMIT:STANDARD" store key. The list of categories depends on FeatureCSA.getAppType():
 * "ACV" gets Manual, 3GPP A and 3GPP B, and any other type also gets KCA, backed by the RRA index.
 * Every non-Manual category is enabled or disabled by checking the stored profile against
 * ParameterDefineByProfileTable for NR5G and LTE. The item whose index equals the stored standard
 * is shown as selected.
 */
package com.alvivo.csa_v1.menu.sp

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.ParameterDefineByProfileTable
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class CATEGORY_SETUP : AbsBaseMenu() {

    override fun initializeMenuItems() {

        // Set Active Param
        val parm = mAppCtrl.activeParameter as TechType

        // Set Default Category
        var categoryItems : Array<ItemType>

        val techType = AppController_CSA.getCurrentTech() as TechType
        val measType = AppController_CSA.getMeasureType() as MeasurementType
        val store = AppController_CSA.GetDataStore()

        val techStr = TechType.GetTechString(techType)
        val baseKey = techStr + ":LIMIT:STANDARD"
        // A null result means the store held no value that converts to an int; then no item is
        // marked selected.
        val standardType = NumbersUtil.convertType(Int::class.javaPrimitiveType, store.GetData(baseKey))

        if(FeatureCSA.getAppType() == "ACV"){
            categoryItems = arrayOf(ItemType.CATEGORY_MANUAL,
                    ItemType.CATEGORY_3GPP_A, ItemType.CATEGORY_3GPP_B)
        }else{
            categoryItems = arrayOf(ItemType.CATEGORY_MANUAL, ItemType.CATEGORY_KCA,
                    ItemType.CATEGORY_3GPP_A, ItemType.CATEGORY_3GPP_B)
        }

        // Must stay parallel to categoryItems, with the same length and order, because the loop
        // reads both with the same i; for example, for a non-ACV app i = 1 pairs CATEGORY_KCA with
        // StandardType.RRA.idx.
        var categoryIdx : Array<Int>
        if(FeatureCSA.getAppType() == "ACV"){
            categoryIdx = arrayOf(ParameterDefineLimit.StandardType.Manual.idx,
                    ParameterDefineLimit.StandardType._3GPP_A.idx,
                    ParameterDefineLimit.StandardType._3GPP_B.idx)
        }else{
            categoryIdx = arrayOf(ParameterDefineLimit.StandardType.Manual.idx,
                    ParameterDefineLimit.StandardType.RRA.idx,
                    ParameterDefineLimit.StandardType._3GPP_A.idx,
                    ParameterDefineLimit.StandardType._3GPP_B.idx)
        }

        // Set Sub Menu Item
        for(i in 0..categoryItems.count()-1) {
            var isEnabled = true
            // Manual is never profile-checked and stays enabled; technologies other than NR5G and
            // LTE leave every category enabled.
            if(categoryItems[i] != ItemType.CATEGORY_MANUAL) {
                when (techType) {
                    TechType.NR5G_SETUP -> {
                        // For NR the profile check takes both the stored band and the stored
                        // profile index, while the LTE branch below uses only the profile index.
                        val profileBand = NumbersUtil.convertType(Int::class.javaPrimitiveType, store.GetData(techStr + ":STD_PROFILE_BAND"))
                        val profileIdx = NumbersUtil.convertType(Int::class.javaPrimitiveType, store.GetData(techStr + ":STD_PROFILE"))
                        isEnabled = ParameterDefineByProfileTable.isNRStandardEnableCheck(categoryIdx[i],profileBand,profileIdx)
                    }
                    TechType.LTE_SETUP -> {
                        val profileIdx = NumbersUtil.convertType(Int::class.javaPrimitiveType, store.GetData(techStr + ":STD_PROFILE"))
                        isEnabled = ParameterDefineByProfileTable.isLTEStandardEnableCheck(categoryIdx[i],profileIdx)
                    }
                    else -> {}
                }
            }
            // The value name is the same standard key for every item, so picking an item
            // overwrites that key with categoryIdx[i].
            val valueParam = ValueParam.CreateInstance()
            .setAppCotroller(mAppCtrl)
            .setActiveParam(parm)
            .setActor(categoryItems[i])
            .setTarget(ItemType.CATEGORY_SETUP)
            .setValueName(baseKey)
            .setValue(categoryIdx[i])
            .setSelectedValue((null != standardType && standardType == categoryIdx[i]))
            .setEnableValue(isEnabled)

            addMenuItem(ItemSetting.GetItemWithSetting.apply(valueParam))
        }
    }
}

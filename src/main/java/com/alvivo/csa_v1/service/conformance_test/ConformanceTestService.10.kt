package com.alvivo.csa_v1.service.conformance_test

import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.features.ParameterDefineSettingCSA.E_QuickSetting
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F

// Handles spectrum trace setup and restore for conformance testing,
// plus band-to-manufacturer lookup and the SE frequency ranges.
object ConformanceTestService : Store_F.IView_F {

    private fun log(logStr:String) {
        println("[Conf.Test] ${logStr}")
    }

    /**
     * Holds each trace-type key with its value from before the last init, so restore can put it
     * back. It lives in the object, so it outlives any single call.
     */
    private val traceDataRestoreMap: MutableMap<String, Any> = mutableMapOf()

    fun spectrumTraceSetupInit(dataStore: Store_F) {
        val techTypes: ArrayList<TechType> = arrayListOf(TechType.NR5G_SETUP, TechType.LTE_SETUP, TechType.WCDMA_SETUP)
        val spectrumTypes: ArrayList<MeasurementType> = arrayListOf(MeasurementType.SP_CHENNEL_POWER, MeasurementType.SP_OBW, MeasurementType.SP_ACLR, MeasurementType.SP_SEM, MeasurementType.SP_SE)

        techTypes.forEach { tt ->
            val techType = TechType.GetTechString(tt)
            spectrumTypes.forEach { st ->
                val specType = MeasurementType.GetMeasString(st)
                // trace index inactive
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "${techType}:${specType}:TRACE_SEL_IDX", 0, true)
                // trace type change; the previous type is kept for restore
                (0 until ParameterDefineSettingCSA.SpectrumTraceCount).forEach { idx ->
                    val traceTypeKey = "${techType}:${specType}:TRACE_TYPE[${idx}]"
                    // Read before the SET_PARM below, so the value saved is the one in place
                    // before the change.
                    val preTraceType = dataStore.GetData(traceTypeKey)
                    // A second init without a restore in between overwrites this with the value
                    // the first init set.
                    traceDataRestoreMap[traceTypeKey] = preTraceType

                    // Trace 0 gets type 0 and every other trace gets type 2.
                    val traceType = if(0 == idx) 0 else 2
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, traceTypeKey, traceType.toInt(), true)
                }
            }
        }

        // extend freq indicator disable
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:TRACE_INDICATOR_EXTEND_ENABLED", false, true)
    }

    fun spectrumTraceSetupRestore() {
        // trace restore
        traceDataRestoreMap.keys.forEach { key ->
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, key, traceDataRestoreMap[key], true)
        }
        // Cleared so a repeated restore sends nothing and the next init starts from an empty map.
        traceDataRestoreMap.clear()

        // extend freq indicator enable
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:TRACE_INDICATOR_EXTEND_ENABLED", true, true)

        AppController_CSA.SendCurrentModeSetupEvent(null)
    }

    private enum class BandManufactureTypes {
        LGU, KT, SKT;
        companion object {
            fun getBandManufactureTypeByBandSectionKey(sectionKey:String, quickSettingIdx:Int) : BandManufactureTypes? {
                // Only the LTE2100_KT_15 branch assigns this. Every other branch returns, so it is
                // always assigned when the final return is reached.
                val manufacturer : BandManufactureTypes?
                when(sectionKey) {
                    "LTE2100_KT_15" -> manufacturer = KT
                    "LTE2100_LGU_20" -> return LGU
                    "LTE2100_SKT_15" -> return SKT
                    "LTE1800_KT_10" -> return KT
                    "LTE1800_KT_20" -> return KT
                    "LTE1800_SKT_20" -> return SKT
                    "WCDMA_KT" -> return KT
                    "WCDMA_SKT" -> return SKT
                    "5GNR_LGU_100" -> return LGU
                    "5GNR_KT_100" -> return KT
                    "5GNR_SKT_100" -> return SKT
                    "LTE900_KT_10" -> return KT
                    "LTE800_LGU_10" -> return LGU
                    "LTE800_SKT_10" -> return SKT
                    "LTE2600_LGU_20" -> return LGU
                    "LTE2600_SKT_10" -> return SKT
                    "LTE2600_SKT_20" -> return SKT
                    "SYS:QUICK_SETTING" -> {
                        // quickSettingIdx is checked only for this key. An index outside the
                        // listed SKT, KT and LGU settings yields null.
                        return when(quickSettingIdx == E_QuickSetting.SKT_SAMSUNG.toIndex()
                                || quickSettingIdx == E_QuickSetting.SKT_ERICSSON.toIndex()
                                || quickSettingIdx == E_QuickSetting.SKT_NOKIA.toIndex()) {
                            true -> SKT
                            else -> {

                                return when(quickSettingIdx == E_QuickSetting.KT_SAMSUNG.toIndex()
                                        || quickSettingIdx == E_QuickSetting.KT_ERICSSON.toIndex()
                                        || quickSettingIdx == E_QuickSetting.KT_NOKIA.toIndex()) {
                                    true -> KT
                                    else -> {
                                        return when(quickSettingIdx == E_QuickSetting.LGU_SAMSUNG.toIndex()
                                                || quickSettingIdx == E_QuickSetting.LGU_NOKIA.toIndex()
                                                || quickSettingIdx == E_QuickSetting.LGU_HUAWEI.toIndex()) {
                                            true -> LGU
                                            else -> {
                                                return when(quickSettingIdx == E_QuickSetting.LGU_ERICSSON.toIndex()) {
                                                    true -> LGU
                                                    else -> null
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else -> return null
                }
                return manufacturer
            }
        }
    }

    /**
     * Long, so 20000 * S_MHZ = 20,000,000,000 Hz fits; as an Int product it would overflow.
     */
    private const val S_MHZ = 1000000L
    /**
     * The ranges leave a gap: 3360 MHz up to 3740 MHz falls in no range.
     */
    enum class SERangeDefine(val startFreq:Long, val stopFreq:Long) {
        R1(30 * S_MHZ, 1000 * S_MHZ),

        R2(1000 * S_MHZ, 3360 * S_MHZ),

        R3(3740 * S_MHZ, 20000 * S_MHZ);

        fun checkCenterFreq(cf:Long) : Boolean {
            // Start is inclusive and stop is exclusive, so 1000 MHz matches R2, not R1.
            return startFreq <= cf && cf < stopFreq
        }
    }
}

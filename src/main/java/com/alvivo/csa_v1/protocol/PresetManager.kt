/*
 * Builds default parameter maps from raw text resources and pushes them, or a user settings text,
 * into the store through ActionCreator_F.UpdateStoreDataOnly. Every preset call reloads the common
 * resource and then layers the 4x, 2x or 1x resource over it according to FeatureCSA, so variant
 * keys win. Resource lines are space-separated key and value pairs, and a key beginning with ":"
 * expands to one key per common tech string. defaultModePreset applies only keys whose prefix
 * matches the chosen tech. userSettingPreset parses CRLF-separated text and converts enum and
 * Boolean values.
 */
package com.alvivo.csa_v1.protocol

import com.google.common.collect.Maps
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F

enum class PresetManager {
    INSTANCE;

    // region @____ Preset __________
    fun defaultPreset() {
        val paramMap = loadPresetScript()
        /* Default Parameter Update Only */
        for (key in paramMap.keys) {
            // Values reach the store as the strings read from the resource, with no type
            // conversion.
            ActionCreator_F.UpdateStoreDataOnly(key, paramMap[key])
        }
    }

    fun defaultModePreset(techType: TechType?) {
        val paramMap = loadPresetScript()
        val techStr = TechType.GetTechString(techType)
        when (techType) {
            // AUTO_SA_SETUP also takes keys starting with AUTO_SA, in addition to SYS keys and its
            // own tech prefix.
            TechType.AUTO_SA_SETUP -> for (key in paramMap.keys) {
                if (key.startsWith("SYS") || key.startsWith(techStr) || key.startsWith("AUTO_SA")) {
                    ActionCreator_F.UpdateStoreDataOnly(key, paramMap[key])
                }
            }
            else -> for (key in paramMap.keys) {
                // Only keys prefixed by SYS or by this tech's string are applied; store entries
                // for all other keys are left as they were.
                if (key.startsWith("SYS") || key.startsWith(techStr)) {
                    ActionCreator_F.UpdateStoreDataOnly(key, paramMap[key])
                }
            }
        }
    }

    private fun loadPresetScript(): MutableMap<String, Any> {
        val paramMap = loadPresetScript(R.raw.preset_default_common)
        // Checked in this order, so an app reporting both 4x and 2x gets the 4x preset, and the 1x
        // preset is the fallback.
        if (FeatureCSA.is4xApp()) {
            // putAll replaces common values that carry the same key.
            paramMap.putAll(loadPresetScript(R.raw.preset_default_4x))
        } else if (FeatureCSA.is2xApp()) {
            paramMap.putAll(loadPresetScript(R.raw.preset_default_2x))
        } else {
            paramMap.putAll(loadPresetScript(R.raw.preset_default_1x))
        }

        return paramMap
    }

    private fun loadPresetScript(rawId: Int): MutableMap<String, Any> {
        val inputStream = AppController_CSA.INSTANCE.mActivity.resources.openRawResource(rawId)
        val buffer = StringBuffer()
        val bytes = ByteArray(4096)
        try {
            while (true) {
                val n = inputStream.read(bytes)
                if (n == -1) break
                buffer.append(String(bytes, 0, n))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream.close()
        }
        val paramMap: MutableMap<String, Any> = Maps.newHashMap()

        val commonParamTechStrings = arrayOf(
            TechType.GetTechString(TechType.SA_SETUP),
            TechType.GetTechString(TechType.NR5G_SETUP),
            TechType.GetTechString(TechType.LTE_SETUP),
            TechType.GetTechString(TechType.WCDMA_SETUP),
            TechType.GetTechString(TechType.EUM_SETUP)
        )

        for (lineStr in buffer.toString().split("\n")) {
            if (lineStr.isNotEmpty()) {
                val tmp = lineStr.split(" ")
                // Lines with fewer than two tokens are skipped, and tokens after the second are
                // ignored; for example, "A B C" stores A -> "B".
                if (tmp.size >= 2) {
                    // Keys starting with ":" are applied to each common tech
                    if (tmp[0].startsWith(":")) {
                        for (techStr in commonParamTechStrings) {
                            // For example, the line ":X 5" stores one entry per tech string, each
                            // key being that tech string followed by ":X", all with value "5".
                            paramMap[techStr + tmp[0]] = tmp[1]
                        }
                    } else {
                        paramMap.put(tmp[0], tmp[1])
                    }
                }
            }
        }
        return paramMap
    }


    fun userSettingPreset(userSetting: String) {
        // Entries are separated by CRLF, and lines starting with # are treated as comments.
        for (lineStr in userSetting.split("\r\n")) {
            if (lineStr.isNotEmpty() && !lineStr.startsWith("#")) {
                val tmp = lineStr.split(" ")
                if (tmp.size >= 2) {
                    if (tmp[0] == "TECH_TYPE") {
                        // valueOf throws IllegalArgumentException for an unknown name, and nothing
                        // here catches it, so the remaining lines are not applied.
                        ActionCreator_F.UpdateStoreDataOnly(tmp[0], TechType.valueOf(tmp[1]))
                    } else if (tmp[0] == "MEAS_TYPE") {
                        ActionCreator_F.UpdateStoreDataOnly(tmp[0], MeasurementType.valueOf(tmp[1]))
                    } else if (tmp[0].contains("PEAK:") || tmp[0].contains("TRACE:REF") || tmp[0].contains("SSB_SUBFRAME_INDEX")) {
                        continue
                    } else if (tmp[1] == "true") {
                        ActionCreator_F.UpdateStoreDataOnly(tmp[0], true)
                    } else if (tmp[1] == "false") {
                        ActionCreator_F.UpdateStoreDataOnly(tmp[0], false)
                    } else {
                        ActionCreator_F.UpdateStoreDataOnly(tmp[0], tmp[1])
                    }
                }
            }
        }
    }
}

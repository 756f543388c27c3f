/*
 * Loads OTA calculator settings from an INI file into mutable fields on the
 * OtaCalculatorIniValueType enum constants, which therefore act as process-wide state read through
 * the tilt lookup methods. loadIniFile copies the file from a bundled raw resource when it is
 * absent and then parses it. parameterInit runs as the callback given to
 * VersionCompareNUpdateManager and copies each constant's values from its section and from its
 * .VerticalAngle and .HorizontalAngle subsections. A lookup returns the offset of the first tilt
 * condition that matches.
 */
package com.alvivo.csa_v1.ini

import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.util.NumbersUtil
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.LinkedList
import org.ini4j.Ini

object OtaCalculatorValueManager {

    /**
     * Each constant names the INI section it is loaded from. The five FR1 3.5G constants use
     * PowerRecoveryEfficiency and tilt tables, and the other three use
     * PowerRecoveryEfficiencyOffset and DualPolarization.
     */
    enum class OtaCalculatorIniValueType(val sectionName: String) {
        FR1_3_5G_SAM_1SSB("FR1_3.5G_Samsung_1SSB"),
        FR1_3_5G_SAM_7SSB("FR1_3.5G_Samsung_7SSB"),
        FR1_3_5G_NOKIA("FR1_3.5G_Nokia"),
        FR1_3_5G_ERICSSON("FR1_3.5G_Ericsson"),
        FR1_3_5G_HUAWEI("FR1_3.5G_Huawei"),
        FR1_4_7G_Private("FR1_4.7G_Private"),
        FR2_28G_OCNS("FR2_28G_OCNS"),
        FR2_28G_Mobile("FR2_28G_MOBILE");

        /**
         * These stay 0.0 until parameterInit finds the matching key, and they keep their previous
         * value whenever a key is missing.
         */
        var powerRecoveryEfficiency: Double = 0.0
        var dualPolarization: Double = 0.0
        var powerRecoveryEfficiencyOffset: Double = 0.0
        /**
         * Pairs of condition key and offset text, in the order the INI subsection lists them; this
         * order decides which condition wins.
         */
        val vertTiltConditionList: LinkedList<Pair<String, String>> = LinkedList()
        val horizonTiltConditionList: LinkedList<Pair<String, String>> = LinkedList()

        fun getOffsetByVertTilt(vertTilt: Float): Double? {
            return getOffsetByTilt(vertTiltConditionList, vertTilt)
        }

        fun getOffsetByHorizonTilt(horizonTilt: Float): Double? {
            return getOffsetByTilt(horizonTiltConditionList, horizonTilt)
        }

        // Condition keys: "le_<x>" matches tilt <= x, "e_<x>" tilt == x, "l_<x>" tilt < x
        private fun getOffsetByTilt(conditionList: LinkedList<Pair<String, String>>, tilt: Float): Double? {
            // The first matching condition wins, and keys with any other prefix never match. For
            // example, [("le_3","1.5"), ("l_6","2.0")] with tilt 4 skips le_3 and returns 2.0,
            // while tilt 3 returns 1.5; if nothing matches, null is returned.
            for(conditionPair in conditionList){
                val condition = conditionPair.first
                var conditionMatch = false
                if(condition.startsWith("le_")) {
                    val refTilt = NumbersUtil.convertType(Float::class.java, condition.replace("le_", ""))
                    conditionMatch = tilt <= refTilt
                } else if(condition.startsWith("e_")) {
                    val refTilt = NumbersUtil.convertType(Float::class.java, condition.replace("e_", ""))
                    conditionMatch = tilt == refTilt
                } else if(condition.startsWith("l_")) {
                    val refTilt = NumbersUtil.convertType(Float::class.java, condition.replace("l_", ""))
                    conditionMatch = tilt < refTilt
                }

                // If the offset text cannot be converted, the break ends the search and null is
                // returned without trying later conditions.
                if(conditionMatch) {
                    try {
                        return NumbersUtil.convertType(Double::class.java, conditionPair.second)
                    } catch (e: Exception) {
                        e.stackTraceToString()
                    }
                    break
                }
            }
            return null
        }
    }

    private val filePath = FeatureCSA.N_PARAMETER_OTACalc_PATH + "/OTA_Calculator.ini"


    private fun loadIniFile(): Ini? {
        var ini: Ini? = null
        try {
            val file = File(filePath)
            ini = if (!file.exists()) {
                AndroidUtils.CopyConfigFileWithRawResId(
                    AppController_CSA.mActivity,
                    R.raw.ota_calculator,
                    filePath
                )
                FileReader(file).use { Ini(it) }
            } else {
                FileReader(file).use { Ini(it) }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ini
    }


    fun checkVersionNFileOverwrite() {
        // Passes null in the URL position; parameterInit is the callback that reloads the file and
        // reapplies the values.
        VersionCompareNUpdateManager.checkVersionNFileOverwrite(
            null,
            R.raw.ota_calculator,
            filePath,
            FeatureCSA.N_PARAMETER_OTACalc_PATH + "/TempOTACalculator.ini"
        ) { parameterInit() }
    }

    /**
     * Fields are overwritten only for keys that are present. Tilt lists are appended to without
     * being cleared, so a repeated run places new pairs behind the existing ones, and the
     * first-match lookup still sees the earlier pairs first. An exception stops the loop and
     * leaves later constants unchanged.
     */
    private fun parameterInit() {
        val ini: Ini? = loadIniFile()
        if (ini != null) {
            try {
                for(valueType in OtaCalculatorIniValueType.values()){
                    when(valueType) {
                        OtaCalculatorIniValueType.FR1_3_5G_SAM_1SSB,
                        OtaCalculatorIniValueType.FR1_3_5G_SAM_7SSB,
                        OtaCalculatorIniValueType.FR1_3_5G_NOKIA,
                        OtaCalculatorIniValueType.FR1_3_5G_ERICSSON,
                        OtaCalculatorIniValueType.FR1_3_5G_HUAWEI -> {
                            if(ini.containsKey(valueType.sectionName)) {
                                val section = ini[valueType.sectionName]
                                if(section!!.containsKey("PowerRecoveryEfficiency"))
                                    valueType.powerRecoveryEfficiency = NumbersUtil.convertType(Double::class.java, section["PowerRecoveryEfficiency"])
                            }

                            // Subsection names are the section name plus a suffix, for example
                            // FR1_3.5G_Nokia.VerticalAngle.
                            if (ini.containsKey(valueType.sectionName + ".VerticalAngle")) {
                                val section = ini[valueType.sectionName + ".VerticalAngle"]!!
                                for(key in section.keys) {
                                    valueType.vertTiltConditionList.add(Pair(key, section[key]!!))
                                }
                            }

                            if (ini.containsKey(valueType.sectionName + ".HorizontalAngle")) {
                                val section = ini[valueType.sectionName + ".HorizontalAngle"]!!
                                for(key in section.keys) {
                                    valueType.horizonTiltConditionList.add(Pair(key, section[key]!!))
                                }
                            }
                        }
                        OtaCalculatorIniValueType.FR1_4_7G_Private,
                        OtaCalculatorIniValueType.FR2_28G_OCNS,
                        OtaCalculatorIniValueType.FR2_28G_Mobile -> {
                            if(ini.containsKey(valueType.sectionName)) {
                                val section = ini[valueType.sectionName]!!
                                if(section.containsKey("PowerRecoveryEfficiencyOffset"))
                                    valueType.powerRecoveryEfficiencyOffset = NumbersUtil.convertType(Double::class.java, section["PowerRecoveryEfficiencyOffset"])

                                if(section.containsKey("DualPolarization"))
                                    valueType.dualPolarization = NumbersUtil.convertType(Double::class.java, section["DualPolarization"])
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

package com.alvivo.csa_v1.scpi

import android.util.Log
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.net.DefineParameterSCPI
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.devconnector.scpi.SCPI
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

// This file is one excerpt of ScpiService. It holds the spectrum-related SCPI dispatch,
// which reads a command's value into the device settings or fills in a result for the query.
// Members declared in other parts and used here:
//   private fun sendResultData(errorCode: Int, scpi: SCPI)
//   private fun isTechError(scpi: SCPI): Boolean
//   private fun isTechMeasError(scpi: SCPI): Boolean
//   private fun isIndexError(scpi: SCPI): Boolean
class ScpiService : Store_F.IView_F {
    /**
     * Measurement payload read by the result queries through getResultByMeasureData. While it is
     * null, those queries answer the literal "None" instead of calling the converter.
     */
    private var measureData : Any? = null

    /**
     * Handles one spectrum-related SCPI command, selected by the ordinal of its SCPICommand. It
     * returns false only for ordinals not listed here. Every handled branch returns true, error
     * replies included. Replies go through sendResultData: 0 after a set is applied or a query
     * result is filled in, 2 when the value does not parse, 3 when a parsed value falls outside
     * bounds read from the store, and 4 when the tech or measurement check fails. Code 1 is sent
     * when an index check fails and when a set reaches a query-only command. Matching is by
     * ordinal, so inserting or reordering SCPICommand constants shifts every number below.
     */
    private fun spectrumExecute(scpi : SCPI) : Boolean {
        System.err.println("[SCPI] spectrumExecute scpi.tech : ${scpi.tech}, scpi.meas : ${scpi.meas}")
        // The store is fetched once here and read by every query branch below.
        val dataStore = AppController_CSA.GetDataStore()
        // The tech named in the command decides the prefix of most keys.
        // TechType.GetTechString(techType) fills the leading %s, so "%s:CP:IBW" becomes
        // "<tech>:CP:IBW".
        val techType = DefineParameterSCPI.getTechType(scpi.tech)
        System.err.println("[SCPI] spectrumExecute scpi.scpiCommand : ${scpi.scpiCommand}, techType : $techType")
        // Commands are matched by their SCPICommand ordinal; type 0 is a set, type 1 a query.
        when(scpi.scpiCommand.ordinal) {
            // Channel power integration bandwidth for the command's tech, in Hz.
            72 -> {
                // The tech/measurement check runs before any parsing, so a command for the wrong
                // tech or measurement replies 4 even when its value is malformed.
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                // scpi.type 0 is a set and 1 is a query. Any other type matches neither branch, so
                // no reply is sent and the method still returns true.
                when(scpi.type) {
                    0 -> {
                        // getHzValue returns null for text it cannot read as a frequency. Null
                        // replies 2 and writes nothing.
                        val ibw = DefineParameterSCPI.getHzValue(scpi.value)
                        if (ibw != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:IBW", TechType.GetTechString(techType)),
                                ibw, true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        // The stored value is read as a Long and formatted with getHzString, the
                        // counterpart of getHzValue on the set side.
                        val ibw = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:CP:IBW", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getHzString(ibw)
                        sendResultData(0, scpi)
                    }
                }
            }
            // Channel power IBW frequency, stored as parsed Hz and read back as a Long.
            73 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val cpIbwFreq = DefineParameterSCPI.getHzValue(scpi.value)
                        if (cpIbwFreq != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:IBW_FREQUENCY", TechType.GetTechString(techType)),
                                cpIbwFreq, true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val cpIbwFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:CP:IBW_FREQUENCY", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getHzString(cpIbwFreq)
                        sendResultData(0, scpi)
                    }
                }
            }

            // Writes the same MAX_POWER_STATE key as ordinals 359 and 77, so a change made through
            // either command shows up in the other's query. This one also requires the measurement
            // check to pass.
            74 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val state = DefineParameterSCPI.getOnOff(scpi.value)
                        if (state != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:LIMIT:MAX_POWER_STATE", TechType.GetTechString(techType)),
                                state, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val chpState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:CP:LIMIT:MAX_POWER_STATE", TechType.GetTechString(techType))))
                        scpi.result = ParameterDefineSettingCSA.getOnOffString(chpState)
                        sendResultData(0, scpi)
                    }
                }
            }

            // Shares the MAX_POWER key with ordinals 360 and 78, but rejects with 4 when the
            // measurement does not match.
            75 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        // toFloatOrNull takes plain decimals and exponent forms such as "-1.5e1",
                        // which gives -15.0. Text with a trailing unit such as "10 dBm" returns
                        // null and replies 2.
                        val maxLimit = scpi.value.toFloatOrNull()
                        if (maxLimit != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:LIMIT:MAX_POWER", TechType.GetTechString(techType)),
                                maxLimit, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val chpMaxLimit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:CP:LIMIT:MAX_POWER", TechType.GetTechString(techType))))
                        // "%.2f" rounds to two decimals, so 3.14159 becomes "3.14". It formats
                        // with the default locale, so the decimal separator follows the device
                        // setting.
                        scpi.result = "%.2f".format(chpMaxLimit)
                        sendResultData(0, scpi)
                    }
                }
            }

            // Shares the MIN_POWER key with ordinals 362 and 80, but rejects with 4 when the
            // measurement does not match.
            76 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val minLimit = scpi.value.toFloatOrNull()
                        if (minLimit != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:LIMIT:MIN_POWER", TechType.GetTechString(techType)),
                                minLimit, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val chpMinLimit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:CP:LIMIT:MIN_POWER", TechType.GetTechString(techType))))
                        scpi.result = "%.2f".format(chpMinLimit)
                        sendResultData(0, scpi)
                    }
                }
            }

            // Two ordinals share this handler, so both write and read MAX_POWER_STATE. It is the
            // same key ordinal 74 uses. Only isTechError is checked here, so the measurement does
            // not have to match.
            359, 77 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val maxPowerState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (maxPowerState != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:LIMIT:MAX_POWER_STATE", TechType.GetTechString(techType)),
                                maxPowerState, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val maxPowerState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:CP:LIMIT:MAX_POWER_STATE", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getOnOffString(maxPowerState)
                        sendResultData(0, scpi)
                    }
                }
            }

            // Both ordinals write MAX_POWER, the key ordinal 75 also uses, and only the tech is
            // checked. The query replies with two decimals.
            360, 78 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val maxLimit = scpi.value.toFloatOrNull()
                        if (maxLimit != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:LIMIT:MAX_POWER", TechType.GetTechString(techType)),
                                maxLimit, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val chpMaxLimit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:CP:LIMIT:MAX_POWER", TechType.GetTechString(techType))))
                        scpi.result = "%.2f".format(chpMaxLimit)
                        sendResultData(0, scpi)
                    }
                }
            }

            // Both ordinals share MIN_POWER_STATE. Only the tech is checked, not the measurement.
            361, 79 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val minPowerState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (minPowerState != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:LIMIT:MIN_POWER_STATE", TechType.GetTechString(techType)),
                                minPowerState, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val minPowerState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:CP:LIMIT:MIN_POWER_STATE", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getOnOffString(minPowerState)
                        sendResultData(0, scpi)
                    }
                }
            }

            // Both ordinals write MIN_POWER, the key ordinal 76 also uses, and only the tech is
            // checked.
            362, 80 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val minLimit = scpi.value.toFloatOrNull()
                        if (minLimit != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:LIMIT:MIN_POWER", TechType.GetTechString(techType)),
                                minLimit, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val chpMinLimit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:CP:LIMIT:MIN_POWER", TechType.GetTechString(techType))))
                        scpi.result = "%.2f".format(chpMinLimit)
                        sendResultData(0, scpi)
                    }
                }
            }

            // Result-only ordinals for channel power. A set replies 1, and a query with no
            // measureData replies "None".
            363, 364, 81, 82 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        sendResultData(1, scpi)
                    }

                    1 -> {
                        // The result is built from measureData as it is at the moment of the
                        // query. A set on these result-only ordinals replies 1.
                        scpi.result = (if(measureData == null) "None" else DefineParameterSCPI.getResultByMeasureData(scpi, measureData))
                        sendResultData(0, scpi)
                    }
                }
            }

            // OBW measure type. getObwMeasureType returns null for unknown text, which replies 2.
            83 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val measureType = DefineParameterSCPI.getObwMeasureType(scpi.value)
                        if (measureType != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:OBW:MEASURE_TYPE", TechType.GetTechString(techType)),
                                measureType, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:OBW:MEASURE_TYPE", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getObwMeasureTypeString(type)
                        sendResultData(0, scpi)
                    }
                }
            }

            // OBW power percentage, taken as a float and printed with two decimals.
            84 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val percent = scpi.value.toFloatOrNull()
                        if (percent != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:OBW:OBW_PWR", TechType.GetTechString(techType)),
                                percent, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val percent = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:OBW:OBW_PWR", TechType.GetTechString(techType))))
                        scpi.result = "%.2f".format(percent)
                        sendResultData(0, scpi)
                    }
                }
            }

            // OBW x-dB value, taken as a float and printed with two decimals.
            85 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val db = scpi.value.toFloatOrNull()
                        if (db != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:OBW:X_DB", TechType.GetTechString(techType)),
                                db, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val db = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:OBW:X_DB", TechType.GetTechString(techType))))
                        scpi.result = "%.2f".format(db)
                        sendResultData(0, scpi)
                    }
                }
            }

            // Two ordinals share the OBW max-limit state key.
            88, 86 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val maxLimitState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (maxLimitState != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:OBW:LIMIT:MAX_OBW_STATE", TechType.GetTechString(techType)),
                                maxLimitState, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val maxLimitState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:OBW:LIMIT:MAX_OBW_STATE", TechType.GetTechString(techType))))
                        scpi.result = ParameterDefineSettingCSA.getOnOffString(maxLimitState)
                        sendResultData(0, scpi)
                    }
                }
            }

            // Two ordinals share the OBW max-limit key, which is stored in Hz.
            89, 87 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val maxLimit = DefineParameterSCPI.getHzValue(scpi.value)
                        if (maxLimit != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:OBW:LIMIT:MAX_OBW", TechType.GetTechString(techType)),
                                maxLimit, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val maxLimit = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:OBW:LIMIT:MAX_OBW", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getHzString(maxLimit)
                        sendResultData(0, scpi)
                    }
                }
            }

            90 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val onOff = DefineParameterSCPI.getOnOff(scpi.value)
                        if (onOff != null) {
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val onOff = 0
                        scpi.result = ParameterDefineSettingCSA.getOnOffString(onOff)
                        sendResultData(0, scpi)
                    }
                }
            }

            // Result-only ordinals for OBW, handled like the other result groups.
            91, 92, 93 ->
            {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        sendResultData(1, scpi)
                    }
                    1 -> {
                        scpi.result = (if(measureData == null) "None" else DefineParameterSCPI.getResultByMeasureData(scpi, measureData))
                        sendResultData(0, scpi)
                    }
                }
            }

            // ACLR carrier count expressed as on/off, where on means two carriers.
            94 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val numOfCarrier = DefineParameterSCPI.getOnOff(scpi.value)
                        // The getOnOff result maps to a carrier count: 1 (on) stores 2 carriers
                        // and 0 (off) stores 1. The count is computed before the null check, but
                        // it is written only when the value parsed.
                        val carrier = if(numOfCarrier == 1) {2} else {1}

                        if (numOfCarrier != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:NUM_OF_CARRIER", TechType.GetTechString(techType)),
                                carrier, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val carrie = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:ACLR:NUM_OF_CARRIER", TechType.GetTechString(techType))))
                        // Inverse of the set mapping: a stored count of 2 reads back as on, and
                        // any other count reads back as off.
                        val state = if(carrie == 2) {1} else {0}
                        scpi.result = (ParameterDefineSettingCSA.getOnOffString(state))
                        sendResultData(0, scpi)
                    }
                }
            }
            // ACLR carrier spacing per carrier index. The set parses Hz, and the query replies
            // with getHzString.
            95 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                // The index check runs after the tech/measurement check, so a tech error takes
                // precedence over a bad index. A failed index check replies 1 and nothing is
                // written.
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                when(scpi.type) {
                    0 -> {
                        val carrierSpacing = DefineParameterSCPI.getHzValue(scpi.value)
                        if (carrierSpacing != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:CARRIER_SPACING[%d]", TechType.GetTechString(techType), scpi.index),
                                carrierSpacing, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val carrierSpacing = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:ACLR:CARRIER_SPACING[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(carrierSpacing)
                        sendResultData(0, scpi)
                    }
                }
            }
            // ACLR carrier IBW per carrier index, in Hz both ways.
            96 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                when(scpi.type) {
                    0 -> {
                        val carrierIBW = DefineParameterSCPI.getHzValue(scpi.value)
                        if (carrierIBW != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:CARRIER_IBW[%d]", TechType.GetTechString(techType), scpi.index),
                                carrierIBW, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val carrierIBW = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:ACLR:CARRIER_IBW[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(carrierIBW)
                        sendResultData(0, scpi)
                    }
                }
            }
            // ACLR offset state per index. The set also moves NUM_OF_OFFSET.
            97 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                when(scpi.type) {
                    0 -> {
                        val adNum = DefineParameterSCPI.getOnOff(scpi.value)
                        if (adNum != null) {
                            // Setting one offset's state also writes that same index as
                            // NUM_OF_OFFSET, and only then writes OFFSET_STATE[index]. Index 3
                            // with ON stores NUM_OF_OFFSET 3 and OFFSET_STATE[3] as the getOnOff
                            // result. The query reads only OFFSET_STATE[index].
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:NUM_OF_OFFSET", TechType.GetTechString(techType)),
                                scpi.index, true)
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:OFFSET_STATE[%d]", TechType.GetTechString(techType), scpi.index),
                                adNum, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val adNum = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:ACLR:OFFSET_STATE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = (ParameterDefineSettingCSA.getOnOffString(adNum))
                        sendResultData(0, scpi)
                    }
                }
            }
            // ACLR offset spacing per offset index, parsed and printed as Hz.
            98 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                when(scpi.type) {
                    0 -> {
                        val adaptVal = DefineParameterSCPI.getHzValue(scpi.value)
                        if (adaptVal != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:OFFSET_SPACING[%d]", TechType.GetTechString(techType), scpi.index),
                                adaptVal, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val adaptVal = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:ACLR:OFFSET_SPACING[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(adaptVal)
                        sendResultData(0, scpi)
                    }
                }
            }
            // ACLR offset IBW per offset index, parsed and printed as Hz.
            99 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                when(scpi.type) {
                    0 -> {
                        val adaptVal = DefineParameterSCPI.getHzValue(scpi.value)
                        if (adaptVal != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:OFFSET_IBW[%d]", TechType.GetTechString(techType), scpi.index),
                                adaptVal, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val adaptVal = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:ACLR:OFFSET_IBW[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(adaptVal)
                        sendResultData(0, scpi)
                    }
                }
            }
            // ACLR offset side per index. getAclrOffsetSide returns null for unknown text, which
            // replies 2.
            100 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                when(scpi.type) {
                    0 -> {
                        val offsetPrime = DefineParameterSCPI.getAclrOffsetSide(scpi.value)
                        if (offsetPrime != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:OFFSET_SIDE[%d]", TechType.GetTechString(techType), scpi.index),
                                offsetPrime, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val offsetPrime = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:ACLR:OFFSET_SIDE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getAclrOffsetSideString(offsetPrime)
                        sendResultData(0, scpi)
                    }
                }
            }
            // Writes "%s:LIMIT:STANDARD", the key ordinal 129 also writes, so both commands see
            // one standard setting for the tech.
            101 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                when(scpi.type) {
                    0 -> {
                        val acStandard = DefineParameterSCPI.getCategory(scpi.value)
                        if (acStandard != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:LIMIT:STANDARD", TechType.GetTechString(techType)),
                                acStandard, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val acStandard = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:LIMIT:STANDARD", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getCategoryString(acStandard)
                        sendResultData(0, scpi)
                    }
                }
            }
            // ACLR fail source per offset index, mapped by getFailSource and getFailSourceString.
            102 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                when(scpi.type) {
                    0 -> {
                        val checkSource = DefineParameterSCPI.getFailSource(scpi.value)
                        if (checkSource != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:OFFSET_FAIL_SOURCE[%d]", TechType.GetTechString(techType), scpi.index),
                                checkSource, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val checkSource = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:ACLR:OFFSET_FAIL_SOURCE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getFailSourceString(checkSource)
                        sendResultData(0, scpi)
                    }
                }
            }
            // ACLR absolute limit per offset index, taken as a float and printed with two
            // decimals.
            103 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                when(scpi.type) {
                    0 -> {
                        val limit = scpi.value.toFloatOrNull()
                        if (limit != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:OFFSET_ABS_LIMIT[%d]", TechType.GetTechString(techType), scpi.index),
                                limit, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val limit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:ACLR:OFFSET_ABS_LIMIT[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = "%.2f".format(limit)
                        sendResultData(0, scpi)
                    }
                }
            }
            // ACLR relative limit per offset index, taken as a float and printed with two
            // decimals.
            104 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                when(scpi.type) {
                    0 -> {
                        val limit = scpi.value.toFloatOrNull()
                        if (limit != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:OFFSET_REL_LIMIT[%d]", TechType.GetTechString(techType), scpi.index),
                                limit, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val limit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:ACLR:OFFSET_REL_LIMIT[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = "%.2f".format(limit)
                        sendResultData(0, scpi)
                    }
                }
            }
            105 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                when(scpi.type) {
                    0 -> {
                        val channelScreening = DefineParameterSCPI.getOnOff(scpi.value).also {
                            Log.d("devuser", "ACLR_LIMIT_CHANNEL_SCREENING SET, channelScreening : $it")
                        }

                        // The key is fixed to NR5G:ACLR:ADJACENT_SCREENING whatever tech the
                        // command names. The tech check still runs first.
                        if (channelScreening != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                "NR5G:ACLR:ADJACENT_SCREENING",
                                channelScreening, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val channelScreening = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:ACLR:ADJACENT_SCREENING")).also {
                            Log.d("devuser", "ACLR_LIMIT_CHANNEL_SCREENING GET, channelScreening : $it")
                        }
                        scpi.result = DefineParameterSCPI.getOnOffString(channelScreening)
                        sendResultData(0, scpi)
                    }
                }
            }

            // Seven result ordinals share one body. getResultByMeasureData receives scpi itself,
            // so the command decides which value is taken from measureData.
            106, 107, 108, 109, 110, 111, 112 ->
            {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        sendResultData(1, scpi)
                    }

                    1 -> {
                        scpi.result = (if(measureData == null) "None" else DefineParameterSCPI.getResultByMeasureData(scpi, measureData))
                        System.out.println("[SCPI] scpi command : ${scpi.scpiCommand} GET, scpi.result : ${scpi.result}")
                        sendResultData(0, scpi)
                    }
                }
            }

            115 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        // This command always writes slot [0] and never touches TRACE_SEL_IDX,
                        // unlike ordinal 113, which takes the slot from the command index.
                        val semType = DefineParameterSCPI.getTraceDetector(scpi.value)
                        if (semType != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[0]", TechType.GetTechString(techType)),
                                semType, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val semType = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[0]", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getTraceDetectorString(semType)
                        sendResultData(0, scpi)
                    }
                }
            }

            116 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        // Always slot [0] of the offset detector, with TRACE_SEL_IDX left as it
                        // is; ordinal 114 is the indexed form.
                        val semOffsetType = DefineParameterSCPI.getTraceDetector(scpi.value)
                        if (semOffsetType != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[0]", TechType.GetTechString(techType)),
                                semOffsetType, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val semOffsetType = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[0]", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getTraceDetectorString(semOffsetType)
                        sendResultData(0, scpi)
                    }
                }
            }
            // SEM reference channel span, in Hz.
            117 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val span = DefineParameterSCPI.getHzValue(scpi.value)
                        if (span != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:REF_CH:SPAN", TechType.GetTechString(techType)),
                                span, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val span = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SEM:REF_CH:SPAN", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getHzString(span)
                        sendResultData(0, scpi)
                    }
                }
            }

            // SEM reference channel IBW, in Hz.
            118 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val ibw = DefineParameterSCPI.getHzValue(scpi.value)
                        if (ibw != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:REF_CH:IBW", TechType.GetTechString(techType)),
                                ibw, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val ibw = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SEM:REF_CH:IBW", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getHzString(ibw)
                        sendResultData(0, scpi)
                    }
                }
            }

            119 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val rbw = DefineParameterSCPI.getRVBW(scpi.value)
                        // getRVBW parses the token, and getRVBWValue turns it into the value that
                        // is stored. The query reads that value back as a Long and formats it with
                        // getHzString.
                        if (rbw != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:REF_CH:RBW", TechType.GetTechString(techType)),
                                ParameterDefineSettingCSA.getRVBWValue(rbw), true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val rbw = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SEM:REF_CH:RBW", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getHzString(rbw)
                        sendResultData(0, scpi)
                    }
                }
            }

            120 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val vbw = DefineParameterSCPI.getRVBW(scpi.value)
                        // VBW uses the same two-step conversion as RBW before it is stored.
                        if (vbw != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:REF_CH:VBW", TechType.GetTechString(techType)),
                                ParameterDefineSettingCSA.getRVBWValue(vbw), true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val vbw = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SEM:REF_CH:VBW", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getHzString(vbw)
                        sendResultData(0, scpi)
                    }
                }
            }

            // SEM measure type, mapped by getChannelMeasureType and getChannelMeasureTypeString.
            121 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val measureType = DefineParameterSCPI.getChannelMeasureType(scpi.value)
                        if (measureType != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:MEAS_TYPE", TechType.GetTechString(techType)),
                                measureType, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val measureType = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:MEAS_TYPE", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getChannelMeasureTypeString(measureType)
                        sendResultData(0, scpi)
                    }
                }

            }

            // Ordinals 113 and 114 sit after 121 in the source. Branch order has no effect,
            // because each ordinal appears only once.
            113 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val traceType = DefineParameterSCPI.getTraceDetector(scpi.value)
                        if (traceType != null) {
                            // The slot is selected through TRACE_SEL_IDX first, and only then is
                            // that slot's detector type written. So the selection already points
                            // at the slot when its detector changes. The query reads the slot by
                            // index and leaves TRACE_SEL_IDX untouched.
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:TRACE_SEL_IDX", TechType.GetTechString(techType)),
                                scpi.index, true)
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[%d]", TechType.GetTechString(techType), scpi.index),
                                traceType, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val traceType = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getTraceDetectorString(traceType)
                        sendResultData(0, scpi)
                    }
                }
            }

            114 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val traceType = DefineParameterSCPI.getTraceDetector(scpi.value)
                        if (traceType != null) {
                            // Same order as the channel detector command: TRACE_SEL_IDX is written
                            // first, then the offset detector for that index.
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:TRACE_SEL_IDX", TechType.GetTechString(techType)),
                                scpi.index, true)
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[%d]", TechType.GetTechString(techType), scpi.index),
                                traceType, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val traceType = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getTraceDetectorString(traceType)
                        sendResultData(0, scpi)
                    }
                }
            }

            // SEM domain enable per index, stored as the getOnOff result.
            122 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val domainState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (domainState != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:IS_ENABLE[%d]", TechType.GetTechString(techType), scpi.index),
                                domainState,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val domainState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:IS_ENABLE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = ParameterDefineSettingCSA.getOnOffString(domainState)
                        sendResultData(0, scpi)
                    }
                }
            }

            // SEM domain start frequency per index, in Hz.
            123 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val startFreq = DefineParameterSCPI.getHzValue(scpi.value)
                        if (startFreq != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:START_FREQ[%d]", TechType.GetTechString(techType), scpi.index),
                                startFreq,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val startFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:START_FREQ[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(startFreq)
                        sendResultData(0, scpi)
                    }
                }

            }

            // SEM domain stop frequency per index, in Hz. Nothing here compares it with the start.
            124 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val stopFreq = DefineParameterSCPI.getHzValue(scpi.value)
                        if (stopFreq != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]", TechType.GetTechString(techType), scpi.index),
                                stopFreq, true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val stopFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(stopFreq)
                        sendResultData(0, scpi)
                    }
                }
            }

            // SEM domain side per index. getSemSideOffset returns null for unknown text, which
            // replies 2.
            125 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val side = DefineParameterSCPI.getSemSideOffset(scpi.value)
                        if (side != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:SIDE[%d]", TechType.GetTechString(techType), scpi.index),
                                side, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val side = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:SIDE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getSemSideOffsetString(side)
                        sendResultData(0, scpi)
                    }
                }
            }

            126 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val rbw = DefineParameterSCPI.getRVBW(scpi.value)
                        // Per-domain RBW uses the same getRVBW/getRVBWValue conversion and is
                        // stored at the command index.
                        if (rbw != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:RBW[%d]", TechType.GetTechString(techType), scpi.index),
                                ParameterDefineSettingCSA.getRVBWValue(rbw), true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val rbw = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:RBW[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(rbw)
                        sendResultData(0, scpi)
                    }
                }
            }

            127 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val vbw = DefineParameterSCPI.getRVBW(scpi.value)
                        // Per-domain VBW uses the same conversion as RBW, at the command index.
                        if (vbw != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:VBW[%d]", TechType.GetTechString(techType), scpi.index),
                                ParameterDefineSettingCSA.getRVBWValue(vbw), true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val vbw = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:VBW[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(vbw)
                        sendResultData(0, scpi)
                    }
                }
            }

            // SEM table state for the command's tech, stored as the getOnOff result.
            128 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val semState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (semState != null) {
                            Log.d("devuser", "SEM_TABLE_STATE, SET, onOff : $semState")
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:TABLE_STATE", TechType.GetTechString(techType)),
                                semState,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val semState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:TABLE_STATE", TechType.GetTechString(techType)))).also {
                            Log.d("devuser", "SEM_TABLE_STATE, GET, onOff : $it")
                        }
                        scpi.result = ParameterDefineSettingCSA.getOnOffString(semState)
                        sendResultData(0, scpi)
                    }
                }
            }

            // Same key and conversion as ordinal 101: getCategory on set, getCategoryString on
            // query.
            129 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val acStandard = DefineParameterSCPI.getCategory(scpi.value)
                        if (acStandard != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:LIMIT:STANDARD", TechType.GetTechString(techType)),
                                acStandard, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val acStandard = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:LIMIT:STANDARD", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getCategoryString(acStandard)
                        sendResultData(0, scpi)
                    }
                }
            }

            // SEM domain fail source per index, using the same mapping as the ACLR fail source.
            130 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val checkType = DefineParameterSCPI.getFailSource(scpi.value)
                        if (checkType != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:FAIL_SOURCE[%d]", TechType.GetTechString(techType), scpi.index),
                                checkType, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val checkType = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:FAIL_SOURCE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getFailSourceString(checkType)
                        sendResultData(0, scpi)
                    }
                }
            }

            // SEM absolute start limit per domain index, taken as a float and printed with two
            // decimals.
            131 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val limit = scpi.value.toFloatOrNull()
                        if (limit != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:ABS:START_LIMIT[%d]", TechType.GetTechString(techType),scpi.index),
                                limit, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val limit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:ABS:START_LIMIT[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = "%.2f".format(limit)
                        sendResultData(0, scpi)
                    }
                }
            }

            // SEM absolute stop limit per domain index, taken as a float and printed with two
            // decimals.
            132 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val stopLimit = scpi.value.toFloatOrNull()
                        if (stopLimit != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:ABS:STOP_LIMIT[%d]", TechType.GetTechString(techType), scpi.index),
                                stopLimit, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val stopLimit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:ABS:STOP_LIMIT[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = "%.2f".format(stopLimit)
                        sendResultData(0, scpi)
                    }
                }
            }

            133 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val limit = scpi.value.toFloatOrNull()
                        if (limit != null) {
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        scpi.result = "%.2f".format(0.0f)
                        sendResultData(0, scpi)
                    }
                }
            }

            134 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val limit = scpi.value.toFloatOrNull()
                        if (limit != null) {
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        scpi.result = "%.2f".format(0.0f)
                        sendResultData(0, scpi)
                    }
                }
            }

            135 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {

                        val channelScreening = DefineParameterSCPI.getOnOff(scpi.value).also {
                            Log.d("devuser", "SEM_LIMIT_CHANNEL_SCREENING SET, channelScreening : $it")
                        }

                        // The key is fixed to NR5G:SEM:ADJACENT_SCREENING regardless of the
                        // command's tech; only the tech check guards it.
                        if (channelScreening != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                "NR5G:SEM:ADJACENT_SCREENING",
                                channelScreening,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }

                    }
                    1 -> {
                        val channelScreening = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:SEM:ADJACENT_SCREENING")).also {
                            Log.d("devuser", "SEM_LIMIT_CHANNEL_SCREENING GET, channelScreening : $it")
                        }
                        scpi.result = DefineParameterSCPI.getOnOffString(channelScreening)
                        sendResultData(0, scpi)
                    }
                }
            }

            // Result-only SEM ordinals. A set replies 1, and a query builds its reply from
            // measureData.
            136, 137, 138, 139, 140, 141 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        sendResultData(1, scpi)
                    }

                    1 -> {
                        scpi.result = (if(measureData == null) "None" else DefineParameterSCPI.getResultByMeasureData(scpi, measureData))
                        sendResultData(0, scpi)
                    }
                }
            }

            // Spurious-emission range reference level, stored per range index 0..9.
            142 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                // a failed index check is only rejected when the index is outside 0..9
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(1, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    0 -> {
                        val refValue = scpi.value.toFloatOrNull()
                        if (refValue != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:REF_LV[%d]", TechType.GetTechString(techType), scpi.index),
                                refValue, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val refValue = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:SE:RANGE:REF_LV[%d]", TechType.GetTechString(techType), scpi.index)))
                        // The reference level is printed with one decimal, so 12.34 becomes
                        // "12.3", unlike the two-decimal replies elsewhere.
                        scpi.result = "%.1f".format(refValue)
                        sendResultData(0, scpi)
                    }
                }
            }
            // Spurious-emission range scale per range index, printed with two decimals.
            143 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                // As with the reference level, a failed index check is tolerated while the index
                // stays within 0..9. The indexed range commands 143–146 and 149–153 all follow
                // this rule.
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(1, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    0 -> {
                        val scaleValue = scpi.value.toFloatOrNull()
                        if (scaleValue != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:SCALE[%d]", TechType.GetTechString(techType), scpi.index),
                                scaleValue, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val scaleValue = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:SE:RANGE:SCALE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = "%.2f".format(scaleValue)
                        sendResultData(0, scpi)
                    }
                }
            }
            // Spurious-emission range attenuation per range index.
            144 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(1, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    0 -> {
                        val attValue = scpi.value.toFloatOrNull()
                        if (attValue != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:ATTEN[%d]", TechType.GetTechString(techType), scpi.index),
                                attValue, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val attValue = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:SE:RANGE:ATTEN[%d]", TechType.GetTechString(techType), scpi.index)))
                        // Attenuation is printed with one decimal, like the reference level.
                        scpi.result = "%.1f".format(attValue)
                        sendResultData(0, scpi)
                    }
                }
            }
            // Spurious-emission range offset per range index, printed with two decimals.
            145 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(1, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    0 -> {
                        val rangeOffset = scpi.value.toFloatOrNull()
                        if (rangeOffset != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:OFFSET[%d]", TechType.GetTechString(techType), scpi.index),
                                rangeOffset, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val rangeOffset = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:SE:RANGE:OFFSET[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = "%.2f".format(rangeOffset)
                        sendResultData(0, scpi)
                    }
                }
            }
            // Spurious-emission range LNA state per range index.
            146 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(1, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    0 -> {
                        val lnaState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (lnaState != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:LNA[%d]", TechType.GetTechString(techType), scpi.index),
                                lnaState, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val lnaState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE:LNA[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = ParameterDefineSettingCSA.getOnOffString(lnaState)
                        sendResultData(0, scpi)
                    }
                }
            }
            147 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val selectIndex = scpi.value.toIntOrNull()
                        // The command takes a 1-based range number from 1 to 10, and it is stored
                        // 0-based. Sending "3" switches RANGE:STATE[2] on and then sets
                        // RANGE_SELECT to 2, so the range is enabled before it becomes the
                        // selection. A non-integer, or any number outside 1..10, replies 2 and
                        // writes nothing.
                        if (selectIndex != null && selectIndex in 1..10) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:STATE[%d]", TechType.GetTechString(techType), selectIndex - 1),
                                1, true)
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE_SELECT", TechType.GetTechString(techType)),
                                selectIndex - 1, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        // RANGE_SELECT is stored 0-based, so adding 1 turns a stored 2 back into
                        // the "3" that selected it.
                        val rangeSelection = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", TechType.GetTechString(techType))))
                        scpi.result = String.format("%d", rangeSelection + 1)
                        sendResultData(0, scpi)
                    }
                }
            }
            148 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val state = DefineParameterSCPI.getOnOff(scpi.value)
                        if (state != null) {
                            // The command carries no range number. The state goes to whichever
                            // range RANGE_SELECT holds at this moment, so the range has to be
                            // chosen first (ordinal 147).
                            val selectedRange = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", TechType.GetTechString(techType))))
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:STATE[%d]", TechType.GetTechString(techType), selectedRange),
                                state, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        // There are two reads: first the selected range, then that range's STATE
                        // entry. The query therefore follows the current selection.
                        val selectedRange = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", TechType.GetTechString(techType))))
                        val rangeState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE:STATE[%d]", TechType.GetTechString(techType), selectedRange)))
                        scpi.result = DefineParameterSCPI.getOnOffString(rangeState)
                        sendResultData(0, scpi)
                    }
                }
            }
            // Spurious-emission range start frequency. A value that parses but falls outside the
            // stored bounds replies 3, not 2.
            149 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(1, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    0 -> {
                        val startFreq = DefineParameterSCPI.getHzValue(scpi.value)
                        if (startFreq != null) {
                            val startMin = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]:MIN", TechType.GetTechString(techType), scpi.index)))
                            val startMax = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]:MAX", TechType.GetTechString(techType), scpi.index)))
                            // The bounds are half-open: MIN is accepted and MAX is not. With MIN
                            // 100 and MAX 200, 100 is stored and 200 replies 3. Both bounds are
                            // read per range index from the ":MIN" and ":MAX" keys, and only after
                            // the value has parsed.
                            if (startFreq in startMin until startMax) {
                                AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                    String.format("%s:SE:RANGE:START_FREQ[%d]", TechType.GetTechString(techType), scpi.index),
                                    startFreq, true)
                                sendResultData(0, scpi)
                            } else {
                                sendResultData(3, scpi)
                            }
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val startFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(startFreq)
                        sendResultData(0, scpi)
                    }
                }
            }
            // Spurious-emission range stop frequency, bounded like the start frequency.
            150 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(1, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    0 -> {
                        val stopFreq = DefineParameterSCPI.getHzValue(scpi.value)
                        if (stopFreq != null) {
                            val stopMin = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]:MIN", TechType.GetTechString(techType), scpi.index)))
                            val stopMax = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]:MAX", TechType.GetTechString(techType), scpi.index)))
                            // Same half-open test as the start frequency, using the STOP_FREQ
                            // ":MIN"/":MAX" keys of the same range index. A value equal to MAX
                            // replies 3.
                            if (stopFreq in stopMin until stopMax) {
                                AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                    String.format("%s:SE:RANGE:STOP_FREQ[%d]", TechType.GetTechString(techType), scpi.index),
                                    stopFreq, true)
                                sendResultData(0, scpi)
                            } else {
                                sendResultData(3, scpi)
                            }
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val stopFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(stopFreq)
                        sendResultData(0, scpi)
                    }
                }
            }
            // Per-range RBW for index 0..9, converted with getRVBWValue; the query formats it as
            // Hz.
            151 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(1, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    0 -> {
                        val rbwValue = DefineParameterSCPI.getRVBW(scpi.value)
                        if (rbwValue != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:RBW[%d]", TechType.GetTechString(techType), scpi.index),
                                ParameterDefineSettingCSA.getRVBWValue(rbwValue), true)
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:RBW[%d]", TechType.GetTechString(techType), scpi.index),
                                ParameterDefineSettingCSA.getRVBWValue(rbwValue), true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val rbwValue = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:RBW[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(rbwValue)
                        sendResultData(0, scpi)
                    }
                }
            }
            152 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(1, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    0 -> {
                        // Per-range VBW goes through getRVBWValue before it is stored at the range
                        // index.
                        val vbwValue = DefineParameterSCPI.getRVBW(scpi.value)
                        if (vbwValue != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:VBW[%d]", TechType.GetTechString(techType), scpi.index),
                                ParameterDefineSettingCSA.getRVBWValue(vbwValue), true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val vbwValue = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:VBW[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(vbwValue)
                        sendResultData(0, scpi)
                    }
                }
            }
            // Spurious-emission range limit per index, bounded by the range's LIMIT ":MIN"/":MAX"
            // keys.
            153 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(1, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    0 -> {
                        val limitValue = scpi.value.toFloatOrNull()
                        if (limitValue != null) {
                            val limitMin = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:LIMIT[%d]:MIN", TechType.GetTechString(techType), scpi.index)))
                            val limitMax = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:LIMIT[%d]:MAX", TechType.GetTechString(techType), scpi.index)))
                            // The limit is truncated toward zero by toLong() only for the bounds
                            // test; the stored value keeps its fraction. With MIN -50 and MAX 0,
                            // -50.7 is tested as -50 and accepted. -0.4 is tested as 0 and
                            // rejected with 3, because MAX itself is excluded.
                            if (limitMin <= limitValue.toLong() && limitValue.toLong() < limitMax) {
                                AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                    String.format("%s:SE:RANGE:LIMIT[%d]", TechType.GetTechString(techType), scpi.index),
                                    limitValue, true)
                                sendResultData(0, scpi)
                            } else {
                                sendResultData(3, scpi)
                            }
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val limitValue = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:SE:RANGE:LIMIT[%d]", TechType.GetTechString(techType), scpi.index)))
                        // Unlike the other level queries, this reply carries a " dBm" suffix: a
                        // stored -30 gives "-30.00 dBm".
                        scpi.result = "%.2f dBm".format(limitValue)
                        sendResultData(0, scpi)
                    }
                }
            }
            // Result-only ordinals for spurious emission, with the same null handling of
            // measureData.
            154, 155 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        sendResultData(1, scpi)
                    }

                    1 -> {
                        scpi.result = (if(measureData == null) "None" else DefineParameterSCPI.getResultByMeasureData(scpi, measureData))
                        sendResultData(0, scpi)
                    }
                }
            }
            // Exclude band selection. Like the commands after it, this works on the currently
            // selected range.
            156 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                // The tech string is computed once here because several keys in this branch need
                // it.
                val techString = TechType.GetTechString(techType)

                when(scpi.type) {
                    0 -> {
                        val selectIndex = scpi.value.toIntOrNull()
                        if (selectIndex != null) {
                            // The band select is kept per range, under a key built from the
                            // current RANGE_SELECT. The value is 1-based on the wire and stored
                            // minus one, so "1" stores 0.
                            val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex),
                                selectIndex-1, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                        val excludeBandIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex)))
                        // Converts the stored 0-based band back to the 1-based number used by the
                        // set.
                        scpi.result = (String.format("%d", excludeBandIndex + 1))
                        sendResultData(0, scpi)
                    }
                }
            }
            // Exclude band on/off for the selected band of the selected range.
            157 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                val techString = TechType.GetTechString(techType)

                when(scpi.type) {
                    0 -> {
                        val state = DefineParameterSCPI.getOnOff(scpi.value)
                        if (state != null) {
                            // Two-level lookup: RANGE_SELECT picks the range, that range's
                            // EXCLUDE_BAND_SELECT picks the band, and the state lands in
                            // RANGE[r]:EXCLUDE_BAND:STATE[b]. Both selections are expected to be
                            // set beforehand through ordinals 147 and 156.
                            val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                            val excludeBandIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex)))
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", techString, rangeIndex, excludeBandIndex),
                                state, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        // Uses the same two-level lookup as the set, so the reply is for the band
                        // currently selected inside the currently selected range.
                        val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                        val excludeBandIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex)))
                        val excludeBandState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", techString, rangeIndex, excludeBandIndex)))
                        scpi.result = (DefineParameterSCPI.getOnOffString(excludeBandState))
                        sendResultData(0, scpi)
                    }
                }
            }
            // Exclude band center frequency, in Hz, for the selected band of the selected range.
            158 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                val techString = TechType.GetTechString(techType)

                when(scpi.type) {
                    0 -> {
                        val centerFreq = DefineParameterSCPI.getHzValue(scpi.value)
                        if (centerFreq != null) {
                            // The center frequency is written to the selected band of the selected
                            // range, found through the same RANGE_SELECT and EXCLUDE_BAND_SELECT
                            // chain as the state command.
                            val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                            val excludeBandIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex)))
                            val unDecided = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", techString, rangeIndex, excludeBandIndex)))
                            val isUnDecided = unDecided == 1

                            val state = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", techString, rangeIndex, excludeBandIndex)))
                            val isState = state == 1

                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techString, rangeIndex, excludeBandIndex),
                                centerFreq, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        // Reads back through the current selections, so changing RANGE_SELECT or
                        // the band select changes which stored center frequency is reported.
                        val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                        val excludeBandIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex)))
                        val centerFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techString, rangeIndex, excludeBandIndex)))
                        scpi.result = (DefineParameterSCPI.getHzString(centerFreq))
                        sendResultData(0, scpi)
                    }
                }
            }
            // Exclude band bandwidth, in Hz, for the selected band of the selected range.
            159 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                val techString = TechType.GetTechString(techType)

                when(scpi.type) {
                    0 -> {
                        val bandwidth = DefineParameterSCPI.getHzValue(scpi.value)
                        if (bandwidth != null) {
                            // The bandwidth goes to the same range/band pair as the center
                            // frequency and state, resolved at the time of the command.
                            val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                            val excludeBandIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex)))
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", techString, rangeIndex, excludeBandIndex),
                                bandwidth, true)
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        // The query resolves range and band the same way as the set, then formats
                        // the stored Long with getHzString.
                        val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                        val excludeBandIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex)))
                        val bandwidth = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", techString, rangeIndex, excludeBandIndex)))
                        scpi.result = (DefineParameterSCPI.getHzString(bandwidth))
                        sendResultData(0, scpi)
                    }
                }
            }
            // Turns the selected exclude band off and marks it undecided.
            160 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                val techString = TechType.GetTechString(techType)

                when(scpi.type) {
                    0 -> {
                        // This set ignores its value. It switches the selected band off, marks it
                        // undecided, and then asks the UI to reload its menu. Both writes use the
                        // band resolved from the current range and band selections.
                        val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                        val excludeBandIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex)))
                        AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                            String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", techString, rangeIndex, excludeBandIndex),
                            0, true) // off
                        AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                            String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", techString, rangeIndex, excludeBandIndex),
                            1, true) // on
                        // The reload is a UI_ACTION with no payload. It is sent after both
                        // parameter writes, so the menu is rebuilt with them already in place.
                        AppController_CSA.Act( E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true )
                        sendResultData(0, scpi)
                    }
                    1 -> {
                        // Set-only command; a query replies 1 and fills in no result.
                        sendResultData(1, scpi)
                    }
                }
            }
            // Resets all exclude bands of every range for the command's tech.
            161 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                val techString = TechType.GetTechString(techType)

                when(scpi.type) {
                    0 -> {
                        // This resets every exclude band in all 10 ranges, 20 bands per range.
                        // Each range gets one select write and each band gets four writes, so a
                        // single set issues 10 + 10 × 20 × 4 = 810 SET_PARM actions before the one
                        // reply.
                        for (i in 0 until 10) {
                            // default select range index is 0
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, i),
                                0, true)

                            // Per-band defaults are UNDECIDED 1, STATE 0 (off), CENTER_FREQ
                            // 1,000,000,000 and BW 0. The band select of each range goes back to 0
                            // just before its bands are reset.
                            for (k in 0 until 20) {
                                AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                    String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", techString, i, k),
                                    1, true) // 1 == true

                                AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                    String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", techString, i, k),
                                    0, true) // off

                                // toLong() binds only to the last literal. 1000*1000 is computed
                                // as an Int (1,000,000) and then multiplied by the Long 1000,
                                // giving the Long 1,000,000,000 without Int overflow. The
                                // center-frequency query formats this value with getHzString.
                                AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                    String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techString, i, k),
                                    1000*1000*1000.toLong(), true)

                                AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                    String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", techString, i, k),
                                    0, true)
                            }
                        }
                        sendResultData(0, scpi)
                    }
                    1 -> {
                        // Set-only command; a query replies 1 and fills in no result.
                        sendResultData(1, scpi)
                    }
                }
            }

            // NR5G gate commands (172–180) use fixed NR5G:GATE keys rather than the tech prefix.
            // Each is guarded only by isTechError.
            172 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val gateState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (gateState != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:STATE",
                                gateState,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val gateState = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:GATE:STATE"))
                        scpi.result = DefineParameterSCPI.getOnOffString(gateState)
                        sendResultData(0, scpi)
                    }
                }
            }
            173 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val gateState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (gateState != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:VIEW:STATE",
                                gateState,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val gateState = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:GATE:VIEW:STATE"))
                        scpi.result = DefineParameterSCPI.getOnOffString(gateState)
                        sendResultData(0, scpi)
                    }
                }
            }
            174 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val gateSweep = scpi.value.toIntOrNull()
                        // Only whole multiples of 5 from 5 to 195 pass, and the value is stored
                        // times 1000. So 25 is stored as 25000, while 7, 0 and 200 reply 2.
                        // Decimal text such as "25.0" fails toIntOrNull and replies 2.
                        if (gateSweep != null &&
                            gateSweep % 5 == 0 &&
                            gateSweep >= 5 &&
                            gateSweep <= 195
                        ) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:VIEW:SWEEP_TIME",
                                gateSweep.times(1000),
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        // The value is stored as an Int (input × 1000) but read back as a Double,
                        // and getSweepTimeString turns that Double into the reply.
                        val gateSweep = NumbersUtil.convertType(Double::class.java, dataStore.GetData("NR5G:GATE:VIEW:SWEEP_TIME"))
                        scpi.result = ParameterDefineSettingCSA.getSweepTimeString(gateSweep)
                        sendResultData(0, scpi)
                    }
                }
            }

            // NR5G gate view start, in ms as a float. Any value that parses is accepted.
            175 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val startMs = scpi.value.toFloatOrNull().also {
                            Log.d("devuser", "NR5G_TIME_GATE_VIEW_START SET, gateTime : $it")
                        }
                        if (startMs != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:VIEW:START:MS",
                                startMs,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val resultMs = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:GATE:VIEW:START:MS")).also {
                            Log.d("devuser", "NR5G_TIME_GATE_VIEW_START GET, gateTime : $it")
                        }
                        // The gate start time is printed with one decimal, so 2.34 becomes "2.3".
                        scpi.result = "%.1f".format(resultMs)
                        sendResultData(0, scpi)
                    }
                }
            }
            // NR5G gate view stop, in ms, with a lower bound of 0.1.
            176 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val stopMs = scpi.value.toFloatOrNull().also {
                            Log.d("devuser", "NR5G_TIME_GATE_VIEW_STOP SET, gateTime : $it")
                        }
                        // The stop time must be at least 0.1. Both 0.05 and negative values reply
                        // 2.
                        if (stopMs != null &&
                            stopMs >= 0.1f
                        ) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:VIEW:STOP:MS",
                                stopMs,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val resultMs = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:GATE:VIEW:STOP:MS")).also {
                            Log.d("devuser", "NR5G_TIME_GATE_VIEW_STOP GET, gateTime : $it")
                        }
                        // The gate stop time uses one decimal, matching the start.
                        scpi.result = "%.1f".format(resultMs)
                        sendResultData(0, scpi)
                    }
                }
            }

            // NR5G gate delay as a float, printed with two decimals.
            177 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val gateDelay = scpi.value.toFloatOrNull()

                        if (gateDelay != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:DELAY",
                                gateDelay,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val gateDelay = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:GATE:DELAY"))
                        scpi.result = "%.2f".format(gateDelay)
                        sendResultData(0, scpi)
                    }
                }
            }

            // NR5G gate length as a float, printed with two decimals.
            178 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val gateLength = scpi.value.toFloatOrNull()
                        if (gateLength != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:LENGTH",
                                gateLength,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val gateLength = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:GATE:LENGTH"))
                        scpi.result = "%.2f".format(gateLength)
                        sendResultData(0, scpi)
                    }
                }
            }

            // NR5G gate source, mapped by getGateSource and getGateSourceString.
            179 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val gateSource = DefineParameterSCPI.getGateSource(scpi.value)
                        if (gateSource != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:SOURCE",
                                gateSource,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val gateSource = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:GATE:SOURCE"))
                        scpi.result = DefineParameterSCPI.getGateSourceString(gateSource)
                        sendResultData(0, scpi)
                    }
                }
            }

            180 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        // The reference level is an integer, so "-10.5" fails toIntOrNull and
                        // replies 2. The query prints it with %d.
                        val gateRef = scpi.value.toIntOrNull()
                        if (gateRef != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:REF_LV",
                                gateRef,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val gateRef = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:GATE:REF_LV"))
                        scpi.result = "%d".format(gateRef)
                        sendResultData(0, scpi)
                    }
                }
            }


            181 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        sendResultData(1, scpi)
                    }

                    1 -> {
                        // Sync status is read from a system key without a tech prefix, so it is
                        // the same whatever tech the command names. A set replies 1.
                        val syncStatus = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:SSB_SYNC_FLAG"))
                        scpi.result = DefineParameterSCPI.get5GNRSyncStatusString(syncStatus)
                        sendResultData(0, scpi)
                    }

                }
            }


            // LTE gate commands (249–256) use fixed LTE:GATE keys and mirror the NR5G gate
            // handlers above.
            249 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val gateState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (gateState != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:GATE:STATE",
                                gateState,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val gateState = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:GATE:STATE"))
                        scpi.result = DefineParameterSCPI.getOnOffString(gateState)
                        sendResultData(0, scpi)
                    }
                }
            }
            250 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val gateState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (gateState != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:GATE:VIEW:STATE",
                                gateState,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val gateState = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:GATE:VIEW:STATE"))
                        scpi.result = DefineParameterSCPI.getOnOffString(gateState)
                        sendResultData(0, scpi)
                    }
                }
            }
            251 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val gateSweep = scpi.value.toIntOrNull()
                        // Same rule as the NR5G gate sweep: multiples of 5 from 5 to 195, stored
                        // times 1000, so 195 becomes 195000.
                        if (gateSweep != null &&
                            gateSweep % 5 == 0 &&
                            gateSweep >= 5 &&
                            gateSweep <= 195
                        ) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:GATE:VIEW:SWEEP_TIME",
                                gateSweep.times(1000),
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }
                    1 -> {
                        // Read back as a Double and passed to getSweepTimeString, like the NR5G
                        // sweep.
                        val gateSweep = NumbersUtil.convertType(Double::class.java, dataStore.GetData("LTE:GATE:VIEW:SWEEP_TIME"))
                        scpi.result = ParameterDefineSettingCSA.getSweepTimeString(gateSweep)
                        sendResultData(0, scpi)
                    }
                }
            }
            252 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        Log.d("devuser", "LTE_TIME_GATE_VIEW_START SET")
                        val startMs = scpi.value.toFloatOrNull()
                        if (startMs != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:GATE:VIEW:START:MS",
                                startMs,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        Log.d("devuser", "LTE_TIME_GATE_VIEW_START GET")
                        val resultMs = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:GATE:VIEW:START:MS"))
                        // One decimal, as for the NR5G gate view start.
                        scpi.result = "%.1f".format(resultMs)
                        sendResultData(0, scpi)
                    }
                }
            }
            253 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        Log.d("devuser", "LTE_TIME_GATE_VIEW_STOP SET")
                        val stopMs = scpi.value.toFloatOrNull()
                        if (stopMs != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:GATE:VIEW:STOP:MS",
                                stopMs,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        Log.d("devuser", "LTE_TIME_GATE_VIEW_STOP GET")
                        val resultMs = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:GATE:VIEW:STOP:MS"))
                        scpi.result = "%.1f".format(resultMs)
                        sendResultData(0, scpi)
                    }
                }
            }
            254 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val gateDelay = scpi.value.toFloatOrNull()
                        if (gateDelay != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:GATE:DELAY",
                                gateDelay,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val gateDelay = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:GATE:DELAY"))
                        scpi.result = "%.2f".format(gateDelay)
                        sendResultData(0, scpi)
                    }
                }
            }
            255 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val gateLength = scpi.value.toFloatOrNull()
                        if (gateLength != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:GATE:LENGTH",
                                gateLength,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val gateLength = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:GATE:LENGTH"))
                        scpi.result = "%.2f".format(gateLength)
                        sendResultData(0, scpi)
                    }
                }
            }
            256 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val gateSource = DefineParameterSCPI.getGateSource(scpi.value)
                        if (gateSource != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:GATE:SOURCE",
                                gateSource,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val gateSource = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:GATE:SOURCE"))
                        scpi.result = DefineParameterSCPI.getGateSourceString(gateSource)
                        sendResultData(0, scpi)
                    }
                }
            }


            // Spectrogram and limit-view commands (353–355) use fixed SP:SA keys and ignore the
            // tech string.
            353 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val spectrogram = DefineParameterSCPI.getOnOff(scpi.value)
                        if (spectrogram != null) {

                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "SP:SA:SPECTROGRAM:MODE",
                                spectrogram,
                                true
                            )

                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val spectrogram = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:SA:SPECTROGRAM:MODE"))
                        scpi.result = DefineParameterSCPI.getOnOffString(spectrogram)
                        sendResultData(0, scpi)
                    }
                }

            }
            354 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        // The legend level is an integer; decimal text replies 2. The query prints
                        // it with %d.
                        val legendColor = scpi.value.toIntOrNull()
                        if (legendColor != null) {

                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "SP:SA:SPECTROGRAM:LEGEND_LEVEL",
                                legendColor,
                                true
                            )

                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val legendColor =
                            NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:SA:SPECTROGRAM:LEGEND_LEVEL"))
                        scpi.result = "%d".format(legendColor)
                        sendResultData(0, scpi)
                    }
                }

            }
            355 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val limitState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (limitState != null) {

                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "SP:SA:LIMIT_VIEW_STATE",
                                limitState,
                                true
                            )

                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val limitState = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:SA:LIMIT_VIEW_STATE"))
                        scpi.result = DefineParameterSCPI.getOnOffString(limitState)
                        sendResultData(0, scpi)
                    }
                }

            }
            356 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        val limitLevel = scpi.value.toFloatOrNull()
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            "SP:SA:LIMIT_LV",
                            limitLevel,
                            true
                        )

                        sendResultData(0, scpi)
                    }

                    1 -> {
                        val limitLevel = NumbersUtil.convertType(Float::class.java, dataStore.GetData("SP:SA:LIMIT_LV"))
                        scpi.result = "%.2f".format(limitLevel)
                        sendResultData(0, scpi)
                    }
                }

            }
            357 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when (scpi.type) {
                    0 -> {
                        // The value is not parsed: any set stores span 0.
                        AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                            "SP:SA:SPAN",
                            0, true)

                        sendResultData(0, scpi)
                    }

                    1 -> {
                        sendResultData(4, scpi)
                    }
                }
            }
            358 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                when(scpi.type) {
                    0 -> {
                        val span = DefineParameterSCPI.getHzValue(scpi.value)
                        if (span != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:IBW", TechType.GetTechString(techType)),
                                span, true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    }

                    1 -> {
                        val spectrumSpan = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:CP:IBW", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getHzString(spectrumSpan)
                        sendResultData(0, scpi)
                    }
                }
            }
            else -> {
                // Nothing has been replied for this ordinal. False marks it as not handled here.
                return false
            }
        }
        // Reached after every handled branch, whether it set, queried or replied an error.
        return true
    }
}

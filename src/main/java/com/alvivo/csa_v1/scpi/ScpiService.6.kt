package com.alvivo.csa_v1.scpi

import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.dialog.system.SystemUserPresetDialogFragment
import com.alvivo.csa_v1.net.DefineParameterSCPI
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.TechType
import com.alvivo.lib.contents.ContentsFactory
import com.alvivo.lib.devconnector.scpi.SCPI
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import java.io.File
import java.util.Date

class ScpiService : Store_F.IView_F {
    private var currentBandTechType: TechType? = null

    /**
     * Returns false only for commands outside this preset group, so the caller can try another
     * handler. A preset command with scpi.type other than 0 or 1 sends no result but still returns
     * true.
     */
    private fun presetExecute(scpi: SCPI): Boolean{
        System.err.println("[SCPI] presetExecute scpi.tech : ${scpi.tech}, scpi.meas : ${scpi.meas}")
        System.err.println("[SCPI] presetExecute scpi.scpiCommand : ${scpi.scpiCommand}")

        // Stays true for every handled preset command, including failed user presets, because
        // result codes go back through sendResultData.
        var result = true
        when(scpi.scpiCommand){
            SCPI.SCPICommand.PRESET_MODE_PRESET -> {
                val techTypeInfo = AppController_CSA.getCurrentTech()
                var tempTech = techTypeInfo
                var tempMeas = DefineParameterSCPI.getMeasureType(scpi.tech, scpi.meas)
                println("[SCPI] techType : ${tempTech}, measType : ${tempMeas}")

                // Type 0 applies the preset and answers 0. Type 1 applies nothing and answers 4.
                // This split is the same in every branch below.
                if (scpi.type == 0) {
                    // Both the run flag and the continuous flag are cleared before the preset is
                    // applied.
                    AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0)
                    AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "VIEW_REGISTER_FINISH_FLAG_INIT", true, true)

                    val contentsFactory = ContentsFactory.getInstance()
                    val _measType = tempMeas
                    // The content is looked up for the measurement type derived from scpi.tech and
                    // scpi.meas. The mode preset itself uses the app's current tech, not
                    // scpi.tech.
                    val content: Store_F.IView_F? = contentsFactory.getContent(AppController_CSA, _measType)
                    if (content != null) {
                        // The content is unregistered before SYS:MODE_PRESET is applied and
                        // registered again only afterwards. Keep this order so the view is not
                        // registered while the preset runs.
                        AppController_CSA.GetDataStore<Store_F>().unRegisterView(content)
                    }
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MODE_PRESET", tempTech, true)
                    // Does nothing when no content was found, so no view is re-registered in that
                    // case.
                    content?.init_registerToDataStore()

                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(4, scpi)
                }
            }
            SCPI.SCPICommand.PRESET_BAND_PRESET_NR5G_SKT -> {
                if (scpi.type == 0) {
                    currentBandTechType = TechType.NR5G_SETUP
                    var manufacture = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_NR5G_SKT manufacture : ${manufacture}")
                    // Matching is exact and case-sensitive. Any other manufacturer string leaves
                    // -1, which is still passed to setBandParameter and still answered with 0.
                    var idx = -1
                    when (manufacture) {
                        "SAMSUNG" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.SKT_SAMSUNG.toIndex()
                        }
                        "NOKIA" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.SKT_NOKIA.toIndex()
                        }
                        "ERICSSON" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.SKT_ERICSSON.toIndex()
                        }
                    }

                    println("[SCPI] PRESET_BAND_PRESET_NR5G_SKT idx : $idx")

                    // The second argument is 0 here, the same value the downlink LTE branches
                    // pass.
                    setBandParameter("5GNR_SKT_100", 0, idx)

                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(4, scpi)
                }
            }

            SCPI.SCPICommand.PRESET_BAND_PRESET_NR5G_KT -> {
                if (scpi.type == 0) {
                    currentBandTechType = TechType.NR5G_SETUP
                    var manufacture = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_NR5G_KT manufacture : ${manufacture}")
                    var idx = -1
                    when (manufacture) {
                        "SAMSUNG" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.KT_SAMSUNG.toIndex()
                        }
                        "NOKIA" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.KT_NOKIA.toIndex()
                        }
                        "ERICSSON" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.KT_ERICSSON.toIndex()
                        }
                    }

                    println("[SCPI] PRESET_BAND_PRESET_NR5G_KT idx : $idx")

                    setBandParameter("5GNR_KT_100", 0, idx)

                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(4, scpi)
                }
            }
            SCPI.SCPICommand.PRESET_BAND_PRESET_NR5G_LGU -> {
                if (scpi.type == 0) {
                    currentBandTechType = TechType.NR5G_SETUP
                    var manufacture = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_NR5G_LGU manufacture : ${manufacture}")
                    var idx = -1
                    when (manufacture) {
                        "SAMSUNG" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.LGU_SAMSUNG.toIndex()
                        }
                        "NOKIA" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.LGU_NOKIA.toIndex()
                        }
                        "ERICSSON" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.LGU_ERICSSON.toIndex()
                        }
                    }

                    println("[SCPI] PRESET_BAND_PRESET_NR5G_LGU idx : $idx")

                    setBandParameter("5GNR_LGU_100", 0, idx)

                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(4, scpi)
                }
            }

            SCPI.SCPICommand.PRESET_BAND_PRESET_NR5G_EUM5G -> {
                if (scpi.type == 0) {
                    println("[SCPI] PRESET_BAND_PRESET_NR5G_EUM5G")
                    currentBandTechType = TechType.NR5G_SETUP
                    // Takes no value from the command; the quick setting is fixed.
                    setBandParameter("5GNR_EUM_100", 0, ParameterDefineSettingCSA.E_QuickSetting.EUM_5G.toIndex())
                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(4, scpi)
                }
            }

            // LTE
            SCPI.SCPICommand.PRESET_BAND_PRESET_LTEDL_PUBLIC -> {
                if (scpi.type == 0) {
                    println("[SCPI] PRESET_BAND_PRESET_LTEDL_PUBLIC")
                    currentBandTechType = TechType.LTE_SETUP
                    // Public presets ignore scpi.value and always use the one 700 band key.
                    setBandParameter("LTE700_public_10", 0)
                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(4, scpi)
                }
            }
            SCPI.SCPICommand.PRESET_BAND_PRESET_LTEDL_SKT -> {
                if (scpi.type == 0) {
                    currentBandTechType = TechType.LTE_SETUP
                    var freq = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_LTEDL_SKT freq : ${freq}")

                    // Starts at the first key, so an unmatched frequency string falls back to it.
                    // For example "880" selects LTE800_SKT_10. Values match as exact strings, so
                    // "1820.0" is not "1820".
                    var idx = "LTE800_SKT_10"
                    when (freq) {
                        "879" -> {
                            idx = "LTE800_SKT_10"
                        }
                        "1820" -> {
                            idx = "LTE1800_SKT_20"
                        }
                        "2630" -> {
                            idx = "LTE2600_SKT_20"
                        }
                        "2665" -> {
                            idx = "LTE2600_SKT_10"
                        }
                        "2137.5" -> {
                            idx = "LTE2100_SKT_15"
                        }
                    }

                    // The second argument is 0 in the downlink (LTEDL) branches and 1 in the
                    // uplink (LTEUL) branches.
                    setBandParameter(idx, 0)

                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(4, scpi)
                }
            }
            SCPI.SCPICommand.PRESET_BAND_PRESET_LTEDL_KT -> {
                if (scpi.type == 0) {
                    currentBandTechType = TechType.LTE_SETUP
                    var freq = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_LTEDL_KT freq : ${freq}")

                    // Unmatched frequencies fall back to LTE900_KT_10, the same key "954.3"
                    // selects.
                    var idx = "LTE900_KT_10"
                    when (freq) {
                        "1840" -> {
                            idx = "LTE1800_KT_20"
                        }
                        "954.3" -> {
                            idx = "LTE900_KT_10"
                        }
                        "1854.4" -> {
                            idx = "LTE1800_KT_10"
                        }
                        "2157.5" -> {
                            idx = "LTE2100_KT_15"
                        }
                    }

                    setBandParameter(idx, 0)

                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(4, scpi)
                }
            }
            SCPI.SCPICommand.PRESET_BAND_PRESET_LTEDL_LGU -> {
                if (scpi.type == 0) {
                    currentBandTechType = TechType.LTE_SETUP
                    var freq = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_LTEDL_LGU freq : ${freq}")

                    // Unmatched frequencies fall back to LTE800_LGU_10.
                    var idx = "LTE800_LGU_10"
                    when (freq) {
                        "889" -> {
                            idx = "LTE800_LGU_10"
                        }
                        "2650" -> {
                            idx = "LTE2600_LGU_20"
                        }
                        "2120" -> {
                            idx = "LTE2100_LGU_20"
                        }
                    }

                    setBandParameter(idx, 0)

                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(4, scpi)
                }
            }

            //uplink
            SCPI.SCPICommand.PRESET_BAND_PRESET_LTEUL_PUBLIC -> {
                if (scpi.type == 0) {
                    println("[SCPI] PRESET_BAND_PRESET_LTEUL_PUBLIC")
                    currentBandTechType = TechType.LTE_SETUP
                    // Same band key as the downlink public preset; only the second argument 1
                    // differs.
                    setBandParameter("LTE700_public_10", 1)
                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(4, scpi)
                }
            }
            SCPI.SCPICommand.PRESET_BAND_PRESET_LTEUL_SKT -> {
                if (scpi.type == 0) {
                    currentBandTechType = TechType.LTE_SETUP
                    var freq = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_LTEUL_SKT freq : ${freq}")

                    var idx = "LTE800_SKT_10"
                    when (freq) {
                        "834" -> {
                            idx = "LTE800_SKT_10"
                        }
                        "1725" -> {
                            idx = "LTE1800_SKT_20"
                        }
                        "2510" -> {
                            idx = "LTE2600_SKT_20"
                        }
                        "2545" -> {
                            idx = "LTE2600_SKT_10"
                        }
                        "1947.5" -> {
                            idx = "LTE2100_SKT_15"
                        }
                    }

                    setBandParameter(idx, 1)

                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(4, scpi)
                }
            }

            SCPI.SCPICommand.PRESET_BAND_PRESET_LTEUL_KT -> {
                if (scpi.type == 0) {
                    currentBandTechType = TechType.LTE_SETUP
                    var freq = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_LTEUL_KT freq : ${freq}")

                    var idx = "LTE900_KT_10"
                    when (freq) {
                        "1745" -> {
                            idx = "LTE1800_KT_20"
                        }
                        "909.3" -> {
                            idx = "LTE900_KT_10"
                        }
                        "1759.4" -> {
                            idx = "LTE1800_KT_10"
                        }
                        "1967.5" -> {
                            idx = "LTE2100_KT_15"
                        }
                    }

                    setBandParameter(idx, 1)

                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(4, scpi)
                }
            }
            SCPI.SCPICommand.PRESET_BAND_PRESET_LTEUL_LGU -> {
                if (scpi.type == 0) {
                    currentBandTechType = TechType.LTE_SETUP
                    var freq = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_LTEUL_LGU freq : ${freq}")

                    // "844", "884" and any unmatched frequency all select LTE800_LGU_10.
                    var idx = "LTE800_LGU_10"
                    when (freq) {
                        "844" -> {
                            idx = "LTE800_LGU_10"
                        }
                        "884" -> {
                            idx = "LTE800_LGU_10"
                        }
                        "1930" -> {
                            idx = "LTE2100_LGU_20"
                        }
                        "2530" -> {
                            idx = "LTE2600_LGU_20"
                        }
                    }

                    setBandParameter(idx, 1)

                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(4, scpi)
                }
            }

            SCPI.SCPICommand.PRESET_BAND_PRESET_WCDMA_SKT -> {
                if (scpi.type == 0) {
                    currentBandTechType = TechType.WCDMA_SETUP
                    val value = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_WCDMA_SKT value : ${value}")

                    // Down2147.4 / UP1957.4
                    val uldl = when (value) {
                        "Down2147.4" -> {
                            0
                        }
                        "UP1957.4" -> {
                            1
                        }
                        else -> {
                            0
                        }
                    }

                    // uldl is 1 only for the exact string "UP1957.4". "Down2147.4", "up1957.4" and
                    // anything else give 0.
                    setBandParameter("WCDMA_SKT", uldl)
                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(4, scpi)
                }
            }
            SCPI.SCPICommand.PRESET_BAND_PRESET_WCDMA_KT -> {
                if (scpi.type == 0) {
                    currentBandTechType = TechType.WCDMA_SETUP
                    val value = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_WCDMA_KT value : ${value}")

                    // Down2167.2 / UP1977.2
                    val uldl = when (value) {
                        "Down2167.2" -> {
                            0
                        }
                        "UP1977.2" -> {
                            1
                        }
                        else -> {
                            0
                        }
                    }

                    // uldl is 1 only for the exact string "UP1977.2". Every other value gives 0.
                    setBandParameter("WCDMA_KT", uldl)
                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(4, scpi)
                }
            }

            SCPI.SCPICommand.PRESET_USER_PRESET -> {
                if (scpi.type == 0) {
                    // Surrounding spaces or a decimal make this null, and the command is then
                    // answered with 2 instead of 0.
                    val index = scpi.value.toIntOrNull()
                    println("[SCPI] PRESET_USER_PRESET index : $index")
                    if (index != null) {
                        // The received number is shifted by one before lookup. A value of "0"
                        // reads list position 1, the second matching file.
                        setUserPreset(index + 1)
                        // Sent even when setUserPreset failed, since setUserPreset catches and
                        // only logs its errors.
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    sendResultData(4, scpi)
                }
            }
            else -> {
                result = false
            }
        }

        return result
    }

    /**
     * Index is a zero-based position in the list of files ending with the user preset extension.
     */
    private fun setUserPreset(index: Int){
        println("[SCPI] setUserPreset")
        val userPresetFileList = ArrayList<SystemUserPresetDialogFragment.UserPresetFileInfo>()
        val fileExtension = SystemUserPresetDialogFragment.getUserPresetFileExtension()
        val fileExtensionStrLength = fileExtension.length

        // The order of File.listFiles is not guaranteed, so the file at a given index depends on
        // how the platform lists the directory.
        val dirFiles = File(FeatureCSA.N_PARAMETER_USER_PRESET_PATH).listFiles()
        val iterator = dirFiles!!.iterator()
        while (iterator.hasNext()){
            val file = iterator.next()
            // Takes the last characters of the name, as many as the extension has. For example,
            // with a 4-character extension, "a.xyz" gives ".xyz".
            val fileTargetStr = file.name.substring(file.name.length - fileExtensionStrLength)

            // The extension comparison ignores case, so ".XYZ" and ".xyz" both count.
            if (fileTargetStr.equals(fileExtension, ignoreCase = true)){
                val userPresetFileInfo = SystemUserPresetDialogFragment.UserPresetFileInfo(file.absolutePath, file.name, Date(file.lastModified()))
                userPresetFileList.add(userPresetFileInfo)
            }
        }

        // An index past the end of the list, or a file with no data, throws here. The exception is
        // logged and nothing is applied.
        try {
            println("[SCPI] index : $index, userPresetData FileName : ${userPresetFileList.get(index).fileName}")
            // The file bytes are decoded as UTF-8 before stateApply receives them.
            stateApply(String(userPresetFileList.get(index).fileData!!, Charsets.UTF_8))
        }catch (e : Exception){
            println("[SCPI] setUserPreset error : $e")
            e.printStackTrace()
        }
    }

}

/*
 * Keeps the SSB quick-setting values in step with an INI file stored under
 * FeatureCSA.N_PARAMETER_KOR_PATH. checkVersionNFileOverwrite passes that file to
 * VersionCompareNUpdateManager. Its callback reruns parameterInit and then reports the update
 * status through AppController_CSA.Act. parameterInit reads the file through loadIniFile, which
 * calls CopyConfigFileWithRawResId with R.raw.ssb_info first when the file is absent. It then
 * overwrites fields on each ParameterDefineSettingCSA.E_QuickSetting entry from the INI section
 * named by that entry's toName().
 */
package com.alvivo.csa_v1.ini

import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.NumbersUtil
import java.io.File
import java.io.FileReader
import java.io.IOException
import org.ini4j.Ini
import rx.functions.Action1

object SSBInfoManger {

    private val  ssbInfoFileName = "ssb_info.ini"
    /**
     * Computed once, when the object is first initialised, from the value of N_PARAMETER_KOR_PATH
     * at that moment; the same path is the destPath given to the version check, so both read and
     * update target one file.
     */
    private val  ssbInfoFullPath = FeatureCSA.N_PARAMETER_KOR_PATH + "/" + ssbInfoFileName

    /**
     * Returns null only when an IOException is thrown; any other exception reaches the caller.
     * Both branches end in the same read, and the missing-file branch only adds the
     * CopyConfigFileWithRawResId call from the bundled R.raw.ssb_info before it.
     */
    private fun loadIniFile(): Ini? {
        var ini : Ini? = null
        try {

            var eniDir = File("${FeatureCSA.N_PARAMETER_KOR_PATH}/")
            if(!eniDir.exists()){
                eniDir.mkdirs()
            }
            var ssbInfoFile = File(ssbInfoFullPath)
            if(!ssbInfoFile.exists()){
                AndroidUtils.CopyConfigFileWithRawResId(AppController_CSA.mActivity, R.raw.ssb_info, ssbInfoFullPath)
                ini = FileReader(ssbInfoFile).use { Ini(it) }
            }else{
                ini = FileReader(ssbInfoFile).use { Ini(it) }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ini
    }

    fun checkVersionNFileOverwrite(){


        // The worker thread downloads the remote .txt into SSBInfoTemp.ini beside the target file.
        // finishAction therefore runs off the caller's thread, receiving 1 when the file was
        // replaced, 0 when it was kept and 2 when the check threw.
        VersionCompareNUpdateManager.checkVersionNFileOverwrite(
            ftpURLPath    = FeatureCSA.getFTPIniURL() + "/SSB/ssb_info.txt",
            rawFileId     = R.raw.ssb_info,
            destPath      = ssbInfoFullPath,
            tempPath      = FeatureCSA.N_PARAMETER_KOR_PATH + "/SSBInfoTemp.ini",
            finishAction  = Action1<Int> {
                // Reloads for every status, including 0 and 2, so the quick-setting fields match
                // whatever file is on disk once the check ends.
                parameterInit()
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SYS_ACTION
                    ,"SSB_INFO_INI_UPDATE_STATUS"
                    ,it
                    ,true
                )
            }
        )
    }

    /**
     * Keys missing from a section, and entries whose name has no section, leave the current field
     * values untouched, so a partial file only overrides what it lists.
     */
    fun parameterInit() {

        var ssbInfoIniFile  = loadIniFile()

        if(ssbInfoIniFile != null){
            for (vo in ParameterDefineSettingCSA.E_QuickSetting.values()) {

                // The try wraps one entry at a time. If a conversion fails, for example
                // convertType giving null so that !! throws, the remaining keys of that entry are
                // skipped. Keys already applied above it stay set, and later entries still load.
                try{

                    var ini = ssbInfoIniFile.get(vo.toName())

                    if(ini!= null){

                        if(ini.containsKey("centerFrequency")){
                            // centerFrequency, ssbOffset, ssbFrequency and scs go through
                            // HzStringToLongValue, while rbOffset, kSSB, gscn, ssbpattern and
                            // ssbperiodicity are converted as Int.
                            vo.centerFreq = ParameterDefineSettingCSA.HzStringToLongValue(ini["centerFrequency"])
                        }

                        if(ini.containsKey("profile")){
                            vo.profileIdx = ParameterDefineSettingCSA.GetProfileByString(ini["profile"])
                        }

                        if(ini.containsKey("rbOffset")){
                            vo.rbOffset = NumbersUtil.convertType(Int::class.javaPrimitiveType, ini["rbOffset"])!!.toInt()
                        }

                        if(ini.containsKey("kSSB")){
                            vo.kssb = NumbersUtil.convertType(Int::class.javaPrimitiveType, ini["kSSB"])!!.toInt()
                        }

                        if(ini.containsKey("ssbOffset")){
                            vo.ssbOffset = ParameterDefineSettingCSA.HzStringToLongValue(ini["ssbOffset"])
                        }

                        if(ini.containsKey("ssbFrequency")){
                            vo.ssbFreq = ParameterDefineSettingCSA.HzStringToLongValue(ini["ssbFrequency"])
                        }

                        if(ini.containsKey("gscn")){
                            vo.gscn = NumbersUtil.convertType(Int::class.javaPrimitiveType, ini["gscn"])!!.toInt()
                        }

                        if(ini.containsKey("ssbpattern")){
                            vo.ssbPatternIdx = NumbersUtil.convertType(Int::class.javaPrimitiveType, ini["ssbpattern"])!!.toInt()
                        }

                        if(ini.containsKey("ssbperiodicity")){
                            vo.ssbPeriodicityIdx = NumbersUtil.convertType(Int::class.javaPrimitiveType, ini["ssbperiodicity"])!!.toInt()
                        }

                        if(ini.containsKey("scs")){
                            vo.scs = ParameterDefineSettingCSA.HzStringToLongValue(ini["scs"])
                        }

                    }

                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
        }




    }

}

/*
 * Keeps a frequency-boundary INI file on local storage and turns it into FrequencyBoundaryInfo
 * lists published as application parameters. loadIniFile copies the file from a bundled raw
 * resource when it is absent and then parses it. parameterInit passes that result through load and
 * pushes the same list and file name to both the SA and IH parameter keys.
 * checkVersionNFileOverwrite gives VersionCompareNUpdateManager the path, the resource and a
 * temporary path, plus a callback that reloads and republishes. save writes the layout that load
 * reads, and deleteDefaultIniFile removes the file and publishes empty lists.
 */
package com.alvivo.csa_v1.ini

import com.example.libprotocolmsg.publicvo.FrequencyBoundaryInfo
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.NumbersUtil
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.text.SimpleDateFormat
import org.ini4j.Ini

object FrequencyBoundaryManager {

    /**
     * Shared by loadIniFile, checkVersionNFileOverwrite and deleteDefaultIniFile, so all three act
     * on the same file; save takes its own path instead.
     */
    private val freqBoundaryIniFullPath = FeatureCSA.N_PARAMETER_FREQ_BOUNDARY_PATH + "/korea_operator(FB).ini"

    /**
     * Returns null when copying or reading throws an IOException, and parameterInit then publishes
     * nothing. A missing file is first copied from the bundled resource, so a first run still
     * yields data.
     */
    private fun loadIniFile(): Ini? {
        var ini: Ini? = null
        try {
            val file = File(freqBoundaryIniFullPath)
            ini = if (!file.exists()) {
                AndroidUtils.CopyConfigFileWithRawResId(
                    AppController_CSA.mActivity,
                    R.raw.frequency_boundary,
                    freqBoundaryIniFullPath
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

    /**
     * The callback rereads the file from disk, so whatever is left at freqBoundaryIniFullPath when
     * it runs is what gets published.
     */
    fun checkVersionNFileOverwrite() {
        VersionCompareNUpdateManager.checkVersionNFileOverwrite(
            FeatureCSA.getFTPIniURL() + "/frequency_boundary/korea_operator(FB).txt",
            R.raw.frequency_boundary,
            freqBoundaryIniFullPath,
            FeatureCSA.N_PARAMETER_KOR_PATH + "/TempFreqBoundary.ini"
        ) { parameterInit(loadIniFile()) }
    }

    fun deleteDefaultIniFile() {
        val defaultIniFile = File(freqBoundaryIniFullPath)
        if(defaultIniFile.exists()) {
            defaultIniFile.delete()
        }

        // All four keys that parameterInit sets are reset here, so neither the SA side nor the IH
        // side keeps the deleted file's entries or name.
        AppController_CSA.ActInit(
            ActionType_F.E_ProtocolActionType.SET_PARM,
            "SP:SA:FREQ_BOUNDARY:INFO_LIST",
            Lists.newArrayList<FrequencyBoundaryInfo>(),
            true
        )
        AppController_CSA.ActInit(
            ActionType_F.E_ProtocolActionType.SET_PARM,
            "SP:SA:FREQ_BOUNDARY:FILE_NAME",
            "",
            true
        )
        AppController_CSA.ActInit(
            ActionType_F.E_ProtocolActionType.SET_PARM,
            "SP:IH:FREQ_BOUNDARY:INFO_LIST",
            Lists.newArrayList<FrequencyBoundaryInfo>(),
            true
        )
        AppController_CSA.ActInit(
            ActionType_F.E_ProtocolActionType.SET_PARM,
            "SP:IH:FREQ_BOUNDARY:FILE_NAME",
            "",
            true
        )
    }

    private fun parameterInit(ini: Ini?) {
        if (ini != null) {
            // One list instance is passed to both the SA and IH keys below.
            val defaultInfoList = load(ini)

            AppController_CSA.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM,
                "SP:SA:FREQ_BOUNDARY:INFO_LIST",
                defaultInfoList,
                true
            )
            AppController_CSA.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM,
                "SP:SA:FREQ_BOUNDARY:FILE_NAME",
                "korea_operator(FB).ini",
                true
            )
            AppController_CSA.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM,
                "SP:IH:FREQ_BOUNDARY:INFO_LIST",
                defaultInfoList,
                true
            )
            AppController_CSA.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM,
                "SP:IH:FREQ_BOUNDARY:FILE_NAME",
                "korea_operator(FB).ini",
                true
            )
        }
    }

    /**
     * Sections are read in file order and FILE_INFO is skipped, so idx counts only data sections,
     * starting from 0, whatever the sections are named. An empty name and a zero centerFrequency
     * or bandWidth all become null, which matches what save writes for null. Any exception ends
     * parsing, and the entries built so far are returned.
     */
    fun load(ini: Ini): List<FrequencyBoundaryInfo> {
        val fbInfoLists: MutableList<FrequencyBoundaryInfo> = Lists.newArrayList()
        try {
            var idx = 0
            for (section in ini.values) {
                if ("FILE_INFO" == section.name) {
                    continue
                }

                val name: String?
                val centerFreq: Long?
                val bandWidth: Long?
                val detectionExclusion: Boolean

                name = if (section.containsKey("name")) {
                    val tmp = section["name"]
                    if ("" == tmp) null else tmp
                } else {
                    null
                }

                centerFreq = if (section.containsKey("centerFrequency")) {
                    val tmp: Long? =
                        NumbersUtil.convertType(Long::class.java, section["centerFrequency"])
                    // A centerFrequency of 0 gives null, the same as a missing key.
                    if (tmp != null && tmp == 0L) {
                        null
                    } else tmp
                } else {
                    null
                }


                bandWidth = if (section.containsKey("bandWidth")) {
                    val tmp: Long? =
                        NumbersUtil.convertType(Long::class.java, section["bandWidth"])
                    if (tmp != null && 0L == tmp) {
                        null
                    } else tmp
                } else {
                    null
                }

                // Only the value 1 marks exclusion; 0, any other number or a missing key gives
                // false.
                detectionExclusion = if (section.containsKey("exclusion")) {
                    val tmp: Int? =
                        NumbersUtil.convertType(Int::class.java, section["exclusion"])
                    tmp != null && 1 == tmp
                } else {
                    false
                }

                // The second argument is true only when name, centerFreq and bandWidth are all
                // present. For example, name=A, centerFrequency=3500000, bandWidth=0 gives a null
                // bandWidth and false.
                fbInfoLists.add(
                    FrequencyBoundaryInfo(idx, (name != null && centerFreq != null && bandWidth != null),
                        name, centerFreq, bandWidth, detectionExclusion)
                )
                idx++
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return fbInfoLists
    }

    /**
     * Writes a FILE_INFO header (mode, date as yyyyMMdd, app version) followed by one section per
     * entry; an IOException from store is not caught here.
     */
    fun save(path: String, fbInfoList: List<FrequencyBoundaryInfo>) {
        val ini = Ini()

        ini.add("FILE_INFO")
        ini.put("FILE_INFO", "fileMode", "Frequency Boundary")
        ini.put("FILE_INFO", "savedDate", SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()))
        ini.put("FILE_INFO", "appVer", FeatureCSA.APP_VERSION)

        for(fbInfo in fbInfoList) {
            // Nulls are written as an empty name and zero numbers, which load turns back into
            // null.
            val name = if(fbInfo.name == null) "" else fbInfo.name
            val centerFreq: Long = if(fbInfo.centerFreq == null) 0 else fbInfo.centerFreq!!
            val bandWidth: Long =  if(fbInfo.bandWidth == null) 0 else fbInfo.bandWidth!!
            val detectionExclusion: Int = if(fbInfo.isDetectionExclusion) 1 else 0

            // Sections are named idx+1, so idx 0 is saved as section "1". Because load ignores
            // section names and reassigns idx from file order, a round trip keeps the order of
            // entries but not gaps in idx.
            ini.put((fbInfo.idx+1).toString(), "name", name)
            ini.put((fbInfo.idx+1).toString(), "centerFrequency", centerFreq)
            ini.put((fbInfo.idx+1).toString(), "bandWidth", bandWidth)
            ini.put((fbInfo.idx+1).toString(), "exclusion", detectionExclusion)
        }

        ini.store(File(path))
    }
}

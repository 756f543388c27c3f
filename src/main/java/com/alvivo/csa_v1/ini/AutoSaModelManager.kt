/*
 * Loads the auto SA model INI file from the parameter folder, copying the bundled raw default
 * there first if the file is absent. Sections of that file describe repeaters, and one chosen
 * section is kept here as shared state through the setter and getter. getRepeaterInfo turns a
 * section into a RepeaterInfo, building ordered per-network key/value maps from comma-separated
 * network lists. The version check hands the server version URL, raw resource, target path and
 * temp path to VersionCompareNUpdateManager and posts its status as a system action.
 */
package com.alvivo.csa_v1.ini

import android.content.Context

import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.contents.auto_sa.RepeaterInfo
import com.alvivo.lib.event_processor.action_based.ActionType_F

import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.HashMap
import java.util.LinkedHashMap

import org.ini4j.Ini
import org.ini4j.Profile

object AutoSaModelManager{
    private val autoSaModelFileName = "auto_sa_model.ini"
    /**
     * Built once when the object is first used, from the folder constant and the fixed file name.
     */
    private val autoSaModelFullPath = FeatureCSA.N_PARAMETER_AUTO_SA_PATH + "/" + autoSaModelFileName
    /**
     * Null until setSelectedRepeater is called; it is shared by every caller of this object.
     */
    private var section: Profile.Section? = null

    /**
     * Returns null when an IOException occurs, so callers must handle a missing Ini.
     */
    fun loadIniFile(): Ini? {
        var iniFile: Ini? = null
        val assetManager = AppController_CSA.mActivity.resources.assets

        try {
            var file = File(FeatureCSA.N_PARAMETER_AUTO_SA_PATH + "/")
            // The folder must exist before the raw resource can be copied into it.
            if (!file.exists()){ file.mkdirs() } // 폴더생성

            file = File(autoSaModelFullPath)
            if (!file.exists()){
                // On first run the bundled default is copied out, and then both branches parse the
                // same file on disk.
                AndroidUtils.CopyConfigFileWithRawResId(AppController_CSA.mActivity as Context, R.raw.auto_sa_model, autoSaModelFullPath)
                // use closes the reader even if parsing throws.
                iniFile = FileReader(file).use { Ini(it) }
            }else{
                iniFile = FileReader(file).use { Ini(it) }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return iniFile
    }

    fun setSelectedRepeater(section: Profile.Section?){
        this.section = section
    }

    fun getSelectedRepeater() : Profile.Section? = section

    fun getDevice(section: Profile.Section) : String? = section.get("device")

    fun getRepeaterInfo(section: Profile.Section) : RepeaterInfo{
        // The device lookup sits outside the try, so a section without "device" throws to the
        // caller.
        val repeaterInfo = RepeaterInfo(section.get("device")!!)
        // Keys are read in order; the first missing one throws and is caught, so the fields after
        // it are left unassigned.
        try {
            repeaterInfo.fwdOutputAttenuation = section.get("fwdOutputAttenuation")!!
            repeaterInfo.rvsOutputAttenuation = section.get("rvsOutputAttenuation")!!
            repeaterInfo.errorRange = section.get("errorRange")!!

            repeaterInfo.totalPowerNetworks = section.get("totalPowerNetworks")!!
            // The map is built from the same list string just stored in totalPowerNetworks.
            repeaterInfo.totalPowerNetworkMap = getTotalPowerNetworkMap(section, repeaterInfo.totalPowerNetworks)

            repeaterInfo.isolationNetworks = section.get("isolationNetworks")!!
            repeaterInfo.isolationNetworkMap = getIsolationNetworkMap(section, repeaterInfo.isolationNetworks)
        } catch (e : Exception){
            e.printStackTrace()
        }

        return repeaterInfo
    }

    private fun getTotalPowerNetworkMap(section: Profile.Section, networks: String?) : LinkedHashMap<String, Map<String, String>>{
        val networkMap = LinkedHashMap<String, Map<String, String>>()
        // Example: "LTE,,5G" splits into "LTE", "" and "5G"; the empty entry is skipped, giving
        // keys such as "LTE_fwdInputMin" and "5G_fwdOutput".
        networks?.split(',')?.let { networkList ->
            for(network in networkList){
                // 값이 있을때만
                if(network.isNotEmpty()){
                    val map = HashMap<String, String>()
                    // The string template turns a missing key into the text "null" rather than a
                    // null value.
                    map[network + "_fwdInputMin"] = "${section.get(network + "_fwdInputMin")}"
                    map[network + "_fwdInputMax"] = "${section.get(network + "_fwdInputMax")}"
                    map[network + "_rvsOutput"] = "${section.get(network + "_rvsOutput")}"
                    map[network + "_fwdOutput"] = "${section.get(network + "_fwdOutput")}"

                    networkMap[network] = map
                }
            }
        }
        // LinkedHashMap keeps the list order; a repeated network name replaces the earlier map but
        // keeps its first position.
        return networkMap
    }

    private fun getIsolationNetworkMap(section: Profile.Section, networks: String?) : LinkedHashMap<String, Map<String, String>>{
        val networkMap = LinkedHashMap<String, Map<String, String>>()
        networks?.split(',')?.let { networkList ->
            for(network in networkList){
                // 값이 있을때만
                if(network.isNotEmpty()){
                    val map = HashMap<String, String>()
                    // Only one key per network is read here, with the same "null" text for a
                    // missing value.
                    map[network + "_isolation"] = "${section.get(network + "_isolation")}"

                    networkMap[network] = map
                }
            }
        }
        return networkMap
    }

    fun checkVersionNFileOverwrite(){
        VersionCompareNUpdateManager.checkVersionNFileOverwrite(
            FeatureCSA.getFTPIniURL() + "/auto_model/auto_sa_model.txt",                            // 서버 버전 파일 URL
            R.raw.auto_sa_model,                                                                    // Raw 파일
            autoSaModelFullPath,                                                                    // 이전 버전 덮어쓸 파일 경로
            FeatureCSA.N_PARAMETER_AUTO_SA_PATH + "/AutoSaTemp.ini"
        ){
            // Whatever value the update manager passes back is forwarded unchanged as the status
            // payload.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "AUTO_SA_INI_UPDATE_STATUS", it, true)
        }
    }
}

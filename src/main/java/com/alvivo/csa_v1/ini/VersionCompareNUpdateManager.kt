/*
 * Decides on a worker thread which of three copies of an INI file ends up at destPath: the bundled
 * raw resource, a downloaded remote copy or the existing file. getVersionFromIni reads each copy's
 * version from its FILE_INFO section, and iniVersionCompare compares the versions in major.minor
 * form. The raw copy is either copied over the file or the download is renamed onto it.
 * finishAction then receives 1, 0 or 2 for updated, unchanged or failed.
 */
package com.alvivo.csa_v1.ini

import android.util.Log
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.util.NumbersUtil
import java.io.File
import java.io.FileReader
import org.ini4j.Ini
import rx.functions.Action1

object VersionCompareNUpdateManager {

    /**
     * Stands for a missing version. iniVersionCompare returns false whenever the target is 0.0 and
     * true whenever only the reference is 0.0.
     */
    private val defaultVersion = "0.0"
    /**
     * Returns at once, because the reads, the comparisons and the finishAction call all happen on
     * a new Thread. Callers must not expect destPath to be updated on return, and the temp file is
     * deleted afterwards whether or not it was used.
     */
    fun checkVersionNFileOverwrite(
        ftpURLPath   : String?,
        rawFileId    : Int,
        destPath     : String,
        tempPath     : String,
        finishAction : Action1<Int>
    ){
        Thread {
            try {

                Log.d("INI_UPDATE", "checkVersionNFileOverwrite")
                Log.d("INI_UPDATE", "ftpURLPath : " + ftpURLPath)
                Log.d("INI_UPDATE", "destPath   : " + destPath)

                var isParamUpdate = false
                val iniFile = File(destPath)
                val iniFileVersion = if(iniFile.exists()){
                    val temp = FileReader(iniFile).use { Ini(it) }
                    getVersionFromIni(temp)
                }else{
                    defaultVersion
                }

                val tempFile = File(tempPath)
                var iniFTPVersion = defaultVersion
                // With a null URL or a failed download, iniFTPVersion stays 0.0. The raw copy then
                // wins the first comparison below, unless the raw version is also 0.0.
                if(ftpURLPath != null){
                    try{

                        if(AndroidUtils.urlDownload(ftpURLPath, tempPath, false)){
                            val temp = Ini(tempFile)
                            iniFTPVersion = getVersionFromIni(temp)
                        }

                    }catch (e: Exception){
                        e.printStackTrace()
                    }

                }

                var iniRawVersion = getVersionFromIni(
                    AppController_CSA.mActivity.resources
                        .openRawResource(rawFileId).use { Ini(it) }
                )

                Log.d("INI_UPDATE", "iniRawVersion  : " + iniRawVersion)
                Log.d("INI_UPDATE", "iniFTPVersion  : " + iniFTPVersion)
                Log.d("INI_UPDATE", "iniFileVersion : " + iniFileVersion)

                // The raw copy is preferred when its major differs from the remote one, or when
                // the majors match and its minor is at least as high. For example, raw 2.0 against
                // remote 1.9 picks raw, and a file at 1.9 then fails iniVersionCompare(1.9, 2.0,
                // false) and is overwritten from the resource.
                if (iniVersionCompare(iniRawVersion, iniFTPVersion, true)) {
                    if (!iniVersionCompare(iniFileVersion, iniRawVersion, false)) {
                        isParamUpdate = true


                        AndroidUtils.CopyConfigFileWithRawResId(
                            AppController_CSA.mActivity,
                            rawFileId,
                            destPath
                        )
                    }
                } else {
                    // Reached when the remote copy is newer within the same major, when the raw
                    // version is 0.0, or when a version is not in two-part form. For example, with
                    // raw 1.2, remote 1.5 and a file at 1.3, 3 < 5, so the download is renamed
                    // over the file; the update counts only if renameTo succeeds.
                    if (!iniVersionCompare(iniFileVersion, iniFTPVersion, false)) {
                        if(tempFile.renameTo(File(destPath))){
                            isParamUpdate = true
                        }
                    }
                }

                Log.d("INI_UPDATE", "isParamUpdate : " + isParamUpdate)

                if(tempFile.exists()){
                    tempFile.delete()
                }

                // Status 2 comes only from the catch below, which also covers a failed read of the
                // existing file or of the raw resource.
                var res = if(isParamUpdate) 1 else 0
                finishAction.call(res)
            } catch (e: Exception) {
                Log.d("INI_UPDATE", "Err : ${e}")
                e.printStackTrace()
                finishAction.call(2)
            }
        }.start()

    }

    /**
     * Uses version and falls back to fileVer, both in section FILE_INFO; a missing section or key
     * yields 0.0. Every "v" is removed, so "v1.3" becomes "1.3".
     */
    private fun getVersionFromIni(ini: Ini): String {
        var result : String = defaultVersion
        var iniSection = ini.get("FILE_INFO")
        var temp = if(iniSection != null){
            if(iniSection!!.containsKey("version")){
                iniSection!!.get("version") ?: defaultVersion
            }else if (iniSection!!.containsKey("fileVer")){
                iniSection!!.get("fileVer") ?: defaultVersion
            }else{
                defaultVersion
            }
        }else{
            defaultVersion
        }
        result = temp!!.replace("v", "")
        return result
    }

    /**
     * Returns true when targetVersion counts as at least as new as refVersion. Any input that does
     * not split into exactly two dot-separated parts on both sides, after the 0.0 checks, returns
     * false.
     */
    fun iniVersionCompare(targetVersion: String, refVersion: String, isHighVersionCompareBlock: Boolean): Boolean {

        Log.d("INI_UPDATE", "targetVersion : " + targetVersion)
        Log.d("INI_UPDATE", "refVersion    : " + refVersion)
        Log.d("INI_UPDATE", "isHighVersionCompareBlock : " + isHighVersionCompareBlock)

        var isLatestVersion = false

        if(targetVersion == defaultVersion){
            return false
        }

        if(refVersion == defaultVersion){
            return true
        }

        // The single-pass loop exists only to carry label a, so break@a can leave the nested
        // checks as soon as a result is known.
        a@for(i in 1..1){
            if(targetVersion.contains(".") && refVersion.contains(".")){
                val targetArr = targetVersion.split(".")
                val refArr = refVersion.split(".")
                if (targetArr.size == 2 && refArr.size == 2){
                    val targetHighVer=  NumbersUtil.convertType(Int::class.javaPrimitiveType, targetArr[0])
                    val targetLowVer =  NumbersUtil.convertType(Int::class.javaPrimitiveType, targetArr[1])
                    val refHighVer = NumbersUtil.convertType(Int::class.javaPrimitiveType, refArr[0])
                    val refLowVer = NumbersUtil.convertType(Int::class.javaPrimitiveType, refArr[1])
                    // When blocked on the major version, any major difference counts as latest
                    if(isHighVersionCompareBlock){

                        if(targetHighVer != refHighVer){
                            isLatestVersion = true
                            break@a
                        }

                        if(targetHighVer == refHighVer){
                            // If convertType yields null for a part, !! throws here. In
                            // checkVersionNFileOverwrite that exception reaches the outer catch
                            // and produces status 2.
                            if (targetLowVer!! >= refLowVer!!) {
                                isLatestVersion = true
                                break@a
                            }
                        }

                    }else{

                        // Plain ordering: 2.0 against 1.9 is true by major, 1.3 against 1.5 is
                        // false, and 1.5 against 1.5 is true. An equal file version therefore
                        // counts as current, and the callers leave it in place.
                        if (targetHighVer!! > refHighVer!!) {
                            isLatestVersion = true
                            break@a
                        } else if (targetHighVer == refHighVer) {
                            if (targetLowVer!! >= refLowVer!!) {
                                isLatestVersion = true
                                break@a
                            }
                        }


                    }

                }
            }

        }

        Log.d("INI_UPDATE", "isLatestVersion : " + isLatestVersion)

        return isLatestVersion
    }

}

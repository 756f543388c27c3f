/*
 * Keeps a license-description INI file in the document directory and copies its Product, Customer,
 * Tech(Mode) and Function item lists into the matching License description lists. loadIniFile
 * creates the directory and copies the file from a bundled raw resource when it is missing.
 * checkVersionNFileOverwrite registers parameterInit as the callback that
 * VersionCompareNUpdateManager runs for this file.
 */
package com.alvivo.csa_v1.ini

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.features.FeatureCSA
import com.alvivo.liblicense.License
import java.io.File
import java.io.FileReader
import java.io.IOException
import org.ini4j.Ini
import org.ini4j.Profile

object LicenseDescriptionManager {

    private val licenseDescriptionFileName = "license_description.ini"
    private val licenseDescriptionFullPath = FeatureCSA.N_DOCUMENT_PATH + "/" + licenseDescriptionFileName

    private fun loadIniFile(): Ini? {
        var ini: Ini? = null
        try {
            var file = File(FeatureCSA.N_DOCUMENT_PATH + "/")
            if (!file.exists()) {
                file.mkdirs()
            }
            file = File(licenseDescriptionFullPath)
            if (!file.exists()) {
                AndroidUtils.CopyConfigFileWithRawResId(
                    AppController_CSA.mActivity,
                    R.raw.license_description,
                    licenseDescriptionFullPath
                )
                ini = FileReader(file).use { Ini(it) }
            } else {
                ini = FileReader(file).use { Ini(it) }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ini
    }

    fun checkVersionNFileOverwrite() {
        VersionCompareNUpdateManager.checkVersionNFileOverwrite(
            FeatureCSA.getFTPLicenseDescriptionIniURL() + "/XCAT_License.txt",
            R.raw.license_description,
            licenseDescriptionFullPath,
            FeatureCSA.N_DOCUMENT_PATH + "/TempXCATLicense.ini"

        ) { parameterInit() }
    }

    fun parameterInit() {
        val ini = loadIniFile()
        if (ini != null) {
            try {
                // All four lists are cleared before any of them is refilled, so an exception
                // partway through leaves the later lists empty rather than stale.
                License.productDescriptions.clear()
                License.customerDescriptions.clear()
                License.techModeDescriptions.clear()
                License.functionDescriptions.clear()

                // A missing section gives a null lookup and therefore an empty list.
                License.productDescriptions.addAll(getItemListInSection(ini["Product"]))
                License.customerDescriptions.addAll(getItemListInSection(ini["Customer"]))
                License.techModeDescriptions.addAll(getItemListInSection(ini["Tech(Mode)"]))
                License.functionDescriptions.addAll(getItemListInSection(ini["Function"]))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A present section always yields slot 0, holding item0 or "-" when item0 is absent. After
     * that only the consecutive keys item1, item2 and so on are read, up to the first gap. For
     * example, item1=A, item2=B and item4=C with no item0 gives ["-", "A", "B"].
     */
    private fun getItemListInSection(section: Profile.Section?): List<String> {
        val itemList: MutableList<String> = Lists.newLinkedList()
        if (section != null) {
            var idx = 0
            var key = "item$idx"
            if (section.containsKey(key)) {
                itemList.add(section[key]!!)
            } else {
                itemList.add("-")
            }
            idx++
            key = "item$idx"
            while (section.containsKey(key)) {
                itemList.add(section[key]!!)
                idx++
                key = "item$idx"
            }
        }
        return itemList
    }
}

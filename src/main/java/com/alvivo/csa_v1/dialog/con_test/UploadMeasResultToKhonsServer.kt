/*
 * Uploads finished conformance-test results to the Khons server one scenario at a time: first the
 * screen-capture images, then one batch of numeric results that refer to those images. For each
 * image it posts the upload through the fragment and polls the fragment's imageCid map until the
 * server's CID arrives, retrying once if that CID came back empty. Each measured value is then
 * paired with the command set entry at the same list position. The image CID is looked up under
 * the same file name the image was uploaded with, and the rows are posted as one Create5G request,
 * after which the fragment's createResp is polled. The Ref parameters are shared with the caller,
 * so the two counters and the success flag changed here stay visible to it, and the outcome is
 * reported on the fragment's main scope after the last scenario.
 */
package com.alvivo.csa_v1.dialog.con_test

import android.content.Context

import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_LTE_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.devconnector.scpi.SCPI.SCPICommand
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.libkhons.retrofit.request.create5G.Create5G
import com.alvivo.libkhons.retrofit.request.create5G.CreateData5G
import com.alvivo.libkhons.retrofit.response.version5G.CommandSetData
import com.alvivo.libkhons.room.VersionManager

import java.io.File
import java.util.ArrayList

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both phases wait with delay, so this must run in a coroutine. The polling loops end only after
 * the fragment answers postImageUpload by adding an imageCid entry and postCreate5G by setting
 * createResp to zero or more. isSuccess is only ever set to false here, so its starting value
 * comes from the caller.
 */
internal suspend fun uploadMeasResultToKhonsServer(
    fragment: ConformanceTestKhonsResultFragment,
    scenarioList: List<ConformanceTestScenario>,
    context: Context,
    dirPath: String,
    imageUploadCount: Ref.IntRef,
    version: Ref.ObjectRef<String>,
    product: String,
    ssid: String,
    createUploadCount: Ref.IntRef,
    isSuccess: Ref.BooleanRef,
) {
    // Scenarios are handled strictly in order: the next one starts only after the previous
    // scenario's create request has been answered.
    for (i in scenarioList) {
        if (i.khonsID.isNotEmpty()) {
            // The scenario's title CIDs are registered in a launch that is not awaited, so it runs
            // alongside the per-measurement uploads below. It is skipped when the scenario has no Khons ID.
            CoroutineScope(Dispatchers.Default).launch {
                uploadMeasResultTitleCids(i)
            }
        }
        System.err.println("[KHONS] ## uploadImages")
        // Only results the fragment supports and that finished get an image; the second loop
        // applies the same filter, so both phases cover the same results.
        for (measResultVO in i.getMeasResult()) {
            if (fragment.isSupportMeasurement(measResultVO.measType) && measResultVO.isMeasComplete) {
                val tech = measResultVO.techType
                val meas = measResultVO.measType
                System.err.println("[KHONS] " + TechType.GetTechString(tech) + " / " + MeasurementType.GetMeasString(meas))
                // Screen-capture entries for this measurement's title CID. For SP_SE the entry is
                // chosen by rangeIdx, for every other type the first entry is used.
                val commandSetDataList = VersionManager.get5gCommandSetDataList(
                    context,
                    VersionManager.getTitleCid(meas),
                    SCPICommand.SYS_SCREEN_CAPTURE
                )
                val commandSetData: CommandSetData
                val mTitle: String
                if (measResultVO.measType == MeasurementType.SP_SE) {
                    val idx = (measResultVO as CTMeasResultVO_SE).rangeIdx
                    // A range with no entry is skipped without an upload, e.g. rangeIdx 3 when the
                    // list has three entries.
                    if(commandSetDataList.isEmpty() || idx >= commandSetDataList.size) continue
                    commandSetData = commandSetDataList[idx]

                    // Range numbers in the name are 1-based, so rangeIdx 0 gives a name ending in
                    // _R1.jpg. The second phase rebuilds exactly this name to find the image CID,
                    // so the two must change together.
                    mTitle =
                        i.scenarioName + "_" + measResultVO.measType.toTitle() + "_R" + (measResultVO.rangeIdx + 1) + ".jpg"
                } else {
                    if(commandSetDataList.isEmpty()) continue
                    commandSetData = commandSetDataList[0]

                    mTitle =
                        i.scenarioName + "_" + measResultVO.measType.toTitle() + ".jpg"
                }
                // The upload is posted whether or not the file exists; the exists result is only
                // logged.
                val file = File("$dirPath/$mTitle")
                System.err.println("[KHONS] file " + dirPath + "/" + mTitle +", " + file.exists())
                if (commandSetData.CID != null) {
                    System.err.println("[KHONS] cid " + commandSetData.CID)

                    // Counted before posting: this upload's response has arrived once imageCid
                    // holds as many entries as uploads posted so far.
                    imageUploadCount.element++
                    fragment.postImageUpload(
                        file,
                        i.khonsID,
                        String.format("%f", i.latitude),
                        String.format("%f", i.longitude),
                        String.format("%f", i.latitude),
                        String.format("%f", i.longitude),
                        commandSetData.CID!!,
                        i.date,
                    )
                    // Allows exactly one retry for this image.
                    fragment.onceRetryFlag = true
                    // Wait for the upload response; retry once if the image came back without a CID
                    while (true) {
                        delay(500)
                        if (imageUploadCount.element == fragment.imageCid.size) {
                            // The wait ends once the stored CID is not empty, or when the one
                            // retry has already been spent, whatever it returned.
                            if (fragment.imageCid[file.name] != "" || !fragment.onceRetryFlag) break
                            // Removing the entry drops the map size one below imageUploadCount,
                            // which is not raised for the retry. The counts match again only when
                            // the retried response is stored.
                            fragment.imageCid.remove(file.name)
                            System.err.println("[KHONS] retry cid " + commandSetData.CID)
                            fragment.postImageUpload(
                                file,
                                i.khonsID,
                                String.format("%f", i.latitude),
                                String.format("%f", i.longitude),
                                String.format("%f", i.latitude),
                                String.format("%f", i.longitude),
                                commandSetData.CID!!,
                                i.date,
                            )
                            // After the retry, the next match ends the loop even if the CID is
                            // still empty, leaving that value in imageCid.
                            fragment.onceRetryFlag = false
                        }
                    }
                }
            }
        }
        System.err.println("[KHONS] ## uploadCreate5G")
        // Collects every result row for this scenario. It is sent as one request even when empty,
        // e.g. for a scenario with no supported finished measurements.
        var mJSONMeasureList = ArrayList<CreateData5G>()

        for (measResultVO in i.getMeasResult()) {
            if (fragment.isSupportMeasurement(measResultVO.measType) && measResultVO.isMeasComplete) {
                val tech = measResultVO.techType
                val meas = measResultVO.measType
                System.err.println(
                    "[KHONS] " + TechType.GetTechString(tech) + " / " + MeasurementType.GetMeasString(
                        meas
                    ) + " / " + VersionManager.getTitleCid(meas)
                )
                // Built alongside valueArray: the value at index n is sent with the entry at index
                // n. Values with no matching non-null entry are dropped.
                var commandSetDataList = ArrayList<CommandSetData?>()
                var valueArray = ArrayList<String>()
                when (meas) {
                    MeasurementType.SP_CHENNEL_POWER -> {
                        commandSetDataList.add(
                            VersionManager.get5gCommandSetData(
                                context,
                                VersionManager.getTitleCid(meas),
                                SCPICommand.CHP_MEASURE_CHANNEL_POWER
                            )
                        )
                        // One entry and one value, formatted to two decimals, e.g. -12.346 becomes
                        // "-12.35".
                        if (measResultVO is CTMeasResultVO_CP) {
                            val value = measResultVO.cpPower
                            valueArray.add(String.format("%.2f", value))
                        }
                    }

                    MeasurementType.SP_OBW -> {
                        commandSetDataList.add(
                            VersionManager.get5gCommandSetData(
                                context,
                                VersionManager.getTitleCid(meas),
                                SCPICommand.OBW_MEASURE_OBW
                            )
                        )
                        if (measResultVO is CTMeasResultVO_OBW) {
                            // mOBW is converted to Double and divided by 1,000,000, so 18,500,000
                            // becomes "18.50".
                            val value =
                                NumbersUtil.convertType(Double::class.java, measResultVO.mOBW).toDouble() / 1000000
                            valueArray.add(String.format("%.2f", value))
                        }
                    }

                    MeasurementType.SP_ACLR -> {
                        // Four entries in fixed order: lower 1, upper 1, lower 2, upper 2. This
                        // matches the lower/upper interleaving of the values added below.
                        commandSetDataList.add(
                            VersionManager.get5gCommandSetData(
                                context,
                                VersionManager.getTitleCid(meas),
                                SCPICommand.ACLR_MEASURE_LOWER_DIF, 1
                            )
                        )

                        commandSetDataList.add(
                            VersionManager.get5gCommandSetData(
                                context,
                                VersionManager.getTitleCid(meas),
                                SCPICommand.ACLR_MEASURE_UPPER_DIF, 1
                            )
                        )

                        commandSetDataList.add(
                            VersionManager.get5gCommandSetData(
                                context,
                                VersionManager.getTitleCid(meas),
                                SCPICommand.ACLR_MEASURE_LOWER_DIF, 2
                            )
                        )

                        commandSetDataList.add(
                            VersionManager.get5gCommandSetData(
                                context,
                                VersionManager.getTitleCid(meas),
                                SCPICommand.ACLR_MEASURE_UPPER_DIF, 2
                            )
                        )
                        if (measResultVO is CTMeasResultVO_ACLR) {
                            val offset = measResultVO.offsetCnt
                            // This i is the offset index and shadows the scenario i. With
                            // offsetCnt 2 the four values line up with the four entries; any
                            // values past index 3 find no entry and are dropped.
                            for (i in 0..<offset) {
                                valueArray.add(String.format("%.2f", measResultVO.lowerValues[i]))
                                valueArray.add(String.format("%.2f", measResultVO.upperValues[i]))
                            }
                        }
                    }

                    MeasurementType.SP_SEM -> {
                        // Six entries, a lower/upper pair for each of offsets 1 to 3.
                        commandSetDataList.add(
                            VersionManager.get5gCommandSetData(
                                context,
                                VersionManager.getTitleCid(meas),
                                SCPICommand.SEM_MEASURE_LOWER_PEAK, 1
                            )
                        )

                        commandSetDataList.add(
                            VersionManager.get5gCommandSetData(
                                context,
                                VersionManager.getTitleCid(meas),
                                SCPICommand.SEM_MEASURE_UPPER_PEAK, 1
                            )
                        )

                        commandSetDataList.add(
                            VersionManager.get5gCommandSetData(
                                context,
                                VersionManager.getTitleCid(meas),
                               SCPICommand.SEM_MEASURE_LOWER_PEAK, 2
                            )
                        )

                        commandSetDataList.add(
                            VersionManager.get5gCommandSetData(
                                context,
                                VersionManager.getTitleCid(meas),
                                SCPICommand.SEM_MEASURE_UPPER_PEAK, 2
                            )
                        )

                        commandSetDataList.add(
                            VersionManager.get5gCommandSetData(
                                context,
                                VersionManager.getTitleCid(meas),
                                SCPICommand.SEM_MEASURE_LOWER_PEAK, 3
                            )
                        )

                        commandSetDataList.add(
                            VersionManager.get5gCommandSetData(
                                context,
                                VersionManager.getTitleCid(meas),
                                SCPICommand.SEM_MEASURE_UPPER_PEAK, 3
                            )
                        )
                        if (measResultVO is CTMeasResultVO_SEM) {
                            val offset = 6
                            for (i in 0..<offset) {
                                // Only offsets whose state is 1 add a lower/upper pair, and the
                                // pairs are packed with no gaps. They therefore take entries by
                                // position, so the first enabled offset always pairs with the
                                // offset 1 entries, and at most three enabled offsets find
                                // entries.
                                if (measResultVO.offsetStates[i] == 1) {
                                    valueArray.add(String.format("%.2f", measResultVO.lowerValues[i]))
                                    valueArray.add(String.format("%.2f", measResultVO.upperValues[i]))
                                }
                            }
                        }

                    }

                    MeasurementType.SP_SE -> {
                        // The SE entry lists are indexed by rangeIdx. If a lookup throws, e.g.
                        // rangeIdx is past the end of the list, the exception is printed and the
                        // missing entries leave their values unpaired below.
                        try{
                            if(measResultVO is CTMeasResultVO_SE) {
                                val rangeIdx = measResultVO.rangeIdx

                                commandSetDataList.add(
                                    VersionManager.get5gCommandSetDataList(
                                        context,
                                        VersionManager.getTitleCid(meas),
                                        SCPICommand.COM_MARKER_FREQ,
                                        1
                                    )[rangeIdx]
                                )
                                commandSetDataList.add(
                                    VersionManager.get5gCommandSetDataList(
                                        context,
                                        VersionManager.getTitleCid(meas),
                                        SCPICommand.COM_MARKER_POWER,
                                        1
                                    )[rangeIdx]
                                )
                            }
                        }catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (measResultVO is CTMeasResultVO_SE) {
                            val freq = measResultVO.freq
                            // Frequency is divided by 1,000,000, e.g. 2,400,000,000 becomes
                            // "2400.00". It is followed by the peak, the same order as the marker
                            // frequency and power entries.
                            valueArray.add(String.format("%.2f", NumbersUtil.convertType(Double::class.java, freq).toDouble() / 1000000))
                            valueArray.add(String.format("%.2f", measResultVO.peak))
                        }
                    }

                    MeasurementType.NR5G_DL_CONSTELLATION -> {
                        commandSetDataList.add(
                            VersionManager.get5gCommandSetData(
                                context,
                                VersionManager.getTitleCid(meas),
                                SCPICommand.NR5G_CONST_MEASURE_OFFSET_TIME
                            )
                        )

                        commandSetDataList.add(
                            VersionManager.get5gCommandSetData(
                                context,
                                VersionManager.getTitleCid(meas),
                                SCPICommand.NR5G_CONST_MEASURE_OFFSET_FREQ_HZ
                            )
                        )
                        if (measResultVO is CTMeasResultVO_NR_CONST) {
                            // timeOffset is multiplied by 1,000,000, e.g. 0.0000025 becomes
                            // "2.50"; the frequency offset is sent as is.
                            valueArray.add(String.format("%.2f", measResultVO.timeOffset * 1000.0f * 1000.0f))
                            valueArray.add(String.format("%.2f", measResultVO.freqOffset))
                        }
                    }
                    MeasurementType.LTE_DL_CONSTELLATION -> {
                        commandSetDataList.add(
                            VersionManager.get5gCommandSetData(
                                context,
                                VersionManager.getTitleCid(meas),
                                SCPICommand.LTE_CONST_MEASURE_OFFSET_FREQ_HZ
                            )
                        )
                        if (measResultVO is CTMeasResultVO_LTE_CONST) {
                            valueArray.add(String.format("%.2f", measResultVO.freqOffset))
                        }
                    }
                    else -> {

                    }
                }

                // Other measurement types fall into the empty branch and add no rows. The center
                // frequency is formatted with no decimals, e.g. 3500000000.0 becomes "3500000000".
                val freq = String.format("%.0f", NumbersUtil.convertType(Double::class.java, i.centerFreq))
                System.err.println("[KHONS] categoryCid " + i.categoryCid)
                for ((index, value) in valueArray.withIndex()) {
                    System.err.println("[KHONS] index $index, value $value")
                    System.err.println("[KHONS] commandSetDataList size " + commandSetDataList.size)
                    // The index check drops surplus values and the null check skips entries the
                    // lookups did not find.
                    if (index < commandSetDataList.size && commandSetDataList[index] != null) {
                        val commandSetData = commandSetDataList[index]!!
                        System.err.println("[KHONS] commandSetData $commandSetData")
                        val mTitle: String
                        if (measResultVO.measType == MeasurementType.SP_SE) {
                            mTitle =
                                i.scenarioName + "_" + measResultVO.measType.toTitle() + "_R" + ((measResultVO as CTMeasResultVO_SE).rangeIdx + 1) + ".jpg"
                        } else {
                            mTitle =
                                i.scenarioName + "_" + measResultVO.measType.toTitle() + ".jpg"
                        }
                        // Looks up the image CID under the name the first phase used for the
                        // upload; a null result means none was stored, and the row is skipped.
                        val cid = fragment.imageCid[mTitle]
                        System.err.println("[KHONS] cid " + commandSetData.CID)
                        System.err.println("[KHONS] imageCid $cid")
                        if (commandSetData.CID != null && cid != null) {
                            System.err.println("[KHONS] command " + commandSetData.COMMAND)
                            System.err.println("[KHONS] valueArray[$index] " + valueArray[index])
                            // One row per paired value. version.element is read as each row is
                            // built, so it reflects the shared ref's current value.
                            mJSONMeasureList.add(
                                CreateData5G(
                                    String.format("%f", i.latitude),
                                    String.format("%f", i.longitude),
                                    i.categoryCid.toString(),
                                    version.element,
                                    product,
                                    ssid,
                                    i.date,
                                    freq,
                                    cid,
                                    "N",
                                    value,
                                    i.khonsID,
                                    String.format("%f", i.latitude),
                                    String.format("%f", i.longitude),
                                    String.format("%.2f", i.offset),
                                    0,
                                    commandSetData.TITLE_CID.toString(),
                                    commandSetData.CID
                                )
                            )
                        }
                    }
                }
            }
        }

        // The request carries the scenario's khonsID even when it is empty, since this step is not
        // guarded like the title upload.
        val create5G = Create5G(i.khonsID, mJSONMeasureList.toList())

        // Removes every empty IMAGE_CID member, with its trailing comma, from the JSON text before
        // it is posted.
        val data = fragment.voToJsonPrettyString(create5G).replace("\"IMAGE_CID\":\"\",", "")
        // Counted before posting so the caller can see how many create requests were sent.
        createUploadCount.element++

        fragment.postCreate5G(data)
        // Initial wait before polling for the answer.
        delay(1000)

        // createResp stays negative until the server has answered
        while (fragment.createResp < 0) {
            delay(1000)
        }
        // Any non-zero response marks the whole run as failed; the remaining scenarios are still
        // uploaded.
        if (fragment.createResp != 0) {
            isSuccess.element = false
        }
        // Reset to -1 so the next scenario's poll waits for its own response instead of reading
        // this one.
        fragment.createResp = -1
    }
    // Runs once after every scenario, on the fragment's main scope, with the flag gathered across
    // all of them.
    fragment.coroutineScopeMain.launch {
        uploadMeasResultOutcome(fragment, isSuccess.element)
    }
}

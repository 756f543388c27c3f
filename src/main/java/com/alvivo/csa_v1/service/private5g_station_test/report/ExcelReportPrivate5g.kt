/*
 * Builds a private 5G station test report as an Excel workbook, starting from an .xlsx template in
 * the app assets and filling it with Apache POI. createWorkbook writes the shared header from the
 * first scenario into sheet 0. For each scenario it then clones one of four template sheets,
 * chosen by scenario type, and passes the copy to the matching add...Content method. Those methods
 * read completed measurement results or PCI scan data, write formatted text into fixed cells, and
 * shrink unused rows to a height of one twip so they vanish. After the loop the four template
 * sheets are removed by name, leaving only the header sheet and the filled copies.
 */
package com.alvivo.csa_v1.service.private5g_station_test.report

import android.graphics.BitmapFactory

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_MTV
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_PCI_INDOOR
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_PCI_OUTDOOR
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReport
import com.alvivo.csa_v1.service.private5g_station_test.Private5gScenario
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.util.NumbersUtil

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFSheet
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * Uses xssfWorkbook, setCell, setCellImage and invalidValue1 from the ExcelReport base. Each call
 * to createWorkbook replaces the shared xssfWorkbook with a fresh copy of the template.
 */
class ExcelReportPrivate5g : ExcelReport() {

    /**
     * Output sheets follow the order of scenarioList, because POI appends each clone after the
     * existing sheets. With an empty list nothing is cloned, and sheet 0 keeps the template's
     * unfilled header.
     */
    fun createWorkbook(scenarioList: List<Private5gScenario>): Workbook {
        val context = AppController_CSA.GetContext()
        // The template must hold the header sheet at index 0 and the four format sheets at indices
        // 1 to 4. Those four must carry the names given in the companion constants.
        val inputStream = context.assets.open(SAMPLE_REPORT_PRIVATE5G)

        xssfWorkbook = XSSFWorkbook(inputStream)

        var xssfSheet: XSSFSheet
        for ((idx, scenario) in scenarioList.withIndex()) {
            // Only the first scenario fills the header sheet, so header fields of later scenarios
            // appear nowhere in the report.
            if (idx == 0) {
                xssfSheet = xssfWorkbook.getSheetAt(0)
                setTitle(xssfSheet, scenario)
            }
            // template sheets: 1 station, 2 service area indoor, 3 service area outdoor, 4 interference
            when(scenario.type) {
                0 -> {
                    // The fixed indices 1 to 4 keep pointing at the templates throughout the loop,
                    // because every clone is appended after them.
                    xssfSheet = xssfWorkbook.cloneSheet(1, scenario.scenarioName)
                    addStationContent(xssfSheet, scenario)
                }
                1 -> {
                    xssfSheet = xssfWorkbook.cloneSheet(2, scenario.scenarioName)
                    addServiceIndoorContent(xssfSheet, scenario)
                }
                2 -> {
                    xssfSheet = xssfWorkbook.cloneSheet(3, scenario.scenarioName)
                    addServiceOutdoorContent(xssfSheet, scenario)
                }
                else -> {
                    // Every type other than 0, 1 or 2 reaches this branch, so unknown types also
                    // get the interference layout.
                    xssfSheet = xssfWorkbook.cloneSheet(4, scenario.scenarioName)
                    addOutdoorContent(xssfSheet, scenario)
                }
            }
        }

        // Each index is looked up by name at the moment of removal, so the shift after every
        // removal does not matter. The header sheet at index 0 is never removed.
        xssfWorkbook.removeSheetAt(xssfWorkbook.getSheetIndex(SHEET_NAME_STATION_FORMAT))
        xssfWorkbook.removeSheetAt(xssfWorkbook.getSheetIndex(SHEET_NAME_SERVICE_AREA_INDOOR_FORMAT))
        xssfWorkbook.removeSheetAt(xssfWorkbook.getSheetIndex(SHEET_NAME_SERVICE_AREA_OUTDOOR_FORMAT))
        xssfWorkbook.removeSheetAt(xssfWorkbook.getSheetIndex(SHEET_NAME_OUTDOOR_FORMAT))

        return xssfWorkbook
    }

    /**
     * Fills the header cells. In every setCell call the first number is the row, the same index
     * that getRow takes elsewhere in this class, and the second is the column.
     */
    private fun setTitle(xssfSheet: Sheet, scenario: Private5gScenario) {
        var assignedDate = scenario.assignedDate
        // If assignedDate is not a valid yyyyMMdd string, including null, the parse throws. The
        // catch then leaves the original text in assignedDate, so the cell gets the raw value
        // instead of yyyy-MM-dd.
        try {
            val inputFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
            val date = LocalDate.parse(scenario.assignedDate, inputFormatter)
            assignedDate = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(date)
        } catch (e: Exception) {
        }

        setCell(xssfSheet, 2, 1, scenario.callName)
        setCell(xssfSheet, 2, 3, scenario.assignedBand)
        setCell(xssfSheet, 2, 5, assignedDate)
        setCell(xssfSheet, 2, 7, scenario.permitNumber)

        setCell(xssfSheet, 3, 1, scenario.location)
        setCell(xssfSheet, 3, 5, scenario.spreadType)
        setCell(xssfSheet, 3, 7, scenario.serialNumber)

        setCell(xssfSheet, 4, 1, scenario.vendor)
        // centerFreq is converted to Double and divided by 1,000,000, so 3,750,000,000 becomes
        // "3750.00 MHz". The default locale decides the decimal separator.
        setCell(
            xssfSheet,
            4,
            3,
            String.format(Locale.getDefault(), "%.2f MHz", NumbersUtil.convertType(Double::class.java, scenario.centerFreq) as Double / 1000000f)
        )
        setCell(
            xssfSheet,
            4,
            5,
            String.format(Locale.getDefault(), "%.2f MHz", NumbersUtil.convertType(Double::class.java, scenario.ssbFreq) as Double / 1000000f)
        )
        setCell(xssfSheet,4,7,ParameterDefineSettingCSA.GetProfile(scenario.channelBW))

        setCell(xssfSheet, 5, 1, scenario.offset.toString())
        setCell(xssfSheet, 5, 3, scenario.date)
        setCell(xssfSheet, 5, 5, scenario.testDevice)
        setCell(xssfSheet, 5, 7, scenario.tester)

        setCell(xssfSheet, 6, 1, scenario.significant)

        // A flag equal to 1 prints "O" and any other value prints "X", in rows 12 to 14 of column
        // 6. The matching notes go beside them in column 7.
        setCell(xssfSheet, 12, 6, if (scenario.isNetworkConstruction == 1) "O" else "X")
        setCell(xssfSheet, 13, 6, if (scenario.isCheckLocation == 1) "O" else "X")
        setCell(xssfSheet, 14, 6, if (scenario.isCheckFrequency == 1) "O" else "X")

        setCell(xssfSheet, 12, 7, scenario.networkConstructionNote)
        setCell(xssfSheet, 13, 7, scenario.checkLocationNote)
        setCell(xssfSheet, 14, 7, scenario.checkFrequencyNote)
    }

    /**
     * Writes every completed result into column 2 of the station sheet. The row layout is CP in
     * row 3, OBW in row 4, ACLR in rows 5-14, SEM in rows 15-26, SE in rows 27-36, constellation
     * in rows 37-38 and MTV in rows 39-44. Incomplete results are ignored. If two results of one
     * type are present, the later one overwrites the earlier.
     */
    private fun addStationContent(xssfSheet: Sheet, scenario: Private5gScenario) {
        // These flags record whether any completed ACLR or SEM result was seen. When none was, the
        // whole block of rows for that type is hidden after the loop.
        var acrlExist = false
        var semExist = false

        // Collects the SE range indices that were written, so that the range rows left empty can
        // be hidden at the end.
        val rangeIndexList = ArrayList<Int>()

        for (i in 0 until scenario.getMeasResultVOSize()) {
            val vo = scenario.getMeasResultVO(i)
            if (vo.isMeasComplete) {
                if (vo is CTMeasResultVO_CP) {
                    setCell(xssfSheet, 3, 2, String.format(Locale.getDefault(), "%.2f", vo.cpPower))
                } else if (vo is CTMeasResultVO_OBW) {
                    // The OBW value is divided by 1,000,000, so 98,280,000 prints as "98.28".
                    setCell(
                        xssfSheet,
                        4,
                        2,
                        String.format(Locale.getDefault(), "%.2f", vo.mOBW.toDouble() / 1000000f)
                    )
                } else if (vo is CTMeasResultVO_ACLR) {
                    acrlExist = true
                    // Five ACLR offsets take two rows each, lower value then upper. Offset c uses
                    // rows 2c+5 and 2c+6, so c=0 uses rows 5 and 6 and c=4 uses rows 13 and 14.
                    // Offsets at or beyond offsetCnt are hidden: an offsetCnt of 3 hides rows 11
                    // to 14.
                    for (c in 0 until 5) {
                        if (c < vo.offsetCnt) {
                            // A value equal to invalidValue1 prints as "N/A" instead of a number.
                            setCell(
                                xssfSheet,
                                c * 2 + 5,
                                2,
                                if (invalidValue1 == vo.lowerValues[c]) "N/A" else String.format(
                                    Locale.getDefault(),
                                    "%.2f",
                                    vo.lowerValues[c]
                                )
                            )
                            setCell(
                                xssfSheet,
                                c * 2 + 6,
                                2,
                                if (invalidValue1 == vo.upperValues[c]) "N/A" else String.format(
                                    Locale.getDefault(),
                                    "%.2f",
                                    vo.upperValues[c]
                                )
                            )
                        } else {
                            // hide unused offset rows
                            xssfSheet.getRow(c * 2 + 5).height = 0x0001
                            xssfSheet.getRow(c * 2 + 6).height = 0x0001
                        }
                    }
                } else if (vo is CTMeasResultVO_SEM) {
                    semExist = true
                    // Six SEM offsets are written, each one only when offsetStates[c] is 1. Offset
                    // c uses rows 2c+15 and 2c+16, so c=5 uses rows 25 and 26. Because selection
                    // follows a state flag and not a count, the enabled offsets need not be
                    // contiguous.
                    for (c in 0 until 6) {
                        if (vo.offsetStates[c] == 1) {
                            setCell(
                                xssfSheet,
                                c * 2 + 15,
                                2,
                                if (invalidValue1 == vo.lowerValues[c]) "N/A" else String.format(
                                    Locale.getDefault(),
                                    "%.2f",
                                    vo.lowerValues[c]
                                )
                            )
                            setCell(
                                xssfSheet,
                                c * 2 + 16,
                                2,
                                if (invalidValue1 == vo.upperValues[c]) "N/A" else String.format(
                                    Locale.getDefault(),
                                    "%.2f",
                                    vo.upperValues[c]
                                )
                            )
                        } else {
                            xssfSheet.getRow(c * 2 + 15).height = 0x0001
                            xssfSheet.getRow(c * 2 + 16).height = 0x0001
                        }
                    }
                } else if (vo is CTMeasResultVO_SE) {
                    val idx = vo.rangeIdx
                    // Only range indices 0 to 9 are written, each to row rangeIdx+27 (0 goes to
                    // row 27, 9 to row 36). Any other index is dropped without a row.
                    if (idx in 0..9) {
                        rangeIndexList.add(vo.rangeIdx)
                        setCell(
                            xssfSheet,
                            vo.rangeIdx + 27,
                            2,
                            String.format(Locale.getDefault(), "%.2f", vo.peak)
                        )
                    }
                } else if (vo is CTMeasResultVO_NR_CONST) {
                    setCell(xssfSheet, 37, 2, ParameterDefineSettingCSA.floatToString(vo.freqOffset))
                    // timeOffset is multiplied by 1,000,000 before formatting, so 0.000002 prints
                    // as about 2.
                    setCell(xssfSheet, 38, 2, ParameterDefineSettingCSA.floatToString(vo.timeOffset * 1000f * 1000f))
                } else if (vo is CTMeasResultVO_NR_MTV) {
                    // Only results whose dlul equals "DownLink" fill rows 39 to 44. Any other
                    // direction writes nothing.
                    if (vo.dlul == "DownLink") {
                        setCell(
                            xssfSheet,
                            39,
                            2,
                            String.format(Locale.getDefault(), "%d", vo.pci)
                        )
                        setCell(
                            xssfSheet,
                            40,
                            2,
                            String.format(Locale.getDefault(), "%.2f", vo.rsrp)
                        )
                        setCell(
                            xssfSheet,
                            41,
                            2,
                            String.format(Locale.getDefault(), "%.2f", vo.rssi)
                        )
                        setCell(
                            xssfSheet,
                            42,
                            2,
                            String.format(Locale.getDefault(), "%.2f", vo.rsrq)
                        )
                        setCell(
                            xssfSheet,
                            43,
                            2,
                            String.format(Locale.getDefault(), "%.2f", vo.sinr)
                        )
                        // Prints slotDL plus one, then slotUL. For example, slotDL 3 and slotUL 1
                        // give "4:1".
                        setCell(
                            xssfSheet,
                            44,
                            2,
                            String.format(
                                Locale.getDefault(),
                                "%d:%d",
                                scenario.slotDL + 1,
                                scenario.slotUL
                            )
                        )
                    }
                }
            }
        }

        // This runs after the loop, so hiding depends on all results together. With no completed
        // ACLR result, rows 5 to 14 are hidden.
        if (!acrlExist) {
            for (i in 0 until 5) {
                xssfSheet.getRow(i * 2 + 5).height = 0x0001
                xssfSheet.getRow(i * 2 + 6).height = 0x0001
            }
        }
        // With no completed SEM result, rows 15 to 26 are hidden.
        if (!semExist) {
            for (i in 0 until 6) {
                xssfSheet.getRow(i * 2 + 15).height = 0x0001
                xssfSheet.getRow(i * 2 + 16).height = 0x0001
            }
        }
        // Each of the ten SE rows, 27 to 36, whose range index was never written is hidden.
        for (i in 0 until 10) {
            if (!rangeIndexList.contains(i)) {
                xssfSheet.getRow(i + 27).height = 0x0001
            }
        }
        rangeIndexList.clear()
    }

    /**
     * Requires the scenario's first result to be a CTMeasResultVO_NR_PCI_INDOOR, or the cast
     * throws. The method places the scenario photo, sorts the RSRP of every PCI scan entry across
     * all points into three bands, and writes each band's share and PCI list into column 0.
     */
    private fun addServiceIndoorContent(xssfSheet: Sheet, scenario: Private5gScenario) {
        val vo = scenario.getMeasResult()[0] as CTMeasResultVO_NR_PCI_INDOOR

        // The photo path is the common directory, then scenarioName, an underscore, the
        // measurement type title and ".jpg". decodeFile returns null when the file is missing or
        // cannot be decoded, and the image step is then skipped.
        val bitmap = BitmapFactory.decodeFile(Private5gService.getCommonDirPath() + "/" + scenario.scenarioName + "_" + vo.measType.toTitle() + ".jpg")
        bitmap?.let {
            setCellImage(xssfSheet, 2, 18, 0, 4, bitmap)
        }

        // Thresholds are in dBm. An RSRP of -105 or more goes to the first band, -115 up to below
        // -105 to the second, and below -115 to the third. For example, -105 goes to the first
        // band, -110 to the second and -120 to the third.
        val adjustmentAreaLimitValue = -105
        val satisfactoryAreaLimitValue = -115

        // totalCount includes scan entries whose pci or rsrp is null, which the loop below skips.
        // The three percentages can therefore add up to less than 100%.
        var totalCount = 0
        vo.points.forEach { point ->
            totalCount += point.pciScanData.size
        }

        // The maps are keyed by PCI, so each station is listed once per band however often it was
        // seen; only the keys are used. One PCI can appear in more than one band if its samples
        // fall into different bands.
        val adjustmentAreaStationIdMap = HashMap<Int, Float>()
        val putOnHoldAreaStationIdMap = HashMap<Int, Float>()
        val satisfactoryAreaStationIdMap = HashMap<Int, Float>()

        var adjustmentAreaStationId = ""
        var putOnHoldAreaStationId = ""
        var satisfactoryAreaStationId = ""

        // The counts include every classified sample, not distinct PCIs.
        var adjustmentAreaCount = 0
        var putOnHoldAreaCount = 0
        var satisfactoryAreaCount = 0

        vo.points.forEach { point ->
            point.pciScanData.forEach { pciScanData ->
                if (pciScanData.pci != null && pciScanData.rsrp != null) {
                    if (adjustmentAreaLimitValue <= pciScanData.rsrp!!) {
                        adjustmentAreaStationIdMap[pciScanData.pci!!] = pciScanData.rsrp!!
                        adjustmentAreaCount++
                    } else if (satisfactoryAreaLimitValue <= pciScanData.rsrp!!) {
                        putOnHoldAreaStationIdMap[pciScanData.pci!!] = pciScanData.rsrp!!
                        putOnHoldAreaCount++
                    } else {
                        satisfactoryAreaStationIdMap[pciScanData.pci!!] = pciScanData.rsrp!!
                        satisfactoryAreaCount++
                    }
                }
            }
        }

        // HashMap key order is unspecified, so the PCI lists are not sorted. Each entry gets a
        // trailing comma that is cut when the cell is written.
        adjustmentAreaStationIdMap.keys.forEach { stationID ->
            adjustmentAreaStationId += "$stationID,"
        }
        putOnHoldAreaStationIdMap.keys.forEach { stationID ->
            putOnHoldAreaStationId += "$stationID,"
        }
        satisfactoryAreaStationIdMap.keys.forEach { stationID ->
            satisfactoryAreaStationId += "$stationID,"
        }

        // For example, 3 of 8 samples give "37.5% (3 / 8)". Without an explicit Locale,
        // String.format uses the default locale.
        val adjustmentAreaRatio = String.format("%.1f%%", (adjustmentAreaCount.toFloat() / totalCount) * 100f) + " ($adjustmentAreaCount / $totalCount)"
        setCell(
            xssfSheet,
            18,
            0,
            "서비스 이용구역(-105dBm 이상) : " + adjustmentAreaRatio
        )
        // The last character, the trailing comma, is dropped. A band with no PCI leaves the cell
        // empty.
        setCell(
            xssfSheet,
            19,
            0,
            if (adjustmentAreaStationId.isEmpty()) "" else adjustmentAreaStationId.substring(
                0, adjustmentAreaStationId.length - 1
            )
        )

        val putOnHoldAreaRatio = String.format("%.1f%%", (putOnHoldAreaCount.toFloat() / totalCount) * 100f) + " ($putOnHoldAreaCount / $totalCount)"
        setCell(
            xssfSheet,
            21,
            0,
            "서비스 이용구역(-105dBm 미만, -115dBm 이상) : " + putOnHoldAreaRatio
        )
        setCell(
            xssfSheet,
            22,
            0,
            if (putOnHoldAreaStationId.isEmpty()) "" else putOnHoldAreaStationId.substring(
                0, putOnHoldAreaStationId.length - 1
            )
        )

        val satisfactoryAreaRatio = String.format("%.1f%%", (satisfactoryAreaCount.toFloat() / totalCount) * 100f) + " ($satisfactoryAreaCount / $totalCount)"
        setCell(
            xssfSheet,
            24,
            0,
            "서비스 이용구역(-115dBm 미만) : " + satisfactoryAreaRatio
        )
        setCell(
            xssfSheet,
            25,
            0,
            if (satisfactoryAreaStationId.isEmpty()) "" else satisfactoryAreaStationId.substring(
                0, satisfactoryAreaStationId.length - 1
            )
        )
    }

    /**
     * Uses the same bands and layout as the indoor sheet, but requires a
     * CTMeasResultVO_NR_PCI_OUTDOOR first result. Here each location contributes a single sample.
     */
    private fun addServiceOutdoorContent(xssfSheet: Sheet, scenario: Private5gScenario) {
        val vo = scenario.getMeasResult()[0] as CTMeasResultVO_NR_PCI_OUTDOOR

        val bitmap = BitmapFactory.decodeFile(Private5gService.getCommonDirPath() + "/" + scenario.scenarioName + "_" + vo.measType.toTitle() + ".jpg")
        bitmap?.let {
            setCellImage(xssfSheet, 2, 18, 0, 4, bitmap)
        }

        val adjustmentAreaLimitValue = -105
        val satisfactoryAreaLimitValue = -115
        // totalCount is the number of locations, including locations whose pci or rsrp is null and
        // is therefore not classified.
        val totalCount = vo.locations.size

        val adjustmentAreaStationIdMap = HashMap<Int, Float>()
        val putOnHoldAreaStationIdMap = HashMap<Int, Float>()
        val satisfactoryAreaStationIdMap = HashMap<Int, Float>()

        var adjustmentAreaStationId = ""
        var putOnHoldAreaStationId = ""
        var satisfactoryAreaStationId = ""

        var adjustmentAreaCount = 0
        var putOnHoldAreaCount = 0
        var satisfactoryAreaCount = 0

        // Each location holds a single pciScanData, so every location adds at most one to one
        // band's count.
        vo.locations.forEach { location ->
            if (location.pciScanData.pci != null && location.pciScanData.rsrp != null) {
                if (adjustmentAreaLimitValue <= location.pciScanData.rsrp!!) {
                    adjustmentAreaStationIdMap[location.pciScanData.pci!!] =
                        location.pciScanData.rsrp!!
                    adjustmentAreaCount++
                } else if (satisfactoryAreaLimitValue <= location.pciScanData.rsrp!!) {
                    putOnHoldAreaStationIdMap[location.pciScanData.pci!!] =
                        location.pciScanData.rsrp!!
                    putOnHoldAreaCount++
                } else {
                    satisfactoryAreaStationIdMap[location.pciScanData.pci!!] =
                        location.pciScanData.rsrp!!
                    satisfactoryAreaCount++
                }
            }
        }

        adjustmentAreaStationIdMap.keys.forEach { stationID ->
            adjustmentAreaStationId += "$stationID,"
        }
        putOnHoldAreaStationIdMap.keys.forEach { stationID ->
            putOnHoldAreaStationId += "$stationID,"
        }
        satisfactoryAreaStationIdMap.keys.forEach { stationID ->
            satisfactoryAreaStationId += "$stationID,"
        }

        val adjustmentAreaRatio = String.format("%.1f%%", (adjustmentAreaCount.toFloat() / totalCount) * 100f) + " ($adjustmentAreaCount / $totalCount)"
        setCell(
            xssfSheet,
            18,
            0,
            "서비스 이용구역(-105dBm 이상) : " + adjustmentAreaRatio
        )
        setCell(
            xssfSheet,
            19,
            0,
            if (adjustmentAreaStationId.isEmpty()) "" else adjustmentAreaStationId.substring(
                0, adjustmentAreaStationId.length - 1
            )
        )

        val putOnHoldAreaRatio = String.format("%.1f%%", (putOnHoldAreaCount.toFloat() / totalCount) * 100f) + " ($putOnHoldAreaCount / $totalCount)"
        setCell(
            xssfSheet,
            21,
            0,
            "서비스 이용구역(-105dBm 미만, -115dBm 이상) : " + putOnHoldAreaRatio
        )
        setCell(
            xssfSheet,
            22,
            0,
            if (putOnHoldAreaStationId.isEmpty()) "" else putOnHoldAreaStationId.substring(
                0, putOnHoldAreaStationId.length - 1
            )
        )

        val satisfactoryAreaRatio = String.format("%.1f%%", (satisfactoryAreaCount.toFloat() / totalCount) * 100f) + " ($satisfactoryAreaCount / $totalCount)"
        setCell(
            xssfSheet,
            24,
            0,
            "서비스 이용구역(-115dBm 미만) : " + satisfactoryAreaRatio
        )
        setCell(
            xssfSheet,
            25,
            0,
            if (satisfactoryAreaStationId.isEmpty()) "" else satisfactoryAreaStationId.substring(
                0, satisfactoryAreaStationId.length - 1
            )
        )
    }

    /**
     * Fills the interference sheet with the same outdoor classification. Only the row labels
     * differ, naming an adjustment band, a deferred band and a satisfactory band. It requires a
     * CTMeasResultVO_NR_PCI_OUTDOOR first result, or the cast throws.
     */
    private fun addOutdoorContent(xssfSheet: Sheet, scenario: Private5gScenario) {
        val vo = scenario.getMeasResult()[0] as CTMeasResultVO_NR_PCI_OUTDOOR

        // createWorkbook calls this only for types other than 0, 1 and 2, so the photo is loaded
        // for types 3 and 4. Any other type gets a null bitmap and no image.
        val bitmap = when (scenario.type) {
            2,
            3,
            4
                ->
                BitmapFactory.decodeFile(Private5gService.getCommonDirPath() + "/" + scenario.scenarioName + "_" + vo.measType.toTitle() + ".jpg")
            else -> null
        }
        bitmap?.let {
            setCellImage(xssfSheet, 2, 18, 0, 4, bitmap)
        }

        val adjustmentAreaLimitValue = -105
        val satisfactoryAreaLimitValue = -115
        val totalCount = vo.locations.size

        val adjustmentAreaStationIdMap = HashMap<Int, Float>()
        val putOnHoldAreaStationIdMap = HashMap<Int, Float>()
        val satisfactoryAreaStationIdMap = HashMap<Int, Float>()

        var adjustmentAreaStationId = ""
        var putOnHoldAreaStationId = ""
        var satisfactoryAreaStationId = ""

        var adjustmentAreaCount = 0
        var putOnHoldAreaCount = 0
        var satisfactoryAreaCount = 0

        vo.locations.forEach { location ->
            if (location.pciScanData.pci != null && location.pciScanData.rsrp != null) {
                if (adjustmentAreaLimitValue <= location.pciScanData.rsrp!!) {
                    adjustmentAreaStationIdMap[location.pciScanData.pci!!] =
                        location.pciScanData.rsrp!!
                    adjustmentAreaCount++
                } else if (satisfactoryAreaLimitValue <= location.pciScanData.rsrp!!) {
                    putOnHoldAreaStationIdMap[location.pciScanData.pci!!] =
                        location.pciScanData.rsrp!!
                    putOnHoldAreaCount++
                } else {
                    satisfactoryAreaStationIdMap[location.pciScanData.pci!!] =
                        location.pciScanData.rsrp!!
                    satisfactoryAreaCount++
                }
            }
        }

        adjustmentAreaStationIdMap.keys.forEach { stationID ->
            adjustmentAreaStationId += "$stationID,"
        }
        putOnHoldAreaStationIdMap.keys.forEach { stationID ->
            putOnHoldAreaStationId += "$stationID,"
        }
        satisfactoryAreaStationIdMap.keys.forEach { stationID ->
            satisfactoryAreaStationId += "$stationID,"
        }

        // The band labels go in rows 18, 21 and 24 with their thresholds, and the matching PCI
        // lists go in rows 19, 22 and 25.
        val adjustmentAreaRatio = String.format("%.1f%%", (adjustmentAreaCount.toFloat() / totalCount) * 100f) + " ($adjustmentAreaCount / $totalCount)"
        setCell(
            xssfSheet,
            18,
            0,
            "조정 대상구역(-105dBm 이상) : " + adjustmentAreaRatio
        )
        setCell(
            xssfSheet,
            19,
            0,
            if (adjustmentAreaStationId.isEmpty()) "" else adjustmentAreaStationId.substring(
                0, adjustmentAreaStationId.length - 1
            )
        )

        val putOnHoldAreaRatio = String.format("%.1f%%", (putOnHoldAreaCount.toFloat() / totalCount) * 100f) + " ($putOnHoldAreaCount / $totalCount)"
        setCell(
            xssfSheet,
            21,
            0,
            "조정 유예구역(-105dBm 미만, -115dBm 이상) : " + putOnHoldAreaRatio
        )
        setCell(
            xssfSheet,
            22,
            0,
            if (putOnHoldAreaStationId.isEmpty()) "" else putOnHoldAreaStationId.substring(
                0, putOnHoldAreaStationId.length - 1
            )
        )

        val satisfactoryAreaRatio = String.format("%.1f%%", (satisfactoryAreaCount.toFloat() / totalCount) * 100f) + " ($satisfactoryAreaCount / $totalCount)"
        setCell(
            xssfSheet,
            24,
            0,
            "점검 양호구역(-115dBm 미만) : " + satisfactoryAreaRatio
        )
        setCell(
            xssfSheet,
            25,
            0,
            if (satisfactoryAreaStationId.isEmpty()) "" else satisfactoryAreaStationId.substring(
                0, satisfactoryAreaStationId.length - 1
            )
        )
    }

    private fun getInterferenceText(scenario: Private5gScenario): String {
        var interferencePCITxtTemp = ""

        val vo = scenario.getMeasResult()[0] as CTMeasResultVO_NR_PCI_INDOOR
        val sDataHash = HashMap<Int, Float?>()
        for (point in vo.points) {
            for (interference in point.interferenceData) {
                if (interference.pci != null && interference.rsrp != null) {
                    sDataHash[interference.pci!!] = interference.rsrp!!
                }
            }
        }
        for (stationID in sDataHash.keys) {
            interferencePCITxtTemp += "$stationID,"
        }
        if (interferencePCITxtTemp.isNotEmpty()) {
            interferencePCITxtTemp = interferencePCITxtTemp.substring(0, interferencePCITxtTemp.length - 1)
        }
        return interferencePCITxtTemp
    }

    /**
     * These strings must match the asset file name and the template tab names exactly, because
     * createWorkbook finds the template sheets by these names to remove them.
     */
    companion object {
        const val SAMPLE_REPORT_PRIVATE5G = "sample_report_private5g.xlsx"
        const val SHEET_NAME_STATION_FORMAT = "무선국시험"
        const val SHEET_NAME_SERVICE_AREA_INDOOR_FORMAT = "서비스 이용구역(실내)"
        const val SHEET_NAME_SERVICE_AREA_OUTDOOR_FORMAT = "서비스 이용구역(실외)"
        const val SHEET_NAME_OUTDOOR_FORMAT = "간섭측정"
    }
}

/*
 * Builds an Excel measurement report from a list of EumScenario objects by loading a template
 * workbook from the app assets and filling copies of its template sheets. createWorkbook drives
 * the whole process. It writes header fields into the first sheet from the last scenario, clones
 * one template sheet per scenario according to getType(), and fills each clone with one of the
 * add*Content methods. Those methods read measurement results and images from
 * EumService.commonDirPath and write them with setCell and setCellImage. The service-area methods
 * also sort RSRP readings into three bands split at -105 and -115 dBm. The template sheets are
 * removed by name at the end, so the clones and any non-template sheets remain.
 */
package com.alvivo.csa_v1.service.eum_station_test.report

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_MTV
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_PCI_INDOOR
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_PCI_OUTDOOR
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReport
import com.alvivo.csa_v1.service.eum_station_test.EumScenario
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.lib.util.NumbersUtil
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * Works through the xssfWorkbook field inherited from ExcelReport: createWorkbook assigns it anew
 * on each call, and setTitle and the add*Content methods write into sheets taken from it.
 */
class ExcelReportKCA : ExcelReport() {
    companion object {
        /**
         * Asset name of the template workbook. The four sheet names below must match its template
         * sheets exactly, because createWorkbook removes them by looking up these names; a name
         * that is not found gives index -1, which removeSheetAt rejects.
         */
        const val SAMPLE_REPORT_KCA_EUM = "sample_report_kca_eum.xlsx" //assets

        const val SHEET_NAME_STATION_FORMAT = "무선국시험" //assets
        const val SHEET_NAME_SERVICE_AREA_INDOOR_FORMAT = "서비스 이용구역(실내)" //assets
        const val SHEET_NAME_SERVICE_AREA_OUTDOOR_FORMAT = "서비스 이용구역(실외)" //assets
        const val SHEET_NAME_OUTDOOR_FORMAT = "간섭측정_실외" //assets
    }

    fun createWorkbook(scenarioList: List<EumScenario>): Workbook {
        // AssetManager.open throws IOException when the asset is missing, so that failure happens
        // before any sheet work starts.
        val inputStream = AppController_CSA.GetContext().assets.open(SAMPLE_REPORT_KCA_EUM)

        xssfWorkbook = XSSFWorkbook(inputStream)

        for ((index, scenario) in scenarioList.withIndex()) {

            // Only the last scenario supplies the header on sheet 0, so with several scenarios its
            // values win. An empty list leaves the header unfilled and creates no clones.
            if(index == (scenarioList.size - 1)) {
                val sheet = xssfWorkbook.getSheetAt(0)
                setTitle(sheet, scenario)
            }

            // Type 0 uses template index 1, type 1 uses index 2 and type 2 uses index 3; every
            // other value, including negatives, falls to index 4. cloneSheet appends the copy
            // after the existing sheets, so template indexes 1 to 4 stay valid through the loop.
            // The scenario name becomes the sheet name, and POI rejects a name already in the
            // workbook.
            if (scenario.getType() == 0) {
                val sheet = xssfWorkbook.cloneSheet(1, scenario.scenarioName)
                addStationContent(sheet, scenario)
            } else if (scenario.getType() == 1) {
                val sheet = xssfWorkbook.cloneSheet(2, scenario.scenarioName)
                addServiceIndoorContent(sheet, scenario)
            } else if (scenario.getType() == 2) {
                val sheet = xssfWorkbook.cloneSheet(3, scenario.scenarioName)
                addServiceOutdoorContent(sheet, scenario)
            } else {
                val sheet = xssfWorkbook.cloneSheet(4, scenario.scenarioName)
                addOutdoorContent(sheet, scenario)
            }
        }

        // Templates are removed only after all clones exist. Each index is looked up by name right
        // before its removal, because every removal shifts the indexes of later sheets.
        xssfWorkbook.removeSheetAt(xssfWorkbook.getSheetIndex(SHEET_NAME_STATION_FORMAT))
        xssfWorkbook.removeSheetAt(xssfWorkbook.getSheetIndex(SHEET_NAME_SERVICE_AREA_INDOOR_FORMAT))
        xssfWorkbook.removeSheetAt(xssfWorkbook.getSheetIndex(SHEET_NAME_SERVICE_AREA_OUTDOOR_FORMAT))
        xssfWorkbook.removeSheetAt(xssfWorkbook.getSheetIndex(SHEET_NAME_OUTDOOR_FORMAT))

        return xssfWorkbook
    }

    private fun setTitle(sheet: Sheet, scenario: EumScenario) {
        // Starts with the raw assignedDate text. parse throws for anything not in the exact
        // eight-digit year-month-day form, and the empty catch then keeps the raw text.
        var dateFormat = scenario.assignedDate
        try{
            // 문자열을 LocalDate로 변환
            val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
            val date = LocalDate.parse(scenario.assignedDate, formatter)

            // 날짜 포맷 변경
            dateFormat = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        }catch (e:Exception){
            // keep the original text when it is not in yyyyMMdd form
        }

        // The left column of the header block takes band, date, permit number, call name and
        // location on consecutive rows; the group below fills the right column of the same rows.
        setCell(sheet, 3, 2, scenario.assignedBand)
        setCell(sheet, 4, 2, dateFormat)
        setCell(sheet, 5, 2, scenario.permitNumber)
        setCell(sheet, 6, 2, scenario.callName)
        setCell(sheet, 7, 2, scenario.location)

        // centerFreq is converted to Double and divided by 1_000_000, so 3_500_000_000 prints as
        // 3500.00 MHz. String.format uses the default locale, so the decimal separator can differ
        // by device.
        setCell(sheet, 3, 8, "${String.format("%.2f", NumbersUtil.convertType(Double::class.java, scenario.centerFreq) / 1_000_000f)} MHz")
        setCell(sheet, 4, 8, scenario.spreadType)
        setCell(sheet, 5, 8, scenario.vendor)
        setCell(sheet, 6, 8, scenario.authNumber)
        setCell(sheet, 7, 8, scenario.stationID)

        // Only the value 1 counts as checked and prints O; 0 or any other number prints X.
        setCell(sheet, 10, 8, if (scenario.isNetworkConstruction == 1) "O" else "X")
        setCell(sheet, 11, 8, if (scenario.isCheckLocation == 1) "O" else "X")
        setCell(sheet, 12, 8, if (scenario.isCheckFrequency == 1) "O" else "X")

        setCell(sheet, 10, 9, scenario.networkConstructionNote)
        setCell(sheet, 11, 9, scenario.checkLocationNote)
        setCell(sheet, 12, 9, scenario.checkFrequencyNote)

        setCell(sheet, 14, 3, scenario.testDevice)
        setCell(sheet, 15, 3, scenario.significant)
        setCell(sheet, 16, 3, scenario.date)
        // The tester cell is blanked when the value equals CNS after trimming spaces; any other
        // value is written unchanged.
        setCell(sheet, 17, 3, if(scenario.tester.trim() == "CNS") "" else scenario.tester)
    }

    /**
     * Fills a station-test sheet with a shared map image, then with values and screenshots from
     * each completed measurement result, chosen by its concrete type. If several completed results
     * share a type, the later one overwrites the same cells and image slot.
     */
    private fun addStationContent(sheet: Sheet, scenario: EumScenario) {

        //위치도
        val mapBitmap = BitmapFactory.decodeFile(EumService.commonDirPath + "/map.jpg")
        // decodeFile returns null when the file is missing or cannot be decoded, so an absent map
        // just leaves the area empty.
        if (mapBitmap != null) {
            setCellImage(sheet, 2, 9, 0, 12, mapBitmap)
        }

        for(idx in 0 until scenario.getMeasResultVOSize()) {
            val measResultVO = scenario.getMeasResultVO(idx)
            // Incomplete results are skipped entirely, leaving their template cells as they were.
            if(!measResultVO.isMeasComplete) {
                continue
            }

            if(measResultVO is CTMeasResultVO_CP) {
                val cpPower = measResultVO.cpPower
                setCell(sheet, 10, 8, "${String.format("%.2f", cpPower)}")
                val screenBitmap = BitmapFactory.decodeFile(EumService.commonDirPath + "/" + measResultVO.screenCaptureFileName)
                if (screenBitmap != null) {
                    // The CP and OBW screenshots take the same first two numbers and differ only
                    // in the last two (0, 6 versus 6, 12).
                    setCellImage(sheet, 12, 16, 0, 6, screenBitmap)
                }
            }
            else if (measResultVO is CTMeasResultVO_OBW) {
                // mOBW is divided by 1_000_000 before formatting, so 100_000_000 is written as
                // 100.00.
                setCell(sheet, 10, 11, "${String.format("%.2f", measResultVO.mOBW.toDouble() / 1_000_000f)}")
                val screenBitmap = BitmapFactory.decodeFile(EumService.commonDirPath + "/" + measResultVO.screenCaptureFileName)
                if (screenBitmap != null) {
                    setCellImage(sheet, 12, 16, 6, 12, screenBitmap)
                }
            }
            else if(measResultVO is CTMeasResultVO_NR_MTV) {
                // dlul is matched as an exact, case-sensitive string; a result with any other
                // value writes nothing.
                if(measResultVO.dlul == "DownLink") {
                    setCell(sheet, 10, 2, "${String.format("%d", measResultVO.pci)}")
                    // The slot ratio adds one to slotDL but not to slotUL, so slotDL 3 and slotUL
                    // 1 print as 4:1.
                    setCell(sheet, 10, 5, "${String.format("%d:%d", scenario.slotDL + 1, scenario.slotUL)}")

                    setCell(sheet, 11, 2, "${String.format("%.2f", measResultVO.rsrp)}")
                    setCell(sheet, 11, 5, "${String.format("%.2f", measResultVO.rssi)}")
                    setCell(sheet, 11, 8, "${String.format("%.2f", measResultVO.rsrq)}")
                    setCell(sheet, 11, 11, "${String.format("%.2f", measResultVO.sinr)}")

                    val screenBitmap = BitmapFactory.decodeFile(EumService.commonDirPath + "/" + measResultVO.screenCaptureFileName)
                    if (screenBitmap != null) {
                        setCellImage(sheet, 16, 20, 0, 6, screenBitmap)
                    }
                }
                else if(measResultVO.dlul == "UpLink") {
                    val screenBitmap = BitmapFactory.decodeFile(EumService.commonDirPath + "/" + measResultVO.screenCaptureFileName)
                    if (screenBitmap != null) {
                        setCellImage(sheet, 16, 20, 6, 12, screenBitmap)
                    }
                }
            }
        }
    }

    /**
     * Reports indoor service coverage from the first measurement result, which must be a
     * CTMeasResultVO_NR_PCI_INDOOR. A first entry of another type throws ClassCastException, and
     * an empty result list fails on the index.
     */
    private fun addServiceIndoorContent(sheet: Sheet, scenario: EumScenario) {

        val measResultVO = scenario.getMeasResult()[0] as CTMeasResultVO_NR_PCI_INDOOR
        // The coverage image is looked up as scenarioName, an underscore and the measType title
        // with .jpg in the common directory. It is skipped if it does not decode.
        val bitmap = BitmapFactory.decodeFile(EumService.commonDirPath + "/" + scenario.scenarioName + "_" + measResultVO.measType.toTitle() + ".jpg")
        if (bitmap != null) {
            setCellImage(sheet, 2, 14, 0, 12, bitmap)
        }

        // Bands: RSRP at or above -105 goes in the first band, from -115 up to but not including
        // -105 in the second, and below -115 in the third. So -105 itself falls in the first band
        // and -115 in the second.
        val limitValue_1 = -105
        val limitValue_2 = -115

        var totalPointCount = 0
        // Every scan entry across all points counts as a sample, so a point with three entries
        // adds three to the total.
        measResultVO.points.forEach {
            totalPointCount += it.pciScanData.size
        }

        // These maps are keyed by PCI and keep the last RSRP written, but only the keys are read
        // later. Each PCI is therefore listed once per band, though one PCI can appear in several
        // bands, while the counts include every repeat.
        val adjustmentAreaStationIDMap = HashMap<Int, Float>()
        val putOnHoldAreaStationIDMap = HashMap<Int, Float>()
        val satisfactoryAreaStationIDMap = HashMap<Int, Float>()

        var adjustmentAreaStationID = ""
        var putOnHoldAreaStationID = ""
        var satisfactoryAreaStationID = ""
        var adjustmentAreaCount = 0
        var putOnHoldAreaCount = 0
        var satisfactoryAreaCount = 0

        measResultVO.points.forEach {
            it.pciScanData.forEach { scanData ->
                if(scanData.pci != null && scanData.rsrp != null) {
                    when {
                        scanData.rsrp!! >= limitValue_1 -> {
                            adjustmentAreaStationIDMap[scanData.pci!!] = scanData.rsrp!!
                            adjustmentAreaCount++
                        }

                        scanData.rsrp!! >= limitValue_2 -> {
                            putOnHoldAreaStationIDMap[scanData.pci!!] = scanData.rsrp!!
                            putOnHoldAreaCount++
                        }

                        else -> {
                            satisfactoryAreaStationIDMap[scanData.pci!!] = scanData.rsrp!!
                            satisfactoryAreaCount++
                        }
                    }
                }
                else {
                    // Entries missing PCI or RSRP are taken out of the total, so the percentages
                    // cover usable samples only.
                    totalPointCount--
                }
            }
        }

        // HashMap iteration order is unsorted, so PCIs are listed in no particular order. Each is
        // followed by a comma that is trimmed below.
        adjustmentAreaStationIDMap.forEach {
            adjustmentAreaStationID += "${it.key},"
        }

        putOnHoldAreaStationIDMap.forEach {
            putOnHoldAreaStationID += "${it.key},"
        }

        satisfactoryAreaStationIDMap.forEach {
            satisfactoryAreaStationID += "${it.key},"
        }

        //서비스 이용구역(-105dBm 이상)
        var adjustmentText = "${String.format("%.1f", (adjustmentAreaCount.toFloat() / totalPointCount.toFloat() * 100f))}% ($adjustmentAreaCount / $totalPointCount)"
        // The percentage is count divided by total times 100, to one decimal: 3 of 8 gives 37.5%
        // (3 / 8). If no usable samples remain the total is zero, float division gives NaN, and
        // the text shows NaN%.
        setCell(sheet, 14, 0, "서비스 이용구역(${limitValue_1}dBm 이상) : $adjustmentText")
        val stationIDStringAdjustmentArea = if (adjustmentAreaStationID.isEmpty()) {
            ""
        } else {
            // Drops the trailing comma left by the join loop. The empty check keeps substring from
            // running with an end of -1.
            adjustmentAreaStationID.substring(0, adjustmentAreaStationID.length - 1)
        }
        setCell(sheet, 15, 0, stationIDStringAdjustmentArea)

        //서비스 이용구역(-105dBm 미만, -115dBm 이상)
        var putOnHoldText = "${String.format("%.1f", (putOnHoldAreaCount.toFloat() / totalPointCount.toFloat() * 100f))}% ($putOnHoldAreaCount / $totalPointCount)"
        setCell(sheet, 16, 0, "서비스 이용구역(${limitValue_1}dBm 미만, ${limitValue_2}dBm 이상) : $putOnHoldText")
        val stationIDStringPutOnHoldArea = if (putOnHoldAreaStationID.isEmpty()) {
            ""
        } else {
            putOnHoldAreaStationID.substring(0, putOnHoldAreaStationID.length - 1)
        }
        setCell(sheet, 17, 0, stationIDStringPutOnHoldArea)

        //서비스 이용구역(-115dBm 미만)
        var satisfactoryText = "${String.format("%.1f", (satisfactoryAreaCount.toFloat() / totalPointCount.toFloat() * 100f))}% ($satisfactoryAreaCount / $totalPointCount)"
        setCell(sheet, 18, 0, "서비스 이용구역(${limitValue_2}dBm 미만) : $satisfactoryText")
        val stationIDStringSatisfactoryArea = if (satisfactoryAreaStationID.isEmpty()) {
            ""
        } else {
            satisfactoryAreaStationID.substring(0, satisfactoryAreaStationID.length - 1)
        }
        setCell(sheet, 19, 0, stationIDStringSatisfactoryArea)
    }

    /**
     * Uses the same banding and output layout as the indoor method, but reads a
     * CTMeasResultVO_NR_PCI_OUTDOOR. Each location there carries exactly one scan entry, so the
     * total starts at the number of locations.
     */
    private fun addServiceOutdoorContent(sheet: Sheet, scenario: EumScenario) {
        
        val measResultVO = scenario.getMeasResult()[0] as CTMeasResultVO_NR_PCI_OUTDOOR
        val bitmap = BitmapFactory.decodeFile(EumService.commonDirPath + "/" + scenario.scenarioName + "_" + measResultVO.measType.toTitle() + ".jpg")
        if (bitmap != null) {
            setCellImage(sheet, 2, 14, 0, 12, bitmap)
        }
        
        val limitValue_1 = -105
        val limitValue_2 = -115

        var totalPointCount = measResultVO.locations.size

        val adjustmentAreaStationIDMap = HashMap<Int, Float>()
        val putOnHoldAreaStationIDMap = HashMap<Int, Float>()
        val satisfactoryAreaStationIDMap = HashMap<Int, Float>()

        var adjustmentAreaStationID = ""
        var putOnHoldAreaStationID = ""
        var satisfactoryAreaStationID = ""
        var adjustmentAreaCount = 0
        var putOnHoldAreaCount = 0
        var satisfactoryAreaCount = 0

        measResultVO.locations.forEach {
            if(it.pciScanData.pci != null && it.pciScanData.rsrp != null) {
                when {
                    it.pciScanData.rsrp!! >= limitValue_1 -> {
                        adjustmentAreaStationIDMap[it.pciScanData.pci!!] = it.pciScanData.rsrp!!
                        adjustmentAreaCount++
                    }

                    it.pciScanData.rsrp!! >= limitValue_2 -> {
                        putOnHoldAreaStationIDMap[it.pciScanData.pci!!] = it.pciScanData.rsrp!!
                        putOnHoldAreaCount++
                    }

                    else -> {
                        satisfactoryAreaStationIDMap[it.pciScanData.pci!!] = it.pciScanData.rsrp!!
                        satisfactoryAreaCount++
                    }
                }
            }
            else {
                // A location missing PCI or RSRP is dropped from the total; for example, 10
                // locations with 2 incomplete give a total of 8.
                totalPointCount--
            }
        }

        adjustmentAreaStationIDMap.forEach {
            adjustmentAreaStationID += "${it.key},"
        }

        putOnHoldAreaStationIDMap.forEach {
            putOnHoldAreaStationID += "${it.key},"
        }

        satisfactoryAreaStationIDMap.forEach {
            satisfactoryAreaStationID += "${it.key},"
        }

        //서비스 이용구역(-105dBm 이상)
        val adjustmentText = "${String.format("%.1f", (adjustmentAreaCount.toFloat() / totalPointCount.toFloat() * 100f))}% ($adjustmentAreaCount / $totalPointCount)"
        setCell(sheet, 14, 0, "서비스 이용구역(${limitValue_1}dBm 이상) : $adjustmentText")
        val stationIDStringAdjustmentArea = if (adjustmentAreaStationID.isEmpty()) {
            ""
        } else {
            adjustmentAreaStationID.substring(0, adjustmentAreaStationID.length - 1)
        }
        setCell(sheet, 15, 0, stationIDStringAdjustmentArea)

        //서비스 이용구역(-105dBm 미만, -115dBm 이상)
        val putOnHoldText = "${String.format("%.1f", (putOnHoldAreaCount.toFloat() / totalPointCount.toFloat() * 100f))}% ($putOnHoldAreaCount / $totalPointCount)"
        setCell(sheet, 16, 0, "서비스 이용구역(${limitValue_1}dBm 미만, ${limitValue_2}dBm 이상) : $putOnHoldText")
        val stationIDStringPutOnHoldArea = if (putOnHoldAreaStationID.isEmpty()) {
            ""
        } else {
            putOnHoldAreaStationID.substring(0, putOnHoldAreaStationID.length - 1)
        }
        setCell(sheet, 17, 0, stationIDStringPutOnHoldArea)

        //서비스 이용구역(-115dBm 미만)
        val satisfactoryText = "${String.format("%.1f", (satisfactoryAreaCount.toFloat() / totalPointCount.toFloat() * 100f))}% ($satisfactoryAreaCount / $totalPointCount)"
        setCell(sheet, 18, 0, "서비스 이용구역(${limitValue_2}dBm 미만) : $satisfactoryText")
        val stationIDStringSatisfactoryArea = if (satisfactoryAreaStationID.isEmpty()) {
            ""
        } else {
            satisfactoryAreaStationID.substring(0, satisfactoryAreaStationID.length - 1)
        }
        setCell(sheet, 19, 0, stationIDStringSatisfactoryArea)
    }

    /**
     * createWorkbook calls this for every type other than 0, 1 and 2. The image is loaded only for
     * types 2, 3 and 4, all with the same file-name pattern; any other type leaves the map area
     * empty.
     */
    private fun addOutdoorContent(sheet: Sheet, scenario: EumScenario) {
        val measResultVO = scenario.getMeasResult()[0] as CTMeasResultVO_NR_PCI_OUTDOOR
        var bitmap: Bitmap? = null
        when(scenario.getType()) {
            2-> {
                bitmap = BitmapFactory.decodeFile(EumService.commonDirPath + "/" + scenario.scenarioName + "_" + measResultVO.measType.toTitle() + ".jpg")
            }

            3-> {
                bitmap = BitmapFactory.decodeFile(EumService.commonDirPath + "/" + scenario.scenarioName + "_" + measResultVO.measType.toTitle() + ".jpg")
            }

            4-> {
                bitmap = BitmapFactory.decodeFile(EumService.commonDirPath + "/" + scenario.scenarioName + "_" + measResultVO.measType.toTitle() + ".jpg")
            }
        }
        if (bitmap != null) {
            setCellImage(sheet, 2, 14, 0, 12, bitmap)
        }

        // The thresholds and banding match the service-area methods; only the text of the summary
        // labels written below differs.
        val limitValue_1 = -105
        val limitValue_2 = -115

        var totalPointCount = measResultVO.locations.size

        val adjustmentAreaStationIDMap = HashMap<Int, Float>()
        val putOnHoldAreaStationIDMap = HashMap<Int, Float>()
        val satisfactoryAreaStationIDMap = HashMap<Int, Float>()

        var adjustmentAreaStationID = ""
        var putOnHoldAreaStationID = ""
        var satisfactoryAreaStationID = ""
        var adjustmentAreaCount = 0
        var putOnHoldAreaCount = 0
        var satisfactoryAreaCount = 0

        // Each location contributes at most one sample, and the total bookkeeping is the same as
        // in addServiceOutdoorContent.
        measResultVO.locations.forEach { location ->
            if(location.pciScanData.pci != null && location.pciScanData.rsrp != null) {
                when {
                    location.pciScanData.rsrp!! >= limitValue_1 -> {
                        adjustmentAreaStationIDMap[location.pciScanData.pci!!] = location.pciScanData.rsrp!!
                        adjustmentAreaCount++
                    }

                    location.pciScanData.rsrp!! >= limitValue_2 -> {
                        putOnHoldAreaStationIDMap[location.pciScanData.pci!!] = location.pciScanData.rsrp!!
                        putOnHoldAreaCount++
                    }

                    else -> {
                        satisfactoryAreaStationIDMap[location.pciScanData.pci!!] = location.pciScanData.rsrp!!
                        satisfactoryAreaCount++
                    }
                }
            }
            else {
                totalPointCount--
            }
        }

        adjustmentAreaStationIDMap.forEach {
            adjustmentAreaStationID += "${it.key},"
        }

        putOnHoldAreaStationIDMap.forEach {
            putOnHoldAreaStationID += "${it.key},"
        }

        satisfactoryAreaStationIDMap.forEach {
            satisfactoryAreaStationID += "${it.key},"
        }

        //조정 대상구역(-105dBm 이상)
        val adjustmentText = "${String.format("%.1f", (adjustmentAreaCount.toFloat() / totalPointCount.toFloat() * 100f))}% ($adjustmentAreaCount / $totalPointCount)"
        // Summary lines go on rows 14, 16 and 18, and each band's PCI list goes on the row right
        // after its summary, the same layout as the service-area sheets.
        setCell(sheet, 14, 0, "조정 대상구역(${limitValue_1}dBm 이상) : $adjustmentText")
        val stationIDStringAdjustmentArea = if (adjustmentAreaStationID.isEmpty()) {
            ""
        } else {
            adjustmentAreaStationID.substring(0, adjustmentAreaStationID.length - 1)
        }
        setCell(sheet, 15, 0, stationIDStringAdjustmentArea)

        //조정 유예구역(-105dBm 미만, -115dBm 이상)
        val putOnHoldText = "${String.format("%.1f", (putOnHoldAreaCount.toFloat() / totalPointCount.toFloat() * 100f))}% ($putOnHoldAreaCount / $totalPointCount)"
        setCell(sheet, 16, 0, "조정 유예구역(${limitValue_1}dBm 미만, ${limitValue_2}dBm 이상) : $putOnHoldText")
        val stationIDStringPutOnHoldArea = if (putOnHoldAreaStationID.isEmpty()) {
            ""
        } else {
            putOnHoldAreaStationID.substring(0, putOnHoldAreaStationID.length - 1)
        }
        setCell(sheet, 17, 0, stationIDStringPutOnHoldArea)

        //점검 양호구역(-115dBm 미만)
        val satisfactoryText = "${String.format("%.1f", (satisfactoryAreaCount.toFloat() / totalPointCount.toFloat() * 100f))}% ($satisfactoryAreaCount / $totalPointCount)"
        setCell(sheet, 18, 0, "점검 양호구역(${limitValue_2}dBm 미만) : $satisfactoryText")
        val stationIDStringSatisfactoryArea = if (satisfactoryAreaStationID.isEmpty()) {
            ""
        } else {
            satisfactoryAreaStationID.substring(0, satisfactoryAreaStationID.length - 1)
        }
        setCell(sheet, 19, 0, stationIDStringSatisfactoryArea)
    }

    /**
     * Collects the distinct PCIs from every point's interferenceData in the first measurement
     * result and joins them with commas. Entries without both PCI and RSRP are ignored, and the
     * result is empty when none qualify. Like the indoor method, it throws if the first result is
     * not a CTMeasResultVO_NR_PCI_INDOOR.
     */
    private fun getInterferenceText(scenario: EumScenario): String {
        var interferenceText = ""
        val measResultVO = scenario.getMeasResult()[0] as CTMeasResultVO_NR_PCI_INDOOR

        val stationIDMap = HashMap<Int, Float>()
        measResultVO.points.forEach {
            it.interferenceData.forEach { scanData ->
                if(scanData.pci != null && scanData.rsrp != null) {
                    stationIDMap[scanData.pci!!] = scanData.rsrp!!
                }
            }
        }

        stationIDMap.forEach {
            interferenceText += "${it.key},"
        }

        // Trims the trailing comma only when at least one PCI was added.
        if (interferenceText.isNotEmpty()) {
            interferenceText = interferenceText.substring(0, interferenceText.length - 1)
        }

        return interferenceText
    }
}

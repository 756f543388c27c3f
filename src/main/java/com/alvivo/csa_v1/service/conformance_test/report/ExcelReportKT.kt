package com.alvivo.csa_v1.service.conformance_test.report

import android.text.format.DateFormat
import com.alvivo.csa_v1.AppController_CSA
import java.io.File
import java.io.FileInputStream
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook

class ExcelReportKT : ExcelReport() {

    /** 보고서 내부 sheet name 상수값 */
    companion object {

        // RF 중계기
        const val SHEET_NAME_RF_REPEATER = "RF중계기_측정결과입력"

        const val SHEET_NAME_RESULT_RF_REPEATER_900M = "DB_RF중계기_900M"
        const val SHEET_NAME_RESULT_RF_REPEATER_1840M = "DB_RF중계기_1840M"
        const val SHEET_NAME_RESULT_RF_REPEATER_1854M = "DB_RF중계기_1854M"
        const val SHEET_NAME_RESULT_RF_REPEATER_2100M = "DB_RF중계기_2100M"
        const val SHEET_NAME_RESULT_RF_REPEATER_WCDMA = "DB_RF중계기_WCDMA"

        // 광중계기
        const val SHEET_NAME_OPTICAL_REPEATER = "광중계기_측정결과입력"

        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_900M = "DB_광중계기_900M"
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_1840M = "DB_광중계기_1840M"
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_1854M = "DB_광중계기_1854M"
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_2100M = "DB_광중계기_2100M"
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_WCDMA = "DB_광중계기_WCDMA"

        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_MHU_900M = "DB_광중계기_MHU_900M"
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_MHU_1840M = "DB_광중계기_MHU_1840M"
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_MHU_1854M = "DB_광중계기_MHU_1854M"
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_MHU_2100M = "DB_광중계기_MHU_2100M"
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_MHU_WCDMA = "DB_광중계기_MHU_WCDMA"

        // 초소형중계기
        const val SHEET_NAME_MICRO_REPEATER = "초소형중계기_측정결과입력"

        const val SHEET_NAME_RESULT_MICRO_REPEATER_900M = "DB_초소형중계기_900M"
        const val SHEET_NAME_RESULT_MICRO_REPEATER_1840M = "DB_초소형중계기_1840M"
        const val SHEET_NAME_RESULT_MICRO_REPEATER_1854M= "DB_초소형중계기_1854M"
        const val SHEET_NAME_RESULT_MICRO_REPEATER_2100M = "DB_초소형중계기_2100M"
        const val SHEET_NAME_RESULT_MICRO_REPEATER_WCDMA = "DB_초소형중계기_WCDMA"

        // FEMTO
        const val SHEET_NAME_FEMTO = "FEMTO_측정결과입력"

        const val SHEET_NAME_RESULT_FEMTO_900M = "DB_FEMTO_900M"
        /**
         * The sheet string ends in 1800M even though the constant says 1840M. Lookups match on the
         * string.
         */
        const val SHEET_NAME_RESULT_FEMTO_1840M = "DB_FEMTO_1800M"

        // RU
        const val SHEET_NAME_LTE_RU = "LTE_RU_측정결과입력"

        const val SHEET_NAME_RESULT_LTE_RU_900M = "DB_RU_900M"
        /**
         * The string ends in 1800M while the name says 1840M. Lookups match on the string.
         */
        const val SHEET_NAME_RESULT_LTE_RU_1840M = "DB_RU_1800M"
        const val SHEET_NAME_RESULT_LTE_RU_1854M = "DB_RU_1854M"
        const val SHEET_NAME_RESULT_LTE_RU_2100M = "DB_RU_2100M"

        // RIU
        const val SHEET_NAME_LTE_RIU = "LTE_RIU_측정결과입력"

        const val SHEET_NAME_RESULT_LTE_RIU_900M = "DB_RIU_900M"
        const val SHEET_NAME_RESULT_LTE_RIU_1840M = "DB_RIU_1840M"
        const val SHEET_NAME_RESULT_LTE_RIU_1854M = "DB_RIU_1854M"

    }

    /**
     * 주어진 경로의 엑셀 파일을 읽어와 [Workbook]을 생성한다.
     *
     * @param path 엑셀 파일이 존재하는 경로
     * @return [Workbook] 인스턴스, 파일이 없으면 null
     */
    fun getWorkbook(path: String): Workbook? {
        val file = File(path)
        // A missing file returns null instead of throwing.
        if (!file.exists()) {
            return null
        } else {
            val inputStream = FileInputStream(file)
            // Overwrites the shared xssfWorkbook field, so a workbook from an earlier create or
            // get call is no longer held here.
            xssfWorkbook = XSSFWorkbook(inputStream)
        }

        return xssfWorkbook
    }

    /**
     * assets 에 내장된 기본 양식 파일을 읽어와 [Workbook]을 생성한다.
     *
     * @return [Workbook] 인스턴스
     */
    fun createWorkbook(): Workbook {

        val assetManager = AppController_CSA.GetContext().assets
        val inputStream = assetManager.open("sample_report_kt.xlsx")
        // Replaces whatever workbook this instance held before.
        xssfWorkbook = XSSFWorkbook(inputStream)

        return xssfWorkbook
    }

    /**
     * assets 에 내장된 기본 양식 파일을 읽어와 [Workbook]을 생성하고, 해당 [sheetName]의 타이틀을 입력하여 반환한다.
     *
     * @param sheetName 타이틀을 작성할 sheet name
     * @param khonsId 국설 ID
     * @param vendor 제조사
     * @param service LTE 1840, Wcdma 등
     * @param output 결과값
     *
     * @return [Workbook] 인스턴스
     *
     */
    fun createWorkbook(sheetName: String, khonsId: String, vendor: String, service: String, output: String): Workbook {

        // sample_report_kt.xlsx 입력
        val assetManager = AppController_CSA.GetContext().assets
        val `is` = assetManager.open("sample_report_kt.xlsx")
        // The template is reloaded from assets on every call. Edits to an earlier returned
        // workbook never carry over, and the asset itself is not modified.
        xssfWorkbook = XSSFWorkbook(`is`)

        // 시트명 나열
        val sheetIter = xssfWorkbook.sheetIterator()
        // Diagnostic only. It lists the template's sheet names on stderr and changes nothing.
        while (sheetIter.hasNext()) {
            val sheet = sheetIter.next()
            System.err.println("[ExcelReportKT] SheetName : " + sheet.sheetName)
        }

        setTitle(xssfWorkbook, sheetName, khonsId, vendor, service, output)

        return xssfWorkbook
    }

    /**
     * [workbook]의 [sheetName]의 타이틀을 입력하여 반환한다.
     *
     * @param workbook 타이틀을 입력할 [Workbook]
     * @param sheetName 타이틀을 작성할 sheet name
     * @param khonsId 국설 ID
     * @param vendor 제조사
     * @param service LTE 1840, Wcdma 등
     * @param output 결과값
     *
     * @return [Workbook] 인스턴스
     */
    fun setTitle(workbook: Workbook, sheetName: String, khonsId: String, vendor: String, service: String, output: String): Workbook {

        // Device time zone, 24-hour clock. It is taken once, so every sheet branch writes the same
        // value.
        var timeStamp = DateFormat.format("yyyy/MM/dd HH:mm:ss", System.currentTimeMillis()).toString()

        // POI returns null here when the template lacks a sheet with this name.
        val sheet = workbook.getSheet(sheetName)

        // Only the six input sheet names get a title. Any other name, including the DB_ result
        // sheets, falls through and the workbook comes back unchanged.
        when (sheetName) {
            SHEET_NAME_RF_REPEATER -> {
                setCell(sheet, 1, 2, timeStamp)
                setCell(sheet, 2, 2, khonsId)

                // The service must match one of these labels exactly, case included. An unlisted
                // service writes only the timestamp and ID, not the output. The row numbers must
                // track the row layout of sample_report_kt.xlsx.
                when (service) {

                    "LTE 900" -> setCell(sheet, 18, 3, output)
                    "LTE 1840" -> setCell(sheet, 76, 3, output)
                    "LTE 1854" -> setCell(sheet, 47, 3, output)
                    "LTE 2100" -> setCell(sheet, 105, 3, output)
                    "WCDMA" -> setCell(sheet, 134, 3, output)

                }
            }
            SHEET_NAME_OPTICAL_REPEATER -> {
                setCell(sheet, 1, 2, timeStamp)
                setCell(sheet, 2, 2, khonsId)

                when (service) {
                    "LTE 900" -> setCell(sheet, 4, 3, output)
                    "LTE 1840" -> setCell(sheet, 48, 3, output)
                    "LTE 1854" -> setCell(sheet, 26, 3, output)
                    "LTE 2100" -> setCell(sheet, 70, 3, output)
                    "WCDMA" -> setCell(sheet, 92, 3, output)
                }
            }
            // Micro repeater and FEMTO sheets have no per-service row, so output is ignored for
            // them.
            SHEET_NAME_MICRO_REPEATER -> {
                setCell(sheet, 1, 2, timeStamp)
                setCell(sheet, 2, 2, khonsId)

            }
            SHEET_NAME_FEMTO -> {
                setCell(sheet, 1, 2, timeStamp)
                setCell(sheet, 2, 2, khonsId)
            }
            // RU and RIU put the vendor in row 1, so the timestamp and ID sit at rows 3 and 4
            // instead of 1 and 2.
            SHEET_NAME_LTE_RU -> {
                setCell(sheet, 1, 2, vendor)
                setCell(sheet, 3, 2, timeStamp)
                setCell(sheet, 4, 2, khonsId)

                when (service) {
                    "LTE 900" -> setCell(sheet, 6, 3, output)
                    "LTE 1840" -> setCell(sheet, 40, 3, output)
                    "LTE 1854" -> setCell(sheet, 23, 3, output)
                    "LTE 2100" -> setCell(sheet, 57, 3, output)
                }
            }
            SHEET_NAME_LTE_RIU -> {
                setCell(sheet, 1, 2, vendor)
                setCell(sheet, 3, 2, timeStamp)
                setCell(sheet, 4, 2, khonsId)

                when (service) {
                    "LTE 900" -> setCell(sheet, 6, 3, output)
                    "LTE 1840" -> setCell(sheet, 22, 3, output)
                    "LTE 1854" -> setCell(sheet, 14, 3, output)
                }
            }
        }

        return workbook
    }

}

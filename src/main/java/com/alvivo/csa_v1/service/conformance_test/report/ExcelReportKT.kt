/*
 * Fills a spreadsheet report template, bundled in the app's assets, with conformance-test
 * measurements for several kinds of repeater and radio unit, and reads pass/fail limit ranges back
 * out of the same sheets. A workbook is first loaded by createWorkbook or getWorkbook, which also
 * store it in the inherited xssfWorkbook field. setTitle then writes the header cells, setContent
 * is called once per measurement result to write values and recompute formulas, and getLimitInfo
 * copies min/max cells into an ExcelLimitInfo. Every position is a fixed row and column pair
 * chosen by input sheet name and service string, so the template layout and these numbers must
 * change together.
 */
package com.alvivo.csa_v1.service.conformance_test.report

import android.text.format.DateFormat
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import java.io.File
import java.io.FileInputStream
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_Abs
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_LTE_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_CDP
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_MA
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator
import kotlin.math.ceil
import kotlin.math.floor
import org.apache.poi.ss.usermodel.Sheet

/**
 * Inherits from ExcelReport the xssfWorkbook field and the setCell, getCell and invalidValue1
 * members used throughout. The two loaders here assign xssfWorkbook, and setContent builds its
 * formula evaluator from that field rather than from its argument, so a workbook has to be loaded
 * through this same instance before results are written into it.
 */
class ExcelReportKT : ExcelReport() {

    /** 보고서 내부 sheet name 상수값 */
    companion object {

        // RF 중계기
        const val SHEET_NAME_RF_REPEATER = "RF중계기_측정결과입력"

        /**
         * Result sheets for the RF repeater input sheet; setContent recomputes the one matching
         * the service after each write. setContent and getLimitInfo match on string literals with
         * the same text rather than on these constants, so renaming a sheet in the template means
         * changing both the constant and those literals.
         */
        const val SHEET_NAME_RESULT_RF_REPEATER_900M = "DB_RF중계기_900M"
        const val SHEET_NAME_RESULT_RF_REPEATER_1840M = "DB_RF중계기_1840M"
        const val SHEET_NAME_RESULT_RF_REPEATER_1854M = "DB_RF중계기_1854M"
        const val SHEET_NAME_RESULT_RF_REPEATER_2100M = "DB_RF중계기_2100M"
        const val SHEET_NAME_RESULT_RF_REPEATER_WCDMA = "DB_RF중계기_WCDMA"

        // 광중계기
        const val SHEET_NAME_OPTICAL_REPEATER = "광중계기_측정결과입력"

        /**
         * Result sheets for the optical repeater. For each service, setContent recomputes one of
         * these together with the MHU sheet of the same band declared below.
         */
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_900M = "DB_광중계기_900M"
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_1840M = "DB_광중계기_1840M"
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_1854M = "DB_광중계기_1854M"
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_2100M = "DB_광중계기_2100M"
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_WCDMA = "DB_광중계기_WCDMA"

        /**
         * The optical repeater branches of setContent are the only ones that set a second result
         * sheet name, so these MHU sheets are recomputed alongside the matching common sheet above
         * and by no other input sheet.
         */
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_MHU_900M = "DB_광중계기_MHU_900M"
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_MHU_1840M = "DB_광중계기_MHU_1840M"
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_MHU_1854M = "DB_광중계기_MHU_1854M"
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_MHU_2100M = "DB_광중계기_MHU_2100M"
        const val SHEET_NAME_RESULT_OPTICAL_REPEATER_MHU_WCDMA = "DB_광중계기_MHU_WCDMA"

        // 초소형중계기
        const val SHEET_NAME_MICRO_REPEATER = "초소형중계기_측정결과입력"

        /**
         * Result sheets for the micro repeater. setContent has no WCDMA branch for this input
         * sheet, so the WCDMA sheet listed here is not recomputed by it.
         */
        const val SHEET_NAME_RESULT_MICRO_REPEATER_900M = "DB_초소형중계기_900M"
        const val SHEET_NAME_RESULT_MICRO_REPEATER_1840M = "DB_초소형중계기_1840M"
        const val SHEET_NAME_RESULT_MICRO_REPEATER_1854M= "DB_초소형중계기_1854M"
        const val SHEET_NAME_RESULT_MICRO_REPEATER_2100M = "DB_초소형중계기_2100M"
        const val SHEET_NAME_RESULT_MICRO_REPEATER_WCDMA = "DB_초소형중계기_WCDMA"

        // FEMTO
        const val SHEET_NAME_FEMTO = "FEMTO_측정결과입력"

        /**
         * FEMTO has result sheets for two bands only. The 1840M constant holds text ending in
         * 1800M, which is the same text setContent uses as the result sheet name for the LTE 1840
         * service.
         */
        const val SHEET_NAME_RESULT_FEMTO_900M = "DB_FEMTO_900M"
        const val SHEET_NAME_RESULT_FEMTO_1840M = "DB_FEMTO_1800M"

        // RU
        const val SHEET_NAME_LTE_RU = "LTE_RU_측정결과입력"

        /**
         * RU result sheets for four LTE bands. As with FEMTO, the 1840M constant's value ends in
         * 1800M, matching the literal setContent uses for LTE 1840 on the RU sheet.
         */
        const val SHEET_NAME_RESULT_LTE_RU_900M = "DB_RU_900M"
        const val SHEET_NAME_RESULT_LTE_RU_1840M = "DB_RU_1800M"
        const val SHEET_NAME_RESULT_LTE_RU_1854M = "DB_RU_1854M"
        const val SHEET_NAME_RESULT_LTE_RU_2100M = "DB_RU_2100M"

        // RIU
        const val SHEET_NAME_LTE_RIU = "LTE_RIU_측정결과입력"

        /**
         * RIU result sheets cover three LTE bands, the same three services that setTitle,
         * setContent and getLimitInfoRIU handle for this input sheet.
         */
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
        // A missing file is reported as null and leaves xssfWorkbook as it was. An existing file
        // is parsed and also becomes the shared workbook, replacing any workbook loaded earlier.
        val file = File(path)
        if (!file.exists()) {
            return null
        } else {
            // The stream is handed to XSSFWorkbook, which reads the whole package; a file that
            // exists but is not a valid .xlsx makes the constructor throw rather than return null.
            val inputStream = FileInputStream(file)
            xssfWorkbook = XSSFWorkbook(inputStream)
        }

        // Returning the field rather than a local gives the caller the same instance that
        // setContent will later use when evaluating formulas.
        return xssfWorkbook
    }

    /**
     * assets 에 내장된 기본 양식 파일을 읽어와 [Workbook]을 생성한다.
     *
     * @return [Workbook] 인스턴스
     */
    fun createWorkbook(): Workbook {

        // Each call starts again from the bundled template, so values written into an earlier
        // workbook are not carried over, and the new workbook replaces the one held in
        // xssfWorkbook.
        val assetManager = AppController_CSA.GetContext().assets
        // The asset name is fixed; both createWorkbook overloads open this same template.
        val inputStream = assetManager.open("sample_report_kt.xlsx")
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
        // Loads the same template as the no-argument overload and stores it in xssfWorkbook before
        // the title is written, so setTitle and any later setContent act on one workbook.
        val inputStream = assetManager.open("sample_report_kt.xlsx")
        xssfWorkbook = XSSFWorkbook(inputStream)

        // 시트명 나열
        val sheetIter = xssfWorkbook.sheetIterator()
        // Only writes each sheet name to standard error, which shows the exact names available
        // when a name passed to setTitle or setContent finds nothing; the workbook is not changed.
        while (sheetIter.hasNext()) {
            val sheet = sheetIter.next()
            System.err.println("[ExcelReportKT] SheetName : " + sheet.sheetName)
        }

        // Title writing goes through setTitle, so a workbook loaded by getWorkbook can get the
        // same header cells through a direct setTitle call.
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

        // The timestamp is taken once per call with Android's DateFormat, using a year/month/day
        // pattern and 24-hour time, so every header cell written in this call shows the same
        // instant.
        var timeStamp = DateFormat.format("yyyy/MM/dd HH:mm:ss", System.currentTimeMillis()).toString()

        // A sheet name other than the six input-sheet constants matches no branch below, so such a
        // call writes no cells and just returns the workbook.
        val sheet = workbook.getSheet(sheetName)

        // The four repeater-style sheets keep the timestamp in row 1 and the ID in row 2, both in
        // column 2. RU and RIU move these down to rows 3 and 4 and put the vendor in row 1; vendor
        // is written for those two sheets only.
        when (sheetName) {
            SHEET_NAME_RF_REPEATER -> {
                setCell(sheet, 1, 2, timeStamp)
                setCell(sheet, 2, 2, khonsId)

                // output goes to column 3 of a row chosen by the service. An unlisted service
                // string leaves only the two header cells written; for example "LTE 900" lands at
                // row 18 and "WCDMA" at row 134.
                when (service) {

                    "LTE 900" -> setCell(sheet, 18, 3, output)
                    "LTE 1840" -> setCell(sheet, 76, 3, output)
                    "LTE 1854" -> setCell(sheet, 47, 3, output)
                    "LTE 2100" -> setCell(sheet, 105, 3, output)
                    "WCDMA" -> setCell(sheet, 134, 3, output)

                }
            }
            // Same header cells as the RF repeater sheet, but the output rows differ because the
            // optical layout is shorter, for example WCDMA output at row 92 instead of 134.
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
            // The micro repeater and FEMTO sheets get only the timestamp and ID; output and
            // service are ignored for them.
            SHEET_NAME_MICRO_REPEATER -> {
                setCell(sheet, 1, 2, timeStamp)
                setCell(sheet, 2, 2, khonsId)

            }
            SHEET_NAME_FEMTO -> {
                setCell(sheet, 1, 2, timeStamp)
                setCell(sheet, 2, 2, khonsId)
            }
            // For RU the output rows are LTE 900 at 6, LTE 1854 at 23, LTE 1840 at 40 and LTE 2100
            // at 57. WCDMA has no row here, so it writes only vendor, timestamp and ID.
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
            // RIU handles three LTE bands. Each output row, 6, 14 and 22, sits two rows above the
            // first row setContent fills for that band (channel power at 8, 16 and 24).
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

        // The same workbook is returned so calls can be chained; its cells are changed in place.
        return workbook
    }


    // Writes one measurement result into the input sheet for the given service, then
    // re-evaluates the formulas of the input sheet and of its result sheets.
    fun setContent(
        workbook: Workbook,
        sheetName: String,
        service: String,
        count: Int,
        resultVO: CTMeasResultVO_Abs
    ): Workbook {
        // These stay empty unless a service branch below names a result sheet. An empty name skips
        // that sheet's formula pass at the end, so an unknown service still recomputes the input
        // sheet but no result sheet.
        var resultSheetNameCommon = ""
        var resultSheetNameMHU = ""

        // getSheet matches by exact name, and the same string then selects the branch below, so
        // the literal texts there must equal the template's sheet names character for character.
        val sheet = workbook.getSheet(sheetName)
        // These two sheets always use column 2; the others pick the column by the count
        val colIndex = if (sheetName == "초소형중계기_측정결과입력" ||
            sheetName == "RF중계기_측정결과입력"
        ) {
            2
        } else if (count == 1) {
            2
        } else {
            // Any count other than 1 lands here: count 2 gives column 3, and so do 0, 3 or a
            // negative count, so a third result for the same item overwrites the second column.
            3
        }

        // Dispatch is two-level: the input sheet by name, then the service string. Inside each
        // service, the runtime type of resultVO decides which rows are written; a type with no
        // branch for that service writes nothing, yet the formula passes below still run.
        when (sheetName) {
            "초소형중계기_측정결과입력" -> {
                // The micro repeater records only constellation values per LTE band; it has no
                // WCDMA branch, and every result type other than the LTE constellation one is
                // ignored.
                when (service) {
                    "LTE 900" -> {
                        when (resultVO) {
                            is CTMeasResultVO_LTE_CONST -> {
                                // Each value is formatted to two decimals and parsed back, so the
                                // cell stores a number rounded to 0.01; for example an rsrp of
                                // -85.456 becomes "-85.46" and then the double -85.46.
                                setCell(sheet, 6, colIndex, String.format("%.2f", resultVO.rsrp).toDouble())
                                setCell(sheet, 7, colIndex, String.format("%.2f", resultVO.rsrq).toDouble())
                                setCell(sheet, 8, colIndex, String.format("%.2f", resultVO.sinr).toDouble())
                                // pci is converted straight to a double, so the cell receives a
                                // number such as 17.0 rather than text.
                                setCell(sheet, 9, colIndex, resultVO.pci.toDouble())
                            }
                        }

                        // The result sheet name depends only on the service, not on which result
                        // type arrived, so even an ignored result type still recomputes this sheet
                        // at the end.
                        resultSheetNameCommon = "DB_초소형중계기_900M"
                    }
                    "LTE 1840" -> {
                        when (resultVO) {
                            is CTMeasResultVO_LTE_CONST -> {
                                // Same four values as LTE 900, placed in the LTE 1840 block at
                                // rows 34 to 37. The bands are not in frequency order on the
                                // sheet: LTE 1854 sits earlier at rows 20 to 23.
                                setCell(sheet, 34, colIndex, String.format("%.2f", resultVO.rsrp).toDouble())
                                setCell(sheet, 35, colIndex, String.format("%.2f", resultVO.rsrq).toDouble())
                                setCell(sheet, 36, colIndex, String.format("%.2f", resultVO.sinr).toDouble())
                                setCell(sheet, 37, colIndex, resultVO.pci.toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_초소형중계기_1840M"
                    }
                    "LTE 1854" -> {
                        when (resultVO) {
                            is CTMeasResultVO_LTE_CONST -> {
                                setCell(sheet, 20, colIndex, String.format("%.2f", resultVO.rsrp).toDouble())
                                setCell(sheet, 21, colIndex, String.format("%.2f", resultVO.rsrq).toDouble())
                                setCell(sheet, 22, colIndex, String.format("%.2f", resultVO.sinr).toDouble())
                                setCell(sheet, 23, colIndex, resultVO.pci.toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_초소형중계기_1854M"
                    }
                    "LTE 2100" -> {
                        when (resultVO) {
                            is CTMeasResultVO_LTE_CONST -> {
                                // LTE 2100 occupies rows 48 to 51, the last LTE block on the micro
                                // repeater sheet.
                                setCell(sheet, 48, colIndex, String.format("%.2f", resultVO.rsrp).toDouble())
                                setCell(sheet, 49, colIndex, String.format("%.2f", resultVO.rsrq).toDouble())
                                setCell(sheet, 50, colIndex, String.format("%.2f", resultVO.sinr).toDouble())
                                setCell(sheet, 51, colIndex, resultVO.pci.toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_초소형중계기_2100M"
                    }
                }

            }
            "RF중계기_측정결과입력" -> {
                // The RF repeater sheet uses column 2 for every count, so repeated results of the
                // same kind overwrite one another. Each LTE band block holds constellation,
                // frequency offset, channel power, SEM and SE rows in that order.
                when (service) {
                    "LTE 900" -> {
                        when (resultVO) {
                            is CTMeasResultVO_LTE_CONST -> {
                                setCell(sheet, 6, colIndex, String.format("%.2f", resultVO.rsrp).toDouble())
                                setCell(sheet, 7, colIndex, String.format("%.2f", resultVO.rsrq).toDouble())
                                setCell(sheet, 8, colIndex, String.format("%.2f", resultVO.sinr).toDouble())
                                // Here pci goes through %d formatting before becoming a double,
                                // while row 21 below receives the same pci converted directly;
                                // both rows end up holding the same number.
                                setCell(sheet, 9, colIndex, String.format("%d", resultVO.pci).toDouble())
                                // Frequency offset is cut to two decimals toward zero instead of
                                // rounded: -1.237 × 100 = -123.7, ceil gives -123, and dividing by
                                // 100 gives -1.23; 1.237 × 100 = 123.7, floor gives 123, giving
                                // 1.23. Formatting with %.2f alone would have produced -1.24 and
                                // 1.24.
                                setCell(sheet, 20, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) (ceil(resultVO.freqOffset * 100F) / 100F) else (floor(resultVO.freqOffset * 100F) / 100F)).toDouble())
                                setCell(sheet, 21, colIndex, resultVO.pci.toDouble())
                            }

                            is CTMeasResultVO_CP -> {
                                // Channel power goes to row 22, which is also the row
                                // getLimitInfoRfRepeater reads for the cp limits of LTE 900.
                                setCell(sheet, 22, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }

                            is CTMeasResultVO_SEM -> {
                                // SEM rows alternate lower and upper for offsets 0, 1 and 2: rows
                                // 23/24, 25/26, then 27/28. lowerValues and upperValues must each
                                // hold at least three entries or the indexing throws.
                                setCell(sheet, 23, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                setCell(sheet, 24, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                setCell(sheet, 25, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                setCell(sheet, 26, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                setCell(sheet, 27, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                setCell(sheet, 28, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                            }

                            is CTMeasResultVO_SE -> {
                                // Each SE result carries a single range index; 0, 1 and 2 fill
                                // three consecutive rows, so three separate calls are needed to
                                // complete the block. Any other index writes nothing.
                                when (resultVO.rangeIdx) {
                                    0 -> {
                                        setCell(sheet, 29, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    1 -> {
                                        setCell(sheet, 30, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    2 -> {
                                        setCell(sheet, 31, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                }
                            }
                        }
                        resultSheetNameCommon = "DB_RF중계기_900M"
                    }
                    "LTE 1840" -> {
                        when (resultVO) {
                            is CTMeasResultVO_LTE_CONST -> {
                                // LTE 1840 repeats the LTE 900 pattern at rows 64 to 89;
                                // getLimitInfoRfRepeater expects this band's frequency-offset row
                                // at 78 and its channel-power row at 80.
                                setCell(sheet, 64, colIndex, String.format("%.2f", resultVO.rsrp).toDouble())
                                setCell(sheet, 65, colIndex, String.format("%.2f", resultVO.rsrq).toDouble())
                                setCell(sheet, 66, colIndex, String.format("%.2f", resultVO.sinr).toDouble())
                                setCell(sheet, 67, colIndex, String.format("%d", resultVO.pci).toDouble())
                                setCell(sheet, 78, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) (ceil(resultVO.freqOffset * 100F) / 100F) else (floor(resultVO.freqOffset * 100F) / 100F)).toDouble())
                                setCell(sheet, 79, colIndex, resultVO.pci.toDouble())
                            }
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 80, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }

                            is CTMeasResultVO_SEM -> {
                                setCell(sheet, 81, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                setCell(sheet, 82, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                setCell(sheet, 83, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                setCell(sheet, 84, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                setCell(sheet, 85, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                setCell(sheet, 86, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                            }

                            is CTMeasResultVO_SE -> {
                                when (resultVO.rangeIdx) {
                                    0 -> {
                                        setCell(sheet, 87, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    1 -> {
                                        setCell(sheet, 88, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    2 -> {
                                        setCell(sheet, 89, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                }
                            }
                        }
                        resultSheetNameCommon = "DB_RF중계기_1840M"
                    }
                    "LTE 1854" -> {
                        when (resultVO) {
                            is CTMeasResultVO_LTE_CONST -> {
                                // The LTE 1854 block at rows 35 to 60 sits between the LTE 900 and
                                // LTE 1840 blocks on the sheet.
                                setCell(sheet, 35, colIndex, String.format("%.2f", resultVO.rsrp).toDouble())
                                setCell(sheet, 36, colIndex, String.format("%.2f", resultVO.rsrq).toDouble())
                                setCell(sheet, 37, colIndex, String.format("%.2f", resultVO.sinr).toDouble())
                                setCell(sheet, 38, colIndex, String.format("%d", resultVO.pci).toDouble())
                                setCell(sheet, 49, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) (ceil(resultVO.freqOffset * 100F) / 100F) else (floor(resultVO.freqOffset * 100F) / 100F)).toDouble())
                                setCell(sheet, 50, colIndex, resultVO.pci.toDouble())
                            }
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 51, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }

                            is CTMeasResultVO_SEM -> {
                                setCell(sheet, 52, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                setCell(sheet, 53, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                setCell(sheet, 54, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                setCell(sheet, 55, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                setCell(sheet, 56, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                setCell(sheet, 57, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                            }

                            is CTMeasResultVO_SE -> {
                                when (resultVO.rangeIdx) {
                                    0 -> {
                                        setCell(sheet, 58, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    1 -> {
                                        setCell(sheet, 59, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    2 -> {
                                        setCell(sheet, 60, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                }
                            }
                        }
                        resultSheetNameCommon = "DB_RF중계기_1854M"
                    }
                    "LTE 2100" -> {
                        when (resultVO) {
                            is CTMeasResultVO_LTE_CONST -> {
                                // The LTE 2100 block covers rows 93 to 118, ending just above the
                                // WCDMA block.
                                setCell(sheet, 93, colIndex, String.format("%.2f", resultVO.rsrp).toDouble())
                                setCell(sheet, 94, colIndex, String.format("%.2f", resultVO.rsrq).toDouble())
                                setCell(sheet, 95, colIndex, String.format("%.2f", resultVO.sinr).toDouble())
                                setCell(sheet, 96, colIndex, String.format("%d", resultVO.pci).toDouble())
                                setCell(sheet, 107, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) (ceil(resultVO.freqOffset * 100F) / 100F) else (floor(resultVO.freqOffset * 100F) / 100F)).toDouble())
                                setCell(sheet, 108, colIndex, resultVO.pci.toDouble())
                            }
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 109, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }

                            is CTMeasResultVO_SEM -> {
                                setCell(sheet, 110, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                setCell(sheet, 111, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                setCell(sheet, 112, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                setCell(sheet, 113, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                setCell(sheet, 114, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                setCell(sheet, 115, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                            }

                            is CTMeasResultVO_SE -> {
                                when (resultVO.rangeIdx) {
                                    0 -> {
                                        setCell(sheet, 116, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    1 -> {
                                        setCell(sheet, 117, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    2 -> {
                                        setCell(sheet, 118, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                }
                            }
                        }
                        resultSheetNameCommon = "DB_RF중계기_2100M"
                    }
                    "WCDMA" -> {
                        // WCDMA uses different result types: the frequency offset comes from a
                        // WCDMA_MA result and is written with ordinary two-decimal rounding,
                        // unlike the toward-zero cut used for LTE constellation results.
                        when (resultVO) {
                            is CTMeasResultVO_WCDMA_MA -> {
                                setCell(sheet, 136, colIndex, String.format("%.2f", resultVO.freqOffset).toDouble())
                            }

                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 137, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }

                            is CTMeasResultVO_SEM -> {
                                // WCDMA SEM uses five offsets and lists all lower values first
                                // (rows 138 to 142) and then all upper values (143 to 147), unlike
                                // the alternating LTE order; both arrays need at least five
                                // entries.
                                setCell(sheet, 138, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                setCell(sheet, 139, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                setCell(sheet, 140, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                setCell(sheet, 141, colIndex, String.format("%.2f", resultVO.lowerValues[3]).toDouble())
                                setCell(sheet, 142, colIndex, String.format("%.2f", resultVO.lowerValues[4]).toDouble())
                                setCell(sheet, 143, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                setCell(sheet, 144, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                setCell(sheet, 145, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                                setCell(sheet, 146, colIndex, String.format("%.2f", resultVO.upperValues[3]).toDouble())
                                setCell(sheet, 147, colIndex, String.format("%.2f", resultVO.upperValues[4]).toDouble())
                            }

                            is CTMeasResultVO_SE -> {
                                // WCDMA SE peaks fill rows 148 to 150, the last rows this method
                                // writes on the RF repeater sheet.
                                when (resultVO.rangeIdx) {
                                    0 -> {
                                        setCell(sheet, 148, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    1 -> {
                                        setCell(sheet, 149, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    2 -> {
                                        setCell(sheet, 150, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                }
                            }
                        }
                        resultSheetNameCommon = "DB_RF중계기_WCDMA"
                    }
                }
            }

            "LTE_RU_측정결과입력" -> {
                // RU blocks hold channel power, OBW, SEM, SE and constellation rows, with no ACLR
                // branch, so an ACLR result is ignored for this sheet.
                when (service) {
                    "LTE 900" -> {
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 8, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                // OBW is divided by one million before formatting; for example an
                                // mOBW of 4520000 becomes 4.52 and is written as that number.
                                val mobw_mhz = resultVO.mOBW / 1E6F

                                setCell(sheet, 9, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_SEM -> {
                                setCell(sheet, 10, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                setCell(sheet, 11, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                setCell(sheet, 12, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                setCell(sheet, 13, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                setCell(sheet, 14, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                setCell(sheet, 15, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                            }
                            is CTMeasResultVO_SE -> {
                                when (resultVO.rangeIdx) {
                                    0 -> {
                                        setCell(sheet, 16, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    1 -> {
                                        setCell(sheet, 17, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    2 -> {
                                        setCell(sheet, 18, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                }
                            }
                            is CTMeasResultVO_LTE_CONST -> {
                                // For RU the constellation result supplies evmRSPower, pci and the
                                // truncated frequency offset; row 21 is also where getLimitInfoRU
                                // reads the frequency-error limits for this band.
                                setCell(sheet, 19, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 20, colIndex, resultVO.pci.toDouble())
                                setCell(sheet, 21, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) (ceil(resultVO.freqOffset * 100F) / 100F) else (floor(resultVO.freqOffset * 100F) / 100F)).toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_RU_900M"
                    }
                    "LTE 1840" -> {
                        // The LTE 1840 block covers rows 42 to 55; its result sheet name ends in
                        // 1800M, the same text as SHEET_NAME_RESULT_LTE_RU_1840M.
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 42, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mOBW / 1E6F

                                setCell(sheet, 43, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_SEM -> {
                                setCell(sheet, 44, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                setCell(sheet, 45, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                setCell(sheet, 46, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                setCell(sheet, 47, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                setCell(sheet, 48, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                setCell(sheet, 49, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                            }
                            is CTMeasResultVO_SE -> {
                                when (resultVO.rangeIdx) {
                                    0 -> {
                                        setCell(sheet, 50, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    1 -> {
                                        setCell(sheet, 51, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    2 -> {
                                        setCell(sheet, 52, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                }
                            }
                            is CTMeasResultVO_LTE_CONST -> {
                                setCell(sheet, 53, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 54, colIndex, resultVO.pci.toDouble())
                                setCell(sheet, 55, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) (ceil(resultVO.freqOffset * 100F) / 100F) else (floor(resultVO.freqOffset * 100F) / 100F)).toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_RU_1800M"
                    }
                    "LTE 1854" -> {
                        // The LTE 1854 block covers rows 25 to 38 and is placed before LTE 1840 on
                        // this sheet.
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 25, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mOBW / 1E6F

                                setCell(sheet, 26, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_SEM -> {
                                setCell(sheet, 27, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                setCell(sheet, 28, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                setCell(sheet, 29, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                setCell(sheet, 30, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                setCell(sheet, 31, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                setCell(sheet, 32, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                            }
                            is CTMeasResultVO_SE -> {
                                when (resultVO.rangeIdx) {
                                    0 -> {
                                        setCell(sheet, 33, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    1 -> {
                                        setCell(sheet, 34, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    2 -> {
                                        setCell(sheet, 35, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                }
                            }
                            is CTMeasResultVO_LTE_CONST -> {
                                setCell(sheet, 36, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 37, colIndex, resultVO.pci.toDouble())
                                setCell(sheet, 38, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) (ceil(resultVO.freqOffset * 100F) / 100F) else (floor(resultVO.freqOffset * 100F) / 100F)).toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_RU_1854M"
                    }
                    "LTE 2100" -> {
                        // The LTE 2100 block covers rows 59 to 72, the last RU block.
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 59, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mOBW / 1E6F

                                setCell(sheet, 60, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_SEM -> {
                                setCell(sheet, 61, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                setCell(sheet, 62, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                setCell(sheet, 63, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                setCell(sheet, 64, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                setCell(sheet, 65, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                setCell(sheet, 66, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                            }
                            is CTMeasResultVO_SE -> {
                                when (resultVO.rangeIdx) {
                                    0 -> {
                                        setCell(sheet, 67, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    1 -> {
                                        setCell(sheet, 68, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    2 -> {
                                        setCell(sheet, 69, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                }
                            }
                            is CTMeasResultVO_LTE_CONST -> {
                                setCell(sheet, 70, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 71, colIndex, resultVO.pci.toDouble())
                                setCell(sheet, 72, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) (ceil(resultVO.freqOffset * 100F) / 100F) else (floor(resultVO.freqOffset * 100F) / 100F)).toDouble())
                            }

                        }
                        resultSheetNameCommon = "DB_RU_2100M"
                    }
                }
            }

            "FEMTO_측정결과입력" -> {
                // FEMTO handles LTE 900 and LTE 1840 only. Unlike RU it also records ACLR, and its
                // constellation rows take evmRS as well as evmRSPower.
                when (service) {
                    "LTE 900" -> {
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 6, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mOBW / 1E6F

                                setCell(sheet, 7, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_ACLR -> {
                                // ACLR values are negated before writing, so a lower value of
                                // -45.3 is stored as 45.3. Rows alternate lower and upper for two
                                // offsets, 8/9 then 10/11, so each array needs at least two
                                // entries.
                                setCell(sheet, 8, colIndex, String.format("%.2f", resultVO.lowerValues[0] * -1F).toDouble())
                                setCell(sheet, 9, colIndex, String.format("%.2f", resultVO.upperValues[0] * -1F).toDouble())
                                setCell(sheet, 10, colIndex, String.format("%.2f", resultVO.lowerValues[1] * -1F).toDouble())
                                setCell(sheet, 11, colIndex, String.format("%.2f", resultVO.upperValues[1] * -1F).toDouble())
                            }
                            is CTMeasResultVO_SEM -> {
                                setCell(sheet, 12, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                setCell(sheet, 13, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                setCell(sheet, 14, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                setCell(sheet, 15, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                setCell(sheet, 16, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                setCell(sheet, 17, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                            }
                            is CTMeasResultVO_SE -> {
                                when (resultVO.rangeIdx) {
                                    0 -> {
                                        setCell(sheet, 18, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    1 -> {
                                        setCell(sheet, 19, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    2 -> {
                                        setCell(sheet, 20, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                }
                            }
                            is CTMeasResultVO_LTE_CONST -> {
                                // evmRS is written before evmRSPower here; the optical repeater
                                // sheet puts these two in the opposite order.
                                setCell(sheet, 21, colIndex, String.format("%.2f", resultVO.evmRS).toDouble())
                                setCell(sheet, 22, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 23, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                                setCell(sheet, 24, colIndex, resultVO.pci.toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_FEMTO_900M"
                    }
                    "LTE 1840" -> {
                        // The LTE 1840 block covers rows 28 to 46, the LTE 900 sequence shifted
                        // down by 22 rows (channel power 6 becomes 28, pci 24 becomes 46).
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 28, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mOBW / 1E6F

                                setCell(sheet, 29, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_ACLR -> {
                                setCell(sheet, 30, colIndex, String.format("%.2f", resultVO.lowerValues[0] * -1F).toDouble())
                                setCell(sheet, 31, colIndex, String.format("%.2f", resultVO.upperValues[0] * -1F).toDouble())
                                setCell(sheet, 32, colIndex, String.format("%.2f", resultVO.lowerValues[1] * -1F).toDouble())
                                setCell(sheet, 33, colIndex, String.format("%.2f", resultVO.upperValues[1] * -1F).toDouble())
                            }
                            is CTMeasResultVO_SEM -> {
                                setCell(sheet, 34, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                setCell(sheet, 35, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                setCell(sheet, 36, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                setCell(sheet, 37, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                setCell(sheet, 38, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                setCell(sheet, 39, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                            }
                            is CTMeasResultVO_SE -> {
                                when (resultVO.rangeIdx) {
                                    0 -> {
                                        setCell(sheet, 40, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    1 -> {
                                        setCell(sheet, 41, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    2 -> {
                                        setCell(sheet, 42, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                }
                            }
                            is CTMeasResultVO_LTE_CONST -> {
                                setCell(sheet, 43, colIndex, String.format("%.2f", resultVO.evmRS).toDouble())
                                setCell(sheet, 44, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 45, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                                setCell(sheet, 46, colIndex, resultVO.pci.toDouble())
                            }
                        }
                        // The same text as SHEET_NAME_RESULT_FEMTO_1840M, whose value ends in
                        // 1800M.
                        resultSheetNameCommon = "DB_FEMTO_1800M"
                    }
                }
            }

            "광중계기_측정결과입력" -> {
                // Optical repeater blocks put constellation rows first, then channel power, OBW,
                // SEM, ACLR and SE. Each service also names an MHU result sheet, so two result
                // sheets are recomputed per call.
                when (service) {
                    "LTE 1840" -> {
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 54, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mOBW / 1E6F

                                setCell(sheet, 55, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_ACLR -> {
                                // ACLR rows 62 to 65 follow the SEM rows on the sheet even though
                                // this branch is listed before SEM; values are negated as on the
                                // FEMTO sheet.
                                setCell(sheet, 62, colIndex, String.format("%.2f", resultVO.lowerValues[0] * -1F).toDouble())
                                setCell(sheet, 63, colIndex, String.format("%.2f", resultVO.upperValues[0] * -1F).toDouble())
                                setCell(sheet, 64, colIndex, String.format("%.2f", resultVO.lowerValues[1] * -1F).toDouble())
                                setCell(sheet, 65, colIndex, String.format("%.2f", resultVO.upperValues[1] * -1F).toDouble())
                            }
                            is CTMeasResultVO_SEM -> {
                                setCell(sheet, 56, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                setCell(sheet, 57, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                setCell(sheet, 58, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                setCell(sheet, 59, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                setCell(sheet, 60, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                setCell(sheet, 61, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                            }
                            is CTMeasResultVO_SE -> {
                                when (resultVO.rangeIdx) {
                                    0 -> {
                                        setCell(sheet, 66, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    1 -> {
                                        setCell(sheet, 67, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    2 -> {
                                        setCell(sheet, 68, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                }
                            }
                            is CTMeasResultVO_LTE_CONST -> {
                                // evmRSPower lands on row 50 and evmRS on row 51;
                                // getLimitInfoOpticalRepeater reads the RS EVM limits from row 51
                                // and the frequency-error limits from row 52.
                                setCell(sheet, 50, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 51, colIndex, String.format("%.2f", resultVO.evmRS).toDouble())
                                setCell(sheet, 52, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                                setCell(sheet, 53, colIndex, resultVO.pci.toDouble())
                            }
                        }
                        // Both names are set, so the final passes recompute the common sheet and
                        // the MHU sheet for this band.
                        resultSheetNameCommon = "DB_광중계기_1840M"
                        resultSheetNameMHU = "DB_광중계기_MHU_1840M"
                    }
                    "LTE 1854" -> {
                        // The LTE 1854 block covers rows 28 to 46, placed before the LTE 1840
                        // block.
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 32, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mOBW / 1E6F

                                setCell(sheet, 33, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_ACLR -> {
                                setCell(sheet, 40, colIndex, String.format("%.2f", resultVO.lowerValues[0] * -1F).toDouble())
                                setCell(sheet, 41, colIndex, String.format("%.2f", resultVO.upperValues[0] * -1F).toDouble())
                                setCell(sheet, 42, colIndex, String.format("%.2f", resultVO.lowerValues[1] * -1F).toDouble())
                                setCell(sheet, 43, colIndex, String.format("%.2f", resultVO.upperValues[1] * -1F).toDouble())
                            }
                            is CTMeasResultVO_SEM -> {
                                setCell(sheet, 34, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                setCell(sheet, 35, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                setCell(sheet, 36, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                setCell(sheet, 37, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                setCell(sheet, 38, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                setCell(sheet, 39, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                            }
                            is CTMeasResultVO_SE -> {
                                when (resultVO.rangeIdx) {
                                    0 -> {
                                        setCell(sheet, 44, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    1 -> {
                                        setCell(sheet, 45, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    2 -> {
                                        setCell(sheet, 46, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                }
                            }
                            is CTMeasResultVO_LTE_CONST -> {
                                setCell(sheet, 28, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 29, colIndex, String.format("%.2f", resultVO.evmRS).toDouble())
                                setCell(sheet, 30, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                                setCell(sheet, 31, colIndex, resultVO.pci.toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_광중계기_1854M"
                        resultSheetNameMHU = "DB_광중계기_MHU_1854M"
                    }
                    "LTE 2100" -> {
                        // The LTE 2100 block covers rows 72 to 90.
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 76, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mOBW / 1E6F

                                setCell(sheet, 77, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_ACLR -> {
                                setCell(sheet, 84, colIndex, String.format("%.2f", resultVO.lowerValues[0] * -1F).toDouble())
                                setCell(sheet, 85, colIndex, String.format("%.2f", resultVO.upperValues[0] * -1F).toDouble())
                                setCell(sheet, 86, colIndex, String.format("%.2f", resultVO.lowerValues[1] * -1F).toDouble())
                                setCell(sheet, 87, colIndex, String.format("%.2f", resultVO.upperValues[1] * -1F).toDouble())
                            }
                            is CTMeasResultVO_SEM -> {
                                setCell(sheet, 78, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                setCell(sheet, 79, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                setCell(sheet, 80, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                setCell(sheet, 81, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                setCell(sheet, 82, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                setCell(sheet, 83, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                            }
                            is CTMeasResultVO_SE -> {
                                when (resultVO.rangeIdx) {
                                    0 -> {
                                        setCell(sheet, 88, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    1 -> {
                                        setCell(sheet, 89, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    2 -> {
                                        setCell(sheet, 90, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                }
                            }
                            is CTMeasResultVO_LTE_CONST -> {
                                setCell(sheet, 72, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 73, colIndex, String.format("%.2f", resultVO.evmRS).toDouble())
                                setCell(sheet, 74, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                                setCell(sheet, 75, colIndex, resultVO.pci.toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_광중계기_2100M"
                        resultSheetNameMHU = "DB_광중계기_MHU_2100M"
                    }
                    "WCDMA" -> {
                        // WCDMA has no OBW or constellation rows; it adds a code-domain result and
                        // takes frequency offset from a WCDMA_MA result, written with ordinary
                        // two-decimal rounding.
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 94, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_ACLR -> {
                                setCell(sheet, 95, colIndex, String.format("%.2f", resultVO.lowerValues[0] * -1F).toDouble())
                                setCell(sheet, 96, colIndex, String.format("%.2f", resultVO.upperValues[0] * -1F).toDouble())
                                setCell(sheet, 97, colIndex, String.format("%.2f", resultVO.lowerValues[1] * -1F).toDouble())
                                setCell(sheet, 98, colIndex, String.format("%.2f", resultVO.upperValues[1] * -1F).toDouble())
                            }
                            is CTMeasResultVO_SEM -> {
                                // Five lower values then five upper values in rows 99 to 108, the
                                // same grouped order as the RF repeater WCDMA block; both arrays
                                // need at least five entries.
                                setCell(sheet, 99, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                setCell(sheet, 100, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                setCell(sheet, 101, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                setCell(sheet, 102, colIndex, String.format("%.2f", resultVO.lowerValues[3]).toDouble())
                                setCell(sheet, 103, colIndex, String.format("%.2f", resultVO.lowerValues[4]).toDouble())
                                setCell(sheet, 104, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                setCell(sheet, 105, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                setCell(sheet, 106, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                                setCell(sheet, 107, colIndex, String.format("%.2f", resultVO.upperValues[3]).toDouble())
                                setCell(sheet, 108, colIndex, String.format("%.2f", resultVO.upperValues[4]).toDouble())
                            }
                            is CTMeasResultVO_SE -> {
                                when (resultVO.rangeIdx) {
                                    0 -> {
                                        setCell(sheet, 109, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    1 -> {
                                        setCell(sheet, 110, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    2 -> {
                                        setCell(sheet, 111, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                }
                            }
                            is CTMeasResultVO_WCDMA_MA -> {
                                // Written to row 113, between the cpich row 112 and the
                                // scramble-code row 114 that the code-domain result fills.
                                setCell(sheet, 113, colIndex, String.format("%.2f", resultVO.freqOffset).toDouble())
                            }
                            is CTMeasResultVO_WCDMA_CDP -> {
                                setCell(sheet, 112, colIndex, String.format("%.2f", resultVO.cpich).toDouble())
                                // scrambleCode goes through %d before becoming a double, so the
                                // cell holds a whole number.
                                setCell(sheet, 114, colIndex, String.format("%d", resultVO.scrambleCode).toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_광중계기_WCDMA"
                        resultSheetNameMHU = "DB_광중계기_MHU_WCDMA"
                    }
                    "LTE 900" -> {
                        // LTE 900 is listed last in this when but occupies the top block of the
                        // optical sheet, rows 6 to 24.
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 10, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mOBW / 1E6F

                                setCell(sheet, 11, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_ACLR -> {
                                // In this branch only, ACLR and SEM values equal to
                                // invalidValue1 are not written, so the target cell keeps
                                // whatever it held before. The comparison uses the raw value,
                                // before the sign flip.
                                if(invalidValue1 != resultVO.lowerValues[0]) setCell(sheet, 18, colIndex, String.format("%.2f", resultVO.lowerValues[0] * -1F).toDouble())
                                if(invalidValue1 != resultVO.upperValues[0]) setCell(sheet, 19, colIndex, String.format("%.2f", resultVO.upperValues[0] * -1F).toDouble())
                                if(invalidValue1 != resultVO.lowerValues[1]) setCell(sheet, 20, colIndex, String.format("%.2f", resultVO.lowerValues[1] * -1F).toDouble())
                                if(invalidValue1 != resultVO.upperValues[1]) setCell(sheet, 21, colIndex, String.format("%.2f", resultVO.upperValues[1] * -1F).toDouble())
                            }
                            is CTMeasResultVO_SEM -> {
                                // The same check guards the six SEM rows 12 to 17; each entry is
                                // compared on its own, so only the entries equal to invalidValue1
                                // are skipped and the others are still written.
                                if(invalidValue1 != resultVO.lowerValues[0]) setCell(sheet, 12, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                if(invalidValue1 != resultVO.upperValues[0]) setCell(sheet, 13, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                if(invalidValue1 != resultVO.lowerValues[1]) setCell(sheet, 14, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                if(invalidValue1 != resultVO.upperValues[1]) setCell(sheet, 15, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                if(invalidValue1 != resultVO.lowerValues[2]) setCell(sheet, 16, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                if(invalidValue1 != resultVO.upperValues[2]) setCell(sheet, 17, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                            }
                            is CTMeasResultVO_SE -> {
                                // SE peaks are written without the invalidValue1 check that
                                // the ACLR and SEM rows of this branch apply.
                                when (resultVO.rangeIdx) {
                                    0 -> {
                                        setCell(sheet, 22, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    1 -> {
                                        setCell(sheet, 23, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                    2 -> {
                                        setCell(sheet, 24, colIndex, String.format("%.2f", resultVO.peak).toDouble())
                                    }
                                }
                            }
                            is CTMeasResultVO_LTE_CONST -> {
                                // Constellation rows 6 to 9 come first on the optical sheet; the
                                // LTE 900 branch of getLimitInfoOpticalRepeater reads RS EVM
                                // limits from row 7 and frequency-error limits from row 8.
                                setCell(sheet, 6, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 7, colIndex, String.format("%.2f", resultVO.evmRS).toDouble())
                                setCell(sheet, 8, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                                setCell(sheet, 9, colIndex, resultVO.pci.toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_광중계기_900M"
                        resultSheetNameMHU = "DB_광중계기_MHU_900M"
                    }
                }
            }

            "LTE_RIU_측정결과입력" -> {
                // RIU records only channel power, OBW and constellation values per band; SEM, SE
                // and ACLR results match no branch and are ignored for this sheet.
                when (service) {
                    "LTE 900" -> {
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 8, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mOBW / 1E6F

                                setCell(sheet, 9, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_LTE_CONST -> {
                                // Row 12 receives the truncated frequency offset and is the row
                                // getLimitInfoRIU reads for its LTE 900 frequency-error limits.
                                setCell(sheet, 10, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 11, colIndex, resultVO.pci.toDouble())
                                setCell(sheet, 12, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_RIU_900M"
                    }
                    "LTE 1840" -> {
                        // The LTE 1840 block covers rows 24 to 28; LTE 1854 below sits earlier on
                        // the sheet at rows 16 to 20.
                        when(resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 24, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mOBW / 1E6F

                                setCell(sheet, 25, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_LTE_CONST -> {
                                setCell(sheet, 26, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 27, colIndex, resultVO.pci.toDouble())
                                setCell(sheet, 28, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_RIU_1840M"
                    }
                    "LTE 1854" -> {
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 16, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mOBW / 1E6F

                                setCell(sheet, 17, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_LTE_CONST -> {
                                setCell(sheet, 18, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 19, colIndex, resultVO.pci.toDouble())
                                setCell(sheet, 20, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_RIU_1854M"
                    }
                }
            }
        }

        // The evaluator is built over the shared xssfWorkbook field, so the workbook argument is
        // expected to be the one loaded by createWorkbook or getWorkbook. A fresh evaluator per
        // call holds no results cached by earlier calls.
        val xssfFormulaEvaluator = XSSFFormulaEvaluator(xssfWorkbook)
        // Every formula cell of the input sheet is evaluated and its result saved into the cell;
        // cells of any other type are left as they are.
        for (row in sheet) {
            for (cell in row) {
                if (cell.cellType == CellType.FORMULA) {
                    xssfFormulaEvaluator.evaluateFormulaCell(cell)
                }
            }
        }

        // Common Calculation
        if(resultSheetNameCommon.isNotEmpty()) {
            // The result sheet's formula cells are evaluated with the same evaluator, after the
            // input sheet, and their results are saved into the cells.
            val resultSheetCommon = workbook.getSheet(resultSheetNameCommon)
            for (row in resultSheetCommon) {
                for (cell in row) {
                    if (cell.cellType == CellType.FORMULA) {
                        xssfFormulaEvaluator.evaluateFormulaCell(cell)
                    }
                }
            }
        }

        // MHU Calculation
        if(resultSheetNameMHU.isNotEmpty()) {
            // Only the optical repeater branches set this name, so for every other input sheet
            // this pass is skipped.
            val resultSheetMHU = workbook.getSheet(resultSheetNameMHU)
            for (row in resultSheetMHU) {
                for (cell in row) {
                    if (cell.cellType == CellType.FORMULA) {
                        xssfFormulaEvaluator.evaluateFormulaCell(cell)
                    }
                }
            }
        }

        // The workbook is returned changed in place; nothing in this method writes it to a file.
        return workbook
    }


    /**
     * Dispatches on the input sheet name to the reader that knows that sheet's limit layout. Each
     * reader returns a fresh ExcelLimitInfo whose flags say which limits were filled.
     */
    fun getLimitInfo(workbook: Workbook, sheetName: String, service: String): ExcelLimitInfo {
        // The sheet is looked up once and passed on. The readers take numericCellValue from fixed
        // cells; with Apache POI a blank cell reads as 0.0, while a text cell makes it throw.
        val sheet = workbook.getSheet(sheetName)
        // Unknown sheet names are read with the LTE RU layout.
        return when (sheetName) {
            "LTE_RU_측정결과입력" -> getLimitInfoRU(sheet, service)
            "LTE_RIU_측정결과입력" -> getLimitInfoRIU(sheet, service)
            "초소형중계기_측정결과입력" -> getLimitInfoMicroRepeater(sheet, service)
            "RF중계기_측정결과입력" -> getLimitInfoRfRepeater(sheet, service)
            "광중계기_측정결과입력" -> getLimitInfoOpticalRepeater(sheet, service)
            "FEMTO_측정결과입력" -> getLimitInfoFemto(sheet, service)
            else -> getLimitInfoRU(sheet, service)
        }
    }


    /**
     * RU limits sit in columns 5 (min) and 6 (max) of the same rows setContent writes results to,
     * for example LTE 900 channel power at row 8. No ACLR or RS EVM limits are read for this
     * sheet.
     */
    private fun getLimitInfoRU(sheet: Sheet, service: String): ExcelLimitInfo {
        val limitInfo = ExcelLimitInfo()

        // A service without a branch, such as WCDMA, leaves every flag false and every value 0.0.
        when (service) {
            "LTE 900" -> {
                limitInfo.cpLimitState = true
                limitInfo.cpLimitMin = getCell(sheet,8,5).numericCellValue
                limitInfo.cpLimitMax = getCell(sheet,8,6).numericCellValue

                limitInfo.obwLimitState = true
                limitInfo.obwLimitMin = getCell(sheet,9,5).numericCellValue
                limitInfo.obwLimitMax = getCell(sheet,9,6).numericCellValue

                // SEM limits alternate lower and upper per offset across rows 10 to 15, the same
                // order setContent uses for SEM results, filling indexes 0 to 2.
                limitInfo.semLimitState = true
                limitInfo.semLowerLimitMinArray[0] = getCell(sheet,10,5).numericCellValue
                limitInfo.semLowerLimitMaxArray[0] = getCell(sheet,10,6).numericCellValue
                limitInfo.semUpperLimitMinArray[0] = getCell(sheet,11,5).numericCellValue
                limitInfo.semUpperLimitMaxArray[0] = getCell(sheet,11,6).numericCellValue
                limitInfo.semLowerLimitMinArray[1] = getCell(sheet,12,5).numericCellValue
                limitInfo.semLowerLimitMaxArray[1] = getCell(sheet,12,6).numericCellValue
                limitInfo.semUpperLimitMinArray[1] = getCell(sheet,13,5).numericCellValue
                limitInfo.semUpperLimitMaxArray[1] = getCell(sheet,13,6).numericCellValue
                limitInfo.semLowerLimitMinArray[2] = getCell(sheet,14,5).numericCellValue
                limitInfo.semLowerLimitMaxArray[2] = getCell(sheet,14,6).numericCellValue
                limitInfo.semUpperLimitMinArray[2] = getCell(sheet,15,5).numericCellValue
                limitInfo.semUpperLimitMaxArray[2] = getCell(sheet,15,6).numericCellValue

                // Three SE ranges in rows 16 to 18 fill indexes 0 to 2 of the ten-slot arrays.
                limitInfo.seLimitState = true
                limitInfo.seLimitMinArray[0] = getCell(sheet,16,5).numericCellValue
                limitInfo.seLimitMaxArray[0] = getCell(sheet,16,6).numericCellValue
                limitInfo.seLimitMinArray[1] = getCell(sheet,17,5).numericCellValue
                limitInfo.seLimitMaxArray[1] = getCell(sheet,17,6).numericCellValue
                limitInfo.seLimitMinArray[2] = getCell(sheet,18,5).numericCellValue
                limitInfo.seLimitMaxArray[2] = getCell(sheet,18,6).numericCellValue

                // Row 21 holds the truncated frequency offset; rows 19 and 20, with evmRSPower and
                // pci, have no limits read.
                limitInfo.constLimitFreqErrorState = true
                limitInfo.constLimitFreqErrorMin = getCell(sheet,21,5).numericCellValue
                limitInfo.constLimitFreqErrorMax = getCell(sheet,21,6).numericCellValue

            }

            "LTE 1854" -> {
                // LTE 1854 reads rows 25 to 38, the block setContent fills for this band.
                limitInfo.cpLimitState = true
                limitInfo.cpLimitMin = getCell(sheet,25,5).numericCellValue
                limitInfo.cpLimitMax = getCell(sheet,25,6).numericCellValue

                limitInfo.obwLimitState = true
                limitInfo.obwLimitMin = getCell(sheet,26,5).numericCellValue
                limitInfo.obwLimitMax = getCell(sheet,26,6).numericCellValue

                limitInfo.semLimitState = true
                limitInfo.semLowerLimitMinArray[0] = getCell(sheet,27,5).numericCellValue
                limitInfo.semLowerLimitMaxArray[0] = getCell(sheet,27,6).numericCellValue
                limitInfo.semUpperLimitMinArray[0] = getCell(sheet,28,5).numericCellValue
                limitInfo.semUpperLimitMaxArray[0] = getCell(sheet,28,6).numericCellValue
                limitInfo.semLowerLimitMinArray[1] = getCell(sheet,29,5).numericCellValue
                limitInfo.semLowerLimitMaxArray[1] = getCell(sheet,29,6).numericCellValue
                limitInfo.semUpperLimitMinArray[1] = getCell(sheet,30,5).numericCellValue
                limitInfo.semUpperLimitMaxArray[1] = getCell(sheet,30,6).numericCellValue
                limitInfo.semLowerLimitMinArray[2] = getCell(sheet,31,5).numericCellValue
                limitInfo.semLowerLimitMaxArray[2] = getCell(sheet,31,6).numericCellValue
                limitInfo.semUpperLimitMinArray[2] = getCell(sheet,32,5).numericCellValue
                limitInfo.semUpperLimitMaxArray[2] = getCell(sheet,32,6).numericCellValue

                limitInfo.seLimitState = true
                limitInfo.seLimitMinArray[0] = getCell(sheet,33,5).numericCellValue
                limitInfo.seLimitMaxArray[0] = getCell(sheet,33,6).numericCellValue
                limitInfo.seLimitMinArray[1] = getCell(sheet,34,5).numericCellValue
                limitInfo.seLimitMaxArray[1] = getCell(sheet,34,6).numericCellValue
                limitInfo.seLimitMinArray[2] = getCell(sheet,35,5).numericCellValue
                limitInfo.seLimitMaxArray[2] = getCell(sheet,35,6).numericCellValue

                limitInfo.constLimitFreqErrorState = true
                limitInfo.constLimitFreqErrorMin = getCell(sheet,38,5).numericCellValue
                limitInfo.constLimitFreqErrorMax = getCell(sheet,38,6).numericCellValue

            }

            "LTE 2100" -> {
                // LTE 2100 reads rows 59 to 72.
                limitInfo.cpLimitState = true
                limitInfo.cpLimitMin = getCell(sheet,59,5).numericCellValue
                limitInfo.cpLimitMax = getCell(sheet,59,6).numericCellValue

                limitInfo.obwLimitState = true
                limitInfo.obwLimitMin = getCell(sheet,60,5).numericCellValue
                limitInfo.obwLimitMax = getCell(sheet,60,6).numericCellValue

                limitInfo.semLimitState = true
                limitInfo.semLowerLimitMinArray[0] = getCell(sheet,61,5).numericCellValue
                limitInfo.semLowerLimitMaxArray[0] = getCell(sheet,61,6).numericCellValue
                limitInfo.semUpperLimitMinArray[0] = getCell(sheet,62,5).numericCellValue
                limitInfo.semUpperLimitMaxArray[0] = getCell(sheet,62,6).numericCellValue
                limitInfo.semLowerLimitMinArray[1] = getCell(sheet,63,5).numericCellValue
                limitInfo.semLowerLimitMaxArray[1] = getCell(sheet,63,6).numericCellValue
                limitInfo.semUpperLimitMinArray[1] = getCell(sheet,64,5).numericCellValue
                limitInfo.semUpperLimitMaxArray[1] = getCell(sheet,64,6).numericCellValue
                limitInfo.semLowerLimitMinArray[2] = getCell(sheet,65,5).numericCellValue
                limitInfo.semLowerLimitMaxArray[2] = getCell(sheet,65,6).numericCellValue
                limitInfo.semUpperLimitMinArray[2] = getCell(sheet,66,5).numericCellValue
                limitInfo.semUpperLimitMaxArray[2] = getCell(sheet,66,6).numericCellValue

                limitInfo.seLimitState = true
                limitInfo.seLimitMinArray[0] = getCell(sheet,67,5).numericCellValue
                limitInfo.seLimitMaxArray[0] = getCell(sheet,67,6).numericCellValue
                limitInfo.seLimitMinArray[1] = getCell(sheet,68,5).numericCellValue
                limitInfo.seLimitMaxArray[1] = getCell(sheet,68,6).numericCellValue
                limitInfo.seLimitMinArray[2] = getCell(sheet,69,5).numericCellValue
                limitInfo.seLimitMaxArray[2] = getCell(sheet,69,6).numericCellValue

                limitInfo.constLimitFreqErrorState = true
                limitInfo.constLimitFreqErrorMin = getCell(sheet,72,5).numericCellValue
                limitInfo.constLimitFreqErrorMax = getCell(sheet,72,6).numericCellValue

            }

            "LTE 1840" -> {
                // LTE 1840 reads rows 42 to 55; the branches are listed out of band order, but
                // each stands alone.
                limitInfo.cpLimitState = true
                limitInfo.cpLimitMin = getCell(sheet,42,5).numericCellValue
                limitInfo.cpLimitMax = getCell(sheet,42,6).numericCellValue

                limitInfo.obwLimitState = true
                limitInfo.obwLimitMin = getCell(sheet,43,5).numericCellValue
                limitInfo.obwLimitMax = getCell(sheet,43,6).numericCellValue

                limitInfo.semLimitState = true
                limitInfo.semLowerLimitMinArray[0] = getCell(sheet,44,5).numericCellValue
                limitInfo.semLowerLimitMaxArray[0] = getCell(sheet,44,6).numericCellValue
                limitInfo.semUpperLimitMinArray[0] = getCell(sheet,45,5).numericCellValue
                limitInfo.semUpperLimitMaxArray[0] = getCell(sheet,45,6).numericCellValue
                limitInfo.semLowerLimitMinArray[1] = getCell(sheet,46,5).numericCellValue
                limitInfo.semLowerLimitMaxArray[1] = getCell(sheet,46,6).numericCellValue
                limitInfo.semUpperLimitMinArray[1] = getCell(sheet,47,5).numericCellValue
                limitInfo.semUpperLimitMaxArray[1] = getCell(sheet,47,6).numericCellValue
                limitInfo.semLowerLimitMinArray[2] = getCell(sheet,48,5).numericCellValue
                limitInfo.semLowerLimitMaxArray[2] = getCell(sheet,48,6).numericCellValue
                limitInfo.semUpperLimitMinArray[2] = getCell(sheet,49,5).numericCellValue
                limitInfo.semUpperLimitMaxArray[2] = getCell(sheet,49,6).numericCellValue

                limitInfo.seLimitState = true
                limitInfo.seLimitMinArray[0] = getCell(sheet,50,5).numericCellValue
                limitInfo.seLimitMaxArray[0] = getCell(sheet,50,6).numericCellValue
                limitInfo.seLimitMinArray[1] = getCell(sheet,51,5).numericCellValue
                limitInfo.seLimitMaxArray[1] = getCell(sheet,51,6).numericCellValue
                limitInfo.seLimitMinArray[2] = getCell(sheet,52,5).numericCellValue
                limitInfo.seLimitMaxArray[2] = getCell(sheet,52,6).numericCellValue

                limitInfo.constLimitFreqErrorState = true
                limitInfo.constLimitFreqErrorMin = getCell(sheet,55,5).numericCellValue
                limitInfo.constLimitFreqErrorMax = getCell(sheet,55,6).numericCellValue

            }
        }

        return limitInfo
    }

    /**
     * RIU limits come from columns 5 and 6 of the channel-power, OBW and frequency-offset rows
     * only; the SEM, SE and ACLR flags stay false, as those results are not recorded on this
     * sheet.
     */
    private fun getLimitInfoRIU(sheet: Sheet, service: String): ExcelLimitInfo {
        val limitInfo = ExcelLimitInfo()

        when (service) {

            "LTE 900" -> {
                limitInfo.cpLimitState = true
                limitInfo.cpLimitMin = getCell(sheet,8,5).numericCellValue
                limitInfo.cpLimitMax = getCell(sheet,8,6).numericCellValue

                limitInfo.obwLimitState = true
                limitInfo.obwLimitMin = getCell(sheet,9,5).numericCellValue
                limitInfo.obwLimitMax = getCell(sheet,9,6).numericCellValue


                // Row 12 holds the frequency offset; the evmRSPower and pci rows 10 and 11 are
                // skipped.
                limitInfo.constLimitFreqErrorState = true
                limitInfo.constLimitFreqErrorMin = getCell(sheet,12,5).numericCellValue
                limitInfo.constLimitFreqErrorMax = getCell(sheet,12,6).numericCellValue

            }

            "LTE 1854" -> {
                // LTE 1854 limits come from rows 16, 17 and 20.
                limitInfo.cpLimitState = true
                limitInfo.cpLimitMin = getCell(sheet,16,5).numericCellValue
                limitInfo.cpLimitMax = getCell(sheet,16,6).numericCellValue

                limitInfo.obwLimitState = true
                limitInfo.obwLimitMin = getCell(sheet,17,5).numericCellValue
                limitInfo.obwLimitMax = getCell(sheet,17,6).numericCellValue

                limitInfo.constLimitFreqErrorState = true
                limitInfo.constLimitFreqErrorMin = getCell(sheet,20,5).numericCellValue
                limitInfo.constLimitFreqErrorMax = getCell(sheet,20,6).numericCellValue

            }

            "LTE 1840" -> {
                // LTE 1840 limits come from rows 24, 25 and 28.
                limitInfo.cpLimitState = true
                limitInfo.cpLimitMin = getCell(sheet,24,5).numericCellValue
                limitInfo.cpLimitMax = getCell(sheet,24,6).numericCellValue

                limitInfo.obwLimitState = true
                limitInfo.obwLimitMin = getCell(sheet,25,5).numericCellValue
                limitInfo.obwLimitMax = getCell(sheet,25,6).numericCellValue

                limitInfo.constLimitFreqErrorState = true
                limitInfo.constLimitFreqErrorMin = getCell(sheet,28,5).numericCellValue
                limitInfo.constLimitFreqErrorMax = getCell(sheet,28,6).numericCellValue

            }
        }

        // A WCDMA or unknown service returns the default object with every flag false.
        return limitInfo
    }


    // Builds the limit settings for the optical repeater services from cells in a sheet.
    private fun getLimitInfoOpticalRepeater(sheet:Sheet, service:String):ExcelLimitInfo{
        // Columns 5 and 6 hold min and max, in the rows setContent writes for the optical
        // repeater. This reader is the only one that fills RS EVM and CDP limits, and with the
        // FEMTO reader one of two that fill ACLR limits.
        var excelLimitInfo:ExcelLimitInfo = ExcelLimitInfo()
        when(service){
            "LTE 1840" -> {
                //엑셀 데이터 값 불러오기(LTE 1840)
                //1. Channel Power
                excelLimitInfo.cpLimitState                 = true
                // Channel-power min and max come from row 54, the row setContent writes cpPower to
                // for LTE 1840.
                excelLimitInfo.cpLimitMin                   = getCell(sheet,   54,5)!!.numericCellValue
                excelLimitInfo.cpLimitMax                   = getCell(sheet,   54,6)!!.numericCellValue

                //2. Occupied BandWidth
                excelLimitInfo.obwLimitState                = true
                excelLimitInfo.obwLimitMin                  = getCell(sheet,   55,5)!!.numericCellValue
                excelLimitInfo.obwLimitMax                  = getCell(sheet,   55,6)!!.numericCellValue

                //3. Spectrum Emission Mask
                excelLimitInfo.semLimitState                = true
                // SEM lower/upper pairs for offsets 0 to 2 are read from rows 56 to 61.
                excelLimitInfo.semLowerLimitMinArray[0]    = getCell(sheet,    56,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[0]    = getCell(sheet,    56,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[0]    = getCell(sheet,    57,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[0]    = getCell(sheet,    57,6)!!.numericCellValue
                //4. Spectrum Emission Mask
                excelLimitInfo.semLowerLimitMinArray[1]    = getCell(sheet,    58,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[1]    = getCell(sheet,    58,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[1]    = getCell(sheet,    59,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[1]    = getCell(sheet,    59,6)!!.numericCellValue
                //5. Spectrum Emission Mask
                excelLimitInfo.semLowerLimitMinArray[2]    = getCell(sheet,    60,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[2]    = getCell(sheet,    60,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[2]    = getCell(sheet,    61,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[2]    = getCell(sheet,    61,6)!!.numericCellValue

                //6. Adjacent Channel Leakage power Ratio
                excelLimitInfo.aclrLimitState              = true
                // ACLR limits sit in rows 62 to 65, after the SEM rows, which is where setContent
                // writes the ACLR values after negating them.
                excelLimitInfo.aclrLowerLimitMinArray[0]   = getCell(sheet,    62,5)!!.numericCellValue
                excelLimitInfo.aclrLowerLimitMaxArray[0]   = getCell(sheet,    62,6)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMinArray[0]   = getCell(sheet,    63,5)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMaxArray[0]   = getCell(sheet,    63,6)!!.numericCellValue
                //7. Adjacent Channel Leakage power Ratio
                excelLimitInfo.aclrLowerLimitMinArray[1]   = getCell(sheet,    64,5)!!.numericCellValue
                excelLimitInfo.aclrLowerLimitMaxArray[1]   = getCell(sheet,    64,6)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMinArray[1]   = getCell(sheet,    65,5)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMaxArray[1]   = getCell(sheet,    65,6)!!.numericCellValue

                //8. Spurious Emission
                excelLimitInfo.seLimitState                 = true
                excelLimitInfo.seLimitMinArray[0]           = getCell(sheet,    66,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[0]           = getCell(sheet,    66,6)!!.numericCellValue
                excelLimitInfo.seLimitMinArray[1]           = getCell(sheet,    67,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[1]           = getCell(sheet,    67,6)!!.numericCellValue
                excelLimitInfo.seLimitMinArray[2]           = getCell(sheet,    68,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[2]           = getCell(sheet,    68,6)!!.numericCellValue

                //9. RS EVM
                excelLimitInfo.constLimitRsEvmState = true
                // RS EVM limits come from row 51, the evmRS row, not from row 50 where evmRSPower
                // is written.
                excelLimitInfo.constLimitRsEvmMin = getCell(sheet, 51, 5)!!.numericCellValue
                excelLimitInfo.constLimitRsEvmMax = getCell(sheet, 51, 6)!!.numericCellValue

                //10. Frequency Error
                excelLimitInfo.constLimitFreqErrorState     = true
                excelLimitInfo.constLimitFreqErrorMin       = getCell(sheet,    52,5)!!.numericCellValue
                excelLimitInfo.constLimitFreqErrorMax       = getCell(sheet,    52,6)!!.numericCellValue
            }
            "LTE 1854" -> {
                //엑셀 데이터 값 불러오기(LTE 1854)
                //1. Channel Power
                excelLimitInfo.cpLimitState                 = true
                // LTE 1854 uses the same item order in rows 28 to 46, with RS EVM at row 29 and
                // frequency error at row 30.
                excelLimitInfo.cpLimitMin                   = getCell(sheet,   32,5)!!.numericCellValue
                excelLimitInfo.cpLimitMax                   = getCell(sheet,   32,6)!!.numericCellValue

                //2. Occupied BandWidth
                excelLimitInfo.obwLimitState                = true
                excelLimitInfo.obwLimitMin                  = getCell(sheet,   33,5)!!.numericCellValue
                excelLimitInfo.obwLimitMax                  = getCell(sheet,   33,6)!!.numericCellValue

                //3. Spectrum Emission Mask
                excelLimitInfo.semLimitState                = true
                excelLimitInfo.semLowerLimitMinArray[0]    = getCell(sheet,    34,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[0]    = getCell(sheet,    34,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[0]    = getCell(sheet,    35,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[0]    = getCell(sheet,    35,6)!!.numericCellValue
                //4. Spectrum Emission Mask
                excelLimitInfo.semLowerLimitMinArray[1]    = getCell(sheet,    36,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[1]    = getCell(sheet,    36,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[1]    = getCell(sheet,    37,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[1]    = getCell(sheet,    37,6)!!.numericCellValue
                //5. Spectrum Emission Mask
                excelLimitInfo.semLowerLimitMinArray[2]    = getCell(sheet,    38,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[2]    = getCell(sheet,    38,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[2]    = getCell(sheet,    39,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[2]    = getCell(sheet,    39,6)!!.numericCellValue

                //6. Adjacent Channel Leakage power Ratio
                excelLimitInfo.aclrLimitState              = true
                excelLimitInfo.aclrLowerLimitMinArray[0]   = getCell(sheet,    40,5)!!.numericCellValue
                excelLimitInfo.aclrLowerLimitMaxArray[0]   = getCell(sheet,    40,6)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMinArray[0]   = getCell(sheet,    41,5)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMaxArray[0]   = getCell(sheet,    41,6)!!.numericCellValue
                //7. Adjacent Channel Leakage power Ratio
                excelLimitInfo.aclrLowerLimitMinArray[1]   = getCell(sheet,    42,5)!!.numericCellValue
                excelLimitInfo.aclrLowerLimitMaxArray[1]   = getCell(sheet,    42,6)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMinArray[1]   = getCell(sheet,    43,5)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMaxArray[1]   = getCell(sheet,    43,6)!!.numericCellValue

                //8. Spurious Emission
                excelLimitInfo.seLimitState                 = true
                excelLimitInfo.seLimitMinArray[0]           = getCell(sheet,    44,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[0]           = getCell(sheet,    44,6)!!.numericCellValue
                excelLimitInfo.seLimitMinArray[1]           = getCell(sheet,    45,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[1]           = getCell(sheet,    45,6)!!.numericCellValue
                excelLimitInfo.seLimitMinArray[2]           = getCell(sheet,    46,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[2]           = getCell(sheet,    46,6)!!.numericCellValue

                //9. RS EVM
                excelLimitInfo.constLimitRsEvmState = true
                excelLimitInfo.constLimitRsEvmMin = getCell(sheet, 29, 5)!!.numericCellValue
                excelLimitInfo.constLimitRsEvmMax = getCell(sheet, 29, 6)!!.numericCellValue

                //10. Frequency Error
                excelLimitInfo.constLimitFreqErrorState     = true
                excelLimitInfo.constLimitFreqErrorMin       = getCell(sheet,    30,5)!!.numericCellValue
                excelLimitInfo.constLimitFreqErrorMax       = getCell(sheet,    30,6)!!.numericCellValue

            }
            "LTE 2100" -> {
                //엑셀 데이터 값 불러오기(LTE 2100)
                //1. Channel Power
                excelLimitInfo.cpLimitState                 = true
                // LTE 2100 reads rows 72 to 90, with RS EVM at row 73 and frequency error at row
                // 74.
                excelLimitInfo.cpLimitMin                   = getCell(sheet,   76,5)!!.numericCellValue
                excelLimitInfo.cpLimitMax                   = getCell(sheet,   76,6)!!.numericCellValue

                //2. Occupied BandWidth
                excelLimitInfo.obwLimitState                = true
                excelLimitInfo.obwLimitMin                  = getCell(sheet,   77,5)!!.numericCellValue
                excelLimitInfo.obwLimitMax                  = getCell(sheet,   77,6)!!.numericCellValue

                //3. Spectrum Emission Mask
                excelLimitInfo.semLimitState                = true
                excelLimitInfo.semLowerLimitMinArray[0]    = getCell(sheet,    78,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[0]    = getCell(sheet,    78,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[0]    = getCell(sheet,    79,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[0]    = getCell(sheet,    79,6)!!.numericCellValue
                //4. Spectrum Emission Mask
                excelLimitInfo.semLowerLimitMinArray[1]    = getCell(sheet,    80,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[1]    = getCell(sheet,    80,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[1]    = getCell(sheet,    81,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[1]    = getCell(sheet,    81,6)!!.numericCellValue
                //5. Spectrum Emission Mask
                excelLimitInfo.semLowerLimitMinArray[2]    = getCell(sheet,    82,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[2]    = getCell(sheet,    82,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[2]    = getCell(sheet,    83,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[2]    = getCell(sheet,    83,6)!!.numericCellValue

                //6. Adjacent Channel Leakage power Ratio
                excelLimitInfo.aclrLimitState              = true
                excelLimitInfo.aclrLowerLimitMinArray[0]   = getCell(sheet,    84,5)!!.numericCellValue
                excelLimitInfo.aclrLowerLimitMaxArray[0]   = getCell(sheet,    84,6)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMinArray[0]   = getCell(sheet,    85,5)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMaxArray[0]   = getCell(sheet,    85,6)!!.numericCellValue
                //7. Adjacent Channel Leakage power Ratio
                excelLimitInfo.aclrLowerLimitMinArray[1]   = getCell(sheet,    86,5)!!.numericCellValue
                excelLimitInfo.aclrLowerLimitMaxArray[1]   = getCell(sheet,    86,6)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMinArray[1]   = getCell(sheet,    87,5)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMaxArray[1]   = getCell(sheet,    87,6)!!.numericCellValue

                //8. Spurious Emission
                excelLimitInfo.seLimitState                 = true
                excelLimitInfo.seLimitMinArray[0]           = getCell(sheet,    88,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[0]           = getCell(sheet,    88,6)!!.numericCellValue
                excelLimitInfo.seLimitMinArray[1]           = getCell(sheet,    89,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[1]           = getCell(sheet,    89,6)!!.numericCellValue
                excelLimitInfo.seLimitMinArray[2]           = getCell(sheet,    90,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[2]           = getCell(sheet,    90,6)!!.numericCellValue

                //9. RS EVM
                excelLimitInfo.constLimitRsEvmState = true
                excelLimitInfo.constLimitRsEvmMin = getCell(sheet, 73, 5)!!.numericCellValue
                excelLimitInfo.constLimitRsEvmMax = getCell(sheet, 73, 6)!!.numericCellValue

                //10. Frequency Error
                excelLimitInfo.constLimitFreqErrorState     = true
                excelLimitInfo.constLimitFreqErrorMin       = getCell(sheet,    74,5)!!.numericCellValue
                excelLimitInfo.constLimitFreqErrorMax       = getCell(sheet,    74,6)!!.numericCellValue
            }
            "WCDMA" -> {
                //엑셀 데이터 값 불러오기(WCDMA)
                //1 CP
                excelLimitInfo.cpLimitState                 = true
                // WCDMA has no OBW or constellation limits; its frequency-error limit goes to the
                // MA fields further down.
                excelLimitInfo.cpLimitMin                   = getCell(sheet,   94,5)!!.numericCellValue
                excelLimitInfo.cpLimitMax                   = getCell(sheet,   94,6)!!.numericCellValue
                //ACLR
                excelLimitInfo.aclrLimitState              = true
                excelLimitInfo.aclrLowerLimitMinArray[0]   = getCell(sheet,    95,5)!!.numericCellValue
                excelLimitInfo.aclrLowerLimitMaxArray[0]   = getCell(sheet,    95,6)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMinArray[0]   = getCell(sheet,    96,5)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMaxArray[0]   = getCell(sheet,    96,6)!!.numericCellValue
                excelLimitInfo.aclrLowerLimitMinArray[1]   = getCell(sheet,    97,5)!!.numericCellValue
                excelLimitInfo.aclrLowerLimitMaxArray[1]   = getCell(sheet,    97,6)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMinArray[1]   = getCell(sheet,    98,5)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMaxArray[1]   = getCell(sheet,    98,6)!!.numericCellValue

                //SEM
                excelLimitInfo.semLimitState                = true
                // SEM limits fill five lower slots from rows 99 to 103 and five upper slots from
                // 104 to 108, the grouped WCDMA order; indexes 3 and 4 are filled only by WCDMA
                // branches.
                excelLimitInfo.semLowerLimitMinArray[0]    = getCell(sheet,    99,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[0]    = getCell(sheet,    99,6)!!.numericCellValue
                excelLimitInfo.semLowerLimitMinArray[1]    = getCell(sheet,    100,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[1]    = getCell(sheet,    100,6)!!.numericCellValue
                excelLimitInfo.semLowerLimitMinArray[2]    = getCell(sheet,    101,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[2]    = getCell(sheet,    101,6)!!.numericCellValue
                excelLimitInfo.semLowerLimitMinArray[3]    = getCell(sheet,    102,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[3]    = getCell(sheet,    102,6)!!.numericCellValue
                excelLimitInfo.semLowerLimitMinArray[4]    = getCell(sheet,    103,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[4]    = getCell(sheet,    103,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[0]    = getCell(sheet,    104,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[0]    = getCell(sheet,    104,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[1]    = getCell(sheet,    105,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[1]    = getCell(sheet,    105,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[2]    = getCell(sheet,    106,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[2]    = getCell(sheet,    106,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[3]    = getCell(sheet,    107,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[3]    = getCell(sheet,    107,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[4]    = getCell(sheet,    108,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[4]    = getCell(sheet,    108,6)!!.numericCellValue

                //se(spurious emission)
                excelLimitInfo.seLimitState                 = true
                excelLimitInfo.seLimitMinArray[0]           = getCell(sheet,    109,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[0]           = getCell(sheet,    109,6)!!.numericCellValue
                excelLimitInfo.seLimitMinArray[1]           = getCell(sheet,    110,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[1]           = getCell(sheet,    110,6)!!.numericCellValue
                excelLimitInfo.seLimitMinArray[2]           = getCell(sheet,    111,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[2]           = getCell(sheet,    111,6)!!.numericCellValue

                //CDP
                excelLimitInfo.cdpLimitState                = true
                // CDP limits come from row 112, the row setContent fills with cpich.
                excelLimitInfo.cdpLimitMin                   = getCell(sheet,   112,5)!!.numericCellValue
                excelLimitInfo.cdpLimitMax                   = getCell(sheet,   112,6)!!.numericCellValue

                //MaLimitFreqError
                excelLimitInfo.maLimitFreqErrorState        = true
                // Row 113 is where setContent writes the WCDMA_MA frequency offset.
                excelLimitInfo.maLimitFreqErrorMin          = getCell(sheet,    113,5)!!.numericCellValue
                excelLimitInfo.maLimitFreqErrorMax          = getCell(sheet,    113,6)!!.numericCellValue

            }
            "LTE 900" -> {
                //엑셀 데이터 값 불러오기(LTE 900)
                //1. Channel Power
                excelLimitInfo.cpLimitState                 = true
                // LTE 900 reads rows 6 to 24 of the top block: RS EVM at row 7, frequency error at
                // row 8, then channel power at row 10.
                excelLimitInfo.cpLimitMin                   = getCell(sheet,   10,5)!!.numericCellValue
                excelLimitInfo.cpLimitMax                   = getCell(sheet,   10,6)!!.numericCellValue

                //2. Occupied BandWidth
                excelLimitInfo.obwLimitState                = true
                excelLimitInfo.obwLimitMin                  = getCell(sheet,   11,5)!!.numericCellValue
                excelLimitInfo.obwLimitMax                  = getCell(sheet,   11,6)!!.numericCellValue

                //3. Spectrum Emission Mask
                excelLimitInfo.semLimitState                = true
                excelLimitInfo.semLowerLimitMinArray[0]    = getCell(sheet,    12,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[0]    = getCell(sheet,    12,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[0]    = getCell(sheet,    13,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[0]    = getCell(sheet,    13,6)!!.numericCellValue
                //4. Spectrum Emission Mask
                excelLimitInfo.semLowerLimitMinArray[1]    = getCell(sheet,    14,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[1]    = getCell(sheet,    14,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[1]    = getCell(sheet,    15,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[1]    = getCell(sheet,    15,6)!!.numericCellValue
                //5. Spectrum Emission Mask
                excelLimitInfo.semLowerLimitMinArray[2]    = getCell(sheet,    16,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[2]    = getCell(sheet,    16,6)!!.numericCellValue
                excelLimitInfo.semUpperLimitMinArray[2]    = getCell(sheet,    17,5)!!.numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[2]    = getCell(sheet,    17,6)!!.numericCellValue

                //6. Adjacent Channel Leakage power Ratio
                excelLimitInfo.aclrLimitState              = true
                excelLimitInfo.aclrLowerLimitMinArray[0]   = getCell(sheet,    18,5)!!.numericCellValue
                excelLimitInfo.aclrLowerLimitMaxArray[0]   = getCell(sheet,    18,6)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMinArray[0]   = getCell(sheet,    19,5)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMaxArray[0]   = getCell(sheet,    19,6)!!.numericCellValue
                //7. Adjacent Channel Leakage power Ratio
                excelLimitInfo.aclrLowerLimitMinArray[1]   = getCell(sheet,    20,5)!!.numericCellValue
                excelLimitInfo.aclrLowerLimitMaxArray[1]   = getCell(sheet,    20,6)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMinArray[1]   = getCell(sheet,    21,5)!!.numericCellValue
                excelLimitInfo.aclrUpperLimitMaxArray[1]   = getCell(sheet,    21,6)!!.numericCellValue

                //8. Spurious Emission
                excelLimitInfo.seLimitState                 = true
                excelLimitInfo.seLimitMinArray[0]           = getCell(sheet,    22,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[0]           = getCell(sheet,    22,6)!!.numericCellValue
                excelLimitInfo.seLimitMinArray[1]           = getCell(sheet,    23,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[1]           = getCell(sheet,    23,6)!!.numericCellValue
                excelLimitInfo.seLimitMinArray[2]           = getCell(sheet,    24,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[2]           = getCell(sheet,    24,6)!!.numericCellValue
                //9. RS EVM
                excelLimitInfo.constLimitRsEvmState = true
                excelLimitInfo.constLimitRsEvmMin = getCell(sheet, 7, 5)!!.numericCellValue
                excelLimitInfo.constLimitRsEvmMax = getCell(sheet, 7, 6)!!.numericCellValue

                //10. Frequency Error
                excelLimitInfo.constLimitFreqErrorState     = true
                excelLimitInfo.constLimitFreqErrorMin       = getCell(sheet,    8,5)!!.numericCellValue
                excelLimitInfo.constLimitFreqErrorMax       = getCell(sheet,    8,6)!!.numericCellValue
            }
        }
        // An unknown service yields the default object with every flag false.
        return excelLimitInfo
    }


    // Reads the limit values of the given RF repeater service from fixed cells of the sheet
    // (column 4 holds the minimum, column 5 the maximum).
    private fun getLimitInfoRfRepeater(sheet: Sheet, service: String): ExcelLimitInfo {
        // Every LTE band fills the same set of limits here, frequency error, RSRP, RSRQ, SINR,
        // channel power, SEM and SE; only the row numbers differ between bands.
        var excelLimitInfo = ExcelLimitInfo()

        when (service) {
            "LTE 900" -> {
                /*CE 항목*/
                //CE - Constellation - Frequency Error
                excelLimitInfo.constLimitFreqErrorState = true
                // Frequency-error limits come from row 20, where setContent writes the truncated
                // offset for LTE 900.
                excelLimitInfo.constLimitFreqErrorMin = getCell(sheet, 20, 4).numericCellValue
                excelLimitInfo.constLimitFreqErrorMax = getCell(sheet, 20, 5).numericCellValue

                //CE - Constellation - RSRP
                excelLimitInfo.constLimitRsrpState = true
                // RSRP, RSRQ and SINR limits come from rows 13 to 15, seven rows below rows 6 to 8
                // where setContent writes the measured values.
                excelLimitInfo.constLimitRsrpMin = getCell(sheet, 13, 4).numericCellValue
                excelLimitInfo.constLimitRsrpMax = getCell(sheet, 13, 5).numericCellValue

                //CE - Constellation - RSRQ
                excelLimitInfo.constLimitRsrqState = true
                excelLimitInfo.constLimitRsrqMin = getCell(sheet, 14, 4).numericCellValue
                excelLimitInfo.constLimitRsrqMax = getCell(sheet, 14, 5).numericCellValue

                //CE - Constellation - SINR
                excelLimitInfo.constLimitSinrState = true
                excelLimitInfo.constLimitSinrMin = getCell(sheet, 15, 4).numericCellValue
                excelLimitInfo.constLimitSinrMax = getCell(sheet, 15, 5).numericCellValue

                //CE - Code Domain Power
                excelLimitInfo.cpLimitState = true
                // Row 22 is the row setContent fills with cpPower, so these limits go to the cp
                // fields.
                excelLimitInfo.cpLimitMin = getCell(sheet, 22, 4).numericCellValue
                excelLimitInfo.cpLimitMax = getCell(sheet, 22, 5).numericCellValue

                //CE - SPECTRUM_EMISSION_MASK
                excelLimitInfo.semLimitState = true
                // SEM rows 23 to 28 alternate lower and upper, matching the setContent layout for
                // this band.
                excelLimitInfo.semLowerLimitMinArray[0] = getCell(sheet, 23, 4).numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[0] = getCell(sheet, 23, 5).numericCellValue
                excelLimitInfo.semUpperLimitMinArray[0] = getCell(sheet, 24, 4).numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[0] = getCell(sheet, 24, 5).numericCellValue
                excelLimitInfo.semLowerLimitMinArray[1] = getCell(sheet, 25, 4).numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[1] = getCell(sheet, 25, 5).numericCellValue
                excelLimitInfo.semUpperLimitMinArray[1] = getCell(sheet, 26, 4).numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[1] = getCell(sheet, 26, 5).numericCellValue
                excelLimitInfo.semLowerLimitMinArray[2] = getCell(sheet, 27, 4).numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[2] = getCell(sheet, 27, 5).numericCellValue
                excelLimitInfo.semUpperLimitMinArray[2] = getCell(sheet, 28, 4).numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[2] = getCell(sheet, 28, 5).numericCellValue


                //CE - SPURIOUS_EMISSIONS
                excelLimitInfo.seLimitState = true
                // SE ranges 0 to 2 come from rows 29 to 31.
                excelLimitInfo.seLimitMinArray[0] = getCell(sheet, 29, 4).numericCellValue
                excelLimitInfo.seLimitMaxArray[0] = getCell(sheet, 29, 5).numericCellValue
                excelLimitInfo.seLimitMinArray[1] = getCell(sheet, 30, 4).numericCellValue
                excelLimitInfo.seLimitMaxArray[1] = getCell(sheet, 30, 5).numericCellValue
                excelLimitInfo.seLimitMinArray[2] = getCell(sheet, 31, 4).numericCellValue
                excelLimitInfo.seLimitMaxArray[2] = getCell(sheet, 31, 5).numericCellValue

            }
            "LTE 1840", "LTE 1854", "LTE 2100" -> {
                /*CE 항목*/

                //CE - Constellation - Frequency Error
                when(service) {
                    "LTE 1840" -> {
                        // The three bands share one outer branch, and each item chooses its rows
                        // through an inner when on the same service, so adding a band means adding
                        // it to every inner when.
                        excelLimitInfo.constLimitFreqErrorState = true
                        excelLimitInfo.constLimitFreqErrorMin = getCell(sheet, 78, 4).numericCellValue
                        excelLimitInfo.constLimitFreqErrorMax = getCell(sheet, 78, 5).numericCellValue
                    }
                    "LTE 1854" -> {
                        excelLimitInfo.constLimitFreqErrorState = true
                        excelLimitInfo.constLimitFreqErrorMin = getCell(sheet, 49, 4).numericCellValue
                        excelLimitInfo.constLimitFreqErrorMax = getCell(sheet, 49, 5).numericCellValue
                    }
                    "LTE 2100" -> {
                        excelLimitInfo.constLimitFreqErrorState = true
                        excelLimitInfo.constLimitFreqErrorMin = getCell(sheet, 107, 4).numericCellValue
                        excelLimitInfo.constLimitFreqErrorMax = getCell(sheet, 107, 5).numericCellValue
                    }
                }

                //CE - Constellation- RSRP
                when(service) {
                    "LTE 1840" -> {
                        excelLimitInfo.constLimitRsrpState = true
                        // RSRP limit rows sit seven rows below where setContent writes RSRP for
                        // each band: 64 to 71, 35 to 42 and 93 to 100. RSRQ and SINR follow on the
                        // next two rows.
                        excelLimitInfo.constLimitRsrpMin = getCell(sheet, 71, 4).numericCellValue
                        excelLimitInfo.constLimitRsrpMax = getCell(sheet, 71, 5).numericCellValue
                    }
                    "LTE 1854" -> {
                        excelLimitInfo.constLimitRsrpState = true
                        excelLimitInfo.constLimitRsrpMin = getCell(sheet, 42, 4).numericCellValue
                        excelLimitInfo.constLimitRsrpMax = getCell(sheet, 42, 5).numericCellValue
                    }
                    "LTE 2100" -> {
                        excelLimitInfo.constLimitRsrpState = true
                        excelLimitInfo.constLimitRsrpMin = getCell(sheet, 100, 4).numericCellValue
                        excelLimitInfo.constLimitRsrpMax = getCell(sheet, 100, 5).numericCellValue
                    }
                }

                //CE - Constellation- RSRQ
                when(service) {
                    "LTE 1840" -> {
                        excelLimitInfo.constLimitRsrqState = true
                        excelLimitInfo.constLimitRsrqMin = getCell(sheet, 72, 4).numericCellValue
                        excelLimitInfo.constLimitRsrqMax = getCell(sheet, 72, 5).numericCellValue
                    }
                    "LTE 1854" -> {
                        excelLimitInfo.constLimitRsrqState = true
                        excelLimitInfo.constLimitRsrqMin = getCell(sheet, 43, 4).numericCellValue
                        excelLimitInfo.constLimitRsrqMax = getCell(sheet, 43, 5).numericCellValue
                    }
                    "LTE 2100" -> {
                        excelLimitInfo.constLimitRsrqState = true
                        excelLimitInfo.constLimitRsrqMin = getCell(sheet, 101, 4).numericCellValue
                        excelLimitInfo.constLimitRsrqMax = getCell(sheet, 101, 5).numericCellValue
                    }
                }

                //CE - Constellation- SINR
                when(service) {
                    "LTE 1840" -> {
                        excelLimitInfo.constLimitSinrState = true
                        excelLimitInfo.constLimitSinrMin = getCell(sheet, 73, 4).numericCellValue
                        excelLimitInfo.constLimitSinrMax = getCell(sheet, 73, 5).numericCellValue
                    }
                    "LTE 1854" -> {
                        excelLimitInfo.constLimitSinrState = true
                        excelLimitInfo.constLimitSinrMin = getCell(sheet, 44, 4).numericCellValue
                        excelLimitInfo.constLimitSinrMax = getCell(sheet, 44, 5).numericCellValue
                    }
                    "LTE 2100" -> {
                        excelLimitInfo.constLimitSinrState = true
                        excelLimitInfo.constLimitSinrMin = getCell(sheet, 102, 4).numericCellValue
                        excelLimitInfo.constLimitSinrMax = getCell(sheet, 102, 5).numericCellValue
                    }
                }

                //CE - Code Domain Power
                when(service) {
                    "LTE 1840" -> {
                        excelLimitInfo.cpLimitState = true
                        // Channel-power rows 80, 51 and 109 are where setContent writes cpPower
                        // for each band.
                        excelLimitInfo.cpLimitMin = getCell(sheet, 80, 4).numericCellValue
                        excelLimitInfo.cpLimitMax = getCell(sheet, 80, 5).numericCellValue
                    }
                    "LTE 1854" -> {
                        excelLimitInfo.cpLimitState = true
                        excelLimitInfo.cpLimitMin = getCell(sheet, 51, 4).numericCellValue
                        excelLimitInfo.cpLimitMax = getCell(sheet, 51, 5).numericCellValue
                    }
                    "LTE 2100" -> {
                        excelLimitInfo.cpLimitState = true
                        excelLimitInfo.cpLimitMin = getCell(sheet, 109, 4).numericCellValue
                        excelLimitInfo.cpLimitMax = getCell(sheet, 109, 5).numericCellValue
                    }
                }


                //CE - SPECTRUM_EMISSION_MASK
                when(service) {
                    "LTE 1840" -> {
                        excelLimitInfo.semLimitState = true
                        // SEM rows 81 to 86, 52 to 57 and 110 to 115 mirror the setContent blocks,
                        // alternating lower and upper.
                        excelLimitInfo.semLowerLimitMinArray[0] = getCell(sheet, 81, 4).numericCellValue
                        excelLimitInfo.semLowerLimitMaxArray[0] = getCell(sheet, 81, 5).numericCellValue
                        excelLimitInfo.semUpperLimitMinArray[0] = getCell(sheet, 82, 4).numericCellValue
                        excelLimitInfo.semUpperLimitMaxArray[0] = getCell(sheet, 82, 5).numericCellValue
                        excelLimitInfo.semLowerLimitMinArray[1] = getCell(sheet, 83, 4).numericCellValue
                        excelLimitInfo.semLowerLimitMaxArray[1] = getCell(sheet, 83, 5).numericCellValue
                        excelLimitInfo.semUpperLimitMinArray[1] = getCell(sheet, 84, 4).numericCellValue
                        excelLimitInfo.semUpperLimitMaxArray[1] = getCell(sheet, 84, 5).numericCellValue
                        excelLimitInfo.semLowerLimitMinArray[2] = getCell(sheet, 85, 4).numericCellValue
                        excelLimitInfo.semLowerLimitMaxArray[2] = getCell(sheet, 85, 5).numericCellValue
                        excelLimitInfo.semUpperLimitMinArray[2] = getCell(sheet, 86, 4).numericCellValue
                        excelLimitInfo.semUpperLimitMaxArray[2] = getCell(sheet, 86, 5).numericCellValue
                    }
                    "LTE 1854" -> {
                        excelLimitInfo.semLimitState = true
                        excelLimitInfo.semLowerLimitMinArray[0] = getCell(sheet, 52, 4).numericCellValue
                        excelLimitInfo.semLowerLimitMaxArray[0] = getCell(sheet, 52, 5).numericCellValue
                        excelLimitInfo.semUpperLimitMinArray[0] = getCell(sheet, 53, 4).numericCellValue
                        excelLimitInfo.semUpperLimitMaxArray[0] = getCell(sheet, 53, 5).numericCellValue
                        excelLimitInfo.semLowerLimitMinArray[1] = getCell(sheet, 54, 4).numericCellValue
                        excelLimitInfo.semLowerLimitMaxArray[1] = getCell(sheet, 54, 5).numericCellValue
                        excelLimitInfo.semUpperLimitMinArray[1] = getCell(sheet, 55, 4).numericCellValue
                        excelLimitInfo.semUpperLimitMaxArray[1] = getCell(sheet, 55, 5).numericCellValue
                        excelLimitInfo.semLowerLimitMinArray[2] = getCell(sheet, 56, 4).numericCellValue
                        excelLimitInfo.semLowerLimitMaxArray[2] = getCell(sheet, 56, 5).numericCellValue
                        excelLimitInfo.semUpperLimitMinArray[2] = getCell(sheet, 57, 4).numericCellValue
                        excelLimitInfo.semUpperLimitMaxArray[2] = getCell(sheet, 57, 5).numericCellValue
                    }
                    "LTE 2100" -> {
                        excelLimitInfo.semLimitState = true
                        excelLimitInfo.semLowerLimitMinArray[0] = getCell(sheet, 110, 4).numericCellValue
                        excelLimitInfo.semLowerLimitMaxArray[0] = getCell(sheet, 110, 5).numericCellValue
                        excelLimitInfo.semUpperLimitMinArray[0] = getCell(sheet, 111, 4).numericCellValue
                        excelLimitInfo.semUpperLimitMaxArray[0] = getCell(sheet, 111, 5).numericCellValue
                        excelLimitInfo.semLowerLimitMinArray[1] = getCell(sheet, 112, 4).numericCellValue
                        excelLimitInfo.semLowerLimitMaxArray[1] = getCell(sheet, 112, 5).numericCellValue
                        excelLimitInfo.semUpperLimitMinArray[1] = getCell(sheet, 113, 4).numericCellValue
                        excelLimitInfo.semUpperLimitMaxArray[1] = getCell(sheet, 113, 5).numericCellValue
                        excelLimitInfo.semLowerLimitMinArray[2] = getCell(sheet, 114, 4).numericCellValue
                        excelLimitInfo.semLowerLimitMaxArray[2] = getCell(sheet, 114, 5).numericCellValue
                        excelLimitInfo.semUpperLimitMinArray[2] = getCell(sheet, 115, 4).numericCellValue
                        excelLimitInfo.semUpperLimitMaxArray[2] = getCell(sheet, 115, 5).numericCellValue
                    }
                }

                //CE - SPURIOUS_EMISSIONS
                when(service) {
                    "LTE 1840" -> {
                        excelLimitInfo.seLimitState = true
                        // SE rows 87 to 89, 58 to 60 and 116 to 118 hold ranges 0 to 2 for each
                        // band.
                        excelLimitInfo.seLimitMinArray[0] = getCell(sheet, 87, 4).numericCellValue
                        excelLimitInfo.seLimitMaxArray[0] = getCell(sheet, 87, 5).numericCellValue
                        excelLimitInfo.seLimitMinArray[1] = getCell(sheet, 88, 4).numericCellValue
                        excelLimitInfo.seLimitMaxArray[1] = getCell(sheet, 88, 5).numericCellValue
                        excelLimitInfo.seLimitMinArray[2] = getCell(sheet, 89, 4).numericCellValue
                        excelLimitInfo.seLimitMaxArray[2] = getCell(sheet, 89, 5).numericCellValue
                    }
                    "LTE 1854" -> {
                        excelLimitInfo.seLimitState = true
                        excelLimitInfo.seLimitMinArray[0] = getCell(sheet, 58, 4).numericCellValue
                        excelLimitInfo.seLimitMaxArray[0] = getCell(sheet, 58, 5).numericCellValue
                        excelLimitInfo.seLimitMinArray[1] = getCell(sheet, 59, 4).numericCellValue
                        excelLimitInfo.seLimitMaxArray[1] = getCell(sheet, 59, 5).numericCellValue
                        excelLimitInfo.seLimitMinArray[2] = getCell(sheet, 60, 4).numericCellValue
                        excelLimitInfo.seLimitMaxArray[2] = getCell(sheet, 60, 5).numericCellValue
                    }
                    "LTE 2100" -> {
                        excelLimitInfo.seLimitState = true
                        excelLimitInfo.seLimitMinArray[0] = getCell(sheet, 116, 4).numericCellValue
                        excelLimitInfo.seLimitMaxArray[0] = getCell(sheet, 116, 5).numericCellValue
                        excelLimitInfo.seLimitMinArray[1] = getCell(sheet, 117, 4).numericCellValue
                        excelLimitInfo.seLimitMaxArray[1] = getCell(sheet, 117, 5).numericCellValue
                        excelLimitInfo.seLimitMinArray[2] = getCell(sheet, 118, 4).numericCellValue
                        excelLimitInfo.seLimitMaxArray[2] = getCell(sheet, 118, 5).numericCellValue
                    }
                }

            }
            "WCDMA" -> {
                /*CE 항목*/

                //CE - Measured Freq. Error
                excelLimitInfo.maLimitFreqErrorState = true
                // WCDMA reads the MA frequency-error limits from row 136, where setContent writes
                // the WCDMA_MA offset; no constellation limits are read for it.
                excelLimitInfo.maLimitFreqErrorMin = getCell(sheet, 136, 4).numericCellValue
                excelLimitInfo.maLimitFreqErrorMax = getCell(sheet, 136, 5).numericCellValue

                //CE - Code Domain Power
                excelLimitInfo.cpLimitState = true
                excelLimitInfo.cpLimitMin = getCell(sheet, 137, 4).numericCellValue
                excelLimitInfo.cpLimitMax = getCell(sheet, 137, 5).numericCellValue

                //CE - SPECTRUM_EMISSION_MASK
                excelLimitInfo.semLimitState = true
                // Five lower then five upper SEM limits from rows 138 to 147, in the same grouped
                // order as the WCDMA results.
                excelLimitInfo.semLowerLimitMinArray[0] = getCell(sheet, 138, 4).numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[0] = getCell(sheet, 138, 5).numericCellValue
                excelLimitInfo.semLowerLimitMinArray[1] = getCell(sheet, 139, 4).numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[1] = getCell(sheet, 139, 5).numericCellValue
                excelLimitInfo.semLowerLimitMinArray[2] = getCell(sheet, 140, 4).numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[2] = getCell(sheet, 140, 5).numericCellValue
                excelLimitInfo.semLowerLimitMinArray[3] = getCell(sheet, 141, 4).numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[3] = getCell(sheet, 141, 5).numericCellValue
                excelLimitInfo.semLowerLimitMinArray[4] = getCell(sheet, 142, 4).numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[4] = getCell(sheet, 142, 5).numericCellValue
                excelLimitInfo.semUpperLimitMinArray[0] = getCell(sheet, 143, 4).numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[0] = getCell(sheet, 143, 5).numericCellValue
                excelLimitInfo.semUpperLimitMinArray[1] = getCell(sheet, 144, 4).numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[1] = getCell(sheet, 144, 5).numericCellValue
                excelLimitInfo.semUpperLimitMinArray[2] = getCell(sheet, 145, 4).numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[2] = getCell(sheet, 145, 5).numericCellValue
                excelLimitInfo.semUpperLimitMinArray[3] = getCell(sheet, 146, 4).numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[3] = getCell(sheet, 146, 5).numericCellValue
                excelLimitInfo.semUpperLimitMinArray[4] = getCell(sheet, 147, 4).numericCellValue
                excelLimitInfo.semUpperLimitMaxArray[4] = getCell(sheet, 147, 5).numericCellValue

                //CE - SPURIOUS_EMISSIONS
                excelLimitInfo.seLimitState = true
                // SE rows 148 to 150 close the WCDMA block.
                excelLimitInfo.seLimitMinArray[0] = getCell(sheet, 148, 4).numericCellValue
                excelLimitInfo.seLimitMaxArray[0] = getCell(sheet, 148, 5).numericCellValue
                excelLimitInfo.seLimitMinArray[1] = getCell(sheet, 149, 4).numericCellValue
                excelLimitInfo.seLimitMaxArray[1] = getCell(sheet, 149, 5).numericCellValue
                excelLimitInfo.seLimitMinArray[2] = getCell(sheet, 150, 4).numericCellValue
                excelLimitInfo.seLimitMaxArray[2] = getCell(sheet, 150, 5).numericCellValue
            }
        }

        return excelLimitInfo
    }

    @JvmName("sheetGetCell") private fun Sheet.getCell(rowIndex: Int, columnIndex: Int) = getCell(this, rowIndex, columnIndex)

    /**
     * FEMTO limits are read from columns 5 and 6 of the rows setContent writes. The service is
     * nullable, and null or any string other than the two bands yields every flag false.
     */
    private fun getLimitInfoFemto(sheet: Sheet, service: String?): ExcelLimitInfo {
        val excelLimitInfo = ExcelLimitInfo()

        if(service == "LTE 900") {
            excelLimitInfo.cpLimitState = true
            excelLimitInfo.cpLimitMin = sheet.getCell(rowIndex = 6, columnIndex = 5).numericCellValue
            excelLimitInfo.cpLimitMax = sheet.getCell(rowIndex = 6, columnIndex = 6).numericCellValue

            excelLimitInfo.obwLimitState = true
            excelLimitInfo.obwLimitMin = sheet.getCell(rowIndex = 7, columnIndex = 5).numericCellValue
            excelLimitInfo.obwLimitMax = sheet.getCell(rowIndex = 7, columnIndex = 6).numericCellValue

            // ACLR limit rows 8 to 11 alternate lower and upper for two offsets, filling indexes 0
            // and 1 of the five-slot arrays.
            excelLimitInfo.aclrLimitState = true
            excelLimitInfo.aclrLowerLimitMinArray[0] = sheet.getCell(rowIndex = 8, columnIndex = 5).numericCellValue
            excelLimitInfo.aclrLowerLimitMaxArray[0] = sheet.getCell(rowIndex = 8, columnIndex = 6).numericCellValue
            excelLimitInfo.aclrUpperLimitMinArray[0] = sheet.getCell(rowIndex = 9, columnIndex = 5).numericCellValue
            excelLimitInfo.aclrUpperLimitMaxArray[0] = sheet.getCell(rowIndex = 9, columnIndex = 6).numericCellValue
            excelLimitInfo.aclrLowerLimitMinArray[1] = sheet.getCell(rowIndex = 10, columnIndex = 5).numericCellValue
            excelLimitInfo.aclrLowerLimitMaxArray[1] = sheet.getCell(rowIndex = 10, columnIndex = 6).numericCellValue
            excelLimitInfo.aclrUpperLimitMinArray[1] = sheet.getCell(rowIndex = 11, columnIndex = 5).numericCellValue
            excelLimitInfo.aclrUpperLimitMaxArray[1] = sheet.getCell(rowIndex = 11, columnIndex = 6).numericCellValue

            excelLimitInfo.semLimitState = true
            excelLimitInfo.semLowerLimitMinArray[0] = sheet.getCell(rowIndex = 12, columnIndex = 5).numericCellValue
            excelLimitInfo.semLowerLimitMaxArray[0] = sheet.getCell(rowIndex = 12, columnIndex = 6).numericCellValue
            excelLimitInfo.semUpperLimitMinArray[0] = sheet.getCell(rowIndex = 13, columnIndex = 5).numericCellValue
            excelLimitInfo.semUpperLimitMaxArray[0] = sheet.getCell(rowIndex = 13, columnIndex = 6).numericCellValue
            excelLimitInfo.semLowerLimitMinArray[1] = sheet.getCell(rowIndex = 14, columnIndex = 5).numericCellValue
            excelLimitInfo.semLowerLimitMaxArray[1] = sheet.getCell(rowIndex = 14, columnIndex = 6).numericCellValue
            excelLimitInfo.semUpperLimitMinArray[1] = sheet.getCell(rowIndex = 15, columnIndex = 5).numericCellValue
            excelLimitInfo.semUpperLimitMaxArray[1] = sheet.getCell(rowIndex = 15, columnIndex = 6).numericCellValue
            excelLimitInfo.semLowerLimitMinArray[2] = sheet.getCell(rowIndex = 16, columnIndex = 5).numericCellValue
            excelLimitInfo.semLowerLimitMaxArray[2] = sheet.getCell(rowIndex = 16, columnIndex = 6).numericCellValue
            excelLimitInfo.semUpperLimitMinArray[2] = sheet.getCell(rowIndex = 17, columnIndex = 5).numericCellValue
            excelLimitInfo.semUpperLimitMaxArray[2] = sheet.getCell(rowIndex = 17, columnIndex = 6).numericCellValue

            excelLimitInfo.seLimitState = true
            excelLimitInfo.seLimitMinArray[0] = sheet.getCell(rowIndex = 18, columnIndex = 5).numericCellValue
            excelLimitInfo.seLimitMaxArray[0] = sheet.getCell(rowIndex = 18, columnIndex = 6).numericCellValue
            excelLimitInfo.seLimitMinArray[1] = sheet.getCell(rowIndex = 19, columnIndex = 5).numericCellValue
            excelLimitInfo.seLimitMaxArray[1] = sheet.getCell(rowIndex = 19, columnIndex = 6).numericCellValue
            excelLimitInfo.seLimitMinArray[2] = sheet.getCell(rowIndex = 20, columnIndex = 5).numericCellValue
            excelLimitInfo.seLimitMaxArray[2] = sheet.getCell(rowIndex = 20, columnIndex = 6).numericCellValue

            // Only the frequency-error row 23 of the constellation block has limits; rows 21, 22
            // and 24, with evmRS, evmRSPower and pci, are not read.
            excelLimitInfo.constLimitFreqErrorState = true
            excelLimitInfo.constLimitFreqErrorMin = sheet.getCell(rowIndex = 23, columnIndex = 5).numericCellValue
            excelLimitInfo.constLimitFreqErrorMax = sheet.getCell(rowIndex = 23, columnIndex = 6).numericCellValue
        } else if(service == "LTE 1840") {
            // LTE 1840 reads rows 28 to 45, the LTE 900 layout shifted down by 22 rows.
            excelLimitInfo.cpLimitState = true
            excelLimitInfo.cpLimitMin = sheet.getCell(rowIndex = 28, columnIndex = 5).numericCellValue
            excelLimitInfo.cpLimitMax = sheet.getCell(rowIndex = 28, columnIndex = 6).numericCellValue

            excelLimitInfo.obwLimitState = true
            excelLimitInfo.obwLimitMin = sheet.getCell(rowIndex = 29, columnIndex = 5).numericCellValue
            excelLimitInfo.obwLimitMax = sheet.getCell(rowIndex = 29, columnIndex = 6).numericCellValue

            excelLimitInfo.aclrLimitState = true
            excelLimitInfo.aclrLowerLimitMinArray[0] = sheet.getCell(rowIndex = 30, columnIndex = 5).numericCellValue
            excelLimitInfo.aclrLowerLimitMaxArray[0] = sheet.getCell(rowIndex = 30, columnIndex = 6).numericCellValue
            excelLimitInfo.aclrUpperLimitMinArray[0] = sheet.getCell(rowIndex = 31, columnIndex = 5).numericCellValue
            excelLimitInfo.aclrUpperLimitMaxArray[0] = sheet.getCell(rowIndex = 31, columnIndex = 6).numericCellValue
            excelLimitInfo.aclrLowerLimitMinArray[1] = sheet.getCell(rowIndex = 32, columnIndex = 5).numericCellValue
            excelLimitInfo.aclrLowerLimitMaxArray[1] = sheet.getCell(rowIndex = 32, columnIndex = 6).numericCellValue
            excelLimitInfo.aclrUpperLimitMinArray[1] = sheet.getCell(rowIndex = 33, columnIndex = 5).numericCellValue
            excelLimitInfo.aclrUpperLimitMaxArray[1] = sheet.getCell(rowIndex = 33, columnIndex = 6).numericCellValue

            excelLimitInfo.semLimitState = true
            excelLimitInfo.semLowerLimitMinArray[0] = sheet.getCell(rowIndex = 34, columnIndex = 5).numericCellValue
            excelLimitInfo.semLowerLimitMaxArray[0] = sheet.getCell(rowIndex = 34, columnIndex = 6).numericCellValue
            excelLimitInfo.semUpperLimitMinArray[0] = sheet.getCell(rowIndex = 35, columnIndex = 5).numericCellValue
            excelLimitInfo.semUpperLimitMaxArray[0] = sheet.getCell(rowIndex = 35, columnIndex = 6).numericCellValue
            excelLimitInfo.semLowerLimitMinArray[1] = sheet.getCell(rowIndex = 36, columnIndex = 5).numericCellValue
            excelLimitInfo.semLowerLimitMaxArray[1] = sheet.getCell(rowIndex = 36, columnIndex = 6).numericCellValue
            excelLimitInfo.semUpperLimitMinArray[1] = sheet.getCell(rowIndex = 37, columnIndex = 5).numericCellValue
            excelLimitInfo.semUpperLimitMaxArray[1] = sheet.getCell(rowIndex = 37, columnIndex = 6).numericCellValue
            excelLimitInfo.semLowerLimitMinArray[2] = sheet.getCell(rowIndex = 38, columnIndex = 5).numericCellValue
            excelLimitInfo.semLowerLimitMaxArray[2] = sheet.getCell(rowIndex = 38, columnIndex = 6).numericCellValue
            excelLimitInfo.semUpperLimitMinArray[2] = sheet.getCell(rowIndex = 39, columnIndex = 5).numericCellValue
            excelLimitInfo.semUpperLimitMaxArray[2] = sheet.getCell(rowIndex = 39, columnIndex = 6).numericCellValue

            excelLimitInfo.seLimitState = true
            excelLimitInfo.seLimitMinArray[0] = sheet.getCell(rowIndex = 40, columnIndex = 5).numericCellValue
            excelLimitInfo.seLimitMaxArray[0] = sheet.getCell(rowIndex = 40, columnIndex = 6).numericCellValue
            excelLimitInfo.seLimitMinArray[1] = sheet.getCell(rowIndex = 41, columnIndex = 5).numericCellValue
            excelLimitInfo.seLimitMaxArray[1] = sheet.getCell(rowIndex = 41, columnIndex = 6).numericCellValue
            excelLimitInfo.seLimitMinArray[2] = sheet.getCell(rowIndex = 42, columnIndex = 5).numericCellValue
            excelLimitInfo.seLimitMaxArray[2] = sheet.getCell(rowIndex = 42, columnIndex = 6).numericCellValue

            excelLimitInfo.constLimitFreqErrorState = true
            excelLimitInfo.constLimitFreqErrorMin = sheet.getCell(rowIndex = 45, columnIndex = 5).numericCellValue
            excelLimitInfo.constLimitFreqErrorMax = sheet.getCell(rowIndex = 45, columnIndex = 6).numericCellValue
        }

        return excelLimitInfo
    }

    /**
     * The micro repeater gets only RSRP, RSRQ and SINR limits, from columns 4 and 5 as on the RF
     * repeater sheet; the channel-power, SEM and SE flags stay false.
     */
    private fun getLimitInfoMicroRepeater(sheet: Sheet, service: String?) : ExcelLimitInfo {
        val excelLimitInfo = ExcelLimitInfo()

        when(service) {
            "LTE 900" -> {
                excelLimitInfo.constLimitRsrpState = true
                // Rows 13 to 15 are seven rows below rows 6 to 8 where setContent writes the
                // measured values, the same offset the RF repeater sheet uses.
                excelLimitInfo.constLimitRsrpMin = sheet.getCell(rowIndex = 13, columnIndex = 4).numericCellValue
                excelLimitInfo.constLimitRsrpMax = sheet.getCell(rowIndex = 13, columnIndex = 5).numericCellValue

                excelLimitInfo.constLimitRsrqState = true
                excelLimitInfo.constLimitRsrqMin = sheet.getCell(rowIndex = 14, columnIndex = 4).numericCellValue
                excelLimitInfo.constLimitRsrqMax = sheet.getCell(rowIndex = 14, columnIndex = 5).numericCellValue

                excelLimitInfo.constLimitSinrState = true
                excelLimitInfo.constLimitSinrMin = sheet.getCell(rowIndex = 15, columnIndex = 4).numericCellValue
                excelLimitInfo.constLimitSinrMax = sheet.getCell(rowIndex = 15, columnIndex = 5).numericCellValue
            }
            "LTE 1840" -> {
                // LTE 1840 limits come from rows 41 to 43, seven below the measured rows 34 to 36.
                excelLimitInfo.constLimitRsrpState = true
                excelLimitInfo.constLimitRsrpMin = sheet.getCell(rowIndex = 41, columnIndex = 4).numericCellValue
                excelLimitInfo.constLimitRsrpMax = sheet.getCell(rowIndex = 41, columnIndex = 5).numericCellValue

                excelLimitInfo.constLimitRsrqState = true
                excelLimitInfo.constLimitRsrqMin = sheet.getCell(rowIndex = 42, columnIndex = 4).numericCellValue
                excelLimitInfo.constLimitRsrqMax = sheet.getCell(rowIndex = 42, columnIndex = 5).numericCellValue

                excelLimitInfo.constLimitSinrState = true
                excelLimitInfo.constLimitSinrMin = sheet.getCell(rowIndex = 43, columnIndex = 4).numericCellValue
                excelLimitInfo.constLimitSinrMax = sheet.getCell(rowIndex = 43, columnIndex = 5).numericCellValue
            }
            "LTE 1854" -> {
                // LTE 1854 limits come from rows 27 to 29, seven below the measured rows 20 to 22.
                excelLimitInfo.constLimitRsrpState = true
                excelLimitInfo.constLimitRsrpMin = sheet.getCell(rowIndex = 27, columnIndex = 4).numericCellValue
                excelLimitInfo.constLimitRsrpMax = sheet.getCell(rowIndex = 27, columnIndex = 5).numericCellValue

                excelLimitInfo.constLimitRsrqState = true
                excelLimitInfo.constLimitRsrqMin = sheet.getCell(rowIndex = 28, columnIndex = 4).numericCellValue
                excelLimitInfo.constLimitRsrqMax = sheet.getCell(rowIndex = 28, columnIndex = 5).numericCellValue

                excelLimitInfo.constLimitSinrState = true
                excelLimitInfo.constLimitSinrMin = sheet.getCell(rowIndex = 29, columnIndex = 4).numericCellValue
                excelLimitInfo.constLimitSinrMax = sheet.getCell(rowIndex = 29, columnIndex = 5).numericCellValue
            }
            "LTE 2100" -> {
                // LTE 2100 limits come from rows 55 to 57, seven below the measured rows 48 to 50.
                excelLimitInfo.constLimitRsrpState = true
                excelLimitInfo.constLimitRsrpMin = sheet.getCell(rowIndex = 55, columnIndex = 4).numericCellValue
                excelLimitInfo.constLimitRsrpMax = sheet.getCell(rowIndex = 55, columnIndex = 5).numericCellValue

                excelLimitInfo.constLimitRsrqState = true
                excelLimitInfo.constLimitRsrqMin = sheet.getCell(rowIndex = 56, columnIndex = 4).numericCellValue
                excelLimitInfo.constLimitRsrqMax = sheet.getCell(rowIndex = 56, columnIndex = 5).numericCellValue

                excelLimitInfo.constLimitSinrState = true
                excelLimitInfo.constLimitSinrMin = sheet.getCell(rowIndex = 57, columnIndex = 4).numericCellValue
                excelLimitInfo.constLimitSinrMax = sheet.getCell(rowIndex = 57, columnIndex = 5).numericCellValue
            }
        }

        return excelLimitInfo
    }


    /**
     * Holder for the limit ranges getLimitInfo returns. Each State flag is set true only by a
     * reader that also fills the matching min and max, so callers should check the flag first:
     * unfilled values stay 0.0 and look the same as a real zero limit.
     */
    class ExcelLimitInfo {
        /**
         * Only getLimitInfoOpticalRepeater sets constLimitRsEvmState, and only the RF and micro
         * repeater readers set the RSRP, RSRQ and SINR flags.
         */
        var constLimitRsrpState = false
        var constLimitRsrqState = false
        var constLimitRsEvmState = false
        var constLimitSinrState = false
        var constLimitFreqErrorState = false

        /**
         * maLimitFreqErrorState is set only for WCDMA, by the RF and optical repeater readers;
         * cdpLimitState only by the optical WCDMA branch.
         */
        var maLimitFreqErrorState = false
        var obwLimitState = false
        var semLimitState = false
        var cpLimitState = false
        var aclrLimitState = false
        var seLimitState = false
        var cdpLimitState = false

        /**
         * Each min and its max are read from two adjacent cells of one row and copied as read.
         */
        var constLimitRsrpMin = 0.0
        var constLimitRsrqMin = 0.0
        var constLimitRsEvmMin = 0.0
        var constLimitSinrMin = 0.0
        var constLimitFreqErrorMin = 0.0

        var constLimitRsrpMax = 0.0
        var constLimitRsrqMax = 0.0
        var constLimitRsEvmMax = 0.0
        var constLimitSinrMax = 0.0
        var constLimitFreqErrorMax = 0.0

        var maLimitFreqErrorMin = 0.0
        var maLimitFreqErrorMax = 0.0

        var obwLimitMin = 0.0
        var obwLimitMax = 0.0

        /**
         * SEM arrays have six slots; readers fill indexes 0 to 2 for LTE and 0 to 4 for WCDMA,
         * leaving the rest at 0.0. Index i matches offset i of the SEM results setContent writes.
         */
        var semLowerLimitMinArray = DoubleArray(6)
        var semLowerLimitMaxArray = DoubleArray(6)
        var semUpperLimitMinArray = DoubleArray(6)
        var semUpperLimitMaxArray = DoubleArray(6)

        var cpLimitMin = 0.0
        var cpLimitMax = 0.0

        /**
         * ACLR arrays have five slots, but readers fill only indexes 0 and 1.
         */
        var aclrLowerLimitMinArray = DoubleArray(5)
        var aclrLowerLimitMaxArray = DoubleArray(5)
        var aclrUpperLimitMinArray = DoubleArray(5)
        var aclrUpperLimitMaxArray = DoubleArray(5)

        /**
         * SE arrays have ten slots; readers fill indexes 0 to 2, one per SE range index.
         */
        var seLimitMinArray = DoubleArray(10)
        var seLimitMaxArray = DoubleArray(10)

        /**
         * Filled only by the WCDMA branch of getLimitInfoOpticalRepeater, from the cpich row.
         */
        var cdpLimitMin = 0.0
        var cdpLimitMax = 0.0
    }

}

package com.alvivo.csa_v1.service.conformance_test.report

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
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Fills the measurement input sheets of the conformance report workbook, one measurement result
 * per call. It relies on setCell and getXssfWorkbook inherited from ExcelReport.
 */
class ExcelReportKT : ExcelReport() {

    // Writes one measurement result into the input sheet for the given service, then
    // re-evaluates the formulas of the input sheet and of its result sheets.
    fun setContent(
        workbook: Workbook,
        sheetName: String,
        service: String,
        count: Int,
        resultVO: CTMeasResultVO_Abs
    ): Workbook {
        // An empty name means no result sheet is recalculated. It stays empty when sheetName or
        // service matches no branch.
        var resultSheetNameCommon = ""
        // Set only for the 광중계기 input sheet, whose values feed a second result sheet besides the
        // common one.
        var resultSheetNameMHU = ""

        // sheetName must name a sheet present in workbook, since the formula loop below iterates
        // this sheet unconditionally.
        val sheet = workbook.getSheet(sheetName)
        // These two sheets always use column 2; the others pick the column by the count
        val colIndex = if (sheetName == "초소형중계기_측정결과입력" ||
            sheetName == "RF중계기_측정결과입력"
        ) {
            2
        } else if (count == 1) {
            2
        } else {
            3
        }

        // A sheetName, service or result type with no matching branch writes no cell, but the
        // input sheet is still re-evaluated below.
        when (sheetName) {
            "초소형중계기_측정결과입력" -> {
                when (service) {
                    "LTE 900" -> {
                        when (resultVO) {
                            is CTMeasResultVO_LTE_CONST -> {
                                // Each reading is rounded half-up to two decimals with "%.2f" and
                                // parsed back, so the cell holds exactly the value shown; for
                                // example, -95.456 becomes -95.46. The parse needs a default
                                // locale whose decimal separator is a dot, because "%.2f" formats
                                // with that locale.
                                setCell(sheet, 6, colIndex, String.format("%.2f", resultVO.rsrp).toDouble())
                                setCell(sheet, 7, colIndex, String.format("%.2f", resultVO.rsrq).toDouble())
                                setCell(sheet, 8, colIndex, String.format("%.2f", resultVO.sinr).toDouble())
                                // Only LTE_CONST results are recorded on this sheet. Results of
                                // other types change no cell, but the result sheet is still
                                // recalculated.
                                setCell(sheet, 9, colIndex, resultVO.pci)
                            }
                        }

                        // The result sheet name is set even when the result type matched no case,
                        // so that sheet is recalculated on every call for this service.
                        resultSheetNameCommon = "DB_초소형중계기_900M"
                    }
                    "LTE 1840" -> {
                        when (resultVO) {
                            is CTMeasResultVO_LTE_CONST -> {
                                setCell(sheet, 34, colIndex, String.format("%.2f", resultVO.rsrp).toDouble())
                                setCell(sheet, 35, colIndex, String.format("%.2f", resultVO.rsrq).toDouble())
                                setCell(sheet, 36, colIndex, String.format("%.2f", resultVO.sinr).toDouble())
                                setCell(sheet, 37, colIndex, resultVO.pci)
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
                                setCell(sheet, 23, colIndex, resultVO.pci)
                            }
                        }
                        resultSheetNameCommon = "DB_초소형중계기_1854M"
                    }
                    "LTE 2100" -> {
                        when (resultVO) {
                            is CTMeasResultVO_LTE_CONST -> {
                                setCell(sheet, 48, colIndex, String.format("%.2f", resultVO.rsrp).toDouble())
                                setCell(sheet, 49, colIndex, String.format("%.2f", resultVO.rsrq).toDouble())
                                setCell(sheet, 50, colIndex, String.format("%.2f", resultVO.sinr).toDouble())
                                setCell(sheet, 51, colIndex, resultVO.pci)
                            }
                        }
                        resultSheetNameCommon = "DB_초소형중계기_2100M"
                    }
                }

            }
            "RF중계기_측정결과입력" -> {
                // The LTE services here take LTE_CONST, CP, SEM and SE results. WCDMA takes
                // WCDMA_MA in place of LTE_CONST.
                when (service) {
                    "LTE 900" -> {
                        when (resultVO) {
                            is CTMeasResultVO_LTE_CONST -> {
                                setCell(sheet, 6, colIndex, String.format("%.2f", resultVO.rsrp).toDouble())
                                setCell(sheet, 7, colIndex, String.format("%.2f", resultVO.rsrq).toDouble())
                                setCell(sheet, 8, colIndex, String.format("%.2f", resultVO.sinr).toDouble())
                                // "%d" requires an integral pci and stores it as a plain number,
                                // so 301 becomes 301.0. The same pci goes to row 21 below as
                                // passed, without this conversion.
                                setCell(sheet, 9, colIndex, String.format("%d", resultVO.pci).toDouble())
                                // The frequency offset is cut to two decimals toward zero, not
                                // rounded: ceil for negative values, floor otherwise. For 1.239
                                // this gives floor(123.9) / 100 = 1.23, and for -1.239 it gives
                                // ceil(-123.9) / 100 = -1.23. Plain "%.2f" would give 1.24 and
                                // -1.24. The outer "%.2f" only trims the float noise left by the
                                // division.
                                setCell(sheet, 20, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) (ceil(resultVO.freqOffset * 100F) / 100F) else (floor(resultVO.freqOffset * 100F) / 100F)).toDouble())
                                setCell(sheet, 21, colIndex, resultVO.pci)
                            }

                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 22, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }

                            is CTMeasResultVO_SEM -> {
                                // SEM results must carry at least three lower and three upper
                                // values, because indexes 0 to 2 are read with no size check.
                                // Lower and upper values alternate row by row: lower[0], upper[0],
                                // lower[1], and so on.
                                setCell(sheet, 23, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                setCell(sheet, 24, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                setCell(sheet, 25, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                setCell(sheet, 26, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                setCell(sheet, 27, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                setCell(sheet, 28, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                            }

                            is CTMeasResultVO_SE -> {
                                // Each SE result carries one range, so filling rows 29 to 31 takes
                                // three results with rangeIdx 0, 1 and 2. Any other index writes
                                // nothing.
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
                                setCell(sheet, 64, colIndex, String.format("%.2f", resultVO.rsrp).toDouble())
                                setCell(sheet, 65, colIndex, String.format("%.2f", resultVO.rsrq).toDouble())
                                setCell(sheet, 66, colIndex, String.format("%.2f", resultVO.sinr).toDouble())
                                setCell(sheet, 67, colIndex, String.format("%d", resultVO.pci).toDouble())
                                // Truncated toward zero to two decimals, as in the LTE 900 branch,
                                // so 2.567 becomes 2.56 and -2.567 becomes -2.56.
                                setCell(sheet, 78, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) (ceil(resultVO.freqOffset * 100F) / 100F) else (floor(resultVO.freqOffset * 100F) / 100F)).toDouble())
                                setCell(sheet, 79, colIndex, resultVO.pci)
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
                                setCell(sheet, 35, colIndex, String.format("%.2f", resultVO.rsrp).toDouble())
                                setCell(sheet, 36, colIndex, String.format("%.2f", resultVO.rsrq).toDouble())
                                setCell(sheet, 37, colIndex, String.format("%.2f", resultVO.sinr).toDouble())
                                setCell(sheet, 38, colIndex, String.format("%d", resultVO.pci).toDouble())
                                // Truncated toward zero to two decimals, as in the LTE 900 branch.
                                setCell(sheet, 49, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) (ceil(resultVO.freqOffset * 100F) / 100F) else (floor(resultVO.freqOffset * 100F) / 100F)).toDouble())
                                setCell(sheet, 50, colIndex, resultVO.pci)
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
                                setCell(sheet, 93, colIndex, String.format("%.2f", resultVO.rsrp).toDouble())
                                setCell(sheet, 94, colIndex, String.format("%.2f", resultVO.rsrq).toDouble())
                                setCell(sheet, 95, colIndex, String.format("%.2f", resultVO.sinr).toDouble())
                                setCell(sheet, 96, colIndex, String.format("%d", resultVO.pci).toDouble())
                                // Truncated toward zero to two decimals, as in the LTE 900 branch.
                                setCell(sheet, 107, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) (ceil(resultVO.freqOffset * 100F) / 100F) else (floor(resultVO.freqOffset * 100F) / 100F)).toDouble())
                                setCell(sheet, 108, colIndex, resultVO.pci)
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
                        when (resultVO) {
                            is CTMeasResultVO_WCDMA_MA -> {
                                // Unlike the LTE results, this frequency offset is rounded by
                                // "%.2f" instead of being truncated, so 1.236 becomes 1.24.
                                setCell(sheet, 136, colIndex, String.format("%.2f", resultVO.freqOffset).toDouble())
                            }

                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 137, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }

                            is CTMeasResultVO_SEM -> {
                                // The WCDMA layout needs five values on each side. It writes all
                                // five lower values before the five upper ones, unlike the
                                // alternating LTE layout.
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
                // This sheet records CP, OBW, SEM, SE and LTE_CONST. An ACLR result writes nothing
                // here.
                when (service) {
                    "LTE 900" -> {
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 8, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                // Dividing by 1E6F gives the value the name mobw_mhz refers to.
                                // For example, 4,512,345 becomes 4.512345 and is written as 4.51.
                                val mobw_mhz = resultVO.mobw / 1E6F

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
                                // From LTE_CONST this sheet keeps only evmRSPower, pci and the
                                // truncated frequency offset; evmRS is not written.
                                setCell(sheet, 19, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 20, colIndex, resultVO.pci)
                                // Truncated toward zero, not rounded: -0.349 becomes -0.34.
                                setCell(sheet, 21, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) (ceil(resultVO.freqOffset * 100F) / 100F) else (floor(resultVO.freqOffset * 100F) / 100F)).toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_RU_900M"
                    }
                    "LTE 1840" -> {
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 42, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mobw / 1E6F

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
                                setCell(sheet, 54, colIndex, resultVO.pci)
                                // Truncated toward zero to two decimals, as in the LTE 900 branch.
                                setCell(sheet, 55, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) (ceil(resultVO.freqOffset * 100F) / 100F) else (floor(resultVO.freqOffset * 100F) / 100F)).toDouble())
                            }
                        }
                        // "LTE 1840" maps to "DB_RU_1800M", so result sheet names do not follow
                        // the service label and must be kept exactly as they are.
                        resultSheetNameCommon = "DB_RU_1800M"
                    }
                    "LTE 1854" -> {
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 25, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mobw / 1E6F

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
                                setCell(sheet, 37, colIndex, resultVO.pci)
                                // Truncated toward zero to two decimals, as in the LTE 900 branch.
                                setCell(sheet, 38, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) (ceil(resultVO.freqOffset * 100F) / 100F) else (floor(resultVO.freqOffset * 100F) / 100F)).toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_RU_1854M"
                    }
                    "LTE 2100" -> {
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 59, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mobw / 1E6F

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
                                setCell(sheet, 71, colIndex, resultVO.pci)
                                // Truncated toward zero to two decimals, as in the LTE 900 branch.
                                setCell(sheet, 72, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) (ceil(resultVO.freqOffset * 100F) / 100F) else (floor(resultVO.freqOffset * 100F) / 100F)).toDouble())
                            }

                        }
                        resultSheetNameCommon = "DB_RU_2100M"
                    }
                }
            }

            "FEMTO_측정결과입력" -> {
                // Only LTE 900 and LTE 1840 are handled for FEMTO. Any other service writes
                // nothing and triggers no result sheet recalculation.
                when (service) {
                    "LTE 900" -> {
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 6, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mobw / 1E6F

                                setCell(sheet, 7, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_ACLR -> {
                                // ACLR values are written with the sign flipped, so a reading of
                                // -45.678 lands as 45.68. Both lowerValues and upperValues must
                                // hold at least two entries.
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
                                setCell(sheet, 21, colIndex, String.format("%.2f", resultVO.evmRS).toDouble())
                                setCell(sheet, 22, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                // Truncated toward zero to two decimals, so 0.019 becomes 0.01 and
                                // -0.019 becomes -0.01.
                                setCell(sheet, 23, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                                setCell(sheet, 24, colIndex, resultVO.pci)
                            }
                        }
                        resultSheetNameCommon = "DB_FEMTO_900M"
                    }
                    "LTE 1840" -> {
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 28, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mobw / 1E6F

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
                                // Truncated toward zero to two decimals, as in the LTE 900 branch.
                                setCell(sheet, 45, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                                setCell(sheet, 46, colIndex, resultVO.pci)
                            }
                        }
                        // As with the RU sheet, "LTE 1840" maps to a sheet named with 1800M.
                        resultSheetNameCommon = "DB_FEMTO_1800M"
                    }
                }
            }

            "광중계기_측정결과입력" -> {
                when (service) {
                    "LTE 1840" -> {
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 54, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mobw / 1E6F

                                setCell(sheet, 55, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_ACLR -> {
                                // Rows here do not follow the branch order. ACLR fills rows 62–65
                                // after the SEM rows 56–61, and LTE_CONST fills rows 50–53 before
                                // CP at row 54. Check row numbers against the template, not
                                // against neighbouring branches.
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
                                // In this sheet evmRSPower comes before evmRS (rows 50 and 51),
                                // the reverse of the FEMTO sheet, where evmRS is written first.
                                setCell(sheet, 50, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 51, colIndex, String.format("%.2f", resultVO.evmRS).toDouble())
                                setCell(sheet, 52, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                                setCell(sheet, 53, colIndex, resultVO.pci)
                            }
                        }
                        // Both result sheets of this service are recalculated after the input
                        // sheet.
                        resultSheetNameCommon = "DB_광중계기_1840M"
                        resultSheetNameMHU = "DB_광중계기_MHU_1840M"
                    }
                    "LTE 1854" -> {
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 32, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mobw / 1E6F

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
                                // Truncated toward zero to two decimals, as in the LTE 1840
                                // branch.
                                setCell(sheet, 30, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                                setCell(sheet, 31, colIndex, resultVO.pci)
                            }
                        }
                        resultSheetNameCommon = "DB_광중계기_1854M"
                        resultSheetNameMHU = "DB_광중계기_MHU_1854M"
                    }
                    "LTE 2100" -> {
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 76, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mobw / 1E6F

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
                                // Truncated toward zero to two decimals, as in the LTE 1840
                                // branch.
                                setCell(sheet, 74, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                                setCell(sheet, 75, colIndex, resultVO.pci)
                            }
                        }
                        resultSheetNameCommon = "DB_광중계기_2100M"
                        resultSheetNameMHU = "DB_광중계기_MHU_2100M"
                    }
                    "WCDMA" -> {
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
                                // Same WCDMA layout as the RF중계기 sheet: five lower values, then
                                // five upper values, each array needing at least five entries.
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
                                // Rounded, not truncated, as in the RF중계기 WCDMA branch: 1.236
                                // becomes 1.24.
                                setCell(sheet, 113, colIndex, String.format("%.2f", resultVO.freqOffset).toDouble())
                            }
                            is CTMeasResultVO_WCDMA_CDP -> {
                                // CDP fills rows 112 and 114, while MA fills row 113 between them.
                                // This block is complete only after both result types have been
                                // written.
                                setCell(sheet, 112, colIndex, String.format("%.2f", resultVO.cpich).toDouble())
                                // "%d" needs an integral scrambleCode. The value is stored as a
                                // double, so 256 becomes 256.0.
                                setCell(sheet, 114, colIndex, String.format("%d", resultVO.scrambleCode).toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_광중계기_WCDMA"
                        resultSheetNameMHU = "DB_광중계기_MHU_WCDMA"
                    }
                    "LTE 900" -> {
                        // when compares service strings by equality, so placing this case after
                        // "WCDMA" has no effect on matching.
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 10, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mobw / 1E6F

                                setCell(sheet, 11, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_ACLR -> {
                                // In this branch only, ACLR and SEM values equal to
                                // getInvalidValue1() are not written, so the target cell keeps
                                // whatever it held before. The comparison uses the raw value,
                                // before the sign flip.
                                if(getInvalidValue1() != resultVO.lowerValues[0]) setCell(sheet, 18, colIndex, String.format("%.2f", resultVO.lowerValues[0] * -1F).toDouble())
                                if(getInvalidValue1() != resultVO.upperValues[0]) setCell(sheet, 19, colIndex, String.format("%.2f", resultVO.upperValues[0] * -1F).toDouble())
                                if(getInvalidValue1() != resultVO.lowerValues[1]) setCell(sheet, 20, colIndex, String.format("%.2f", resultVO.lowerValues[1] * -1F).toDouble())
                                if(getInvalidValue1() != resultVO.upperValues[1]) setCell(sheet, 21, colIndex, String.format("%.2f", resultVO.upperValues[1] * -1F).toDouble())
                            }
                            is CTMeasResultVO_SEM -> {
                                if(getInvalidValue1() != resultVO.lowerValues[0]) setCell(sheet, 12, colIndex, String.format("%.2f", resultVO.lowerValues[0]).toDouble())
                                if(getInvalidValue1() != resultVO.upperValues[0]) setCell(sheet, 13, colIndex, String.format("%.2f", resultVO.upperValues[0]).toDouble())
                                if(getInvalidValue1() != resultVO.lowerValues[1]) setCell(sheet, 14, colIndex, String.format("%.2f", resultVO.lowerValues[1]).toDouble())
                                if(getInvalidValue1() != resultVO.upperValues[1]) setCell(sheet, 15, colIndex, String.format("%.2f", resultVO.upperValues[1]).toDouble())
                                if(getInvalidValue1() != resultVO.lowerValues[2]) setCell(sheet, 16, colIndex, String.format("%.2f", resultVO.lowerValues[2]).toDouble())
                                if(getInvalidValue1() != resultVO.upperValues[2]) setCell(sheet, 17, colIndex, String.format("%.2f", resultVO.upperValues[2]).toDouble())
                            }
                            is CTMeasResultVO_SE -> {
                                // SE peaks are written without the getInvalidValue1() check that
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
                                setCell(sheet, 6, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 7, colIndex, String.format("%.2f", resultVO.evmRS).toDouble())
                                // Truncated toward zero to two decimals, as in the other LTE
                                // branches.
                                setCell(sheet, 8, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                                setCell(sheet, 9, colIndex, resultVO.pci)
                            }
                        }
                        resultSheetNameCommon = "DB_광중계기_900M"
                        resultSheetNameMHU = "DB_광중계기_MHU_900M"
                    }
                }
            }

            "LTE_RIU_측정결과입력" -> {
                // This sheet records only CP, OBW and LTE_CONST. ACLR, SEM and SE results are
                // ignored.
                when (service) {
                    "LTE 900" -> {
                        when (resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 8, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mobw / 1E6F

                                setCell(sheet, 9, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_LTE_CONST -> {
                                setCell(sheet, 10, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 11, colIndex, resultVO.pci)
                                // Truncated toward zero to two decimals, as in the other LTE
                                // branches.
                                setCell(sheet, 12, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_RIU_900M"
                    }
                    "LTE 1840" -> {
                        // In this sheet the LTE 1840 rows 24–28 sit below the LTE 1854 rows 16–20.
                        when(resultVO) {
                            is CTMeasResultVO_CP -> {
                                setCell(sheet, 24, colIndex, String.format("%.2f", resultVO.cpPower).toDouble())
                            }
                            is CTMeasResultVO_OBW -> {
                                val mobw_mhz = resultVO.mobw / 1E6F

                                setCell(sheet, 25, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_LTE_CONST -> {
                                setCell(sheet, 26, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 27, colIndex, resultVO.pci)
                                // Truncated toward zero to two decimals, as in the other LTE
                                // branches.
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
                                val mobw_mhz = resultVO.mobw / 1E6F

                                setCell(sheet, 17, colIndex, String.format("%.2f", mobw_mhz).toDouble())
                            }
                            is CTMeasResultVO_LTE_CONST -> {
                                setCell(sheet, 18, colIndex, String.format("%.2f", resultVO.evmRSPower).toDouble())
                                setCell(sheet, 19, colIndex, resultVO.pci)
                                // Truncated toward zero to two decimals, as in the other LTE
                                // branches.
                                setCell(sheet, 20, colIndex, String.format("%.2f", if(resultVO.freqOffset < 0) ceil(resultVO.freqOffset * 100F) / 100F else floor(resultVO.freqOffset * 100F) / 100F).toDouble())
                            }
                        }
                        resultSheetNameCommon = "DB_RIU_1854M"
                    }
                }
            }
        }

        // A new evaluator is built on each call, so it carries no cached values from earlier
        // calls. It is created over getXssfWorkbook(), while the sheets below come from workbook,
        // so both must be the same workbook for formula references to resolve against the cells
        // just written.
        val xssfFormulaEvaluator = XSSFFormulaEvaluator(getXssfWorkbook())
        // evaluateFormulaCell stores the computed result in each formula cell, so a reader that
        // shows cached values without recalculating sees the new numbers. Only rows and cells that
        // exist in the sheet are visited. The input sheet is evaluated even when no cell was
        // written.
        for (row in sheet) {
            for (cell in row) {
                if (cell.cellType == CellType.FORMULA) {
                    xssfFormulaEvaluator.evaluateFormulaCell(cell)
                }
            }
        }

        // Common Calculation
        if(resultSheetNameCommon.isNotEmpty()) {
            // The named result sheet must exist in workbook, because it is iterated without a
            // check.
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
            // The MHU result sheet must exist in workbook under this name, and it is evaluated
            // after the common one.
            val resultSheetMHU = workbook.getSheet(resultSheetNameMHU)
            for (row in resultSheetMHU) {
                for (cell in row) {
                    if (cell.cellType == CellType.FORMULA) {
                        xssfFormulaEvaluator.evaluateFormulaCell(cell)
                    }
                }
            }
        }

        // The same workbook instance that was passed in is returned, modified in place.
        return workbook
    }

}

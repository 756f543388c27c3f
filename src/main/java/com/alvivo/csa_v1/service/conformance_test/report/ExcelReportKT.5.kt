package com.alvivo.csa_v1.service.conformance_test.report

import org.apache.poi.ss.usermodel.Sheet

/*
 * Private helpers that read conformance limit values from a spreadsheet
 * for the femto and micro repeater services.
 */
class ExcelReportKT : ExcelReport() {
    companion object

    /**
     * Returns femto limits for LTE 900 and LTE 1840 only. Any other service, including null, gets
     * a fresh ExcelLimitInfo that this method leaves untouched, so its state flags keep whatever
     * default ExcelLimitInfo gives them. The match is exact, so a different case or extra spaces
     * fall through to that default.
     */
    private fun getLimitInfoFemto(sheet: Sheet, service: String?): ExcelLimitInfo {
        val excelLimitInfo = ExcelLimitInfo()

        // The femto layout keeps each minimum in column 5 and each maximum in column 6. The LTE
        // 1840 block repeats the LTE 900 layout 22 rows lower, so row 6 becomes 28 and row 23
        // becomes 45.
        if(service == "LTE 900") {
            excelLimitInfo.cpLimitState = true
            // POI's numericCellValue throws IllegalStateException on a text cell and reads a blank
            // cell as 0.0, so an empty limit cell becomes a limit of 0 rather than an error.
            excelLimitInfo.cpLimitMin = sheet.getCell(rowIndex = 6, columnIndex = 5).numericCellValue
            excelLimitInfo.cpLimitMax = sheet.getCell(rowIndex = 6, columnIndex = 6).numericCellValue

            excelLimitInfo.obwLimitState = true
            excelLimitInfo.obwLimitMin = sheet.getCell(rowIndex = 7, columnIndex = 5).numericCellValue
            excelLimitInfo.obwLimitMax = sheet.getCell(rowIndex = 7, columnIndex = 6).numericCellValue

            excelLimitInfo.aclrLimitState = true
            // ACLR rows alternate lower then upper for each index: rows 8 and 9 fill index 0, and
            // rows 10 and 11 fill index 1. The ACLR arrays therefore need at least two entries.
            excelLimitInfo.aclrLowerLimitMinArray[0] = sheet.getCell(rowIndex = 8, columnIndex = 5).numericCellValue
            excelLimitInfo.aclrLowerLimitMaxArray[0] = sheet.getCell(rowIndex = 8, columnIndex = 6).numericCellValue
            excelLimitInfo.aclrUpperLimitMinArray[0] = sheet.getCell(rowIndex = 9, columnIndex = 5).numericCellValue
            excelLimitInfo.aclrUpperLimitMaxArray[0] = sheet.getCell(rowIndex = 9, columnIndex = 6).numericCellValue
            excelLimitInfo.aclrLowerLimitMinArray[1] = sheet.getCell(rowIndex = 10, columnIndex = 5).numericCellValue
            excelLimitInfo.aclrLowerLimitMaxArray[1] = sheet.getCell(rowIndex = 10, columnIndex = 6).numericCellValue
            excelLimitInfo.aclrUpperLimitMinArray[1] = sheet.getCell(rowIndex = 11, columnIndex = 5).numericCellValue
            excelLimitInfo.aclrUpperLimitMaxArray[1] = sheet.getCell(rowIndex = 11, columnIndex = 6).numericCellValue

            excelLimitInfo.semLimitState = true
            // SEM uses the same lower/upper alternation over three indices, rows 12 to 17, so each
            // SEM array needs at least three entries.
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
            // SE takes one row per index, rows 18 to 20, with no lower/upper split.
            excelLimitInfo.seLimitMinArray[0] = sheet.getCell(rowIndex = 18, columnIndex = 5).numericCellValue
            excelLimitInfo.seLimitMaxArray[0] = sheet.getCell(rowIndex = 18, columnIndex = 6).numericCellValue
            excelLimitInfo.seLimitMinArray[1] = sheet.getCell(rowIndex = 19, columnIndex = 5).numericCellValue
            excelLimitInfo.seLimitMaxArray[1] = sheet.getCell(rowIndex = 19, columnIndex = 6).numericCellValue
            excelLimitInfo.seLimitMinArray[2] = sheet.getCell(rowIndex = 20, columnIndex = 5).numericCellValue
            excelLimitInfo.seLimitMaxArray[2] = sheet.getCell(rowIndex = 20, columnIndex = 6).numericCellValue

            excelLimitInfo.constLimitFreqErrorState = true
            // Rows 21 and 22 are skipped, so frequency error is read from row 23 rather than from
            // the row after SE.
            excelLimitInfo.constLimitFreqErrorMin = sheet.getCell(rowIndex = 23, columnIndex = 5).numericCellValue
            excelLimitInfo.constLimitFreqErrorMax = sheet.getCell(rowIndex = 23, columnIndex = 6).numericCellValue
        } else if(service == "LTE 1840") {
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
            // Skips two rows after SE, as the LTE 900 block does (42 to 45 here, 20 to 23 there).
            excelLimitInfo.constLimitFreqErrorMin = sheet.getCell(rowIndex = 45, columnIndex = 5).numericCellValue
            excelLimitInfo.constLimitFreqErrorMax = sheet.getCell(rowIndex = 45, columnIndex = 6).numericCellValue
        }

        return excelLimitInfo
    }

    /**
     * The micro repeater layout keeps each minimum in column 4 and each maximum in column 5, one
     * column left of the femto layout. An unmatched or null service returns an ExcelLimitInfo that
     * this method leaves unfilled.
     */
    private fun getLimitInfoMicroRepeater(sheet: Sheet, service: String?) : ExcelLimitInfo {
        val excelLimitInfo = ExcelLimitInfo()

        // Service blocks are 14 rows apart but not in frequency order: LTE 900 starts at row 13,
        // LTE 1854 at 27, LTE 1840 at 41 and LTE 2100 at 55. Each block holds RSRP, RSRQ and SINR
        // on three consecutive rows.
        when(service) {
            "LTE 900" -> {
                excelLimitInfo.constLimitRsrpState = true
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
}

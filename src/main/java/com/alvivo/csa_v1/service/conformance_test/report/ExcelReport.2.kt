package com.alvivo.csa_v1.service.conformance_test.report

import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook

// Reads the limit values from the report sheets, with one reader per sheet type and per service.
// Column 5 of a limit row holds the minimum, column 6 the maximum.
class ExcelReportKT : ExcelReport() {

    /**
     * Sheet names are matched exactly, including the Korean text. The service string is passed to
     * the chosen reader unchanged.
     */
    fun getLimitInfo(workbook: Workbook, sheetName: String, service: String): ExcelLimitInfo {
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
     * Reads the LTE RU layout, where each service has its own 17-row block: LTE 900 starts at row
     * 8, 1854 at 25, 1840 at 42 and 2100 at 59. Within a block, CP is at the base row, OBW at
     * base+1, SEM at base+2 to base+7, SE at base+8 to base+10 and frequency error at base+13.
     * Rows base+11 and base+12 are not read. For LTE 900 that puts frequency error at 8+13 = 21.
     */
    private fun getLimitInfoRU(sheet: Sheet, service: String): ExcelLimitInfo {
        val limitInfo = ExcelLimitInfo()

        // A service that matches no branch returns the ExcelLimitInfo as constructed, with no cell
        // read and no state set here. Each value goes through numericCellValue. In POI that gives
        // 0.0 for a blank cell and throws for a text cell, so one text entry in a limit column
        // aborts the whole read.
        when (service) {
            "LTE 900" -> {
                limitInfo.cpLimitState = true
                limitInfo.cpLimitMin = getCell(sheet,8,5).numericCellValue
                limitInfo.cpLimitMax = getCell(sheet,8,6).numericCellValue

                limitInfo.obwLimitState = true
                limitInfo.obwLimitMin = getCell(sheet,9,5).numericCellValue
                limitInfo.obwLimitMax = getCell(sheet,9,6).numericCellValue

                limitInfo.semLimitState = true
                // SEM rows alternate lower then upper, one pair per segment index 0 to 2. Each of
                // the four SEM arrays must therefore hold at least three entries.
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

                limitInfo.seLimitState = true
                // SE takes one row per segment index 0 to 2, so both SE arrays need at least three
                // entries.
                limitInfo.seLimitMinArray[0] = getCell(sheet,16,5).numericCellValue
                limitInfo.seLimitMaxArray[0] = getCell(sheet,16,6).numericCellValue
                limitInfo.seLimitMinArray[1] = getCell(sheet,17,5).numericCellValue
                limitInfo.seLimitMaxArray[1] = getCell(sheet,17,6).numericCellValue
                limitInfo.seLimitMinArray[2] = getCell(sheet,18,5).numericCellValue
                limitInfo.seLimitMaxArray[2] = getCell(sheet,18,6).numericCellValue

                // Rows 19 and 20 sit between the SE rows and frequency error and are skipped.
                limitInfo.constLimitFreqErrorState = true
                limitInfo.constLimitFreqErrorMin = getCell(sheet,21,5).numericCellValue
                limitInfo.constLimitFreqErrorMax = getCell(sheet,21,6).numericCellValue

            }

            "LTE 1854" -> {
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
                // On the sheet the 2100 block comes last (base 59), after 1840 (base 42), though
                // it is listed first here. Branch order has no effect because the service names
                // are distinct.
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
                // Base row 42 gives SEM at 44 to 49, SE at 50 to 52 and frequency error at 55.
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
     * Reads the LTE RIU layout, made of 8-row blocks: LTE 900 starts at row 8, 1854 at 16 and 1840
     * at 24. CP is at the base row, OBW at base+1 and frequency error at base+4. Only these three
     * limits get a state set. SEM and SE are left as constructed.
     */
    private fun getLimitInfoRIU(sheet: Sheet, service: String): ExcelLimitInfo {
        val limitInfo = ExcelLimitInfo()

        // LTE 2100 has no branch here, so on this sheet it returns the limit info unread, unlike
        // the RU reader.
        when (service) {

            "LTE 900" -> {
                limitInfo.cpLimitState = true
                limitInfo.cpLimitMin = getCell(sheet,8,5).numericCellValue
                limitInfo.cpLimitMax = getCell(sheet,8,6).numericCellValue

                limitInfo.obwLimitState = true
                limitInfo.obwLimitMin = getCell(sheet,9,5).numericCellValue
                limitInfo.obwLimitMax = getCell(sheet,9,6).numericCellValue


                // Rows 10 and 11 lie between OBW and frequency error and are not read. The same
                // two-row gap repeats in every RIU block, as 18 to 19 and 26 to 27.
                limitInfo.constLimitFreqErrorState = true
                limitInfo.constLimitFreqErrorMin = getCell(sheet,12,5).numericCellValue
                limitInfo.constLimitFreqErrorMax = getCell(sheet,12,6).numericCellValue

            }

            "LTE 1854" -> {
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

        return limitInfo
    }
}

package com.alvivo.csa_v1.service.conformance_test.report

import org.apache.poi.ss.usermodel.Sheet

/**
 * Adds the RF repeater limit lookup to ExcelReport. Every limit is read from a fixed row and
 * column, so the method only works while the template sheet keeps this exact row layout.
 */
class ExcelReportKT : ExcelReport() {

    // Reads the limit values of the given RF repeater service from fixed cells of the sheet
    // (column 4 holds the minimum, column 5 the maximum).
    private fun getLimitInfoRfRepeater(sheet: Sheet, service: String): ExcelLimitInfo {
        // This object is returned as constructed if the service string matches none of the
        // branches below. No state flag or limit is then touched by this method.
        var excelLimitInfo = ExcelLimitInfo()

        // Matching is exact and case-sensitive on the whole string, so "LTE 900" and "lte 900" or
        // "LTE 900 " do not match. Each branch reads a row layout of its own.
        when (service) {
            "LTE 900" -> {
                /*CE 항목*/
                //CE - Constellation - Frequency Error
                excelLimitInfo.constLimitFreqErrorState = true
                // The LTE blocks share one shape, counted from their RSRP row R. RSRQ is R+1, SINR
                // R+2, frequency error R+7, code domain power R+9, SEM R+10..R+15 and spurious
                // emissions R+16..R+18. Here R is 13, so frequency error sits on row 20 even
                // though it is read first.
                excelLimitInfo.constLimitFreqErrorMin = getCell(sheet, 20, 4).numericCellValue
                excelLimitInfo.constLimitFreqErrorMax = getCell(sheet, 20, 5).numericCellValue

                //CE - Constellation - RSRP
                excelLimitInfo.constLimitRsrpState = true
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
                excelLimitInfo.cpLimitMin = getCell(sheet, 22, 4).numericCellValue
                excelLimitInfo.cpLimitMax = getCell(sheet, 22, 5).numericCellValue

                //CE - SPECTRUM_EMISSION_MASK
                excelLimitInfo.semLimitState = true
                // SEM rows alternate lower then upper for each index. Index i uses row 23+2i for
                // the lower pair and 24+2i for the upper pair, so index 1 uses rows 25 and 26.
                // Only indexes 0..2 are filled for LTE.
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
                // Spurious emission index i comes from row 29+i, three entries in all. The seLimit
                // arrays must hold at least three slots, or the write throws
                // ArrayIndexOutOfBoundsException.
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
                        // Only the three services listed in the outer branch reach these inner
                        // checks, so exactly one inner branch runs for each measurement group.
                        excelLimitInfo.constLimitFreqErrorState = true
                        // The LTE blocks repeat every 29 rows. LTE 900 starts at RSRP row 13, LTE
                        // 1854 at 42, LTE 1840 at 71 and LTE 2100 at 100. As an example, the
                        // frequency error rows are 20, 49, 78 and 107. A row added inside one
                        // block shifts every block after it.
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
                        // RSRP row for LTE 1840, which is 29 rows below LTE 1854 and 29 above LTE
                        // 2100.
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
                        // The lower and upper rows interleave as in the LTE 900 block, starting at
                        // row 81. Index i uses rows 81+2i and 82+2i.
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
                        // The three spurious emission rows for LTE 1840 are 87..89, directly after
                        // the last SEM row, 86.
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
                // WCDMA fills the maLimitFreqError fields instead of the constLimit ones. The
                // RSRP, RSRQ, SINR and constellation frequency error values are never set for this
                // service.
                excelLimitInfo.maLimitFreqErrorMin = getCell(sheet, 136, 4).numericCellValue
                excelLimitInfo.maLimitFreqErrorMax = getCell(sheet, 136, 5).numericCellValue

                //CE - Code Domain Power
                excelLimitInfo.cpLimitState = true
                excelLimitInfo.cpLimitMin = getCell(sheet, 137, 4).numericCellValue
                excelLimitInfo.cpLimitMax = getCell(sheet, 137, 5).numericCellValue

                //CE - SPECTRUM_EMISSION_MASK
                excelLimitInfo.semLimitState = true
                // WCDMA lists all five lower rows first and then all five upper rows, unlike the
                // interleaved LTE layout. Lower index i is row 138+i and upper index i is row
                // 143+i, so upper[4] comes from row 147.
                excelLimitInfo.semLowerLimitMinArray[0] = getCell(sheet, 138, 4).numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[0] = getCell(sheet, 138, 5).numericCellValue
                excelLimitInfo.semLowerLimitMinArray[1] = getCell(sheet, 139, 4).numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[1] = getCell(sheet, 139, 5).numericCellValue
                excelLimitInfo.semLowerLimitMinArray[2] = getCell(sheet, 140, 4).numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[2] = getCell(sheet, 140, 5).numericCellValue
                // Indexes 3 and 4 are only written for WCDMA. Both SEM min/max arrays therefore
                // need at least five slots, or this branch throws ArrayIndexOutOfBoundsException.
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
                // The WCDMA spurious emission rows are 148..150, right after the last upper SEM
                // row.
                excelLimitInfo.seLimitMinArray[0] = getCell(sheet, 148, 4).numericCellValue
                excelLimitInfo.seLimitMaxArray[0] = getCell(sheet, 148, 5).numericCellValue
                excelLimitInfo.seLimitMinArray[1] = getCell(sheet, 149, 4).numericCellValue
                excelLimitInfo.seLimitMaxArray[1] = getCell(sheet, 149, 5).numericCellValue
                excelLimitInfo.seLimitMinArray[2] = getCell(sheet, 150, 4).numericCellValue
                excelLimitInfo.seLimitMaxArray[2] = getCell(sheet, 150, 5).numericCellValue
            }
        }

        // Each state flag is set to true whatever the cell holds. With Apache POI,
        // numericCellValue gives 0.0 for a blank cell, so a missing limit reads as 0.0 with its
        // state still on. A text cell throws IllegalStateException, which ends the whole read.
        return excelLimitInfo
    }

}

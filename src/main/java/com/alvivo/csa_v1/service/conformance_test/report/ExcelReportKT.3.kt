package com.alvivo.csa_v1.service.conformance_test.report

import org.apache.poi.ss.usermodel.Sheet

/**
 * Limit settings for each service are read from fixed row positions in a sheet, with column 5 as
 * the minimum and column 6 as the maximum throughout.
 */
class ExcelReportKT : ExcelReport() {

    // Builds the limit settings for the optical repeater services from cells in a sheet.
    private fun getLimitInfoOpticalRepeater(sheet:Sheet, service:String):ExcelLimitInfo{
        // A fresh object is built on every call, so limits from one service never carry into
        // another. For a service string matched by no branch below, it is returned as constructed,
        // with no limit state switched on here.
        var excelLimitInfo:ExcelLimitInfo = ExcelLimitInfo()
        // Matching is on the exact string, so a different case or an extra space falls through to
        // the unfilled result.
        when(service){
            "LTE 1840" -> {
                //엑셀 데이터 값 불러오기(LTE 1840)
                //1. Channel Power
                excelLimitInfo.cpLimitState                 = true
                // Every read uses !!, so a null from getCell throws NullPointerException and no
                // result is returned at all. Every listed cell must exist for the chosen service.
                // This block starts at row 51, so channel power is at 51+3 = 54.
                excelLimitInfo.cpLimitMin                   = getCell(sheet,   54,5)!!.numericCellValue
                excelLimitInfo.cpLimitMax                   = getCell(sheet,   54,6)!!.numericCellValue

                //2. Occupied BandWidth
                excelLimitInfo.obwLimitState                = true
                excelLimitInfo.obwLimitMin                  = getCell(sheet,   55,5)!!.numericCellValue
                excelLimitInfo.obwLimitMax                  = getCell(sheet,   55,6)!!.numericCellValue

                //3. Spectrum Emission Mask
                excelLimitInfo.semLimitState                = true
                // Lower and upper SEM limits alternate row by row. Index 0 takes rows 56 and 57,
                // index 1 takes rows 58 and 59, and index 2 takes rows 60 and 61.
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
                // ACLR uses the same pairing, with lower on the first row and upper on the next,
                // for indices 0 and 1 only.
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
                // Spurious emission has a single limit per index, one row each, so three
                // consecutive rows fill indices 0 to 2.
                excelLimitInfo.seLimitMinArray[0]           = getCell(sheet,    66,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[0]           = getCell(sheet,    66,6)!!.numericCellValue
                excelLimitInfo.seLimitMinArray[1]           = getCell(sheet,    67,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[1]           = getCell(sheet,    67,6)!!.numericCellValue
                excelLimitInfo.seLimitMinArray[2]           = getCell(sheet,    68,5)!!.numericCellValue
                excelLimitInfo.seLimitMaxArray[2]           = getCell(sheet,    68,6)!!.numericCellValue

                //9. RS EVM
                excelLimitInfo.constLimitRsEvmState = true
                // RS EVM and frequency error sit above channel power in the sheet (rows 51 and 52,
                // against 54) but are read last. Each assignment is independent, so the order of
                // reads does not change the result.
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
                // LTE 1854 starts at row 29 and uses the same offsets as the other LTE blocks, so
                // channel power is at 29+3 = 32 and spurious emission is at 44 to 46.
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
                // LTE 2100 starts at row 73, so channel power is at 76 and spurious emission is at
                // 88 to 90. This is the last LTE block in the sheet.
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
                // WCDMA fills rows 94 to 113 in one unbroken run, after the last LTE block ends at
                // row 90. It sets no OBW, RS EVM or constellation frequency error limits, and
                // those stay as constructed. CDP and maLimitFreqError are set instead.
                excelLimitInfo.cpLimitMin                   = getCell(sheet,   94,5)!!.numericCellValue
                excelLimitInfo.cpLimitMax                   = getCell(sheet,   94,6)!!.numericCellValue
                //ACLR
                excelLimitInfo.aclrLimitState              = true
                // ACLR rows alternate lower and upper as in the LTE blocks: rows 95 and 96 fill
                // index 0, and rows 97 and 98 fill index 1.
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
                // Unlike the LTE blocks, which alternate lower and upper rows, WCDMA lists all
                // five lower SEM rows (99 to 103) before the five upper rows (104 to 108). Index n
                // of the lower arrays is therefore row 99+n, and index n of the upper arrays is
                // row 104+n.
                excelLimitInfo.semLowerLimitMinArray[0]    = getCell(sheet,    99,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[0]    = getCell(sheet,    99,6)!!.numericCellValue
                excelLimitInfo.semLowerLimitMinArray[1]    = getCell(sheet,    100,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[1]    = getCell(sheet,    100,6)!!.numericCellValue
                excelLimitInfo.semLowerLimitMinArray[2]    = getCell(sheet,    101,5)!!.numericCellValue
                excelLimitInfo.semLowerLimitMaxArray[2]    = getCell(sheet,    101,6)!!.numericCellValue
                // Indices 3 and 4 are written only for WCDMA. The SEM arrays must hold at least
                // five entries, or this throws ArrayIndexOutOfBoundsException.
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
                // CDP and maLimitFreqError are filled only in this branch. LTE services leave them
                // as constructed.
                excelLimitInfo.cdpLimitMin                   = getCell(sheet,   112,5)!!.numericCellValue
                excelLimitInfo.cdpLimitMax                   = getCell(sheet,   112,6)!!.numericCellValue

                //MaLimitFreqError
                excelLimitInfo.maLimitFreqErrorState        = true
                excelLimitInfo.maLimitFreqErrorMin          = getCell(sheet,    113,5)!!.numericCellValue
                excelLimitInfo.maLimitFreqErrorMax          = getCell(sheet,    113,6)!!.numericCellValue

            }
            "LTE 900" -> {
                //엑셀 데이터 값 불러오기(LTE 900)
                //1. Channel Power
                excelLimitInfo.cpLimitState                 = true
                // Each LTE block spans 18 rows and starts 22 rows after the previous one: LTE 900
                // at 7, LTE 1854 at 29, LTE 1840 at 51, and LTE 2100 at 73. Within a block, RS EVM
                // is at the start row, frequency error at start+1, channel power at start+3, OBW
                // at start+4, SEM at start+5 to start+10, ACLR at start+11 to start+14, and
                // spurious emission at start+15 to start+17. For LTE 900 that gives 7, 8, 10, 11,
                // 12 to 17, 18 to 21 and 22 to 24.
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
                // Rows 7 and 8 are the first rows read from the sheet for any service. The code
                // checks no labels, so inserting or moving a row above shifts every later limit of
                // every block.
                excelLimitInfo.constLimitRsEvmMin = getCell(sheet, 7, 5)!!.numericCellValue
                excelLimitInfo.constLimitRsEvmMax = getCell(sheet, 7, 6)!!.numericCellValue

                //10. Frequency Error
                excelLimitInfo.constLimitFreqErrorState     = true
                excelLimitInfo.constLimitFreqErrorMin       = getCell(sheet,    8,5)!!.numericCellValue
                excelLimitInfo.constLimitFreqErrorMax       = getCell(sheet,    8,6)!!.numericCellValue
            }
        }
        // Each state flag set above is true only for the measurements that service reads. Any flag
        // not touched in the chosen branch keeps its constructed value.
        return excelLimitInfo
    }

}

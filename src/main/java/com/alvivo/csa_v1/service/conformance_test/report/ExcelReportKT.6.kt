package com.alvivo.csa_v1.service.conformance_test.report

import android.content.Context

class ExcelReportKT(context: Context, bandType: Int) : ExcelReport(context, bandType) {

    /**
     * Each limit group pairs an on/off flag with min/max bounds. Every flag starts false and every
     * bound starts at 0.0 until set.
     */
    class ExcelLimitInfo {
        var constLimitRsrpState = false
        var constLimitRsrqState = false
        var constLimitRsEvmState = false
        var constLimitSinrState = false
        var constLimitFreqErrorState = false

        var maLimitFreqErrorState = false
        var obwLimitState = false
        var semLimitState = false
        var cpLimitState = false
        var aclrLimitState = false
        var seLimitState = false
        var cdpLimitState = false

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
         * SEM holds six zero-filled min and max entries for each of the lower and upper sides.
         */
        var semLowerLimitMinArray = DoubleArray(6)
        var semLowerLimitMaxArray = DoubleArray(6)
        var semUpperLimitMinArray = DoubleArray(6)
        var semUpperLimitMaxArray = DoubleArray(6)

        var cpLimitMin = 0.0
        var cpLimitMax = 0.0

        /**
         * ACLR holds five entries per side.
         */
        var aclrLowerLimitMinArray = DoubleArray(5)
        var aclrLowerLimitMaxArray = DoubleArray(5)
        var aclrUpperLimitMinArray = DoubleArray(5)
        var aclrUpperLimitMaxArray = DoubleArray(5)

        /**
         * SE keeps one unsplit set of ten min/max entries.
         */
        var seLimitMinArray = DoubleArray(10)
        var seLimitMaxArray = DoubleArray(10)

        var cdpLimitMin = 0.0
        var cdpLimitMax = 0.0
    }

}

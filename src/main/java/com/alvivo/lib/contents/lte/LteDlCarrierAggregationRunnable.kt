/*
 * Wraps one snapshot of carrier-aggregation readings in a Runnable, so
 * LTE_DL_CARRIER_AGGREGATION.runAggregation can run later or on another thread with those values.
 */
package com.alvivo.lib.contents.lte

class LteDlCarrierAggregationRunnable(
    val classObj: LTE_DL_CARRIER_AGGREGATION,
    val diff: Int,
    val inbandMode: Double?,
    val ratioPowerCCs: Double?,
    val per: Int?,
    val l1EarfnSmallCcAntIdxRsrp: Float?,
    val l1EarfnSmallCcAntIdxRsrq: Float?,
    val l1EarfnLargeCcAntIdxRsrp: Float?,
    val l1EarfnLargeCcAntIdxRsrq: Float?,
    val l2EarfnSmallCcAntIdxRsrp: Float?,
    val l2EarfnSmallCcAntIdxRsrq: Float?,
    val powerHeadroom: Int?
) : Runnable{
    override fun run() {
        // Each value, nulls included, is forwarded unchanged in constructor order, so later
        // readings do not affect a queued run.
        LTE_DL_CARRIER_AGGREGATION.runAggregation(classObj, diff, inbandMode, ratioPowerCCs, per, l1EarfnSmallCcAntIdxRsrp, l1EarfnSmallCcAntIdxRsrq, l1EarfnLargeCcAntIdxRsrp, l1EarfnLargeCcAntIdxRsrq, l2EarfnSmallCcAntIdxRsrp, l2EarfnSmallCcAntIdxRsrq, powerHeadroom)
    }
}

/*
 * Collects the WCDMA modulation-accuracy results (frequency offset, RMS EVM, rho and peak CDE)
 * into exposed fields, one group per metric: a measured value, its limit and a result code.
 * setResultParameter reads measured values and result codes from dataMap and most limits from
 * dataStore, then sets measResult. When ConformanceTestService reports a Khons ID, it re-derives
 * the frequency-offset limit and result from a limit table in the upload workbook. All result
 * codes start at 2 and keep that value until setResultParameter overwrites them.
 */
package com.alvivo.csa_v1.service

import com.google.gson.annotations.Expose
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReportKT
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

class CTMeasResultVO_WCDMA_MA : CTMeasResultVO_Abs() {
  @Expose var freqOffset = 0f
  @Expose var freqOffsetLimit = 0f
  @Expose var freqOffsetLimitPPM = 0f
  @Expose var freqOffsetLimitTolerance= 0L
  @Expose var evmRMS = 0f
  @Expose var evmRMSLimit = 0f
  @Expose var rho = 0f
  @Expose var rhoLimitMin = 0f
  @Expose var pkCDE = 0f
  @Expose var pkCDELimit = 0f

  @Expose var freqOffsetResult = 0
  @Expose var evmResult = 0
  @Expose var rhoResult = 0
  @Expose var pkCDEResult = 0
  init {
    init(TechType.WCDMA_SETUP, MeasurementType.WCDMA_MA_POLAR_VECTOR)
    // Every per-metric result starts at 2, so a result that is never filled in stays at 2 rather
    // than taking the Int default of 0.
    freqOffsetResult = 2
    evmResult = 2
    rhoResult = 2
    pkCDEResult = 2
  }

  override fun setResultParameter(
    dataStore: Store_F,
    dataMap: Map<String, Any?>
  ) {
    // Freq Offset
    freqOffset = NumbersUtil.convertType(
      Float::class.java,
      dataMap["WCDMA:MA:ERR:FREQ"]
    )
    // This limit comes from the measurement map, not from dataStore; the Khons block below may
    // replace it.
    freqOffsetLimit = NumbersUtil.convertType(
      Float::class.java,
      dataMap["WCDMA:MA:ERR:FREQ:REF_POWER_CALC"]
    )

    // The PPM limit and the tolerance are only stored here and play no part in any result computed
    // in this method.
    freqOffsetLimitPPM = NumbersUtil.convertType(
      Float::class.java,
      dataStore.GetData("WCDMA:POLAR_V:LIMIT:FREQ_OFFSET")
    )
    freqOffsetLimitTolerance = NumbersUtil.convertType(
      Long::class.java,
      dataStore.GetData("WCDMA:POLAR_V:LIMIT:TOLERANCE")
    )

    // The result codes are taken as delivered in dataMap; this method compares no value against
    // its limit, except for frequency offset in the Khons block.
    freqOffsetResult = NumbersUtil.convertType(
      Int::class.java,
      dataMap["WCDMA:MA:ERR:FREQ:RESULT"]
    )

    // Error Vector Magnitude(RMS)
    evmRMS = NumbersUtil.convertType(
      Float::class.java,
      dataMap["WCDMA:MA:EVM:RMS"]
    )
    evmRMSLimit = NumbersUtil.convertType(
      Float::class.java,
      dataStore.GetData("WCDMA:POLAR_V:LIMIT:EVM_MAX")
    )
    evmResult = NumbersUtil.convertType(
      Int::class.java,
      dataMap["WCDMA:MA:EVM:RMS:RESULT"]
    )

    // Rho(p)
    rho = NumbersUtil.convertType(
      Float::class.java,
      dataMap["WCDMA:MA:RHO"]
    )
    rhoLimitMin = NumbersUtil.convertType(
      Float::class.java,
      dataStore.GetData("WCDMA:POLAR_V:LIMIT:RHO_MIN")
    )
    rhoResult = NumbersUtil.convertType(
      Int::class.java,
      dataMap["WCDMA:MA:RHO:RESULT"]
    )

    // CDE(peak)
    pkCDE = NumbersUtil.convertType(
      Float::class.java,
      dataMap["WCDMA:MA:CDE:PEAK"]
    )
    pkCDELimit = NumbersUtil.convertType(
      Float::class.java,
      dataStore.GetData("WCDMA:POLAR_V:LIMIT:PEAK_CDE_MAX")
    )
    val cdePeakResult = NumbersUtil.convertType(
      Int::class.java,
      dataMap["WCDMA:MA:CDE:PEAK:RESULT"]
    )

    pkCDEResult = cdePeakResult

    // The overall result is set to 2 whatever the four per-metric results are.
    measResult = 2

    run {
      if (ConformanceTestService.hasKhonsID()) {
        // Because run is inline, this return leaves setResultParameter itself when there is no
        // current scenario, so the limit and result from dataMap stay in place.
        var testScenario = ConformanceTestService.getCurrentScenario()  ?: return
        var excelReport = ExcelReportKT()
        var uploadWorkbook = excelReport.getWorkbook(ConformanceTestService.getLteKhonsUploadFilePath())
        // Without a workbook the values taken from dataMap stay unchanged.
        if (uploadWorkbook != null) {
          var limitInfo = excelReport.getLimitInfo(uploadWorkbook, testScenario.sheetName, testScenario.service)
          this.freqOffsetLimit = limitInfo.maLimitFreqErrorMax.toFloat()
          // Both bounds are inclusive, e.g. min -0.1, max 0.1: offset 0.1 gives 1 and offset 0.11
          // gives 0.
          freqOffsetResult = if(this.freqOffset >= limitInfo.maLimitFreqErrorMin && this.freqOffset <= limitInfo.maLimitFreqErrorMax) 1 else  0
        }
      }
    }
  }
}

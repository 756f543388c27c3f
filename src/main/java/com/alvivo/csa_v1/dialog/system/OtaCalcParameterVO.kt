package com.alvivo.csa_v1.dialog.system

import com.google.gson.annotations.Expose

class OtaCalcParameterVO() {
    @Expose
    var isLastSaveData: Boolean = false             // 마지막으로 저장된 데이터인지 확인

    @Expose
    var signType: Int = 0                               // S/G 타입
    @Expose
    var vendorIdx: Int = 0                              // 벤더 Index

    @Expose
    var calcType: Int = OtaCalculatorRenewalDialogFragment.OTACalcType.FR1_3_5G.idx    // 계산방법 선택

    @Expose
    var eirp: Double = 0.0                              // EIRP
    @Expose
    var trp: Double = 0.0                               // TRP

    /**
     * The Tx and Rx arrays start with 5 slots, and setVendorCount changes their length together.
     */
    @Expose
    var frequencyMHzArray: FloatArray = FloatArray(5)              // 주파수_대역 단위 : MHz
    @Expose
    var txAntGainArray: DoubleArray = DoubleArray(5)                  // Ant Tx. 이득 단위 : dBi
    @Expose
    var txAntVertTiltArray: FloatArray = FloatArray(5)             // Ant Tx. 수직 틸트 단위 : 도(°)
    @Expose
    var txAntHorizonTiltArray: FloatArray = FloatArray(5)          // Ant Tx. 수평 틸트 단위 : 도(°)

    @Expose
    var rxAntDistanceArray: FloatArray = FloatArray(5)             // Ant Rx. 거리 단위 : m
    @Expose
    var rxAntGainArray: DoubleArray = DoubleArray(5)                  // Ant Rx. 이득 단위: dBi
    @Expose
    var rxAntAngleArray: FloatArray = FloatArray(5)                // Ant Rx. 각도 단위: 도(°)
    @Expose
    var rxCableLossArray: DoubleArray = DoubleArray(5)                // Rx 케이블 Loss 단위: dB

    @Expose
    var dualPolarization: Double = 0.0                  // Dual Polarization 단위: dB
    @Expose
    var powerRecoveryEfficiency: Double = 0.0           // Power Recovery Efficiency 단위: %
    @Expose
    var powerRecoveryEfficiencyOffset: Double = 0.0     // Power Recovery Efficiency 단위: dB
    @Expose
    var angleError: Double = 0.0                        // Angle Error 단위: dB
    @Expose
    var calcOffset: Double = 0.0                        // Offset

    @Expose
    var ssbCount: Int = 0                               // SSB

    @Expose
    var ssbOffset: Double = 0.0                         // SSB Offset

    @Expose
    var calcFSPL: Double = 0.0                          // FSPL 계산 값

    @Expose
    var isRxAntAngleNTxAntVertTiltValid: Boolean = true // Rx Ant. 각도와 Tx Ant. 수직 틸트 유효성 체크
    @Expose
    var isTxAntHorizonTiltValid: Boolean = true         // 수평 틸트 유효성 체크
    @Expose
    var isCalcOffsetValid: Boolean = true               // Offset 유효성 체크

    // Tx/Rx 배열을 새 크기로 다시 만들고 기존 값을 복사
    fun setVendorCount(arrayLengthSize: Int) {
        // Existing values keep their index and new slots stay 0. For example, going from 5 to 7
        // copies indices 0 to 4 and leaves 5 and 6 at 0.
        var tempArray: FloatArray = FloatArray(arrayLengthSize)
        for(key in 0 until arrayLengthSize) {
            tempArray[key] = 0.0F
        }
        var tempDoubleArray: DoubleArray = DoubleArray(arrayLengthSize)
        for(key in 0 until arrayLengthSize) {
            tempDoubleArray[key] = 0.0
        }

        var tempArrayTx1: FloatArray = FloatArray(arrayLengthSize)
        for(key in 0 until arrayLengthSize) {
            tempArrayTx1[key] = 0.0F
        }
        var tempArrayTx2: FloatArray = FloatArray(arrayLengthSize)
        for(key in 0 until arrayLengthSize) {
            tempArrayTx2[key] = 0.0F
        }

        // The loop uses the length of frequencyMHzArray for all four Tx arrays, so those arrays
        // must always share one length.
        for(key in 0 until minOf(arrayLengthSize, frequencyMHzArray.size)) {
            tempArray[key] = frequencyMHzArray[key]
            tempDoubleArray[key] = txAntGainArray[key]
            tempArrayTx1[key] = txAntVertTiltArray[key]
            tempArrayTx2[key] = txAntHorizonTiltArray[key]
        }

        // The fields now point to new arrays, so any reference taken before this call still sees
        // the old array and its old length.
        frequencyMHzArray = tempArray
        txAntGainArray = tempDoubleArray
        txAntVertTiltArray = tempArrayTx1
        txAntHorizonTiltArray = tempArrayTx2


        var tempRxArray: FloatArray = FloatArray(arrayLengthSize)
        for(key in 0 until arrayLengthSize) {
            tempRxArray[key] = 0.0F
        }

        var tempRxDoubleArray: DoubleArray = DoubleArray(arrayLengthSize)
        for(key in 0 until arrayLengthSize) {
            tempRxDoubleArray[key] = 0.0
        }

        var tempRxArrayTx1: FloatArray = FloatArray(arrayLengthSize)
        for(key in 0 until arrayLengthSize) {
            tempRxArrayTx1[key] = 0.0F
        }
        var tempRxDoubleArrayTx1: DoubleArray = DoubleArray(arrayLengthSize)
        for(key in 0 until arrayLengthSize) {
            tempRxDoubleArrayTx1[key] = 0.0
        }

        // The loop uses the length of rxAntDistanceArray for all four Rx arrays, so those arrays
        // must stay the same length as each other.
        for(key in 0 until minOf(arrayLengthSize, rxAntDistanceArray.size)) {
            tempRxArray[key] = rxAntDistanceArray[key]
            tempRxDoubleArray[key] = rxAntGainArray[key]
            tempRxArrayTx1[key] = rxAntAngleArray[key]
            tempRxDoubleArrayTx1[key] = rxCableLossArray[key]
        }

        rxAntDistanceArray = tempRxArray
        rxAntGainArray = tempRxDoubleArray
        rxAntAngleArray = tempRxArrayTx1
        rxCableLossArray = tempRxDoubleArrayTx1
    }

}

/*
 * Defines the numeric codes and fixed settings of the Xcan message protocol as nested constant
 * objects. The response decoders compare decoded ints against HwSystemCheckState, MeasType and
 * MeasResult, and getDataPointByIdx turns a DataPoint index into a trace point count. Values
 * overlap across objects, so a number only has meaning together with the field it was read from.
 */
package com.example.libprotocolmsg.xcan

object XcanMsgDefine {
    const val headerSize = 16
    const val transIdMax: Int = 0xFF00

    /**
     * Maps DataPoint indices 0 to 4 to 129, 257, 513, 1025 and 2049 points; any other index,
     * negatives included, falls back to 1001. For example idx 3 gives 1025 and idx 7 gives 1001.
     */
    fun getDataPointByIdx(idx: Int): Int {
        return when (idx) {
            DataPoint.point_129 -> 129
            DataPoint.point_257 -> 257
            DataPoint.point_513 -> 513
            DataPoint.point_1025 -> 1025
            DataPoint.point_2049 -> 2049
            else -> 1001
        }
    }

    /**
     * PDU Command Type
     */
    object CommandType {
        /**
         * Two numbering schemes share this object: values with 0x0001, 0x0002 or 0x0003 in the
         * upper 16 bits, and small values 1 to 8. All are distinct, and listing order is not
         * numeric order, since startUserCalibration (0x00010004) sits after 0x00010005.
         */
        const val setVSWRParameter = 0x00010001
        const val setDTFParameter = 0x00010002
        const val measRequest = 0x00010003
        const val selectCalibrationDataType = 0x00010005
        const val startUserCalibration = 0x00010004
        const val setUserCalibrationDataFile = 0x00010006
        const val setWaveformSource = 0x00020001
        const val setSGParameter = 0x00020002
        const val setSSID = 0x00030001
        const val fileUpload = 0x00030002
        const val fileDownload = 0x00030003
        const val getDeviceInfo = 1
        const val getVersion = 2
        const val getSystemState = 3
        const val setOperationMode = 4
        const val getOperationMode = 5
        const val fwUpdateRequest = 6
        const val osUpdateRequest = 7
        const val hwSystemCheck = 8
    }

    /**
     * Flow Code
     */
    object FlowCode {
        /**
         * Byte-sized codes, unlike most objects here, which hold Int values.
         */
        const val request: Byte = 0
        const val response: Byte = 1
        const val notify: Byte = 2
    }

    object ResultCode {
        /**
         * Only success is 0; values 1 to 14 are separate outcomes, fileTransComplete among them.
         */
        const val success: Byte = 0
        const val invalidMsg: Byte = 1
        const val invalidMeasure: Byte = 2
        const val invalidParameter: Byte = 3
        const val operationModMisMatch: Byte = 4
        const val fileNotFound: Byte = 5
        const val checksumError: Byte = 6
        const val unzipError: Byte = 7
        const val connectionTimeout: Byte = 8
        const val invalidOperationMode: Byte = 9
        const val fwOsUpgradeDenied_SameVersion: Byte = 10
        const val fileTransIOErr: Byte = 11
        const val fileTransSizeMismatch: Byte = 12
        const val fileTransChunkIdxErr: Byte = 13
        const val fileTransComplete: Byte = 14
    }

    object ChargeInfo {
        const val noBattery = 0
        const val charging = 1
        const val chargingComplete = 2
        const val discharging = 3
    }

    object NotifyCommandCode {
        const val request: Int = 0
        const val notify: Int = 5
    }

    object AlarmState {
        const val normal: Int = 0
        const val alarm: Int = 1
    }

    object WindowType {
        const val rectangular: Int = 0
        const val nominalSideLobe: Int = 1
        const val lowSideLobe: Int = 2
        const val minimumSideLobe: Int = 3
    }

    object MeasMode {
        /**
         * MeasMode, MeasType and OperationMode each use 1 for VSWR, yet their value 2 means DTF,
         * return loss and SG respectively.
         */
        const val VSWR: Int = 1
        const val DTF: Int = 2
    }

    object MeasSweepMode {
        const val Auto: Int = 0
        const val Manual: Int = 1
    }

    object MeasType {
        const val VSWR: Int = 1
        const val returnLoss: Int = 2
    }

    object OperationMode {
        const val VSWR: Int = 1
        const val SG: Int = 2
    }

    object OSLStep {
        /** Open Calibration Step */
        const val open: Int = 0

        /** Short Calibration Step */
        const val short: Int = 1

        /** Load Calibration Step */
        const val load: Int = 2
    }

    /** Measurement Result
     * (0:Fail, 1:Pass, 2:None, 9:Only an affirmative test result code, TIMEOUT)
     * */
    object MeasResult {
        /**
         * MeasResultResponseMsg starts at None, and setResultData writes only Pass or Fail, never
         * Timeout.
         */
        const val Fail: Int = 0
        const val Pass: Int = 1
        const val None: Int = 2
        const val Timeout: Int = 9
    }

    object BTFileUpDownloadFileType {
        const val firmwareFile: Byte = 0
        const val waveformFile: Byte = 1
        const val userCalFile: Byte = 2
    }

    object HwSystemCheckState {
        /**
         * HwSystemCheckResponseMsg counts only ok as healthy; error and any other value read as
         * false.
         */
        const val ok: Int = 0
        const val error: Int = 1
    }

    object CalibrationDataType {
        const val user: Int = 1
        const val factory: Int = 2
    }

    object UserCalibrationFileSettingOption {
        const val isCreateFileNameOption: Int = 1
        const val isUploadFileNameOption: Int = 2
    }

    object TCPIP {
        const val ip: String = "192.168.10.1"
        const val port: Int = 2025
    }

    /** Data Point */
    object DataPoint {
        /**
         * Indices, not counts: getDataPointByIdx turns each into the number of trace points.
         */
        const val point_129 = 0
        const val point_257 = 1
        const val point_513 = 2
        const val point_1025 = 3
        const val point_2049 = 4
    }

    object SFTP {
        /**
         * Login settings, remote directories and file names for transfers over SFTP.
         */
        const val id: String = "root"
        const val password: String = "<SFTP_PASSWORD>"
        const val port: Int = 22
        const val remoteFwUpdatePath: String = "/run/media/mmcblk1p1/fw"
        const val remoteWaveformPath: String = "/run/media/mmcblk1p1/wfm"
        const val remoteUserCalibrationPath: String = "/run/media/mmcblk1p1/ad936x/VSWR/calibration"

        const val fwFileName: String = "xcan_fw.zip"
        const val osFileName: String = "xcan_os.zip"
        const val waveformFileName: String = "xcan_waveform.bin"
        const val userCalibrationFileName: String = "user_calibration_file.bin"
    }
}

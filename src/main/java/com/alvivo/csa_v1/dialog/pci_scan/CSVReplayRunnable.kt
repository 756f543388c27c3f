/*
 * Replays PCI-scan measurements from a directory of CSV logs, where each file's name yields a
 * frequency index and its header row yields column positions. parameterSetUp writes each index's
 * scan settings from the CSVSetParameterVO list, then reads all files round-robin to publish a
 * list of time, PCI and time-offset records and to store the total row count. run reopens the
 * files in the same sorted order and skips startLogMeasIdx rows, optionally collecting the last of
 * them as history. It then publishes each remaining row through AppController_CSA, sleeping so the
 * gaps between rows follow the logged timestamps. init must set the start state before run; pause
 * and stop set a volatile flag that the loop polls, and stop may also leave a callback for run's
 * finally block.
 */
package com.alvivo.csa_v1.dialog.pci_scan

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_Abs
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.contents.pci_scan.PCI_SCAN_Replay
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil
import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.InputStreamReader
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import rx.functions.Action1

/**
 * Both parameterSetUp and run list the .csv files in targetCSVLogDir. csvSetParamVOList is read
 * only by parameterSetUp to write per-index settings. interruptFlag is never set back to false
 * here, so playback after a pause uses a fresh instance from clone.
 */
class CSVReplayRunnable(private val targetCSVLogDir: String, private val csvSetParamVOList: List<CSVSetParameterVO>) : Runnable {
    /**
     * Written by pause or stop from another thread and read by run at the top of each loop pass
     * and again after the pacing sleep.
     */
    @Volatile
    private var interruptFlag = false
    /**
     * Set by init. When true, run shows a progress dialog and parses the last skipped rows into
     * the history list.
     */
    private var isHistoryUpdate = false
    /**
     * True only while run executes. stop reads it to choose between sending its actions at once
     * and deferring them to run's finally block.
     */
    var isRunning = false
        private set
    /**
     * Number of rows, counted across all files in round-robin order, that run reads and skips
     * before playback starts.
     */
    private var startLogMeasIdx = 0

    /**
     * Set by stop only while run is active, and invoked once in run's finally block after all
     * readers are closed.
     */
    @Volatile
    private var stopAction: Action1<Void>? = null
    /**
     * Data-row total from parameterSetUp, copied by clone. run treats readMeasTotalCnt reaching
     * this value as the end of playback. While it is 0 and the start index is 0, run pauses before
     * reading any row.
     */
    private var totalMeasLogCnt = 0
    /**
     * Set by init. When false, run restores history and the seek bar position and then pauses
     * without playing any row.
     */
    private var isContinued = true

    /**
     * Blocks the calling thread while it pushes settings and scans every file once. ParseException
     * from a bad timestamp and any I/O error propagate to the caller after the readers are closed.
     */
    @Throws(InterruptedException::class, ParseException::class)
    fun parameterSetUp() {
        // Progress Dialog Show
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:SHOW", arrayListOf("NR_PCI_CSV_LOG_PARAMETER_SETUP", "Replay Parameter Setting..."), true)
        Thread.sleep(500)
        // Setting Param Init
        for (freqIdx in 0 until 21) {
            // Disables indices 0 through 20 first, so only the indices listed in csvSetParamVOList
            // end up enabled by the loop below.
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CENTER_FREQ_STATE[$freqIdx]", 0, true)
        }
        for(vo in csvSetParamVOList) {
            // For each file's parameters, the index is reset first and then given its center
            // frequency, SSB frequency (NR only), profile, enabled state, name and SSB-count
            // index.
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:SETTING_ITEM_INIT[${vo.freqIdx}]", 0, true)
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CENTER_FREQ[${vo.freqIdx}]", vo.centerFreq, true)
            if(vo.isNR) {
                AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:SSB_FREQ[${vo.freqIdx}]", vo.ssbFreq, true)
            }
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:STD_PROFILE[${vo.freqIdx}]", vo.bw, true)
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CENTER_FREQ_STATE[${vo.freqIdx}]", 1, true)
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CENTER_FREQ_NAME[${vo.freqIdx}]", vo.freqName, true)
            // The actual SSB count is stored as an index. parseString turns it back with
            // getPCI_SCAN_SSBCountByIdx, so these two conversions must stay inverses of each
            // other.
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:NUMBER_OF_SS_IDX[${vo.freqIdx}]", ParameterDefineSettingCSA.getPCI_SCAN_SSBCountIdxByActual(vo.ssbMaxCnt), true)
        }
        // File List Set
        val logFileList = File(targetCSVLogDir).listFiles(FileFilter { pathName ->
            pathName.isFile && pathName.name.endsWith(".csv")
        })
        // Sorting by frequency index fixes the round-robin order. run uses the same comparator, so
        // a row position counted here refers to the same row there.
        logFileList.sortWith(csvLogFileComparator)
        // Variable Init
        var readLogFileIdx: Int
        var readMeasTotalCnt = 0
        var logReader: CSVFileReader
        val logReaderList = ArrayList<CSVFileReader>()
        val logReaderParamIdxVOList = ArrayList<CSVFileParamIdxVO>()
        try {
            // Reader Init
            for (logFile in logFileList) {
                logReader = CSVFileReader(logFile)

                // Each reader and its header-derived column map are added at the same list
                // position, so readLogFileIdx indexes both lists. Reading the header here also
                // means later readLine calls return only data rows.
                logReaderList.add(logReader)
                logReader.freqIdx
                val titleLogStr = logReader.readLine()
                if (titleLogStr != null) {
                    logReaderParamIdxVOList.add(CSVFileParamIdxVO(titleLogStr))
                }
            }
            // Variable Init
            var bindingDataList = java.util.ArrayList<PCI_SCAN_Replay.PCIScanCsvVO>()
            var logStr: String?
            readMeasTotalCnt = 0
            readLogFileIdx = 0

            // Reads one row from each file in turn and stops at the first file that returns null.
            // For example, with files of 3 and 5 data rows, the order is A1,B1,A2,B2,A3,B3, then A
            // returns null, so 6 rows are counted and B's last two are never read.
            while(true) {
                // Data Import
                logStr = logReaderList[readLogFileIdx].readLine()
                if(logStr == null) {
                    break
                }
                val freqIdx = logReaderList[readLogFileIdx].freqIdx
                // NR file numbers map to number minus one and the other technology to number plus
                // 8, so indices up to 8 mean an NR file. For example, NR number 1 gives 0 and LTE
                // number 1 gives 9.
                val isNR = freqIdx <= 8
                val logParamIdxVO = logReaderParamIdxVOList[readLogFileIdx]
                val logParamStrArr = logStr.split(",")
                // Time Parse
                val tmpLogMeasTime = SimpleDateFormat("HH:mm:ss").format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(logParamStrArr[logParamIdxVO.mTime]))
                // A file without an Indicator column always yields false. Otherwise the row counts
                // as GPS-referenced when its indicator text contains ".GPS".
                val isGPSRefClock = if(logParamIdxVO.mIndicator == -1) false else logParamStrArr[logParamIdxVO.mIndicator].contains(".GPS")
                // PCI Data Parse
                if(logParamStrArr[logParamIdxVO.mCellParamStartIdx].isNullOrEmpty()) {
                    // An empty first PCI cell produces a record carrying the literal -999999 for
                    // both PCI and time offset, so every data row still adds exactly one record.
                    val invTmpTimeOffset = NumbersUtil.convertType(Float::class.java, -999999) as Float
                    val vo = PCI_SCAN_Replay.PCIScanCsvVO(readMeasTotalCnt, freqIdx, tmpLogMeasTime, -999999, invTmpTimeOffset, isGPSRefClock)
                    bindingDataList.add(vo)
                } else {
                    val pciStr = logParamStrArr[logParamIdxVO.mCellParamStartIdx]
                    // The first cell block's time offset sits 16 columns after its PCI for NR and
                    // 9 for LTE, the same offsets parseString uses.
                    val tmpTimeOffsetStr = if(isNR) logParamStrArr[logParamIdxVO.mCellParamStartIdx + 16] else logParamStrArr[logParamIdxVO.mCellParamStartIdx + 9]
                    val tmpPci = NumbersUtil.convertType(Int::class.java, pciStr) as Int
                    val tmpTimeOffset = NumbersUtil.convertType(Float::class.java, timeOffsetUnitCheck(tmpTimeOffsetStr)) as Float
                    val vo = PCI_SCAN_Replay.PCIScanCsvVO(readMeasTotalCnt, freqIdx, tmpLogMeasTime, tmpPci, tmpTimeOffset, isGPSRefClock)
                    bindingDataList.add(vo)
                }

                // Meas Cnt 증가
                readMeasTotalCnt++
                // Log Reader 순차적 증가
                readLogFileIdx++
                if(readLogFileIdx >= logReaderList.size) {
                    // Wraps back to the first file after the last one, which gives the round-robin
                    // order described above.
                    readLogFileIdx=0

                }
            }
            // The first and last records give the replay's start and end times. This requires at
            // least one data row, since index 0 is read directly.
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:START_END_TIME_UPDATE", Lists.newArrayList(bindingDataList[0].timeStr, bindingDataList[bindingDataList.size - 1].timeStr), true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:CSV_LOG_VO_LIST", bindingDataList, true)
            // Stored only after the list is published. run's end check and seek-bar maximum both
            // depend on this value.
            totalMeasLogCnt = readMeasTotalCnt
        } finally {
            // Release Readers
            for (tmpReader in logReaderList) {
                // Runs on both success and failure, so no file handle outlives this call even when
                // a row fails to parse.
                tmpReader.close()
            }
        }
        // Closes the dialog opened at the top with the same designated id. This is reached only
        // when the method completes without an exception.
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:CLOSE", "NR_PCI_CSV_LOG_PARAMETER_SETUP", true)
    }

    /**
     * Runs in three phases: open the files, skip and optionally collect history up to
     * startLogMeasIdx, then either play rows in real-time order or just pause. readMeasTotalCnt
     * carries the row position from the skip phase into playback, so both phases count rows the
     * same way.
     */
    override fun run() {
        // Flag Setting
        isRunning = true
        // File List Set
        val logFileList = File(targetCSVLogDir).listFiles(FileFilter { pathName ->
            pathName.isFile && pathName.name.endsWith(".csv")
        })
        // Must use the same comparator as parameterSetUp, or the position shown on the seek bar
        // would point at a different file's rows.
        logFileList.sortWith(csvLogFileComparator)

        // Variable Init
        var readLogFileIdx = 0
        // Reader Init
        var logReader: CSVFileReader
        val logReaderList = ArrayList<CSVFileReader>()
        val logReaderParamIdxVOList = ArrayList<CSVFileParamIdxVO>()
        // Both times are overwritten when the first row is published. Because the first row is
        // never paced, these starting values are never used in a wait calculation.
        var preActionTime = Date(System.currentTimeMillis())
        var preLogMeasTime = Date(System.currentTimeMillis())

        var readMeasTotalCnt = 0
        for (logFile in logFileList) {
            logReader = CSVFileReader(logFile)

            logReaderList.add(logReader)
            logReader.freqIdx
            val titleLogStr = logReader.readLine()
            if (titleLogStr != null) {
                logReaderParamIdxVOList.add(CSVFileParamIdxVO(titleLogStr))
            }
        }
        try {
            // History 업데이트
            if (isHistoryUpdate) {
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:SHOW", arrayListOf("NR_PCI_CSV_LOG_HISTORY_UPDATE", "History Updating..."), true)
                Thread.sleep(500)
            }
            // Caps history at 60 rows per file. Skipped row i is parsed only when i is at least
            // startLogMeasIdx minus this cap. For example, 3 files and a start of 500 give a cap
            // of 180, so rows 320 to 499 are kept. A start at or below the cap keeps every skipped
            // row.
            val historyTotalMeasCountMax = logReaderList.size * 60
            val historyInputDataList = ArrayList<Map<String, Any>>()
            var tmpInputData: MutableMap<String, Any>
            // Read Skip
            var tmpLogStr: String?
            for (i in 0 until startLogMeasIdx){
                // Log Reader
                tmpLogStr = logReaderList[readLogFileIdx].readLine()
                // Without history update, rows are read and dropped without a null check and the
                // counters always advance. With it, a null read skips the increments while the
                // loop index still moves on, so readMeasTotalCnt ends that many rows below
                // startLogMeasIdx.
                if (isHistoryUpdate) {
                    // An exhausted reader is retried without advancing the counters
                    if (tmpLogStr == null) {
                        continue
                    }
                    if ((startLogMeasIdx - historyTotalMeasCountMax) <= i) {
                        val freqIdx = logReaderList[readLogFileIdx].freqIdx
                        val logParamIdxVO = logReaderParamIdxVOList[readLogFileIdx]
                        // parseString is called with the indicator flag true, so each kept history
                        // row also updates the indicator state as a side effect, not only the
                        // returned map.
                        tmpInputData = parseString(freqIdx, tmpLogStr, logParamIdxVO, true).toMutableMap()
                        historyInputDataList.add(tmpInputData)
                    }
                }
                // After the loop, this counter is the playback start position used by the end
                // check and the seek bar. With no null reads, it equals startLogMeasIdx.
                readMeasTotalCnt++
                // Log Reader 순차적 증가
                readLogFileIdx++
                if(readLogFileIdx >= logReaderList.size) {
                    readLogFileIdx=0
                }
            }
            // Sent even when no history was collected, in which case the list is empty. The view
            // type is then re-sent with the value read back from the data store.
            AppController_CSA.Act(E_ProtocolActionType.UPDATE_VIEW, "PCI_SCAN:CSV_LOG_REPLAY:HISTORY_UPDATE", historyInputDataList, true)
            AppController_CSA.Act(E_ProtocolActionType.UPDATE_VIEW, "PCI_SCAN:VIEW_TYPE", NumbersUtil.convertType(Int::class.javaPrimitiveType, AppController_CSA.GetDataStore().GetData("PCI_SCAN:VIEW_TYPE")), true)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while skipping or parsing history ends run early. The readers are closed
            // and isRunning is cleared here, because this path returns before the shared cleanup
            // at the end.
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "History Update Err", true)
            for (tmpReader in logReaderList) {
                tmpReader.close()
            }
            isRunning = false
            return
        } finally {
            // Sends the close action for the history dialog on every path, including runs where
            // isHistoryUpdate was false and no dialog was shown.
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:CLOSE", "NR_PCI_CSV_LOG_HISTORY_UPDATE", true)
        }
        // Running Start
        if (isContinued) {
            // The first played row is published immediately. Pacing starts only from the second
            // row, measured against the first.
            var isFirstMeasLogOpen = true
            try {
                var logStr: String?
                // Variable Init
                var defaultDataList: Map<String, Any>
                var logMeasTime: Date
                var freqIdx: Int
                var logParamIdxVO: CSVFileParamIdxVO
                // The loop ends on an interrupt flag, on reaching totalMeasLogCnt, on a null row,
                // or on an exception. Only the count check and the exception path send PAUSE.
                while (!interruptFlag) {
                    // Final Log Time Check
                    if (totalMeasLogCnt == readMeasTotalCnt) {
                        // Playing Finish State
                        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:PAUSE", true, true)
                        // The check compares for equality, so playback stops exactly when the
                        // published count matches parameterSetUp's total, before another read is
                        // attempted.
                        break
                    }
                    // Log Reader
                    logStr = logReaderList[readLogFileIdx].readLine()
                    // The frequency index and column map are taken from the current reader
                    // position before readLogFileIdx advances at the end of the pass.
                    freqIdx = logReaderList[readLogFileIdx].freqIdx
                    logParamIdxVO = logReaderParamIdxVOList[readLogFileIdx]

                    // Read Finish Check
                    if (logStr == null) {
                        // A file that runs out before the stored total ends playback without a
                        // PAUSE action. The finally block still closes the readers and runs
                        // stopAction.
                        break
                    }
                    // The row is parsed before the pacing wait. Since the elapsed time is measured
                    // up to the wait, parsing time is subtracted from the sleep and does not add
                    // delay.
                    defaultDataList = parseString(freqIdx, logStr, logParamIdxVO,true)


                    val tmpStrArr = logStr.split(",")
                    // The same time column is parsed again as a Date for pacing. Only its
                    // millisecond difference from the previous published row is used.
                    logMeasTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(tmpStrArr[logParamIdxVO.mTime])
                    // Wait until the log's time interval has passed
                    if (!isFirstMeasLogOpen) {
                        // Playback pacing: the wait is the log-time gap minus the wall time since
                        // the previous publish. For example, a 1000 ms gap with 300 ms already
                        // spent gives a 700 ms sleep. If the gap has already been used up, there
                        // is no sleep. A timestamp equal to or earlier than the previous one also
                        // gives no sleep.
                        var scheduleTimeDiff = logMeasTime.time - preLogMeasTime.time
                        if (scheduleTimeDiff < 0) scheduleTimeDiff = 0
                        val elpasedTimeDiff = Date(System.currentTimeMillis()).time - preActionTime.time
                        scheduleTimeDiff -= elpasedTimeDiff
                        if (scheduleTimeDiff > 0) {
                            Thread.sleep(scheduleTimeDiff)
                        }
                    } else {
                        // Marks that a row has been published, so every later row is paced
                        // relative to the one before it.
                        isFirstMeasLogOpen = false
                    }
                    // Stop 이면 Break
                    if (interruptFlag) {
                        // Checked again after the sleep, so a pause or stop that arrives during
                        // the wait prevents this row from being published.
                        break
                    }
                    // Data Update 후 시간 저장
                    AppController_CSA.Act(E_ProtocolActionType.UPDATE_VIEW, "PCI_SCAN:MEAS_DATA_SET", defaultDataList, true)

                    // Sends the current position and the last valid position. For example, with 6
                    // rows in total, the positions run from 0 to 5 and the maximum is sent as 5.
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:SEEK_BAR_UPDATE", listOf(readMeasTotalCnt, totalMeasLogCnt - 1), true)
                    // Taken after publishing, so the time spent in the publish calls also counts
                    // against the next row's wait.
                    preActionTime = Date(System.currentTimeMillis())
                    preLogMeasTime = logMeasTime
                    readMeasTotalCnt++
                    // Log Reader 순차적 증가
                    readLogFileIdx++
                    if(readLogFileIdx >= logReaderList.size) {
                        readLogFileIdx=0
                    }
                }
            } catch (e: Exception) {
                // A malformed row (bad number, timestamp or missing column) ends playback. The
                // replay is set to paused and an alert shows the exception text; the alert's
                // button action is empty.
                e.printStackTrace()

                // Playing Finish State
                AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:PAUSE", true, true)
                // Dialog Create
                val content: CharSequence = String.format("Exception during parsing :\n" + e)
                val buttonStr = arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok))
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(AppController_CSA.GetContext().resources.getString(R.string.dlg_alert_title), content, buttonStr, Lists.newArrayList(Action1<IDataStore?> {

                })), true)
            } finally {
                // Release Readers
                for (tmpReader in logReaderList) {
                    // Readers close here on every playback exit path: end of count, null row,
                    // interrupt or exception.
                    tmpReader.close()
                }
                // Runs only when stop was called while isRunning was true. It executes on the
                // replay thread after the readers are closed, so the STOP action follows all
                // published rows.
                if (stopAction != null) {
                    stopAction!!.call(null)
                }
            }
        } else {
            // Without continuation, the replay is paused and the seek bar is placed at the
            // position reached by skipping. The readers are then closed without invoking
            // stopAction.
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:PAUSE", true, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:SEEK_BAR_UPDATE", listOf(readMeasTotalCnt, totalMeasLogCnt - 1), true)
            for (tmpReader in logReaderList) {
                tmpReader.close()
            }
        }
        // Cleared at the end of every path except the history-error return, which clears it itself
        // before returning.
        isRunning = false
    }

    /**
     * Supplies the three values run reads at its start. Without a call, the defaults are no
     * history, continue playing, and start at row 0.
     */
    fun init(isHistoryUpdate: Boolean, isContinued: Boolean, startLogMeasIdx: Int) {
        this.isHistoryUpdate = isHistoryUpdate
        this.isContinued = isContinued
        this.startLogMeasIdx = startLogMeasIdx
    }

    /**
     * The copy keeps the directory, the parameter list and totalMeasLogCnt. All other state
     * returns to its defaults, including a cleared interrupt flag and no stop callback, so init is
     * needed again to set the start position.
     */
    fun clone(): CSVReplayRunnable {
        val cloneService = CSVReplayRunnable(targetCSVLogDir, csvSetParamVOList)
        cloneService.totalMeasLogCnt = totalMeasLogCnt
        return cloneService
    }

    /**
     * Only sets the flag. run notices it at the next loop pass or right after a running sleep
     * ends, and a sleep already under way is not cut short.
     */
    fun pause() {
        interruptFlag = true
    }

    /**
     * While running, the STOP and title-update actions are stored in stopAction so they are sent
     * only after run closes its readers. When not running, they are sent immediately on the
     * caller's thread.
     */
    fun stop() {
        if (isRunning) {
            stopAction = Action1<Void> {
                AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:STOP", 0, true)
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList<Any?>(AppController_CSA.mActivity.getString(R.string.msg_pci_scan_start), true), true)
            }
            interruptFlag = true
        } else {
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:STOP", 0, true)
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList<Any?>(AppController_CSA.mActivity.getString(R.string.msg_pci_scan_start), true), true)
        }
    }

    /**
     * Turns one data row into the map published as MEAS_DATA_SET. It holds the time, GPS pair,
     * index, frequency, cell count, RSSI, mode and a list of per-cell maps. LTE rows get -999999
     * for fields their blocks lack. Bad numbers or missing columns throw out to the caller.
     */
    @Throws(ParseException::class)
    private fun parseString(freqIdx: Int, logStr: String, logParamIdxVO: CSVFileParamIdxVO, isIndicatorApply: Boolean): Map<String, Any> {
        // Log Parse
        val logParamArr = logStr.split(",")
        // Data List Create
        val dataList: MutableMap<String, Any> = LinkedHashMap()
        val isNR = freqIdx <= 8
        // Mode 0 is NR and 1 is the other technology, using the same index rule as freqIdx <= 8.
        val measMode = if (isNR) 0 else 1
        dataList["PCI_SCAN:CSV_LOG_REPLAY:MEAS_TIME"] = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(logParamArr[logParamIdxVO.mTime])
        dataList["PCI_SCAN:CSV_LOG_REPLAY:GPS_DATA"] = doubleArrayOf(
                NumbersUtil.convertType(Double::class.java, logParamArr[logParamIdxVO.mLatitude]) as Double,
                NumbersUtil.convertType(Double::class.java, logParamArr[logParamIdxVO.mLongitude]) as Double)
        dataList["PCI_SCAN:ID"] = freqIdx
        dataList["PCI_SCAN:CENTER_FREQ"] = if (isNR) logParamArr[logParamIdxVO.mNR_CenterFreq] else logParamArr[logParamIdxVO.mLTE_CenterFreq]
        dataList["PCI_SCAN:CELL_COUNT"] = if (isNR) logParamArr[logParamIdxVO.mNR_CellCount] else logParamArr[logParamIdxVO.mLTE_CellCount]
        dataList["PCI_SCAN:RSSI"] = if (isNR) logParamArr[logParamIdxVO.mNR_RSSI] else logParamArr[logParamIdxVO.mLTE_RSSI]
        if (isNR) {
            dataList["PCI_SCAN:REP_PATTERN"] = logParamArr[logParamIdxVO.mNR_RepetitionPattern]
        }
        dataList["PCI_SCAN:MEAS_MODE"] = measMode
        // TableList
        // SSB Cnt
        val ssbMaxCnt = ParameterDefineSettingCSA.getPCI_SCAN_SSBCountByIdx(NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("PCI_SCAN:NUMBER_OF_SS_IDX[$freqIdx]")) as Int)
        val tableList: MutableList<Map<String, Any>> = ArrayList()
        var tmpMap: MutableMap<String, Any>
        var startParamIdx: Int
        for (ssbIdx in 0 until ssbMaxCnt) {
            tmpMap = LinkedHashMap()
            if (isNR) {
                // NR cell blocks are 19 columns wide. For example, if the blocks start at column
                // 20, block 2 starts at 58, and its time offset is at 74.
                startParamIdx = logParamIdxVO.mCellParamStartIdx + ssbIdx * 19
                // Stops at the first block whose PCI cell is empty. Later blocks are ignored even
                // if they hold values, so the list has at most ssbMaxCnt entries.
                if (logParamArr[startParamIdx].isNullOrEmpty()) break
                tmpMap["PCI_SCAN:CELL_PARAM:PCI"] = logParamArr[startParamIdx]
                tmpMap["PCI_SCAN:CELL_PARAM:GROUP_ID"] = logParamArr[startParamIdx + 1]
                tmpMap["PCI_SCAN:CELL_PARAM:SECTOR_ID"] = logParamArr[startParamIdx + 2]
                tmpMap["PCI_SCAN:CELL_PARAM:SSB_IDX"] = logParamArr[startParamIdx + 3]
                tmpMap["PCI_SCAN:CELL_PARAM:PSS_RSRP"] = logParamArr[startParamIdx + 4]
                tmpMap["PCI_SCAN:CELL_PARAM:PSS_RSRQ"] = logParamArr[startParamIdx + 5]
                tmpMap["PCI_SCAN:CELL_PARAM:PSS_CINR"] = logParamArr[startParamIdx + 6]
                tmpMap["PCI_SCAN:CELL_PARAM:SSS_RSRP"] = logParamArr[startParamIdx + 7]
                tmpMap["PCI_SCAN:CELL_PARAM:SSS_RSRQ"] = logParamArr[startParamIdx + 8]
                tmpMap["PCI_SCAN:CELL_PARAM:SSS_CINR"] = logParamArr[startParamIdx + 9]
                tmpMap["PCI_SCAN:CELL_PARAM:SSB_RSRP"] = logParamArr[startParamIdx + 10]
                tmpMap["PCI_SCAN:CELL_PARAM:SSB_RSRQ"] = logParamArr[startParamIdx + 11]
                tmpMap["PCI_SCAN:CELL_PARAM:SSB_CINR"] = logParamArr[startParamIdx + 12]
                tmpMap["PCI_SCAN:CELL_PARAM:DMRS_RSRP"] = logParamArr[startParamIdx + 13]
                tmpMap["PCI_SCAN:CELL_PARAM:DMRS_RSRQ"] = logParamArr[startParamIdx + 14]
                tmpMap["PCI_SCAN:CELL_PARAM:DMRS_CINR"] = logParamArr[startParamIdx + 15]
                tmpMap["PCI_SCAN:CELL_PARAM:TIME_OFFSET"] = timeOffsetUnitCheck(logParamArr[startParamIdx + 16])
                tmpMap["PCI_SCAN:CELL_PARAM:HALF_FN"] = logParamArr[startParamIdx + 17]
                tmpMap["PCI_SCAN:CELL_PARAM:DELAY_SPREAD"] = logParamArr[startParamIdx + 18]
                tableList.add(tmpMap)
            } else {
                // LTE cell blocks are 11 columns wide. For example, if the blocks start at column
                // 20, block 2 starts at 42, its time offset is at 51 and its delay spread at 52.
                startParamIdx = logParamIdxVO.mCellParamStartIdx + ssbIdx * 11
                if (logParamArr[startParamIdx].isNullOrEmpty()) break
                tmpMap["PCI_SCAN:CELL_PARAM:PCI"] = logParamArr[startParamIdx]
                tmpMap["PCI_SCAN:CELL_PARAM:GROUP_ID"] = logParamArr[startParamIdx + 1]
                tmpMap["PCI_SCAN:CELL_PARAM:SECTOR_ID"] = logParamArr[startParamIdx + 2]
                tmpMap["PCI_SCAN:CELL_PARAM:SSB_IDX"] = -999999
                tmpMap["PCI_SCAN:CELL_PARAM:PSS_RSRP"] = logParamArr[startParamIdx + 3]
                tmpMap["PCI_SCAN:CELL_PARAM:PSS_RSRQ"] = logParamArr[startParamIdx + 4]
                tmpMap["PCI_SCAN:CELL_PARAM:PSS_CINR"] = logParamArr[startParamIdx + 5]
                tmpMap["PCI_SCAN:CELL_PARAM:SSS_RSRP"] = logParamArr[startParamIdx + 6]
                tmpMap["PCI_SCAN:CELL_PARAM:SSS_RSRQ"] = logParamArr[startParamIdx + 7]
                tmpMap["PCI_SCAN:CELL_PARAM:SSS_CINR"] = logParamArr[startParamIdx + 8]
                tmpMap["PCI_SCAN:CELL_PARAM:SSB_RSRP"] = -999999
                tmpMap["PCI_SCAN:CELL_PARAM:SSB_RSRQ"] = -999999
                tmpMap["PCI_SCAN:CELL_PARAM:SSB_CINR"] = -999999
                tmpMap["PCI_SCAN:CELL_PARAM:DMRS_RSRP"] = -999999
                tmpMap["PCI_SCAN:CELL_PARAM:DMRS_RSRQ"] = -999999
                tmpMap["PCI_SCAN:CELL_PARAM:DMRS_CINR"] = -999999
                tmpMap["PCI_SCAN:CELL_PARAM:TIME_OFFSET"] = timeOffsetUnitCheck(logParamArr[startParamIdx + 9])
                tmpMap["PCI_SCAN:CELL_PARAM:HALF_FN"] = -999999
                tmpMap["PCI_SCAN:CELL_PARAM:DELAY_SPREAD"] = logParamArr[startParamIdx + 10]
                tableList.add(tmpMap)
            }
        }
        // GPS 상태에 따라 Indicator 저장
        if (isIndicatorApply && logParamIdxVO.mIndicator >= 0) {
            // Applied only when the caller asks for it and the file has an Indicator column.
            // Slashes in the indicator text become commas, and the GPS-state text is turned into
            // an index before the call.
            MeasResultVO_Abs.targetIndicatorActive(TechType.PCI_SCAN_SETUP,
                    logParamArr[logParamIdxVO.mIndicator].replace("/", ","),
                    NumbersUtil.convertType(Int::class.javaPrimitiveType, ParameterDefineSettingCSA.GetGPSStatusIdxByStr(logParamArr[logParamIdxVO.mGPS_State])) as Int)
        }
        // The cell list is added last, so it follows the header fields in the LinkedHashMap's
        // iteration order.
        dataList["PCI_SCAN:CELL_PARAM_LIST"] = tableList
        // Return Map
        return dataList
    }

    // Values with at most three decimal places are converted by dividing by 1,000,000
    private fun timeOffsetUnitCheck(timeOffsetStr: String): String {
        // The input is returned unchanged when it is the literal -999999 or does not qualify for
        // conversion.
        var resultStr = timeOffsetStr
        // The decimal count is length minus the position after the dot. For example, "12.5" gives
        // 4-3=1, so it becomes 1.25E-5. A string with no dot gives indexOf -1, so the full length
        // is used: "123" converts but "1234" does not. Dividing by a power of ten always
        // terminates, so BigDecimal.divide does not throw here, though a non-numeric string does.
        if (resultStr != "-999999" && resultStr.length - (resultStr.indexOf(".") + 1) <= 3) {
            resultStr = BigDecimal(resultStr).divide(BigDecimal(1000000)).toFloat().toString()
        }
        return resultStr
    }

    /**
     * Wraps one open log file and derives its frequency index from the name split on "_". With
     * more than 5 parts, the technology is in part 3 and the number in part 4; otherwise they are
     * in parts 2 and 3. NR numbers map to number minus one and others to number plus 8.
     */
    inner class CSVFileReader(logFile: File) {
        val freqIdx: Int

        private val inputStream = FileInputStream(logFile)
        /**
         * Reads with the platform default charset. The caller must call close, which this class
         * never calls on its own.
         */
        private val reader = BufferedReader(InputStreamReader(inputStream))

        fun readLine(): String? = reader.readLine()

        fun close() {
            reader.close()
            inputStream.close()
        }

        init {
            val tmpTitle = logFile.name.split("_")

            freqIdx = if (tmpTitle.size > 5) {
                if (tmpTitle[3] == "NR") (NumbersUtil.convertType(Int::class.javaPrimitiveType, tmpTitle[4]) as Int) - 1 else (NumbersUtil.convertType(Int::class.javaPrimitiveType, tmpTitle[4]) as Int) + 8
            }
            else {
                if (tmpTitle[2] == "NR") (NumbersUtil.convertType(Int::class.javaPrimitiveType, tmpTitle[3]) as Int) - 1 else (NumbersUtil.convertType(Int::class.javaPrimitiveType, tmpTitle[3]) as Int) + 8
            }
        }
    }

    /**
     * Maps header names to column positions by scanning left to right. A column that is not found
     * keeps -1. The scan stops at the first header containing "SS0 PCI" and records that position
     * as the start of the cell blocks, so names after it are never matched.
     */
    inner class CSVFileParamIdxVO(logStr: String) {
        var mTime = -1
        var mLatitude = -1
        var mLongitude = -1
        var mNR_CenterFreq = -1
        var mNR_SSBFreq = -1
        var mNR_BW = -1
        var mNR_CellCount = -1
        var mNR_RSSI = -1
        var mNR_RepetitionPattern = -1
        var mLTE_CenterFreq = -1
        var mLTE_BW = -1
        var mLTE_CellCount = -1
        var mLTE_RSSI = -1
        var mGPS_State = -1
        var mIndicator = -1
        var mCellParamStartIdx = -1

        init {
            val titleStrArr = logStr.split(",")
            for (i in titleStrArr.indices) {
                when (titleStrArr[i]) {
                    "Time" -> mTime = i
                    "Latitude" -> mLatitude = i
                    "Longitude" -> mLongitude = i
                    "NR Freq_C(Hz)" -> mNR_CenterFreq = i
                    "NR Freq_SSB(Hz)" -> mNR_SSBFreq = i
                    "NR BW" -> mNR_BW = i
                    "NR Cell Count" -> mNR_CellCount = i
                    "NR RSSI(dBm)" -> mNR_RSSI = i
                    "NR Repetition Patten" -> mNR_RepetitionPattern = i
                    "LTE Freq_C(Hz)" -> mLTE_CenterFreq = i
                    "LTE BW" -> mLTE_BW = i
                    "LTE Cell Count" -> mLTE_CellCount = i
                    "LTE RSSI(dBm)" -> mLTE_RSSI = i
                    "GPS State" -> mGPS_State = i
                    "Indicator" -> mIndicator = i
                }
                // Checked after the name match, so the first cell column is still compared against
                // the names above before the scan stops.
                if (titleStrArr[i].contains("SS0 PCI")) {
                    mCellParamStartIdx = i
                    break
                }
            }
        }
    }

    /**
     * Validates one log file and extracts its settings from the header and first data row. It
     * throws when the header lacks the expected set of non-cell columns or a value fails to
     * convert. ssbMaxCnt comes from the number in the last Delay Spread header, plus one.
     */
    class CSVSetParameterVO @Throws(Exception::class) constructor(logFile: File) {
        val freqIdx: Int
        val freqName: String

        var centerFreq: Long = 0
        var ssbFreq: Long = 0
        /**
         * Keeps -99 only if no BW column appears before the cell blocks.
         */
        var bw = -99



        val isNR: Boolean
        var ssbMaxCnt: Int = 0

        init {
            val tmpTitle = logFile.name.split("_")
            // Uses the same name layout and index rule as CSVFileReader. The display name is the
            // last part with ".csv" removed.
            if (tmpTitle.size > 5) {
                isNR = tmpTitle[3] == "NR"
                freqIdx = if (isNR) (NumbersUtil.convertType(Int::class.javaPrimitiveType, tmpTitle[4]) as Int) - 1 else (NumbersUtil.convertType(Int::class.javaPrimitiveType, tmpTitle[4]) as Int) + 8
                freqName = tmpTitle[tmpTitle.size - 1].replace(".csv", "")
            } else {
                isNR = tmpTitle[2] == "NR"
                freqIdx = if (isNR) (NumbersUtil.convertType(Int::class.javaPrimitiveType, tmpTitle[3].replace(".csv","")) as Int) - 1 else (NumbersUtil.convertType(Int::class.javaPrimitiveType, tmpTitle[3].replace(".csv","")) as Int) + 8
                freqName = tmpTitle[tmpTitle.size - 1].replace(".csv", "")
            }
            // Read Title and First Data Line
            val inputStream = FileInputStream(logFile)
            val csvReader = BufferedReader(InputStreamReader(inputStream))
            val csvTitle: String
            val csvBody: String
            try {
                // A file without a header row and at least one data row fails here, because a null
                // from readLine cannot be stored in these non-null String values.
                csvTitle = csvReader.readLine()
                csvBody = csvReader.readLine()
            } finally {
                csvReader.close()
                inputStream.close()
            }
            val paramTitleList = csvTitle.split(",")
            val paramValueList = csvBody.split(",")
            // Title Validation
            var titleMatchCnt = 0
            // Counts recognized header names before the cell blocks. NR needs exactly 11 matches
            // and the other technology exactly 9, so a missing or repeated name rejects the file.
            if(isNR) {
                for(tmpTxt in paramTitleList) {
                    when(tmpTxt) {
                        "Time" -> titleMatchCnt++
                        "Latitude" -> titleMatchCnt++
                        "Longitude" -> titleMatchCnt++
                        "NR Freq_C(Hz)" -> titleMatchCnt++
                        "NR Freq_SSB(Hz)" -> titleMatchCnt++
                        "NR BW" -> titleMatchCnt++
                        "NR Cell Count" -> titleMatchCnt++
                        "NR RSSI(dBm)" -> titleMatchCnt++
                        "NR Repetition Patten" -> titleMatchCnt++
                        "GPS State" -> titleMatchCnt++
                        "Indicator" -> titleMatchCnt++
                    }
                    if (tmpTxt.contains("SS0 PCI")) {
                        break
                    }
                }
                if(titleMatchCnt != 11) {
                    throw Exception()
                }
            } else {
                for(tmpTxt in paramTitleList) {
                    when(tmpTxt) {
                        "Time" -> titleMatchCnt++
                        "Latitude" -> titleMatchCnt++
                        "Longitude" -> titleMatchCnt++
                        "LTE Freq_C(Hz)" -> titleMatchCnt++
                        "LTE BW" -> titleMatchCnt++
                        "LTE Cell Count" -> titleMatchCnt++
                        "LTE RSSI(dBm)" -> titleMatchCnt++
                        "GPS State" -> titleMatchCnt++
                        "Indicator" -> titleMatchCnt++
                    }
                    if (tmpTxt.contains("SS0 PCI")) {
                        break
                    }
                }
                if(titleMatchCnt != 9) {
                    throw Exception()
                }
            }
            // Parameter Load
            for(tmpIdx in paramTitleList.indices) {
                when(paramTitleList[tmpIdx]) {
                    "NR Freq_C(Hz)" -> {
                        centerFreq = NumbersUtil.convertType(Long::class.javaPrimitiveType, paramValueList[tmpIdx]) as Long
                    }
                    "NR Freq_SSB(Hz)" -> {
                        ssbFreq = NumbersUtil.convertType(Long::class.javaPrimitiveType, paramValueList[tmpIdx]) as Long
                    }
                    "NR BW" -> {
                        bw = NumbersUtil.convertType(Int::class.javaPrimitiveType, ParameterDefineSettingCSA.GetProfileByString(paramValueList[tmpIdx])) as Int
                    }
                    "LTE Freq_C(Hz)" -> {
                        centerFreq = NumbersUtil.convertType(Long::class.javaPrimitiveType, paramValueList[tmpIdx]) as Long
                    }
                    "LTE BW" -> {
                        bw = NumbersUtil.convertType(Int::class.javaPrimitiveType, ParameterDefineSettingCSA.GetProfileByString(paramValueList[tmpIdx])) as Int
                    }
                }
                if (paramTitleList[tmpIdx].contains("SS0 PCI")) {
                    break
                }
            }
            // SSB Cnt
            for(tmpIdx in paramTitleList.indices.reversed()) {
                if(paramTitleList[tmpIdx].contains("Delay Spread")) {
                    val csvPCITitle = if(isNR) {
                        paramTitleList[tmpIdx].replace("Delay Spread","").replace("NR SS","").replace(" ","")
                    } else {
                        paramTitleList[tmpIdx].replace("Delay Spread","").replace("LTE SS","").replace(" ","")
                    }
                    // Strips everything but the block number. For example, "NR SS7 Delay Spread"
                    // leaves "7", so ssbMaxCnt is 8.
                    ssbMaxCnt = NumbersUtil.convertType(Int::class.javaPrimitiveType, csvPCITitle) as Int + 1
                    break
                }
            }
        }
    }

    /**
     * The comparator recomputes both files' indices on every comparison, using the same name rule
     * as CSVFileReader.
     */
    companion object {
        // Orders log files by the frequency index encoded in the file name
        val csvLogFileComparator = Comparator<File> { lf, rf ->
            val logList = arrayListOf(lf, rf)
            val freqIdxList = mutableListOf(0,0)
            var tmpTitle: List<String>
            for(i in logList.indices) {
                tmpTitle = logList[i].name.split("_")
                freqIdxList[i] = if (tmpTitle.size > 5) {
                    if (tmpTitle[3] == "NR") NumbersUtil.convertType(Int::class.javaPrimitiveType, tmpTitle[4]) as Int - 1 else NumbersUtil.convertType(Int::class.javaPrimitiveType, tmpTitle[4]) as Int + 8
                }
                else {
                    if (tmpTitle[2] == "NR") (NumbersUtil.convertType(Int::class.javaPrimitiveType, tmpTitle[3]) as Int) - 1 else NumbersUtil.convertType(Int::class.javaPrimitiveType, tmpTitle[3]) as Int + 8
                }
            }
            // Sorts in ascending index order. Files with equal indices compare as 0 and keep the
            // order in which listFiles returned them.
            val comRstNum = freqIdxList[0].compareTo(freqIdxList[1])
            comRstNum
        }
    }
}

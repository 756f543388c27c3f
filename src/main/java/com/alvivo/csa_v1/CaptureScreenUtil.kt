/*
 * Captures the activity's screen as one bitmap while the spectrum measurement is paused.
 * captureScreen uses isCapturing to ignore overlapping requests, and it reschedules itself through
 * a 2-second Timer when the activity is not in the foreground or a step throws. On the main thread
 * it walks the function layout and asks each visible GraphContainer for its own image and window
 * position. It then waits for those positions, copies the window with PixelCopy and pastes the
 * graph images on top, plus extra detail views for one measurement type. The result goes to the
 * given Consumer or to a default save-dialog action, and the measurement is then restarted.
 */
package com.alvivo.csa_v1

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.drawToBitmap
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.contents.R
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.graph.GraphContainer
import com.alvivo.lib.graph.view.BitmapInfo
import com.alvivo.lib.util.NumbersUtil
import io.reactivex.functions.Consumer
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CaptureScreenUtil {
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)

    /**
     * Incremented by addGraphContainer each time a container's image is ready, and reset to 0 by
     * checkGraphContainer and the outer catch. It counts ahead of bitmapArray, which only grows
     * when each container's layout listener fires.
     */
    private var graphContainerCount: Int = 0

    /**
     * Set just before the capture coroutine starts. It is cleared in the PixelCopy callback and in
     * both catch blocks, so another capture can start only after one of those paths runs.
     */
    private var isCapturing = false
    private var TAG = "CaptureScreenUtil"

    /**
     * A null action selects the default save-dialog action. A non-null action receives the bitmap
     * instead.
     */
    fun captureScreen(action: Consumer<Bitmap>?) {
        if (isCapturing) {
            return
        }

        // The store value is cast straight to Boolean. When the activity is in the background,
        // nothing is captured and isCapturing stays false; a retry runs 2 s later.
        if (!(AppController_CSA.GetDataStore()
                .GetData("SYS:ACTIVITY_FOREGROUND") as Boolean)
        ) {
            captureScreenRetryTimer(action)
            return
        }
        isCapturing = true
        Log.d(TAG, "Capture Start")
        coroutineScope.launch {
            val logSB = StringBuilder()

            //측정 정지
            logSB.append("spectrumMeasureStop\n")
            // Runs before any view is touched, so the graphs are captured from a paused
            // measurement. The callback and the outer catch each undo this with
            // spectrumMeasureRestart.
            spectrumMeasureStop()
            try {
                //전체 뷰 찾기
                val mainView: ViewGroup =
                    AppController_CSA.mActivity.findViewById(com.alvivo.R.id.function_layout)!!
                logSB.append("find main view\n")

                //List에 그래프뷰들 비트맵과 좌표 저장
                val bitmapArray: ArrayList<BitmapInfo> = ArrayList()
                //main view 크기의 비트맵 생성
                val baseBitmap = Bitmap.createBitmap(
                    mainView.width,
                    mainView.height,
                    Bitmap.Config.ARGB_8888
                )
                logSB.append("createBitmap\n")

                // View access must happen on the UI thread. addGraphContainer suspends here until
                // every visible container has produced its image.
                withContext(Dispatchers.Main) {
                    addGraphContainer(mainView, bitmapArray)
                }
                logSB.append("addGraphContainer\n")

                //Graph Layout 그려질때까지 기다리기
                delay(300)
                // The 300 ms delay gives pending layout passes a chance to fire the listeners that
                // fill bitmapArray. The check waits up to about 1 s more, but capture goes ahead
                // whatever it finds.
                checkGraphContainer(bitmapArray)
                logSB.append("checkGraphContainer\n")

                // The callback is posted to the main looper, so everything inside it runs on the
                // UI thread after the window copy completes.
                PixelCopy.request(AppController_CSA.mActivity.window, baseBitmap,
                    { copyResult ->
                        logSB.append("OnPixelCopyFinishedListener\n")
                        try {
                            logSB.append("copyResult : $copyResult\n")
                            // On any other result, a toast is shown and no retry is scheduled. The
                            // measurement is still restarted below.
                            if (copyResult == PixelCopy.SUCCESS) {
                                //비트맵 이미지 합치기
                                var combineBitmap: Bitmap =
                                    BitmapInfo.combineBitmap(baseBitmap, bitmapArray)
                                logSB.append("combineBitmap\n")

                                // Only one measurement type changes the bitmap here. For any other
                                // type the combined bitmap comes back unchanged.
                                combineBitmap = addViewOnBitmap(combineBitmap)

                                //이미지 복사본 생성
                                val bmp = Bitmap.createBitmap(combineBitmap)
                                logSB.append("createBitmap\n")

                                //스크린샷 액션
                                val isScreenShotDefault = action == null
                                if (isScreenShotDefault) {
                                    AppController_CSA.Act(
                                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                                        "DIALOG:SYS:SCREEN:SAVE:SHOW",
                                        bmp, true
                                    );
                                } else {
                                    action!!.accept(bmp)
                                }
                                logSB.append("action($isScreenShotDefault) accept\n")

                                combineBitmap.recycle()
                                logSB.append("recycle\n")

                                // Graph images are released only on the success path.
                                for (bitmapInfo in bitmapArray) {
                                    bitmapInfo.bmp.recycle()
                                }
                            } else {
                                //에러 토스트 표시
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                                    "TOAST:BASIC:SHOW", "Capture Fail..", true
                                )
                            }
                            // Reached after both a successful copy and a failed one, so the
                            // measurement is resumed in either case.
                            spectrumMeasureRestart()
                            logSB.append("spectrumMeasureRestart\n")
                            isCapturing = false
                        } catch (e: Exception) {
                            e.printStackTrace()
                            isCapturing = false
                            // The measurement is not restarted on this path. The retry's
                            // spectrumMeasureStop then sees SYS:IGNORE_MEAS_RESP still true and
                            // skips stopping again, and the retry's own restart clears the flag.
                            captureScreenRetryTimer(action)
                            logSB.append("Exception2 : $e\n")
                        }
                    }, Handler(Looper.getMainLooper())
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Reset here so the retry's count starts from zero instead of from the aborted
                // walk.
                graphContainerCount = 0
                spectrumMeasureRestart()
                isCapturing = false
                captureScreenRetryTimer(action)
                logSB.append("Exception1 : $e\n")
            }
        }
    }

    /**
     * A one-shot Timer fires once after 2000 ms on its own thread, cancels itself and posts
     * captureScreen to the UI thread. Each failing attempt schedules one more.
     */
    private fun captureScreenRetryTimer(action: Consumer<Bitmap>?) {
        Log.d(TAG, "Capture Retry Timer Start")
        val timer: Timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                Log.d(TAG, "Capture Retry")
                timer.cancel()
                AppController_CSA.mActivity.runOnUiThread {
                    captureScreen(action)
                }
            }
        }, 2000)
    }

    private suspend fun checkGraphContainer(bitmapArray: ArrayList<BitmapInfo>) {
        val coroutineScopeAsync =
            coroutineScopeMain.async {
                var isSuccess = false
                // The loop checks five times with a 200 ms delay after each miss. If every check
                // misses, it waits 1000 ms in total, and there is no check after the last delay.
                // For example, with 3 containers counted and 2 positions stored, it keeps waiting.
                for (i in 0 until 5) {
                    if (graphContainerCount == bitmapArray.size) {
                        isSuccess = true
                        break
                    } else {
                        delay(200)
                    }
                }

                return@async isSuccess
            }
        val isSuccess: Boolean = coroutineScopeAsync.await()
        if (isSuccess) {
            Log.d(TAG, "addGraphContainer success")
        } else {
            Log.e(TAG, "addGraphContainer fail")
        }
        // Reset even when the check failed, so the next capture starts from zero.
        graphContainerCount = 0
    }

    /**
     * The walk is depth-first. An invisible child is skipped together with its whole subtree, so
     * GraphContainers inside a hidden group are never captured.
     */
    private suspend fun addGraphContainer(viewGroup: ViewGroup, bitmapArray: ArrayList<BitmapInfo>) {
        for (i in 0 until viewGroup.childCount) {
            val child: View = viewGroup.getChildAt(i)

            //View 가시화 상태 확인
            if (child.visibility != View.VISIBLE) {
                continue
            }

            if (child is GraphContainer) {
                val view: GraphContainer = child
                // Setting screenShot and calling update() starts the container's capture.
                // awaitCaptureData then waits until screenShot reads false again.
                view.screenShot = true
                view.update()

                val bitmap: Bitmap = view.awaitCaptureData()
                // The count goes up as soon as the image exists. The matching bitmapArray entry is
                // only added when the next global layout fires, and that gap is what
                // checkGraphContainer waits out.
                graphContainerCount++
                view.getViewTreeObserver().addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        // The listener removes itself after its first call, so each container adds
                        // at most one position-and-bitmap entry.
                        override fun onGlobalLayout() {
                            val location = IntArray(2)
                            view.getLocationInWindow(location)
                            bitmapArray.add(
                                BitmapInfo(
                                    location[0],
                                    location[1],
                                    bitmap
                                )
                            )
                            (view as GraphContainer).getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this)
                        }
                    })
                Log.d("CaptureScreenUtil", "graphContainerCount : $graphContainerCount")
            } else if (child is ViewGroup) {
                // 자식 뷰 그룹에 대해 재귀적으로 메서드 호출
                addGraphContainer(child, bitmapArray)
            }
        }
    }

    /**
     * Polls screenShot every 100 ms with no time limit and then returns drawingCache. If
     * screenShot never clears, the capture coroutine stays suspended here.
     */
    private suspend fun GraphContainer.awaitCaptureData(): Bitmap {
        val result = kotlinx.coroutines.coroutineScope {
            async {
                while (true) {
                    if (screenShot) {
                        Log.d(TAG, "Waiting GraphContainer Image...")
                        delay(100)
                    } else {
                        break
                    }
                }
                drawingCache
            }
        }.await()
        return result
    }

    /**
     * Stops the measurement only when the device is connected, the sweep mode is 0, the type is a
     * common spectrum type and SYS:IGNORE_MEAS_RESP is false. The stop sets that flag to true and
     * waits 100 ms. For example, with sweep mode 1 nothing is sent.
     */
    private suspend fun spectrumMeasureStop() {
        val measType: MeasurementType? =
            AppController_CSA.GetDataStore().GetData("MEAS_TYPE") as MeasurementType?

        val measSweepMode: Int? =
            NumbersUtil.convertType(
                Int::class.javaPrimitiveType,
                AppController_CSA.GetDataStore()
                    .GetData("SYS:MEAS_SWEEP_MODE")
            )

        // The store is read with a default of false, so a missing flag counts as not ignoring.
        val isIgnoreMeasResp: Boolean? =
            AppController_CSA.GetDataStore()
                .GetData("SYS:IGNORE_MEAS_RESP", false) as Boolean?

        if (AppController_CSA.IsConnected() &&
            measSweepMode != null && measSweepMode == 0 &&
            MeasurementType.IsCommonSpectrumMeasureType(measType) &&
            !isIgnoreMeasResp!!
        ) {
            AppController_CSA.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM,
                "SYS:IGNORE_MEAS_RESP",
                true,
                true
            )
            Log.d(TAG, "Measure Stop")
            delay(100)
        }
    }

    /**
     * Uses the same connection, sweep-mode and type conditions as spectrumMeasureStop. It clears
     * SYS:IGNORE_MEAS_RESP only when the flag is currently true, so calling it twice sends one
     * change.
     */
    private fun spectrumMeasureRestart() {
        val measType: MeasurementType? =
            AppController_CSA.GetDataStore().GetData("MEAS_TYPE") as MeasurementType?

        val measSweepMode: Int? =
            NumbersUtil.convertType(
                Int::class.javaPrimitiveType,
                AppController_CSA.GetDataStore()
                    .GetData("SYS:MEAS_SWEEP_MODE")
            )

        val isIgnoreMeasResp: Boolean? =
            AppController_CSA.GetDataStore()
                .GetData("SYS:IGNORE_MEAS_RESP", false) as Boolean?

        if (AppController_CSA.IsConnected() &&
            measSweepMode != null && measSweepMode == 0 &&
            MeasurementType.IsCommonSpectrumMeasureType(measType)
        ) {
            if (isIgnoreMeasResp!!) {
                AppController_CSA.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "SYS:IGNORE_MEAS_RESP",
                    false,
                    true
                )
                Log.d(TAG, "Measure Restart")
            }
        }
    }

    private fun addViewOnBitmap(baseBitmap: Bitmap):Bitmap {
        val measType: MeasurementType? =
            AppController_CSA.GetDataStore().GetData("MEAS_TYPE") as MeasurementType?

        var resultBitmap: Bitmap = baseBitmap
        // Only the NR5G DL/UL multiview type adds the PVT detail views, and only while their
        // container is visible.
        if (measType == MeasurementType.NR5G_DL_UL_MULTIVIEW) {
            val lyMtvPvtDetailView: ViewGroup =
                AppController_CSA.mActivity.findViewById(R.id.lyPvtDetailGraph)!!
            if (lyMtvPvtDetailView.visibility == View.VISIBLE) {
                val lyPVTDetailTitle =
                    AppController_CSA.mActivity.findViewById<View>(R.id.lyPVTDetailTitle)!!
                val lyPVTDetailSymbolInfo =
                    AppController_CSA.mActivity.findViewById<View>(R.id.lyPVTDetailSymbolInfo)!!
                val lyPVTDetailFrame =
                    AppController_CSA.mActivity.findViewById<View>(R.id.lyPVTDetailFrame)!!

                val viewsToAddOnBitmap: ArrayList<View> = arrayListOf(
                    lyPVTDetailTitle,
                    lyPVTDetailSymbolInfo,
                    lyPVTDetailFrame
                )

                for (view in viewsToAddOnBitmap) {
                    //List에 뷰 비트맵과 좌표 저장
                    val bitmapArray: ArrayList<BitmapInfo> = ArrayList()
                    // Window coordinates are used, the same as for the graph entries, so each view
                    // is placed where it appears in the PixelCopy result.
                    val location = IntArray(2)
                    view.getLocationInWindow(location)
                    val bmp: Bitmap = view.drawToBitmap()
                    bitmapArray.add(
                        BitmapInfo(
                            location[0],
                            location[1],
                            bmp
                        )
                    )
                    //비트맵 이미지 합치기
                    resultBitmap = BitmapInfo.combineBitmap(baseBitmap, bitmapArray)
                }
            }
        }
        // Returns the input bitmap itself when the type differs or the detail container is hidden.
        return resultBitmap
    }
}

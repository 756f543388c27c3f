/*
 * Captures a single screen frame, or records the screen to an MP4 file, through the platform
 * MediaProjection API, and keeps all its state in one shared object. For a capture, the code asks
 * the user for consent, or reuses a stored grant below API 34. getMediaProjectionCapture then
 * receives the consent result, builds a virtual display that feeds an ImageReader, waits for one
 * frame, hands it as a Bitmap to the stored consumer and tears everything down. Recording follows
 * a parallel path through getMediaProjectionRecord, which prepares a MediaRecorder, mirrors the
 * screen into its surface and starts it. Status flags and UI effects go out as SET_PARM and
 * UI_ACTION calls through AppController_CSA.
 */
package com.alvivo.csa_v1

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.util.Log

import com.google.common.collect.Lists
import com.alvivo.csa_v1.data_processor.reducer.ui.UITitleReducer_F
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SET_PARM
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.UI_ACTION
import com.alvivo.lib.util.NumbersUtil

import io.reactivex.functions.Consumer

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import rx.functions.Action1

/**
 * Every field is process-wide state that capture and recording share, so screenWidth,
 * screenHeight, projectionManager and handler hold whatever the flow that ran last wrote into
 * them.
 */
object MediaProjectionController {
    private const val tag = "MediaProjection"

    /**
     * Request code for capture consent, kept distinct from mediaScreenRecord, which marks
     * recording consent.
     */
    private const val mediaScreenCapture = 100
    private var mediaRecorder: MediaRecorder? = null
    private const val mediaScreenRecord = 22

    private var projectionCapture: MediaProjection? = null
    private var projectionRecord: MediaProjection? = null
    private var projectionManager: MediaProjectionManager? = null
    private var virtualDisplayCapture: VirtualDisplay? = null
    private var virtualDisplayRecord: VirtualDisplay? = null

    /**
     * A stored consent result. When it is non-null, startCaptureProjection below API 34 and
     * startRecordingProjection skip the dialog and reuse it together with prevResultCode; this
     * object writes prevResultCode only after a projection is granted.
     */
    var prevIntentData: Intent? = null
    var prevResultCode = 0

    /**
     * Makes pauseRecording and resumeRecording act only on a real state change; starting a
     * recording resets it to false.
     */
    private var isPause = false
    /**
     * When true, prepareRecording adds the microphone as audio source and HE-AAC as audio encoder.
     */
    var isSupportedAudio = false

    /**
     * Consumer that receives the one Bitmap produced by a capture; both capture start methods
     * replace it.
     */
    private var captureCompletedAction : Consumer<Bitmap>? = null

    private var imageReader: ImageReader? = null
    private var imageProduced = 0

    /**
     * Real display size in pixels, read again each time a virtual display is created; frames are
     * cropped to these values.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * Created with no looper argument, so it is bound to the thread that first initializes this
     * object; projection stop events, display callbacks and image-available events are delivered
     * on it.
     */
    private var handler = Handler()

    var recordingFilePath: String = ""
    /**
     * Video bit rate; prepareRecording overwrites it each time from SYS:RECORDING:QUALITY and uses
     * 12288000 when that key is absent.
     */
    var recordingQuality: Int = 12288000
    var recordingFrameRate: Int = 30

    var currentView : String = ""

    var debugStartTime : Long = 0
    var debugEndTime : Long = 0

    /**
     * The Default scope runs capture work off the main thread, while the Main scope runs the
     * delayed start, which calls startActivityForResult.
     */
    private var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    private var coroutineScopeMain: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Counts failed getMediaProjection attempts across recursive retries; it is reset to 0 on
     * success and after giving up.
     */
    private var retryCount : Int = 0

    /**
     * Only ever set to true here, on API 34 and above, just before consent is requested.
     */
    var captureAccessFlag = false

    /**
     * Starts a single-frame capture. When consent is requested, the caller must pass its result to
     * getMediaProjectionCapture, which reads the projectionManager set below.
     */
    fun startCaptureProjection(activity: Activity, action : Consumer<Bitmap>?){
        imageProduced = 0
        captureCompletedAction = action

        val isAndroidOSv14 = 34 <= Build.VERSION.SDK_INT
        println("[Capture] Android v14 Process : $isAndroidOSv14")
        // Below Android 14 the earlier permission result can be reused
        if(!isAndroidOSv14 && prevIntentData != null){
            getMediaProjectionCapture(activity, prevResultCode, prevIntentData!!)
        } else {

            if(isAndroidOSv14){
                captureAccessFlag = true
            }

            // getMediaProjectionCapture reads projectionManager; if it were still null there,
            // projectionCapture would stay null and the retry path would run.
            projectionManager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            activity.startActivityForResult(createScreenCaptureIntent(projectionManager), mediaScreenCapture)
        }
    }

    /**
     * On Android 14 the given delay applies and touch is disabled in XCAN_SETUP until the
     * capture ends, whether it succeeds or fails; elsewhere the wait is a fixed 1000 ms.
     */
    fun startCaptureProjectionWithDelay(activity: Activity, delay : Long, action: Consumer<Bitmap>?) {
        imageProduced = 0
        captureCompletedAction = action

        val isAndroidOSv14 = 34 <= Build.VERSION.SDK_INT
        println("[Capture] Android v14 Process : $isAndroidOSv14")

        // delay suspends without blocking the main thread, so consent is requested only after the
        // wait.
        coroutineScopeMain.launch {
            if(isAndroidOSv14){
                captureAccessFlag = true

                Log.d("TestCode", "Wait")
                AppController_CSA.ActInit(SET_PARM, "SYS:USED_MEDIA_PROJECTION", true, true)
                if(AppController_CSA.getCurrentTech() == TechType.XCAN_SETUP){
                    // Touch is switched back on by getMediaProjectionCapture in its success,
                    // display-failure and retries-exhausted branches.
                    AppController_CSA.ActInit(SET_PARM, "SYS:IS_TOUCH", false, AppController_CSA.debugLog)
                }
                delay(delay)
            }else{
                delay(1000)
            }

            if(!isAndroidOSv14 && prevIntentData != null){
                getMediaProjectionCapture(activity, prevResultCode, prevIntentData!!)
            } else {
                projectionManager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                activity.startActivityForResult(createScreenCaptureIntent(projectionManager), mediaScreenCapture)
            }
        }
    }

    /**
     * Turns a consent result into one captured frame. If getMediaProjection returns null or
     * throws, the method waits 1000 ms and calls itself again. retryCount runs from 1 to 6, and
     * the next failure (6 > 5) shows alert 4, so there are at most seven attempts spread over
     * about six seconds.
     */
    fun getMediaProjectionCapture(activity: Activity, resultCode: Int, intentData: Intent?) {
        coroutineScope.launch {
            try {
                // intentData!! throws on null, and the catch treats that like a refused
                // projection, which sends it into the retry path.
                projectionCapture = projectionManager?.getMediaProjection(resultCode, intentData!!)
            } catch(e : Exception){
                projectionCapture = null
            }

            if (projectionCapture != null) {
                prevResultCode = resultCode
                retryCount = 0

                // A callback has to be registered before a virtual display is created
                projectionCapture?.registerCallback(object : MediaProjection.Callback() {
                    override fun onStop() {
                        // A projection stopped from outside also releases the display and the
                        // reader.
                        stopProjection()
                    }
                }, handler)

                // createVirtualDisplayCapture returns null when its 3000 ms block times out, so
                // comparing with true handles a timeout like a failed display.
                if (createVirtualDisplayCapture(activity) == true) {
                    // Measurement responses are ignored before the frame is read and restored in
                    // finally, so the pairing holds even if conversion throws.
                    spectrumMeasureStop()
                    AppController_CSA.ActInit(SET_PARM, "SYS:IS_USED_MEDIA_PROJECTION", true, true)

                    try {
                        // Suspends until a frame arrives, the listener reports an error, or the
                        // coroutine is cancelled; if the reader is null, no consumer is called and
                        // teardown still runs.
                        imageReader?.awaitImageAvailable()?.let { captureBitmap ->
                            captureCompletedAction?.apply {
                                this.accept(captureBitmap)
                            }
                        }
                    } catch (e: Exception) {
                        // Alert 1 is raised while waiting for or converting the frame; alert 0
                        // means no virtual display was created.
                        showErrorAlert(1)
                    } finally {
                        // Teardown runs on success and on failure alike: release the display and
                        // reader, stop the projection, restore measurement and the projection
                        // flag, then re-enable touch in XCAN_SETUP.
                        stopProjection()
                        spectrumMeasureRestart()
                        AppController_CSA.ActInit(SET_PARM, "SYS:IS_USED_MEDIA_PROJECTION", false, true)

                        if(AppController_CSA.getCurrentTech() == TechType.XCAN_SETUP) {
                            AppController_CSA.ActInit(SET_PARM, "SYS:IS_TOUCH", true, AppController_CSA.debugLog)
                        }
                    }
                } else {
                    stopProjection()
                    showErrorAlert(0)
                    if(AppController_CSA.getCurrentTech() == TechType.XCAN_SETUP) {
                        AppController_CSA.ActInit(SET_PARM, "SYS:IS_TOUCH", true, AppController_CSA.debugLog)
                    }
                }
            } else {
                if (retryCount > 5) {
                    retryCount = 0
                    showErrorAlert(4)
                    if(AppController_CSA.getCurrentTech() == TechType.XCAN_SETUP) {
                        AppController_CSA.ActInit(SET_PARM, "SYS:IS_TOUCH", true, AppController_CSA.debugLog)
                    }
                } else {
                    retryCount++
                    delay(1000)
                    getMediaProjectionCapture(activity, resultCode, intentData)
                }
            }
        }
    }

    /**
     * Reads the real display size, system bars included, into screenWidth and screenHeight. It
     * then creates a new RGBA_8888 reader with room for two images, and a virtual display that
     * writes into the reader's surface. The result is true or false from creating the display, or
     * null on timeout.
     */
    private suspend fun createVirtualDisplayCapture(activity: Activity): Boolean? {
        val flags : Int = DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY or
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC
        val screenDensity : Int
        val mDisplayMetrics = activity.resources.displayMetrics
        activity.windowManager.defaultDisplay.apply {
            getRealMetrics(mDisplayMetrics)
            screenDensity = mDisplayMetrics.densityDpi
            screenWidth = mDisplayMetrics.widthPixels
            screenHeight = mDisplayMetrics.heightPixels
        }

        return withTimeoutOrNull(3000){
            imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2)
            virtualDisplayCapture = projectionCapture?.createVirtualDisplay("screenCapture",
                screenWidth, screenHeight, screenDensity, flags, imageReader?.surface, null, handler)
            virtualDisplayCapture != null
        }
    }

    /**
     * Releases the display, then the reader, then the projection. The listener is detached before
     * the reader closes, so no frame callback reaches a closed reader. The fields still hold their
     * references afterwards.
     */
    private fun stopProjection() {
        virtualDisplayCapture?.release()
        imageReader?.setOnImageAvailableListener(null, null)
        imageReader?.close()
        projectionCapture?.stop()
    }

    // RGBA_8888 frame to bitmap; rows may be padded past width, so the padded bitmap is cropped.
    private fun getBitmapFromImage(image: Image, width: Int, height: Int): Bitmap {
        val plane = image.planes[0]
        // The temporary width is rowStride / pixelStride. For example, a 1080-pixel-wide screen
        // with rowStride 4352 and pixelStride 4 gives a 1088-wide bitmap, and the crop below trims
        // it back to 1080.
        val bitmap = Bitmap.createBitmap(plane.rowStride / plane.pixelStride, height, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(plane.buffer)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height)
    }

    /**
     * Turns the listener callback into a suspend call. The first frame resumes with a Bitmap,
     * later frames are dropped once the continuation is no longer active, and any exception
     * resumes it with that error.
     */
    private suspend fun ImageReader.awaitImageAvailable(): Bitmap {
        return suspendCancellableCoroutine {cont ->
            setOnImageAvailableListener(
                object : ImageReader.OnImageAvailableListener {
                override fun onImageAvailable(reader: ImageReader?) {
                    Log.d("MediaProjection", "Image arrived")
                    try {
                        // acquireNextImage can return null; nothing is resumed then, and the
                        // continuation waits for the next event.
                        reader?.acquireNextImage()?.let { image ->
                            try {
                                if (cont.isActive) {
                                    cont.resume(
                                        getBitmapFromImage(image, screenWidth, screenHeight)
                                    )
                                }
                            } finally {
                                // Each acquired image is closed, even after resuming, so the
                                // reader's two image slots do not stay occupied.
                                image.close()
                            }
                        }
                    }catch(e : Exception){
                        if(cont.isActive){
                            cont.resumeWithException(e)
                        }
                    }
                }
            }, handler)

            // On cancellation the listener is detached, so a later frame cannot reach the
            // cancelled continuation.
            cont.invokeOnCancellation {
                setOnImageAvailableListener(null, null)
            }
        }
    }

    /**
     * Starts a recording and reuses prevIntentData on every API level whenever it is set.
     * Otherwise consent is requested with mediaScreenRecord, and the result must then be passed to
     * getMediaProjectionRecord.
     */
    fun startRecordingProjection(activity: Activity) {
        if (prevIntentData != null) {
            getMediaProjectionRecord(activity, prevResultCode, prevIntentData!!)
        } else {
            projectionManager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            activity.startActivityForResult(createScreenCaptureIntent(projectionManager), mediaScreenRecord)
        }
    }

    /**
     * Runs synchronously on the caller's thread and, unlike capture, never retries. Success sets
     * SYS:IS_RECORD and shows a toast; any failure shows the capture error dialog and clears
     * TITLE:CAPTURE.
     */
    fun getMediaProjectionRecord(activity: Activity, resultCode: Int, intentData: Intent?) {
        try {
            projectionRecord = projectionManager?.getMediaProjection(resultCode, intentData!!)
        } catch (e: Exception) {
            projectionRecord = null
            e.printStackTrace()
        }
        if (projectionRecord != null) {
            prevResultCode = resultCode

            createVirtualDisplayRecord(activity)

            if (virtualDisplayRecord != null) {
                startRecordingProjection()
            }

            // virtualDisplayRecord is checked again because startRecordingProjection releases the
            // display and nulls this field when start() throws, which turns a start failure into
            // the error branch.
            if (virtualDisplayRecord != null) {
                AppController_CSA.Act(SET_PARM, "SYS:IS_RECORD", true, true)
                AppController_CSA.Act(UI_ACTION, "TOAST:BASIC:SHOW_SHORT", "Recording Start!", true)
            } else {
                projectionRecord?.stop()
                AppController_CSA.Act(UI_ACTION, "DIALOG:CAPTURE_ERROR:SHOW", true, true)
                AppController_CSA.ActInit(SET_PARM, "TITLE:CAPTURE", false, true)
            }
        } else {
            AppController_CSA.Act(UI_ACTION, "DIALOG:CAPTURE_ERROR:SHOW", true, true)
            AppController_CSA.ActInit(SET_PARM, "TITLE:CAPTURE", false, true)
        }
    }

    private fun createVirtualDisplayRecord(activity: Activity) {
        val screenDensity : Int
        // AUTO_MIRROR makes the display mirror the default display's content into the recorder
        // surface.
        val flags : Int = DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR

        val mDisplayMetrics = activity.resources.displayMetrics
        activity.windowManager.defaultDisplay.apply {
            getRealMetrics(mDisplayMetrics)
            screenDensity = mDisplayMetrics.densityDpi
            screenWidth = mDisplayMetrics.widthPixels
            screenHeight = mDisplayMetrics.heightPixels
        }

        // The previous recorder is released before a new one replaces it, so each recording starts
        // from a freshly created recorder.
        mediaRecorder?.release()
        mediaRecorder = MediaRecorder()
        prepareRecording()

        // MediaRecorder.surface is only valid after prepare(), so prepareRecording has to run
        // first; if prepare failed, the recorder is dropped and no display is created.
        virtualDisplayRecord = if (mediaRecorder == null) null else projectionRecord?.createVirtualDisplay("screenRecord",
            screenWidth, screenHeight, screenDensity, flags, mediaRecorder?.surface,
            virtualDisplayCallback, handler)
    }

    /**
     * Builds the output path from the tech-specific folder, a slash, a timestamp in
     * yyyyMMdd_HHmmss form and .mp4. It also stores the path under SYS:RECORD_SCREEN:FILE_PATH,
     * where stopRecordingDirect reads it back.
     */
    private fun prepareRecording() {
        val screenRecordPath: String = if(AppController_CSA.getCurrentTech() == TechType.XCAN_SETUP){
            FeatureCSA.XCAN_RECORD_PATH
        } else {
            FeatureCSA.N_SCREEN_RECORD_PATH
        }

        recordingFilePath = screenRecordPath+"/"+UITitleReducer_F.getCurrentCalendar("yyyyMMdd_HHmmss")+".mp4"
        AppController_CSA.ActInit(SET_PARM, "SYS:RECORD_SCREEN:FILE_PATH", recordingFilePath, true)

        recordingQuality = NumbersUtil.convertType(Int::class.javaPrimitiveType,
            AppController_CSA.GetDataStore().GetData("SYS:RECORDING:QUALITY", 12288000))

        mediaRecorder?.apply {
            try {
                setOutputFile(recordingFilePath)
                setVideoSource(MediaRecorder.VideoSource.SURFACE)
                if(isSupportedAudio){
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                }
                setVideoEncodingBitRate(recordingQuality)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                if(isSupportedAudio){
                    setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC)
                }
                setVideoFrameRate(recordingFrameRate)
                // 1920x1200 screens are recorded at a reduced size
                if(screenWidth == 1920 && screenHeight == 1200){
                    setVideoSize(1728, 1080)
                } else {
                    setVideoSize(screenWidth, screenHeight)
                }
                prepare()
            }catch(e : Exception){
                e.printStackTrace()
                release()
                mediaRecorder = null
            }
        }
    }

    /**
     * Parameterless private overload; it clears isPause so pauseRecording can act again during
     * this recording.
     */
    private fun startRecordingProjection(){
        isPause = false
        if(mediaRecorder != null && mediaRecorder != null){
            try {
                mediaRecorder?.start()
            } catch(e : Exception){
                Log.d(tag, "Recording Start Error : $e")
                virtualDisplayRecord?.release()
                virtualDisplayRecord = null
            }
        }
    }

    /**
     * Stops and resets the recorder, releases the display, stops the projection and clears
     * SYS:IS_RECORD; the file keeps the name chosen in prepareRecording. The recorder field stays
     * non-null afterwards. The display's onStopped callback also calls this method.
     */
    fun stopRecording(){
        if(mediaRecorder != null){
            try {
                mediaRecorder?.apply{
                    // reset() returns the recorder to its initial state so it can be configured
                    // again; if stop() throws, the error is logged and the teardown below still
                    // runs.
                    try {
                        stop()
                    } catch(e: Exception){
                        Log.d(tag, "Recording Stop Error : $e")
                    }
                    reset()
                }

                virtualDisplayRecord?.release()
                projectionRecord?.stop()

                AppController_CSA.Act(SET_PARM, "SYS:IS_RECORD", false, true)
            } catch(e: Exception){
                Log.d(tag, "Recording Stop Error : $e")
            }
        }
    }

    /**
     * Does the same teardown as stopRecording, then renames the recorded file to a yyyyMMddHHmmss
     * name in the current tech's folder. It reports the outcome by toast and closes the recording
     * dialog.
     */
    fun stopRecordingDirect(){
        if(mediaRecorder != null){
            try {
                val screenRecordPath: String = if(AppController_CSA.getCurrentTech() == TechType.XCAN_SETUP){
                    FeatureCSA.XCAN_RECORD_PATH
                } else {
                    FeatureCSA.N_SCREEN_RECORD_PATH
                }

                // Set to false when stop() throws; the && below then skips the rename entirely and
                // shows the failure toast.
                var isStopped = true
                mediaRecorder?.apply{
                    try {
                        stop()
                    } catch(e: Exception){
                        isStopped = false
                        Log.d(tag, "Recording Stop Error : $e")
                    }
                    reset()
                }
                virtualDisplayRecord?.release()

                projectionRecord?.stop()
                AppController_CSA.Act(SET_PARM, "SYS:IS_RECORD", false, true)

                val renameStr = UITitleReducer_F.getCurrentCalendar("yyyyMMddHHmmss")
                // Reads back the path that prepareRecording stored under the same key.
                val preFilePath = AppController_CSA.GetDataStore().GetData("SYS:RECORD_SCREEN:FILE_PATH", "") as String
                val renameFilePath = "$screenRecordPath/$renameStr.mp4"

                if(isStopped && recordFileProcess(preFilePath, renameFilePath, false)){
                    AppController_CSA.Act(UI_ACTION, "TOAST:BASIC:SHOW", "Save File Success!", true)
                }else{
                    AppController_CSA.Act(UI_ACTION, "TOAST:BASIC:SHOW", "Save File Fail.", true)
                }
                AppController_CSA.Act(UI_ACTION, "DIALOG:SYS:RECORD_SCREEN:CLOSE", null, true)
            } catch(e: Exception){
                Log.d(tag, "Recording Stop Error : $e")
            }
        }
    }

    /**
     * Reached from the display's onPaused callback. isPause makes repeated calls do nothing, and
     * it is set before pause(), so a pause that throws still counts as paused.
     */
    fun pauseRecording(){
        if(isPause){
            return
        }

        isPause = true
        if(mediaRecorder != null && mediaRecorder != null){
            try {
                mediaRecorder?.pause()
            } catch(e : Exception){
                Log.d(tag, "Recording Pause Error : $e")
            }
        }
    }

    /**
     * Reached from the display's onResumed callback. isPause is cleared before resume(), so a
     * resume that throws still counts as resumed.
     */
    fun resumeRecording(){
        if(!isPause){
            return
        }

        isPause = false
        if (mediaRecorder != null){
            try {
                if(mediaRecorder != null){
                    mediaRecorder?.resume()
                }
            }catch(e :Exception){
                Log.d(tag, "Recording Resume Error : $e")
            }
        }
    }

    /**
     * True if the paths match (media broadcast only) or the source exists and is deleted or renamed;
     * a missing source shows a toast and returns false, as does a failed rename. Deletion sends no
     * media broadcast.
     */
    private fun recordFileProcess(recordFilePath : String, renameFilePath : String, isDelete : Boolean) : Boolean{
        return try {
            if(recordFilePath == renameFilePath){
                AndroidUtils.SendMeadiaUpdatedToBroadcastOS(AppController_CSA.mActivity, renameFilePath)
                true
            } else {
                val file = File(recordFilePath)
                if (file.exists()) {
                    if (isDelete) {
                        file.delete()
                    } else {
                        val renameFile = File(renameFilePath)
                        // This return leaves the whole function with false, and no media broadcast
                        // is sent.
                        if (!file.renameTo(renameFile)) {
                            return false
                        }
                        AndroidUtils.SendMeadiaUpdatedToBroadcastOS(AppController_CSA.mActivity, renameFilePath)
                    }
                    true
                } else {
                    AppController_CSA.Act(UI_ACTION, "TOAST:BASIC:SHOW", "File not found.", true)
                    false
                }
            }
        } catch (e:Exception){
            AppController_CSA.Act(UI_ACTION, "TOAST:BASIC:SHOW", "Rename Err", true)
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns null when there is no manager. On API 34 and above, the intent is built with a
     * default-display config, so consent covers the whole default display.
     */
    private fun createScreenCaptureIntent(projectionManager : MediaProjectionManager?) : Intent? {
        return if(projectionManager == null) {
            null
        } else {
            if (Build.VERSION.SDK_INT >= 34) {
                projectionManager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
            } else {
                projectionManager.createScreenCaptureIntent()
            }
        }
    }

    /**
     * Connects the recording display's lifecycle to the recorder: paused calls pauseRecording,
     * resumed calls resumeRecording, stopped calls stopRecording. Only the recording display
     * registers it.
     */
    private val virtualDisplayCallback = object : VirtualDisplay.Callback(){
        override fun onPaused() {
            super.onPaused()
            Log.d(tag, "VirtualDisplayCallback onPaused()")
            pauseRecording()
        }

        override fun onResumed() {
            super.onResumed()
            Log.d(tag, "VirtualDisplayCallback onResumed()")
            resumeRecording()
        }

        override fun onStopped() {
            super.onStopped()
            Log.d(tag, "VirtualDisplayCallback onStopped()")
            stopRecording()
        }
    }

    /**
     * Requests capture consent with the capture request code but sets no consumer and does not
     * reset any capture state.
     */
    fun projectionCheck(activity : Activity){
        val mActivity = AppController_CSA.mActivity
        projectionManager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        activity.startActivityForResult(createScreenCaptureIntent(projectionManager), mediaScreenCapture)
    }

    /**
     * Shows an alert whose message includes errorCode (0, 1 or 4 from getMediaProjectionCapture)
     * and which has one OK button; pressing it clears TITLE:CAPTURE.
     */
    private fun showErrorAlert(errorCode : Int){
        AppController_CSA.Act(UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList("Capture Alert",
            "Capture Fail : $errorCode", arrayOf("OK"),
            Lists.newArrayList(Action1<Any?> {
                AppController_CSA.ActInit(SET_PARM, "TITLE:CAPTURE", false, true)
            })
        ), true)
    }

    /**
     * Acts only when connected, in sweep mode 0, on a common spectrum measurement type and not
     * already ignoring responses. It then sets SYS:IGNORE_MEAS_RESP and suspends 100 ms before the
     * frame is read.
     */
    private suspend fun spectrumMeasureStop(){
        val currentType = AppController_CSA.GetDataStore().GetData("MEAS_TYPE") as MeasurementType?
        val sweepMode = NumbersUtil.convertType(Int::class.javaPrimitiveType,
            AppController_CSA.GetDataStore().GetData("SYS:MEAS_SWEEP_MODE"))
        val isIgnoreMeasResp = AppController_CSA.GetDataStore().GetData("SYS:IGNORE_MEAS_RESP", false) as Boolean
        if((AppController_CSA.IsConnected() && sweepMode == 0 && MeasurementType.IsCommonSpectrumMeasureType(currentType) && !isIgnoreMeasResp)) {
                AppController_CSA.ActInit(SET_PARM, "SYS:IGNORE_MEAS_RESP", true, true)
                Log.d(tag, "Measure Stop")
                delay(100)
            }
        }

    /**
     * Checks the same connection, sweep mode and type conditions as spectrumMeasureStop and clears
     * SYS:IGNORE_MEAS_RESP only if it is currently set.
     */
    private fun spectrumMeasureRestart(){
        val currentType = AppController_CSA.GetDataStore().GetData("MEAS_TYPE") as MeasurementType?
        val sweepMode = NumbersUtil.convertType(Int::class.javaPrimitiveType,
            AppController_CSA.GetDataStore().GetData("SYS:MEAS_SWEEP_MODE"))
        val isIgnoreMeasResp =
            AppController_CSA.GetDataStore().GetData("SYS:IGNORE_MEAS_RESP", false) as Boolean
        if((AppController_CSA.IsConnected() && sweepMode == 0 &&
                    MeasurementType.IsCommonSpectrumMeasureType(currentType))){
                if(isIgnoreMeasResp) {
                    AppController_CSA.ActInit(SET_PARM, "SYS:IGNORE_MEAS_RESP", false, true)
                    Log.d(tag, "Measure Restart")
                }
            }
        }
}

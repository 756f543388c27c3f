/*
 * Shows a dialog that downloads an APK over HTTP into the update folder, reports speed and
 * progress while it runs, and then asks the app to open the file. onCreateView reads the server
 * index and file name from the shared data store, builds the source and destination paths, wires
 * the buttons and starts the download coroutine on the IO dispatcher. The read loop writes each
 * block to disk and, at most every 100 ms, switches to the main thread to update the smoothed
 * speed kept in lastT, lastBytes and emaBps. The isCancelInterrupt flag, set by both buttons and
 * by onDestroyView, stops the loop and suppresses the error prompt; that prompt's retry resets the
 * speed state and downloads again.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F
import com.alvivo.databinding.DlgAppApkDownloadBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.functions.Action1

class AppAPKDownloadFragment : AbsDialogFragment() {
    private lateinit var dataStore: Store_F

    lateinit var binding: DlgAppApkDownloadBinding

    private var apkFilePATH: String = ""
    private var apkDestPath: String = ""
    private var apkFileName: String = ""
    private var selServerIdx: Int = 0

    /**
     * Written on the main thread by the buttons and onDestroyView, and read by the IO coroutine
     * once per block, so a cancel takes effect only after the current read returns.
     */
    var isCancelInterrupt:Boolean = false
    private var downloadJob: Job? = null

    /**
     * Speed-smoothing state lives in fields rather than in the coroutine so that retry can reset
     * it before a new download starts.
     */
    var lastT = 0L
    var lastBytes = 0L
    var emaBps = 0.0
    /**
     * Uses binary units, so 1,572,864 B/s is at least MB (1,048,576) and shows as "1.50 MB/s",
     * while 900 shows as "900 B/s".
     */
    fun formatSize(bytesPerSec: Long): String {
        val KB = 1024.0
        val MB = KB * 1024
        val GB = MB * 1024
        return when {
            bytesPerSec >= GB -> String.format("%.2f GB/s", bytesPerSec / GB)
            bytesPerSec >= MB -> String.format("%.2f MB/s", bytesPerSec / MB)
            bytesPerSec >= KB -> String.format("%.2f KB/s", bytesPerSec / KB)
            else -> "$bytesPerSec B/s"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window!!.setBackgroundDrawableResource(com.alvivo.R.color.transparent)
        dataStore = AppController_CSA.GetDataStore() as Store_F
        binding = DataBindingUtil.inflate(
            inflater, com.alvivo.R.layout.dlg_app_apk_download, container, false
        )

        isCancelInterrupt = false


        // The parameter list must hold the server index at position 0 and the file name, without
        // extension, at position 1.
        val parm = dataStore.GetData("DIALOG:APP_APK_DOWNLOAD:PARAMETER") as MutableList<*>
        selServerIdx = NumbersUtil.convertType(Int::class.javaPrimitiveType, parm[0])
        apkFileName = parm[1] as String
        // Index 0 downloads from the feature's FTP app-info base; any other index picks a fixed
        // host, with the folder chosen by is2xApp.
        apkFilePATH = if(selServerIdx == 0)
            String.format("%s/%s.apk", FeatureCSA.getFTPAppInfoURL(), apkFileName)
        else {
            if(FeatureCSA.is2xApp())
                String.format("http://downloads.example/App/XCAT-IXA_2x/%s.apk", apkFileName)
            else
                String.format("http://downloads.example/App/XCAT-IXA_1x/%s.apk", apkFileName)
        }

        apkDestPath = String.format("%s/%s.apk", FeatureCSA.N_UPDATE_FILE_PATH, apkFileName)

        initView()

        startDownload()
        return binding.root
    }

    private fun initView(){
        // The stored index is zero-based, so index 0 is shown as server 1.
        binding.tvSelectServer.text = "${fragmentActivity.getString(com.alvivo.lib.R.string.download_server)} : ${fragmentActivity.getString(com.alvivo.R.string.server)} ${selServerIdx + 1}"
        binding.btnCancel.setOnClickListener {
            isCancelInterrupt = true
            fragmentDialog.dismiss()
        }
        binding.btnServerChange.setOnClickListener {
            // Only the OK callback is supplied; it raises the cancel flag before dismissing, so
            // the running download ends without an error prompt while the server selection dialog
            // opens for the same file.
            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    AppController_CSA.mActivity.getString(com.alvivo.lib.R.string.download_server_change),
                    AppController_CSA.mActivity.getString(com.alvivo.lib.R.string.msg_download_server_change_guide),
                    arrayOf(AppController_CSA.mActivity.getString(com.alvivo.lib.contents.R.string.ok), AppController_CSA.mActivity.getString(com.alvivo.lib.contents.R.string.cancel)),
                    Lists.newArrayList(
                        Action1<IDataStore> {
                            isCancelInterrupt = true
                            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:APP_APK_DOWNLOAD_SERVER_SELECT", apkFileName, true)
                            fragmentDialog.dismiss()
                        }
                    )
                ),
                true
            )
        }
    }
    /**
     * Clearing lastT makes the next progress update re-seed the speed baseline instead of
     * measuring from the failed attempt.
     */
    private fun retry() {
        lastT = 0L;
        lastBytes = 0L;
        emaBps = 0.0
        startDownload()
    }
    private fun startDownload() {
        // The scope is created here and not tied to the fragment, so downloadJob is the only
        // handle through which onDestroyView can stop it.
        downloadJob = CoroutineScope(Dispatchers.IO).launch {
            var isOK = 0
            var c: HttpURLConnection? = null
            var inStream: BufferedInputStream? = null
            var outStream: BufferedOutputStream? = null
            try {
                val url = URL(apkFilePATH)
                c = (url.openConnection() as HttpURLConnection).apply {
                    connectTimeout = 15_000
                    readTimeout = 60_000
                    instanceFollowRedirects = true
                    useCaches = false
                }

                // contentLength is -1 when the server sends no length, which switches the progress
                // display to its unknown-size branch below.
                val totalBytes = c.contentLength
                var downloaded = 0L

                val dst = File(apkDestPath)
                inStream = BufferedInputStream(c.inputStream, 512 * 1024)
                outStream = BufferedOutputStream(FileOutputStream(dst), 512 * 1024)

                val buf = ByteArray(512 * 1024)
                var n: Int

                var lastEmit = 0L
                while (inStream.read(buf).also { n = it } != -1) {
                    // The block just read is discarded, and the thrown exception lands in the
                    // catch below, so the run ends with isOK still 0.
                    if (isCancelInterrupt) throw CancellationException()

                    outStream.write(buf, 0, n)
                    downloaded += n

                    // UI is refreshed at most every 100 ms
                    val now = System.currentTimeMillis()
                    // lastEmit starts at 0, so the first block always triggers an update.
                    if (now - lastEmit < 100) continue
                    lastEmit = now

                    withContext(Dispatchers.Main) {
                        // ---- EMA 계산 ----
                        val t = SystemClock.elapsedRealtime()
                        // On the first update, or after retry, the baseline is set to now, giving
                        // dt 1 and db 0; the instantaneous speed is 0, so the first display reads
                        // "0 B/s".
                        if (lastT == 0L) {
                            lastT = t; lastBytes = downloaded
                        }
                        val dt = (t - lastT).coerceAtLeast(1)
                        val db = (downloaded - lastBytes).coerceAtLeast(0)
                        // For example 204,800 bytes over 200 ms gives 1,024,000 B/s.
                        val inst = db * 1000.0 / dt
                        val alpha = 0.2
                        // With alpha 0.2, an average of 1,000,000 and a new sample of 2,000,000
                        // give 0.2·2,000,000 + 0.8·1,000,000 = 1,200,000; a zero average is
                        // replaced by the sample directly.
                        emaBps = if (emaBps == 0.0) inst else alpha * inst + (1 - alpha) * emaBps
                        lastT = t; lastBytes = downloaded

                        // ---- UI 업데이트 ----
                        val speedStr = formatSize(emaBps.toLong()) // MB/s 등
                        binding.tvTransPerSecond.text = speedStr

                        // For example 5,000,000 of 20,000,000 bytes gives 25; an unknown length
                        // gives -1, shown as "N/A" with an indeterminate bar.
                        val percent = if (totalBytes > 0) ((downloaded * 100) / totalBytes).toInt() else -1
                        binding.tvPercent.text = if (percent >= 0) "$percent%($downloaded/$totalBytes)" else "N/A"

                        binding.progressBar.isIndeterminate = totalBytes <= 0
                        if (totalBytes > 0) binding.progressBar.max = 100
                        if (percent >= 0) binding.progressBar.progress = percent
                        binding.progressBar.max = 100
                     }
                }

                // Closing here flushes the buffered output to the file before the final progress
                // is shown and success is recorded.
                outStream.close()
                withContext(Dispatchers.Main) {
                    binding.tvPercent.text = "100%($downloaded/$downloaded)"
                    binding.progressBar.progress = binding.progressBar.max
                }
                isOK = 1


            } catch (e: Exception) {
                e.printStackTrace()
            }
            finally {
                try { inStream?.close() } catch (e: Exception) {}
                try { outStream?.close() } catch (e: Exception) {}
                c?.disconnect()
                // The finally block still runs on the IO thread, so the actions below are
                // dispatched from a background thread.
                if(isOK == 1) {
                    AppController_CSA.Act(
                        E_ProtocolActionType.SYS_ACTION,
                        "APK:OPEN",
                        apkDestPath,
                        true
                    )

                    SYSMainReducer_F.SetNotFirstRunAfterInstall(AppController_CSA.GetContext(), true)
                } else {
                    // A cancel from a button or view destruction skips the error prompt; only a
                    // real failure offers retry.
                    if(!isCancelInterrupt){
                        AppController_CSA.Act(
                            E_ProtocolActionType.UI_ACTION,
                            "TOAST:ALERT:SHOW",
                            Lists.newArrayList(
                                AppController_CSA.mActivity.getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default),
                                AppController_CSA.mActivity.getString(com.alvivo.lib.R.string.msg_apk_download_err),
                                arrayOf(AppController_CSA.mActivity.getString(com.alvivo.lib.contents.R.string.retry), AppController_CSA.mActivity.getString(com.alvivo.lib.contents.R.string.cancel)),
                                Lists.newArrayList(
                                    Action1<IDataStore> {
                                        retry()
                                    }
                                )
                            ),
                            true
                        )
                    }
                    // Runs after every unsuccessful attempt, including a cancelled one.
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "APP_VERSION:IS_LATEST", true, true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        // Raising the flag as well as cancelling the job lets the loop stop at its next block
        // check even while it is not suspended.
        isCancelInterrupt = true
        downloadJob?.cancel()
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }
}

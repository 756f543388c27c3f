package com.alvivo.csa_v1.dialog.con_test

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.common.collect.Lists
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgConformanceTestKhonsResultBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.R
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.libkhons.KhonsSession
import com.alvivo.libkhons.retrofit.RetrofitClient
import com.alvivo.libkhons.retrofit.response.Exists
import com.alvivo.libkhons.retrofit.response.ImageUpload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.functions.Action1
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.util.HashMap

class ConformanceTestKhonsResultFragment : AbsDialogFragment() {
    internal lateinit var binding: DlgConformanceTestKhonsResultBinding
    /**
     * Maps an image file name to the CID returned by the server, or to "" when that upload failed.
     * Its size is how many image uploads have answered.
     */
    internal val imageCid: HashMap<String, String> = HashMap()
    internal var createResp = -1
    /**
     * Upload work runs on this background scope, so every view change in it has to be wrapped in
     * withContext(Dispatchers.Main).
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    private fun showImageViewer(measIdx: Int) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_IMAGE_VIEWER", measIdx, true)
    }

    /**
     * Any value other than 0, 1 or 2 leaves the text and color as they were.
     */
    private fun setResultView(tv: TextView, result: Int) {
        when (result) {
            0 -> {
                tv.text = "Fail"
                tv.setTextColor(Color.RED)
            }
            1 -> {
                tv.text = "Pass"
                tv.setTextColor(Color.parseColor("#00FFFF"))
            }
            2 -> {
                tv.text = "None"
                tv.setTextColor(Color.GRAY)
            }
        }
    }

    private fun checkUploadAvailable(): Boolean {
        val spList = ConformanceTestService.scenarioList
        // Starts each upload check with an empty map. Stale entries would let the wait in
        // uploadMeasResultToKhonsServer end before the new uploads answer.
        imageCid.clear()

        for (sp in spList) {
            for (measResultVO in sp.measResult) {
                // One finished, supported measurement is enough to allow an upload.
                if (isSupportMeasurement(measResultVO.measType) && measResultVO.isMeasComplete) {
                    return true
                }
            }
        }

        return false
    }

    private fun startUpload(khonsID: String) {
        // Error code 1 is handled like a KHONS ID that does not exist, and 3 means the session has
        // ended.
        RetrofitClient.getExists(khonsID) { errorCode, resp ->
            when (errorCode) {
                0 -> {
                    val exists = resp as Exists
                    if (exists.data) {
                        uploadMeasResultToKhonsServer()
                    } else {
                        existsError(khonsID)
                    }
                }
                1 -> {
                    existsError(khonsID)
                }

                2 -> networkError()
                3 -> {
                    logout()
                }
            }
        }
    }

    private fun uploadMeasResultToKhonsServer() {
        var progKey = "KHONS:UPLOAD"

        E_ProgressUtils.CreateBasicProgessDialogAndShow(AppController_CSA.mActivity, progKey, AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.dlg_sys_khons_prog_message_meas_upload), true)

        val context = AppController_CSA.GetContext()
        val scenarioList = ConformanceTestService.scenarioList

        if (!ConformanceTestService.isLTEKhons) {
            val path = ConformanceTestService.commonDirPath
            var appVersionStr = FeatureCSA.getAppVersion()
            var modelStr = AppController_CSA.GetDataStore().GetData("SYS:CONNECT:MODEL_NAME") as String?

            var ssidStr = AppController_CSA.GetDataStore().GetData("WIFI:AP:SSID", "") as String?

            var imageUploadCount = 0
            var createUploadCount = 0
            var isSuccess = true

            coroutineScope.launch {
                if (appVersionStr == null) {
                    appVersionStr = ""
                }

                // upload the image of every finished, supported measurement
                for (scenario in scenarioList) {
                    for (measResult in scenario.measResult) {
                        if (!isSupportMeasurement(measResult.measType) || !measResult.isMeasComplete) {
                            continue
                        }
                        // A missing image is skipped without being counted, so the wait below does
                        // not expect an answer for it. Its create request is still sent, with an
                        // empty CID.
                        val imageFile = File(path, measResult.imageFileName)
                        if (!imageFile.exists()) {
                            continue
                        }
                        imageUploadCount++
                        postImageUpload(imageFile, scenario.khonsID, measResult.latitude, measResult.longitude,
                            measResult.adjustedLatitude, measResult.adjustedLongitude, measResult.commandId, measResult.regDate)
                    }
                }

                // wait until every image upload has answered
                while (imageCid.size < imageUploadCount) {
                    // Polls every 100 ms. This only ends once each counted upload has put an entry
                    // in imageCid, whether it succeeded or failed.
                    delay(100)
                }

                for (scenario in scenarioList) {
                    for (measResult in scenario.measResult) {
                        if (!isSupportMeasurement(measResult.measType) || !measResult.isMeasComplete) {
                            continue
                        }
                        val createData = HashMap<String, Any?>()
                        createData["appVersion"] = appVersionStr
                        createData["product"] = modelStr
                        createData["ssid"] = ssidStr
                        // A measurement with no CID entry is sent with an empty imageCid.
                        createData["imageCid"] = imageCid[measResult.imageFileName] ?: ""
                        createData["measResult"] = measResult

                        // Set to -1 before each request, and the callback overwrites it with the
                        // error code. This sends create requests one at a time, in scenario order.
                        createResp = -1
                        postCreate5G(voToJsonPrettyString(createData))
                        while (createResp == -1) {
                            delay(100)
                        }
                        if (createResp == 0) {
                            createUploadCount++
                        } else {
                            // Any code other than 0, including 1, which shows no toast, counts as
                            // a failure for the whole batch.
                            isSuccess = false
                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, progKey)
                    // The button stays enabled if any create request failed, or if none was sent.
                    if (isSuccess && createUploadCount > 0) {
                        binding.btnUpload.isEnabled = false
                        binding.btnUpload.text = context.resources.getString(com.alvivo.R.string.ct_test_upload_complete)
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Upload success", true)
                    }
                }
            }
        }



    }

    internal fun postImageUpload(file: File,
                                 khonsId: String,
                                 latitude: String,
                                 longitude: String,
                                 adjustedLatitude: String,
                                 adjustedLongitude: String,
                                 commandId: Int,
                                 regDate: String) {
        RetrofitClient.postImageUpload(file, khonsId, latitude, longitude, adjustedLatitude, adjustedLongitude, commandId, regDate) { errorCode, resp ->
            when (errorCode) {
                0 -> {
                    val data: ImageUpload = resp as ImageUpload
                    // Going through BigDecimal.toPlainString keeps exponent notation out of the
                    // CID. For example, 1.5E10 becomes "15000000000".
                    val cid = BigDecimal(data.data.IMAGE_CID.toString()).toPlainString()
                    System.err.println("[KHONS] IMAGE_CID " + cid + " / " + file.name);
                    // Uses the bare file name as the key, the same key the create loop looks up
                    // with measResult.imageFileName.
                    imageCid.set(file.name, cid)
                }
                1 -> {
                    // Failed uploads still add an entry, so the size-based wait can finish.
                    imageCid.set(file.name, "")
                }
                2 -> {
                    imageCid.set(file.name, "")
                }
            }
        }
    }

    internal fun postCreate5G(jsonString: String) {
        RetrofitClient.postCreate5G(jsonString) { errorCode, resp ->
            createResp = errorCode

            when (errorCode) {
                1 -> {
                }
                2 -> {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Upload fail", true)
                }
            }
        }
    }

    private fun postCreateLTE(jsonData: String) {
        RetrofitClient.postCreateLTE(jsonData) { errorCode, resp ->
            var progKey = "KHONS:UPLOAD"
            // The progress dialog is dismissed whatever the result code is.
            E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, progKey)
            when (errorCode) {
                0 -> {
                    binding.btnUpload.isEnabled = false
                    binding.btnUpload.text = AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.ct_test_upload_complete)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Upload success", true)
                }
                1 -> {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Upload error", true)
                }
                2 -> {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Upload fail", true)
                }
            }
        }
    }

    private fun existsError(khonsID: String) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
            "TOAST:ALERT:SHOW",  // request ID.
            Lists.newArrayList(
                fragmentActivity.resources.getString(
                    com.alvivo.R.string.dlg_sys_khons_exists_error_title),
                String.format(fragmentActivity.resources.getString(
                    com.alvivo.R.string.dlg_sys_khons_exists_error_content), khonsID),
                arrayOf(
                    fragmentActivity.resources.getString(R.string.ok)
                ),
                Lists.newArrayList(
                    Action1 { data: Any? -> })
            ), true
        )
    }

    private fun networkError() {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
            "TOAST:ALERT:SHOW",  // request ID.
            Lists.newArrayList(
                fragmentActivity.resources.getString(
                    com.alvivo.R.string.dlg_sys_khons_network_fail_title),
                fragmentActivity.resources.getString(
                    com.alvivo.R.string.dlg_sys_khons_network_fail_content),
                arrayOf(
                    fragmentActivity.resources.getString(R.string.ok)
                ),
                Lists.newArrayList<Action1<Any?>>(
                    Action1 { data: Any? -> })
            ), true
        )
    }

    private fun logout() {
        // Clears the stored login and version flag before opening the login dialog, so the user
        // has to sign in again.
        KhonsSession.clearLoginInfo()
        KhonsSession.loadVersion = false

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.mActivity.resources.getString(com.alvivo.R.string.dlg_sys_khons_logout), true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:LOGIN", null, true)
    }

    internal fun voToJsonPrettyString(vo: Any?) : String {
        return try {
            // Pretty printing only affects whitespace, not the JSON content sent to the server.
            val gson: Gson = GsonBuilder().setPrettyPrinting().create()
            gson.toJson(vo)
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * checkUploadAvailable and both loops of the upload use this one list. A type added here is
     * both uploaded and counted as eligible.
     */
    internal fun isSupportMeasurement(measurementType: MeasurementType): Boolean {
        return measurementType == MeasurementType.SP_CHENNEL_POWER ||
               measurementType == MeasurementType.SP_OBW ||
               measurementType == MeasurementType.SP_ACLR ||
               measurementType == MeasurementType.SP_SEM ||
               measurementType == MeasurementType.SP_SE ||
               measurementType == MeasurementType.LTE_DL_CONSTELLATION ||
               measurementType == MeasurementType.NR5G_DL_CONSTELLATION
    }

    private fun adjustWidth() {
        val width = AndroidUtils.getScreenRealWidth(AppController_CSA.GetContext())
        // Uses 95% of the real screen width. For example, 1080 px gives 1026 px.
        val params = LinearLayout.LayoutParams((width * 0.95).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        binding.container.layoutParams = params
    }

    override fun onResume() {
        super.onResume()

        updateScenarioTab()
        updateScenarioResult()
    }

    override fun onStop() {
        super.onStop()
        // Input fields are saved only while the service is active, but the result file list is
        // always refreshed.
        if(ConformanceTestService.isActive)
            setInputFieldValue()
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "CONFORMANCE_TEST:UPDATE_RESULT_FILE_LIST", true, true)
    }

    override fun onClick(v: View) {
    }
}

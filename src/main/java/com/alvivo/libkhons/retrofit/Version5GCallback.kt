/*
 * Handles the 5G version response. For each data section present, it saves that section's
 * last-updated timestamp through RetrofitClient, and for the command set and command titles it
 * also inserts their rows through VersionManager. It then reports success to the optional action.
 * Sections that are null are skipped, so no save is made for them. Error bodies and transport
 * failures are only logged and forwarded, and nothing is stored for them.
 */
package com.alvivo.libkhons.retrofit

import android.content.Context
import android.util.Log
import com.alvivo.libkhons.retrofit.response.version5G.Version5G
import com.alvivo.libkhons.room.VersionManager
import io.reactivex.functions.BiConsumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * action may be null, in which case results are only logged and persisted; context is passed to
 * every save and insert call.
 */
class Version5GCallback(private val action: BiConsumer<Int, Any>?, private val context: Context) : Callback<Version5G> {
    /*
    1. api 호출 끝난 후 실행할 메소드
    2. action 결과 코드 == 0 성공 / 1 에러 응답 / 2 호출 실패
     */
    override fun onResponse(call: Call<Version5G>, response: Response<Version5G>) {
        // At most one of these is non-null for a given response, so at most one branch below runs;
        // a successful response without a body triggers neither branch, and action is not called.
        val responseBody = response.body()
        val errorBody = response.errorBody()

        // response.body() 있을 경우 처리
        if (responseBody != null) {
            Log.d("[KHONS]", "response " + responseBody)

            // Saving timestamps and adding data to room database
            val commandSet = responseBody.data.command_set
            // The timestamp is saved before the rows are inserted. VersionLteCallback calls these
            // same timestamp helpers, so 5G and LTE responses write the same timestamp entries.
            if (commandSet != null) {
                RetrofitClient.saveCommandSetLastUpdatedTimestamp(context, commandSet.last_updated_timestamp)
                VersionManager.insertAllCommandSetData5G(context, commandSet.data)
            }

            val commandTitle = responseBody.data.command_title
            if (commandTitle != null) {
                RetrofitClient.saveCommandTitleLastUpdatedTimestamp(context, commandTitle.last_updated_timestamp)
                VersionManager.insertAllCommandTitleData5G(context, commandTitle.data)
            }

            // From here on each section only has its timestamp saved; no VersionManager insert is
            // made for it.
            val commandCategory = responseBody.data.command_category
            if (commandCategory != null) {
                RetrofitClient.saveCommandCategoryLastUpdatedTimestamp(context, commandCategory.last_updated_timestamp)
            }

            val commandTitleInCategory = responseBody.data.command_title_in_category
            if (commandTitleInCategory != null) {
                RetrofitClient.saveCommandTitleInCategoryLastUpdatedTimestamp(context, commandTitleInCategory.last_updated_timestamp)
            }

            val applicationBlackList = responseBody.data.application_blacklist
            if (applicationBlackList != null) {
                RetrofitClient.saveApplicationBlackListLastUpdatedTimestamp(context, applicationBlackList.last_updated_timestamp)
            }

            val codeImage = responseBody.data.code_image
            if (codeImage != null) {
                RetrofitClient.saveCodeImageLastUpdatedTimestamp(context, codeImage.last_updated_timestamp)
            }

            val nmsClass = responseBody.data.nms_class
            if (nmsClass != null) {
                RetrofitClient.saveNmsClassLastUpdatedTimestamp(context, nmsClass.last_updated_timestamp)
            }

            val nickName = responseBody.data.nickname
            if (nickName != null) {
                RetrofitClient.saveNickNameLastUpdatedTimestamp(context, nickName.last_updated_timestamp)
            }

            val testerManagement = responseBody.data.tester_management
            if (testerManagement != null) {
                RetrofitClient.saveTesterManagementLastUpdatedTimestamp(context, testerManagement.last_updated_timestamp)
            }

            // treepoint and commandinput are read only from the 5G response; the LTE callback
            // reads lte_commandinput instead.
            val treePoint = responseBody.data.treepoint
            if (treePoint != null) {
                RetrofitClient.saveTreePointLastUpdatedTimestamp(context, treePoint.last_updated_timestamp)
            }

            val commandInput = responseBody.data.commandinput
            if (commandInput != null) {
                RetrofitClient.saveCommandInputLastUpdatedTimestamp(context, commandInput.last_updated_timestamp)
            }

            // This section carries last_setup_safty_timestamp rather than last_updated_timestamp,
            // so that field is the one saved.
            val safetyGrade = responseBody.data.setup_safty
            if (safetyGrade != null) {
                RetrofitClient.saveSafetyGradeLastUpdatedTimestamp(context, safetyGrade.last_setup_safty_timestamp)
            }

            // Called only after all the save and insert calls above have been made.
            action?.accept(RetrofitClient.RESP_SUCCESS, responseBody)
        }

        // response.errorBody() 있을 경우 처리
        if (errorBody != null) {
            Log.d("[KHONS]", "errorBody " + response.code() + " " + errorBody.contentType())
            action?.accept(RetrofitClient.RESP_ERROR, errorBody)
        }
    }

    /**
     * Covers transport failures such as an unreachable network or a response that cannot be
     * parsed; no timestamp or data is saved.
     */
    override fun onFailure(call: Call<Version5G>, t: Throwable) {
        Log.d("[KHONS]", "Failure " + t.localizedMessage)
        action?.accept(RetrofitClient.RESP_FAIL, t)
    }
}

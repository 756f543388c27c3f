/*
 * Shows a dialog for renaming or deleting one measurement result of the current scenario held by
 * XcanTestService. The result index is read from the data store when the view is created, and its
 * current name becomes the baseline for the title and for the checks in the OK handler. Delete and
 * rename each change the scenario through XcanTestService and then dispatch an UPDATE_VIEW action
 * before dismissing. Typing is limited by input filters, and onResume puts the stored name back
 * into the field.
 */
package com.alvivo.csa_v1.dialog.xcan

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil

import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.xcan_test.XcanTestResultAbs
import com.alvivo.csa_v1.service.xcan_test.XcanTestService
import com.alvivo.databinding.DlgXcanTestResultNameEditBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil

class XcanTestResultNameEditFragment : AbsDialogFragment(){
    private var preMeasResultName : String = ""
    private var selMeasResultIdx : Int = 0
    lateinit var binding : DlgXcanTestResultNameEditBinding
    private lateinit var dataStore : IDataStore
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // dismiss 하는 방법은 back key 이용 또는 버튼에서 dismiss() 함수 이용
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_xcan_test_result_name_edit, container, false)

        dataStore = AppController_CSA.GetDataStore()

        // The converted value is cast to Int and used directly as a list index, so it must be a
        // valid position in measResults or the next line throws.
        selMeasResultIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("DIALOG:XCAN:MANUAL_TEST_RESULT_NAME_EDIT:PARAMETER")) as Int
        // Kept as the baseline: the title, the duplicate check and the "changed?" test all compare
        // against this name, not the live field text.
        preMeasResultName = (XcanTestService.currentScenario.measResults.get(selMeasResultIdx) as XcanTestResultAbs).measTestName

        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        // Example: a result named "Meas1" gives the title "Meas1 " followed by the edit string.
        binding.tvTitle.text = preMeasResultName + " " + fragmentActivity.getString(com.alvivo.lib.contents.R.string.edit)

        val btnName1 = "Tab " + fragmentActivity.getString(R.string.delete)
        val btnName2 = fragmentActivity.getString(R.string.ct_dlg_change) + "/" + fragmentActivity.getString(R.string.save)

        binding.btnCancel.text = btnName1

        // With one result or none, delete stays disabled, so this dialog never removes the last
        // result.
        if (XcanTestService.currentScenario.measResults.size <= 1){
            binding.btnCancel.isEnabled = false
        }else{
            binding.btnCancel.setOnClickListener {
                // Deletes by index first, then asks the view to refresh from the changed scenario.
                XcanTestService.measResultDelete(selMeasResultIdx)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "XCAN:UPDATE_TEST_SCENARIO", true, true)
                fragmentDialog.dismiss()
            }
        }
        binding.btnOk.text = btnName2
        binding.btnOk.setOnClickListener(View.OnClickListener {
            // XcanTestService.currentScenario data 값 변경
            val editName = binding.etMeasResultName.text.toString()

            // An empty name only shows a toast; the dialog stays open for another try.
            if(editName.isNullOrEmpty()){
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", fragmentActivity.getString(R.string.msg_null_name), true)
                return@OnClickListener
            }
            // Example: with results "A" and "B", renaming "A" to "B" is rejected, but saving "A"
            // unchanged passes because it equals the baseline.
            for(measResult in XcanTestService.currentScenario.measResults){
                if (measResult.measTestName.equals(editName) && !preMeasResultName.equals(editName)){
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", fragmentActivity.getString(R.string.msg_duplicate_name), true)
                    return@OnClickListener
                }
            }
            // An unchanged name skips both the edit and the refresh, but the dialog still closes.
            if(!preMeasResultName.equals(editName)){
                XcanTestService.measResultTestNameEdit(selMeasResultIdx, editName)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "XCAN:UPDATE_TEST_SCENARIO", true, true)
            }
            fragmentDialog.dismiss()
        })

        // 최대 40자, 문자/숫자 및 파일명에 허용되는 문자만 입력 가능
        binding.etMeasResultName.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(40),
            InputFilter { source, start, end, dest, dstart, dend ->
                for (i in start until end) {
                    // Each character in the inserted range is checked; if any one fails both
                    // tests, the whole insertion is dropped, so a pasted string with one bad
                    // character inserts nothing.
                    if (!Character.isLetterOrDigit(source[i]) && !AndroidUtils.isFileNameGenerationRules(source[i])) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW",
                            AppController_CSA.GetContext().resources.getString(R.string.toast_comment_characters_invalid2),
                            true
                        )
                        // An empty string replaces the inserted range, which cancels this edit.
                        return@InputFilter ""
                    }
                }
                // Null tells the framework to accept the inserted text as it is.
                return@InputFilter null
            }
        )

        return binding.root
    }

    override fun onClick(v: View?) {

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so any unsaved typing is replaced by the stored name.
        binding.etMeasResultName.setText(preMeasResultName)
    }
}

/*
 * Reports the result of a measurement upload on ConformanceTestKhonsResultFragment. It shows a
 * success or error toast, and on success it disables the upload button and relabels it as complete
 * so the upload cannot be repeated. In either case it dismisses the progress dialog registered
 * under "KHONS:UPLOAD".
 */
package com.alvivo.csa_v1.dialog.con_test

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.lib.event_processor.action_based.ActionType_F

internal fun uploadMeasResultOutcome(self: ConformanceTestKhonsResultFragment, isSuccess: Boolean) {
  if (isSuccess) {
    AppController_CSA.Act(
      ActionType_F.E_ProtocolActionType.UI_ACTION,
      "TOAST:BASIC:SHOW",
      "Upload success",
      true
    )

    self.binding.btnUpload.isEnabled = false
    self.binding.btnUpload.setText(AppController_CSA.GetContext().resources.getString(R.string.ct_test_upload_complete))
  } else {
    AppController_CSA.Act(
      ActionType_F.E_ProtocolActionType.UI_ACTION,
      "TOAST:BASIC:SHOW",
      "Upload error",
      true
    )
  }

  E_ProgressUtils.DismissBasicProgessDialog(
    AppController_CSA.mActivity,
    "KHONS:UPLOAD"
  )
}

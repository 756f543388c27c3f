/*
 * Shows a timeout prompt for the global auto test, with Skip, Retry and Stop choices. Its inputs
 * come from the data store: a two-item parameter list giving a scenario index and whether the
 * timeout was a GPS lock timeout, plus the scenario list itself. Retry reruns the scenario at that
 * index, and Stop ends the test. Skip either turns off the GPS lock check and reruns the scenario,
 * or hands the timeout to Global_AutoTestService.
 */
package com.alvivo.csa_v1.dialog.global;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_AutoTestScenario;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_AutoTestService;
import com.alvivo.lib.contents.global_auto.AutoTestScenarioType;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;

public class GlobalAutoTimeOutDialogFragment extends AbsDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

         Dialog mDlg = getDialog();
         mDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
         mDlg.getWindow().setBackgroundDrawableResource(R.color.transparent);

        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        View mDialog = inflater.inflate(R.layout.dlg_global_auto_time_out,container);

        getDialog().setCanceledOnTouchOutside(false);

        // Item 0 holds the scenario index as a stored number, which NumbersUtil converts to int.
        // Item 1 is a Boolean flag that is true for a GPS lock timeout.
        List paramList = (List) store_f.GetData("DIALOG:GLOBAL_AUTO:TIME_OUT:PARAMETER");
        int targetScenarioIdx = NumbersUtil.convertType(int.class, paramList.get(0));
        boolean isGPSLockTimeout = (boolean) paramList.get(1);

        List<Global_AutoTestScenario> scenarioList = (List<Global_AutoTestScenario>) store_f.GetData("GLOBAL_AUTO:TEST_SCENARIO_LIST");
        // The scenario list must contain targetScenarioIdx; the lookup runs in both branches
        // below.
        final Global_AutoTestScenario scenario = scenarioList.get(targetScenarioIdx);

        TextView tvTitle = (TextView) mDialog.findViewById(R.id.tvTitle);

        if (isGPSLockTimeout) {
            TextView tvComment1 = (TextView) mDialog.findViewById(R.id.tvComment1);
            TextView tvComment2 = (TextView) mDialog.findViewById(R.id.tvComment2);

            tvTitle.setText("GPS Lock Timeout");
            tvComment1.setText(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.dlg_gps_lock_time_out_comment1));
            tvComment2.setText(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.dlg_gps_lock_time_out_comment2));

        } else {
            // A 10 MHz clock scenario is titled by its service name alone; other scenarios add the
            // measurement type name, for example "<service> <meas> TimeOut".
            if (scenario.getServiceType() == AutoTestScenarioType.ServiceType._10MHzClock) {
                tvTitle.setText(String.format("%s TimeOut", scenario.getServiceType().getName_1(), scenario.getMeasType().getName_1()));
            } else {
                tvTitle.setText(String.format("%s %s TimeOut", scenario.getServiceType().getName_1(), scenario.getMeasType().getName_1()));
            }
        }

        // The layout's Advanced, OK and Cancel buttons are reused and relabeled as Skip, Retry and
        // Stop.
        Button btnSkip = (Button) mDialog.findViewById(R.id.btnAdvanced);
        btnSkip.setVisibility(View.VISIBLE);
        btnSkip.setText(getActivity().getString(com.alvivo.lib.contents.R.string.skip));

        Button btnRetry = (Button) mDialog.findViewById(R.id.btnOk);
        btnRetry.setText(getActivity().getString(com.alvivo.lib.contents.R.string.retry));

        Button btnStop = (Button) mDialog.findViewById(R.id.btnCancel);
        btnStop.setText(getActivity().getString(com.alvivo.lib.contents.R.string.stop));

        // For a GPS timeout, Skip disables the GPS lock check and then restarts the same scenario
        // index, so the rerun proceeds without waiting for a lock.
        btnSkip.setOnClickListener(v -> {
            if (isGPSLockTimeout) {
                Global_AutoTestService.INSTANCE.setGpsLockCheck(false);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "GLOBAL_AUTO:TEST_PROCESS", targetScenarioIdx, true);

            } else {
                Global_AutoTestService.INSTANCE.measServiceTimeoutProcessing();
            }
            
            getDialog().dismiss();
        });

        btnRetry.setOnClickListener(v -> {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "GLOBAL_AUTO:TEST_PROCESS", targetScenarioIdx, true);
            getDialog().dismiss();
        });

        // Ends the test with a false flag instead of rerunning any scenario.
        btnStop.setOnClickListener(v -> {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "GLOBAL_AUTO:TEST_STOP", false, true);
            getDialog().dismiss();
        });
        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {
    }
}

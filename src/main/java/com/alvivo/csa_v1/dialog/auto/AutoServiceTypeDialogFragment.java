/*
 * Lets the user choose LTE/WCDMA or 5G NR for an automatic measurement and then starts the
 * matching scenario setup. A radio-group listener keeps the current choice in serviceType. Next
 * stores that choice through the app controller, runs one of the two apply methods and closes the
 * dialog; Cancel only closes it. Both apply methods read station fields from the shared data store
 * and switch the UI to the scenario-setting screen with a progress dialog. Both then delete the
 * stored QR code and scenario settings. The 5G path also sends its scenario request one second
 * later from a timer thread.
 */
package com.alvivo.csa_v1.dialog.auto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.auto.AUTO_MEAS_SCENARIO_SETTING;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Store_F;

import java.util.Timer;
import java.util.TimerTask;

public class AutoServiceTypeDialogFragment extends AbsDialogFragment {

    private Store_F store_f;
    private RadioButton rbLTEnWCDMA, rb5GNR;
    private RadioGroup rgServiceType;
    private Button btnNext, btnCancel;

    /**
     * Holds one of the IserviceType codes. It is reset to LTE_WCDMA in the constructor and again
     * every time the view is built, and Next both stores it and branches on it.
     */
    private int serviceType;
    /**
     * Integer codes written under SYS:AUTO:SERVICE_TYPE: 0 means LTE/WCDMA and 1 means 5G NR.
     */
    public interface IserviceType{
        int LTE_WCDMA = 0;
        int NR5G = 1;
    }

    public AutoServiceTypeDialogFragment(){
        // The shared data store is fetched once here. Both apply methods read the station id,
        // name, type and manufacturer from it and delete the scenario entries.
        store_f = AppController_CSA.INSTANCE.GetDataStore();
        serviceType = IserviceType.LTE_WCDMA;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mDialog = inflater.inflate(R.layout.dlg_auto_service_type, container);
        getDialog().setCanceledOnTouchOutside(false);

        rgServiceType = mDialog.findViewById(R.id.rgServiceType);
        // Maps the checked radio id to a service code. Any id other than the two buttons leaves
        // the previous value unchanged.
        rgServiceType.setOnCheckedChangeListener((RadioGroup radioGroup, int i)->{
            if(i == R.id.rbLTEnWCDMA){
                serviceType = IserviceType.LTE_WCDMA;
            }else if(i == R.id.rb5GNR){
                serviceType = IserviceType.NR5G;
            }
        });

        rbLTEnWCDMA = mDialog.findViewById(R.id.rbLTEnWCDMA);
        rb5GNR = mDialog.findViewById(R.id.rb5GNR);
        // The listener is already attached, so checking LTE/WCDMA below fires it as well. The
        // explicit assignment makes LTE/WCDMA the starting choice each time the view is created.
        serviceType = IserviceType.LTE_WCDMA;
        rbLTEnWCDMA.setChecked(true);

        btnNext = mDialog.findViewById(R.id.btnNext);
        btnCancel = mDialog.findViewById(R.id.btnCancel);
        btnNext.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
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
            int id = view.getId();
            if (id == R.id.btnNext) {
                    // The choice is stored before the apply method runs, so the service type is
                    // already in place when the follow-up actions are sent.
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:SERVICE_TYPE", serviceType, true);
                    if(serviceType == IserviceType.NR5G){
                        ApplySelected5GNR();
                    }else{
                        ApplySelectedLTEnWCDMA();
                    }
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
            } else if (id == R.id.btnCancel) {
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
            }

        }

    /**
     * Reports the station type over HTTP as [id, "", name, type], then switches the measurement
     * type and graph fragment to scenario setting and shows progress. For name "A" and type "B"
     * the dialog text is "A B", a newline, then the progress message.
     */
    private void ApplySelectedLTEnWCDMA() {

        String sid = (String) store_f.GetData("SYS:AUTO:STATION_ID");
        String stationName = (String) store_f.GetData("SYS:AUTO:STATION_NAME");
        String stationType = (String) store_f.GetData("SYS:AUTO:STATION_TYPE");
        String manufacture = (String) store_f.GetData("SYS:AUTO:MANUFACTURE");
        if(FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING)
            AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> Select ServiceType LTE,WCDMA...\n",null, false);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:AUTO_STATION_TYPE", Lists.newArrayList(sid, "", stationName, stationType), true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_SCENARIO_SETTING, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_SCENARIO_SETTING.class, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW", Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_progress_basic, stationName+ " " + stationType+"\n" + AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.auto_measure_setting_progress)), true);

        // 장소 정보
        store_f.DestroyData("SYS:AUTO:QR_CODE");

        // 시나리오 정보
        store_f.DestroyData("AUTO:SCENARIO:PICTURE:SETTING");
        // The QR code and these four scenario entries are removed after the actions above are
        // sent. The 5G path removes the same five keys.
        store_f.DestroyData("AUTO:SCENARIO:FA:SETTING");
        store_f.DestroyData("AUTO:SCENARIO:SERVICE:SETTING");
        store_f.DestroyData("AUTO:SCENARIO:PARAMETER:SETTING");

    }

    /**
     * Does the same measurement-type, fragment and progress switch as the LTE/WCDMA path but skips
     * the HTTP station-type call. Instead it sends the 5G scenario request about 1000 ms later.
     */
    private void ApplySelected5GNR(){

        String sid = (String) store_f.GetData("SYS:AUTO:STATION_ID");
        String stationName = (String) store_f.GetData("SYS:AUTO:STATION_NAME");
        String stationType = (String) store_f.GetData("SYS:AUTO:STATION_TYPE");
        String manufacture = (String) store_f.GetData("SYS:AUTO:MANUFACTURE");

        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_SCENARIO_SETTING, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_SCENARIO_SETTING.class, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW", Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_progress_basic, stationName+ " " + stationType+"\n" + AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.auto_measure_setting_progress)), true);

        // run() executes on the Timer's own thread and sends [id, type, manufacturer] using values
        // read before scheduling. Cancelling inside run() ends that thread after its single task.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING)
                    AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> Select ServiceType 5GNR...\n",null, false);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "AUTO:NR5G_SCENARIO_SET", Lists.newArrayList(sid, stationType, manufacture), true);
                timer.cancel();
            }
        }, 1000);

        store_f.DestroyData("SYS:AUTO:QR_CODE");

        // 시나리오 정보
        store_f.DestroyData("AUTO:SCENARIO:PICTURE:SETTING");
        store_f.DestroyData("AUTO:SCENARIO:FA:SETTING");
        store_f.DestroyData("AUTO:SCENARIO:SERVICE:SETTING");
        store_f.DestroyData("AUTO:SCENARIO:PARAMETER:SETTING");

    }
}

/*
 * Shows a modal prompt when an automatic measurement times out, titled with the active service,
 * the measurement's display name and the attempt count. The active Auto_Service and IAutoParameter
 * are read from the data store at view creation and again on each click, so setDataStore must run
 * first and both entries must be set. Skip publishes an empty data set for the measurement, Retry
 * dispatches the same parameter again, and Stop sends a series of stop and reset actions after a
 * short delay. Every click then closes the dialog. A debug flag makes the dialog skip itself one
 * second after resuming.
 */
package com.alvivo.csa_v1.dialog.auto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_10MHz;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_HD;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_RNF;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.IAutoParameter;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;

import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class AutoTimeOutDialogFragment extends AbsDialogFragment implements Store_F.IView_F {
    private TextView tvTitle;
    private Button btnSkip;
    private Button btnRetry;
    private Button btnStop;
    private IDataStore dataStore;

    /**
     * Must be called before onCreateView, which reads dataStore without a null check.
     */
    @Override
    public void setDataStore(Store_F store) {
        dataStore = store;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        View mDialog = inflater.inflate(R.layout.dlg_auto_time_out, container);
        // Touches outside the dialog do not close it, so the prompt ends through one of the
        // buttons or the debug timer.
        getDialog().setCanceledOnTouchOutside(false);

        Auto_Service selService = (Auto_Service) dataStore.GetData("AUTO:SERVICE:ACTIVE:SET");
        IAutoParameter selParameter = (IAutoParameter) dataStore.GetData("AUTO:MEAS:PARM:SET");
        int measCountMax = selParameter.GetMeasCountMax();
        // Worked example: with GetMeasCountMax 3 and GetMeasCount 3 the title shows (1/3); with
        // GetMeasCount 1 it shows (3/3).
        int measCurCount = selParameter.GetMeasCountMax() - selParameter.GetMeasCount() + 1;

        tvTitle = mDialog.findViewById(R.id.tvTitle);
        tvTitle.setText(String.format("%s %s TimeOut(%d/%d)",
                selService.getService_name(),
                ParameterReducer_AUTO_F.MeasTypeDispayName(selParameter.GetParameterName()),
                measCurCount,
                measCountMax
        ));

        // The layout's generic buttons are reused: the advanced button becomes Skip, OK becomes
        // Retry and cancel becomes Stop; onClick tells them apart by these same ids.
        btnSkip = mDialog.findViewById(R.id.btnAdvanced);
        btnRetry = mDialog.findViewById(R.id.btnOk);
        btnStop = mDialog.findViewById(R.id.btnCancel);

        btnSkip.setVisibility(View.VISIBLE);
        btnSkip.setText(getActivity().getString(com.alvivo.lib.contents.R.string.skip));
        btnRetry.setText(getActivity().getString(com.alvivo.lib.contents.R.string.retry));
        btnStop.setText(getActivity().getString(com.alvivo.lib.contents.R.string.stop));

        // The fragment itself is the listener, so all three buttons route to onClick.
        btnSkip.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
        btnStop.setOnClickListener(this);

        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        init_registerToDataStore();

        // When the debug flag is set, a Timer thread waits 1000 ms, publishes an empty data set
        // under the key for the current measurement and dismisses the dialog. This works like
        // Skip, except that it picks the key only by measurement type, without the SP:SA case for
        // 10MHz and RNF parameters.
        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_SECOND_STOP) {
            Timer time = new Timer();
            time.schedule(new TimerTask() {
                @Override
                public void run() {
                    Auto_Service selService = (Auto_Service) dataStore.GetData("AUTO:SERVICE:ACTIVE:SET");
                    IAutoParameter selParameter = (IAutoParameter) dataStore.GetData("AUTO:MEAS:PARM:SET");

                    TechType techType = ParameterReducer_AUTO_F.getTechType_for_AutoMeas(selService.getService_name());
                    MeasurementType meastype = ParameterReducer_AUTO_F.GetMeasType(selParameter.GetParameterName());

                    // SP_HD measurements use the fixed key; any other type builds the key as tech
                    // string, measurement string and MEAS_DATA_SET joined by colons.
                    if (meastype.equals(MeasurementType.SP_HD)) {
                        Map<String, Object> dispData = Maps.newHashMap();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "SP:HD:MEAS_DATA_SET", dispData, true);

                    } else {
                        Map<String, Object> dispData = Maps.newHashMap();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, TechType.GetTechString(techType) + ":" + MeasurementType.GetMeasString(meastype) + ":MEAS_DATA_SET", dispData, true);
                    }
                    getDialog().dismiss();
                }
            }, 1000L);

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // dataStore is only set through setDataStore, so this guard lets the fragment stop without
        // error when no store was given.
        if (dataStore != null) {
            dataStore.unRegisterView(this);
        }
    }

    @Override
    public void reload() {

    }

    @Override
    public void init_registerToDataStore() {

    }

    @Override
    public void reloadToTarget(Action_F action, Object newDispData) {
        String actionTypeStr = action.getType();

        getActivity().runOnUiThread(() -> {
            switch (actionTypeStr) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both entries are read fresh on each click, and the casts and getter calls need them to
        // be present and of these types.
        Auto_Service selService = (Auto_Service) dataStore.GetData("AUTO:SERVICE:ACTIVE:SET");
        IAutoParameter selParameter = (IAutoParameter) dataStore.GetData("AUTO:MEAS:PARM:SET");

        TechType techType = ParameterReducer_AUTO_F.getTechType_for_AutoMeas(selService.getService_name());
        MeasurementType meastype = ParameterReducer_AUTO_F.GetMeasType(selParameter.GetParameterName());

        // This empty map is what Skip publishes; Retry and Stop do not use it.
        Map<String, Object> dispData = Maps.newHashMap();

        int id = v.getId();
        if (id == R.id.btnAdvanced) { // Skip
            // The data-set key depends on the parameter class: HD parameters map to SP:HD, 10MHz
            // and RNF parameters to SP:SA, and all others to the key built from the service's tech
            // type and the parameter's measurement type.
            if (selParameter instanceof Auto_Parameter_HD) {
                if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
                    // With process logging on, each branch appends a line to a text file under the
                    // debug path whose name starts with a static timestamp.
                    AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", "[TimeOut] Skip : SP:HD:MEAS_DATA_SET\n", null, true);
                }
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "SP:HD:MEAS_DATA_SET", dispData, true);
            } else if (selParameter instanceof Auto_Parameter_10MHz || (selParameter instanceof Auto_Parameter_RNF)) {
                if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
                    AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", "[TimeOut] Skip : SP:SA:MEAS_DATA_SET\n", null, true);
                }
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "SP:SA:MEAS_DATA_SET", dispData, true);
            } else {
                if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
                    AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", "[TimeOut] Skip : " + TechType.GetTechString(techType) + ":" + MeasurementType.GetMeasString(meastype) + ":MEAS_DATA_SET\n", null, true);
                }
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, TechType.GetTechString(techType) + ":" + MeasurementType.GetMeasString(meastype) + ":MEAS_DATA_SET", dispData, true);
            }
        } else if (id == R.id.btnOk) { // Retry
            if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
                AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", "[TimeOut] Retry : MEAS:PARM:SET " + selParameter.getClass().getSimpleName() + "\n", null, true);
            }
            // Retry re-sends the current parameter object unchanged to AUTO:MEAS:PARM:SET.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:PARM:SET", selParameter, true);
        } else if (id == R.id.btnCancel) { // Stop
            // The stop actions run on a Timer thread 400 ms later, so they happen after the
            // dismiss at the end of onClick.
            Timer autoStopDelay = new Timer();
            autoStopDelay.schedule(new TimerTask() {
                @Override
                public void run() {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:SYS:MEAS_DISCARD", null);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:STOP", null);

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:SET:OK", true); // Scenario Stop
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SERVICE:EXECUTE:END", null);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:PROGRESS:STATUS", 0);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:STOP_ACTION", true, true);
                    // Cancelling after the one task has run ends the Timer's background thread,
                    // which would otherwise stay alive.
                    autoStopDelay.cancel();
                }
            }, 400L);
        }
        // Runs for every click after any branch has dispatched its actions, even for an id that
        // none of the branches matches.
        getDialog().dismiss();
    }

}

/*
 * Shows compass calibration progress and closes itself by dispatching the
 * UI:ACTION:DIALOG:SYS:COMPASS:CAL:CLOSE action. After registering in onResume, it listens to
 * MAGNETIC:ACC, which drives the LOW, MID or HIGH accuracy label, and to
 * MAGNETIC:NEED:CALIBRATION. High accuracy or a need flag of 0 triggers the close action, as do
 * the Back key and Cancel. onResume also asks for the orientation sensor to be activated when the
 * store reports it inactive, and onStop unregisters from the store.
 */
package com.alvivo.csa_v1.dialog.system;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alvivo.R;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;

public class CompassCalibrationDialogFragment extends AbsDialogFragment implements Store_F.IView_F {

    TextView tvCompassAcc;
    Button btnCancel;

    /**
     * Supplied through setDataStore. Registration and unregistration check it for null, but
     * onResume reads from it directly, so it must be set before resume.
     */
    Store_F dataStore;

    public CompassCalibrationDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        View mDialog = inflater.inflate(R.layout.dlg_system_compass_cal, container);
        getDialog().setCanceledOnTouchOutside(false);
        // Not cancelable, so Back does not dismiss the dialog by itself. The key listener below
        // turns Back into the close action instead.
        getDialog().setCancelable(false);

        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:SYS:COMPASS:CAL:CLOSE", true);

                // Returning true consumes the Back event, while every other key returns false and
                // keeps its default handling.
                return true;
            }

            return false;
        });

        tvCompassAcc = (TextView) mDialog.findViewById(R.id.tv_dlg_sys_compass_cal_result_value);

        Button btnOk = mDialog.findViewById(R.id.btnOk);
        // Only Cancel is offered, and this fragment is its click listener, so taps are routed to
        // onClick.
        btnOk.setVisibility(View.GONE);

        btnCancel = (Button) mDialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        return mDialog;
    }

    @Override
    public void setDataStore(Store_F store) {
        this.dataStore = store;
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null)
            return;

        dataStore.registerView(this, "MAGNETIC:ACC");
        dataStore.registerView(this, "MAGNETIC:NEED:CALIBRATION");
    }

    @Override
    public void reloadToTarget(Action_F action, Object newDispData) {
        // Skips updates once the fragment is no longer attached to an activity.
        if (getActivity() == null)
            return;

        String key = action.getType();

        if (key.equals("MAGNETIC:ACC")) {
            int acc = NumbersUtil.convertType(int.class, newDispData).intValue();

            // LOW is the default, so any status other than medium or high also shows LOW. For
            // example, SENSOR_STATUS_ACCURACY_LOW (1) shows LOW.
            String strAcc = "LOW";
            if (acc == SensorManager.SENSOR_STATUS_UNRELIABLE) {
                strAcc = "LOW";
            } else if (acc == SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM) {
                strAcc = "MID";
            } else if (acc == SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
                strAcc = "HIGH";

                // Reaching high accuracy dispatches the close action, and the label is still set
                // to HIGH afterwards.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:SYS:COMPASS:CAL:CLOSE", true);
            }

            tvCompassAcc.setText(strAcc);
        } else if (key.equals("MAGNETIC:NEED:CALIBRATION")) {
            int isNeedCal = NumbersUtil.convertType(int.class, newDispData).intValue();

            // A flag of 0 dispatches the close action, and any other value leaves the dialog open.
            if (isNeedCal == 0) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:SYS:COMPASS:CAL:CLOSE", true);
            }
        }
    }

    @Override
    public void reload() {

    }

    @Override
    public void onResume() {
        super.onResume();

        init_registerToDataStore();

        // Defaults to false when the key is absent, in which case the activation action is also
        // sent.
        boolean azimuthSensorActive = (Boolean) dataStore.GetData("ORIENTATION:ACTIVE", false);

        if (!azimuthSensorActive) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:ORIENTATION:ACTIVE"), true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (dataStore != null)
            dataStore.unRegisterView(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btnCancel) {
            // Cancel does not dismiss the dialog directly. It goes through the same close action
            // as Back and a completed calibration.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:SYS:COMPASS:CAL:CLOSE", true);
        }
    }
}

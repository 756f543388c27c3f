/*
 * Shows a dialog where the user picks the reference clock source, External or GPS, sees the
 * external GPS lock status, and on Next opens the matching auto-measurement screen. onCreateView
 * binds the views. onResume registers with the injected store for SYS:REF_CLOCK and
 * SYS:EXT_GPS:STATUS and installs the radio listener, and onStop unregisters, so setDataStore must
 * run before onResume for any store updates to arrive. Store updates come through reloadToTarget,
 * which checks the radio matching the device value or refreshes the status line. The radio
 * listener and setViewStatus both drive the Next button through setBtnNextEnable.
 */
package com.alvivo.csa_v1.dialog.auto;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.auto.AUTO_MEAS_INDIVIDUAL;
import com.alvivo.lib.contents.auto.AUTO_MEAS_START;
import com.alvivo.lib.contents.global_auto.GLOBAL_AUTO_MEAS_INDIVIDUAL;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AutoRefClockSettingDialogFragment extends AbsDialogFragment implements Store_F.IView_F {

    private RadioGroup rgRefClock;
    private RadioButton rbExternal, rbGPS;

    /**
     * Injected through setDataStore and null until then; while null, registration with the store
     * is skipped.
     */
    private IDataStore dataStore;

    private TextView tvSettingTitle;
    private TextView tvExtGpsStatusTitle;
    private TextView tvExtGpsStatus;

    private Button btnNext;
    private Button btnCancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        View mDialog = inflater.inflate(R.layout.dlg_auto_ref_clock_setting, container);

        // A touch outside doesn't cancel the dialog, so it normally closes through Next or Cancel.
        getDialog().setCanceledOnTouchOutside(false);

        rgRefClock           = mDialog.findViewById(R.id.rgRefClock);
        rbExternal           = mDialog.findViewById(R.id.rbExternal);
        rbGPS                = mDialog.findViewById(R.id.rbGPS);
        tvSettingTitle       = mDialog.findViewById(R.id.tvSettingTitle);
        tvExtGpsStatusTitle  = mDialog.findViewById(R.id.tvExtGpsStatusTitle);
        tvExtGpsStatus       = mDialog.findViewById(R.id.tvExtGpsStatus);
        // The layout's btnOk id is the Next button, and onClick compares against R.id.btnOk.
        btnNext               = mDialog.findViewById(R.id.btnOk);
        btnCancel            = mDialog.findViewById(R.id.btnCancel);

        btnNext.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration runs on every resume and is undone in onStop, so a dialog that comes back
        // after being stopped registers again.
        init_registerToDataStore();

        // The listener also fires when reloadToTarget changes the checked radio from a store
        // update. Each branch compares with the stored ref clock before sending it, so a value
        // already held isn't sent again.
        rgRefClock.setOnCheckedChangeListener((group, checkedId) -> {
            // Reads the controller's store, not the dataStore field. The default 1 matches neither
            // 0 nor 2, so with no stored value either choice is sent.
            int refClock = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:REF_CLOCK", 1)).intValue();

            // The gate source follows the clock choice for each tech in this list, which here
            // holds only NR5G_SETUP.
            List<TechType> timeGate_TechList = Lists.newArrayList();
            timeGate_TechList.add(TechType.NR5G_SETUP);

            if(checkedId == R.id.rbExternal) {
                if(refClock != 2) {
                    // External maps to ref clock 2 and gate source 2, and GPS below maps both to
                    // 0. These are the same codes that reloadToTarget maps back to the radios.
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", 2, true );
                }
                for (TechType techType : timeGate_TechList) {
                    String techStr = TechType.GetTechString(techType);
                    // The gate source is sent on every selection, unlike the ref clock, which is
                    // sent only when it differs.
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, techStr + ":GATE:SOURCE", 2, true);
                }
                // External enables Next right away. With GPS, Next follows the last known status.
                setBtnNextEnable(true);
            } else if(checkedId == R.id.rbGPS) {
                if(refClock != 0) {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", 0, true);
                }
                for (TechType techType : timeGate_TechList) {
                    String techStr = TechType.GetTechString(techType);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, techStr + ":GATE:SOURCE", 0, true);
                }
                // A missing status reads as -1, which leaves Next as it was. Status 0, shown as
                // Off, disables it.
                int gpsStatus = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:EXT_GPS:STATUS", -1)).intValue();
                if(gpsStatus == 0) {
                    setBtnNextEnable(false);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if(dataStore != null) {
            dataStore.unRegisterView(this);
        }
    }

    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) {
            return;
        }
        dataStore.registerView(this, "SYS:REF_CLOCK");
        dataStore.registerView(this, "SYS:EXT_GPS:STATUS");
    }

    @Override
    public void reloadToTarget(Action_F action, final Object newDispData) {
        String actionStr = action.getType();
        // View changes are posted to the UI thread because views may only be changed there, and
        // getActivity() must be non-null when the update arrives.
        getActivity().runOnUiThread(() -> {
            switch (actionStr) {
                case "SYS:REF_CLOCK":
                    int refClock = NumbersUtil.convertType(int.class, newDispData).intValue();

                    if(refClock == 0) {
                        // If this changes the checked radio, the radio listener runs too and sends
                        // the gate source for that choice.
                        rbGPS.setChecked(true);
                    } else if(refClock == 2) {
                        rbExternal.setChecked(true);
                    } else {
                        // Any other value, such as 1, is shown as External, and the device is set
                        // to 2 so that the screen and the device agree.
                        rbExternal.setChecked(true);
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", 2, true);
                    }
                    break;

                case "SYS:EXT_GPS:STATUS":
                    int status = NumbersUtil.convertType(int.class, newDispData).intValue();
                    setViewStatus(status);
                    break;
            }
        });
    }

    @Override
    public void reload() { }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnOk) {
            TechType techType = AppController_CSA.INSTANCE.getCurrentTech();

            // Global auto setup always goes to the global individual screen, whatever the test
            // type.
            if (techType == TechType.GLOBAL_AUTO_SETUP) {
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.GLOBAL_AUTO_MEAS_INDIVIDUAL, true);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:REPLACE:FRAGMENT", GLOBAL_AUTO_MEAS_INDIVIDUAL.class, true);
            } else {
                // Reads the test type from the injected store, so setDataStore must have been
                // called. A missing value falls back to STATION and takes the start-measurement
                // branch.
                int type = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:TEST:TYPE", ParameterDefineSettingCSA.TEST_TYPE.STATION.toIndex())).intValue();
                if (type == ParameterDefineSettingCSA.TEST_TYPE.INDIVIDUAL.toIndex()) {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_INDIVIDUAL, true);
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_INDIVIDUAL.class, true);
                    // AUTO:SCENARIO:SET false is sent about one second later on a Timer thread,
                    // after the individual screen replacement has been requested.
                    final Timer scenarioTimer = new Timer();
                    scenarioTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:SET", false, true);
                            // Cancelling after the single run ends the Timer's background thread.
                            scenarioTimer.cancel();
                        }
                    }, 1000);
                } else {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, true);
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_START.class, true);
                    // The station path sends AUTO:SCENARIO:SET true at once, without the delay
                    // used on the individual path.
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:SET", true, true);

                }
            }

            // Both branches dismiss after sending their actions, and getDialog() can be null once
            // the fragment has no dialog.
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
     * Maps the GPS status code to the label: 0 is Off in gray, 2 or 3 is Locked in green, and 1, 4
     * or 5 is Unlocked in red. Other codes leave the views unchanged. Returns early until
     * onCreateView has bound the views.
     */
    public void setViewStatus(int status) {
        if (tvExtGpsStatusTitle == null || tvExtGpsStatus == null || btnNext == null) return;

        switch(status) {
            case 0: // Off
                tvExtGpsStatusTitle.setTextColor(Color.GRAY);
                tvExtGpsStatus.setText("Off");
                tvExtGpsStatus.setTextColor(Color.GRAY);
                // With GPS off, Next depends on the clock: 2 (External) enables it, 0 (GPS)
                // disables it, and any other value, such as the default 1, leaves it unchanged.
                // Reads the injected dataStore field.
                int refClock = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:REF_CLOCK", 1)).intValue();
                if(refClock == 2) {
                    setBtnNextEnable(true);

                } else if(refClock == 0) {
                    setBtnNextEnable(false);
                }
                break;
            case 2:
            case 3:
                tvExtGpsStatusTitle.setTextColor(Color.WHITE);
                tvExtGpsStatus.setText("Locked");
                tvExtGpsStatus.setTextColor(Color.GREEN);
                // Locked and unlocked both allow Next.
                setBtnNextEnable(true);
                break;
            case 1:
            case 4:
            case 5:
                tvExtGpsStatusTitle.setTextColor(Color.WHITE);
                tvExtGpsStatus.setText("Unlocked");
                tvExtGpsStatus.setTextColor(Color.RED);
                setBtnNextEnable(true);
                break;

        }
    }

    /**
     * The text color mirrors the enabled state, white when enabled and gray when not. Does nothing
     * until all three views are bound, though only btnNext is changed.
     */
    public void setBtnNextEnable(boolean isNext) {
        if (tvExtGpsStatusTitle == null || tvExtGpsStatus == null || btnNext == null) return;
        btnNext.setEnabled(isNext);

        if(isNext) {
            btnNext.setTextColor(Color.WHITE);
        } else {
            btnNext.setTextColor(Color.GRAY);
        }
    }
}

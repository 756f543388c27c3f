/*
 * Shows a non-cancelable dialog where the user picks a test operator and, when NR support is
 * checked, a manufacturer, and previews the SSB frequency that pair implies. onCreateView builds
 * the views and the per-operator frequency tables. onResume then wires the operator, manufacturer
 * and checkbox listeners and triggers them by selecting the first operator and checking the NR
 * box. getManufactureByOperator supplies the manufacturer labels for each operator, and their
 * order must match the frequency arrays. On OK the chosen operator and manufacturer codes are
 * stored as parameters. A background thread then resets the service types and switches the app to
 * the global auto scenario setting screen.
 */
package com.alvivo.csa_v1.dialog.global;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.global_auto.AutoTestScenarioType;
import com.alvivo.lib.contents.global_auto.GLOBAL_AUTO_MEAS_SCENARIO_SETTING;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

public class GlobalAutoTestOperatorSetting_Fragment extends AbsDialogFragment {

    /**
     * Localized manufacturer labels, loaded in onCreateView; they fill the manufacturer spinner
     * and are compared against its selected text on OK to turn a label back into a numeric code.
     */
    private String STR_SAMSUNG, STR_NOKIA, STR_ERICSSON, STR_HUAWEI;

    private Spinner spnOperator, spnManufacturer;
    private CheckBox cbNRSupport;

    private TextView tvSSBFreq;

    /**
     * SSB frequencies per operator; index i matches the i-th label that getManufactureByOperator
     * returns for that operator, and the manufacturer listener reads them by spinner position.
     */
    private long[] ssbFreqSKT;
    private long[] ssbFreqKT;
    private long[] ssbFreqLGU;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With cancel disabled, the back key cannot close the dialog; only the Cancel and OK
        // buttons dismiss it.
        getDialog().setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        Dialog mDlg = getDialog();
        // Must run before the dialog gets its content; DialogFragment installs the view returned
        // here only after this method returns.
        mDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View mDialog = inflater.inflate(R.layout.dlg_global_auto_test_operator_setting, container);

        STR_SAMSUNG = getActivity().getResources().getString(R.string.menu_title_quick_setting_samsung);
        STR_NOKIA = getActivity().getResources().getString(R.string.menu_title_quick_setting_nokia);
        STR_ERICSSON = getActivity().getResources().getString(R.string.menu_title_quick_setting_ericsson);
        STR_HUAWEI = getActivity().getResources().getString(R.string.menu_title_quick_setting_huawei);

        // Positions 0, 1 and 2 are the operator codes stored on OK and the keys used by
        // getManufactureByOperator and the SSB frequency switch.
        ArrayAdapter<String> spnOperatorAdapter = new ArrayAdapter<>(getActivity(),
                com.alvivo.lib.contents.R.layout.custom_spinner_item,
                new String[]{"SKT", "KT", "LGU"}
        );
        spnOperatorAdapter.setDropDownViewResource(com.alvivo.lib.contents.R.layout.custom_spinner_dropdown_item);

        // Starts with all four labels; onResume's listeners replace this adapter with the selected
        // operator's three-entry list.
        ArrayAdapter<String> spnManufacturerAdapter = new ArrayAdapter<>(getActivity(),
                com.alvivo.lib.contents.R.layout.custom_spinner_item,
                new String[]{
                        STR_SAMSUNG,
                        STR_NOKIA,
                        STR_ERICSSON,
                        STR_HUAWEI
                }
        );
        spnManufacturerAdapter.setDropDownViewResource(com.alvivo.lib.contents.R.layout.custom_spinner_dropdown_item);

        spnOperator = (Spinner) mDialog.findViewById(R.id.spn_operator);
        spnOperator.setAdapter(spnOperatorAdapter);
        spnManufacturer = (Spinner) mDialog.findViewById(R.id.spn_manufacturer);
        spnManufacturer.setAdapter(spnManufacturerAdapter);

        // White tint marks an enabled spinner; the NR checkbox listener switches the manufacturer
        // spinner to gray when NR is unchecked.
        spnOperator.getBackground().setColorFilter(getResources().getColor(com.alvivo.lib.R.color.white), PorterDuff.Mode.SRC_ATOP);
        spnManufacturer.getBackground().setColorFilter(getResources().getColor(com.alvivo.lib.R.color.white), PorterDuff.Mode.SRC_ATOP);

        cbNRSupport = (CheckBox) mDialog.findViewById(R.id.cb_support_nr);
        tvSSBFreq = (TextView) mDialog.findViewById(R.id.tv_ssb_freq);

        mDialog.findViewById(R.id.btnCancel).setOnClickListener(v -> getDialog().dismiss());
        mDialog.findViewById(R.id.btnOk).setOnClickListener(v -> {
            int operator = spnOperator.getSelectedItemPosition();
            // -1 is stored when NR support is unchecked, and also when the selected label matches
            // none of the four strings.
            int manufacture = -1;
            if (cbNRSupport.isChecked()) {
                // Matching on label text rather than spinner position keeps the code tied to the
                // manufacturer, because each operator's list holds different entries at the same
                // position.
                String manufactureStr = spnManufacturer.getSelectedItem().toString();

                if (manufactureStr.equals(STR_SAMSUNG)) {
                    manufacture = 0;
                } else if (manufactureStr.equals(STR_NOKIA)) {
                    manufacture = 1;
                } else if (manufactureStr.equals(STR_ERICSSON)) {
                    manufacture = 2;
                } else if (manufactureStr.equals(STR_HUAWEI)) {
                    manufacture = 2;
                }
            }

            // Both parameters are set on the UI thread before the background thread below is
            // started.
            AppController_CSA.INSTANCE.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "GLOBAL_AUTO:TEST_OPERATOR",
                    operator,
                    true
            );

            AppController_CSA.INSTANCE.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "GLOBAL_AUTO:TEST_MANUFACTURE",
                    manufacture,
                    true
            );

            // The thread clears every ServiceType and then issues the tech type, measurement type,
            // fragment replacement and menu hide actions in that order.
            new Thread(() -> {
                for (AutoTestScenarioType.ServiceType serviceType : AutoTestScenarioType.ServiceType.values()) {
                    serviceType.clear();
                }

                AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.SYS_ACTION,
                        "TECH_TYPE",
                        TechType.GLOBAL_AUTO_SETUP,
                        true
                );

                AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.SYS_ACTION,
                        "MEAS_TYPE",
                        MeasurementType.GLOBAL_AUTO_MEAS_SCENARIO_SETTING,
                        true
                );

                AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "GRAPH:REPLACE:FRAGMENT",
                        GLOBAL_AUTO_MEAS_SCENARIO_SETTING.class, true
                );

                AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "MENU:HIDE:MAIN:MENU",
                        true,
                        true
                );
            }).start();

            // Runs right after the thread is started, so the dialog closes without waiting for the
            // screen switch.
            getDialog().dismiss();
        });

        // Order must follow getManufactureByOperator: operators 0 and 1 list Samsung, Nokia,
        // Ericsson.
        ssbFreqSKT = new long[] {
                ParameterDefineSettingCSA.E_QuickSetting.SKT_SAMSUNG.getSsbFreq(),
                ParameterDefineSettingCSA.E_QuickSetting.SKT_NOKIA.getSsbFreq(),
                ParameterDefineSettingCSA.E_QuickSetting.SKT_ERICSSON.getSsbFreq()
        };

        ssbFreqKT = new long[] {
                ParameterDefineSettingCSA.E_QuickSetting.KT_SAMSUNG.getSsbFreq(),
                ParameterDefineSettingCSA.E_QuickSetting.KT_NOKIA.getSsbFreq(),
                ParameterDefineSettingCSA.E_QuickSetting.KT_ERICSSON.getSsbFreq()
        };

        // For LGU the third slot is Huawei, matching operator 2's list in
        // getManufactureByOperator.
        ssbFreqLGU = new long[] {
                ParameterDefineSettingCSA.E_QuickSetting.LGU_SAMSUNG.getSsbFreq(),
                ParameterDefineSettingCSA.E_QuickSetting.LGU_NOKIA.getSsbFreq(),
                ParameterDefineSettingCSA.E_QuickSetting.LGU_HUAWEI.getSsbFreq()
        };

        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Setting a new adapter makes the spinner select its first entry again, so the
        // manufacturer listener then shows that entry's frequency for the new operator.
        spnOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] manufactures = getManufactureByOperator(position);

                ArrayAdapter<String> spnManufacturerAdapter = new ArrayAdapter<>(getActivity(),
                        com.alvivo.lib.contents.R.layout.custom_spinner_item,
                        manufactures
                );
                spnManufacturerAdapter.setDropDownViewResource(com.alvivo.lib.contents.R.layout.custom_spinner_dropdown_item);

                spnManufacturer.setAdapter(spnManufacturerAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnManufacturer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An operator position outside 0..2 leaves this at 0, which displays as "0.00
                // MHz".
                long ssbFreq = 0;

                switch (spnOperator.getSelectedItemPosition()) {
                    case 0: {
                        ssbFreq = ssbFreqSKT[position];
                    }
                    break;

                    case 1: {
                        ssbFreq = ssbFreqKT[position];
                    }
                    break;

                    case 2: {
                        ssbFreq = ssbFreqLGU[position];
                    }
                    break;
                }

                // The value is divided by one million and shown with two decimals, e.g. 3500000000
                // becomes "3500.00 MHz".
                tvSSBFreq.setText(String.format("%.2f MHz", (float)ssbFreq / 1000000.0f));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The adapter is rebuilt in both branches so the item layout (normal or disabled) matches
        // the enabled state. The list content itself always comes from the current operator.
        cbNRSupport.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getActivity(),
                        com.alvivo.lib.contents.R.layout.custom_spinner_item,
                        getManufactureByOperator(spnOperator.getSelectedItemPosition())
                );
                adapter.setDropDownViewResource(com.alvivo.lib.contents.R.layout.custom_spinner_dropdown_item);
                spnManufacturer.setAdapter(adapter);

                spnManufacturer.getBackground().setColorFilter(getResources().getColor(com.alvivo.lib.R.color.white), PorterDuff.Mode.SRC_ATOP);
                spnManufacturer.setEnabled(true);

                tvSSBFreq.setTextColor(Color.parseColor("#0099ff"));

            } else {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getActivity(),
                        com.alvivo.lib.contents.R.layout.custom_spinner_item_disable,
                        getManufactureByOperator(spnOperator.getSelectedItemPosition())
                );
                adapter.setDropDownViewResource(com.alvivo.lib.contents.R.layout.custom_spinner_dropdown_item);
                spnManufacturer.setAdapter(adapter);

                spnManufacturer.getBackground().setColorFilter(getResources().getColor(com.alvivo.lib.contents.R.color.gray), PorterDuff.Mode.SRC_ATOP);
                spnManufacturer.setEnabled(false);

                tvSSBFreq.setTextColor(Color.GRAY);
            }
        });

        // The listeners are attached before these calls so the calls can drive them.
        // setChecked(true) only triggers the checkbox listener if the box was unchecked, because a
        // CompoundButton reports changes only.
        spnOperator.setSelection(0);
        cbNRSupport.setChecked(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Returns a new array each call. For example, operator 2 yields Samsung, Nokia, Huawei, and
     * any code other than 0, 1 or 2 yields all four labels.
     */
    private String[] getManufactureByOperator(int operator) {
        String[] manufactures;

        switch (operator) {
            case 0: {
                manufactures = new String[] {
                        STR_SAMSUNG,
                        STR_NOKIA,
                        STR_ERICSSON
                };
            }
            break;

            case 1: {
                manufactures = new String[] {
                        STR_SAMSUNG,
                        STR_NOKIA,
                        STR_ERICSSON
                };
            }
            break;

            case 2: {
                manufactures = new String[] {
                        STR_SAMSUNG,
                        STR_NOKIA,
                        STR_HUAWEI
                };
            }
            break;

            default: {
                manufactures = new String[] {
                        STR_SAMSUNG,
                        STR_NOKIA,
                        STR_ERICSSON,
                        STR_HUAWEI
                };
            }
            break;
        }

        return manufactures;
    }
}

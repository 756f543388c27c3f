/*
 * Shows a dialog for the PCI scan summary graph, with one section for 5GNR and one for LTE. Each
 * section has an on/off switch, twelve frequency toggle buttons (at most three checked at once),
 * two graph-type spinners, and RSSI reference-level and scale fields. onCreateView wires the
 * widgets and the OK handler. onResume reads the center-frequency states and the saved settings
 * map from the data store, then shows, hides and fills the widgets. It also sets nrAllOff and
 * lteAllOff, which the OK handler later reads. OK validates the four numeric fields, builds a new
 * settings map and stores it under PCI_SCAN:SUMMARY_GRAPH_SETTING_MAP.
 */
package com.alvivo.csa_v1.dialog.pci_scan;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;
import java.util.Map;

public class PciScanSummaryGraphSettingDialogFragment extends AbsDialogFragment {
    private Switch swNR;
    private ToggleButton[] tgBtnNR;
    private Spinner[] spnNR;
    private EditText etRefLv_NR;
    private EditText etScale_NR;
    private Switch swLTE;
    private ToggleButton[] tgBtnLTE;
    private Spinner[] spnLTE;
    private EditText etRefLv_LTE;
    private EditText etScale_LTE;
    private TextView tvDividingLine;

    /**
     * Set in onResume when none of the NR center-frequency slots 0–8 has state 1. The OK handler
     * then keeps the stored NR values and does not read the hidden NR widgets.
     */
    boolean nrAllOff;
    /**
     * Same as nrAllOff, but for LTE slots 9–20.
     */
    boolean lteAllOff;

    private View viewNR;
    private View viewLTE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is set to have no title bar and a transparent background, so only the
        // inflated layout draws the dialog frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        View mDialog = inflater.inflate(R.layout.dlg_pci_scan_summary_graph_setting, container);
        // Tapping outside does not close the dialog; only Cancel or a successful OK dismisses it.
        getDialog().setCanceledOnTouchOutside(false);

        // Both sections reuse these twelve ids. Each lookup is scoped to viewNR or viewLTE, so the
        // same id resolves to a different button in each section.
        int[] tgBtnId = new int[]{R.id.tgbtn_freq_1, R.id.tgbtn_freq_2, R.id.tgbtn_freq_3, R.id.tgbtn_freq_4, R.id.tgbtn_freq_5,
                R.id.tgbtn_freq_6, R.id.tgbtn_freq_7, R.id.tgbtn_freq_8, R.id.tgbtn_freq_9, R.id.tgbtn_freq_10, R.id.tgbtn_freq_11, R.id.tgbtn_freq_12};

        tvDividingLine = mDialog.findViewById(R.id.tv_dividing_line);

        //NR setting
        viewNR = mDialog.findViewById(R.id.ly_graph_setting_nr);
        TextView tvName = viewNR.findViewById(R.id.tv_graph_setting_name);
        tvName.setText(String.format("5GNR %s", getActivity().getResources().getString(R.string.pci_scan_graph_setting)));
        swNR = viewNR.findViewById(R.id.sw_graph_state);

        tgBtnNR = new ToggleButton[tgBtnId.length];
        for (int i = 0; i < tgBtnId.length; i++) {
            // The lambda needs an effectively final copy of the loop index.
            final int finalIdx = i;
            tgBtnNR[i] = viewNR.findViewById(tgBtnId[i]);
            tgBtnNR[i].setTextColor(Color.WHITE);
            tgBtnNR[i].setText(String.format("5GNR #%d", i + 1));
            tgBtnNR[i].setTextOn(String.format("5GNR #%d", i + 1));
            tgBtnNR[i].setTextOff(String.format("5GNR #%d", i + 1));
            tgBtnNR[i].setBackgroundResource(R.drawable.selector_nr_pci_summary_freq_nr);

            // The click handler runs after the button has already toggled, so it acts only when
            // the button became checked. It counts every checked button in the array. If three
            // were checked and the user checks a fourth, the count is 4, that button is unchecked
            // again, and a toast is shown.
            tgBtnNR[i].setOnClickListener(view -> {
                int checkCnt = 0;
                if (tgBtnNR[finalIdx].isChecked()) {
                    for (ToggleButton tgBtn : tgBtnNR) {
                        if (tgBtn.isChecked()) checkCnt++;
                    }
                    if (checkCnt > 3) {
                        tgBtnNR[finalIdx].setChecked(false);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Max count 3", true);
                    }
                }
            });
        }

        // This container is hidden only in the NR section. INVISIBLE keeps its space in the
        // layout.
        LinearLayout ly = viewNR.findViewById(R.id.ly_tgbtn_invisible);
        ly.setVisibility(View.INVISIBLE);

        // Labels come from getSpinnerStringByIdx, so a spinner position maps back to the same
        // string when saving and restoring. NR offers all three options.
        String[] spnStrArray = new String[]{getSpinnerStringByIdx(0), getSpinnerStringByIdx(1), getSpinnerStringByIdx(2)};

        spnNR = new Spinner[]{viewNR.findViewById(R.id.spn_graph_1), viewNR.findViewById(R.id.spn_graph_2)};
        for (Spinner spn : spnNR) {
            // Each spinner gets its own adapter over the shared label array.
            ArrayAdapter<String> spnAdapter = new ArrayAdapter<>(getActivity(), com.alvivo.lib.contents.R.layout.custom_spinner_item, spnStrArray);
            spnAdapter.setDropDownViewResource(com.alvivo.lib.contents.R.layout.custom_spinner_dropdown_item);

            spn.setAdapter(spnAdapter);
            // SRC_ATOP tints the spinner background, including the arrow, white.
            spn.getBackground().setColorFilter(getResources().getColor(com.alvivo.lib.R.color.white), PorterDuff.Mode.SRC_ATOP);
        }

        etRefLv_NR = viewNR.findViewById(R.id.et_ref_lv);
        etScale_NR = viewNR.findViewById(R.id.et_scale);


        //LTE setting
        viewLTE = mDialog.findViewById(R.id.ly_graph_setting_lte);
        TextView tvNameLte = viewLTE.findViewById(R.id.tv_graph_setting_name);
        tvNameLte.setText(String.format("LTE %s", getActivity().getResources().getString(R.string.pci_scan_graph_setting)));
        swLTE = viewLTE.findViewById(R.id.sw_graph_state);

        tgBtnLTE = new ToggleButton[tgBtnId.length];
        for (int i = 0; i < tgBtnId.length; i++) {
            int finalIdx = i;
            tgBtnLTE[i] = viewLTE.findViewById(tgBtnId[i]);
            tgBtnLTE[i].setTextColor(Color.WHITE);
            tgBtnLTE[i].setText(String.format("LTE #%d", i + 1));
            tgBtnLTE[i].setTextOn(String.format("LTE #%d", i + 1));
            tgBtnLTE[i].setTextOff(String.format("LTE #%d", i + 1));
            tgBtnLTE[i].setBackgroundResource(R.drawable.selector_nr_pci_summary_freq_lte);

            tgBtnLTE[i].setOnClickListener(view -> {
                int checkCnt = 0;
                if (tgBtnLTE[finalIdx].isChecked()) {
                    for (ToggleButton tgBtnlte : tgBtnLTE) {
                        if (tgBtnlte.isChecked()) checkCnt++;
                    }
                    if (checkCnt > 3) {
                        tgBtnLTE[finalIdx].setChecked(false);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Max count 3", true);
                    }
                }
            });
        }

        // LTE offers only the first two graph types, so its spinners have positions 0 and 1.
        String[] spnLteStrArray = new String[]{getSpinnerStringByIdx(0), getSpinnerStringByIdx(1)};

        spnLTE = new Spinner[2];
        spnLTE[0] = viewLTE.findViewById(R.id.spn_graph_1);
        spnLTE[1] = viewLTE.findViewById(R.id.spn_graph_2);
        for (Spinner spn : spnLTE) {
            ArrayAdapter<String> spnAdapter = new ArrayAdapter<>(getActivity(), com.alvivo.lib.contents.R.layout.custom_spinner_item, spnLteStrArray);
            spnAdapter.setDropDownViewResource(com.alvivo.lib.contents.R.layout.custom_spinner_dropdown_item);

            spn.setAdapter(spnAdapter);
            spn.getBackground().setColorFilter(getResources().getColor(com.alvivo.lib.R.color.white), PorterDuff.Mode.SRC_ATOP);
        }

        etRefLv_LTE = viewLTE.findViewById(R.id.et_ref_lv);
        etScale_LTE = viewLTE.findViewById(R.id.et_scale);


        Button btnCancel = mDialog.findViewById(R.id.btnCancel);
        // Cancel closes the dialog without writing anything to the store.
        btnCancel.setOnClickListener(view -> {
            getDialog().dismiss();
        });

        Button btnOk = mDialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(view -> {
            String strRefLv_NR = etRefLv_NR.getText().toString();
            String strScale_NR = etScale_NR.getText().toString();
            String strRefLv_LTE = etRefLv_LTE.getText().toString();
            String strScale_LTE = etScale_LTE.getText().toString();

            // All four fields must be non-empty, including the fields of a hidden section.
            // Otherwise a toast is shown and nothing is saved.
            if (strRefLv_NR.equals("") || strScale_NR.equals("") || strRefLv_LTE.equals("") || strScale_LTE.equals("")) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Please check input value.", true);
                return;
            }

            // These parsed values are used only for the range checks below. The map stores
            // separate convertType results for the same strings.
            int refLv_NR = NumbersUtil.convertType(int.class, strRefLv_NR).intValue();
            int scale_NR = NumbersUtil.convertType(int.class, strScale_NR).intValue();

            int refLv_LTE = NumbersUtil.convertType(int.class, strRefLv_LTE).intValue();
            int scale_LTE = NumbersUtil.convertType(int.class, strScale_LTE).intValue();

            // The checks run in order and stop at the first failure, which has already shown its
            // own toast. For example, an NR ref level of 25 fails the -100 to 20 check, and the
            // dialog stays open.
            if (!this.rssiRefLvRangeCheck(refLv_NR)) return;
            if (!this.rssiScaleRangeCheck(scale_NR)) return;
            if (!this.rssiRefLvRangeCheck(refLv_LTE)) return;
            if (!this.rssiScaleRangeCheck(scale_LTE)) return;

            List<Integer> selNR = Lists.newArrayList();
            List<Integer> selLTE = Lists.newArrayList();

            // NR selections are stored as the button index 0–11.
            for (int i = 0; i < tgBtnNR.length; i++) {
                if (tgBtnNR[i].isChecked()) {
                    selNR.add(i);
                }
            }
            for (int i = 0; i < tgBtnLTE.length; i++) {
                if (tgBtnLTE[i].isChecked()) {
                    // LTE selections are offset by 9 to match center-frequency slots 9–20 from
                    // onResume. For example, LTE #1 (i = 0) is stored as 9. onResume subtracts the
                    // same offset when restoring.
                    int finalIdx = i + 9;
                    selLTE.add(finalIdx);
                }
            }

            // A fresh map is built on each OK. It replaces the stored map as a whole, so every NR
            // and LTE key is written each time.
            Map graphSetting = Maps.newConcurrentMap();
            Map preGraphSetting = (Map) AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:SUMMARY_GRAPH_SETTING_MAP");
            // The NR section is hidden when no NR frequency is on, so the previous NR entries are
            // copied over unchanged.
            if (nrAllOff) {
                graphSetting.put("NR_SET:STATE", preGraphSetting.get("NR_SET:STATE"));
                graphSetting.put("NR_SET:SELECT_IDX_LIST", preGraphSetting.get("NR_SET:SELECT_IDX_LIST"));
                graphSetting.put("NR_SET:SELECT_GRAPH[0]", preGraphSetting.get("NR_SET:SELECT_GRAPH[0]"));
                graphSetting.put("NR_SET:SELECT_GRAPH[1]", preGraphSetting.get("NR_SET:SELECT_GRAPH[1]"));
                graphSetting.put("NR_SET:RSSI_REF_LV", preGraphSetting.get("NR_SET:RSSI_REF_LV"));
                graphSetting.put("NR_SET:RSSI_SCALE", preGraphSetting.get("NR_SET:RSSI_SCALE"));
            } else {
                // Switch state is stored as 1 or 0. onResume compares it with 1.
                graphSetting.put("NR_SET:STATE", swNR.isChecked() ? 1 : 0);
                graphSetting.put("NR_SET:SELECT_IDX_LIST", selNR);
                graphSetting.put("NR_SET:SELECT_GRAPH[0]", getSpinnerStringByIdx(spnNR[0].getSelectedItemPosition()));
                graphSetting.put("NR_SET:SELECT_GRAPH[1]", getSpinnerStringByIdx(spnNR[1].getSelectedItemPosition()));
                graphSetting.put("NR_SET:RSSI_REF_LV", NumbersUtil.convertType(int.class, strRefLv_NR));
                graphSetting.put("NR_SET:RSSI_SCALE", NumbersUtil.convertType(int.class, strScale_NR));
            }
            // Same carry-over rule as NR, driven by lteAllOff.
            if (lteAllOff) {
                graphSetting.put("LTE_SET:STATE", preGraphSetting.get("LTE_SET:STATE"));
                graphSetting.put("LTE_SET:SELECT_IDX_LIST", preGraphSetting.get("LTE_SET:SELECT_IDX_LIST"));
                graphSetting.put("LTE_SET:SELECT_GRAPH[0]", preGraphSetting.get("LTE_SET:SELECT_GRAPH[0]"));
                graphSetting.put("LTE_SET:SELECT_GRAPH[1]", preGraphSetting.get("LTE_SET:SELECT_GRAPH[1]"));
                graphSetting.put("LTE_SET:RSSI_REF_LV", preGraphSetting.get("LTE_SET:RSSI_REF_LV"));
                graphSetting.put("LTE_SET:RSSI_SCALE", preGraphSetting.get("LTE_SET:RSSI_SCALE"));
            } else {
                graphSetting.put("LTE_SET:STATE", swLTE.isChecked() ? 1 : 0);
                graphSetting.put("LTE_SET:SELECT_IDX_LIST", selLTE);
                graphSetting.put("LTE_SET:SELECT_GRAPH[0]", getSpinnerStringByIdx(spnLTE[0].getSelectedItemPosition()));
                graphSetting.put("LTE_SET:SELECT_GRAPH[1]", getSpinnerStringByIdx(spnLTE[1].getSelectedItemPosition()));
                graphSetting.put("LTE_SET:RSSI_REF_LV", NumbersUtil.convertType(int.class, strRefLv_LTE));
                graphSetting.put("LTE_SET:RSSI_SCALE", NumbersUtil.convertType(int.class, strScale_LTE));
            }
            // The new map is passed to the controller as a SET_PARM action under the same key that
            // onResume reads. The dialog closes afterwards.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:SUMMARY_GRAPH_SETTING_MAP", graphSetting, true);
            getDialog().dismiss();
        });

        return mDialog;
    }

    /**
     * This runs each time the dialog resumes, so the stored settings overwrite any unsaved edits
     * in the widgets.
     */
    @Override
    public void onResume() {
        super.onResume();

        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        int stateValue;
        nrAllOff = true;
        // Center-frequency slots 0–8 control NR buttons 0–8 one to one. NR buttons 10 to 12
        // (indices 9–11) keep their layout visibility.
        for (int i = 0; i <= 8; i++) {
            stateValue = NumbersUtil.convertType(int.class, store.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", i))).intValue();
            if (stateValue == 1) {
                tgBtnNR[i].setVisibility(View.VISIBLE);
                nrAllOff = false;
            } else {
                tgBtnNR[i].setVisibility(View.GONE);
            }
        }
        lteAllOff = true;
        // Slots 9–20 control LTE buttons 0–11 through i - 9. For example, slot 12 shows or hides
        // LTE #4 (index 3).
        for (int i = 9; i <= 20; i++) {
            stateValue = NumbersUtil.convertType(int.class, store.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", i))).intValue();
            int idx = i - 9;
            if (stateValue == 1) {
                tgBtnLTE[idx].setVisibility(View.VISIBLE);
                lteAllOff = false;
            } else {
                tgBtnLTE[idx].setVisibility(View.GONE);
            }
        }

        // The branches are exclusive. If both groups are all off, only the NR section and the
        // divider are hidden.
        if (nrAllOff) {
            viewNR.setVisibility(View.GONE);
            tvDividingLine.setVisibility(View.GONE);
        } else if (lteAllOff) {
            viewLTE.setVisibility(View.GONE);
            tvDividingLine.setVisibility(View.GONE);
        }

        // Widgets are filled only when the key exists and its value is non-null. Otherwise they
        // keep their layout defaults.
        if (store.IsStoredData("PCI_SCAN:SUMMARY_GRAPH_SETTING_MAP")) {
            Map graphSetting = (Map) store.GetData("PCI_SCAN:SUMMARY_GRAPH_SETTING_MAP");

            if (graphSetting != null) {
                swNR.setChecked(NumbersUtil.convertType(int.class, graphSetting.get("NR_SET:STATE")) == 1 ? true : false);
                swLTE.setChecked(NumbersUtil.convertType(int.class, graphSetting.get("LTE_SET:STATE")) == 1 ? true : false);

                List<Integer> selNR = (List<Integer>) graphSetting.get("NR_SET:SELECT_IDX_LIST");
                List<Integer> selLTE = (List<Integer>) graphSetting.get("LTE_SET:SELECT_IDX_LIST");

                for (int i = 0; i < tgBtnNR.length; i++) {
                    // setChecked does not fire the OnClickListener, so the three-selection limit
                    // is not applied while restoring.
                    tgBtnNR[i].setChecked(selNR.contains(i));
                }

                for (int i = 0; i < tgBtnLTE.length; i++) {
                    int idx = i + 9;
                    // Stored LTE indices carry the +9 offset, so button i is matched against i +
                    // 9.
                    tgBtnLTE[i].setChecked(selLTE.contains(idx));
                }

                // Stored graph labels are converted back into spinner positions.
                spnNR[0].setSelection(getSpinnerIdxByString(graphSetting.get("NR_SET:SELECT_GRAPH[0]").toString()));
                spnNR[1].setSelection(getSpinnerIdxByString(graphSetting.get("NR_SET:SELECT_GRAPH[1]").toString()));

                spnLTE[0].setSelection(getSpinnerIdxByString(graphSetting.get("LTE_SET:SELECT_GRAPH[0]").toString()));
                spnLTE[1].setSelection(getSpinnerIdxByString(graphSetting.get("LTE_SET:SELECT_GRAPH[1]").toString()));

                // Numbers are converted to int so the fields show plain integer text.
                int refLv_NR = NumbersUtil.convertType(int.class, graphSetting.get("NR_SET:RSSI_REF_LV")).intValue();
                int scale_NR = NumbersUtil.convertType(int.class, graphSetting.get("NR_SET:RSSI_SCALE")).intValue();

                int refLv_LTE = NumbersUtil.convertType(int.class, graphSetting.get("LTE_SET:RSSI_REF_LV")).intValue();
                int scale_LTE = NumbersUtil.convertType(int.class, graphSetting.get("LTE_SET:RSSI_SCALE")).intValue();

                etRefLv_NR.setText(String.valueOf(refLv_NR));
                etScale_NR.setText(String.valueOf(scale_NR));

                etRefLv_LTE.setText(String.valueOf(refLv_LTE));
                etScale_LTE.setText(String.valueOf(scale_LTE));
            }
        }
    }

    /**
     * Maps a spinner position to its graph label: 0 is PCI, 1 is RSSI, 2 is SSB. Any other value
     * falls back to PCI.
     */
    private String getSpinnerStringByIdx(int idx) {
        switch (idx) {
            case 0:
                return "PCI";
            case 1:
                return "RSSI";
            case 2:
                return "SSB";
            default:
                return "PCI";
        }
    }

    /**
     * Inverse of getSpinnerStringByIdx. An unknown label selects position 0.
     */
    private int getSpinnerIdxByString(String name) {
        switch (name) {
            case "PCI":
                return 0;
            case "RSSI":
                return 1;
            case "SSB":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Accepts reference levels from -100 to 20 inclusive. On failure it shows a toast with the
     * range and returns false, and the OK handler then aborts.
     */
    private boolean rssiRefLvRangeCheck(int refLv) {
        final int MIN = -100, MAX = 20;
        if (!(MIN <= refLv && refLv <= MAX)) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", String.format("Ref.Lv range out.(%d ~ %d)", MIN, MAX), true);
            return false;
        }
        return true;
    }

    /**
     * Accepts scales from 1 to 20 inclusive, so 0 and negative values are rejected with a toast.
     */
    private boolean rssiScaleRangeCheck(int scale) {
        final int MIN = 1, MAX = 20;
        if (!(MIN <= scale && scale <= MAX)) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", String.format("Scale range out.(%d ~ %d)", MIN, MAX), true);
            return false;
        }
        return true;
    }

    /**
     * Clicks are handled by the lambdas set in onCreateView, so this handler has no body.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Adds nothing beyond the base class stop handling; the settings are saved only through OK.
     */
    @Override
    public void onStop() {
        super.onStop();
    }
}

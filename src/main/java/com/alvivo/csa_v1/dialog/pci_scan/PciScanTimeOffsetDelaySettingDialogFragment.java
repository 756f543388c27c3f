/*
 * Builds a dialog with one row per enabled center frequency, each showing that frequency's time
 * offset delay, and keeps the shown values in step with the data store. onCreateView reads
 * PCI_SCAN:CENTER_FREQ_STATE[i] for i from 0 to 8 and inflates a row only where the state is 1,
 * recording it in delaySettingItemMap under the string form of i. onResume registers for all nine
 * TIME_OFFSET_DELAY keys and fills each built row from the store. reloadToTarget then posts later
 * changes to the UI thread, and onStop unregisters. Tapping a value dispatches a custom keypad
 * action carrying that row's delay key.
 */
package com.alvivo.csa_v1.dialog.pci_scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.libprotocolmsg.publicvo.CustomKeypadInfo;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class PciScanTimeOffsetDelaySettingDialogFragment extends AbsDialogFragment implements Store_F.IView_F {

    /**
     * Must be set through setDataStore before onCreateView runs, because row creation and onResume
     * both read from it.
     */
    Store_F dataStore;

    /**
     * Maps a frequency index as text (for example "2") to its inflated row. Only indices whose
     * state was 1 have an entry, so lookups elsewhere go through keySet or containsKey.
     */
    Map<String, View> delaySettingItemMap = Maps.newConcurrentMap();


    public PciScanTimeOffsetDelaySettingDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        View mDialog = inflater.inflate(R.layout.dlg_pci_scan_time_offset_delay_setting, container);

        getDialog().setCanceledOnTouchOutside(false);

        LinearLayout lyItemGroup = (LinearLayout) mDialog.findViewById(R.id.ly_delay_setting);

        // Cleared so a recreated view does not keep rows from an earlier inflation.
        delaySettingItemMap.clear();

        int maxFreqCount = 9;

        for (int i = 0; i < maxFreqCount; i++) {

            int stateValue = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", i))).intValue();

            // Only a state of 1 yields a row. For example, with states 1,0,1 and zeros after them,
            // rows are built for indices 0 and 2 and labelled #1 and #3.
            if (stateValue == 1) {
                // Copied into a final local so the click lambda captures this row's own index
                // rather than the loop variable.
                final int finalIdx = i;

                View delaySettingItem = inflater.inflate(R.layout.dlg_pci_scan_time_offset_delay_setting_item, container, true);

                TextView tvManualValue = (TextView) delaySettingItem.findViewById(R.id.tv_time_offset_delay_manual);
                tvManualValue.setOnClickListener(v -> {
                    // The keypad action names the exact store key PCI_SCAN:TIME_OFFSET_DELAY[n]
                    // with an integer unit type, tying the entered value to this row's index.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD",
                            new CustomKeypadInfo("Time Offset Delay", String.format("PCI_SCAN:TIME_OFFSET_DELAY[%d]", finalIdx), CustomKeypadInfo.ValueUnitType.INT), true);
                });

                TextView tvFreqIdx = (TextView) delaySettingItem.findViewById(R.id.tv_freq_idx);
                // Labels are one-based while map keys and store keys stay zero-based.
                tvFreqIdx.setText(String.format("5GNR #%d", i + 1));

                lyItemGroup.addView(delaySettingItem);

                delaySettingItemMap.put(String.valueOf(i), delaySettingItem);
            }
        }

        View btnAdvance = mDialog.findViewById(R.id.btnAdvanced);
        btnAdvance.setVisibility(View.GONE);

        Button btnCancel = (Button) mDialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> {
            for (String key : delaySettingItemMap.keySet()) {
                int idx = NumbersUtil.convertType(int.class, key).intValue();
            }

            getDialog().dismiss();
        });

        Button btnOk = (Button) mDialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(v -> {
            for (String key : delaySettingItemMap.keySet()) {
                int idx = NumbersUtil.convertType(int.class, key).intValue();

                View view = delaySettingItemMap.get(key);
            }

            getDialog().dismiss();
        });

        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration is repeated on every resume and undone in onStop, so the store notifies
        // this dialog only between those two points.
        init_registerToDataStore();

        for (String key : delaySettingItemMap.keySet()) {
            int idx = NumbersUtil.convertType(int.class, key).intValue();
            View itemView = delaySettingItemMap.get(key);

            // Seeds each existing row with the store's current delay, so a value is shown without
            // waiting for a change notification.
            int ssbStartLocation = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:TIME_OFFSET_DELAY[%d]", idx))).intValue();
            TextView tvManualValue = (TextView) itemView.findViewById(R.id.tv_time_offset_delay_manual);
            tvManualValue.setText(String.valueOf(ssbStartLocation));
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        dataStore.unRegisterView(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setDataStore(Store_F store) {
        this.dataStore = store;

    }

    @Override
    public void init_registerToDataStore() {
        // All nine delay keys are registered even when fewer rows exist. Notifications for indices
        // without a row are dropped in reloadToTarget.
        for (int i = 0; i < 9; i++) {
            dataStore.registerView(this, String.format("PCI_SCAN:TIME_OFFSET_DELAY[%d]", i));
        }
    }

    @Override
    public void reloadToTarget(final Action_F action, final Object newDispData) {
        final String actionTypeStr = action.getType();

        // The substring test accepts any indexed delay key, and other action types are ignored.
        if (actionTypeStr.contains("PCI_SCAN:TIME_OFFSET_DELAY[")) {
            // The update is posted to the UI thread, because Android requires view changes to
            // happen there.
            getActivity().runOnUiThread(() -> {
                int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(actionTypeStr);
                int delay = NumbersUtil.convertType(int.class, newDispData).intValue();

                // Only indices that had a row built are updated, and the rest are silently
                // skipped.
                if (delaySettingItemMap.containsKey(String.valueOf(idx))) {
                    TextView tvManualValue = (TextView) delaySettingItemMap.get(String.valueOf(idx)).findViewById(R.id.tv_time_offset_delay_manual);
                    tvManualValue.setText(String.valueOf(delay));
                }
            });
        }
    }

    @Override
    public void reload() {

    }
}

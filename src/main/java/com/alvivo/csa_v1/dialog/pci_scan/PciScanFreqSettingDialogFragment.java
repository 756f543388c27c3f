/*
 * Edits one PCI-scan frequency slot, whose index is read from the data store when the view is
 * built. Indices up to 8 get the NR layout, and higher ones get the LTE layout with the SSB fields
 * hidden. onResume copies the slot's store keys into the widgets and keeps the old frequencies and
 * delay. Keypad and preset clicks write keys through AppController_CSA, and reloadToTarget pushes
 * store changes back into the text views. OK validates the slot and commits the spinner choices,
 * while Cancel writes back the kept values or zeros. setDataStore must run before onCreateView,
 * and onStop removes the store registration that onResume adds.
 */
package com.alvivo.csa_v1.dialog.pci_scan;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.libprotocolmsg.publicvo.CustomKeypadInfo;
import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

import java.util.List;

/**
 * Receives store updates as a Store_F.IView_F. It registers in onResume and unregisters in onStop,
 * so reloadToTarget calls from this store come between those two points.
 */
public class PciScanFreqSettingDialogFragment extends AbsDialogFragment implements Store_F.IView_F {

    private Store_F dataStore;
    /**
     * Slot index read in onCreateView from DIALOG:PCI_SCAN:FREQ_SETTING:PARAMETER. Every per-slot
     * key is formatted with it, so a value of 3 addresses keys such as PCI_SCAN:CENTER_FREQ[3].
     */
    private int freqIdx;

    private TextView tvCenterFreq;
    private EditText etFreqName;
    private CommonDialogSpinner dSpnBW, dSpnSubCarrierSpacing, dSpnMeasMaxCnt, dSpnTimeInterval, dSpnNRSSBPattern;
    private TextView tvQuickSettingName, tvSSBFreq, tvSSBStartLocation, tvNRSSBPatternName;
    private RadioButton rBtnServiceLGU, rBtnServiceKT, rBtnServiceSKT, rBtnServicePublic;

    private RecyclerView rvQuickSetting;

    /**
     * Filled in onResume from the store, so Cancel can write these values back when the slot's
     * init flag is not 1.
     */
    private long preCenterFreq = 0;
    private long preSSBFreq = 0;
    private int preTimeOffsetDelay;

    private LinearLayout lyQuickSetting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View mDialog = inflater.inflate(R.layout.dlg_pci_scan_freq_setting, container);
        getDialog().setCanceledOnTouchOutside(false);
        // dataStore must already have been given through setDataStore; otherwise this call on a
        // null field throws a NullPointerException before any view is set up.
        freqIdx = NumbersUtil.convertType(int.class,dataStore.GetData("DIALOG:PCI_SCAN:FREQ_SETTING:PARAMETER")).intValue();

        TextView title = (TextView)mDialog.findViewById(R.id.tvTitle);

        // Both builds offer the same three spacing labels. The stored SUB_CARRIER_SPACING_IDX is
        // the selected index, not the label, so "30" is stored as 1.
        dSpnSubCarrierSpacing = (CommonDialogSpinner)mDialog.findViewById(R.id.dSpnSubCarrierSpacing);
        if(FeatureCSA.SUPPORT_ALG_ROLLBACK) {
            dSpnSubCarrierSpacing.init(getActivity(), new String[]{"15", "30", "60"}, Lists.newArrayList(0, 2), null);
        }else {
            dSpnSubCarrierSpacing.init(getActivity(), new String[]{"15", "30", "60"}, null ,null);
        }

        boolean isNR;
        // Slots 0 to 8 are NR and higher slots are LTE. Titles count from 1, so slot 0 reads "5GNR
        // #1" and slot 9 reads "LTE #1".
        if(freqIdx <= 8) {
            isNR = true;
            title.setText(String.format("5GNR #%d %s", freqIdx + 1, getActivity().getResources().getString(com.alvivo.lib.contents.R.string.setting)));

            if(FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                dSpnSubCarrierSpacing.setVisibility(View.VISIBLE);
            }else if (FeatureCSA.DEBUG_DEV_MODE) {
                dSpnSubCarrierSpacing.setVisibility(View.VISIBLE);
            } else {
                mDialog.findViewById(R.id.tvSubCarrierSpacingName).setVisibility(View.GONE);
                dSpnSubCarrierSpacing.setVisibility(View.GONE);
            }

        }
        else{
            //LTE
            isNR = false;
            title.setText(String.format("LTE #%d %s", freqIdx - 8, getActivity().getResources().getString(com.alvivo.lib.contents.R.string.setting)));

            // Hides the SSB frequency, spacing, time interval and start-location controls for LTE.
            // The spinners are still built, and OK still writes their selections for the slot.
            mDialog.findViewById(R.id.tvSSBFreqName).setVisibility(View.GONE);
            mDialog.findViewById(R.id.tvSSBFreq).setVisibility(View.GONE);
            mDialog.findViewById(R.id.tvSubCarrierSpacingName).setVisibility(View.GONE);
            mDialog.findViewById(R.id.dSpnSubCarrierSpacing).setVisibility(View.GONE);
            mDialog.findViewById(R.id.tvTimeIntervalName).setVisibility(View.GONE);
            mDialog.findViewById(R.id.dSpnTimeInterval).setVisibility(View.GONE);
            mDialog.findViewById(R.id.tvSSBStartLocationName).setVisibility(View.GONE);
            mDialog.findViewById(R.id.tv_time_offset_delay_manual).setVisibility(View.GONE);
            ((TextView)mDialog.findViewById(R.id.tvMeasCntMaxName)).setText(getActivity().getResources().getString(R.string.pci_scan_setting_dlg_pci_meas_count_max));
        }

        tvCenterFreq = (TextView) mDialog.findViewById(R.id.et_nr_center_freq);
        // Opens the custom keypad with the store key for this slot. The shown text is refreshed
        // through reloadToTarget, which listens on that key, rather than being set here.
        tvCenterFreq.setOnClickListener(view -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", new CustomKeypadInfo("Center Frequency", String.format("PCI_SCAN:CENTER_FREQ[%d]", freqIdx) , CustomKeypadInfo.ValueUnitType.HZ),true));

        tvSSBFreq = (TextView) mDialog.findViewById(R.id.tvSSBFreq);
        // TYPE_NULL keeps the system keyboard from editing this text; the value comes from the
        // custom keypad instead.
        tvSSBFreq.setInputType(InputType.TYPE_NULL);
        tvSSBFreq.setOnClickListener(view -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", new CustomKeypadInfo("SSB Frequency", String.format("PCI_SCAN:SSB_FREQ[%d]", freqIdx), CustomKeypadInfo.ValueUnitType.HZ),true));

        etFreqName = (EditText) mDialog.findViewById(R.id.et_freq_name);
        // Caps the name at 80 characters. The second filter accepts only letters, digits and the
        // few punctuation characters from isUsedSpecialCharacters.
        etFreqName.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(80),
                (source, start, end, dest, dstart, dend) -> {
                    // Checks each character of the inserted range. A single typed character is one
                    // pass, and a paste checks every pasted character.
                    for (int i = start; i < end; ++i) {
                        // only letters, digits and the characters accepted by isUsedSpecialCharacters are allowed
                        if (!Character.isLetterOrDigit(source.charAt(i)) && !isUsedSpecialCharacters(source.charAt(i))) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                    "TOAST:BASIC:SHOW",
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_comment_characters_invalid),
                                    true);
                            // Returning an empty string drops the whole inserted chunk, not just
                            // the bad character. For example, pasting "A_1" inserts nothing and
                            // shows the invalid-characters toast once.
                            return "";
                        }
                    }
                    // Returning null keeps the inserted text unchanged.
                    return null;
                }
        });

        dSpnBW = (CommonDialogSpinner)mDialog.findViewById(R.id.dSpnBW);

        // Under the rollback flag the band-width list is always built for pattern 3, which gives
        // thirteen entries. Otherwise it follows the slot's stored pattern, and only pattern 1
        // gives the shorter eight-entry list.
        if(FeatureCSA.SUPPORT_ALG_ROLLBACK){
            initBandWidthSpinner(3);
        }
        else {
            int ssbPatternIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:SSB_PATTERN[%d]", freqIdx))).intValue();
            initBandWidthSpinner(ssbPatternIdx);
        }

        dSpnTimeInterval = (CommonDialogSpinner)mDialog.findViewById(R.id.dSpnTimeInterval);
        // Two interval choices. OK stores the selection plus one, so "20" is stored as 2.
        dSpnTimeInterval.init(getActivity(), new String[]{"10","20"},null,null);

        dSpnMeasMaxCnt = (CommonDialogSpinner)mDialog.findViewById(R.id.dSpnNumOfSSB);
        // Five counts looked up by index 0 to 4. The selected index, not the count, is stored as
        // NUMBER_OF_SS_IDX, and NR presets pick index 4.
        dSpnMeasMaxCnt.init(getActivity(), new String[]{
                String.valueOf(ParameterDefineSettingCSA.getPCI_SCAN_SSBCountByIdx(0)), String.valueOf(ParameterDefineSettingCSA.getPCI_SCAN_SSBCountByIdx(1)),
                String.valueOf(ParameterDefineSettingCSA.getPCI_SCAN_SSBCountByIdx(2)), String.valueOf(ParameterDefineSettingCSA.getPCI_SCAN_SSBCountByIdx(3)),
                String.valueOf(ParameterDefineSettingCSA.getPCI_SCAN_SSBCountByIdx(4))}, null, null);

        rBtnServiceLGU = mDialog.findViewById(R.id.rBtnServiceLGU);
        rBtnServiceKT = mDialog.findViewById(R.id.rBtnServiceKT);
        rBtnServiceSKT = mDialog.findViewById(R.id.rBtnServiceSKT);
        rBtnServicePublic = mDialog.findViewById(R.id.rBtnServicePublic);
        tvQuickSettingName = mDialog.findViewById(R.id.tvQuickSettingName);
        rvQuickSetting = mDialog.findViewById(R.id.rvQuickSetting);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvQuickSetting.setLayoutManager(mLayoutManager);

        // Preset lists are built once here. Each radio button swaps in a new adapter over its own
        // list, so no list is shown until a button is clicked.
        if(isNR) {
            tvQuickSettingName.setText("Vendor");

            // Each NR preset takes its center frequency, profile index and SSB frequency from an
            // E_QuickSetting constant. The first entry of each list carries start location 5000
            // and the others carry 0, and the click handler writes that value as
            // TIME_OFFSET_DELAY.
            List<SettingDataVO> setDatsListLGU = Lists.newArrayList(
                    new SettingDataVO(rBtnServiceLGU.getText().toString(), getActivity().getResources().getString(com.alvivo.lib.contents.R.string.pci_scan_network_operator_freq_name_samsung),
                            ParameterDefineSettingCSA.E_QuickSetting.LGU_SAMSUNG.getCenterFreq(), ParameterDefineSettingCSA.E_QuickSetting.LGU_SAMSUNG.getProfileIdx(), ParameterDefineSettingCSA.E_QuickSetting.LGU_SAMSUNG.getSsbFreq(), 5000),
                    new SettingDataVO(rBtnServiceLGU.getText().toString(), getActivity().getResources().getString(com.alvivo.lib.contents.R.string.pci_scan_network_operator_freq_name_nokia),
                            ParameterDefineSettingCSA.E_QuickSetting.LGU_NOKIA.getCenterFreq(), ParameterDefineSettingCSA.E_QuickSetting.LGU_NOKIA.getProfileIdx(), ParameterDefineSettingCSA.E_QuickSetting.LGU_NOKIA.getSsbFreq(), 0),
                    new SettingDataVO(rBtnServiceLGU.getText().toString(), getActivity().getResources().getString(com.alvivo.lib.contents.R.string.pci_scan_network_operator_freq_name_huawei),
                            ParameterDefineSettingCSA.E_QuickSetting.LGU_HUAWEI.getCenterFreq(), ParameterDefineSettingCSA.E_QuickSetting.LGU_HUAWEI.getProfileIdx(), ParameterDefineSettingCSA.E_QuickSetting.LGU_HUAWEI.getSsbFreq(), 0)
            );

            List<SettingDataVO> setDatsListKT = Lists.newArrayList(
                    new SettingDataVO(rBtnServiceKT.getText().toString(), getActivity().getResources().getString(com.alvivo.lib.contents.R.string.pci_scan_network_operator_freq_name_samsung),
                            ParameterDefineSettingCSA.E_QuickSetting.KT_SAMSUNG.getCenterFreq(), ParameterDefineSettingCSA.E_QuickSetting.KT_SAMSUNG.getProfileIdx(), ParameterDefineSettingCSA.E_QuickSetting.KT_SAMSUNG.getSsbFreq(), 5000),
                    new SettingDataVO(rBtnServiceKT.getText().toString(), getActivity().getResources().getString(com.alvivo.lib.contents.R.string.pci_scan_network_operator_freq_name_nokia),
                            ParameterDefineSettingCSA.E_QuickSetting.KT_NOKIA.getCenterFreq(), ParameterDefineSettingCSA.E_QuickSetting.KT_NOKIA.getProfileIdx(), ParameterDefineSettingCSA.E_QuickSetting.KT_NOKIA.getSsbFreq(), 0),
                    new SettingDataVO(rBtnServiceKT.getText().toString(), getActivity().getResources().getString(com.alvivo.lib.contents.R.string.pci_scan_network_operator_freq_name_ericsson),
                            ParameterDefineSettingCSA.E_QuickSetting.KT_ERICSSON.getCenterFreq(), ParameterDefineSettingCSA.E_QuickSetting.KT_ERICSSON.getProfileIdx(), ParameterDefineSettingCSA.E_QuickSetting.KT_ERICSSON.getSsbFreq(), 0)
            );

            List<SettingDataVO> setDatsListSKT = Lists.newArrayList(
                    new SettingDataVO(rBtnServiceSKT.getText().toString(), getActivity().getResources().getString(com.alvivo.lib.contents.R.string.pci_scan_network_operator_freq_name_samsung),
                            ParameterDefineSettingCSA.E_QuickSetting.SKT_SAMSUNG.getCenterFreq(), ParameterDefineSettingCSA.E_QuickSetting.SKT_SAMSUNG.getProfileIdx(), ParameterDefineSettingCSA.E_QuickSetting.SKT_SAMSUNG.getSsbFreq(), 5000),
                    new SettingDataVO(rBtnServiceSKT.getText().toString(), getActivity().getResources().getString(com.alvivo.lib.contents.R.string.pci_scan_network_operator_freq_name_nokia),
                            ParameterDefineSettingCSA.E_QuickSetting.SKT_NOKIA.getCenterFreq(), ParameterDefineSettingCSA.E_QuickSetting.SKT_NOKIA.getProfileIdx(), ParameterDefineSettingCSA.E_QuickSetting.SKT_NOKIA.getSsbFreq(), 0),
                    new SettingDataVO(rBtnServiceSKT.getText().toString(), getActivity().getResources().getString(com.alvivo.lib.contents.R.string.pci_scan_network_operator_freq_name_ericsson),
                            ParameterDefineSettingCSA.E_QuickSetting.SKT_ERICSSON.getCenterFreq(), ParameterDefineSettingCSA.E_QuickSetting.SKT_ERICSSON.getProfileIdx(), ParameterDefineSettingCSA.E_QuickSetting.SKT_ERICSSON.getSsbFreq(), 0)
            );

            rBtnServiceLGU.setOnClickListener(view -> rvQuickSetting.setAdapter(new CustomAdapter(setDatsListLGU)));
            rBtnServiceKT.setOnClickListener(view -> rvQuickSetting.setAdapter(new CustomAdapter(setDatsListKT)));
            rBtnServiceSKT.setOnClickListener(view -> rvQuickSetting.setAdapter(new CustomAdapter(setDatsListSKT)));

            // The public-service button has no NR presets and is hidden here.
            rBtnServicePublic.setVisibility(View.GONE);
        }
        else{
            tvQuickSettingName.setText("Band");

            // LTE presets come from parallel arrays, with name, frequency and profile at the same
            // index. The name array's length bounds the loop, so the frequency and band-width
            // arrays must be at least that long.
            List<SettingDataVO> setDatsListLGU = Lists.newArrayList();
            for(int i=0; i<ParameterDefineSettingCSA.PCI_SCAN_DEFINE.LTE_FREQ_NAME_LGU.length; i++){
                setDatsListLGU.add(new SettingDataVO(rBtnServiceLGU.getText().toString(), ParameterDefineSettingCSA.PCI_SCAN_DEFINE.LTE_FREQ_NAME_LGU[i], ParameterDefineSettingCSA.PCI_SCAN_DEFINE.LTE_FREQ_LGU[i], ParameterDefineSettingCSA.PCI_SCAN_DEFINE.LTE_BW_LGU[i]));
            }

            List<SettingDataVO> setDatsListKT = Lists.newArrayList();
            for(int i=0; i<ParameterDefineSettingCSA.PCI_SCAN_DEFINE.LTE_FREQ_NAME_KT.length; i++){
                setDatsListKT.add(new SettingDataVO(rBtnServiceKT.getText().toString(), ParameterDefineSettingCSA.PCI_SCAN_DEFINE.LTE_FREQ_NAME_KT[i], ParameterDefineSettingCSA.PCI_SCAN_DEFINE.LTE_FREQ_KT[i], ParameterDefineSettingCSA.PCI_SCAN_DEFINE.LTE_BW_KT[i]));
            }

            List<SettingDataVO> setDatsListSKT = Lists.newArrayList();
            for(int i=0; i<ParameterDefineSettingCSA.PCI_SCAN_DEFINE.LTE_FREQ_NAME_SKT.length; i++){
                setDatsListSKT.add(new SettingDataVO(rBtnServiceSKT.getText().toString(), ParameterDefineSettingCSA.PCI_SCAN_DEFINE.LTE_FREQ_NAME_SKT[i], ParameterDefineSettingCSA.PCI_SCAN_DEFINE.LTE_FREQ_SKT[i], ParameterDefineSettingCSA.PCI_SCAN_DEFINE.LTE_BW_SKT[i]));
            }

            rBtnServiceLGU.setOnClickListener(view -> rvQuickSetting.setAdapter(new CustomAdapter(setDatsListLGU)));
            rBtnServiceKT.setOnClickListener(view -> rvQuickSetting.setAdapter(new CustomAdapter(setDatsListKT)));
            rBtnServiceSKT.setOnClickListener(view -> rvQuickSetting.setAdapter(new CustomAdapter(setDatsListSKT)));

            rBtnServicePublic.setVisibility(View.VISIBLE);
            // A single LTE preset with no SSB data. Clicking it sets center frequency 778000000
            // Hz, shown as "778.00", and profile 3, which selects band-width item 1.
            rBtnServicePublic.setOnClickListener(view -> rvQuickSetting.setAdapter(new CustomAdapter(Lists.newArrayList(new SettingDataVO(rBtnServicePublic.getText().toString(), "700M", 778000000L, 3))))); // Public 700Mhz
        }

        // This is the time-offset-delay view. Its keypad uses the integer unit and writes
        // PCI_SCAN:TIME_OFFSET_DELAY for the slot.
        tvSSBStartLocation = (TextView) mDialog.findViewById(R.id.tv_time_offset_delay_manual);
        tvSSBStartLocation.setOnClickListener(view -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD",
                new CustomKeypadInfo("Time Offset Delay", String.format("PCI_SCAN:TIME_OFFSET_DELAY[%d]", freqIdx) , CustomKeypadInfo.ValueUnitType.INT),true));

        lyQuickSetting = (LinearLayout)mDialog.findViewById(R.id.lyQuickSetting);

        // INVISIBLE hides the preset area but keeps its space in the layout, so the rest of the
        // dialog does not shift between builds.
        if(FeatureCSA.SUPPORT_BAND_PRESET_KR){
            lyQuickSetting.setVisibility(View.VISIBLE);
        }
        else{
            lyQuickSetting.setVisibility(View.INVISIBLE);
        }

        Button btnCancel = (Button)mDialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(view -> {
            // OK clears this flag to 0. While it is still 1, Cancel zeroes the center and SSB
            // frequencies with ActInit, passes both zeros to the Q_SCENARIO update, and zeroes the
            // delay.
            if(1 == NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:SETTING_ITEM_INIT[%d]", freqIdx))).intValue()){
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:CENTER_FREQ[%d]", freqIdx), 0, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_FREQ[%d]", freqIdx), 0, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:Q_SCENARIO:UPDATE", Lists.newArrayList(String.format("PCI_SCAN:CENTER_FREQ[%d]", freqIdx), 0), true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:Q_SCENARIO:UPDATE", Lists.newArrayList(String.format("PCI_SCAN:SSB_FREQ[%d]", freqIdx), 0), true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:TIME_OFFSET_DELAY[%d]", freqIdx), 0, true);
            }else {
                // Otherwise Cancel writes back the values kept in onResume. LTE slots restore only
                // the center frequency, because their SSB frequency and delay are never edited
                // there.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:CENTER_FREQ[%d]", freqIdx), preCenterFreq, true);
                if(isNR){
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_FREQ[%d]", freqIdx), preSSBFreq, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:TIME_OFFSET_DELAY[%d]", freqIdx), preTimeOffsetDelay, true);
                }
            }

            getDialog().dismiss();
        });

        mDialog.findViewById(R.id.btnOk).setOnClickListener(view -> {
            // Spaces are removed before the check, so a name made only of spaces counts as empty.
            if (etFreqName.getText().toString().replaceAll(" ","").equals("")){
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        getActivity().getResources().getString(com.alvivo.lib.contents.R.string.toast_msg_input_frequency_name),
                        true);
            }
            else if(0 == NumbersUtil.convertType(long.class, dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ[%d]", freqIdx))).longValue()){
                // Frequencies are not written on OK. Keypad and preset clicks have already stored
                // them, so this only checks that the stored center frequency is nonzero.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        getActivity().getResources().getString(com.alvivo.lib.contents.R.string.toast_msg_input_frequency),
                        true);
            }
            else if(freqIdx < 9 && 0 == NumbersUtil.convertType(long.class, dataStore.GetData(String.format("PCI_SCAN:SSB_FREQ[%d]", freqIdx))).longValue()){
                // freqIdx < 9 is the same NR range as isNR, so an SSB frequency is required only
                // for NR slots.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        getActivity().getResources().getString(com.alvivo.lib.contents.R.string.toast_msg_input_frequency),
                        true);
            }
            else {
                // Clearing the init flag first makes a later Cancel restore the kept values
                // instead of zeroing them.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SETTING_ITEM_INIT[%d]", freqIdx), 0, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", freqIdx), 1, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:CENTER_FREQ_NAME[%d]", freqIdx), etFreqName.getText().toString(), true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:STD_PROFILE[%d]", freqIdx), dSpnBW.getSelection() + 2, true); //0idx : 2
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SUB_CARRIER_SPACING_IDX[%d]", freqIdx), dSpnSubCarrierSpacing.getSelection(), true); //0idx : 0
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:NUMBER_OF_SS_IDX[%d]", freqIdx), dSpnMeasMaxCnt.getSelection(), true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:TIME_INTERVAL_IDX[%d]", freqIdx), dSpnTimeInterval.getSelection()+1, true); //0idx : 1, 10ms selection
                // Rollback builds store pattern 3 whatever the hidden spinner shows. Otherwise the
                // spinner index plus one is stored, so "Case C" at index 2 becomes 3.
                if(FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_PATTERN[%d]", freqIdx), 3, true); //SSB PATTERN C
                }else {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_PATTERN[%d]", freqIdx), dSpnNRSSBPattern.getSelection()+1, true);
                }
                getDialog().dismiss();
            }
        });

        tvNRSSBPatternName = (TextView)mDialog.findViewById(R.id.tvNRSSBPattern);
        dSpnNRSSBPattern = (CommonDialogSpinner)mDialog.findViewById(R.id.dSpnNRSSBPattern);

        // The pattern spinner is built after the OK handler, which reads it only when clicked. In
        // every branch its callback adds one to the index and rebuilds the band-width list, so
        // index 0 gives pattern 1 and the eight-entry list.
        if(FeatureCSA.SUPPORT_ALG_ROLLBACK){
            tvNRSSBPatternName.setVisibility(View.GONE);
            dSpnNRSSBPattern.setVisibility(View.GONE);
            dSpnNRSSBPattern.init(getActivity(), new String[]{"Case A (15 kHz)", "Case B (30 kHz)", "Case C (30 kHz)"}, null, selIdx -> initBandWidthSpinner(selIdx + 1));
        }
        else {
            if (isNR) {
                tvNRSSBPatternName.setVisibility(View.VISIBLE);
                dSpnNRSSBPattern.setVisibility(View.VISIBLE);

                if (FeatureCSA.DEBUG_DEV_MODE) {
                    // Debug builds offer seven cases, indices 0 to 6, which map to patterns 1 to
                    // 7. Every pattern other than 1 gets the thirteen-entry band-width list.
                    dSpnNRSSBPattern.init(getActivity(), new String[]{"Case A (15 kHz)", "Case B (30 kHz)", "Case C (30 kHz)", "Case D", "Case E", "Case F", "Case G"}, null, selIdx -> initBandWidthSpinner(selIdx + 1));
                } else {
                    dSpnNRSSBPattern.init(getActivity(), new String[]{"Case A (15 kHz)", "Case B (30 kHz)", "Case C (30 kHz)"}, null, selIdx -> initBandWidthSpinner(selIdx + 1));
                }
            } else {
                // Hidden for LTE but still initialized, because OK reads its selection for every
                // slot when the rollback flag is off.
                tvNRSSBPatternName.setVisibility(View.GONE);
                dSpnNRSSBPattern.setVisibility(View.GONE);
                dSpnNRSSBPattern.init(getActivity(), new String[]{"Case A (15 kHz)", "Case B (30 kHz)", "Case C (30 kHz)"}, null, selIdx -> initBandWidthSpinner(selIdx + 1));
            }
        }

        return mDialog;
    }

    /**
     * Rebuilds the band-width spinner for an SSB pattern number. Pattern 1 gets eight entries and
     * any other value gets thirteen, keeping the current choice where the new list allows it.
     */
    private void initBandWidthSpinner(int ssbPatternIdx){

        // Read before init replaces the entries, so the user's choice can be put back on the
        // rebuilt list.
        int preBWIdx = dSpnBW.getSelection();

        switch (ssbPatternIdx) {
            case 1:
                // Each entry is the first space-separated word of profiles 2 to 9, so list index i
                // stands for profile i + 2. The callback stores that profile number as
                // SSB_FREQ_RANGE_SETTING, e.g. index 0 stores 2.
                dSpnBW.init(getActivity(), new String[]{
                        ParameterDefineSettingCSA.GetProfile(2).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(3).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(4).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(5).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(6).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(7).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(8).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(9).split(" ")[0]
                }, null , dataStatus -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_FREQ_RANGE_SETTING[%d]", freqIdx), dataStatus + 2, true));

                // clamp to the last item (50 MHz)
                if(7 < preBWIdx){
                    // For example, an earlier index of 12 from the long list becomes 7 here, the
                    // last of the eight entries.
                    dSpnBW.setSelection(7);
                }
                else {
                    dSpnBW.setSelection(preBWIdx);
                }
                break;

            default:
                // Profiles 2 to 14 give thirteen entries, indices 0 to 12. The earlier index is
                // reused unchanged, since every index of the short list also exists in this one.
                dSpnBW.init(getActivity(), new String[]{
                        ParameterDefineSettingCSA.GetProfile(2).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(3).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(4).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(5).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(6).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(7).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(8).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(9).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(10).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(11).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(12).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(13).split(" ")[0],
                        ParameterDefineSettingCSA.GetProfile(14).split(" ")[0]
                }, null , dataStatus -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_FREQ_RANGE_SETTING[%d]", freqIdx), dataStatus + 2, true));
                dSpnBW.setSelection(preBWIdx);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is repeated on every resume and removed in onStop, which keeps the two
        // calls paired.
        init_registerToDataStore();

        // All service buttons start unchecked, even if a preset list was shown before the dialog
        // paused.
        rBtnServiceLGU.setChecked(false);
        rBtnServiceKT.setChecked(false);
        rBtnServiceSKT.setChecked(false);
        rBtnServicePublic.setChecked(false);

        long currentCenterFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ[%d]", freqIdx))).longValue();
        // Kept for Cancel and shown in MHz with two decimals, e.g. 3500000000 Hz becomes
        // "3500.00".
        preCenterFreq = currentCenterFreq;
        tvCenterFreq.setText(String.format("%.2f", currentCenterFreq/1000000F));

        long currentFreq = NumbersUtil.convertType(long.class,dataStore.GetData(String.format("PCI_SCAN:SSB_FREQ[%d]", freqIdx))).longValue();
        preSSBFreq = currentFreq;
        tvSSBFreq.setText(String.format("%.2f", currentFreq/1000000F));

        int currentTimeOffsetDelay = NumbersUtil.convertType(int.class,dataStore.GetData(String.format("PCI_SCAN:TIME_OFFSET_DELAY[%d]", freqIdx))).intValue();
        preTimeOffsetDelay = currentTimeOffsetDelay;
        tvSSBStartLocation.setText(String.valueOf(currentTimeOffsetDelay));

        // The stored name is shown with the cursor placed after its last character.
        String memo = dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_NAME[%d]", freqIdx)).toString();
        etFreqName.setText(memo);
        etFreqName.setSelection(memo.length());

        dSpnBW.setSelection(NumbersUtil.convertType(int.class,dataStore.GetData(String.format("PCI_SCAN:STD_PROFILE[%d]", freqIdx))).intValue() - 2); //0idx : 2
        dSpnSubCarrierSpacing.setSelection(NumbersUtil.convertType(int.class,dataStore.GetData(String.format("PCI_SCAN:SUB_CARRIER_SPACING_IDX[%d]", freqIdx))).intValue()); //0idx : 0

        // The stored interval counts from 1, so subtracting one gives the spinner index; a stored
        // 1 selects "10".
        int selTimeIntervalIdx = NumbersUtil.convertType(int.class,dataStore.GetData(String.format("PCI_SCAN:TIME_INTERVAL_IDX[%d]", freqIdx))).intValue()-1;

        dSpnTimeInterval.setSelection(selTimeIntervalIdx); //0idx : 1, 10ms selection
        dSpnMeasMaxCnt.setSelection(NumbersUtil.convertType(int.class,dataStore.GetData(String.format("PCI_SCAN:NUMBER_OF_SS_IDX[%d]", freqIdx))).intValue() );

        // Debug builds list seven cases, so the stored pattern minus one selects directly. The
        // other builds list three, so patterns above 3 fall back to index 2: a stored 5 selects
        // "Case C" and a stored 2 selects index 1.
        if(FeatureCSA.DEBUG_DEV_MODE) {
            dSpnNRSSBPattern.setSelection(NumbersUtil.convertType(int.class,dataStore.GetData(String.format("PCI_SCAN:SSB_PATTERN[%d]", freqIdx))).intValue()-1);
        }
        else{

            int ssbPatternIdx = NumbersUtil.convertType(int.class,dataStore.GetData(String.format("PCI_SCAN:SSB_PATTERN[%d]", freqIdx))).intValue();
            int selectIdx;

            if(3 < ssbPatternIdx){
                selectIdx = 2;
            }
            else{
                selectIdx = ssbPatternIdx-1;
            }

            dSpnNRSSBPattern.setSelection(selectIdx);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posts an UPDATE_VIEW action carrying this slot index before unregistering, so it runs
        // whether the dialog closed through OK, Cancel or otherwise.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "PCI_SCAN:SETTING_ITEM_UPDATE_VIEW", freqIdx, true);
        dataStore.unRegisterView(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void init_registerToDataStore() {
        // Listens to the center and SSB frequency keys for slots 0 to 20 and to the
        // time-offset-delay keys for slots 0 to 8, not only to the open slot.
        for(int i=0; i< 21; i++) {
            dataStore.registerView(this, String.format("PCI_SCAN:CENTER_FREQ[%d]", i));
            dataStore.registerView(this, String.format("PCI_SCAN:SSB_FREQ[%d]", i));
            if(i < 9) {
                dataStore.registerView(this, String.format("PCI_SCAN:TIME_OFFSET_DELAY[%d]", i));
            }
        }
    }

    @Override
    public void reload() {

    }

    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {
        // Matches on the key prefix and ignores the index, so an update for any registered slot
        // rewrites these fields.
        String actionTypeStr = action_f.getType();

        if(actionTypeStr.contains("PCI_SCAN:CENTER_FREQ[")){
            // View changes are posted with runOnUiThread because Android views may only be changed
            // on the main thread. The frequency is shown in MHz with two decimals, as in onResume.
            getActivity().runOnUiThread(() -> {
                long freq = NumbersUtil.convertType(long.class, newDispData).longValue();
                float freqMHz = freq/1000000F;
                tvCenterFreq.setText(String.format("%.2f", freqMHz));
            });
        }
        else if(actionTypeStr.contains("PCI_SCAN:SSB_FREQ[")){
            getActivity().runOnUiThread(() -> {
                long freq = NumbersUtil.convertType(long.class, newDispData).longValue();
                float freqMHz = freq/1000000F;
                tvSSBFreq.setText(String.format("%.2f", freqMHz));
            });
        }
        else if(actionTypeStr.contains("PCI_SCAN:TIME_OFFSET_DELAY[")){
            getActivity().runOnUiThread(() -> {
                int delay = NumbersUtil.convertType(int.class, newDispData).intValue();
                tvSSBStartLocation.setText(String.valueOf(delay));
            });
        }
    }

    /**
     * Used by the name filter. Returns true for exactly the six listed punctuation characters,
     * space included, and false for anything else.
     */
    private boolean isUsedSpecialCharacters(char specialChar){

        final char[] usedCharacter = {'-','(',')',' ','+','.'};

        for (char c : usedCharacter) {
            if (specialChar == c) return true;
        }

        return false;
    }

    /**
     * One preset row: it shows the preset name, marks the row matching the current name field, and
     * applies the preset on click.
     */
    private class CustomAdapterHolder extends RecyclerView.ViewHolder {
        TextView tvQuickSetting;

        public CustomAdapterHolder(View view) {
            super(view);
            this.tvQuickSetting = (TextView) view.findViewById(R.id.tvQuickSetting);
        }

        public void updateHolder(SettingDataVO dataVO){
            tvQuickSetting.setText(dataVO.setName);

            // A preset is recognised as selected by the name its click writes,
            // "<service>-<preset>", compared with the name field's text.
            String setFullName = String.format("%s-%s", dataVO.serviceName, dataVO.setName);

            if(setFullName.equals(etFreqName.getText().toString())) {
                tvQuickSetting.setTextColor(getActivity().getColor(com.alvivo.lib.contents.R.color.common_tab_selected_color));
            }
            else {
                tvQuickSetting.setTextColor(Color.WHITE);
            }

            if(dataVO.isNR) {

                // An NR preset sets the spinners to fixed choices and the band width from the
                // preset's profile. It then writes center frequency, SSB frequency and delay to
                // the store, which refreshes the text views through reloadToTarget.
                tvQuickSetting.setOnClickListener(view -> {

                    tvQuickSetting.setTextColor(getActivity().getColor(com.alvivo.lib.contents.R.color.common_tab_selected_color));
                    etFreqName.setText(setFullName);
                    // Profiles start at 2 in the band-width list, so profile 3 selects index 1.
                    dSpnBW.setSelection(dataVO.profileIdx - 2);
                    dSpnSubCarrierSpacing.setSelection(1); //30 kHz
                    dSpnTimeInterval.setSelection(1); //20ms selection
                    dSpnMeasMaxCnt.setSelection(4);
                    dSpnNRSSBPattern.setSelection(2); //SSB PATTERN C

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:CENTER_FREQ[%d]", freqIdx), dataVO.centerFreq, true); //Center Frequency
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_FREQ[%d]", freqIdx), dataVO.ssbFreq, true); //SSB Frequency
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:TIME_OFFSET_DELAY[%d]", freqIdx), dataVO.ssbStartLocation, true); //SSB START LOCATION
                    // Rebinding every row reruns the name comparison, so a previously highlighted
                    // row turns white again.
                    rvQuickSetting.getAdapter().notifyDataSetChanged();
                });
            }
            else {
                // An LTE preset writes only the center frequency; the SSB frequency and delay in
                // the store are left as they were.
                tvQuickSetting.setOnClickListener(view -> {

                    tvQuickSetting.setTextColor(getActivity().getColor(com.alvivo.lib.contents.R.color.common_tab_selected_color));
                    etFreqName.setText(setFullName);
                    dSpnBW.setSelection(dataVO.profileIdx - 2);
                    dSpnTimeInterval.setSelection(1); //20ms selection

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:CENTER_FREQ[%d]", freqIdx), dataVO.centerFreq, true); //Center Frequency

                    rvQuickSetting.getAdapter().notifyDataSetChanged();
                });
            }
        }
    }

    /**
     * Adapter over one preset list. A new adapter is made on each service-button click, so the
     * list it holds is never changed here.
     */
    private class CustomAdapter extends RecyclerView.Adapter<CustomAdapterHolder> {

        private List<SettingDataVO> dataList;

        public CustomAdapter(List<SettingDataVO> dataList) {
            super();
            this.dataList = dataList;
        }

        @Override
        public CustomAdapterHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            return new CustomAdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dlg_pci_scan_freq_setting_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(CustomAdapterHolder customviewHolder, int i) {
            customviewHolder.updateHolder(dataList.get(i));
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    /**
     * One quick-setting preset. The service and preset names form the "<service>-<preset>" text
     * written to the name field.
     */
    private class SettingDataVO {

        public String serviceName;
        public String setName;
        public long centerFreq;
        public int profileIdx;
        public long ssbFreq;
        public int ssbStartLocation;

        /**
         * Chooses the click behaviour in updateHolder. The NR constructor leaves it true and the
         * LTE constructor sets it false.
         */
        public boolean isNR = true;

        SettingDataVO(String serviceName, String setName, long centerFreq, int profileIdx, long ssbFreq, int ssbStartLocation) {
            this.serviceName = serviceName;
            this.setName = setName;
            this.centerFreq = centerFreq;
            this.profileIdx = profileIdx;
            this.ssbFreq = ssbFreq;
            this.ssbStartLocation = ssbStartLocation;
        }

        /**
         * LTE presets have no SSB data, so ssbFreq and ssbStartLocation keep their default of 0.
         */
        SettingDataVO(String serviceName, String setName, long centerFreq, int profileIdx) {
            isNR = false;

            this.serviceName = serviceName;
            this.setName = setName;
            this.centerFreq = centerFreq;
            this.profileIdx = profileIdx;
        }
    }
}

/*
 * A dialog listing the SSIDs of access points from its parcelled parameter and reporting the
 * chosen one. onCreateView reads the "Param" argument, fills a single-choice list with one SSID
 * per access point, and casts the inherited mDialogActionListener to the Wi-Fi listener type.
 * Connect passes the checked access point's SSID and capabilities to select, and Cancel calls
 * cancel; both then dismiss, and onDismiss calls closeDlg and clears mIsShow.
 */
package com.alvivo.csa_v1.dialog.system;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.net.DevConnectorForWIFI;
import com.alvivo.lib.devconnector.AbsDevConnectorForWIFI;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.dialog.DialogParameter;
import com.alvivo.lib.dialog.R;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

import java.util.ArrayList;

public class WifiSelectDialogFragment extends AbsDialogFragment {
    public View mDialog;
    public WiFiSelectParam mParam;
    public DevConnectorForWIFI.WifiSelectActionListener mActListener;

    public ListView mListView;
    public ArrayList<String> mArrayList;
    public ArrayList<AbsDevConnectorForWIFI.APConfig> mScanResults;

    /**
     * Only the access point list goes into the parcel; inherited DialogParameter fields are not
     * written.
     */
    public static class WiFiSelectParam extends DialogParameter implements Parcelable {
        public ArrayList<AbsDevConnectorForWIFI.APConfig> mAPList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(mAPList);
        }

        public static final Creator<WiFiSelectParam> CREATOR = new Creator<WiFiSelectParam>() {
            @Override
            public WiFiSelectParam createFromParcel(Parcel source) {
                WiFiSelectParam param = new WiFiSelectParam();

                param.mAPList = new ArrayList<AbsDevConnectorForWIFI.APConfig>();
                // Reads back into a fresh list using the APConfig creator, matching
                // writeTypedList.
                source.readTypedList(param.mAPList, AbsDevConnectorForWIFI.APConfig.CREATOR);

                return param;
            }

            @Override
            public WiFiSelectParam[] newArray(int size) {
                return new WiFiSelectParam[size];
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);

        mParam = getArguments().getParcelable("Param");


        // mScanResults shares the parcelled list, so row i of the adapter stands for
        // mScanResults.get(i).
        mScanResults = mParam.mAPList;
        mDialog = inflater.inflate(R.layout.dlg_wifi_select, container);

        getDialog().setCanceledOnTouchOutside(false);

        TextView mTitle = (TextView)mDialog.findViewById(R.id.wifi_select_title);
        mTitle.setText(getActivity().getResources().getString(com.alvivo.lib.contents.R.string.dlg_wifi_ssid_select_title));

        // SSIDs are added in list order; duplicates appear as separate rows and still map to their
        // own entries by index.
        mArrayList = new ArrayList<String>(mScanResults.size());
        for(AbsDevConnectorForWIFI.APConfig result : mScanResults){
            mArrayList.add(result.SSID);
        }
        ArrayAdapter<String> mWifiSelectAdapter = new ArrayAdapter<String>(getDialog().getContext(), com.alvivo.R.layout.wifi_ap_list_item, mArrayList);


        mListView = (ListView)mDialog.findViewById(R.id.wifi_select_wifi_list);
        mListView.setAdapter(mWifiSelectAdapter);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mDialog.findViewById(R.id.wifi_select_connect).setOnClickListener(this);
        mDialog.findViewById(R.id.wifi_select_cancel).setOnClickListener(this);

        // A null listener stays null, and the callbacks below are then skipped.
        mActListener = (DevConnectorForWIFI.WifiSelectActionListener)mDialogActionListener;
        // No row starts checked, so Connect before any tap shows the warning toast instead of
        // selecting.
        mListView.clearChoices();
        mIsShow = true;

        return mDialog;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.wifi_select_connect){
            int mPosition = mListView.getCheckedItemPosition();
            // -1 means nothing is checked; the dialog stays open and only the toast is shown.
            if(mPosition != -1) {
                AbsDevConnectorForWIFI.APConfig apConf = mScanResults.get(mPosition);

                if(mActListener != null){
                    mActListener.select(apConf.SSID, apConf.capabilities);
                }

                if(getDialog() != null) {
                    // Dismissing runs onDismiss, so the listener sees select then closeDlg; Cancel
                    // gives cancel then closeDlg.
                    getDialog().dismiss();
                }
            }
            else {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW_SHORT",
                        getActivity().getResources().getString(com.alvivo.lib.contents.R.string.msg_dlg_wifi_select_warning), true);
            }
        }else if(v.getId() == R.id.wifi_select_cancel){
            if(mActListener != null){
                mActListener.cancel();
            }

            if(getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // closeDlg runs on every dismissal, and mIsShow is cleared only after the superclass
        // handles it.
        if(mActListener != null){
            mActListener.closeDlg();
        }

        super.onDismiss(dialog);

        mIsShow = false;
    }
}

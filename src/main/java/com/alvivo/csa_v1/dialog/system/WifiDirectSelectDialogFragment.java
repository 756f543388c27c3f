/*
 * A dialog listing Wi-Fi Direct peer device names from its parcelled parameter and reporting the
 * chosen peer. onCreateView reads the "Param" argument, builds the list, and casts the inherited
 * mDialogActionListener to the Wi-Fi Direct listener type. Connect passes the checked device's
 * name and address to select, and Cancel calls cancel; both then dismiss, and onDismiss calls
 * closeDlg and clears mIsShow. Row i in the list stands for mScanResults.get(i).
 */
package com.alvivo.csa_v1.dialog.system;

import android.content.DialogInterface;
import android.net.wifi.p2p.WifiP2pDevice;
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
import com.alvivo.csa_v1.net.DevConnectorForWiFiDirect;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.dialog.DialogParameter;
import com.alvivo.lib.dialog.R;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

import java.util.ArrayList;
import java.util.List;

public class WifiDirectSelectDialogFragment extends AbsDialogFragment {
    public View mDialog;
    public WiFiDirectSelectParam mParam;
    public ListView mListView;

    public ArrayList<String> mArrayList;
    public List<WifiP2pDevice> mScanResults;

    public DevConnectorForWiFiDirect.WifiDirectSelectActionListener mActListener;

    ArrayAdapter<String> mWifiSelectAdapter = null;

    /**
     * Only the device list is written to the parcel; fields inherited from DialogParameter are
     * not.
     */
    public static class WiFiDirectSelectParam extends DialogParameter implements Parcelable {
        public List<WifiP2pDevice> mDeviceList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(mDeviceList);
        }

        public static final Parcelable.Creator<WiFiDirectSelectParam> CREATOR = new Parcelable.Creator<WiFiDirectSelectParam>() {
            @Override
            public WiFiDirectSelectParam createFromParcel(Parcel source) {
                WiFiDirectSelectParam param = new WiFiDirectSelectParam();

                param.mDeviceList = new ArrayList<WifiP2pDevice>();
                // Reads back into a fresh list in the same typed-list form that writeToParcel
                // wrote.
                source.readTypedList(param.mDeviceList, WifiP2pDevice.CREATOR);

                return param;
            }

            @Override
            public WiFiDirectSelectParam[] newArray(int size) {
                return new WiFiDirectSelectParam[size];
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);

        mParam = getArguments().getParcelable("Param");


        // mScanResults shares the parcelled list, so onClick's index lookups line up with adapter
        // rows.
        mScanResults = mParam.mDeviceList;
        mDialog = inflater.inflate(R.layout.dlg_wifi_select, container);

        getDialog().setCanceledOnTouchOutside(false);

        TextView mTitle = (TextView)mDialog.findViewById(R.id.wifi_select_title);
        mTitle.setText(getActivity().getResources().getString(R.string.dlg_wifi_direct_device_select_title));

        updateListItem(mScanResults);

        mDialog.findViewById(R.id.wifi_select_connect).setOnClickListener(this);
        mDialog.findViewById(R.id.wifi_select_cancel).setOnClickListener(this);

        // A null listener stays null, and the null checks in onClick and onDismiss then skip the
        // callbacks.
        mActListener = (DevConnectorForWiFiDirect.WifiDirectSelectActionListener)mDialogActionListener;

        // Inherited show flag: set here once the view is built, cleared in onDismiss.
        mIsShow = true;

        return mDialog;
    }

    /**
     * Builds a fresh adapter of device names in mScanResults order and rebinds the list with
     * single choice.
     */
    public void updateListItem(List<WifiP2pDevice> list) {
        mArrayList = new ArrayList<String>(list.size());
        for (WifiP2pDevice result : mScanResults) {
            mArrayList.add(result.deviceName);
        }

        mWifiSelectAdapter = new ArrayAdapter<String>(getDialog().getContext(), com.alvivo.R.layout.wifi_ap_list_item, mArrayList);
        mListView = (ListView) mDialog.findViewById(R.id.wifi_select_wifi_list);
        mListView.setAdapter(mWifiSelectAdapter);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    int prevPosition = -1 ;
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.wifi_select_connect){
            int mPosition = mListView.getCheckedItemPosition();
            // -1 means no row is checked; a short toast is requested through the app controller,
            // and the dialog stays open.
            if(mPosition != -1) {
                WifiP2pDevice deviceConf = mScanResults.get(mPosition);

                if(mActListener != null){
                    mActListener.select(deviceConf.deviceName, deviceConf.deviceAddress);
                    prevPosition = mPosition;
                }

                if(getDialog() != null) {
                    // Dismissing runs onDismiss, so the listener sees select followed by closeDlg;
                    // Cancel gives cancel followed by closeDlg.
                    getDialog().dismiss();
                }
            }
            else {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW_SHORT",
                        getActivity().getResources().getString(R.string.msg_dlg_wifi_select_warning), true);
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
        // closeDlg runs on every dismissal, including ones not started by these buttons.
        if(mActListener != null){
            mActListener.closeDlg();
        }

        super.onDismiss(dialog);

        mIsShow = false;
    }
}

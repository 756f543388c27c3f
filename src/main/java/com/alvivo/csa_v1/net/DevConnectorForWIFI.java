/*
 * Connects the app to the instrument over Wi-Fi on top of AbsDevConnectorForWIFI.
 * showWifiSelectDialog opens a selection dialog whose listener receives the chosen SSID. The
 * listener then either connects with a fresh configuration or, on a new thread, enables a saved
 * configuration before connecting to it. setConnectionInfo and setSSIDPrefix fill base-class
 * fields from DevConnectionInfo, and select reads mPassword and mIsSupportDHCP from them.
 * mCurrentWifiSSID, recorded on connect, is the network the no-argument DisableOtherWifiConnection
 * later passes to the manager.
 */
package com.alvivo.csa_v1.net;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.util.Log;
import android.view.Gravity;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.dialog.system.WifiSelectDialogFragment;
import com.alvivo.lib.dialog.DialogFactory;
import com.alvivo.lib.dialog.DialogType;
import com.alvivo.lib.devconnector.AbsDevConnectorForWIFI;
import com.alvivo.lib.dialog.IDialogActionListener;
import com.alvivo.lib.dialog.R;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class DevConnectorForWIFI extends AbsDevConnectorForWIFI {
    private static final String TAG = DevConnectorForWIFI.class.getSimpleName();

    final WifiSelectActionListener listener = new WifiSelectActionListener() {
        @Override
        public void select(final String ssid, final String capabilities) {
            String msg = "DevConnectorForWIFI - showWifiSelectDialog:select";
            Log.d(TAG, msg);

            // Wi-Fi is turned on before any lookup or connect call.
            mWiFiManager.enableWifiManager(true);

            final String mTempSSID = ssid;
            // The lookup key wraps the SSID in double quotes, the form Android uses in
            // WifiConfiguration.SSID; a null result means no saved configuration and leads to a
            // fresh connection.
            WifiConfiguration mTempWifiConfiguration = mWiFiManager.getWifiConfiguration("\"" + mTempSSID + "\"");

            // No saved network: the manual-connect flag is set and the connecting dialog shown
            // before connect is called with a blank WifiConfiguration and false, then the SSID is
            // recorded as current.
            if ( mTempWifiConfiguration == null ) {
                WifiConfiguration mTempWifiConf = new WifiConfiguration();
                setWiFiManualConnectFlag(true);
                showProgressDialog(true);
                mWiFiManager.connect(mTempSSID, capabilities, mPassword, mTempWifiConf, false, mIsSupportDHCP);
                mCurrentWifiSSID = mTempSSID;
            } else {
                // A saved network is acted on only when its SSID field differs from the plain SSID
                // string; when they are equal, nothing happens.
                if (!mTempSSID.equals(mTempWifiConfiguration.SSID)) {
                    // An inactive saved network is enabled and then connected; an active one only
                    // triggers a report of the current SSID and MAC address to the state listener.
                    if ( !mWiFiManager.isActivated(mTempWifiConfiguration.networkId) ) {
                        setWiFiManualConnectFlag(true);
                        showProgressDialog(true);

                        final WifiConfiguration storeWifiConfiguration = mTempWifiConfiguration;

                        // Enable the stored network off the calling thread, then connect to it
                        Observable.just(mTempWifiConfiguration)
                                .subscribeOn(Schedulers.newThread())
                                .subscribe(new Subscriber<WifiConfiguration>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(WifiConfiguration wifiConfiguration) {
                                        WifiConfiguration mtupTempWifiConfiguration = wifiConfiguration;
                                        // Runs on a thread from Schedulers.newThread(); connect is
                                        // called only when enableNework reports success, and the
                                        // current SSID is then taken from the saved configuration.
                                        if ( mWiFiManager.enableNework(mtupTempWifiConfiguration, mContext) ) {
                                            if ( mtupTempWifiConfiguration != null && mtupTempWifiConfiguration.SSID != null )
                                                mCurrentWifiSSID = mtupTempWifiConfiguration.SSID;
                                            // Passes the saved configuration with true, where the
                                            // new-network branch passes a blank one with false.
                                            mWiFiManager.connect(mTempSSID, capabilities, mPassword, storeWifiConfiguration, true, mIsSupportDHCP);
                                        }
                                    }
                                });
                    } else {
                        // The state listener may be unset, so it is checked before reporting.
                        if ( mConnStateListener != null )
                            mConnStateListener.ssidUpdate(mWiFiManager.getConnectionInfo().getSSID() , mWiFiManager.getConnectionInfo().getMacAddress());
                    }
                }
            }
        }
        @Override
        public void closeDlg() {
        }
        @Override
        public void cancel() {
            String msg = "DevConnectorForWIFI - showWifiSelectDialog:cancel";
            Log.d(TAG, msg);
            // mProgDlg exists only after showProgressDialog has run, hence the null check.
            if ( mProgDlg != null )
                mProgDlg.dismiss();
        }
    };


    public DevConnectorForWIFI(Context ctx, BroadcastReceiver receiver) {
        super(ctx, receiver);

        String msg = "DevConnectorForWIFI - Constructor";
        Log.d(TAG, msg);
    }

    @Override
    public void showWifiSelectDialog(ArrayList<AbsDevConnectorForWIFI.APConfig> APlist) {
        String msg = "DevConnectorForWIFI - showWifiSelectDialog";
        Log.d(TAG, msg);

        WifiSelectDialogFragment.WiFiSelectParam wifiDParam = new WifiSelectDialogFragment.WiFiSelectParam();
        wifiDParam.mAPList = APlist;
        // The dialog is created on the activity held by AppController_CSA and reports back through
        // listener, which starts the select flow.
        DialogFactory.getInstance().createDialog(AppController_CSA.INSTANCE.mActivity, DialogType.DIALOG_WIFI_SELECT, wifiDParam, listener);
    }

    // Make Progress Dialog
    @Override
    public void showProgressDialog(boolean isConnecting) {
        // Each call builds a new dialog and stores it in mProgDlg, the one that cancel dismisses.
        mProgDlg = new ProgressDialog(mContext);
        mProgDlg.setIndeterminate(true);
        mProgDlg.show();
        // The layout is set after show(): the connecting layout when isConnecting is true, the
        // search-progress layout otherwise.
        if ( isConnecting )
            mProgDlg.setContentView(R.layout.dlg_wifi_connecting);
        else
            mProgDlg.setContentView(R.layout.dlg_wifi_search_progress);
        mProgDlg.getWindow().setGravity(Gravity.CENTER);

        String msg = "DevConnectorForWIFI - showProgressDialog";
        Log.d(TAG, msg);
    }


    @Override
    public void showToastMessageForNotSearchAPList() {
        String msg = "DevConnectorForWIFI - showToastMessageForNotSearchAPList";
        Log.d(TAG, msg);


    }


    @Override
    public void setConnectionInfo() {
        // Copies the address and password from DevConnectionInfo and turns DHCP on; select passes
        // mPassword and mIsSupportDHCP to every connect call.
        mIPAddress = DevConnectionInfo.IP_ADDRESS;
        mPassword = DevConnectionInfo.PASSWORD;
        mIsSupportDHCP = true;
        String msg = "DevConnectorForWIFI - setConnectionInfo";
        Log.d(TAG, msg);
    }


    @Override
    public void setSSIDPrefix() {
        // Takes the SSID prefix from DevConnectionInfo; the test-version method below leaves it
        // unchanged.
        mSSID_PREFIX = DevConnectionInfo.SSID_PREFIX;
        String msg = "DevConnectorForWIFI - setSSIDPrefix";
        Log.d(TAG, msg);
    }

    @Override
    public void setSSIDPrefixForTestVersion() {
    }

    @Override
    public void doDisConnect() {
        String msg = "WIFI DisConnected";
        Log.i(TAG, msg);
    }


    /**
     * Callbacks for the select dialog: select gets the chosen SSID and its capabilities string,
     * while closeDlg and cancel handle closing.
     */
    public interface WifiSelectActionListener extends IDialogActionListener {
        void select(String ssid, String capabilities);
        void closeDlg();
        void cancel();
    }

    public WifiConfiguration GetWifiConfig() {
        return mWiFiManager.getCurrentWifiConfiguration();
    }

    /**
     * Passes mCurrentWifiSSID, set when select connects, to enableNework; the overload below takes
     * the SSID from the caller. Both do nothing while mWiFiManager is null.
     */
    public void DisableOtherWifiConnection() {
        if ( mWiFiManager != null ) {
            mWiFiManager.enableNework(mCurrentWifiSSID, mContext);
        }
    }
    public void DisableOtherWifiConnection(String enableSSID) {
        if ( mWiFiManager != null ) {
            mWiFiManager.enableNework(enableSSID, mContext);
        }
    }

    public void DisableAllWifiConnection() {
        if ( mWiFiManager != null ) {
            mWiFiManager.enableWifiManager(false);
        }
    }
    /**
     * Turns Wi-Fi back on and then enables all networks, where DisableAllWifiConnection only
     * switches Wi-Fi off.
     */
    public void EnableAllWifiConnection() {
        if ( mWiFiManager != null ) {
            mWiFiManager.enableWifiManager(true);
            mWiFiManager.enableAllNework(mContext);
        }
    }
}

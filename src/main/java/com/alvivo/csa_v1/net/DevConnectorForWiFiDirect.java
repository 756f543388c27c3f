/*
 * Drives a Wi-Fi Direct connection on top of the inherited connector: it fixes the connection
 * settings, shows a peer-selection dialog, starts a connect for the chosen address and follows the
 * system's P2P broadcasts. onReceive keeps the P2P state in the inherited Wi-Fi Direct manager. A
 * connected broadcast seen while that state is ENABLED moves it to CONNECTABLE and requests
 * connection info. connectionListener stores that info, then reports CONNECTED and the group
 * owner's host address to mConnStateListener. Group passphrases fetched on connection changes
 * overwrite the PIN in mConnInfo, and select later copies that PIN into the WPS config it connects
 * with.
 */
package com.alvivo.csa_v1.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.dialog.system.WifiDirectSelectDialogFragment;
import com.alvivo.lib.dialog.DialogFactory;
import com.alvivo.lib.dialog.DialogType;
import com.alvivo.lib.devconnector.AbsDevConnectorForWiFiDirect;
import com.alvivo.lib.devconnector.IDevConnector;
import com.alvivo.lib.devconnector.WifiDirectManager;
import com.alvivo.lib.dialog.IDialogActionListener;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class DevConnectorForWiFiDirect extends AbsDevConnectorForWiFiDirect {

    /**
     * Public and null-checked at each use here, so it may stay unset; it is dismissed once
     * connection info arrives, and cancelled on any connection change carrying network info or
     * when P2P is reported disabled.
     */
    public ProgressDialog mProgDlg;
    /**
     * Handed to each connect call in select; both callbacks take no action, so the outcome of a
     * connect request shows up only through the later connection-changed broadcast handled in
     * onReceive.
     */
    private final WifiP2pManager.ActionListener mConnectResultActionListener = new WifiP2pManager.ActionListener() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure(int reason) {

        }
    };
    WifiP2pManager.GroupInfoListener groupInfoListener = new WifiP2pManager.GroupInfoListener() {
        @Override
        public void onGroupInfoAvailable(WifiP2pGroup group) {
            String passwd = group.getPassphrase();
            mConnInfo.setPINString(passwd);
        }
    };
    WifiDirectSelectActionListener p2pSelectListener = new WifiDirectSelectActionListener() {
        @Override
        public void select(String ssid, String address) {
            if (getWifiDirectConf(address) != null) {
                WifiP2pConfig tempP2PConf = new WifiP2pConfig();
                tempP2PConf.wps.setup = mConnInfo.getWifip2pConnectMethod();
                tempP2PConf.wps.pin = mConnInfo.getPINString();
                // Android accepts 0 to 15 here; 0 is the weakest wish for this device to become
                // group owner.
                tempP2PConf.groupOwnerIntent = 0;
                tempP2PConf.deviceAddress = address;

                showProgressDialog(true);

                getWifiDirectManager().GetWifi2p2Manager().connect(getWifiDirectManager().GetWifi2p2Channel(), tempP2PConf, mConnectResultActionListener);
            } else {
                if (getWifiDirectManager().GetWifiP2PConfig().deviceAddress.equals(address)) {
                    getWifiDirectManager().GetWifi2p2Manager().connect(getWifiDirectManager().GetWifi2p2Channel(), getWifiDirectManager().GetWifiP2PConfig(), mConnectResultActionListener);
                    showProgressDialog(true);
                    // The ssidUpdate call reads the stored P2P info's group owner address, so that
                    // info must already have been set by connectionListener from an earlier
                    // connection.
                    if (mConnStateListener != null) {
                        mConnStateListener.ssidUpdate(getWifiDirectManager().GetWiFiP2pConnInfo().groupOwnerAddress.getHostAddress(), address);
                    }
                }

            }
        }

        @Override
        public void cancel() {

        }

        @Override
        public void closeDlg() {

        }
    };
    final WifiP2pManager.ConnectionInfoListener connectionListener = new WifiP2pManager.ConnectionInfoListener() {

        @Override
        public void onConnectionInfoAvailable(final WifiP2pInfo info) {

            // Stored before anything else so later readers, such as the stored-config path in
            // select, find the group owner address.
            getWifiDirectManager().SetWiFiP2PConnInfo(info);

            if (mProgDlg != null) {
                mProgDlg.dismiss();
            }

            // stateChanged and ssidUpdate run on a new thread, not the broadcast thread;
            // mConnStateListener is used here without a null check, so it must be set before a
            // connection completes, and ssidUpdate gets an empty second argument on this path.
            Observable.just(info)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .subscribe((wifiP2pInfo) -> {
                        mConnStateListener.stateChanged(IDevConnector.ConnectionState.CONNECTED);
                        mConnStateListener.ssidUpdate(wifiP2pInfo.groupOwnerAddress.getHostAddress(), "");
                    });

            Log.d(TAG, "GET HOST NET INFO");

        }
    };

    public DevConnectorForWiFiDirect(final Context Cxt) {
        super(Cxt);
    }

    @Override
    public void setDeviceNamePrefixForTestVersion() {

    }

    @Override
    public void setConnectionInfo(final ConnectionInfomation connInfo) {
        // The PIN set here holds only until a group passphrase is received, which replaces it
        // before the next connect from select.
        connInfo.setDeviceName_PREFIX("CSA");
        connInfo.setPINString("12341234");
        connInfo.setWifip2pConnectMethod(WpsInfo.KEYPAD);
    }

    @Override
    public void showProgressDialog(final boolean isConnecting) {

    }

    @Override
    public void showWifiDirectSelectDialog(final List<WifiP2pDevice> deviceList) {
        // The dialog is created on the app controller's current activity, and p2pSelectListener
        // receives the user's pick through select.
        WifiDirectSelectDialogFragment.WiFiDirectSelectParam param = new WifiDirectSelectDialogFragment.WiFiDirectSelectParam();
        param.mDeviceList = deviceList;
        DialogFactory.getInstance().createDialog(AppController_CSA.INSTANCE.mActivity, DialogType.DIALOG_WIFI_DIRECT_SELECT, param, p2pSelectListener);
    }

    @Override
    public void showToastMessageForNotSearchDeviceList() {
        AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                "Can't Search Wi-Fi Direct Device.",
                true
        );
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        Log.i(TAG, "RECV ACTION::" + action);

        if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            final NetworkInfo netInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
            final WifiP2pInfo p2pInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);

            if (mWifiDManager.GetWifi2p2Manager() != null) {
                // Runs on each connection-changed broadcast, connected or not; when the framework
                // returns a group, its passphrase becomes the PIN used by the next connect from
                // select.
                mWifiDManager.GetWifi2p2Manager().requestGroupInfo(getWifiDirectManager().GetWifi2p2Channel(), (group) -> {
                    if (group != null) {

                        // getPassphrase : return Network password
                        String ssid = group.getNetworkName();
                        String get_passwd = group.getPassphrase();
                        mConnInfo.setPINString(get_passwd);
                    }
                });
            }

            if (netInfo != null) {

                Log.i(TAG, "P2P CONNECTION CHANGE : " + netInfo.getDetailedState().toString());

                // Any connection change with network info ends a showing progress dialog, whether
                // the link came up or went down.
                if (mProgDlg != null && mProgDlg.isShowing()) {
                    mProgDlg.cancel();
                }

            }


            // Requiring ENABLED and then switching to CONNECTABLE means a repeated connected
            // broadcast does not request connection info again until a P2P-enabled broadcast sets
            // ENABLED once more.
            if (netInfo != null && netInfo.isConnected() && getWifiDirectManager().GetWiFiP2PState() == WifiDirectManager.E_WIFI_P2P_STATE.ENABLED) {
                Log.i(TAG, "DEVICE CONNECTED");
                getWifiDirectManager().SetWiFiP2PState(WifiDirectManager.E_WIFI_P2P_STATE.CONNECTABLE);
                getWifiDirectManager().GetWifi2p2Manager().requestConnectionInfo(getWifiDirectManager().GetWifi2p2Channel(), this.connectionListener);
            }

        } else if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {

            // The -1 default matches no state, so a missing extra, like any state other than
            // enabled, takes the disabled branch.
            int statusInt = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);

            if (statusInt == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                Log.i(TAG, "WIFI_P2P_STATE_ENABLED");
                getWifiDirectManager().SetWiFiP2PState(WifiDirectManager.E_WIFI_P2P_STATE.ENABLED);

            } else {
                Log.i(TAG, "WIFI_P2P_STATE_DISABLED");
                getWifiDirectManager().SetWiFiP2PState(WifiDirectManager.E_WIFI_P2P_STATE.DISABLED);
                if (mProgDlg != null && mProgDlg.isShowing()) {
                    mProgDlg.cancel();
                }
            }

        } else if (WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION.equals(action)) {
            // Discovery and peer changes are only logged; no peer list is requested here.
            int discoveryState = intent.getIntExtra(WifiP2pManager.EXTRA_DISCOVERY_STATE, WifiP2pManager.WIFI_P2P_DISCOVERY_STOPPED);
            Log.i(TAG, "Discovery state changed: " + discoveryState);
        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
            Log.i(TAG, "WIFI_P2P_PEERS_CHANGED_ACTION");

        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
            // The device extra is dereferenced without a check, so this branch expects the
            // framework to supply it.
            WifiP2pDevice device = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
            Log.i(TAG, "WIFI_P2P_THIS_DEVICE_CHANGED_ACTION:" + device.deviceName);
        }
    }

    public interface WifiDirectSelectActionListener extends IDialogActionListener {

        /**
         * Receives the name and address of the peer picked in the selection dialog.
         */
        void select(String ssid, String address);

        void cancel();

        void closeDlg();
    }

}

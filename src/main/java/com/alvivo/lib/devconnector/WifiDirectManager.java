/*
 * Opens the Wi-Fi Direct service and one channel at construction, and registers the given receiver
 * for the state, peers, connection and this-device broadcasts. The P2P state and the last
 * connection info are plain fields: the caller sets them, typically from that receiver, and reads
 * them back, and nothing here changes them itself. startScan starts peer discovery, and
 * requestScanList fetches the peers found, both through the same channel.
 */
package com.alvivo.lib.devconnector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

/**
 * Holds the Wi-Fi Direct manager and channel the connector uses, the connection state it tracks and
 * the last group information, and registers the connector for the Wi-Fi Direct broadcasts.
 */
public class WifiDirectManager {
    public enum E_WIFI_P2P_STATE { DISABLED, ENABLED, CONNECTABLE, CONNECTED }

    private final WifiP2pManager mManager;
    private final WifiP2pManager.Channel mChannel;
    /**
     * A single config object is handed out for the caller to fill in before each connect.
     */
    private final WifiP2pConfig mConfig = new WifiP2pConfig();
    /**
     * Stays DISABLED until the caller reports a change.
     */
    private E_WIFI_P2P_STATE mState = E_WIFI_P2P_STATE.DISABLED;
    private WifiP2pInfo mConnInfo;

    public WifiDirectManager(Context context, BroadcastReceiver receiver) {
        mManager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
        // Because the channel is on the main looper, the listeners given to startScan and
        // requestScanList are called on the UI thread. The null channel listener means a lost
        // framework link is not reported.
        mChannel = mManager.initialize(context, context.getMainLooper(), null);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        context.registerReceiver(receiver, filter);
    }

    public WifiP2pManager GetWifi2p2Manager() {
        return mManager;
    }

    public WifiP2pManager.Channel GetWifi2p2Channel() {
        return mChannel;
    }

    public WifiP2pConfig GetWifiP2PConfig() {
        return mConfig;
    }

    public E_WIFI_P2P_STATE GetWiFiP2PState() {
        return mState;
    }

    public void SetWiFiP2PState(E_WIFI_P2P_STATE state) {
        mState = state;
    }

    public WifiP2pInfo GetWiFiP2pConnInfo() {
        return mConnInfo;
    }

    public void SetWiFiP2PConnInfo(WifiP2pInfo info) {
        mConnInfo = info;
    }

    public void startScan(WifiP2pManager.ActionListener listener) {
        // Returns at once. The listener only says whether discovery began; peers found later are
        // announced by the peers-changed broadcast, after which requestScanList can fetch them.
        mManager.discoverPeers(mChannel, listener);
    }

    public void requestScanList(WifiP2pManager.PeerListListener listener) {
        mManager.requestPeers(mChannel, listener);
    }
}

/*
 * Runs a Wi-Fi Direct connection. The constructor creates a WifiDirectManager with this object as
 * receiver, then lets the subclass fill a ConnectionInfomation and set the device name prefix.
 * doConnect, also reached through doSearchConnection, reports CONNECTED with the group owner's
 * address when the manager is CONNECTABLE or CONNECTED, and otherwise starts a peer scan. When the
 * scan request succeeds, a peer-list listener refills the shared peers list with devices whose
 * names contain the prefix and shows the selection dialog. A failed request sets the manager state
 * to DISABLED.
 */
package com.alvivo.lib.devconnector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class AbsDevConnectorForWiFiDirect extends BroadcastReceiver implements IDevConnector
{
    /**
     * Settings filled in by the subclass through setConnectionInfo; in this class only the name
     * prefix is read, by doFilterDevice.
     */
    public class ConnectionInfomation{
        //WIFI_P2P 접속을 위한 설정값
        private String DeviceName_PREFIX = "";
        private String IPAddress;
        private String Password;
        private String PINString;
        private int Wifip2pConnectMethod = 0;

        public int getWifip2pConnectMethod(){
            return Wifip2pConnectMethod;
        }
        public void setWifip2pConnectMethod(int nMethod){
            Wifip2pConnectMethod = nMethod;
        }

        public String getDeviceName_PREFIX()
        {
            return DeviceName_PREFIX;
        }

        /**
         * Used by doFilterDevice as a substring test on each peer's device name.
         */
        public void setDeviceName_PREFIX(String deviceName_PREFIX)
        {
            DeviceName_PREFIX = deviceName_PREFIX;
        }

        public String getIPAddress() {
            return IPAddress;
        }

        public void setIPAddress(String IPAddress) {
            this.IPAddress = IPAddress;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }

        public String getPINString() {
            return PINString;
        }

        public void setPINString(String PINString) {
            this.PINString = PINString;
        }
    }

    public WifiDirectManager mWifiDManager;

    protected Context mContext;
    protected BroadcastReceiver mReceiver;
    protected final String TAG = this.getClass().getSimpleName(); // Tag for LogCat "detail"

    /**
     * Filled in place (clear then addAll) by both peer listeners, so the list handed to
     * showWifiDirectSelectDialog is this same object and changes with later scans.
     */
    protected List<WifiP2pDevice> peers;
    protected ConnectionInfomation mConnInfo;

    public IStateListener mConnStateListener;
    /**
     * Set true by doStartScanWifi; nothing in this class sets it back to false.
     */
    public boolean mIsScanning = false;
    public abstract void showToastMessageForNotSearchDeviceList();
    public abstract void showWifiDirectSelectDialog(final List<WifiP2pDevice> devices);
    public abstract void showProgressDialog(boolean isStart);

    public abstract void setDeviceNamePrefixForTestVersion();
    public abstract void setConnectionInfo(ConnectionInfomation conninfo);

    /**
     * Linear search of the last filtered peer list by exact device address; returns null if no
     * scan has matched it.
     */
    public WifiP2pDevice getWifiDirectConf(String devieceAddress)
    {
        WifiP2pDevice mWifiP2pInfo = null;
        List<WifiP2pDevice> mWifiConfigurationList = peers;
        for(WifiP2pDevice mConf : mWifiConfigurationList)
        {
            if(mConf.deviceAddress.equals(devieceAddress)) {
                mWifiP2pInfo = mConf;
                break;
            }
        }

        return mWifiP2pInfo;
    }

    //Construnctor
    public AbsDevConnectorForWiFiDirect(Context con)
    {
        this.mContext = con;
        this.mReceiver = this;
        peers = new ArrayList<WifiP2pDevice>();

        // create instance
        this.mWifiDManager = new WifiDirectManager(this.mContext, this.mReceiver);

        // Created before setConnectionInfo so the subclass fills this instance;
        // setDeviceNamePrefixForTestVersion runs after, so a prefix it sets replaces one set
        // earlier.
        mConnInfo = new ConnectionInfomation();
        setConnectionInfo(mConnInfo);
        setDeviceNamePrefixForTestVersion();
    }

    /**
     * setter Listener
     */
    public void setConnStateListener(IStateListener scanResultListener)
    {
        this.mConnStateListener = scanResultListener;
    }

    public WifiDirectManager getWifiDirectManager()
    {
        return mWifiDManager;
    }

    public void setIsScanning(boolean flag)
    {
        this.mIsScanning = flag;
    }

    /**
     * Interactive scan: an empty result shows a toast through peerListListener.
     */
    public void doStartScanWifi()
    {
        setIsScanning(true);
        mWifiDManager.startScan(new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess()
            {
                Log.d(TAG, "Send WiFi-Direct Request::Success");
                // Fetches the peers into peerListListener, which shows either the dialog or the
                // toast.
                mWifiDManager.requestScanList(peerListListener);
            }

            @Override
            public void onFailure(int reason)
            {
                Log.d(TAG, "Send WiFi-Direct Request::Fail::ReasonCode" + reason);
                // DISABLED is neither CONNECTABLE nor CONNECTED, so the next doConnect scans
                // again.
                getWifiDirectManager().SetWiFiP2PState(WifiDirectManager.E_WIFI_P2P_STATE.DISABLED);
            }
        });
    }

    /**
     * Refresh variant: it leaves mIsScanning unchanged and uses a listener that stays silent when
     * nothing matches.
     */
    public void doStartScanWifiListUpdate()
    {
        mWifiDManager.startScan(new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess()
            {
                Log.d(TAG, "Send WiFi-Direct Request::Success");
                mWifiDManager.requestScanList(peerListListenerForListUpdate);
            }

            @Override
            public void onFailure(int reason)
            {
                Log.d(TAG, "Send WiFi-Direct Request::Fail::ReasonCode" + reason);
                getWifiDirectManager().SetWiFiP2PState(WifiDirectManager.E_WIFI_P2P_STATE.DISABLED);
            }
        });

    }

    @Override
    public void doSearchConnection()
    {
        doConnect();
    }

    protected WifiP2pManager.PeerListListener peerListListener = new WifiP2pManager.PeerListListener() {
        @Override
        public void onPeersAvailable(WifiP2pDeviceList peerList)
        {
            // Clearing first drops devices that no longer appear.
            peers.clear();
            peers.addAll(doFilterDevice(peerList.getDeviceList()));

            if (peers.size() == 0) {
                Log.d(TAG, "No devices found");
                showToastMessageForNotSearchDeviceList();
                return;
            }

            showWifiDirectSelectDialog(peers);
        }
    };

    protected WifiP2pManager.PeerListListener peerListListenerForListUpdate = new WifiP2pManager.PeerListListener() {
        @Override
        public void onPeersAvailable(WifiP2pDeviceList peerList)
        {
            peers.clear();

            peers.addAll(doFilterDevice(peerList.getDeviceList()));

            // An empty result returns quietly here, unlike the initial scan, which shows a toast.
            if (peers.size() == 0)
            {
                return;
            }
            showWifiDirectSelectDialog(peers);
        }
    };

    /**
     * Keeps non-null devices whose name contains the prefix, in iteration order. For example, with
     * prefix "CAM", "CAM-01" and "MyCAM" are kept and "Phone" is dropped.
     */
    protected List<WifiP2pDevice> doFilterDevice(Collection<WifiP2pDevice> deviceList)
    {
        Iterator itr = deviceList.iterator();
        List<WifiP2pDevice> list = new LinkedList<>();

        while(itr.hasNext())
        {
            WifiP2pDevice target = (WifiP2pDevice)itr.next();
            if (target != null)
            {
                if( target.deviceName.contains(mConnInfo.getDeviceName_PREFIX()))
                {
                    list.add(target);
                }
            }
        }

        return list;
    }

    @Override
    public void doConnect()
    {
        // Either state counts as already joined, so no scan is started.
        if (getWifiDirectManager().GetWiFiP2PState() == WifiDirectManager.E_WIFI_P2P_STATE.CONNECTABLE ||
                getWifiDirectManager().GetWiFiP2PState() == WifiDirectManager.E_WIFI_P2P_STATE.CONNECTED)
        {
            mConnStateListener.stateChanged(ConnectionState.CONNECTED);
            // Reports the group owner's host address as the IP, with a null SSID.
            mConnStateListener.ssidUpdate(mWifiDManager.GetWiFiP2pConnInfo().groupOwnerAddress.getHostAddress(),null);
        }
        else
        {
            doStartScanWifi();
        }
    }

    @Override public void doDisConnect() {}

    /**
     * Returns this unless setBroadCastReceiver replaced it; mWifiDManager is not given the new
     * one.
     */
    @Override public BroadcastReceiver getBroadcastReceiver() {return this.mReceiver;}

    @Override
    public void setBroadCastReceiver(BroadcastReceiver broadcastReceiver)
    {
        this.mReceiver = broadcastReceiver;
    }
}

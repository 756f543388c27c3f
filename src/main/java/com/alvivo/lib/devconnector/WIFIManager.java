package com.alvivo.lib.devconnector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the platform WifiManager for the instrument's access point: scanning, joining a network by
 * SSID and capabilities, and finding the instrument's address, which is the gateway that gives the
 * phone its DHCP lease.
 */
public class WIFIManager {
    private final Context mContext;
    private final WifiManager mWifiManager;

    public WIFIManager(Context context, BroadcastReceiver receiver, int sdkInt) {
        mContext = context;
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void RegisterReciver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mContext.registerReceiver(receiver, filter);
    }

    public void enableWifiManager(boolean enable) {
        if (mWifiManager.isWifiEnabled() != enable) {
            mWifiManager.setWifiEnabled(enable);
        }
    }

    public void startScan() {
        mWifiManager.startScan();
    }

    /** The scan results whose SSID starts with the word. */
    public ArrayList<ScanResult> getScanResultWithSearchWord(String word) {
        ArrayList<ScanResult> list = new ArrayList<>();
        List<ScanResult> results = mWifiManager.getScanResults();
        if (results != null) {
            for (ScanResult r : results) {
                if (r.SSID != null && r.SSID.startsWith(word)) list.add(r);
            }
        }
        return list;
    }

    public WifiInfo getConnectionInfo() {
        return mWifiManager.getConnectionInfo();
    }

    /** The stored configuration with this SSID as the platform keeps it, in quotes. */
    public WifiConfiguration getWifiConfiguration(String quotedSsid) {
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration c : configs) {
                if (quotedSsid.equals(c.SSID)) return c;
            }
        }
        return null;
    }

    /** Like getWifiConfiguration, for an SSID given with or without quotes. */
    public WifiConfiguration getSearchWifiConfiguration(String ssid) {
        if (ssid == null) return null;
        return getWifiConfiguration("\"" + ssid.replace("\"", "") + "\"");
    }

    public WifiConfiguration getCurrentWifiConfiguration() {
        WifiConfiguration config = getSearchWifiConfiguration(getConnectionInfo().getSSID());
        if (config == null) {
            config = new WifiConfiguration();
            config.SSID = getConnectionInfo().getSSID();
        }
        return config;
    }

    public boolean isActivated(int networkId) {
        return getConnectionInfo().getNetworkId() == networkId;
    }

    /** The instrument is the access point, so its address is the DHCP gateway; the previous one stays without a lease. */
    public String getServerIp(String previousIp) {
        int gw = mWifiManager.getDhcpInfo() == null ? 0 : mWifiManager.getDhcpInfo().gateway;
        if (gw == 0) return previousIp;
        return String.format("%d.%d.%d.%d", gw & 0xFF, (gw >> 8) & 0xFF, (gw >> 16) & 0xFF, (gw >> 24) & 0xFF);
    }

    /** Joins the network, adding it first unless it is already stored. */
    public void connect(String ssid, String capabilities, String password, WifiConfiguration config,
                        boolean isStored, boolean isSupportDHCP) {
        int networkId = config.networkId;
        if (!isStored) {
            config.SSID = "\"" + ssid + "\"";
            if (capabilities != null && capabilities.contains("WPA")) {
                config.preSharedKey = "\"" + password + "\"";
            } else if (capabilities != null && capabilities.contains("WEP")) {
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            }
            networkId = mWifiManager.addNetwork(config);
        }
        if (networkId != -1) {
            mWifiManager.enableNetwork(networkId, true);
            mWifiManager.reconnect();
        }
    }

    /** Enables only the given network. */
    public boolean enableNework(WifiConfiguration config, Context context) {
        return config != null && mWifiManager.enableNetwork(config.networkId, true);
    }

    public boolean enableNework(String ssid, Context context) {
        return enableNework(getSearchWifiConfiguration(ssid), context);
    }

    public void enableAllNework(Context context) {
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration c : configs) mWifiManager.enableNetwork(c.networkId, false);
        }
    }

    /** Disables every configured network whose SSID starts with the given prefix. */
    public void DisableNetowrkTargets(String ssidPrefix, Context context) {
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration c : configs) {
                if (c.SSID != null && c.SSID.replace("\"", "").startsWith(ssidPrefix)) mWifiManager.disableNetwork(c.networkId);
            }
        }
    }
}

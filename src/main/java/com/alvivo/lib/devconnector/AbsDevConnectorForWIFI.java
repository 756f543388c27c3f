/*
 * Wi-Fi connector that finds and joins access points whose SSID starts with mSSID_PREFIX.
 * doConnect reports CONNECTED at once if the current Wi-Fi network already matches; otherwise it
 * turns Wi-Fi on, starts a scan and shows a progress dialog. The receiver from setRecevier turns
 * scan results into APConfig entries for the subclass's selection dialog. On network state changes
 * it reports CONNECTED after a manual connect, or DISCONNECTED. Subclasses supply the prefix,
 * connection settings and UI through the abstract methods, which the constructor calls after it
 * builds the WIFIManager.
 */
package com.alvivo.lib.devconnector;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AbsDevConnectorForWIFI implements IDevConnector {
	/**
	 * Default prefix; setSSIDPrefix and setSSIDPrefixForTestVersion, run by the constructor, may
	 * replace it.
	 */
	public String mSSID_PREFIX = "CSA";
	public boolean mIsSupportDHCP;
	
	protected String mCurrentWifiSSID;
	public boolean mWiFiManualConnectFlag;
	public Context mContext;
	public String mPassword;
	/**
	 * Static, so it is shared by all instances. It is set before a scan and cleared by the first
	 * SCAN_RESULTS broadcast, so later broadcasts are ignored.
	 */
	public static Boolean mIsScanning = false;
	public String mIPAddress;

	public ProgressDialog mProgDlg = null;

	
	public BroadcastReceiver mReceiver;
	public IStateListener mConnStateListener;
	public WIFIManager mWiFiManager;

	public AbsDevConnectorForWIFI(Context context, BroadcastReceiver br) {
		mContext = context;
		mReceiver = br;
		// Must come before the WIFIManager is built, because that manager receives mReceiver; it
		// also overwrites the br argument.
		setRecevier();
		mWiFiManager = new WIFIManager(context, mReceiver, Build.VERSION.SDK_INT);

		// These hooks run inside the superclass constructor, so a subclass's own field
		// initializers have not run yet when they are called.
		setConnectionInfo();
		setSSIDPrefix();
		setSSIDPrefixForTestVersion();
	}

	@Override
	public void setConnStateListener(IStateListener scanResultListener) {
		mConnStateListener = scanResultListener;
	}

	public WIFIManager getWifiManager() {
		return mWiFiManager;
	}

	public boolean isWiFiConnection() {
		try {
			ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			// If getNetworkInfo yields null, the NullPointerException is caught below and treated
			// as not connected.
			State wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

			// CONNECTING also counts, so a link that is still coming up skips the scan.
			if (wifi == State.CONNECTED || wifi == State.CONNECTING) {
				return true;
			} else
				return false;

		} catch (NullPointerException e) {
			return false;
		}
	}

	@Override
	public void doConnect() {
		if (isWiFiConnection()) {
			WifiConfiguration config = mWiFiManager.getCurrentWifiConfiguration();
			// The SSID is reported in quotes; for example "\"CSA_01\"" becomes CSA_01, which
			// matches the prefix CSA. mCurrentWifiSSID still keeps the quoted form.
			if (config.SSID.replaceAll("\"", "").startsWith(mSSID_PREFIX)) {
				mIPAddress = mWiFiManager.getServerIp(mIPAddress);
				if (mConnStateListener != null) {
					mCurrentWifiSSID = config.SSID;
					mConnStateListener.stateChanged(ConnectionState.CONNECTED);
					mConnStateListener.ssidUpdate(config.SSID,mWiFiManager.getConnectionInfo().getMacAddress());
				}
			} else {
				doStartScanWifi();
			}
		}else{
			doStartScanWifi();
		}
	}

	/**
	 * Looks up the configuration for the last known SSID; when Wi-Fi is off it only turns Wi-Fi on
	 * and reports nothing.
	 */
	public void doConnectRetry(){
		if (isWiFiConnection()) {
			WifiConfiguration tempWifiConfig = mWiFiManager.getSearchWifiConfiguration(mCurrentWifiSSID);
			if(tempWifiConfig!=null){
				mIPAddress = mWiFiManager.getServerIp(mIPAddress);
				if (mConnStateListener != null) {
					mCurrentWifiSSID = tempWifiConfig.SSID;
					mConnStateListener.stateChanged(ConnectionState.CONNECTED);
					mConnStateListener.ssidUpdate(mCurrentWifiSSID,mWiFiManager.getConnectionInfo().getMacAddress());
				}
			}
		}else{
			mWiFiManager.enableWifiManager(true);
		}
	}
	
	public void doStartScanWifi() {
		// The receiver is handed over before the scan starts so the SCAN_RESULTS broadcast can
		// reach it.
		mWiFiManager.RegisterReciver(mReceiver);

		mWiFiManager.enableWifiManager(true);

		// The flag is set before startScan so that a result arriving quickly is not dropped by the
		// guard in the receiver.
		setIsScanning(true);

		mWiFiManager.startScan();

		showProgressDialog(false);

	}

	@Override
	public void doSearchConnection() {
		doConnect();
	}

	public void setIsScanning(boolean isScanning) {
		mIsScanning = isScanning;
	}

	public void setRecevier() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String mAction = intent.getAction();

				if (mAction.equals("android.net.wifi.SCAN_RESULTS")) {
					if (mIsScanning) {
						setIsScanning(false);

						if (mProgDlg != null)
							mProgDlg.dismiss();

						onReceivedScanResult();
					}
				} else if (mAction.equals("android.net.wifi.STATE_CHANGE")) {
					NetworkInfo mNetworkInfo = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

					if (mNetworkInfo.getState().equals(State.CONNECTED)) {
						if (mNetworkInfo.getTypeName().equals("WIFI")) {
							// Only after connect() has set the flag: 100 ms later, on a Timer
							// thread rather than the main thread, the flag is cleared and
							// CONNECTED is reported once.
							if (mWiFiManualConnectFlag) {
								Timer timer = new Timer();
								timer.schedule(new TimerTask() {
									@Override
									public void run() {
										mWiFiManualConnectFlag = false;
										if (mConnStateListener != null) {
											mConnStateListener.stateChanged(ConnectionState.CONNECTED);

											if (mProgDlg != null)
												mProgDlg.dismiss();

											mCurrentWifiSSID = mWiFiManager.getConnectionInfo().getSSID();
											mConnStateListener.ssidUpdate(mWiFiManager.getConnectionInfo().getSSID(),mWiFiManager.getConnectionInfo().getMacAddress());
										}
									}
								}, 100);
							}
							
							// The server IP is refreshed on every Wi-Fi CONNECTED, whether or not
							// the connection was manual.
							mIPAddress = mWiFiManager.getServerIp(mIPAddress);
						}
					
					} else if (!mNetworkInfo.getState().equals(State.CONNECTING) && !mNetworkInfo.getState().equals(State.SUSPENDED)) {
						// States other than CONNECTED, CONNECTING and SUSPENDED, for example
						// DISCONNECTED, report a Wi-Fi disconnect.
						if (mNetworkInfo.getTypeName().equals("WIFI")) {
							if (mConnStateListener != null) {
								mConnStateListener.stateChanged(ConnectionState.DISCONNECTED);
							}
						}
					}
				}
			}
		};
	}

	public void onReceivedScanResult() {
		ArrayList<ScanResult> mAPList = mWiFiManager.getScanResultWithSearchWord(mSSID_PREFIX);

		// A null or empty list shows the "no AP found" message instead of the dialog.
		if (mAPList != null && mAPList.size() > 0) {
			ArrayList<APConfig> apConfigs = new ArrayList<>();
			
			for(ScanResult scanResult : mAPList){
				APConfig apConfig = new APConfig();
				apConfig.SSID = scanResult.SSID;
				apConfig.capabilities = scanResult.capabilities;
				apConfigs.add(apConfig);
			}
			showWifiSelectDialog(apConfigs);
		} else
			showToastMessageForNotSearchAPList();
	}
	
	public void unRegisterReceiver(){
		try {
			// Unregistering a receiver that is not registered throws IllegalArgumentException,
			// which is only logged here.
			mContext.unregisterReceiver(mReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setWiFiManualConnectFlag(boolean connectFlag) {
		mWiFiManualConnectFlag = connectFlag;
	}

	public void connect(String ssid, String capabilities) {
		WifiConfiguration wifiConfiguration = new WifiConfiguration();
		// Set before connecting so the STATE_CHANGE for the new network is reported; mPassword and
		// mIsSupportDHCP must already be set.
		mWiFiManualConnectFlag = true;
		mWiFiManager.connect(ssid, capabilities, mPassword, wifiConfiguration, false, mIsSupportDHCP);
	}

	
	
	@Override
	public void setBroadCastReceiver(BroadcastReceiver broadcastReceiver) {
		mReceiver = broadcastReceiver;
	}
	
	@Override
	public BroadcastReceiver getBroadcastReceiver() {
		return mReceiver;
	}

	public abstract void setConnectionInfo();

	public abstract void setSSIDPrefix();

	public abstract void setSSIDPrefixForTestVersion();

	public abstract void showProgressDialog(boolean isCurrwifi);

	public abstract void showWifiSelectDialog(final ArrayList<APConfig> apConfigs);

	public abstract void showToastMessageForNotSearchAPList();
	
	/**
	 * writeToParcel and createFromParcel must keep the same field order, SSID then capabilities,
	 * or the values swap.
	 */
	public static class APConfig implements Parcelable{
		public String SSID;
		public String capabilities;
		
	    @Override
	    public int describeContents() {
	        return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	        dest.writeString(SSID);
	        dest.writeString(capabilities);
	    }
	    
	    public static final Parcelable.Creator<APConfig> CREATOR = new Creator<APConfig>() {
	        @Override
	        public APConfig createFromParcel(Parcel source) {
	        	APConfig param = new APConfig();
	        	param.SSID = source.readString();
	        	param.capabilities = source.readString();
	            return param;
	        }

	        @Override
	        public APConfig[] newArray(int size) {
	            return new APConfig[size];
	        }
	    };

	}

	public static class APConfigs {
		public String SSID;
		public String capabilities;
		
	}
}

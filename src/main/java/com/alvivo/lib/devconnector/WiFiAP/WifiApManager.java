/*
 * Turns the device's Wi-Fi hotspot on and off, edits its settings, finds client devices on it, and
 * offers a few static telephony and connectivity queries. Enabling and disabling go through
 * WiFiAPManagerOreo tethering; when tethering starts, a callback builds a WPA2 configuration from
 * stored preferences and submits it with updateNetwork. The SSID, password and channel setters
 * change the configuration returned by getWifiApConfiguration, when there is one. They then either
 * store it through setWifiApConfiguration or restart the AP with ReSetWifiAp, which stops it and
 * starts it again 3.5 seconds later. Client discovery first finds the hotspot's own address, then
 * pings the surrounding /24 range in parallel or reads /proc/net/arp.
 */
package com.alvivo.lib.devconnector.WiFiAP;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alvivo.lib.devconnector.ConnectionLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WifiApManager {
    /**
     * Static, so one rotation position is shared by every instance;
     * getSiteLocalIpAddressAndroid10Over advances it on each call.
     */
    private static int finalIpIndex = 0;
	private WifiManager mWifiManager;
	/**
	 * Created in the constructor and created again on demand by settingTetheringApiOreo if it is
	 * null.
	 */
	private WiFiAPManagerOreo mWifiManagerOreo;    

    /**
     * Replaces the manager used for saveConfiguration, the reflective calls and the tethering
     * callback; context-based helpers such as isWifiIp and getWifiTargetIpAddress fetch their own
     * manager instead.
     */
    public void setmWifiManager(WifiManager mWifiManager) {
		this.mWifiManager = mWifiManager;
	}

    public interface IWiFiApAuthType {
        int OPEN = 0;
        int WEP = 1;
        int WPA_WP2 = 2;
        /**
         * MAX equals the number of types above it (0 to 2), so it can serve as an exclusive upper
         * bound.
         */
        int MAX = 3;
    }

    private Context context;

    /**
     * Constructor
     */	
    public WifiApManager(Context context, BroadcastReceiver wifiReceiver) {
        this.context = context;
        
        // Initialize wifi manager service
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The tethering helper is built eagerly here, so setWifiApEnabled does not have to create
        // it on first use.
        mWifiManagerOreo = new WiFiAPManagerOreo(context);
    }

    public boolean isSettableState(){
    	return true;
    }


    /**
     * Compares against the SSID of getWifiApConfiguration; if that configuration or its SSID is
     * null, the exception is caught and false is returned.
     */
    public boolean isEqualSSID(String ssid){
    	WifiConfiguration tmpConfig = getWifiApConfiguration();
    	boolean rtn = false;
    	try{
    		rtn = tmpConfig.SSID.equals(ssid);
    	} catch (Exception e ){
    		e.printStackTrace();
    	}
    	return rtn;
    }

    /**
     * Same pattern as isEqualSSID, applied to the pre-shared key; any exception, including a null
     * configuration or key, yields false.
     */
    public boolean isEqualPreSheardKey(String psKey){
    	WifiConfiguration tmpConfig = getWifiApConfiguration();
    	boolean rtn = false;
    	try{
    		rtn = tmpConfig.preSharedKey.equals(psKey);
    	} catch (Exception e ){
    		e.printStackTrace();
    	}
    	return rtn;
    }
    /**
     * The shown body uses only the enabled flag and always reports true, so callers such as
     * ReSetWifiAp always take their success branch.
     */
    public boolean setWifiApEnabled(WifiConfiguration wifiConfig, boolean enabled){

    		settingTetheringApiOreo(enabled);

    	return true;
    }    

    /**
     * Restarts the AP using whatever getWifiApConfiguration returns, which may be null.
     */
    public WifiApManager ReSetWifiAp(){
    	ReSetWifiAp(this.getWifiApConfiguration());
    	return this;
    }

    /**
     * Stops the AP at once, then starts it again on a timer so the stop has time to settle before
     * tethering is requested anew.
     */
    public WifiApManager ReSetWifiAp(final WifiConfiguration config){

    	if (setWifiApEnabled(null, false) == true)
    	{
    		// A fresh Timer owns its own background thread; the task cancels it after running
    		// once, so the thread does not linger.
    		final Timer restartTimer = new Timer();
    		restartTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Runs 3500 ms after scheduling, on the timer's thread, not the caller's.
					WifiApManager.this.setWifiApEnabled(config, true);
					restartTimer.cancel();
				}
			}, 3500);
    	}

    	return this;
    }

    /**
     * Sets WPA/WPA2 security fields on the current AP configuration. With isApply it saves and
     * restarts the AP; without it, it only stores the configuration reflectively. It returns null
     * when no configuration is available.
     */
    public WifiApManager SetWifiApPassword(boolean isApply,String passwd) {

		WifiConfiguration config = getWifiApConfiguration();

		if (config == null) return null;

		config.preSharedKey = passwd;
		config.hiddenSSID = false;
		config.status = WifiConfiguration.Status.ENABLED;
		config.allowedAuthAlgorithms.set(1); // AuthAlgo.SHARED
		// Key management is cleared before bit 4 is set, so only one scheme remains. The cipher
		// and protocol sets are only added to, so any bits already present stay set.
		config.allowedKeyManagement.clear();
		config.allowedKeyManagement.set(4, true);            // WIFI_AP_SECURITY_WPA2
		config.allowedGroupCiphers.set(2); // GroupCipher.TKIP (wpa)
		config.allowedGroupCiphers.set(3); // GroupCipher.CCMP (wpa2)
		config.allowedPairwiseCiphers.set(1); // PairwiseCipher.TKIP
		config.allowedPairwiseCiphers.set(2); // PairwiseCipher.CCMP
		config.allowedProtocols.set(1); // Protocol.RSN
		config.allowedProtocols.set(0); // Protocol.WPA
		config.preSharedKey = passwd;

		if (isApply == true)
		{		
			// saveConfiguration runs before the restart so that the stored state is written before
			// the AP goes down.
			mWifiManager.saveConfiguration();
			ReSetWifiAp(config);
		} else {
			setWifiApConfiguration(config);
		}

		return this;
	}

	/**
	 * Does nothing when the manager is null; returns this so calls can be chained.
	 */
	public WifiApManager SaveWifiApConf(){
		if (mWifiManager != null)
			mWifiManager.saveConfiguration();
		return this;
	}

    /**
     * Changes only the SSID and makes it visible; the apply and store paths work the same way as
     * in SetWifiApPassword.
     */
    public WifiApManager SetWifiApSSID(boolean isApply,String ssid) {

		WifiConfiguration config = getWifiApConfiguration();

		if (config == null) return null;

		config.SSID = ssid;
		config.hiddenSSID = false;
		
		if (isApply == true)
		{
			mWifiManager.saveConfiguration();
			ReSetWifiAp(config);
		} else {
			setWifiApConfiguration(config);
		}

		return this;
	}

	/**
	 * Returns an empty string, not null, when there is no configuration.
	 */
	public String GetWifiApSSID(){

		WifiConfiguration config = getWifiApConfiguration();

		if (config == null) return "";

		return config.SSID;
	}
	
	/**
	 * Writes apBand and apChannel through reflection, since these fields are reached by name
	 * rather than through the public API. If a field is missing or inaccessible, the exception is
	 * logged, nothing is applied, and this is still returned.
	 */
	public WifiApManager SetBroadcastChannel(boolean isApply,int setFreq,int setChannel)
	{
		WifiConfiguration config = getWifiApConfiguration();
		
		if (config == null) return null;
		
		Field wcBand;
		int vb;
		try
		{
		    
		    wcBand = WifiConfiguration.class.getField("apBand");
		    vb = wcBand.getInt(config);
		    Log.i("Band was", "val=" + vb);
		    // The band is always set to 5 here, whatever setFreq holds; the previous value is only
		    // logged.
		    wcBand.setInt ( config, 5 ); // 5 GHz
		    
		    Field wcFreq = WifiConfiguration.class.getField("apChannel");
		    int val =wcFreq.getInt(config);
		    Log.i("Config was", "val=" + val);		    
		    wcFreq.setInt(config, setChannel);
		    
		    
			if (isApply == true)
			{
				mWifiManager.saveConfiguration();
				ReSetWifiAp(config);
			} else {
				setWifiApConfiguration(config);
			}
		} 
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		
		return this;
		
	}

    /**
     * Unlike the two-argument overload, this one always restarts the AP, whatever isApply says.
     * Extra arguments must be Integers, or the cast throws.
     */
    public WifiApManager SetWifiApPassword(boolean isApply,String passwd, Object...args) {

    	Integer authAlgo = 1;
    	Integer keyMgmt = 1;

    	// args[0] is read only when at least two extras are passed, and args[1] only when at least
    	// three. With a single extra, both values stay at 1.
    	if(args.length > 1 ){
    		authAlgo = ((Integer)args[0]);
    	}

    	if(args.length > 2){
    		keyMgmt = ((Integer)args[1]);
    	}

		WifiConfiguration config = getWifiApConfiguration();

		if (config == null) return null;

		config.preSharedKey = passwd;

    	// Bits are set without clearing first, so earlier algorithm and key-management bits remain
    	// alongside the new ones.
    	config.allowedAuthAlgorithms.set(authAlgo);
    	config.allowedKeyManagement.set(keyMgmt);

		ReSetWifiAp(config);
		return this;
	}


    /**
     * check whether wifi hotspot on or off
     */
    public WIFI_AP_STATE getWifiApState() {
        try {
            // getWifiApState is reached by reflection; any failure, including a missing method or
            // an out-of-range index, becomes WIFI_AP_STATE_FAILED.
            Method method = mWifiManager.getClass().getMethod("getWifiApState");
            int tmp = ((Integer) method.invoke(mWifiManager));
            // states reported with an offset of 10 are mapped back
            if (tmp >= 10) {
                tmp = tmp - 10;
            }
            // The integer is used as an ordinal into the enum. For example, a reported 13 becomes
            // 3 and selects the fourth constant.
            return WIFI_AP_STATE.class.getEnumConstants()[tmp];
        } catch (Exception e) {
            Log.e(this.getClass().toString(), "", e);
            return WIFI_AP_STATE.WIFI_AP_STATE_FAILED;
        }
    }
    
    /**
     * Reflection failures count as not enabled, because they map to FAILED.
     */
    public boolean isWifiApEnabled(){
	    return getWifiApState() == WIFI_AP_STATE.WIFI_AP_STATE_ENABLED;
	}    

    /**
     * The access point configuration is not read.
     *
     * @return always {@code null}
     */
    public WifiConfiguration getWifiApConfiguration() {
	    return null;
	}
    
    /**
     * Sets the Wi-Fi AP Configuration.
     *
     * @return {@code true} if the operation succeeded, {@code false}
     * otherwise
     */
    public boolean setWifiApConfiguration(WifiConfiguration wifiConfig) {
	    // The method is looked up by name at run time, so a missing or rejecting method gives
	    // false rather than an exception.
	    try {
	        Method method = mWifiManager.getClass().getMethod("setWifiApConfiguration", WifiConfiguration.class);
	        return (Boolean) method.invoke(mWifiManager, wifiConfig);
	    } catch (Exception e) {
	        Log.e(this.getClass().toString(), "", e);
	        return false;
	    }
	}

    /**
     * Starts a shell process with /proc/net as its working directory and does not wait for it;
     * launch errors are only logged.
     */
    private void FlushingARPTable() {
    	String flushCmd = "sh ip -s -s neigh flush all";
		Runtime run = Runtime.getRuntime();
		try {
			run.exec(flushCmd,null, new File("/proc/net"));
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

    /**
     * Gets a list of the clients connected to the Hotspot, reachable timeout is 300
     *
     * @param onlyReachables
     *            {@code false} if the list should contain unreachable (probably
     *            disconnected) clients, {@code true} otherwise
     * @return ArrayList of {@link ClientScanResult}
     */
    public ArrayList<ClientScanResult> getClientList(boolean onlyReachables, FinishScanListener finishListener) {

    	
    	// A scan failure in any branch leaves this list holding the clients found before the
    	// failure, because the catch sits outside the loops.
    	ArrayList<ClientScanResult> result = new ArrayList<ClientScanResult>();

    	BufferedReader br = null;

    	try {
    		
			// Android 11 and later take the hotspot address from the rotating candidate list; API
			// 29 uses getSiteLocalIpAddress. Both ping the whole /24 range and ignore
			// onlyReachables.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
				String myIPAddress = getSiteLocalIpAddressAndroid10Over();
                ArrayList<InetAddress> connectedIP = getConnectedDevices(myIPAddress);
                System.err.println("[WIFI-AP] myIPAddress " + myIPAddress+", connectedIP size " + connectedIP.size());

                ConnectionLogger.Instance.sendMessage( "My IP Address : " + myIPAddress);

                for(InetAddress inetAddress: connectedIP){

                    String ip = inetAddress.getHostAddress();

                    // The hotspot's own address and the Wi-Fi gateway are skipped, so only other
                    // devices are kept.
                    if(ip.equals(myIPAddress) || ip.equals(getWifiTargetIpAddress())) continue;

                    // A second 300 ms check confirms hosts that answered the 100 ms sweep; clients
                    // are recorded with an empty MAC and a fixed interface name.
                    boolean isReachable = InetAddress.getByName(ip).isReachable(300);
                    System.err.println("[WIFI-AP] "+ip+", reachable "+ isReachable);
                    if(isReachable == true){
                        ConnectionLogger.Instance.sendMessage( "Reachable IP Address : " + ip);
                        result.add(new ClientScanResult(inetAddress.getHostAddress(),"", "swlan0", true));
                    }
                }
            }
			else if(Build.VERSION.SDK_INT >= 29){
				String myIPAddress = getSiteLocalIpAddress();
				ArrayList<InetAddress> connectedIP = getConnectedDevices(myIPAddress);
                ConnectionLogger.Instance.sendMessage( "My IP Address : " + myIPAddress);
				System.err.println("[WIFI-AP] myIPAddress " + myIPAddress+", connectedIP size " + connectedIP.size());
                for(InetAddress inetAddress: connectedIP){

                    String ip = inetAddress.getHostAddress();
                    
                    if(ip.equals(myIPAddress) || ip.equals(getWifiTargetIpAddress())) continue;

					boolean isReachable = InetAddress.getByName(ip).isReachable(300);
					System.err.println("[WIFI-AP] "+ip+", reachable "+ isReachable);
					if(isReachable == true){
                        ConnectionLogger.Instance.sendMessage( "Reachable IP Address : " + ip);
						result.add(new ClientScanResult(inetAddress.getHostAddress(),"", "swlan0", true));
					}
				}
			}
			else{
				String myIPAddress = getSiteLocalIpAddress();
				System.err.println("[WIFI-AP] myIPAddress "+myIPAddress);
                ConnectionLogger.Instance.sendMessage( "My IP Address : " + myIPAddress);

    			br = new BufferedReader(new FileReader("/proc/net/arp"));
    			String line;
    			while ((line = br.readLine()) != null) {
    				// ARP rows are split on runs of spaces into IP, HW type, flags, HW address,
    				// mask and device. The header row splits into words such as "type" in the MAC
    				// position, so the MAC pattern check drops it.
    				String[] splitted = line.split(" +");

    				if (splitted != null && splitted.length >= 4) {
    					// Basic sanity check
    					String ip = splitted[0];
                        String s = splitted[2];
    					String mac = splitted[3];
                        String test = splitted[5];

    					if (mac.matches("..:..:..:..:..:..")) {
                                boolean isReachable = InetAddress.getByName(ip).isReachable(300);
                                ConnectionLogger.Instance.sendMessage( "Target IP : " + myIPAddress);
                                ConnectionLogger.Instance.sendMessage( "Ping Result : " + isReachable);
    							if (onlyReachables) {

                                    if (!isReachable || !ip.contains(myIPAddress.substring(0, myIPAddress.lastIndexOf("."))))
                                    	continue;
    							}
    							result.add(new ClientScanResult(ip, mac, test, isReachable));
    					}
    				}
    			}
			}

    	} catch (Exception e) {
    		Log.e(this.getClass().toString(), e.toString());
    	} finally {
    		if (br != null) {
    			try {
    				br.close();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
    	}
    	return result;
    }

    /**
     * Reads four bytes big-endian starting at offset, or returns -1 when fewer than four remain.
     * For example, [192,168,43,1] gives 0xC0A82B01, which is -1062720767 as an int.
     */
    public static final int byteArrayToInt(byte[] arr, int offset) {
        if (arr == null || arr.length - offset < 4)
            return -1;

        int r0 = (arr[offset] & 0xff) << 24;
        int r1 = (arr[offset + 1] & 0xff) << 16;
        int r2 = (arr[offset + 2] & 0xff) << 8;
        int r3 = arr[offset + 3] & 0xff;
        return r0 + r1 + r2 + r3;
    }

    public boolean isWifiIp(byte[] ipAddr) {
        try {
            WifiManager mgr = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            int wifiIP = mgr.getConnectionInfo().getIpAddress();
            // WifiManager stores the address in the opposite byte order to byteArrayToInt, so both
            // orders are compared to match either layout.
            int reverseWifiIP = Integer.reverseBytes(wifiIP);
            int byteArrayToInt = byteArrayToInt(ipAddr, 0);

            if (byteArrayToInt == wifiIP || byteArrayToInt == reverseWifiIP) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Pings every host .0 to .255 in the caller's /24 on its own thread, with a 100 ms timeout,
     * and blocks until all 256 have finished. If the address has fewer than three dotted parts,
     * building the first target throws, the exception is caught, and an empty list is returned.
     * The order of the result follows completion order.
     */
    public ArrayList<InetAddress> getConnectedDevices(String myIPAddress) {
        ArrayList<InetAddress> ret = new ArrayList<>();
        String[] myIPArray = myIPAddress.split("\\.");
        // One flag per last octet. Each worker marks its slot under this array's lock, so exactly
        // one worker can see all 256 set.
        boolean[] pingCheck = new boolean[256];
        try {
            Thread thisThread = Thread.currentThread();
            // The caller holds its own Thread's monitor from before the first worker starts until
            // wait releases it. Workers need that monitor to notify, so the wake-up cannot happen
            // before the wait begins.
            synchronized(thisThread) {
                for (int hostIP = 0; hostIP <= 255; hostIP++) {
                    final String targetAddress = String
                            .format("%s.%s.%s.%d",
                                    myIPArray[0],
                                    myIPArray[1],
                                    myIPArray[2],
                                    hostIP);
                    final int finalHostIP = hostIP;
                    new Thread(() -> {
                        try {
                            InetAddress targetPingAddr = InetAddress
                                    .getByName(targetAddress);
                            // Additions to ret are synchronized because up to 256 workers may
                            // finish at the same moment.
                            if (targetPingAddr.isReachable(100)) {
                                synchronized (ret) {
                                    ret.add(targetPingAddr);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }  finally {
                            synchronized (pingCheck) {
                                pingCheck[finalHostIP] = true;

                                // only the thread that sees every host checked wakes the caller
                                for (boolean isCheck : pingCheck) {

                                    if (!isCheck)
                                        return;
                                }
                            }

                            synchronized (thisThread) {
                                thisThread.notify();
                            }
                        }
                    }).start();
                }

                // Releases the monitor and sleeps until the last worker notifies. Without a notify
                // this would block forever, since no timeout is given.
                thisThread.wait();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    
  
	/**
	 * Returns the first site-local address ending in ".1". If there is none, it returns the last
	 * address of any kind that was enumerated, or an empty string when there were no addresses.
	 */
	public String getSiteLocalIpAddress(){
		String ip = "";
	    try {
	        Enumeration<NetworkInterface> enumNetworkInterfaces = NetworkInterface.getNetworkInterfaces();
	        while (enumNetworkInterfaces.hasMoreElements()) {
	            NetworkInterface networkInterface = enumNetworkInterfaces.nextElement();
	            Enumeration<InetAddress> enumInetAddress = networkInterface.getInetAddresses();
	            while (enumInetAddress.hasMoreElements()) {
	                InetAddress inetAddress = enumInetAddress.nextElement();
	                ip = inetAddress.getHostAddress();
	                if (inetAddress.isSiteLocalAddress()) {
	                	if(ip.endsWith(".1")){
	                		return ip;
	                	}
	                }
	            }
	        }
	 
	    } catch (SocketException e) {
	        e.printStackTrace();
	    }
	    return ip;
	}

	private boolean isHotspotIP(String ip, String ifaceName){

    	// Checking for "ap" also covers "softap", so a name such as ap0 qualifies when the address
    	// ends in .1.
    	return ((ifaceName.contains("ap") || ifaceName.contains("softap")) && ip.endsWith(".1"));
	}

	/**
	 * Cycles through HotspotIPs.listCandidates(true), which must return at least one entry, or
	 * get(0) throws. With candidates A and B, successive calls give A, B, A, A, B, A, because the
	 * wrap-around returns the first candidate but leaves the index at 0.
	 */
	public String getSiteLocalIpAddressAndroid10Over(){

        String finalIp = "";
        List<HotspotIPs.Candidate> myIPScanList = HotspotIPs.listCandidates(true);
        // rotate through the candidates on each call
        if(finalIpIndex < myIPScanList.size()){
            finalIp = myIPScanList.get(finalIpIndex).ip;
            ++finalIpIndex;
        }else{
            finalIpIndex = 0;
            finalIp = myIPScanList.get(0).ip;
        }

		return finalIp;
	}

	/**
	 * Lists every address on every interface, including loopback and IPv6, in enumeration order; a
	 * SocketException leaves whatever was collected.
	 */
	public List<String> getSiteLocalIpAddressList(){
		List<String> ipList = new ArrayList<>();
		
		try {
	        Enumeration<NetworkInterface> enumNetworkInterfaces = NetworkInterface.getNetworkInterfaces();
	        while (enumNetworkInterfaces.hasMoreElements()) {
	            NetworkInterface networkInterface = enumNetworkInterfaces.nextElement();
	            Enumeration<InetAddress> enumInetAddress = networkInterface.getInetAddresses();
	            while (enumInetAddress.hasMoreElements()) {
	                InetAddress inetAddress = enumInetAddress.nextElement();
	                ipList.add(inetAddress.getHostAddress());
	            }
	        }
	    } catch (SocketException e) {
	        e.printStackTrace();
	    }
		
		return ipList;
	}

    public String getWifiTargetIpAddress() {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = manager.getDhcpInfo();
        int ipAddress = dhcp.gateway;

        // DhcpInfo holds the gateway with its first octet in the low byte, so it is reversed on
        // little-endian hosts. For example, 0x012BA8C0 becomes 0xC0A82B01, which is 192.168.43.1.
        ipAddress = ByteOrder.nativeOrder( ).equals( ByteOrder.LITTLE_ENDIAN ) ? Integer.reverseBytes(ipAddress) : ipAddress;

        // A negative value such as 0xC0A82B01 yields exactly four bytes. A value whose top byte is
        // zero yields fewer, so getByAddress throws and an empty string is returned.
        byte[] ipAddressByte = BigInteger.valueOf( ipAddress ).toByteArray( );
        try {
            InetAddress myAddr = InetAddress.getByAddress(ipAddressByte);
            return myAddr.getHostAddress();
        }
        catch (UnknownHostException e) {
            Log.e("Wifi Class", "Error getting Hotspot IP address ", e);
            return "";
        }

    }
    //getWifiLocalIpAddress() use x.x.x.x  ipv4 formats
    public String getWifiLocalIpAddress(){
        // Returns the first non-loopback four-byte address on an interface whose name contains
        // "wlan", or null if there is none or enumeration fails.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                if (intf.getName().contains("wlan")){
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();){
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress.getAddress().length == 4){
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        }
        catch (SocketException ex){

        }
        return null;
    }
    
    /**
     * Groups the telephony network type into a generation label; any type not listed, including
     * unknown, gives "Notfound".
     */
    public static String getNetworkType(Context context){
		TelephonyManager mTelephonyManager  = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		int networkType  = mTelephonyManager.getNetworkType();
		
		switch(networkType){
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return "2g";

			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return "3g";

			case TelephonyManager.NETWORK_TYPE_LTE:
				return "4g";

			case TelephonyManager.NETWORK_TYPE_NR:
				return "5g";

			default:
				return "Notfound";

		}
	}
    /**
     * Unlisted SIM states give an empty string; the network-locked case falls through into
     * default, which only breaks.
     */
    public static String getSIMStateReturnString(Context context){
		String msg="";
		TelephonyManager mTelephonyManager = (TelephonyManager)context.getSystemService(context.TELEPHONY_SERVICE);
		int simState = mTelephonyManager.getSimState();
		switch(simState)
		{
			case TelephonyManager.SIM_STATE_READY:    //SIM Status_Ready
				msg ="READY";
				break;
			case TelephonyManager.SIM_STATE_UNKNOWN:  // SIM Status_unKnown
				msg ="UNKNOWN";
				break;
			case TelephonyManager.SIM_STATE_ABSENT:  //SIM Status_absent
				msg ="ABSENT";
				break;
			case TelephonyManager.SIM_STATE_PIN_REQUIRED://SIM PIN locked
				msg ="PIN_REQ";
				break;
			case TelephonyManager.SIM_STATE_PUK_REQUIRED://SIM PUK locked
				msg ="PUK_REQ";
				break;
			case TelephonyManager.SIM_STATE_NETWORK_LOCKED://SIM network locked
				msg ="NT_LOCKED";
			default:
				break;
		}


		return msg;
	}
    
    /**
     * Returns the raw TelephonyManager SIM state constant, with no mapping.
     */
    public static int getSIMState(Context context){
    	TelephonyManager mTelephonyManager = (TelephonyManager)context.getSystemService(context.TELEPHONY_SERVICE);
		int simState = mTelephonyManager.getSimState();
		return simState;
    }

    /**
     * True only when there is an active network and it reports connected; with no active network
     * the result is false.
     */
    public static boolean isNetworkConnected(Context context){
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if ( (netInfo != null)&&(netInfo.isConnected())) {
			return true;
		}else 	return false;
	}


    /**
     * Looks only at the mobile network type; a missing entry counts as not connected.
     */
    public static boolean isMobileConnected(Context context){
    	  ConnectivityManager connectivityManager
          = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	  NetworkInfo mobileInfo =
          connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    	  
    	  return mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED ? true : false;
    }

    private void settingTetheringApiOreo(boolean isEnable) {
       
        // Recreates the tethering helper if it is null, so this method can be called at any time
        // after construction.
        if(mWifiManagerOreo == null) {
            mWifiManagerOreo = new WiFiAPManagerOreo(context);
        }

        if(isEnable) {
        	// The callback is posted to a Handler on the main looper, so onTetheringStarted runs
        	// on the UI thread.
        	mWifiManagerOreo.startTethering(new MyOnStartTetheringCallback() {
                @Override
                public void onTetheringStarted() {
                	WifiManager tmpWiFiManager = mWifiManager;
                	WifiConfiguration tmpConfig;
                	 // The current AP configuration is read by reflection; on failure, or if it is
                	 // null, an empty configuration is used as the base.
                	 try {
                         Method method = tmpWiFiManager.getClass().getMethod("getWifiApConfiguration");
                         tmpConfig = (WifiConfiguration) method.invoke(tmpWiFiManager);
                     } catch (Exception e) {
                         Log.e(this.getClass().toString(), "", e);
                         tmpConfig = new WifiConfiguration();
                     }
                	 
                	 // reuse the last configured network with a known SSID prefix
                	 if (tmpConfig == null) {
                		 tmpConfig = new WifiConfiguration();
                	 }
                	 // A null list is skipped. Otherwise the last matching network in list order
                	 // wins, because later matches overwrite tmpConfig.
                	 List<WifiConfiguration> configuredNetworks = tmpWiFiManager.getConfiguredNetworks();
                	 if (configuredNetworks != null) {
                	 for( WifiConfiguration tm : configuredNetworks){
                		 if(tm.SSID.contains("CSA-")||tm.SSID.contains("IXA-")||tm.SSID.contains("IXA2-")||tm.SSID.contains("IXA4-"))
                			 tmpConfig =tm;
                	 }
                	 }

                	 // Whatever configuration was chosen, its SSID and key are overwritten with
                	 // the saved AP settings (WIFI:AP:SAVE), or the built-in values while none
                	 // is saved, before updateNetwork.
                	 SharedPreferences apPref = context.getSharedPreferences("saveState", 0);
                	 tmpConfig.SSID = apPref.getString("ixa_prev_ssid", "CSA-TEST-1234");
            		 tmpConfig.preSharedKey = apPref.getString("ixa_prev_passwd", "0110110110");
            		 tmpConfig.hiddenSSID = false;
            		 tmpConfig.status = WifiConfiguration.Status.ENABLED;
            		 tmpConfig.allowedAuthAlgorithms.set(1); // AuthAlgo.SHARED
            		 tmpConfig.allowedKeyManagement.clear();
            		 tmpConfig.allowedKeyManagement.set(4, true);            // WIFI_AP_SECURITY_WPA2
            		 tmpConfig.allowedGroupCiphers.set(2); // GroupCipher.TKIP (wpa)
            		 tmpConfig.allowedGroupCiphers.set(3); // GroupCipher.CCMP (wpa2)
            		 tmpConfig.allowedPairwiseCiphers.set(1); // PairwiseCipher.TKIP
            		 tmpConfig.allowedPairwiseCiphers.set(2); // PairwiseCipher.CCMP
            		 tmpConfig.allowedProtocols.set(1); // Protocol.RSN
            		 tmpConfig.allowedProtocols.set(0); // Protocol.WPA
            		 
            		 // Submits the modified configuration to the manager; the returned network id
            		 // is not checked.
            		 tmpWiFiManager.updateNetwork(tmpConfig);

                }

                // A failure to start tethering is silently ignored here.
                @Override
                public void onTetheringFailed() {

                }
                }, new Handler(context.getMainLooper()));

        } else {
        	// Disabling does not touch the stored configuration; the next enable rebuilds it in
        	// onTetheringStarted.
        	mWifiManagerOreo.stopTethering();
        }

    }

}

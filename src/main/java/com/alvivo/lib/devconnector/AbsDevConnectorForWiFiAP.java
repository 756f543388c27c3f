/*
 * Runs a connection over the phone's mobile hotspot. The constructor builds a WifiApManager with
 * this object as its receiver and starts a once-a-second poll of hotspot state. It then calls the
 * subclass hooks that install the client-scan listener and the device name prefix. While the
 * hotspot is ENABLED each poll calls doConnect, which, once setAppInitializeComplete has run,
 * starts one background loop. That loop lists hotspot clients, drops blocked IPs and passes the
 * rest to the FinishScanListener to open sockets. The volatile manual debug flag, read on the
 * timer and worker threads, ends that loop after its current pass.
 */
package com.alvivo.lib.devconnector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvivo.lib.devconnector.WiFiAP.ClientScanResult;
import com.alvivo.lib.devconnector.WiFiAP.FinishScanListener;
import com.alvivo.lib.devconnector.WiFiAP.WIFI_AP_STATE;
import com.alvivo.lib.devconnector.WiFiAP.WifiApManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class AbsDevConnectorForWiFiAP extends BroadcastReceiver implements IDevConnector
{
    protected Context mContext;
    protected BroadcastReceiver mReceiver;
    protected final String TAG = this.getClass().getSimpleName(); // Tag for LogCat "detail"
    public boolean isWifiAP5G = false;
    public int mWifiApChannel = 149;
    /**
     * Assigned by the subclass in SetAPClientScanListener; it is passed to the client scan and
     * receives the filtered list in createClientSocket, which returns false while it is null.
     */
    protected FinishScanListener mAPClientScanListener;

    public WifiApManager mWifiAPManager;
    public IStateListener mConnStateListener;

    /**
     * Non-null exactly while the state poller runs, so CheckWifiAPState(true) never starts a
     * second timer.
     */
    private Timer WifiApStateCheckTimer = null;
    /**
     * Volatile because it is written by callers and read on the Timer thread and the scan worker
     * thread.
     */
    private volatile boolean isManualScanModeForDebug;
    /**
     * A single worker thread, so at most one scan loop executes at a time.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Future of the current scan loop; null before the first submit, and isDone() tells callers
     * whether a loop is still running.
     */
    Future wifiApScanning = null;
    /**
     * When this flag and isXcanConnected are both true, the scan loop idles in 10 s sleeps instead
     * of scanning.
     */
    public boolean isIXAConnected = false;
    public boolean isXcanConnected = false;
    /**
     * Stays false until setAppInitializeComplete, so ENABLED polls before that only log "WIFI AP
     * Scanning Stop".
     */
    protected boolean isAppInitializeComplete;

    //IPs excluded from the AP client list
    private ArrayList<String> blockIPList = new ArrayList<String>();

    /**
     * Called last in the constructor, after the poller and scan listener are set up.
     */
    public abstract void setDeviceNamePrefixForTestVersion();

    /**
     * Called from the constructor; expected to assign mAPClientScanListener for getClientList and
     * createClientSocket.
     */
    public abstract void SetAPClientScanListener();

    /**
     * Passes false to each setter so nothing applies until SaveWifiApConf stores the whole config;
     * then restarts the hotspot when enabling, or turns it off.
     */
    public void SetWifiApMode(boolean ApMode, String Ssid, String Password, int channel)
    {
        if(this.getWifiAPManager() != null) {
            try {
                this.getWifiAPManager().SetWifiApPassword(false, Password).SetBroadcastChannel(false, 0, channel).SetWifiApSSID(false, Ssid).SaveWifiApConf();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // Runs even when saving the config threw, since the exception is only printed.
            if (ApMode)
                this.getWifiAPManager().ReSetWifiAp();
            else
                this.getWifiAPManager().setWifiApEnabled(null, ApMode);
        }
    }

    public void SetWifiApMode(boolean ApMode)
    {
        if(this.getWifiAPManager() != null)
        this.getWifiAPManager().setWifiApEnabled(null, ApMode);
    }

    /**
     * Applies at once; the overload below lets a caller defer applying.
     */
    public void SetWifiApSSID(String SSID)
    {
        if(this.getWifiAPManager() != null)
        this.getWifiAPManager().SetWifiApSSID(true, SSID);
    }

    public void SetWifiApSSID(String SSID, boolean isApply)
    {
        if(this.getWifiAPManager() != null)
            this.getWifiAPManager().SetWifiApSSID(isApply, SSID);
    }

    public void SetWifiApPassword(String Password)
    {
        if(this.getWifiAPManager() != null)
        this.getWifiAPManager().SetWifiApPassword(true, Password);
    }

    public void SetBroadcastChannel(int channel)
    {
        if(this.getWifiAPManager() != null)
        this.getWifiAPManager().SetBroadcastChannel(true, 0, channel);
    }

    //Construnctor
    public AbsDevConnectorForWiFiAP(Context con)
    {
        this.mContext = con;
        // By default the connector is its own receiver, and this is the receiver handed to
        // WifiApManager below.
        this.mReceiver = this;

        // create instance
        this.mWifiAPManager = new WifiApManager(this.mContext, this.mReceiver);

        //[START] Check WIFI Hotspot State
        CheckWifiAPState(true);
        //[END] Check WIFI Hotspot State

        //[START] Check WIFI Hotspot Client
        SetAPClientScanListener();
        //[END] Check WIFI Hotspot Client

        setDeviceNamePrefixForTestVersion();
    }

    /**
     * setter Listener
     */
    public void setConnStateListener(IStateListener scanResultListener)
    {
        this.mConnStateListener = scanResultListener;
    }

    /**
     * Logs the received broadcast action
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        // Only logs the action to stderr; hotspot state is tracked by the timer poll, not by
        // broadcasts.
        System.err.println("[WIFI] RECV ACTION : " + action);
    }

    // get Hotspot State
    public WIFI_AP_STATE GetWifiAPState()
    {
        return getWifiAPManager().getWifiApState();
    }

    // Check HotspotState for WifiSetting
    public boolean IsSettableWifiAPState()
    {
        // Only ENABLED counts; ENABLING, DISABLING, DISABLED and FAILED all give false.
        WIFI_AP_STATE nowState = this.getWifiAPManager().getWifiApState();
        if (nowState == WIFI_AP_STATE.WIFI_AP_STATE_ENABLED)
        {
            return true;
        }

        return false;
    }

    //[START] Check WIFI AP Client
    public void CheckWifiAPClient(boolean isStart)
    {
        // The else branch also runs when isStart is true but app init is not complete.
        if(isStart && isAppInitializeComplete){
            ConnectionLogger.Instance.sendMessage("WIFI AP Scanning Start");

            if(!isManualScanModeForDebug) {
                // The poller calls this every second while the hotspot is ENABLED. DISCONNECTED is
                // reported only when no loop is running, so a live loop is not reset each tick;
                // the retry call below then returns at once.
                if (wifiApScanning == null || wifiApScanning.isDone())
                    mConnStateListener.stateChanged(ConnectionState.DISCONNECTED);
                wifiAPScanProcessAutoRetry();
            }
        }
        else{
            ConnectionLogger.Instance.sendMessage("WIFI AP Scanning Stop");
        }
    }

    /**
     * Passing false cancels and clears the timer, so a later true starts a fresh one.
     */
    public void CheckWifiAPState(boolean isStart)
    {
        if(isStart) {

            if(WifiApStateCheckTimer == null) {
                WifiApStateCheckTimer = new Timer();
                // The first tick comes after 100 ms, then one every 1000 ms on the Timer's own
                // thread.
                WifiApStateCheckTimer.schedule(new TimerTask() {
                    @Override
                    public void run()
                    {
                        WIFI_AP_STATE state = getWifiAPManager().getWifiApState();
                        // In manual mode only DISABLED is acted on; ENABLED ticks start no scans.
                        if(isManualScanModeForDebug)
                        {
                            if(state == WIFI_AP_STATE.WIFI_AP_STATE_DISABLED) {
                                mConnStateListener.stateChanged(ConnectionState.DISCONNECTED);
                                doDisConnect();
                            }
                        }
                        else {
                            switch (state) {
                                case WIFI_AP_STATE_DISABLING:

                                    ConnectionLogger.Instance.sendMessage("Mobile Hotspot : STATE_DISABLING");
                                    break;
                                case WIFI_AP_STATE_DISABLED:

                                    ConnectionLogger.Instance.sendMessage("Mobile Hotspot : STATE_DISABLED");
                                    // Repeats on every tick while the hotspot stays off, so
                                    // listeners get DISCONNECTED once a second.
                                    mConnStateListener.stateChanged(ConnectionState.DISCONNECTED);
                                    doDisConnect();
                                    break;
                                case WIFI_AP_STATE_ENABLING:

                                    ConnectionLogger.Instance.sendMessage("Mobile Hotspot : STATE_ENABLING");
                                    break;
                                case WIFI_AP_STATE_ENABLED:

                                    ConnectionLogger.Instance.sendMessage("Mobile Hotspot : STATE_ENABLED");
                                    // Repeats every second while enabled; duplicate loops are
                                    // prevented by the Future check in wifiAPScanProcessAutoRetry.
                                    doConnect();
                                    break;
                                case WIFI_AP_STATE_FAILED:
                                    ConnectionLogger.Instance.sendMessage("Mobile Hotspot : STATE_FAILED");
                                    break;
                            }
                        }
                    }
                }, 100, 1000);
            }
        }
        else
        {
            if(WifiApStateCheckTimer != null) {
                WifiApStateCheckTimer.cancel();
                WifiApStateCheckTimer = null;
            }
        }
    }

    public void setManualScanModeForDebug(boolean flag){
        // Turning manual mode off restarts the loop directly, without the init gate or an ENABLED
        // check; turning it on lets the running loop exit after its current pass.
        isManualScanModeForDebug = flag;
        if(!isManualScanModeForDebug){
            wifiAPScanProcessAutoRetry();
        }
    }

    public boolean getManualScanModeForDebug(){
        return isManualScanModeForDebug;
    }

    public void addBlockIP(String ip){
        blockIPList.add(ip);
    }

    //WIFI AP Client Scan 자동화
    public void wifiAPScanProcessAutoRetry(){
        // A loop that is still running is left alone; only a finished or never-started one is
        // replaced.
        if (wifiApScanning != null && !wifiApScanning.isDone())
            return;

        wifiApScanning = executorService.submit(() -> {
            try {
                do {
                    if (isIXAConnected && isXcanConnected) {
                        Thread.sleep(10000);
                        // In a do-while, continue jumps to the while test, so the manual flag is
                        // still checked after each 10 s wait.
                        continue;
                    }

                    // Passes are at least 500 ms apart; when the hotspot is off the loop keeps
                    // polling rather than exiting.
                    Thread.sleep(500);
                    if (checkWifiAPState()) {
                        createClientSocket(getClientList());
                    }
                } while (!isManualScanModeForDebug);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            finally {
                ConnectionLogger.Instance.sendMessage("WIFI AP Scan End");
            }
        });
    }

    //현재 Wi-Fi AP Mode 상태 체크
    public boolean checkWifiAPState(){
        WIFI_AP_STATE apState = getWifiAPManager().getWifiApState();
        // Logs on every call, so each loop pass writes one log line.
        ConnectionLogger.Instance.sendMessage(String.format("Mobile Hotspot Check : %s", apState.toString()));
        return apState == WIFI_AP_STATE.WIFI_AP_STATE_ENABLED ? true : false;
    }

    //Client 정보 가져오기 + Blocked IP 제어
    public ArrayList<ClientScanResult> getClientList(){
        // Fetches the raw client list from the manager, passing the scan listener along.
        ArrayList<ClientScanResult> apClientList = getWifiAPManager().getClientList(true, getAPClientScanListener());

        ArrayList<ClientScanResult> apClientListAfterBlock;
        // With no blocked IPs the manager's list is returned as is; otherwise a new list keeps
        // order. For example, clients .10 and .11 with .11 blocked give [.10] and log "Block IP :
        // .11".
        if(blockIPList.size() != 0) {
            apClientListAfterBlock = new ArrayList<ClientScanResult>();
            for (int i = 0; i < apClientList.size(); i++) {
                boolean blocked = false;
                String clientIP = apClientList.get(i).getIpAddr();
                for(String ip : blockIPList)
                {
                    if(clientIP.equals(ip)) {
                        blocked = true;
                        break;
                    }
                }
                if(blocked) {
                    ConnectionLogger.Instance.sendMessage(String.format("Block IP : %s", clientIP));
                    continue;
                }

                apClientListAfterBlock.add(apClientList.get(i));
            }
        }
        else {
            apClientListAfterBlock = apClientList;
        }

        return apClientListAfterBlock;
    }

    //소켓 접속 시도
    public boolean createClientSocket(ArrayList<ClientScanResult> clients){
        // Returns the listener's result; false both on listener failure and when no listener is
        // set.
        if(getAPClientScanListener() != null) {
            boolean apClientList = getAPClientScanListener().onFinishScan(clients);
            if(!apClientList)
            {
                ConnectionLogger.Instance.sendMessage("Socket Create Fail");
            }
            return apClientList;
        }

        return false;
    }

    //[END] Check WIFI AP Client

    private FinishScanListener getAPClientScanListener(){
        return mAPClientScanListener;
    }

    @Override public void doSearchConnection() {}

    @Override
    public void doConnect()
    {
        // Gated by isAppInitializeComplete inside CheckWifiAPClient.
        CheckWifiAPClient(true);
    }

    /**
     * Empty here; the poller calls it on DISABLED, so an override is where teardown goes.
     */
    @Override public void doDisConnect() {}

    @Override
    public BroadcastReceiver getBroadcastReceiver()
    {
        return this.mReceiver;
    }

    @Override
    public void setBroadCastReceiver(BroadcastReceiver broadcastReceiver)
    {
        // Only replaces the returned receiver; mWifiAPManager is not given the new one.
        this.mReceiver = broadcastReceiver;
    }

    public void setAppInitializeComplete(){
        // One-way; nothing in this class resets it.
        isAppInitializeComplete = true;
    }

    public WifiApManager getWifiAPManager()
    {
        return mWifiAPManager;
    }
}

/*
 * Handles the device-connection commands that reach it through the action store, choosing a branch
 * in update by the processed command string. PRE_INIT registers the Wi-Fi AP connector. INIT
 * creates the other enabled connectors, the Wi-Fi client socket and the USB server socket, and the
 * FTP and SFTP clients. Connectors live in a static map read through GetDevConnector.
 * mDevConnector and mDevSocket mark the connector and socket in current use. Socket and connector
 * listeners report state by dispatching further DEV_CON actions such as IS_CONNECTED,
 * KEEP_ALIVE:STATE and SOCKET:STATE, so most work runs as chains of actions rather than direct
 * calls. Many branches cast the WIFI_AP entry, so they rely on PRE_INIT having registered it.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import androidx.appcompat.app.AlertDialog;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Queues;
import com.alvivo.ClientSocket;
import com.alvivo.ISocketInterface;
import com.alvivo.R;
import com.alvivo.SocketState;
import com.alvivo.UserServerSocket;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.SFTPUtils;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.RootReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.FwMsgQueue;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.SYSGlobalHTTPReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.SYSHTTPReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.remote.SYSRemoteReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.ui.ProgressDialogActionBase;
import com.alvivo.csa_v1.data_processor.reducer.ui.UIMainReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils;
import com.alvivo.csa_v1.net.DevConnectionInfo;
import com.alvivo.csa_v1.net.DevConnectorForEthernet;
import com.alvivo.csa_v1.net.DevConnectorForUSB;
import com.alvivo.csa_v1.net.DevConnectorForWIFI;
import com.alvivo.csa_v1.net.DevConnectorForWIFIAP;
import com.alvivo.csa_v1.net.DevConnectorForWiFiDirect;
import com.alvivo.csa_v1.net.DevConnectorScpiForBT;
import com.alvivo.csa_v1.net.DevConnectorScpiForWIFI;
import com.alvivo.csa_v1.protocol.XcanProtocolManager;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.devconnector.ConnectionLogger;
import com.alvivo.lib.devconnector.IDevConnector;
import com.alvivo.lib.devconnector.WiFiAP.WIFI_AP_STATE;
import com.alvivo.lib.event_processor.E_EventFactory;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Action_F.ActionResult;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import com.alvivo.lib.util.FTPClientUsingApacheCommons;
import com.alvivo.lib.util.NumbersUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.io.CopyStreamAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Reducer for the DEV_CON command family. It also owns the sub-reducers that the INIT, HTTP,
 * GLOBAL_HTTP and REMOTE commands are forwarded to.
 */
public class SYSDevReducer_F implements IReducer_F {
    /**
     * Keys of mReceiverMap. Each value names one connector kind, registered either by PRE_INIT
     * (WIFI_AP) or by init_devConnector, depending on the FeatureCSA flags.
     */
    public enum DevConnectors {
        WIFI,
        WIFI_AP,
        WIFI_DIRECT,
        ETHERNET,
        USB,
        SCPI_BLUETOOTH,
        SCPI_WIFI
    }

    private static final String TAG = SYSDevReducer_F.class.getSimpleName();
    /**
     * Static, so every instance of this reducer shares it and a later PRE_INIT or INIT replaces
     * the entries. GetDevConnector returns null for a key that was never put, so callers that cast
     * and dereference an entry need the matching feature flag and init step to have run.
     */
    private static final Map<SYSDevReducer_F.DevConnectors, IDevConnector> mReceiverMap = Maps.newHashMap();

    /**
     * The connector currently in use. Each set*Connector method overwrites it except
     * setUSBConnector, so after INIT it holds the last enabled one of Wi-Fi, Wi-Fi Direct or
     * Ethernet. The socket listeners later switch it to the USB or WIFI_AP map entry.
     */
    IDevConnector mDevConnector;
    /**
     * Created at most once per instance; the null checks in init_devConnector keep a second INIT
     * from replacing these two.
     */
    IDevConnector mDevConnectorScpiForBT;
    IDevConnector mDevConnectorScpiForWIFIAP;
    BroadcastReceiver mBroadcastReceiver;

    /**
     * INIT stores this under USB:CHECK:FAIL:ACTION, and the USB:CHECK branch calls it when the USB
     * flag reads false. It does something only when a WIFI_AP connector is registered and the
     * hotspot SSID reported by the OS differs from WIFI:AP:SSID in the store. The store lookup
     * defaults to "-1" when that key is absent.
     */
    private final Action1<IDataStore> USB_CHECK_FAIL_ACTION = (IDataStore dataStore) -> {
        String config_SSID = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("WIFI:AP:SSID", "-1");

        // instanceof is false for null, so without a registered WIFI_AP connector the whole action
        // is skipped.
        if (GetDevConnector(DevConnectors.WIFI_AP) instanceof DevConnectorForWIFIAP) {
            DevConnectorForWIFIAP connector = (DevConnectorForWIFIAP) GetDevConnector(DevConnectors.WIFI_AP);

            System.err.println("[USB] USB:FAIL:ACTION SSID = " + config_SSID + ", " + connector.getWifiAPManager().GetWifiApSSID());
            // Equal SSIDs mean the hotspot already carries the configured name, so no dialog or
            // rename is started.
            if (!connector.getWifiAPManager().isEqualSSID(config_SSID)) {
                // Reads ACTIVITY from the store it is called with and shows a progress dialog
                // keyed "USB_CHECK_FAIL:WIFI:AP:SSID". The dismiss and message-change lambdas
                // below use that same key.
                Func1<IDataStore, Boolean> conOk = (dummyStore) ->
                {
                    Activity activity = (Activity) dummyStore.GetData("ACTIVITY");

                    E_ProgressUtils.INSTANCE.CreateBasicProgessDialogAndShow(
                            activity,
                            "USB_CHECK_FAIL:WIFI:AP:SSID",
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_ap_setting_by_usb_cable_eject_text) + " " + config_SSID,
                            false);

                    // Dispatches the configured SSID under WIFI:AP:SSID. That reaches the branch
                    // that renames the hotspot and links WIFI:AP:SAVE to persist it.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:WIFI:AP:SSID", config_SSID);
                    return true;
                };

                // The lambdas handed to UIMainReducer_F's check are, in order: the
                // dialog-and-rename step above, a toast, a condition, a dismiss step and a step
                // that makes the dialog cancelable with the not-working text. The numbers between
                // them are passed as long values.
                UIMainReducer_F.GetConditionCheckActionWithStartDelay(
                        conOk,
                        500L,
                        10000L,
                        (dummyStore) -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "START FAIL ACTION!", true),
                        (dummyStore) -> {
                            // The condition holds once the OS hotspot SSID equals WIFI:AP:SSID in
                            // the store, read with an empty default at each check, so it turns
                            // true only after the rename has taken effect.
                            String currentSSID_OS = connector.getWifiAPManager().GetWifiApSSID();
                            String parmSSID = (String) dummyStore.GetData("WIFI:AP:SSID", "");
                            return parmSSID.equals(currentSSID_OS);
                        },
                        (dummyStore) -> E_ProgressUtils.INSTANCE.DismissBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, "USB_CHECK_FAIL:WIFI:AP:SSID"),
                        (dummyStore) -> {
                            E_ProgressUtils.INSTANCE.SetCancelableBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, "USB_CHECK_FAIL:WIFI:AP:SSID", true);
                            E_ProgressUtils.INSTANCE.ChangeMessageBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, "USB_CHECK_FAIL:WIFI:AP:SSID",
                                    AppController_CSA.INSTANCE.mActivity.getText(R.string.alter_wifi_ap_not_working).toString());
                        },
                        30000L
                ).call(AppController_CSA.INSTANCE.GetDataStore());
            }
        }
    };
    /**
     * Intentionally empty. INIT still stores it under USB:CHECK:OK:ACTION, so USB:CHECK finds a
     * non-null action and sets the DEVICE_USB_CABLE_CONNECTED flag to 1.
     */
    private final Action1<IDataStore> USB_CHECK_OK_ACTION = (IDataStore dataStore) ->
    {
        //USB 케이블이 없어야 진행하는 액션 <- 현재는 없게 설정됨
    };

    private final Timer mBatteryCheckTimer = new Timer();
    /**
     * The repeating battery poll started by SetBatteryStateReloadTimer. Null or unsubscribed means
     * no poll is running.
     */
    private Subscription mBatteryCheckSub = null;

    /**
     * Changed only through the synchronized increase and clear methods. It is cleared when the
     * Wi-Fi socket reports CONNECTED and raised by ConnectRetryDevice.
     */
    private volatile long conRetryCount = 0;

    /**
     * The Wi-Fi listener's ssidUpdate stores its macAddr argument here; the Wi-Fi Direct listener
     * stores its ssid argument.
     */
    String SSID = "";
    /**
     * Polls the hotspot state on message 0. While the AP is still ENABLING it re-posts itself
     * after 2000 ms. Once the state settles and the AP is not enabled, it shows an alert whose
     * single cancel button runs an empty action. The no-argument Handler constructor binds it to
     * the looper of the thread that builds this reducer.
     */
    Handler mWiFiAPEnableCheckTimer = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // Casts the WIFI_AP map entry, so this needs PRE_INIT with USE_WIFI_AP to have
                    // registered it.
                    WIFI_AP_STATE wifi_ap_state = ((DevConnectorForWIFIAP) GetDevConnector(DevConnectors.WIFI_AP)).getWifiAPManager().getWifiApState();

                    Log.i("SYSDevReducer", "isWifiEnabled=" + wifi_ap_state);
                    if (wifi_ap_state == WIFI_AP_STATE.WIFI_AP_STATE_ENABLING) {
                        // Removing pending message 0 before re-posting keeps at most one delayed
                        // check queued, even if several triggers arrive.
                        mWiFiAPEnableCheckTimer.removeMessages(0);
                        mWiFiAPEnableCheckTimer.sendEmptyMessageDelayed(0, 2000);
                    } else {
                        if (!((DevConnectorForWIFIAP) GetDevConnector(DevConnectors.WIFI_AP)).getWifiAPManager().isWifiApEnabled()) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                    Lists.newArrayList(
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_wifi_ap_not_working_title),
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_wifi_ap_not_working),
                                            new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                                            Lists.newArrayList(
                                                    (Action1<IDataStore>) (IDataStore dataStore) -> {
                                                    },
                                                    null
                                            )
                                    ),
                                    true
                            );
                        }
                    }

                    break;
            }
        }
    };
    /**
     * The socket that SendSocketWithByteArrays writes to and DisconnectToDevServer cancels. It
     * points at mWifiSocket or mUSBSocket, switched by setCurrentSocket and by the Wi-Fi and Wi-Fi
     * Direct listeners on CONNECTED.
     */
    private ISocketInterface mDevSocket = null;

    /**
     * Client socket built by initIXASockets during INIT. connectToDevServer opens it on port
     * 50001.
     */
    private ISocketInterface mWifiSocket = null;

    /**
     * Server socket built by setUSBConnector during INIT and told to connect on port 5026 straight
     * away.
     */
    private ISocketInterface mUSBSocket = null;

    /**
     * Subscription of the latest socket send. DisconnectedAction unsubscribes it if it is still
     * active.
     */
    private Subscription socketSub = null;

    /**
     * Thread-safe queue that SOCKET:QUEUE:CLEAR empties.
     */
    Queue<byte[]> sendingQueue = Queues.newConcurrentLinkedQueue();

    /**
     * Created by init_ftpClient during INIT. Every FTP branch dereferences it, so those commands
     * need INIT to have run first.
     */
    private FTPClientUsingApacheCommons ftpclient = null;
    private SFTPUtils sftpClient = null;

    /**
     * The activity passed to the constructor. It is shared with the three sub-reducers and used
     * for FW_UPDATE dialogs and bitmap resources.
     */
    Activity mainActivity;
    IReducer_F sysRemoteReducer_f;
    IReducer_F sysGlobalHTTPReducer_f;
    IReducer_F sysHTTPReducer_f;

    /**
     * The sub-reducers share this activity; INIT, HTTP and GLOBAL_HTTP commands are forwarded to them.
     */
    public SYSDevReducer_F(Activity activity) {
        mainActivity = activity;
        sysRemoteReducer_f = new SYSRemoteReducer_F(mainActivity);
        sysGlobalHTTPReducer_f = new SYSGlobalHTTPReducer_F(mainActivity);
        sysHTTPReducer_f = new SYSHTTPReducer_F(mainActivity);
    }

    private static final int AP_CONNECTION_CHECK_TIMER = 20 * 1000;

    /**
     * Unboxes both arguments, so a null Integer throws NullPointerException.
     */
    private static Integer sumIntegers(Integer first, Integer second) {
        return first + second;
    }

    /**
     * Shared by DEBUG_MODE:SAVE and DEBUG_MODE:LOAD. It sets two static debug flags and tells the
     * device through SYS:FW:DEBUG_MODE with 1 or 0. It also sets or removes the emergency test
     * server address, toggles two debug UI flags and chooses the full or plain app version for
     * SYS:VERSION:SW. MENU:RELOAD is dispatched last in both cases.
     */
    private void debugMode_Action(boolean isDebugMode) {

        E_EventFactory.isDEBUG = isDebugMode;
        FeatureCSA.DEBUG_DEV_MODE = isDebugMode;
        if (isDebugMode) {
            AppController_CSA.INSTANCE.SendMessage("SYS:FW:DEBUG_MODE", 1, true);

            // Stores a test server address under SYS:SERVER:ADDR:EMERGENCY:TEST. The off branch
            // removes the key instead of writing another value.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:ADDR:EMERGENCY:TEST", "http://dev.server.example:48080/csad/api/", true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.UI_ACTION, "DEBUG:FW:BASE:UPDATE:FORCE:DISABLE", 1, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.UI_ACTION, "DEBUG:MENU:ENABLE", 1, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:SW", FeatureCSA.getAppFullVersion(), true);

            E_ScriptProcessor.CheckDirectory(FeatureCSA.N_DEBUG_PATH);

        } else {
            AppController_CSA.INSTANCE.SendMessage("SYS:FW:DEBUG_MODE", 0, true);

            // Destroying rather than overwriting leaves SYS:SERVER:ADDR:EMERGENCY:TEST absent when
            // debug mode is off.
            AppController_CSA.INSTANCE.GetDataStore().DestroyData("SYS:SERVER:ADDR:EMERGENCY:TEST");

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.UI_ACTION, "DEBUG:FW:BASE:UPDATE:FORCE:DISABLE", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.UI_ACTION, "DEBUG:MENU:ENABLE", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:SW", FeatureCSA.getAppVersion(), true);
        }

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
    }

    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {
        Object changedData = null;

        // Creates the WIFI_AP connector and makes it current. If an earlier instance already
        // registered one in the static map, that old connector gets CheckWifiAPState(true) and
        // CheckWifiAPClient(false) before it is replaced. Finally WIFI:AP:LOAD restores the saved
        // hotspot settings.
        if (CommonReducer_F.MatchFirstSection(processedStr, ":", "PRE_INIT")) {
            if (FeatureCSA.USE_WIFI_AP) {
                setWiFiAPConnector(new DevConnectorForWIFIAP(AppController_CSA.INSTANCE.GetContext()));

                // This runs after setWiFiAPConnector but before the put below, so preConnector is
                // still the previously registered instance, not the new one.
                if (SYSDevReducer_F.mReceiverMap.containsKey(DevConnectors.WIFI_AP)) {
                    DevConnectorForWIFIAP preConnector = (DevConnectorForWIFIAP) GetDevConnector(DevConnectors.WIFI_AP);
                    preConnector.CheckWifiAPState(true);
                    preConnector.CheckWifiAPClient(false);
                }

                // mDevConnector was just set to the new connector by setWiFiAPConnector, so that
                // is what gets registered.
                SYSDevReducer_F.mReceiverMap.put(DevConnectors.WIFI_AP, mDevConnector);
            }

            // Dispatched whether or not USE_WIFI_AP is on.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:WIFI:AP:LOAD", null, true);
        } else if (CommonReducer_F.MatchFirstSection(processedStr, ":", "INIT")) {
            // Order is connectors, sockets, FTP clients. After that come the persisted mode flags,
            // the USB check actions and the forwarding to sub-reducers.
            init_devConnector();

            initIXASockets();

            init_ftpClient();

            // These run the NO_LICENSE_MODE:LOAD and DEBUG_MODE:LOAD branches below, which read
            // the flags back from shared preferences.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:NO_LICENSE_MODE:LOAD", null, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:DEBUG_MODE:LOAD", null, true);

            // Hands the two lambdas over as action data. The USB:CHECK branch later reads them
            // from the store under USB:CHECK:OK:ACTION and USB:CHECK:FAIL:ACTION.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:USB:CHECK:OK:ACTION", USB_CHECK_OK_ACTION, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:USB:CHECK:FAIL:ACTION", USB_CHECK_FAIL_ACTION, true);

            // INIT is also forwarded to the remote and HTTP reducers, and to the global HTTP
            // reducer only when SUPPORT_GLOBAL_SERVER_API is on.
            sysRemoteReducer_f.update(processedStr, action_f, store_f);
            sysHTTPReducer_f.update(processedStr, action_f, store_f);

            if (FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {
                sysGlobalHTTPReducer_f.update(processedStr, action_f, store_f);
            }

            action_f.setResult(ActionResult.SUCCESS);

        } else if (CommonReducer_F.MatchFirstSection(processedStr, ":", "HTTP")) {
            // Removes the HTTP section before forwarding, while GLOBAL_HTTP below forwards
            // processedStr unchanged. With SUPPORT_GLOBAL_SERVER_API off, GLOBAL_HTTP sets no
            // result here.
            changedData = sysHTTPReducer_f.update(RootReducer_F.RemoveTargetCommand(processedStr, "HTTP"), action_f, store_f);

        } else if (CommonReducer_F.MatchFirstSection(processedStr, ":", "GLOBAL_HTTP")) {

            if (FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {
                sysGlobalHTTPReducer_f.update(processedStr, action_f, store_f);
            }

        } else if (processedStr.equals("WIFI:ENABLE:ALL")) {
            // Acts only when the current connector is the Wi-Fi type. With the AP, USB or no
            // connector current it reports FAILED and changes nothing.
            if (mDevConnector instanceof DevConnectorForWIFI) {
                ((DevConnectorForWIFI) mDevConnector).EnableAllWifiConnection();
                changedData = action_f.getData();
                action_f.setResult(ActionResult.SUCCESS);
            } else {
                action_f.setResult(ActionResult.FAILED);
                action_f.setResultMessage("[SYS:DEV] CURRENT CONNECTOR IS NOT WIFI.");
            }

        } else if (processedStr.equals("WIFI:DISABLE:ALL")) {
            // Disables the network targets matched by "CSA" through the Wi-Fi manager. The same
            // type check as WIFI:ENABLE:ALL applies, so the USB socket's DEV_CON:WIFI:DISABLE:ALL
            // has an effect only while the Wi-Fi connector is current.
            if (mDevConnector instanceof DevConnectorForWIFI) {
                ((DevConnectorForWIFI) mDevConnector).mWiFiManager.DisableNetowrkTargets("CSA", AppController_CSA.INSTANCE.mApplication.getApplicationContext());
                changedData = action_f.getData();
                action_f.setResult(ActionResult.SUCCESS);
            } else {
                action_f.setResult(ActionResult.FAILED);
                action_f.setResultMessage("[SYS:DEV] CURRENT CONNECTOR IS NOT WIFI.");
            }

        } else if (CommonReducer_F.MatchFirstSection(processedStr, ":", "CLEAR")) {
        } else if (CommonReducer_F.MatchFirstSection(processedStr, ":", "SEARCH")) {
            // SearchingDevice starts a search according to the current connector's type. A null
            // connector does nothing, but the result is still SUCCESS.
            SearchingDevice();
            changedData = action_f.getData();
            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("INFO:IP_ADDR")) {
            // INFO:IP_ADDR, WIFI:AP:STATE, SOCKET:STATE and SOCKET:CLEAR just hand back their data
            // with SUCCESS. Other code reads INFO:IP_ADDR and SOCKET:STATE back from the store,
            // for example FTP:CONNECT and connectToDevServer.
            changedData = action_f.getData();
            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("WIFI:AP:STATE")) {
            changedData = action_f.getData();
            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("SOCKET:STATE")) {
            changedData = action_f.getData();
            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("SOCKET:CLEAR")) {
            changedData = action_f.getData();
            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("SOCKET:CONNECT")) {
            // The data is either an address list or one value. For a list [a, b], changedData
            // becomes a and both a and b are handed to connectToDevServer. Any other value is
            // wrapped as a one-item list of its toString. Null data throws here, and an empty list
            // throws at get(0).
            changedData = action_f.getData();
            ArrayList<String> ipList;
            if (changedData instanceof ArrayList) {
                ipList = (ArrayList<String>) changedData;
                changedData = ipList.get(0);
            } else {
                ipList = Lists.newArrayList(changedData.toString());
            }
            //Socket Connecting 시도
            if (connectToDevServer(ipList)) {
                // SUCCESS only means a connect attempt was started. The outcome arrives later
                // through the Wi-Fi socket listener.
                action_f.setResult(ActionResult.SUCCESS);
            } else {
                action_f.setResult(ActionResult.FAILED);
                action_f.setResultMessage("Connecting Fail");
            }

        } else if (CommonReducer_F.MatchFirstSection(processedStr, ":", "DISCONNECT")) {
            // Passes null and false to SendMeasMsgControlEvent before DisconnectedAction tears
            // down the socket and connector.
            AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null, false);
            DisconnectedAction();
            action_f.setResult(ActionResult.SUCCESS);
        } else if (CommonReducer_F.MatchFirstSection(processedStr, ":", "IS_CONNECTED")) {
            // The data must be a non-null Boolean or the unboxing throws. The USB and Wi-Fi socket
            // listeners both send true or false here.
            changedData = action_f.getData();
            boolean isConnected = (Boolean) changedData;

            CheckConnectingState(action_f, isConnected);
            // Set on every connect or disconnect, including those that come from the USB socket.
            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_WIFI_AP_SOCKET_CONNECTED, isConnected ? 1 : 0);

            action_f.setResult(ActionResult.SUCCESS);

        } else if (processedStr.equals("SOCKET:SEND")) {
            changedData = action_f.getData();

            // With DEBUG_FW_MSG_QUEUE on, bytes go to FwMsgQueue instead of the socket, and
            // SOCKET:SEND_CUSTOM below becomes the direct send path. With the flag off,
            // SEND_CUSTOM sends nothing but still reports SUCCESS.
            if (FeatureCSA.DEBUG_FW_MSG_QUEUE) {
                FwMsgQueue.INSTANCE.push((byte[]) changedData);
            } else {
                SendSocketWithByteArrays(action_f, (byte[]) changedData);
            }
            action_f.setResult(ActionResult.SUCCESS);

        } else if (processedStr.equals("SOCKET:SEND_CUSTOM")) {
            changedData = action_f.getData();

            if (FeatureCSA.DEBUG_FW_MSG_QUEUE) {
                SendSocketWithByteArrays(action_f, (byte[]) changedData);
            }
            action_f.setResult(ActionResult.SUCCESS);

        } else if (processedStr.equals("SOCKET:QUEUE:CLEAR")) {
            // setStoreData(false) marks this command's result as not stored, as the SFTP download
            // success and WIFI_AP:IP_BLOCK do too.
            if (sendingQueue != null) {
                sendingQueue.clear();
            }
            action_f.setResult(ActionResult.SUCCESS).setStoreData(false);
        } else if (processedStr.equals("FTP:CONNECT")) {
            changedData = action_f.getData();

            // The address comes from INFO:IP_ADDR, which connectToDevServer's success callback
            // writes and a Wi-Fi CONNECT_ERROR destroys. If the socket never connected, this is
            // null.
            String ipaddr = (String) store_f.GetData("INFO:IP_ADDR");
            System.err.println("[FTP] IP ADDR = " + ipaddr);
            // The result is SUCCESS whatever connectFTPClient returns.
            connectFTPClient(ipaddr);
            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("FW_UPDATE:RUN:USB")) {
            // The data is the firmware file path that SYS:FW:UPGRADE sends to the device once the
            // check below succeeds.
            String fullPath = (String) action_f.getData();

            // The lambdas handed to UIMainReducer_F's check are, in order: the dialog-and-upgrade
            // step, a toast, the IsConnected condition, a dismiss of the "FW_UPDATE:RUN:USB"
            // dialog and a step that makes that dialog cancelable with the not-responding text.
            // The numbers between them are passed as long values.
            UIMainReducer_F.GetConditionCheckAction(
                    (dummyStore) -> {
                        // SYS:BM:VERSION:CHECK:OK defaults to 2. Value 2 shows the non-cancelable
                        // upload dialog, 1 sends DIALOG:PROGRESS:SET [10, 2], and any other value
                        // sends [10, 7]. FW_UPDATE:READY:OK below uses the same mapping.
                        int bmVersionCheckOk = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:BM:VERSION:CHECK:OK", 2));
                        if (bmVersionCheckOk == 2) {
                            action_f.setResult(ActionResult.SUCCESS).setLink(
                                    //micom update progress dialog show
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:NOT_CANCELABLE:SHOW", Lists.newArrayList(
                                            com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload,
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_fw_upgrade)
                                    ), false)
                            );
                        } else if (bmVersionCheckOk == 1) {
                            action_f.setResult(ActionResult.SUCCESS).setLink(
                                    //app update progress dialog
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SET", Lists.newArrayList(
                                            10, 2
                                    ), false)
                            );
                        } else {
                            action_f.setResult(ActionResult.SUCCESS).setLink(
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SET", Lists.newArrayList(
                                            10, 7
                                    ), false)
                            );
                        }

                        // Sent only after the dialog step is chosen, so the progress UI exists
                        // before the device starts upgrading.
                        AppController_CSA.INSTANCE.SendMessage("SYS:FW:UPGRADE", fullPath, true);
                        return true;
                    },
                    10000L,
                    (dummyStore) -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "START FAIL ACTION!", true),
                    (dummyStore) -> {
                        return AppController_CSA.INSTANCE.IsConnected();
                    },
                    (dummyStore) -> E_ProgressUtils.INSTANCE.DismissBasicProgessDialog(mainActivity, "FW_UPDATE:RUN:USB"),
                    (dummyStore) -> {
                        E_ProgressUtils.INSTANCE.SetCancelableBasicProgessDialog(mainActivity, "FW_UPDATE:RUN:USB", true);
                        E_ProgressUtils.INSTANCE.ChangeMessageBasicProgessDialog(mainActivity, "FW_UPDATE:RUN:USB",
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_device_not_respond));
                    },
                    20000L
            ).call(AppController_CSA.INSTANCE.GetDataStore());

            // Set at once, before the check has run, so the caller does not wait for the device.
            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("FW_UPDATE:READY:OK")) {
            changedData = action_f.getData();

            // Same version-flag mapping as in FW_UPDATE:RUN:USB, but run synchronously. It is
            // reached through FTP:DISCONNECT after an upload, with the remote file name as data.
            int bmVersionCheckOk = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:BM:VERSION:CHECK:OK", 2));
            if (bmVersionCheckOk == 2) {
                action_f.setResult(ActionResult.SUCCESS).setLink(
                        //micom update progress dialog show
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:NOT_CANCELABLE:SHOW", Lists.newArrayList(
                                com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload,
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_fw_upgrade)
                        ), false)
                );
            } else if (bmVersionCheckOk == 1) {
                action_f.setResult(ActionResult.SUCCESS).setLink(
                        //app update progress dialog
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SET", Lists.newArrayList(
                                10,
                                2
                        ), false)
                );
            } else {
                action_f.setResult(ActionResult.SUCCESS).setLink(
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SET", Lists.newArrayList(
                                10, 7
                        ), false)
                );
            }

            // After the progress dialog link, the file dialog is closed and SYS:FW:UPGRADE is sent
            // with the uploaded file name. All three actions are built with false as the last
            // argument and attached through setLink.
            action_f.setLink(
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_EX:CLOSE", null, false)
            );

            action_f.setLink(
                    AppController_CSA.INSTANCE.SendMessage("SYS:FW:UPGRADE", changedData, false)
            );
        } else if (processedStr.equals("FTP:DISCONNECT")) {
            // FTP:SEND's completion passes the [source, destination] list here, and its failure
            // path passes null. Only a non-null list after a successful disconnect links
            // FW_UPDATE:READY:OK with destination name at index 1. A null list just disconnects
            // and leaves the result unset.
            changedData = action_f.getData();

            if (disConnectFTPClient()) {
                List<String> ftpSendFileInfo = (List<String>) action_f.getData();

                //FW Update는 Disconnect후 동작 하도록 해야함
                if (changedData != null) {
                    // A non-null list must have at least two entries or get(1) throws.
                    action_f.setResult(ActionResult.SUCCESS).setLink(
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:FW_UPDATE:READY:OK", ftpSendFileInfo.get(1), false)
                    );
                }
            } else {
                action_f.setResult(ActionResult.FAILED);
                action_f.setResultMessage("[FTP] DISCONNECT ERROR.");
            }
        } else if (processedStr.equals("FTP:SEND")) {
            changedData = action_f.getData();
            // The data must be a list [local source path, remote file name]. Fewer than two
            // entries throws at get(1).
            List<String> ftpSendFileInfo = (List<String>) action_f.getData();
            String srcFileDir = ftpSendFileInfo.get(0);
            String desFileName = ftpSendFileInfo.get(1);

            System.err.println(String.format("[FTP] PATH = %s", ftpSendFileInfo));
            // Built with false as its last argument and held for later. The fail action dispatches
            // it only while the device is still connected. Its OK button re-dispatches FTP:SEND
            // with the same pair, and Cancel runs an empty action.
            Action_F retryAlertAction = AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_fw_update_title_text),
                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_fw_update_retry_text),
                    new String[]{
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.ok),
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.cancel)
                    },
                    Lists.newArrayList(
                            (Action1<IDataStore>) (IDataStore retryDataStore) ->
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:FTP:SEND",
                                            Lists.newArrayList(srcFileDir, desFileName), true),
                            (Action1<IDataStore>) (IDataStore cancelDataStore) -> {

                            })
            ), false);

            // The progress dialog's check condition requires both a live connection and update
            // mode.
            ProgressDialogActionBase prog = E_ProgressUtils.INSTANCE.CreateProgessDialog(AppController_CSA.INSTANCE.mActivity, AppController_CSA.INSTANCE.GetDataStore())
                    .setCheckCondition((progressDialog, iDataStore) -> {
                        boolean isConnected = AppController_CSA.INSTANCE.IsConnected();
                        boolean isUpdateMode = AppController_CSA.INSTANCE.IsAppUpdateMode();

                        return isConnected && isUpdateMode;
                    })
                    .setFailAction((pgBase, iDataStore) -> {
                        // On failure the dialog shows the send-fail text and is dismissed, then
                        // the file dialog is closed. If still connected, the retry alert is
                        // offered. Otherwise the FTP client is disconnected with null data, so no
                        // firmware update follows, and a device-disconnected toast is shown.
                        if (pgBase != null) {
                            try {
                                pgBase.setProgressMessage(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_file_send_fail));
                                pgBase.dismissProgressDialog(); //전송실패는 Dismiss 해주자.
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_EX:CLOSE", null, true);

                        boolean isConnected = AppController_CSA.INSTANCE.IsConnected();
                        //current socket connection check

                        if (isConnected) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatch(retryAlertAction);
                        } else {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:FTP:DISCONNECT", null, true);
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_app_device_disconnected), true);
                        }
                    })
                    .setCompletedAction((pgBase, dataStore) -> new java.util.Timer().schedule(
                            new java.util.TimerTask() {
                                // Runs 7000 ms after completion on a fresh Timer thread. It passes
                                // ftpSendFileInfo to FTP:DISCONNECT, which in turn links
                                // FW_UPDATE:READY:OK with the remote name.
                                @Override
                                public void run() {
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:FTP:DISCONNECT", ftpSendFileInfo, true);

                                    try {
                                        if (pgBase != null) {
                                            pgBase.dismissProgressDialog();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 7000L))
                    .setRunAction((pgBase, sendData, integer) -> {
                        // Shows the success text when the two values passed to the run action are
                        // equal, and the sending text otherwise.
                        try {
                            if (sendData.equals(integer)) {
                                pgBase.setProgressMessage(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_file_send_success));
                            } else {
                                pgBase.setProgressMessage(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_file_sending));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

            // File.length() returns 0 for a missing file. The path check inside
            // SendFileProcessingToFTP stops the upload in that case.
            final File tmp = new File(srcFileDir);

            // Version flag 0 sends DIALOG:PROGRESS:SET [10, 6] and 1 sends [10, 1]. Any other
            // value, including the default 2, shows this dialog itself. In the first two cases
            // prog is not shown but still tracks progress.
            int bmVersionCheckOk = NumbersUtil.convertType(int.class, store_f.GetData("SYS:BM:VERSION:CHECK:OK", 2));

            if (bmVersionCheckOk == 0) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SET", Lists.newArrayList(
                        10, 6
                ), true);
            } else if (bmVersionCheckOk == 1) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SET", Lists.newArrayList(
                        10, 1
                ), true);
            } else {
                prog.showProgressDialog();
            }

            // The dialog maximum is the file size in bytes, matching the running byte totals fed
            // in by streamAdapter.
            prog.setMaxValue(NumbersUtil.convertType(int.class, tmp.length()));

            // Apache Commons Net calls bytesTransferred during the copy with the running total.
            // For a 1,048,576-byte file, a total of 262,144 puts the dialog at a quarter of its
            // maximum.
            final CopyStreamAdapter streamAdapter = new CopyStreamAdapter() {
                public void bytesTransferred(long totalBytesTransferred, int bytesTransferred, long streamSize) {

                    try {
                        prog.UpdateCurrentValue(NumbersUtil.convertType(int.class, totalBytesTransferred));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };


            // SendFileProcessingToFTP emits true only when the local path check and the FTP
            // connect both pass. Otherwise the filters leave an empty stream, and onCompleted,
            // seeing no value, turns it into onError.
            SendFileProcessingToFTP(srcFileDir, desFileName, "")
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.newThread())
                    .filter((connOk) -> connOk)
                    .map(
                            (connOk) ->
                            {
                                try {
                                    // An IOException from the upload is mapped to false instead of
                                    // ending the stream with an error.
                                    return sendFileToFTP(srcFileDir, desFileName, streamAdapter);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return false;
                                }
                            }
                    )
                    .map((sendOk) ->
                    {
                        // The value passed on is whether the FTP client is still connected and the
                        // app is in update mode. The upload's own boolean is not consulted at this
                        // step.
                        return (ftpclient != null && ftpclient.mFTPClient != null && ftpclient.mFTPClient.isConnected() && AppController_CSA.INSTANCE.IsAppUpdateMode());
                    })
                    .subscribe(
                            new Subscriber<Boolean>() {
                                // Tells an empty stream apart from one that delivered a value,
                                // since both end in onCompleted.
                                private boolean hasValue = false;

                                @Override
                                public void onCompleted() {
                                    if (!hasValue) {
                                        onError(new Exception("FILE SEND ERROR"));
                                        return;
                                    }
                                    action_f.setResult(ActionResult.SUCCESS);
                                    ActionCreator_F.INSTANCE.CreateResultActionWithDispatch(action_f);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Runs the progress dialog's fail action, which dismisses it
                                    // and offers a retry or a disconnect, before reporting FAILED
                                    // to the whole UI.
                                    prog.runFailAction(); //Dialog의 작업중단
                                    action_f.setResult(ActionResult.FAILED);
                                    action_f.setResultMessage("[FTP] FILE SENDING FAIL", true);//전체 UI에 메세지;
                                    ActionCreator_F.INSTANCE.CreateResultActionWithDispatch(action_f);
                                    unsubscribe();
                                }

                                public void onNext(Boolean sendOkAndCanGoNext) {
                                    hasValue = true;

                                    // true completes with SUCCESS, and false goes through onError
                                    // with the same fail handling as an empty stream.
                                    if (sendOkAndCanGoNext) onCompleted();
                                    else {
                                        System.err.println("[FTP] FILE SEND ERROR");

                                        onError(new Exception("FILE SEND ERROR"));
                                    }
                                }
                            }
                    );
        } else if (processedStr.equals("FTP:DOWNLOAD")) {
            changedData = action_f.getData();

            // The data must be a list [remote file name, local directory]. The directory is joined
            // directly to the new file name, so it must end with a path separator.
            List<String> ftpDownLoadFileInfo = (List<String>) action_f.getData();
            String srcFileName = ftpDownLoadFileInfo.get(0);
            String desPath = ftpDownLoadFileInfo.get(1);

            System.err.println(String.format("[FTP] PATH = %s", ftpDownLoadFileInfo));

            // Updated from the worker thread with the local name downloadFileToFTP chose, so
            // onNext can add that name to SYS:CAPTURE_SAVE_SET.
            AtomicReference<String> saveFileName = new AtomicReference<>(srcFileName);
            Subscriber downloadSubscriber;
            DownloadFileProcessingToFTP()
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.newThread())
                    .filter((connOk) -> connOk)
                    .map((connOk) ->
                    {
                        try {
                            // downloadFileToFTP may replace the requested name with the first
                            // remote file containing "capture". It returns the local name and the
                            // success flag as a pair.
                            Pair<String, Boolean> results = downloadFileToFTP(srcFileName, desPath);
                            saveFileName.set(results.first);
                            return results.second;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    })
                    .map((sendOk) ->
                    {
                        // As in FTP:SEND, the value passed on is the client connection and
                        // update-mode check, not the download result.
                        return (ftpclient != null && ftpclient.mFTPClient != null && ftpclient.mFTPClient.isConnected() && AppController_CSA.INSTANCE.IsAppUpdateMode());
                    })
                    .subscribe(downloadSubscriber = new Subscriber<Boolean>() {
                                private boolean hasValue = false;

                                @Override
                                public void onCompleted() {
                                    System.err.println("[FTP] onCompleted");
                                    if (!hasValue) {
                                        onError(new Exception("FILE DWONLOAD ERROR"));
                                        return;
                                    }
                                    action_f.setResult(ActionResult.SUCCESS);
                                    ActionCreator_F.INSTANCE.CreateResultActionWithDispatch(action_f);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    System.err.println("[FTP] onError " + e);
                                    action_f.setResult(ActionResult.FAILED);
                                    action_f.setResultMessage("[FTP] FILE DOWNLOAD FAIL", true);//전체 UI에 메세지;
                                    ActionCreator_F.INSTANCE.CreateResultActionWithDispatch(action_f);
                                    unsubscribe();
                                }

                                public void onNext(Boolean sendOkAndCanGoNext) {
                                    System.err.println("[FTP] onNext");
                                    hasValue = true;
                                    // Completes first, then books the file into
                                    // SYS:CAPTURE_SAVE_SET when that list exists in the store.
                                    if (sendOkAndCanGoNext) {
                                        onCompleted();
                                        List<Object> captureSaveSet = (List<Object>) store_f.GetData("SYS:CAPTURE_SAVE_SET");
                                        if (captureSaveSet != null) {
                                            // A list of five or fewer entries gets desPath
                                            // appended, plus a new name list. With exactly five,
                                            // these land at index 5 and index 6. Longer lists
                                            // already have the name list at index 6, and only the
                                            // name is added to it.
                                            if (captureSaveSet.size() <= 5) {
                                                captureSaveSet.add(desPath);
                                                captureSaveSet.add(Lists.newArrayList(saveFileName.get()));
                                            } else {
                                                List<String> fileNameList = (List<String>) captureSaveSet.get(6);
                                                fileNameList.add(saveFileName.get());
                                                captureSaveSet.set(6, fileNameList);
                                            }
                                            // Index 2 holds the number of captures still to fetch.
                                            // Starting at 3, two downloads each decrement it and
                                            // request the next capture with SYS:FW:CAPTURE_SAVE.
                                            // The third download sees 1, writes 0 and removes the
                                            // list, giving three downloads in total.
                                            int count = (int) captureSaveSet.get(2);
                                            if (count > 1) {
                                                // The next request goes out 600 ms later on a fresh
                                                // Timer thread.
                                                new java.util.Timer().schedule(new TimerTask() {
                                                    @Override
                                                    public void run() {

                                                        // The store is checked again because the list may
                                                        // have been removed during the 600 ms wait. In that
                                                        // case no further capture is requested.
                                                        if (store_f.IsStoredData("SYS:CAPTURE_SAVE_SET")) {
                                                            captureSaveSet.set(2, count - 1);
                                                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CAPTURE_SAVE_SET", captureSaveSet, true);
                                                            AppController_CSA.INSTANCE.SendMessage("SYS:FW:CAPTURE_SAVE", captureSaveSet, true);
                                                        }
                                                    }
                                                }, 600);
                                            } else {
                                                captureSaveSet.set(2, 0);
                                                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CAPTURE_SAVE_SET", captureSaveSet, true);
                                                store_f.DestroyData("SYS:CAPTURE_SAVE_SET");

                                            }
                                        }
                                    } else {
                                        System.err.println("[FTP] FILE DOWNLOAD ERROR");
                                        onError(new Exception("FILE DWONLOAD ERROR"));
                                    }
                                }
                            }
                    );
        } else if (processedStr.equals("SFTP:DOWNLOAD")) {
            changedData = action_f.getData();
            Map<String, Object> sftpDownFileInfo = (Map<String, Object>) action_f.getData();
            String serverAddr = (String) sftpDownFileInfo.get("ADDR");
            // The map supplies ADDR, PORT, PASSWD, SRC, DEST and an ACTION:SUCCESS callback. The
            // login id actually used is SYS:USER_ID, read inside DownloadFileProccesingToSFTP.
            int port = (int) NumbersUtil.convertType(int.class, sftpDownFileInfo.get("PORT"));
            String s = (String) sftpDownFileInfo.get("ID");
            String passwd = (String) sftpDownFileInfo.get("PASSWD");
            String srcFilePath = (String) sftpDownFileInfo.get("SRC");
            String desFilePath = (String) sftpDownFileInfo.get("DEST");
            Action1<String> successAction = (Action1<String>) sftpDownFileInfo.get("ACTION:SUCCESS");

            // The returned stream subscribes on a new thread, so update returns before the
            // download ends and this action's result is set later by the subscriber.
            DownloadFileProccesingToSFTP(serverAddr, passwd, port, srcFilePath, desFilePath).subscribe(
                    new Subscriber<String>() {
                        private boolean hasPath = false;

                        @Override
                        public void onCompleted() {
                            // An empty stream, meaning the SFTP login failed or the local file was
                            // not found, becomes onError. That reports FAILED and links
                            // SFTP:DOWNLOAD:OK with false.
                            if (!hasPath) {
                                onError(new Exception("SFTP FILE DOWNLOAD ERROR"));
                                return;
                            }
                            action_f.setResult(ActionResult.SUCCESS).setStoreData(false)
                                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SFTP:DOWNLOAD:OK", true, false));
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            action_f.setResult(ActionResult.FAILED)
                                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SFTP:DOWNLOAD:OK", false, false));
                        }

                        @Override
                        public void onNext(String destPath) {
                            hasPath = true;

                            if (destPath == null || destPath.equals("")) {
                                action_f.setResult(ActionResult.FAILED)
                                        .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SFTP:DOWNLOAD:OK", false, false));

                            } else {
                                // The callback gets the local path, which may carry a changed
                                // extension, before success is reported with SFTP:DOWNLOAD:OK
                                // true.
                                successAction.call(destPath);
                                onCompleted();
                            }
                        }
                    }
            );

        } else if (processedStr.equals("SFTP:DOWNLOAD:OK")) {
            changedData = action_f.getData();
            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("WIFI:AP:SAVE")) {
            // Persists the store's current hotspot SSID and password under the "saveState"
            // preferences. commit writes synchronously.
            SharedPreferences.Editor edit = AppController_CSA.INSTANCE.GetContext().getSharedPreferences("saveState", 0).edit();

            String save_ssid = (String) store_f.GetData("WIFI:AP:SSID");
            String save_passwd = (String) store_f.GetData("WIFI:AP:PASSWORD");

            edit.putString("ixa_prev_ssid", save_ssid);
            edit.putString("ixa_prev_passwd", save_passwd);

            edit.commit();

            action_f.setResult(ActionResult.SUCCESS);

        } else if (processedStr.equals("WIFI:AP:LOAD")) {

            SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences("saveState", 0);

            // The SSID falls back first to the saved preference, then to WIFI:AP:SSID in the
            // store, then to empty. The password falls back to a built-in default when none is
            // saved or it is empty.
            String prev_ssid = pref.getString("ixa_prev_ssid", (String) store_f.GetData("WIFI:AP:SSID", ""));
            String prev_passwd = pref.getString("ixa_prev_passwd", "0110110110");

            if (prev_ssid == null || prev_ssid.equals("")) {
                prev_ssid = (String) store_f.GetData("WIFI:AP:SSID", "");
            }

            if (prev_passwd == null || prev_passwd.equals("")) {
                prev_passwd = "0110110110";
            }
            // Always asks WIFI:AP:SET for AP mode on, with the loaded values.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:WIFI:AP:SET", Lists.newArrayList(true, prev_ssid, prev_passwd), true);
            action_f.setResult(ActionResult.SUCCESS);

        } else if (processedStr.equals("WIFI:AP:SET")) {
            // The data must be [AP mode, SSID, password] plus an optional channel. Fewer than
            // three entries, or null, reports FAILED without touching the hotspot.
            changedData = action_f.getData();
            List<Object> ap_datas = (List<Object>) changedData;

            if (ap_datas == null || ap_datas.size() < 3) {
                action_f.setResult(ActionResult.FAILED);
                action_f.setResultMessage("[WIFI-AP] DATA SET IS NOT ENOUGH.", false);
            } else {
                boolean isApMode = (Boolean) ap_datas.get(0);
                String SSID = (String) ap_datas.get(1);
                String passwd = (String) ap_datas.get(2);

                System.err.println("[WIFI] WIFI:AP:SET wifi=" + isApMode);

                // SSIDs longer than 14 characters are cut, so "ABCDEFGHIJKLMNOPQR" becomes
                // "ABCDEFGHIJKLMN". A null SSID throws here.
                if (SSID.length() > 14) SSID = SSID.substring(0, 14);

                // 153 is the channel used when the data carries none. It only applies outside the
                // branch below.
                int ch = 153;

                // With network type "Notfound" and SIM state 0, channel 6 is forced and any fourth
                // entry is ignored. Otherwise the fourth entry, if present, replaces 153.
                if (AndroidUtils.getNetworkType(AppController_CSA.INSTANCE.GetContext()).equals("Notfound") && AndroidUtils.getSIMState(AppController_CSA.INSTANCE.GetContext()) == 0) {
                    ((DevConnectorForWIFIAP) GetDevConnector(DevConnectors.WIFI_AP)).SetWifiApMode(isApMode, SSID, passwd, 6);
                    AppController_CSA.INSTANCE.DoActionAtInitailize("WIFI:AP:FREQ_CH", 6);
                } else {
                    if (ap_datas.size() > 3) {
                        ch = NumbersUtil.convertType(int.class, ap_datas.get(3));
                    }
                    ((DevConnectorForWIFIAP) GetDevConnector(DevConnectors.WIFI_AP)).SetWifiApMode(isApMode, SSID, passwd, ch);

                    AppController_CSA.INSTANCE.DoActionAtInitailize("WIFI:AP:FREQ_CH", ch);
                }
                // The applied mode, SSID and password are recorded through DoActionAtInitailize,
                // after the channel. The action then links a UI INIT.
                AppController_CSA.INSTANCE.DoActionAtInitailize("WIFI:AP:MODE", isApMode);
                AppController_CSA.INSTANCE.DoActionAtInitailize("WIFI:AP:SSID", SSID);
                AppController_CSA.INSTANCE.DoActionAtInitailize("WIFI:AP:PASSWORD", passwd);

                action_f.setResult(ActionResult.SUCCESS)
                        .setLink(
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "INIT", null, false)
                        );
            }

        } else if (processedStr.equals("WIFI:AP:MODE")) {
            changedData = action_f.getData();

            // Casts the data to Boolean and the WIFI_AP entry to its connector type, so null data
            // or a missing connector throws.
            boolean isApMode = (Boolean) changedData;
            ((DevConnectorForWIFIAP) GetDevConnector(DevConnectors.WIFI_AP)).SetWifiApMode(isApMode);
            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("WIFI:AP:SSID")) {
            changedData = action_f.getData();

            // Renames the hotspot, then links WIFI:AP:SAVE so the new name is persisted.
            // WIFI:AP:PASSWORD below sets the password without that save.
            String ssid = (String) changedData;
            ConnectionLogger.Instance.sendMessage("WiFi AP SSID : " + ssid);
            System.err.println("[WIFI] WIFI:AP:SSID wifi=" + ssid);

            DevConnectorForWIFIAP wifiap = (DevConnectorForWIFIAP) GetDevConnector(DevConnectors.WIFI_AP);
            wifiap.SetWifiApSSID(ssid);

            action_f.setResult(ActionResult.SUCCESS).setLink(
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:WIFI:AP:SAVE", null, false)
            );

        } else if (processedStr.equals("WIFI:AP:PASSWORD")) {
            changedData = action_f.getData();

            String passwd = (String) changedData;
            ((DevConnectorForWIFIAP) GetDevConnector(DevConnectors.WIFI_AP)).SetWifiApPassword(passwd);
            action_f.setResult(ActionResult.SUCCESS);

        } else if (processedStr.equals("WIFI:AP:FREQ")) {
            changedData = action_f.getData();

            String passwd = (String) changedData;
            ((DevConnectorForWIFIAP) GetDevConnector(DevConnectors.WIFI_AP)).SetWifiApPassword(passwd);
            action_f.setResult(ActionResult.SUCCESS);

        } else if (processedStr.equals("WIFI:AP:FREQ_CH")) {

            changedData = action_f.getData();
            // The channel value is converted to int before SetBroadcastChannel is called.
            int ch = NumbersUtil.convertType(int.class, changedData);
            ((DevConnectorForWIFIAP) GetDevConnector(DevConnectors.WIFI_AP)).SetBroadcastChannel(ch);
            action_f.setResult(ActionResult.SUCCESS);

        } else if (processedStr.equals("WIFI:AP:MAC_ADDRESS")) {
            changedData = action_f.getData();
            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("USB:CHECK")) {
            // The current USB flag comes from AndroidUtils. The first time, when no USB:CHECK
            // value is stored, the OK or FAIL action always runs. After that an action runs only
            // when the stored value differs from the current one. For example, stored true and now
            // false runs the FAIL action.
            boolean settingCheckState = AndroidUtils.CheckUsbConnectionFlag(AppController_CSA.INSTANCE.GetContext());

            // The DEVICE_USB_CABLE_CONNECTED flag is only changed when the matching action exists
            // in the store.
            if (!store_f.IsStoredData("USB:CHECK")) {
                if (settingCheckState) {
                    Action1<IDataStore> okAction = (Action1<IDataStore>) store_f.GetData("USB:CHECK:OK:ACTION");

                    if (okAction != null) {
                        okAction.call(store_f);

                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_USB_CABLE_CONNECTED, 1);
                    }
                } else {
                    Action1<IDataStore> failAction = (Action1<IDataStore>) store_f.GetData("USB:CHECK:FAIL:ACTION");

                    if (failAction != null) {
                        failAction.call(store_f);

                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_USB_CABLE_CONNECTED, 0);
                    }
                }
            } else {
                // The stored value must be a Boolean, or the cast throws.
                if ((boolean) store_f.GetData("USB:CHECK") != settingCheckState) {//현재 자신의 상태와 사용자 설정과 다른 경우에만 동작해야 한다.
                    if (settingCheckState) {
                        Action1<IDataStore> okAction = (Action1<IDataStore>) store_f.GetData("USB:CHECK:OK:ACTION");

                        if (okAction != null) {
                            okAction.call(store_f);

                            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_USB_CABLE_CONNECTED, 1);
                        }
                    } else {
                        Action1<IDataStore> failAction = (Action1<IDataStore>) store_f.GetData("USB:CHECK:FAIL:ACTION");

                        if (failAction != null) {
                            failAction.call(store_f);

                            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_USB_CABLE_CONNECTED, 0);
                        }
                    }

                }
            }

            // Replacing the data with the current flag is the value the comparison above later
            // reads back under USB:CHECK.
            action_f.setData(settingCheckState);
            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("USB:CHECK:OK:ACTION")) {
            // USB:CHECK:OK:ACTION, USB:CHECK:FAIL:ACTION and USB:SOCKET:CONN:OK only return their
            // data with SUCCESS. The first two are how INIT's lambdas reach the store.
            changedData = action_f.getData();

            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("USB:CHECK:FAIL:ACTION")) {
            changedData = action_f.getData();
            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("USB:SOCKET:CONN:OK")) {
            changedData = action_f.getData();
            action_f.setResult(ActionResult.SUCCESS);
        } else if (CommonReducer_F.MatchFirstSection(processedStr, ":", "REMOTE")) {
            // Removes the REMOTE section and returns whatever the remote reducer produces.
            String processedStr1 = RootReducer_F.RemoveTargetCommand(processedStr, "REMOTE");
            changedData = sysRemoteReducer_f.update(processedStr1, action_f, store_f);

        } else if (processedStr.equals("KEEP_ALIVE:STATE")) {
            changedData = action_f.getData();
            // The data must be a Boolean. The socket listeners send true on connect and false on
            // error.
            SetBatteryStateReloadTimer((boolean) changedData);
            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("SHUTTING_DOWN")) {
            changedData = action_f.getData();

            // The data is negated, so true stops the battery poll.
            SetBatteryStateReloadTimer(!(boolean) changedData);
            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("DEBUG_MODE:SAVE")) {
            // Applies the mode first, then persists "1" or "0" in the "debugState" preferences.
            changedData = action_f.getData();

            boolean isDebugMode = (boolean) changedData;
            debugMode_Action(isDebugMode);

            SharedPreferences.Editor edit = AppController_CSA.INSTANCE.GetContext().getSharedPreferences("debugState", 0).edit();

            if (isDebugMode) {
                edit.putString("prev_debugmode", "1");
            } else {
                edit.putString("prev_debugmode", "0");
            }
            edit.commit();
            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("DEBUG_MODE:LOAD")) {
            // A missing or empty value means off, and only exactly "1" means on.
            String debug_mode = AppController_CSA.INSTANCE.GetContext().getSharedPreferences("debugState", 0).getString("prev_debugmode", "");
            boolean isDebugMode;

            if (debug_mode == null || debug_mode.equals("")) {
                isDebugMode = false;

            } else {
                isDebugMode = debug_mode.equals("1");
            }

            debugMode_Action(isDebugMode);

            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("NO_LICENSE_MODE:SAVE")) {
            changedData = action_f.getData();

            boolean isNoLicenseMode = (boolean) changedData;

            // Only the static flag changes. Unlike debug mode, nothing is sent to the device and
            // the menu is not reloaded.
            FeatureCSA.DEBUG_DEV_NO_LICENSE_MODE = (isNoLicenseMode);

            SharedPreferences.Editor edit = AppController_CSA.INSTANCE.GetContext().getSharedPreferences("noLicenseModeState", 0).edit();

            if (isNoLicenseMode) {
                edit.putString("prev_no_license_mode", "1");
            } else {
                edit.putString("prev_no_license_mode", "0");
            }
            edit.commit();
            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("NO_LICENSE_MODE:LOAD")) {
            // Same rule as the debug flag: missing or empty means off, and only "1" means on.
            String no_license_mode = AppController_CSA.INSTANCE.GetContext().getSharedPreferences("noLicenseModeState", 0).getString("prev_no_license_mode", "");
            boolean isNoLicenseMode;
            if (no_license_mode == null || no_license_mode.equals("")) {
                isNoLicenseMode = false;
            } else {
                isNoLicenseMode = no_license_mode.equals("1");
            }

            FeatureCSA.DEBUG_DEV_NO_LICENSE_MODE = (isNoLicenseMode);

            action_f.setResult(ActionResult.SUCCESS);
        } else if (processedStr.equals("LANGUAGE:SAVE")) {
            // SYS:LANGUAGE_IDX, defaulting to the KOREAN constant, is converted to int and mapped
            // to a locale string. The string is saved through SAVE:CACHE:DIRECT under the name
            // SYS:LANGUAGE.
            String localeStr = ParameterDefineSettingCSA.Language.getLocaleByIdx(
                    NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:LANGUAGE_IDX",
                            ParameterDefineSettingCSA.Language.KOREAN)));

            Map<String, Object> datas = Maps.newHashMap();
            datas.put("NAME", "SYS:LANGUAGE");
            datas.put("VALUE", localeStr);

            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "SAVE:CACHE:DIRECT",
                    datas,
                    true
            );

            action_f.setResult(ActionResult.SUCCESS);

        } else if (processedStr.equals("WIFI_AP:IP_BLOCK")) {
            // The data's toString is passed to the hotspot connector's block list. Null data
            // throws.
            DevConnectorForWIFIAP connector = (DevConnectorForWIFIAP)GetDevConnector(DevConnectors.WIFI_AP);
            connector.addBlockIP(action_f.getData().toString());
            action_f.setStoreData(false).setResult(ActionResult.SUCCESS);
        } else {
            // Reached by any command no branch above matches.
            action_f.setResult(ActionResult.FAILED);
            action_f.setResultMessage("NOT DETECTED SYS:DEV_CON REDUCER.");
        }

        return changedData;
    }


    /**
     * Unchecked cast whose target type comes from the caller's assignment. For example,
     * DevConnectorForWIFIAP c = GetDevConnector(WIFI_AP) returns the registered connector or null.
     * A wrongly typed target fails at the caller with ClassCastException.
     */
    public static <DEV_CON_OBJ extends IDevConnector> DEV_CON_OBJ GetDevConnector(SYSDevReducer_F.DevConnectors devConType) {
        return (DEV_CON_OBJ) SYSDevReducer_F.mReceiverMap.get(devConType);
    }


    /**
     * Each enabled kind is created and registered in the static map. The Wi-Fi, Wi-Fi Direct and
     * Ethernet setters assign mDevConnector, and that field is then stored. USB stores its own
     * local because setUSBConnector leaves mDevConnector alone.
     */
    private void init_devConnector() {
        if (FeatureCSA.USE_WIFI) {
            setWiFiConnector(new DevConnectorForWIFI(AppController_CSA.INSTANCE.GetContext(), mBroadcastReceiver));

            SYSDevReducer_F.mReceiverMap.put(DevConnectors.WIFI, mDevConnector);
        }

        if (FeatureCSA.USE_WIFI_DIRECT) {
            setWiFiDirectConnector(new DevConnectorForWiFiDirect(AppController_CSA.INSTANCE.GetContext()));

            SYSDevReducer_F.mReceiverMap.put(DevConnectors.WIFI_DIRECT, mDevConnector);
        }

        if (FeatureCSA.USE_USB) {
            DevConnectorForUSB usbConnector = new DevConnectorForUSB(AppController_CSA.INSTANCE.GetContext(), mBroadcastReceiver);
            setUSBConnector(usbConnector);

            SYSDevReducer_F.mReceiverMap.put(DevConnectors.USB, usbConnector);
        }

        if (FeatureCSA.USE_ETHERNET) {
            setEthernetConnector(new DevConnectorForEthernet(AppController_CSA.INSTANCE.GetContext(), mBroadcastReceiver));
            SYSDevReducer_F.mReceiverMap.put(DevConnectors.ETHERNET, mDevConnector);
        }

        if (FeatureCSA.USE_SCPI_FOR_BT) {

            // The SCPI Bluetooth connector is created only once per instance, and not at all when
            // BluetoothAdapter.getDefaultAdapter returns null, which it does on hardware without
            // Bluetooth.
            if (mDevConnectorScpiForBT == null) {
                // Device does not support Bluetooth
                if (BluetoothAdapter.getDefaultAdapter() == null) {
                    System.err.println("Bluetooth not supported.");
                } else {
                    this.mDevConnectorScpiForBT = new DevConnectorScpiForBT();

                    SYSDevReducer_F.mReceiverMap.put(DevConnectors.SCPI_BLUETOOTH, mDevConnectorScpiForBT);
                }
            }
        }

        if (FeatureCSA.USE_SCPI_FOR_WIFI_AP) {

            // The SCPI Wi-Fi connector is likewise created once and registered under SCPI_WIFI.
            if (mDevConnectorScpiForWIFIAP == null) {
                mDevConnectorScpiForWIFIAP = new DevConnectorScpiForWIFI();

                SYSDevReducer_F.mReceiverMap.put(DevConnectors.SCPI_WIFI, mDevConnectorScpiForWIFIAP);
            }

        }

    }

    /**
     * True starts the battery request loop and false stops it; KEEP_ALIVE:STATE passes its Boolean
     * data straight through, SHUTTING_DOWN (true while the app shuts down) passes its negation.
     */
    private void SetBatteryStateReloadTimer(boolean timerStart) {
        // Any running poll is stopped before a new one starts, so at most one loop exists.
        if (timerStart) {
            if (mBatteryCheckSub != null && !mBatteryCheckSub.isUnsubscribed()) {
                mBatteryCheckSub.unsubscribe();
            }

            // The source sends SYS:BATTERY and sets SYS:KEEP_ALIVE_COUNT to 1 at each subscribe,
            // then completes with no item. delay holds that completion 3000 ms, and repeat then
            // resubscribes, giving one battery request about every 3 seconds until unsubscribed.
            mBatteryCheckSub = Observable
                    .create((Observable.OnSubscribe<Object>) subscriber -> {
                        AppController_CSA.INSTANCE.SendMessage("SYS:BATTERY", null, true);

                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:KEEP_ALIVE_COUNT", 1, true);

                        subscriber.onCompleted();
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .delay(3000, TimeUnit.MILLISECONDS)
                    .repeat()
                    .subscribe(
                            new Subscriber<Object>() {

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // An error ends the loop, so it is cleared and started again
                                    // rather than left stopped.
                                    mBatteryCheckSub.unsubscribe();
                                    mBatteryCheckSub = null;

                                    SetBatteryStateReloadTimer(true);
                                }

                                @Override
                                public void onNext(Object o) {

                                }
                            }
                    );

        } else {
            // Stopping clears the field, so a later start or check sees no running poll.
            if (mBatteryCheckSub != null && !mBatteryCheckSub.isUnsubscribed()) {
                mBatteryCheckSub.unsubscribe();
                mBatteryCheckSub = null;
            }

        }
    }


    /**
     * Wi-Fi re-enables all networks before searching. Wi-Fi Direct just searches. The AP connector
     * opens the device-connection dialog with 0 instead of searching.
     */
    private void SearchingDevice() {
        if (mDevConnector != null) {

            if (mDevConnector instanceof DevConnectorForWIFI) {
                ((DevConnectorForWIFI) mDevConnector).EnableAllWifiConnection();
                mDevConnector.doSearchConnection();
            }

            if (mDevConnector instanceof DevConnectorForWiFiDirect) {
                mDevConnector.doSearchConnection();
            }

            if (mDevConnector instanceof DevConnectorForWIFIAP) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYSTEM_DEVICE_CONNECTION", 0, true);
            }
        }
    }

    /**
     * Both Wi-Fi and AP connectors count the retry, but only Wi-Fi also calls doConnectRetry.
     */
    private void ConnectRetryDevice() {
        if (mDevConnector != null) {

            if (mDevConnector instanceof DevConnectorForWIFI) {
                increaseConRetryCount();
                ((DevConnectorForWIFI) mDevConnector).doConnectRetry();
            } else if (mDevConnector instanceof DevConnectorForWIFIAP) {
                increaseConRetryCount();
            }

        }
    }

    private void DisconnectedAction() {
        // Cancels the current socket and disconnects the connector before the flags and store
        // values are reset.
        DisconnectToDevServer();
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_CONN_LOST_MODE, 0);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:KEEP_ALIVE_COUNT", 0, true);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:BATTERY_SET", Maps.newHashMap(), true);

        // Sent through ActInit with false, alongside a cleared SYS:BATTERY_SET map and a
        // keep-alive count of 0.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "IS_CONNECTED", false, true);


        // When no socket is current, the Wi-Fi socket becomes current again so later sends and
        // reconnects have a target.
        if (mDevSocket == null) setCurrentSocket(mWifiSocket, "DEV-NULL");


        // Stops a send that may still be in flight on the computation scheduler.
        if (socketSub != null && !socketSub.isUnsubscribed()) {
            socketSub.unsubscribe();
        }
    }

    private synchronized void increaseConRetryCount() {
        conRetryCount++;
    }

    private synchronized void clearConRetryCount() {
        conRetryCount = 0;
    }

    /**
     * Does nothing while TOAST:ALERT:IS_SHOW reports an alert already open, so repeated reconnects
     * do not stack alerts.
     */
    private void ShowAlertAutoTestNotFinished() {
        boolean isShow = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("TOAST:ALERT:IS_SHOW", false);
        if (isShow) return;

        // OK resumes the automatic measurement and Cancel sets AUTO:SCENARIO:PROGRESS:STATUS to 2.
        // The extra two-argument action also resumes, then dismisses the dialog when one is given.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_auto_test_title_text),
                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_auto_test_retry_text),
                new String[]{
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                },
                Lists.newArrayList(
                        (Action1<IDataStore>) (dataStore) ->
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:RESUME", null, true),
                        (Action1<IDataStore>) (dataStore) ->
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:PROGRESS:STATUS", 2, true)
                ),
                (Action2<IDataStore, AlertDialog>) (dataStore, alertDlg) -> {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:RESUME", null, true);
                    if (alertDlg != null) alertDlg.dismiss();

                }
        ), true);
    }

    /**
     * Called by IS_CONNECTED. On connect it refreshes the menu and either resumes an unfinished
     * automatic test or sends the current mode setup. On disconnect it clears device-dependent
     * values and links DEV_CON:DISCONNECT and MENU:RELOAD. Both paths end by dismissing the
     * "PROGRESS_DIALOG:FPGA_IMAGE_BOOTING" dialog.
     */
    private void CheckConnectingState(Action_F action_f, boolean connectState) {
        if (connectState) {
            // Inside this branch connectState is true, so the lost-mode flag is always set to 1
            // here.
            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_CONN_LOST_MODE, connectState ? 1 : 0);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.UPDATE_MODE, 0);

            //Tech 확인 ====
            TechType techType = AppController_CSA.INSTANCE.getCurrentTech();

            // Both values default to 0, so a missing key never counts as an unfinished automatic
            // test.
            int isFinishedAutoTest = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0));
            int startedFlag = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:MEAS:IS_STARTED", 0));


            // Only the AUTO_SETUP tech with status 1 and the started flag 1 resumes the test. It
            // clears MEAS_CONTINUS first, then asks the user or resumes directly depending on
            // SUPPORT_AUTO_TEST_RE_CONNECT_USER_ALERT.
            if (techType == TechType.AUTO_SETUP && isFinishedAutoTest == 1 && startedFlag == 1) {
                AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0);
                if (FeatureCSA.SUPPORT_AUTO_TEST_RE_CONNECT_USER_ALERT) {
                    //Alert
                    ShowAlertAutoTestNotFinished();
                } else {
                    //자동 동작
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:RESUME", null, true);
                }
            } else {
                AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(action_f);
            }

        } else {
            // The per-device server info is dropped, so it must be fetched again after the next
            // connect.
            AppController_CSA.INSTANCE.GetDataStore().DestroyData("SERVER:MY_DEVICE:INFO");

            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);


            // After SSID_RCV_CHECK, GPS, sync, oven and overflow values are reset to their idle
            // values through ActInit.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SSID_RCV_CHECK", false, true);
            TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
            TechType.GetTechString(techType);

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:EXT_GPS:STATUS", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SSB_SYNC_FLAG", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:SYNC_FLAG", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:OVEN_COLD", false, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:OVER_FLOW", false, true);

            // PCI Scan 종료
            if (NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0)) == 1
                    && !AppController_CSA.INSTANCE.GetDataStore().IsStoredData("DIALOG:GLOBAL_TEST:COMMENT_INPUT:PARAMETER")
            ) {
                // A running PCI scan is stopped with "DISCONNECT" unless the comment-input dialog
                // parameter is stored.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:SCAN_STOP", "DISCONNECT", true);
            }

            // Links DEV_CON:DISCONNECT and MENU:RELOAD to this action instead of dispatching them
            // directly.
            action_f
                    .setLink(
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:DISCONNECT", null, false)
                    )
                    .setLink(
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false)
                    )
            ;
        }

        //Dismiss FPGA img loading
        E_ProgressUtils.INSTANCE.DismissBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, "PROGRESS_DIALOG:FPGA_IMAGE_BOOTING");
    }


    /**
     * Makes the Wi-Fi connector current and listens to it. CONNECTED points mDevSocket at the
     * Wi-Fi socket, and the other states change nothing here.
     */
    private void setWiFiConnector(IDevConnector conn) {
        mDevConnector = conn;
        conn.setConnStateListener(new IDevConnector.IStateListener() {

            @Override
            public boolean stateChanged(IDevConnector.ConnectionState state) {
                switch (state) {
                    case CONNECTED:
                        mDevSocket = mWifiSocket;

                        break;

                    case DISCONNECTED:
                        break;
                    case CONNECT_ERROR:
                        break;
                    default:
                        break;
                }
                return true;
            }


            @Override
            public void ssidUpdate(String ssid, String macAddr) {
                // Acts only while a client socket is current. A null socket or the USB server
                // socket leaves the update ignored.
                if (mDevSocket == null || !(mDevSocket instanceof ClientSocket)) return;

                SSID = macAddr;

                // Reconnect the socket only when it is not connected yet
                if (mDevSocket.getConnectState() != SocketState.CONNECTED) {
                    // Reconnects to DevConnectionInfo.IP_ADDRESS only when the socket is not
                    // already connected.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:CONNECT", DevConnectionInfo.IP_ADDRESS, true);
                }
            }

            @Override
            public boolean ssidListUpdate(ArrayList<String> ssidList, ArrayList<String> macAddrList) {
                return false;
            }

            @Override
            public boolean isConnectSocket() {
                // Dereferences mDevSocket, so it needs a current socket.
                return (mDevSocket.getConnectState() == SocketState.CONNECTED);
            }
        });
    }

    /**
     * Makes the AP connector current. Its listener keeps DEVICE_WIFI_AP_CONNECTED in step and
     * turns reported client addresses into socket and hotspot-device connect attempts.
     */
    private void setWiFiAPConnector(IDevConnector conn) {

        mDevConnector = conn;
        conn.setConnStateListener(new IDevConnector.IStateListener() {


            @Override
            public boolean stateChanged(IDevConnector.ConnectionState state) {
                switch (state) {
                    case CONNECTED:
                        // Logs only on the change from not connected to connected. The
                        // DISCONNECTED case below likewise logs only on the change back.
                        if (!AppController_CSA.INSTANCE.CheckAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_WIFI_AP_CONNECTED)) {
                            ConnectionLogger.Instance.sendMessage("WiFi AP : CONNECTED");
                        }
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_WIFI_AP_CONNECTED, 1);
                        break;

                    case DISCONNECTED:
                    case CONNECT_ERROR:
                        if (AppController_CSA.INSTANCE.CheckAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_WIFI_AP_CONNECTED)) {
                            ConnectionLogger.Instance.sendMessage("WiFi AP : DISCONNECTED");
                        }
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_WIFI_AP_CONNECTED, 0);
                        break;
                    default:
                        break;
                }

                // Every state, including the default case, is also forwarded as WIFI:AP:STATE.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:WIFI:AP:STATE", state, true);
                return true;
            }

            @Override
            public void ssidUpdate(String ssid, String macAddr) {
                // A single update is wrapped into one-item lists so both paths share
                // ssidListUpdate.
                ssidListUpdate(Lists.newArrayList(ssid), Lists.newArrayList(macAddr));
            }

            /**
             * Tries the socket connection with the given address list, then the Xcan hotspot connection.
             */
            @Override
            public boolean ssidListUpdate(ArrayList<String> ssidList, ArrayList<String> notUsed) {
                // Without a Wi-Fi client socket only the log line runs, and the hotspot-device
                // step below still runs.
                if (mWifiSocket == null || !(mWifiSocket instanceof ClientSocket)) {
                    System.err.println("[WIFI-AP] AP-SSID-UPDATE > SOCKET NULL");
                } else {
                    SocketState state = (SocketState) AppController_CSA.INSTANCE.GetDataStore().GetData("SOCKET:STATE", SocketState.CONNECT_NONE);
                    // The socket counts as connected only when both the socket's own state and
                    // SOCKET:STATE in the store say CONNECTED. A mismatch triggers a new attempt.
                    if (mWifiSocket.getConnectState() == SocketState.CONNECTED && state == SocketState.CONNECTED) {
                        ConnectionLogger.Instance.sendMessage("Field Socket State : " + mWifiSocket.getConnectState().toString());
                        ConnectionLogger.Instance.sendMessage("Store Socket State : " + state);
                        System.err.println("[WIFI-AP] AP-SSID-UPDATE > SOCK STATE : " + mWifiSocket.getConnectState());
                    } else {
                        String xcanConnectIP = XcanProtocolManager.INSTANCE.getConnectIP();

                        // The address XcanProtocolManager uses is removed first, so the socket
                        // never tries it. For [a, b] with that manager on a, SOCKET:CONNECT gets
                        // [b].
                        ssidList.remove(xcanConnectIP);
                        // The same ArrayList object is handed to SOCKET:CONNECT and then changed
                        // again by the remove below.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:CONNECT", ssidList, true);
                    }
                }

                // While XcanProtocolManager is not connected, the remaining addresses are tried in
                // list order, minus the socket's INFO:IP_ADDR, and the loop stops at the first
                // success.
                if(!XcanProtocolManager.INSTANCE.isConnected()) {

                    String ixaConnectIP = (String)AppController_CSA.INSTANCE.GetDataStore().GetData("INFO:IP_ADDR","");

                    ssidList.remove(ixaConnectIP);
                    for (String ip : ssidList) {
                        boolean isSuccess = XcanProtocolManager.INSTANCE.connectToHotspotDevice(ip);
                        if (isSuccess) break;
                    }
                }
                // Always false, whatever the connect attempts did.
                return false;
            }

            @Override
            public boolean isConnectSocket() {
                return (mWifiSocket.getConnectState() == SocketState.CONNECTED);
            }
        });
    }

    /**
     * Makes the Wi-Fi Direct connector current. CONNECTED points mDevSocket at the Wi-Fi socket.
     * ssidUpdate stores the ssid and dispatches DEV_CON:CONNECT whether or not the socket is
     * connected.
     */
    private void setWiFiDirectConnector(IDevConnector conn) {
        mDevConnector = conn;
        conn.setConnStateListener(new IDevConnector.IStateListener() {
            @Override
            public void ssidUpdate(String ssid, String macAddr) {
                // As with Wi-Fi, updates are ignored unless a client socket is current.
                if (mDevSocket == null || !(mDevSocket instanceof ClientSocket)) return;

                SSID = ssid;

                if (mDevSocket!= null
                        && mDevSocket.getConnectState() == SocketState.CONNECTED) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:CONNECT", null, true);

                } else
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:CONNECT", null, true);
            }

            @Override
            public boolean stateChanged(IDevConnector.ConnectionState state) {
                switch (state) {
                    case CONNECTED:
                        mDevSocket = mWifiSocket;

                        break;

                    case DISCONNECTED:
                        break;
                    case CONNECT_ERROR:
                        break;
                    default:
                        break;
                }
                return true;
            }

            @Override
            public boolean ssidListUpdate(ArrayList<String> ssidList, ArrayList<String> macAddrList) {
                return false;
            }

            @Override
            public boolean isConnectSocket() {
                return (mDevSocket.getConnectState() == SocketState.CONNECTED);
            }
        });
    }

    /**
     * USB 소켓 접속 상태를 관리하고 USB 소켓 접속을 시작한다.
     */
    private void setUSBConnector(IDevConnector conn) {
        // The USB server socket is built and connected here, on DevConnectionInfo.IP_ADDRESS port
        // 5026. Its listener moves the app between USB and Wi-Fi use. CONNECTED makes USB current,
        // and CONNECT_NONE or CONNECT_ERROR hand control back to the Wi-Fi socket.
        mUSBSocket = new UserServerSocket(new ISocketInterface.ISocketListener(){

            @Override
            public void stateChanged(SocketState state) {

                Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
                boolean isINIT_COMPLETED = (boolean) store_f.GetData("INIT_COMPLETED",false);

                switch (state) {
                    case CONNECT_NONE:
                        System.err.println("[USB] USB->CONNECT_NONE");
                        // With no USB link, the Wi-Fi socket becomes current again and the USB
                        // flag is cleared.
                        setCurrentSocket(mWifiSocket, "USB-NONE");
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_USB_SOCKET_CONNECTED,0);
                        break;

                    case CONNECTED:
                        //Currnet Connect Indecater setParameter를 통해 저장한다.
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:FW:VERSION:CHECK:OK", 0, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LICENSE:CHECK:OK", 0, true);
                        //신규 접속이므로, 무조건 Discard를 하게 한다.
                        System.err.println("[USB] USB->CONNECTED");
                        // A new connection drops any pending measurement-discard request id, as
                        // the Wi-Fi listener does.
                        if(store_f.IsStoredData("SYS:MEAS_DISCARD:REQUEST_ID")) {
                            store_f.DestroyData("SYS:MEAS_DISCARD:REQUEST_ID");
                        }
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:USB_CONNECT_STATE", true, true);
                        // The USB connector and socket become current before the dispatches below,
                        // so sends triggered by them go over USB.
                        mDevConnector = GetDevConnector(DevConnectors.USB);
                        setCurrentSocket(mUSBSocket, "USB-CONNECTED");
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:WIFI:DISABLE:ALL", null, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:LOST_MODE", true, true);
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_CONN_LOST_MODE, 1);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:KEEP_ALIVE_COUNT", 0, true);
                        // Same sequence as a Wi-Fi connect: IS_CONNECTED true, keep-alive start,
                        // SOCKET:STATE, then a device-info request. USB:SOCKET:CONN:OK is true
                        // here and false on error.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:IS_CONNECTED", true, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:KEEP_ALIVE:STATE", true, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:USB:SOCKET:CONN:OK", true, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:STATE", state, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TITLE:DEVICE_ICON", IDevConnector.ConnectionType.USB, true);
                        AppController_CSA.INSTANCE.SendMessage("SYS:GET:DEV_INFO", null, true);
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_USB_SOCKET_CONNECTED,1);

                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:EQUIPMENT:LOW_BATTERY_ALERT_ENABLE_5", Boolean.valueOf(true), true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:EQUIPMENT:LOW_BATTERY_ALERT_ENABLE_15", Boolean.valueOf(true), true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:EQUIPMENT:BATTERY_MOUNT_ERR_ALERT_ENABLE", Boolean.valueOf(true), true);

                        break;

                    case CONNECT_ERROR:
                        System.err.println("[USB] USB->CONNECT_ERROR");
                        // Alerts are closed only when the firmware version check value is not 0.
                        // With 0, open alerts stay.
                        int fwVersionCheckOk = NumbersUtil.convertType(int.class, store_f.GetData("SYS:FW:VERSION:CHECK:OK", 0));
                        if (fwVersionCheckOk != 0) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:CLOSE:ALL", null, true);
                        }
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", -1, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:FW:VERSION:CHECK:OK", 0, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LICENSE:CHECK:OK", 0, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:IS_ETHERNET_USED", false, true);

                        // On error the WIFI_AP connector becomes current again before the
                        // disconnect actions run.
                        mDevConnector = GetDevConnector(DevConnectors.WIFI_AP);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:WIFI:DISABLE:ALL", null, true);
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_CONN_LOST_MODE, 1);

                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:IS_CONNECTED", false, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:KEEP_ALIVE:STATE", false, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:DISCONNECT", null, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:USB:SOCKET:CONN:OK", false, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:STATE", state, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:BATTERY_SET", Maps.newHashMap(), true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TITLE:DEVICE_ICON", IDevConnector.ConnectionType.WIFI, true);

                        // For 2x and 4x apps with a pending reboot flag, the flag and updated
                        // version are cleared and the backup dialog with the power image is shown.
                        if (FeatureCSA.is2xApp() || FeatureCSA.is4xApp()) {
                            boolean fwRebootRequired = (boolean) store_f.GetData("SYS:VERSION:FW:REBOOT_REQUIRED", false);
                            if (fwRebootRequired) {
                                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:FW:UPDATED", "", true);
                                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:FW:REBOOT_REQUIRED", false, true);

                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:FW:BACKUP:SHOW",
                                        Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_backup,
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_version_compatibility5),
                                                BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.ic_power_with_led)
                                        ),
                                        true
                                );
                            }
                        }

                        // The Wi-Fi socket is cancelled only when it is not connected, so a live
                        // Wi-Fi link survives the loss of USB.
                        if (mWifiSocket.getConnectState() != SocketState.CONNECTED) {
                            mWifiSocket.cancel();
                        }
                        setCurrentSocket(mWifiSocket, "USB-ERROR");
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_USB_SOCKET_CONNECTED, 0);
                        MessageReducer_F.OvfNotificationTimer(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void logMessage(String msg) {
                ConnectionLogger.Instance.sendMessage(msg);
            }
        }, "RECV:MSG:RAW");

        // Runs at INIT, so the server socket waits for USB from startup.
        mUSBSocket.connect(DevConnectionInfo.IP_ADDRESS, 5026);

    }


    /**
     * Makes the Ethernet connector current with a listener that ignores every event and returns
     * false.
     */
    private void setEthernetConnector(IDevConnector conn) {
        mDevConnector = conn;
        conn.setConnStateListener(new IDevConnector.IStateListener() {
            @Override
            public void ssidUpdate(String ssid, String macAddr) {
            }

            @Override
            public boolean stateChanged(IDevConnector.ConnectionState state) {
                return false;
            }

            @Override
            public boolean ssidListUpdate(ArrayList<String> ssidList, ArrayList<String> macAddrList) {
                return false;
            }

            @Override
            public boolean isConnectSocket() {
                return false;
            }
        });
    }


    /**
     * Identity comparison with the registered USB connector. If USB was never registered and
     * mDevConnector is null, both sides are null and this returns true.
     */
    public boolean isUSBSocketConnection() {
        if (mDevConnector == GetDevConnector(DevConnectors.USB)) {
            return true;
        }
        return false;
    }


    /**
     * Switches mDevSocket, the target of SendSocketWithByteArrays and DisconnectToDevServer.
     */
    private void setCurrentSocket(ISocketInterface setSocket, String log) {
        mDevSocket = setSocket;
        String msg = "[SOCKET] CHANGE ";
        if (setSocket instanceof UserServerSocket) {
            msg = msg + "USB";
        } else if (setSocket instanceof ClientSocket) {
            msg = msg + "WIFI";
        }
    }

    /**
     * Cancels the given socket but leaves mDevSocket pointing at it.
     */
    private void setCurrentSocketCancel(ISocketInterface setSocket, String log) {
        setSocket.cancel();
        String msg = "[SOCKET] CANCEL ";
        if (setSocket instanceof UserServerSocket) {
            msg = msg + "USB";
        } else if (setSocket instanceof ClientSocket) {
            msg = msg + "WIFI";
        }
    }

    /**
     * Builds the Wi-Fi client socket and its listener. The socket is not connected here;
     * SOCKET:CONNECT does that through connectToDevServer.
     */
    private void initIXASockets() {

        mWifiSocket = new ClientSocket(new ISocketInterface.ISocketListener() {
            @Override
            public void stateChanged(SocketState state) {
                // The socket's own state is updated before the USB check below, so it is current
                // even when the event is ignored.
                mWifiSocket.setState(state);

                // While the USB socket is current, Wi-Fi state changes do not touch app state. A
                // Wi-Fi drop during a USB session therefore leaves the USB session as it is.
                if (mDevSocket instanceof UserServerSocket) return;

                Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
                boolean isINIT_COMPLETED = (boolean) store_f.GetData("INIT_COMPLETED", false);
                boolean noServer = (boolean) store_f.GetData("SYS:SERVER:CON:OK", false);     // NO SERVER OK

                switch (state) {
                    case CONNECT_NONE:
                        ConnectionLogger.Instance.sendMessage("Socket : CONNECT_NONE");
                        System.err.println("[WIFI] WIFI->CONNECT_NONE");
                        break;

                    case CONNECTED:
                        ConnectionLogger.Instance.sendMessage("Socket : CONNECTED");
                        System.err.println("[WIFI] WIFI->CONNECTED");

                        if(store_f.IsStoredData("SYS:MEAS_DISCARD:REQUEST_ID")) {
                            store_f.DestroyData("SYS:MEAS_DISCARD:REQUEST_ID");
                        }
                        // The AP connector and Wi-Fi socket become current and the retry count is
                        // reset before the connect actions are dispatched.
                        mDevConnector = GetDevConnector(DevConnectors.WIFI_AP);
                        setCurrentSocket(mWifiSocket, "CONNECTED");
                        clearConRetryCount();

                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:KEEP_ALIVE_COUNT", 0, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:IS_CONNECTED", true, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:KEEP_ALIVE:STATE", true, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:USB:SOCKET:CONN:OK", false, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:STATE", state, true);

                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TITLE:DEVICE_ICON", IDevConnector.ConnectionType.WIFI, true);

                        AppController_CSA.INSTANCE.SendMessage("SYS:GET:DEV_INFO", null, true);

                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:EQUIPMENT:LOW_BATTERY_ALERT_ENABLE_5", Boolean.valueOf(true), true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:EQUIPMENT:LOW_BATTERY_ALERT_ENABLE_15", Boolean.valueOf(true), true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:EQUIPMENT:BATTERY_MOUNT_ERR_ALERT_ENABLE", Boolean.valueOf(true), true);

                        // Casts the WIFI_AP entry, so a Wi-Fi connect or error needs PRE_INIT to
                        // have registered it.
                        DevConnectorForWIFIAP connector = (DevConnectorForWIFIAP) GetDevConnector(SYSDevReducer_F.DevConnectors.WIFI_AP);
                        connector.isIXAConnected = true;
                        break;

                    case CONNECT_ERROR:
                        ConnectionLogger.Instance.sendMessage("Socket : CONNECT_ERROR");
                        System.err.println("[WIFI] WIFI->CONNECT_ERROR");

                        // Alerts are closed only when the version check value is not 0. The fields
                        // that follow are then reset.
                        int fwVersionCheckOk = (int) NumbersUtil.convertType(int.class, store_f.GetData("SYS:FW:VERSION:CHECK:OK", 0));                //If (no version ok) 상태이면, clear 하지 말아 주세요.
                        if (fwVersionCheckOk != 0) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:CLOSE:ALL", null, true);
                        }

                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", -1, true);

                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:FW:VERSION:CHECK:OK", 0, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LICENSE:CHECK:OK", 0, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:IS_ETHERNET_USED", false, true);

                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:IS_CONNECTED", false, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:KEEP_ALIVE:STATE", false, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:BATTERY_SET", Maps.newHashMap(), true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:STATE", state, true);

                        if (FeatureCSA.is2xApp() || FeatureCSA.is4xApp()) {
                            boolean fwRebootRequired = (boolean) store_f.GetData("SYS:VERSION:FW:REBOOT_REQUIRED", false);
                            if (fwRebootRequired) {
                                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:FW:UPDATED", "", true);
                                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:FW:REBOOT_REQUIRED", false, true);

                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:FW:BACKUP:SHOW",
                                        Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_backup,
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_version_compatibility5),
                                                BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.ic_power_with_led)),
                                        true);
                            }
                        }
                        MessageReducer_F.OvfNotificationTimer(false);
                        // Removing INFO:IP_ADDR keeps FTP:CONNECT and the AP listener from using
                        // the old address.
                        store_f.DestroyData("INFO:IP_ADDR");

                        DevConnectorForWIFIAP connector2 = (DevConnectorForWIFIAP) GetDevConnector(SYSDevReducer_F.DevConnectors.WIFI_AP);
                        connector2.isIXAConnected = false;

                        break;
                    default:
                        break;

                }

            }

            @Override
            public void logMessage(String msg) {

                ConnectionLogger.Instance.sendMessage(msg);
            }

        }, "RECV:MSG:RAW");

    }


    private boolean connectToDevServer(ArrayList<String> ipList) {

        // Without a Wi-Fi socket, which is built at INIT, no attempt is made.
        if (mWifiSocket == null) return false;

        SocketState state = (SocketState) AppController_CSA.INSTANCE.GetDataStore().GetData("SOCKET:STATE", SocketState.CONNECT_NONE);

        // A new attempt needs connect type 0 and either the socket or the store to report a state
        // other than CONNECTED. For example, socket CONNECTED but store CONNECT_NONE still
        // reconnects.
        if (mWifiSocket.getConnectType() == 0 && (mWifiSocket.getConnectState() != SocketState.CONNECTED || state != SocketState.CONNECTED)) {

            ((ClientSocket) mWifiSocket).connect2(ipList, 50001, (v)->{
                // On success the callback value is stored as SOCKET:CONNECT and INFO:IP_ADDR. Both
                // the success and error callbacks then call wifiAPScanProcessAutoRetry.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SOCKET:CONNECT",v,true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"INFO:IP_ADDR", v, true);

                DevConnectorForWIFIAP connector = (DevConnectorForWIFIAP) GetDevConnector(DevConnectors.WIFI_AP);
                connector.wifiAPScanProcessAutoRetry();

            }, (e)->{
                //Retry

                DevConnectorForWIFIAP connector = (DevConnectorForWIFIAP) GetDevConnector(DevConnectors.WIFI_AP);
                connector.wifiAPScanProcessAutoRetry();
            });

            // Returns as soon as connect2 is called, before either callback has run.
            return true;

        } else {
            // When no attempt is made, the socket type, the socket's state and the store's state
            // are logged to explain why.
            ConnectionLogger.Instance.sendMessage("Field Socket Type  : " + mWifiSocket.getConnectType());
            ConnectionLogger.Instance.sendMessage("Field Socket State : " + mWifiSocket.getConnectState().toString());
            ConnectionLogger.Instance.sendMessage("Store Socket State : " + state.toString());
            return false;
        }


    }

    private void DisconnectToDevServer() {
        // The socket is cancelled before the connector is disconnected.
        if (mDevSocket != null) setCurrentSocketCancel(mDevSocket, "Call DisconnectToDevServer");

        if (mDevConnector != null) mDevConnector.doDisConnect();
    }


    /**
     * Rejects a null socket, a socket whose state value is below CONNECTED's, or null bytes. Each
     * rejection sets FAILED with its own message. The comparison relies on SocketState values
     * being ordered by getValue.
     */
    private void SendSocketWithByteArrays(Action_F action_f, byte[] sendBytes) {
        if (mDevSocket == null) {
            action_f.setResult(ActionResult.FAILED);
            action_f.setResultMessage("[SOCKET] SEND MSG ERROR : Socket is NULL");
            return;
        } else if (mDevSocket.getConnectState().getValue() < SocketState.CONNECTED.getValue()) {
            action_f.setResult(ActionResult.FAILED);
            action_f.setResultMessage("[SOCKET] SEND MSG ERROR : Socket State is NOT Connected");
            return;
        } else if (sendBytes == null) {
            action_f.setResult(ActionResult.FAILED);
            action_f.setResultMessage("[SOCKET] SEND MSG ERROR : Byte Arrasy is NULL");
            return;
        }

        // When the app does not report a connection, nothing is sent and the result is left as it
        // was.
        if (AppController_CSA.INSTANCE.IsConnected()) {
            // The send runs on the computation scheduler. mDevSocket is read there at send time,
            // so a socket switch in between changes the target.
            socketSub = Observable.just(sendBytes)
                    .subscribeOn(Schedulers.computation())
                    .subscribe(new Subscriber<byte[]>() {
                        @Override
                        public void onCompleted() {
                            action_f.setResult(ActionResult.SUCCESS);
                        }

                        @Override
                        public void onError(Throwable e) {
                            action_f.setResult(ActionResult.FAILED);
                            action_f.setResultMessage("[SOCKET] SEND MSG ERROR");
                        }

                        @Override
                        public void onNext(byte[] sendBytes) {
                            mDevSocket.send(sendBytes);


                            onCompleted();
                        }
                    });
        }
    }


    private void init_ftpClient() {
        this.ftpclient = new FTPClientUsingApacheCommons();
        this.sftpClient = new SFTPUtils();
    }

    private boolean connectFTPClient(String ip) {

        // Connects on port 21, the standard FTP control port. The overload without an address uses
        // DevConnectionInfo.IP_ADDRESS.
        boolean status = ftpclient.ftpConnect(ip, "", "", 21);
        if (status) {
            System.err.println("[FTP] Connection Success");
        } else {
            System.err.println("[FTP] Connection Fail");
        }
        return status;
    }

    private boolean connectFTPClient() {

        boolean status = ftpclient.ftpConnect(DevConnectionInfo.IP_ADDRESS, "", "", 21);
        if (status) {
            System.err.println("[FTP] Connection Success");
        } else {
            System.err.println("[FTP] Connection Fail");
        }
        return status;
    }

    private boolean disConnectFTPClient() {
        boolean status = ftpclient.ftpDisconnect();
        if (status) {
            System.err.println("[FTP] Connection Success");
        } else {
            System.err.println("[FTP] Connection Fail");
        }
        return status;
    }

    /**
     * The adapter passed in receives byte counts during the upload, which drive the FTP:SEND
     * progress dialog.
     */
    private boolean sendFileToFTP(String srcFilePath, String desFileName, CopyStreamAdapter copyStreamAdapter) throws IOException {
        System.err.println("[FTP] File Upload : " + srcFilePath + ", " + desFileName + ", " + copyStreamAdapter);
        boolean status = ftpclient.ftpUpload(srcFilePath, desFileName, copyStreamAdapter);
        if (status) {
            System.err.println("[FTP] File Send Success");
        } else {
            System.err.println("[FTP] File Send Fail");
        }
        return status;
    }

    private Observable<Boolean> SendFileProcessingToFTP(String srcFilePath, String desFileName, String desDirector) {

        // Read once when this method is called, not at subscription, so the address in use when
        // FTP:SEND runs is fixed for the upload.
        String ipaddr = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("INFO:IP_ADDR");

        System.err.println("[FTP] IP ADDR = " + ipaddr);
        // Emits true only if the local path check passes and the FTP connect succeeds. Otherwise
        // the stream completes empty.
        return Observable.just(true)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .filter((aBoolean) -> {
                    return E_ScriptProcessor.ChckFilePath(srcFilePath);
                })
                .filter((obj) -> connectFTPClient(ipaddr));
    }


    private Pair<String, Boolean> downloadFileToFTP(String srcFileName, String desPath) {
        // Lists the working directory. The first file whose name contains "capture" replaces the
        // requested name and sets a yyyyMMdd_HHmmss.SSS timestamp. Without one, the requested name
        // is used with an empty timestamp.
        FTPFile[] ftpFiles = ftpclient.getFtpWorkingDirectoryFileList();
        Date d = new Date();
        String timeStamp = "";

        if (ftpFiles != null && ftpFiles.length > 0) {
            for (FTPFile file : ftpFiles) {
                if (file.getName().contains("capture")) {
                    srcFileName = file.getName();
                    timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss.SSS").format(d);
                    break;
                }
            }
        }

        System.err.println("[FTP] File Download : " + srcFileName + ", " + desPath);
        String rename = srcFileName;
        // replaceAll takes regular expressions, so the "." in ".bin" matches any character.
        // "capture_123456.bin" becomes "IQData_F20123456".
        rename = rename.replaceAll("capture_", "IQData_F20").replaceAll(".bin", "");
        // The last three characters are dropped, turning "IQData_F20123456" into "IQData_F20123".
        // Names shorter than three characters throw here.
        rename = rename.substring(0, rename.length() - 3);
        rename = rename + "_A" + timeStamp + ".bin";
        // The local file is desPath plus the new name, such as "IQData_F20123_A<timestamp>.bin".
        boolean status = ftpclient.ftpDownload(srcFileName, desPath + rename, "");
        if (status) {
            System.err.println("[FTP] File Download Success");
        } else {
            System.err.println("[FTP] File Download Fail");
        }
        // The caller stores the local name for SYS:CAPTURE_SAVE_SET and uses the flag as the
        // success value.
        return new Pair<>(rename, status);
    }

    private Observable<Boolean> DownloadFileProcessingToFTP() {

        // As for uploads, the address is read once at call time and the stream stays empty if the
        // connect fails.
        String ipaddr = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("INFO:IP_ADDR");

        System.err.println("[FTP] IP ADDR = " + ipaddr);
        return Observable.just(true)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .filter((obj) -> connectFTPClient(ipaddr)).asObservable();
    }

    //FTP 접속
    private boolean connectFTPSClient(String ip, String passwd, int port) {
        boolean status = ftpclient.ftpsConnect(ip, "", passwd, port);
        if (status) {
            System.err.println("[FTP] Connection Success");
        } else {
            System.err.println("[FTP] Connection Fail");
        }
        return status;
    }

    private boolean disConnectFTPSClient() {
        boolean status = ftpclient.ftpsDisconnect();
        if (status) {
            System.err.println("[FTP] Disconnect Success");
        } else {
            System.err.println("[FTP] Disconnect Fail");
        }
        return status;
    }

    private boolean downloadFileToFTPS(String srcFilePath, String desFileName, String desDirector) {
        boolean status = ftpclient.ftpsDownload(srcFilePath, desFileName, desDirector);
        if (status) {
            System.err.println("[FTP] File Download Success");
        } else {
            System.err.println("[SFTP] File Download Fail");
        }
        return status;
    }

    /**
     * Connects over FTPS with the given address, password and port, then maps to the download
     * result. A failed connect leaves the stream empty.
     */
    private Observable<Boolean> DownlaodFileProccesingToFTPS(String serverAddr, String passwd, int port, String srcFilePath, String desFilePath) {
        System.err.println("[SFTP] IP ADDR = " + serverAddr);
        return Observable.just(true)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .filter((obj) -> connectFTPSClient(serverAddr, passwd, port))
                .map((aBoolean -> downloadFileToFTPS(srcFilePath, desFilePath, "")))
                .asObservable();
    }

    private Observable<String> DownloadFileProccesingToSFTP(String serverAddr, String passwd, int port, String srcFilePath, String desFilePath) {
        System.err.println("[SFTP] IP ADDR = " + serverAddr);

        // When the destination name contains ".bin", its extension is changed using
        // FeatureCSA.GetFWFilter(), and the file is saved under that name in the same directory.
        String fileName = SYSHTTPReducer_F.GeteFileNameAtFullDirPath(desFilePath);
        String newFileName = fileName;
        if (fileName.contains(".bin")) {
            newFileName = SYSHTTPReducer_F.ChangeFileExtString(fileName, FeatureCSA.GetFWFilter());
        }

        String dirPath = SYSHTTPReducer_F.GeteFileNameRemovePathAtFullDirPath(desFilePath);
        String renamePath = SYSHTTPReducer_F.CreateFullDirPath(dirPath, newFileName);
        // The login id comes from SYS:USER_ID in the store, read on the calling thread.
        String id = (String)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:USER_ID");

        // After login the download runs, but the stream continues only if the renamed local file
        // exists. It then emits that path, and an empty stream means failure.
        return Observable.just(true).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .filter((obj) -> sftpClient.init(serverAddr, id, passwd, port))
                .map((aBoolean -> sftpClient.Download(serverAddr, srcFilePath, renamePath)))
                .filter((aBoolean -> { return E_ScriptProcessor.ChckFilePath(renamePath); } ))
                .map(aBoolean->{return renamePath;})
                .asObservable();
    }

    /**
     * Returns an action that polls about every 100 ms from the moment it is called. Each tick
     * evaluates checkCondition first. Once the time elapsed since the call exceeds
     * expireTimeMillis, the expire action runs. If the condition held earlier, the OK action runs
     * instead. Either one stops polling, and a missing action logs an error and stops.
     */
    public static final Action1<IDataStore> GetConditionCheckAction(Func1<IDataStore, Boolean> checkCondition, Action1<IDataStore> okAction, Action1<IDataStore> expireAction, final long expireTimeMillis) {
        return (IDataStore dataStore) ->
        {
            // System.currentTimeMillis() is read once and repeat re-emits that same start time.
            // With expireTimeMillis 1000, a tick at 1100 ms elapsed gives 100, which is positive,
            // so it expires.
            Observable.just(System.currentTimeMillis())
                    .delay(100, TimeUnit.MILLISECONDS)
                    .repeat()
                    .map(startTime -> (System.currentTimeMillis() - startTime - expireTimeMillis))
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            unsubscribe();
                        }


                        @Override
                        public void onNext(Long expireFlagLong) {
                            boolean isConnected = checkCondition.call(dataStore);

                            // Expiry is checked before the condition, so on a tick where both
                            // apply the expire action wins.
                            if (expireFlagLong > 0) {
                                if (expireAction != null) {
                                    expireAction.call(dataStore);
                                    onCompleted();
                                }
                                else onError(new Exception(""));
                            } else if (isConnected) {
                                if (okAction != null) {
                                    okAction.call(dataStore);
                                    onCompleted();
                                }
                                else onError(new Exception(""));
                            }
                        }
                    });
        };
    }

    private static int testI = 0;
    private static int printT = 0;

    /**
     * Adds each send's length to result1 and writes one row per call to SEND.csv under the debug
     * path. Sends are grouped by the whole seconds of their timestamp: when the second changes, it
     * prints result1 divided by the count and resets the count. Rows written with the count at 0
     * also append the total and reset it.
     */
    private void test(byte[] sendBytes) {
        Date d = new Date();
        String techMeas = AppController_CSA.INSTANCE.GetTechMeasTypeString();
        String timeStamp = new SimpleDateFormat("ss.SSS").format(d);
        double test = Double.parseDouble(timeStamp);
        AppController_CSA.INSTANCE.result1 += (double) sendBytes.length;
        System.err.println("[SEND] resu " + AppController_CSA.INSTANCE.result1);

        // The timestamp "07.250" parses to 7.25 and truncates to 7, so sends within the same
        // second share one count.
        if (testI == (int) test) {
            printT++;
        } else {
            System.err.println("[SEND] resu = resu / printT " + AppController_CSA.INSTANCE.result1 / printT + " = " + AppController_CSA.INSTANCE.result1 + " / " + printT);
            printT = 0;
        }

        testI = (int) test;

        AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/SEND.csv", "SEND," + techMeas + "," + timeStamp + "," + sendBytes.length + ",", null, false);
        if (printT == 0) {
            AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/SEND.csv", AppController_CSA.INSTANCE.result1 + "\n", null, false);
            AppController_CSA.INSTANCE.result1 = 0;
        } else {
            AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/SEND.csv", "\n", null, false);
        }
    }

}

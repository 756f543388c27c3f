package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.act;
import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.devconnector.bluetooth.BTConstant;
import com.alvivo.lib.devconnector.bluetooth.BluetoothClientForPC;
import com.alvivo.lib.devconnector.bluetooth.BluetoothService;
import com.alvivo.lib.devconnector.socket.SocketListener;
import com.alvivo.lib.menu.MenuType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Job D1: instrument connection dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DialogsConnectionTest {

    @Test
    public void d1_connectionDialogs() {
        launch();
        shows("DIALOG:SYS:NET:SHOW", null, "SystemNetworkSettingDialogFragment");
        shows("DIALOG:HOTSPOT_IP_MANUAL", null, "HotspotIPManualInputFragment");
        shows("DIALOG:SYS:HOTSPOT:CONNECTION:DETAIL:SHOW", null, "SystemHotspotConnectionDetailDialogFragment");
        // The stand-in is an IXA 1x (device type 2), the kind this build supports: the message names it on both sides.
        // The type as a licence names it (on a phone online the refused licence leaves it unknown).
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", 2, true);
        DialogFragment incorrect = open("DIALOG:SYS:INCOR:CONNECT:SHOW", null);
        String comment = ((TextView) incorrect.getView().findViewById(R.id.tvComment)).getText().toString();
        assertEquals(comment, String.format(incorrect.getString(R.string.dlg_sys_incorrect_connection_comment2), "IXA 1x", "IXA 1x"), comment);
        incorrect.dismiss();
        // The connection dialog (both instruments) names each hotspot switch and each state beside it, Exit below
        DialogFragment both = open("DIALOG:SYSTEM_DEVICE_CONNECTION", 2);
        for (int[] named : new int[][]{{R.id.swtDualHotspotState, R.string.i30b_ixa_hotspot}, {R.id.tvDualIXAConnectState, R.string.i30b_ixa},
                {R.id.swtBluetoothState, R.string.i30b_xcan_bluetooth}, {R.id.tvDualXcanConnectState, R.string.i30b_xcan}}) {
            assertEquals(both.getString(named[1]), DialogsHost.texts((android.view.View) both.getView().findViewById(named[0]).getParent()).get(0));
        }
        DialogsHost.below(both, R.id.btnExit, R.id.btn4);
        both.dismiss();

        // MODE > System > Network > Instrument Connection: the first press searches (none over USB), the next opens its dialog.
        act("MENU:SET:TYPE:COMMAND", MenuType.SYSTEM_NETWORK.name());
        AppHost.waitFor(() -> false, 1000);
        act("MENU:ITEM:CLICK", ItemType.SYSTEM_INFO_SSID_SETUP.toTitle());
        AppHost.waitFor(() -> false, 1000);
        DialogFragment net = DialogsHost.openBy("Instrument Connection", () -> act("MENU:ITEM:CLICK", ItemType.SYSTEM_INFO_SSID_SETUP.toTitle()));
        assertEquals("SystemNetworkSettingDialogFragment", net.getClass().getSimpleName());
    }

    /** The Bluetooth service, asked to connect while Bluetooth is off, asks to turn it on and then connects to the paired device. */
    @Test
    public void bluetoothServiceConnectsToPairedDeviceOnceTurnedOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice xcan = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(xcan).setName("XCAN-1");
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        adapter.setBondedDevices(Collections.singleton(xcan));
        adapter.setEnabled(false);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        BluetoothService service = new BluetoothService(controller.get());
        controller.start().resume();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            service.socketConnectedOnList();
            ShadowActivity shadowActivity = shadowOf(controller.get());
            Intent ask = shadowActivity.getNextStartedActivityForResult().intent;
            assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
            adapter.setEnabled(true);
            shadowActivity.receiveResult(ask, Activity.RESULT_OK, null);
        } finally {
            System.setOut(stdout);
        }
        assertTrue(out.toString(), out.toString().contains("[BT_XCAN] XCAN-1에 연결되었습니다."));
    }

    /** The Bluetooth client to a PC joins messages split across reads: "*ID", "N?\r\nA", "B\r" are "*IDN?" and "AB". */
    @Test
    public void bluetoothClientJoinsMessagesSplitAcrossReads() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice pc = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        List<String> reads = new CopyOnWriteArrayList<>();
        BluetoothClientForPC client = new BluetoothClientForPC(BluetoothAdapter.getDefaultAdapter());
        client.setOnSocketListener((SocketListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SocketListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onRead")) reads.add((String) args[0]);
                    return null;
                }));
        client.connectToServer(pc);
        PipedOutputStream feed = shadowOf(pc.createRfcommSocketToServiceRecord(BTConstant.INSTANCE.getBLUETOOTH_UUID_SPP())).getInputStreamFeeder();
        for (String piece : new String[]{"*ID", "N?\r\nA", "B\r"}) {
            feed.write(piece.getBytes(StandardCharsets.US_ASCII));
            feed.flush();
            Thread.sleep(300);
        }
        AppHost.waitFor(() -> reads.size() >= 2, 3000);
        client.disconnectFromServer();
        assertEquals(Arrays.asList("*IDN?", "AB"), reads);
    }
}

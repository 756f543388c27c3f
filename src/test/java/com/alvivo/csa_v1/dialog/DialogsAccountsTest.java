package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.view.MaskedEditText;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.libcloud.retrofit.RetrofitClient;
import com.alvivo.stubs.servers.CloudServerStub;
import com.alvivo.stubs.servers.KhonsServerStub;

import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Job D6: account dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsAccountsTest {

    @Test
    public void d6_accountDialogs() throws Exception {
        launch();
        // CSA server: the app keeps alive with the server by itself; the server does not know the user yet,
        // so the app offers its register dialog, which registers an ID of the user's own; the next keep-alive is
        // answered as registered, and the app signs in with the password it saved
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        DialogFragment[] offered = new DialogFragment[1];
        assertTrue("register offered, server reached", AppHost.waitFor(() -> (offered[0] = (DialogFragment) DialogsHost.activity
                .getFragmentManager().findFragmentByTag("Register")) != null && offered[0].getView() != null
                && Boolean.TRUE.equals(store.GetData("SYS:SERVER:CONNECT", false)), 20000));
        EditText id = offered[0].getView().findViewById(R.id.et_dlg_sys_reg_id);
        id.requestFocus();
        id.setText("21021");
        ((MaskedEditText) offered[0].getView().findViewById(R.id.et_dlg_sys_reg_passwd)).setRealText("pw2121");
        offered[0].getView().findViewById(R.id.btnOk).performClick();
        assertTrue("registered", AppHost.waitFor(() -> !offered[0].isAdded() && onScreen(R.string.notibar_server_register_success), 10000));
        assertEquals(Boolean.TRUE, store.GetData("SYS:SERVER:CON:OK", false));
        assertTrue("signed in", AppHost.waitFor(() -> onScreen(R.string.notibar_user_authentication_ok), 20000));
        assertEquals(Boolean.TRUE, store.GetData("SYS:SERVER:CONNECT", false));
        assertEquals(Boolean.TRUE, store.GetData("SYS:SERVER:CON:OK", false));

        shows("DIALOG:KHONS:SMS", null, "SystemKhonsSmsDialogFragment");
        shows("DIALOG:KHONS:OFFSET:SHOW", null, "SystemKhonsOffsetDialogFragment");
        DialogFragment change = open("DIALOG:KHONS:PASSWORD:CHANGE", null);
        DialogsHost.namedBeside(change.getView().findViewById(R.id.etNewPasswordConfirm), change.getString(R.string.i30a_new_password_confirm));
        change.dismiss();
        // Khons login info closed while no Khons server answers the version load it starts on closing: that answer
        // comes after the dialog has gone, and brings the login dialog back and the network alert
        open("DIALOG:KHONS:LOGIN:INFO", null).getView().findViewById(R.id.btnOk).performClick();
        shown("SystemKhonsLoginDialogFragment");
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && DialogsHost.texts(d.getWindow().getDecorView())
                .contains(DialogsHost.activity.getString(R.string.dlg_sys_khons_network_fail_title))));

        // IXA Cloud login (the licence's Cloud function, the Cloud server stand-in on this machine): the answer
        // reaches the dialog on the main thread, which takes the user and asks the server's FTP config
        try {
            CloudServerStub.start(48083);
        } catch (java.net.BindException e) {
            System.err.println("Cloud stand-in already running: " + e);
        }
        FeatureCSA.SUPPORT_CLOUD_SERVER_API = true;
        RetrofitClient.INSTANCE.setCLOUD_SERVER("http://127.0.0.1:48083/");
        DialogFragment login = open("DIALOG:SYS:REGISTER:SHOW", null);
        assertEquals("SystemCloudRegisterDialogFragment", login.getClass().getSimpleName());
        // The title heads the dialog, the ID and password fields carry their names and are wide enough to read,
        // and Register sits below them
        View title = login.getView().findViewById(R.id.tvTitle);
        View idField = login.getView().findViewById(R.id.etID);
        View register = login.getView().findViewById(R.id.btnOk);
        List<String> words = DialogsHost.texts(login.getView());
        assertTrue(words.toString(), words.contains(login.getString(R.string.lay2_id)) && words.contains(login.getString(R.string.lay2_password)));
        assertTrue("title " + y(title) + ", ID " + y(idField) + " (" + idField.getWidth() + " px wide), Register " + y(register),
                y(title) < y(idField) && y(idField) < y(register) && idField.getWidth() >= 200);
        ((EditText) login.getView().findViewById(R.id.etID)).setText("tester");
        EditText password = login.getView().findViewById(R.id.etPassword);
        password.requestFocus();
        password.setText("pw1234");
        login.getView().findViewById(R.id.btnOk).performClick();
        assertTrue("signed in, config asked: user " + RetrofitClient.INSTANCE.getUserID() + ", FTP " + RetrofitClient.INSTANCE.getFtpIP(),
                AppHost.waitFor(() -> "tester".equals(RetrofitClient.INSTANCE.getUserID())
                        && CloudServerStub.ftpHost.equals(RetrofitClient.INSTANCE.getFtpIP()) && !login.isAdded(), 10000));
        assertEquals("/measure", RetrofitClient.INSTANCE.getFtpMeasurePath());

        // Khons (the licence's Khons function, the Khons stand-in): the conformance start's Khons button signs in and
        // opens the search; the set-up found gives the 5G band dialog its class, whose RU type and vendor lead to the
        // power dialog, and the output picked there is the category applied
        KhonsServerStub.start(48082);
        com.alvivo.libkhons.retrofit.RetrofitClient.INSTANCE.setKHONS_SERVER_5G("http://127.0.0.1:48082/");
        FeatureCSA.SUPPORT_KT_KHONS_SERVER_API = true;
        View start = open("DIALOG:CONFORMANCE_TEST_LOAD_PARAM", null).getView();
        start.findViewById(R.id.btnKhons).performClick();
        View khons = shown("SystemKhonsLoginDialogFragment");
        ((EditText) khons.findViewById(R.id.etID)).setText("tester");
        ((MaskedEditText) khons.findViewById(R.id.etPassword)).setRealText("pw1234");
        khons.findViewById(R.id.btnOk).performClick();
        View search = shown("SystemKhonsSearchDialogFragment");
        ((RadioButton) search.findViewById(R.id.rbKhonsID)).setChecked(true);
        ((EditText) search.findViewById(R.id.etKeyword)).setText("K-1234");
        search.findViewById(R.id.btnSearch).performClick();
        RecyclerView found = search.findViewById(R.id.rvSearchList);
        assertTrue("the set-up found", AppHost.waitFor(() -> found.getAdapter() != null && DialogsHost.laidOut(found) == 1, 10000));
        assertEquals("K-1234", ((TextView) found.getChildAt(0).findViewById(R.id.tvKhonsID)).getText().toString());
        ShadowDialog.reset();
        found.getChildAt(0).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        View band = shown("SystemFreqBandKt5gDialogFragment");
        press(band.findViewById(R.id.rgItemType), "RU(8T8R)");
        press(band.findViewById(R.id.rgItem5G), "삼성");
        band.findViewById(R.id.btnNext).performClick();
        View power = shown("SystemKhonsPowerDialogFragment");
        RadioGroup outputs = power.findViewById(R.id.rgPower);
        assertEquals(2, outputs.getChildCount());
        press(outputs, "20W");
        power.findViewById(R.id.btnOk).performClick();
        assertTrue("category of the output picked", AppHost.waitFor(() -> Integer.valueOf(3120).equals(
                AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:KHONS:CATEGORY_CID")), 5000));
    }

    /** A message the app shows over its screen (a crouton) reads this string. */
    private static boolean onScreen(int text) {
        return DialogsHost.texts(DialogsHost.activity.getWindow().getDecorView()).contains(DialogsHost.activity.getString(text));
    }

    private static int y(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    /** The layout of the showing dialog of this class, once it shows. */
    private static View shown(String dialogClass) {
        View[] v = new View[1];
        assertTrue(dialogClass + " shows", AppHost.waitFor(() -> {
            for (Fragment f : DialogsHost.activity.getFragmentManager().getFragments()) {
                if (f.getClass().getSimpleName().equals(dialogClass) && f.getView() != null && ((DialogFragment) f).getDialog().isShowing()) v[0] = f.getView();
            }
            return v[0] != null;
        }, 10000));
        return v[0];
    }

    /** Presses the radio button of the group that reads text. */
    private static void press(RadioGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text.contentEquals(((RadioButton) group.getChildAt(i)).getText())) {
                group.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }
}

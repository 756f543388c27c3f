package com.alvivo.csa_v1.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

import java.util.ArrayList;
import java.util.List;

/** Starts the app and opens dialogs the way the app does: a UI_ACTION with the dialog's DIALOG:... key. */
final class DialogsHost {
    static MainActivity activity;

    private DialogsHost() {
    }

    static MainActivity launch() {
        activity = AppHost.launch().get();
        AppHost.connectInstrumentOverUsb();
        View splash = activity.findViewById(R.id.slash_frame);
        android.app.Fragment[] menu = new android.app.Fragment[1];
        boolean ready = AppHost.waitFor(() -> AppController_CSA.INSTANCE.getCurrentTech() != null && splash.getVisibility() != View.VISIBLE
                && AppController_CSA.INSTANCE.GetDataStore().GetData("TECH_TYPE") != null
                && (menu[0] = activity.getFragmentManager().findFragmentByTag("Menu")) != null && menu[0].getView() != null, 25000);
        assertTrue("app reaches its first screen", ready);
        return activity;
    }

    static void act(String key, Object data) {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, key, data, true);
    }

    /** Sends the key and returns the dialog it opened once that dialog shows its layout. */
    static DialogFragment open(String key, Object data) {
        return openBy(key, () -> act(key, data));
    }

    /** Does what the user does (what) and returns the dialog it opened once that dialog shows its layout. */
    static DialogFragment openBy(String what, Runnable press) {
        return AppHost.dialogOpenedBy(activity, what, press);
    }

    /** Opens the dialog, checks it is the one the key names, and closes it as the user does. */
    static void shows(String key, Object data, String dialogClass) {
        DialogFragment d = open(key, data);
        assertEquals(key, dialogClass, d.getClass().getSimpleName());
        d.dismiss();
        AppHost.waitFor(() -> !d.isAdded(), 2000);
    }

    /** Lays the list out as a frame would (Robolectric draws none) and returns how many rows it shows. */
    static int laidOut(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.getChildCount();
    }

    /** The texts of the visible labels, buttons and boxes under the view, as the user reads them ("" for a blank one). */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && !(v instanceof EditText)) out.add(((TextView) v).getText().toString().trim());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Checks the button shows below the view (each as the dialog's window lays it out) and inside that window. */
    static void below(DialogFragment d, int buttonId, int aboveId) {
        View window = d.getDialog().getWindow().getDecorView(), b = window.findViewById(buttonId), above = window.findViewById(aboveId);
        AppHost.waitFor(() -> b.getHeight() > 0 && above.getHeight() > 0, 2000);
        int[] at = new int[2], over = new int[2];
        b.getLocationInWindow(at);
        above.getLocationInWindow(over);
        assertTrue(window.getResources().getResourceEntryName(buttonId) + " at " + at[0] + "," + at[1] + " below " + over[1] + "+" + above.getHeight() + " in " + window.getWidth() + "x" + window.getHeight(),
                b.isShown() && at[1] >= over[1] + above.getHeight() && at[1] + b.getHeight() <= window.getHeight() && at[0] + b.getWidth() <= window.getWidth());
    }

    /** The value shows in a row with its name left of it, on its line. */
    static void namedBeside(View value, String name) {
        ViewGroup row = (ViewGroup) value.getParent();
        View label = null;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView && name.contentEquals(((TextView) row.getChildAt(i)).getText())) label = row.getChildAt(i);
        }
        assertTrue(name + " named beside its value", label != null && label.isShown() && value.isShown() && label.getRight() <= value.getLeft()
                && label.getTop() < value.getBottom() && value.getTop() < label.getBottom());
    }

    /** The Cloud server stand-in and its FTP server (with this folder) up, the user signed in to it; its FTP root. */
    static java.io.File signInToCloud(String folder) throws Exception {
        java.io.File cloud = java.nio.file.Files.createTempDirectory("cloud").toFile();
        assertTrue(new java.io.File(cloud, folder).mkdirs());
        com.alvivo.csa_v1.LocalFileServers.ftp(cloud, com.alvivo.stubs.servers.CloudServerStub.ftpUser,
                com.alvivo.stubs.servers.CloudServerStub.ftpPassword, com.alvivo.stubs.servers.CloudServerStub.ftpPort);
        com.alvivo.stubs.servers.CloudServerStub.start(48083);
        com.alvivo.libcloud.retrofit.RetrofitClient cloudClient = com.alvivo.libcloud.retrofit.RetrofitClient.INSTANCE;
        cloudClient.setCLOUD_SERVER("http://127.0.0.1:48083/");
        cloudClient.postLogin(null, "tester", "pw1234", (code, resp) -> cloudClient.postServerConfig(null, (c, r) -> { }));
        assertTrue("signed in to the Cloud server", AppHost.waitFor(() -> cloudClient.getFtpPort() == com.alvivo.stubs.servers.CloudServerStub.ftpPort, 10000));
        return cloud;
    }
}

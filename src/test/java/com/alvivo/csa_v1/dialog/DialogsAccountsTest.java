package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.widget.EditText;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.libcloud.retrofit.RetrofitClient;
import com.alvivo.stubs.servers.CloudServerStub;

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
        shows("DIALOG:KHONS:SMS", null, "SystemKhonsSmsDialogFragment");
        shows("DIALOG:KHONS:OFFSET:SHOW", null, "SystemKhonsOffsetDialogFragment");

        // IXA Cloud login (the licence's Cloud function, the Cloud server stand-in on this machine): the answer
        // reaches the dialog on the main thread, which takes the user and asks the server's FTP config
        try {
            CloudServerStub.start(48083);
        } catch (java.net.BindException e) {
            System.err.println("Cloud stand-in already running: " + e);
        }
        // the CSA server sign-in the start offered (the licence had not said Cloud yet) is cancelled
        DialogFragment offered = (DialogFragment) DialogsHost.activity.getFragmentManager().findFragmentByTag("Register");
        if (offered != null) {
            offered.getView().findViewById(R.id.btnCancel).performClick();
            assertTrue(AppHost.waitFor(() -> !offered.isAdded(), 3000));
        }
        FeatureCSA.SUPPORT_CLOUD_SERVER_API = true;
        RetrofitClient.INSTANCE.setCLOUD_SERVER("http://127.0.0.1:48083/");
        DialogFragment login = open("DIALOG:SYS:REGISTER:SHOW", null);
        assertEquals("SystemCloudRegisterDialogFragment", login.getClass().getSimpleName());
        ((EditText) login.getView().findViewById(R.id.etID)).setText("tester");
        EditText password = login.getView().findViewById(R.id.etPassword);
        password.requestFocus();
        password.setText("pw1234");
        login.getView().findViewById(R.id.btnOk).performClick();
        assertTrue("signed in, config asked: user " + RetrofitClient.INSTANCE.getUserID() + ", FTP " + RetrofitClient.INSTANCE.getFtpIP(),
                AppHost.waitFor(() -> "tester".equals(RetrofitClient.INSTANCE.getUserID())
                        && CloudServerStub.ftpHost.equals(RetrofitClient.INSTANCE.getFtpIP()) && !login.isAdded(), 10000));
        assertEquals("/measure", RetrofitClient.INSTANCE.getFtpMeasurePath());
    }
}

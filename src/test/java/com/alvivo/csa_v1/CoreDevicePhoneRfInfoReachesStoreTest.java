/*
 * Launches the app, then gives Robolectric's TelephonyManager a single LTE cell with downlink
 * EARFCN 1300. It polls for up to 10 s until the store's RFINFO holds that value. The cell is set
 * only after launch, so the app has to pick it up while running.
 */
package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import com.alvivo.AppHost;
import com.alvivo.lib.app.util.RfInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;

import java.util.Collections;

/** Core device job C9 (phone RF info), driven through the launched app. */
public class CoreDevicePhoneRfInfoReachesStoreTest extends CoreAppTestBase {

    // C9: the phone's LTE cell reaches the store as RF info (EARFCN, UL EARFCN, band).
    @Test
    public void phoneRfInfoReachesStore() {
        start();
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        CellInfoLte cell = CellInfoLteBuilder.newBuilder()
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setEarfcn(1300).build()).build();
        Shadows.shadowOf(tm).setAllCellInfo(Collections.singletonList(cell));
        assertTrue("RF info stored", AppHost.waitFor(() -> {
            Object o = store().GetData("RFINFO");
            return o instanceof RfInfo && ((RfInfo) o).getDlLteEafcn() == 1300;
        }, 10000));
        // The expected uplink, 19300, is 18000 above the downlink 1300, and the band expected for
        // that channel is 3.
        RfInfo info = store().GetData("RFINFO");
        assertEquals(19300, info.getUlLteEarfcn());
        assertEquals(3, info.getLteBand());
    }
}

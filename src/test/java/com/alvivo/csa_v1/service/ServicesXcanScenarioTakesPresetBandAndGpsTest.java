/*
 * Fills a fresh Store_F with XCAN and GPS keys and lets an XCAN scenario take its parameters from
 * it. The test checks the SSID, the cable-type index, and latitude and longitude taken in order
 * from the two-element GPS list. It then reads the band derived from the centre frequency alone,
 * adds a band preset, reloads the scenario and checks that the preset name has replaced it.
 */
package com.alvivo.csa_v1.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.service.xcan_test.XcanTestScenario;
import com.alvivo.lib.event_processor.action_based.Store_F;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;

/** XCAN scenario rule (V4): a band preset wins over the centre frequency; the GPS fix gives latitude and longitude. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServicesXcanScenarioTakesPresetBandAndGpsTest {

    @Test
    public void xcanScenarioTakesPresetBandAndGps() {
        AppHost.launch();
        // A new store, not the app's own, so only the keys set here are present.
        Store_F store = new Store_F();
        store.updateStoreData("XCAN:CF", 1.8e9);
        store.updateStoreData("XCAN:CONNECT_SSID", "XCAN-01");
        store.updateStoreData("XCAN:DTF:CABLE_TYPE", 2);
        // Element 0 becomes the latitude and element 1 the longitude.
        store.updateStoreData("GPS:DATA", Arrays.asList(37.5, 127.25));
        XcanTestScenario sc = new XcanTestScenario();
        sc.setScenarioParameter(store);
        assertEquals("XCAN-01", sc.getDeviceSSID());
        assertEquals(2, sc.getCableTypeIdx());
        assertEquals(37.5, sc.getLatitude(), 0);
        assertEquals(127.25, sc.getLongitude(), 0);
        // No preset is stored yet, so this band comes from the 1.8e9 centre frequency.
        String cfBand = sc.getBand();
        store.updateStoreData("XCAN:BAND_PRESET_TYPE", "LTE 1.8G");
        // The same scenario reloads from the same store, which now also holds the preset.
        sc.setScenarioParameter(store);
        assertEquals("LTE 1.8G", sc.getBand());
        // The centre-frequency band is the failure message. It must be neither the preset's name
        // nor "N/A", which shows the preset really changed the result.
        assertTrue(cfBand, !cfBand.equals("LTE 1.8G") && !cfBand.equals("N/A"));
    }
}

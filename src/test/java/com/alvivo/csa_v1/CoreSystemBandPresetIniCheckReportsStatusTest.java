package com.alvivo.csa_v1;

import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.ini.BandPresetManager;
import com.alvivo.features.FeatureCSA;

import org.junit.Test;

import java.io.File;

/** Core system job C13 (band preset INI check), driven through the launched app. */
public class CoreSystemBandPresetIniCheckReportsStatusTest extends CoreAppTestBase {

    // C13 rule: the KR band preset INI check (a licensed function) installs the shipped INI and reports
    // its status, so the parameter-update alert can tell of it.
    @Test
    public void bandPresetIniCheckReportsStatus() {
        start();
        BandPresetManager.INSTANCE.checkVersionNFileOverwrite();
        assertTrue("status " + store().GetData("BAND_PRESET_INI_UPDATE_STATUS"), AppHost.waitFor(
                () -> "1".equals(String.valueOf((Object) store().GetData("BAND_PRESET_INI_UPDATE_STATUS"))), 10000));
        assertTrue(new File(FeatureCSA.N_PARAMETER_KOR_PATH, "freqband.ini").exists());
    }
}

package com.alvivo.csa_v1;

import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.features.FeatureCSA;

import org.junit.Test;

import java.io.File;

/** Core system job C13 (INI refresh), driven through the launched app. */
public class CoreSystemIniRefreshReportsEveryStatusTest extends CoreAppTestBase {

    // C13: the INI refresh reports each INI's update status, and the band preset INI is installed.
    @Test
    public void iniRefreshReportsEveryStatus() {
        start();
        act("INI_INFO_VERSION_CHECK", null);
        for (String key : new String[]{"AUTO_SA_INI_UPDATE_STATUS", "BAND_PRESET_INI_UPDATE_STATUS", "SSB_INFO_INI_UPDATE_STATUS"}) {
            assertTrue(key + " reported", AppHost.waitFor(() -> {
                Object v = store().GetData(key, -1);
                return v != null && !"-1".equals(String.valueOf(v));
            }, 10000));
        }
        if (FeatureCSA.SUPPORT_BAND_PRESET_KR) assertTrue(new File(FeatureCSA.N_PARAMETER_KOR_PATH, "freqband.ini").exists());
    }
}

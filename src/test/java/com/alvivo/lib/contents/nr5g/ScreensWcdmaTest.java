package com.alvivo.lib.contents.nr5g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.SP_SWEPT_ANALYZER;
import com.alvivo.lib.contents.sa.ScreensSpectrumBase;
import com.alvivo.lib.contents.wcdma.WCDMA_CODE_DOMAIN;
import com.alvivo.lib.contents.wcdma.WCDMA_MA_ERROR_VECTOR;
import com.alvivo.lib.contents.wcdma.WCDMA_MA_POLAR_VECTOR;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;

import org.junit.Test;

/** Job S5 (WCDMA): behind the licence, the tech and measurement items load the code domain screen, which shows the
 *  powers and EVM the instrument stand-in measures (the EVM follows the attenuation), and the modulation accuracy
 *  (polar vector) screen its rho, the CDE (error vector) screen its RMS EVM. */
public class ScreensWcdmaTest extends ScreensSpectrumBase {

    @Test
    public void wcdmaScreensShowTheInstrumentsMeasurement() {
        start(SP_SWEPT_ANALYZER.class);
        AppHost.connectInstrumentOverUsb();
        AppHost.licenseOnceIdentified();
        pick(ItemType.WCDMA_MENU_MODE);
        pick(ItemType.WCDMA_CODE_DOMAIN);
        assertScreenShows(WCDMA_CODE_DOMAIN.class, R.id.total_power_value, "-20\\.000 dBm");
        assertEquals(TechType.WCDMA_SETUP, store.GetData("TECH_TYPE"));
        assertScreenShows(WCDMA_CODE_DOMAIN.class, R.id.evm_value, "1\\.\\d\\d %");
        // more attenuation lets more noise in: the EVM rises
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "WCDMA:ATTEN_MODE", 1, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "WCDMA:ATTEN", 50f, true);
        assertScreenShows(WCDMA_CODE_DOMAIN.class, R.id.evm_value, "9\\.\\d\\d %");

        pick(ItemType.WCDMA_MA_POLAR_VECTOR);
        assertScreenShows(WCDMA_MA_POLAR_VECTOR.class, R.id.rho, "0\\.9\\d+");

        // The CDE (error vector) screen, picked by its item, opens with its indicator bar and its EVM, magnitude
        // and phase error graphs, and shows the RMS EVM the instrument measures
        pick(ItemType.WCDMA_MA_ERROR_VECTOR);
        assertScreenShows(WCDMA_MA_ERROR_VECTOR.class, R.id.tv_sp_common_param_new_indicator_syn, "SWEEP");
        assertTrue(content().getView().findViewById(R.id.wcdma_phase_error_spectrum_graph).isShown());
        assertScreenShows(WCDMA_MA_ERROR_VECTOR.class, R.id.wcdma_ma_sub_info_evm_err_end_label_value, "\\d+\\.\\d\\d");
    }
}

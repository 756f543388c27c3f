package com.alvivo.lib.contents.lte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.SP_SWEPT_ANALYZER;
import com.alvivo.lib.contents.sa.ScreensSpectrumBase;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;

import org.junit.Test;

/** Job S3 (LTE): behind the licence, the LTE mode and measurement items load each LTE screen, which shows what the
 *  instrument stand-in demodulates from the setup sent: its cell (PCI 1) and a frequency error that follows the centre
 *  (downlink and uplink constellation, error vector, MQS, power spectrum, carrier aggregation). */
public class ScreensLteDemodTest extends ScreensSpectrumBase {

    @Test
    public void lteScreensShowTheInstrumentsDemodulation() {
        start(SP_SWEPT_ANALYZER.class);
        AppHost.connectInstrumentOverUsb();
        AppHost.licenseOnceIdentified();
        AppController_CSA app = AppController_CSA.INSTANCE;
        pick(ItemType.LTE_MENU_MODE);
        pick(ItemType.LTE_CONSTELLATION);
        assertScreenShows(LTE_DL_CONSTELLATION.class, R.id.sub_info_cell_information_physical_cell_id, "1");
        assertEquals(TechType.LTE_SETUP, store.GetData("TECH_TYPE"));
        assertScreenShows(LTE_DL_CONSTELLATION.class, R.id.tvFreqErrResultDataHz, "-?\\d+\\.\\d+");
        String freqError = shownText(R.id.tvFreqErrResultDataHz);
        // another centre: the stand-in's frequency error (a fraction of the centre) follows it
        long cf = ((Number) store.GetData("LTE:CF")).longValue();
        app.Act(E_ProtocolActionType.SET_PARM, "LTE:CF", cf + 500_000_000L, true);
        assertTrue("frequency error after the centre moved: " + shownText(R.id.tvFreqErrResultDataHz), AppHost.waitFor(() ->
                shownText(R.id.tvFreqErrResultDataHz).matches("-?\\d+\\.\\d+") && !freqError.equals(shownText(R.id.tvFreqErrResultDataHz)), 20000));

        pick(ItemType.LTE_ERROR_VECTOR);
        assertScreenShows(LTE_DL_ERROR_VECTOR.class, R.id.dl_demoduation_error_vector_spectrum_evm_value, "\\d+\\.\\d\\d %");
        pick(ItemType.LTE_MQS);
        assertScreenShows(LTE_DL_MQS.class, R.id.tvFreqErrResultDataHz, "-?\\d+\\.\\d+");
        pick(ItemType.LTE_POWER_SPECTRUM);
        assertScreenShows(LTE_DL_PWR_SPECTRUM.class, R.id.sub_info_cell_information_physical_cell_id, "1");
        // carrier aggregation: the first component carrier set on the cell
        app.Act(E_ProtocolActionType.SET_PARM, "LTE:CA:CF[0]", store.GetData("LTE:CF"), true);
        app.Act(E_ProtocolActionType.SET_PARM, "LTE:CA:STATE[0]", 1, true);
        pick(ItemType.LTE_CARRIER_AGGREGATION);
        assertScreenShows(LTE_DL_CARRIER_AGGREGATION.class, R.id.lte_ca_rs_evm1, "\\d+\\.\\d\\d");

        // uplink: the constellation of the UE the setup names
        app.Act(E_ProtocolActionType.SET_PARM, "LTE:UL_PARAM:PCI", 123, true);
        app.Act(E_ProtocolActionType.SET_PARM, "LTE:LINK_DIRECTION", 1, true);
        pick(ItemType.LTE_CONSTELLATION);
        assertScreenShows(LTE_DL_CONSTELLATION.class, R.id.sub_info_cell_information_physical_cell_id, "123");
    }
}

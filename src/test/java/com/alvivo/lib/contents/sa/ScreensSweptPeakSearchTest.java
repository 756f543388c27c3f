/*
 * Reads the current centre frequency and span, then feeds a trace with its carrier at point 750 of
 * 1001. It runs a peak search, then marker-to-centre, and waits for SP:CF to reach the carrier's
 * frequency.
 */
package com.alvivo.lib.contents.sa;

import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.util.NumbersUtil;

import org.junit.Test;

/** Job S1 (swept spectrum): a peak search on the shown trace moves the centre frequency to the carrier. */
public class ScreensSweptPeakSearchTest extends ScreensSpectrumBase {
    @Test
    public void sweptPeakSearchMovesCenterFrequencyToCarrier() {
        start(SP_SWEPT_ANALYZER.class);
        long cf = NumbersUtil.convertType(long.class, store.GetData("SP:CF"));
        long span = NumbersUtil.convertType(long.class, store.GetData("SP:SA:SPAN"));
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "SP:SA:MEAS_DATA_SET", trace("SP:SA:", 750), true);
        AppHost.waitFor(() -> false, 500);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:SA:PEAK:ONE_STEP", 1, true);
        AppHost.waitFor(() -> false, 500);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:SA:PEAK:CENTER", 1, true);
        // Point 750 of 1000 intervals lies three quarters across the span; for a 100 MHz span that
        // is cf - 50 MHz + 75 MHz = cf + 25 MHz.
        double expected = cf - span / 2.0 + span * 750 / 1000.0;
        // The tolerance span/500 is two points' spacing, so a marker on a neighbouring point still
        // passes.
        boolean moved = AppHost.waitFor(() -> Math.abs(NumbersUtil.convertType(double.class, store.GetData("SP:CF")) - expected) < span / 500.0, 5000);
        assertTrue("CF " + store.GetData("SP:CF") + " expected " + expected, moved);
    }
}

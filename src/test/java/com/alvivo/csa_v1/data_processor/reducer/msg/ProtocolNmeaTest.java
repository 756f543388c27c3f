package com.alvivo.csa_v1.data_processor.reducer.msg;

import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;

import org.junit.Test;

/** Job P8: the instrument's GPS sentence is read into the store. */
public class ProtocolNmeaTest extends ProtocolUsbSessionBase {
    @Test
    public void nmeaFromInstrumentIsStored() {
        AppController_CSA.INSTANCE.SendMessage("SYS:GET:NMEA", null, true);
        assertTrue(AppHost.waitFor(() -> String.valueOf((Object) store.GetData("SYS:SYSTEM_NMEA", "")).contains("$GPGGA"), 5000));
        System.out.println("gps: " + store.GetData("SYS:SYSTEM_NMEA") + " / " + store.GetData("SYS:SYSTEM_EXTERNAL_GPS_SET"));
    }
}

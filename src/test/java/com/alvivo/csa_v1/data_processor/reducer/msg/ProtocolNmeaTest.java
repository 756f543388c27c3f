package com.alvivo.csa_v1.data_processor.reducer.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.util.NmeaParser;

import org.junit.Test;

/** Job P8: the instrument's GPS sentence is read into the store. */
public class ProtocolNmeaTest extends ProtocolUsbSessionBase {
    @Test
    public void nmeaFromInstrumentIsStored() {
        AppController_CSA.INSTANCE.SendMessage("SYS:GET:NMEA", null, true);
        assertTrue(AppHost.waitFor(() -> String.valueOf((Object) store.GetData("SYS:SYSTEM_NMEA", "")).contains("$GPGGA"), 5000));
        System.out.println("gps: " + store.GetData("SYS:SYSTEM_NMEA") + " / " + store.GetData("SYS:SYSTEM_EXTERNAL_GPS_SET"));
        // The GGA time is shown in local time (UTC+9): only the hour is shifted, not a minute or second that repeats its digits.
        NmeaParser parser = new NmeaParser();
        parser.parseGPGGA("$GPGGA,121512.00,3723.2475,N,12658.3416,E,1,08,0.9,25.0,M,18.0,M,,*6A\r\n");
        assertEquals("21:15:12", parser.nmea.time);
    }
}

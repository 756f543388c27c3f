package com.alvivo.csa_v1.protocol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

/** P13: the protocol script's lines and unit values as the loader reads them. */
public class ProtocolLoaderTest {
    @Test
    public void lineGivesKeyAndLastToken() {
        assertEquals(Arrays.asList("GET_DEV_INFO", "0x0001"), ProtocolLoader_CSA.parsingOneScript("GET_DEV_INFO\t\t0x0001"));
        assertEquals(Arrays.asList("", ""), ProtocolLoader_CSA.parsingOneScript("#MSG_TYPE"));
    }

    @Test
    public void unitValuesBecomeHertz() {
        assertEquals(5000000L, ProtocolLoader_CSA.ParameterUnitProcessor("5_MHz"));
        assertEquals(1500000000L, ProtocolLoader_CSA.ParameterUnitProcessor("1.5_GHz"));
        assertEquals(20000L, ProtocolLoader_CSA.ParameterUnitProcessor("20_KHz"));
        assertEquals("ON", ProtocolLoader_CSA.ParameterUnitProcessor("ON"));
    }
}

/*
 * Checks how SCPI.findByKey turns one raw SCPI line into a command constant, a GET or SET type,
 * and the tech, measurement, value and marker index the line carries, under a given tech setup and
 * running measurement.
 */
package com.alvivo.lib.devconnector.scpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;

import org.junit.Test;

/** P10: the SCPI lines a remote controller sends are parsed into the command ScpiService executes. */
public class ProtocolScpiParseTest {
    private static SCPI parse(String line) {
        // Parses on a new SCPI object each call, against the SA setup with the swept analyzer
        // running.
        return new SCPI().findByKey(line, TechType.SA_SETUP, MeasurementType.SP_SWEPT_ANALYZER);
    }

    @Test
    public void queryOfIdentityIsAGetOfSysId() {
        SCPI s = parse("*IDN?\n");
        assertEquals(SCPI.SCPICommand.SYS_ID, s.getScpiCommand());
        assertEquals(s.getGET(), s.getType());
    }

    @Test
    public void prefixedSettingCarriesTechMeasAndValue() {
        // The sa:swept: prefix supplies the tech and the measurement, the text after the space
        // becomes the value, and the trailing CR LF is not part of it.
        SCPI s = parse("sa:swept:freq:cent 1000000\r\n");
        assertEquals(SCPI.SCPICommand.COMMON_SWEEP_MEASURE_CF_MIN, s.getScpiCommand());
        assertEquals(s.getSET(), s.getType());
        assertEquals("SA", s.getTech());
        assertEquals("SWEPT", s.getMeas());
        assertEquals("1000000", s.getValue());
    }

    @Test
    public void colonFormTakesRunningMeasurementAndMarkerIndex() {
        // With no prefix, the tech and the measurement come from the running context, and MARKER2
        // yields index 1.
        SCPI s = parse(":MARKER2:FREQUENCY?");
        assertEquals(SCPI.SCPICommand.COMMON_SPECTRUM_MARKER_FREQUENCY, s.getScpiCommand());
        assertEquals(Integer.valueOf(1), s.getIndex());
        assertEquals("SA", s.getTech());
        assertEquals("BASICSPECTRUM", s.getMeas());
    }

    @Test
    public void unknownHeaderStaysNotFound() {
        SCPI s = parse("NOSUCH:HEADER 5");
        assertEquals(SCPI.SCPICommand.NOT_FOUND, s.getScpiCommand());
        assertNull(s.getIndex());
    }

    @Test
    public void colonFormUnderLteConstellationTakesLteEntries() {
        // Under LTE constellation, the same colon-form headers resolve to LTE entries instead.
        SCPI pci = new SCPI().findByKey(":MEASURE:PCI?", TechType.LTE_SETUP, MeasurementType.LTE_DL_CONSTELLATION);
        assertEquals(SCPI.SCPICommand.LTE_CONST_MEASURE_PCI, pci.getScpiCommand());
        assertEquals("LTE", pci.getTech());
        SCPI gate = new SCPI().findByKey(":GAT:DEL 5", TechType.LTE_SETUP, MeasurementType.LTE_DL_CONSTELLATION);
        assertEquals(SCPI.SCPICommand.LTE_TIME_GATE_DELAY, gate.getScpiCommand());
    }
}

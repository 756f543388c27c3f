/*
 * Builds the Accuver workbook in memory from three scenarios given in WCDMA, LTE, 5G order. It
 * checks that the sheets come out reversed, 5G then LTE then WCDMA, each named by technology label
 * and port. Nothing is saved to disk.
 */
package com.alvivo.csa_v1.service;

import static org.junit.Assert.assertEquals;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario;
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReportAccuver;
import com.alvivo.lib.app.TechType;

import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;

/** Conformance report rule (V1): sheets come out 5G, then LTE, then WCDMA, whatever order the scenarios ran in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServicesConformanceReportOrdersSheetsByTechnologyTest {

    @Test
    public void conformanceReportOrdersSheetsByTechnology() throws Exception {
        AppHost.launch();
        // Each technology gets its own port, so a sheet's name shows which scenario it came from.
        ConformanceTestScenario wcdma = new ConformanceTestScenario(TechType.WCDMA_SETUP, 1);
        wcdma.setPort("P3");
        ConformanceTestScenario lte = new ConformanceTestScenario(TechType.LTE_SETUP, 1);
        lte.setPort("P2");
        ConformanceTestScenario nr = new ConformanceTestScenario(TechType.NR5G_SETUP, 1);
        nr.setPort("P1");
        // The list is passed in the reverse of the expected sheet order, so a report that kept the
        // input order would fail at sheet 0.
        try (Workbook wb = new ExcelReportAccuver().createWorkbook(Arrays.asList(wcdma, lte, nr))) {
            assertEquals(3, wb.getNumberOfSheets());
            assertEquals("5G P1", wb.getSheetName(0));
            assertEquals("LTE P2", wb.getSheetName(1));
            assertEquals("WCDMA P3", wb.getSheetName(2));
        }
    }
}

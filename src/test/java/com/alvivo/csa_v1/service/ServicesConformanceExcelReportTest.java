package com.alvivo.csa_v1.service;

import static com.alvivo.csa_v1.service.ReportTestFiles.cellText;
import static com.alvivo.csa_v1.service.ReportTestFiles.saveAndRead;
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

import java.util.Collections;

/** V1: the conformance test's Excel report (Accuver template): one sheet per scenario, station filled in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServicesConformanceExcelReportTest {

    @Test
    public void conformanceExcelReport() throws Exception {
        AppHost.launch();
        ConformanceTestScenario sc = new ConformanceTestScenario(TechType.NR5G_SETUP, 1);
        sc.setPort("P1");
        sc.setStationName("ST-CT");
        ExcelReportAccuver report = new ExcelReportAccuver();
        try (Workbook wb = saveAndRead(report, report.createWorkbook(Collections.singletonList(sc)), "ct.xlsx")) {
            assertEquals("template removed, one sheet per scenario", 1, wb.getNumberOfSheets());
            assertEquals("5G P1", wb.getSheetName(0));
            assertEquals("ST-CT", cellText(wb.getSheetAt(0), 2, 1));
        }
    }
}

package com.alvivo.csa_v1.service;

import static com.alvivo.csa_v1.service.ReportTestFiles.cellText;
import static com.alvivo.csa_v1.service.ReportTestFiles.saveAndRead;
import static org.junit.Assert.assertEquals;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gScenario;
import com.alvivo.csa_v1.service.private5g_station_test.report.ExcelReportPrivate5g;
import com.alvivo.lib.app.TechType;

import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;

/** V3: the private 5G test's Excel report: title from the first scenario, format sheets removed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServicesPrivate5gExcelReportTest {

    @Test
    public void private5gExcelReport() throws Exception {
        AppHost.launch();
        Private5gScenario sc = new Private5gScenario(TechType.NR5G_SETUP, 0);
        sc.setScenarioName("P5G-1");
        sc.setCallName("CALL-Z");
        ExcelReportPrivate5g report = new ExcelReportPrivate5g();
        try (Workbook wb = saveAndRead(report, report.createWorkbook(Collections.singletonList(sc)), "p5g.xlsx")) {
            assertEquals("title + one scenario sheet", 2, wb.getNumberOfSheets());
            assertEquals("P5G-1", wb.getSheetName(1));
            assertEquals("CALL-Z", cellText(wb.getSheetAt(0), 2, 1));
        }
    }
}

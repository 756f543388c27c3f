package com.alvivo.csa_v1.service;

import static com.alvivo.csa_v1.service.ReportTestFiles.cellText;
import static com.alvivo.csa_v1.service.ReportTestFiles.saveAndRead;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.service.eum_station_test.EumScenario;
import com.alvivo.csa_v1.service.eum_station_test.report.ExcelReportKCA;
import com.alvivo.lib.app.TechType;

import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;

/** V2: the EUM station test's Excel report (KCA eUM template): title from the scenario, a station sheet per scenario. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServicesEumExcelReportTest {

    @Test
    public void eumExcelReport() throws Exception {
        AppHost.launch();
        EumScenario sc = new EumScenario(TechType.NR5G_SETUP, 0);
        sc.setScenarioName("EUM-1");
        sc.setAssignedBand("n78");
        ExcelReportKCA report = new ExcelReportKCA();
        try (Workbook wb = saveAndRead(report, report.createWorkbook(Collections.singletonList(sc)), "eum.xlsx")) {
            assertTrue(wb.getSheetIndex("EUM-1") > 0);
            assertEquals("n78", cellText(wb.getSheetAt(0), 3, 2));
        }
    }
}

package com.alvivo.csa_v1.service;

import static com.alvivo.csa_v1.service.ReportTestFiles.cellText;
import static com.alvivo.csa_v1.service.ReportTestFiles.saveAndRead;
import static com.alvivo.csa_v1.service.ReportTestFiles.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.csa_v1.service.eum_station_test.EumScenario;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.eum_station_test.WaitUserCheckTimeKt;
import com.alvivo.csa_v1.service.eum_station_test.report.ExcelReportKCA;
import com.alvivo.lib.app.TechType;

import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** V2: the EUM station test's Excel report (KCA eUM template): title from the scenario, a station sheet per scenario. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServicesEumExcelReportTest {

    @Test
    public void eumExcelReport() throws Exception {
        startApp(); // the start-up chain makes the menu that the service's state change retitles
        EumScenario sc = new EumScenario(TechType.NR5G_SETUP, 0);
        sc.setScenarioName("EUM-1");
        sc.setAssignedBand("n78");
        ExcelReportKCA report = new ExcelReportKCA();
        try (Workbook wb = saveAndRead(report, report.createWorkbook(Collections.singletonList(sc)), "eum.xlsx")) {
            assertTrue(wb.getSheetIndex("EUM-1") > 0);
            assertEquals("n78", cellText(wb.getSheetAt(0), 3, 2));
        }

        // The user check wait, uninterrupted, ends true with its last progress step taken.
        EumService.INSTANCE.setState(2);
        Boolean waited = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> WaitUserCheckTimeKt.waitUserCheckTime(EumService.INSTANCE, 300L, cont));
        EumService.INSTANCE.setState(0);
        assertEquals(Boolean.TRUE, waited);
        assertEquals(1f, EumService.INSTANCE.getProgress(), 0f);
    }
}

/*
 * Checks two parts of the conformance test. The first test builds one 5G scenario with a port and
 * a station name, creates workbooks from the Accuver and SKT templates, saves each to the cache
 * directory and reads it back. It then checks the sheet name and fixed cells. The second test
 * judges a Khons constellation result on a worker thread: it writes limits into the 5G command-set
 * table, then passes measured values. A frequency offset of 500 against a limit of 100 fails that
 * field and the overall result, although the incoming result flags were all 1.
 */
package com.alvivo.csa_v1.service;

import static com.alvivo.csa_v1.service.ReportTestFiles.cellText;
import static com.alvivo.csa_v1.service.ReportTestFiles.saveAndRead;
import static org.junit.Assert.assertEquals;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReportAccuver;
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReportSKT;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.devconnector.scpi.SCPI;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.libkhons.room.VersionDatabase;

import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** V1: the conformance test's Excel report (Accuver template): one sheet per scenario, station filled in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServicesConformanceExcelReportTest {

    @Test
    public void conformanceExcelReport() throws Exception {
        AppHost.launch();
        // One NR5G_SETUP scenario is shared by both templates below.
        ConformanceTestScenario sc = new ConformanceTestScenario(TechType.NR5G_SETUP, 1);
        sc.setPort("P1");
        sc.setStationName("ST-CT");
        ExcelReportAccuver report = new ExcelReportAccuver();
        // saveAndRead writes the file under the cache directory and reopens it, so the checks see
        // what was saved, not the in-memory workbook. try-with-resources closes the reopened
        // workbook.
        try (Workbook wb = saveAndRead(report, report.createWorkbook(Collections.singletonList(sc)), "ct.xlsx")) {
            assertEquals("template removed, one sheet per scenario", 1, wb.getNumberOfSheets());
            // The sheet name joins the technology label and the port: NR5G_SETUP with port P1
            // gives "5G P1".
            assertEquals("5G P1", wb.getSheetName(0));
            // Row and column are zero-based: row 2, column 1 is the third row, second column.
            assertEquals("ST-CT", cellText(wb.getSheetAt(0), 2, 1));
        }
        ExcelReportSKT skt = new ExcelReportSKT();
        try (Workbook wb = saveAndRead(skt, skt.createWorkbook(Collections.singletonList(sc)), "skt.xlsx")) {
            // Only a fixed label is checked on the SKT sheet, in the third row, first column.
            assertEquals("the builder's label", "Installer", cellText(wb.getSheetAt(0), 2, 0));
        }
    }

    /** A Khons scenario's constellation result: an offset beyond the command set's limit fails its field, and the
     *  result with it, though the instrument's own limit passed it. */
    @Test
    public void khonsConstellationResultFollowsItsFields() throws Exception {
        // This test never launches the app, so the application is set here by hand.
        AppController_CSA.INSTANCE.mApplication = RuntimeEnvironment.getApplication(); // as the app's start sets it
        ConformanceTestScenario sc = new ConformanceTestScenario(TechType.NR5G_SETUP, 1);
        sc.setKhonsID("K-1");
        // The service's scenario list and current index are set before the result is judged.
        ConformanceTestService.INSTANCE.setScenarioList(Collections.singletonList(sc));
        ConformanceTestService.INSTANCE.setCurrentScenarioIdx(0);
        // Map.of gives an immutable map, so it is copied into a HashMap. Every incoming result
        // flag is 1, meaning passed, and the offset is 500.
        Map<String, Object> data = new HashMap<>(Map.of("NR5G:DL_SUB:FREQ_OFFSET_HZ", 500f, "NR5G:DL_SUB:FREQ_OFFSET_RESULT", 1,
                "NR5G:DL_SUB:PDSCH_RNTI_RESULT", 1, "NR5G:DL_SUB:TIMING_OFFSET:RESULT", 1, "NR5G:CONST:MEAS_RESULT", 1));
        CTMeasResultVO_NR_CONST vo = new CTMeasResultVO_NR_CONST();
        Thread judge = new Thread(() -> { // off the main thread, as results arrive (Room refuses the main thread)
            // INSERT OR REPLACE pins two rows whatever the table held before: CID 1 gives the
            // frequency-offset command a maximum of 100, and CID 2 gives the time-offset command a
            // maximum of 10.
            VersionDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT OR REPLACE INTO commandSet5G (CID, TITLE_CID, COMMAND, MAX_VALID_VALUE) VALUES (1, 0, ?, '100'), (2, 0, ?, '10')",
                    new Object[]{SCPI.SCPICommand.NR5G_CONST_MEASURE_OFFSET_FREQ_HZ.getCommand(), SCPI.SCPICommand.NR5G_CONST_MEASURE_OFFSET_TIME.getCommand()});
            vo.setResultParameter(new Store_F(), data);
        });
        // join blocks until the worker ends, so the assertions below read the finished result.
        judge.start();
        judge.join();
        // The limit comes from the table row written above, not from the incoming data.
        assertEquals(100f, vo.getFreqOffsetLimit(), 0f);
        // 500 is above 100, so the field becomes 0 even though FREQ_OFFSET_RESULT arrived as 1.
        assertEquals(0, vo.getFreqOffsetResult());
        // The data holds no time-offset value, only its result flag of 1, which stays as it is.
        assertEquals(1, vo.getTimeOffsetResult());
        assertEquals("the result follows its failed field", 0, vo.getMeasResult());
    }
}

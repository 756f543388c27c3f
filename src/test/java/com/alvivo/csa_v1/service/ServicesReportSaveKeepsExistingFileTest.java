/*
 * Writes the text "old" into a cache file, then asks the Accuver report to save a fresh workbook
 * to that same path. It checks that the file still holds exactly "old". No overwrite choice is
 * ever given in this test, so the save must leave the existing file untouched.
 */
package com.alvivo.csa_v1.service;

import static org.junit.Assert.assertEquals;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario;
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReportAccuver;
import com.alvivo.lib.app.TechType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/** Report saving (V1–V3): saving over an existing file writes nothing until the user chooses to overwrite. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServicesReportSaveKeepsExistingFileTest {

    @Test
    public void reportSaveKeepsExistingFile() throws Exception {
        AppHost.launch();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "exists.xlsx");
        // Three plain bytes that no workbook would match, so any write at all changes the content
        // read back below.
        Files.write(file.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        ConformanceTestScenario nr = new ConformanceTestScenario(TechType.NR5G_SETUP, 1);
        ExcelReportAccuver report = new ExcelReportAccuver();
        // The path already exists when saveExcelFile is called, and nothing answers an overwrite
        // prompt here.
        report.saveExcelFile(report.createWorkbook(Collections.singletonList(nr)), file.getPath());
        assertEquals("old", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}

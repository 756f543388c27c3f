/*
 * Starts the app, lets an exception escape a fresh thread, then checks that a .stacktrace file
 * headed by the app version holds it and that the exit status recorded by the trap is 0.
 */
package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alvivo.features.FeatureCSA;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Core system job C4 (crash log), driven through the launched app. */
public class CoreSystemUncaughtExceptionWritesStacktraceTest extends CoreAppTestBase {

    // C4: an uncaught exception writes a .stacktrace file with the app version, then ends the process.
    @Test
    public void uncaughtExceptionWritesStacktrace() throws Exception {
        start();
        File dir = new File(FeatureCSA.N_EXCEPTION_PATH);
        // The trap is set before the crash, so its status can be read as t.status at the end.
        ExitTrap t = trapExit();
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("core-crash-test");
        }, "crash");
        crash.start();
        // The join is bounded, so a handler that never returns cannot hang the run.
        crash.join(15000);
        File[] files = dir.listFiles((d, n) -> n.endsWith(".stacktrace"));
        assertNotNull("exception folder " + dir, files);
        String text = null;
        // Older crash files may share the folder. Only the one holding this test's message counts.
        for (File f : files) {
            String s = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            if (s.contains("core-crash-test")) text = s;
        }
        assertNotNull("a .stacktrace file holds the crash", text);
        assertTrue(text, text.startsWith("Version : " + FeatureCSA.getAppFullVersion()));
        assertEquals(Integer.valueOf(0), t.status);
    }
}

package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvivo.R;
import com.alvivo.csa_v1.ini.VersionCompareNUpdateManager;
import com.alvivo.csa_v1.view.InternalStoragePathView;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Core jobs that run without the app: log archives (C12) and the INI version rule (C13). */
@RunWith(RobolectricTestRunner.class)
public class CoreFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    // C12: a log folder zips (nested .zip files left out) and unzips to the same tree.
    @Test
    public void zipAndUnzipLogFolder() throws Exception {
        File logs = new File(tmp.getRoot(), "logs");
        write(new File(logs, "a.csv"), "a,1");
        write(new File(logs, "sub/b.csv"), "b,2");
        write(new File(logs, "old.zip"), "not again");
        File single = new File(tmp.getRoot(), "single.txt");
        write(single, "one");
        File zip = new File(tmp.getRoot(), "out.zip");

        assertTrue(CompressUtil.INSTANCE.toZip(new File[]{logs, single, new File(tmp.getRoot(), "missing")}, zip.getPath()));

        File dest = tmp.newFolder("dest");
        assertTrue(CompressUtil.INSTANCE.toUnzip(zip, dest.getPath()));
        assertEquals("a,1", read(new File(dest, "logs/a.csv")));
        assertEquals("b,2", read(new File(dest, "logs/sub/b.csv")));
        assertEquals("one", read(new File(dest, "single.txt")));
        assertFalse(new File(dest, "logs/old.zip").exists());
    }

    // C12 rule: an entry that would land outside the target folder is skipped; a missing archive or a plain file fails.
    @Test
    public void unzipSkipsEntriesOutsideTarget() throws Exception {
        File zip = new File(tmp.getRoot(), "evil.zip");
        try (ZipArchiveOutputStream z = new ZipArchiveOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"../escape.txt", "ok.txt"}) {
                z.putArchiveEntry(new ZipArchiveEntry(name));
                z.write(name.getBytes(StandardCharsets.UTF_8));
                z.closeArchiveEntry();
            }
        }
        File dest = tmp.newFolder("in");
        assertTrue(CompressUtil.INSTANCE.toUnzip(zip, dest.getPath()));
        assertEquals("ok.txt", read(new File(dest, "ok.txt")));
        assertFalse(new File(tmp.getRoot(), "escape.txt").exists());
        assertFalse(CompressUtil.INSTANCE.toUnzip(new File(tmp.getRoot(), "none.zip"), dest.getPath()));
        // a downloaded plain file is no archive: it is not "unzipped" (and so not deleted by the callers)
        File plain = new File(tmp.getRoot(), "capture.csv");
        write(plain, "a,1");
        assertFalse(CompressUtil.INSTANCE.toUnzip(plain, dest.getPath()));
    }

    // C13 rule: which INI version counts as the latest.
    @Test
    public void iniVersionCompare() {
        VersionCompareNUpdateManager v = VersionCompareNUpdateManager.INSTANCE;
        assertTrue(v.iniVersionCompare("1.2", "1.1", false));
        assertTrue(v.iniVersionCompare("1.1", "1.1", false));
        assertFalse(v.iniVersionCompare("1.0", "1.1", false));
        assertTrue(v.iniVersionCompare("2.0", "1.9", false));
        assertFalse(v.iniVersionCompare("1.9", "2.0", false));
        // no version known: the target never wins, an unknown reference always loses
        assertFalse(v.iniVersionCompare("0.0", "1.0", false));
        assertTrue(v.iniVersionCompare("1.0", "0.0", false));
        // blocked on the major version: any major difference keeps the target
        assertTrue(v.iniVersionCompare("1.0", "2.0", true));
        assertFalse(v.iniVersionCompare("1.0", "1.3", true));
        assertTrue(v.iniVersionCompare("1.3", "1.3", true));
    }

    // C12: the path bar over a file list keeps working entries when a folder that is gone is shown.
    @Test
    public void pathBarEntriesStillWorkAfterMissingFolder() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.app.Activity before = AppController_CSA.INSTANCE.mActivity;
        AppController_CSA.INSTANCE.setActivity(activity);
        // relative, as the bar also takes "sdcard/..." for its root
        File top = new File("sdcard/pathbar" + System.nanoTime());
        File logs = new File(top, "logs");
        assertTrue(logs.mkdirs());
        try {
            InternalStoragePathView bar = new InternalStoragePathView(activity, Robolectric.buildAttributeSet().build());
            List<String> clicked = new ArrayList<>();
            bar.setPathClickListener(clicked::add);
            bar.setInternalStoragePathView(logs.getPath());
            bar.setInternalStoragePathView(new File(logs, "gone").getPath());

            android.view.ViewGroup entries = bar.findViewById(R.id.lyPath);
            assertEquals("root, " + top.getName() + " and logs stay shown", 3, entries.getChildCount());
            ((android.view.ViewGroup) entries.getChildAt(2)).getChildAt(1).performClick();
            assertEquals(List.of("/sdcard/" + top.getName() + "/logs"), clicked);
        } finally {
            AppController_CSA.INSTANCE.setActivity(before);
            logs.delete();
            top.delete();
            top.getParentFile().delete();
        }
    }
}

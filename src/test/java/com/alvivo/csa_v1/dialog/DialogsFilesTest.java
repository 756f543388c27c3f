package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.features.FeatureCSA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;

/** Job D4: file manager, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsFilesTest {

    @Test
    public void d4_fileManagerListsFolder() throws Exception {
        launch();
        File dir = new File(FeatureCSA.N_DATA_PATH, "dlg");
        assertTrue(dir.mkdirs() && new File(dir, "a.txt").createNewFile() && new File(dir, "b.txt").createNewFile());
        View v = open("DIALOG:FILE_MANAGER:SHOW", dir.getAbsolutePath()).getView();
        RecyclerView list = v.findViewById(R.id.rvFileList);
        assertTrue("both files listed", AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000));
    }
}

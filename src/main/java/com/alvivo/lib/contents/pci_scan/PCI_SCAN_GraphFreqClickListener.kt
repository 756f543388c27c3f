package com.alvivo.lib.contents.pci_scan

import android.app.AlertDialog
import android.view.View

/** forwards a dialog view click to PCI_SCAN_Graph with the captured values */
public class PCI_SCAN_GraphFreqClickListener(
    val graph: PCI_SCAN_Graph,
    val groupIdx: Int,
    val freqIdx: Int,
    val value: Int,
    val dialog: AlertDialog
) : View.OnClickListener {
    /**
     * The values were fixed when the listener was built, so later changes to them are not seen
     * here.
     */
    override fun onClick(view: View?) {
        PCI_SCAN_Graph.onDialogClick(this.graph, this.groupIdx, this.freqIdx, this.value, this.dialog, view)
    }
}

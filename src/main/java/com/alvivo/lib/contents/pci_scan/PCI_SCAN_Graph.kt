/*
 * Drives four graph slots, arranged as two groups of two, where each slot holds a line container
 * and a bar container and only one of the pair is visible at a time. The constructor wires the
 * group labels to pop-up dialogs that write the chosen technology, frequency indices and graph
 * types into the measurement data manager. It also forwards touches on every graph surface to a
 * gesture helper, whose swipes step the stored reference level. updateView refreshes labels and
 * then each slot's Y axis and data, updateCheck redraws only slots showing a freshly measured
 * frequency, and updateRefLv rescales slots bound to a changed level key. Every redraw ends in
 * updateGraphContainer, which serialises container updates through one shared queue with a 100 ms
 * gap between them.
 */
package com.alvivo.lib.contents.pci_scan

import com.alvivo.lib.contents.pci_scan.PCI_SCAN_ColorMap.INSTANCE as PCI_SCAN_ColorMap
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import com.example.libprotocolmsg.publicvo.CustomKeypadInfo
import com.google.common.collect.Lists
import com.alvivo.features.FeatureCSA.SUPPORT_ALG_ROLLBACK
import com.alvivo.features.FeatureCSA.SUPPORT_VIEW_SIZE_RATIO
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentPciScanBinding
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.graph.GraphContainer
import com.alvivo.lib.graph.model.VerticalBarGraphVO
import com.alvivo.lib.graph.model.VerticalBarGraphVO.VerticalBarVO
import com.alvivo.lib.graph.view.GraphGLSurfaceView
import com.alvivo.lib.util.Device
import com.alvivo.lib.util.NumbersUtil.convertType
import com.alvivo.lib.util.TouchGestureUtils
import com.alvivo.lib.util.ViewHelper

import java.util.Timer
import java.util.TimerTask

/**
 * dataStore is nullable, and every read of it goes through a safe call, so a missing store turns
 * each GetData into null before convertType sees it. dataManager is the single source of the
 * per-group technology, frequency slots, graph type indices and measurement history that the
 * dialogs write and the update methods read.
 */
class PCI_SCAN_Graph(
    private val activity: Activity,
    private val binding: ContentPciScanBinding,
    private val dataStore: Store_F?,
    private val dataManager: PCI_SCAN.MeasDataManager
) : TouchGestureUtils.ICustomTouchGestureListener {
    /**
     * idx is the number the data manager stores for a slot's graph type, resolved back by
     * getGraphTypeByIdx. chartStyle picks the container: 0 selects the line container and 6 the
     * bar container of a slot. refLvStoreKey names the store entry holding the Y reference level;
     * "-" marks types with a fixed scale, which updateGraphSettingNData scales itself and
     * doGestureAction ignores. Line and bar variants of the same quantity share one key, so both
     * follow the same stored level.
     */
    enum class GraphType(val idx: Int, val typeName: String, val chartStyle : Int, val refLvStoreKey : String) {
        LinePCI(0, "PCI", 0, "-"),
        LineRSSI(1, "RSSI", 0, "PCI_SCAN:GRAPH:RSSI:REF_LV"),
        LineRSRP(2, "RSRP", 0, "PCI_SCAN:GRAPH:RSRP:REF_LV"),
        LineRSRQ(3, "RSRQ", 0, "PCI_SCAN:GRAPH:RSRQ:REF_LV"),
        LineCINR(4, "CINR", 0, "PCI_SCAN:GRAPH:CINR:REF_LV"),
        LineTimeOffset(5, "Time Offset", 0, "-"),
        LineTimeDiff(6, "Time Diff", 0, "-"),

        BarPCI(7, "PCI", 6, "-"),
        BarRSSI(8, "RSSI", 6, "PCI_SCAN:GRAPH:RSSI:REF_LV"),
        BarRSRP(9, "RSRP", 6, "PCI_SCAN:GRAPH:RSRP:REF_LV"),
        BarRSRQ(10, "RSRQ", 6, "PCI_SCAN:GRAPH:RSRQ:REF_LV"),
        BarCINR(11, "CINR", 6, "PCI_SCAN:GRAPH:CINR:REF_LV"),
        BarTimeOffset(12, "Time Offset", 6, "-"),
        BarTimeDiff(13, "Time Diff", 6, "-")
    }

    /**
     * Used whenever the technology index is 0 or a frequency index is below 9; lteColor covers the
     * other case.
     */
    val nrColor : Int = activity.getColor(R.color.pci_scan_nr_freq_color)
    val lteColor : Int = activity.getColor(R.color.pci_scan_lte_freq_color)
    /**
     * True while a forced container update's 100 ms window is open; it is only read and written
     * while holding the containerQueue lock.
     */
    private var isUpdateProcessing : Boolean = false
    /**
     * Pending containers waiting for the 100 ms window; first in, first out, and each container
     * appears at most once.
     */
    private val containerQueue : ArrayList<GraphContainer> = Lists.newArrayList<GraphContainer>()

    /**
     * Y span used for the level-type graphs, which are drawn from refLv minus this value up to
     * refLv. A tenth of it (10) is the step applied by one swipe in doGestureAction.
     */
    private val graphTotalScaleDefault : Float = 100.0f
    /**
     * Together with graphXMax this gives every graph an X range of 0 to 60.
     */
    private var graphXMin : Double = 0.0
    /**
     * Also sizes the X stamp array in updateSummaryLineGraph: 60 gives stamps 0.0 through 59.0.
     */
    private val graphXMax : Double = convertType(Double::class.java, 60)

    /**
     * Order matters: listeners and gesture forwarding are attached first, then init() configures
     * the eight containers.
     */
    init {
        // Tech labels open the technology drop-down for group 0 or group 1.
        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupTech.setOnClickListener { createGraphGroupTechDialog(it, 0) }
        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupTech.setOnClickListener { createGraphGroupTechDialog(it, 1) }
        // Each group has three frequency labels; the last argument is the slot (0, 1 or 2) that
        // the chosen frequency will fill.
        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx1.setOnClickListener { createGraphGroupFreqIdxDialog(it, 0, 0) }
        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx2.setOnClickListener { createGraphGroupFreqIdxDialog(it, 0, 1) }
        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx3.setOnClickListener { createGraphGroupFreqIdxDialog(it, 0, 2) }
        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx1.setOnClickListener { createGraphGroupFreqIdxDialog(it, 1, 0) }
        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx2.setOnClickListener { createGraphGroupFreqIdxDialog(it, 1, 1) }
        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx3.setOnClickListener { createGraphGroupFreqIdxDialog(it, 1, 2) }
        // Type labels choose the graph type for graph 0 or graph 1 of a group.
        binding.lyContentGraph.lyGraphGroup1.tvGraphType1.setOnClickListener { createGraphTypeDialog(it, 0, 0) }
        binding.lyContentGraph.lyGraphGroup1.tvGraphType2.setOnClickListener { createGraphTypeDialog(it, 0, 1) }
        binding.lyContentGraph.lyGraphGroup2.tvGraphType1.setOnClickListener { createGraphTypeDialog(it, 1, 0) }
        binding.lyContentGraph.lyGraphGroup2.tvGraphType2.setOnClickListener { createGraphTypeDialog(it, 1, 1) }

        // Each surface gets its own TouchGestureUtils, but all of them report back to this object,
        // so doGestureAction tells the slots apart by the surface passed in its arguments.
        TouchGestureUtils.onTouchEventForwardToGesture(binding.lyContentGraph.lyGraphGroup1.graphLineType1.surfaceView, activity, TouchGestureUtils(50, this))
        TouchGestureUtils.onTouchEventForwardToGesture(binding.lyContentGraph.lyGraphGroup1.graphLineType2.surfaceView, activity, TouchGestureUtils(50, this))
        TouchGestureUtils.onTouchEventForwardToGesture(binding.lyContentGraph.lyGraphGroup1.graphBarType1.surfaceView, activity, TouchGestureUtils(50, this))
        TouchGestureUtils.onTouchEventForwardToGesture(binding.lyContentGraph.lyGraphGroup1.graphBarType2.surfaceView, activity, TouchGestureUtils(50, this))

        TouchGestureUtils.onTouchEventForwardToGesture(binding.lyContentGraph.lyGraphGroup2.graphLineType1.surfaceView, activity, TouchGestureUtils(50, this))
        TouchGestureUtils.onTouchEventForwardToGesture(binding.lyContentGraph.lyGraphGroup2.graphLineType2.surfaceView, activity, TouchGestureUtils(50, this))
        TouchGestureUtils.onTouchEventForwardToGesture(binding.lyContentGraph.lyGraphGroup2.graphBarType1.surfaceView, activity, TouchGestureUtils(50, this))
        TouchGestureUtils.onTouchEventForwardToGesture(binding.lyContentGraph.lyGraphGroup2.graphBarType2.surfaceView, activity, TouchGestureUtils(50, this))

        // Applies the initial chart setup to every line and bar container.
        init()
    }

    /**
     * Line containers get three series, one per frequency slot of the group, matching the
     * graphDrawIdx that updateSummaryLineGraph writes to. Bar containers get a single series. Both
     * start with a Y range of 0 to graphTotalScaleDefault, which updateGraphSettingNData and
     * updateRefLv later replace through updateYAxis.
     */
    fun init() {
        for (container in arrayOf(
            binding.lyContentGraph.lyGraphGroup1.graphLineType1,
            binding.lyContentGraph.lyGraphGroup1.graphLineType2,
            binding.lyContentGraph.lyGraphGroup2.graphLineType1,
            binding.lyContentGraph.lyGraphGroup2.graphLineType2
        )) {
            // Series 0 to 2 correspond to frequency slots 0 to 2 of the group.
            container.setValuesStyle(0,0)
            container.setValuesStyle(1,0)
            container.setValuesStyle(2,0)

            // All three series are shown from the start; an empty slot simply never receives
            // values.
            container.setSeriesDataShowState(0,true)
            container.setSeriesDataShowState(1,true)
            container.setSeriesDataShowState(2,true)

            container.setMargin(true, 10, 35, 10, 10) //line_graph_padding

            container.setTextBaseSize(8.0f)

            container.setShowCenterAxes(false)
            container.setShowXEdgeLabel(false, "", "Time")

            // X spans graphXMin to graphXMax, and Y spans 0 to graphTotalScaleDefault until the
            // first updateYAxis call.
            container.setChartSettings(graphXMin, graphXMax, 0.0f, graphTotalScaleDefault, 6, 10,
                true, false, false,
                "", ""
            )
        }
        // The bar containers get the same setup with one series and their own grid counts.
        for (container in arrayOf(
            binding.lyContentGraph.lyGraphGroup1.graphBarType1,
            binding.lyContentGraph.lyGraphGroup1.graphBarType2,
            binding.lyContentGraph.lyGraphGroup2.graphBarType1,
            binding.lyContentGraph.lyGraphGroup2.graphBarType2
        )) {
            container.setValuesStyle(0,0)

            container.setSeriesDataShowState(0,true)

            // Two of the margins scale with SUPPORT_VIEW_SIZE_RATIO; a ratio of 1.5 gives 30 and
            // 37, because toInt truncates 37.5.
            container.setMargin(true, (20*SUPPORT_VIEW_SIZE_RATIO).toInt(), 35, (25*SUPPORT_VIEW_SIZE_RATIO).toInt(), 10) //line_graph_padding

            container.setTextBaseSize(8.0f)

            container.setShowCenterAxes(false)
            container.setShowXEdgeLabel(false, "", "Time")

            container.setChartSettings(graphXMin, graphXMax, 0.0f, graphTotalScaleDefault, 1, 5,
                true, false, false,
                "", ""
            )
        }
    }

    /**
     * Maps technology index 0 to "5G" and 1 to "LTE"; any other index shows "-".
     */
    private fun getStringByGraphGroupTechIdx(techIdx: Int): String {
        return when(techIdx) {
            0       -> "5G"
            1       -> "LTE"
            else    -> "-"
        }
    }

    /**
     * Inverse of getStringByGraphGroupTechIdx, except that any unknown string, including "-", maps
     * to 0.
     */
    private fun getGraphGroupTechIdxByString(techStr: String): Int {
        return when(techStr) {
            "5G"    -> 0
            "LTE"   -> 1
            else    -> 0
        }
    }

    /**
     * Frequency indices below 9 are shown 1-based (0 gives "1", 8 gives "9"), and indices from 9
     * up restart at 1 (9 gives "1", 12 gives "4"). An NR and an LTE frequency can therefore share
     * a number, so callers add a "5G"/"LTE" prefix or colour to tell them apart.
     */
    private fun getStringByGraphGroupFreqIdx(freqIdx: Int): String {
        return if (freqIdx < 9)
            (freqIdx+1).toString()
        else
            (freqIdx+1-9).toString()
    }

    /**
     * Linear search over all fourteen types; an index with no matching type falls back to LinePCI.
     */
    private fun getGraphTypeByIdx(graphTypeIdx: Int): GraphType {
        for (gType in GraphType.values()) {
            if (gType.idx == graphTypeIdx) {
                return gType
            }
        }

        return GraphType.LinePCI
    }

    /**
     * Builds a drop-down of technologies just below the tapped label and stores the picked
     * technology for the group. The choice list depends on the active frequencies: 4 active with 4
     * NR offers only "5G", 3 active with 0 NR offers only "LTE", and 5 active with 2 NR offers
     * both. When nothing is active, both sizes are 0, so the first branch matches and only "5G" is
     * offered.
     */
    private fun createGraphGroupTechDialog(refView: View, groupIdx: Int) {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        val alertDialog: AlertDialog = alertDialogBuilder.create()

        val viewPoint = intArrayOf(0, 0)
        refView.getLocationInWindow(viewPoint) //getLocationOnScreen : 노치영역 포함, getLocationInWindow : 노치영역 미포함
        val posOffsetX = viewPoint[0]
        // Drops the pop-up directly under the label with a 2dp gap.
        val posOffsetY = viewPoint[1] + refView.height + activity.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_2dp).toInt()

        val strArray = if (dataManager.getActiveFreqSize() == dataManager.getActiveNrFreqSize()) {
            arrayOf(getStringByGraphGroupTechIdx(0))
        } else if (dataManager.getActiveNrFreqSize() == 0) {
            arrayOf(getStringByGraphGroupTechIdx(1))
        } else {
            arrayOf(getStringByGraphGroupTechIdx(0), getStringByGraphGroupTechIdx(1))
        }

        val rootView = View.inflate(activity, R.layout.dlg_content_pci_scan_graph_tech, null)

        val lyRootView = rootView.findViewById<LinearLayout>(R.id.lyRootView)
        // The drop-down is as wide as the label that opened it.
        lyRootView.layoutParams?.width = refView.width
        // Lists longer than 8 entries get the fixed 225dp height on both the layout and the dialog
        // window; shorter lists wrap their content.
        val dialogHeight = if (strArray.size > 8) {
            // long lists get a fixed drop-down height
            lyRootView.layoutParams?.height = activity.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_225dp).toInt()
            lyRootView.layoutParams?.height!!
        }
        else LinearLayout.LayoutParams.WRAP_CONTENT

        // The group's current technology is coloured so the user sees what is selected.
        val preValue = dataManager.getGraphGroupTechIdx(groupIdx)
        for ((i, str) in strArray.withIndex()) {
            val tvItem = TextView(activity)
            tvItem.setTextAppearance(R.style.NrPCI_SpinnerItem)
            tvItem.width = ViewGroup.LayoutParams.MATCH_PARENT
            tvItem.height = activity.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_25dp).toInt()
            tvItem.gravity = Gravity.CENTER
            tvItem.text = str

            // Every entry but the last gets the separator background.
            if (i != strArray.lastIndex) tvItem.setBackgroundResource(R.drawable.pci_scan_graph_tech_spinner_item)

            // Only the current choice is coloured: the NR colour for index 0, the LTE colour
            // otherwise.
            if (preValue == getGraphGroupTechIdxByString(str)) tvItem.setTextColor(if(preValue==0) nrColor else lteColor)
            // Picking an entry only writes the index to the data manager and closes the dialog;
            // nothing here redraws the labels or graphs.
            tvItem.setOnClickListener {
                dataManager.setGraphGroupTechIdx(groupIdx, getGraphGroupTechIdxByString(str))
                alertDialog.dismiss()
            }

            lyRootView.addView(tvItem)
        }

        showDialog(alertDialog, rootView, refView.width, dialogHeight, posOffsetX, posOffsetY)
    }

    /**
     * Lists the group's candidate frequencies for one label slot, and each entry takes one of
     * three states. The frequency this slot already shows is coloured and only closes the dialog.
     * Frequencies held by the group's other two slots are grey and get no click listener, so the
     * same frequency cannot be put in two slots. Every other frequency gets a
     * PCI_SCAN_GraphFreqClickListener built with the group, slot and value.
     */
    private fun createGraphGroupFreqIdxDialog(refView: View, groupIdx: Int, freqIdx: Int) {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        val alertDialog: AlertDialog = alertDialogBuilder.create()

        val viewPoint = intArrayOf(0, 0)
        refView.getLocationInWindow(viewPoint) //getLocationOnScreen : 노치영역 포함, getLocationInWindow : 노치영역 미포함
        val posOffsetX = viewPoint[0]
        val posOffsetY = viewPoint[1] + refView.height + activity.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_2dp).toInt()

        // Candidate frequency indices for the group; their count decides the drop-down height.
        val valueList = dataManager.getGraphGroupFreqIdxList(groupIdx)

        val rootView = View.inflate(activity, R.layout.dlg_content_pci_scan_graph_tech, null)
        val lyRootView = rootView.findViewById<LinearLayout>(R.id.lyRootView)
        lyRootView.layoutParams?.width = refView.width
        // Over 9 entries, the list is capped at a fixed 200dp height; otherwise it wraps.
        val dialogHeight = if (valueList.size > 9) {
            // long lists get a fixed drop-down height
            lyRootView.layoutParams?.height = activity.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_200dp).toInt()
            lyRootView.layoutParams?.height!!
        }
        else LinearLayout.LayoutParams.WRAP_CONTENT

        // Current contents of the group's three slots, used to grey out frequencies already in
        // use.
        val selFreqIdxList = Lists.newArrayList<Int>(
            dataManager.getGraphGroupFreqIdx(groupIdx, 0),
            dataManager.getGraphGroupFreqIdx(groupIdx, 1),
            dataManager.getGraphGroupFreqIdx(groupIdx, 2)
        )
        val graphGroupFreqIdx = dataManager.getGraphGroupFreqIdx(groupIdx, freqIdx)
        // The prefix and highlight colour follow the group's technology, not the frequency index
        // itself.
        val isNR = dataManager.getGraphGroupTechIdx(groupIdx) == 0

        for ((i, value) in valueList.withIndex()) {
            val tvItem = TextView(activity)
            tvItem.setTextAppearance(R.style.NrPCI_SpinnerItem)
            tvItem.width = ViewGroup.LayoutParams.MATCH_PARENT
            tvItem.height = activity.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_25dp).toInt()
            tvItem.gravity = Gravity.CENTER
            // An LTE group entry with value 10 reads "LTE #2", and an NR entry with value 0 reads
            // "5G #1".
            tvItem.text = (if (isNR) "5G #" else "LTE #")+getStringByGraphGroupFreqIdx(value)

            if (selFreqIdxList.contains(value)) {
                if (graphGroupFreqIdx == value) {
                    tvItem.setTextColor(if (isNR) nrColor else lteColor)

                    tvItem.setOnClickListener {
                        alertDialog.dismiss()
                    }
                }
                else {
                    tvItem.setTextColor(Color.GRAY)
                }
            }
            else {
                tvItem.setOnClickListener(PCI_SCAN_GraphFreqClickListener(this, groupIdx, freqIdx, value, alertDialog))
            }

            if (i != valueList.lastIndex) tvItem.setBackgroundResource(R.drawable.pci_scan_graph_tech_spinner_item)

            lyRootView.addView(tvItem)
        }

        showDialog(alertDialog, rootView, refView.width, dialogHeight, posOffsetX, posOffsetY)
    }

    /**
     * Opens a graph-type picker to the right of the label, sized to a third of the screen width
     * and the label's height. PCI_SCAN:VIEW_TYPE 0 means the summary view; any other value,
     * including a null read, means the detail view. The choice is stored in the summary or the
     * detail type table, matching the view that is open.
     */
    private fun createGraphTypeDialog(refView: View, groupIdx: Int, graphIdx: Int) {
        val viewType : Int? = convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:VIEW_TYPE", 0))
        val isSummaryView = if (viewType != null) viewType == 0 else false

        val alertDialogBuilder = AlertDialog.Builder(activity)
        val alertDialog: AlertDialog = alertDialogBuilder.create()

        val viewPoint = intArrayOf(0, 0)
        refView.getLocationInWindow(viewPoint) //getLocationOnScreen : 노치영역 포함, getLocationInWindow : 노치영역 미포함
        // Starts the pop-up where the label's right margin ends; this cast requires the label's
        // layout params to be MarginLayoutParams.
        val posOffsetX = viewPoint[0]+(refView.width+(refView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin)
        val posOffsetY = viewPoint[1]

        val rootView = View.inflate(activity, R.layout.dlg_content_pci_scan_graph_type, null)
        rootView.findViewById<View>(R.id.lyRootView).layoutParams?.height = refView.height
        // The two top radio buttons act as tabs: checking one unchecks the other by hand and swaps
        // which panel of options is visible.
        rootView.findViewById<RadioButton>(R.id.rBtnLineGraph).setOnClickListener {
            rootView.findViewById<RadioButton>(R.id.rBtnBarGraph).isChecked = false
            rootView.findViewById<LinearLayout>(R.id.lyLineGraph).visibility = View.VISIBLE
            rootView.findViewById<LinearLayout>(R.id.lyBarGraph).visibility = View.GONE
        }
        rootView.findViewById<RadioButton>(R.id.rBtnBarGraph).setOnClickListener {
            rootView.findViewById<RadioButton>(R.id.rBtnLineGraph).isChecked = false
            rootView.findViewById<LinearLayout>(R.id.lyLineGraph).visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.lyBarGraph).visibility = View.VISIBLE
        }

        // graphType is the preselected entry, and graphTypeSelectAction is shared by all fourteen
        // item buttons below.
        val graphType: GraphType
        val graphTypeSelectAction: (selectedType: GraphType) -> Unit
        if (isSummaryView) {
            graphType = getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(groupIdx, graphIdx))
            graphTypeSelectAction = { selectedType ->
                dataManager.setSummaryGraphTypeIdx(groupIdx, graphIdx, selectedType.idx)
                alertDialog.dismiss()
            }
        } else {
            // Detail view reads and writes the detail type table.
            graphType = getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(groupIdx, graphIdx))
            graphTypeSelectAction = { selectedType ->
                dataManager.setDetailGraphTypeIdx(groupIdx, graphIdx, selectedType.idx)
                alertDialog.dismiss()
            }

            // In detail view the line tab, the bar PCI and RSSI items and three separators are
            // hidden. That leaves bar RSRP, RSRQ, CINR, Time Offset and Time Diff, the types
            // updateDetailBarGraph extracts per cell.
            rootView.findViewById<RadioButton>(R.id.rBtnLineGraph).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tvLine1).visibility = View.GONE
            rootView.findViewById<RadioButton>(R.id.rBtnBarPCI).visibility = View.GONE
            rootView.findViewById<RadioButton>(R.id.rBtnBarRSSI).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tvLine2).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tvLine3).visibility = View.GONE
        }

        // Preselects the stored type: its tab is checked, its item is checked and the other tab's
        // panel is hidden.
        when(graphType) {
            GraphType.LinePCI -> {
                rootView.findViewById<RadioButton>(R.id.rBtnLineGraph).isChecked = true
                rootView.findViewById<RadioButton>(R.id.rBtnLinePCI).isChecked = true
                rootView.findViewById<LinearLayout>(R.id.lyBarGraph).visibility = View.GONE
            }
            GraphType.LineRSSI -> {
                rootView.findViewById<RadioButton>(R.id.rBtnLineGraph).isChecked = true
                rootView.findViewById<RadioButton>(R.id.rBtnLineRSSI).isChecked = true
                rootView.findViewById<LinearLayout>(R.id.lyBarGraph).visibility = View.GONE
            }
            GraphType.LineRSRP -> {
                rootView.findViewById<RadioButton>(R.id.rBtnLineGraph).isChecked = true
                rootView.findViewById<RadioButton>(R.id.rBtnLineRSRP).isChecked = true
                rootView.findViewById<LinearLayout>(R.id.lyBarGraph).visibility = View.GONE
            }
            GraphType.LineRSRQ -> {
                rootView.findViewById<RadioButton>(R.id.rBtnLineGraph).isChecked = true
                rootView.findViewById<RadioButton>(R.id.rBtnLineRSRQ).isChecked = true
                rootView.findViewById<LinearLayout>(R.id.lyBarGraph).visibility = View.GONE
            }
            GraphType.LineCINR -> {
                rootView.findViewById<RadioButton>(R.id.rBtnLineGraph).isChecked = true
                rootView.findViewById<RadioButton>(R.id.rBtnLineCINR).isChecked = true
                rootView.findViewById<LinearLayout>(R.id.lyBarGraph).visibility = View.GONE
            }
            GraphType.LineTimeOffset -> {
                rootView.findViewById<RadioButton>(R.id.rBtnLineGraph).isChecked = true
                rootView.findViewById<RadioButton>(R.id.rBtnLineTimeOffset).isChecked = true
                rootView.findViewById<LinearLayout>(R.id.lyBarGraph).visibility = View.GONE
            }
            GraphType.LineTimeDiff -> {
                rootView.findViewById<RadioButton>(R.id.rBtnLineGraph).isChecked = true
                rootView.findViewById<RadioButton>(R.id.rBtnLineTimeDiff).isChecked = true
                rootView.findViewById<LinearLayout>(R.id.lyBarGraph).visibility = View.GONE
            }
            GraphType.BarPCI -> {
                rootView.findViewById<RadioButton>(R.id.rBtnBarGraph).isChecked = true
                rootView.findViewById<RadioButton>(R.id.rBtnBarPCI).isChecked = true
                rootView.findViewById<LinearLayout>(R.id.lyLineGraph).visibility = View.GONE
            }
            GraphType.BarRSSI -> {
                rootView.findViewById<RadioButton>(R.id.rBtnBarGraph).isChecked = true
                rootView.findViewById<RadioButton>(R.id.rBtnBarRSSI).isChecked = true
                rootView.findViewById<LinearLayout>(R.id.lyLineGraph).visibility = View.GONE
            }
            GraphType.BarRSRP -> {
                rootView.findViewById<RadioButton>(R.id.rBtnBarGraph).isChecked = true
                rootView.findViewById<RadioButton>(R.id.rBtnBarRSRP).isChecked = true
                rootView.findViewById<LinearLayout>(R.id.lyLineGraph).visibility = View.GONE
            }
            GraphType.BarRSRQ -> {
                rootView.findViewById<RadioButton>(R.id.rBtnBarGraph).isChecked = true
                rootView.findViewById<RadioButton>(R.id.rBtnBarRSRQ).isChecked = true
                rootView.findViewById<LinearLayout>(R.id.lyLineGraph).visibility = View.GONE
            }
            GraphType.BarCINR -> {
                rootView.findViewById<RadioButton>(R.id.rBtnBarGraph).isChecked = true
                rootView.findViewById<RadioButton>(R.id.rBtnBarCINR).isChecked = true
                rootView.findViewById<LinearLayout>(R.id.lyLineGraph).visibility = View.GONE
            }
            GraphType.BarTimeOffset -> {
                rootView.findViewById<RadioButton>(R.id.rBtnBarGraph).isChecked = true
                rootView.findViewById<RadioButton>(R.id.rBtnBarTimeOffset).isChecked = true
                rootView.findViewById<LinearLayout>(R.id.lyLineGraph).visibility = View.GONE
            }
            GraphType.BarTimeDiff -> {
                rootView.findViewById<RadioButton>(R.id.rBtnBarGraph).isChecked = true
                rootView.findViewById<RadioButton>(R.id.rBtnBarTimeDiff).isChecked = true
                rootView.findViewById<LinearLayout>(R.id.lyLineGraph).visibility = View.GONE
            }
        }

        // Each item stores its own GraphType through the action chosen above, which also closes
        // the dialog.
        rootView.findViewById<RadioButton>(R.id.rBtnLinePCI).setOnClickListener { graphTypeSelectAction(GraphType.LinePCI) }
        rootView.findViewById<RadioButton>(R.id.rBtnLineRSSI).setOnClickListener { graphTypeSelectAction(GraphType.LineRSSI) }
        rootView.findViewById<RadioButton>(R.id.rBtnLineRSRP).setOnClickListener { graphTypeSelectAction(GraphType.LineRSRP) }
        rootView.findViewById<RadioButton>(R.id.rBtnLineRSRQ).setOnClickListener { graphTypeSelectAction(GraphType.LineRSRQ) }
        rootView.findViewById<RadioButton>(R.id.rBtnLineCINR).setOnClickListener { graphTypeSelectAction(GraphType.LineCINR) }
        rootView.findViewById<RadioButton>(R.id.rBtnLineTimeOffset).setOnClickListener { graphTypeSelectAction(GraphType.LineTimeOffset) }
        rootView.findViewById<RadioButton>(R.id.rBtnLineTimeDiff).setOnClickListener { graphTypeSelectAction(GraphType.LineTimeDiff) }
        rootView.findViewById<RadioButton>(R.id.rBtnBarPCI).setOnClickListener { graphTypeSelectAction(GraphType.BarPCI) }
        rootView.findViewById<RadioButton>(R.id.rBtnBarRSSI).setOnClickListener { graphTypeSelectAction(GraphType.BarRSSI) }
        rootView.findViewById<RadioButton>(R.id.rBtnBarRSRP).setOnClickListener { graphTypeSelectAction(GraphType.BarRSRP) }
        rootView.findViewById<RadioButton>(R.id.rBtnBarRSRQ).setOnClickListener { graphTypeSelectAction(GraphType.BarRSRQ) }
        rootView.findViewById<RadioButton>(R.id.rBtnBarCINR).setOnClickListener { graphTypeSelectAction(GraphType.BarCINR) }
        rootView.findViewById<RadioButton>(R.id.rBtnBarTimeOffset).setOnClickListener { graphTypeSelectAction(GraphType.BarTimeOffset) }
        rootView.findViewById<RadioButton>(R.id.rBtnBarTimeDiff).setOnClickListener { graphTypeSelectAction(GraphType.BarTimeDiff) }

        // Width is a third of the display width in pixels; height equals the label's height.
        showDialog(alertDialog, rootView, activity.resources.displayMetrics.widthPixels/3, refView.height, posOffsetX, posOffsetY)
    }

    /**
     * Shared placement for all three pop-ups. With TOP|LEFT gravity, x and y are offsets from the
     * window's top-left corner, the same origin getLocationInWindow reports. The dim behind the
     * dialog is removed, and the transparent background leaves only the inflated layout visible.
     * The view is attached just before show().
     */
    private fun showDialog(alertDialog: AlertDialog, rootView: View, width: Int, height: Int, locationX: Int, locationY: Int) {
        ViewHelper.hideNavigationBar_Auto(alertDialog.window)
        alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        alertDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        // attributes hands back the window's LayoutParams; assigning it back pushes the new
        // gravity, size and offset to the window.
        alertDialog.window!!.attributes.let { attr ->
            attr.gravity = Gravity.TOP or Gravity.LEFT

            attr.width = width
            attr.height = height

            attr.x = locationX
            attr.y = locationY

            alertDialog.window?.attributes = attr
        }

        // Tablets use only the attributes set above; phones get them applied a second time once
        // the dialog is up.
        if (!Device.isTabletDevice(activity)) {
            alertDialog.setOnShowListener {
                // Re-apply the window attributes once the dialog is shown
                alertDialog.window!!.attributes.let { attr ->
                    attr.gravity = Gravity.TOP or Gravity.LEFT

                    attr.width = width
                    attr.height = height

                    attr.x = locationX
                    attr.y = locationY

                    alertDialog.window?.attributes = attr
                }
            }
        }
        alertDialog.setView(rootView)
        alertDialog.show()
    }

    /**
     * Redraws after new data for freqIdx arrives, touching only graphs that show that frequency.
     * For viewType 0, each of the four slots resolves its summary type and container. A line graph
     * refreshes only the series of the first slot holding freqIdx, while a bar graph is rebuilt
     * whole if any slot holds it. For viewType 1, the four bar containers are rebuilt with their
     * detail types, but only when freqIdx is the selected frequency. Any other viewType does
     * nothing.
     */
    fun updateCheck(freqIdx: Int, viewType: Int) {
        when(viewType) {
            0 -> {
                for (i in 0..3) {
                    val groupIdx: Int
                    val graphIdx: Int
                    val graphType: GraphType
                    val chartStyle: Int
                    val container: GraphContainer

                    // i runs over the slots in the fixed order (group, graph) = (0,0), (0,1),
                    // (1,0), (1,1), the same order used by updateRefLv.
                    when (i) {
                        0 -> {
                            groupIdx = 0
                            graphIdx = 0
                            graphType = getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(groupIdx, graphIdx))
                            chartStyle = graphType.chartStyle
                            container = if (chartStyle == 0) binding.lyContentGraph.lyGraphGroup1.graphLineType1
                            else binding.lyContentGraph.lyGraphGroup1.graphBarType1
                        }
                        1 -> {
                            groupIdx = 0
                            graphIdx = 1
                            graphType = getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(groupIdx, graphIdx))
                            chartStyle = graphType.chartStyle
                            container = if (chartStyle == 0) binding.lyContentGraph.lyGraphGroup1.graphLineType2
                            else binding.lyContentGraph.lyGraphGroup1.graphBarType2
                        }
                        2 -> {
                            groupIdx = 1
                            graphIdx = 0
                            graphType = getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(groupIdx, graphIdx))
                            chartStyle = graphType.chartStyle
                            container = if (chartStyle == 0) binding.lyContentGraph.lyGraphGroup2.graphLineType1
                            else binding.lyContentGraph.lyGraphGroup2.graphBarType1
                        }
                        else -> {
                            groupIdx = 1
                            graphIdx = 1
                            graphType = getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(groupIdx, graphIdx))
                            chartStyle = graphType.chartStyle
                            container = if (chartStyle == 0) binding.lyContentGraph.lyGraphGroup2.graphLineType2
                            else binding.lyContentGraph.lyGraphGroup2.graphBarType2
                        }
                    }

                    when (chartStyle) {
                        0 -> {
                            // With group slots [2, 5, -1] and freqIdx 5, only series 1 is redrawn,
                            // from frequency 5's history.
                            if (freqIdx == dataManager.getGraphGroupFreqIdx(groupIdx, 0)) {
                                updateSummaryLineGraph(container, 0, dataManager.getGraphGroupFreqIdx(groupIdx, 0), graphType)
                            } else if (freqIdx == dataManager.getGraphGroupFreqIdx(groupIdx, 1)) {
                                updateSummaryLineGraph(container, 1, dataManager.getGraphGroupFreqIdx(groupIdx, 1), graphType)
                            } else if (freqIdx == dataManager.getGraphGroupFreqIdx(groupIdx, 2)) {
                                updateSummaryLineGraph(container, 2, dataManager.getGraphGroupFreqIdx(groupIdx, 2), graphType)
                            }
                        }
                        6 -> {
                            // A bar graph shows all three slots side by side, so one matching slot
                            // rebuilds the whole bar set.
                            if (freqIdx == dataManager.getGraphGroupFreqIdx(groupIdx, 0)
                                || freqIdx == dataManager.getGraphGroupFreqIdx(groupIdx, 1)
                                || freqIdx == dataManager.getGraphGroupFreqIdx(groupIdx, 2)) {
                                updateSummaryBarGraph(container, groupIdx, graphType)
                            }
                        }
                    }
                }
            }
            1 -> {
                // The selected frequency is read fresh on each call, so a new selection takes
                // effect on the next update.
                val selFreqIdx : Int? = convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:SELECT_FREQ_IDX"))

                if (selFreqIdx != null && freqIdx == selFreqIdx) {
                    updateDetailBarGraph(binding.lyContentGraph.lyGraphGroup1.graphBarType1, selFreqIdx, getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(0, 0)))
                    updateDetailBarGraph(binding.lyContentGraph.lyGraphGroup1.graphBarType2, selFreqIdx, getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(0, 1)))
                    updateDetailBarGraph(binding.lyContentGraph.lyGraphGroup2.graphBarType1, selFreqIdx, getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(1, 0)))
                    updateDetailBarGraph(binding.lyContentGraph.lyGraphGroup2.graphBarType2, selFreqIdx, getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(1, 1)))
                }
            }
        }
    }

    /**
     * Refreshes group 0 and then group 1.
     */
    fun updateView() {
        updateView(0)
        updateView(1)
    }

    /**
     * groupIdx 0 drives group 1's views and any other value drives group 2's. Two blocks are
     * posted: labels first, then Y axis, visibility and data. They run in that order whether the
     * call comes from the UI thread, where runOnUiThread runs them at once, or from another
     * thread, where they are queued in order.
     */
    fun updateView(groupIdx: Int) {
        // The label changes and then the graph settings are posted to the UI thread: a CSV replay
        // calls this from its own thread, and the graph settings change the graphs' visibility.
        activity.runOnUiThread {
            val viewType : Int? = convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:VIEW_TYPE", 0))

            // Summary view enables the tech label and shows the group's frequency slots. Slot 1 is
            // always shown, and an empty slot 2 (-1) hides slots 2 and 3 together. With slots [3,
            // -1, 7], only "#4" is visible, even though slot 3 is filled.
            when (viewType) {
                0 -> {
                    if (groupIdx == 0) {
                        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupTech.isEnabled = true
                        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupTech.text =
                            getStringByGraphGroupTechIdx(dataManager.getGraphGroupTechIdx(0))
                        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx1.visibility =
                            View.VISIBLE
                        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx1.text =
                            "#" + getStringByGraphGroupFreqIdx(
                                dataManager.getGraphGroupFreqIdx(
                                    0,
                                    0
                                )
                            )

                        if (dataManager.getGraphGroupFreqIdx(0, 1) == -1) {
                            binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx2.visibility =
                                View.GONE
                            binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx3.visibility =
                                View.GONE
                        } else {
                            binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx2.visibility =
                                View.VISIBLE
                            binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx2.text =
                                "#" + getStringByGraphGroupFreqIdx(
                                    dataManager.getGraphGroupFreqIdx(
                                        0,
                                        1
                                    )
                                )

                            if (dataManager.getGraphGroupFreqIdx(
                                    0,
                                    2
                                ) == -1
                            ) {
                                binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx3.visibility =
                                    View.GONE
                            } else {
                                binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx3.visibility =
                                    View.VISIBLE
                                binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx3.text =
                                    "#" + getStringByGraphGroupFreqIdx(
                                        dataManager.getGraphGroupFreqIdx(
                                            0,
                                            2
                                        )
                                    )
                            }
                        }

                        binding.lyContentGraph.lyGraphGroup1.tvGraphType1.text =
                            getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(0, 0)).typeName
                        binding.lyContentGraph.lyGraphGroup1.tvGraphType2.text =
                            getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(0, 1)).typeName

                        // All group labels take one colour from the group's technology.
                        val gColor = if (dataManager.getGraphGroupTechIdx(0) == 0) nrColor else lteColor
                        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupTech.setTextColor(gColor)
                        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx1.setTextColor(gColor)
                        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx2.setTextColor(gColor)
                        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx3.setTextColor(gColor)
                        binding.lyContentGraph.lyGraphGroup1.tvGraphType1.setTextColor(gColor)
                        binding.lyContentGraph.lyGraphGroup1.tvGraphType2.setTextColor(gColor)
                    } else {
                        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupTech.isEnabled = true
                        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupTech.text =
                            getStringByGraphGroupTechIdx(dataManager.getGraphGroupTechIdx(1))
                        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx1.visibility =
                            View.VISIBLE
                        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx1.text =
                            "#" + getStringByGraphGroupFreqIdx(
                                dataManager.getGraphGroupFreqIdx(
                                    1,
                                    0
                                )
                            )

                        if (dataManager.getGraphGroupFreqIdx(1, 1) == -1) {
                            binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx2.visibility =
                                View.GONE
                            binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx3.visibility =
                                View.GONE
                        } else {
                            binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx2.visibility =
                                View.VISIBLE
                            binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx2.text =
                                "#" + getStringByGraphGroupFreqIdx(
                                    dataManager.getGraphGroupFreqIdx(
                                        1,
                                        1
                                    )
                                )

                            if (dataManager.getGraphGroupFreqIdx(
                                    1,
                                    2
                                ) == -1
                            ) {
                                binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx3.visibility =
                                    View.GONE
                            } else {
                                binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx3.visibility =
                                    View.VISIBLE
                                binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx3.text =
                                    "#" + getStringByGraphGroupFreqIdx(
                                        dataManager.getGraphGroupFreqIdx(
                                            1,
                                            2
                                        )
                                    )
                            }
                        }

                        binding.lyContentGraph.lyGraphGroup2.tvGraphType1.text =
                            getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(1, 0)).typeName
                        binding.lyContentGraph.lyGraphGroup2.tvGraphType2.text =
                            getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(1, 1)).typeName

                        val gColor = if (dataManager.getGraphGroupTechIdx(1) == 0) nrColor else lteColor
                        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupTech.setTextColor(gColor)
                        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx1.setTextColor(gColor)
                        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx2.setTextColor(gColor)
                        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx3.setTextColor(gColor)
                        binding.lyContentGraph.lyGraphGroup2.tvGraphType1.setTextColor(gColor)
                        binding.lyContentGraph.lyGraphGroup2.tvGraphType2.setTextColor(gColor)
                    }
                }
                // Detail view follows the single selected frequency: the technology comes from its
                // index (below 9 is 5G), the tech label is disabled so its drop-down cannot open,
                // and the frequency labels are hidden. The !! requires PCI_SCAN:SELECT_FREQ_IDX to
                // convert to a non-null value.
                1 -> {
                    val selFreqIdx : Int? = convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:SELECT_FREQ_IDX"))

                    val isNR = selFreqIdx!! < 9
                    val gColor = if (isNR) nrColor else lteColor

                    if (groupIdx == 0) {
                        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupTech.isEnabled = false
                        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupTech.text =
                            if (isNR) getStringByGraphGroupTechIdx(0) else getStringByGraphGroupTechIdx(1)
                        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx1.visibility =
                            View.GONE
                        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx2.visibility =
                            View.GONE
                        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupFreqIdx3.visibility =
                            View.GONE
                        // Type labels show the detail type table's names, not the summary ones.
                        binding.lyContentGraph.lyGraphGroup1.tvGraphType1.text =
                            getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(0, 0)).typeName
                        binding.lyContentGraph.lyGraphGroup1.tvGraphType2.text =
                            getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(0, 1)).typeName

                        binding.lyContentGraph.lyGraphGroup1.tvGraphGroupTech.setTextColor(gColor)
                        binding.lyContentGraph.lyGraphGroup1.tvGraphType1.setTextColor(gColor)
                        binding.lyContentGraph.lyGraphGroup1.tvGraphType2.setTextColor(gColor)
                    } else {
                        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupTech.isEnabled = false
                        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupTech.text =
                            if (isNR) getStringByGraphGroupTechIdx(0) else getStringByGraphGroupTechIdx(1)
                        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx1.visibility =
                            View.GONE
                        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx2.visibility =
                            View.GONE
                        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupFreqIdx3.visibility =
                            View.GONE
                        binding.lyContentGraph.lyGraphGroup2.tvGraphType1.text =
                            getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(1, 0)).typeName
                        binding.lyContentGraph.lyGraphGroup2.tvGraphType2.text =
                            getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(1, 1)).typeName

                        binding.lyContentGraph.lyGraphGroup2.tvGraphGroupTech.setTextColor(gColor)
                        binding.lyContentGraph.lyGraphGroup2.tvGraphType1.setTextColor(gColor)
                        binding.lyContentGraph.lyGraphGroup2.tvGraphType2.setTextColor(gColor)
                    }
                }
            }
        }

        // Runs after the label block above, so slot visibility and data follow the labels just
        // written.
        activity.runOnUiThread {
            updateGraphSettingNData(groupIdx, 0)
            updateGraphSettingNData(groupIdx, 1)
        }
    }

    /**
     * Brings one slot in line with its current type. It picks the Y range, shows the right
     * container of the pair and hides the other, sets the axis, then loads data. Summary line
     * graphs get all three slot series, and bar graphs get summary or detail bars. In detail view,
     * a line container gets its axis but no data here.
     */
    private fun updateGraphSettingNData(groupIdx: Int, graphIdx: Int) {
        val viewType : Int? = convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:VIEW_TYPE", 0))

        val isSummaryView = if (viewType != null) viewType == 0 else false
        val graphType: GraphType = if (isSummaryView) getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(groupIdx, graphIdx))
        else getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(groupIdx, graphIdx))

        val chartStyle = graphType.chartStyle

        val refLv : Float
        val totalScale : Float
        // PCI graphs use a fixed range from 0: 0..1000 when the group's technology is 5G (index
        // 0), otherwise 0..500.
        if (graphType == GraphType.LinePCI || graphType == GraphType.BarPCI) {
            if (dataManager.getGraphGroupTechIdx(groupIdx) == 0) {
                refLv = 1000.0f
                totalScale = 1000.0f
            }
            else {
                refLv = 500.0f
                totalScale = 500.0f
            }
        }
        else if (graphType == GraphType.LineTimeOffset ||
            graphType == GraphType.LineTimeDiff ||
            graphType == GraphType.BarTimeOffset ||
            graphType == GraphType.BarTimeDiff) {
            // Time graphs are centred on zero: refLv 5000 minus a span of 10000 gives -5000..5000.
            refLv = 5000.0f
            totalScale = 10000.0f
        }
        else {
            // Level types take their top from the store under the type's key, with a span of 100;
            // a stored -40 gives -140..-40.
            refLv = convertType(Float::class.java, dataStore?.GetData(graphType.refLvStoreKey))
            totalScale = graphTotalScaleDefault
        }

        // Exactly one container of the slot's pair stays visible: the line one for chartStyle 0,
        // the bar one for anything else.
        val container = if (groupIdx == 0) {
            if (graphIdx == 0) {
                if (chartStyle == 0) {
                    binding.lyContentGraph.lyGraphGroup1.graphLineType1.visibility = View.VISIBLE
                    binding.lyContentGraph.lyGraphGroup1.graphBarType1.visibility = View.GONE
                    binding.lyContentGraph.lyGraphGroup1.graphLineType1
                }
                else {
                    binding.lyContentGraph.lyGraphGroup1.graphLineType1.visibility = View.GONE
                    binding.lyContentGraph.lyGraphGroup1.graphBarType1.visibility = View.VISIBLE
                    binding.lyContentGraph.lyGraphGroup1.graphBarType1
                }
            }
            else {
                if (chartStyle == 0) {
                    binding.lyContentGraph.lyGraphGroup1.graphLineType2.visibility = View.VISIBLE
                    binding.lyContentGraph.lyGraphGroup1.graphBarType2.visibility = View.GONE
                    binding.lyContentGraph.lyGraphGroup1.graphLineType2
                }
                else {
                    binding.lyContentGraph.lyGraphGroup1.graphLineType2.visibility = View.GONE
                    binding.lyContentGraph.lyGraphGroup1.graphBarType2.visibility = View.VISIBLE
                    binding.lyContentGraph.lyGraphGroup1.graphBarType2
                }
            }
        }
        else {
            if (graphIdx == 0) {
                if (chartStyle == 0) {
                    binding.lyContentGraph.lyGraphGroup2.graphLineType1.visibility = View.VISIBLE
                    binding.lyContentGraph.lyGraphGroup2.graphBarType1.visibility = View.GONE
                    binding.lyContentGraph.lyGraphGroup2.graphLineType1
                }
                else {
                    binding.lyContentGraph.lyGraphGroup2.graphLineType1.visibility = View.GONE
                    binding.lyContentGraph.lyGraphGroup2.graphBarType1.visibility = View.VISIBLE
                    binding.lyContentGraph.lyGraphGroup2.graphBarType1
                }
            }
            else {
                if (chartStyle == 0) {
                    binding.lyContentGraph.lyGraphGroup2.graphLineType2.visibility = View.VISIBLE
                    binding.lyContentGraph.lyGraphGroup2.graphBarType2.visibility = View.GONE
                    binding.lyContentGraph.lyGraphGroup2.graphLineType2
                }
                else {
                    binding.lyContentGraph.lyGraphGroup2.graphLineType2.visibility = View.GONE
                    binding.lyContentGraph.lyGraphGroup2.graphBarType2.visibility = View.VISIBLE
                    binding.lyContentGraph.lyGraphGroup2.graphBarType2
                }
            }
        }

        // Lower bound first, upper bound second: refLv - totalScale up to refLv.
        container.updateYAxis(refLv-totalScale, refLv)

        when(chartStyle) {
            0 -> {
                if (isSummaryView) {
                    updateSummaryLineGraph(container, 0, dataManager.getGraphGroupFreqIdx(groupIdx, 0), graphType)
                    updateSummaryLineGraph(container, 1, dataManager.getGraphGroupFreqIdx(groupIdx, 1), graphType)
                    updateSummaryLineGraph(container, 2, dataManager.getGraphGroupFreqIdx(groupIdx, 2), graphType)
                }
            }
            6 -> {
                if (isSummaryView) updateSummaryBarGraph(container, groupIdx, graphType)
                else {
                    // Detail bars are drawn for the frequency currently selected in the store.
                    updateDetailBarGraph(
                        container,
                        convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:SELECT_FREQ_IDX")),
                        graphType
                    )
                }
            }
        }
    }

    /**
     * Fills one series of a line graph with the history of one frequency, one point per stored
     * measurement. Slot -1 means empty and is skipped. For most types the value comes from the
     * first map in CELL_PARAM_LIST, and -999999 is written for a measurement with an empty cell
     * list. RSSI is read from the measurement map itself, so it needs no cell entry.
     */
    private fun updateSummaryLineGraph(container: GraphContainer, graphDrawIdx: Int, freqIdx: Int, graphType: GraphType) {
        if (freqIdx == -1) return

        val measDataList = dataManager.getMeasDataHistoryList(freqIdx)
        val drawData = FloatArray(measDataList.size)
        // Index 0–8 counts as NR, and 9 and above as LTE, the same split used by the labels.
        val isNR = freqIdx < 9

        when(graphType) {
            GraphType.LinePCI -> {
                for ((idx, measData) in measDataList.withIndex()) {
                    val cellParamList = measData["PCI_SCAN:CELL_PARAM_LIST"] as List<MutableMap<String, Any>>
                    drawData[idx] = if (cellParamList.isNotEmpty()) {
                        convertType(
                            Float::class.java,
                            cellParamList[0]["PCI_SCAN:CELL_PARAM:PCI"]
                        )
                    } else {
                        convertType(Float::class.java, -999999)
                    }
                }
            }
            GraphType.LineRSSI -> {
                for ((idx, measData) in measDataList.withIndex()) {
                    drawData[idx] = convertType(Float::class.java, measData["PCI_SCAN:RSSI"])
                }
            }
            GraphType.LineRSRP -> {
                for ((idx, measData) in measDataList.withIndex()) {
                    val cellParamList = measData["PCI_SCAN:CELL_PARAM_LIST"] as List<MutableMap<String, Any>>
                    drawData[idx] = if (cellParamList.isNotEmpty()) {
                        // With SUPPORT_ALG_ROLLBACK set, NR frequencies use the SSB key and LTE
                        // the PSS key; without it, every frequency uses the PSS key. RSRQ and CINR
                        // below follow the same rule.
                        if (SUPPORT_ALG_ROLLBACK) {
                            if (isNR) convertType(Float::class.java, cellParamList[0]["PCI_SCAN:CELL_PARAM:SSB_RSRP"])
                            else convertType(Float::class.java, cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_RSRP"])
                        } else {
                            convertType(Float::class.java, cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_RSRP"])
                        }
                    } else {
                        convertType(Float::class.java, -999999)
                    }
                }
            }
            GraphType.LineRSRQ -> {
                for ((idx, measData) in measDataList.withIndex()) {
                    val cellParamList = measData["PCI_SCAN:CELL_PARAM_LIST"] as List<MutableMap<String, Any>>
                    drawData[idx] = if (cellParamList.isNotEmpty()) {
                        if (SUPPORT_ALG_ROLLBACK) {
                            if (isNR) convertType(Float::class.java, cellParamList[0]["PCI_SCAN:CELL_PARAM:SSB_RSRQ"])
                            else convertType(Float::class.java, cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_RSRQ"])
                        } else {
                            convertType(Float::class.java, cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_RSRQ"])
                        }
                    } else {
                        convertType(Float::class.java, -999999)
                    }
                }
            }
            GraphType.LineCINR -> {
                for ((idx, measData) in measDataList.withIndex()) {
                    val cellParamList = measData["PCI_SCAN:CELL_PARAM_LIST"] as List<MutableMap<String, Any>>
                    drawData[idx] = if (cellParamList.isNotEmpty()) {
                        if (SUPPORT_ALG_ROLLBACK) {
                            if (isNR) convertType(Float::class.java, cellParamList[0]["PCI_SCAN:CELL_PARAM:SSB_CINR"])
                            else convertType(Float::class.java, cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_CINR"])
                        } else {
                            convertType(Float::class.java, cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_CINR"])
                        }
                    } else {
                        convertType(Float::class.java, -999999)
                    }
                }
            }
            GraphType.LineTimeOffset -> {
                for ((idx, measData) in measDataList.withIndex()) {
                    val cellParamList = measData["PCI_SCAN:CELL_PARAM_LIST"] as List<MutableMap<String, Any>>
                    drawData[idx] = if (cellParamList.isNotEmpty()) {
                        // Time offsets pass through PCI_SCAN.timeSecUnitConvert so they match the
                        // fixed ±5000 axis set for time graphs.
                        PCI_SCAN.timeSecUnitConvert(
                            convertType(
                                Float::class.java,
                                cellParamList[0]["PCI_SCAN:CELL_PARAM:TIME_OFFSET"]
                            )
                        )
                    } else {
                        convertType(Float::class.java, -999999)
                    }
                }
            }
            GraphType.LineTimeDiff -> {
                for ((idx, measData) in measDataList.withIndex()) {
                    val cellParamList = measData["PCI_SCAN:CELL_PARAM_LIST"] as List<MutableMap<String, Any>>
                    drawData[idx] = if (cellParamList.isNotEmpty()) {
                        val timeOffset = convertType(
                            Float::class.java,
                            cellParamList[0]["PCI_SCAN:CELL_PARAM:TIME_OFFSET"]
                        )
                        // Each point is the offset's difference from the data manager's reference
                        // offset, as computed by PCI_SCAN.getTimeOffsetDiff.
                        PCI_SCAN.getTimeOffsetDiff(dataStore, freqIdx, timeOffset, dataManager.getTimeOffsetRef())
                    } else {
                        convertType(Float::class.java, -999999)
                    }
                }
            }
            else -> {}
        }

        // The colour depends only on the slot index, and updateSummaryBarGraph uses the same
        // lookup, so a slot keeps one colour in both the line and the bar graph.
        container.surfaceView.setValuesColor(graphDrawIdx, PCI_SCAN_ColorMap.getSummaryGraphColor(graphDrawIdx))

        // X stamps run 0..59, built from graphXMax, while the value array holds one entry per
        // history item.
        container.surfaceView.setValues(graphDrawIdx, 0, graphXMin, graphXMax,
            generateXStamp(convertType(Int::class.java, graphXMax)),
            drawData)

        // Queued behind any update still inside its 100 ms window.
        updateGraphContainer(container, false)
    }

    /**
     * Builds up to three bars, one per group slot. A slot adds no bar when it is empty (-1), when
     * its summary map is empty, or, for cell-based types, when the cell list is empty. Any type
     * that is not a bar type also adds nothing. Bars take their colour from the slot index, not
     * their position, so a skipped slot leaves the later bars' colours unchanged. With slots [2,
     * -1, 11] and BarRSSI, the result is "#3" in slot 0's colour and "#3" in slot 2's colour.
     */
    private fun updateSummaryBarGraph(container: GraphContainer, groupIdx: Int, graphType: GraphType) {
        val drawData = Lists.newArrayList<VerticalBarVO>()

        for (i in 0..2) {
            val freqIdx = dataManager.getGraphGroupFreqIdx(groupIdx, i)
            if (freqIdx == -1) continue
            
            val dataMap = dataManager.getSummaryData(freqIdx)
            val isNR = freqIdx < 9
            
            if (dataMap.isEmpty()) continue

            // Cast before the type switch, so CELL_PARAM_LIST must hold a list even for RSSI,
            // which does not read it.
            val cellParamList = dataMap["PCI_SCAN:CELL_PARAM_LIST"] as List<MutableMap<String, Any>>
            var fData : Any?
            when (graphType) {
                GraphType.BarPCI -> {
                    if (cellParamList.isEmpty()) continue
                    fData = cellParamList[0]["PCI_SCAN:CELL_PARAM:PCI"]
                }
                GraphType.BarRSSI -> {
                    fData = dataMap["PCI_SCAN:RSSI"]
                }
                GraphType.BarRSRP -> {
                    if (cellParamList.isEmpty()) continue
                    fData = if (SUPPORT_ALG_ROLLBACK) {
                        if (isNR) cellParamList[0]["PCI_SCAN:CELL_PARAM:SSB_RSRP"]
                        else cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_RSRP"]
                    } else {
                        cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_RSRP"]
                    }
                }
                GraphType.BarRSRQ -> {
                    if (cellParamList.isEmpty()) continue
                    fData = if (SUPPORT_ALG_ROLLBACK) {
                        if (isNR) cellParamList[0]["PCI_SCAN:CELL_PARAM:SSB_RSRQ"]
                        else cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_RSRQ"]
                    } else {
                        cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_RSRQ"]
                    }
                }
                GraphType.BarCINR -> {
                    if (cellParamList.isEmpty()) continue
                    fData = if (SUPPORT_ALG_ROLLBACK) {
                        if (isNR) cellParamList[0]["PCI_SCAN:CELL_PARAM:SSB_CINR"]
                        else cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_CINR"]
                    } else {
                        cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_CINR"]
                    }
                }
                // Same conversion as the line graph, so bars and lines of a time type share one
                // scale.
                GraphType.BarTimeOffset -> {
                    if (cellParamList.isEmpty()) continue
                    fData = PCI_SCAN.timeSecUnitConvert(convertType(Float::class.java, cellParamList[0]["PCI_SCAN:CELL_PARAM:TIME_OFFSET"]))
                }
                GraphType.BarTimeDiff -> {
                    if (cellParamList.isEmpty()) continue
                    val timeOffset = convertType(Float::class.java, cellParamList[0]["PCI_SCAN:CELL_PARAM:TIME_OFFSET"])
                    fData = PCI_SCAN.getTimeOffsetDiff(dataStore, freqIdx, timeOffset, dataManager.getTimeOffsetRef())
                }
                else -> continue
            }
            // Every branch's value is converted to Double here before it reaches the bar.
            fData = convertType(Double::class.java, fData)
            // Same numbering as getStringByGraphGroupFreqIdx: 4 gives "#5", and 10 gives "#2".
            val barName = if (isNR) "#"+(freqIdx+1) else "#"+(freqIdx+1-9)

            // The second argument is the bar's sub-label, left null for summary bars.
            drawData.add(VerticalBarVO(barName, null, fData, PCI_SCAN_ColorMap.getSummaryGraphColor(i)))
        }

        container.setVerticalBarGraphVO(VerticalBarGraphVO(drawData))
        updateGraphContainer(container, false)
    }

    /**
     * Draws one bar per run of consecutive cells with the same PCI, keeping the strongest value of
     * each run. Only neighbouring entries merge, so the PCI sequence 10, 10, 20, 10 yields three
     * bars. Values always come from the PSS keys, whatever the technology. BarPCI, BarRSSI and
     * line types all get -999999.0. A frequency of -1 draws nothing and leaves the container as it
     * was.
     */
    private fun updateDetailBarGraph(container: GraphContainer, freqIdx: Int, graphType: GraphType) {
        if (freqIdx == -1) return

        val drawData = Lists.newArrayList<VerticalBarVO>()

        // Starts at -1 so the first cell always opens a new bar.
        var prePciNum = -1
        // Overwritten by the first cell, before any comparison reads it.
        var topData = Double.MIN_VALUE

        val cellParamList = dataManager.getDetailData(freqIdx)

        for (cellParam in cellParamList) {
            var fData: Any? = when (graphType) {
                GraphType.BarRSRP -> cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"]
                GraphType.BarRSRQ -> cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRQ"]
                GraphType.BarCINR -> cellParam["PCI_SCAN:CELL_PARAM:PSS_CINR"]
                GraphType.BarTimeOffset -> PCI_SCAN.timeSecUnitConvert(
                    convertType(
                        Float::class.java,
                        cellParam["PCI_SCAN:CELL_PARAM:TIME_OFFSET"]
                    )
                )
                GraphType.BarTimeDiff -> {
                    val timeOffset = convertType(Float::class.java, cellParam["PCI_SCAN:CELL_PARAM:TIME_OFFSET"])
                    PCI_SCAN.getTimeOffsetDiff(dataStore, freqIdx, timeOffset, dataManager.getTimeOffsetRef())
                }
                else -> -999999.0
            }
            fData = convertType(Double::class.java, fData)

            val pciNum =
                convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:PCI"])
            // A new PCI opens a bar, labelled with the PCI and, when present, the SSB index in
            // brackets; an SSB index of -999999 leaves the sub-label null.
            if (prePciNum != pciNum) {
                prePciNum = pciNum
                topData = fData

                val ssbIdx = convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:SSB_IDX"])
                drawData.add(
                    VerticalBarVO(
                        pciNum.toString(),
                        if (ssbIdx != null && ssbIdx == -999999) null else "($ssbIdx)",
                        topData,
                        PCI_SCAN_ColorMap.getPCIColor(pciNum)
                    )
                )
            } else {
                // Only a strictly larger value replaces the bar, so on a tie the earlier cell's
                // SSB label stays. For cells (PCI 10, -90, SSB 1) and (PCI 10, -85, SSB 3), the
                // bar ends as "10" "(3)" at -85.
                if (topData < fData) {
                    topData = fData

                    // The last bar is always the current run's bar, so it is swapped for one
                    // carrying the new top value and SSB index.
                    drawData.removeAt(drawData.size - 1)

                    val ssbIdx = convertType(
                        Int::class.java,
                        cellParam["PCI_SCAN:CELL_PARAM:SSB_IDX"]
                    )
                    drawData.add(
                        VerticalBarVO(
                            pciNum.toString(),
                            if (ssbIdx != null && ssbIdx == -999999) null else "($ssbIdx)",
                            topData,
                            PCI_SCAN_ColorMap.getPCIColor(pciNum)
                        )
                    )
                }
            }
        }

        container.setVerticalBarGraphVO(VerticalBarGraphVO(drawData))
        updateGraphContainer(container, false)
    }

    /**
     * Returns [0.0, 1.0, …, size-1]: 60 gives 60 stamps ending at 59.0, and 0 gives an empty
     * array.
     */
    private fun generateXStamp(size: Int): DoubleArray {
        val xStamp = DoubleArray(size)
        val it: IntIterator = xStamp.indices.iterator()
        while (it.hasNext()) {
            val t = it.next()
            xStamp[t] = t.toDouble()
        }
        return xStamp
    }

    /**
     * Rescales every slot whose current type, summary or detail depending on the view, uses
     * refLvStoreKey. Each matching slot gets the range [stored level - 100, stored level]. A
     * stored RSRP level of -50 sets -150..-50 on both LineRSRP and BarRSRP slots. Only the
     * container the type selects is touched, and visibility is not changed.
     */
    fun updateRefLv(refLvStoreKey: String) {
        val viewType : Int? = convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:VIEW_TYPE", 0))

        val isSummaryView = if (viewType != null) viewType == 0 else false

        for (i in 0..3) {
            val container: GraphContainer
            when (i) {
                0 -> {
                    val groupIdx = 0
                    val graphIdx = 0
                    val graphType: GraphType = if (isSummaryView) getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(groupIdx, graphIdx))
                    else getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(groupIdx, graphIdx))
                    val chartStyle = graphType.chartStyle
                    val currentGraphRefLvStoreKey = graphType.refLvStoreKey

                    // Slots bound to another key, or to "-", are left alone.
                    if (refLvStoreKey != currentGraphRefLvStoreKey) continue

                    container = if (chartStyle == 0) {
                        binding.lyContentGraph.lyGraphGroup1.graphLineType1
                    } else {
                        binding.lyContentGraph.lyGraphGroup1.graphBarType1
                    }
                }
                1 -> {
                    val groupIdx = 0
                    val graphIdx = 1
                    val graphType: GraphType = if (isSummaryView) getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(groupIdx, graphIdx))
                    else getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(groupIdx, graphIdx))
                    val chartStyle = graphType.chartStyle
                    val currentGraphRefLvStoreKey = graphType.refLvStoreKey

                    if (refLvStoreKey != currentGraphRefLvStoreKey) continue

                    container = if (chartStyle == 0) {
                        binding.lyContentGraph.lyGraphGroup1.graphLineType2
                    } else {
                        binding.lyContentGraph.lyGraphGroup1.graphBarType2
                    }
                }
                2 -> {
                    val groupIdx = 1
                    val graphIdx = 0
                    val graphType: GraphType = if (isSummaryView) getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(groupIdx, graphIdx))
                    else getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(groupIdx, graphIdx))
                    val chartStyle = graphType.chartStyle
                    val currentGraphRefLvStoreKey = graphType.refLvStoreKey

                    if (refLvStoreKey != currentGraphRefLvStoreKey) continue

                    container = if (chartStyle == 0) {
                        binding.lyContentGraph.lyGraphGroup2.graphLineType1
                    } else {
                        binding.lyContentGraph.lyGraphGroup2.graphBarType1
                    }
                }
                else -> {
                    val groupIdx = 1
                    val graphIdx = 1
                    val graphType: GraphType = if (isSummaryView) getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(groupIdx, graphIdx))
                    else getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(groupIdx, graphIdx))
                    val chartStyle = graphType.chartStyle
                    val currentGraphRefLvStoreKey = graphType.refLvStoreKey

                    if (refLvStoreKey != currentGraphRefLvStoreKey) continue

                    container = if (chartStyle == 0) {
                        binding.lyContentGraph.lyGraphGroup2.graphLineType2
                    } else {
                        binding.lyContentGraph.lyGraphGroup2.graphBarType2
                    }
                }
            }

            // Read per matching slot, so all of them get the same value from the store.
            val refLv = convertType(Float::class.java, dataStore?.GetData(refLvStoreKey))
            val fromRefLv = refLv-graphTotalScaleDefault
            
            container.updateYAxis(fromRefLv, refLv)
            updateGraphContainer(container, false)
        }
    }

    // Throttles container updates: one update per 100 ms, further requests are queued.
    private fun updateGraphContainer(container: GraphContainer, isForced: Boolean) {
        // A forced call runs container.update() at once and arms a one-shot 100 ms timer. When
        // that timer fires, it takes the head of the queue and forces it in turn, chaining 100 ms
        // apart until the queue is empty, which clears the flag. A normal call during a busy
        // window only enqueues, and a container already waiting is not added twice. Requests A, B,
        // A inside one window run A now, then B at 100 ms, then A at 200 ms.
        synchronized(containerQueue) {
            if (isForced) {
                isUpdateProcessing = true
                // The first update in a chain runs on the caller's thread; chained ones run on a
                // Timer thread.
                container.update()

                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // Each forced update creates its own Timer, and cancelling it inside the
                        // task ends that timer's thread after this single run.
                        timer.cancel()
                        synchronized(containerQueue) {
                            if (containerQueue.size == 0) isUpdateProcessing = false
                            else {
                                val nextC = containerQueue[0]
                                containerQueue.removeAt(0)
                                // This re-enters updateGraphContainer while still holding the
                                // containerQueue lock, which works because JVM monitors are
                                // reentrant.
                                updateGraphContainer(nextC, true)
                            }
                        }
                    }
                }, 100L)
            }
            else {
                if (isUpdateProcessing) {
                    // Collapses repeated requests for the same container while a window is open.
                    if (!containerQueue.contains(container)) containerQueue.add(container)
                }
                else updateGraphContainer(container, true)
            }
        }
    }

    //ICustomTouchGestureListener
    override fun doGestureAction(gestureType: TouchGestureUtils.CustomTouchGestureType?, vararg args: Any?): Boolean {
        // Expects the touched GraphGLSurfaceView as the third argument; calls with no arguments or
        // a null first one fall through to return true.
        if(args.isNotEmpty()) {
            if (args[0] != null) {
                val touchSurfaceView = args[2] as GraphGLSurfaceView
                val viewType : Int? = convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:VIEW_TYPE", 0))
                val isSummaryView = if (viewType != null) viewType == 0 else false

                val refLvStoreKey : String
                // Both containers of a slot map to the same slot, and the slot's current type
                // supplies the store key of the level to change.
                if (touchSurfaceView == binding.lyContentGraph.lyGraphGroup1.graphLineType1.surfaceView ||
                    touchSurfaceView == binding.lyContentGraph.lyGraphGroup1.graphBarType1.surfaceView) {
                    refLvStoreKey = if (isSummaryView) getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(0, 0)).refLvStoreKey
                    else getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(0, 0)).refLvStoreKey
                }
                else if (touchSurfaceView == binding.lyContentGraph.lyGraphGroup1.graphLineType2.surfaceView ||
                    touchSurfaceView == binding.lyContentGraph.lyGraphGroup1.graphBarType2.surfaceView) {
                    refLvStoreKey = if (isSummaryView) getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(0, 1)).refLvStoreKey
                    else getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(0, 1)).refLvStoreKey
                }
                else if (touchSurfaceView == binding.lyContentGraph.lyGraphGroup2.graphLineType1.surfaceView ||
                    touchSurfaceView == binding.lyContentGraph.lyGraphGroup2.graphBarType1.surfaceView) {
                    refLvStoreKey = if (isSummaryView) getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(1, 0)).refLvStoreKey
                    else getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(1, 0)).refLvStoreKey
                }
                else if (touchSurfaceView == binding.lyContentGraph.lyGraphGroup2.graphLineType2.surfaceView ||
                    touchSurfaceView == binding.lyContentGraph.lyGraphGroup2.graphBarType2.surfaceView) {
                    refLvStoreKey = if (isSummaryView) getGraphTypeByIdx(dataManager.getSummaryGraphTypeIdx(1, 1)).refLvStoreKey
                    else getGraphTypeByIdx(dataManager.getDetailGraphTypeIdx(1, 1)).refLvStoreKey
                }
                else refLvStoreKey = "-"

                // Types with a fixed scale (PCI, time) and unknown surfaces take no gesture
                // action.
                if (refLvStoreKey == "-") return true

                when (gestureType) {
                    // A double tap on a level graph returns false, the same result the handled
                    // swipes return.
                    TouchGestureUtils.CustomTouchGestureType.TAP_DOUBLE -> return false
                    TouchGestureUtils.CustomTouchGestureType.SWIPE_UP -> {
                        val preRefLv = convertType(Float::class.java, dataStore?.GetData(refLvStoreKey))
                        // Swiping up lowers the stored level by graphTotalScaleDefault / 10, so
                        // -40 becomes -50. It also requests a 150 vibration and opens the "Ref.
                        // Level" keypad bound to the same key, with "10.0" as the keypad's last
                        // argument.
                        ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(refLvStoreKey, preRefLv-graphTotalScaleDefault/10.0f)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:CUSTOM_KEYPAD", CustomKeypadInfo(
                            "Ref. Level",
                            refLvStoreKey,
                            CustomKeypadInfo.ValueUnitType.DOUBLE,
                            true,
                            true,
                            "${graphTotalScaleDefault/10.0f}"))
                        return false
                    }
                    TouchGestureUtils.CustomTouchGestureType.SWIPE_DOWN -> {
                        val preRefLv = convertType(Float::class.java, dataStore?.GetData(refLvStoreKey))
                        // Swiping down raises the level by the same step: -40 becomes -30.
                        ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(refLvStoreKey, preRefLv+graphTotalScaleDefault/10.0f)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:CUSTOM_KEYPAD", CustomKeypadInfo(
                            "Ref. Level",
                            refLvStoreKey,
                            CustomKeypadInfo.ValueUnitType.DOUBLE,
                            true,
                            true,
                            "${graphTotalScaleDefault/10.0f}"))
                        return false
                    }
                    else -> {}
                }
                // Other gesture types on a level graph return true without any action.
                return true
            }
        }
        return true
    }

    /**
     * Always returns false and ignores the event.
     */
    override fun setMotionEvent(e: MotionEvent?): Boolean { return false }

    companion object {
        @JvmStatic
        fun onDialogClick(graph: PCI_SCAN_Graph, groupIdx: Int, freqIdx: Int, value: Int, dialog: AlertDialog, view: View?) {
            graph.dataManager.setGraphGroupFreqIdx(groupIdx, freqIdx, value)
            dialog.dismiss()
        }
    }
}

/*
 * Shows the results of a manual cable test scenario in a dialog, with one tab per measurement
 * result, the screen capture for that result and a table of its markers. onCreateView takes the
 * scenario from XcanTestService, reads the selected index from the data store and wires up the
 * buttons. onResume builds the tabs, fills the environment fields, registers for
 * "XCAN:UPDATE_TEST_SCENARIO" and clicks the selected tab. Each button that leaves or acts on the
 * dialog first copies the edited text fields back into the scenario through applyTestEnvironment.
 * A scenario update from the store rebuilds the whole view on the UI thread, and the marker
 * adapter draws rows in either VSWR form or DTF form.
 */
package com.alvivo.csa_v1.dialog.xcan

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libprotocolmsg.xcan.XcanAppDefine
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.xcan_test.XcanTestResultDTF
import com.alvivo.csa_v1.service.xcan_test.XcanTestResultMarkerVO
import com.alvivo.csa_v1.service.xcan_test.XcanTestResultVSWR
import com.alvivo.csa_v1.service.xcan_test.XcanTestScenario
import com.alvivo.csa_v1.service.xcan_test.XcanTestService
import com.alvivo.databinding.DlgXcanTestResultBinding
import com.alvivo.databinding.DlgXcanTestResultMarkerCellItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.Device
import com.alvivo.lib.util.NumbersUtil
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements Store_F.IView_F so the data store can push updates through reloadToTarget after
 * init_registerToDataStore has registered this view.
 */
class XcanTestResultFragment: AbsDialogFragment(), Store_F.IView_F {
    private lateinit var binding: DlgXcanTestResultBinding
    private lateinit var dataStore: IDataStore

    /**
     * Index of the shown result, used for both scenario.measResults and tabButtons; it is read
     * from the store in onCreateView and reset to 0 by initScenarioTabs when it is out of range.
     */
    private var selMeasResultIdx = 0
    private val defaultStr:String = ""

    private lateinit var scenario: XcanTestScenario
    /**
     * Parallel to scenario.measResults, so entry i is the tab for result i; initScenarioTabs
     * clears and rebuilds it on every updateScenario.
     */
    private val tabButtons: MutableList<RadioButton> = Lists.newArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        getFragmentDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        getFragmentDialog().setCanceledOnTouchOutside(false)

        getFragmentDialog().window?.setBackgroundDrawableResource(R.color.transparent)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_xcan_test_result, container, false)

        dataStore = AppController_CSA.GetDataStore()

        // The scenario is read once here; updateScenario and applyTestEnvironment later work
        // through this same reference.
        scenario = XcanTestService.currentScenario

        adjustWidth()

        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.XCAN_DATA_TEST_RESULT_PATH)

        binding.internalStoragePathView.setPathClickListener { path ->
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW", path, true)
        }

        // The store value selects the first tab shown; if convertType returns something other than
        // an Int, the cast throws here.
        selMeasResultIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("DIALOG:XCAN:MANUAL_TEST_RESULT:PARAMETER")) as Int

        binding.btnExit.setOnClickListener {
            applyTestEnvironment()
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:XCAN:MANUAL_TEST_COMPLETE", true, true)
        }
        
        // At 16 or more results the add button is hidden and gets no listener, for example 16
        // hides it and 15 keeps it.
        if (16 <= scenario.measResults!!.size) {
            binding.btnScenarioAdd.visibility = View.GONE
        }
        else {
            // Closes the file list dialog, saves the edited fields, sets sweep mode 0 and then
            // dismisses this dialog.
            binding.btnScenarioAdd.setOnClickListener {
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:XCAN:MANUAL_TEST_RESULT_FILE_LIST", false, true)
                applyTestEnvironment()
                AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "XCAN:MEAS_SWEEP_MODE", 0, true)
                getFragmentDialog().dismiss()
            }
        }

        val lyManager = LinearLayoutManager(getFragmentActivity())

        lyManager.orientation = RecyclerView.VERTICAL
        binding.rvMarkerList.layoutManager = lyManager

        // One adapter serves every tab; updateTestResult switches its mode and replaces its rows.
        binding.rvMarkerList.adapter = MarkerListAdapter()

        binding.btnReportCreate.setOnClickListener {
            applyTestEnvironment()
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:XCAN:MANUAL_TEST_REPORT_CREATE", true, true)
        }
        // Saves the edits and asks the service to measure the selected result again before
        // dismissing.
        binding.btnRetest.setOnClickListener {
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:XCAN:MANUAL_TEST_RESULT_FILE_LIST", false, true)
            applyTestEnvironment()
            XcanTestService.measRetest(selMeasResultIdx)
            getFragmentDialog().dismiss()
        }
        binding.btnDone.setOnClickListener {
            applyTestEnvironment()
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:XCAN:MANUAL_TEST_COMPLETE", true, true)
        }

        // With up to 8 tabs the tab scroller wraps its content; with 9 or more it gets zero width
        // and weight 1, so it fills the rest of the row and scrolls.
        if (8 >= scenario.measResults!!.size) {
            binding.scrViewTab.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }
        else {
            binding.scrViewTab.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1F)
        }

        return binding.root
    }

    /**
     * Sets the dialog container width to 95% of a screen length. For example, a phone reporting
     * 1080x2340 uses 2340, giving (2340 * 0.95).toInt() = 2223 px.
     */
    private fun adjustWidth () {
        // Tablet : screen width x 95%
        // Mobile : longer screen side x 95%
        var screenReadLen = 0
        if (Device.isTabletDevice(AppController_CSA.GetContext())) {
            screenReadLen =
                AndroidUtils.getScreenRealWidth(AppController_CSA.GetContext())
        } else {
            val wm: WindowManager =
                AppController_CSA.GetContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            // The larger side is taken, so on phones the width does not depend on the current
            // orientation.
            screenReadLen = Math.max(
                dm.heightPixels,
                dm.widthPixels
            )
        }

        val lParams = LinearLayout.LayoutParams(
            (screenReadLen * 0.95).toInt(),
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        binding.container.layoutParams = lParams
    }

    /**
     * The tabs must be built by updateScenario before performClick indexes tabButtons; this needs
     * at least one result, and the index has already been clamped by initScenarioTabs.
     */
    override fun onResume() {
        super.onResume()
        
        updateScenario()
        init_registerToDataStore()

        tabButtons.get(selMeasResultIdx).performClick()
    }

    /**
     * Unregisters so store updates stop reaching a stopped dialog, then asks for the result file
     * list to refresh.
     */
    override fun onStop() {
        super.onStop()
        
        dataStore.unRegisterView(this)

        AppController_CSA.Act(E_ProtocolActionType.UPDATE_VIEW, "XCAN:UPDATE_RESULT_FILE_LIST", true, true)
    }

    override fun reload() {
    }

    override fun onClick(v: View?) {
    }

    /**
     * Order matters: initScenarioTabs rebuilds the buttons and clamps selMeasResultIdx before
     * updateTestResult checks the tab at that index.
     */
    private fun updateScenario() {
        initScenarioTabs()
        updateTestEnvironment()
        updateScenarioTabs()
        updateTestResult(selMeasResultIdx)
    }

    private fun updateTestEnvironment() {
        binding.etMobileCarrier.setText(scenario.mobileCarrier)
        binding.etStationName.setText(scenario.stationName)
        binding.tvBand.text = scenario.band
        binding.etProjectCode.setText(scenario.projectCode)

        // Formats in the default locale and time zone; start and end are epoch milliseconds.
        var sdfDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        binding.tvStartTime.text = sdfDateTime.format(Date(scenario.startTime))

        sdfDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        binding.tvEndTime.text = sdfDateTime.format(Date(scenario.endTime))

        binding.tvElapsedTime.text = scenario.elapsedTime.toString()
        // elapsedTime is in milliseconds and is split into h:m:s. For example, 3,725,000 ms gives
        // 3725 s, 1 h with 125 s left, then 2 min and 5 s, shown as "01:02:05". This overwrites
        // the raw value set just above.
        var elapsedTime = scenario.elapsedTime / 1000

        val hr = elapsedTime / 3600
        elapsedTime %= 3600

        val min = elapsedTime / 60
        elapsedTime %= 60

        val sec = elapsedTime

        binding.tvElapsedTime.text = String.format("%02d:%02d:%02d", hr, min, sec)
        binding.tvMeasDevice.text = scenario.deviceSSID
        // cableTypeIdx indexes the shared cable list; the !! throws if that list is null.
        binding.tvCable.text = XcanAppDefine.cableTypeList!![scenario.cableTypeIdx].cableName
        binding.etMemo.setText(scenario.memo)

        // Shows up to six decimals with trailing zeros dropped, so 37.5 becomes "37.5".
        val latf = DecimalFormat("#.######")
        binding.tvLatitude.text = latf.format(scenario.latitude)

        val lonf = DecimalFormat("#.######")
        binding.tvLongitude.text = lonf.format(scenario.longitude)

        binding.tvLatitudeDMS.text = AppController_CSA.getDMSFormat(scenario.latitude)
        binding.tvLongitudeDMS.text = AppController_CSA.getDMSFormat(scenario.longitude)
    }

    /**
     * Copies back only the four editable fields; everything else shown in the environment is
     * read-only.
     */
    private fun applyTestEnvironment() {
        scenario.mobileCarrier = binding.etMobileCarrier.text.toString()
        scenario.stationName = binding.etStationName.text.toString()
        scenario.projectCode = binding.etProjectCode.text.toString()
        scenario.memo = binding.etMemo.text.toString()
    }

    private fun initScenarioTabs() {
        // Tabs take the add button's width so they line up with it; before layout that width is 0,
        // so the ctemp_120dp dimension is used instead.
        val rBtnWidth = binding.btnScenarioAdd.width
        binding.btnScenarioAdd.textSize
        binding.rgTab.removeAllViews()
        tabButtons.clear()

        for ((idx, measResult) in scenario.measResults!!.withIndex()) {
            val rBtn = RadioButton(getFragmentActivity())
            rBtn.setTextAppearance(com.alvivo.lib.contents.R.style.TestResultTabRadioButton)
            rBtn.setWidth(
                if(rBtnWidth <= 0) NumbersUtil.convertType(
                    Int::class.java,
                    getFragmentActivity().resources.getDimension(com.alvivo.lib.R.dimen.ctemp_120dp)
                ) as Int
                else rBtnWidth
            )
            rBtn.setHeight((NumbersUtil.convertType
                (Int::class.java,getFragmentActivity().resources.getDimension(com.alvivo.lib.R.dimen.ctemp_40dp))) as Int)
            rBtn.gravity = Gravity.CENTER
            rBtn.setChecked(false)
            // Removes the radio circle so only the selector background shows the checked state.
            rBtn.setButtonDrawable(null)
            rBtn.background = getFragmentActivity().getDrawable(com.alvivo.lib.contents.R.drawable.common_tab_title_btn_selector)
            rBtn.text = measResult.measTestName
            if(!Device.isTabletDevice(getFragmentActivity())) rBtn.setTextSize(11.5f)
            rBtn.setOnClickListener {
                selMeasResultIdx = idx
                updateTestResult(idx)
            }

            // Selects the tab and opens the name edit dialog for this index; returning false
            // leaves the long click unconsumed.
            rBtn.setOnLongClickListener {
                selMeasResultIdx = idx
                updateTestResult(idx)
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:XCAN:MANUAL_TEST_RESULT_NAME_EDIT", idx, true)
                false
            }

            tabButtons.add(rBtn)
            binding.rgTab.addView(rBtn)
        }
        // Clamps a stale index, for example after results were removed, so later lookups stay in
        // range.
        if (tabButtons.size <= selMeasResultIdx) {
            selMeasResultIdx = 0
        }
    }

    private fun updateScenarioTabs() {
        for ((idx, measResult) in scenario.measResults!!.withIndex()) {
            tabButtons.get(idx).text = measResult.measTestName
        }
    }

    /**
     * The parameter shadows the field, so the field is not changed here. Checking the button
     * inside the RadioGroup unchecks the other tabs.
     */
    private fun updateTestResult(selMeasResultIdx:Int) {
        tabButtons.get(selMeasResultIdx).isChecked = true

        val measResult = scenario.measResults!!.get(selMeasResultIdx)

        binding.ivCapture.setImageBitmap(measResult.screenCapture)

        // A VSWR result is cast to XcanTestResultVSWR to read its limit; every other type is cast
        // to XcanTestResultDTF, so any third type would throw.
        if (MeasurementType.VSWR === measResult.measType) {
            binding.lyMarkerTitle.tvDeltaXValue.visibility =View.GONE
            binding.lyMarkerTitle.tvLimit.visibility = View.VISIBLE
            binding.lyMarkerTitle.tvResult.visibility = View.VISIBLE
            binding.lyMarkerTitle.tvXValue.text = "Frequency(MHz)"
            (binding.rvMarkerList.adapter as MarkerListAdapter).setVSWRMarker(true, (measResult as XcanTestResultVSWR).limit  )
            // A msgMeasType of 1 labels the column "Value"; any other value labels it "Value(dB)".
            binding.lyMarkerTitle.tvYValue.text = if (measResult.msgMeasType == 1) "Value" else "Value(dB)"
        }
        else {
            binding.lyMarkerTitle.tvDeltaXValue.visibility = View.VISIBLE
            binding.lyMarkerTitle.tvLimit.visibility =View.GONE
            binding.lyMarkerTitle.tvResult.visibility = View.GONE
            binding.lyMarkerTitle.tvXValue.text = "Distance(m)"
            (binding.rvMarkerList.adapter as MarkerListAdapter).setVSWRMarker(false)
            binding.lyMarkerTitle.tvYValue.text = if ((measResult as XcanTestResultDTF).msgMeasType == 1) "Value" else "Value(dB)"
        }
        (binding.rvMarkerList.adapter as MarkerListAdapter).updateData(measResult.markerVOs!!)
    }



    /**
     * Holds the marker rows for the selected result and the display mode (VSWR or not) that every
     * row is drawn in.
     */
    private inner class MarkerListAdapter: RecyclerView.Adapter<MarkerListAdapterHolder>() {
        /**
         * This is overwritten on each create; each holder keeps its own binding, so only the
         * holder's copy is used for drawing.
         */
        private lateinit var bindingItem: DlgXcanTestResultMarkerCellItemBinding
        private var limit = 0f
        private var markerVOList: MutableList<XcanTestResultMarkerVO> = ArrayList<XcanTestResultMarkerVO>()
        /**
         * updateTestResult sets the mode before calling updateData, so the notify that follows
         * rebinds every row in the new mode.
         */
        private var isVSWR: Boolean = true

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarkerListAdapterHolder {
            bindingItem = DlgXcanTestResultMarkerCellItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MarkerListAdapterHolder(bindingItem)
        }

        override fun onBindViewHolder(holder: MarkerListAdapterHolder, position: Int) {
            holder.updateHolder(isVSWR, position, markerVOList.get(position), limit)
        }

        override fun getItemCount(): Int {
            return markerVOList.size
        }
        /**
         * The limit defaults to 0 for DTF results, where the limit column is hidden.
         */
        fun setVSWRMarker(isVSWR:Boolean,limit:Float = 0f){
            this.isVSWR  = isVSWR
            this.limit = limit
        }
        fun updateData(markerVOList: List<XcanTestResultMarkerVO>) {
            this.markerVOList.clear()
            this.markerVOList.addAll(markerVOList)
            // Replaces the whole list, so all rows are rebound.
            this.notifyDataSetChanged()
        }
    }

    /**
     * Draws one marker row; the number shown is position + 1.
     */
    private inner class MarkerListAdapterHolder(val bindingItem: DlgXcanTestResultMarkerCellItemBinding): RecyclerView.ViewHolder(bindingItem.root) {
        fun updateHolder(isVSWRMarker:Boolean,position:Int, markerVO: XcanTestResultMarkerVO, limit: Float){
            bindingItem.tvNum.text = (position + 1).toString()
            if (isVSWRMarker) {
                bindingItem.tvDeltaXValue.visibility =View.GONE
                bindingItem.tvLimit.visibility =View.VISIBLE
                bindingItem.tvResult.visibility =View.VISIBLE

                // Shown under the "Frequency(MHz)" header by dividing by 1,000,000; for example,
                // 1,850,000,000 becomes "1850.00".
                bindingItem.tvXValue.text = String.format("%.2f", markerVO.xValue / 1000000f)
                bindingItem.tvLimit.text  = limit.toString()
                // 0: Fail, 1: Pass
                when (markerVO.result) {
                    0 -> {
                        bindingItem.tvYValue.setTextColor(Color.RED)
                        bindingItem.tvResult.setTextColor(Color.RED)
                        bindingItem.tvResult.text = "Fail"
                    }
                    1 -> {
                        bindingItem.tvYValue.setTextColor(Color.GREEN)
                        bindingItem.tvResult.setTextColor(Color.GREEN)
                        bindingItem.tvResult.text ="Pass"
                    }
                    else -> {}

                }
            } else {
                bindingItem.tvDeltaXValue.visibility =View.VISIBLE
                bindingItem.tvLimit.visibility =View.GONE
                bindingItem.tvResult.visibility =View.GONE

                bindingItem.tvXValue.text = String.format("%.2f", markerVO.xValue)

                if (markerVO.isDeltaMarker) {
                    bindingItem.tvDeltaXValue.text = String.format("%.2f",markerVO.deltaXValue)
                } else {
                    bindingItem.tvDeltaXValue.text = "-"
                }

                // VSWR rows recolour this text, so DTF rows reset it to white.
                bindingItem.tvYValue.setTextColor(Color.WHITE)
            }
            // Both modes show the Y value with two decimals.
            bindingItem.tvYValue.text = String.format("%.2f", markerVO.yValue)
        }

    }

    //-- IView_F ---------------------------------------------------------------------------------------------------------------------------------------------------------------------
    override fun setDataStore(store_f: Store_F) { dataStore = store_f as IDataStore }

    /**
     * Listens only for the scenario update action; onStop removes the registration again.
     */
    override fun init_registerToDataStore() { dataStore.registerView(this, "XCAN:UPDATE_TEST_SCENARIO") }

    /**
     * Only the scenario update action is handled. The rebuild is posted to the UI thread because
     * it changes views.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        if (action_f.type == "XCAN:UPDATE_TEST_SCENARIO") {
            getFragmentActivity().runOnUiThread(
                Runnable {
                    updateScenario()
                }
            )
        }
    }
}

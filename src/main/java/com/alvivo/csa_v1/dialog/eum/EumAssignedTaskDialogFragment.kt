/*
 * Shows a dialog listing assigned measurement tasks and turns the task the user confirms into EUM
 * parameters in the app's shared action store. The fragment registers as a view for the
 * "EUM:ASSIGNED:TASKS" action on every resume and unregisters on destroy. The store then calls
 * reloadToTarget with a list of string maps, which replaces the RecyclerView adapter on the UI
 * thread. Each row shows fields from one map, and tapping a row raises a confirmation alert
 * through AppController_CSA.Act. The OK callback checks each task field, writes defaults back into
 * the same map when a value is empty or unparsable, and emits SET_PARM actions. It then switches
 * the measurement and menu mode, dismisses the dialog and stores the task itself.
 */
package com.alvivo.csa_v1.dialog.eum

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.databinding.DlgEumAssignedTaskBinding
import com.alvivo.databinding.DlgEumAssignedTaskItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.Device
import com.alvivo.lib.util.NumbersUtil

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import rx.functions.Action1

/**
 * Acts both as the dialog and as a Store_F view. setDataStore must run before onResume, because
 * init_registerToDataStore and onDestroy read the lateinit dataStore and would throw if it were
 * unset.
 */
class EumAssignedTaskDialogFragment : AbsDialogFragment(), Store_F.IView_F {
    private lateinit var dataStore: IDataStore
    /**
     * Assigned in onCreateView. adjustWidth, initUI, setListener and reloadToTarget all go through
     * it, so none of them may run before inflation.
     */
    lateinit var binding: DlgEumAssignedTaskBinding

    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)

    override fun setDataStore(store_f: Store_F) {
        // The cast requires the supplied store to also implement IDataStore; any other Store_F
        // fails here with a ClassCastException.
        this.dataStore = store_f as IDataStore
    }

    override fun init_registerToDataStore() {
        // Registration uses the same action type string that reloadToTarget matches on. Because
        // onResume calls this on every resume, a resumed dialog registers again each time.
        dataStore.registerView( this, "EUM:ASSIGNED:TASKS")

    }

    /**
     * Only "EUM:ASSIGNED:TASKS" actions are handled; any other type is ignored. newDispData is
     * cast unchecked, so every element must be a HashMap<String, String>. The maps are kept by
     * reference, and the row callback later edits them in place.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?){
        when (action_f.type){
            "EUM:ASSIGNED:TASKS" -> {
                val assignedTasks: ArrayList<HashMap<String, String>> =
                    newDispData as ArrayList<HashMap<String, String>>
                // An empty list returns early, so the current adapter and its rows stay as they
                // were rather than being cleared.
                if (assignedTasks.isEmpty()){
                    return
                }
                // The adapter swap is posted to the UI thread so it works whichever thread the
                // store calls from. fragmentActivity must be non-null at this point or the !!
                // throws.
                fragmentActivity!!.runOnUiThread {
                    binding.rvAssignedTasks.adapter = CustomAdapter(assignedTasks)
                }
            }
        }
    }

    override fun reload() {

    }

    /**
     * Registration and the FTP settings are both reapplied on every resume, so the FeatureCSA
     * host, user, password and port are set again each time the dialog comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        init_registerToDataStore()
        FTPUtil.changeFTPSetting(
            FeatureCSA.INNO_FTP_HOST,
            FeatureCSA.INNO_FTP_USER,
            FeatureCSA.INNO_FTP_PASSWORD,
            FeatureCSA.INNO_FTP_PORT
        )
    }

    /**
     * The view is unregistered only here. Between onPause and onDestroy the fragment is therefore
     * still registered and can receive reloadToTarget calls.
     */
    override fun onDestroy() {
        super.onDestroy()
        dataStore.unRegisterView( this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

            // The binding must be assigned first, because adjustWidth, initUI and setListener all
            // write through it.
            binding = DataBindingUtil.inflate(inflater, R.layout.dlg_eum_assigned_task, container, false)
            // The dialog has no title bar, is not dismissed by taps outside it, and has a
            // transparent window background so only the inflated layout is visible.
            fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            fragmentDialog.setCanceledOnTouchOutside(false)
            fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
            adjustWidth()
            initUI()
            setListener()
            return binding.root
    }

    /**
     * Sizes the container to 95% of a screen dimension. Tablets use
     * AndroidUtils.getScreenRealWidth. Other devices take the larger of the display's height and
     * width, so the long side is used in either orientation. For example, a 1080×2340 display
     * gives 2340, and (2340 × 0.95).toInt() = 2223 pixels.
     */
    private fun adjustWidth() {
        val realWidth: Int
        if( Device.isTabletDevice(AppController_CSA.GetContext())){
            realWidth = AndroidUtils.getScreenRealWidth(AppController_CSA.GetContext())
        }
        else{
            val windowManager = AppController_CSA.GetContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            val display = windowManager.defaultDisplay

            display.getMetrics(displayMetrics)
            realWidth = displayMetrics.heightPixels.coerceAtLeast(displayMetrics.widthPixels)
        }

        // toInt truncates any fraction. The height stays WRAP_CONTENT, so the content decides it.
        val params = LinearLayout.LayoutParams((realWidth * 0.95).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        binding.container.layoutParams = params
    }

    /**
     * Fills the user line only when the global store already holds "EUM:ACCOUNT"; otherwise the
     * text keeps its layout value. A missing key prints as "null" inside the template.
     */
    private fun initUI(){
        if(AppController_CSA.GetDataStore().IsStoredData("EUM:ACCOUNT")){
            val account = AppController_CSA.GetDataStore().GetData("EUM:ACCOUNT") as HashMap<String, String>
            binding.tvUserInfo.text = "${account["division"]} ${account["team"]} ${account["name"]}"

            // An account whose trimmed name equals "CNS" hides the user block. INVISIBLE still
            // reserves its space in the layout.
            if(account["name"]?.trim() == "CNS"){
                binding.layoutUserInfo.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * Prepares the RecyclerView through the shared helper before any adapter arrives from
     * reloadToTarget. The exit button only dismisses the dialog and sends no action.
     */
    fun setListener() {
        AndroidUtils.setCommonRecycleView(binding.rvAssignedTasks, fragmentActivity)
        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }
    }

    override fun onClick(v: View?) {

    }

    /**
     * Holds the same list instance passed to reloadToTarget. Defaults written by the confirm
     * callback therefore change the very maps the store handed over.
     */
    private inner class CustomAdapter(var assignedTasks: ArrayList<HashMap<String, String>>) :
        RecyclerView.Adapter<CustomAdapterHolder>() {

        private lateinit var binding: DlgEumAssignedTaskItemBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            binding = DlgEumAssignedTaskItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(binding)
        }

        override fun getItemCount(): Int {
            return assignedTasks.size
        }

        /**
         * The click listener captures position, and the callback reads assignedTasks[position]
         * only when it runs.
         */
        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(assignedTasks[position])
            holder.itemView.setOnClickListener {
                // Asks for confirmation with a "TOAST:ALERT:SHOW" action. Its payload is a title,
                // a message, the OK and Cancel labels, and a callback list holding one callback
                // and a null, in the same order as the labels.
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                        fragmentActivity?.resources!!.getString(R.string.eum_dlg_assigned_task_select_title),
                        fragmentActivity?.resources!!.getString(R.string.eum_dlg_assigned_task_select_content),
                        arrayOf(
                            fragmentActivity?.resources!!.getString(R.string.ok),
                            fragmentActivity?.resources!!.getString(R.string.cancel)
                        ),
                        Lists.newArrayList(
                            Action1<IDataStore> {
                                // Missing or invalid task parameters fall back to defaults and raise a warning
                                var isAllOK = true
                                // 대표주파수 is checked only when the key exists. An empty value is
                                // replaced with "4770.00", and an unparsable one is replaced with
                                // the same string. In both cases frequency ends at 4770 and
                                // isAllOK becomes false.
                                if ( assignedTasks[position].containsKey("대표주파수")){

                                    if( assignedTasks[position]["대표주파수"].isNullOrEmpty()){
                                        isAllOK = false
                                        assignedTasks[position]["대표주파수"] = "4770.00"
                                    }

                                    var frequency = 4770f
                                    try {
                                        assignedTasks[position]["대표주파수"]?.let { frequency = BigDecimal(it).toFloat() }
                                    } catch (e: Exception) {
                                        isAllOK = false
                                        assignedTasks[position]["대표주파수"] = "4770.00"
                                    }

                                    // A value of 29000 or more shows a basic toast and returns
                                    // from the callback before any parameter is set. The dialog
                                    // therefore stays open and no mode changes, though the map may
                                    // already hold a default written above.
                                    if (frequency >= 29000f) {
                                        AppController_CSA.Act(
                                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                                            "TOAST:BASIC:SHOW",
                                            "지원하지 않는 대역입니다.",
                                            true)
                                        return@Action1
                                    }
                                }

                                // PCI is forwarded exactly as stored, even if it is null or empty.
                                if ( assignedTasks[position].containsKey("PCI")){
                                    AppController_CSA.ActInit(
                                        ActionType_F.E_ProtocolActionType.SET_PARM,
                                        "EUM:STATION:ID",
                                        assignedTasks[position]["PCI"],
                                        true
                                    )
                                }

                                // Scales the string by 1,000,000 and truncates: "4770.00" becomes
                                // 4,770,000,000. An exception is only printed, and EUM:CENTER_FREQ
                                // is then not sent.
                                if ( assignedTasks[position].containsKey("대표주파수")){
                                    try {
                                        val frequency: BigDecimal = BigDecimal(assignedTasks[position]["대표주파수"])
                                            .multiply(BigDecimal(1_000_000L))
                                        AppController_CSA.ActInit(
                                            ActionType_F.E_ProtocolActionType.SET_PARM,
                                            "EUM:CENTER_FREQ", frequency.toLong(), true
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                // An empty or unparsable SSB주파수 is replaced by the 대표주파수 string.
                                // If that key is absent, the !! throws and the outer catch skips
                                // both SSB parameters.
                                if ( assignedTasks[position].containsKey("SSB주파수")){
                                    var ssbScsFrequency: Long
                                    try {
                                        if(assignedTasks[position]["SSB주파수"].isNullOrEmpty()){
                                            isAllOK = false
                                            assignedTasks[position]["SSB주파수"] = assignedTasks[position]["대표주파수"]!!
                                        }

                                        try{
                                            ssbScsFrequency = (BigDecimal(assignedTasks[position]["SSB주파수"])
                                                .multiply(BigDecimal(1_000_000L))).toLong()
                                        }
                                        catch (e: Exception){
                                            isAllOK = false
                                            assignedTasks[position]["SSB주파수"] = assignedTasks[position]["대표주파수"]!!
                                            ssbScsFrequency = (BigDecimal(assignedTasks[position]["SSB주파수"])
                                                .multiply(BigDecimal(1_000_000L))).toLong()
                                        }

                                        // The offset is the scaled SSB value minus whatever the
                                        // data store holds for EUM:CENTER_FREQ at this moment. For
                                        // example, SSB "4770.50" with a stored 4,770,000,000 gives
                                        // 4,770,500,000 − 4,770,000,000 = 500,000.
                                        val ssbOffset: Long = ssbScsFrequency - NumbersUtil.convertType(Long::class.java, dataStore.GetData("EUM:CENTER_FREQ"))
                                        AppController_CSA.ActInit(
                                            ActionType_F.E_ProtocolActionType.SET_PARM,
                                            "EUM:SSB_OFFSET", ssbOffset, true
                                        )

                                        AppController_CSA.ActInit(
                                            ActionType_F.E_ProtocolActionType.SET_PARM,
                                            "EUM:SSB_FREQ", ssbScsFrequency, true
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                // An empty or unconvertible 대역폭 falls back to "100" and sets
                                // isAllOK to false. The when maps the thirteen listed values to
                                // indexes 0–12. Any other value keeps index 12, the same result as
                                // 100.
                                if ( assignedTasks[position].containsKey("대역폭")) {
                                    var bandWidth: Int?
                                    if( assignedTasks[position]["대역폭"].isNullOrEmpty()){
                                        isAllOK = false
                                        assignedTasks[position]["대역폭"] = "100"
                                    }

                                    try {
                                        bandWidth = NumbersUtil.convertType(Int::class.java, assignedTasks[position]["대역폭"])
                                    } catch (e: Exception) {
                                        isAllOK = false
                                        assignedTasks[position]["대역폭"] = "100"
                                        bandWidth = 100
                                    }

                                    var bandWidthIdx = 12
                                    when(bandWidth){
                                        5 -> bandWidthIdx = 0
                                        10 -> bandWidthIdx = 1
                                        15 -> bandWidthIdx = 2
                                        20 -> bandWidthIdx = 3
                                        25 -> bandWidthIdx = 4
                                        30 -> bandWidthIdx = 5
                                        40 -> bandWidthIdx = 6
                                        50 -> bandWidthIdx = 7
                                        60 -> bandWidthIdx = 8
                                        70 -> bandWidthIdx = 9
                                        80 -> bandWidthIdx = 10
                                        90 -> bandWidthIdx = 11
                                        100 -> bandWidthIdx = 12
                                    }

                                    // The value sent is the index plus 2. For example, 20 gives
                                    // index 3 and sends 5, while 100 or an unlisted value sends
                                    // 14.
                                    AppController_CSA.ActInit(
                                        ActionType_F.E_ProtocolActionType.SET_PARM,
                                        "EUM:BAND_WIDTH", 2 + bandWidthIdx, true
                                    )
                                }

                                // The Config fields are read whether or not their keys exist. A
                                // missing or empty "Config : DL" becomes "3" and "Config : UL"
                                // becomes "1". A non-integer is replaced the same way and parsed
                                // again. Each of these fallbacks clears isAllOK.
                                var configDL: Int?
                                if ( assignedTasks[position]["Config : DL"].isNullOrEmpty()){
                                    isAllOK = false
                                    assignedTasks[position]["Config : DL"] = "3"
                                }
                                try {
                                    configDL = assignedTasks[position]["Config : DL"]?.toInt()
                                } catch (e: Exception) {
                                    isAllOK = false
                                    assignedTasks[position]["Config : DL"] = "3"
                                    configDL = assignedTasks[position]["Config : DL"]?.toInt()
                                }

                                var configUL: Int?
                                if ( assignedTasks[position]["Config : UL"].isNullOrEmpty()){
                                    isAllOK = false
                                    assignedTasks[position]["Config : UL"] = "1"
                                }
                                try {
                                    configUL = assignedTasks[position]["Config : UL"]?.toInt()
                                } catch (e: Exception) {
                                    isAllOK = false
                                    assignedTasks[position]["Config : UL"] = "1"
                                    configUL = assignedTasks[position]["Config : UL"]?.toInt()
                                }

                                // "Config : Special" is split on ':' into two integers, so "10:2"
                                // gives 10 and 2. A failure in either part rewrites the whole
                                // string to "10:2" and rereads that part. Because the guard is
                                // read after the DL part, a bad DL part makes both values come
                                // from the default, while a bad guard part alone keeps the parsed
                                // DL length.
                                if ( assignedTasks[position]["Config : Special"].isNullOrEmpty()){
                                    isAllOK = false
                                    assignedTasks[position]["Config : Special"] = "10:2"
                                }
                                var dlSymbolLength: Int = 0
                                try {
                                    dlSymbolLength = assignedTasks[position]["Config : Special"]!!.split(":")[0].toInt()
                                } catch (e: Exception) {
                                    isAllOK = false
                                    assignedTasks[position]["Config : Special"] = "10:2"
                                    dlSymbolLength = assignedTasks[position]["Config : Special"]!!.split(":")[0].toInt()
                                }

                                var guardPeriodLength: Int = 2
                                try {
                                    guardPeriodLength = assignedTasks[position]["Config : Special"]!!.split(":")[1].toInt()
                                } catch (e: Exception) {
                                    isAllOK = false
                                    assignedTasks[position]["Config : Special"] = "10:2"
                                    guardPeriodLength = assignedTasks[position]["Config : Special"]!!.split(":")[1].toInt()
                                }

                                // Switches to EUM field-check measurement and the EUM setup menu,
                                // then asks the graph and menu to reload. This runs for every
                                // confirmed task that passed the frequency check.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                    "MEAS_TYPE", MeasurementType.EUM_FIELD_CHECK, true)
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                    "MENU_TYPE", MenuType.EUM_MODE_SETUP, true)
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD",
                                    null, true)
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD",
                                    null, true)

                                // The warning alert appears only if some field above was empty or
                                // replaced by a default. Its single OK callback does nothing.
                                if(!isAllOK){
                                    AppController_CSA.Act(
                                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                                        "TOAST:ALERT:SHOW",
                                        Lists.newArrayList(
                                            context?.resources!!.getString(R.string.eum_dlg_assigned_task_parameter_error_title),
                                            context?.resources!!.getString(R.string.eum_dlg_assigned_task_parameter_error_comment),
                                            arrayOf(context?.resources!!.getString(R.string.ok)),
                                            Lists.newArrayList(
                                                Action1<Any>{

                                                }
                                            )
                                        ), true
                                    )
                                }

                                // The dialog is dismissed before the last two parameters are sent,
                                // so EUM:TDD_UPDATE and the stored task follow the dismissal.
                                fragmentDialog.dismiss()

                                AppController_CSA.ActInit(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    "EUM:TDD_UPDATE", 1, true
                                )

                                // The stored map already has its defaults written back, so later
                                // readers see the replaced values rather than the original empty
                                // or invalid ones.
                                AppController_CSA.ActInit(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    "EUM:ASSIGNED:TASK", assignedTasks[position] as HashMap<String, String>, true)

                            },null
                        )
                    ), true
                )
            }
        }
    }


    /**
     * Copies eight task fields into the row. A missing key passes null, which a TextView shows as
     * empty text.
     */
    private inner class CustomAdapterHolder(private val binding: DlgEumAssignedTaskItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun updateHolder(assignedTask: HashMap<String, String>) {
            this.binding.tvWeek.text = assignedTask["계획주차"]
            this.binding.tvCallName.text = assignedTask["호출명칭"]
            this.binding.tvStatus.text = assignedTask["점검상태"]
            this.binding.tvMeasBand.text = assignedTask["측정대역"]
            this.binding.tvSSBFreq.text = assignedTask["SSB주파수"]
            this.binding.tvPermissionNumber.text = assignedTask["허가번호"]
            this.binding.tvLocation.text = assignedTask["설치장소"]
            this.binding.tvVendor.text = assignedTask["제조사"]

            // Status is green only for exactly "완료". Anything else, including an empty value, is
            // red.
            if(this.binding.tvStatus.text.toString() == "완료"){
                this.binding.tvStatus.setTextColor(Color.GREEN)
            }
            else{
                this.binding.tvStatus.setTextColor(Color.RED)
            }
        }
    }
}

/*
 * Lets the user type a keyword, pick which field it matches with a radio group, and search a
 * remote list through RetrofitClient. The search button stores the keyword under
 * "SYS:KHONS:KEYWORD", shows a progress dialog keyed "KHONS:SEARCH" and calls getListForApp. Its
 * callback dismisses that progress dialog and then either fills the RecyclerView or routes the
 * error code to an alert or to logout. onResume puts the stored keyword back into the text field,
 * so a reopened dialog shows the last search term. Tapping a result asks for confirmation, stores
 * the item's ids and opens a frequency band dialog chosen by server type.
 */
package com.alvivo.csa_v1.dialog.system

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.databinding.DlgSystemKhonsSearchBinding
import com.alvivo.databinding.DlgSystemKhonsSearchItemBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.graph.utils.Utils
import com.alvivo.libkhons.KhonsSession
import com.alvivo.libkhons.retrofit.RetrofitClient
import com.alvivo.libkhons.retrofit.response.ListForApp
import rx.functions.Action1

class SystemKhonsSearchDialogFragment: AbsDialogFragment() {

    /**
     * Set in onCreateView before initialize and setListener run, since both read it; any use
     * before that would throw.
     */
    lateinit var binding: DlgSystemKhonsSearchBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Routes the back key through the same path as the exit button. Only the key-up event
        // fires "DIALOG:CONFORMANCE_TEST_LOAD_PARAM", dismisses the dialog and consumes the event.
        dialog.setOnKeyListener(){
                dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_LOAD_PARAM", null, true)
                    fragmentDialog.dismiss()
                    return@setOnKeyListener true
                }
            }
            // Back key-down and every other key return false, leaving them to the dialog's default
            // handling.
            false
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_khons_search, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Outside touches do not close the dialog, so it closes only through the exit button, the
        // back key or a confirmed selection.
        fragmentDialog.setCanceledOnTouchOutside(false)
        // The transparent window background lets only the layout's own drawing show.
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        initialize()
        setListener()

        return binding.root
    }

    override fun onClick(v: View) {

    }

    override fun onResume() {
        super.onResume()

        fragmentActivity.runOnUiThread(){
            // Falls back to an empty string when no keyword is stored yet. toString is applied
            // because the stored value comes back untyped.
            val keyword = AppController_CSA.GetDataStore().GetData<Any?>("SYS:KHONS:KEYWORD", "")
            binding.etKeyword.setText(keyword.toString())
        }
    }

    fun initialize() {
        // recycler view
        val mLayoutManager = LinearLayoutManager(fragmentActivity)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvSearchList.layoutManager = mLayoutManager
        binding.rvSearchList.setHasFixedSize(true)
        // Keeps the list at least 10dp tall, converted to pixels for the current screen density.
        binding.rvSearchList.minimumHeight = Utils.dpToPx(10f)
        binding.rvSearchList.itemAnimator = DefaultItemAnimator()
        binding.rvSearchList.addItemDecoration(SystemStateLoadDiverItemDeco(fragmentActivity, LinearLayoutManager.VERTICAL))
    }

    fun setListener() {
        binding.btnExit.setOnClickListener(){
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_LOAD_PARAM", null, true)
            fragmentDialog.dismiss()
        }

        binding.btnSearch.setOnClickListener(){

            // Shows the progress dialog before the request starts. Its "KHONS:SEARCH" tag is the
            // one the response callback dismisses.
            fragmentActivity.runOnUiThread(){
                E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(AppController_CSA.mActivity, "KHONS:SEARCH", AppController_CSA.GetContext().getResources().getString(R.string.toast_sys_lte_khons_search), false)
            }

            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etKeyword)

            // Only the field that matches the checked radio button gets the keyword, and the
            // others stay empty. If nothing is checked (id -1), no branch matches and all four are
            // sent empty.
            var khonsID: String = ""
            var deviceName: String = ""
            var deviceID: String = ""
            var id: String = ""

            val keyword = binding.etKeyword.text.toString()

            when(binding.rgItems.checkedRadioButtonId) {
                R.id.rbKhonsID -> {
                    khonsID = keyword
                }
                R.id.rbDeviceName -> {
                    deviceName = keyword
                }
                R.id.rbDeviceID -> {
                    deviceID = keyword
                }
                R.id.rbID -> {
                    id = keyword
                }
            }

            // Stores the keyword before the request, so onResume restores it whether or not the
            // search succeeds.
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:KHONS:KEYWORD", keyword, true)

            getListForApp(khonsID, deviceName, deviceID, id)
        }
    }

    /**
     * ListForApp 통신 및 리스트 세팅
     */
    private fun getListForApp(khonsID: String, deviceName: String, deviceID: String, id: String) {
        // Dismisses the progress dialog first for every result, so no outcome leaves it open. Code
        // 0 is success, and codes 1 to 3 go to their own handlers. Any other code only dismisses
        // the progress dialog.
        RetrofitClient.getListForApp(khonsID, deviceName, deviceID, id) { errorCode, resp ->
            E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, "KHONS:SEARCH")

            when(errorCode) {
                0 -> {
                    val response = resp as ListForApp
                    // An empty result hides the list instead of clearing it, so an earlier adapter
                    // stays attached but is not visible.
                    if(response.data.isNotEmpty()) {
                        binding.rvSearchList.visibility = View.VISIBLE
                        // Shows items in reverse of the response order; for example, a response of
                        // [A, B, C] is listed as C, B, A.
                        val adapter = SystemKhonsSearchListViewHolderAdapter(response.data.reversed())
                        binding.rvSearchList.adapter = adapter
                    } else {
                        binding.rvSearchList.visibility = View.GONE
                    }
                }

                1 -> searchError()
                2 -> networkError()
                3 -> logout()
            }
        }
    }

    /**
     * 로그인 화면으로 되돌아가며 토스트 메시지 처리
     */
    private fun logout() {
        // Clears the stored login and resets isLoadVersion before the toast and the login dialog
        // are requested.
        KhonsSession.clearLoginInfo()
        KhonsSession.isLoadVersion = false

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.mActivity.resources.getString(R.string.dlg_sys_khons_logout), true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:LOGIN", null, true)
    }

    /**
     * 검색 오류
     */
    private fun searchError() {
        // The alert payload is ordered as title, content, button labels and callbacks. The single
        // callback is empty, so OK only closes the alert.
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW"
                , Lists.newArrayList(
                fragmentActivity.resources.getString(R.string.dlg_sys_khons_search_error_title),
                fragmentActivity.resources.getString(R.string.dlg_sys_khons_search_error_content),
                arrayOf<String>(fragmentActivity.resources.getString(R.string.ok)),
                Lists.newArrayList(
                        Action1 { dataStore: IDataStore ->

                        }
                )
        ), true
        )
    }

    /**
     * Network 오류
     */
    private fun networkError() {
        // Uses the same payload shape as searchError but with the network-failure strings.
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW"
                , Lists.newArrayList(
                fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_title),
                fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_content),
                arrayOf<String>(fragmentActivity.resources.getString(R.string.ok)),
                Lists.newArrayList(
                        Action1 { dataStore: IDataStore ->

                        }
                )
        ), true
        )
    }

    /**
     * 검색 리스트 뷰홀더
     */
    class SystemKhonsSearchListViewHolder(val binding: DlgSystemKhonsSearchItemBinding): RecyclerView.ViewHolder(binding.root){
        /**
         * A null field is shown as empty text, so a partial record still binds without failing.
         */
        fun updateViewHolder(position: Int, items: List<ListForApp.Data>) {
            binding.tvKhonsID.text = items[position].CAKE_ID ?: ""
            binding.tvDeviceName.text = items[position].EQUIPMENT_NAME ?: ""
            binding.tvDeviceID.text = items[position].EQUIPMENT_ID ?: ""
            binding.tvID.text = items[position].INDEX_NO ?: ""
        }
    }

    /**
     * 검색 리스트 어댑터
     */
    inner class SystemKhonsSearchListViewHolderAdapter(val items: List<ListForApp.Data>)
        : RecyclerView.Adapter<SystemKhonsSearchListViewHolder>() {

        private lateinit var binding: DlgSystemKhonsSearchItemBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemKhonsSearchListViewHolder {
            // Each new holder gets its own inflated item binding; the adapter field only keeps the
            // most recent one.
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.dlg_system_khons_search_item, parent, false)
            return SystemKhonsSearchListViewHolder(binding)
        }

        override fun onBindViewHolder(holder: SystemKhonsSearchListViewHolder, position: Int) {
            // Sets the listener on every bind. The position captured at bind time picks the item
            // when the row is clicked.
            holder.itemView.setOnClickListener() {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW"
                        , Lists.newArrayList(
                        fragmentActivity.resources.getString(R.string.dlg_sys_khons_search_select_title),
                        String.format(fragmentActivity.resources.getString(R.string.dlg_sys_khons_search_select_content), items[position].CAKE_ID),
                        arrayOf<String>(fragmentActivity.resources.getString(R.string.ok), fragmentActivity.resources.getString(R.string.cancel)),
                        Lists.newArrayList(
                                Action1 { dataStore: IDataStore ->
                                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:KHONS:K_ID", items[position].CAKE_ID, true)
                                    // Stores both values before the band dialog is opened, so that
                                    // dialog can read them from the data store.
                                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:KHONS:SETUP_CLASS_NAME", items[position].SETUP_CLASS_NAME, true)

                                    // Picks the 5G or the LTE band dialog from the server type
                                    // RetrofitClient reports, passing 0 as the payload in both
                                    // cases.
                                    if (RetrofitClient.is5gServer()) {
                                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:FREQBAND_KHONS_5G:SHOW", 0, true)
                                    } else {
                                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:FREQBAND_KHONS_LTE:SHOW", 0, true)
                                    }

                                    // The search dialog closes only from this first callback. The
                                    // second, empty callback leaves the search dialog open.
                                    fragmentDialog.dismiss()
                                },
                                Action1 { dataStore: IDataStore -> }
                        )
                ), true)
            }
            holder.updateViewHolder(position, items)
        }

        override fun getItemCount(): Int {
            // Counts the list handed in at construction; a new search builds a new adapter instead
            // of changing this list.
            return items.size
        }
    }
}

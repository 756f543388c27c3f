/*
 * Shows a dialog listing the apps registered as related apps, five per row, followed by a "+"
 * button for adding more. The adapter is built from a comma-separated package string that arrives
 * through the data store under "SYS:RELATED_APP_PACKAGE_NAME", and packages that cannot be
 * launched are dropped before display. The store must be handed in through setDataStore before
 * onCreateView. The view registers with the store in onResume and unregisters in onStop. Tapping
 * "+" scans installed launchable apps on a background thread, caches the sorted result and passes
 * it to the register dialog through AppController_CSA.
 */
package com.alvivo.csa_v1.dialog.system

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemRelatedAppItemBinding
import com.alvivo.databinding.DlgSystemRelatedAppsBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SYS_ACTION
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.UI_ACTION
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F

class SystemRelatedAppsFragment: AbsDialogFragment(), Store_F.IView_F{
    /**
     * Holds what one grid cell shows: the launchable package, its label from the package manager,
     * and its icon.
     */
    class InstalledAppInfo(val packageName: String, val appName: String, val icon: Drawable): Any()

    private lateinit var binding: DlgSystemRelatedAppsBinding
    private lateinit var dataStore: Store_F
    /**
     * Cache of installed apps for the register dialog, filled by the first "+" press and reused
     * afterwards. It is replaced from a background thread, and an empty scan result means the next
     * press scans again.
     */
    private var installedAppInfoList: MutableList<InstalledAppInfo> = ArrayList()
    /**
     * Set while a scan thread runs so repeated taps on "+" do not start a second scan. It is
     * volatile because the worker thread clears it and the UI thread reads it.
     */
    @Volatile private var isScanningApps = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_related_apps, container, false)

        // The dialog has no title bar, ignores taps outside it and uses a transparent window
        // background, so only the layout itself is visible.
        fragmentDialog.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawableResource(R.color.transparent)
        }

        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        val lyMgr = LinearLayoutManager(fragmentActivity)
        lyMgr.orientation = LinearLayoutManager.VERTICAL
        binding.rvAppList.layoutManager = lyMgr

        // Asks the controller to load the stored related-app package value. The key matches the
        // one registered in init_registerToDataStore and checked in reloadToTarget.
        AppController_CSA.Act(SYS_ACTION, "LOAD:CACHE:DIRECT:NO_ACTION", "SYS:RELATED_APP_PACKAGE_NAME", true)
        // With nothing stored yet, an empty adapter still yields one row holding just the "+"
        // button, so the user can register a first app.
        if(!dataStore.IsStoredData("SYS:RELATED_APP_PACKAGE_NAME")) {
            binding.rvAppList.adapter = CustomAdapter(ArrayList())
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        init_registerToDataStore()
    }

    override fun onClick(v: View?) {
    }

    // 등록된 연계앱들에 대한 정보를 불러들여온다.
    private fun getRelatedAppInfoList(relatedAppPackageList: List<String>): List<InstalledAppInfo> {
        // Keeps the order of the package list and skips a package without a launch intent. Any
        // exception ends the loop and returns the apps collected up to that point.
        val appInfoList: MutableList<InstalledAppInfo> = mutableListOf()
        var appName: String
        var icon: Drawable
        try{
            for(packageName in relatedAppPackageList){
                // 실행가능한 앱만 추가한다.
                val intent = fragmentActivity.packageManager.getLaunchIntentForPackage(packageName)
                if(intent != null) {
                    appName = fragmentActivity.packageManager.getApplicationLabel(
                        fragmentActivity.packageManager.getApplicationInfo(
                            packageName, PackageManager.GET_UNINSTALLED_PACKAGES)).toString()
                    icon = fragmentActivity.packageManager.getApplicationIcon(packageName)

                    appInfoList.add(
                        InstalledAppInfo(
                            packageName, appName, icon))
                }
            }
        }
        catch (e: Exception){
            e.printStackTrace()
        }
        return appInfoList
    }

    // 설치된 전체 3rd-party 애플리케이션들의 정보를 불러들여온다.
    private fun getInstalledAppInfoList(): MutableList<InstalledAppInfo> {
        // Keeps only packages that have a launch intent, pass
        // AndroidUtils.CheckIsInstalledExternalApp and are not this app itself. As above, an
        // exception stops the scan and returns the partial list.
        val appInfoList: MutableList<InstalledAppInfo> = mutableListOf()
        var appName: String
        var icon: Drawable
        try {
            val list = fragmentActivity.packageManager.getInstalledPackages(0)
            val myPackageName = fragmentActivity.packageName
            for(packageInfo in list){
                val packageName = packageInfo.packageName

                // 실행가능한 앱만 추가한다.
                if(fragmentActivity.packageManager.getLaunchIntentForPackage(packageName) != null &&
                    AndroidUtils.CheckIsInstalledExternalApp(fragmentActivity, packageName) && packageName != myPackageName) {
                    appName = fragmentActivity.packageManager.getApplicationLabel(
                        fragmentActivity.packageManager.getApplicationInfo(
                            packageName, PackageManager.GET_UNINSTALLED_PACKAGES)).toString()
                    icon = fragmentActivity.packageManager.getApplicationIcon(packageName)

                    appInfoList.add(InstalledAppInfo(
                        packageName, appName, icon))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return appInfoList
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onResume, so the view receives store updates only between
        // resume and stop; a later resume registers it again.
        dataStore.unRegisterView(this as Store_F.IView_F)
    }

    /**
     * Must run before onCreateView, since dataStore is lateinit and read there.
     */
    override fun setDataStore(store_f: Store_F){
        dataStore = store_f
    }

    override fun init_registerToDataStore() {
        dataStore.registerView(this as Store_F.IView_F, "SYS:RELATED_APP_PACKAGE_NAME")
    }

    override fun reload(){
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        // 데이터 스토어가 설정되지 않았으면 예외가 발생한다.
        dataStore
        // Other action types are ignored. Example: "com.a.x,com.b.y" splits into two package
        // names; if only the first has a launch intent, the grid shows one app with the "+" button
        // next to it.
        if(action_f.type == "SYS:RELATED_APP_PACKAGE_NAME"){
            binding.rvAppList.adapter = CustomAdapter(getRelatedAppInfoList(newDispData.toString().split(",")))
        }
    }

    inner class CustomAdapter(private val appInfoList: List<InstalledAppInfo>):
        RecyclerView.Adapter<CustomAdapterHolder>(){
        private val colCnt = 5      // 1줄에 표시될 연계앱의 개수
        private val addBtnCnt = 1   // 1줄에 표시될 더하기버튼의 개수
        lateinit var bindingItem: DlgSystemRelatedAppItemBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            bindingItem = DlgSystemRelatedAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(bindingItem)
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            // Row position takes apps position*5 through position*5+4, clipped to the list size;
            // with 7 apps, row 1 receives apps 5 and 6.
            val paramList = mutableListOf<InstalledAppInfo>()
            for(i in position*colCnt until position*colCnt+colCnt){
                if(appInfoList.size > i){
                    paramList.add(appInfoList[i])
                }
            }
            holder.update(paramList)
        }

        /**
         * Since addBtnCnt is 1, this reduces to size / 5 + 1, which leaves room for the "+"
         * button. For example, 7 apps give 2 rows, 5 apps also give 2 rows with the second holding
         * only "+", and 0 apps give 1 row.
         */
        override fun getItemCount() = (addBtnCnt - 1 + appInfoList.size) / colCnt + 1
    }
    inner class CustomAdapterHolder(private val bindingItem: DlgSystemRelatedAppItemBinding):
        RecyclerView.ViewHolder(bindingItem.root){
        fun update(appInfoList: List<InstalledAppInfo>){
            // A holder may be recycled from another row, so every slot is rewritten: apps fill
            // slots from the left, then comes "+", then hidden slots.
            if(appInfoList.isNotEmpty()){
                for(i in 0 until appInfoList.size){
                    setRelatedAppView(
                        getBtnViewByIdx(i), getTextViewByIdx(i), appInfoList[i])
                    // Clears a "+" label that this recycled button may have kept from an earlier
                    // row.
                    getBtnViewByIdx(i).text = ""
                }
            }
            // A full row of five apps gets no "+" here; the extra row counted by getItemCount
            // carries it instead.
            if(appInfoList.size < 5){
                setAddButtonView(
                    getBtnViewByIdx(appInfoList.size), getTextViewByIdx(appInfoList.size))

                for(i in appInfoList.size+1 until 5){
                    getBtnViewByIdx(i).visibility = View.GONE
                    getTextViewByIdx(i).visibility = View.GONE
                    getBtnViewByIdx(i).text = ""
                }
            }
        }

        /**
         * Maps slot index 0 to 4 onto the row's five buttons; any other index falls back to the
         * first button.
         */
        private fun getBtnViewByIdx(idx: Int): Button {
            return when(idx){
                0 -> {bindingItem.btnAppIcon1}
                1 -> {bindingItem.btnAppIcon2}
                2 -> {bindingItem.btnAppIcon3}
                3 -> {bindingItem.btnAppIcon4}
                4 -> {bindingItem.btnAppIcon5}
                else -> {bindingItem.btnAppIcon1}
            }
        }

        private fun getTextViewByIdx(idx: Int): TextView {
            return when(idx){
                0 -> {bindingItem.tvAppName1}
                1 -> {bindingItem.tvAppName2}
                2 -> {bindingItem.tvAppName3}
                3 -> {bindingItem.tvAppName4}
                4 -> {bindingItem.tvAppName5}
                else -> {bindingItem.tvAppName1}
            }
        }

        private fun setAddButtonView(btnIcon: Button, tvName: TextView){
            btnIcon.visibility = View.VISIBLE
            // The selector background replaces any app icon this button showed before being
            // recycled.
            btnIcon.setBackgroundResource(com.alvivo.lib.R.drawable.common_dlg_btn_selector)
            btnIcon.text = "+"
            btnIcon.setOnClickListener {
                if(isScanningApps) return@setOnClickListener
                isScanningApps = true
                // The package scan can be slow, so it runs off the UI thread; the controller
                // actions below are also sent from this thread.
                Thread{
                  try {
                    // 실행가능한 목록을 파싱하는 과정에서 딜레이가 발생할 수 있어서, 로딩중을 표시한다.
                    if(installedAppInfoList.size == 0) {
                        AppController_CSA.Act(UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:SHOW",
                            Lists.newArrayList("INSTALLED_APP_INFO_LIST_SEARCHING",
                                fragmentActivity.getString(R.string.searching_for_istalled_apps)), true
                        )
                        installedAppInfoList = getInstalledAppInfoList()
                        // 가나다 순 정렬
                        installedAppInfoList.sortWith(Comparator { appInfo1, appInfo2 ->
                            try {
                                // String.compareTo orders by character code, so uppercase labels
                                // sort before lowercase ones.
                                appInfo1.appName.compareTo(appInfo2.appName)
                            } catch (e: Exception) {
                                0
                            }
                        })
                        // Closes the progress dialog using the same ID that opened it.
                        AppController_CSA.Act(
                            UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:CLOSE", "INSTALLED_APP_INFO_LIST_SEARCHING", true
                        )
                    }
                    // Runs on every press, with either the freshly scanned list or the cached one.
                    AppController_CSA.Act(
                        UI_ACTION, "DIALOG:SYSTEM_RELATED_APP_REGISTER", installedAppInfoList, true
                    )
                  } finally {
                    // Cleared in finally so a failing scan does not leave "+" ignoring taps.
                    isScanningApps = false
                  }
                }.start()
            }
            // INVISIBLE keeps the name slot's space, so the "+" button stays aligned with the app
            // cells.
            tvName.visibility = View.INVISIBLE
        }

        private fun setRelatedAppView(btnIcon: Button, tvName: TextView, appInfo: InstalledAppInfo){
            tvName.visibility = View.VISIBLE
            tvName.text = appInfo.appName
            btnIcon.visibility = View.VISIBLE
            // The app icon becomes the button background; update clears the button text
            // afterwards.
            btnIcon.background = appInfo.icon
            // Sends the hosting dialog together with the tapped app, so the setup dialog receives
            // both.
            btnIcon.setOnClickListener {
                // 연계앱 설정 삭제 또는 변경 가능 옵션 제공
                AppController_CSA.Act(UI_ACTION, "DIALOG:SYSTEM_RELATED_APP_SETUP",
                    listOf(fragmentDialog, appInfo), true
                )
            }
        }
    }
}

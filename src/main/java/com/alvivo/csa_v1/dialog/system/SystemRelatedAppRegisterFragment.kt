/*
 * A dialog that lets the user pick installed apps and add their package names to a stored list.
 * The dialog reads the apps from the data store and shows them in a vertical RecyclerView. Each
 * row holds up to five icon slots. Tapping an icon checks the comma-separated list under
 * "SYS:RELATED_APP_PACKAGE_NAME". If the package is already there, it shows a toast; otherwise it
 * appends the package, saves and sets the list, and closes the dialog.
 */
package com.alvivo.csa_v1.dialog.system

import android.content.Context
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
import com.google.common.collect.Maps
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemRelatedAppItemBinding
import com.alvivo.databinding.DlgSystemRelatedAppRegisterBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F

class SystemRelatedAppRegisterFragment : AbsDialogFragment() {

    /**
     * Groups the flat app list into rows: adapter position p covers list indices p*5 through
     * p*5+4.
     */
    inner class CustomAdapter(private val appInfoList: List<SystemRelatedAppsFragment.InstalledAppInfo>) :
        RecyclerView.Adapter<CustomAdapterHolder>() {

        /**
         * Overwritten by every onCreateViewHolder call, so it refers only to the most recently
         * created row; each holder keeps its own binding.
         */
        lateinit var bindingItem: DlgSystemRelatedAppItemBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {

            bindingItem = DlgSystemRelatedAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(bindingItem)
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {

            // Each row shows up to five apps
            val appInfoSubList = ArrayList<SystemRelatedAppsFragment.InstalledAppInfo>()
            // Example: with 12 apps, position 2 starts at index 10 with an upper bound of 15, and
            // the size check stops the loop after indices 10 and 11.
            val cnt = 5 + (position * 5)
            var idx = position * 5

            while (idx < cnt) {
                if(appInfoList.size <= idx) break
                appInfoSubList.add(appInfoList[idx])
                idx++
            }

            holder.update(appInfoSubList)
        }

        override fun getItemCount(): Int {
            // Rounds up: 12 apps give 11/5+1 = 3 rows and 5 apps give 1 row. An empty list gives
            // -1/5+1 = 1, since Kotlin integer division truncates toward zero. That row then shows
            // all five slots hidden.
            return (appInfoList.size - 1) / 5 + 1
        }
    }

    inner class CustomAdapterHolder(val bindingItem: DlgSystemRelatedAppItemBinding) : RecyclerView.ViewHolder(bindingItem.root) {

        /**
         * Holders are recycled, so each call fills the first size slots and hides the rest.
         * Without the hiding pass, a short last row would still show apps left over from an
         * earlier row.
         */
        fun update(appInfoList: List<SystemRelatedAppsFragment.InstalledAppInfo>) {

            if (appInfoList.size > 0) {

                for (i in appInfoList.indices){
                    setRelatedAppView(getBtnViewByIdx(i), getTextViewByIdx(i), appInfoList[i])
                    // The icon is drawn as the button background, so the button's label is
                    // cleared.
                    getBtnViewByIdx(i).text = ""
                }
            }

            if (appInfoList.size < 5){

                for (i in appInfoList.size until 5){
                    getBtnViewByIdx(i).visibility = View.GONE
                    getTextViewByIdx(i).visibility = View.GONE
                    getBtnViewByIdx(i).text = ""
                }
            }

        }

        /**
         * Indices outside 0..4 fall back to the first slot; update only passes 0 to 4.
         */
        private fun getBtnViewByIdx(idx: Int): Button {
            return when(idx){
                0 -> bindingItem.btnAppIcon1
                1 -> bindingItem.btnAppIcon2
                2 -> bindingItem.btnAppIcon3
                3 -> bindingItem.btnAppIcon4
                4 -> bindingItem.btnAppIcon5
                else -> bindingItem.btnAppIcon1
            }
        }

        private fun getTextViewByIdx(idx: Int): TextView {
            return when(idx){
                0 -> bindingItem.tvAppName1
                1 -> bindingItem.tvAppName2
                2 -> bindingItem.tvAppName3
                3 -> bindingItem.tvAppName4
                4 -> bindingItem.tvAppName5
                else -> bindingItem.tvAppName1
            }
        }

        private fun setRelatedAppView(btnIcon: Button, tvName: TextView, appInfo: SystemRelatedAppsFragment.InstalledAppInfo ) {
            tvName.visibility = TextView.VISIBLE
            tvName.text =  appInfo.appName
            btnIcon.visibility = Button.VISIBLE
            btnIcon.background = appInfo.icon
            btnIcon.setOnClickListener {

                val sysKey = "SYS:RELATED_APP_PACKAGE_NAME"
                // The registered packages are kept as one comma-separated string; when nothing is
                // stored, the default is the empty string.
                var appPkgNameList = (AppController_CSA.GetDataStore().GetData(sysKey, "") as String).toString()

                // Matches whole split entries, so a package name that is only a prefix of a
                // registered one still counts as new.
                if(appPkgNameList.split(",").contains(appInfo.packageName)){

                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", getFragmentActivity().getString(R.string.this_app_is_already_registered), true)
                } else {
                    // Starting from an empty string, this produces a leading comma, for example ""
                    // becomes ",pkg". A later split then returns an empty first element.
                    appPkgNameList = "$appPkgNameList,${appInfo.packageName}"

                    val map = Maps.newHashMap<String, String>()
                    map["NAME"] = sysKey
                    map["VALUE"] = appPkgNameList
                    // The new string is written to the cache and then set as a parameter, so both
                    // hold the same value before the dialog closes.
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", map, true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, sysKey, appPkgNameList, true)

                    this@SystemRelatedAppRegisterFragment.fragmentDialog.dismiss()
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_related_app_register, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)

        val window = fragmentDialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
        }

        // The opener of this dialog has to place the app list under this key first. The unchecked
        // cast assumes that the key holds a list of InstalledAppInfo.
        val appInfoList = AppController_CSA.GetDataStore().GetData("DIALOG:SYSTEM_RELATED_APP_REGISTER:PARAMETER") as List<SystemRelatedAppsFragment.InstalledAppInfo>

        binding.btnExit.setOnClickListener {
            this@SystemRelatedAppRegisterFragment.fragmentDialog.dismiss()
        }

        val mAdapter: RecyclerView.Adapter<*>
        // Rows stack vertically, and each row lays out its own five slots.
        val lyMgr = LinearLayoutManager(fragmentActivity as Context)
        lyMgr.orientation = RecyclerView.VERTICAL

        binding.rvAppList.layoutManager = lyMgr
        mAdapter = CustomAdapter(appInfoList)
        binding.rvAppList.adapter = mAdapter

        return binding.root
    }
    /**
     * Assigned in onCreateView before any listener or adapter uses it.
     */
    private lateinit var binding: DlgSystemRelatedAppRegisterBinding

    override fun onClick(v: View?) {}
}

/*
 * Shows the .xlsx files found in FeatureCSA.N_DATA_EUM_DB_PATH as a list. It does this only when
 * the data store holds an "EUM:ACCOUNT" entry. The folder is scanned on a Default-dispatcher
 * scope, and the adapter is then set from the Main scope. Tapping a row stores that file's
 * absolute path in EumService.assignedTasksFile. It then dismisses the "FTP:DOWNLOAD" progress
 * dialog, sets the assigned-task load parameter, and asks for this dialog to be closed. Both
 * scopes outlive nothing beyond onDestroy, where their children are cancelled.
 */
package com.alvivo.csa_v1.dialog.eum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.databinding.DlgEumAssignedTaskManagerBinding
import com.alvivo.databinding.DlgEumAssignedTaskManagerItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F

import java.io.File
import java.text.SimpleDateFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class EumLocalAssignedTaskManagerDialogFragment : AbsDialogFragment() {
    lateinit var binding: DlgEumAssignedTaskManagerBinding
    private var isAdmin: Boolean = true

    /**
     * These plain scopes are not bound to any lifecycle, so onDestroy is the only place their work
     * is stopped.
     */
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Only the children are cancelled, so each scope's own job stays active and a later launch
        // on it would still run.
        coroutineScopeDefault.coroutineContext.cancelChildren()
        coroutineScopeMain.coroutineContext.cancelChildren()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_eum_assigned_task_manager, container, false)

        // A window feature only takes effect before the dialog's content is set, which is why this
        // call happens during view creation.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        initUI()
        setListener()

        return binding.root
    }

    private fun initUI() {
        // Without this entry no scan is started and the list never gets an adapter, so the dialog
        // opens empty.
        if(AppController_CSA.GetDataStore().IsStoredData("EUM:ACCOUNT")) {
            val data: HashMap<*, *> = AppController_CSA.GetDataStore().GetData("EUM:ACCOUNT") as HashMap<*, *>

            coroutineScopeMain.launch {
                // INVISIBLE hides the user info but keeps its space in the layout.
                binding.layoutUserInfo.visibility = View.INVISIBLE
            }

            // Scan the EUM data folder off the main thread, then show the found task files
            coroutineScopeDefault.launch {
                val folderPath = FeatureCSA.N_DATA_EUM_DB_PATH
                val folder = File(folderPath)

                // listFiles returns null for a missing or unreadable folder, which becomes an
                // empty list here. The extension test is case-sensitive, so "tasks.xlsx" is listed
                // but "TASKS.XLSX" is not.
                val excelFiles = folder.listFiles{ file ->
                    file.isFile && file.extension == "xlsx"
                } ?: emptyArray()

                coroutineScopeMain.launch {
                    // Views may only be changed on the main thread, so the adapter is assigned
                    // back on the Main scope.
                    binding.rvAssignedTasks.adapter = CustomAdapter(ArrayList(excelFiles.toMutableList()))
                }
            }
        }
    }

    private fun setListener() {
        AndroidUtils.setCommonRecycleView(binding.rvAssignedTasks, fragmentActivity)

        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }
    }

    override fun onClick(v: View?) {
    }

    inner class CustomAdapter(var files: ArrayList<File>) : RecyclerView.Adapter<CustomAdapterHolder>() {

        /**
         * This field is overwritten each time a holder is created. Each holder keeps its own
         * binding, so rows do not depend on this field.
         */
        private lateinit var binding: DlgEumAssignedTaskManagerItemBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            binding = DlgEumAssignedTaskManagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(binding)
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            val file = files[position]
            holder.updateHolder(file)

            holder.itemView.setOnClickListener {
                // The position is the one captured at bind time.
                EumService.assignedTasksFile = files[position].absolutePath

                coroutineScopeMain.launch {
                    // The progress dialog is dismissed before the load flag is set and the close
                    // request is made.
                    E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, "FTP:DOWNLOAD")
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:ASSIGNED:TASKS:LOAD", true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:LOCAL:ASSIGNED:TASK:MANAGER:CLOSE", true)
                }
            }
        }

        override fun getItemCount(): Int {
            return files.size
        }
    }

    class CustomAdapterHolder(private val binding: DlgEumAssignedTaskManagerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun updateHolder(file: File) {
            binding.tvName.text = file.name
            // SimpleDateFormat uses the device's default locale and time zone. lastModified
            // returns 0 for a file that no longer exists, so such a row shows the epoch start.
            binding.tvDate.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(file.lastModified())
        }
    }
}

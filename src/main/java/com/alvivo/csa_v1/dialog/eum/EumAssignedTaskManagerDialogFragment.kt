/*
 * Shows a dialog that lists task files on an FTP server and lets the user download one of them to
 * local storage. When the view is created, initUI reads the stored account and a show parameter
 * from the app data store, then picks an admin or a per-user FTP folder. It lists that folder on
 * the background scope and hands the result to CustomAdapter on the main scope. Tapping a row
 * records a local target path in EumService and asks for confirmation. On OK it downloads on the
 * background scope and, on success, raises actions that load the assigned tasks and close this
 * dialog.
 */
package com.alvivo.csa_v1.dialog.eum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.databinding.DlgEumAssignedTaskManagerBinding
import com.alvivo.databinding.DlgEumAssignedTaskManagerItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.InnoCrypto
import com.alvivo.lib.util.NumbersUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.apache.commons.net.ftp.FTPFile
import rx.functions.Action1

class EumAssignedTaskManagerDialogFragment : AbsDialogFragment() {
    lateinit var binding: DlgEumAssignedTaskManagerBinding
    /**
     * Starts as true and is changed only when an account is stored. It decides which FTP folder is
     * listed, which message a row's confirmation shows, and where a download is written.
     */
    private var isAdmin : Boolean = true
    /**
     * Both scopes live as long as the fragment object, not the view. onDestroy cancels their
     * children, so they must not be cancelled as a whole elsewhere.
     */
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)

    override fun onResume() {
        super.onResume()
        // Points FTPUtil at the EUM server with the decrypted password on every resume, so the
        // shared FTP setting is reset each time the dialog comes back.
        FTPUtil.changeFTPSetting(FeatureCSA.EUM_ACCOUNT_HOST, FeatureCSA.EUM_ACCOUNT_USER, InnoCrypto.Decrypt(FeatureCSA.EUM_ACCOUNT_PASSWORD, InnoCrypto.MY_KEY), FeatureCSA.EUM_ACCOUNT_PORT)
    }

    override fun onDestroy() {
        // cancelChildren stops pending jobs but leaves both scopes usable; queued main-thread
        // updates to the binding are dropped once the fragment is destroyed.
        coroutineScopeMain.coroutineContext.cancelChildren()
        coroutineScopeDefault.coroutineContext.cancelChildren()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_eum_assigned_task_manager, container, false)

        // These window settings must be applied to the dialog before its view is returned and
        // shown.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        // initUI only starts asynchronous work; the adapter is attached later, from a main-scope
        // job that runs after the FTP listing ends.
        initUI()
        setListener()

        return binding.root
    }

    private fun initUI() {
        // With no stored account nothing is loaded: the list stays empty, isAdmin stays true, and
        // only the exit button does anything.
        val hasAccount = AppController_CSA.GetDataStore().IsStoredData("EUM:ACCOUNT")
        if (hasAccount) {
            // The show parameter is converted to Int. A value of 0 selects admin mode, and any
            // other converted value selects user mode.
            val param = NumbersUtil.convertType(
                Int::class.java,
                AppController_CSA.GetDataStore().GetData<Any?>("DIALOG:EUM:ASSIGNED:TASK:MANAGER:SHOW:PARAMETER")
            )
            isAdmin = param == 0
            // The account map is read by the keys division, team and name; name also selects the
            // user FTP folder and the local folder.
            val account = AppController_CSA.GetDataStore().GetData<Any?>("EUM:ACCOUNT") as HashMap<String, String>

            // The progress dialog is keyed "FTP:GET:FILE", and both outcomes below dismiss it by
            // the same key.
            coroutineScopeMain.launch {
                binding.tvUserInfo.text = "${account["division"]} ${account["team"]} ${account["name"]}"
                E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(
                    AppController_CSA.mActivity,
                    "FTP:GET:FILE",
                    AppController_CSA.GetContext().resources.getString(R.string.toast_eum_ftp_get_file),
                    true
                )
            }

            coroutineScopeDefault.launch {
                // In admin mode the path is fixed. In user mode the account name fills the format,
                // so a format ending in "/%s" with name "Lee" gives a folder ending in "/Lee".
                val path = if (isAdmin) FeatureCSA.INNO_FTP_EUM_ADMIN_DB_PATH
                else String.format(
                    FeatureCSA.INNO_FTP_EUM_USER_DB_PATH_FORMAT,
                    account["name"]
                )
                // This is a network call, so it runs on the Default dispatcher and never on the
                // main thread.
                val files: ArrayList<FTPFile> = FTPUtil.getFiles(path)
                // An empty result is handled like a network failure, even when the folder simply
                // holds no files: an alert is shown, the progress is dismissed and the dialog
                // closes.
                if (files.size == 0) {
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                        Lists.newArrayList(
                            fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_title),
                            fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_content),
                            arrayOf(fragmentActivity.resources.getString(R.string.ok)),
                            Lists.newArrayList<Action1<IDataStore?>?>(Action1<IDataStore?> { })
                        ),
                        true
                    )
                    // Dismissing the progress and the dialog touches views, so it is posted to the
                    // main scope.
                    coroutineScopeMain.launch {
                        E_ProgressUtils.DismissBasicProgessDialog(
                            AppController_CSA.mActivity,
                            "FTP:GET:FILE"
                        )
                        fragmentDialog.dismiss()
                    }
                } else {
                    coroutineScopeMain.launch {
                        // The adapter keeps this list, and its row order follows the order FTPUtil
                        // returned.
                        binding.rvAssignedTasks.adapter = CustomAdapter(files)
                        E_ProgressUtils.DismissBasicProgessDialog(
                            AppController_CSA.mActivity,
                            "FTP:GET:FILE"
                        )
                    }
                }
            }
        }
    }

    private fun setListener() {
        // Applies the shared RecyclerView setup; without it the list has no layout to show rows.
        AndroidUtils.setCommonRecycleView(binding.rvAssignedTasks, fragmentActivity)
        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }
    }

    override fun onClick(v: View) {

    }

    /**
     * One row per FTPFile. Each row's click handler works on files[position] as captured at bind
     * time.
     */
    inner class CustomAdapter(var files: ArrayList<FTPFile>) : RecyclerView.Adapter<CustomAdapterHolder>() {
        private lateinit var binding: DlgEumAssignedTaskManagerItemBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            // Each new holder gets its own inflated item binding, which it wraps and later fills
            // in updateHolder.
            binding = DlgEumAssignedTaskManagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(binding)
        }

        override fun getItemCount(): Int {
            return files.size
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(files[position])

            holder.itemView.setOnClickListener {
                // The confirmation text is formatted with the file name, using an admin or a user
                // string according to isAdmin.
                val comment = if (isAdmin) String.format(fragmentActivity.resources.getString(R.string.eum_dlg_assigned_task_admin_download_comment), files[position].name)
                else String.format(fragmentActivity.resources.getString(R.string.eum_dlg_assigned_task_user_download_comment), files[position].name)

                // we should do whether cns or not
                val account = AppController_CSA.GetDataStore().GetData<Any?>("EUM:ACCOUNT") as HashMap<String, String>
                // If the trimmed account name equals "CNS", the local file goes directly under
                // N_DATA_EUM_DB_PATH. Otherwise it goes into a subfolder named after the account,
                // e.g. name "Lee" and file "a.xlsx" give N_DATA_EUM_DB_PATH/Lee/a.xlsx.
                val task_files_path = if (account["name"]?.trim() == "CNS")
                    FeatureCSA.N_DATA_EUM_DB_PATH + "/" + files[position].name
                else
                    FeatureCSA.N_DATA_EUM_DB_PATH + "/" + account["name"] + "/" + files[position].name

                // This is stored on tap, before the user confirms, so it changes even if the user
                // cancels; the user-mode download reads it back as its destination.
                EumService.assignedTasksFile = task_files_path

                // The alert offers OK and Cancel. The single Action1 runs the download for OK, and
                // the null entry means Cancel does nothing beyond closing the alert.
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                        fragmentActivity.resources.getString(R.string.eum_dlg_assigned_task_download_title),
                        comment,
                        arrayOf(fragmentActivity.resources.getString(R.string.ok), fragmentActivity.resources.getString(R.string.cancel)),
                        Lists.newArrayList<Action1<IDataStore?>?>(
                            Action1<IDataStore?> {

                                // show progress dialog
                                E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(
                                    AppController_CSA.mActivity,
                                    "FTP:DOWNLOAD",
                                    AppController_CSA.GetContext().resources.getString(R.string.toast_eum_ftp_download),
                                    true
                                )

                                // The download runs off the main thread; every UI change inside it
                                // is posted back to the main scope.
                                coroutineScopeDefault.launch {
                                    val account = AppController_CSA.GetDataStore().GetData<Any?>("EUM:ACCOUNT") as HashMap<String, String>
                                    val ret: Boolean = if (isAdmin) {
                                        // Admin mode always writes to the same fixed local file
                                        // name, whatever EumService.assignedTasksFile holds.
                                        val src_file_path = FeatureCSA.INNO_FTP_EUM_ADMIN_DB_PATH + "/" + files[position].name
                                        val dst_file_path = FeatureCSA.N_DATA_EUM_DB_PATH + "/" + "국소전체.xlsx"

                                        // if file exist, delete it
                                        val dstFile = File(dst_file_path)
                                        // Any earlier copy is removed first, so the target holds
                                        // only the newly downloaded file.
                                        if (dstFile.exists()) {
                                            dstFile.delete()
                                        }

                                        // The Boolean result of downloadFile decides between the
                                        // success and the failure branch below.
                                        FTPUtil.downloadFile(src_file_path, dst_file_path)
                                    } else {
                                        val path = String.format(
                                            FeatureCSA.INNO_FTP_EUM_USER_DB_PATH_FORMAT,
                                            account["name"]
                                        )
                                        val src_file_path = path + "/" + files[position].name
                                        // User mode writes to the path recorded when the row was
                                        // tapped.
                                        val dst_file_path = EumService.assignedTasksFile

                                        // if file exist, delete it
                                        val dstFile = File(dst_file_path)
                                        if (dstFile.exists()) {
                                            dstFile.delete()
                                        }

                                        FTPUtil.downloadFile(src_file_path, dst_file_path)
                                    }

                                    // On success the progress is dismissed first, then the
                                    // assigned tasks are loaded and the close action for this
                                    // dialog is raised, in that order.
                                    if (ret) {
                                        coroutineScopeMain.launch {
                                            E_ProgressUtils.DismissBasicProgessDialog(
                                                AppController_CSA.mActivity,
                                                "FTP:DOWNLOAD"
                                            )

                                            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:ASSIGNED:TASKS:LOAD", true)
                                            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:ASSIGNED:TASK:MANAGER:CLOSE", true)
                                        }
                                    } else {
                                        // On failure only the progress dismissal is posted to
                                        // main; the alert action is raised directly from the
                                        // background coroutine.
                                        coroutineScopeMain.launch {
                                            E_ProgressUtils.DismissBasicProgessDialog(
                                                AppController_CSA.mActivity,
                                                "FTP:DOWNLOAD"
                                            )
                                        }
                                        AppController_CSA.Act(
                                            ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                            Lists.newArrayList(
                                                fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_title),
                                                fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_content),
                                                arrayOf(fragmentActivity.resources.getString(R.string.ok)),
                                                Lists.newArrayList<Action1<IDataStore?>?>(Action1<IDataStore?> { })
                                            ),
                                            true
                                        )
                                    }
                                }
                            },
                            null)
                    ),
                    true
                )
            }
        }
    }

    inner class CustomAdapterHolder(private val binding: DlgEumAssignedTaskManagerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills one row with the remote file's name and its server timestamp.
         */
        fun updateHolder(file: FTPFile) {
            binding.tvName.text = file.name
            // The timestamp is shown as a 24-hour date and time with seconds, using the device's
            // default time zone.
            binding.tvDate.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(file.timestamp.time)
        }
    }
}

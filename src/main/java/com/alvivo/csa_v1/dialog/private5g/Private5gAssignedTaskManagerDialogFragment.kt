/*
 * Lists task files from an FTP folder for the stored private 5G account and lets the user download
 * one of them. onResume points the shared FTPUtil at the private 5G server. onCreateView inflates
 * the layout and calls initUI, which reads the account and an admin flag from the data store,
 * lists the remote folder on a background coroutine and passes the result to CustomAdapter on the
 * main coroutine. Tapping a row raises a confirm alert whose OK action downloads the file and, on
 * success, requests a task load and closes this dialog. Progress dialogs keyed "FTP:GET:FILE" and
 * "FTP:DOWNLOAD" are shown and dismissed around each network step.
 */
package com.alvivo.csa_v1.dialog.private5g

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
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.databinding.DlgPrivate5gAssignedTaskManagerBinding
import com.alvivo.databinding.DlgPrivate5gAssignedTaskManagerItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.InnoCrypto
import com.alvivo.lib.util.NumbersUtil
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.net.ftp.FTPFile
import rx.functions.Action1

class Private5gAssignedTaskManagerDialogFragment: AbsDialogFragment() {
    lateinit var binding: DlgPrivate5gAssignedTaskManagerBinding

    /**
     * Used for every binding and progress dialog update, since those views must be touched on the
     * main thread.
     */
    val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    /**
     * Runs the FTP listing and downloads so network I/O stays off the main thread.
     */
    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)

    /**
     * Starts true and is overwritten in initUI only when an account is stored. It selects the FTP
     * folder, the alert text and the local download target.
     */
    var isAdmin = true

    override fun onResume() {
        super.onResume()

        // Reconfigures the shared FTPUtil on each resume with the private 5G host, user and port.
        // The stored password is decrypted here before it is passed on, and the later getFiles and
        // downloadFile calls rely on these settings.
        FTPUtil.changeFTPSetting(FeatureCSA.PRIVATE5G_ACCOUNT_HOST,
            FeatureCSA.PRIVATE5G_ACCOUNT_USER, InnoCrypto.Decrypt(FeatureCSA.PRIVATE5G_ACCOUNT_PASSWORD, InnoCrypto.MY_KEY),
            FeatureCSA.PRIVATE5G_ACCOUNT_PORT)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the dialog fragment attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_private5g_assigned_task_manager, container, false)
        getFragmentDialog()?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With outside taps ignored, the dialog closes only through btnExit, the empty-list path
        // or the close action sent after a successful download.
        getFragmentDialog()?.setCanceledOnTouchOutside(false)
        val window = getFragmentDialog()?.getWindow()
        window?.setBackgroundDrawableResource(R.color.transparent)

        initUI()
        setListener()

        return binding.root
    }

    private fun initUI() {
        // Without a stored account nothing is fetched, the list stays empty and isAdmin keeps its
        // default of true.
        if(AppController_CSA.GetDataStore().IsStoredData("PRIVATE5G:ACCOUNT")) {
            // parameter 0 opens the dialog for the admin account
            isAdmin = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("DIALOG:PRIVATE5G:ASSIGNED:TASK:MANAGER:SHOW:PARAMETER")) == 0

            // The account map is read by key. A missing "division", "team" or "name" key yields
            // null, which the string template below prints as the text "null".
            val account = AppController_CSA.GetDataStore()
                .GetData("PRIVATE5G:ACCOUNT") as HashMap<String, String>

            coroutineScopeMain.launch {
                binding.tvUserInfo.text = "${account["division"]} ${account["team"]} ${account["name"]}"

                E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(
                    AppController_CSA.mActivity,
                    "FTP:GET:FILE",
                    AppController_CSA.GetContext()
                        .getResources()
                        .getString(R.string.toast_eum_ftp_get_file),
                    true
                )
            }

            coroutineScopeDefault.launch {
                // Admins list one shared folder. Users list a folder built by filling the
                // account's name into the format string, so each name maps to its own remote
                // folder.
                val path: String = if (isAdmin)
                    FeatureCSA.INNO_FTP_PRIVATE5G_ADMIN_DB_PATH
                else
                    String.format(
                        FeatureCSA.INNO_FTP_PRIVATE5G_USER_DB_PATH_FORMAT,
                        account["name"]
                    )

                val files = FTPUtil.getFiles(
                    path
                )

                // An empty result is treated as a network failure, so an empty remote folder also
                // lands here. The alert has one OK button with a no-op action, and then the
                // progress dialog and this dialog are closed on the main thread.
                if (files.size == 0)
                {
                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                            fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_title),
                            fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_content),
                            arrayOf(
                                fragmentActivity.resources.getString(R.string.ok)
                            ),
                            Lists.newArrayList<Action1<IDataStore>>(Action1 { })
                        ), true
                    )

                    coroutineScopeMain.launch {
                        E_ProgressUtils.DismissBasicProgessDialog(
                            AppController_CSA.mActivity, "FTP:GET:FILE")
                        getFragmentDialog().dismiss()
                    }
                } else {
                    coroutineScopeMain.launch {
                        // The adapter keeps a reference to this list and reads it for both the row
                        // count and the row clicks.
                        binding.rvAssignedTasks.adapter = CustomAdapter(files)

                        E_ProgressUtils.DismissBasicProgessDialog(
                            AppController_CSA.mActivity, "FTP:GET:FILE")
                    }
                }
            }
        }
    }

    private fun setListener() {
        AndroidUtils.setCommonRecycleView(binding.rvAssignedTasks, fragmentActivity)

        // Dismissing from here leaves any running background download to finish on its own.
        binding.btnExit.setOnClickListener { getFragmentDialog().dismiss() }
    }

    /**
     * Left empty because every click is handled by a lambda listener.
     */
    override fun onClick(v: View) {
    }

    /**
     * Shows one row per FTPFile and turns a row tap into a confirmed download. It reads the outer
     * fragment's isAdmin, scopes and activity.
     */
    inner class CustomAdapter(var files: ArrayList<FTPFile>): RecyclerView.Adapter<CustomAdapterHolder>()
    {
        /**
         * Holds only the most recently inflated item binding. Each holder gets its own binding
         * when it is created, so holders do not depend on this field afterwards.
         */
        private lateinit var binding: DlgPrivate5gAssignedTaskManagerItemBinding
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            binding = DlgPrivate5gAssignedTaskManagerItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)

            return CustomAdapterHolder(binding)
        }

        override fun getItemCount(): Int {
            return files.size
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(files[position])
            // The listener is set again on every bind, so a recycled row acts on the file at its
            // current position.
            holder.itemView.setOnClickListener {
                val message: String
                if (isAdmin)
                {
                    message = String.format(fragmentActivity.resources.getString(
                        R.string.eum_dlg_assigned_task_admin_download_comment
                    ), files[position].name)
                } else {
                    message = String.format(fragmentActivity.resources.getString(
                        R.string.eum_dlg_assigned_task_user_download_comment
                    ), files[position].name)
                }

                val account = AppController_CSA.GetDataStore()
                    .GetData("PRIVATE5G:ACCOUNT") as HashMap<String, String>

                // Records the local path before the user confirms, so it is set even if Cancel is
                // chosen. For a name "N" and a file "f.xlsx" it becomes N_DATA_PRIVATE5G_DB_PATH +
                // "/N/f.xlsx", and the user branch below reads it back as its download target.
                Private5gService.setAssignedTasksFile(FeatureCSA.N_DATA_PRIVATE5G_DB_PATH + "/" + account["name"] + "/" + files[position].name)

                // The action list holds one Action1 for OK and null as its second entry, so the
                // Cancel button has no action here.
                AppController_CSA.Act(
                    E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                        fragmentActivity.resources.getString(R.string.eum_dlg_assigned_task_download_title),
                        message,
                        arrayOf(
                            fragmentActivity.resources.getString(R.string.ok),
                            fragmentActivity.resources.getString(R.string.cancel)
                        ),
                        Lists.newArrayList<Action1<IDataStore>?>(Action1 { dataStore ->
                            E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(
                                AppController_CSA.mActivity,
                                "FTP:DOWNLOAD",
                                AppController_CSA.GetContext()
                                    .getResources()
                                    .getString(R.string.toast_eum_ftp_download),
                                true
                            )

                            // The account is read again inside the coroutine because the download
                            // runs later, after the user confirms.
                            coroutineScopeDefault.launch {
                                val account = AppController_CSA.GetDataStore()
                                    .GetData("PRIVATE5G:ACCOUNT") as HashMap<String, String>

                                val isReceive : Boolean
                                val sourceFilePath: String
                                val targetFilePath: String

                                if (isAdmin)
                                {
                                    // Admin downloads always go to one fixed file name under the
                                    // local private 5G folder, not to the path recorded with
                                    // setAssignedTasksFile.
                                    targetFilePath = FeatureCSA.N_DATA_PRIVATE5G_DB_PATH + "/국소전체.xlsx"
                                    sourceFilePath = FeatureCSA.INNO_FTP_PRIVATE5G_ADMIN_DB_PATH + "/" + files[position].name

                                    val file = File(targetFilePath)
                                    // Removing the old local file first means a failed download
                                    // leaves no earlier copy at the target path.
                                    if (file.exists())
                                        file.delete()

                                    isReceive = FTPUtil.downloadFile(
                                        sourceFilePath,
                                        targetFilePath
                                    )
                                } else {
                                    // Mirrors the listing path in initUI, adding the chosen file
                                    // name to the user's folder.
                                    sourceFilePath = String.format(
                                        FeatureCSA.INNO_FTP_PRIVATE5G_USER_DB_PATH_FORMAT,
                                        account["name"]
                                    ) + "/" + files[position].name

                                    targetFilePath = Private5gService.getAssignedTasksFile()

                                    val file = File(targetFilePath)
                                    if (file.exists())
                                        file.delete()

                                    isReceive = FTPUtil.downloadFile(
                                        sourceFilePath,
                                        targetFilePath
                                    )
                                }

                                // A false return from downloadFile shows the same network-failure
                                // alert and then dismisses only the download progress dialog, so
                                // this dialog stays open for another try.
                                if (!isReceive)
                                {
                                    // toast
                                    AppController_CSA.Act(
                                        E_ProtocolActionType.UI_ACTION,
                                        "TOAST:ALERT:SHOW",
                                        Lists.newArrayList(
                                            fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_title),
                                            fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_content),
                                            arrayOf(fragmentActivity.resources.getString(R.string.ok)),
                                            Lists.newArrayList<Action1<IDataStore>>(Action1 { })
                                        ), true
                                    )
                                    coroutineScopeMain.launch {
                                        E_ProgressUtils.DismissBasicProgessDialog(
                                            AppController_CSA.mActivity,
                                            "FTP:DOWNLOAD"
                                        )
                                    }
                                    // Ends only this background coroutine, which skips the success
                                    // step below.
                                    return@launch
                                }

                                coroutineScopeMain.launch {
                                    E_ProgressUtils.DismissBasicProgessDialog(
                                        AppController_CSA.mActivity,
                                        "FTP:DOWNLOAD"
                                    )
                                    // On success the progress dialog is dismissed first. Then a
                                    // SET_PARM action asks for the assigned tasks to be loaded,
                                    // followed by a UI action that closes this dialog.
                                    AppController_CSA.Act(
                                        E_ProtocolActionType.SET_PARM,
                                        "PRIVATE5G:ASSIGNED:TASKS:LOAD",
                                        true
                                    )
                                    AppController_CSA.Act(
                                        E_ProtocolActionType.UI_ACTION,
                                        "DIALOG:PRIVATE5G:ASSIGNED:TASK:MANAGER:CLOSE",
                                        true
                                    )
                                }
                            }

                        }, null)
                    ), true)
            }
        }
    }

    /**
     * Holds one item binding and fills it with the file name and modification time.
     */
    inner class CustomAdapterHolder(private val binding : DlgPrivate5gAssignedTaskManagerItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun updateHolder(file: FTPFile)
        {
            binding.tvName.text = file.name
            // The FTPFile timestamp is a Calendar. Its time is formatted in the device's default
            // time zone as year-month-day with a 24-hour clock and seconds, and a new formatter is
            // made on each bind.
            binding.tvDate.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(file.timestamp.time)
        }
    }
}

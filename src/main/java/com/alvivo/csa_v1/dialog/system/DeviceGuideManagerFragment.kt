/*
 * A dialog lists guide documents stored in a directory on an FTP server and opens or downloads the
 * one the user taps. On creation it reads a mode flag and the language index from the shared data
 * store to pick one of four remote directories. After the list view is laid out, it fetches the
 * listing on a background coroutine scope behind a progress dialog, then hands the result to an
 * adapter on the main scope. Tapping a row opens a local copy under a mode-specific document
 * folder if one exists; otherwise it asks for confirmation and downloads the file first.
 */
package com.alvivo.csa_v1.dialog.system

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
import com.alvivo.csa_v1.util.FileManager
import com.alvivo.databinding.DlgDeviceGuideManagerBinding
import com.alvivo.databinding.DlgEumAssignedTaskManagerItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil

import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import org.apache.commons.net.ftp.FTPFile

import rx.functions.Action1

class DeviceGuideManagerFragment :AbsDialogFragment()
{
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var dataStore : IDataStore

    /**
     * Only child jobs are cancelled in onDestroy, so the scope itself stays active; it is used for
     * every UI update after background work.
     */
    val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)

    /**
     * Overwritten from the data store in onCreateView. It selects both the remote guide directory
     * and the local document folder.
     */
    private var isIXAMode = true
    /**
     * Set once in onCreateView and read later by the listing fetch and by each row click to build
     * the remote file path.
     */
    lateinit var ftpDirectoryPath : String

    lateinit var binding: DlgDeviceGuideManagerBinding

    override fun onResume() {
        super.onResume()
        // Reapplies the FTP connection settings each time the dialog returns to the foreground, so
        // later FTP calls from this dialog use these values.
        FTPUtil.changeFTPSetting(FeatureCSA.INNO_FTP_HOST,FeatureCSA.INNO_FTP_USER,FeatureCSA.INNO_FTP_PASSWORD,FeatureCSA.INNO_FTP_PORT);
    }

    override fun onDestroy() {
        // Children are cancelled before super.onDestroy so that pending listing or download
        // coroutines stop before the dialog is torn down.
        coroutineScopeDefault.coroutineContext.cancelChildren()
        coroutineScopeMain.coroutineContext.cancelChildren()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding= DataBindingUtil.inflate(
            inflater, R.layout.dlg_device_guide_manager, container, false
        )

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touching outside the dialog does not close it; the exit button or the code paths below
        // call dismiss.
        fragmentDialog.setCanceledOnTouchOutside(false)


        val window: Window? = fragmentDialog.window
        window?.setBackgroundDrawableResource(R.color.transparent)//투명배경


        dataStore = AppController_CSA.GetDataStore()
        // The mode defaults to true when the key is absent.
        isIXAMode = dataStore.GetData<Boolean>("DIALOG:DEVICE_GUIDE_MANAGER:PARAMETER", true)

        // If the conversion yields null, the language is treated as not Korean, so the English
        // directory is used.
        val languageIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:LANGUAGE_IDX"))
        val isKR: Boolean = if (languageIdx == null) false else languageIdx == ParameterDefineSettingCSA.Language.KOREAN.idx

        // For example, IXA mode with Korean gives "/tnm_XCAT/down/IXA_Guide/KR", and the other
        // mode with any other language gives "/tnm_XCAT/down/XCAN_Guide/EN".
        ftpDirectoryPath = if(isIXAMode)
            getFTPIXAGuidePath(isKR)
        else
            getFTPXcanGuidePath(isKR)


        FTPUtil.changeFTPSetting(FeatureCSA.INNO_FTP_HOST,FeatureCSA.INNO_FTP_USER,FeatureCSA.INNO_FTP_PASSWORD,FeatureCSA.INNO_FTP_PORT)

        // The common recycler setup is applied before initUI attaches the adapter.
        setListener()
        initUI()
        
        return binding.root
    }

    private fun initUI() {
        // Posting defers the work until the view's message queue runs it, after the dialog view
        // has been created.
        binding.rvGuideFileList.post(
            Runnable {
                // The key "FTP:GET:FILE" pairs this progress dialog with the dismiss calls below,
                // which must use the same key.
                E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(
                    AppController_CSA.mActivity,
                    "FTP:GET:FILE",
                    AppController_CSA.GetContext().resources.getString(R.string.toast_eum_ftp_get_file),
                    true
                )

                // The FTP listing runs on the Default dispatcher, off the main thread.
                coroutineScopeDefault.launch {
                    val fileList: ArrayList<FTPFile> = FTPUtil.getFiles(ftpDirectoryPath) as ArrayList<FTPFile>

                    // An empty listing, whether from a failed connection or an empty directory,
                    // shows the network-failure alert and closes the whole dialog.
                    if (fileList.size == 0) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:ALERT:SHOW",
                            Lists.newArrayList<Serializable>(
                                fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_title),
                                fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_content),
                                arrayOf(fragmentActivity.resources.getString(R.string.ok)),
                                Lists.newArrayList(Action1<Any?> { })
                            ),
                            true
                        )

                        coroutineScopeMain.launch {
                            E_ProgressUtils.DismissBasicProgessDialog(
                                AppController_CSA.mActivity,
                                "FTP:GET:FILE"
                            )
                            fragmentDialog.dismiss()
                        }
                    } else {
                        coroutineScopeMain.launch {
                            // The adapter keeps this list for the dialog's lifetime; it is set
                            // once and never refreshed.
                            binding.rvGuideFileList.adapter = CustomAdapter(fileList)
                            E_ProgressUtils.DismissBasicProgessDialog(
                                AppController_CSA.mActivity,
                                "FTP:GET:FILE"
                            )
                        }
                    }
                }
            }
        )
    }

    private fun getFTPIXAGuidePath(isKR: Boolean) :String =
        if(isKR)"/tnm_XCAT/down/IXA_Guide/KR"
        else "/tnm_XCAT/down/IXA_Guide/EN"

    private fun getFTPXcanGuidePath(isKR: Boolean) :String =
        if(isKR)"/tnm_XCAT/down/XCAN_Guide/KR"
        else "/tnm_XCAT/down/XCAN_Guide/EN"



    private fun setListener() {
        AndroidUtils.setCommonRecycleView(binding.rvGuideFileList, fragmentActivity)

        binding.btnExit.setOnClickListener{
            fragmentDialog.dismiss()
        }
    }

    override fun onClick(v: View?) {}

    /**
     * Canonical paths resolve ".." and symlinks, and the check is true only for a path strictly
     * below the folder. For example, with folder "/docs", "/docs/a.pdf" gives true, "/docs/../x"
     * resolves to "/x" and gives false, and "/docs/" plus an empty name equals the base and gives
     * false.
     */
    private fun isInsideFolder(folder: String, path: String): Boolean {
        val base = File(folder).canonicalFile.toPath()
        val target = File(path).canonicalFile.toPath()
        return target != base && target.startsWith(base)
    }


    private inner class CustomAdapterHolder ( private val binding: DlgEumAssignedTaskManagerItemBinding
    ) :
        RecyclerView.ViewHolder( binding.root) {

        fun updateHolder(file: FTPFile) {
            binding.tvName.text = file.name
            // The timestamp is formatted in the default time zone, and a new formatter is built on
            // every bind.
            binding.tvDate.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(file.timestamp.time)
        }
    }

    private inner class CustomAdapter(var files: ArrayList<FTPFile>) :
        RecyclerView.Adapter<CustomAdapterHolder>() {

        /**
         * This field is replaced on each onCreateViewHolder call; each holder keeps the binding it
         * was given.
         */
        private lateinit var binding: DlgEumAssignedTaskManagerItemBinding

       override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            binding = DlgEumAssignedTaskManagerItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(binding)
        }

        override fun getItemCount(): Int {
            return files.size
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(files[position])

            // The listener is replaced on every bind and uses the position captured at bind time.
            holder.itemView.setOnClickListener() {

                val message = String.format(fragmentActivity.resources.getString(R.string.msg_guide_file_download),files[position].name)
                // The remote path joins the chosen FTP directory with the listed name; the local
                // path below uses the same name under the mode's document folder.
                val scrFilePath = ftpDirectoryPath + "/" + files[position].name
                val documentPath = if(isIXAMode){
                    FeatureCSA.N_DOCUMENT_PATH
                }else{
                    FeatureCSA.XCAN_DOCUMENT_PATH
                }
                val taskFilePath = documentPath + "/" + files[position].name

                // A name that would resolve outside the document folder is silently ignored.
                if (!isInsideFolder(documentPath, taskFilePath))
                    return@setOnClickListener

                val file = File(taskFilePath)
                // A file already present locally is opened directly with no network call.
                if(file.exists()){
                    FileManager.openFile(fragmentActivity, taskFilePath)
                }
                else {
                    // The confirmation alert gets two button labels and an action list holding the
                    // download action and a null entry.
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:ALERT:SHOW",
                        Lists.newArrayList<Serializable>(
                            fragmentActivity.resources.getString(R.string.eum_dlg_assigned_task_download_title),
                            message,
                            arrayOf(
                                fragmentActivity.resources.getString(R.string.ok),
                                fragmentActivity.resources.getString(R.string.cancel)
                            ),
                            Lists.newArrayList(Action1<IDataStore> {
                                E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(
                                    AppController_CSA.mActivity,
                                    "FTP:DOWNLOAD",
                                    AppController_CSA.GetContext().resources.getString(R.string.toast_eum_ftp_download),
                                    true
                                )

                                // The download runs on the Default dispatcher. Its result decides
                                // whether to open the file or to report failure.
                                coroutineScopeDefault.launch {

                                    val isDownloadResult = FTPUtil.downloadFile(scrFilePath, taskFilePath)
                                    // Dismissal is launched without waiting, so openFile below may
                                    // run before the progress dialog closes. openFile itself is
                                    // called from the background thread.
                                    coroutineScopeMain.launch {
                                        E_ProgressUtils.DismissBasicProgessDialog(
                                            AppController_CSA.mActivity,
                                            "FTP:DOWNLOAD"
                                        )
                                    }

                                    if (isDownloadResult)
                                        FileManager.openFile(fragmentActivity, taskFilePath)
                                    else {
                                        // A partial file left by a failed download is removed, so
                                        // a later tap does not find it and open it as if it were
                                        // complete.
                                        if(file.exists())
                                            file.delete()

                                        AppController_CSA.Act(
                                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                                            "TOAST:ALERT:SHOW",
                                            Lists.newArrayList<Serializable>(
                                                fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_title),
                                                fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_content),
                                                arrayOf(fragmentActivity.resources.getString(R.string.ok)),
                                                Lists.newArrayList(Action1<Any?> { })
                                            ),
                                            true
                                        )
                                    }
                                }
                            }, null)
                        ),
                        true
                    )
                }
            }
        }
    }
}

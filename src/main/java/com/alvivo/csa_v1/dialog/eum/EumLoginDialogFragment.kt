/*
 * Shows a login dialog that downloads an account list in INI form over FTP and checks the typed ID
 * and password against it. On creation the local copy is deleted and the FTP settings are set. A
 * coroutine then waits a second, shows a progress dialog and starts the download, racing a
 * ten-second timer that aborts it. A successful download parses the file into the shared iniFile
 * field, which the OK listener searches by section name; a failed download shows an alert and
 * closes the dialog. On a match the section's fields become the account, the menu is reloaded and
 * the ID is cached so the next opening prefills it.
 */
package com.alvivo.csa_v1.dialog.eum

import java.util.function.Consumer
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil

import com.google.common.collect.Lists
import com.google.common.collect.Maps
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.databinding.DlgEumLoginBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.InnoCrypto

import io.reactivex.Observable

import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancelChildren

import org.ini4j.Ini

import rx.functions.Action1

class EumLoginDialogFragment : AbsDialogFragment() {
    lateinit var binding : DlgEumLoginBinding
    /**
     * The default scope runs the delayed download start, and the main scope runs the
     * progress-dialog and dismiss calls; onDestroy cancels the children of both.
     */
    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)

    private val resources : Resources = AppController_CSA.mActivity.resources


    private val eumAccountFileName = "eum_account.ini";
    private val eumAccountFullPath = FeatureCSA.N_DATA_EUM_PATH + "/" + eumAccountFileName;

    /**
     * Stays null until a file is parsed, and the OK listener treats null as a failed login rather
     * than waiting for the download.
     */
    private var iniFile: Ini? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding  = DataBindingUtil.inflate(inflater, com.alvivo.R.layout.dlg_eum_login, container, false)

        getFragmentDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        getFragmentDialog().setCanceledOnTouchOutside(false)

        getFragmentDialog().window?.setBackgroundDrawableResource(com.alvivo.R.color.transparent)

        // listener
        setListener()

        // Loads the ID that the OK listener cached after an earlier successful login, so the store
        // check below can prefill the ID field.
        AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE:DIRECT:NO_ACTION", "EUM:ACCOUNT:ID", true)
        if(AppController_CSA.GetDataStore().IsStoredData("EUM:ACCOUNT:ID"))
            binding.etID.setText(AppController_CSA.GetDataStore().GetData("EUM:ACCOUNT:ID") as CharSequence?)

        val host: String = FeatureCSA.EUM_ACCOUNT_HOST
        val user: String = FeatureCSA.EUM_ACCOUNT_USER
        // The stored password is decrypted with InnoCrypto's key before the FTP settings are
        // changed, and those settings apply to the download started below.
        val password: String = InnoCrypto.Decrypt(FeatureCSA.EUM_ACCOUNT_PASSWORD, InnoCrypto.MY_KEY)
        val port: Int = FeatureCSA.EUM_ACCOUNT_PORT
        FTPUtil.changeFTPSetting(host, user, password, port)

        val fileInputPath = "/eum5G/Login/eum_account.ini";

        // onResume runs after this method, so its loadIniFile call finds no file, gets an
        // IOException and leaves iniFile null. Only the download callback, or a later onResume
        // after the file arrives, can fill it.
        File(eumAccountFullPath).delete()

        coroutineScopeDefault.launch {

            val sleepTime = 1000L

            // The one-second delay runs on the default dispatcher before the progress dialog is
            // created.
            delay(sleepTime)


            E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(AppController_CSA.mActivity, "FTP:DOWNLOAD", resources.getString(com.alvivo.lib.contents.R.string.eum_download_login_info), false)


            // abort the download if it has not finished within 10 seconds
            var disposableTimerNetTest = Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe {
                FTPUtil.abort()
                coroutineScopeMain.launch {
                    E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, "FTP:DOWNLOAD")
                }
            }

            // The callback first disposes the timer, so a download that finishes in, say, 4
            // seconds is not aborted at 10 seconds. Success parses the fresh file; failure shows
            // the network-fail alert, whose single OK button has an action that does nothing.
            FTPUtil.downloadFile(fileInputPath, eumAccountFullPath, Consumer<Boolean> { isSuccess ->
                disposableTimerNetTest?.dispose()
                if (isSuccess) {
                    iniFile = loadIniFile()
                    coroutineScopeMain.launch {
                        E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, "FTP:DOWNLOAD")
                    }

                }else{
                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "TOAST:ALERT:SHOW",
                        Lists.newArrayList(
                            resources.getString(com.alvivo.R.string.dlg_sys_khons_network_fail_title),
                            resources.getString(com.alvivo.R.string.dlg_sys_khons_network_fail_content),
                            arrayOf(resources.getString(com.alvivo.R.string.ok)),
                            Lists.newArrayList<Action1<IDataStore>>(Action1 { dataStore: IDataStore ->
                            })
                        ),
                        true
                    )
                    coroutineScopeMain.launch {
                        E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, "FTP:DOWNLOAD")
                        // On failure the login dialog closes as well, since there is no account
                        // list to check against.
                        getFragmentDialog()?.dismiss()
                    }
                }
            })
        }



        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Each time the dialog resumes, the OK label is reset and the password field is cleared.
        getFragmentActivity().runOnUiThread{
            binding.lyCommonButton.btnOk.text = resources.getString(com.alvivo.R.string.dlg_sys_khons_login)
            binding.etPassword.setRealText("")
        }

        iniFile = loadIniFile()
    }

    override fun onDestroy() {
        // Cancels pending work such as the one-second delay, so no progress dialog is shown for a
        // destroyed fragment.
        coroutineScopeDefault.coroutineContext.cancelChildren()
        coroutineScopeMain.coroutineContext.cancelChildren()
        super.onDestroy()
    }

    /**
     * Must run after binding is inflated, because both listeners read views from it.
     */
    fun setListener(){
        binding.lyCommonButton.btnOk.setOnClickListener(View.OnClickListener {
            val id = binding.etID.text.toString()
            val password = binding.etPassword.getRealText()

            if(id.isEmpty() || password.isEmpty()){
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    resources.getString(com.alvivo.R.string.eum_dlg_login_error1), true)

            }else{

                // A click before the download finishes, or after the file failed to parse, lands
                // here and is reported as a login failure.
                if(iniFile == null){
                    getFragmentDialog()?.dismiss()
                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "DIALOG:EUM:LOGIN:FAIL:SHOW",
                        null,
                        true
                    )
                    return@OnClickListener
                }


                var isFoundID = false

                // Section names are account IDs; the section equal to the typed ID is the only one
                // examined, and the loop breaks after it whatever the outcome.
                for (key in iniFile!!.keys){
                    if(key == id){

                        val datas = HashMap<String, String>()
                        val section = iniFile!![key]


                        // A wrong password breaks out with isFoundID still false, so the failure
                        // dialog below is shown. For example, ID "a" found with a mismatched
                        // password gives the same result as an unknown ID.
                        if(section!!.containsKey("password")){
                            if(password == section["password"].toString()){
                                datas.put("password", section["password"].toString())
                            }else{
                                break
                            }
                        }

                        if(section.containsKey("division")){
                            datas.put("division", section["division"].toString())
                        }

                        if(section.containsKey("team")){
                            datas.put("team", section["team"].toString())
                        }

                        if(section.containsKey("name")){
                            datas.put("name", section["name"].toString())
                        }

                        // Both name and username write the key "name", and username is written
                        // second, so it wins when both exist.
                        if(section.containsKey("username")){
                            datas.put("name", section["username"].toString())
                        }

                        if(section.containsKey("level")){
                            datas.put("level", section["level"].toString())
                        }

                        // The collected map is set as the EUM:ACCOUNT parameter, and the menu is
                        // then reloaded to reflect it.
                        AppController_CSA.ActInit(
                            E_ProtocolActionType.SET_PARM,
                            "EUM:ACCOUNT",
                            datas,
                            true
                        )

                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)

                        // The NAME/VALUE pair is the shape SAVE:CACHE:DIRECT takes here; the saved
                        // ID is what onCreateView loads to prefill the field.
                        val eumAcc: HashMap<String,String> = Maps.newHashMap()
                        eumAcc["NAME"] = "EUM:ACCOUNT:ID"
                        eumAcc["VALUE"] = id
                        AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", eumAcc, true)

                        isFoundID = true

                        getFragmentDialog()?.dismiss()

                        break
                    }
                }

                if(isFoundID == false){
                    getFragmentDialog()?.dismiss()
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:LOGIN:FAIL:SHOW",
                        null, true)
                }
            }
        })

        binding.lyCommonButton.btnCancel.setOnClickListener(View.OnClickListener {
            getFragmentDialog()?.dismiss()
        })

    }

    /**
     * Returns null on any IOException, including the missing-file case after onCreateView deletes
     * the copy.
     */
    private fun loadIniFile(): Ini? {
        var iniFile: Ini? = null
        try {
            //부모 디렉토리가 없다면 생성한다.
            val fdir = File(FeatureCSA.N_DATA_EUM_PATH + "/")
            if (!fdir.exists()) fdir.mkdirs()
            val file = File(eumAccountFullPath)
            // use closes the reader whether or not parsing throws.
            iniFile = FileReader(file).use { Ini(it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return iniFile
    }

    /**
     * Writes the bundled raw eum_account resource to the same path the download targets, replacing
     * any file already there.
     */
    private fun copyFile(){
        try
        {
            val `in` = resources.openRawResource(com.alvivo.R.raw.eum_account)
            val newFileName = eumAccountFullPath
            val out = FileOutputStream(newFileName)

            val buff = ByteArray(1024)
            var read = 0

            // Copies in 1024-byte chunks, writing only the bytes actually read; read returns -1 at
            // the end of the stream.
            while (`in`.read(buff).also { read = it } != -1)
            {
                out.write(buff, 0, read)
            }
            `in`.close()
            out.flush()
            out.close()
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * Left empty because the buttons use the listeners set in setListener.
     */
    override fun onClick(p0: View?) {

    }
}

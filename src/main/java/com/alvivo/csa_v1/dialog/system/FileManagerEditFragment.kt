/*
 * Shows a dialog that either creates a folder or renames a file inside one directory, both chosen
 * by a parameter list the caller puts in the app controller's data store before showing it.
 * onCreateView reads that list into the four target fields, sets the title and wires the buttons.
 * onResume then fills the text field and installs the input filters, so the name is already
 * restricted when OK is pressed. A successful create or rename asks the file manager table to
 * refresh and closes the dialog, while every failure shows a toast and leaves the dialog open.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgFileManagerEditorBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.NumbersUtil
import java.io.File

class FileManagerEditFragment : AbsDialogFragment() {
    /**
     * Assigned in onCreateView; onResume reads it, so it relies on the view having been created
     * first.
     */
    private lateinit var binding: DlgFileManagerEditorBinding

    /**
     * True when the mode value is 0; it picks both the title and whether OK creates a folder or
     * renames.
     */
    private var isCreateFolder: Boolean = true
    private var targetPath :String= ""
    /**
     * Read only in rename mode; together with targetFileExt it names the file being renamed.
     */
    private var targetFileName :String= ""
    /**
     * An empty extension makes the rename work on the bare name, with no dot added.
     */
    private var targetFileExt :String= ""
    //-----------------------------------------------------------------------------------------------
    // View life cycle
    //-----------------------------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_file_manager_editor, container, false)
        // Tapping outside the dialog does not close it; Cancel and a successful OK call dismiss.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        // [0]: mode (0 = create folder), [1]: directory, [2]: file name, [3]: file extension
        var arr = AppController_CSA.GetDataStore().GetData("DIALOG:FILE_MANAGER_EDITOR:SHOW:PARAMETER") as List<*>
        // Any mode other than 0 means rename, e.g. 1 gives isCreateFolder false; items 2 and 3 are
        // read only then, so a create request may carry just two items.
        isCreateFolder = NumbersUtil.convertType(Int::class.javaPrimitiveType!!, arr[0]) == 0
        targetPath = arr[1].toString()
        if (!isCreateFolder) {
            targetFileName = arr[2].toString()
            targetFileExt = arr[3].toString()
        }

        binding.tvTitle.text = if (isCreateFolder)
            fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.new_folder)
        else
            fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.rename)
        //---------------------------------------------------------------------------------------------------
        // Click listener
        //---------------------------------------------------------------------------------------------------
        binding.lyCommonButton.btnCancel.setOnClickListener {
            fragmentDialog.dismiss()
        }

        binding.lyCommonButton.btnOk.setOnClickListener {
            val inputStr = binding.editTv.text.toString()
            // An empty name is rejected before any file access and the dialog stays open.
            if (inputStr.isEmpty()) {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.toast_msg_input_file_name),
                    true
                )
                return@setOnClickListener
            } else {
                try {
                    if (isCreateFolder) {
                        val file = File("$targetPath/$inputStr")
                        // Only an existing directory counts as a duplicate here; if a plain file
                        // has that name, mkdir returns false and the thrown IOException ends in
                        // the generic error toast below.
                        if (file.exists() && file.isDirectory) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "TOAST:BASIC:SHOW",
                                AppController_CSA.GetContext().resources.getString(R.string.msg_duplicate_name2),
                                true
                            )
                            return@setOnClickListener
                        } else {
                            // mkdir creates only the last path segment, so it also fails when
                            // targetPath does not exist; throwing routes that case to the catch
                            // block.
                            if (!file.mkdir()) throw java.io.IOException("mkdir failed")
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
                                "FILE_MANAGER:TABLE_UPDATE",
                                true,
                                true
                            )
                            fragmentDialog.dismiss()
                        }
                    } else {
                        val oldFile: File
                        val newFile: File
                        // The extension is kept and only the base name changes, e.g. name report,
                        // extension txt and input notes rename report.txt to notes.txt.
                        if (targetFileExt.isNotEmpty()) {
                            oldFile = File("$targetPath/$targetFileName.$targetFileExt")
                            newFile = File("$targetPath/$inputStr.$targetFileExt")
                        } else {
                            oldFile = File("$targetPath/$targetFileName")
                            newFile = File("$targetPath/$inputStr")
                        }
                        // Any existing entry with the new name, file or directory, blocks the
                        // rename, which also covers entering the unchanged name.
                        if (newFile.exists()) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "TOAST:BASIC:SHOW",
                                AppController_CSA.GetContext().resources.getString(R.string.msg_duplicate_name2),
                                true
                            )
                            return@setOnClickListener
                        } else{
                            // renameTo reports failure by returning false rather than throwing, so
                            // it is checked here apart from the catch block.
                            if (!oldFile.renameTo(newFile)) {
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                                    "TOAST:BASIC:SHOW",
                                    "Rename error.",
                                    true
                                )
                                return@setOnClickListener
                            }
                            // The refresh is requested only after the file system change
                            // succeeded, and then the dialog closes.
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
                                "FILE_MANAGER:TABLE_UPDATE",
                                true,
                                true
                            )
                            fragmentDialog.dismiss()
                        }
                    }

                } catch (e: Exception) {
                    // Both modes share this handler, so an exception during a rename also shows
                    // the create message.
                    e.printStackTrace()
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        "Create error.",
                        true
                    )
                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog resets the field to its initial text
        // and drops what was typed.
        if(isCreateFolder) {
            binding.editTv.hint = "New Folder"
            binding.editTv.setText("")
        } else {
            binding.editTv.hint = targetFileName
            binding.editTv.setText(targetFileName)
        }
        // On the first resume these are installed after setText, so that prefilled name is not
        // checked by them; LengthFilter caps the field at 40 characters.
        binding.editTv.filters = arrayOf(
            InputFilter.LengthFilter(40),
            // Rejects input containing characters not allowed in file names
            InputFilter { source, start, end, dest, dstart, dend ->
                for (index in start until end) {
                    // One rejected character rejects the whole inserted range, e.g. a pasted chunk
                    // with a single disallowed character inserts nothing.
                    if (!Character.isLetterOrDigit(source[index]) &&
                        !AndroidUtils.isFileNameGenerationRules(source[index])) {

                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                            AppController_CSA.GetContext().resources.getString(R.string.toast_comment_characters_invalid2),
                            true
                        )
                        // Returning an empty string drops the source range; returning null below
                        // keeps the input unchanged.
                        return@InputFilter ""
                    }
                }
                null
            }
        )
    }

    //-----------------------------------------------------------------------------------------------
    //
    // Implements
    //
    //-----------------------------------------------------------------------------------------------

    override fun onClick(v: View?) {
    }
}

/*
 * Lets the user create, rename or delete a named section of a scenario file in a dialog. When the
 * view is created, it reads a section name from the shared data store, and an empty value puts the
 * dialog in create mode with the delete button hidden. The name field accepts at most 20
 * characters, limited to letters, digits and a fixed set of punctuation, and saving is enabled
 * only while the field is non-empty. The dialog does not save, rename or delete anything itself:
 * it sends each request as a SET_PARM action through the app controller, then dismisses. Before
 * renaming, it reads the selected scenario INI file and rejects a name that is already a section.
 */
package com.alvivo.csa_v1.dialog.spectrum

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.databinding.DlgSpIhScenarioSectionEditBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import java.io.File
import java.io.FileReader
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.ini4j.Ini
import rx.functions.Action1

class SP_IHScenarioSectionEditFragment : AbsDialogFragment() {
    private lateinit var binding: DlgSpIhScenarioSectionEditBinding
    private lateinit var dataStore: IDataStore
    private var isCreateSection: Boolean = false
    /**
     * The delete confirmation callback is the only place that launches on this scope.
     */
    private var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    private var coroutineScopeMain: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Holds the original name read in onCreateView. The save handler compares it with the edited
     * text to choose between a plain save and a rename, and the delete handler sends it.
     */
    var sectionName: String = ""

    override fun onClick(view: View) {}

    override fun onResume() {
        super.onResume()
        // Refills the field on every resume, so create mode starts blank. Setting the text also
        // runs afterTextChanged, which updates the save button.
        binding.etFileName.setText(sectionName)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dlg_sp_ih_scenario_section_edit,
            container, false
        )
        // Turns off the title bar, makes the background transparent, and keeps the dialog open
        // when the user touches outside it.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        dataStore = AppController_CSA.INSTANCE.GetDataStore()

        // An empty section name means a new section is being created.
        sectionName = dataStore.GetData<String>("DIALOG:SP_IH_SCENARIO_SECTION_EDIT:PARAMETER")
        // The mode is fixed here, before initUI reads it to choose the title and whether the
        // delete button is shown.
        isCreateSection = (sectionName == "")

        initUI()

        return binding.root
    }

    private fun initUI() {

        if (isCreateSection) {
            binding.tvTitle.setText(fragmentActivity.getString(com.alvivo.lib.R.string.interference_hunting_quick_create))
            binding.btnDelete.visibility = View.GONE
        } else {
            binding.tvTitle.setText(fragmentActivity.getString(com.alvivo.lib.R.string.interference_hunting_quick_edit))
        }

        //Filter special-characters.
        binding.etFileName.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(20),
            InputFilter { source, start, end, dest, dstart, dend ->
                for (i in start until end) {
                    // Checks every character in the inserted range. Pasting "a/b" fails on '/',
                    // which rejects the whole insertion, not only that one character.
                    if (!Character.isLetterOrDigit(source[i]) && !isUsedSpecialCharacters(source[i])) {
                        AppController_CSA.INSTANCE.Act(
                            E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW",
                            AppController_CSA.INSTANCE.GetContext().resources.getString(R.string.toast_filename_characters_invalid),
                            true
                        )
                        // Returning an empty string drops all of the inserted text and leaves the
                        // existing text unchanged.
                        return@InputFilter ""
                    }
                }
                // Returning null accepts the input as it came from the length filter.
                null
            }
        )

        //Disable saving while the entry is empty.
        binding.etFileName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // An empty field disables save and greys it out. Any other text re-enables it in
            // white.
            override fun afterTextChanged(editable: Editable) {
                val str = editable.toString()
                if (str.isEmpty()) {
                    binding.btnSave.isEnabled = false
                    binding.btnSave.setTextColor(Color.GRAY)
                } else {
                    binding.btnSave.isEnabled = true
                    binding.btnSave.setTextColor(Color.WHITE)
                }
            }
        })

        // Cancel sends no action. It only hides the keyboard and closes the dialog.
        binding.btnCancel.setOnClickListener {
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etFileName)
            fragmentDialog.dismiss()
        }

        binding.btnDelete.setOnClickListener {
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etFileName)
            // Deletion happens only after a confirmation alert. The list carries the title, the
            // message, the two button labels and one callback per button. Only the OK callback is
            // set, so Cancel just closes the alert.
            AppController_CSA.INSTANCE.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList<Serializable>(
                    AppController_CSA.INSTANCE.GetContext().resources.getString(R.string.alter_title_sys_delete),  // 안내 사항
                    AppController_CSA.INSTANCE.GetContext().resources.getString(R.string.alter_comment_sys_delete), // 안내 내용
                    arrayOf<String>(
                        AppController_CSA.INSTANCE.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.INSTANCE.GetContext().resources.getString(R.string.cancel)
                    ),  // 버튼
                    Lists.newArrayList<Action1<Any>?>(
                        Action1 { aBoolean: Any? ->
                            coroutineScope.launch {
                                // Deletes by the original sectionName, not by whatever text is
                                // currently in the field.
                                AppController_CSA.INSTANCE.Act(
                                    E_ProtocolActionType.SET_PARM,
                                    "SP:IH:SCENARIO_SECTION_DELETE",
                                    sectionName,
                                    true
                                )
                                fragmentDialog.dismiss()
                            }
                        },
                        null // 값이 false 인 상태에서의 콜백
                    )
                ),
                true
            )
        }

        binding.btnSave.setOnClickListener {
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etFileName)
            // There are three cases. In create mode, SAVE is sent with the new name. In edit mode
            // with the name unchanged, SAVE is sent with the same name. In edit mode with a
            // changed name, the file is checked for a duplicate and then RENAME is sent with the
            // pair (old, new).
            var editSectionName = binding.etFileName.text.toString()
            if (isCreateSection) {
                AppController_CSA.INSTANCE.Act(
                    E_ProtocolActionType.SET_PARM,
                    "SP:IH:SCENARIO_SECTION_SAVE",
                    editSectionName,
                    true
                )
                fragmentDialog.dismiss()
            } else {
                if (sectionName == editSectionName) {
                    AppController_CSA.INSTANCE.Act(
                        E_ProtocolActionType.SET_PARM,
                        "SP:IH:SCENARIO_SECTION_SAVE",
                        editSectionName,
                        true
                    )
                    fragmentDialog.dismiss()
                } else {
                    // The scenario file path comes from the data store. The file is read as INI
                    // just to learn which section names already exist.
                    val filePath =
                        dataStore.GetData<String>("SP:IH:SELECT_SCENARIO_FILE_PATH")
                    val file = File(filePath)

                    // Reject a new name that already exists as a section in the scenario file.
                    FileReader(file).use { Ini(it) }.apply {
                        // On an Ini, containsKey tests section names. Renaming "A" to "B" in a
                        // file that already has a [B] section shows the duplicate toast.
                        if(containsKey(editSectionName)) {
                            AppController_CSA.INSTANCE.Act(
                                E_ProtocolActionType.UI_ACTION,
                                "TOAST:BASIC:SHOW",
                                AppController_CSA.INSTANCE.GetContext().resources.getString(R.string.msg_duplicate_name),
                                true
                            )
                            // Returns from the click handler without dismissing, so the user can
                            // pick another name.
                            return@setOnClickListener
                        }else {
                            AppController_CSA.INSTANCE.Act(
                                E_ProtocolActionType.SET_PARM,
                                "SP:IH:SCENARIO_SECTION_RENAME",
                                Pair(sectionName, editSectionName),
                                true
                            )
                            fragmentDialog.dismiss()
                        }
                    }

                }
            }
        }
    }

    /**
     * Scans the nine allowed punctuation characters, space included, and returns true on the first
     * match.
     */
    private fun isUsedSpecialCharacters(specialChar: Char): Boolean {
        val usedCharacter = charArrayOf('.', '!', ';', '-', '_', '(', ')', '+', ' ')
        for (c in usedCharacter) {
            if (specialChar == c) return true
        }
        return false
    }

}

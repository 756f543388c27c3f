/*
 * Lists the repeater sections of the Auto SA INI file in a dialog and lets the user pick one.
 * initUI loads the file, drops the FILE_INFO section, sorts the rest by the first character of
 * "device", and hands the list and this dialog to RecyclerViewAdapter. Each row shows the device
 * and its networks. Its select button stores the section with AutoSaModelManager, sends the
 * repeater-detail show action, then closes this dialog. Cancel only closes the dialog, and the OK
 * button is hidden.
 */
package com.alvivo.csa_v1.dialog.auto_sa

import android.app.Dialog
import android.content.Context
import android.os.Bundle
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
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.dialog.system.SystemStateLoadDiverItemDeco
import com.alvivo.csa_v1.ini.AutoSaModelManager
import com.alvivo.databinding.DlgAutoSaRepeaterSelectBinding
import com.alvivo.databinding.DlgAutoSaRepeaterSelectItemBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.graph.utils.Utils
import org.ini4j.Profile

class AutoSaRepeaterSelectDialogFragment : AbsDialogFragment() {
    private lateinit var binding: DlgAutoSaRepeaterSelectBinding
    private var recyclerAdapter: RecyclerViewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initUI and setListener run, because both read views from
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_auto_sa_repeater_select, container, false)
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        val window = fragmentDialog.window
        window?.setBackgroundDrawableResource(com.alvivo.lib.R.color.transparent)
        initUI()
        setListener()
        return binding.root
    }

    private fun setListener() = with(binding) {
        // Closes the dialog without storing any selection.
        lyCommonButton.btnCancel.setOnClickListener { if (fragmentDialog != null) { fragmentDialog.dismiss() } }
    }

    private fun initUI() = with(binding) {
        // Choosing happens through each row's own select button, so the shared OK button has no
        // use here.
        lyCommonButton.btnOk.visibility = View.GONE

        val layoutContext: Context = fragmentActivity as Context
        val mLayoutManager = LinearLayoutManager(layoutContext)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rvRepeaterSelect.layoutManager = mLayoutManager
        rvRepeaterSelect.setHasFixedSize(true)
        rvRepeaterSelect.minimumHeight = Utils.dpToPx(10f)
        rvRepeaterSelect.itemAnimator = DefaultItemAnimator()
        rvRepeaterSelect.addItemDecoration(SystemStateLoadDiverItemDeco(fragmentActivity as Context, 1))

        // When this is null, no adapter is set and the list stays empty.
        val irfFile = AutoSaModelManager.loadIniFile()

        if (irfFile != null) {
            val sectionList = Lists.newArrayList<Profile.Section>()

            for (key in irfFile.keys) {
                // A key with no section is skipped rather than added as null.
                val section = irfFile[key] ?: continue

                // FILE_INFO is excluded, so every other section in the file becomes a row.
                if (key != "FILE_INFO") {
                    sectionList.add(section)
                }
            }

            // Order repeaters by the first character of their device name
            sectionList.sortWith { first, second ->
                var compare = 0

                // Only the first character counts, so "R10" and "R2" compare equal. Equal rows
                // keep file order because sortWith is stable. A missing device gives 0. So does an
                // empty one, whose substring throws and is swallowed, so both rows are treated as
                // equal.
                try {
                    val firstModel = first.get("device")
                    val secondModel = second.get("device")

                    if (firstModel !== null && secondModel !== null) {
                        val firstSubIndex = firstModel.substring(0, 1)
                        val secondSubIndex = secondModel.substring(0, 1)
                        compare = firstSubIndex.compareTo(secondSubIndex)
                    }
                } catch (e: Exception) {
                }

                compare
            }

            val dialog = fragmentDialog
            // The dialog is passed down so a row's select button can dismiss it.
            recyclerAdapter = RecyclerViewAdapter(dialog, sectionList)
            rvRepeaterSelect.adapter = recyclerAdapter
        }
    }

    override fun onClick(v: View) {

    }

    class RecyclerViewAdapter(val dialog: Dialog, val sectionList: List<Profile.Section>) : RecyclerView.Adapter<RecyclerViewHolder>() {
        /**
         * This field is overwritten on each onCreateViewHolder, and each holder keeps the binding
         * it was created with.
         */
        lateinit var binding: DlgAutoSaRepeaterSelectItemBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.dlg_auto_sa_repeater_select_item,
                parent,
                false
            )

            return RecyclerViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            val section = sectionList[position]
            holder.updateViewHolder(section, dialog)
        }

        override fun getItemCount(): Int {
            return sectionList.size
        }
    }

    class RecyclerViewHolder(val binding: DlgAutoSaRepeaterSelectItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A missing "device" or "totalPowerNetworks" key leaves that text view unchanged.
         */
        fun updateViewHolder(section: Profile.Section, dialog: Dialog) = with(binding) {
            val modelNumber = section.get("device")
            val osirConnectionFrequency = section.get("totalPowerNetworks")

            if (modelNumber != null) {
                tvModel.text = modelNumber
            }

            if (osirConnectionFrequency != null) {
                val networks = osirConnectionFrequency.split(",")

                // More than three networks: put three per line
                if (networks.count() > 3) {
                    var tempNetworks = ""

                    for ((index, value) in networks.withIndex()) {
                        // Every third value ends with a newline and the rest with a comma. For
                        // "a,b,c,d" this builds "a,b,c\nd,".
                        tempNetworks += if ((index + 1) % 3 == 0) { "$value\n" } else { "$value," }
                    }

                    // Drops the final separator, turning "a,b,c\nd," into "a,b,c\nd". The branch
                    // only runs with four or more values, so the string is never empty here.
                    tvNetwork.text = tempNetworks.substring(0, tempNetworks.length - 1)
                } else {
                    // Three or fewer networks are shown as the raw comma-separated value.
                    tvNetwork.text = osirConnectionFrequency
                }
            }

            btnSelect.setOnClickListener {
                // The selection is stored before the detail action is dispatched, and this dialog
                // is dismissed last.
                AutoSaModelManager.setSelectedRepeater(section)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:AUTO_SA:REPEATER_DETAIL:SHOW", null, true)

                dialog.dismiss()
            }
        }
    }
}

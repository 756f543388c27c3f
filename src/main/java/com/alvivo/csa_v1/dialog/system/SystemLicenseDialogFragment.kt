/*
 * Shows license details in a dialog: model, customer, license server, and two lists of technology
 * and function options marked enabled or disabled. initUI reads a license-check flag from the app
 * data store; unless the flag equals 1 it shows empty text and empty lists, otherwise it fills the
 * views from License and drops options named "-". Both lists use CustomAdapter, whose
 * CustomAdapterHolder colours each row by the option's state. Only the exit button has an action.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemLicenseBinding
import com.alvivo.databinding.DlgSystemLicenseItemBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.liblicense.License
import com.alvivo.liblicense.License.LicenseOptionVO

class SystemLicenseDialogFragment : AbsDialogFragment() {
    private lateinit var binding: DlgSystemLicenseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_license, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With outside touches not cancelling the dialog, the exit button is the on-screen way to
        // close it.
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        initUI()
        setListener()

        return binding.root
    }

    private fun initUI() {
        // Read with a default of 0 and converted to Int; any result other than 1, including null,
        // counts as not licensed.
        val licenseCheck = NumbersUtil.convertType(Int::class.javaPrimitiveType, AppController_CSA.GetDataStore().GetData("SYS:LICENSE:CHECK:OK", 0)) as Int?
        if (licenseCheck != 1) {
            // Unlicensed branch: model and customer are blanked and both lists get empty adapters,
            // while tvLicenseServer keeps whatever the layout sets.
            binding.tvModel.setText("")
            binding.tvCustomer.setText("")
            binding.rvMode.setLayoutManager(LinearLayoutManager(fragmentActivity))
            val techOpList: MutableList<LicenseOptionVO> = com.google.common.collect.Lists.newArrayList<LicenseOptionVO>()
            binding.rvMode.setAdapter(CustomAdapter(techOpList))

            binding.rvFunction.setLayoutManager(LinearLayoutManager(fragmentActivity))
            val functionOpList: MutableList<LicenseOptionVO> = com.google.common.collect.Lists.newArrayList<LicenseOptionVO>()
            binding.rvFunction.setAdapter(CustomAdapter(functionOpList))
        }
        else  {
            binding.tvModel.text = License.productDescription
            binding.tvCustomer.text = License.customer
            // A selectedLicenseServer of 0 shows "Release"; any other value shows "Test".
            binding.tvLicenseServer.text = if(License.selectedLicenseServer ==  0) "Release" else "Test"

            // Options named "-" are not shown
            val licenseDeleteStr : String= "-"
            binding.rvMode.setLayoutManager(LinearLayoutManager(fragmentActivity))
            val techOpList: MutableList<LicenseOptionVO> = com.google.common.collect.Lists.newArrayList<LicenseOptionVO>()
            // Builds a new list that skips entries named "-", for example [A, -, B] -> [A, B], and
            // the adapter receives that filtered list.
            for (vo in License.techOptionList) {
                if(!vo.name.equals(licenseDeleteStr)) {
                    techOpList.add(vo)
                }
            }
            binding.rvMode.setAdapter(CustomAdapter(techOpList))

            binding.rvFunction.setLayoutManager(LinearLayoutManager(fragmentActivity))
            val functionOpList: MutableList<LicenseOptionVO> = com.google.common.collect.Lists.newArrayList<LicenseOptionVO>()
            for (vo in License.functionOptionList) {
                if(!vo.name.equals(licenseDeleteStr)) {
                    functionOpList.add(vo)
                }
            }
            binding.rvFunction.setAdapter(CustomAdapter(functionOpList))
        }
    }

    private fun setListener() {
        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }
    }

    /**
     * Adapts a fixed list, so the row count is its size and each row binds the option's name and
     * state.
     */
    private inner class CustomAdapter(val optionList: List<LicenseOptionVO>) :
        RecyclerView.Adapter<CustomAdapterHolder>() {
        /**
         * Reassigned on every onCreateViewHolder; each holder keeps its own binding, so rows never
         * share this field.
         */
        private lateinit var bindingItem: DlgSystemLicenseItemBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            bindingItem = DlgSystemLicenseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(bindingItem)
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(optionList[position].name, optionList[position].state)
        }

        override fun getItemCount(): Int {
            return optionList.size
        }
    }

    private inner class CustomAdapterHolder(private val bindingItem: DlgSystemLicenseItemBinding) : RecyclerView.ViewHolder(
        bindingItem.root
    ) {

        /**
         * Both branches set every colour, background and label, so a recycled row never keeps
         * styling from the option it showed before.
         */
        fun updateHolder(
            name: String,
            state: Boolean
        ) {
            with(bindingItem) {
                tvName.text = name
                // Enabled rows get a white name and a blue "Enabled" on the enabled background;
                // disabled rows get a gray name and a white "Disabled" on the disabled background.
                if(state) {
                    tvName.setTextColor(getFragmentActivity().getColor(com.alvivo.lib.R.color.white))
                    tvName.background = getFragmentActivity().getDrawable(com.alvivo.lib.contents.R.drawable.item_section_enabled)
                    tvState.text = "Enabled"
                    tvState.setTextColor(getFragmentActivity().getColor(com.alvivo.lib.contents.R.color.menu_text_blue))
                    tvState.background = getFragmentActivity().getDrawable(com.alvivo.lib.contents.R.drawable.item_section_enabled)
                }
                else {
                    tvName.setTextColor(getFragmentActivity().getColor(com.alvivo.lib.contents.R.color.gray))
                    tvName.background = getFragmentActivity().getDrawable(com.alvivo.lib.contents.R.drawable.item_section_disabled)
                    tvState.text = "Disabled"
                    tvState.setTextColor(getFragmentActivity().getColor(com.alvivo.lib.R.color.white))
                    tvState.background = getFragmentActivity().getDrawable(com.alvivo.lib.contents.R.drawable.item_section_disabled)
                }

            }
        }
    }

    override fun onClick(v: View?) {

    }
}

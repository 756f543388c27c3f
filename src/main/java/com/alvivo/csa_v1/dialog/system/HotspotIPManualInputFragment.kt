/*
 * Shows a dialog built from the hotspot IP manual input layout on a transparent window background,
 * where both the OK and Cancel buttons close it. The view and its click listeners are set up once
 * in onCreateView, and onResume and onStop only pass through to the base class.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.databinding.DlgHotspotIpManualInputBinding
import com.alvivo.lib.dialog.AbsDialogFragment

class HotspotIPManualInputFragment : AbsDialogFragment() {
    /**
     * Assigned in onCreateView; its root is returned as the dialog's content view.
     */
    private lateinit var binding: DlgHotspotIpManualInputBinding

    //-----------------------------------------------------------------------------------------------
    // View life cycle
    //-----------------------------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background keeps the dialog's default background from showing
        // behind the inflated layout.
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_hotspot_ip_manual_input, container, false)

        //---------------------------------------------------------------------------------------------------
        // Click listener
        //---------------------------------------------------------------------------------------------------
        binding.lyCommonButton.btnCancel.setOnClickListener{
            fragmentDialog.dismiss()
        }

        // OK reads nothing from the layout and only dismisses, the same as Cancel.
        binding.lyCommonButton.btnOk.setOnClickListener{
            fragmentDialog.dismiss()
        }


        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }


    //-----------------------------------------------------------------------------------------------
    //
    // Implements
    //
    //-----------------------------------------------------------------------------------------------
    override fun onClick(v: View) {
        when(v.id) {

            else -> {
            }
        }
    }

}

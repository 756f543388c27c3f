/*
 * Builds the cable-connection guide dialog and remembers whether the user asked not to see it
 * again. onCreateView fills the dialog from the app data store: an optional port number from the
 * dialog parameter key, a title image chosen by the stored language index, and a cyan highlight on
 * the quoted start label in the guide text. The checkbox listener keeps isNotShowChecked current,
 * and onDestroyView, which runs later, saves that value through two controller actions under the
 * same flag name.
 */
package com.alvivo.csa_v1.dialog.con_test

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Maps
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgConformanceTestGuideBinding
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.R
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.NumbersUtil

class ConformanceTestGuideFragment : AbsDialogFragment()
{
    private lateinit var binding : DlgConformanceTestGuideBinding
    /**
     * Only the checkbox listener sets this, and it is read when the view is destroyed, so the
     * state just before teardown is what gets saved.
     */
    private var isNotShowChecked : Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        binding = DataBindingUtil.inflate(inflater, com.alvivo.R.layout.dlg_conformance_test_guide, container, false)

        val portNum : Int?
        val param = AppController_CSA.GetDataStore().GetData<Any?>("DIALOG:CONFORMANCE_TEST_GUIDE:PARAMETER")
        // Without a port parameter a generic message is shown. With one, for example 2, the text
        // becomes "2" followed by the port-connected message.
        if(param == null)
        {
            binding.tvPortConnected.text = fragmentActivity.getString(com.alvivo.R.string.msg_cable_connected_guide)
        }
        else
        {
            portNum = NumbersUtil.convertType(Int::class.java, param)
            binding.tvPortConnected.text = "${portNum}" + fragmentActivity.getString(com.alvivo.R.string.msg_cable_port_connected_guide)
        }


        val cLang    = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("SYS:LANGUAGE_IDX"))
        val cKorean = ParameterDefineSettingCSA.Language.KOREAN.idx
        // A missing or non-Korean language index falls back to the English title image.
        if(cLang != null && cLang == cKorean)
        {
            binding.imgViewMenuTitle.setImageResource(com.alvivo.lib.contents.R.drawable.img_menu_action_title)
        }
        else
        {
            binding.imgViewMenuTitle.setImageResource(com.alvivo.lib.contents.R.drawable.img_menu_action_title_en)
        }

        val msg          = binding.tvGuide.text
        val targetStrArray = arrayOf("'시작'", "'Start'")
        // Only the first label found is colored, and only its first occurrence, because indexOf
        // returns the earliest match and break ends the loop.
        for(str in targetStrArray)
        {
            if(msg.contains(str))
            {
                val startIdx = msg.indexOf(str)
                val endIdx   = startIdx + str.length
                val sb       = SpannableStringBuilder(msg)
                // Exclusive bounds keep text inserted later at either edge from taking the cyan
                // color.
                sb.setSpan(ForegroundColorSpan(Color.CYAN), startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tvGuide.text = sb
                break
            }
        }

        // With OK hidden, Cancel is the only button that closes the dialog.
        binding.btnOk.visibility = View.GONE

        binding.btnCancel.setOnClickListener {
            fragmentDialog.dismiss()
        }

        binding.cbNotShow.isChecked = false
        binding.cbNotShow.setOnCheckedChangeListener { _, isChecked ->
            isNotShowChecked = isChecked
        }

        return binding.root
    }

    override fun onResume()
    {
        super.onResume()
    }

    override fun onDestroyView()
    {
        super.onDestroyView()

        // Save 할 값을 담을 맵 생성
        val datas = Maps.newHashMap<String, String>()
        // The flag is stored as the text "true" or "false", first into the cache and then as a
        // parameter under the same name.
        datas["NAME"] = "DIALOG:CONFORMANCE_TEST_GUIDE:FLAG"
        datas["VALUE"] = isNotShowChecked.toString()
        Log.d("devtest", "datas : $datas, isNotShowChecked : $isNotShowChecked")

        // 값을 입력한 맵을 Controller에 전달
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true)
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DIALOG:CONFORMANCE_TEST_GUIDE:FLAG", isNotShowChecked.toString(), true)
    }

    override fun onClick(v: View?)
    {

    }
}

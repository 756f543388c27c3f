/*
 * Warns that the connected device type does not match the device this app build supports. initUI
 * picks the connected and supported names, shows them with the access point SSID, and builds a
 * comment with coloured and underlined parts. setListener wires three buttons. Each button removes
 * the "D_INVALID_DEVICE" keep-dialog entry that view creation adds, then either opens the device
 * connection dialog, opens the app convert dialog, or just closes.
 */
package com.alvivo.csa_v1.dialog.system

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemIncorrectConnectionBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.util.NumbersUtil

class SystemIncorrectConnectDialogFragment : AbsDialogFragment() {

    private lateinit var binding: DlgSystemIncorrectConnectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_incorrect_connection, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        initUI()

        setListener()


        // Adds a keep-dialog entry of type "D_INVALID_DEVICE". The second element of the value
        // list is whatever the nested Act call returns, and that call runs right now, during view
        // creation. Every button handler below removes this same type before dismissing.
        AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION,
                "KEEP_DIALOG:ADD",
                //type                                                      value
                Lists.newArrayList("D_INVALID_DEVICE", AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:INCOR:CONNECT:SHOW", null, false)),
                true)

        return binding.root
    }

    private fun initUI(){

        // The device type defaults to 0 when unset and is converted to Int. A stored 0 is shown as
        // "CSA".
        val deviceType = NumbersUtil.convertType(Int::class.java,AppController_CSA.GetDataStore().GetData("SYS:CONNECT:DEVICE_TYPE",0))

        // Both names start empty. A device type that no branch lists, such as 1, leaves both
        // empty.
        var currConnDTNm = ""
        var supportDTNm = ""
        // The supported name depends only on the app build (4x, 2x or 1x). The connected name
        // comes from the device type.
        if(FeatureCSA.is4xApp()){
            when (deviceType) {
                -1 -> {
                    currConnDTNm = "Unknown"
                    supportDTNm = "IXA 4x"
                }
                0 -> {
                    currConnDTNm = "CSA"
                    supportDTNm = "IXA 4x"
                }
                2 -> {
                    currConnDTNm = "IXA 1x"
                    supportDTNm = "IXA 4x"
                }
                3 -> {
                    currConnDTNm = "IXA 2x"
                    supportDTNm = "IXA 4x"
                }
                4 -> {
                    currConnDTNm = "IXA 4x"
                    supportDTNm = "IXA 4x"
                }
            }
        }else if(FeatureCSA.is2xApp()){
            when (deviceType) {
                -1 -> {
                    currConnDTNm = "Unknown"
                    supportDTNm = "IXA 2x"
                }
                0 -> {
                    currConnDTNm = "CSA"
                    supportDTNm = "IXA 2x"
                }
                2 -> {
                    currConnDTNm = "IXA 1x"
                    supportDTNm = "IXA 2x"
                }
                3 -> {
                    currConnDTNm = "IXA 2x"
                    supportDTNm = "IXA 2x"
                }
                4 -> {
                    currConnDTNm = "IXA 4x"
                    supportDTNm = "IXA 2x"
                }
            }
        }else {
            when (deviceType) {
                -1 -> {
                    currConnDTNm = "Unknown"
                    supportDTNm = "IXA 1x"
                }
                0 -> {
                    currConnDTNm = "CSA"
                    supportDTNm = "IXA 1x"
                }
                2 -> {
                    currConnDTNm = "IXA 1x"
                    supportDTNm = "IXA 1x"
                }
                3 -> {
                    currConnDTNm = "IXA 2x"
                    supportDTNm = "IXA 1x"
                }
                4 -> {
                    currConnDTNm = "IXA 4x"
                    supportDTNm = "IXA 1x"
                }
            }
        }

        // The stored SSID, with "" as the default. It is shown in parentheses after the connected
        // name, giving for example "IXA 2x (<ssid>)".
        val apSsid = AppController_CSA.GetDataStore().GetData<Any?>("WIFI:AP:SSID","")!!

        binding.tvApplication.text = supportDTNm

        binding.tvDevice.text = String.format("%s (%s)",currConnDTNm,apSsid)

        var commentText = AppController_CSA.GetContext().resources.getString(R.string.dlg_sys_incorrect_connection_comment2)
        // The string resource has two %s slots: the supported name goes in first and the connected
        // name second. For example, a 4x build with device type 3 gives "IXA 4x" and then "IXA
        // 2x".
        val content = String.format(commentText,supportDTNm,currConnDTNm)

        val spanStr = SpannableStringBuilder(content)

        try {
            //Device 이름의 색상 처리
            var idx = spanStr.indexOf(supportDTNm)
            // indexOf finds only the first match. When both names are the same, for example on a
            // 4x build with type 4, both colour spans cover the same text. A name that is not
            // found gives -1, setSpan throws, and no later span is applied.
            spanStr.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ff0000"))
                    , idx
                    , idx + supportDTNm.length
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            idx = spanStr.indexOf(currConnDTNm)
            spanStr.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ff0000"))
                    , idx
                    , idx + currConnDTNm.length
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            //SSID 문구 밑줄 처리
            commentText = AppController_CSA.GetContext().resources.getString(R.string.dlg_sys_incorrect_connection_ssid)
            idx = spanStr.indexOf(commentText)
            spanStr.setSpan(
                    UnderlineSpan()
                    , idx
                    , idx + commentText.length
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            //앱 변환 문구 밑줄 처리
            commentText = AppController_CSA.GetContext().resources.getString(R.string.dlg_sys_incorrect_connection_app_convert)
            idx = spanStr.indexOf(commentText)
            spanStr.setSpan(
                    UnderlineSpan()
                    , idx
                    , idx + commentText.length
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        } catch (e : Exception){
            // A failed span is only logged, and the comment is still shown with the spans set
            // before the failure.
            e.printStackTrace()
        }

        binding.tvComment.text = spanStr

        binding.lyCommonButton.btnAdvanced.visibility = View.VISIBLE
        // The Advanced button gets the same SSID text that is underlined in the comment; tapping
        // it leads to the device connection dialog.
        binding.lyCommonButton.btnAdvanced.setText( fragmentActivity.getString(R.string.dlg_sys_incorrect_connection_ssid) )
    }

    private fun setListener() {
        // SSID 변경 처리
        binding.lyCommonButton.btnAdvanced.setOnClickListener {
            // The keep-dialog entry is removed before any other dialog opens, so this dialog is
            // not kept once the user has acted on it.
            AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION,
                    "KEEP_DIALOG:REMOVE",
                    //type              value
                    "D_INVALID_DEVICE",
                    true)

            // Opens the device connection dialog with 0 as its parameter.
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION,
                    "DIALOG:SYSTEM_DEVICE_CONNECTION",
                    0,
                    true)

            fragmentDialog.dismiss()
        }

        // 취소 버튼
        binding.lyCommonButton.btnCancel.setOnClickListener {
            // Cancel only removes the entry and closes. It opens no other dialog.
            AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION,
                    "KEEP_DIALOG:REMOVE",
                    //type                                          value
                    "D_INVALID_DEVICE",
                    true)

            fragmentDialog.dismiss()
        }

        // 확인 버튼: 앱 변환 다이얼로그 표시
        binding.lyCommonButton.btnOk.setOnClickListener {
            AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION,
                    "KEEP_DIALOG:REMOVE",
                    //type              value
                    "D_INVALID_DEVICE",
                    true)
                // After the entry is removed, OK opens the app convert dialog, which matches the
                // underlined app convert text in the comment.
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION,
                        "DIALOG:SYS:APP:CONVERT:SHOW",
                        null,
                        true)

            fragmentDialog.dismiss()
        }
    }

    /**
     * Left empty, because every button gets its own listener in setListener.
     */
    override fun onClick(v: View?) {
    }
}

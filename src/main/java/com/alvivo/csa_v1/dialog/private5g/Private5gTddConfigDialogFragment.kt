/*
 * Dialog for editing the TDD pattern as downlink and uplink slot and symbol counts. initUI reads
 * four values from the app data store, passing 3, 1, 10 and 2 as defaults, and fills the edit
 * fields. On OK the fields are parsed to integers, written back under the same four keys with
 * SET_PARM, and an UPDATE_VIEW action is sent before the dialog closes. Any blank or unparsable
 * entry shows one toast, saves nothing and keeps the dialog open.
 */
package com.alvivo.csa_v1.dialog.private5g

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgPrivate5gTddConfigBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.NumbersUtil

class Private5gTddConfigDialogFragment : AbsDialogFragment() {
    /**
     * Assigned in onCreateView before initUI and setListener run; both read it, so that order must
     * stay.
     */
    lateinit var binding : DlgPrivate5gTddConfigBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_private5g_tdd_config, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Outside taps do not close the dialog; the OK and Cancel handlers dismiss it.
        fragmentDialog.setCanceledOnTouchOutside(false)

        val window = fragmentDialog.window
        window?.setBackgroundDrawableResource(R.color.transparent)

        // UI 초기화
        initUI()

        // Listener 설정
        setListener()

        return binding.root
    }

    /**
     * Empty; both buttons use the listeners from setListener instead.
     */
    override fun onClick(v: View?) {
    }

    fun initUI() {
        val dataStore = AppController_CSA.GetDataStore()
        // GetData returns an untyped value, so NumbersUtil.convertType turns each one into an Int
        // before it is shown.
        val slotDl = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SLOT:DL", 3))
        val slotUl = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SLOT:UL", 1))
        val symbolDl = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SYMBOL:DL", 10))
        val symbolUl = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SYMBOL:UL", 2))

        // These four fields are the ones the OK handler reads back, so the field-to-key pairing
        // here must match the pairing in setListener.
        binding.etDownlinkSlot.setText(slotDl.toString())
        binding.etUplinkSlot.setText(slotUl.toString())
        binding.etDownlinkSymbol.setText(symbolDl.toString())
        binding.etUplinkSymbol.setText(symbolUl.toString())
    }

    /**
     * 다이얼로그 리스너 설정
     */
    fun setListener() {
        // OK Button
        binding.lyCommonButton.btnOk.setOnClickListener {
            // 슬롯/심볼 입력값 가져오기
            val strSlotDl = binding.etDownlinkSlot.text.toString()
            // Raw text is kept as is; parsing and validation follow below.
            val strSlotUl = binding.etUplinkSlot.text.toString()
            val strSymbolDl = binding.etDownlinkSymbol.text.toString()
            val strSymbolUl = binding.etUplinkSymbol.text.toString()

            // 예외처리 - 길이
            if (strSlotDl.isEmpty() && strSlotUl.isEmpty() && strSymbolDl.isEmpty() && strSymbolUl.isEmpty()) {
                // This toast fires only when all four fields are blank. If just some are blank,
                // toInt fails on the first blank one below and the same message appears.
                val strMessage = fragmentActivity.resources.getString(R.string.eum_dlg_tdd_config_input_value)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", strMessage, true)
                return@setOnClickListener
            }

            // 예외처리 - 입력값
            var slotDl: Int = 0
            // The zero starting values are never saved, because each parse below either assigns
            // its value or returns from the handler.
            var slotUl: Int = 0
            var symbolDl: Int = 0
            var symbolUl: Int = 0
            // Fields are parsed in order and the handler stops at the first failure. For example,
            // "4", "x", "8", "2" shows one toast, for the uplink slot, and stores nothing.
            // Decimals, spaces and values beyond Int range also fail. Negative numbers parse and
            // are accepted.
            try {
                slotDl = strSlotDl.toInt()
            } catch (e: Exception) {
                val strMessage = fragmentActivity.resources.getString(R.string.eum_dlg_tdd_config_input_value)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", strMessage, true)
                return@setOnClickListener
            }
            try {
                slotUl = strSlotUl.toInt()
            } catch (e: Exception) {
                val strMessage = fragmentActivity.resources.getString(R.string.eum_dlg_tdd_config_input_value)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", strMessage, true)
                return@setOnClickListener
            }
            try {
                symbolDl = strSymbolDl.toInt()
            } catch (e: Exception) {
                val strMessage = fragmentActivity.resources.getString(R.string.eum_dlg_tdd_config_input_value)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", strMessage, true)
                return@setOnClickListener
            }
            try {
                symbolUl = strSymbolUl.toInt()
            } catch (e: Exception) {
                val strMessage = fragmentActivity.resources.getString(R.string.eum_dlg_tdd_config_input_value)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", strMessage, true)
                return@setOnClickListener
            }

            // 각 값 저장
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:SLOT:DL", slotDl, true)
            // Reached only after all four parses succeed, so the four keys are always written
            // together and never partially.
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:SLOT:UL", slotUl, true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:SYMBOL:DL", symbolDl, true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:SYMBOL:UL", symbolUl, true)

            // 화면 갱신 & DIALOG 닫기
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "PRIVATE5G:TDD:CONFIG:UPDATE", true, true)
            // Closing comes after the update action. The toast paths above return before this
            // point, so a bad input leaves the dialog open for correction.
            fragmentDialog.dismiss()
        }

        // Cancel Button
        binding.lyCommonButton.btnCancel.setOnClickListener {
            // Cancel discards the typed values; nothing is written to the data store.
            fragmentDialog?.dismiss()
        }
    }
}

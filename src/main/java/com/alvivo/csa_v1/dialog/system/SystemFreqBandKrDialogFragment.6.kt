package com.alvivo.csa_v1.dialog.system

import android.graphics.Color
import android.widget.Button
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.ini.BandPresetManager
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgSystemFrequencyBandSettingRenewalBinding
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import org.ini4j.Ini
import rx.functions.Action1

class SystemFreqBandKrDialogFragment : AbsDialogFragment(), Store_F.IView_F {

    private lateinit var binding: DlgSystemFrequencyBandSettingRenewalBinding

    private var currentBandTechType: TechType = TechType.NR5G_SETUP

    private fun setButtonDisable(btn: Button) {
        btn.isEnabled = false
        btn.setTextColor(Color.GRAY)
    }

    /**
     * 대역 설정값 셋팅
     * @param loadedIni 로딩된 대역설정 INI 객체 (null이면 모드 파라미터를 로딩하지 않음)
     * @param sectionKey 로딩할 INI 섹션 키
     * @param uldl 적용 대역 방향
     * @param quickSettingIdx 적용할 QuickSetting index (-1이면 SSB 설정 범위 갱신)
     */
    private fun setBandParameter(loadedIni: Ini?, sectionKey: String, uldl: Int, quickSettingIdx: Int) {
        // Marks a band preset as in progress; the completion callback below sets it back to false.
        AppController_CSA.ActInit(
            ActionType_F.E_ProtocolActionType.SET_PARM,
            "SYS:IS_BAND_PRESET_PROCESS",
            true,
            true
        )


        // The quick setting, or the SSB range update, is applied only from this callback, after
        // which the in-progress flag is cleared.
        val onNext = object: Action1<IDataStore> {
            override fun call(t: IDataStore?) {
                val quickActionType = ActionType_F.E_ProtocolActionType.SET_PARM
                // An index of -1 means "no quick setting": the NR5G SSB setting range is refreshed
                // instead.
                if( quickSettingIdx != -1 ) {
                    AppController_CSA.Act(
                        quickActionType,
                        "SYS:QUICK_SETTING",
                        quickSettingIdx,
                        true
                    )
                } else {
                    AppController_CSA.Act(
                        quickActionType,
                        "NR5G:SSB_SETTING_RANGE_UPDATE",
                        true,
                        true
                    )
                }

                AppController_CSA.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "SYS:IS_BAND_PRESET_PROCESS",
                    false,
                    true
                )
            }
        }

        // The callback is registered before the tech switch and the mode parameter load, so it is
        // already in place while they run.
        AppController_CSA.ActInit(
            ActionType_F.E_ProtocolActionType.SET_PARM,
            "BAND_PRESET_COMPLETE_ACTION",
            onNext,
            true
        )


        val currentTechType: TechType = AppController_CSA.getCurrentTech() as TechType

        // The tech is switched only when the band's tech differs from the active one. The
        // measurement type is reset to channel power before the switch.
        if( currentTechType != currentBandTechType ) {
            AppController_CSA.ActInit(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "MEAS_TYPE",
                MeasurementType.SP_CHENNEL_POWER,
                true
            )

            ConformanceTestService.setTemporaryTech(currentBandTechType)

            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "TECH_TYPE",
                currentBandTechType,
                true
            )
        }
        

        val currentTechStr = TechType.GetTechString(currentBandTechType)
        // The key uses the band's tech, not the previously active one.
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.SET_PARM,
            "$currentTechStr:LIMIT:STANDARD",
            binding.dSpnStandard.selection,
            true
        )
        // A null INI skips the mode parameters, but the standard above is still applied.
        loadedIni?.let {
            BandPresetManager.loadModeParameter(it, sectionKey, uldl)
        }


    }

    /**
     * 대역 설정값 셋팅
     * @param loadedIni 로딩된 대역설정 INI 객체 (null이면 모드 파라미터를 로딩하지 않음)
     * @param sectionKey 로딩할 INI 섹션 키
     * @param uldl 적용 대역 방향
     */
    private fun setBandParameter(loadedIni: Ini?, sectionKey: String, uldl: Int) {
        // Passes -1, so completion triggers an SSB range update.
        setBandParameter(loadedIni, sectionKey, uldl, -1)
    }
}

package com.alvivo.csa_v1.dialog.con_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgConformanceTestResultBinding
import com.alvivo.databinding.DlgConformanceTestResultTestEnvironmentAccuverBinding
import com.alvivo.databinding.DlgConformanceTestResultTestEnvironmentDefaultBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.contents.R as LibR
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import java.util.LinkedHashMap
import rx.functions.Action1

/**
 * Result dialog for conformance test scenarios. It shows one tab per scenario and lets the user
 * delete, re-port, retest or finish, then report.
 */
class ConformanceTestResultFragment : AbsDialogFragment(), Store_F.IView_F {
    private lateinit var binding: DlgConformanceTestResultBinding
    private var bindingEnvironment: DlgConformanceTestResultTestEnvironmentDefaultBinding? = null
    private var bindingEnvironmentAccuver: DlgConformanceTestResultTestEnvironmentAccuverBinding? = null
    private var dataStore: Store_F? = null
    private var tabMaxCount = 8
    private val invalidValue1 = -10000000f
    private var bandNumberMap: MutableMap<String, Int> = LinkedHashMap()

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {
        // Throws if the dialog has not been created before the view is inflated.
        fragmentDialog!!.window?.setBackgroundDrawableResource( R.color.transparent )
        fragmentDialog!!.setCanceledOnTouchOutside( false )
        binding = DataBindingUtil.inflate( inflater, R.layout.dlg_conformance_test_result, container, false )
        // Throws ClassCastException if the app store is not a Store_F.
        dataStore = AppController_CSA.GetDataStore() as Store_F
        adjustWidth()
        binding.internalStoragePathView.setInternalStoragePathView( FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH )
        binding.internalStoragePathView.setPathClickListener { path ->
            AppController_CSA.Act( ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW", path, true )
        }
        binding.btnExit.setOnClickListener {
            // Field values are applied first so the dispatched action sees what the user last
            // typed.
            setInputFieldValue()
            AppController_CSA.Act( ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_COMPLETE", null, true )
        }
        binding.btnReportCreate.setOnClickListener {
            setInputFieldValue()
            AppController_CSA.Act( ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_REPORT_CREATE", true, true )
        }
        // Delete is enabled only while more than one scenario exists, so the last scenario can
        // never be removed from here.
        binding.btnDelete.isEnabled = ConformanceTestService.getScenarioSize() > 1
        binding.btnDelete.setOnClickListener {
            val testScenario = ConformanceTestService.getCurrentScenario() ?: return@setOnClickListener
            AppController_CSA.Act( ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList<Any?>(
                    AppController_CSA.GetContext().resources.getString( R.string.dlg_alert_title ),
                    java.lang.String.format(AppController_CSA.GetContext().resources.getString( R.string.ct_msg_test_delete ), testScenario.getTechType().toTitle().replace(" NR","") + "/" + testScenario.getPort()),
                    arrayOf( AppController_CSA.GetContext().resources.getString( LibR.string.delete ), AppController_CSA.GetContext().resources.getString( R.string.cancel ) ),
                    Lists.newArrayList<Action1<IDataStore>?>(Action1<IDataStore> {
                        // Tabs, result and button state are refreshed only when the service
                        // reports that the delete succeeded.
                        if( ConformanceTestService.deleteScenario() ){
                            updateScenarioTab()
                            updateScenarioResult()
                            // Re-checked because the delete lowered the count; going from 2 to 1
                            // disables the button.
                            binding.btnDelete.isEnabled = ConformanceTestService.getScenarioSize() > 1
                        }
                    },null)), true )
        }

        binding.btnPortEdit.setOnClickListener {
            val testScenario = ConformanceTestService.getCurrentScenario() ?: return@setOnClickListener
            setInputFieldValue()
            // Ports already taken by scenarios of the same technology
            val portList = Lists.newArrayList<String>()
            // Includes the current scenario's own port, since it shares the technology.
            ConformanceTestService.getScenarioList().forEach { scenario ->
                if( scenario.getTechType() == testScenario.getTechType() ){
                    portList.add(scenario.getPort())
                }
            }

            AppController_CSA.Act( ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:PORT_SELECT_SPINNER:SHOW",
                Lists.newArrayList<Any?>(testScenario.getPort(), portList,
                    Action1<String> { newPort ->
                        ConformanceTestService.updatePort( testScenario, newPort )
                        updateScenarioTab()
                    }),true)

        }
        binding.btnRetest.setOnClickListener {
            setInputFieldValue()
            // Captured when the button is tapped; the confirm callback logs this same value even
            // if the current scenario changes meanwhile.
            val retestTargetIdx = ConformanceTestService.getCurrentScenarioIdx()
            println( "[Conf.Test] Retest, retestTargetIdx $retestTargetIdx" )
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW", Lists.newArrayList<Any?>(AppController_CSA.GetContext().resources.getString(R.string.ct_test_correction),
                    AppController_CSA.GetContext().resources.getString(R.string.ct_msg_test_result_retest),
                    arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)),
                    Lists.newArrayList<Action1<IDataStore>?>(Action1<IDataStore> {
                        println( "[Conf.Test] Retest, retestTargetIdx $retestTargetIdx" )
                        // Both result dialogs are dispatched with false before the test type is
                        // switched and scenario setup runs again.
                        AppController_CSA.Act( ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_RESULT_FILE_LIST", false, true )
                        AppController_CSA.Act( ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_RESULT", false, true )
                        ConformanceTestService.setTestType(2)
                        ConformanceTestService.serviceScenarioSetup()

                    }, null)),true)

        }
        binding.btnDone.setOnClickListener {
            setInputFieldValue()
            AppController_CSA.Act( ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_COMPLETE", null, true )
        }

        return binding.root
    }

    // "ACV" builds use the Accuver test environment fields
    private fun setInputFieldValue(){
        // Exact match; every other app type uses the default fields.
        if( FeatureCSA.getAppType() == "ACV" ){
            setInputFieldValueIsAccuver()
        }else{
            setInputFieldValueIsDefault()
        }
    }
}

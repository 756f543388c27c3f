package com.alvivo.csa_v1.dialog.con_test

import android.view.LayoutInflater
import android.view.View
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestConst
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgConformanceTestResultBinding
import com.alvivo.databinding.DlgConformanceTestResultTestEnvironmentDefaultBinding
import com.alvivo.features.DecimalCalculator
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

/**
 * Dialog fragment that shows the conformance test result. It also acts as a Store_F view.
 */
class ConformanceTestResultFragment :
    AbsDialogFragment(), Store_F.IView_F {
    private lateinit var binding: DlgConformanceTestResultBinding
    
    /**
     * Re-inflated on every call to setBaseStationInfoTableIsDefault, so it always points at the
     * panel currently in scrView.
     */
    private lateinit var bindingEnvironment: DlgConformanceTestResultTestEnvironmentDefaultBinding
    
    // Fills the test environment panel from the current conformance test scenario and wires its spinners.
    private fun setBaseStationInfoTableIsDefault() {
        // With no current scenario this returns before scrView is cleared, so whatever panel was
        // shown before stays on screen.
        val conformanceTestScenario_V1 =
            ConformanceTestService.currentScenario ?: return
        // The manual-input entry in each item list works as a marker. Matching it switches a field
        // from a fixed choice to free text.
        val strManualInput = ConformanceTestConst.strManualInput
        // Clears the scroll view first so a repeated call replaces the panel instead of stacking a
        // second copy under the first.
        binding.scrView.removeAllViews()
        
        
        ///////////////////////////////////////////////////////
        // 범용
        ///////////////////////////////////////////////////////
        bindingEnvironment =
            DlgConformanceTestResultTestEnvironmentDefaultBinding.inflate(
                LayoutInflater.from(
                    fragmentActivity
                )
            )
        
        //CT_MOBILE_CARRIER
        bindingEnvironment.dSpnMobileCarrier.init(
            fragmentActivity,
            ConformanceTestConst.mobileCarrierItems,
            null, { position: Int? ->
                if (ConformanceTestConst.mobileCarrierItems.get(position!!) == strManualInput) {
                    bindingEnvironment.lyMobileCarrier.visibility = View.VISIBLE
                    bindingEnvironment.etMobileCarrier.visibility = View.VISIBLE
                } else {
                    // The scenario is written only when a list entry other than the manual-input
                    // item is picked. Picking manual input just reveals the edit field and leaves
                    // the stored mobileCarrier unchanged; etMobileCarrier is not read back here.
                    conformanceTestScenario_V1.mobileCarrier = ConformanceTestConst.mobileCarrierItems[position!!]
                    bindingEnvironment.lyMobileCarrier.visibility = View.GONE
                    bindingEnvironment.etMobileCarrier.visibility = View.GONE
                }
            })
        // A stored value that is not one of the list entries can only have come from free text.
        // The spinner is then set to the manual-input entry and the edit field is filled with that
        // value so it is not lost.
        if (ConformanceTestConst.mobileCarrierItems.contains(conformanceTestScenario_V1.mobileCarrier)) {
            // init runs before setSelection so that the selection by string is made against the
            // item list just supplied.
            bindingEnvironment.dSpnMobileCarrier.setSelection(
                conformanceTestScenario_V1.mobileCarrier
            )
        } else {
            bindingEnvironment.dSpnMobileCarrier.setSelection(strManualInput)
            bindingEnvironment.etMobileCarrier.setText(conformanceTestScenario_V1.mobileCarrier)
        }
        
        //CT_PERMISSION_NUM
        bindingEnvironment.etPermissionNum.setText(conformanceTestScenario_V1.permissionNum)
        //CT_CALL_NAME
        bindingEnvironment.etCallName.setText(conformanceTestScenario_V1.callName)
        //CT_NATIONAL_TYPE
        bindingEnvironment.tvNationalType.setText(conformanceTestScenario_V1.nationalType)
        //CT_DEVICE_COUNT
        bindingEnvironment.etTotalLengthDimen.setText(conformanceTestScenario_V1.deviceCount)
        //CT_DEVICE_NUM
        bindingEnvironment.etDeviceNum.setText(conformanceTestScenario_V1.deviceNum)
        
        //CT_CENTER_FREQ
        bindingEnvironment.tvTestCenterFreq.text =
            String.format("%.2f", NumbersUtil.convertType(Double::class.javaPrimitiveType, conformanceTestScenario_V1.centerFreq).toDouble() / 1000000)
        //CT_OFFSET
        bindingEnvironment.tvOffset.text =
            conformanceTestScenario_V1.offset.toString()
        
        //CT_VENDOR
        bindingEnvironment.dSpnVendor.init(
            fragmentActivity,
            ConformanceTestConst.vendorItems,
            null, { position: Int? ->
                if (ConformanceTestConst.vendorItems.get(position!!) == strManualInput) {
                    bindingEnvironment.lyVendor.visibility = View.VISIBLE
                    bindingEnvironment.etVendor.visibility = View.VISIBLE
                } else {
                    // The vendor spinner uses the same manual-input rule as the mobile carrier
                    // spinner: only a list entry is written back to the scenario.
                    conformanceTestScenario_V1.vendor = ConformanceTestConst.vendorItems[position!!]
                    bindingEnvironment.lyVendor.visibility = View.GONE
                    bindingEnvironment.etVendor.visibility = View.GONE
                }
            })
        if (ConformanceTestConst.vendorItems.contains(conformanceTestScenario_V1.vendor)) {
            bindingEnvironment.dSpnVendor.setSelection(conformanceTestScenario_V1.vendor)
        } else {
            bindingEnvironment.dSpnVendor.setSelection(strManualInput)
            bindingEnvironment.etVendor.setText(conformanceTestScenario_V1.vendor)
        }
        
        
        //CT_CONFORMITY_EVALUATION_NUM
        bindingEnvironment.etConformityEvaluationNum.setText(conformanceTestScenario_V1.conformityEvaluationNum)
        
        //CT_STATION_NAME
        bindingEnvironment.etStationName.setText(conformanceTestScenario_V1.stationName)
        //CT_STATION_SERIAL_NUM
        bindingEnvironment.etStationSerialNum.setText(conformanceTestScenario_V1.stationSerialNum)
        //CT_RADIO_FORMAT
        bindingEnvironment.etRadioFormat.setText(conformanceTestScenario_V1.radioFormat)
        
        // CT_OUTPUT_POWER, CT_OUTPUT_POWER_UNIT_TYPE
        if (conformanceTestScenario_V1.outputPowerUnitType == ParameterDefineLimit.UnitType.dBm.idx) {
            bindingEnvironment.tvOutputPowerTitle.text =
                fragmentActivity.getString(R.string.ct_output_power) + "(dBm)"
            bindingEnvironment.tvOutputPower.text = java.lang.String.format(
                "%.2f", conformanceTestScenario_V1.outputPower
            )
        } else {
            bindingEnvironment.tvOutputPowerTitle.text =
                fragmentActivity.getString(R.string.ct_output_power) + "(W)"
            // Only the displayed text is converted. The scenario keeps its original outputPower.
            val outputPowerWATT = ParameterDefineLimit.dBmToWatt(conformanceTestScenario_V1.outputPower)
            bindingEnvironment.tvOutputPower.text = java.lang.String.format("%.2f", outputPowerWATT)
        }
        
        //CT_ANT_MOUNT_TABLE_PLACE
        bindingEnvironment.dSpnAntMountTablePlace.init(
            fragmentActivity,
            ConformanceTestConst.antennaMountTablePlaceItems,
            null, { position: Int? ->
                if (ConformanceTestConst.antennaMountTablePlaceItems.get(position!!) == strManualInput) {
                    bindingEnvironment.lyAntMountTablePlace.visibility = View.VISIBLE
                    bindingEnvironment.etAntMountTablePlace.visibility = View.VISIBLE
                } else {
                    // Same manual-input rule as the other list spinners. A manual choice leaves
                    // antennaMountTablePlace as it was.
                    conformanceTestScenario_V1.antennaMountTablePlace =
                        ConformanceTestConst.antennaMountTablePlaceItems[position!!]
                    bindingEnvironment.lyAntMountTablePlace.visibility = View.GONE
                    bindingEnvironment.etAntMountTablePlace.visibility = View.GONE
                }
            })
        if (ConformanceTestConst.antennaMountTablePlaceItems.contains(
                conformanceTestScenario_V1.antennaMountTablePlace
            )
        ) {
            bindingEnvironment.dSpnAntMountTablePlace.setSelection(
                conformanceTestScenario_V1.antennaMountTablePlace
            )
        } else {
            bindingEnvironment.dSpnAntMountTablePlace.setSelection(strManualInput)
            bindingEnvironment.etAntMountTablePlace.setText(conformanceTestScenario_V1.antennaMountTablePlace)
        }
        
        //CT_ANT_MOUNT_TABLE_FORM
        bindingEnvironment.dSpnAntMountTableForm.init(
            fragmentActivity,
            ConformanceTestConst.antennaMountTableFormItems,
            null, { position: Int? ->
                if (ConformanceTestConst.antennaMountTableFormItems.get(position!!) == strManualInput) {
                    bindingEnvironment.lyAntMountTableForm.visibility = View.VISIBLE
                    bindingEnvironment.etAntMountTableForm.visibility = View.VISIBLE
                } else {
                    conformanceTestScenario_V1.antennaMountTableForm =
                        ConformanceTestConst.antennaMountTableFormItems[position!!]
                    bindingEnvironment.lyAntMountTableForm.visibility = View.GONE
                    bindingEnvironment.etAntMountTableForm.visibility = View.GONE
                }
            })
        if (ConformanceTestConst.antennaMountTableFormItems.contains(
                conformanceTestScenario_V1.antennaMountTableForm
            )
        ) {
            bindingEnvironment.dSpnAntMountTableForm.setSelection(
                conformanceTestScenario_V1.antennaMountTableForm
            )
        } else {
            bindingEnvironment.dSpnAntMountTableForm.setSelection(strManualInput)
            bindingEnvironment.etAntMountTableForm.setText(conformanceTestScenario_V1.antennaMountTableForm)
        }
        
        //CT_ANT_TYPE2
        bindingEnvironment.etAntType2.setText(conformanceTestScenario_V1.antennaType2)
        //CT_ANT_FLAG
        bindingEnvironment.etAntFlag.setText(conformanceTestScenario_V1.antennaFlag)
        //CT_ANTENNA_GAIN
        bindingEnvironment.etAntennaGain.setText(conformanceTestScenario_V1.antennaGain)
        //CT_ANTENNA_ANGLE
        bindingEnvironment.etAntennaAngle.setText(conformanceTestScenario_V1.antennaAngle)
        //CT_SUPPLY_LINE_TYPE_LENGTH
        bindingEnvironment.etSupplyLineTypeLength.setText(conformanceTestScenario_V1.supplyLineTypeLength)
        
        //CT_POWER_SUPPLY_FACILITIES_MAIN
        bindingEnvironment.dSpnPowerMain.init(
            fragmentActivity,
            ConformanceTestConst.defaultOXItems,
            null, { position: Int? ->
                conformanceTestScenario_V1.powerSupplyFacilitiesMain =
                    ConformanceTestConst.defaultOXItems[position!!]
            })
        // The O/X spinners have no manual-input entry, so every selection is written straight
        // back. The stored value is selected without a contains check.
        bindingEnvironment.dSpnPowerMain.setSelection(conformanceTestScenario_V1.powerSupplyFacilitiesMain)
        
        //CT_POWER_SUPPLY_FACILITIES_SUB
        bindingEnvironment.dSpnPowerSub.init(
            fragmentActivity,
            ConformanceTestConst.defaultOXItems,
            null, { position: Int? ->
                conformanceTestScenario_V1.powerSupplyFacilitiesSub =
                    ConformanceTestConst.defaultOXItems[position!!]
            })
        bindingEnvironment.dSpnPowerSub.setSelection(conformanceTestScenario_V1.powerSupplyFacilitiesSub)
        
        //CT_SAFETY_FACILITIES
        bindingEnvironment.dSpnSafetyFacilities.init(
            fragmentActivity,
            ConformanceTestConst.defaultOXItems,
            null, { position: Int? ->
                conformanceTestScenario_V1.safetyFacilities =
                    ConformanceTestConst.defaultOXItems[position!!]
            })
        bindingEnvironment.dSpnSafetyFacilities.setSelection(conformanceTestScenario_V1.safetyFacilities)
        
        //CT_PROTECTIVE_DEVICE
        bindingEnvironment.dSpnProtectiveDevice.init(
            fragmentActivity,
            ConformanceTestConst.defaultOXItems,
            null, { position: Int? ->
                conformanceTestScenario_V1.protectiveDevice =
                    ConformanceTestConst.defaultOXItems[position!!]
            })
        bindingEnvironment.dSpnProtectiveDevice.setSelection(conformanceTestScenario_V1.protectiveDevice)
        
        //CT_MOBILE_ID
        bindingEnvironment.etMobileID.setText(conformanceTestScenario_V1.mobileID)
        //CT_RADIO_FORMAT_PERFORMANCE
        bindingEnvironment.etRadioFormatPerformance.setText(conformanceTestScenario_V1.radioFormatPerformance)
        
        //CT_TX_FREQ
        bindingEnvironment.etTxFreq.setText(conformanceTestScenario_V1.txFreq)
        
        //CT_STATION_TYPE
        bindingEnvironment.dSpnStationType.init(
            fragmentActivity,
            ConformanceTestConst.stationTypeItems,
            null, { position: Int? ->
                if (ConformanceTestConst.stationTypeItems.get(position!!) == strManualInput) {
                    bindingEnvironment.lyBaseStationType.visibility = View.VISIBLE
                    bindingEnvironment.etStationType.visibility = View.VISIBLE
                } else {
                    // Same manual-input rule as the other list spinners. A manual choice leaves
                    // stationType unchanged.
                    conformanceTestScenario_V1.stationType =
                        ConformanceTestConst.stationTypeItems[position!!]
                    bindingEnvironment.lyBaseStationType.visibility = View.GONE
                    bindingEnvironment.etStationType.visibility = View.GONE
                }
            })
        if (ConformanceTestConst.stationTypeItems.contains(conformanceTestScenario_V1.stationType)) {
            bindingEnvironment.dSpnStationType.setSelection(conformanceTestScenario_V1.stationType)
        } else {
            bindingEnvironment.dSpnStationType.setSelection(strManualInput)
            bindingEnvironment.etStationType.setText(conformanceTestScenario_V1.stationType)
        }
        
        //CT_ANTENNA_TYPE
        bindingEnvironment.dSpnAntennaType.init(
            fragmentActivity,
            ConformanceTestConst.antennaItems,
            null, { position: Int? ->
                if (ConformanceTestConst.antennaItems.get(position!!) == strManualInput) {
                    bindingEnvironment.lyAntennaType.visibility = View.VISIBLE
                    bindingEnvironment.etAntennaType.visibility = View.VISIBLE
                } else {
                    conformanceTestScenario_V1.antennaType =
                        ConformanceTestConst.antennaItems[position!!]
                    bindingEnvironment.lyAntennaType.visibility = View.GONE
                    bindingEnvironment.etAntennaType.visibility = View.GONE
                }
            })
        if (ConformanceTestConst.antennaItems.contains(conformanceTestScenario_V1.antennaType)) {
            bindingEnvironment.dSpnAntennaType.setSelection(conformanceTestScenario_V1.antennaType)
        } else {
            bindingEnvironment.dSpnAntennaType.setSelection(strManualInput)
            bindingEnvironment.etAntennaType.setText(conformanceTestScenario_V1.antennaType)
        }
        
        //CT_TECHNICAL
        bindingEnvironment.tvTech.text = conformanceTestScenario_V1.getTechTypeName()
        
        //CT_BUILDER
        bindingEnvironment.etBuilder.setText(conformanceTestScenario_V1.builder)
        
        //CT_TESTER_NAME
        bindingEnvironment.etTester.setText(conformanceTestScenario_V1.testerName)
        //CT_TESTER_BELONG
        bindingEnvironment.etTesterBelong.setText(conformanceTestScenario_V1.testerBelong)
        //CT_TESTER_PHONE_NUMBER
        bindingEnvironment.etTesterPhoneNumber.setText(conformanceTestScenario_V1.testerPhoneNumber)
        
        //CT_PCI_NMS
        //CT_PCI_MEAS
        val strMeasPCI: String =
            if (conformanceTestScenario_V1.pciMeasure == ConformanceTestScenario.invalidValue) ConformanceTestScenario.defaultStr else conformanceTestScenario_V1.pciMeasure.toString()
        // Only the measured PCI is checked against invalidValue and replaced with defaultStr. The
        // NMS PCI and the group and sector IDs are printed as they are.
        bindingEnvironment.tvPCINMS.setText(conformanceTestScenario_V1.pciNMS.toString())
        bindingEnvironment.tvPCIMeas.setText(strMeasPCI)
        
        //CT_GROUP_ID_NMS
        bindingEnvironment.tvGroupIDNMS.setText(conformanceTestScenario_V1.groupIDNMS.toString())
        
        //CT_GROUP_ID_MEAS
        bindingEnvironment.tvGroupIDMeas.setText(conformanceTestScenario_V1.groupIDMeasure.toString())
        
        //CT_SECTOR_ID_NMS
        bindingEnvironment.tvSectorIDNMS.setText(conformanceTestScenario_V1.sectorIDNMS.toString())
        
        //CT_SECTOR_ID_MEAS
        bindingEnvironment.tvSectorIDMeas.setText(conformanceTestScenario_V1.sectorIDMeasure.toString())
        
        //CT_CENTER_FREQ
        bindingEnvironment.tvCenterFreq.setText(
            java.lang.String.format("%.2f", NumbersUtil.convertType(Double::class.javaPrimitiveType, conformanceTestScenario_V1.centerFreq).toDouble() / 1000000)
        )
        
        //CT_CHANNEL_BW
        bindingEnvironment.tvChannelBW.setText(
            ParameterDefineSettingCSA.GetProfile(conformanceTestScenario_V1.channelBW).replace(" MHz", "")
        )
        
        //CT_SSB_FREQ
        val strSSBFreq: String =
            if (conformanceTestScenario_V1.ssbFreq == ConformanceTestScenario.invalidValue) ConformanceTestScenario.defaultStr else java.lang.String.format(
                "%.2f", NumbersUtil.convertType(Double::class.javaPrimitiveType, conformanceTestScenario_V1.ssbFreq).toDouble() / 1000000
            )
        // Uses the same divide-by-1,000,000 formatting as centerFreq. An ssbFreq equal to
        // invalidValue shows defaultStr instead of a number.
        bindingEnvironment.tvSSBFreq.setText(strSSBFreq)
        
        //CT_SCS
        val strSCS: String =
            if (conformanceTestScenario_V1.scs == ConformanceTestScenario.invalidValue) ConformanceTestScenario.defaultStr else java.lang.String.format(
                "%.2f", NumbersUtil.convertType(Double::class.javaPrimitiveType, conformanceTestScenario_V1.scs).toDouble() / 1000f
            )
        // scs is divided by 1000 and shown with two decimals. For example, 30000 shows as "30.00".
        // An scs equal to invalidValue shows defaultStr.
        bindingEnvironment.tvSCS.setText(strSCS)
        
        // Latitude and longitude are passed with 6 digits and altitude with 0. The strings are
        // only shown near the end, after the location spinner is set up.
        val strLat =
            DecimalCalculator.INSTANSE.doubleFloorCalcToString(conformanceTestScenario_V1.latitude, 6)
        val strLon =
            DecimalCalculator.INSTANSE.doubleFloorCalcToString(conformanceTestScenario_V1.longitude, 6)
        val strAlt =
            DecimalCalculator.INSTANSE.doubleFloorCalcToString(conformanceTestScenario_V1.altitude, 0)
        
        bindingEnvironment.tvDate.setText(conformanceTestScenario_V1.date.toString() + "")
        bindingEnvironment.tvInstrumentModel.setText(conformanceTestScenario_V1.instrumentModel.toString() + "")
        bindingEnvironment.tvInstrumentSN.setText(conformanceTestScenario_V1.instrumentSN.toString() + "")
        
        // locationInfo stores the spinner index, where 0 is "Auto" and 1 is "Manual". Any index
        // other than 0 shows the manual layout and button.
        bindingEnvironment.dSpnLocationInfo.init(
            fragmentActivity,
            arrayOf("Auto", "Manual"),
            null,
            { location: Int? ->
                if (location == null || location != 0) {
                    bindingEnvironment.lyLocationInfoManual.visibility = View.VISIBLE
                    bindingEnvironment.btnLocationManual.visibility = View.VISIBLE
                } else {
                    bindingEnvironment.lyLocationInfoManual.visibility = View.GONE
                    bindingEnvironment.btnLocationManual.visibility = View.GONE
                }
                // The index is stored after the visibility change, so the panel already matches
                // the choice when the scenario is updated.
                conformanceTestScenario_V1.locationInfo = location!!
            })
        // Selection here is by index, unlike the string-based selections above. The stored
        // locationInfo must therefore stay within the two-entry array.
        bindingEnvironment.dSpnLocationInfo.setSelection(conformanceTestScenario_V1.locationInfo)
        
        // The manual-location button does not edit coordinates itself. It dispatches a UI action
        // named "DIALOG:CONFORMANCE_TEST_LOCATION_SELECT" through AppController_CSA.Act.
        bindingEnvironment.btnLocationManual.setOnClickListener {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:CONFORMANCE_TEST_LOCATION_SELECT",
                true,
                true
            )
        }
        
        bindingEnvironment.tvAddress.setText(conformanceTestScenario_V1.address.toString() + "")
        bindingEnvironment.tvLatitude.setText(strLat.toString() + "")
        bindingEnvironment.tvLongitude.setText(strLon.toString() + "")
        bindingEnvironment.tvAltitude.setText(strAlt.toString() + "")
        
        // The panel is attached only after every field and listener is set. Until then scrView
        // stays empty from the earlier removeAllViews.
        binding.scrView.addView(bindingEnvironment.root)
    }
    
}

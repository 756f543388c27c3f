/*
 * Lets the user place the current conformance test scenario on an embedded map and writes the
 * chosen location back to that scenario. onCreateView fetches the scenario and wires the buttons.
 * onViewCreated creates the map fragment once, seeds its marker from the scenario and installs a
 * listener that shows the marker's coordinates, optionally with a geocoded address. Save copies
 * the map fragment's marker latitude, longitude and address into the scenario object and then
 * sends a result-view update.
 */
package com.alvivo.csa_v1.dialog.con_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.android.gms.maps.model.LatLng
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.csa_v1.util.GeocodingService
import com.alvivo.databinding.DlgConformanceTestLocationSelectBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.map.google.DialogMapFragment
import com.alvivo.lib.map.google.MapFragmentFactory
import com.alvivo.lib.map.google.model.E_MapType

class ConformanceTestLocationSelectFragment: AbsDialogFragment() {
  private lateinit var binding: DlgConformanceTestLocationSelectBinding

  /**
   * Null when the service has no current scenario. Save then skips the copy but still sends the
   * update.
   */
  private var scenario: ConformanceTestScenario? = null

  /**
   * Assigned in both branches of onViewCreated, which runs before any button can be clicked, so
   * Save's listener finds it initialized.
   */
  private lateinit var mapFragment: DialogMapFragment

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
    fragmentDialog.setCanceledOnTouchOutside(false)

    scenario = ConformanceTestService.getCurrentScenario()

    binding = DataBindingUtil.inflate(
      inflater,
      R.layout.dlg_conformance_test_location_select, container, false
    )

    binding.btnExit.setOnClickListener {
      fragmentDialog.dismiss()
    }

    binding.btnSave.setOnClickListener {
      if(scenario != null) {
        scenario?.latitude = mapFragment.markerLocation.latitude
        scenario?.longitude = mapFragment.markerLocation.longitude

        scenario?.address = mapFragment.markerAddress
      }

      AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "CONFORMANCE_TEST_RESULT_UPDATE", true, true)

      fragmentDialog.dismiss()
    }

    return binding.root
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The container is empty only on first creation. After a restore, the else branch reuses the
    // existing fragment without installing a listener or seeding the marker again.
    if (childFragmentManager.findFragmentById(R.id.dialogMapContainer) == null) {
      mapFragment = MapFragmentFactory.create(E_MapType.Dialog) as DialogMapFragment
      if( FeatureCSA.DEBUG_GOOGLE_API_GEOCODING_USED ) {
        val geoAPIKey = fragmentActivity.getString(com.alvivo.lib.map.google.R.string.ixa_2x_google_maps_api)

        // On each map event, the current markerAddress and the coordinates (six decimals, e.g.
        // "(12.345678, 98.765432)") are shown at once. An address lookup is then started for the
        // new point.
        mapFragment.setOnMapUIEventListener {
          location ->
          binding.tvAddress.text = mapFragment.markerAddress + "\n" + String.format("(%.6f, %.6f)", location.latitude, location.longitude)

          GeocodingService.getAddressFromLatLng(location.latitude, location.longitude, geoAPIKey) {
            // The lookup answers later, possibly after the dialog has closed, so the address is
            // stored and shown only while the dialog is still showing. The update is posted to the
            // UI thread.
            var flag = fragmentDialog.isShowing()
            if(flag) {
              AppController_CSA.mActivity.runOnUiThread {
                mapFragment.markerAddress = it

                binding.tvAddress.text =
                  mapFragment.markerAddress + "\n" + String.format(
                    "(%.6f, %.6f)",
                    location.latitude,
                    location.longitude
                  )
              }
            }
          }
        }
      } else {
        // Without geocoding, the text shows only the coordinates and markerAddress is left
        // unchanged.
        mapFragment.setOnMapUIEventListener { latLng ->
          binding.tvAddress.text = "${String.format("(%.6f, %.6f)", latLng.latitude, latLng.longitude)}"
        }
      }

      // Seeding the marker before the fragment is added lets the map open at the scenario's saved
      // location and address.
      if( scenario != null ) {
        mapFragment.markerLocation = LatLng( scenario!!.latitude, scenario!!.longitude )
        mapFragment.markerAddress = scenario!!.address
      }
      // commitNow attaches the fragment synchronously, so it is in place before iniAsync is
      // called.
      childFragmentManager.beginTransaction()
        .add(R.id.dialogMapContainer, mapFragment)
        .commitNow()
      mapFragment.iniAsync()
    } else {
      mapFragment = childFragmentManager.findFragmentById(R.id.dialogMapContainer) as DialogMapFragment
    }
  }

  override fun onResume() {
    super.onResume()
  }


  override fun onClick(v: View?) {

  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}

/*
 * Shows a dialog with the details of one spectrum map marker and lets the user close it or delete
 * the marker. When the view is created, the marker is read from the app data store under a fixed
 * key. Its tag supplies the values, which are formatted into one text block, and the two buttons
 * are wired. On stop, the marker info's focus action is called with false for that marker.
 */
package com.alvivo.csa_v1.dialog.spectrum

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.model.Marker
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSpIhMarkerInfoBinding
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.map.google.SpectrumIHMapFragment
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SP_IHMarkerInfoDialogFragment : AbsDialogFragment() {
    private lateinit var binding: DlgSpIhMarkerInfoBinding

    private lateinit var dataStore: IDataStore

	private var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
	private var coroutineScopeMain = CoroutineScope(Dispatchers.Main)

    private lateinit var marker: Marker
    private lateinit var markerInfo: SpectrumIHMapFragment.MarkerInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_sp_ih_marker_info, container, false)

        // The dialog has no title bar and a transparent background, and a touch outside it does
        // not close it.
        fragmentDialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setBackgroundDrawableResource(R.color.transparent)

            setCanceledOnTouchOutside(false)
        }

        // The data store must be set before initUI runs, because initUI reads the marker from it.
        dataStore = AppController_CSA.GetDataStore()

		initUI()

        return binding.root
    }

	override fun onResume() {
		super.onResume()
	}

	override fun onStop() {
		super.onStop()

		// This relies on initUI having set marker and markerInfo. The list passes false, the
		// marker and the activity to the focus action.
		markerInfo.updateMarkerFocusAction.call(Lists.newArrayList(false, marker, fragmentActivity))
	}

	@SuppressLint("SetTextI18n")
	private fun initUI() {
		marker = dataStore.GetData<Marker>("DIALOG:SP_IH_MARKER_INFO:PARAMETER")
        // The marker's tag must be a MarkerInfo, or this cast throws.
        markerInfo = marker.tag as SpectrumIHMapFragment.MarkerInfo

		val sdf = SimpleDateFormat("yyyy.MM.dd, HH:mm:ss")
		val date = sdf.format(Date(markerInfo.dateTime))
		val freq = ParameterDefineSettingCSA.getHzStringEx(markerInfo.peakFreq, true)
		var power = ""
		// Detection type 0 labels the peak power in dBm, and any other value labels it in dBc,
		// both with two decimals.
		if (markerInfo.detectionType == 0) {
			power = String.format("%.2f dBm", markerInfo.peakPower)
		}
		else {
            power = String.format("%.2f dBc", markerInfo.peakPower)
		}
        binding.tvMarkerInfo.text = String.format("Time : %s\nFrequency : %s\nPower : %s\nLatitude : %f\nLongitude : %f\nAltitude : %f", date, freq, power, markerInfo.lat, markerInfo.lon, markerInfo.alt)

		binding.btnExit.setOnClickListener {
			fragmentDialog.dismiss()
		}
		binding.btnDelete.setOnClickListener {
			// The marker is removed through an UPDATE_VIEW action before the dialog closes, so
			// onStop still clears the focus afterwards.
			AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "UPDATE_SP_IH_MARKER_REMOVE", marker, true)

			fragmentDialog.dismiss()
		}
	}

	override fun onClick(v: View?) {
	}
}

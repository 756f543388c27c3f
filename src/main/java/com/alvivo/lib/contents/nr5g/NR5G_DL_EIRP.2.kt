package com.alvivo.lib.contents.nr5g

import androidx.recyclerview.widget.RecyclerView
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.contents.databinding.ContentNr5gEirpResultTableBinding
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.map.google.EIRPMapFragment
import com.alvivo.lib.map.google.model.E_MapStationInstallType
import com.alvivo.lib.util.TouchGestureUtils

class NR5G_DL_EIRP : BaseSpectrumAnalyzerFragment(), TouchGestureUtils.ICustomTouchGestureListener {

    private lateinit var bindingTable: ContentNr5gEirpResultTableBinding
    private lateinit var mapFragment: EIRPMapFragment
    private var onMapMoveEventListener: EIRPMapFragment.OnMapMoveEventListener

    override fun onResume() {
        super.onResume()

        // With no data store, nothing is registered and no sensor actions are sent.
        if(dataStore == null) return

        init_registerToDataStore()

        // Any map exception is printed and swallowed, so the GPS and orientation actions below are
        // still dispatched.
        try{
            if(mapFragment.isReady && mapFragment.getCurrentLocation() != null) {
                setInstallTypeDisplayOn(E_MapStationInstallType.RF_REPAEATER, false)
                onMapMoveEventListener.ChangeCurrentDiameter(mapFragment.getCurrentLocation(), 1000)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        // GPS gets a request action with no payload, while orientation is activated with true.
        ActionCreator_F.CreateActionWithDispatchNotDefined(
            ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS:REQUEST"), null)
        ActionCreator_F.CreateActionWithDispatchNotDefined(
            ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:ORIENTATION:ACTIVE"), true)
    }

    override fun onStop() {
        super.onStop()

        if(dataStore == null) return

        // This undoes the registrations made in init_registerToDataStore during onResume.
        dataStore!!.unRegisterView(this)

        // While the measurement type is still NR5G_DL_EIRP, the result table and both markers are
        // written to the store so they can be restored later. Otherwise the view settings are
        // reset and the stored marker and result data are destroyed.
        if(dataStore!!.GetData("MEAS_TYPE") == MeasurementType.NR5G_DL_EIRP){
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:RESULT:TABLE", (bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter).getResultDataList())
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:MARKER:DIRECTION", mapFragment.getDirectionMarker())
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:MARKER:MEAS", mapFragment.getMeasMarker())
        }else{
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:VIEW_TYPE", 0)
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:SEL_BEAM_INDEX", 0)
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:SEL_BEAM_RESULT", 0)
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:TX_ANTENNA", "")

            dataStore!!.DestroyData("NR5G:EIRP:SEL_MARKER")
            dataStore!!.DestroyData("NR5G:EIRP:MARKER:DIRECTION")
            dataStore!!.DestroyData("NR5G:EIRP:MARKER:MEAS")
            dataStore!!.DestroyData("NR5G:EIRP:RESULT:TABLE")
        }

        // Markers are cleared only after getDirectionMarker and getMeasMarker have been read in
        // the branch above.
        mapFragment.markerAllRemove()
    }

    /**
     * This runs on every onResume and is paired with unRegisterView in onStop. It registers the
     * base keys first, then the GPS, orientation, NR5G and EIRP keys this view listens to.
     */
    override fun init_registerToDataStore() {
        if(dataStore == null) return

        super.init_registerToDataStore()

        dataStore!!.registerView(this, StoreKey.MEAS_DATA_SET)
        dataStore!!.registerView(this, "GPS:DATA")
        dataStore!!.registerView(this, "ORIENTATION:AZIMUTH")
        dataStore!!.registerView(this, "SYS:SSB_SYNC_FLAG")

        dataStore!!.registerView(this, "NR5G:CF")
        dataStore!!.registerView(this, "NR5G:STD_PROFILE")

        dataStore!!.registerView(this, "NR5G:EIRP:REF_LV")
        dataStore!!.registerView(this, "NR5G:EIRP:TX_ANTENNA")
        dataStore!!.registerView(this, "NR5G:EIRP:DISTANCE")
        dataStore!!.registerView(this, "NR5G:EIRP:ANTENNA_GAIN")
        dataStore!!.registerView(this, "NR5G:EIRP:CABLE_LOSS")
        dataStore!!.registerView(this, "NR5G:EIRP:MEAS:COUNT")

        dataStore!!.registerView(this, "NR5G:EIRP:LIMIT:STATE")
        dataStore!!.registerView(this, "NR5G:EIRP:LIMIT:HIGH:TRP")
        dataStore!!.registerView(this, "NR5G:EIRP:LIMIT:HIGH:EIRP")
        dataStore!!.registerView(this, "NR5G:EIRP:LIMIT:LOW:TRP")
        dataStore!!.registerView(this, "NR5G:EIRP:LIMIT:LOW:EIRP")

        dataStore!!.registerView(this, "NR5G:EIRP:SEL_BEAM_INDEX")
        dataStore!!.registerView(this, "NR5G:EIRP:SEL_BEAM_RESULT")
        dataStore!!.registerView(this, "NR5G:EIRP:VIEW_TYPE")

        dataStore!!.registerView(this, "NR5G:EIRP:STATION_INFO_LIST")
        dataStore!!.registerView(this, "NR5G:EIRP:PATTERN_DATA_MAP")
        dataStore!!.registerView(this, "NR5G:EIRP:TABLE_ITEM_SELECT_ACTION")
        dataStore!!.registerView(this, "NR5G:EIRP:TABLE_ITEM_REMOVE_ACTION")
        dataStore!!.registerView(this, "NR5G:MEAS_DUPLEX")
    }

}

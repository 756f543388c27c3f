package com.alvivo.lib.contents.nr5g

import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.CompoundButton
import com.google.common.collect.Lists
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentNr5gEirpBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpMapBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpQuickBinding
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.map.google.BaseGoogleMapFragment
import com.alvivo.lib.map.google.EIRPMapFragment
import com.alvivo.lib.map.google.MapFragmentFactory
import com.alvivo.lib.map.google.model.E_MapType
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.TouchGestureUtils
import rx.functions.Action1

class NR5G_DL_EIRP : BaseSpectrumAnalyzerFragment(), TouchGestureUtils.ICustomTouchGestureListener {

    private lateinit var binding      : ContentNr5gEirpBinding
    private lateinit var bindingMap   : ContentNr5gEirpMapBinding
    private lateinit var bindingQuick : ContentNr5gEirpQuickBinding

    private lateinit var mapFragment: EIRPMapFragment

    private var viewType = 0

    private val mToggleButtonInstallTypeFilterListener: CompoundButton.OnCheckedChangeListener

    private var onMapMoveEventListener: EIRPMapFragment.OnMapMoveEventListener? = null

    private fun contentViewInit() {
        // INVISIBLE hides the Pattern option but keeps its space in the layout.
        if (FeatureCSA.DEBUG_EIRP_BEAM_PATTERN == false) {
            binding.rbPattern.visibility = android.view.View.INVISIBLE
        }

        binding.rgViewType.setOnCheckedChangeListener { group, checkedId ->
            val nowViewType = when (checkedId) {
                R.id.rbQuick -> {
                    ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                        "SET:PARM:NR5G:EIRP:MEAS_MODE", 0
                    )
                    0
                }
                R.id.rbSpectrum -> 1
                R.id.rbMap -> 2
                R.id.rbPattern -> {
                    ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                        "SET:PARM:NR5G:EIRP:MEAS_MODE", 1
                    )
                    3
                }
                else -> 0
            }

            // VIEW_TYPE is dispatched only when the selection differs from the stored viewType.
            // MEAS_MODE above is dispatched on every Quick or Pattern check, even when the view
            // type is unchanged.
            if (viewType != nowViewType) {
                ActionCreator_F.CreateActionWithDispatchNotDefined(
                    "SET:PARM:NR5G:EIRP:VIEW_TYPE",
                    nowViewType
                )
            }
        }

        quickViewInit()
        mapViewInit()
    }

    private fun quickViewInit() {
        // Quick EIRP value
        val eirpValue = "--.-- dBm"
        val spanText = SpannableStringBuilder(eirpValue)
        // Colors only the value part: the span stops 4 characters before the end, leaving " dBm"
        // uncolored. For "--.-- dBm" (9 chars) it covers indices 0 to 5.
        spanText.setSpan(ForegroundColorSpan(Color.parseColor("#00B0F0")), 0, eirpValue.length - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        bindingQuick.tvQuickEIRP.text = spanText

        bindingQuick.btnQuickDistance.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "NR5G_EIRP_COMMON_SETUP")
            // The item click is posted 300 ms after the menu type command, so it runs after the
            // menu type has been set. Handler() binds to the looper of the click thread.
            Handler().postDelayed(Runnable {
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.EIRP_DISTANCE.toTitle())
            }, 300)
        }

        bindingQuick.btnQuickAntGain.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "NR5G_EIRP_COMMON_SETUP")
            Handler().postDelayed(Runnable {
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.EIRP_ANTENNA_GAIN.toTitle())
            }, 300)

        }

        bindingQuick.btnQuickCableLoss.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "NR5G_EIRP_COMMON_SETUP")
            Handler().postDelayed(Runnable {
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.EIRP_CABLE_LOSS.toTitle())
            }, 300)
        }
    }

    private  fun mapViewInit() {

        // The map fragment is created and added only while the hosting activity exists and is not
        // destroyed.
        if (fragmentActivity != null && !fragmentActivity.isDestroyed) {
            val mapFragmentTmp: BaseGoogleMapFragment = MapFragmentFactory.create(E_MapType.EIRP)
            this.mapFragment = mapFragmentTmp as EIRPMapFragment

            // Fragment Add
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.container_map, this.mapFragment)
            transaction.commit()

            this.mapFragment.iniAsync()
            this.mapFragment.setOnMapMoveEventListener(onMapMoveEventListener)
            bindingMap.containerMap.setTouchListener(object : CustomFrameLayout.OnTouchListener {
                override fun onTouch() {
                    // Stops svParent from intercepting touches, so drags and pinches on the map
                    // reach the map instead of scrolling the parent.
                    binding.svParent.requestDisallowInterceptTouchEvent(true)
                }
            })

        }
        bindingMap.btnX.setOnClickListener {
            // Clears the selected antenna with an empty title, drops the stored selection and
            // removes the distance marker if one is drawn.
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:TX_ANTENNA", "")
            dataStore.DestroyData("NR5G:EIRP:SEL_MARKER")

            // Result Marker
            if (mapFragment.distanceMarker != null) {
                mapFragment.distanceMarker.remove()
            }
        }
        bindingMap.btnZoomOut.setOnClickListener {
            zoomChange(1f)
        }
        bindingMap.btnZoomIn.setOnClickListener {
            zoomChange(-1f)
        }
        bindingMap.tbtnEirpNb.setOnCheckedChangeListener(mToggleButtonInstallTypeFilterListener)
        bindingMap.tbtnEirpOr.setOnCheckedChangeListener(mToggleButtonInstallTypeFilterListener)
        bindingMap.tbtnEirpRr.setOnCheckedChangeListener(mToggleButtonInstallTypeFilterListener)
        // The listeners are attached before these initial states. A state that changes here goes
        // through the same filter listener as a user toggle.
        bindingMap.tbtnEirpNb.isChecked = true
        bindingMap.tbtnEirpOr.isChecked = true
        bindingMap.tbtnEirpRr.isChecked = false
        bindingMap.btnEirpMapCenter.setOnClickListener {
            // Registers for azimuth updates before requesting GPS and activating the orientation
            // sensor, so their results reach this view.
            dataStore.registerView(this, "ORIENTATION:AZIMUTH")
            ActionCreator_F.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS:REQUEST"), null)
            ActionCreator_F.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:ORIENTATION:ACTIVE"), true)
        }

        bindingMap.btnEirpMapTrackingState.setOnClickListener {
            // Tracking mode is only turned on here, never off.
            if (!mapFragment.isTrackingMode) {
                mapFragment.setTrackingMode(true)
            }

        }

        // Defaults to 10 when no count is stored. A count of 10 sets 11 markers.
        val marker_count = NumbersUtil.convertType<Int>(Int::class.java, dataStore.GetData("NR5G:EIRP:MEAS:COUNT", 10))
        mapFragment.setMeasMarkerCount(marker_count + 1)

        // 마커 클릭시 Event 설정
        mapFragment.setOnInfoWindowClickListener { marker ->

            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList<Any>(
                    fragmentActivity.getResources().getString(R.string.content_eirp_antenna_select_title),
                    fragmentActivity.getResources().getString(R.string.content_eirp_antenna_select_comment) + " - " + marker.getTitle(),
                    arrayOf<String>(fragmentActivity.getResources().getString(R.string.ok),
                        fragmentActivity.getResources().getString(R.string.cancel)),
                    Lists.newArrayList(arrayOf<Action1<*>?>(
                        Action1<Any?> {
                            // On OK, the distance from the current position to the marker is sent
                            // with the marker and its title. The menu reload comes last, so it
                            // shows the new values.
                            val distance = mapFragment.getDistance(mapFragment.getCurrentPosition(), marker.getPosition())
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:SEL_MARKER", marker)
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:DISTANCE", distance.toFloat())
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:TX_ANTENNA", marker.getTitle())
                            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null)
                        },
                        null))
                ))
        }

        mapFragment.setOnRestoreListener {
            // Re-registers for result, direction and measurement data each time the map fragment
            // restores.
            dataStore.registerView(this@NR5G_DL_EIRP, "NR5G:EIRP:RESULT:TABLE")
            dataStore.registerView(this@NR5G_DL_EIRP, "NR5G:EIRP:MARKER:DIRECTION")
            dataStore.registerView(this@NR5G_DL_EIRP, "NR5G:EIRP:MARKER:MEAS")
        }
    }
}

package com.alvivo.lib.contents.nr5g

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentNr5gEirpBeamGraphBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpMapBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpPatternBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpQuickBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpResultTableBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpSpectrumBinding
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.graph.view.GraphGLSurfaceView
import com.alvivo.lib.util.Device
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.TouchGestureUtils

class NR5G_DL_EIRP : BaseSpectrumAnalyzerFragment(),
    TouchGestureUtils.ICustomTouchGestureListener {

    companion object {
        const val Map = 2
    }

    private var selBeamIndex = 0
    private var currentDataMap: MutableMap<String, Any>? = null

    private lateinit var binding:ContentNr5gEirpBinding // 통합화면
    private lateinit var bindingMap:ContentNr5gEirpMapBinding
    private lateinit var bindingBeam:ContentNr5gEirpBeamGraphBinding
    private lateinit var bindingQuick:ContentNr5gEirpQuickBinding   // Quick View
    private lateinit var bindingSpectrum: ContentNr5gEirpSpectrumBinding   // 스펙트럼
    private lateinit var bindingPattern:ContentNr5gEirpPatternBinding   // 패턴그래프
    private lateinit var bindingTable:ContentNr5gEirpResultTableBinding

    override fun getLayoutID(): Int {
        return R.layout.content_nr5g_eirp
    }

    // Shows the cable loss in the quick view button
    private fun updateQuickCableLoss(newDispData: Any) {
        val cableLoss = NumbersUtil.convertType(Float::class.java, newDispData)
        // For example, 1.5 is shown as "1.50 dB".
        bindingQuick.btnQuickCableLoss.text = String.format("%.2f dB", cableLoss)
    }

    /**
     * isUseBinding and mRootView are assigned before super.onCreateView runs, so that call already
     * sees the inflated root; the child bindings are read afterwards.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isUseBinding = true
        binding = DataBindingUtil.inflate(inflater, R.layout.content_nr5g_eirp, container, false)
        mRootView = binding.root
        super.onCreateView(inflater, container, savedInstanceState)

        bindingBeam = binding.contentNr5gEirpBeamGraph
        bindingQuick = binding.contentNr5gEirpQuick
        bindingMap = binding.contentNr5gEirpMap
        bindingSpectrum = binding.contentNr5gEirpSpectrum
        bindingPattern = binding.contentNr5gEirpPattern
        bindingTable = binding.contentNr5gEirpResultTable

        val params: LinearLayout.LayoutParams
        // On tablets the content takes the leftover height (height 0, weight 1); elsewhere it gets
        // a fixed height from the dimension and weight 0, so the weight cannot stretch it.
        if (Device.isTabletDevice(getFragmentActivity())) { // 태블릿 디바이스
            params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            binding.lyContent.layoutParams = params
        } else {    // 일반 디바이스
            val height = getFragmentActivity().resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_500dp).toInt()
            params = binding.lyContent.layoutParams as LinearLayout.LayoutParams
            params.height = height
            params.weight = 0f
            binding.lyContent.layoutParams = params
        }

        beamGraphViewInit()
        contentViewInit()
        resultTableViewInit()
        patternGraphInit()

        return mRootView
    }

    override fun loadSpecificView() {
        if (getFragmentActivity() == null) return

        setMarkerIndicatorDisabledAll()
    }

    override fun updateView(map: MutableMap<String, Any>?) {
        // Data may arrive off the UI thread, so every view update is posted to it.
        getFragmentActivity().runOnUiThread {
            // A null or empty map is ignored, and the previously stored map stays current.
            if (map == null || map.isEmpty()) return@runOnUiThread
            currentDataMap = map

            setMaxIndex(map)
            updateBeamGraph(map)
            updateQuick(map)
        }
    }

    /**
     * **************************************************************************************
     * User Interaction
     * **************************************************************************************
     */

    override fun doGestureAction(gestureType: TouchGestureUtils.CustomTouchGestureType?, vararg args: Any?): Boolean{
        if (args.isEmpty() || args[0] == null) return true

        // The third argument must be the touched GraphGLSurfaceView; the cast throws for any other
        // type.
        if (args.size > 2) {
            val currentSurfaceView = args[2] as GraphGLSurfaceView
            // The stored selection defaults to 0, so a tap on beam 0 dispatches nothing until a
            // selection is stored.
            val selBeamIndex = NumbersUtil.convertType(Int::class.java,dataStore.GetData("NR5G:EIRP:SEL_BEAM_INDEX",0))

            // An action is dispatched only when the touched graph shows a beam other than the
            // selected one.
            if(currentSurfaceView.beamIndex!=selBeamIndex) ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:SEL_BEAM_INDEX",currentSurfaceView.beamIndex)
        }
        // The gesture is always reported as handled, even when nothing is dispatched.
        return true
    }
}

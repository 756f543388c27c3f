package com.alvivo.lib.contents.eum

import android.graphics.Bitmap
import android.net.Uri
import android.view.MotionEvent
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.contents.BaseFragment
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentEumFieldCheckBinding
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.map.google.EumMapFragment
import com.alvivo.lib.map.google.MapFragmentFactory
import com.alvivo.lib.map.google.model.E_MapType
import com.alvivo.lib.util.NumbersUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class EUM_FIELD_CHECK : BaseFragment(), Store_F.IView_F {

    lateinit var binding: ContentEumFieldCheckBinding

    private var bwSpinnerTouched = false        // 대역폭(Bandwidth Spinner) : 직접 선택 처리 여부 판별

    var mapFragment: EumMapFragment? = null

    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)

    private var _assignedTask: HashMap<String, String> = HashMap()

    private val pciItems: ArrayList<Button> = ArrayList()



    inner class XcalWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.lyContentWebView.progressBar.progress = newProgress
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            return true
        }
    }

    inner class XcalWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
        }
    }




    fun initUI() {
        mapFragment = MapFragmentFactory.create(E_MapType.EUM) as EumMapFragment

        binding.lyContentSetting.etCallName.init(fragmentActivity, "")
        binding.lyContentSetting.etAssignedBand.init(fragmentActivity, "")
        binding.lyContentSetting.etAssignedDate.init(fragmentActivity, "")
        binding.lyContentSetting.etPermissionNumber.init(fragmentActivity, "")
        binding.lyContentSetting.etLocation.init(fragmentActivity, "")
        binding.lyContentSetting.etSpreadType.init(fragmentActivity, "")
        binding.lyContentSetting.etAuthNumber.init(fragmentActivity, "")
        binding.lyContentSetting.etVendor.init(fragmentActivity, "")
        binding.lyContentSetting.etDlSlot.init(fragmentActivity, "")
        binding.lyContentSetting.etUlSlot.init(fragmentActivity, "")
        binding.lyContentSetting.etSymbol.init(fragmentActivity, "")
        binding.lyContentSetting.etDlSlot.isEnabled = false
        binding.lyContentSetting.etUlSlot.isEnabled = false
        binding.lyContentSetting.etSymbol.isEnabled = false

        /*************************
         * 대역폭
         *************************/
        binding.lyContentSetting.dSpnBW.setOnTouchListener{ _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    bwSpinnerTouched = true
                    false
                }

                else -> {
                    false
                }
            }
        }


        val radioWaveformArr = arrayOf( // CSA Standard Profile 참고
            ParameterDefineSettingCSA.GetProfile(2).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(3).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(4).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(5).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(6).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(7).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(8).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(9).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(10).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(11).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(12).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(13).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(14).split( " " ).toTypedArray()[0]
        )

        binding.lyContentSetting.dSpnBW.init(fragmentActivity, radioWaveformArr, null) {

            if (bwSpinnerTouched) {
                ActionCreator_F.CreateActionWithDispatchNotDefined ("SET:PARM:EUM:BAND_WIDTH", (it+2))

                val centerFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("EUM:CENTER_FREQ"))
                ActionCreator_F.CreateActionWithDispatchNotDefined ("SET:PARM:EUM:SSB_FREQ", centerFreq)

                // Standard Profile 설정 확인 후 설정값과 동일하면 Action 미발생
                val radio_waveform_sel = binding.lyContentSetting.dSpnBW.selectionStr
                val radioWaveformIdx = getStandardProfileIdx(radio_waveform_sel).toInt()
                val preRadioWaveformIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:STD_PROFILE"))
                if (preRadioWaveformIdx == null || preRadioWaveformIdx.toInt() != radioWaveformIdx) {
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:STD_PROFILE", radioWaveformIdx)
                }
            }
            bwSpinnerTouched = false
            _assignedTask["대역폭"] = when (binding.lyContentSetting.dSpnBW.selection) {
            0 -> "5"
            1 -> "10"
            2 -> "15"
            3 -> "20"
            4 -> "25"
            5 -> "30"
            6 -> "40"
            7 -> "50"
            8 -> "60"
            9 -> "70"
            10 -> "80"
            11 -> "90"
            else -> "100"
        }
        }
        binding.lyContentSetting.dSpnBW.setSelection(NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:BAND_WIDTH"))-2)
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:BAND_WIDTH", NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:BAND_WIDTH")))


        binding.lyContentMeas.rvDetailData.layoutManager = LinearLayoutManager(fragmentActivity)
        binding.lyContentMeas.rvDetailData.adapter = DetailDataAdapter(ArrayList())

        binding.lyContentMeas.tvGraphType.text = "RSRP"
        binding.lyContentMeas.graphLineType.setValuesStyle(0, 0)
        binding.lyContentMeas.graphLineType.setValuesStyle(1, 0)
        binding.lyContentMeas.graphLineType.setValuesStyle(2, 0)
        binding.lyContentMeas.graphLineType.setSeriesDataShowState(0, true)
        binding.lyContentMeas.graphLineType.setSeriesDataShowState(1, true)
        binding.lyContentMeas.graphLineType.setSeriesDataShowState(2, true)
        binding.lyContentMeas.graphLineType.setMargin(true, 10, 35, 10, 10)
        binding.lyContentMeas.graphLineType.setTextBaseSize(8f)
        binding.lyContentMeas.graphLineType.setShowCenterAxes(false)
        binding.lyContentMeas.graphLineType.setShowXEdgeLabel(false, "", "Time")
        binding.lyContentMeas.graphLineType.setChartSettings(0.0, 60.0, 0f, 100f, 6, 10, true, false, false, "", "")

        binding.lyContentMeas.graphBarType.setValuesStyle(0, 0)
        binding.lyContentMeas.graphBarType.setSeriesDataShowState(0, true)
        binding.lyContentMeas.graphBarType.setMargin(true, 20, 35, 25, 10)
        binding.lyContentMeas.graphBarType.setTextBaseSize(8f)
        binding.lyContentMeas.graphBarType.setShowCenterAxes(false)
        binding.lyContentMeas.graphBarType.setShowXEdgeLabel(false, "", "Time")
        binding.lyContentMeas.graphBarType.setChartSettings(0.0, 60.0, 0f, 100f, 1, 5, true, false, false, "", "")

        val context = this.fragmentActivity
        if (context != null && !context.isDestroyed) {
            context.runOnUiThread {
                val fragmentTransaction = fragmentManager.beginTransaction()
                mapFragment?.let {
                    if (it.isAdded) {
                        fragmentTransaction.remove(it)
                    }
                }


                fragmentTransaction.add(R.id.containerMap, mapFragment)
                fragmentTransaction.commit()

                mapFragment?.iniAsync()
            }

            // 지도 준비 완료 여부를 300ms 간격으로 최대 5회 확인
            coroutineScopeDefault.launch {
                for (i in 0..4) {
                    delay(300)
                    val isReady = mapFragment?.isReady
                    isReady?.let {
                        if (it) {
                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                "UPDATE:VIEW:EUM:LOCATION:SAVE",
                                true
                            )
                            return@launch
                        }
                    }
                }
            }
        }

        // 웹뷰 설정
        val webView = binding.lyContentWebView.webView
        webView.webViewClient = XcalWebViewClient()
        webView.webChromeClient = XcalWebChromeClient()
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.javaScriptEnabled = true                           // javaScript 활성화
        webView.settings.javaScriptCanOpenWindowsAutomatically = true       // window.open 사용 가능
        webView.loadUrl("http://203.0.113.10/web/")

        if (pciItems.isEmpty()) {
            for (i in 0 until 30) {
                pciItems.add(createPCIButton(""))
            }
        }

        binding.lyContentSetting.dSpnTimeInterval.init(fragmentActivity, arrayOf("10", "20"), null){
            val parameterIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("DIALOG:PCI_SCAN:FREQ_SETTING:PARAMETER"))
            var action: String
            action = String.format(Locale.getDefault(), "SET:PARM:PCI_SCAN:TIME_INTERVAL_IDX[%d]", parameterIdx)
            ActionCreator_F.CreateActionWithDispatchNotDefined(action, (it+1))
            action = String.format(Locale.getDefault(), "SET:PARM:NR5G:SSB:TIME_INTERVAL", parameterIdx)
            ActionCreator_F.CreateActionWithDispatchNotDefined(action, (it+1))
        }
        binding.lyContentSetting.dSpnTimeInterval.setSelection(NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:SSB:TIME_INTERVAL")) -1)
    }



}

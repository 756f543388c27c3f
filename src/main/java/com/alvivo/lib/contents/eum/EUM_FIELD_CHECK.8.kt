package com.alvivo.lib.contents.eum

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.Expose
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.contents.BaseFragment
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentEumFieldCheckBinding
import com.alvivo.lib.contents.databinding.ContentEumMeasItemBinding
import com.alvivo.lib.contents.pci_scan.PCI_SCAN
import com.alvivo.lib.contents.pci_scan.PCI_SCAN_ColorMap
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil
import java.util.Comparator

class EUM_FIELD_CHECK : BaseFragment(), Store_F.IView_F {
    companion object {
        /**
         * Holds the same array object as PCI_SCAN_ColorMap.colorArray, not a copy, so a change
         * through either name shows in both.
         */
        var colorArray: IntArray = PCI_SCAN_ColorMap.colorArray
    }

    lateinit var binding: ContentEumFieldCheckBinding

    /**
     * Each button is added to btnLayout here, starts GONE and must be made visible by the caller.
     * Sizes are given in dp and converted to pixels with the current display metrics, e.g. 52 dp
     * gives 104 px at density 2.
     */
    private fun createPCIButton(text :String): Button {
        var btn = Button(binding.root.context).apply {
            layoutParams = run {
                val widthdp = 52
                val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthdp.toFloat(), binding.root.context.resources.displayMetrics).toInt()
                LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // The view is attached before its margin is set. The LinearLayout.LayoutParams created
            // above is a MarginLayoutParams, so the cast below holds.
            binding.lyContentSetting.btnLayout.addView(this)

            val param = layoutParams as ViewGroup.MarginLayoutParams
            param.run {
                marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, binding.root.context.resources.displayMetrics).toInt()
            }
            layoutParams = param

            background = binding.root.context.resources.getDrawable(R.drawable.common_dlg_btn_empty_selector)
            isSingleLine = true
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(Color.WHITE)
            isAllCaps = false
            elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, binding.root.context.resources.displayMetrics)
            gravity = Gravity.CENTER
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, binding.root.context.resources.displayMetrics)
            setText(text)
            visibility = View.GONE
        }
        return btn
    }

    /**
     * Takes the text before the first "M" as the bandwidth, e.g. "40MHz" gives "40" and index 8.
     * Unknown text, or text starting with "M", falls back to 14, the same as "100".
     */
    private fun getStandardProfileIdx(radioWaveForm: String): Int {
        var profileIdx = 14
        var bandStr = radioWaveForm
        var idx = radioWaveForm.indexOf("M")
        if(idx > 0) bandStr = bandStr.take(idx)
        when(bandStr) {
            "5" -> profileIdx = 2
            "10" -> profileIdx = 3
            "15" -> profileIdx = 4
            "20" -> profileIdx = 5
            "25" -> profileIdx = 6
            "30" -> profileIdx = 7
            "40" -> profileIdx = 8
            "50" -> profileIdx = 9
            "60" -> profileIdx = 10
            "70" -> profileIdx = 11
            "80" -> profileIdx = 12
            "90" -> profileIdx = 13
            "100" -> profileIdx = 14
            else -> profileIdx = 14 //"100MHz"
        }
        return profileIdx
    }

    override fun getLayoutID(): Int {
        return R.layout.content_eum_field_check
    }

    data class Location(
        @Expose
        val latitude : Double,
        @Expose
        val longitude: Double,
        @Expose
        val pciScanData: PciScanData
    )

    data class PciScanData(
        @Expose
        val pci: Int?,
        @Expose
        val rsrp: Float?
    )

    /**
     * The two lists default to empty, so a Point never holds null lists.
     */
    data class Point(
        @Expose val index:Int,
        @Expose val average : Float,
        @Expose val pciScanData :ArrayList<PciScanData> = arrayListOf(),
        @Expose val interferenceData :ArrayList<PciScanData> = arrayListOf(),
        @Expose var isSkip: Boolean,
        @Expose var text:String?
    )

    private inner class DetailDataAdapter(val data : List<Map<*, *>>) : RecyclerView.Adapter<DetailDataAdapterHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailDataAdapterHolder {
            val binding =
                ContentEumMeasItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            val holder = DetailDataAdapterHolder(binding)

            with(holder){
                // Rows are sized to the list width minus the scrollbar so they do not sit under
                // it. Before the list is laid out its width is 0, which falls back to
                // MATCH_PARENT.
                val w = this@EUM_FIELD_CHECK.binding.lyContentMeas.rvDetailData.width - this@EUM_FIELD_CHECK.binding.lyContentMeas.rvDetailData.scrollBarSize
                if (w <= 0) { // default
                    itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    itemView.layoutParams.width = w
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: DetailDataAdapterHolder, position: Int) {
            // The placeholder row from getItemCount arrives at position 0 with no data, so it is
            // bound with null.
            if(data.isEmpty()) {
                holder.updateHolder(null)
            } else {
                holder.updateHolder(data[position])
            }
        }

        /**
         * An empty list still reports one row, so a single "-" placeholder row is shown instead of
         * an empty list.
         */
        override fun getItemCount(): Int {
            val cnt = data.count()
            return when(cnt) {
                0 -> 1
                else -> cnt
            }
        }
    }

    @Suppress("PropertyName", "PrivatePropertyName")
    private inner class DetailDataAdapterHolder(private val binding: ContentEumMeasItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val strNon = "-"
        fun updateHolder(cellParam: Map<*, *>?) {

            if (cellParam == null) {
                binding.apply {
                    tvPCI.text = strNon
                    tvSsbRSRP.text = strNon

                    tvPCI.setTextColor(Color.WHITE)
                    tvSsbRSRP.setTextColor(Color.WHITE)
                }
                return
            }

            val pciInt = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:PCI"])

            val color = PCI_SCAN_ColorMap.getPCIColor(pciInt)

            invalidCheckNSetText(binding.tvPCI, pciInt, true, color)

            // The flag decides which RSRP key fills the column: SSB_RSRP when set, PSS_RSRP
            // otherwise.
            if (FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                invalidCheckNSetText(binding.tvSsbRSRP, cellParam["PCI_SCAN:CELL_PARAM:SSB_RSRP"], false, color)
            } else {
                invalidCheckNSetText(binding.tvSsbRSRP, cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"], false, color)
            }
        }

        /**
         * The colour is applied even when "-" is shown, so an invalid value still takes the PCI
         * colour.
         */
        fun invalidCheckNSetText(tv: TextView, value:Any?, isIntType: Boolean, color : Int) {

            if(PCI_SCAN.invalidDataCheck(value)) {
                tv.text = strNon
            } else {
                val text = when(isIntType) {
                    true -> String.format("%d", NumbersUtil.convertType(Int::class.java, value))
                    else -> String.format("%.2f", NumbersUtil.convertType(Float::class.java, value))
                }
                tv.text = text
            }

            tv.setTextColor(color)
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

    inner class XcalWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Mirrors page load progress, from 0 to 100, on the progress bar.
            binding.lyContentWebView.progressBar.progress = newProgress
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>?>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            return true
        }
    }

    /**
     * Sorts the strongest RSRP first by comparing p1 to p0. Both rsrp values must be non-null, or
     * the !! throws.
     */
    inner class RsrpDescending : Comparator<PciScanData> {
        override fun compare(p0: PciScanData, p1: PciScanData): Int {
            return p1.rsrp!!.compareTo(p0.rsrp!!)
        }
    }

    private var interferenceData :ArrayList<PciScanData>? = null

    override fun reload() {

    }
}

/*
 * Shows the screen-capture images of completed measurement results from EumService's current
 * scenario in a full-screen dialog. The starting result index is read from the data store, and
 * setImageView moves it to the previous or next completed result, or reloads the current one.
 * After each move, setControlButton shows the arrow buttons only where another completed result
 * exists in that direction. Swipes navigate like the arrows, and a double tap toggles a full-image
 * mode that hides the title, file name and arrows. The state shared across calls is showMeasIdx
 * and isImageFull.
 */
package com.alvivo.csa_v1.dialog.eum

import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.CTMeasResultVO_Abs
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.databinding.DlgConformanceTestImageViewerBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.TouchGestureUtils

class EumImageViewerFragment : AbsDialogFragment(), TouchGestureUtils.ICustomTouchGestureListener {


    private lateinit var binding: DlgConformanceTestImageViewerBinding

    /**
     * Index into the scenario's result list for the image on screen. Navigation changes it only
     * when a completed result is found in the requested direction.
     */
    private var showMeasIdx: Int = 0
    /**
     * While this is true, setControlButton does nothing, so swipe navigation in full-image mode
     * keeps the arrows hidden.
     */
    private var isImageFull: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val window = fragmentDialog.window
        window?.setBackgroundDrawableResource(R.color.transparent)

        // Touches outside the dialog do not close it, because a tap near the image is meant for
        // the gesture handling.
        fragmentDialog.setCanceledOnTouchOutside(false)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_conformance_test_image_viewer, container, false)

        // The starting index comes from the data store as an untyped value and is converted to Int
        // before use.
        val serviceIdx: Int = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("DIALOG:EUM:IMAGE:VIEWER:SHOW:PARAMETER"))
        showMeasIdx = serviceIdx

        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        binding.btnPreImage.setOnClickListener {
            setImageView(-1)
        }
        binding.btnNextImage.setOnClickListener {
            setImageView(1)
        }

        // Loads the starting index directly, without checking isMeasComplete, and sizes the dialog
        // after the first image and buttons are set.
        setImageView(0)
        dialogToFullSize()

        // 스와이프, 더블탭 적용
        TouchGestureUtils.onTouchEventForwardToGesture(binding.ivCapture, fragmentActivity, TouchGestureUtils(200, this))

        return binding.root
    }

    /**
     * 다이얼로그 사이즈를 Full 화면으로 만드는 것
     */
    private fun dialogToFullSize() {
        // getRealSize gives the full physical display size, and both the dialog window and the
        // root layout are set to it. Without the root layout change, the content could stay at its
        // layout size inside a full-screen window.
        val p = Point()
        fragmentActivity.window.windowManager.defaultDisplay.getRealSize(p)

        val window = fragmentDialog.window
        val param = window?.attributes
        param?.width = p.x
        param?.height = p.y
        window!!.attributes = param

        val lyParam = binding.lyRoot.layoutParams
        lyParam.width = p.x
        lyParam.height = p.y
        binding.lyRoot.layoutParams = lyParam
    }

    /**
     * 이미지 사이즈를 변환해주는 것
     */
    private fun imageToFullSize(isFull: Boolean) {
        // GONE removes these views from the layout, so the image can take their space.
        if (isFull) {
            binding.lyTitle.visibility = View.GONE
            binding.tvFileName.visibility = View.GONE
            binding.btnPreImage.visibility = View.GONE
            binding.btnNextImage.visibility = View.GONE
        } else {
            binding.lyTitle.visibility = View.VISIBLE
            binding.tvFileName.visibility = View.VISIBLE

            // The arrows are not simply made visible again; setControlButton re-checks which
            // directions have completed results. This works because the caller flips isImageFull
            // to false before calling.
            setControlButton()
        }
    }

    private fun setControlButton() {
        if (!isImageFull) {
            // With no current scenario, the buttons keep whatever visibility they already had.
            val scenario = EumService.getCurrentScenario() ?: return

            var haspreViewMeasData = false
            var hasNextViewMeasData = false
            // For example, with results 0 to 4 where only 1 and 3 are complete, showMeasIdx 2
            // shows both arrows. With showMeasIdx 3, only the previous arrow shows. INVISIBLE
            // keeps each hidden arrow's space in the layout.
            for (idx in 0 until scenario.getMeasResultVOSize()) {

                if (scenario.getMeasResultVO(idx).isMeasComplete) {
                    if (idx < showMeasIdx) {
                        haspreViewMeasData = true
                    }

                    if (showMeasIdx < idx) {
                        hasNextViewMeasData = true

                    }
                }
            }

            if (haspreViewMeasData) {
                binding.btnPreImage.visibility = View.VISIBLE
            } else {
                binding.btnPreImage.visibility = View.INVISIBLE
            }

            if (hasNextViewMeasData) {
                binding.btnNextImage.visibility = View.VISIBLE
            } else {
                binding.btnNextImage.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 이미지를 셋팅하는 화면
     */
    private fun setImageView(calc: Int) {
        // calc -1 means previous, 0 means current and 1 means next; any other value returns
        // without changes. If no current scenario exists, nothing changes.
        val scenario = EumService.getCurrentScenario() ?: return

        var mVO: CTMeasResultVO_Abs? = null

        when (calc) {
            -1 -> {
                // Skips incomplete results. For example, from showMeasIdx 3 with result 2
                // incomplete and 1 complete, it moves to 1. If none is found, mVO stays null, so
                // only the buttons are refreshed and the shown image remains.
                for (mIdx in showMeasIdx - 1 downTo 0) {
                    if (scenario.getMeasResultVO(mIdx).isMeasComplete) {
                        showMeasIdx = mIdx
                        mVO = scenario.getMeasResultVO(mIdx)
                        break
                    }
                }
            }
            0 -> {
                mVO = scenario.getMeasResultVO(showMeasIdx)
            }
            1 -> {
                for (mIdx in showMeasIdx + 1 until scenario.getMeasResultVOSize()) {
                    if (scenario.getMeasResultVO(mIdx).isMeasComplete) {
                        showMeasIdx = mIdx
                        mVO = scenario.getMeasResultVO(mIdx)
                        break
                    }
                }
            }
            else -> {
                return
            }
        }

        // Runs after showMeasIdx is updated, so the arrow visibility matches the new position.
        setControlButton()

        if (mVO != null) {
            binding.tvTitle.text = scenario.techTypeName + " > " + mVO.measTypeName
            binding.tvFileName.text = mVO.screenCaptureFileName
            // The image file is expected in EumService's common directory under the result's
            // capture file name. BitmapFactory.decodeFile returns null when the file cannot be
            // decoded.
            val bitmap = BitmapFactory.decodeFile(EumService.commonDirPath + "/" + mVO.screenCaptureFileName)
            binding.ivCapture.setImageBitmap(bitmap)

        }
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    /**
     * Swiping right goes to the previous result and swiping left to the next, matching the arrow
     * buttons. Every gesture type, handled or not, reports true.
     */
    override fun doGestureAction(gestureType: TouchGestureUtils.CustomTouchGestureType?, vararg args: Any?): Boolean {
        when (gestureType) {
            TouchGestureUtils.CustomTouchGestureType.TAP_DOUBLE -> {
                isImageFull = !isImageFull
                imageToFullSize(isImageFull)
            }
            TouchGestureUtils.CustomTouchGestureType.SWIPE_RIGHT -> {
                setImageView(-1)
            }
            TouchGestureUtils.CustomTouchGestureType.SWIPE_LEFT -> {
                setImageView(1)
            }
            else -> {}
        }

        return true
    }

    override fun setMotionEvent(e: MotionEvent?): Boolean {
        TODO("Not yet implemented")
    }

}

/*
 * Shows the stored screen-capture images of the current Private5g scenario's completed
 * measurements in a full-screen dialog, with previous/next buttons, swipes to move between them
 * and a double tap to hide everything but the image. onCreateView reads the starting measurement
 * index, shows that image, sizes the dialog to the display and routes touches on the image to
 * doGestureAction. setImageView moves showMeasIdx to the nearest completed result in the asked
 * direction and then lets setControlButton decide which arrows to show. isImageFull is shared by
 * the double-tap handler and setControlButton, so the arrows stay hidden while the image is full.
 */
package com.alvivo.csa_v1.dialog.private5g

import android.annotation.SuppressLint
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
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.databinding.DlgConformanceTestImageViewerBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.TouchGestureUtils

class Private5gImageViewerFragment:
    AbsDialogFragment(),
    TouchGestureUtils.ICustomTouchGestureListener
{
    private lateinit var binding:DlgConformanceTestImageViewerBinding

    // Index into the scenario's measurement results of the image on screen; the -1 and +1 moves
    // change it only when they find a completed result.
    private var showMeasIdx = 0
    private var isImageFull = false

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val window = getFragmentDialog().window
        window?.setBackgroundDrawableResource(R.color.transparent)
        getFragmentDialog().setCanceledOnTouchOutside(false)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_conformance_test_image_viewer, container, false)
        // Must be read before setImageView(0), which uses this index as it stands without checking
        // that the measurement is complete.
        showMeasIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("DIALOG:PRIVATE5G:IMAGE:VIEWER:SHOW:PARAMETER")) as Int

        binding.btnExit.setOnClickListener{
            getFragmentDialog().dismiss()
        }

        binding.btnPreImage.setOnClickListener{
            setImageView(-1)
        }
        binding.btnNextImage.setOnClickListener{
            setImageView(+1)
        }

        setImageView(0)
        // Runs after inflation because it resizes binding.lyRoot as well as the window.
        dialogToFullSize()

        // Swipes and double taps on the capture image come back through doGestureAction.
        TouchGestureUtils.onTouchEventForwardToGesture(
            binding.ivCapture,
            getFragmentActivity(),
            TouchGestureUtils(200, this)
        )

        return binding.root
    }

    private fun dialogToFullSize() {
        val realSize = Point()
        // getRealSize gives the whole display size, without subtracting system decorations, so the
        // dialog covers the full screen.
        getFragmentActivity().window.windowManager.defaultDisplay.getRealSize(realSize)

        val window = getFragmentDialog().window!!
        val attrParam = window.attributes
        attrParam.width = realSize.x
        attrParam.height = realSize.y
        window.attributes = attrParam

        // The root layout gets the same size so the content fills the enlarged window.
        val lyParam = binding.lyRoot.layoutParams
        lyParam.width = realSize.x
        lyParam.height = realSize.y
        binding.lyRoot.layoutParams = lyParam
    }

    private fun imageToFullSize(isFull:Boolean) {
        if(isFull){
            binding.lyTitle.visibility = View.GONE
            binding.tvFileName.visibility = View.GONE
            binding.btnPreImage.visibility = View.GONE
            binding.btnNextImage.visibility = View.GONE
        }else{
            binding.lyTitle.visibility = View.VISIBLE
            binding.tvFileName.visibility = View.VISIBLE
            // Arrows are not simply made visible again; setControlButton shows only those that
            // have a completed image to move to.
            setControlButton()
        }
    }

    private fun setControlButton() {
        // While the image is full, this does nothing, so arrows hidden with GONE stay hidden even
        // when a swipe calls setImageView.
        if(!isImageFull){
            val scenario = Private5gService.getCurrentScenario() ?: return
            var hasPreView = false
            var hasNextView = false

            // Example: five results with only 1 and 3 complete and showMeasIdx 3 gives hasPreView
            // true and hasNextView false, so only the previous arrow shows.
            for(i in 0 until scenario.getMeasResultVOSize()){
                val vo = scenario.getMeasResultVO(i)
                if(vo.isMeasComplete){
                    if(i < showMeasIdx){
                        hasPreView = true
                    }
                    if(showMeasIdx < i){
                        hasNextView = true
                    }
                }
            }

            if(hasPreView){
                binding.btnPreImage.visibility = View.VISIBLE
            }else{
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift.
                binding.btnPreImage.visibility = View.INVISIBLE
            }

            if(hasNextView){
                binding.btnNextImage.visibility = View.VISIBLE
            }else{
                binding.btnNextImage.visibility = View.INVISIBLE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setImageView(calc: Int) {
        val scenario = Private5gService.getCurrentScenario() ?: return
        var vo: CTMeasResultVO_Abs? = null
        // If a -1 or +1 scan finds no completed result, vo stays null and showMeasIdx is
        // unchanged, so the current image remains.
        when(calc){
            -1 -> {
                for(i in showMeasIdx-1 downTo 0){
                    if(scenario.getMeasResultVO(i).isMeasComplete){
                        showMeasIdx = i
                        vo = scenario.getMeasResultVO(i)
                        break
                    }
                }
            }
            0 -> {
                vo = scenario.getMeasResultVO(showMeasIdx)
            }
            +1 -> {
                for(i in showMeasIdx+1 until scenario.getMeasResultVOSize()){
                    if(scenario.getMeasResultVO(i).isMeasComplete){
                        showMeasIdx = i
                        vo = scenario.getMeasResultVO(i)
                        break
                    }
                }
            }
            else -> return
        }

        // Buttons are refreshed even when no new result was found.
        setControlButton()

        vo?.let {
            binding.tvTitle.text = "${scenario.techTypeName} > ${it.measTypeName}"
            binding.tvFileName.text = it.screenCaptureFileName
            // The file name is joined to the service's common directory; if decoding fails,
            // decodeFile returns null and the image view is cleared.
            val captureBitmap = BitmapFactory.decodeFile("${Private5gService.getCommonDirPath()}/${it.screenCaptureFileName}")
            binding.ivCapture.setImageBitmap(captureBitmap)
        }
    }

    override fun onClick(view: View) {
        when(view.id){

        }
    }

    override fun setMotionEvent(event: MotionEvent?): Boolean {
        TODO("Not yet implemented")
    }

    override fun doGestureAction(gestureType: TouchGestureUtils.CustomTouchGestureType?, vararg params: Any?): Boolean {
        when(gestureType){
            // Swiping left moves forward to the next completed result, swiping right moves back.
            TouchGestureUtils.CustomTouchGestureType.SWIPE_LEFT -> {
                setImageView(1)
            }

            TouchGestureUtils.CustomTouchGestureType.SWIPE_RIGHT -> {
                setImageView(-1)
            }

            TouchGestureUtils.CustomTouchGestureType.TAP_DOUBLE -> {
                // Toggled first so setControlButton, reached through imageToFullSize, sees the new
                // mode.
                isImageFull = !isImageFull
                imageToFullSize(isImageFull)
            }

            else -> {}
        }
        // Every gesture is reported as handled, including types that do nothing.
        return true
    }


}

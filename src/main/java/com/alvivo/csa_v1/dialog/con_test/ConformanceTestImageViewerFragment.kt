/*
 * Shows the screen capture of one measurement from the current conformance-test scenario in a
 * full-screen window and lets the user step between the captures of completed measurements.
 * showMeasIdx is the shared cursor: it starts at the index passed through the data store, and
 * setImageView moves it on button clicks or swipes and draws the chosen result. setControlButton
 * reads the cursor to decide which arrows to show. A double tap flips isImageFull, which hides the
 * title, file name and arrows, and the next double tap brings them back.
 */
package com.alvivo.csa_v1.dialog.con_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.CTMeasResultVO_Abs
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgConformanceTestImageViewerBinding
import com.alvivo.lib.R
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.TouchGestureUtils

class ConformanceTestImageViewerFragment : AbsDialogFragment(), TouchGestureUtils.ICustomTouchGestureListener
{
    private lateinit var binding : DlgConformanceTestImageViewerBinding

    private var isImageFull  : Boolean = false
    // Index into the scenario's measurement results. It moves only onto results whose
    // isMeasComplete is true, but the starting index is shown as given.
    private var showMeasIdx: Int     = 0

    override fun onResume()
    {
        super.onResume()

        // Each resume applies the full-screen flag again and stretches the dialog window to match
        // its parent in both directions.
        fragmentDialog.window?.let {
            it.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        binding = DataBindingUtil.inflate(inflater, com.alvivo.R.layout.dlg_conformance_test_image_viewer, container, false)


        // 매개 변수 관련 처리.
        val param = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("DIALOG:CONFORMANCE_TEST_IMAGE_VIEWER:PARAMETER"))
        showMeasIdx = param!!

        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        binding.btnPreImage.setOnClickListener {
            setImageView(-1)
        }

        binding.btnNextImage.setOnClickListener {
            setImageView(1)
        }

        // The first draw uses offset 0, so the passed index is shown and the arrows are set from
        // it.
        setImageView(0)

        // Touches on the captured image are handled as swipe / double-tap gestures
        TouchGestureUtils.onTouchEventForwardToGesture(binding.ivCapture, fragmentActivity, TouchGestureUtils(200, this))

        return binding.root
    }

    private fun imageToFullSize(isFull : Boolean)
    {
        if(isFull)
        {
            binding.lyTitle.visibility     = View.GONE
            binding.tvFileName.visibility  = View.GONE
            binding.btnPreImage.visibility = View.GONE
            binding.btnNextImage.visibility= View.GONE
        }
        else
        {
            binding.lyTitle.visibility     = View.VISIBLE
            binding.tvFileName.visibility  = View.VISIBLE
            // The arrows are not simply made visible here: setControlButton recomputes them, and
            // it acts only because the caller has already set isImageFull to false.
            setControlButton()
        }
    }

    // An arrow is shown when any completed result lies before or after the cursor. For example,
    // cursor 2 with completed results 0, 2 and 4 shows both arrows, while cursor 4 shows only the
    // previous one. A missing arrow is set to INVISIBLE so the layout keeps its space, and nothing
    // changes while in full-size mode.
    private fun setControlButton()
    {
        if(!isImageFull)
        {
            // With no current scenario the arrows keep their existing visibility.
            val scenario = ConformanceTestService.getCurrentScenario() ?: return
            var hasPreView   = false
            var hasNextView  = false
            val size               = scenario.getMeasResultVOSize()
            for(i in 0 until size)
            {
                if(scenario.getMeasResultVO(i).isMeasComplete)
                {
                    if(i < showMeasIdx)
                    {
                        hasPreView = true
                    }

                    if(i > showMeasIdx)
                    {
                        hasNextView = true
                    }
                }
            }

            if(hasPreView)
            {
                binding.btnPreImage.visibility = View.VISIBLE
            }
            else
            {
                binding.btnPreImage.visibility = View.INVISIBLE
            }

            if(hasNextView)
            {
                binding.btnNextImage.visibility = View.VISIBLE
            }
            else
            {
                binding.btnNextImage.visibility = View.INVISIBLE
            }
        }
    }

    // The calc value picks a direction. -1 searches backward and 1 searches forward for the
    // nearest completed result and moves the cursor there, 0 redraws the current index, and any
    // other value returns without changing anything. For example, cursor 3 with completed results
    // 0 and 2 and calc -1 moves to 2. If no completed result lies in that direction, vo stays
    // null, the cursor and image stay as they were, and only the arrows are refreshed.
    private fun setImageView(calc: Int)
    {
        val scenario = ConformanceTestService.getCurrentScenario() ?: return
        var vo : CTMeasResultVO_Abs? = null

        when(calc)
        {
            -1 ->
            {
                for(i in showMeasIdx-1 downTo 0)
                {
                    if(scenario.getMeasResultVO(i).isMeasComplete)
                    {
                        showMeasIdx = i
                        vo = scenario.getMeasResultVO(i)
                        break
                    }
                }
            }

            0 ->
            {
                vo = scenario.getMeasResultVO(showMeasIdx)
            }

            1 ->
            {
                val mxSize = scenario.getMeasResultVOSize()
                for(i in showMeasIdx+1 until mxSize)
                {
                    if(scenario.getMeasResultVO(i).isMeasComplete)
                    {
                        showMeasIdx = i
                        vo = scenario.getMeasResultVO(showMeasIdx)
                        break
                    }
                }
            }

            else -> return
        }

        setControlButton()
        vo?.let {
            // The title joins the scenario's technology name and the measurement name with " > ".
            binding.tvTitle.text = scenario.techTypeName + " > " + it.measTypeName
            binding.tvFileName.text = it.screenCaptureFileName
            binding.ivCapture.setImageBitmap(it.screenCapture)
        }
    }

    override fun onClick(v: View)
    {
        when(v.id)
        {
            else -> {}
        }
    }

    override fun setMotionEvent(e: MotionEvent?): Boolean
    {
        TODO("Not yet implemented")
    }

    // A left swipe goes to the next capture and a right swipe to the previous one, matching the
    // arrow buttons. The method returns true for every gesture type, including the ones it
    // ignores.
    override fun doGestureAction(gestureType: TouchGestureUtils.CustomTouchGestureType?, vararg args: Any): Boolean
    {
        when(gestureType)
        {
            TouchGestureUtils.CustomTouchGestureType.SWIPE_LEFT  -> { setImageView(1)  }
            TouchGestureUtils.CustomTouchGestureType.SWIPE_RIGHT -> { setImageView(-1) }
            TouchGestureUtils.CustomTouchGestureType.TAP_DOUBLE  -> { isImageFull = !isImageFull; imageToFullSize(isImageFull) }
            else -> {}
        }
        return true
    }

}

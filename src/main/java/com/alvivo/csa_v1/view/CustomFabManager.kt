/*
 * Turns a floating action button into a shortcut for one installed app that can be dragged and
 * dropped into a delete box. showInit sets the icon and places the button on its first layout.
 * After a long press, the touch listener drags the button within its parent's margins. When the
 * finger lifts, the button either deletes the stored shortcut and hides, or saves its new
 * position. A dim layer in the activity changes its background to show whether the button is in
 * move mode or over the delete box.
 */
package com.alvivo.csa_v1.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.dialog.system.SystemRelatedAppsFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.NumbersUtil

class CustomFabManager : FloatingActionButton {
    /**
     * Side length of the square delete box centred in the parent, read from resources in showInit;
     * while it is still 0 the box has no size.
     */
    private var deleteBoxSize: Float = 0f

    /**
     * Offset from the finger's raw screen position to the view position, recorded on ACTION_DOWN
     * so the button keeps its grip point while it is dragged.
     */
    private var dX = 0f
    private var dY = 0f
    private var appInfo: SystemRelatedAppsFragment.InstalledAppInfo? = null
    private var isSubFabUsed = false
    private var isFabOpen = false
    private var isMovable = false
    /**
     * Whether the dim layer currently shows the delete background, so its background is only reset
     * when the state flips rather than on every move event.
     */
    private var isDeleteFocus = false

    private val touchListener = OnTouchListener { v, event ->
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Offset between the touch point and the button position
                dX = v.x - event.rawX
                dY = v.y - event.rawY
                // Returning false lets the view's own handling see the press, so click and
                // long-click detection still run.
                return@OnTouchListener false
            }

            // Moves are only handled after the long-click listener has set isMovable; otherwise
            // the event goes to the default handling below.
            MotionEvent.ACTION_MOVE -> if (isMovable) {
                var newX = event.rawX + dX
                newX = Math.max(
                    NumbersUtil.convertType(
                        Float::class.java,
                        layoutParams.leftMargin
                    ), newX
                )
                // Clamps x between the left margin and the parent width minus the button width and
                // right margin, e.g. parent 1080, button 150, right margin 20 gives at most 910.
                newX = Math.min(
                    NumbersUtil.convertType(
                        Float::class.java,
                        (v.getParent() as View).width - v.width - layoutParams.rightMargin
                    ), newX
                )

                var newY = event.rawY + dY
                newY = Math.max(
                    NumbersUtil.convertType(
                        Float::class.java,
                        layoutParams.topMargin
                    ), newY
                )
                newY = Math.min(
                    NumbersUtil.convertType(
                        Float::class.java,
                        (v.getParent() as View).height - v.height - layoutParams.bottomMargin
                    ),
                    newY
                )

                // A zero-duration animation moves the button straight to the clamped position.
                v.animate().x(newX).y(newY).setDuration(0).start()

                val lyDim = AppController_CSA.mActivity.findViewById<FrameLayout>(R.id.lyFab)
                if (checkDeleteBox()) {
                    if (!isDeleteFocus) {
                        lyDim.setBackgroundResource(R.drawable.bg_ly_dim_fab_delete)
                    }
                    isDeleteFocus = true
                } else {
                    if (isDeleteFocus) {
                        lyDim.setBackgroundResource(R.drawable.bg_ly_dim_fab_move)
                    }
                    isDeleteFocus = false
                }

                return@OnTouchListener true
            }

            MotionEvent.ACTION_UP -> if (isMovable) {
                // Move mode ends here, so the next drag needs another long press.
                isMovable = false

                if (AppController_CSA.mActivity != null) {
                    val lyDim = AppController_CSA.mActivity.findViewById<FrameLayout>(R.id.lyFab)
                    lyDim.setBackgroundResource(R.color.transparent)
                }

                if (checkDeleteBox()) {
                    AppController_CSA.GetDataStore().DestroyData("RELATED_APP_QUICK_BUTTON_INFO")

                    setVisibility(GONE)
                    isDeleteFocus = false
                } else {
                    // Stores the app together with the button's current x and y, so showInit can
                    // be given this point to restore the position.
                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "RELATED_APP_QUICK_BUTTON_INFO",
                        listOf(appInfo, PointF(getX(), getY())),
                        true
                    )
                }
                return@OnTouchListener true
            }
        }
        return@OnTouchListener super.onTouchEvent(event)
    }
    private val clickListener = OnClickListener {
        if (!isSubFabUsed) {
            AndroidUtils.OpenApp(
                AppController_CSA.mActivity,
                appInfo?.packageName
            )
        }
    }
    /**
     * Long press enters move mode and shows the move background, unless isFabOpen is set.
     */
    private val longClickListener = OnLongClickListener {
        if (!isFabOpen) {
            if (AppController_CSA.mActivity != null) {
                val lyDim = AppController_CSA.mActivity.findViewById<FrameLayout>(R.id.lyFab)
                lyDim.setBackgroundResource(R.drawable.bg_ly_dim_fab_move)
            }
            isMovable = true
        }
        return@OnLongClickListener false
    }

    constructor(context: Context) : super(context) {
        setOnTouchListener(touchListener)
        setOnClickListener(clickListener)
        setOnLongClickListener(longClickListener)
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
        setOnTouchListener(touchListener)
        setOnClickListener(clickListener)
        setOnLongClickListener(longClickListener)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        setOnTouchListener(touchListener)
        setOnClickListener(clickListener)
        setOnLongClickListener(longClickListener)
    }

    fun showInit(appInfo: SystemRelatedAppsFragment.InstalledAppInfo, p: PointF?) {
        if (this.appInfo != appInfo || this.getVisibility() != VISIBLE) {
            this.appInfo = appInfo

            if (AppController_CSA.mActivity != null) {
                // Re-reads the delete box size each time the button is shown, because
                // checkDeleteBox depends on it.
                deleteBoxSize = AppController_CSA.mActivity.getResources().getDimension(com.alvivo.lib.R.dimen.by_tablet_size_60dp)
                setVisibility(VISIBLE)
                setImageDrawable(appInfo.icon)

                // Width and height are 0 until layout runs, so positioning waits for the next
                // global layout and then removes the listener so it runs only once.
                getViewTreeObserver().addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (p == null) {
                            // With no saved point, the button sits half a button width and height
                            // in from the bottom-right corner, e.g. parent 1080 wide, button 100
                            // gives x = 1080 - 150 = 930.
                            setX(
                                NumbersUtil.convertType(
                                    Float::class.java,
                                    (getParent() as View).width - (width * 3) / 2
                                )
                            )
                            setY(
                                NumbersUtil.convertType(
                                    Float::class.java,
                                    (getParent() as View).height - (height * 3) / 2
                                )
                            )
                        } else {
                            setX(p.x)
                            setY(p.y)
                        }
                        getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
    }

    // True when the button lies over the delete box centred in the parent
    private fun checkDeleteBox(): Boolean {
        val buttonHalfWidth = this.width
        val centerX = (this.getParent() as View).width / 2

        // The x test passes when the button's left edge lies in (centerX - size/2 - width, centerX
        // + size/2), e.g. parent 1000, box 120, button 100 gives 340 < x < 560.
        if ((centerX.toFloat() - deleteBoxSize / 2 - buttonHalfWidth.toFloat()) < this.x && this.x < ((this.getParent() as View).width / 2 + deleteBoxSize / 2)) {
            val buttonHalfHeight = this.height
            val centerY = (this.getParent() as View).height / 2
            // The same test on the vertical axis, using the parent height and the button height.
            if ((centerY.toFloat() - deleteBoxSize / 2 - buttonHalfHeight.toFloat()) < this.y && this.y < ((this.getParent() as View).height / 2 + deleteBoxSize / 2)) {
                return true
            }
        }
        return false
    }
}

/*
 * Renders the active menu as a vertical list of rows and keeps the title bar around it (sub icon,
 * busy animation, XCAN indicator strip, back button) in step with whichever test service or
 * measurement tech is running. onCreateView configures the list and, on its first layout, builds
 * CustomAdapter from MenuFactory's menu for the current menu type. updateMenus then rebuilds the
 * title area via setCustomMenuTitleFunc, swaps the adapter's items and scrolls to the selected row
 * when the menu type changes. Rows are bound in CustomAdapterHolder.updateHolder, and taps go
 * through itemClick, which detects navigation and dispatches "MENU_TYPE" and "MENU:RELOAD".
 * MAX_MENU_COUNT drives row height, scroll hints and auto-scroll alike.
 */
package com.alvivo.csa_v1.data_processor.reducer.ui.menu

import android.app.Activity
import android.app.Fragment
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.MainMenuFragmentLayoutBinding
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.item.DisplayMenuItem
import com.alvivo.lib.menu.MenuFactory
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.Device
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import com.alvivo.csa_v1.CaptureScreenUtil
import com.alvivo.csa_v1.dialog.pci_scan.CSVReplayRunnable
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.csa_v1.service.xcan_test.XcanTestService
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SEND_MSG
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SET_PARM
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SYS_ACTION
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.UI_ACTION
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.alvivo.databinding.MenuItemRenewalBinding
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.item.AbsBaseMenuItem
import com.alvivo.lib.item.DirectableMenuItem
import com.alvivo.lib.item.InputableMenuItem
import com.alvivo.lib.item.abs.IMenuItem
import com.alvivo.lib.item.abs.ISelectableForMenuItem
import java.util.Collections
import android.widget.FrameLayout
import com.alvivo.csa_v1.service.CTMeasResultVO_SE

class MenuFragmentRenewal : Fragment() {

    /**
     * Assigned only in onCreateView. updateMenuTitleMsg, updateMenus and setBackButtonHide all
     * read it, so calling any of them before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainMenuFragmentLayoutBinding
    /**
     * Last non-zero row width seen while sizing a conformance progress bar, shared by every
     * holder. A freshly bound row can report width 0 before layout, so the bar falls back to this
     * value. It stays 0 until some row has been measured, which makes an early bar zero wide.
     */
    private var holderItemWidth: Int = 0
    /**
     * Taken from the app controller's activity when the fragment is constructed, not from the
     * fragment's own attach. Resources, colors, drawables and the value TextViews created for rows
     * all come from this reference.
     */
    var mActivity: Activity = AppController_CSA.mActivity

    /**
     * Number of rows that fit in one screen of the list. onCreateView overwrites the initial 9
     * with 9 on tablets or 6 otherwise. The value then divides the list height into row heights,
     * decides whether scroll hints are needed and offsets the auto-scroll in updateMenus.
     */
    private var MAX_MENU_COUNT: Int = 9

    /**
     * Starts as an unattached adapter over an empty list, so itemCount and getMenuItems work
     * before the first layout. The layout listener in onCreateView replaces it with the real
     * adapter and attaches that one to rvMenu.
     */
    private var adapter: CustomAdapter = CustomAdapter(Lists.newArrayList())

    /**
     * Menu type for which updateMenus last ran its auto-scroll. Because it starts at MODE, a first
     * updateMenus(MODE) does not scroll, while any other type does. Each later change of type
     * scrolls once.
     */
    private var preMenuType: MenuType? = MenuType.MODE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {

        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.main_menu_fragment_layout, container, false)
        binding.rvMenu.visibility = View.VISIBLE

        // Tablets show 9 rows per screen and other devices 6. This must happen before the adapter
        // creates rows, since onCreateViewHolder divides by this value.
        MAX_MENU_COUNT = if(Device.isTabletDevice(mActivity)) 9 else 6

        // Passes the root view to the action creator under "UI:ACTION:MENU:SUB_MENU_INIT" before
        // the list is configured.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SUB_MENU_INIT", binding.root)

        val lyManager = LinearLayoutManager(mActivity)
        lyManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvMenu.layoutManager = lyManager

        // Shows the top/bottom scroll hints depending on where the list is scrolled
        binding.rvMenu.addOnScrollListener(object:RecyclerView.OnScrollListener(){
            // Margin within which the list counts as being at its top or bottom edge, in the units
            // returned by computeVerticalScrollOffset, Range and Extent.
            private val scrollOffsetRef = 50
            // RecyclerView also calls this with dx = dy = 0 after a layout changes the visible
            // range. That means the hints are refreshed when the adapter content changes, not only
            // on user scrolls.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Hints only matter when there are more items than visible rows. On a phone (6
                // rows) an 8-item menu takes this branch, while a 6-item menu hides both hints in
                // the else branch.
                if(MAX_MENU_COUNT < adapter.itemCount) {
                    val scrollPosition = recyclerView.computeVerticalScrollOffset()
                    val scrollExtent = recyclerView.computeVerticalScrollExtent()
                    val scrollRange = recyclerView.computeVerticalScrollRange()
                    when {
                        // Near the top, only the bottom hint shows. Example: offset 30 is below
                        // the 50 margin, so the top hint is hidden.
                        scrollPosition < scrollOffsetRef -> {
                            binding.lyMenuScrollHintTop.visibility = View.GONE
                            binding.lyMenuScrollHintBottom.visibility = View.VISIBLE
                        }
                        // Near the bottom, only the top hint shows. With range 1000, extent 600
                        // and offset 360, the sum 360 + 600 + 50 = 1010 exceeds 1000, so this
                        // branch is taken. Offset 200 would give 850 and fall through to showing
                        // both hints.
                        scrollRange < scrollPosition+scrollExtent+scrollOffsetRef -> {
                            binding.lyMenuScrollHintTop.visibility = View.VISIBLE
                            binding.lyMenuScrollHintBottom.visibility = View.GONE
                        }
                        else -> {
                            binding.lyMenuScrollHintTop.visibility = View.VISIBLE
                            binding.lyMenuScrollHintBottom.visibility = View.VISIBLE
                        }
                    }
                }else{
                    binding.lyMenuScrollHintTop.visibility = View.GONE
                    binding.lyMenuScrollHintBottom.visibility = View.GONE
                }
            }
        })

        // The divider decoration uses the fragment's host activity as context, while its drawable
        // comes from mActivity. The !! below throws if the drawable resource cannot be loaded.
        val divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        val dividerDrawable = mActivity.getDrawable(com.alvivo.lib.contents.R.drawable.common_menu_list_divider)

        divider.setDrawable(dividerDrawable!!)
        binding.rvMenu.addItemDecoration(divider)

        // Adapter creation waits for the first global layout. By then rvMenu.height is already
        // measured when onCreateViewHolder divides it by MAX_MENU_COUNT to size each row.
        binding.rvMenu.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Builds an adapter only if none is attached yet.
                if(binding.rvMenu.adapter == null) {
                    // Throws ClassCastException if the controller's current menu type is null or
                    // not a MenuType.
                    val menuType = AppController_CSA.getCurrentMenuType() as MenuType

                    // Both the menu and its item list must exist. Otherwise no adapter is attached
                    // here, and rvMenu stays without one.
                    if (MenuFactory.getInstance().GetMenu(menuType) != null && MenuFactory.getInstance().GetMenu(menuType).menuItemList != null) {
                        // toList() hands the adapter a new list. Later changes to the factory's
                        // menuItemList are therefore not shown until updateMenus passes a fresh
                        // copy through updateMenu.
                        adapter = CustomAdapter(MenuFactory.getInstance().GetMenu(menuType).menuItemList.toList() as List<IMenuItem>)
                        binding.rvMenu.adapter = adapter

                        // Runs the same refresh path as later reloads, so the title area and the
                        // initial scroll are set up as soon as the list exists.
                        updateMenus(menuType)
                    }
                }
                // The listener removes itself after this first call whether or not a menu was
                // found, so this setup runs at most once per created view.
                binding.rvMenu.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        return binding.root
    }

    /**
     * Marquee mode sets isSelected to true, because a TextView needs to be selected for its
     * marquee to scroll, and turns the title cyan. Non-marquee mode restores end ellipsis and
     * white. While an XCAN test is active, setCustomMenuTitleFunc hides tvMenuTitle, so text set
     * here is not visible then.
     */
    fun updateMenuTitleMsg(msg: String, isMarquee: Boolean) {
        binding.tvMenuTitle.text = msg
        if(isMarquee){
            binding.tvMenuTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
            binding.tvMenuTitle.isSelected = true
            binding.tvMenuTitle.setTextColor(Color.CYAN)
        }else{
            binding.tvMenuTitle.ellipsize = TextUtils.TruncateAt.END
            binding.tvMenuTitle.isSelected = false
            binding.tvMenuTitle.setTextColor(Color.WHITE)
        }

    }

    /**
     * Refresh entry point for one menu type. It calls allClearMenuItem on the factory menu,
     * rebuilds the title area, then gives the adapter a fresh copy of the menu's item list. Unlike
     * the layout listener it does not check GetMenu for null, so the type passed must be one the
     * factory returns a menu for.
     */
    fun updateMenus(menuType: MenuType) {
        MenuFactory.getInstance().GetMenu(menuType).allClearMenuItem()

        // The title area is rebuilt before the list, so the back button and sub icon reflect the
        // same data-store state as the rows bound right after.
        setCustomMenuTitleFunc(menuType)
        adapter.updateMenu(MenuFactory.getInstance().GetMenu(menuType).menuItemList.toList() as List<IMenuItem>)
        // Auto-scroll runs only when the type differs from the last one seen. A reload of the same
        // menu therefore keeps the user's scroll position.
        if(preMenuType != menuType){
            preMenuType = menuType
            val menuList = adapter.getMenuItems()
            var i = 0
            // Scroll so that the selected item is visible, clamped to the last item
            for (item in menuList){
                // Only DisplayMenuItem rows count as selected here, and the break means the first
                // selected one wins.
                if(item is DisplayMenuItem && item.isSelected){
                    // Targets the last row of a full page that starts at the selected item.
                    // Example: with 6 visible rows, the selected item at index 2 and 12 items, the
                    // list scrolls to position 7. With only 5 items, 7 is out of range, so the
                    // list scrolls to the last index, 4, instead.
                    val scrollPosition = i+MAX_MENU_COUNT-1
                    if(scrollPosition < menuList.size){
                        binding.rvMenu.scrollToPosition(scrollPosition)
                    }else{
                        binding.rvMenu.scrollToPosition(menuList.size -1)
                    }

                    break
                }
                i++
            }

        }
    }

    // Refreshes the menu's sub icon, animation, XCAN indicators and back button
    // according to the active measurement state.
    private fun setCustomMenuTitleFunc(menuType: MenuType) {
        // Both views start hidden on every refresh. Each branch below shows the sub icon itself
        // when it applies, and the animation is shown only by the when at the end of this method.
        binding.lySubIcon.visibility = View.GONE
        binding.imgAnimate.visibility = View.GONE

        // Collected by the branches and applied once at the end. NotUsed hides the animation,
        // Waiting shows its first frame and Running plays it.
        var isAnimateState: AnimateState = AnimateState.NotUsed
        // Services are checked in a fixed order: XCAN, conformance, EUM, then private 5G. Only the
        // first active one drives the sub icon, and the tech-based cases in the final else run
        // only when none is active.
        if (XcanTestService.isActive()) {
            binding.lySubIcon.visibility = View.VISIBLE
            // An XCAN test always gets the download icon, which starts a measurement, and never
            // animates.
            binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_download)
            binding.imgSubIcon.setOnClickListener {
                XcanTestService.measStart()
            }
            isAnimateState = AnimateState.NotUsed
        }else if (ConformanceTestService.isActive()) {
            binding.lySubIcon.visibility = View.VISIBLE

            // State 1 shows a play icon that continues the service, and state 2 a pause icon that
            // pauses it. The animation is only set while the conformance measurement menu is
            // shown, so on any other menu it stays NotUsed.
            when (ConformanceTestService.getState()) {
                1 -> {
                    if(menuType == MenuType.CONFORMANCE_TEST_MEAS) {
                        isAnimateState = AnimateState.Waiting
                    }
                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                    binding.imgSubIcon.setOnClickListener {
                        ConformanceTestService.serviceContinue()
                    }
                }
                2-> {
                    if(menuType == MenuType.CONFORMANCE_TEST_MEAS) {
                        isAnimateState = AnimateState.Running
                    }
                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_pause2)
                    binding.imgSubIcon.setOnClickListener {
                        ConformanceTestService.servicePause()
                    }
                }
            }
        }else if (EumService.isActive) {
            binding.lySubIcon.visibility = View.VISIBLE

            // Same play/pause handling as the conformance service, driven by EumService.state. The
            // animation likewise depends on the conformance measurement menu type.
            when (EumService.state) {
                1 -> {
                    if(menuType == MenuType.CONFORMANCE_TEST_MEAS) {
                        isAnimateState = AnimateState.Waiting
                    }
                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                    binding.imgSubIcon.setOnClickListener {
                        EumService.serviceContinue()
                    }
                }
                2-> {
                    if(menuType == MenuType.CONFORMANCE_TEST_MEAS) {
                        isAnimateState = AnimateState.Running
                    }
                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_pause2)
                    binding.imgSubIcon.setOnClickListener {
                        EumService.servicePause()
                    }
                }
            }
        }else if (Private5gService.isActive()) {
            binding.lySubIcon.visibility = View.VISIBLE

            // Same play/pause handling again, this time for Private5gService.
            when (Private5gService.getState()) {
                1 -> {
                    if(menuType == MenuType.CONFORMANCE_TEST_MEAS) {
                        isAnimateState = AnimateState.Waiting
                    }
                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                    binding.imgSubIcon.setOnClickListener {
                        Private5gService.serviceContinue()
                    }
                }
                2-> {
                    if(menuType == MenuType.CONFORMANCE_TEST_MEAS) {
                        isAnimateState = AnimateState.Running
                    }
                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_pause2)
                    binding.imgSubIcon.setOnClickListener {
                        Private5gService.servicePause()
                    }
                }
            }
        }
        else {
            // With no service active, the sub icon is chosen by the current tech and the flags it
            // keeps in the shared data store.
            val store= AppController_CSA.GetDataStore()

            when (AppController_CSA.getCurrentTech()) {
                TechType.AUTO_SA_SETUP -> {
                    binding.lySubIcon.visibility = View.VISIBLE

                    // -1: setup required, 0: ready, 1: running
                    val nState = NumbersUtil.convertType(Int::class.java, store.GetData("AUTO_SA:STATE", -1))
                    // The state is read with -1 as its default, so a missing key behaves like
                    // "setup required".
                    when (nState) {
                        -1 -> {
                            isAnimateState = AnimateState.Waiting
                            binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                            // In the setup-required state, the play icon does not change the
                            // state. It only shows a toast and asks for a menu reload.
                            binding.imgSubIcon.setOnClickListener {
                                AppController_CSA.Act(
                                    UI_ACTION,
                                    "TOAST:BASIC:SHOW",
                                    AppController_CSA.GetContext().resources.getString(R.string.msg_auto_sa_setup_required),
                                    true
                                )
                                AppController_CSA.Act(
                                    UI_ACTION,
                                    "MENU:RELOAD",
                                    null,
                                    true
                                )
                            }
                        }
                        0 -> {
                            isAnimateState = AnimateState.Waiting
                            binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                            // Starting marks the state as running (1) and records a start time in
                            // milliseconds. It then reloads, so this method runs again and shows
                            // the stop icon.
                            binding.imgSubIcon.setOnClickListener {
                                AppController_CSA.Act(
                                    SET_PARM,
                                    "AUTO_SA:STATE",
                                    1,
                                    true
                                )

                                AppController_CSA.ActInit(
                                    SET_PARM,
                                    "AUTO_SA:START_TIME",
                                    System.currentTimeMillis(),
                                    true
                                )

                                AppController_CSA.Act(
                                    UI_ACTION,
                                    "MENU:RELOAD",
                                    null,
                                    true
                                )
                            }
                        }
                        1 -> {
                            isAnimateState = AnimateState.Running
                            binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
                            // Stop is confirmed through an alert whose payload holds the title,
                            // the message, the button labels and a list of actions. The first
                            // action, placed alongside the OK label, sets the state back to 0 and
                            // reloads. The second slot is null, so only that first action ends the
                            // run.
                            binding.imgSubIcon.setOnClickListener {
                                AppController_CSA.Act(
                                    UI_ACTION,
                                    "TOAST:ALERT:SHOW",
                                    Lists.newArrayList<Any?>(
                                        AppController_CSA.GetContext().resources.getString(R.string.alert_auto_sa_measure_stop_title),
                                        AppController_CSA.GetContext().resources.getString(R.string.alert_auto_sa_measure_stop_comment),
                                        arrayOf(AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok), AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.cancel)),
                                        Lists.newArrayList(
                                            Action1<IDataStore?> {
                                                AppController_CSA.Act(
                                                    SET_PARM,
                                                    "AUTO_SA:STATE",
                                                    0,
                                                    true
                                                )

                                                AppController_CSA.Act(
                                                    UI_ACTION,
                                                    "MENU:RELOAD",
                                                    null,
                                                    true
                                                )
                                            },
                                            null
                                        )
                                    ),
                                    true
                                )
                            }
                        }
                    }
                }

                TechType.PCI_SCAN_SETUP -> {
                    binding.lySubIcon.visibility = View.VISIBLE

                    // Missing or non-integer data counts as not scanning.
                    val isScanning =
                        NumbersUtil.convertType(Int::class.java, store.GetData("PCI_SCAN:IS_SCANNING", 0))?.let {
                            (it == 1)
                        } ?: false

                    // CSV Replay Section
                    val csvReplayStatus =
                        NumbersUtil.convertType(Int::class.java, store.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS"))
                    // Replay mode is assumed unless the status is exactly 0, so a missing status
                    // key also counts as replaying. Replay takes precedence over an ongoing scan.
                    val isCSVReplayMode = csvReplayStatus == null || csvReplayStatus != 0

                    if (isCSVReplayMode) {
                        isAnimateState = AnimateState.Running
                        binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
                        // Confirming the exit stops the replay runnable kept in the data store,
                        // returns the menu to PCI_SCAN_MODE_SETUP and reloads. The cast requires
                        // the store to hold a CSVReplayRunnable under that key when OK is pressed.
                        binding.imgSubIcon.setOnClickListener {
                            AppController_CSA.Act(
                                UI_ACTION,
                                "TOAST:ALERT:SHOW",
                                Lists.newArrayList<Any?>(
                                    AppController_CSA.GetContext().resources.getString(R.string.dlg_alert_title),
                                    "Are you sure you want to exit the replay?",
                                    arrayOf(AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok), AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.cancel)),
                                    Lists.newArrayList(
                                        Action1<IDataStore?> {
                                            (store.GetData("PCI_SCAN:CSV_LOG_REPLAY:RUNNABLE") as CSVReplayRunnable).stop()

                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "MENU_TYPE",
                                                MenuType.PCI_SCAN_MODE_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "MENU:RELOAD",
                                                null,
                                                true
                                            )
                                        },
                                        null
                                    )
                                ),
                                true
                            )
                        }
                    } else if (isScanning) {
                        // While scanning, SCAN_STATUS 1 means running: a pause icon whose tap sets
                        // 2. Status 2 means paused: a play icon whose tap sets 1. Each tap just
                        // flips the value.
                        when (NumbersUtil.convertType(
                            Int::class.java,
                            AppController_CSA.GetDataStore().GetData("PCI_SCAN:SCAN_STATUS"))) {
                            1 -> {
                                isAnimateState = AnimateState.Running
                                binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_pause2)
                                binding.imgSubIcon.setOnClickListener {
                                    AppController_CSA.Act(
                                        SET_PARM,
                                        "PCI_SCAN:SCAN_STATUS",
                                        2,
                                        true
                                    )
                                }
                            }
                            2 -> {
                                isAnimateState = AnimateState.Waiting
                                binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                                binding.imgSubIcon.setOnClickListener {
                                    AppController_CSA.Act(
                                        SET_PARM,
                                        "PCI_SCAN:SCAN_STATUS",
                                        1,
                                        true
                                    )
                                }
                            }
                        }
                    } else {
                        // When idle, the play icon requests a scan start and reloads.
                        isAnimateState = AnimateState.Waiting
                        binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                        binding.imgSubIcon.setOnClickListener {
                            AppController_CSA.Act(
                                SET_PARM,
                                "PCI_SCAN:SCAN_START",
                                true,
                                true
                            )

                            AppController_CSA.Act(
                                UI_ACTION,
                                "MENU:RELOAD",
                                null,
                                true
                            )
                        }
                    }
                }

                TechType.EUM_SETUP -> {
                    // Under this tech, only the field check measurement gets a sub icon; other
                    // measurement types leave it hidden.
                    when (AppController_CSA.getMeasureType()) {
                        MeasurementType.EUM_FIELD_CHECK -> {
                            val nEumLevel = NumbersUtil.convertType(
                                Int::class.javaPrimitiveType,
                                store.GetData("EUM:TYPE")
                            )

                            // The sub icon is shown only for EUM types 0 to 4. Any other value, or
                            // a missing one, leaves it hidden.
                            if (nEumLevel != null && nEumLevel in 0..4) {
                                binding.lySubIcon.visibility = View.VISIBLE

                                // The cast needs EUM:IS_SCANNING to hold a Boolean; the default
                                // false covers a missing key.
                                val isEumScanning =
                                    store.GetData("EUM:IS_SCANNING", false) as Boolean

                                if (isEumScanning) {
                                    isAnimateState = AnimateState.Running
                                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
                                    // Stop goes through a confirmation alert. The OK action ends
                                    // the scan, and an empty action and a null follow it in the
                                    // action list.
                                    binding.imgSubIcon.setOnClickListener {
                                        AppController_CSA.Act(
                                            UI_ACTION,
                                            "TOAST:ALERT:SHOW",
                                            Lists.newArrayList<Any?>(
                                                AppController_CSA.GetContext().resources.getString(R.string.eum_dlg_test_stop_title),
                                                AppController_CSA.GetContext().resources.getString(R.string.eum_dlg_test_stop_comment),
                                                arrayOf(AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok), AppController_CSA.GetContext().resources.getString(com.alvivo.lib.dialog.R.string.no)),
                                                Lists.newArrayList(
                                                    Action1<IDataStore?> {

                                                        // The EUM type is read again inside the action, at
                                                        // the moment OK is pressed, rather than taken from
                                                        // when the icon was bound.
                                                        var eumType = NumbersUtil.convertType(
                                                            Int::class.javaPrimitiveType,
                                                            store.GetData("EUM:TYPE")
                                                        )

                                                        // Type 4 stores a cropped screenshot of the outdoor map as the result
                                                        if(eumType != null && eumType == 4) {
                                                            // For type 4, the scan is marked stopped and the
                                                            // menu reloaded inside the capture callback, after
                                                            // the crop. setTestType and the menu switch below
                                                            // run as soon as captureScreen returns, not inside
                                                            // that callback.
                                                            CaptureScreenUtil.captureScreen { capturedBitmap ->

                                                                capturedBitmap?.let {
                                                                    val lyTitle: View = AppController_CSA.mActivity!!.findViewById(R.id.lyTitle)!!
                                                                    val lySnapshot: View = AppController_CSA.mActivity!!.findViewById(R.id.fragment_content_container)!!

                                                                    // The crop starts below the title bar plus one
                                                                    // indicator row and is one indicator row shorter
                                                                    // than the content container. Example: title 80 px,
                                                                    // indicator row 60 px and a 1200 x 900 container
                                                                    // give y = 140, height 840 and width 1200.
                                                                    // createBitmap throws IllegalArgumentException if y
                                                                    // + height exceeds the captured bitmap's height.
                                                                    val menuTitleHeight = AppController_CSA.mActivity!!.resources.getDimension(com.alvivo.lib.contents.R.dimen.common_indicator_item_height).toInt()
                                                                    val throughWidth = lySnapshot.width
                                                                    val throughHeight = lySnapshot.height - menuTitleHeight
                                                                    val index2ndRowheight = lyTitle.height + menuTitleHeight

                                                                    val truncatedBitmap =
                                                                        Bitmap.createBitmap(
                                                                            capturedBitmap,
                                                                            0,
                                                                            index2ndRowheight,
                                                                            throughWidth,
                                                                            throughHeight
                                                                        )
                                                                    AppController_CSA.Act(
                                                                        SET_PARM,
                                                                        "EUM:OUTDOOR:PICTURE:RESULT",
                                                                        truncatedBitmap,
                                                                        true
                                                                    )
                                                                }

                                                                // Runs whether or not a bitmap arrived, so the scan
                                                                // is marked stopped even when the crop is skipped.
                                                                AppController_CSA.Act(
                                                                    SET_PARM,
                                                                    "EUM:IS_SCANNING",
                                                                    false,
                                                                    true
                                                                )

                                                                AppController_CSA.Act(
                                                                    UI_ACTION,
                                                                    "MENU:RELOAD",
                                                                    null,
                                                                    true
                                                                )
                                                            }
                                                        } else {
                                                            AppController_CSA.Act(
                                                                SET_PARM,
                                                                "EUM:IS_SCANNING",
                                                                false,
                                                                true
                                                            )

                                                            AppController_CSA.Act(
                                                                UI_ACTION,
                                                                "MENU:RELOAD",
                                                                null,
                                                                true
                                                            )
                                                        }

                                                        // Runs on every OK, for any EUM type. It resets the
                                                        // test type to 0, switches to the EUM mode setup
                                                        // menu and reloads.
                                                        EumService.setTestType(0)
                                                        AppController_CSA.Act(
                                                            SYS_ACTION,
                                                            "MENU_TYPE",
                                                            MenuType.EUM_MODE_SETUP,
                                                            true
                                                        )

                                                        AppController_CSA.Act(
                                                            UI_ACTION,
                                                            "MENU:RELOAD",
                                                            null,
                                                            true
                                                        )
                                                    },
                                                    Action1<IDataStore?> {

                                                    },
                                                    null
                                                )
                                            ),
                                            true
                                        )
                                    }
                                } else {
                                    // When not scanning, the animation waits, and what the play
                                    // icon does depends on whether an account is stored.
                                    isAnimateState = AnimateState.Waiting
                                    // If an account is already stored when the title is built, the
                                    // play icon goes straight to test mode selection.
                                    if(store.IsStoredData("EUM:ACCOUNT")) {
                                        binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                                        binding.imgSubIcon.setOnClickListener {
                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "DIALOG:EUM:TEST_MODE:SELECT:SHOW",
                                                null,
                                                true
                                            )
                                        }
                                    } else {
                                        binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                                        binding.imgSubIcon.setOnClickListener {
                                            // The account and mode type are checked again at tap
                                            // time, so an account stored after this bind is
                                            // honored. Login is requested only when no account is
                                            // stored and the mode type is not "CNS"; a null mode
                                            // type counts as not "CNS".
                                            val isEumAccount = store.IsStoredData("EUM:ACCOUNT")
                                            var eumModeType = store.GetData<Any>("EUM:MODE_TYPE") as String?

                                            if (isEumAccount == false && (eumModeType != "CNS")) {
                                                AppController_CSA.Act(
                                                    UI_ACTION,
                                                    "DIALOG:EUM:LOGIN:SHOW",
                                                    null,
                                                    true
                                                )
                                            } else {
                                                AppController_CSA.Act(
                                                    UI_ACTION,
                                                    "DIALOG:EUM:TEST_MODE:SELECT:SHOW",
                                                    null,
                                                    true
                                                )
                                            }
                                        }
                                    }

                                    // Runs every time the title area is rebuilt, not on a tap.
                                    // With app type "INNO" and a mode type that is null, empty or
                                    // "INNO", each refresh dispatches the mode select dialog
                                    // action.
                                    if (FeatureCSA.getAppType().equals("INNO") == true) {
                                        var eumModeType = store.GetData<Any>("EUM:MODE_TYPE")

                                        if ((eumModeType as String?).isNullOrEmpty() || eumModeType == "INNO") {
                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "DIALOG:EUM:MODE_SELECT",
                                                null,
                                                true
                                            )
                                        }
                                    }

                                }
                            }

                            // Dispatched on every refresh under the field check measurement,
                            // whatever the EUM type. The payload is the message string followed by
                            // true.
                            AppController_CSA.Act(
                                UI_ACTION,
                                "MENU:TITLE_UPDATE",
                                Lists.newArrayList<Any?>(AppController_CSA.mActivity!!.getString(R.string.msg_eum_5g_test_start), true),
                                true
                            )
                        }

                        else -> {}
                    }
                }

                TechType.PRIVATE5G_SETUP -> {
                    when (AppController_CSA.getMeasureType()) {
                        // These five private 5G measurement types share one handling; other
                        // measurement types leave the sub icon hidden.
                        MeasurementType.PRIVATE5G_FIELD_CHECK,
                        MeasurementType.PRIVATE5G_SERVICE_AREA_INDOOR_TEST,
                        MeasurementType.PRIVATE5G_SERVICE_AREA_OUTDOOR_TEST,
                        MeasurementType.PRIVATE5G_OUTDOOR_FOOT_TEST,
                        MeasurementType.PRIVATE5G_OUTDOOR_DRONE_TEST-> {

                            val nLevel = NumbersUtil.convertType(
                                Int::class.javaPrimitiveType,
                                store.GetData("PRIVATE5G:TYPE")
                            )

                            // Same gating as EUM: types 0 to 4 show the sub icon, while any other
                            // value or a missing type hides it.
                            if (nLevel != null && nLevel in 0..4) {
                                binding.lySubIcon.visibility = View.VISIBLE

                                val isPrivate5gScanning =
                                    store.GetData("PRIVATE5G:IS_SCANNING", false) as Boolean

                                if (isPrivate5gScanning) {
                                    isAnimateState = AnimateState.Running
                                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
                                    // Same confirmation flow as the EUM stop, except that OK only
                                    // ends the scan and reloads. It neither resets a test type nor
                                    // switches menus.
                                    binding.imgSubIcon.setOnClickListener {
                                        AppController_CSA.Act(
                                            UI_ACTION,
                                            "TOAST:ALERT:SHOW",
                                            Lists.newArrayList<Any?>(
                                                AppController_CSA.GetContext().resources.getString(R.string.eum_dlg_test_stop_title),
                                                AppController_CSA.GetContext().resources.getString(R.string.eum_dlg_test_stop_comment),
                                                arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok), AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.no)),
                                                Lists.newArrayList(
                                                    Action1<IDataStore?> {

                                                        val eumType = NumbersUtil.convertType(
                                                            Int::class.javaPrimitiveType,
                                                            store.GetData("PRIVATE5G:TYPE")
                                                        )

                                                        // Type 4 stores a cropped screenshot of the outdoor map as the result
                                                        if(eumType != null && eumType == 4) {
                                                            // Type 4 crops the capture with the same geometry as
                                                            // the EUM case. It stores the result under the
                                                            // private 5G key before marking the scan stopped.
                                                            CaptureScreenUtil.captureScreen { capturedBitmap ->

                                                                capturedBitmap?.let {
                                                                    val lyTitle: View = AppController_CSA.mActivity!!.findViewById(R.id.lyTitle)!!
                                                                    val lySnapshot: View = AppController_CSA.mActivity!!.findViewById(R.id.fragment_content_container)!!

                                                                    val menuTitleHeight = AppController_CSA.mActivity!!.resources.getDimension(com.alvivo.lib.contents.R.dimen.common_indicator_item_height).toInt()
                                                                    val throughWidth = lySnapshot.width
                                                                    val throughHeight = lySnapshot.height - menuTitleHeight
                                                                    val index2ndRowheight = lyTitle.height + menuTitleHeight

                                                                    val truncatedBitmap =
                                                                        Bitmap.createBitmap(
                                                                            capturedBitmap,
                                                                            0,
                                                                            index2ndRowheight,
                                                                            throughWidth,
                                                                            throughHeight
                                                                        )

                                                                    AppController_CSA.Act(
                                                                        SET_PARM,
                                                                        "PRIVATE5G:OUTDOOR:PICTURE:RESULT",
                                                                        truncatedBitmap,
                                                                        true
                                                                    )
                                                                }

                                                                AppController_CSA.Act(
                                                                    SET_PARM,
                                                                    "PRIVATE5G:IS_SCANNING",
                                                                    false,
                                                                    true,
                                                                )

                                                                AppController_CSA.Act(
                                                                    UI_ACTION,
                                                                    "MENU:RELOAD",
                                                                    null,
                                                                    true
                                                                )
                                                            }
                                                        } else {
                                                            val isMeasComplete = Private5gService.isActive()
                                                            AppController_CSA.Act(
                                                                SET_PARM,
                                                                "PRIVATE5G:IS_SCANNING",
                                                                false,
                                                                true
                                                            )

                                                            AppController_CSA.Act(
                                                                UI_ACTION,
                                                                "MENU:RELOAD",
                                                                null,
                                                                true
                                                            )
                                                        }
                                                    },
                                                    Action1<IDataStore?> {

                                                    },
                                                    null
                                                )
                                            ),
                                            true
                                        )
                                    }
                                } else {
                                    isAnimateState = AnimateState.Waiting

                                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                                    // The play icon only opens the private 5G mode selection
                                    // dialog; starting the scan is left to that dialog's action.
                                    binding.imgSubIcon.setOnClickListener {
                                        AppController_CSA.Act(
                                            UI_ACTION,
                                            "DIALOG:PRIVATE5G:MODE:SELECT:SHOW",
                                            null,
                                            true
                                        )
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }

                TechType.WIFI_SCAN_SETUP -> {
                    binding.lySubIcon.visibility = View.VISIBLE

                    val nLevel = NumbersUtil.convertType(
                        Int::class.java,
                        store.GetData("WIFI_SCAN:STATE")
                    )
                    // A missing or non-integer state counts as not scanning.
                    val isScan = nLevel?.let {
                        (it == 1)
                    } ?: let{
                        false
                    }

                    if(isScan) {
                        isAnimateState = AnimateState.Running
                        binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
                        // Stop sets the state to 0 and reloads.
                        binding.imgSubIcon.setOnClickListener {
                            AppController_CSA.Act(
                                SET_PARM,
                                "WIFI_SCAN:STATE",
                                0,
                                true
                            )

                            AppController_CSA.Act(
                                UI_ACTION,
                                "MENU:RELOAD",
                                null,
                                true
                            )
                        }
                    } else {
                        isAnimateState = AnimateState.Waiting
                        binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                        binding.imgSubIcon.setOnClickListener {

                            // The state is set to 1 first, so the reload below already shows the
                            // stop icon. The discard message carries a callback that sends
                            // "WIFI_SCAN:MEAS_START", so the start goes out only after the discard
                            // is answered. The reload, by contrast, is requested right away
                            // without waiting.
                            AppController_CSA.Act(
                                SET_PARM,
                                "WIFI_SCAN:STATE",
                                1,
                                true
                            )

                            val responseCallBack = Action1<Any> { response ->
                                AppController_CSA.Act(
                                    SEND_MSG,
                                    "WIFI_SCAN:MEAS_START",
                                    null,
                                    true
                                )
                            }

                            AppController_CSA.Act(
                                SEND_MSG,
                                "SYS:MEAS_DISCARD",
                                responseCallBack,
                                true
                            )

                            AppController_CSA.Act(
                                UI_ACTION,
                                "MENU:RELOAD",
                                null,
                                true
                            )
                        }
                    }
                }

                else -> {
                }
            }
        }

        // Applies the collected state to the busy animation. The casts require imgAnimate's
        // drawable to be an AnimationDrawable.
        when(isAnimateState) {
            AnimateState.NotUsed-> {
                binding.imgAnimate.visibility = View.GONE
            }
            AnimateState.Waiting-> {
                binding.imgAnimate.visibility = View.VISIBLE
                val d = binding.imgAnimate.drawable as AnimationDrawable
                // Waiting freezes the animation on its first frame, stopping it first if a
                // previous refresh left it running.
                if(d.isRunning()) {
                    d.stop()
                }

                d.selectDrawable(0)
            }
            AnimateState.Running-> {
                binding.imgAnimate.visibility = View.VISIBLE
                val d = binding.imgAnimate.drawable as AnimationDrawable
                // Starting only when not already running keeps an animation going across repeated
                // refreshes instead of touching it each time.
                if(!d.isRunning()) {
                    d.start()
                }
            }
        }

        // While an XCAN test is active, the text title gives way to a strip of eight indicators,
        // one per result slot for the current measurement type.
        if (XcanTestService.isActive()) {
            binding.tvMenuTitle.visibility = View.GONE
            binding.scrollXcanTestIndicator.visibility = View.VISIBLE

            val tvIndicator = Lists.newArrayList(binding.tvXcanManualTestIndicator1,
                binding.tvXcanManualTestIndicator2,
                binding.tvXcanManualTestIndicator3,
                binding.tvXcanManualTestIndicator4,
                binding.tvXcanManualTestIndicator5,
                binding.tvXcanManualTestIndicator6,
                binding.tvXcanManualTestIndicator7,
                binding.tvXcanManualTestIndicator8)

            val xcanTestMeasType = AppController_CSA.getMeasureType()

            // Counts the results belonging to the current measurement type and, in retest mode,
            // where the retested result falls among them. Example: result types [VSWR, DTF, VSWR,
            // VSWR], measuring VSWR, retest index 2. One VSWR result precedes the retest, so
            // requestFreqBandRetestIdx is 1 and totalReqResultCount is 3.
            var totalReqResultCount = 0
            var requestFreqBandRetestIdx = 0
            val isRetestMode: Boolean = XcanTestService.isRetestMode
            XcanTestService.getMeasResultVOList().forEachIndexed { index, xcanTestResult ->
                if (isRetestMode && (index == XcanTestService.retestMeasResultIdx)) {
                    requestFreqBandRetestIdx = totalReqResultCount
                }

                if(xcanTestMeasType == xcanTestResult.measType) {
                    totalReqResultCount++
                }
            }

            // Labels read V1 to V8 for VSWR and D1 to D8 otherwise. The first totalReqResultCount
            // indicators are on and the rest off; in retest mode, the one at
            // requestFreqBandRetestIdx is drawn as selected. With the example above, V1 to V3 are
            // on and V2 is selected. Results beyond eight have no indicator.
            tvIndicator.forEachIndexed { index, tv ->
                if (xcanTestMeasType == MeasurementType.VSWR) {
                    tv.text = "V" + (index + 1)
                } else {
                    tv.text = "D" + (index + 1)
                }

                if(index < totalReqResultCount) {
                    if (isRetestMode) {
                        if (index == requestFreqBandRetestIdx) {
                            tv.setBackgroundResource(R.drawable.xcan_indicator_on_selected)
                        }else {
                            tv.setBackgroundResource(R.drawable.xcan_indicator_on)
                        }

                    } else {
                        tv.setBackgroundResource(R.drawable.xcan_indicator_on)
                    }
                }else {
                    tv.setBackgroundResource(R.drawable.xcan_indicator_off)
                }
            }

            // The strip's tag remembers the last focus index, so the strip scrolls only when that
            // index changes, not on every refresh. Index 5 or higher scrolls to the right end and
            // lower indexes to the left end. post defers the scroll until after the pending
            // layout.
            if (isRetestMode) {
                var needChangeFocus = false
                if (binding.scrollXcanTestIndicator.tag is Int) {
                    if (binding.scrollXcanTestIndicator.tag != requestFreqBandRetestIdx) {
                        needChangeFocus = true
                        binding.scrollXcanTestIndicator.tag  = requestFreqBandRetestIdx
                    }
                } else {
                    needChangeFocus = true
                    binding.scrollXcanTestIndicator.tag  = requestFreqBandRetestIdx
                }

                if(needChangeFocus) {
                    if (5 <= requestFreqBandRetestIdx) {
                        binding.scrollXcanTestIndicator.post {
                            binding.scrollXcanTestIndicator.fullScroll(View.FOCUS_RIGHT)
                        }
                    }else {
                        binding.scrollXcanTestIndicator.post {
                            binding.scrollXcanTestIndicator.fullScroll(View.FOCUS_LEFT)
                        }
                    }
                }
            } else {
                // Outside retest mode, the tag holds the result count. When the count changes and
                // reaches 5 or more, the strip scrolls to its right end so the newest indicators
                // are visible. It is never scrolled back left here.
                var needChangeFocus = false
                if (binding.scrollXcanTestIndicator.tag is Int) {
                    if (binding.scrollXcanTestIndicator.tag != totalReqResultCount) {
                        needChangeFocus = true
                        binding.scrollXcanTestIndicator.tag  = totalReqResultCount
                    }
                } else {
                    needChangeFocus = true
                    binding.scrollXcanTestIndicator.tag  = totalReqResultCount
                }

                if(needChangeFocus) {
                    if (5 <= totalReqResultCount) {
                        binding.scrollXcanTestIndicator.post {
                            binding.scrollXcanTestIndicator.fullScroll(View.FOCUS_RIGHT)
                        }
                    }
                }
            }

        } else {
            binding.tvMenuTitle.visibility = View.VISIBLE
            binding.scrollXcanTestIndicator.visibility = View.GONE
        }

        // Every branch below sets the back button's visibility, so each refresh overrides anything
        // set through setBackButtonHide. During a test, the back button becomes a stop button on
        // the service's measurement menu.
        if (XcanTestService.isActive() && (menuType == MenuType.XCAN_MEAS_MODE)) {

            binding.imgMenuBack.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
            binding.menuBack.visibility = View.VISIBLE
            binding.menuBack.setOnClickListener {
                XcanTestService.measExit()
            }
        } else if (ConformanceTestService.isActive() && ((menuType == MenuType.MODE) || (menuType == MenuType.CONFORMANCE_TEST_MEAS))) {

            binding.imgMenuBack.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
            binding.menuBack.visibility = View.VISIBLE
            // A running test (state 2) is paused before the confirmation appears. No action in the
            // alert resumes it.
            binding.menuBack.setOnClickListener {
                if(ConformanceTestService.getState() == 2) {
                    ConformanceTestService.servicePause()
                }

                AppController_CSA.Act(
                    UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList<Any?>(
                        AppController_CSA.GetContext().resources.getString(R.string.ct_test_stop),
                        AppController_CSA.GetContext().resources.getString(R.string.ct_msg_test_stop),
                        arrayOf(AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok), AppController_CSA.GetContext().resources.getString(com.alvivo.lib.dialog.R.string.no)),
                        Lists.newArrayList(
                            Action1<IDataStore?> {
                                // Nothing happens unless the scenario is deleted. If only a
                                // temporary scenario is left, the service exits. Otherwise the
                                // menu reloads and a result dialog opens, chosen by hasKhonsID.
                                if (ConformanceTestService.deleteScenario()) {
                                    if (ConformanceTestService.hasOnlyTempScenario()) {
                                        ConformanceTestService.serviceExit()
                                    } else {
                                        AppController_CSA.Act(
                                            UI_ACTION,
                                            "MENU:RELOAD",
                                            null,
                                            true
                                        )

                                        if (ConformanceTestService.hasKhonsID()) {
                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "DIALOG:CONFORMANCE_TEST_KHONS_RESULT",
                                                true,
                                                true
                                            )
                                        } else {
                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "DIALOG:CONFORMANCE_TEST_RESULT",
                                                true,
                                                true
                                            )
                                        }
                                    }
                                }
                            },
                            null
                        )
                    ),
                    true
                )
            }
        } else if (EumService.isActive && (menuType == MenuType.CONFORMANCE_TEST_MEAS)) {

            binding.imgMenuBack.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
            binding.menuBack.visibility = View.VISIBLE
            // As with the conformance test, a running EUM test is paused before the confirmation,
            // and no action in the alert resumes it.
            binding.menuBack.setOnClickListener {
                if(EumService.state == 2) {
                    EumService.servicePause()
                }

                AppController_CSA.Act(
                    UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList<Any?>(
                        AppController_CSA.GetContext().resources.getString(R.string.eum_dlg_test_stop_title),
                        AppController_CSA.GetContext().resources.getString(R.string.eum_dlg_test_stop_comment),
                        arrayOf(AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok), AppController_CSA.GetContext().resources.getString(com.alvivo.lib.dialog.R.string.no)),
                        Lists.newArrayList(
                            Action1<IDataStore?> {
                                // There are three outcomes. A retest restores results and shows
                                // the result dialog. An added test shows the result dialog after
                                // dropping the scenario if no cell finished. Anything else exits
                                // the service at once. The first two delay the return to EUM setup
                                // by one second.
                                if(EumService.isReTest()) {
                                    EumService.restoreResult(true)
                                    AppController_CSA.Act(
                                        UI_ACTION,
                                        "DIALOG:EUM:RESULT:SHOW",
                                        null,
                                        true
                                    )

                                    // Observable.timer emits off the main thread, so observeOn
                                    // moves the switches and reloads onto it. They are dispatched
                                    // in a fixed order: tech type, measurement type, menu type,
                                    // then graph and menu reload.
                                    Observable.timer(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe {
                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "TECH_TYPE",
                                                TechType.EUM_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "MEAS_TYPE",
                                                MeasurementType.EUM_FIELD_CHECK,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "MENU_TYPE",
                                                MenuType.EUM_MODE_SETUP,
                                                true
                                            )

                                            // These reloads pass true as payload plus an extra
                                            // vararg true, unlike the plain reloads elsewhere,
                                            // which pass null.
                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "GRAPH:RELOAD",
                                                true,
                                                *arrayOf<Any>(true)
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "MENU:RELOAD",
                                                true,
                                                *arrayOf<Any>(true)
                                            )
                                        }
                                } else if (EumService.isAddTest()) {
                                    val eumScenario = EumService.getCurrentScenario()
                                    val measResultVOList = eumScenario?.getMeasResult()

                                    var isMeasDone = false
                                    // return@let leaves the scan at the first completed cell
                                    // result. isMeasDone stays false for a null or empty list, or
                                    // when no result is complete, and then the scenario is
                                    // deleted.
                                    measResultVOList?.let {
                                        it.forEach { itEumCellResult ->
                                            if (itEumCellResult.isMeasComplete) {
                                                isMeasDone = true
                                                return@let
                                            }
                                        }
                                    }

                                    if(!isMeasDone) {
                                        EumService.deleteScenario()
                                    }

                                    AppController_CSA.Act(
                                        UI_ACTION,
                                        "DIALOG:EUM:RESULT:SHOW",
                                        null,
                                        true
                                    )

                                    Observable.timer(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe {
                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "TECH_TYPE",
                                                TechType.EUM_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "MEAS_TYPE",
                                                MeasurementType.EUM_FIELD_CHECK,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "MENU_TYPE",
                                                MenuType.EUM_MODE_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "GRAPH:RELOAD",
                                                true,
                                                *arrayOf<Any>(true)
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "MENU:RELOAD",
                                                true,
                                                *arrayOf<Any>(true)
                                            )
                                        }
                                } else {
                                    // Without a retest or added test, the service exits and the
                                    // return to EUM setup happens immediately, with the test type
                                    // reset to 0.
                                    EumService.serviceExit()

                                    EumService.setTestType(0)

                                    AppController_CSA.Act(
                                        SYS_ACTION,
                                        "TECH_TYPE",
                                        TechType.EUM_SETUP,
                                        true
                                    )

                                    AppController_CSA.Act(
                                        SYS_ACTION,
                                        "MEAS_TYPE",
                                        MeasurementType.EUM_FIELD_CHECK,
                                        true
                                    )

                                    AppController_CSA.Act(
                                        SYS_ACTION,
                                        "MENU_TYPE",
                                        MenuType.EUM_MODE_SETUP,
                                        true
                                    )

                                    AppController_CSA.Act(
                                        UI_ACTION,
                                        "GRAPH:RELOAD",
                                        true,
                                        *arrayOf<Any>(true)
                                    )

                                    AppController_CSA.Act(
                                        UI_ACTION,
                                        "MENU:RELOAD",
                                        true,
                                        *arrayOf<Any>(true)
                                    )
                                }
                            },
                            Action1<IDataStore?> {

                            },
                            null
                        )
                    ),
                    true
                )
            }
        } else if (Private5gService.isActive() && (menuType == MenuType.CONFORMANCE_TEST_MEAS)) {

            binding.imgMenuBack.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
            binding.menuBack.visibility = View.VISIBLE
            // Same stop flow as EUM, for the private 5G service. The differences are that
            // exitPrivate5GUI is called on the data store and no measurement type is dispatched.
            binding.menuBack.setOnClickListener {
                if(Private5gService.getState() == 2) {
                    Private5gService.servicePause()
                }

                AppController_CSA.Act(
                    UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList<Any?>(
                        AppController_CSA.GetContext().resources.getString(R.string.eum_dlg_test_stop_title),
                        AppController_CSA.GetContext().resources.getString(R.string.eum_dlg_test_stop_comment),
                        arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok), AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.no)),
                        Lists.newArrayList(
                            Action1<IDataStore?> {
                                if(Private5gService.isReTest()) {
                                    Private5gService.restoreResult(true)
                                    AppController_CSA.Act(
                                        UI_ACTION,
                                        "DIALOG:PRIVATE5G:RESULT:SHOW",
                                        null,
                                        true
                                    )

                                    Observable.timer(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe {
                                            // In the retest path, the private 5G UI is torn down
                                            // inside the delayed block, before the tech switch.
                                            Private5gService.exitPrivate5GUI(AppController_CSA.GetDataStore() as Store_F)

                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "TECH_TYPE",
                                                TechType.PRIVATE5G_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "MENU_TYPE",
                                                MenuType.PRIVATE5G_MODE_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "GRAPH:RELOAD",
                                                true,
                                                *arrayOf<Any>(true)
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "MENU:RELOAD",
                                                true,
                                                *arrayOf<Any>(true)
                                            )
                                        }
                                } else if (Private5gService.isAddTest()) {
                                    val private5gScenario = Private5gService.getCurrentScenario()
                                    val measResultVOList = private5gScenario?.getMeasResult()

                                    var isMeasDone = false
                                    measResultVOList?.let {
                                        it.forEach { itPrivate5gCellResult ->
                                            if (itPrivate5gCellResult.isMeasComplete) {
                                                isMeasDone = true
                                                return@let
                                            }
                                        }
                                    }

                                    if(!isMeasDone) {
                                        Private5gService.deleteScenario()
                                    }

                                    AppController_CSA.Act(
                                        UI_ACTION,
                                        "DIALOG:PRIVATE5G:RESULT:SHOW",
                                        null,
                                        true
                                    )

                                    Observable.timer(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe {
                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "TECH_TYPE",
                                                TechType.PRIVATE5G_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "MENU_TYPE",
                                                MenuType.PRIVATE5G_MODE_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "GRAPH:RELOAD",
                                                true,
                                                *arrayOf<Any>(true)
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "MENU:RELOAD",
                                                true,
                                                *arrayOf<Any>(true)
                                            )
                                        }
                                } else {
                                    Private5gService.serviceExit()

                                    AppController_CSA.Act(
                                        SYS_ACTION,
                                        "TECH_TYPE",
                                        TechType.PRIVATE5G_SETUP,
                                        true
                                    )

                                    AppController_CSA.Act(
                                        SYS_ACTION,
                                        "MENU_TYPE",
                                        MenuType.PRIVATE5G_MODE_SETUP,
                                        true
                                    )
                                    // In the plain exit path, exitPrivate5GUI runs after the tech
                                    // and menu switches rather than before them.
                                    Private5gService.exitPrivate5GUI(AppController_CSA.GetDataStore() as Store_F)

                                    AppController_CSA.Act(
                                        UI_ACTION,
                                        "GRAPH:RELOAD",
                                        true,
                                        *arrayOf<Any>(true)
                                    )

                                    AppController_CSA.Act(
                                        UI_ACTION,
                                        "MENU:RELOAD",
                                        true,
                                        *arrayOf<Any>(true)
                                    )
                                }
                            },
                            Action1<IDataStore?> {

                            },
                            null
                        )
                    ),
                    true
                )
            }
        } else {
            // When no service stop button applies, a PCI scan in progress turns the back button
            // into a scan stop on the PCI setup menu.
            val isScan = NumbersUtil.convertType(
                Int::class.java,
                AppController_CSA.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0)
            )
                ?.let { (it == 1) } ?: false

            if (isScan && menuType == MenuType.PCI_SCAN_MODE_SETUP) {
                binding.imgMenuBack.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
                binding.menuBack.visibility = View.VISIBLE
                binding.menuBack.setOnClickListener {
                    AppController_CSA.Act(
                        SET_PARM,
                        "PCI_SCAN:SCAN_STOP",
                        true,
                        true
                    )

                    AppController_CSA.Act(
                        UI_ACTION,
                        "MENU:RELOAD",
                        null,
                        true
                    )
                }
            }else {
                // This is the plain back button: tapping it dispatches "MENU:BACK:CLICK", and
                // whether it is shown depends on the menu type below.
                binding.imgMenuBack.setBackgroundResource(R.drawable.ic_back_pressed_psa)
                binding.menuBack.setOnClickListener {
                    AppController_CSA.Act(
                        UI_ACTION,
                        "MENU:BACK:CLICK",
                        null,
                        true
                    )
                }

                // Every branch yields a non-null value, so the isShow == true check only deals
                // with the nullable type.
                val isShow: Boolean? = when (menuType) {
                    // The top-level menu has no back button.
                    MenuType.MODE -> {
                        false
                    }
                    MenuType.AUTO_MODE_SETUP -> {
                        // Hidden while the auto result parameter set mode flag is true; a missing
                        // flag counts as false and shows the button.
                        !(AppController_CSA.GetDataStore().GetData("AUTO:RESULT_PARAM_SET_MODE", false) as Boolean)
                    }
                    MenuType.PCI_SCAN_MODE_SETUP -> {
                        val isReplayStatusNone: Boolean = NumbersUtil.convertType(
                            Int::class.java,
                            AppController_CSA.GetDataStore().GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS")
                        )?.let { (it == 0) } ?: false

                        // Scanning on this menu already took the stop-button branch above, so
                        // isScan is false here. Visibility therefore rests on the replay status:
                        // shown only when it is exactly 0, hidden when it is missing.
                        !isScan && isReplayStatusNone
                    }
                    MenuType.AUTO_SA_MODE_SETUP -> {
                        val isAutoSAState = NumbersUtil.convertType(
                            Int::class.java,
                            AppController_CSA.GetDataStore()
                                .GetData("AUTO_SA:STATE", -1)
                        )

                        // Hidden only while the auto SA state is 1; a missing state reads as -1
                        // and shows the button.
                        isAutoSAState == null || (isAutoSAState != 1)
                    }
                    // Shown when not scanning, or while scanning with EUM type 0. Example:
                    // scanning with type 2 hides it, while scanning with type 0 shows it.
                    MenuType.EUM_MODE_SETUP -> {
                        val store = AppController_CSA.GetDataStore() as Store_F
                        val eumType = NumbersUtil.convertType(
                            Int::class.javaPrimitiveType,
                            store.GetData("EUM:TYPE")
                        )
                        val isScanning = store.GetData("EUM:IS_SCANNING", false) as Boolean
                        (eumType != null && eumType == 0) || !isScanning
                    }
                    MenuType.PRIVATE5G_MODE_SETUP -> {
                        val store = AppController_CSA.GetDataStore() as Store_F
                        val eumType = NumbersUtil.convertType(
                            Int::class.javaPrimitiveType,
                            store.GetData("PRIVATE5G:TYPE")
                        )
                        val isScanning = store.GetData("PRIVATE5G:IS_SCANNING", false) as Boolean
                        (eumType != null && eumType == 0) || !isScanning
                    }
                    // EUM scanning is checked before private 5G scanning. While either is
                    // scanning, the button is hidden only for types 1, 2 and 3 of that service; a
                    // missing type or any other value shows it. When neither is scanning, it is
                    // shown.
                    MenuType.AMP -> {
                        var store = AppController_CSA.GetDataStore() as Store_F
                        val isEumScanning = store.GetData("EUM:IS_SCANNING", false) as Boolean

                        if(isEumScanning) {
                            store = AppController_CSA.GetDataStore() as Store_F
                            val eumType = NumbersUtil.convertType(
                                Int::class.javaPrimitiveType,
                                store.GetData("EUM:TYPE")
                            )
                             ((eumType == null || (eumType != 1 &&
                                 eumType != 2 &&
                                 eumType != 3)))
                        } else {
                            val isPrivate5gScanning = store.GetData("PRIVATE5G:IS_SCANNING", false) as Boolean
                            if(isPrivate5gScanning) {
                                store = AppController_CSA.GetDataStore() as Store_F
                                val private5gType = NumbersUtil.convertType(
                                    Int::class.javaPrimitiveType,
                                    store.GetData("PRIVATE5G:TYPE")
                                )
                                ((private5gType == null || (private5gType != 1 &&
                                    private5gType != 2 &&
                                    private5gType != 3)))
                            } else {
                                true
                            }
                        }
                    }
                    else -> {
                        true
                    }
                }

                if (isShow == true) {
                    binding.menuBack.visibility = View.VISIBLE
                } else {
                    binding.menuBack.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Three states chosen in setCustomMenuTitleFunc and applied to imgAnimate at its end.
     */
    private enum class AnimateState {
        NotUsed,
        Waiting,
        Running
    }

    /**
     * Direct override of the back button. Every updateMenus recomputes its visibility, so the
     * effect lasts only until the next refresh.
     */
    fun setBackButtonHide(isHidden : Boolean){
        if(isHidden)
            binding.menuBack.visibility = View.GONE
        else
            binding.menuBack.visibility = View.VISIBLE
    }

    /**
     * Calls the item's onClick directly, on the adapter's current list including hidden items. It
     * skips itemClick's menu-type bookkeeping and reload. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    fun targetItemClick(idx : Int){
        val menuItem = adapter.getMenuItems()[idx]
        menuItem.onClick()
    }

    /**
     * Clicks only the first item whose title matches exactly; with no match, nothing happens.
     */
    fun targetItemClick(str : String){
        for(menuItem in adapter.getMenuItems()){
            if(str == menuItem.menuItmeTitle) {
                menuItem.onClick()
                break
            }
        }
    }

    /**
     * Reads the controller's menu type before and after onClick to tell whether the tap navigated.
     * Both casts throw if the type is null or not a MenuType.
     */
    private fun itemClick(menuItem: IMenuItem, position: Int) {
        val oldT = (AppController_CSA.currentMenuType) as MenuType
        // Locks on the item, as itemLongClick does, so those two calls on the same item do not
        // overlap. targetItemClick calls onClick without this lock.
        synchronized(menuItem) {
            menuItem.onClick()
        }
        val newT = (AppController_CSA.currentMenuType) as MenuType
        try {
            val type = menuItem.getMenuItemType<ItemType>()
            val menuItemType = type as ItemType
            val functionType = menuItemType.toFuncType()
            // For a directionable item that changed the menu, the new menu records the menu it was
            // opened from in its preMenuType.
            if(functionType == ItemType.MenuItemFuncType.DIRECTIONABLE) {
                if(oldT != newT){
                    val newObj = MenuFactory.getInstance().GetMenu(newT)
                    newObj.preMenuType = oldT
                }
            }

            // The type change is dispatched only when one happened, but a reload is requested
            // after every tap. Example: a tap that opens a submenu dispatches "MENU_TYPE" with the
            // new type and then "MENU:RELOAD", while a tap that only changes a value dispatches
            // just the reload.
            if(oldT != newT) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", newT, true)
            }

            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
        } catch(e: IndexOutOfBoundsException) {
            // Only an IndexOutOfBoundsException from the type lookup and dispatches is caught, and
            // it is logged with the old menu's size and the tapped position. onClick runs before
            // the try, so its exceptions propagate.
            System.err.println("[MenuFragment] IndexOutOfBoundsException size : " + MenuFactory.getInstance().GetMenu(oldT).menuItemList.size + ", position : " + position)
        }
    }

    /**
     * Returns true so the long press is consumed and no click is delivered after it.
     */
    private fun itemLongClick(menuItem: IMenuItem): Boolean {
        synchronized(menuItem) {
            menuItem.onLongClick()
        }
        return true
    }

    /**
     * An inner class, so it reads MAX_MENU_COUNT, the fragment binding and mActivity directly. It
     * keeps the list it is given and never copies it.
     */
    private inner class CustomAdapter(private var menuItems: List<IMenuItem>) :
        RecyclerView.Adapter<CustomAdapterHolder>() {
        private lateinit var bindingItem: MenuItemRenewalBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            val bindingItem = MenuItemRenewalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            this.bindingItem = bindingItem

            // The list height is split evenly, then the divider size and a share of it are
            // subtracted. Example: a 600 px list, 6 rows and a 5 px divider give offset 5 / 6 = 0
            // and row height 100 - 5 - 0 = 95. On a tablet, 900 px, 9 rows and a 10 px divider
            // give offset 1 and row height 89. This relies on rvMenu already being measured.
            val divider = NumbersUtil.convertType(Int::class.java, mActivity.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_5dp))
            val offset = divider / MAX_MENU_COUNT
            val itemHeight = binding.rvMenu.height / MAX_MENU_COUNT - divider - offset
            return CustomAdapterHolder(bindingItem, itemHeight)
        }

        override fun getItemCount(): Int {
            return menuItems.size
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(menuItems[position], position)
        }

        /**
         * Swaps the list reference and rebinds every row with notifyDataSetChanged. Callers pass a
         * fresh copy, and the lock is taken on the list being replaced.
         */
        fun updateMenu(menuItems: List<IMenuItem>) {
            synchronized(this.menuItems) {
                this.menuItems = menuItems
                notifyDataSetChanged()
            }
        }

        /**
         * Returns the list the adapter currently binds; the auto-scroll search and both
         * targetItemClick overloads use it.
         */
        fun getMenuItems(): List<IMenuItem> {
            return menuItems
        }
    }

    /**
     * Each holder keeps its own row binding and the height computed in onCreateViewHolder.
     */
    private inner class CustomAdapterHolder(
        private val bindingItem : MenuItemRenewalBinding,
        private val itemHeight: Int
    ) :
        RecyclerView.ViewHolder(bindingItem.root) {

        init {
            // Each row gets a fixed height and fills the list width
            val params = bindingItem.root.layoutParams
            // Uses the layout params created when the row was inflated against its parent.
            params.height = itemHeight
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            bindingItem.root.layoutParams = params
        }

        /**
         * Rows are recycled, so every view property a bind may change is reset before the item's
         * own state is applied. The numbered steps must stay in this order, because later steps
         * override earlier ones.
         */
        fun updateHolder(menuItem: IMenuItem, position: Int) {
            //==========================================================================================
            //  1. Initialize
            //==========================================================================================
            bindingItem.root.setBackgroundResource(R.drawable.main_menu_item_selector)

            //==========================================================================================
            //  2. isHidden -> return
            //==========================================================================================
            if (menuItem.isHidden) {
                // A hidden item returns before its value, title and listeners are bound, so the
                // row is only hidden.
                bindingItem.root.visibility = View.GONE
                return
            }

            //==========================================================================================
            //  3. Initialize UI
            //==========================================================================================
            bindingItem.root.visibility = View.VISIBLE
            // The value container is emptied each time because later steps add fresh TextViews to
            // it. Without this, recycled rows would accumulate values.
            bindingItem.lyValueContainer.visibility = View.GONE
            bindingItem.lyValueContainer.removeAllViews()
            bindingItem.tvNext.visibility = View.GONE
            bindingItem.lyProgressBar.visibility = View.GONE
            bindingItem.lyState.visibility = View.GONE

            //==========================================================================================
            //  4. Bind View
            //==========================================================================================
            if ((menuItem is ISelectableForMenuItem)) {
                val selectionList = menuItem.selectionList
                // An empty selection map adds no value views, leaving the container empty even if
                // isValueVisible later shows it.
                if (!selectionList.isEmpty()) {
                    val selectedID = menuItem.selectedIdx
                    val selectionMap = menuItem.selectionList
                    val disableIdx = menuItem.disableIdx

                    // Choice keys come from the selection map and are reversed when isReverseIdx
                    // is set. Two choices get 40 px side margins; any other count gets 4 px. Each
                    // choice becomes one single-line TextView.
                    val keys = ArrayList(selectionMap.keys)
                    if(menuItem.isReverseIdx)
                        Collections.reverse(keys)

                    val margin_size = if(keys.size == 2) 40 else 4
                    for (idx in keys) {
                        val currentItem = menuItem.selectionList[idx]

                        val itemView = TextView(mActivity)
                        itemView.maxLines = 1
                        itemView.ellipsize = TextUtils.TruncateAt.END

                        val llp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        llp.setMargins(margin_size, 0, margin_size, 0)

                        itemView.layoutParams = llp
                        itemView.setTextColor(mActivity.resources.getColor(com.alvivo.lib.R.color.menu_sub_item))

                        val content = SpannableString(currentItem)
                        // Disabled choices are dimmed with a span. A ForegroundColorSpan overrides
                        // the view's text color, so the dimming survives the color state list set
                        // below. Null entries in disableIdx are skipped.
                        for(i in disableIdx.indices){
                            val integer : Int? = disableIdx[i]
                            if((integer != null) && (integer == idx)){
                                val span = ForegroundColorSpan(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                                content.setSpan(span, 0, currentItem!!.length,  Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            }
                        }

                        // The selected choice is underlined; a choice can be both disabled and
                        // selected.
                        if (selectedID == idx) {
                            val span = UnderlineSpan()
                            content.setSpan(span, 0, currentItem!!.length,  0)
                        }

                        itemView.setText(content)
                        itemView.tag = menuItem.getMenuItemType<ItemType>()

                        itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO * 14)
                        // Replaces the color set a few lines above; this state list is what
                        // applies to text outside the spans.
                        val colors = mActivity.resources.getColorStateList(com.alvivo.lib.R.color.text_selector_menu_value)
                        itemView.setTextColor(colors)
                        bindingItem.lyValueContainer.addView(itemView)
                    }
                }
            } else if (menuItem is AbsBaseMenuItem) {
                val absMenuItem: AbsBaseMenuItem = menuItem
                val itemView = TextView(mActivity)
                itemView.maxLines = 1
                itemView.ellipsize = TextUtils.TruncateAt.END
                itemView.setTextColor(mActivity.resources.getColor(com.alvivo.lib.R.color.menu_sub_item))
                val llp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                llp.setMargins(5, 0, 5, 0)

                itemView.setText(absMenuItem.menuItemValueString)
                itemView.tag = menuItem.getMenuItemType<ItemType>()
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO * 14)
                // A value color of 0 means "use the default state list", so fully transparent (0)
                // cannot be requested as an explicit color.
                val textColor = absMenuItem.menuItemValueTextColor
                if(textColor == 0){
                    itemView.setTextColor(mActivity.resources.getColorStateList(com.alvivo.lib.R.color.text_selector_menu_value))
                } else {
                    itemView.setTextColor(textColor)
                }

                // Called after the default text and color are set, so it can replace both with an
                // error message.
                errTextSetting(absMenuItem, itemView)
                bindingItem.lyValueContainer.addView(itemView)
            }

            if (menuItem is DirectableMenuItem) {
                // A next arrow is shown for submenus, except for the listed item types, which
                // never show it.
                if (menuItem.isNextMenu) {
                    val menuItemType = menuItem.getMenuItemType<ItemType>()
                    when (menuItemType){
                        ItemType.SWEPT_SA, ItemType.CHANNEL_POWER, ItemType.OCCUPIED_BW, ItemType.ACLR, ItemType.SEM, ItemType.SE, ItemType.HD, ItemType.SP_IH, ItemType.POWER_CCDF,
                            ItemType.LTE_CONSTELLATION, ItemType.LTE_ERROR_VECTOR, ItemType.LTE_MQS, ItemType.LTE_CARRIER_AGGREGATION, ItemType.WCDMA_CODE_DOMAIN, ItemType.WCDMA_MA_POLAR_VECTOR,
                            ItemType.NR5G_EIRP, ItemType.NR5G_CONSTELLATION, ItemType.NR5G_ERROR_VECTOR, ItemType.NR5G_MULTI_VIEW,
                            ItemType.IF_MODE,
                            ItemType.PCI_SCAN_MENU, ItemType.PCI_SCAN_REPLAY, ItemType.AUTO_TEST_MENU, ItemType.WIFI_SCAN_MENU, ItemType.EUM_IMPL_MANAGER, ItemType.EUM_FIELD_CHECK,ItemType.GLOBAL_AUTO_TEST_MENU,ItemType.AUTO_SA_MENU,
                            ItemType.SG, ItemType.VSWR, ItemType.DTF -> bindingItem.tvNext.visibility = View.GONE
                        else -> bindingItem.tvNext.visibility = View.VISIBLE
                    }
                }

                // Selected items get the select background and others get the selector from step 1
                // again. The conformance and special-button steps below can still replace this
                // background.
                if (menuItem.isSelected) {
                    bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.main_menu_item_select)
                } else {
                    bindingItem.root.setBackgroundResource(R.drawable.main_menu_item_selector)
                }
            } else if (menuItem is InputableMenuItem) {
                if (menuItem.isSelected) {
                    bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.main_menu_item_select)
                } else {
                    bindingItem.root.setBackgroundResource(R.drawable.main_menu_item_selector)
                }
            } else if (menuItem is DisplayMenuItem) {
                if (menuItem.isSelected) {
                    bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.main_menu_item_select)
                } else {
                    bindingItem.root.setBackgroundResource(R.drawable.main_menu_item_selector)
                }
            }

            //==========================================================================================
            //  5. Conformance test button
            //==========================================================================================
            if (!conformanceTestBtnCheck(menuItem)) {
                // Reached only when conformanceTestBtnCheck returned false. When it returns true,
                // it has already set the title color for a conformance row.
                if (menuItem.isEnabled) {
                    bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                    bindingItem.tvNext.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                } else {
                    bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                    bindingItem.tvNext.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                }
            }
            // Always runs after the background chosen in step 4, so a special button's red or
            // green replaces the selected background.
            specialButtonCheck(menuItem)

            //==========================================================================================
            //  6. value visible
            //==========================================================================================
            if (menuItem.isValueVisible) {
                // errTextSetting may have called setValueVisible(true) in step 4, which makes an
                // error text visible in this same bind.
                bindingItem.lyValueContainer.visibility = View.VISIBLE
            }

            //==========================================================================================
            //  7. Bind menu title
            //==========================================================================================
            if (menuItem.titleSpnBuilder == null) {
                bindingItem.tvTitle.text = menuItem.menuItmeTitle
            } else {
                // A disabled item's title is reduced to plain text. This drops spans that would
                // otherwise override the dimmed title color.
                if (menuItem.isEnabled) {
                    bindingItem.tvTitle.text = menuItem.titleSpnBuilder
                } else {
                    bindingItem.tvTitle.text = menuItem.titleSpnBuilder.toString()
                }
            }

            //==========================================================================================
            //  8. Bind description message
            //==========================================================================================
            val descriptionStr = menuItem.descriptionStr

            // A null description hides the description line.
            if (descriptionStr == null) {
                bindingItem.tvDescription.visibility = View.GONE
            } else {
                bindingItem.tvDescription.visibility = View.VISIBLE
                bindingItem.tvDescription.text = menuItem.descriptionStr
            }

            //==========================================================================================
            //  9. Set Item Click listener
            //==========================================================================================
            bindingItem.root.isEnabled = menuItem.isEnabled
            // A disabled row consumes taps without invoking this listener. position is captured at
            // bind time and is used only in itemClick's error log.
            bindingItem.root.setOnClickListener { itemClick(menuItem, position) }
            bindingItem.root.setOnLongClickListener {
                itemLongClick(menuItem)
            }
        }

        /**
         * Conformance Test 중 feature 버튼들 체크
         */
        private fun conformanceTestBtnCheck(menuItem: IMenuItem): Boolean {
            // True only after styling a conformance measurement row; false lets updateHolder apply
            // its default enabled colors.
            var result: Boolean

            // The conformance service takes precedence over EUM, and EUM over private 5G. Which
            // rows are checked depends on which service is active.
            if (ConformanceTestService.isActive()) {
                when (menuItem.getMenuItemType<ItemType>()) {
                    ItemType.CONFORMANCE_TEST_MEAS_CP  ->{
                        // The row's value holds its index into the scenario's measurement results.
                        // Without a current scenario, or with an index at or beyond its size, the
                        // row is treated as ordinary.
                        val scenarioMeasIdx =
                            NumbersUtil.convertType(
                                Int::class.javaPrimitiveType,
                                menuItem.getMenuItmeValue<IAppController.IValueParam>().getValue()
                            )
                        val scenario = ConformanceTestService.getCurrentScenario() ?: return false
                        if (scenario.getMeasResultVOSize() <= scenarioMeasIdx)
                            return false
                        val measVO = scenario.getMeasResultVO(scenarioMeasIdx)
                        var remainEnabledSeScen = false

                        // All SE entries share one on/off switch, so an SE row reads as enabled
                        // when any SE entry is active. Example: with SE entries at 3, 4 and 5 and
                        // only 5 active, rows 3 and 4 are bright too.
                        if (measVO is CTMeasResultVO_SE) {
                            for (i in 0 until scenario.getMeasResultVOSize()) {
                                val tempMeasVO = scenario.getMeasResultVO(i)
                                if (tempMeasVO is CTMeasResultVO_SE) {
                                    if (tempMeasVO.isMeasActive) {
                                        remainEnabledSeScen = true
                                        break
                                    }
                                }
                            }
                        } else {
                            remainEnabledSeScen = measVO.isMeasActive
                        }

                        // While the service is processing, only the title color changes; otherwise
                        // the state toggle is shown as well.
                        if (ConformanceTestService.isProcessing()) {
                            if (remainEnabledSeScen) {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                            } else {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                            }
                        } else {
                            bindingItem.lyState.visibility = View.VISIBLE
                            if (remainEnabledSeScen) {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                                bindingItem.lyState.setBackgroundResource(R.drawable.bg_conformance_test_meas_selected)
                            } else {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                                bindingItem.lyState.setBackgroundResource(R.drawable.bg_conformance_test_meas_unselected)
                            }

                            bindingItem.lyState.isEnabled = measVO.isStateEnabled

                            // Toggles apply only in state 1. For SE, this row's flag is inverted
                            // and written to every SE entry, so mixed flags become uniform.
                            // Example: with flags [true, false] at 3 and 4, tapping row 4 sets
                            // both to true.
                            bindingItem.lyState.setOnClickListener {
                                if (ConformanceTestService.getState() == 1) {
                                    if (measVO is CTMeasResultVO_SE) {
                                        val inverseActive: Boolean = !scenario.getMeasActive(scenarioMeasIdx)
                                        for (i in 0 until scenario.getMeasResultVOSize()) {
                                            val tempMeasVO = scenario.getMeasResultVO(i)
                                            if (tempMeasVO is CTMeasResultVO_SE) {
                                                scenario.setMeasActive(i,inverseActive)
                                            }
                                        }
                                    } else {
                                        scenario.setMeasActive(scenarioMeasIdx,!scenario.getMeasActive(scenarioMeasIdx))
                                    }
                                    AppController_CSA.Act(
                                        ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD",
                                        null, true
                                    )
                                }
                            }
                        }
                        val isCurrentMeasure: Boolean
                        var isComParam = true
                        var isResult = 2
                        val isProgressValue: Float
                        // SE entries are counted together, each weighted by the cycle repeat
                        // count. Only entries whose "$techStr:SE:RANGE:STATE[$rangeIdx]" store
                        // value is 1 count. Any such entry that is not complete marks the group
                        // incomplete.
                        if (measVO is CTMeasResultVO_SE) {
                            var seMeasCnt = 0
                            var seMeasCompleteCnt = 0
                            val Num = ConformanceTestService.confMeasCycleRepeatCount
                            val dataStore = AppController_CSA.GetDataStore() as Store_F
                            for (i in 0 until scenario.getMeasResultVOSize()) {
                                val tempVo = scenario.getMeasResultVO(i)
                                if (tempVo is CTMeasResultVO_SE) {
                                    val techStr: String = tempVo.techStr
                                    val rangeIdx = tempVo.rangeIdx
                                    val isStateEnabled = NumbersUtil.convertType(
                                        Int::class.javaPrimitiveType,
                                        dataStore.GetData("$techStr:SE:RANGE:STATE[$rangeIdx]")
                                    ) == 1

                                    if (isStateEnabled) {
                                        seMeasCnt += Num
                                        if (tempVo.isMeasComplete) {
                                            if (!tempVo.isMeasActive) {
                                                seMeasCompleteCnt += Num
                                            }

                                            // Folds the results: any 0 pins the group to 0;
                                            // otherwise the last result wins. Example: [1, 2]
                                            // gives 2, and [1, 0, 2] gives 0. With no enabled SE
                                            // entry, the group stays complete with result 2.
                                            isResult =
                                                if (isResult != 0 && tempVo.measResult != 0) tempVo.measResult else 0
                                        } else {
                                            isComParam = false
                                        }
                                    }
                                }
                            }

                            isCurrentMeasure =
                                scenario.getMeasResultVO(ConformanceTestService.getScenarioMeasIdx()) is CTMeasResultVO_SE
                            // Progress = (completed-and-inactive count + current progress ×
                            // repeats) / total. Example: 3 enabled SE entries with 2 repeats give
                            // a total of 6. One finished, inactive entry adds 2, and a progress of
                            // 0.5 adds 1, so (2 + 1) / 6 = 0.5. The bar is drawn only when some
                            // enabled entry is incomplete, so the total is then at least one
                            // repeat.
                            isProgressValue = if (isCurrentMeasure) {
                                (
                                        seMeasCompleteCnt + (
                                                ConformanceTestService.getProgress() * Num
                                                )
                                        ) / seMeasCnt.toFloat()
                            } else {
                                0f
                            }
                        } else {
                            // A non-SE row uses its own result and the service's progress for the
                            // current measurement.
                            isCurrentMeasure = ConformanceTestService.getScenarioMeasIdx() == scenarioMeasIdx
                            isComParam = measVO.isMeasComplete
                            isResult = measVO.measResult
                            isProgressValue = ConformanceTestService.getProgress()
                        }

                        // A complete row is tinted by its result: 1 and 2 share one tint, while 0
                        // and any other value share the other.
                        if (isComParam) {
                            when (isResult) {
                                0 -> bindingItem.root.setBackgroundColor(Color.parseColor("#32FF0000"))
                                1, 2 -> bindingItem.root.setBackgroundColor(Color.parseColor("#3200FFFF"))
                                else -> bindingItem.root.setBackgroundColor(Color.parseColor("#32FF0000"))
                            }
                        } else {
                            if (ConformanceTestService.isProcessing() && isCurrentMeasure) {
                                val isEnabled: Boolean
                                // An SE row follows the active flag of the measurement being run,
                                // and other rows follow their own flag. Inactive rows get no bar.
                                isEnabled = if (measVO is CTMeasResultVO_SE && scenario.getMeasActive(ConformanceTestService.getScenarioMeasIdx())) {
                                    true
                                } else {
                                    scenario.getMeasActive(scenarioMeasIdx)
                                }

                                if (isEnabled) {
                                    // The bar width is the row width times the progress. Example:
                                    // a 400 px row at 0.5 gives 200 px. A row not yet laid out
                                    // reports 0 and borrows the last measured width.
                                    holderItemWidth = if (bindingItem.root.width != 0) bindingItem.root.width else holderItemWidth
                                    val progressLyParams = bindingItem.lyProgressBar.layoutParams as FrameLayout.LayoutParams
                                    progressLyParams.width = (holderItemWidth * isProgressValue).toInt()
                                    bindingItem.lyProgressBar.visibility = View.VISIBLE
                                }
                            }
                        }

                        result = true
                    }
                    // These measurement types get the same handling as the CP row above, line for
                    // line.
                    ItemType.CONFORMANCE_TEST_MEAS_OBW,
                    ItemType.CONFORMANCE_TEST_MEAS_ACLR,
                    ItemType.CONFORMANCE_TEST_MEAS_SEM,
                    ItemType.CONFORMANCE_TEST_MEAS_SE,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_CONST,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_MTV,
                    ItemType.CONFORMANCE_TEST_MEAS_LTE_CONST,
                    ItemType.CONFORMANCE_TEST_MEAS_WCDMA_CDP,
                    ItemType.CONFORMANCE_TEST_MEAS_WCDMA_MA -> {
                        //conformance test 진행 프로그래스바
                        //conformance test 항목 선택 활성화 비활성화
                        // 메뉴 버튼 설정 전에 유효성 체크
                        val scenarioMeasIdx =
                            NumbersUtil.convertType(
                                Int::class.javaPrimitiveType,
                                menuItem.getMenuItmeValue<IAppController.IValueParam>().getValue()
                            )
                        val scenario = ConformanceTestService.getCurrentScenario() ?: return false
                        if (scenario.getMeasResultVOSize() <= scenarioMeasIdx)
                            return false
                        val measVO = scenario.getMeasResultVO(scenarioMeasIdx)
                        var remainEnabledSeScen = false

                        if (measVO is CTMeasResultVO_SE) {
                            for (i in 0 until scenario.getMeasResultVOSize()) {
                                val tempMeasVO = scenario.getMeasResultVO(i)
                                if (tempMeasVO is CTMeasResultVO_SE) {
                                    if (tempMeasVO.isMeasActive) {
                                        remainEnabledSeScen = true
                                        break
                                    }
                                }
                            }
                        } else {
                            remainEnabledSeScen = measVO.isMeasActive
                        }

                        if (ConformanceTestService.isProcessing()) {
                            if (remainEnabledSeScen) {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                            } else {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                            }
                        } else {
                            bindingItem.lyState.visibility = View.VISIBLE
                            if (remainEnabledSeScen) {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                                bindingItem.lyState.setBackgroundResource(R.drawable.bg_conformance_test_meas_selected)
                            } else {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                                bindingItem.lyState.setBackgroundResource(R.drawable.bg_conformance_test_meas_unselected)
                            }

                            bindingItem.lyState.isEnabled = measVO.isStateEnabled

                            bindingItem.lyState.setOnClickListener {
                                if (ConformanceTestService.getState() == 1) {
                                    if (measVO is CTMeasResultVO_SE) {
                                        val inverseActive: Boolean = !scenario.getMeasActive(scenarioMeasIdx)
                                        for (i in 0 until scenario.getMeasResultVOSize()) {
                                            val tempMeasVO = scenario.getMeasResultVO(i)
                                            if (tempMeasVO is CTMeasResultVO_SE) {
                                                scenario.setMeasActive(i,inverseActive)
                                            }
                                        }
                                    } else {
                                        scenario.setMeasActive(scenarioMeasIdx,!scenario.getMeasActive(scenarioMeasIdx))
                                    }
                                    AppController_CSA.Act(
                                        ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD",
                                        null, true
                                    )
                                }
                            }
                        }

                        val isCurrentMeasure: Boolean
                        var isComParam = true
                        var isResult = 2
                        val isProgressValue: Float
                        if (measVO is CTMeasResultVO_SE) {
                            var seMeasCnt = 0
                            var seMeasCompleteCnt = 0
                            val Num = ConformanceTestService.confMeasCycleRepeatCount
                            val dataStore = AppController_CSA.GetDataStore() as Store_F
                            for (i in 0 until scenario.getMeasResultVOSize()) {
                                val tempVo = scenario.getMeasResultVO(i)
                                if (tempVo is CTMeasResultVO_SE) {
                                    val techStr: String = tempVo.techStr
                                    val rangeIdx = tempVo.rangeIdx
                                    val isStateEnabled = NumbersUtil.convertType(
                                        Int::class.javaPrimitiveType,
                                        dataStore.GetData("$techStr:SE:RANGE:STATE[$rangeIdx]")
                                    ) == 1

                                    if (isStateEnabled) {
                                        seMeasCnt += Num
                                        if (tempVo.isMeasComplete) {
                                            if (!tempVo.isMeasActive) {
                                                seMeasCompleteCnt += Num
                                            }

                                            isResult =
                                                if (isResult != 0 && tempVo.measResult != 0) tempVo.measResult else 0
                                        } else {
                                            isComParam = false
                                        }
                                    }
                                }
                            }

                            isCurrentMeasure =
                                scenario.getMeasResultVO(ConformanceTestService.getScenarioMeasIdx()) is CTMeasResultVO_SE
                            isProgressValue = if (isCurrentMeasure) {
                                (
                                        seMeasCompleteCnt + (
                                                ConformanceTestService.getProgress() * Num
                                                )
                                        ) / seMeasCnt.toFloat()
                            } else {
                                0f
                            }
                        } else {
                            isCurrentMeasure = ConformanceTestService.getScenarioMeasIdx() == scenarioMeasIdx
                            isComParam = measVO.isMeasComplete
                            isResult = measVO.measResult
                            isProgressValue = ConformanceTestService.getProgress()
                        }

                        //Conformance Test 종료
                        if (isComParam) {
                            when (isResult) {
                                0 -> bindingItem.root.setBackgroundColor(Color.parseColor("#32FF0000"))
                                1, 2 -> bindingItem.root.setBackgroundColor(Color.parseColor("#3200FFFF"))
                                else -> bindingItem.root.setBackgroundColor(Color.parseColor("#32FF0000"))
                            }
                        } else {
                            if (ConformanceTestService.isProcessing() && isCurrentMeasure) {
                                val isEnabled: Boolean
                                isEnabled = if (measVO is CTMeasResultVO_SE && scenario.getMeasActive(ConformanceTestService.getScenarioMeasIdx())) {
                                    true
                                } else {
                                    scenario.getMeasActive(scenarioMeasIdx)
                                }

                                if (isEnabled) {
                                    holderItemWidth = if (bindingItem.root.width != 0) bindingItem.root.width else holderItemWidth
                                    val progressLyParams = bindingItem.lyProgressBar.layoutParams as FrameLayout.LayoutParams
                                    progressLyParams.width = (holderItemWidth * isProgressValue).toInt()
                                    bindingItem.lyProgressBar.visibility = View.VISIBLE
                                }
                            }
                        }

                        result = true
                    }
                    else -> result = false
                }
            } else if(EumService.isActive){
                // Under EUM, the list includes the NR MTV DL/UL traffic rows and none of the LTE
                // or WCDMA ones.
                when (menuItem.getMenuItemType<ItemType>()) {
                    ItemType.CONFORMANCE_TEST_MEAS_CP,
                    ItemType.CONFORMANCE_TEST_MEAS_OBW,
                    ItemType.CONFORMANCE_TEST_MEAS_ACLR,
                    ItemType.CONFORMANCE_TEST_MEAS_SEM,
                    ItemType.CONFORMANCE_TEST_MEAS_SE,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_CONST,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_MTV,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_MTV_DL_TRAFFIC,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_MTV_UL_TRAFFIC -> {
                        val scenarioMeasIdx =
                            NumbersUtil.convertType(
                                Int::class.javaPrimitiveType,
                                menuItem.getMenuItmeValue<IAppController.IValueParam>().getValue()
                            )
                        val scenario = EumService.getCurrentScenario() ?: return false
                        if (scenario.getMeasResultVOSize() <= scenarioMeasIdx)
                            return false
                        val measVO = scenario.getMeasResultVO(scenarioMeasIdx)
                        var remainEnabledSeScen = false
                        if (measVO is CTMeasResultVO_SE) {
                            for (i in 0 until scenario.getMeasResultVOSize()) {
                                val tempMeasVO = scenario.getMeasResultVO(i)
                                if (tempMeasVO is CTMeasResultVO_SE) {
                                    if (tempMeasVO.isMeasActive) {
                                        remainEnabledSeScen = true
                                        break
                                    }
                                }
                            }
                        } else {
                            remainEnabledSeScen = measVO.isMeasActive
                        }

                        if (EumService.isProcessing) {
                            if (remainEnabledSeScen) {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                            } else {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                            }
                        } else {
                            bindingItem.lyState.visibility = View.VISIBLE
                            if (remainEnabledSeScen) {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                                bindingItem.lyState.setBackgroundResource(R.drawable.bg_conformance_test_meas_selected)
                            } else {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                                bindingItem.lyState.setBackgroundResource(R.drawable.bg_conformance_test_meas_unselected)
                            }

                            // Unlike the conformance branch, lyState.isEnabled is not assigned
                            // here. Taps change flags only while EumService.state is 1.
                            bindingItem.lyState.setOnClickListener {
                                if (EumService.state == 1) {
                                    if (measVO is CTMeasResultVO_SE) {
                                        val inverseActive: Boolean = !scenario.getMeasActive(scenarioMeasIdx)
                                        for (i in 0 until scenario.getMeasResultVOSize()) {
                                            val tempMeasVO = scenario.getMeasResultVO(i)
                                            if (tempMeasVO is CTMeasResultVO_SE) {
                                                scenario.setMeasActive(i,inverseActive)
                                            }
                                        }
                                    } else {
                                        scenario.setMeasActive(scenarioMeasIdx,!scenario.getMeasActive(scenarioMeasIdx))
                                    }
                                    AppController_CSA.Act(
                                        ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD",
                                        null, true
                                    )
                                }
                            }
                        }

                        val isCurrentMeasure: Boolean
                        var isComParam = true
                        var isResult = 2
                        val isProgressValue: Float
                        if (measVO is CTMeasResultVO_SE) {
                            var seMeasCnt = 0
                            var seMeasCompleteCnt = 0
                            val Num = EumService.confMeasCycleRepeatCount
                            val dataStore = AppController_CSA.GetDataStore() as Store_F
                            for (i in 0 until scenario.getMeasResultVOSize()) {
                                val tempVo = scenario.getMeasResultVO(i)
                                if (tempVo is CTMeasResultVO_SE) {
                                    val techStr: String = tempVo.techStr
                                    val rangeIdx = tempVo.rangeIdx
                                    val isStateEnabled = NumbersUtil.convertType(
                                        Int::class.javaPrimitiveType,
                                        dataStore.GetData("$techStr:SE:RANGE:STATE[$rangeIdx]")
                                    ) == 1

                                    if (isStateEnabled) {
                                        seMeasCnt += Num
                                        if (tempVo.isMeasComplete) {
                                            if (!tempVo.isMeasActive) {
                                                seMeasCompleteCnt += Num
                                            }

                                            isResult =
                                                if (isResult != 0 && tempVo.measResult != 0) tempVo.measResult else 0
                                        } else if (!tempVo.isMeasComplete) {
                                            isComParam = false
                                        }
                                    }
                                }
                            }
                            isCurrentMeasure =
                                scenario.getMeasResultVO(EumService.getScenarioMeasIdx()) is CTMeasResultVO_SE
                            isProgressValue = if (isCurrentMeasure) {
                                (
                                        seMeasCompleteCnt + (
                                                EumService.getProgress() * Num
                                                )
                                        ) / seMeasCnt.toFloat()
                            } else {
                                0f
                            }
                        } else {
                            isCurrentMeasure = EumService.getScenarioMeasIdx() == scenarioMeasIdx
                            isComParam = measVO.isMeasComplete
                            isResult = measVO.measResult
                            isProgressValue = EumService.getProgress()
                        }

                        if (isComParam) {
                            when (isResult) {
                                0 -> bindingItem.root.setBackgroundColor(Color.parseColor("#32FF0000"))
                                1, 2 -> bindingItem.root.setBackgroundColor(Color.parseColor("#3200FFFF"))
                                else -> bindingItem.root.setBackgroundColor(Color.parseColor("#32FF0000"))
                            }
                        } else {
                            if (EumService.isProcessing && isCurrentMeasure) {
                                val isEnabled: Boolean
                                // Only this row's own active flag decides, even for an SE row.
                                isEnabled = scenario.getMeasActive(scenarioMeasIdx)

                                if (isEnabled) {
                                    // the width is read after layout, so the bar is sized on the next frame
                                    bindingItem.root.post{
                                        holderItemWidth = if (bindingItem.root.width != 0) bindingItem.root.width else holderItemWidth
                                        val progressLyParams = bindingItem.lyProgressBar.layoutParams as FrameLayout.LayoutParams
                                        progressLyParams.width = (holderItemWidth * isProgressValue).toInt()
                                        bindingItem.lyProgressBar.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }

                        result = true
                    }
                    else -> result = false
                }
            } else if(Private5gService.isActive()){
                // Same rows as under EUM, for the private 5G service.
                when (menuItem.getMenuItemType<ItemType>()) {
                    ItemType.CONFORMANCE_TEST_MEAS_CP,
                    ItemType.CONFORMANCE_TEST_MEAS_OBW,
                    ItemType.CONFORMANCE_TEST_MEAS_ACLR,
                    ItemType.CONFORMANCE_TEST_MEAS_SEM,
                    ItemType.CONFORMANCE_TEST_MEAS_SE,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_CONST,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_MTV,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_MTV_DL_TRAFFIC,
                    ItemType.CONFORMANCE_TEST_MEAS_NR_MTV_UL_TRAFFIC -> {
                        val scenarioMeasIdx =
                            NumbersUtil.convertType(
                                Int::class.javaPrimitiveType,
                                menuItem.getMenuItmeValue<IAppController.IValueParam>().getValue()
                            )
                        val scenario = Private5gService.getCurrentScenario() ?: return false
                        if (scenario.getMeasResultVOSize() <= scenarioMeasIdx)
                            return false
                        val measVO = scenario.getMeasResultVO(scenarioMeasIdx)
                        var remainEnabledSeScen = false
                        if (measVO is CTMeasResultVO_SE) {
                            for (i in 0 until scenario.getMeasResultVOSize()) {
                                val tempMeasVO = scenario.getMeasResultVO(i)
                                if (tempMeasVO is CTMeasResultVO_SE) {
                                    if (tempMeasVO.isMeasActive) {
                                        remainEnabledSeScen = true
                                        break
                                    }
                                }
                            }
                        } else {
                            remainEnabledSeScen = measVO.isMeasActive
                        }

                        if (Private5gService.isProcessing()) {
                            if (remainEnabledSeScen) {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                            } else {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                            }
                        } else {
                            bindingItem.lyState.visibility = View.VISIBLE
                            if (remainEnabledSeScen) {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                                bindingItem.lyState.setBackgroundResource(R.drawable.bg_conformance_test_meas_selected)
                            } else {
                                bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                                bindingItem.lyState.setBackgroundResource(R.drawable.bg_conformance_test_meas_unselected)
                            }

                            bindingItem.lyState.setOnClickListener {
                                if (Private5gService.getState() == 1) {
                                    if (measVO is CTMeasResultVO_SE) {
                                        val inverseActive: Boolean = !scenario.getMeasActive(scenarioMeasIdx)
                                        for (i in 0 until scenario.getMeasResultVOSize()) {
                                            val tempMeasVO = scenario.getMeasResultVO(i)
                                            if (tempMeasVO is CTMeasResultVO_SE) {
                                                scenario.setMeasActive(i,inverseActive)
                                            }
                                        }
                                    } else {
                                        scenario.setMeasActive(scenarioMeasIdx,!scenario.getMeasActive(scenarioMeasIdx))
                                    }
                                    AppController_CSA.Act(
                                        ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD",
                                        null, true
                                    )
                                }
                            }
                        }

                        val isCurrentMeasure: Boolean
                        var isComParam = true
                        var isResult = 2
                        val isProgressValue: Float
                        if (measVO is CTMeasResultVO_SE) {
                            var seMeasCnt = 0
                            var seMeasCompleteCnt = 0
                            val Num = Private5gService.getConfMeasCycleRepeatCount()
                            val dataStore = AppController_CSA.GetDataStore() as Store_F
                            for (i in 0 until scenario.getMeasResultVOSize()) {
                                val tempVo = scenario.getMeasResultVO(i)
                                if (tempVo is CTMeasResultVO_SE) {
                                    val techStr: String = tempVo.techStr
                                    val rangeIdx = tempVo.rangeIdx
                                    val isStateEnabled = NumbersUtil.convertType(
                                        Int::class.javaPrimitiveType,
                                        dataStore.GetData("$techStr:SE:RANGE:STATE[$rangeIdx]")
                                    ) == 1

                                    if (isStateEnabled) {
                                        seMeasCnt += Num
                                        if (tempVo.isMeasComplete) {
                                            if (!tempVo.isMeasActive) {
                                                seMeasCompleteCnt += Num
                                            }

                                            isResult =
                                                if (isResult != 0 && tempVo.measResult != 0) tempVo.measResult else 0
                                        } else if (!tempVo.isMeasComplete) {
                                            isComParam = false
                                        }
                                    }
                                }
                            }

                            isCurrentMeasure =
                                scenario.getMeasResultVO(Private5gService.getScenarioMeasIdx()) is CTMeasResultVO_SE
                            isProgressValue = if (isCurrentMeasure) {
                                (
                                        seMeasCompleteCnt + (
                                                Private5gService.getProgress() * Num
                                                )
                                        ) / seMeasCnt.toFloat()
                            } else {
                                0f
                            }
                        } else {
                            isCurrentMeasure = Private5gService.getScenarioMeasIdx() == scenarioMeasIdx
                            isComParam = measVO.isMeasComplete
                            isResult = measVO.measResult
                            isProgressValue = Private5gService.getProgress()
                        }

                        if (isComParam) {
                            when (isResult) {
                                0 -> bindingItem.root.setBackgroundColor(Color.parseColor("#32FF0000"))
                                1, 2 -> bindingItem.root.setBackgroundColor(Color.parseColor("#3200FFFF"))
                                else -> bindingItem.root.setBackgroundColor(Color.parseColor("#32FF0000"))
                            }
                            // Returning here gives the same true the branch would otherwise reach
                            // at its end.
                            return  true
                        } else {
                            // Under private 5G, the bar is drawn for the current measurement
                            // without checking any active flag.
                            if (Private5gService.isProcessing() && isCurrentMeasure) {
                                // the width is read after layout, so the bar is sized on the next frame
                                bindingItem.root.post{
                                    holderItemWidth = if (bindingItem.root.width != 0) bindingItem.root.width else holderItemWidth
                                    val progressLyParams = bindingItem.lyProgressBar.layoutParams as FrameLayout.LayoutParams
                                    progressLyParams.width = (holderItemWidth * isProgressValue).toInt()
                                    bindingItem.lyProgressBar.visibility = View.VISIBLE
                                }
                            }
                        }

                        result = true
                    }
                    else -> result = false
                }
            } else {
                result = false
            }

            return result
        }

        // Shows a red reason text for time gate sources that are disabled.
        fun errTextSetting(item: AbsBaseMenuItem, itemView: TextView) {
            // The casts throw if the controller's current tech or measurement type is not of the
            // expected enum.
            val techType = AppController_CSA.getCurrentTech() as TechType
            val measurementType = AppController_CSA.getMeasureType() as MeasurementType
            val store_f = AppController_CSA.GetDataStore() as Store_F
            // Items are matched by comparing their title with the time gate source title, not by
            // item type.
            if (item.menuItmeTitle == ItemType.TIME_GATE_SOURCE_NR_SSB.toTitle()) {
                // A disabled NR SSB source shows "No Signal" unless
                // FeatureCSA.DEBUG_TIME_GATE_NR_SSB_DISABLE is set. Under NR5G DL constellation,
                // with the current tech's ANAL_TYPE equal to 2, the text becomes the N-TM message
                // instead.
                if (!item.isEnabled && !FeatureCSA.DEBUG_TIME_GATE_NR_SSB_DISABLE) {
                    var content = "No Signal"
                    if (measurementType == MeasurementType.NR5G_DL_CONSTELLATION) {
                        val analType: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            store_f.GetData(TechType.GetTechString(techType) + ":ANAL_TYPE", 0)
                        )
                        if (analType != null && analType == 2) {
                            content = "Not Available in N-TM Only"
                        }
                    }
                    itemView.text = content
                    itemView.setTextColor(Color.RED)
                    // Marks the item itself as value-visible. The flag lives on the item, so it
                    // stays set in later binds even after the item is enabled again.
                    item.setValueVisible(true)
                }
            } else if (item.menuItmeTitle == ItemType.TIME_GATE_SOURCE_INTERNAL.toTitle() && !item.isEnabled) {
                // A disabled internal source always gets the N-TM message, with no measurement
                // check.
                itemView.text = "Not Available in N-TM Only"
                itemView.setTextColor(Color.RED)
                item.setValueVisible(true)
            }
        }

        // Colours scan/session buttons red while running and green otherwise.
        private fun specialButtonCheck(menuItem: IMenuItem) {
            var isSpecialButton = false
            var isProcessing = false
            val type = menuItem.getMenuItemType<ItemType>()
            // Matched by ItemType ordinal
            when (type.ordinal) {
                // Ordinal values depend on the declaration order of ItemType, so adding or moving
                // an entry before these shifts which items match. This item counts as processing
                // when WIFI_SCAN:STATE is 1; a missing state reads as 0.
                322 -> {
                    isSpecialButton = true
                    val state: Int? = NumbersUtil.convertType(
                        Int::class.java,
                        AppController_CSA.GetDataStore().GetData("WIFI_SCAN:STATE", 0)
                    )
                    isProcessing = state == 1
                }
                230 -> {
                    isSpecialButton = true
                    val replayStatus: Int? = NumbersUtil.convertType(
                        Int::class.java,
                        AppController_CSA.GetDataStore().GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS")
                    )
                    // Any replay status other than exactly 0, including a missing one, counts as
                    // processing. With status 0, the PCI scan flag decides.
                    isProcessing = if (replayStatus == 0) {
                        val scanning: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            AppController_CSA.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0)
                        )
                        scanning == 1
                    } else {
                        true
                    }
                }
                300 -> {
                    isSpecialButton = true
                    // Counts as processing whenever any spur session info entry is stored.
                    isProcessing = AppController_CSA.GetDataStore().IsStoredData("SYS:SPUR:SESSION:INFO")
                }
                914 -> {
                    isSpecialButton = true
                    val state: Int? = NumbersUtil.convertType(
                        Int::class.java,
                        AppController_CSA.GetDataStore().GetData("AUTO_SA:STATE", -1)
                    )
                    // Counts as processing only when AUTO_SA:STATE is 1.
                    isProcessing = state == 1
                }
                327 -> {
                    isSpecialButton = true
                    // The generic GetData must return a Boolean here; the false default covers a
                    // missing key.
                    isProcessing = AppController_CSA.GetDataStore().GetData("EUM:IS_SCANNING", false)
                }
                337 -> {
                    isSpecialButton = true
                    isProcessing = AppController_CSA.GetDataStore().GetData("PRIVATE5G:IS_SCANNING", false)
                }
                else -> {
                }
            }
            // Replaces any background chosen earlier in updateHolder, including the selected one.
            if (isSpecialButton) {
                if (isProcessing) {
                    bindingItem.root.background =
                        mActivity.resources.getDrawable(R.drawable.main_menu_item_selector_red)
                } else {
                    bindingItem.root.background =
                        mActivity.resources.getDrawable(R.drawable.main_menu_item_selector_green)
                }
            }
        }
    }

    companion object {
        private val header_temperature_09 = "Temperature : %.1fÂ°C"

        /**
         * Picks a pair of color strings by temperature band: below 30, below 35, below 40, and 40
         * or above. Example: 34.9 falls in the second band and 40.0 in the last. In each pair, the
         * first string is the second with an alpha byte prepended.
         */
        fun getTemperatureColorString(temperature: Double): Array<String?> {
            return when {
                temperature < 30.0 -> {
                    arrayOf("#30E55A01", "#E55A01")
                }
                temperature < 35.0 -> {
                    arrayOf("#30F4C10A", "#F4C10A")
                }
                temperature < 40.0 -> {
                    arrayOf("#30FF867C", "#FF867C")
                }
                else -> {
                    arrayOf("#80E81B66", "#E81B66")
                }
            }
        }

        /**
         * Uses the same bands as getTemperatureColorString. Here the first string is the same in
         * every band, and only the second varies.
         */
        fun getTemperatureColorString2(temperature: Double): Array<String?> {
            return when {
                temperature < 30.0 -> {
                    arrayOf("#33000000", "#E55A01")
                }
                temperature < 35.0 -> {
                    arrayOf("#33000000", "#F4C10A")
                }
                temperature < 40.0 -> {
                    arrayOf("#33000000", "#FF867C")
                }
                else -> {
                    arrayOf("#33000000", "#E81B66")
                }
            }
        }

    }

    private val mMenuUpdateDebugTime = 3000
    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before they are
     * assigned.
     */
    private lateinit var mMenuMap: HashMap<ItemType, IMenuItem>
    private var mMenuSelectedItem: IMenuItem? = null
    private lateinit var mMenuAdapter: CustomAdapter
    private lateinit var mMenuItemList: MutableList<IMenuItem>
    private val mTempArray = ArrayList<Double?>()
    private var mTempMax = 0.0
    private var mTempMin = 0.0
    private var mTempAvg = 0.0
    private var mPanelTempArray: IntArray? = null
    private val mChargingArray = ArrayList<Int?>()
    private var isPowerManagerCharging = false
    private var isLTE_ARE_Running = false
    private var isGNB_FD_Running = false
}

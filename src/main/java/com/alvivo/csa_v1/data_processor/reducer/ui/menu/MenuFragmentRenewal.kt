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
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.databinding.MainMenuFragmentLayoutBinding
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.item.DisplayMenuItem
import com.alvivo.lib.menu.MenuFactory
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.Device

class MenuFragmentRenewal : Fragment() {

    private lateinit var binding: MainMenuFragmentLayoutBinding
    private var holderItemWidth: Int = 0
    var mActivity: Activity = AppController_CSA.INSTANCE.mActivity

    private var MAX_MENU_COUNT: Int = 9

    private var adapter: CustomAdapter = CustomAdapter(Lists.newArrayList())

    private var preMenuType: MenuType? = MenuType.MODE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.main_menu_fragment_layout, container, false)
        binding.rvMenu.visibility = View.VISIBLE

        MAX_MENU_COUNT = if(Device.isTabletDevice(mActivity)) 9 else 6

        ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SUB_MENU_INIT", binding.root)

        val lyManager = LinearLayoutManager(mActivity)
        lyManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvMenu.layoutManager = lyManager

        // Shows the top/bottom scroll hints depending on where the list is scrolled
        binding.rvMenu.addOnScrollListener(object:RecyclerView.OnScrollListener(){
            private val scrollOffsetRef = 50
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Hints appear only when there are more items than visible rows (9 on tablets, 6
                // otherwise).
                if(MAX_MENU_COUNT < adapter.itemCount) {
                    val scrollPosition = recyclerView.computeVerticalScrollOffset()
                    val scrollExtent = recyclerView.computeVerticalScrollExtent()
                    val scrollRange = recyclerView.computeVerticalScrollRange()
                    when {
                        scrollPosition < scrollOffsetRef -> {
                            binding.lyMenuScrollHintTop.visibility = View.GONE
                            binding.lyMenuScrollHintBottom.visibility = View.VISIBLE
                        }
                        // The 50-pixel tolerance counts the list as at the bottom when fewer than
                        // 50 pixels remain below the visible part.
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

        val divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        val dividerDrawable = mActivity.getDrawable(com.alvivo.lib.contents.R.drawable.common_menu_list_divider)

        // Throws if the divider drawable cannot be loaded.
        divider.setDrawable(dividerDrawable!!)
        binding.rvMenu.addItemDecoration(divider)

        binding.rvMenu.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The adapter is attached only here, so this stays true until a menu is found.
                if(binding.rvMenu.adapter == null) {
                    // Throws ClassCastException if the current menu type is not a MenuType.
                    val menuType = AppController_CSA.INSTANCE.getCurrentMenuType() as MenuType

                    if (MenuFactory.getInstance().GetMenu(menuType) != null && MenuFactory.getInstance().GetMenu(menuType).menuItemList != null) {
                        adapter = CustomAdapter(MenuFactory.getInstance().GetMenu(menuType).menuItemList.toList())
                        binding.rvMenu.adapter = adapter

                        updateMenus(menuType)
                    }
                }
                // Removed after the first layout pass, so the adapter is built at most once here.
                // If the menu or its item list is null then, the initial empty adapter is never
                // attached.
                binding.rvMenu.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        return binding.root
    }

    fun updateMenuTitleMsg(msg: String, isMarquee: Boolean) {
        binding.tvMenuTitle.text = msg
        // A marquee only scrolls while the TextView is selected.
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

    fun updateMenus(menuType: MenuType) {
        MenuFactory.getInstance().GetMenu(menuType).allClearMenuItem()

        setCustomMenuTitleFunc(menuType)
        // toList() hands the adapter a copy, so later changes to the menu's own list don't reach
        // it.
        adapter.updateMenu(MenuFactory.getInstance().GetMenu(menuType).menuItemList.toList())
        // Scroll only when the menu type changes, so refreshing the same menu keeps the user's
        // scroll position. Because preMenuType starts as MODE, a first update with MODE never
        // scrolls.
        if(preMenuType != menuType){
            preMenuType = menuType
            val menuList = adapter.menuItems
            var i = 0
            // Scroll so that the selected item is visible, clamped to the last item
            for (item in menuList){
                if(item is DisplayMenuItem && item.isSelected){
                    // With the layout manager's minimal scroll, targeting i+MAX_MENU_COUNT-1
                    // leaves item i near the top of a full page. For example, with i=4 and 6 rows
                    // the target is 9, and in an 8-item list that is clamped to 7.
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
}

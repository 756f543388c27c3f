package com.alvivo.csa_v1.data_processor.reducer.ui.menu

import android.app.Fragment
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.databinding.MainMenuFragmentLayoutBinding
import com.alvivo.databinding.MenuItemRenewalBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.item.AbsBaseMenuItem
import com.alvivo.lib.item.DirectableMenuItem
import com.alvivo.lib.item.DisplayMenuItem
import com.alvivo.lib.item.InputableMenuItem
import com.alvivo.lib.item.abs.IMenuItem
import com.alvivo.lib.item.abs.ISelectableForMenuItem
import com.alvivo.lib.menu.MenuFactory
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil
import java.util.Collections

class MenuFragmentRenewal : Fragment() {

    private lateinit var binding : MainMenuFragmentLayoutBinding
    private var MAX_MENU_COUNT = 0
    private lateinit var adapter : CustomAdapter

    fun setBackButtonHide(isHidden : Boolean){
        if(isHidden)
            binding.menuBack.visibility = View.GONE
        else
            binding.menuBack.visibility = View.VISIBLE
    }

    /**
     * idx indexes the adapter list, which includes hidden items. An index outside the list throws.
     */
    fun targetItemClick(idx : Int){
        val menuItem = adapter.getMenuItems()[idx]
        menuItem.onClick()
    }

    /**
     * Only the first item whose title matches is clicked. With no match, nothing happens.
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
     * onClick may switch the current menu, so the menu type is read before and after it. Comparing
     * the two readings tells whether this click navigated.
     */
    private fun itemClick(menuItem: IMenuItem, position: Int) {
        val oldT = (AppController_CSA.currentMenuType) as MenuType
        synchronized(menuItem) {
            menuItem.onClick()
        }
        val newT = (AppController_CSA.currentMenuType) as MenuType
        try {
            val type = menuItem.menuItemType
            val menuItemType = type as ItemType
            val functionType = menuItemType.toFuncType()
            // Only directable items record the menu they came from, so the new menu's preMenuType
            // leads back to the previous menu. Other item kinds that change the menu do not touch
            // it.
            if(functionType == ItemType.MenuItemFuncType.DIRECTIONABLE) {
                if(oldT != newT){
                    val newObj = MenuFactory.getInstance().GetMenu(newT)
                    newObj.preMenuType = oldT
                }
            }

            // MENU_TYPE is sent only when the menu actually changed. MENU:RELOAD is sent after
            // every click.
            if(oldT != newT) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", newT, true)
            }

            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
        } catch(e: IndexOutOfBoundsException) {
            // The log reports the size of the menu that was current before the click, next to the
            // clicked adapter position.
            System.err.println("[MenuFragment] IndexOutOfBoundsException size : " + MenuFactory.getInstance().GetMenu(oldT).menuItemList.size + ", position : " + position)
        }
    }

    private fun itemLongClick(menuItem: IMenuItem): Boolean {
        synchronized(menuItem) {
            menuItem.onLongClick()
        }
        return true
    }

    private inner class CustomAdapter(private var menuItems: List<IMenuItem>) :
        RecyclerView.Adapter<CustomAdapterHolder>() {
        private lateinit var bindingItem: MenuItemRenewalBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            val bindingItem = MenuItemRenewalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            this.bindingItem = bindingItem

            val divider = NumbersUtil.convertType(Int::class.java, mActivity.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_5dp))
            // Integer math, so MAX_MENU_COUNT must be above zero before the first holder is
            // created. Example: list height 700, MAX_MENU_COUNT 7, divider 5 gives offset 5/7 = 0
            // and row height 700/7 - 5 - 0 = 95.
            val offset = divider / MAX_MENU_COUNT
            // The list height is read once per holder, so a recycled holder keeps the row height
            // computed when it was created.
            val itemHeight = binding.rvMenu.height / MAX_MENU_COUNT - divider - offset
            return CustomAdapterHolder(bindingItem, itemHeight)
        }

        override fun getItemCount(): Int {
            return menuItems.size
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(menuItems[position], position)
        }

        fun updateMenu(menuItems: List<IMenuItem>) {
            synchronized(this.menuItems) {
                this.menuItems = menuItems
                // Replaces the whole list, and every visible row is rebound.
                notifyDataSetChanged()
            }
        }

        fun getMenuItems(): List<IMenuItem> {
            return menuItems
        }
    }

    private inner class CustomAdapterHolder(
        private val bindingItem : MenuItemRenewalBinding,
        private val itemHeight: Int
    ) :
        RecyclerView.ViewHolder(bindingItem.root) {

        init {
            // Each row gets a fixed height and fills the list width
            val params = bindingItem.root.layoutParams
            params.height = itemHeight
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            bindingItem.root.layoutParams = params
        }

        fun updateHolder(menuItem: IMenuItem, position: Int) {
            //==========================================================================================
            //  1. Initialize
            //==========================================================================================
            bindingItem.root.setBackgroundResource(R.drawable.main_menu_item_selector)

            //==========================================================================================
            //  2. isHidden -> return
            //==========================================================================================
            if (menuItem.isHidden) {
                // A hidden item keeps its adapter position, so indices used by targetItemClick
                // still line up.
                bindingItem.root.visibility = View.GONE
                return
            }

            //==========================================================================================
            //  3. Initialize UI
            //==========================================================================================
            bindingItem.root.visibility = View.VISIBLE
            // Clears views and indicators left by the item this holder showed before. Each branch
            // below re-adds only what applies to it.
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
                if (!selectionList.isEmpty()) {
                    val selectedID = menuItem.selectedIdx
                    val selectionMap = menuItem.selectionList
                    val disableIdx = menuItem.disableIdx

                    // Copies the keys so reversing them leaves the item's map untouched. The order
                    // shown is the map's iteration order.
                    val keys = ArrayList(selectionMap.keys)
                    if(menuItem.isReverseIdx)
                        Collections.reverse(keys)

                    // A two-option item gets wide margins (40 px each side). Longer lists get 4 px
                    // so they fit in one row.
                    val margin_size = if(keys.size == 2) 40 else 4
                    for (idx in keys) {
                        val currentItem = menuItem.selectionList[idx] as String?

                        val itemView = TextView(mActivity)
                        itemView.maxLines = 1
                        itemView.ellipsize = TextUtils.TruncateAt.END

                        val llp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        llp.setMargins(margin_size, 0, margin_size, 0)

                        itemView.layoutParams = llp
                        itemView.setTextColor(mActivity.resources.getColor(com.alvivo.lib.R.color.menu_sub_item))

                        val content = SpannableString(currentItem)
                        // Every option whose key appears in disableIdx is dimmed. Null entries are
                        // skipped.
                        for(i in disableIdx.indices){
                            val integer : Int? = disableIdx[i]
                            if((integer != null) && (integer == idx)){
                                val span = ForegroundColorSpan(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                                content.setSpan(span, 0, currentItem!!.length,  Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            }
                        }

                        // The selected option is underlined. A disabled option can also be
                        // selected and then carries both spans.
                        if (selectedID == idx) {
                            val span = UnderlineSpan()
                            content.setSpan(span, 0, currentItem!!.length,  0)
                        }

                        itemView.setText(content)
                        itemView.tag = menuItem.menuItemType

                        // Base size 14 dp, scaled by the feature ratio.
                        itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO * 14)
                        val colors = mActivity.resources.getColorStateList(com.alvivo.lib.R.color.text_selector_menu_value)
                        // The state-list color replaces the plain color set above, so the selector
                        // decides the final color.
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
                itemView.tag = menuItem.menuItemType
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO * 14)
                val textColor = absMenuItem.menuItemValueTextColor
                // A value of 0 means no custom color, so the selector is used. Because 0 is read
                // this way, fully transparent black can't be chosen as a custom color.
                if(textColor == 0){
                    itemView.setTextColor(mActivity.resources.getColorStateList(com.alvivo.lib.R.color.text_selector_menu_value))
                } else {
                    itemView.setTextColor(textColor)
                }

                errTextSetting(absMenuItem, itemView)
                bindingItem.lyValueContainer.addView(itemView)
            }

            if (menuItem is DirectableMenuItem) {
                if (menuItem.isNextMenu) {
                    val menuItemType = menuItem.menuItemType as ItemType
                    // These items open another menu but are shown without the "next" marker. Every
                    // other directable item with isNextMenu shows it.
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

                // The selected background replaces the default one set in step 1.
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
                if (menuItem.isEnabled) {
                    bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                    bindingItem.tvNext.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white))
                } else {
                    bindingItem.tvTitle.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                    bindingItem.tvNext.setTextColor(mActivity.resources.getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark))
                }
            }
            specialButtonCheck(menuItem)

            //==========================================================================================
            //  6. value visible
            //==========================================================================================
            if (menuItem.isValueVisible) {
                bindingItem.lyValueContainer.visibility = View.VISIBLE
            }

            //==========================================================================================
            //  7. Bind menu title
            //==========================================================================================
            if (menuItem.titleSpnBuilder == null) {
                bindingItem.tvTitle.text = menuItem.menuItmeTitle
            } else {
                if (menuItem.isEnabled) {
                    bindingItem.tvTitle.text = menuItem.titleSpnBuilder
                } else {
                    // toString() drops the spans, so the dimmed title color set above shows
                    // instead of the builder's colors.
                    bindingItem.tvTitle.text = menuItem.titleSpnBuilder.toString()
                }
            }

            //==========================================================================================
            //  8. Bind description message
            //==========================================================================================
            val descriptionStr = menuItem.descriptionStr

            // Only null hides the description. An empty string still shows an empty view.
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
            bindingItem.root.setOnClickListener { itemClick(menuItem, position) }
            bindingItem.root.setOnLongClickListener {
                itemLongClick(menuItem)
            }
        }

    }
    private enum class AnimateState {
        NotUsed,
        Waiting,
        Running
    }
}

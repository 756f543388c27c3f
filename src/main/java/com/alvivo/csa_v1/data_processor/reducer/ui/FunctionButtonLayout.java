/*
 * Builds and drives the left function menu, a column of twelve buttons, each tied to one
 * SubButtonType constant. The constructor first sizes each sub-menu frame to the screen. It then
 * binds every constant to its Button and hint ImageView, sets titles and text colours, and asks
 * the controller to reload the sub menu. updateSubButton stores a menu item on its button as the
 * tag and copies the item's enabled state, applying auto-result overrides. onClick later reads
 * that tag back and runs the item. updateTobMenuState marks the selected button and shows or hides
 * hint icons, based on data-store flags and whichever test service is active.
 */
package com.alvivo.csa_v1.data_processor.reducer.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

/**
 * Registered as the click listener on every sub button, so a single onClick handles all twelve and
 * tells them apart only by each view's tag.
 */
public class FunctionButtonLayout implements View.OnClickListener {
    private Context mContext = null;
    /**
     * Drawable ids assigned in subButtonInit: plain, selected, highlighted and
     * selected-highlighted backgrounds, chosen per button in updateTobMenuState.
     */
    private int bgRsc;
    private int bgRsc_Sel;
    private int bgRsc_Highlight;
    private int bgRsc_HighlightSel;
    /**
     * The left function menu container inside the parent. Every button, hint and frame lookup goes
     * through it, so it must be set before either init call runs.
     */
    private View rootView;

    public FunctionButtonLayout(Activity activity, final ViewGroup parent) {
        mContext = activity;
        rootView = parent.findViewById(R.id.function_menu_container_left);

        // Order matters: frames are sized first, then buttons are wired; both read rootView
        // assigned just above.
        initSubButtonScrollSize();
        subButtonInit();
    }

    /**
     * Available height is the real screen height minus the title height and the indicator item
     * height, converted to int. For example, a 1920 px screen minus 120 px leaves 1800 px; a
     * tablet splits that into 1800/12 = 150 px per frame, and a phone uses 1800/9.5, about 189 px
     * per frame.
     */
    private void initSubButtonScrollSize() {
        float Th = mContext.getResources().getDimension(com.alvivo.lib.R.dimen.title_height);
        float Ih = mContext.getResources().getDimension(com.alvivo.lib.contents.R.dimen.common_indicator_item_height);
        int screenHeight = AndroidUtils.getScreenRealHeight(AppController_CSA.INSTANCE.mActivity);
        int dif = NumbersUtil.convertType(int.class, Th + Ih);
        int subMenuHeight = screenHeight - dif;
        // The array length follows the enum, while the assignments below fill exactly twelve
        // slots. If a constant were added without its frame here, the loop would hit a null entry
        // and throw on getLayoutParams.
        FrameLayout[] subItemFly = new FrameLayout[SubButtonType.values().length];
        subItemFly[0] = (FrameLayout) rootView.findViewById(R.id.flSubMenu1);
        subItemFly[1] = (FrameLayout) rootView.findViewById(R.id.flSubMenu2);
        subItemFly[2] = (FrameLayout) rootView.findViewById(R.id.flSubMenu3);
        subItemFly[3] = (FrameLayout) rootView.findViewById(R.id.flSubMenu4);
        subItemFly[4] = (FrameLayout) rootView.findViewById(R.id.flSubMenu5);
        subItemFly[5] = (FrameLayout) rootView.findViewById(R.id.flSubMenu6);
        subItemFly[6] = (FrameLayout) rootView.findViewById(R.id.flSubMenu7);
        subItemFly[7] = (FrameLayout) rootView.findViewById(R.id.flSubMenu8);
        subItemFly[8] = (FrameLayout) rootView.findViewById(R.id.flSubMenu9);
        subItemFly[9] = (FrameLayout) rootView.findViewById(R.id.flSubMenu10);
        subItemFly[10] = (FrameLayout) rootView.findViewById(R.id.flSubMenu11);
        subItemFly[11] = (FrameLayout) rootView.findViewById(R.id.flSubMenu12);

        if(Device.isTabletDevice(mContext)) {
            // Integer division, so any remainder pixels are left unused at the bottom.
            int fh = subMenuHeight / subItemFly.length;
            ViewGroup.LayoutParams params;
            for (FrameLayout fly : subItemFly) {
                params = fly.getLayoutParams();
                params.height = fh;
                fly.setLayoutParams(params);
            }
        } else {
            // on phones the item height is sized for 9.5 items per screen
            int fh = NumbersUtil.convertType(int.class, subMenuHeight/9.5f);
            ViewGroup.LayoutParams params;
            for (FrameLayout fly : subItemFly) {
                params = fly.getLayoutParams();
                params.height = fh;
                fly.setLayoutParams(params);
            }
        }

    }

    /**
     * Each constant links a fallback title, the top-level ItemType it represents, its button and
     * hint view ids, and a position. btn and imgView are filled in by subButtonInit. Because they
     * live in enum constants, they are shared by every instance of this class.
     */
    private enum SubButtonType {
        MODE("MODE", ItemType.SUB_MODE, R.id.sub_menu_1, R.id.sub_menu_hint_1, 0),
        MEAS("MEAS", ItemType.SUB_MEAS_MODE, R.id.sub_menu_2, R.id.sub_menu_hint_2, 1),
        SETUP("SETUP", ItemType.SUB_MODE_SETUP, R.id.sub_menu_3, R.id.sub_menu_hint_3, 2),
        FREQ("FREQ", ItemType.SUB_FREQ, R.id.sub_menu_4, R.id.sub_menu_hint_4, 3),
        SPAN("SPAN", ItemType.SUB_SPAN, R.id.sub_menu_5, R.id.sub_menu_hint_5, 4),
        AMP("AMPT", ItemType.SUB_AMPT, R.id.sub_menu_6, R.id.sub_menu_hint_6, 5),
        BW("BW", ItemType.SUB_BW, R.id.sub_menu_7, R.id.sub_menu_hint_7, 6),
        //Sweep Time
        SWEEP_TIME("SWEEP", ItemType.SUB_SWEEP_TIME, R.id.sub_menu_8, R.id.sub_menu_hint_8, 7),
        TRACE("TRACE", ItemType.SUB_TRACE, R.id.sub_menu_9, R.id.sub_menu_hint_9, 8),
        MARKER("MARKER", ItemType.SUB_MARKER, R.id.sub_menu_10, R.id.sub_menu_hint_10, 9),
        PEAK("PEAK", ItemType.SUB_PEAK_SEARCH, R.id.sub_menu_11, R.id.sub_menu_hint_11, 10),
        PRESET("PRESET", ItemType.SYSTEM_PARAMETER_PRESET, R.id.sub_menu_12, R.id.sub_menu_hint_12, 11);

        /**
         * Fallback button title, also used as the key in getBtnStateMap; note that AMP's is
         * "AMPT".
         */
        String btnName;
        Button btn;
        int btnId;
        ItemType item;
        int btnHintId;
        ImageView imgView;
        int idx;

        SubButtonType(String name, ItemType item, int btnId, int btnHint, int idx) {
            this.btnName = name;
            this.item = item;
            this.btnId = btnId;
            this.btnHintId = btnHint;
            this.idx = idx;
        }
    }

    /**
     * Resolves a menu item type to the button that owns it. Value-level types are folded onto
     * their parent button, for example TEMP_SPAN onto SPAN and SWEEP_TIME_VALUE onto SWEEP_TIME.
     * Any other type is matched against each constant's item field, and a type with no match falls
     * back to MODE, so unknown items land on the MODE button.
     */
    private SubButtonType getBtnTypeByItem(ItemType type) {
        switch (type) {
            case FREQUENCY_VALUE_SUB:
                return SubButtonType.FREQ;
            case SPAN:
            case TEMP_SPAN:
                return SubButtonType.SPAN;
            case SWEEP_TIME:
            case SWEEP_TIME_VALUE:
                return SubButtonType.SWEEP_TIME;
            default:
                for (SubButtonType btnType : SubButtonType.values()) {
                    if(btnType.item == type)
                        return btnType;
                }
                return SubButtonType.MODE;

        }

    }

    /**
     * Public, so it can re-run. Each pass re-binds views, resets every background to plain and
     * re-registers the listener. The four constants without a case below (SPAN, BW, SWEEP_TIME,
     * PRESET) keep their literal btnName as the title; the other eight use localized strings.
     */
    public void subButtonInit() {
        bgRsc = R.drawable.main_tab_btn_selector;
        bgRsc_Sel = R.drawable.main_tab_btn_selector_selected;
        bgRsc_Highlight = R.drawable.main_tab_btn_selector_highlight;
        bgRsc_HighlightSel = R.drawable.main_tab_btn_selector_selected_highlight;
        for (SubButtonType subButtonType : SubButtonType.values()) {
            subButtonType.imgView = rootView.findViewById(subButtonType.btnHintId);
            subButtonType.btn = rootView.findViewById(subButtonType.btnId);
            subButtonType.btn.setOnClickListener(this);
            subButtonType.btn.setBackgroundResource(bgRsc);

            String title = subButtonType.btnName;
            switch (subButtonType){
                case MODE:
                    title = mContext.getString(R.string.mode);
                    break;
                case MEAS:
                    title = mContext.getString(R.string.meas);
                    break;
                case SETUP:
                    title = mContext.getString(R.string.menu_item_setup);
                    break;
                case FREQ:
                    title = mContext.getString(R.string.menu_item_freq);
                    break;
                case AMP:
                    title = mContext.getString(R.string.menu_item_amp);
                    break;
                case TRACE:
                    title = mContext.getString(R.string.menu_item_trace);
                    break;
                case MARKER:
                    title = mContext.getString(R.string.menu_item_marker);
                    break;
                case PEAK:
                    title = mContext.getString(R.string.menu_item_peak_marker);
                    break;
            }

            subButtonType.btn.setText(title);
            // No menu item has been applied yet at this point, so the colour reflects whatever
            // enabled state the button view already has.
            isEnabledCheck(subButtonType);
        }

        // Sent only after every constant has its btn and imgView, because the update methods that
        // follow a reload dereference those fields.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", null, true);
    }


    /**
     * Changes the item's own enabled flag before it is copied to a button. Auto-result parameter
     * mode disables MEAS and PRESET. Viewer mode runs second, so it wins: with both flags on,
     * SUB_MEAS_MODE ends up disabled and SUB_MODE enabled. Both stored values must be Booleans, or
     * the casts throw.
     */
    private IMenuItem specialModeCheck(IMenuItem it) {

        boolean isAutoMeasureMode = (Boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:RESULT_PARAM_SET_MODE", false);
        if (isAutoMeasureMode) {
            switch ((ItemType) it.getMenuItemType()) {
                case SUB_MEAS_MODE:
                case SYSTEM_PARAMETER_PRESET:
                    it.setEnabled(false);
                    break;
                default:
                    break;
            }
        }
        boolean isAutoViewerMode = (Boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:RESULT_VIEWER_MODE", false);
        if (isAutoViewerMode) {
            switch ((ItemType) it.getMenuItemType()) {
                case SUB_MODE:
                    it.setEnabled(true);
                    break;
                default:
                    it.setEnabled(false);
                    break;
            }
        }
        return it;
    }

    /**
     * Picks text colour by group and state: MODE, MEAS and SETUP are orange, PRESET is green, and
     * the rest are white, each with a dark variant when disabled. Call it after any setEnabled
     * change, or the colour goes stale.
     */
    private void isEnabledCheck(SubButtonType sb) {
        switch (sb) {
            case MODE:
                if (sb.btn.isEnabled()) {
                    sb.btn.setTextColor(mContext.getResources().getColor(com.alvivo.lib.contents.R.color.menu_text_orange));
                } else {
                    sb.btn.setTextColor(mContext.getResources().getColor(com.alvivo.lib.contents.R.color.menu_text_orange_dark));
                }
                break;
            case MEAS:
                if (sb.btn.isEnabled()) {
                    sb.btn.setTextColor(mContext.getResources().getColor(com.alvivo.lib.contents.R.color.menu_text_orange));
                } else {
                    sb.btn.setTextColor(mContext.getResources().getColor(com.alvivo.lib.contents.R.color.menu_text_orange_dark));
                }
                break;
            case SETUP:
                if (sb.btn.isEnabled()) {
                    sb.btn.setTextColor(mContext.getResources().getColor(com.alvivo.lib.contents.R.color.menu_text_orange));
                } else {
                    sb.btn.setTextColor(mContext.getResources().getColor(com.alvivo.lib.contents.R.color.menu_text_orange_dark));
                }
                break;
            case PRESET:
                if (sb.btn.isEnabled()) {
                    sb.btn.setTextColor(mContext.getResources().getColor(com.alvivo.lib.contents.R.color.menu_text_green));
                } else {
                    sb.btn.setTextColor(mContext.getResources().getColor(com.alvivo.lib.contents.R.color.menu_text_green_dark));
                }
                break;
            default:
                if (sb.btn.isEnabled()) {
                    sb.btn.setTextColor(mContext.getResources().getColor(com.alvivo.lib.contents.R.color.menu_text_white));
                } else {
                    sb.btn.setTextColor(mContext.getResources().getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark));
                }
                break;
        }
    }

    /**
     * Marks as selected the button that getBtnTypeByItem returns for the menu's top item. MEAS
     * uses the highlighted background variants while any of the three test services is active.
     * Hint icons are then set by priority: PCI scan first, then conformance test, then EUM, then
     * private 5G, otherwise hide.
     */
    public void updateTobMenuState(MenuType currentMenu) {
        SubButtonType selBtnType = getBtnTypeByItem(currentMenu.getTopItem());
        for (SubButtonType sb : SubButtonType.values()) {
            if (sb == selBtnType) {
                if(sb == SubButtonType.MEAS && ConformanceTestService.INSTANCE.isActive()) {
                    sb.btn.setBackgroundResource(bgRsc_HighlightSel);
                }else if(sb == SubButtonType.MEAS && EumService.INSTANCE.isActive()) {
                    sb.btn.setBackgroundResource(bgRsc_HighlightSel);
                }else if(sb == SubButtonType.MEAS && Private5gService.INSTANCE.isActive()) {
                    sb.btn.setBackgroundResource(bgRsc_HighlightSel);
                }else {
                    sb.btn.setBackgroundResource(bgRsc_Sel);
                }
            } else {
                if(sb == SubButtonType.MEAS && ConformanceTestService.INSTANCE.isActive()) {
                    sb.btn.setBackgroundResource(bgRsc_Highlight);
                }else if(sb == SubButtonType.MEAS && EumService.INSTANCE.isActive()) {
                    sb.btn.setBackgroundResource(bgRsc_Highlight);
                }else if(sb == SubButtonType.MEAS && Private5gService.INSTANCE.isActive()) {
                    sb.btn.setBackgroundResource(bgRsc_Highlight);
                }else {
                    sb.btn.setBackgroundResource(bgRsc);
                }
            }

            // Stored as a number; only the value 1 counts as scanning. It is re-read on each pass
            // of the loop.
            boolean isPCIScanning = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0)) == 1 ? true : false;
            ///////////////////// PCI 스캔중일때 /////////////////////////////////
            if (isPCIScanning) {
                // During a PCI scan only the SETUP hint changes: it is hidden while the PCI scan
                // setup menu is open and shown elsewhere. Other hints keep their current
                // visibility.
                if (sb.item.equals(ItemType.SUB_MODE_SETUP)) {
                    if (AppController_CSA.INSTANCE.getCurrentMenuType() == MenuType.PCI_SCAN_MODE_SETUP) {
                        sb.imgView.setVisibility(View.GONE);
                    } else {
                        sb.imgView.setVisibility(View.VISIBLE);
                    }
                }
            }

            ///////////////////////Conformence Test 일때////////////////////////////////////////
            else if (ConformanceTestService.INSTANCE.isActive()) {
                // Only the MEAS hint is touched, and it is hidden while either conformance test
                // menu is open.
                if (sb.item.equals(ItemType.SUB_MEAS_MODE)) {
                    if (AppController_CSA.INSTANCE.getCurrentMenuType() == MenuType.CONFORMANCE_TEST_MEAS
                            || AppController_CSA.INSTANCE.getCurrentMenuType() == MenuType.CONFORMANCE_TEST) {
                        sb.imgView.setVisibility(View.GONE);
                    } else {
                        sb.imgView.setVisibility(View.VISIBLE);
                    }
                }
            }

            //////////////////////EUM 일때///////////////////////////////
            else if (EumService.INSTANCE.isActive()) {
                if (sb.item.equals(ItemType.SUB_MEAS_MODE)) {
                    // The MEAS hint is hidden while EUM is scanning or its type is non-zero.
                    // Otherwise it follows the same conformance-menu rule as above.
                    int eumType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("EUM:TYPE",0));
                    boolean isScanning = (Boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("EUM:IS_SCANNING",false);
                    if (isScanning || eumType != 0) {
                        sb.imgView.setVisibility(View.GONE);
                    } else {
                        if (AppController_CSA.INSTANCE.getCurrentMenuType() == MenuType.CONFORMANCE_TEST_MEAS
                                || AppController_CSA.INSTANCE.getCurrentMenuType() == MenuType.CONFORMANCE_TEST) {
                            sb.imgView.setVisibility(View.GONE);
                        } else {
                            sb.imgView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            ///////////////////////Private 5G 상단바////////////////////////////////////////
            else if (Private5gService.INSTANCE.isActive()) {
                if (sb.item.equals(ItemType.SUB_MEAS_MODE)) {
                    // Same rule as the EUM branch, using the private 5G scanning flag and type.
                    int private5gType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PRIVATE5G:TYPE",0));
                    boolean isScanning = (Boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("PRIVATE5G:IS_SCANNING",false);
                    if (isScanning || private5gType != 0) {
                        sb.imgView.setVisibility(View.GONE);
                    } else {
                        if (AppController_CSA.INSTANCE.getCurrentMenuType() == MenuType.CONFORMANCE_TEST_MEAS
                                || AppController_CSA.INSTANCE.getCurrentMenuType() == MenuType.CONFORMANCE_TEST) {
                            sb.imgView.setVisibility(View.GONE);
                        } else {
                            sb.imgView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }


            else {
                // With no mode or service active, any hint still showing is hidden, so hints left
                // on by a previous mode are cleared.
                if(sb.imgView.getVisibility() == View.VISIBLE) {
                    sb.imgView.setVisibility(View.GONE);
                }
            }


        }

    }

    /**
     * Entry point for applying one menu item to its button. An item with no type is ignored,
     * because getBtnTypeByItem switches on the type.
     */
    public void updateSubButton(IAppController.IItem iItem) {
        IMenuItem it = (IMenuItem) iItem;
        if (it.getMenuItemType() == null) return;
        // Overrides are applied to the item itself, so the enabled state stored in the item and
        // the one shown on the button agree.
        it = specialModeCheck(it);
        SubButtonType btnType = getBtnTypeByItem((ItemType) it.getMenuItemType());
        // This tag is what onClick later reads back, so a button is clickable only after it has
        // received an item here.
        btnType.btn.setTag(iItem);
        btnType.btn.setEnabled(it.isEnabled());
        isEnabledCheck(btnType);

    }

    /**
     * Snapshot of each button's enabled state, keyed by btnName (for example "AMPT"). It needs
     * subButtonInit to have run so that every btn is set.
     */
    public Map<String, Boolean> getBtnStateMap() {
        Map<String, Boolean> stateMap = Maps.newConcurrentMap();
        for (SubButtonType subButtonType : SubButtonType.values()) {
            stateMap.put(subButtonType.btnName, subButtonType.btn.isEnabled());
        }
        return stateMap;
    }

    @Override
    public void onClick(View v) {
        // The item comes from the view tag set in updateSubButton; an untagged button gives null
        // here and fails at the synchronized block.
        IMenuItem currentItem;
        currentItem = (IMenuItem) v.getTag();


        // Locks on the item, so this click waits for any other code holding the same item's lock
        // before running its handler.
        synchronized (currentItem) {
            currentItem.onClick();
        }

        // Titles are compared as strings. For every item other than MEAS, MODE and PRESET, the
        // current technology is sent with the "SET:PRE:MENU:TYPE" action after the click.
        if (!currentItem.getMenuItmeTitle().equals(ItemType.SUB_MEAS_MODE.toTitle())
                && !currentItem.getMenuItmeTitle().equals(ItemType.SUB_MODE.toTitle())
                && !currentItem.getMenuItmeTitle().equals(ItemType.SYSTEM_PARAMETER_PRESET.toTitle())) {
            TechType type = AppController_CSA.INSTANCE.getCurrentTech();
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "SET:PRE:MENU:TYPE", type, true);
        }
    }


}

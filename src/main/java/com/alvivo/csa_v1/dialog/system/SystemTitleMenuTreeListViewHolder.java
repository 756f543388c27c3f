/*
 * Renders one row of the title menu tree list and handles taps on it. Each row is described by a
 * map. A row with "ACTION" and "CURRENT_TECH" is a tech row: a tap either forwards to the supplied
 * callback or switches straight to that tech. A row with "TECH_TYPE" is a measurement row,
 * highlighted when it matches the app's current tech and measurement. Every direct switch goes
 * through meas_ItemClickFunction, which posts the tech change, picks new and previous menu types
 * via SetMenuTypeSetting, may reload the graph, and closes the dialog. The menu_type field is
 * rewritten on each bind before itemTitle_Setting reads it.
 */
package com.alvivo.csa_v1.dialog.system;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.FunctionsForParameter;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.IMenu;
import com.alvivo.lib.menu.MenuFactory;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

import rx.functions.Action1;
import rx.functions.Action2;

public class SystemTitleMenuTreeListViewHolder extends RecyclerView.ViewHolder{
    LinearLayout ly_listitem;

    TextView tv_title;
    TextView tv_arrow;

    TextView tv_dividingLine;

    /**
     * Row kind from the latest bind: TECH_MENU, MEAS_MENU, or 0 when the map has none of the keys
     * checked below. It is a field because itemTitle_Setting reads it after UpdateViewHolder sets
     * it.
     */
    int menu_type;
    final int TECH_MENU = 1;
    final int MEAS_MENU = 2;

    /**
     * The default of 10 is always replaced by the constructor argument, which the adapter takes
     * from the parent fragment.
     */
    private float txtSize = 10;

    /**
     * Size is applied only to the title and arrow; the divider view keeps its layout size.
     */
    public SystemTitleMenuTreeListViewHolder(View itemView, float txtSize) {
        super(itemView);

        ly_listitem = itemView.findViewById(R.id.ly_menu_tree_list_item);

        tv_title = itemView.findViewById(R.id.tv_dlg_sys_title_menu_tree_list_item_text);
        tv_arrow = itemView.findViewById(R.id.tv_dlg_sys_title_menu_tree_list_item_text_arrow);
        tv_dividingLine = itemView.findViewById(R.id.tv_dlg_sys_title_menu_tree_list_item_dividing_line);

        this.txtSize = txtSize;
        tv_title.setTextSize(txtSize);
        tv_arrow.setTextSize(txtSize);
    }
    
    /**
     * Expects "TITLE" as a String and "ITEM_OBJ" as an IMenuItem. isSelected is used only by tech
     * rows; measurement rows work out their own highlight. isLastItem hides the divider.
     */
    public void UpdateViewHolder(Map<String, Object> stationSearchData, boolean isSelected, boolean isLastItem){

        String mTitle = (String) stationSearchData.get("TITLE");
        IMenuItem item = (IMenuItem) stationSearchData.get("ITEM_OBJ");

        // setting_tech is read by itemTitle_Setting only for TECH_MENU rows, so this default
        // matters only when a tech row is bound, where it is overwritten.
        TechType setting_tech = TechType.SA_SETUP;
        TechType tempm = TechType.SA_SETUP;
        boolean isCurrentItem = false;
        // 기술 타입의 메뉴일 경우
        if(stationSearchData.containsKey("ACTION") && stationSearchData.containsKey("CURRENT_TECH"))
            menu_type = TECH_MENU;
            // 측정 화면 메뉴일 경우
        else if(stationSearchData.containsKey("TECH_TYPE"))
            menu_type = MEAS_MENU;
        else menu_type = 0;

        // With menu_type 0 neither case runs: no listener or highlight is set here, and control
        // goes straight to the divider and title.
        switch (menu_type){
            case TECH_MENU:
                // 기술 타입의 메뉴일 경우 기술 타입과 액션을 저장
                setting_tech = (TechType) stationSearchData.get("CURRENT_TECH");
                final TechType final_tech = setting_tech;
                // For tech rows isCurrentItem only drives the orange title colour, while the
                // background follows the adapter's selected index through selectItem_Mark below.
                if(setting_tech == AppController_CSA.INSTANCE.getCurrentTech())
                    isCurrentItem = true;

                selectItem_Mark(isSelected);
                final Action2<IMenuItem, Integer> actionMeas = (Action2<IMenuItem, Integer>) stationSearchData.get("ACTION");

                // Techs that pass isHave_Meas_Check, plus PCI_SCAN_SETUP, go to the callback with
                // the item and adapter position. Others switch at once with a null measurement.
                // For example, WIFI_SCAN_SETUP fails both tests, so it switches directly and the
                // current measurement type is kept.
                itemView.setOnClickListener(v -> {
                    if(isHave_Meas_Check(final_tech) || final_tech == TechType.PCI_SCAN_SETUP)
                        actionMeas.call(item, getAdapterPosition());
                    else
                        meas_ItemClickFunction(item, final_tech, null);
                });
                break;
            case MEAS_MENU:
                // 측정 항목의 메뉴의 경우 기술 타입과 액션을 저장
                final TechType setting_parent_tech = (TechType) stationSearchData.get("TECH_TYPE");
                IMenuItem menuItem = (IMenuItem) stationSearchData.get("ITEM_OBJ");

                // 아이템이 Conformance & Pci 이거나 설정가능한 Tech (하위에 Meas 메뉴를 가지는 메뉴들만 등록)
                if (menuItem.getMenuItemType() == ItemType.CONFORMANCE_TEST_START
                        || menuItem.getMenuItemType() == ItemType.CONFORMANCE_TEST_RESULT_LIST
                        || menuItem.getMenuItemType() == ItemType.PCI_SCAN_MENU
                        || menuItem.getMenuItemType() == ItemType.PCI_SCAN_REPLAY
                        ||isHave_Meas_Check(setting_parent_tech)) {
                    final TechType final_parenttech = setting_parent_tech;
                    // The measurement type is derived from the item's own type and is used for
                    // both the highlight test and the tap.
                    final MeasurementType setting_meas = FunctionsForParameter.GetMeasTypeByItemType((ItemType) item.getMenuItemType());
                    // A row is current when both its tech and its derived measurement equal the
                    // app's current values; the AUTO_SETUP branch runs only when that exact match
                    // fails.
                    if (AppController_CSA.INSTANCE.getCurrentTech() == setting_parent_tech && AppController_CSA.INSTANCE.getMeasureType() == setting_meas)
                        isCurrentItem = true;
                    else if (setting_parent_tech == TechType.AUTO_SETUP && AppController_CSA.INSTANCE.getCurrentTech() == TechType.AUTO_SETUP) {
                        // The stored auto test type picks which auto row is current: 1 station, 2
                        // acceptance, 3 individual; any other value marks none. Example: current
                        // tech AUTO_SETUP, measurement not AUTO_MEAS_RESULT, stored value 2, so
                        // only the AUTO_TEST_ACCEPTANCE_TEST row is highlighted.
                        int currentTestType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TEST:TYPE"));
                        if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.AUTO_MEAS_RESULT && item.getMenuItemType() == ItemType.AUTO_TEST_RESULT_SHOW)
                            isCurrentItem = true;
                        else if (AppController_CSA.INSTANCE.getMeasureType() != MeasurementType.AUTO_MEAS_RESULT) {
                            switch (currentTestType) {
                                case 1:
                                    if (item.getMenuItemType() == ItemType.AUTO_TEST_STATION_TEST)
                                        isCurrentItem = true;
                                    break;
                                case 2:
                                    if (item.getMenuItemType() == ItemType.AUTO_TEST_ACCEPTANCE_TEST)
                                        isCurrentItem = true;
                                    break;
                                case 3:
                                    if (item.getMenuItemType() == ItemType.AUTO_TEST_INDIVIDUAL_TEST)
                                        isCurrentItem = true;
                                    break;
                            }
                        }
                    }

                    // replay에서는 현재는 선택기능 제외
                    if(menuItem.getMenuItemType() == ItemType.PCI_SCAN_REPLAY)
                        isCurrentItem = false;

                    // Unlike tech rows, the measurement row's background follows isCurrentItem,
                    // not the adapter's selected index.
                    selectItem_Mark(isCurrentItem);

                    // Both branches make the same call, and their conditions match the guard
                    // above, so every row that reaches this point switches tech on tap.
                    itemView.setOnClickListener(v -> {
                        // 엑션을 담은 아이템 클릭
                        if (menuItem.getMenuItemType() == ItemType.CONFORMANCE_TEST_START
                                || menuItem.getMenuItemType() == ItemType.CONFORMANCE_TEST_RESULT_LIST
                                || menuItem.getMenuItemType() == ItemType.PCI_SCAN_MENU
                                || menuItem.getMenuItemType() == ItemType.PCI_SCAN_REPLAY)
                            meas_ItemClickFunction(item, final_parenttech, setting_meas);
                        // 설정가능한 Tech의 아이템일 경우
                        else if (isHave_Meas_Check(final_parenttech))
                            meas_ItemClickFunction(item, final_parenttech, setting_meas);
                    });
                }
                else{
                    // Returns before the divider and title are set. The recycled row keeps its
                    // previous divider; its background and click listener are cleared.
                    itemView.setOnClickListener(null);
                    selectItem_Mark(false);
                    tv_title.setText("");
                    tv_arrow.setVisibility(View.GONE);
                    return;
                }
                break;
        }
        // INVISIBLE keeps the divider's space on the last row, so row heights stay equal.
        if (isLastItem)  tv_dividingLine.setVisibility(View.INVISIBLE);
        else tv_dividingLine.setVisibility(View.VISIBLE);
        //하위 메뉴 아이템 타이틀 설정
        itemTitle_Setting(mTitle, item, setting_tech, isCurrentItem);
    }
    /**
     * The main menu is hidden first. The private 5G results item only runs its own click, without
     * posting a tech change. Every other item posts the tech, chooses menu types, runs the click
     * through SetMenuTypeSetting, and then checks whether the graph needs a reload. Both paths
     * close the dialog last.
     */
    private void meas_ItemClickFunction(IMenuItem item, TechType setting_parent_tech, MeasurementType setting_meas){

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:HIDE:MAIN:MENU", false, true);

        // The match is against a localized string resource, so it compares the item title with the
        // text of the current locale.
        if(item.getMenuItmeTitle().equals(itemView.getContext().getString(R.string.menu_item_name_private5g_results))){
            item.onClick();
            // Reload happens only when the target tech differs from the current one but the
            // current measurement already equals the item's. For example, the current tech is LTE
            // while the item maps to the measurement already showing.
            if(AppController_CSA.INSTANCE.getCurrentTech() != setting_parent_tech && AppController_CSA.INSTANCE.getMeasureType() == FunctionsForParameter.GetMeasTypeByItemType((ItemType) item.getMenuItemType()))
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:TITLE:MENU_TREE:CLOSE", null, true);
        }else {
            // The tech is posted twice: as a SYS_ACTION "TECH_TYPE" and as an initial SET_PARM
            // "SELECT_TECH_TYPE".
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", setting_parent_tech, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SELECT_TECH_TYPE", setting_parent_tech, true);

            // newMenuType stays null for techs with no case below, such as IH_SETUP or
            // PCI_SCAN_SETUP; SetMenuTypeSetting then keeps the current menu type. The previous
            // type defaults to MODE.
            MenuType newMenuType = null;
            MenuType oldMenuType = MenuType.MODE;
            // Tech rows pass null, so the current measurement decides the menu. Example: tapping
            // SA_SETUP while SP_PWR_CCDF is active gives SP_MEAS_MODE with MODE as the previous
            // type.
            if(setting_meas == null) setting_meas = AppController_CSA.INSTANCE.getMeasureType();

            // setting_parent_tech must be non-null; a switch on a null enum throws
            // NullPointerException.
            switch (setting_parent_tech) {
                case SA_SETUP:
                    if(setting_meas == MeasurementType.SP_PWR_CCDF){
                        newMenuType = MenuType.SP_MEAS_MODE;
                        oldMenuType = MenuType.MODE;
                    }else {
                        newMenuType = MenuType.SP_MEASURE_SETTING;
                        oldMenuType = MenuType.SP_MEAS_MODE;
                    }
                    break;
                case LTE_SETUP:
                    // These four downlink measurements use the LTE downlink settings menu; every
                    // other LTE measurement uses the general one. Either way, the previous type is
                    // LTE_MEAS_MODE.
                    if(setting_meas == MeasurementType.LTE_DL_CONSTELLATION ||
                            setting_meas == MeasurementType.LTE_DL_ERROR_VECTOR ||
                            setting_meas == MeasurementType.LTE_DL_MQS ||
                            setting_meas == MeasurementType.LTE_DL_CARRIER_AGGREGATION){
                        newMenuType = MenuType.LTE_DL_MEASURE_SETTING;
                    }else{
                        newMenuType = MenuType.LTE_MEASURE_SETTING;
                    }

                    oldMenuType = MenuType.LTE_MEAS_MODE;
                    break;
                case WCDMA_SETUP:
                    newMenuType = MenuType.WCDMA_MEASURE_SETTING;
                    oldMenuType = MenuType.WCDMA_MEAS_MODE;
                    break;
                case NR5G_SETUP:
                    if(setting_meas == MeasurementType.NR5G_DL_CONSTELLATION ||
                            setting_meas == MeasurementType.NR5G_DL_ERROR_VECTOR ||
                            setting_meas == MeasurementType.NR5G_DL_UL_MULTIVIEW ||
                            setting_meas == MeasurementType.NR5G_DL_EIRP){
                        newMenuType = MenuType.NR5G_DL_MEASURE_SETTING;
                    }else{
                        newMenuType = MenuType.NR5G_MEASURE_SETTING;
                    }

                    oldMenuType = MenuType.NR5G_MEAS_MODE;
                    break;
                case AUTO_SETUP:
                    newMenuType = MenuType.AUTO_MODE_SETUP;
                    oldMenuType = MenuType.MODE;
                    break;
                case GLOBAL_AUTO_SETUP:
                    newMenuType = MenuType.GLOBAL_AUTO_MODE_SETUP;
                    oldMenuType = MenuType.MODE;
                    break;
                case WIFI_SCAN_SETUP:
                    newMenuType = MenuType.WIFI_SCAN_MODE_SETUP;
                    oldMenuType = MenuType.MODE;
                    break;
                case AUTO_SA_SETUP:
                    newMenuType = MenuType.AUTO_SA_MODE_SETUP;
                    oldMenuType = MenuType.MODE;
                    break;
                case EUM_SETUP:
                    if(setting_meas == MeasurementType.EUM_IMPL_MANAGER){
                        newMenuType = MenuType.EUM_MEAS_MODE;
                        oldMenuType = MenuType.MODE;
                    }else {
                        newMenuType = MenuType.EUM_MODE_SETUP;
                        oldMenuType = MenuType.EUM_MEAS_MODE;
                    }
                    break;
                case PRIVATE5G_SETUP:
                    newMenuType = MenuType.PRIVATE5G_MEAS_MODE;
                    oldMenuType = MenuType.MODE;
                    break;
            }

            // Conformance overrides whatever the switch chose, whenever the service is active or
            // the item starts a conformance test.
            if(ConformanceTestService.INSTANCE.isActive() || item.getMenuItemType() == ItemType.CONFORMANCE_TEST_START) {
                newMenuType = MenuType.CONFORMANCE_TEST_MEAS;
                oldMenuType = MenuType.MODE;
            }

            // The item's own click runs inside SetMenuTypeSetting before the new menu type is
            // posted.
            SetMenuTypeSetting(o -> item.onClick(), newMenuType, oldMenuType);

            if(AppController_CSA.INSTANCE.getCurrentTech() != setting_parent_tech && AppController_CSA.INSTANCE.getMeasureType() == FunctionsForParameter.GetMeasTypeByItemType((ItemType) item.getMenuItemType()))
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:TITLE:MENU_TREE:CLOSE", null, true);
        }
    }
    /**
     * Runs the given action with null, then posts and reloads the new menu type when one was
     * chosen. Otherwise it keeps the current menu type. In both cases it fetches that menu from
     * the factory and records oldMenuType as its previous menu type.
     */
    private void SetMenuTypeSetting(Action1 newMenuTypeSettingAction, MenuType newMenuType, MenuType oldMenuType){
        newMenuTypeSettingAction.call(null);

        MenuType newT;
        if(newMenuType != null){
            newT = newMenuType;
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", newT, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);
        } else {
            newT = AppController_CSA.INSTANCE.getCurrentMenuType();
        }

        IMenu newObj = MenuFactory.getInstance().GetMenu(newT);
        newObj.setPreMenuType(oldMenuType);
    }
    /**
     * A null or empty title skips everything, so the arrow, colour, enabled state and text keep
     * their values from the previous bind.
     */
    private void itemTitle_Setting(String itemTitle, IMenuItem item, TechType mtech, boolean isCurrentItem){
        if (itemTitle != null && !itemTitle.equals("")){
            switch (menu_type){
                case TECH_MENU:
                    // The arrow condition matches the tech-row tap test, so the arrow shows
                    // exactly on rows that hand off to the callback.
                    if (isHave_Meas_Check(mtech) || mtech == TechType.PCI_SCAN_SETUP) {
                        tv_arrow.setVisibility(View.VISIBLE);
                    } else
                        tv_arrow.setVisibility(View.GONE);
                    break;
                case MEAS_MENU:
                    tv_arrow.setVisibility(View.GONE);
                    break;
            }

            // This colour is set after selectItem_Mark, so orange for the current item, or the
            // enabled or disabled shade, overrides the white set there.
            if(isCurrentItem){
                itemView.setEnabled(true);
                tv_title.setTextColor(AppController_CSA.INSTANCE.GetContext().getResources().getColor(com.alvivo.lib.contents.R.color.menu_text_orange));
            }else {
                if(item.isEnabled()) {
                    itemView.setEnabled(true);
                    tv_title.setTextColor(AppController_CSA.INSTANCE.GetContext().getResources().getColor(com.alvivo.lib.contents.R.color.menu_text_white));
                }
                else {
                    itemView.setEnabled(false);
                    tv_title.setTextColor(AppController_CSA.INSTANCE.GetContext().getResources().getColor(com.alvivo.lib.contents.R.color.menu_text_white_dark));
                }
            }
            tv_title.setText(itemTitle);
        }
    }
    private void selectItem_Mark(boolean selected){
        if(selected) {
            ly_listitem.setBackgroundColor(AppController_CSA.INSTANCE.GetContext().getResources().getColor(com.alvivo.lib.contents.R.color.main_menu_item_select));
            tv_title.setTextColor(AppController_CSA.INSTANCE.GetContext().getResources().getColor(com.alvivo.lib.contents.R.color.dialog_text_white));
        }
        else {
            ly_listitem.setBackground(AppController_CSA.INSTANCE.GetContext().getResources().getDrawable(R.drawable.title_menutree_item_selector));
            tv_title.setTextColor(AppController_CSA.INSTANCE.GetContext().getResources().getColor(com.alvivo.lib.contents.R.color.dialog_text_white));
        }
    }
    /**
     * Returns true for every tech except the five listed, and also for null. It decides both the
     * arrow and whether a tap goes to the callback or switches tech.
     */
    public static boolean isHave_Meas_Check(TechType mTech){
        return mTech !=  TechType.IH_SETUP&&
                mTech != TechType.PCI_SCAN_SETUP &&
                mTech != TechType.WIFI_SCAN_SETUP &&
                mTech != TechType.AUTO_SA_SETUP &&
                mTech != TechType.GLOBAL_AUTO_SETUP;
    }
}

/*
 * Drives the main menu fragment and the sub-function button bar from string commands routed to
 * update(), which acts on the host Activity's views and on menus from MenuFactory. Each command
 * sets the action's result and may attach follow-up actions through AppController_CSA, so one
 * click can start a menu and sub-menu reload. View work is posted with runOnUiThread, while the
 * reload counter and the sub-button layout are static and so shared by every instance. INIT must
 * run before commands that touch the fragment, and SUB_MENU_INIT before the sub-button state is
 * read. Back navigation chooses the target menu from the current menu, technology and measurement
 * type, then adjusts it for any active test service.
 */
package com.alvivo.csa_v1.data_processor.reducer.ui.menu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.FunctionButtonLayout;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.csa_v1.service.xcan_test.XcanTestService;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.IMenu;
import com.alvivo.lib.menu.MenuFactory;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Reducer for UI menu commands, keyed by the command string passed to update().
 */
public class UIMenuReducer_F implements IReducer_F {
    /**
     * Host Activity used for view lookups, the fragment manager and UI-thread posting; INIT fails
     * when it is null, but most other commands dereference it without a check.
     */
    Activity mainActivity=null;


    public UIMenuReducer_F(Activity mainActivity) {
        this.mainActivity=mainActivity;
    }


    /**
     * Number of pending reload passes, capped at 2 and guarded by the class lock because it is
     * static: 0 means idle, 1 means a pass is running, and 2 means one more pass is queued.
     */
    private static int reloadQueueCount = 0;
    /**
     * Sub-function button bar, created on the UI thread by SUB_MENU_INIT; until then, sub-button
     * updates skip their work and getSubButtonState cannot run.
     */
    private static FunctionButtonLayout subMenuLayout = null;

    /**
     * Runs one reload pass (menu visibility, fragment menus, sub-buttons) and then, after 500 ms,
     * repeats while reloadQueueCount stays above zero, so bursts of RELOAD commands are merged
     * into at most one extra pass.
     */
    private void reloadFunc(final Store_F store)
    {
        reloadMenuStatus(store);   //메인 메뉴의 Hide시에 처리
        reloadMenuFragmentForInputManager();
        update_SubFunctionButton();

        // Re-run the reload while further reload requests are queued
        final Timer reloadTimer = new Timer();
        // One-shot timer: it cancels itself before deciding, so its thread ends and each pass
        // creates a fresh Timer; a repeat pass runs on the timer thread, which is why each step
        // posts its view work to the UI thread.
        reloadTimer.schedule(new TimerTask() {
            @Override
            public void run()
            {
                reloadTimer.cancel();
                boolean isReloadAgain;
                // Decrement and test under the same lock RELOAD uses, so a RELOAD that arrives now
                // is either counted toward this repeat or starts its own pass, never both.
                // Example: count 2 becomes 1, so one more pass runs; that pass's timer takes it to
                // 0 and the chain stops.
                synchronized (UIMenuReducer_F.class) {
                    reloadQueueCount --;
                    isReloadAgain = reloadQueueCount > 0;
                }
                if(isReloadAgain)
                {
                    reloadFunc(store);
                }
            }
        }, 500);
    }

    /**
     * Shows or hides the menu area from the stored flag; the flag is read on the calling thread,
     * and the view change is posted to the UI thread.
     */
    private void reloadMenuStatus(final Store_F store)
    {
        // A missing key falls back to false, so the menu is shown by default.
        boolean isMenuHide = (boolean) store.GetData("MENU:HIDE:MAIN:MENU", false);
        if(mainActivity != null) {
            mainActivity.runOnUiThread(() ->{
                hideMenuDisplay(isMenuHide);
            });
        }

    }

    /**
     * Dispatches one menu command, fills in the action's result, message and follow-up links, and
     * returns the command's data object (or null for commands that carry none).
     */
    @Override
    public Object update(String processedStr, Action_F action, Store_F store) {
        Object rtObj = null;
        switch (processedStr)
        {
            // Adds the menu fragment and applies the stored hide flag; it reports FAILED only when
            // no Activity was given.
            case "INIT": {
                if (mainActivity != null) {
                    init_menuContainer();
                    reloadMenuStatus(store);
                    action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
                } else {
                    action.setResult(Action_F.ActionResult.FAILED).setStoreData(false);
                }
                break;
            }
            // Only the request that moves the counter from 0 to 1 starts reloadFunc; later ones
            // just raise the count, which reloadFunc's timer consumes.
            case "RELOAD":{
                rtObj = action.getData();
                boolean isReloadStart;
                synchronized (UIMenuReducer_F.class) {
                    reloadQueueCount ++;
                    // Capping at 2 means any number of requests made during a running pass produce
                    // a single extra pass. Example: three RELOADs during a pass give 2, not 4.
                    if(reloadQueueCount > 2) {
                        reloadQueueCount = 2;
                    }
                    // True only for the first request after idle, so two timer chains never run at
                    // once.
                    isReloadStart = reloadQueueCount == 1;
                }

                if(isReloadStart) {
                    reloadFunc(store);
                }

                action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
                break;
            }
            // Rejected in auto data-viewer mode; otherwise it rebuilds the sub-function buttons
            // only, not the main menu.
            case "SUB:RELOAD": {

                if(AppController_CSA.INSTANCE.IsAutoDataViewerMode() == true) {
                    action.setResult(Action_F.ActionResult.FAILED).setResultMessage("[UI:MENU] APP:MODE:DATA_VEIWER", false);
                } else {
                    update_SubFunctionButton();
                    action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
                }


                break;
            }
            // Echoes the given width back as the return value and changes no view.
            case "MENU:WIDTH":{
                rtObj = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }

            // The result and links are set inside setMenuTypeByStringCommand.
            case "SET:TYPE:COMMAND":
            {
                setMenuTypeByStringCommand(action);
                break;
            }
            // Enables the first item of the current menu whose ItemType equals the data; it fails
            // when no item matches. The data must be an ItemType or the cast throws.
            case "ENABLE:TARGET:MENU": {
                if( setMenuEnable((ItemType) action.getData(), true) == false ) {
                    action.setResult(Action_F.ActionResult.FAILED).setResultMessage("The menu type does not match.");
                }
                break;
            }
            case "DISABLE:TARGET:MENU": {
                if( setMenuEnable((ItemType) action.getData(), false) == false ) {
                    action.setResult(Action_F.ActionResult.FAILED).setResultMessage("The menu type does not match.");
                }
                break;
            }


            case "ENABLE:MAIN:MENU":
            {
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }

            // The data must be a Boolean; it is cast inside the posted lambda, so a wrong type
            // fails on the UI thread. A GRAPH:RELOAD action is linked because hiding or showing
            // the menu changes the space around the graph.
            case "HIDE:MAIN:MENU":
            {
                mainActivity.runOnUiThread(() -> {
                    hideMenuDisplay((boolean) action.getData());
                });
                action.setResult(Action_F.ActionResult.SUCCESS)
                      .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, false));
                break;
            }
            // Delegates to the fragment, so INIT must have run first.
            case "HIDE:BACK":
            {
                mainActivity.runOnUiThread(() -> {
                    hideBackButton((boolean) action.getData());
                });
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }

            // In data-viewer mode back navigation is refused; otherwise it moves to
            // getPreMenuType's target and links a main-menu reload and a sub-menu reload.
            case "BACK:CLICK":
            {

                if(AppController_CSA.INSTANCE.IsAutoDataViewerMode() == true) {
                    action.setResult(Action_F.ActionResult.FAILED).setResultMessage("[UI:MENU] DATA VIEWER MODE is Not Supported Back Button",false);
                } else {
                    clickBackButton();
                    action.setResult(Action_F.ActionResult.SUCCESS)
                            .setStoreData(false)
                            .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false))
                            .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", null, false));
                }

                break;
            }
            // Accepts an item index (Integer) or an item name (String); any other data type clicks
            // nothing but still reports SUCCESS and links a menu reload.
            case "ITEM:CLICK":
            {
                rtObj = action.getData();

                // Only a boxed Integer takes the index path, so a Long or a numeric string does
                // not.
                if(rtObj instanceof Integer) {
                    int item_idx = NumbersUtil.convertType(int.class, rtObj);
                    onClickMenuItemWithIdx(item_idx);
                }
                else if(rtObj instanceof String) {

                    onClickMenuItemWithIdx((String)rtObj);
                }

                action.setResult(Action_F.ActionResult.SUCCESS)
                        .setStoreData(false)
                        .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false) );
                break;
            }
            // Clicks a sub-function item by index; an index outside the list is ignored, and the
            // sub-menu reload is still linked.
            case "SUB:ITEM:CLICK":
            {
                rtObj = action.getData();
                int item_idx = NumbersUtil.convertType(int.class, rtObj);
                onClickMenuSubItemWithIdx(item_idx);
                action.setResult(Action_F.ActionResult.SUCCESS)
                        .setStoreData(false)
                        .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", null, false));
                break;
            }

            // Returns a fresh concurrent copy of the button states, which is also stored back as
            // the action's data; concurrent maps reject null keys or values, so a null entry would
            // throw here.
            case "SUB_BUTTON_STATE_GET":{
                Map<String,Boolean> subBtnStateMap = Maps.newConcurrentMap();
                subBtnStateMap.putAll(getSubButtonState());

                action.setData(subBtnStateMap);
                rtObj = subBtnStateMap;
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }

            // The data must be the ViewGroup that will host the sub-function buttons.
            case "SUB_MENU_INIT": {
                rtObj = action.getData();
                init_SubFunctionButton( store, (ViewGroup) rtObj );
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }

            // The data is a list whose first element is the title and whose optional second
            // element is the marquee flag. Example: ["Spectrum"] gives no marquee, and
            // ["Spectrum", true] scrolls the title.
            case "TITLE_UPDATE":{
                List<Object> args = (List<Object>) action.getData();

                mainActivity.runOnUiThread(() -> {
                    String title = (String)args.get(0);
                    boolean isMarquee = false;

                    // The marquee flag is read only when a second element exists, so a one-element
                    // list keeps it false.
                    if(1 < args.size()) isMarquee = (boolean)args.get(1);

                    cMenuFragment.updateMenuTitleMsg(title, isMarquee);
                });
                break;
            }
            // Unknown commands fail with a message rather than throwing.
            default:{
                action.setResult(Action_F.ActionResult.FAILED);
                action.setResultMessage("NOT DETECTED UI:MENU REDUCER.");
                break;
            }
        }

        return rtObj;
    }


    /**
     * Builds the layout on the UI thread from the controller's own Activity reference, not from
     * mainActivity; the store argument is not used.
     */
    private void init_SubFunctionButton(final Store_F store, ViewGroup viewGroup) {
        mainActivity.runOnUiThread(() -> {
            subMenuLayout = new FunctionButtonLayout(AppController_CSA.INSTANCE.mActivity, viewGroup);
        });
    }

    /**
     * Posts a rebuild of the sub-function buttons: each item of the SUB_FUNC_MENU list that is not
     * hidden is passed to the layout, then the top-menu highlight is refreshed and a sub-menu
     * state update is announced. It does nothing until SUB_MENU_INIT has created the layout.
     */
    private void update_SubFunctionButton() {
        mainActivity.runOnUiThread(() -> {
            if(subMenuLayout != null) {
                IMenu sub_func_menu = MenuFactory.getInstance().GetMenu(MenuType.SUB_FUNC_MENU);
                sub_func_menu.allClearMenuItem();
                List<? extends IAppController.IItem > func_button_list = sub_func_menu.getMenuItemList();

                for (IAppController.IItem it : func_button_list) {

                    IMenuItem item = (IMenuItem) it;
                    // Hidden items are skipped, so they keep whatever state the layout last gave
                    // them.
                    if(item.isHidden() == false) {
                        subMenuLayout.updateSubButton(it);
                    }
                }

                // runOnUiThread runs at once when called on the UI thread, so the top-menu state
                // is set before the state-update action is sent.
                update_CurrentTopMenu();

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "MENU:SUB_MENU_STATE_UPDATE", null, true);
            }
        });
    }

    /**
     * Marks the current top-level menu in the sub-button bar, using the MENU_TYPE value from the
     * data store, and does nothing while the layout is null.
     */
    private void update_CurrentTopMenu() {
        mainActivity.runOnUiThread(() -> {
            if(subMenuLayout != null) {
                subMenuLayout.updateTobMenuState((MenuType) AppController_CSA.INSTANCE.GetDataStore().GetData("MENU_TYPE"));
            }
        });
    }

    /**
     * Copy of the layout's per-button states, keyed by button; it requires SUB_MENU_INIT's
     * UI-thread work to have already run, because subMenuLayout is read without a null check.
     */
    public static Map<String,Boolean> getSubButtonState() {
        Map<String,Boolean> subBtnStateMap = Maps.newConcurrentMap();
        subBtnStateMap.putAll( subMenuLayout.getBtnStateMap() );
        return subBtnStateMap;
    }

    /**
     * Main menu fragment; it stays null until INIT, and every fragment call except
     * reloadMenuFragmentForInputManager assumes it is set.
     */
    MenuFragmentRenewal cMenuFragment = null;
    /**
     * Creates the menu fragment with the Activity's intent extras and adds it to the menu
     * container under the tag "Menu"; an exception is printed and swallowed, so INIT still reports
     * SUCCESS.
     */
    private void init_menuContainer() {
        try {
            cMenuFragment = new MenuFragmentRenewal();

            cMenuFragment.setArguments(mainActivity.getIntent().getExtras());
            mainActivity.getFragmentManager().beginTransaction()
                    .add(R.id.fragment_menu_container, cMenuFragment, "Menu")
                    .commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Redraws the fragment for the current menu type on the UI thread; before INIT it returns
     * without doing anything.
     */
    private synchronized void reloadMenuFragmentForInputManager()
    {
        if(null == cMenuFragment)
            return;
        mainActivity.runOnUiThread(() -> {
            MenuType mType = AppController_CSA.INSTANCE.getCurrentMenuType();
            cMenuFragment.updateMenus(mType);
        });

    }


    /**
     * Chooses the menu the back button returns to. It first tries the auto-result table or the
     * direct-link table, then the menu's own declared parent, and finally falls back to MODE. It
     * then redirects mode-level targets while a test service is active. Example: FREQUENCY with
     * LTE_SETUP and LTE_DL_MQS, outside auto mode, gives LTE_MEAS_MODE, and with the conformance
     * test active, a MODE target would instead become CONFORMANCE_TEST_MEAS.
     */
    public static MenuType getPreMenuType()
    {
        MenuType menuType = AppController_CSA.INSTANCE.getCurrentMenuType();
        TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
        MeasurementType measType = AppController_CSA.INSTANCE.getMeasureType();

        MenuType preType = MenuType.MODE;
        MenuType default_menuType = MenuType.MODE;

        boolean autoMeas_ResultParamSet = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:RESULT_PARAM_SET_MODE", false);
        // In auto result-parameter mode most settings menus return straight to MODE instead of
        // their measurement-mode menu.
        if(autoMeas_ResultParamSet) {
            default_menuType =  MenuType.MODE;
            preType = menuItem_Correlation_for_AutoMeasResult(menuType, techType, measType);
        }
        else {
            preType = menuItem_Correlation_for_directLink(menuType, techType, measType);
        }

        // A null result means neither table knows the current menu, so the menu's own parent from
        // MenuFactory is used, and MODE is used when that is null too.
        if(preType == null) {
            MenuType tmpType = ((MenuType) MenuFactory.getInstance().GetMenu(menuType).getPreMenuType());
            if(tmpType == null) {
                preType = default_menuType;
            } else {
                // Compared by title, so a SP_MEASURE_SETTING menu whose parent is also
                // SP_MEASURE_SETTING goes to MODE rather than back to itself.
                if( tmpType.toTitle().equals( MenuType.SP_MEASURE_SETTING.toTitle() ) && menuType.toTitle().equals( MenuType.SP_MEASURE_SETTING.toTitle() ) ) {
                    preType = default_menuType;
                } else {
                    preType = tmpType;
                }
            }
        }

        // Conformance, EUM and private-5G tests share one measurement menu, so any mode-level
        // target is redirected to it; the XCAN test only redirects the top MODE menu.
        if (ConformanceTestService.INSTANCE.isActive() || EumService.INSTANCE.isActive() || Private5gService.INSTANCE.isActive()) {
            switch (preType) {
                case MODE:
                case SP_MEAS_MODE:
                case LTE_MEAS_MODE:
                case WCDMA_MEAS_MODE:
                case NR5G_MEAS_MODE:
                case EUM_MEAS_MODE:
                case PRIVATE5G_MEAS_MODE:
                    preType = MenuType.CONFORMANCE_TEST_MEAS;
                    break;
                default:
                    break;
            }
        } else if (XcanTestService.INSTANCE.isActive()) {
            switch (preType) {
                case MODE:
                    preType = MenuType.XCAN_MEAS_MODE;
                    break;
                default:
                    break;
            }
        }
        return preType;
    }
    /**
     * Posts the back step to the UI thread: it computes the target there, publishes it as the new
     * MENU_TYPE, then redraws the fragment for it.
     */
    private void clickBackButton()
    {

        mainActivity.runOnUiThread(() -> {

            MenuType preType = getPreMenuType();
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", preType, true);
            cMenuFragment.updateMenus(preType);

        });
    }


    /**
     * Back-target table for normal navigation: mode menus go to MODE, settings menus go to their
     * technology's mode menu, and parameter menus (frequency, span, amplitude and similar) go to
     * the settings menu of the current technology and measurement. Menus that are not listed give
     * null.
     */
    private static MenuType menuItem_Correlation_for_directLink(MenuType menuType, TechType techType, MeasurementType measType)
    {
        MenuType preMenu=null;
        switch(menuType)
        {
            case SP_MEAS_MODE:
            case IH_MODE_SETUP:
            case PCI_SCAN_MODE_SETUP:
            case AUTO_MODE_SETUP:
                preMenu = MenuType.MODE;
                break;

            case LTE_MEAS_MODE:
            case WCDMA_MEAS_MODE:
            case NR5G_MEAS_MODE:
            case EUM_MEAS_MODE:
                preMenu = MenuType.MODE;
                break;

            case SP_MEASURE_SETTING:
                preMenu = MenuType.SP_MEAS_MODE;
                break;

            case LTE_DL_MEASURE_SETTING:
                preMenu = MenuType.LTE_MEAS_MODE;
                break;

            case LTE_MEASURE_SETTING:
                switch(measType) {
                    case LTE_DL_CONSTELLATION:
                    case LTE_DL_ERROR_VECTOR:
                    case LTE_DL_MQS:
                    case LTE_DL_CARRIER_AGGREGATION:
                        preMenu = MenuType.LTE_MEAS_MODE;
                        break;
                    default:
                        preMenu = MenuType.LTE_MEAS_MODE;
                        break;
                }
                break;

            case WCDMA_MEASURE_SETTING:
                preMenu = MenuType.WCDMA_MEAS_MODE;
                break;

            case NR5G_DL_MEASURE_SETTING:
                preMenu = MenuType.NR5G_MEAS_MODE;
                break;
            case NR5G_MEASURE_SETTING:
                switch (measType)
                {
                    case NR5G_DL_CONSTELLATION:
                    case NR5G_DL_ERROR_VECTOR:
                    case NR5G_DL_UL_MULTIVIEW:
                    case NR5G_DL_EIRP:
                    default:
                        preMenu = MenuType.NR5G_MEAS_MODE;
                        break;
                }
                break;

            // Shared parameter menus have no fixed parent, so the target depends on the
            // technology, and for SA, LTE and NR5G also on the measurement type. Example: SA_SETUP
            // with SP_PWR_CCDF gives SP_MEAS_MODE, while any other SA measurement gives
            // SP_MEASURE_SETTING.
            case FREQUENCY:
            case SPAN:
            case SPAN_FOR_FUNC:
            case AMP:
            case BANDWIDTH:
            case SWEEP_TIME:
            case TRACE:
            case MARKER:
            case PEAK_SEARCH:
            case SP_SEM_TRACE:
            {
                switch(techType) {
                    case SA_SETUP:
                        switch (measType)
                        {
                            case SP_SWEPT_ANALYZER:
                            case SP_PWR_CCDF:
                            {
                                preMenu = MenuType.SP_MEAS_MODE;
                                break;
                            }

                            default:
                                preMenu = MenuType.SP_MEASURE_SETTING;
                                break;
                        }
                        break;
                    case LTE_SETUP:
                        switch (measType)
                        {
                            case LTE_DL_CONSTELLATION:
                            case LTE_DL_ERROR_VECTOR:
                            case LTE_DL_CARRIER_AGGREGATION:
                                preMenu = MenuType.LTE_DL_MEASURE_SETTING;
                                break;
                            case LTE_DL_MQS:
                                preMenu = MenuType.LTE_MEAS_MODE;
                                break;
                            default:
                                preMenu = MenuType.LTE_MEASURE_SETTING;
                                break;
                        }
                        break;
                    case WCDMA_SETUP:
                        preMenu = MenuType.WCDMA_MEASURE_SETTING;
                        break;
                    case XCAN_SETUP:
                        preMenu = MenuType.XCAN_MEASURE_SETTING;
                        break;
                    case NR5G_SETUP:
                        switch (measType)
                        {
                            case NR5G_DL_CONSTELLATION:
                            case NR5G_DL_ERROR_VECTOR:
                            case NR5G_DL_UL_MULTIVIEW:
                            case NR5G_DL_EIRP:
                                preMenu = MenuType.NR5G_DL_MEASURE_SETTING;
                                break;
                            default:
                                preMenu = MenuType.NR5G_MEASURE_SETTING;
                                break;
                        }
                        break;
                    case IH_SETUP:
                        preMenu = MenuType.IH_MODE_SETUP;
                        break;
                    case PCI_SCAN_SETUP:
                        preMenu = MenuType.PCI_SCAN_MODE_SETUP;
                        break;
                    case AUTO_SA_SETUP:
                        preMenu = MenuType.AUTO_SA_MODE_SETUP;
                        break;
                    default:
                        break;
                }
                break;
            }

            // VSWR limits return to the XCAN settings menu whatever the technology.
            case VSWR_LIMIT:
            {
                preMenu = MenuType.XCAN_MEASURE_SETTING;
                break;
            }

            default:{
                preMenu = null;
            }
        }
        return preMenu;
    }


    /**
     * Back-target table for auto result-parameter mode, the same as the direct-link table except
     * that mode-level and settings menus go to MODE. AUTO_SA_SETUP and VSWR_LIMIT are not listed,
     * so they give null and getPreMenuType falls back to the menu's own parent.
     */
    private static MenuType menuItem_Correlation_for_AutoMeasResult(MenuType menuType, TechType techType, MeasurementType measType)
    {
        MenuType preMenu=null;
        switch(menuType)
        {
            case SP_MEAS_MODE:
            case IH_MODE_SETUP:
            case PCI_SCAN_MODE_SETUP:
            case AUTO_MODE_SETUP:
                preMenu = MenuType.MODE;
                break;

            case LTE_MEAS_MODE:
            case WCDMA_MEAS_MODE:
            case NR5G_MEAS_MODE:
            case EUM_MEAS_MODE:
                preMenu = MenuType.MODE;
                break;

            // Settings menus skip their measurement-mode menu here and return straight to MODE.
            case SP_MEASURE_SETTING:
                preMenu = MenuType.MODE;
                break;

            case LTE_DL_MEASURE_SETTING:
                preMenu = MenuType.MODE;
                break;

            case LTE_MEASURE_SETTING:
                switch(measType) {
                    case LTE_DL_CONSTELLATION:
                    case LTE_DL_ERROR_VECTOR:
                    case LTE_DL_MQS:
                    case LTE_DL_CARRIER_AGGREGATION:
                        preMenu = MenuType.MODE;
                        break;
                    default:
                        preMenu = MenuType.MODE;
                        break;
                }
                break;

            case WCDMA_MEASURE_SETTING:
                preMenu = MenuType.MODE;
                break;

            case NR5G_DL_MEASURE_SETTING:
                preMenu = MenuType.MODE;
                break;
            case NR5G_MEASURE_SETTING:
                switch (measType)
                {
                    case NR5G_DL_CONSTELLATION:
                    case NR5G_DL_ERROR_VECTOR:
                    case NR5G_DL_UL_MULTIVIEW:
                    case NR5G_DL_EIRP:
                    default:
                        preMenu = MenuType.MODE;
                        break;
                }
                break;

            case FREQUENCY:
            case SPAN:
            case SPAN_FOR_FUNC:
            case AMP:
            case BANDWIDTH:
            case SWEEP_TIME:
            case TRACE:
            case MARKER:
            case PEAK_SEARCH:
            case SP_SEM_TRACE:
            {
                switch(techType) {
                    case SA_SETUP:
                        switch (measType)
                        {
                            case SP_SWEPT_ANALYZER:
                            case SP_PWR_CCDF:
                            {
                                preMenu = MenuType.MODE;
                                break;
                            }

                            default:
                                preMenu = MenuType.SP_MEASURE_SETTING;
                                break;
                        }
                        break;
                    case LTE_SETUP:
                        switch (measType)
                        {
                            case LTE_DL_CONSTELLATION:
                            case LTE_DL_ERROR_VECTOR:
                            case LTE_DL_CARRIER_AGGREGATION:
                                preMenu = MenuType.LTE_DL_MEASURE_SETTING;
                                break;
                            case LTE_DL_MQS:
                                preMenu = MenuType.MODE;
                                break;
                            default:
                                preMenu = MenuType.LTE_MEASURE_SETTING;
                                break;
                        }
                        break;
                    case WCDMA_SETUP:
                        preMenu = MenuType.WCDMA_MEASURE_SETTING;
                        break;
                    case XCAN_SETUP:
                        preMenu = MenuType.XCAN_MEASURE_SETTING;
                        break;
                    case NR5G_SETUP:
                        switch (measType)
                        {
                            case NR5G_DL_CONSTELLATION:
                            case NR5G_DL_ERROR_VECTOR:
                            case NR5G_DL_UL_MULTIVIEW:
                            case NR5G_DL_EIRP:
                                preMenu = MenuType.NR5G_DL_MEASURE_SETTING;
                                break;
                            default:
                                preMenu = MenuType.NR5G_MEASURE_SETTING;
                                break;
                        }
                        break;
                    case IH_SETUP:
                        preMenu = MenuType.IH_MODE_SETUP;
                        break;
                    case PCI_SCAN_SETUP:
                        preMenu = MenuType.PCI_SCAN_MODE_SETUP;
                        break;
                    default:
                        break;
                }
                break;
            }

            default:
                break;
        }
        return preMenu;
    }

    /**
     * Toggles the menu area between GONE and VISIBLE and writes only when the state differs; it
     * touches views, so callers post it to the UI thread.
     */
    private void hideMenuDisplay(boolean isHide) {
        View menuView = mainActivity.findViewById(R.id.menu_area_container);
        View menutitleIcon = mainActivity.findViewById(R.id.title_menu_icon);
        if (isHide) {
            if(menuView.getVisibility() != View.GONE){
                menuView.setVisibility(View.GONE);
            }
        }else {
            if(menuView.getVisibility() != View.VISIBLE){
                menuView.setVisibility(View.VISIBLE);
            }
        }
    }
    private void hideBackButton(boolean isHide) {
        cMenuFragment.setBackButtonHide(isHide);
    }
    /**
     * Clicks the fragment's menu item at the given position.
     */
    private void onClickMenuItemWithIdx(int index) {
        cMenuFragment.targetItemClick(index);
    }
    /**
     * Clicks the fragment's menu item with the given name; the return value is not used by
     * update().
     */
    private int onClickMenuItemWithIdx(String targetName) {
        int index=-1;
        cMenuFragment.targetItemClick(targetName);
        return index;
    }

    /**
     * Clicks the SUB_FUNC_MENU item at the index; indexes outside 0..size-1 are ignored. Example:
     * with 3 items, index 3 or -1 does nothing.
     */
    private void onClickMenuSubItemWithIdx(int index) {
        List<? extends IAppController.IItem > subItemList = MenuFactory.getInstance().GetMenu(MenuType.SUB_FUNC_MENU).getMenuItemList();
        // Bounds check before get(), so an out-of-range index from a remote command cannot throw.
        if(!(index >= 0 && subItemList.size() > index)) {
            return ;
        }
        IAppController.IItem item = subItemList.get(index);
        item.onClick();
    }


    /**
     * Sets the menu from its enum constant name, for example "SP_MEAS_MODE" for
     * MenuType.SP_MEAS_MODE, publishes it as MENU_TYPE, and links a menu reload and a sub-menu
     * reload.
     */
    private void setMenuTypeByStringCommand(Action_F baseAction) {
        String menuTypeString = (String) baseAction.getData();
        try {
            // valueOf throws NullPointerException for null data and IllegalArgumentException for
            // an unknown or differently cased name; both are caught below and mark the action
            // FAILED with no links.
            MenuType setMenuType = MenuType.valueOf(menuTypeString);
            IMenu reqMenu = MenuFactory.getInstance().GetMenu(setMenuType);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", setMenuType, true);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, false))
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", true, false));
        } catch (NullPointerException e) {
            e.printStackTrace();
            baseAction.setResult(Action_F.ActionResult.FAILED);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            baseAction.setResult(Action_F.ActionResult.FAILED);
        }
    }

    /**
     * Scans the current menu's items in order and sets the enabled state only on the first item
     * whose type equals itemType; it returns false when none matches.
     */
    private boolean setMenuEnable(ItemType itemType, boolean isEnable) {
        List<? extends IAppController.IItem> currentMenu = MenuFactory.getInstance().GetMenu(AppController_CSA.INSTANCE.getCurrentMenuType()).getMenuItemList();
        for (IAppController.IItem it : currentMenu) {
            IMenuItem tmp = (IMenuItem) it;
            if (((IMenuItem) it).getMenuItemType().equals(itemType)) {
                tmp.setEnabled(isEnable);
                return true;
            }
        }
        return false;
    }
}

/*
 * Shows a pop-up tree with two columns: the user picks a technology, then one of its measurements,
 * and the dialog is placed at the stored x position of the title button. onCreateView fills a
 * header with the current tech and measurement names, builds the tech column from the FeatureCSA
 * flags, and fills the measurement column for the tech that is current. Each tech row is a map
 * that carries its title, its menu item, its tech type and an Action2 callback. That callback
 * stores the new row index in currentIdx and rebuilds the measurement column through
 * UpdateMeasListAdapter. setDataStore must run before the view is created, because onCreateView
 * reads sizes from that store without a null check.
 */
package com.alvivo.csa_v1.dialog.system;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.xcan_test.XcanTestService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.item.MenuItemFactory;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.IMenu;
import com.alvivo.lib.menu.MenuFactory;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;
import java.util.Map;

import rx.functions.Action2;

/**
 * Works as a Store_F view: the store is injected through setDataStore, and the fragment
 * unregisters from it in onStop.
 */
@SuppressWarnings("unchecked")
public class SystemTitleMenuTreeDialogFragment extends AbsDialogFragment implements Store_F.IView_F{
    /**
     * Null until setDataStore runs; onCreateView dereferences it directly, so injection has to
     * happen before the view is built.
     */
    private IDataStore dataStore = null;
    RecyclerView mRv_techList;
    RecyclerView mRv_measList;
    /**
     * Used for both lists during setup but replaced before the measurement list is configured, so
     * afterwards it holds only the measurement list's manager.
     */
    LinearLayoutManager mLayoutManager;
    /**
     * Both adapters are rebuilt from scratch on every update rather than mutated, so these fields
     * always point at the adapter currently attached to each list.
     */
    SystemTitleMenuTreeViewHolderAdapter mTechAdapter;
    SystemTitleMenuTreeViewHolderAdapter mMeasAdapter;
    /**
     * Text size for the two header labels; 10 is only the starting value, which onCreateView
     * overwrites from TITLE_BUTTON:TEXT_SIZE (also defaulting to 10).
     */
    float txtSize = 10;

    /**
     * Index into the tech column of the selected tech. It is set during row building when a row's
     * tech equals the controller's current tech, and again by a row's ACTION callback. If no row
     * matches, it keeps its earlier value, which is 0 on a fresh instance.
     */
    public int currentIdx = 0;
    public int currentMeasIdx = 0;

    /**
     * Maps a tech to the title of its mode menu item. XCAN gets a fixed label, and any tech not
     * listed falls back to its own toTitle(). Every line break becomes a space so the label stays
     * on one line; for example, a title "A\nB" comes back as "A B".
     */
    public static String getTechMenuName(TechType tech) {
        String title = "";

        switch (tech) {
            case SA_SETUP:
                title = ItemType.SPECTRUM_MENU_MODE.toTitle();
                break;
            case NR5G_SETUP:
                title = ItemType.NR5G_MENU_MODE.toTitle();
                break;
            case LTE_SETUP:
                title = ItemType.LTE_MENU_MODE.toTitle();
                break;
            case WCDMA_SETUP:
                title = ItemType.WCDMA_MENU_MODE.toTitle();
                break;
            case AUTO_SETUP:
                title = ItemType.AUTO_TEST_MENU.toTitle();
                break;
            case GLOBAL_AUTO_SETUP:
                title = ItemType.GLOBAL_AUTO_TEST_MENU.toTitle();
                break;
            case PCI_SCAN_SETUP:
                title = ItemType.PCI_SCAN_MENU_MODE.toTitle();
                break;
            case WIFI_SCAN_SETUP:
                title = ItemType.WIFI_SCAN_MENU.toTitle();
                break;
            case EUM_SETUP:
                title = ItemType.EUM_MENU_MODE.toTitle();
                break;
            case XCAN_SETUP:
                title = "XCAN";
                break;
            case PRIVATE5G_SETUP:
                title = ItemType.PRIVATE5G_MENU_MODE.toTitle();
                break;


            default:
                title = tech.toTitle();
                break;
        }

        title = title.replaceAll("\n"," ");

        return title;
    }

    /**
     * Maps a measurement type to the title of its menu item and falls back to type.toTitle() for
     * unlisted types. Line breaks are flattened the same way as in getTechMenuName before the
     * demodulation mark is handled.
     */
    public static String getMeasMenuName(MeasurementType type) {
        String title = "";

        switch (type) {
            case SP_SWEPT_ANALYZER:
                title = ItemType.SWEPT_SA.toTitle();
                break;
            case SP_CHENNEL_POWER:
                title = ItemType.CHANNEL_POWER.toTitle();
                break;
            case SP_OBW:
                title = ItemType.OCCUPIED_BW.toTitle();
                break;
            case SP_ACLR:
                title = ItemType.ACLR.toTitle();
                break;
            case SP_SEM:
                title = ItemType.SEM.toTitle();
                break;
            case SP_SE:
                title = ItemType.SE.toTitle();
                break;
            case SP_HD:
                title = ItemType.HD.toTitle();
                break;
            case SP_IH:
                title = ItemType.SP_IH.toTitle();
                break;
            case SP_PWR_CCDF:
                title = ItemType.POWER_CCDF.toTitle();
                break;
            case SP_UNF:
                title = ItemType.UNF.toTitle();
                break;
            case LTE_DL_PWR_SPECTRUM:
                title = ItemType.LTE_POWER_SPECTRUM.toTitle();
                break;
            case NR5G_DL_EIRP:
                title = ItemType.NR5G_EIRP.toTitle();
                break;
            case NR5G_DL_CONSTELLATION:
                title = ItemType.NR5G_CONSTELLATION.toTitle();
                break;
            case NR5G_DL_ERROR_VECTOR:
                title = ItemType.NR5G_ERROR_VECTOR.toTitle();
                break;
            case NR5G_DL_UL_MULTIVIEW:
                title = ItemType.NR5G_MULTI_VIEW.toTitle();
                break;
            case LTE_DL_CONSTELLATION:
                title = ItemType.LTE_CONSTELLATION.toTitle();
                break;
            case LTE_DL_ERROR_VECTOR:
                title = ItemType.LTE_ERROR_VECTOR.toTitle();
                break;
            case LTE_DL_MQS:
                title = ItemType.LTE_MQS.toTitle();
                break;
            case LTE_DL_CARRIER_AGGREGATION:
                title = ItemType.LTE_CARRIER_AGGREGATION.toTitle();
                break;
            case WCDMA_CODE_DOMAIN:
                title = ItemType.WCDMA_CODE_DOMAIN.toTitle();
                break;
            case WCDMA_MA_POLAR_VECTOR:
                title = ItemType.WCDMA_MA_POLAR_VECTOR.toTitle();
                break;
            case EUM_IMPL_MANAGER:
                title = ItemType.EUM_IMPL_MANAGER.toTitle();
                break;
            case EUM_FIELD_CHECK:
                title = ItemType.EUM_FIELD_CHECK.toTitle();
                break;
            case PRIVATE5G_FIELD_CHECK:
                title = ItemType.PRIVATE5G_MENU_MODE.toTitle();
                break;
            case PRIVATE5G_MEASURE_BLANK:
                title = ItemType.PRIVATE5G_MEASURE_BLANK.toTitle();
                break;
            case PRIVATE5G_SERVICE_AREA_INDOOR_TEST:
                title = ItemType.PRIVATE5G_SERVICE_AREA_INDOOR_TEST.toTitle();
                break;
            case PRIVATE5G_SERVICE_AREA_OUTDOOR_TEST:
                title = ItemType.PRIVATE5G_SERVICE_AREA_OUTDOOR_TEST.toTitle();
                break;
            case PRIVATE5G_OUTDOOR_FOOT_TEST:
                title = ItemType.PRIVATE5G_OUTDOOR_FOOT_TEST.toTitle();
                break;
            case PRIVATE5G_OUTDOOR_DRONE_TEST:
                title = ItemType.PRIVATE5G_OUTDOOR_DRONE_TEST.toTitle();
                break;
            case SIGNAL_GENERATOR:
                title = ItemType.SG.toTitle();
                break;

            default:
                title = type.toTitle();
                break;
        }

        title = title.replaceAll("\n"," ");
        // The demodulation mark is a string resource, so it can be looked up only while the
        // controller holds an activity; with no activity, the title keeps the mark. replaceAll
        // treats the mark as a regular expression. When the mark is present, it and every
        // parenthesis are removed: "X (M)", with M the mark, becomes "X ()", then "X )", then "X
        // ".
        if(AppController_CSA.INSTANCE.mActivity != null) {
            String demodMarkStr = AppController_CSA.INSTANCE.mActivity.getString(R.string.meas_name_demodulation_mark);
            if (title.contains(demodMarkStr)) {
                title = title.replaceAll(demodMarkStr, "");
                title = title.replaceAll("\\(", "");
                title = title.replaceAll("\\)", "");
            }
        }

        return title;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Window features must be requested before content is added to the dialog window,
        // otherwise the window throws; so this comes first.
        getFragmentDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside the dialog cancels it, and the transparent window background leaves only
        // the inflated layout's own background visible.
        getFragmentDialog().setCanceledOnTouchOutside(true);
        getFragmentDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // convertType coerces whatever the store holds to a float; 10 is used when the key is
        // absent.
        txtSize = NumbersUtil.convertType(float.class, dataStore.GetData("TITLE_BUTTON:TEXT_SIZE",10f));
        View mDialog = inflater.inflate(R.layout.dlg_title_menu_tree,container);


        mRv_techList = mDialog.findViewById(R.id.lv_dlg_title_menu_tech);
        mRv_measList = mDialog.findViewById(R.id.lv_dlg_title_menu_meas);
        TextView tv_tech = mDialog.findViewById(R.id.tv_dialog_menu_tree_tech);
        TextView tv_meas = mDialog.findViewById(R.id.tv_dialog_menu_tree_meas);

        tv_tech.setTextSize(txtSize);
        tv_meas.setTextSize(txtSize);

        // The header shows what is active now, independent of which row the user later taps in the
        // tech column.
        TechType current_Tech = AppController_CSA.INSTANCE.getCurrentTech();
        MeasurementType current_Meas = AppController_CSA.INSTANCE.getMeasureType();

        tv_tech.setText(getTechMenuName(current_Tech));

        // Auto-test mode shows either the result screen title or the name of the configured test
        // type. Other techs show a measurement name only if isHave_Meas_Check accepts them, and
        // otherwise show a blank label.
        if (current_Tech == TechType.AUTO_SETUP) {
            if (current_Meas == MeasurementType.AUTO_MEAS_RESULT) {
                tv_meas.setText(ItemType.AUTO_TEST_RESULT_SHOW.toTitle());
            } else {
                // The test type is read from the controller's store, not the injected one, and is
                // converted to an int before ParameterDefineSettingCSA turns it into a label.
                int currentTestType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TEST:TYPE"));
                String testTypeStr = ParameterDefineSettingCSA.TEST_TYPE.GetAutoTestType(currentTestType);
                tv_meas.setText(testTypeStr);
            }
        } else if (SystemTitleMenuTreeListViewHolder.isHave_Meas_Check(current_Tech)) {
            tv_meas.setText(getMeasMenuName(current_Meas));
        } else {
            tv_meas.setText("");
        }

        ImageButton title_button = mDialog.findViewById(R.id.dialog_menu_tree_function_button);
        LinearLayout ly_dialog_title = mDialog.findViewById(R.id.ly_menutree_dialog_title);
        // LayoutParams take pixels, so the title strip is 1000 px wide by default. getDimension
        // already returns pixels as a float, and the cast truncates it, so 48.7 becomes 48.
        int title_function_button_width = NumbersUtil.convertType(int.class, dataStore.GetData("TITLE_BUTTON:WIDTH", 1000));
        int title_function_button_height = (int) AppController_CSA.INSTANCE.GetContext().getResources().getDimension(com.alvivo.lib.R.dimen.title_height);
        LinearLayout.LayoutParams set_layout_form = new LinearLayout.LayoutParams(title_function_button_width, title_function_button_height);
        ly_dialog_title.setLayoutParams(set_layout_form);
        title_button.setBackground(AppController_CSA.INSTANCE.GetContext().getResources().getDrawable(R.drawable.title_function_active_selecter));
        // Closes the dialog by dispatching a UI action through the controller rather than calling
        // dismiss here.
        title_button.setOnClickListener(v -> {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:TITLE:MENU_TREE:CLOSE", null, true);
        });

        // Reads the button's x offset from the controller's store, defaulting to 0, and pins the
        // dialog at the top left at that offset with y fixed at 0.
        int point_x = (int)AppController_CSA.INSTANCE.GetDataStore().GetData("TITLE_BUTTON:POINT_X",0);
        setPosition(point_x, 0, Gravity.TOP | Gravity.LEFT);

        // Each RecyclerView needs its own LayoutManager, because RecyclerView throws
        // IllegalArgumentException when given a manager that is already attached to another list;
        // hence the fresh instance before the measurement list.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv_techList.setLayoutManager(mLayoutManager);
        mRv_techList.setHasFixedSize(true);
        mRv_techList.setMinimumHeight(Utils.dpToPx(10));
        mRv_techList.setItemAnimator(new DefaultItemAnimator());
        // Both columns get the same vertical divider decoration between rows.
        mRv_techList.addItemDecoration(new SystemStateLoadDiverItemDeco(getActivity(), DividerItemDecoration.VERTICAL));

        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv_measList.setLayoutManager(mLayoutManager);
        mRv_measList.setHasFixedSize(true);
        mRv_measList.setMinimumHeight(Utils.dpToPx(10));
        mRv_measList.setItemAnimator(new DefaultItemAnimator());
        mRv_measList.addItemDecoration(new SystemStateLoadDiverItemDeco(getActivity(), DividerItemDecoration.VERTICAL));

        IMenu menu = MenuFactory.getInstance().GetMenu(MenuType.MODE);
        menu.allClearMenuItem();
        // itemList and techTypeList are filled in parallel, and the row loop reads both by the
        // same index i. Each feature block below must add to both lists, or every later row is
        // paired with the wrong tech.
        List<IAppController.IItem> itemList = Lists.newLinkedList();
        List<TechType> techTypeList = Lists.newLinkedList();

        // The order of these feature blocks is the top-to-bottom order of the tech column, with
        // XCAN first and IH last when both are enabled.
        if (FeatureCSA.SUPPORT_XCAN) {
            techTypeList.add(TechType.XCAN_SETUP);
            itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.XCAN_MENU_MODE, AppController_CSA.INSTANCE.getActiveParameter()));
        }

        if (FeatureCSA.SUPPORT_SPECTRUM) {
            techTypeList.add(TechType.SA_SETUP);
            itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.SPECTRUM_MENU_MODE, AppController_CSA.INSTANCE.getActiveParameter()));

        }
        if (FeatureCSA.SUPPORT_NR5G) {
            itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.NR5G_MENU_MODE, AppController_CSA.INSTANCE.getActiveParameter()));
            techTypeList.add(TechType.NR5G_SETUP);
        }
        if (FeatureCSA.SUPPORT_LTE) {
            itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.LTE_MENU_MODE, AppController_CSA.INSTANCE.getActiveParameter()));
            techTypeList.add(TechType.LTE_SETUP);
        }
        if (FeatureCSA.SUPPORT_WCDMA) {
            itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.WCDMA_MENU_MODE, AppController_CSA.INSTANCE.getActiveParameter()));
            techTypeList.add(TechType.WCDMA_SETUP);
        }
        if (FeatureCSA.SUPPORT_AUTO_SA) {
            itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.AUTO_SA_MENU, AppController_CSA.INSTANCE.getActiveParameter()));
            techTypeList.add(TechType.AUTO_SA_SETUP);
        }

        if (FeatureCSA.SUPPORT_PCI_SCAN) {
            IMenuItem it = MenuItemFactory.getInstance().GetMenuItem(ItemType.PCI_SCAN_MENU_MODE, AppController_CSA.INSTANCE.getActiveParameter());

            itemList.add(it);
            techTypeList.add(TechType.PCI_SCAN_SETUP);
        }

        if (FeatureCSA.SUPPORT_WIFI_SCAN) {
            itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.WIFI_SCAN_MENU, AppController_CSA.INSTANCE.getActiveParameter()));
            techTypeList.add(TechType.WIFI_SCAN_SETUP);
        }

        if (FeatureCSA.SUPPORT_5G_EUM) {
            techTypeList.add(TechType.EUM_SETUP);
            itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.EUM_MENU_MODE, AppController_CSA.INSTANCE.getActiveParameter()));
        }

        if (FeatureCSA.SUPPORT_PRIVATE_5G) {
            itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.PRIVATE5G_MENU_MODE,AppController_CSA.INSTANCE.getActiveParameter()));
            techTypeList.add(TechType.PRIVATE5G_SETUP);
        }

        if(FeatureCSA.SUPPORT_IH) {
            IMenuItem it = MenuItemFactory.getInstance().GetMenuItem(ItemType.IF_MODE,AppController_CSA.INSTANCE.getActiveParameter());
            itemList.add(it);
            techTypeList.add(TechType.IH_SETUP);
        }

        // One map per row. The adapter receives these maps rather than the menu items themselves,
        // with keys TITLE, ITEM_OBJ, CURRENT_TECH and ACTION.
        List<Map<String, Object>> list = Lists.newCopyOnWriteArrayList();
        for (int i = 0; i < itemList.size(); i++)
        {
            IMenuItem tmp = (IMenuItem) itemList.get(i);
            String title = tmp.getMenuItmeTitle();
            title = title.replaceAll("\n"," ");

            // Any title containing "(XCAN)" is shortened to the bare label, matching what
            // getTechMenuName shows for XCAN_SETUP.
            if(title.contains("(XCAN)")) {
                title = "XCAN";
            }

            // In the RFM app, a stored AUTO_SA:STATE of 1 disables every row except the auto-SA
            // row. With the default of -1, or any other value, each row is enabled.
            if(FeatureCSA.getAppType().equals("RFM")) {
                tmp.setEnabled(!(NumbersUtil.convertType(int.class, dataStore.GetData("AUTO_SA:STATE", -1)) == 1 &&
                          tmp.getMenuItemType() != ItemType.AUTO_SA_MENU));
            }
            Map<String, Object> tmpMap = Maps.newHashMap();
            tmpMap.put("TITLE", title);
            tmpMap.put("ITEM_OBJ",tmp);

            //onSelected action
            TechType tmpTechType = techTypeList.get(i);
            // CURRENT_TECH comes from techTypeList at the same index, which is why the two lists
            // must stay aligned.
            tmpMap.put("CURRENT_TECH", tmpTechType);
            // With XCAN off and SPECTRUM and NR5G on, the rows are SA at 0 and NR5G at 1, so a
            // current tech of NR5G_SETUP sets currentIdx to 1.
            if (tmpTechType == AppController_CSA.INSTANCE.getCurrentTech()) {
                currentIdx = i;
            }
            // Row callback, given the tapped item and its index. It rebuilds only the measurement
            // column; switching tech is left to the measurement entries themselves.
            tmpMap.put("ACTION", (Action2<IMenuItem, Integer>) (iMenuItem, idx) -> {
                // With conformance testing enabled, a tap on NR5G, LTE or WCDMA records that tech
                // as the conformance service's temporary tech. Other techs leave the service
                // untouched.
                if(FeatureCSA.SUPPORT_CONFORMANCE_TEST){

                    if (iMenuItem.getMenuItemType() == ItemType.NR5G_MENU_MODE) {
                        ConformanceTestService.INSTANCE.setTemporaryTech(TechType.NR5G_SETUP);
                    } else if (iMenuItem.getMenuItemType() == ItemType.LTE_MENU_MODE) {
                        ConformanceTestService.INSTANCE.setTemporaryTech(TechType.LTE_SETUP);
                    } else if (iMenuItem.getMenuItemType() == ItemType.WCDMA_MENU_MODE) {
                        ConformanceTestService.INSTANCE.setTemporaryTech(TechType.WCDMA_SETUP);
                    }
                }
                // Must update before notifyDataSetChanged so the tech rows are redrawn after the
                // index changes.
                currentIdx = idx;

                UpdateMeasListAdapter(iMenuItem);
                mTechAdapter.notifyDataSetChanged();
            });

            list.add(tmpMap);
        }
        // The tech column is attached before the measurement column is filled, so the measurement
        // column appears for the preselected row.
        UpdateTechListAdapter(list);
        // With no feature flags on, itemList is empty, the check fails and the measurement list
        // gets no adapter at all.
        if(itemList.size() > currentIdx){
            UpdateMeasListAdapter((IMenuItem) itemList.get(currentIdx));
        }

        return mDialog;
    }



    /**
     * Tech type stamped onto every measurement row as TECH_TYPE; each call to
     * UpdateMeasListAdapter(IMenuItem) overwrites it.
     */
    TechType settingTechType = TechType.SA_SETUP;
    /**
     * Chooses the measurement menu that matches the tapped tech item, copies its items into a
     * fresh list, adjusts a few entries per tech, then wraps each item as a row map and replaces
     * the measurement adapter.
     */
    private void UpdateMeasListAdapter(IMenuItem item) {
        List<IAppController.IItem> itemList = Lists.newLinkedList();

        // Reset first so that an item type with no branch leaves SA_SETUP here together with an
        // empty list.
        settingTechType = TechType.SA_SETUP;
        switch ((ItemType)item.getMenuItemType()) {
            case SPECTRUM_MENU_MODE:
                settingTechType = TechType.SA_SETUP;
                IMenu menu = MenuFactory.getInstance().GetMenu(MenuType.SP_MEAS_MODE);
                menu.allClearMenuItem();
                itemList.addAll(menu.getMenuItemList());
                break;
            case LTE_MENU_MODE:
                settingTechType = TechType.LTE_SETUP;
                menu = MenuFactory.getInstance().GetMenu(MenuType.LTE_MEAS_MODE);
                menu.allClearMenuItem();
                itemList.addAll(menu.getMenuItemList());

                // With conformance testing enabled, the plain conformance entry is removed and a
                // start entry is appended at the end. remove drops an entry only if it equals the
                // item the factory returns here, and the conformance menu is cleared before the
                // start item is added.
                if(FeatureCSA.SUPPORT_CONFORMANCE_TEST){
                    itemList.remove(MenuItemFactory.getInstance().GetMenuItem(ItemType.CONFORMANCE_TEST,AppController_CSA.INSTANCE.getActiveParameter()));

                    MenuFactory.getInstance().GetMenu(MenuType.CONFORMANCE_TEST).allClearMenuItem();
                    itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.CONFORMANCE_TEST_START,AppController_CSA.INSTANCE.getActiveParameter()));
                }
                break;
            case WCDMA_MENU_MODE:
                settingTechType = TechType.WCDMA_SETUP;
                menu = MenuFactory.getInstance().GetMenu(MenuType.WCDMA_MEAS_MODE);
                menu.allClearMenuItem();
                itemList.addAll(menu.getMenuItemList());

                if(FeatureCSA.SUPPORT_CONFORMANCE_TEST){
                    itemList.remove(MenuItemFactory.getInstance().GetMenuItem(ItemType.CONFORMANCE_TEST,AppController_CSA.INSTANCE.getActiveParameter()));

                    MenuFactory.getInstance().GetMenu(MenuType.CONFORMANCE_TEST).allClearMenuItem();
                    itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.CONFORMANCE_TEST_START,AppController_CSA.INSTANCE.getActiveParameter()));
                }
                break;
            case NR5G_MENU_MODE:
                settingTechType = TechType.NR5G_SETUP;
                menu = MenuFactory.getInstance().GetMenu(MenuType.NR5G_MEAS_MODE);
                menu.allClearMenuItem();
                itemList.addAll(menu.getMenuItemList());

                if(FeatureCSA.SUPPORT_CONFORMANCE_TEST){
                    itemList.remove(MenuItemFactory.getInstance().GetMenuItem(ItemType.CONFORMANCE_TEST,AppController_CSA.INSTANCE.getActiveParameter()));

                    MenuFactory.getInstance().GetMenu(MenuType.CONFORMANCE_TEST).allClearMenuItem();
                    itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.CONFORMANCE_TEST_START,AppController_CSA.INSTANCE.getActiveParameter()));
                }
                break;
            case XCAN_MENU_MODE:
                settingTechType = TechType.XCAN_SETUP;
                menu = MenuFactory.getInstance().GetMenu(MenuType.XCAN_MEAS_MODE);
                menu.allClearMenuItem();
                itemList.addAll(menu.getMenuItemList());

                // XCAN hides calibration and the test-and-report entry. The start entry is offered
                // only while XcanTestService reports it is not active, so a running test shows no
                // start row.
                itemList.remove(MenuItemFactory.getInstance().GetMenuItem(ItemType.SYSTEM_XCAN_CALIBRATION, AppController_CSA.INSTANCE.getActiveParameter()));

                itemList.remove(MenuItemFactory.getInstance().GetMenuItem(ItemType.XCAN_TEST_N_REPORT, AppController_CSA.INSTANCE.getActiveParameter()));
                MenuFactory.getInstance().GetMenu(MenuType.XCAN_TEST_N_REPORT).allClearMenuItem();

                if(!XcanTestService.INSTANCE.isActive()){
                    itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.XCAN_TEST_N_REPORT_START, AppController_CSA.INSTANCE.getActiveParameter()));
                }

                break;
            // The auto menus are not cleared before copying, unlike the measurement menus in the
            // other branches.
            case AUTO_TEST_MENU:
                settingTechType = TechType.AUTO_SETUP;
                itemList.addAll(MenuFactory.getInstance().GetMenu(MenuType.AUTO_MODE_SETUP).getMenuItemList());
                break;
            case GLOBAL_AUTO_TEST_MENU:
                settingTechType = TechType.GLOBAL_AUTO_SETUP;
                itemList.addAll(MenuFactory.getInstance().GetMenu(MenuType.GLOBAL_AUTO_MODE_SETUP).getMenuItemList());
                break;
            // Techs without a measurement submenu show their own mode item as the single
            // measurement row.
            case IF_MODE :
                settingTechType = TechType.IH_SETUP;
                itemList.addAll(Lists.newArrayList(item));
                break;
            case PCI_SCAN_MENU_MODE:
                settingTechType = TechType.PCI_SCAN_SETUP;
                menu = MenuFactory.getInstance().GetMenu(MenuType.PCI_SCAN_MODE_MENU);
                menu.allClearMenuItem();
                itemList.addAll(menu.getMenuItemList());
                break;
            case WIFI_SCAN_MENU :
                settingTechType = TechType.WIFI_SCAN_SETUP;
                itemList.addAll(Lists.newArrayList(item));
                break;
            case AUTO_SA_MENU:
                settingTechType = TechType.AUTO_SA_SETUP;
                itemList.addAll(Lists.newArrayList(item));
                break;
            case EUM_MENU_MODE:
                settingTechType = TechType.EUM_SETUP;
                menu = MenuFactory.getInstance().GetMenu(MenuType.EUM_MEAS_MODE);
                menu.allClearMenuItem();
                itemList.addAll(menu.getMenuItemList());
                break;

            case PRIVATE5G_MENU_MODE:
                settingTechType = TechType.PRIVATE5G_SETUP;
                menu = MenuFactory.getInstance().GetMenu(MenuType.PRIVATE5G_MEAS_MODE);
                menu.allClearMenuItem();

                itemList.addAll(menu.getMenuItemList());

                break;
            // Unlisted item types add nothing, so the column is replaced with an empty adapter
            // below.
            default : break;
        }



        // The loop runs once per item taken from the selected menu.
        List<Map<String, Object>> list = Lists.newCopyOnWriteArrayList();
        if (itemList.size() > 0) {
            for (IAppController.IItem it : itemList)
            {
                IMenuItem tmp = (IMenuItem) it;
                String title = tmp.getMenuItmeTitle();
                title = title.replaceAll("\n"," ");
                // A concurrent map rejects null keys and values, so the title, item and
                // settingTechType must all be non-null here or put throws NullPointerException.
                Map<String, Object> tmpMap = Maps.newConcurrentMap();
                if(AppController_CSA.INSTANCE.mActivity != null) {
                    // Same demodulation-mark stripping as getMeasMenuName, so the header and the
                    // measurement rows show matching names.
                    String demodMarkStr = AppController_CSA.INSTANCE.mActivity.getString(R.string.meas_name_demodulation_mark);
                    if (title.contains(demodMarkStr)) {
                        title = title.replaceAll(demodMarkStr, "");
                        title = title.replaceAll("\\(", "");
                        title = title.replaceAll("\\)", "");
                    }
                }
                tmpMap.put("TITLE", title);
                tmpMap.put("ITEM_OBJ", tmp);
                // Every row in one build shares the same tech type, the one chosen by the switch
                // above.
                tmpMap.put("TECH_TYPE", settingTechType);
                list.add(tmpMap);
            }
            UpdateMeasListAdapter(list);
        } else if(itemList.size() == 0){
            // An empty list still replaces the adapter, so rows left over from the previously
            // tapped tech disappear.
            UpdateMeasListAdapter(list);
        }else {
            item.onClick();
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:TITLE:MENU_TREE:CLOSE", null, true);
        }
    }



    /**
     * Builds a new adapter over the row maps, passing this fragment along, and attaches it to the
     * tech list. An IllegalArgumentException is printed rather than propagated.
     */
    public void UpdateTechListAdapter(List<Map<String, Object>> itemList) {
        try {
            mTechAdapter = new SystemTitleMenuTreeViewHolderAdapter(itemList, this);
            mRv_techList.setAdapter(mTechAdapter);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as UpdateTechListAdapter but for the measurement column; it is called by the item-based
     * overload with the row maps it built.
     */
    public void UpdateMeasListAdapter(List<Map<String, Object>> itemList) {
        try {
            mMeasAdapter = new SystemTitleMenuTreeViewHolderAdapter(itemList, this);
            mRv_measList.setAdapter(mMeasAdapter);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) { }

    @Override
    public void onResume() {
        // After the base resume, init_registerToDataStore is invoked each time the dialog resumes.
        super.onResume();
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        // Unregisters from the injected store when the dialog stops. The null check covers a
        // fragment whose store was never injected.
        super.onStop();
        if(dataStore!=null){
            dataStore.unRegisterView(this);
        }
    }

    /**
     * Must be called before onCreateView, which reads TITLE_BUTTON values from this store.
     */
    @Override
    public void setDataStore(Store_F store) { dataStore = store;}

    @Override
    public void init_registerToDataStore() {
    }

    @Override
    public void reload() { }

    @Override
    public void reloadToTarget(Action_F action, Object item) { }
}

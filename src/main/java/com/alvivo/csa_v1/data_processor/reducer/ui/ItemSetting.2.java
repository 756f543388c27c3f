package com.alvivo.csa_v1.data_processor.reducer.ui;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.item.DirectableMenuItem;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.InputableMenuItem;
import com.alvivo.lib.item.MenuItemFactory;
import com.alvivo.lib.item.abs.IDirectableForMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.item.abs.ISelectableForMenuItem;
import com.alvivo.lib.util.NumbersUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that fill selectable, inputable, display and directable menu items from value
 * parameters; the enum only serves as a single holder.
 */
public enum ItemSetting {
    INSTANCE;

    /**
     * Must be assigned before ClearSelectionItem runs, because that method reads the active
     * parameter from it.
     */
    public static IAppController mAppCtrl;

    public static void ClearSelectionItem(ItemType iType) {
        IMenuItem item = MenuItemFactory.getInstance().GetMenuItem(iType, mAppCtrl.getActiveParameter());

        if (iType.toFuncType() == ItemType.MenuItemFuncType.SELECTABLE) {
            if (item instanceof ISelectableForMenuItem) {
                ISelectableForMenuItem it = (ISelectableForMenuItem) item;
                it.AllClearSelectionItems();
            }
        }

    }

    /**
     * Moves the selection one step forward, skipping disabled indices and wrapping to the first
     * key. With keys 0..3 and index 2 disabled, 1 becomes 3 and 3 becomes 0. With an empty
     * selection list, the current index is stored back unchanged.
     */
    public static void ChangeSelectionItem(ISelectableForMenuItem item, IAppController.IValueParam parm) {

        int selection_list_size = item.getSelectionList().size();
        int selected_idx;
        List<Integer> sel_disable_list;


        ItemType menuItemType = (ItemType) item.getMenuItemType();
        selected_idx = item.getSelectedIdx();

        if (item.getSelectionList().size() > 0) {
            sel_disable_list = item.getDisableIdx();

            // Advance to the next index that is not disabled
            do {
                selected_idx++;
            } while (sel_disable_list.contains(selected_idx));

            // Wrap around to the first key past the last one
            int maxIdx = NumbersUtil.convertType(int.class, item.getSelectionList().keySet().toArray()[item.getSelectionList().size() - 1]).intValue();
            // Only an index past the last key wraps; the first key is taken without checking the
            // disable list.
            if (selected_idx > maxIdx) {
                selected_idx = NumbersUtil.convertType(int.class, item.getSelectionList().keySet().toArray()[0]).intValue();
            }

        }
        item.setSelectedIdx(selected_idx);
    }



    /**
     * The item found for this type is cast to a selectable item, so the type must name one.
     * Sub-items and the stored value are applied first, so the step forward starts from the stored
     * index.
     */
    public static void DoSystemItemSelectiveSetting(IAppController.IItemType iType, IAppController.IValueParam vParam) {
        ISelectableForMenuItem item = (ISelectableForMenuItem) MenuItemFactory.getInstance().GetMenuItem(iType, (IAppController.ISetupParameter) vParam.getActiveParam());
        doAddSelectableItemsSetting(item, vParam.getValue(), vParam);
        ChangeSelectionItem(item, vParam);
    }

    /**
     * The end is inclusive: (0, 10, 5) gives "0", "5", "10". The step must be positive or the loop
     * never ends; a start above the end gives an empty list.
     */
    public static <LIST extends List<String>> LIST MakeSequenceIntegerStringArray(int start, int end, int step) {
        ArrayList<String> list = new ArrayList<>();

        for (int i = start; i <= end; i += step)
            list.add(String.valueOf(i));

        return (LIST) list;
    }

    /**
     * Count is the last key allowed, not the number of entries: (1, 0, 4, 2) gives {0:"1", 2:"2",
     * 4:"3"}. The tree map keeps keys ascending, which ChangeSelectionItem relies on when it takes
     * the last key as the maximum.
     */
    public static <MAP extends Map> MAP MakeSequenceIntegerStringArray(int start_val, int start_index, int count, int step) {
        Map<Integer, Object> tmpMap = Maps.newTreeMap();
        int i = start_val;
        int idx = start_index;

        // Keys step from start_index; values count up by one from start_val
        while (idx <= count) {
            tmpMap.put(idx, String.valueOf(i++));
            idx += step;
        }

        return (MAP) tmpMap;
    }


    private static <ITEM extends IMenuItem> void doCheckInputableItemSetting(ITEM item, IAppController.IValueParam valParam) {

        ItemType iType = (ItemType) item.getMenuItemType();

        if (iType.toFuncType() == ItemType.MenuItemFuncType.INPUTABLE) {
            if (item instanceof InputableMenuItem) {
                try {
                    ((InputableMenuItem) item).setSelected(valParam.getSelectedValue());
                    item.setOnClickFunction(FunctionsForParameter.ShowInputManagerSettingFuncForValue, item.GetCopyItem());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static <ITEM extends IMenuItem> void doCheckDisplayItemSetting(ITEM item, IAppController.IValueParam valParam) {
        ItemType iType = (ItemType) item.getMenuItemType();

        if (iType.toFuncType() == ItemType.MenuItemFuncType.DISPLAY) {
            if (item instanceof DisplayMenuItem) {
                ((DisplayMenuItem) (item)).setSelected(valParam.getSelectedValue());
            }
        }

    }

    /**
     * Only a map or a single string is added as sub-items; a string goes in under key 0, and any
     * other type adds nothing.
     */
    public static <LIST> void doAddSelectableItemsSetting(IMenuItem item, LIST sublist, IAppController.IValueParam valParam) {

        ItemType iType = (ItemType) item.getMenuItemType();

        if (iType.toFuncType() == ItemType.MenuItemFuncType.SELECTABLE) {
            if (item instanceof ISelectableForMenuItem) {
                ISelectableForMenuItem it = (ISelectableForMenuItem) item;

                if (sublist instanceof Map)
                    it.AddSubItemsByMap((Map<Integer, Object>) sublist);
                else if (sublist instanceof String) {
                    Map<Integer, Object> tmp = Maps.newTreeMap();
                    tmp.put(0, sublist);
                    it.AddSubItemsByMap(tmp);
                }


                it.setReverseIdx(valParam.getReverseIdx());
                List<Integer> disableIndex = valParam.getDisableIndex();

                Object value = AppController_CSA.INSTANCE.GetDataStore().GetData(valParam.getValueName());

                // The selected and disabled indices are set only when a value is found, either
                // from the store or from the fallback getter. The click handler is installed only
                // if the store has the value or a getter exists.
                if (value == null) {
                    if (valParam.getValueName() == null || valParam.getValueName().equals("")) {
                        // Without a value name there is nothing to report or fetch.
                    } else {
                        System.err.println(String.format("[ITEM] VALUE IS NOT FOUNDED (%s)", valParam.getValueName()));

                        if (valParam.getGetValueFunc() != null) {
                            value = valParam.getGetValueFunc().call(null);

                            if (value != null) {
                                /*
                                값이 존재하면 값을 갱신한다.
                                 */
                                System.err.println(String.format("[ITEM] VALUE IS NOT FOUNDED (%s)->GET_VAL_FUNC=%s", valParam.getValueName(), value.toString()));
                                // When the item holds no value yet, only a numeric fallback result
                                // sets the index.
                                if (it.getMenuItmeValue().getValue() != null)
                                    it.setSelectedIdx(NumbersUtil.convertType(int.class, value).intValue());
                                else {
                                    if (value instanceof Number) {
                                        it.setSelectedIdx(NumbersUtil.convertType(int.class, value).intValue());
                                    }
                                }
                                it.setDisableIdx(disableIndex);
                            }

                            item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelective, item);
                        }
                    }
                } else {

                    if (it.getMenuItmeValue().getValue() != null) {
                        it.setSelectedIdx(NumbersUtil.convertType(int.class, value).intValue());
                        it.setDisableIdx(disableIndex);
                    }
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelective, item);
                }

            }
        }

    }

    private static void doCheckDirectableItemSetting(IMenuItem item, IAppController.IValueParam valParam) {
        ItemType iType = (ItemType) item.getMenuItemType();

        if (iType.toFuncType() == ItemType.MenuItemFuncType.DIRECTIONABLE) {
            if (item instanceof IDirectableForMenuItem) {
                ((DirectableMenuItem) item).setSelected(valParam.getSelectedValue());

                IDirectableForMenuItem it = (IDirectableForMenuItem) item;
                it.setNextMenuType(valParam.getTarget());
            }
        }
    }

    /**
     * Marks a display item selected when its value equals the current marker mode value; both
     * values must convert to int.
     */
    public static void doCheckItemSelected(IMenuItem it, IAppController.ISetupParameter parm) {
        IMenuItem i = MenuItemFactory.getInstance().GetMenuItem(ItemType.MARKER_MODE, parm);
        int selectedMode = NumbersUtil.convertType(int.class, i.getMenuItmeValue().getValue()).intValue();
        if (it instanceof DisplayMenuItem) {
            DisplayMenuItem target = (DisplayMenuItem) it;
            int targetMode = NumbersUtil.convertType(int.class, it.getMenuItmeValue().getValue()).intValue();
            target.setSelected(targetMode == selectedMode);
        }
    }

}

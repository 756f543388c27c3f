/*
 * Adds an indexed selection to a menu item: integer keys mapped to labels, a selected index,
 * reversal and disabled-index settings, and ways to add or clear entries.
 */
package com.alvivo.lib.item.abs;

import java.util.List;
import java.util.Map;

public interface ISelectableForMenuItem extends IMenuItem {

    void setSelectedIdx(int selectedIdx);

    int getSelectedIdx();

    Map<Integer,String> getSelectionList();

    void AddSubItems(Integer key, String subName);

    void AddSubItemsByMap(Map selectlist);

    void ChangeSelectionItem();

    void AllClearSelectionItems();

    void setReverseIdx(boolean reverse);

    boolean isReverseIdx();

    void setDisableIdx(List<Integer> disableIdx);

    List<Integer> getDisableIdx();

}

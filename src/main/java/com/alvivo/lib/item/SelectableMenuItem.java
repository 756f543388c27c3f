/*
 * Menu item that holds a set of choices keyed by integer index, plus the selected index, a list of
 * disabled indexes and a reverse flag, all stored for other code to read. A click does only what
 * the base item does, and the value is shown by default.
 */
package com.alvivo.lib.item;

import com.google.common.collect.Maps;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.item.abs.ISelectableForMenuItem;
import com.alvivo.lib.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectableMenuItem extends AbsBaseMenuItem implements ISelectableForMenuItem
{

    /**
     * Starts at 1, and AllClearSelectionItems resets it to 0; nothing here checks it against the
     * map's keys.
     */
    private int mSelectedIdx  = 1;
    private List<Integer> mDisableIdx = new ArrayList<Integer>();
    private final String TAG = SelectableMenuItem.class.getSimpleName();
    private Map<Integer,String> mSelectionMap = null;
    private boolean mIsReverseIdx = false;

    public SelectableMenuItem(ItemType menuItemType)
    {
        super(menuItemType);
        // A tree map keeps the choices ordered by index, so iteration runs from the lowest index
        // up, for example 0, 1, 2.
        mSelectionMap = Maps.newTreeMap();

        super.setValueVisible(true);
    }



    @Override
    public void ChangeSelectionItem() {
    }
    //Index 에 SubItem 이 없을 때만 추가
    @Override
    public void AddSubItems(Integer index,String subItem)
    {
        // The first text wins: AddSubItems(2,"A") then AddSubItems(2,"B") keeps "A".
        if (!mSelectionMap.containsKey(index))
        {
            mSelectionMap.put(index,subItem);
            Logger.d(TAG,"ADD SubItems:" + subItem + " At " + index);
        }
    }

    @Override
    public void AddSubItemsByMap(Map subItems) {
        if(mSelectionMap != null)
        {
            // Replaces every existing choice instead of merging with them.
            mSelectionMap.clear();
            mSelectionMap.putAll(subItems);
        }
    }

    @Override
    public Map<Integer,String> getSelectionList()
    {
        // Returns the live map, so changes a caller makes also change this item.
        return mSelectionMap;
    }


    @Override
    public void onClick()
    {
        super.onClick();
    }



    @Override
    public void AllClearSelectionItems()
    {
        mSelectedIdx  = 0;
        if(mSelectionMap != null)
            mSelectionMap.clear();
    }

    @Override
    public int getSelectedIdx()
    {
        return mSelectedIdx;
    }
    @Override
    public void setSelectedIdx(int idx)
    {
        mSelectedIdx = idx;
    }
    @Override
    public List<Integer> getDisableIdx()
    {
        return mDisableIdx;
    }
    @Override
    public void setDisableIdx(List idx)
    {
        // Keeps the caller's list itself, not a copy.
        mDisableIdx = idx;
    }

    @Override
    public boolean isReverseIdx() {
        return mIsReverseIdx;
    }
    @Override
    public void setReverseIdx(boolean isReverseIdx) {
        mIsReverseIdx = isReverseIdx;
    }
}

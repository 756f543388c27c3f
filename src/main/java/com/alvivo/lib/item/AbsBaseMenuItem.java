/*
 * Holds the shared state of a menu item: its id, title, value and value string, type, enabled and
 * hidden flags, click and long-click callbacks, and a list of unsupported parameter and
 * measurement pairs. A click passes the stored function and parameter to the action listener. An
 * origin item can make copies with GetCopyItem. Each copy is recorded in a list shared by all
 * items and points back to its origin, and SetAllCopyInstanceOFOrigin later pushes the origin's
 * current state onto each copy it made. Subclass click logic uses the controller, so
 * setAppController must run first.
 */
package com.alvivo.lib.item;

import android.text.SpannableStringBuilder;

import com.google.common.base.Function;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.util.CastingUtils;

import java.util.ArrayList;
import java.util.List;

public  abstract class AbsBaseMenuItem implements IMenuItem,Cloneable,IAppController.IAppCtrlListener
{
    /**
     * Empty until set; the factory fills it with a random UUID string.
     */
    private String mMenuItemId                = "";
    // *** Menu Item Title String
    private String mTitle                    = "blank";
    // ***　Menu Item Action Listener
    protected IMenuItemActionListener mListener = null;
    // *** Menu Item Value
    private IAppController.IValueParam mValue        = null;
    // *** Menu Item Value String
    private String mValueString = "";
    // *** Menu Item Type
    protected IAppController.IItemType mMenuItemType;
    // *** Menu Item Enable/Disable
    private boolean mIsEnabled               = true;
    // *** Menu Item visible/hide
    private boolean mIsHidden               = false;
    // *** Menu Item Copy Type or Origin Type 구분
    private boolean mIsClone = false;
    // *** Menu Item 의 Color Title String Spannable Objects
    private SpannableStringBuilder titleSpnBuilder = null;
    private String descriptionStr = null;

    /**
     * Static, so it holds the copies made from every origin; SetAllCopyInstanceOFOrigin filters it
     * by mOrigin.
     */
    private static final ArrayList<IMenuItem> mCopyInstanceList = new ArrayList<>();
    // *** Origin item a copy was made from, null on an origin
    private AbsBaseMenuItem mOrigin = null;

    /**
     * Function and parameter passed to the action listener on click; with a null function the
     * default factory listener does nothing.
     */
    private Function mOnClickFunction;
    private IMenuItem mOnClickParam;
    private Function mOnLongClickFunction;
    private IMenuItem mOnLongClickParam;
    /**
     * Keys are the toString of a parameter type joined directly to the toString of a measurement
     * type, and the same key can appear more than once.
     */
    private List<String> mNotSupportMeasureList = new ArrayList<>();
    private List<String> mSupportMeasureList = new ArrayList<>();
    protected IAppController mAppCtrl;
    /**
     * Becomes true on the first setOnLongClickFunction call, even with a null function, and
     * nothing here sets it back to false.
     */
    private boolean itemLongClickEnabled = false;
    private IAppController.IMenuType mPreMenuType = null;
    private boolean mIsValueVisible = true;
    private int mValueTextColor = 0;
    /**
     * The ItemType given here is the item type until setMenuItemType replaces it.
     */
    public AbsBaseMenuItem(ItemType menuItemType)
    {
        this.mMenuItemType = menuItemType;
    }

    @Override
    public String toString() {
        return String.format("TITLE=%s,ValueString=%s,ENABLE=%s,HIDDEN=%s",mTitle,mValueString,mIsEnabled,mIsHidden);
    }

    @Override
    public void setAppController(IAppController appCtrl)
    {
        this.mAppCtrl = appCtrl;
        // Registers this item as a controller listener; nothing here checks for an earlier
        // registration, so each call registers it again.
        appCtrl.registerAppCtrlListener(this);
    }


    @Override
    public IMenuItem GetCopyItem() throws CloneNotSupportedException {
        IMenuItem cpyTmp;
        // A copy returns null instead of making a copy, so every copy points directly at an
        // origin.
        if(isClone()){return null;}
        // With Cloneable and no clone override here, Object.clone copies fields one by one, so the
        // lists and callbacks are shared with the origin rather than duplicated.
        cpyTmp = (IMenuItem)this.clone();
        ((AbsBaseMenuItem)cpyTmp).setClone();     //IsClone == TRUE
        ((AbsBaseMenuItem)cpyTmp).mOrigin = this;
        // The copy is recorded in the static list so SetAllCopyInstanceOFOrigin can find it later.
        mCopyInstanceList.add(cpyTmp);
        return cpyTmp;
    }

    @Override
    public void SetAllCopyInstanceOFOrigin() {
        // Does nothing on a copy; on an origin it scans the whole shared list and updates only the
        // copies whose mOrigin is this item.
        if(isClone()){return;}
        for (IMenuItem cpyTmp :mCopyInstanceList) {
            if (((AbsBaseMenuItem) cpyTmp).mOrigin == this) {
                SetCoplyInstanceOFOrigin(cpyTmp);
            }
        }
    }

    @Override
    public void SetCoplyInstanceOFOrigin(IMenuItem copy) {
        if(isClone()){return;}

        // Only an origin can push state, and only into AbsBaseMenuItem instances; other IMenuItem
        // types are skipped.
        if (copy instanceof AbsBaseMenuItem) {
            copyStateTo((AbsBaseMenuItem) copy);
        }

    }

    /**
     * Copies every field here except mIsClone and mOrigin, so the target stays a copy of the same
     * origin. Lists and the spannable title are assigned by reference, so origin and copy then
     * share one unsupported list. Fields declared in subclasses, such as selection state, are not
     * copied.
     */
    private void copyStateTo(AbsBaseMenuItem copy) {
        copy.mMenuItemId = mMenuItemId; copy.mTitle = mTitle; copy.mListener = mListener;
        copy.mValue = mValue; copy.mValueString = mValueString; copy.mMenuItemType = mMenuItemType;
        copy.mIsEnabled = mIsEnabled; copy.mIsHidden = mIsHidden; copy.titleSpnBuilder = titleSpnBuilder;
        copy.descriptionStr = descriptionStr; copy.mOnClickFunction = mOnClickFunction;
        copy.mOnClickParam = mOnClickParam; copy.mOnLongClickFunction = mOnLongClickFunction;
        copy.mOnLongClickParam = mOnLongClickParam; copy.mNotSupportMeasureList = mNotSupportMeasureList;
        copy.mSupportMeasureList = mSupportMeasureList; copy.mAppCtrl = mAppCtrl;
        copy.itemLongClickEnabled = itemLongClickEnabled; copy.mPreMenuType = mPreMenuType;
        copy.mIsValueVisible = mIsValueVisible; copy.mValueTextColor = mValueTextColor;
    }


    private void setClone()
    {
        // One-way: once an item is marked as a copy, it stays a copy.
        if(!isClone())
            mIsClone = true;
    }

    @Override
    public boolean isClone()
    {
        return mIsClone;
    }

    // *** Item Click action
    // *** 터치할 때 동작을 수행할 Listener 를 Set합니다
    // *** onClick 실행 시 사용합니다
    @Override
    public void setItemActionListener(IMenuItemActionListener listener)
    {
        mListener = listener;
    }

    @Override
    public void setValueVisible(boolean isVisible)
    {
        mIsValueVisible = isVisible;
    }
    @Override
    public boolean isValueVisible() {
        return mIsValueVisible;
    }

    @Override
    public <VAL extends IAppController.IValueParam> void setMenuItemValue(VAL value) {
        mValue = value;
    }

    @Override
    public <VAL extends IAppController.IValueParam> VAL getMenuItmeValue()
    {
        // Unchecked cast: if the caller expects a different VAL type, a ClassCastException is
        // thrown where the result is used.
        return (VAL) mValue;
    }
    @Override
    public void setMenuItemValueString(String valueString) {
        mValueString = valueString;
    }

    @Override
    public  String getMenuItemValueString() {
        return mValueString;
    }
    // *** Menu Item Id
    // ***　Menu Item Type 을 일부 공유 할 때에도 서로 다른 객체를 보장하기 위하여 생성하는 ID
    @Override
    public void setMenuItemId(String id)
    {
        mMenuItemId = id;
    }

    @Override
    public String getMenuItemId() {
        return mMenuItemId;
    }

    // *** Menu Item Name
    // ***　Menu Item의 Title 명 설정
    @Override
    public void setMenuItemTitle(String title)
    {
        mTitle = title;
    }

    @Override
    public String getMenuItmeTitle()
    {
        return mTitle;
    }

    @Override
    public void setTitleSpnBuilder(SpannableStringBuilder titleSpnBuilder) {this.titleSpnBuilder = titleSpnBuilder;}
    @Override
    public SpannableStringBuilder getTitleSpnBuilder() {return this.titleSpnBuilder;}


    @Override
    public void setDescriptionStr(String descriptionStr){
        this.descriptionStr = descriptionStr;
    }
    @Override
    public String getDescriptionStr(){
        return this.descriptionStr;
    }
    // *** Menu Item Enable/Disable 설정
    @Override
    public  void setEnabled(boolean isEnable)
    {
        mIsEnabled = isEnable;
    }

    @Override
    public boolean isEnabled()
    {
        return mIsEnabled;
    }

    // *** Menu Item 숨기기
    @Override
    public void setHidden(boolean isHidden) {
        mIsHidden = isHidden;
    }

    @Override
    public boolean isHidden() {
        return mIsHidden;
    }


    // ***　Menu Item의 Type 설정, IItemType Type만 받도록 Bounded Type 으로 설정
    @Override
    public <ITEM_TYPE extends IAppController.IItemType> void setMenuItemType(ITEM_TYPE type)
    {
        mMenuItemType = CastingUtils.TypeCastingUtil(type, IAppController.IItemType.class);
    }


    // *** Menu Item Type 반환 , IItemType Type 만 반환하도록 Bounded Type 으로 설정
    @Override
    public <ITEM_TYPE extends IAppController.IItemType> ITEM_TYPE getMenuItemType() {
        return (ITEM_TYPE) mMenuItemType;
    }

    // *** 터치 시 설정된 Function 1개와 Param 1개를 Listener 에 전달하여
    // *** 실행 되도록 수행 합니다.
    @Override
    public void onClick()
    {
        // A null listener throws NullPointerException, which is caught and printed, so the click
        // does nothing more; exceptions thrown by the function are caught and printed the same
        // way.
        try
        {
            mListener.onItemClicked(mOnClickFunction, mOnClickParam);
        }
        catch(NullPointerException ex1)
        {
            ex1.printStackTrace();
        }
        catch(Exception ex2)
        {
            ex2.printStackTrace();
        }
    }

    @Override
    public void onLongClick()
    {
        try
        {
            // Passes the long-click function and parameter to the listener's onItemClicked.
            mListener.onItemClicked(mOnLongClickFunction, mOnLongClickParam);
        }
        catch(NullPointerException ex1)
        {
            ex1.printStackTrace();
        }
        catch(Exception ex2)
        {
            ex2.printStackTrace();
        }
    }

    @Override
    public <MENU_TYPE extends IAppController.IMenuType ,ITEM extends IMenuItem> ITEM setPreMenuType(MENU_TYPE type) {
        mPreMenuType = CastingUtils.TypeCastingUtil(type, IAppController.IMenuType.class);
        // Returns this, cast to the caller's ITEM type, so the call can be chained.
        return (ITEM) this;
    }

    @Override
    public <MENU_TYPE extends IAppController.IMenuType> MENU_TYPE getPreMenuType(){
        return (MENU_TYPE) mPreMenuType;
    }

    @Override
    public <F,T,VAL extends IMenuItem> void setOnClickFunction(Function<F, T> doFunc, VAL param)
    {
        mOnClickFunction = doFunc;
        mOnClickParam = param;
    }

    @Override
    public <F,T,VAL extends IMenuItem> void setOnLongClickFunction(Function<F, T> doFunc, VAL param)
    {
        itemLongClickEnabled = true;
        mOnLongClickFunction = doFunc;
        mOnLongClickParam = param;
    }
    @Override
    public boolean hasLongClickFunction(){
        return itemLongClickEnabled;
    }

    @Override
    public <NOT_TECH_TYPE extends IAppController.IParameterType, NOT_MEAS_TYPE extends IAppController.IMeasurementType>  void addNotSupportList(NOT_TECH_TYPE nSTechType, NOT_MEAS_TYPE nSMeasType)
    {
        // Example: if a parameter type prints as "A" and a measurement type as "B", the key is
        // "AB"; adding the same pair twice stores "AB" twice.
        mNotSupportMeasureList.add(nSTechType.toString() + nSMeasType.toString());
    }

    @Override
    public <NOT_TECH_TYPE extends IAppController.IParameterType, NOT_MEAS_TYPE extends IAppController.IMeasurementType> void removeNotSupportList(NOT_TECH_TYPE nSTechType, NOT_MEAS_TYPE nSMeasType)
    {
        // List.remove drops only the first matching key.
        mNotSupportMeasureList.remove(nSTechType.toString()+nSMeasType.toString());
    }

    @Override
    public <NOT_TECH_TYPE extends IAppController.IParameterType, NOT_MEAS_TYPE extends IAppController.IMeasurementType> boolean isNotSupport(NOT_TECH_TYPE nSTechType, NOT_MEAS_TYPE nSMeasType)
    {
        return mNotSupportMeasureList.contains(nSTechType.toString() + nSMeasType.toString());
    }

    @Override
    public <NOT_TECH_TYPE extends IAppController.IParameterType, NOT_MEAS_TYPE extends IAppController.IMeasurementType> void addSupportList(NOT_TECH_TYPE nSTechType, NOT_MEAS_TYPE nSMeasType){
        // Loops until no copy of the key is left, so it undoes any number of repeated
        // addNotSupportList calls; mSupportMeasureList is not changed.
        while(isNotSupport(nSTechType,nSMeasType))
            removeNotSupportList(nSTechType, nSMeasType);
    }
    @Override
    public void removeAllNotSupportList()
    {
        mNotSupportMeasureList.clear();
    }

    @Override
    public void setMenuItemValueTextColor(int color) {
        mValueTextColor = color;
    }

    @Override
    public int getMenuItemValueTextColor()
    {
        return mValueTextColor;
    }
}

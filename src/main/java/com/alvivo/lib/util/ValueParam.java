/*
 * Holds a value or set of values together with display and input settings, such as selection,
 * visibility, enablement, disabled indices and wheel step, behind the IValueParam interface.
 * Instances come only from CreateInstance, because the constructor is private, and every setter
 * returns the same object so calls can chain. Values live in a sorted map keyed by integer index.
 * setValue adds to it, getValue returns null, the lone value or the whole map depending on its
 * size, and setValueClear empties it. The other settings are plain objects, stored and handed back
 * with an unchecked cast to whatever type the caller asks for.
 */
package com.alvivo.lib.util;

import android.graphics.RectF;

import com.google.common.collect.Maps;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.IAppController.IValueParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Fluent holder for a value and its display settings. Every setter returns this.
 */
public class ValueParam implements IAppController.IValueParam {
    public boolean mSelected;
    public List<Integer> mDisableList = new ArrayList<>();
    public boolean mEnable = true;
    public String mValueName;
    public Object mValueType;
    public Object mValueUnitType;
    /**
     * Index-to-value store, created as a TreeMap in the instance initializer, so keys iterate in
     * ascending order and a null key is rejected.
     */
    public Map<Integer, Object> mValue;
    public boolean mVisible = true;
    public Object mAppCtrl;
    public Object mActiveParam;
    public boolean mNeedToReload = false;
    public Object mTarget;
    public Object mActor;
    public boolean mIsSetted = false;
    /**
     * Stored and returned as-is; nothing in this class calls it.
     */
    public Func1<Object, Object> mGetValueFunc;
    public boolean mIsReverseIdx = false;

    public boolean isWheelUsed = false;
    public double wheelStep = 1.0;
    /**
     * Wheel 이벤트를 실시간으로 받을 것인지 여부.
     * true: 실시간 값 업데이트
     * false: 이벤트가 끝난 시점에서만 값 업데이트
     */
    public boolean isWheelRealTime = true;
    private Action1<Double> keypadDismissAction = null;

    private RectF keypadOutsideTouchRect = null;

    {
        mGetValueFunc = null;
        mValue = Maps.newTreeMap();
    }

    /**
     * Private, so CreateInstance is the only way to build one.
     */
    private ValueParam() {
    }

    @Override
    public IValueParam setDisableIndex(List disable) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // through getDisableIndex.
        this.mDisableList = disable;
        return this;
    }

    @Override
    public List<Integer> getDisableIndex() {
        return mDisableList;
    }

    public static IValueParam CreateInstance() {
        return new ValueParam();
    }

    @Override
    public boolean isSetted() {
        return mIsSetted;
    }

    @Override
    public IValueParam setSetted(boolean setted) {
        this.mIsSetted = setted;
        return this;
    }

    @Override
    public Func1<Object, Object> getGetValueFunc() {
        return mGetValueFunc;
    }

    @Override
    public IValueParam setGetValueFunc(Func1<Object, Object> func) {
        mGetValueFunc = func;
        return this;
    }

    @Override
    public IValueParam setReverseIdx(boolean isReverseIdx) {
        this.mIsReverseIdx = isReverseIdx;
        return this;
    }

    @Override
    public boolean getReverseIdx() {
        return mIsReverseIdx;
    }

    @Override
    public IValueParam setValueName(String vName) {
        this.mValueName = vName;
        return this;
    }

    @Override
    public String getValueName() {
        return mValueName;
    }

    @Override
    public IValueParam setValue(Object value, Integer... valueIndex) {
        // A Map argument is merged in whole, overwriting any keys it shares with the store. Any
        // index arguments are ignored in that case.
        if (value instanceof Map) {
            this.mValue.putAll((Map) value);
        } else {
            if (valueIndex.length > 0) {
                // Only the first index is used. A null index makes the TreeMap throw.
                this.mValue.put(valueIndex[0], value);
            } else {
                // Without an index, the value goes under key size(). Keys {0,1} give key 2, but
                // keys {0,2} also give key 2, which replaces the value already stored there.
                this.mValue.put(this.mValue.size(), value);
            }
        }
        return this;
    }

    @Override
    public <T> T getValue() {
        if (mValue.isEmpty()) {
            return null;
        } else if (mValue.size() > 1) {
            // With two or more entries, the whole map is returned, so callers must be ready for a
            // Map rather than a single value.
            return (T) mValue;
        } else {
            // With one entry, only key 0 is read, so a single value stored under index 3 yields
            // null here.
            return (T) mValue.get(0);
        }
    }

    @Override
    public IValueParam setSelectedValue(boolean isSelected) {
        mSelected = isSelected;
        return this;
    }

    @Override
    public boolean getSelectedValue() {
        return mSelected;
    }

    @Override
    public IValueParam setEnableValue(boolean isEnable) {
        mEnable = isEnable;
        return this;
    }

    @Override
    public boolean getEnableValue() {
        return mEnable;
    }

    @Override
    public IValueParam setTarget(Object target) {
        mTarget = target;
        return this;
    }

    /**
     * Like the other generic getters, this returns the stored object cast to the caller's
     * requested type.
     */
    @Override
    public <T> T getTarget() {
        return (T) mTarget;
    }

    @Override
    public IValueParam setActor(Object act) {
        mActor = act;
        return this;
    }

    @Override
    public <T> T getActor() {
        return (T) mActor;
    }

    @Override
    public IValueParam setValueType(Object vType) {
        mValueType = vType;
        return this;
    }

    @Override
    public <T> T getValueType() {
        return (T) mValueType;
    }

    @Override
    public IValueParam setNeedToReload(boolean isNeed) {
        mNeedToReload = isNeed;
        return this;
    }

    @Override
    public boolean getNeedToReload() {
        return mNeedToReload;
    }

    @Override
    public IValueParam setActiveParam(Object actParam) {
        mActiveParam = actParam;
        return this;
    }

    @Override
    public <T> T getActiveParam() {
        return (T) mActiveParam;
    }

    @Override
    public IValueParam setAppCotroller(Object appCtrl) {
        mAppCtrl = appCtrl;
        return this;
    }

    @Override
    public <T> T getAppCotroller() {
        return (T) mAppCtrl;
    }

    @Override
    public IValueParam setValueUnitType(Object unit) {
        mValueUnitType = unit;
        return this;
    }

    @Override
    public <T> T getValueUnitType() {
        return (T) mValueUnitType;
    }

    @Override
    public IValueParam setVisible(boolean visible) {
        mVisible = visible;
        return this;
    }

    @Override
    public boolean getVisible() {
        return mVisible;
    }

    @Override
    public IValueParam setValueClear() {
        if (this.mValue != null) {
            this.mValue.clear();
        }
        return this;
    }

    @Override
    public IValueParam setWheelUsed(boolean isUsed) {
        isWheelUsed = isUsed;
        return this;
    }

    @Override
    public boolean getWheelUsed() {
        return isWheelUsed;
    }

    @Override
    public IValueParam setWheelStep(double step) {
        wheelStep = step;
        return this;
    }

    @Override
    public double getWheelStep() {
        return wheelStep;
    }

    @Override
    public IValueParam setWheelRealTime(boolean isRealTime) {
        isWheelRealTime = isRealTime;
        return this;
    }

    @Override
    public boolean getWheelRealTime() {
        return isWheelRealTime;
    }
    @Override
    public IValueParam setDismissAction(Action1<Double> action) {
        this.keypadDismissAction = action;
        return this;
    }
    @Override
    public Action1<Double> getDismissAction() {
        return this.keypadDismissAction;
    }

}

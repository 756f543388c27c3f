/*
 * Enum of event item types. Each constant carries display text and an option value that can be
 * changed at runtime and are shared by every user of that constant; toStringFunc reads the display
 * text.
 */
package com.alvivo.lib.event_processor;

import rx.Observable;

public enum E_EventItemType implements E_EventFactory.IItemType {
    /**
     * Declared without arguments, so its display text is an empty array and toStringFunc falls
     * back to the constant's name.
     */
    SCRIPT_PROGRESS;

    public interface IEventAction {
        String MAKE_MSG = "MAKE";
        String CHANGE_PARAM = "CHANGE";
        String PROCESS_SYS = "PROCESS";
        String UPDATE_VIEW = "UPDATE";
    }

    private Object optionValue;
    private String[] displayText;

    public String[] ToDisplayText() {
        return this.displayText;
    }

    public void setDisplayText(final String... displayText) {
        this.displayText = displayText;
    }

    E_EventItemType(final String... displayText) {
        this.displayText = displayText;
    }

    /**
     * The varargs array itself is stored, so getOptionValue returns an Object[].
     */
    public E_EventItemType setOptionValue(final Object... vals) {
        optionValue = vals;
        return this;
    }

    public Object getOptionValue() {
        return optionValue;
    }

    public Observable<E_EventItemType> toObservable() {
        return Observable.just(this);
    }

}

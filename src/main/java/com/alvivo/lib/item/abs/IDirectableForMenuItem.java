/*
 * Declares menu navigation: moving forward or back, and holding the next-menu type.
 */
package com.alvivo.lib.item.abs;

public interface IDirectableForMenuItem {
    void moveNextMenu();

    boolean isNextMenu();

    void movePreMenu();

    <T> void setNextMenuType(T nextMenuType);

    <T> T getNextMenuType();
}

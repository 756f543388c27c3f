/*
 * Declares a keyed data store that can check for, fetch and destroy data by key and register or
 * unregister views.
 */
package com.alvivo.lib.event_processor.action_based.reducer;

import com.alvivo.lib.event_processor.action_based.Store_F;

public interface IDataStore
{
    boolean IsStoredData(String strKey);

    <T> T GetData(String strKey, Object... objs);

    void registerView(Store_F.IView_F view, String strKey);

    void unRegisterView(Store_F.IView_F view, Object... objs);

    boolean DestroyData(String strKey, Object... objs);
}

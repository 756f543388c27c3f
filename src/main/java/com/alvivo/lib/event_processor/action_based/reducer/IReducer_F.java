/*
 * Contract for a serializable reducer that returns the updated value for a key from an action and
 * the store.
 */
package com.alvivo.lib.event_processor.action_based.reducer;

import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;

import java.io.Serializable;

public interface IReducer_F extends Serializable
{
    Object update(String strKey, Action_F action, Store_F dataStore);
}

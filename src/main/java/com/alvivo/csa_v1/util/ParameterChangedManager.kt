/*
 * Watches chosen data-store keys and fires a callback with the key whenever a reported value
 * differs from the one captured when the key was added. addDataKeys records each key's current
 * value and registers this object for that key, and reloadToTarget compares later values against
 * that record. Call init before use; it resets state, and exit unregisters.
 */
package com.alvivo.csa_v1.util

import com.google.common.collect.Maps
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore

import rx.functions.Action1

object ParameterChangedManager : Store_F.IView_F {
    private var dataStore : IDataStore
    private var preDataMap : MutableMap<String, Any>
    /**
     * Set by setParamChangeAction; while it is null, changes are only printed.
     */
    private var changeAction : Action1<String>? = null

    init {
        dataStore = AppController_CSA.GetDataStore()
        preDataMap = Maps.newConcurrentMap()
    }

    fun init() {
        preDataMap.clear()
        changeAction = null

        setDataStore(AppController_CSA.GetDataStore())
        init_registerToDataStore()
    }

    fun addDataKeys(keys : Array<String>) {
        for(key in keys) {
            // Keys not yet stored are skipped and never watched.
            if(dataStore.IsStoredData(key)) {
                val o = dataStore.GetData<Any>(key)
                preDataMap[key] = o
                dataStore.registerView(this, key)
            }
        }
    }

    fun exit() {
        preDataMap.clear()
        dataStore.unRegisterView(this)
    }

    fun setParamChangeAction(action: Action1<String>) {
        this.changeAction = action
    }

    /**
     * A null store is ignored; any other store must also be an IDataStore, or the cast throws.
     */
    override fun setDataStore(store_f: Store_F?) {
        if(store_f != null) {
            dataStore = store_f as IDataStore

        }
    }

    override fun init_registerToDataStore() {

    }

    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        val actionTypeStr = action_f.type
        val preData = preDataMap[actionTypeStr]

        // Keys that were never added have no recorded value and are ignored.
        if(preData == null || newDispData == null)return

        // Values are compared with equals, and the recorded value is never updated. With a
        // recorded 5, a new 7 fires, and a later 5 does not.
        if(preData != newDispData)	{
            println("[Param Changed] key  : $actionTypeStr")
            println("[Param Changed] Data : $preData -> $newDispData")

            changeAction?.call(actionTypeStr)

        }
    }

    override fun reload() {

    }
}

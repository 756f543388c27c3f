/*
 * Holds keyed data and the views that display it, applies actions handed over by the dispatcher,
 * and tells views about changes. processingAction takes an action's data directly when its result
 * is INIT, and otherwise asks the action's updator to compute it. On success the value may be
 * written to the data map under the action's type and pushed to views registered for that type,
 * and a result action is then created through ActionCreator_F. On failure a failure result action
 * is created instead. Views register per key and receive the current value for that key straight
 * away.
 */
package com.alvivo.lib.event_processor.action_based;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.lib.event_processor.E_EventFactory;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;

public class Store_F implements Cloneable, Serializable, IDataStore {
    static public interface IView_F extends Serializable {
        void init_registerToDataStore();
        void reload();
        void reloadToTarget(Action_F action, Object processedData);

        void setDataStore(Store_F store_f);
    }

    /**
     * Set by the dispatcher before each processingAction call and by Dispatcher_F.AddStore.
     */
    private Dispatcher_F dispatcherF;
    /**
     * Keyed by action type, after the type prefix has been stripped for INIT actions.
     */
    private Map<String, Object> storeDataMap = new ConcurrentHashMap<>();
    /**
     * One list of views per data key; processingAction and reloadView look up the action type
     * here.
     */
    private Map<String, List<IView_F>> storeViewMap = new ConcurrentHashMap<>();

    public synchronized void Clear(){
        this.storeDataMap.clear();
        this.storeViewMap.clear();
    }

    /**
     * Collects keys that start with the prefix, and an empty prefix matches every key. The
     * Observable has no scheduler, so the sort runs synchronously and refills the list before it
     * is returned. For example, keys "a1", "b" and "a0" with prefix "a" give ["a0", "a1"].
     */
    public List<String> FindKeyGroup(String searchKey) {
        List<String> keyList = Lists.newArrayList();

        Iterator<String> itr = storeDataMap.keySet().iterator();
        while (itr.hasNext()) {
            String key = itr.next();
            if (key.startsWith(searchKey)) {
                keyList.add(key);
            }
        }

        //정렬.
        Observable.from(keyList).toSortedList().subscribe(sorted -> {
            keyList.clear();
            keyList.addAll(sorted);
        });
        return keyList;
    }

    /**
     * Keeps every entry whose key starts with any of the given prefixes, sorted by key through the
     * TreeMap. The break stops once a key has matched one prefix, and passing no prefixes gives an
     * empty map.
     */
    public Map<String, Object> GetSubMapFilterByKey(String... searchKeys) {
        TreeMap<String, Object> resmap = Maps.newTreeMap();

        Iterator<String> itr = storeDataMap.keySet().iterator();
        while (itr.hasNext()) {
            String key = itr.next();
            for (String searchKey : searchKeys) {
                if (key.startsWith(searchKey)) {
                    resmap.put(key, storeDataMap.get(key));
                    break;
                }
            }
        }

        return resmap;
    }

    /**
     * The given map is assigned as is, so later writes by this store go straight into the caller's
     * map.
     */
    public synchronized void setStoreDataMap(Map<String, Object> storeDataMap) {
        this.storeDataMap = storeDataMap;
    }

    /**
     * Overwrites matching keys and keeps all other entries. With the default ConcurrentHashMap, a
     * null value throws NullPointerException.
     */
    public synchronized void updateStoreDataMap(Map<String, Object> storeDataMap) {
        synchronized (this.storeDataMap) {
            for (String key : storeDataMap.keySet()) {
                this.storeDataMap.put(key, storeDataMap.get(key));
            }
        }
    }

    public Map<String, Object> getStoreDataMap() {
        return storeDataMap;
    }

    /**
     * Object.clone copies field references, so the clone's view field is nulled to keep views out
     * of it. PrintStoreSize relies on this so that it serializes data only.
     */
    public synchronized Store_F getClone() throws CloneNotSupportedException {
        Store_F cloneObj = (Store_F) this.clone();
        cloneObj.storeDataMap.putAll(this.storeDataMap);
        cloneObj.storeViewMap = null;
        return cloneObj;
    }

    /**
     * Makes a deep copy by writing the object to an in-memory stream and reading it back. Any
     * reachable object that is not serializable makes writeObject throw an IOException.
     */
    public static Object CopyDeepUsingSerializing(Serializable serializableObj) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteArrOs = new ByteArrayOutputStream();
        ObjectOutputStream objOs = new ObjectOutputStream(byteArrOs);
        objOs.writeObject(serializableObj);

        ByteArrayInputStream byteArrIs = new ByteArrayInputStream(byteArrOs.toByteArray());
        ObjectInputStream objIs = new ObjectInputStream(byteArrIs);
        Object deepCopy = objIs.readObject();
        return deepCopy;
    }

    /**
     * A null view is ignored, and a view already in the key's list is not added twice.
     */
    @Override
    public void registerView(IView_F view, String key) {
        if (view == null) {
            return;
        }
        synchronized (this) {
            if (!this.storeViewMap.containsKey(key)) {
                this.storeViewMap.put(key, Lists.newLinkedList());
            }
            if (!this.storeViewMap.get(key).contains(view))
                this.storeViewMap.get(key).add(view);
        }

        // Called outside the lock, so the new view gets the key's current value at once. If the
        // key has no value yet, the view gets nothing until an action stores one.
        reloadView(key);
    }

    /**
     * With a key argument, only that key's list is searched; otherwise every list is. Views are
     * matched by identity. A non-String first argument throws ClassCastException.
     */
    @Override
    public synchronized void unRegisterView(IView_F view, Object... args) {
        view.toString();
        if (args.length > 0) {
            String targetMember = (String) args[0];
            if (this.storeViewMap.containsKey(targetMember)) {
                List<IView_F> viewList = this.storeViewMap.get(targetMember);
                String finalTargetMember = targetMember;
                Observable.from(viewList)
                        .filter(v -> v == view)
                        .subscribe(new Subscriber<IView_F>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(IView_F iView_f) {
                                storeViewMap.get(finalTargetMember).remove(iView_f);
                            }
                        });

                // Empty lists are dropped so that containsKey in the reload paths means at least
                // one view is registered.
                if (this.storeViewMap.get(targetMember).size() == 0) {
                    this.storeViewMap.remove(targetMember);
                }
            }
        } else {
            // Iterators over a ConcurrentHashMap key set tolerate the removals made inside this
            // loop.
            for (String viewKey : this.storeViewMap.keySet()) {

                List<IView_F> viewList = this.storeViewMap.get(viewKey);
                Observable.from(viewList)
                        .filter(iView_f -> iView_f == view)
                        .subscribe(new Subscriber<IView_F>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(IView_F iView_f) {
                                storeViewMap.get(viewKey).remove(iView_f);
                            }
                        });

                if (this.storeViewMap.get(viewKey).size() == 0) {
                    this.storeViewMap.remove(viewKey);
                }
            }
        }
    }

    /**
     * Returns true as soon as any key's list contains the view, matched by equals rather than by
     * identity.
     */
    public synchronized boolean isRegisteredView(IView_F view) {
        boolean isRegistred = false;

        Iterator<String> itr = storeViewMap.keySet().iterator();
        while (itr.hasNext()) {
            String key = itr.next();
            List<IView_F> registered = storeViewMap.get(key);
            if (registered != null && registered.contains(view)) {
                isRegistred = true;
                break;
            }
        }
        return isRegistred;

    }

    public void setDispatcher(Dispatcher_F dispatcher_f) {
        this.dispatcherF = dispatcher_f;
    }

    /**
     * Returns the stored value if there is one, otherwise the first extra argument as a default,
     * otherwise null; for example, GetData("k", 0) returns 0 when "k" is absent. The cast is
     * unchecked, so a wrong type fails at the caller's assignment.
     */
    @Override
    public <T> T GetData(String type, Object... args) {
        if (this.storeDataMap != null && this.storeDataMap.containsKey(type))
            return (T) this.storeDataMap.get(type);
        else {
            if (args.length > 0) {
                return (T) args[0];
            } else
                return null;
        }
    }

    @Override
    public synchronized boolean IsStoredData(String type) {
        return this.storeDataMap.containsKey(type);
    }

    /**
     * Returns true whether or not the key was present.
     */
    @Override
    public boolean DestroyData(String type, Object... args) {
        if (IsStoredData(type)) {
            Object destroyData = this.storeDataMap.remove(type);
            if (E_EventFactory.isDEBUG)
                E_EventFactory.LOG_PRINT(0,
                        String.format("[STORE] DELETE DATA > KEY = %s , VAL = %s", type, destroyData.toString()));
        }
        return true;
    }

    /**
     * Views are looked up by the action's current type, which for INIT actions is already the
     * stripped key. Null data skips the refresh, and null views are filtered out.
     */
    private void reloadView(Action_F action_f, Object processedData) {
        if (processedData == null) return;
            if (storeViewMap.containsKey(action_f.getType())) {
                Observable.from(storeViewMap.get(action_f.getType()))
                        .filter(iView_f -> iView_f != null)
                        .subscribe(new Subscriber<IView_F>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(IView_F iView_f) {
                                iView_f.reloadToTarget(action_f, processedData);
                            }
                        });
            }
    }

    // Pushes the currently stored value for the key to its registered views.
    private void reloadView(String key) {
        Object processedData = storeDataMap.get(key);
        if (processedData != null) {
            // Wraps the key and value in an action marked INIT, so views get the same
            // reloadToTarget call as for a live update.
            Action_F tmpAction = ActionCreator_F.INSTANCE.CreateActionWithNotDispatchNotDefined(key, processedData);
            tmpAction.setResult(Action_F.ActionResult.INIT);
            if (storeViewMap.containsKey(key)) {
                for (IView_F v : storeViewMap.get(key)) {
                    v.reloadToTarget(tmpAction, processedData);
                }
            }
        }
    }

    /**
     * Prints the byte length of the serialized clone to stderr; errors are printed, not thrown.
     */
    public void PrintStoreSize() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutput out = new ObjectOutputStream(bos);
            out.writeObject(this.getClone());
            byte[] yourBytes = bos.toByteArray();
            System.err.println("[STORE] TOTAL SIZE = " + yourBytes.length);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Processes one action: it works out the value, applies it according to the result, and then
     * restores the action's original type.
     */
    public void processingAction(Action_F action_f) {
        Object processedData;
        String baseActionTypeStr = action_f.getType();
        if (action_f.getResult() == Action_F.ActionResult.INIT) {
            // Plain update: take the action's data as is.
            processedData = action_f.getData();
            // The type prefix is stripped so that the value is stored and shown under the bare
            // key.
            String tmpTypeStr = ActionType_F.GetStringRemoveActionType(action_f.getType());
            action_f.setType(tmpTypeStr);
            // Marking the action SUCCESS sends it into the success branch below.
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else {
            // The updator computes the value and sets the result; it may set FAILED.
            processedData = action_f.getUpdator().update(baseActionTypeStr, action_f, this);
        }

        if (action_f.getResult() == Action_F.ActionResult.FAILED) {
            // The original type is restored before logging and before the failure result is
            // created.
            action_f.setType(baseActionTypeStr);
            if (E_EventFactory.isDEBUG)
                E_EventFactory.LOG_PRINT(1, String.format("[STORE] PROCESSING FAIL > T(%s):ID(%s):RES(%s):DATA(%s)",
                        action_f.getType(), action_f.getActionID(), action_f.getResultMessage(),
                        action_f.getData() == null ? "NULL" : action_f.getData().toString()));

            // The failure result carries "DATA IS NULL" or the value's text as its message.
            if (processedData == null){
                ActionCreator_F.INSTANCE.CreateResultActionWithDispatch(action_f, "DATA IS NULL");
            }else
                ActionCreator_F.INSTANCE.CreateResultActionWithDispatch(action_f, processedData.toString());
        } else if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
            // Actions whose type contains UPDATE_VIEW only refresh views and never write to the
            // data map.
            if (baseActionTypeStr.contains(ActionType_F.E_ProtocolActionType.UPDATE_VIEW.getStrValue())) {
                reloadView(action_f, processedData);

                action_f.getData();

            } else if (action_f.getData() != null) {
                // A value is stored only when the action asks for it and the value is non-null,
                // which also keeps nulls out of the ConcurrentHashMap.
                if (action_f.isStoreData() && processedData != null) {
                    this.storeDataMap.put(action_f.getType(), processedData);
                    if (E_EventFactory.isDEBUG)
                        E_EventFactory.LOG_PRINT(0, "[STORE] CHANGED DATA : " + action_f.getType() + " = " + processedData);
                }
                reloadView(action_f, processedData);
            }

            // The result action is created with the original type, not the stripped key.
            action_f.setType(baseActionTypeStr);
            ActionCreator_F.INSTANCE.CreateResultActionWithDispatch(action_f);
        }

        // This also covers results that are neither SUCCESS nor FAILED, such as WAIT left by the
        // updator. In that case nothing is stored, no result action is created, and the caller
        // still sees the original type.
        action_f.setType(baseActionTypeStr);
    }

    public void updateStoreData(String key, Object data){
        // Writes directly without notifying views, unlike AddData.
        this.storeDataMap.put(key,data);
    }

    public enum E_StoreType { INIT }

    /** INIT stores the value as an init action would, without a reducer, and refreshes its views. */
    public void AddData(E_StoreType type, String key, Object data) {
        // With the default ConcurrentHashMap, a null value throws NullPointerException.
        this.storeDataMap.put(key, data);
        reloadView(key);
    }

    /** Pushes every stored value to its registered views, e.g. after a preset was loaded with AddData. */
    public void dataItemApply() {
        // The concurrent key set tolerates entries changing while views are being refreshed.
        for (String key : storeDataMap.keySet()) reloadView(key);
    }

}

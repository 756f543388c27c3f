/*
 * Routes actions from the action creator to their target stores and keeps a map of in-flight
 * actions keyed by action ID. The singleton registers an Rx subscriber with
 * ActionCreator_F.INSTANCE when it is constructed. Each action that subscriber receives is checked
 * for null and validity. INIT or WAIT actions are then put in the map and handed to every store in
 * their target list. SUCCESS or FAILED results remove the entry by ID and queue any linked next
 * actions. Enqueueing and removal both lock the map itself.
 */
package com.alvivo.lib.event_processor.action_based;

import com.google.common.collect.Maps;
import com.alvivo.lib.event_processor.E_EventFactory;

import java.util.Iterator;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public enum Dispatcher_F {
    INSTANCE;

    /**
     * Age limit in milliseconds, compared with the action's CompareTimeStamp result for the
     * current time in displayCurrentMap.
     */
    public static long ACTION_EXPIRE_TIME_MILlS = 30000;
    public static int ACTION_EXPIRE_CHECK_BUFFER_SIZE = 5;

    /**
     * Shared instances passed to the subscriber's onError, which only prints the stack trace, so a
     * null or invalid action is reported and dropped rather than thrown back to the creator.
     */
    public static Exception CallDispatcherActionIsNullException =
            new Exception("Action Object is Null.",new NullPointerException());
    public static Exception CallDispatcherActionIsInValidException =
            new Exception("Action Object is InValid.");

    public static Exception CallDispatcherActionResultFaildException =
            new Exception("Action Result is Faild");

    /**
     * Set once by the constructor; Clear clears the creator and then sets this back to null.
     */
    private ActionCreator_F actionCreator;
    private boolean IS_DEBUG = true;
    /**
     * Keyed by action ID, so queueing a second action with the same ID replaces the first. It is a
     * plain HashMap, so every read and write goes through synchronized(actionFQueue).
     */
    private Map<String, Action_F> actionFQueue = Maps.newHashMap();
    Dispatcher_F(){
        SetActionCreator(ActionCreator_F.INSTANCE);
    }

    /**
     * Synchronized on the enum instance rather than on the map lock used by enqueue and removal.
     */
    public synchronized void Clear(){
        actionFQueue.clear();
        if(actionCreator != null)
            actionCreator.Clear();
        actionCreator = null;
    }

    private void SetActionCreator(ActionCreator_F actionCreator_f){
        actionCreator = actionCreator_f;
        actionCreator.setDispatcher(new Subscriber<Action_F>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Action_F action_f) {
                if(E_EventFactory.isDEBUG){
                    // WAIT actions are left out of the creation log; every other non-null action
                    // is logged with its maker.
                    if(action_f != null && !action_f.getResult().equals(Action_F.ActionResult.WAIT))
                        E_EventFactory.LOG_PRINT(0,
                                String.format("[ACTION] CREATED ACTION : %s(%s)-%s",action_f.getType(),
                                        action_f.getResult().name(),action_f.makerName));
                }

                // Null is checked first because the validity check is a call on the action object.
                if(action_f == null)
                    onError(CallDispatcherActionIsNullException);
                else if(!action_f.isValidAction())
                    onError(CallDispatcherActionIsInValidException);
                else{
                    // INIT and WAIT take the same path here; the store's processingAction tells
                    // them apart (INIT keeps the data as is, WAIT runs the updator).
                    switch (action_f.getResult()) {
                        case INIT:
                            if(E_EventFactory.isDEBUG)
                                E_EventFactory.LOG_PRINT(0,"[ACTION] STATE IS INIT : "+action_f.getType());
                            addActionToQueue(action_f);
                            break;
                        case WAIT:
                            if(E_EventFactory.isDEBUG)
                                E_EventFactory.LOG_PRINT(0,"[ACTION] STATE IS WAIT : "+action_f.getType());
                            addActionToQueue(action_f);
                            break;
                        case SUCCESS:
                            if(E_EventFactory.isDEBUG)
                                E_EventFactory.LOG_PRINT(0,"[ACTION] STATE IS SUCCESS : "+action_f.getType());
                            // SUCCESS drops the finished action and pulls its linked next actions
                            // into the queue. The onCompleted call does nothing in this
                            // subscriber.
                            deleteTopActionAtQueueWithActionID(action_f.getActionID());
                            onCompleted();
                            break;
                        case FAILED:
                            if(E_EventFactory.isDEBUG)
                                E_EventFactory.LOG_PRINT(0,"[ACTION] STATE IS FAILD : "+action_f.getType());
                            // FAILED goes through the same removal, so linked next actions are
                            // still queued after a failure.
                            deleteTopActionAtQueueWithActionID(action_f.getActionID());
                            break;
                    }
                }
            }
        });
    }

    // Hands the action to every target store, one at a time.
    private boolean dispatch(Action_F action_f){
        for(Store_F store_f : action_f.getTargetList()){
            // Each store is given this dispatcher just before it processes the action.
            store_f.setDispatcher(this);
            // Stores change the action's type and result while processing, so locking the action
            // keeps those changes from interleaving.
            synchronized (action_f) {
                store_f.processingAction(action_f);
            }
        }

        // Returns true whatever the stores did.
        return true;
    }

    private boolean addActionToQueue(Action_F action_f){
        synchronized (actionFQueue) {
            // Dispatch runs while the map lock is held, so other enqueue and removal calls wait
            // until every target store has finished.
            actionFQueue.put(action_f.getActionID(), action_f);
            actionFQueue.size();
            boolean resultFlag = dispatch(actionFQueue.get(action_f.getActionID()));
            return resultFlag;
        }

    }

    // Removes queued actions older than ACTION_EXPIRE_TIME_MILlS.
    private final void displayCurrentMap(Map<String, Action_F> buffer){
        // Works on a copy so that expired entries can be removed from actionFQueue on the new
        // thread without disturbing this iterator.
        Map<String, Action_F> copyBuffer = Maps.newHashMap(buffer);

        Iterator<Action_F> itr = copyBuffer.values().iterator();
        Observable.just(itr)
                .subscribeOn(Schedulers.newThread())
                .flatMap(iterator -> Observable.just(itr.next()))
                .filter(action_f -> action_f.CompareTimeStamp(System.currentTimeMillis()) > ACTION_EXPIRE_TIME_MILlS)
                .subscribe(tmpAction -> {
                        if(E_EventFactory.isDEBUG)
                            E_EventFactory.LOG_PRINT(0, String.format("[ACTION-EXPIRE] > ACTION : %s(%s)", tmpAction.getType(), tmpAction.CompareTimeStamp(System.currentTimeMillis())));

                    deleteTopActionAtQueueWithActionID(tmpAction.getActionID());
                });

    }

    // Removes the action and queues its linked next actions.
    private void deleteTopActionAtQueueWithActionID(String actionID){
        synchronized (actionFQueue) {
            if (actionFQueue.size() > 0 && actionFQueue.containsKey(actionID)) {
                Action_F baseAction = actionFQueue.get(actionID);
                if (baseAction.getNextAction().size() > 0) {
                    for (Action_F next : actionFQueue.get(actionID).getNextAction()) {
                        if (next != null) {
                            if (E_EventFactory.isDEBUG)
                                E_EventFactory.LOG_PRINT(0, String.format("[ACTION] (%s) LINKED NEXT ACTION IS %s", actionID, next.getType()));
                            // Any next action not marked INIT is forced to WAIT, so its stores run
                            // it through the updator. For example, a next action left SUCCESS by
                            // an earlier run is reprocessed instead of being taken as finished.
                            if(next.getResult() != Action_F.ActionResult.INIT)
                                next.setResult(Action_F.ActionResult.WAIT);
                            // This re-enters the actionFQueue lock already held here; Java
                            // monitors are reentrant, so the same thread does not block itself.
                            addActionToQueue(next);
                        }
                    }
                    // The base action is removed only after all its next actions have been queued
                    // and dispatched.
                    actionFQueue.remove(actionID);
                } else {
                    actionFQueue.remove(actionID);
                }
            }
        }
    }

    /**
     * The dispatcher keeps no list of stores; dispatch reaches a store only through an action's
     * target list.
     */
    public void AddStore(Store_F store_f){
        store_f.setDispatcher(this);
    }

    /**
     * Scans the queued actions and returns true on the first one whose type equals the argument,
     * and false for an empty queue. It is synchronized on the instance, not on the map lock.
     */
    private synchronized Boolean isContainActionWithActionID(String actionType){
        Iterator<Action_F> itr = actionFQueue.values().iterator();
        boolean isContain = false;
        while (itr.hasNext()){
            Action_F tmpAction_f = itr.next();
            if(tmpAction_f.getType().equals(actionType)){
                isContain = true;
                break;
            }

        }
        return isContain;
    }

}

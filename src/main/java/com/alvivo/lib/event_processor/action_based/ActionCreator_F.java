/*
 * Single point that builds Action_F objects and pushes them into the one dispatcher subscriber
 * given to setDispatcher. The NotDefined variants fill in CurrentRootReducer and CurrentStore,
 * which must be set first. Every dispatch is skipped silently while no dispatcher is set, and
 * Clear resets all three fields.
 */
package com.alvivo.lib.event_processor.action_based;

import com.google.common.collect.Lists;
import com.alvivo.lib.event_processor.E_EventFactory;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;

import rx.Subscriber;

public enum ActionCreator_F {
    INSTANCE;

    private Subscriber<Action_F> dispatcher;
    public Store_F CurrentStore;
    public IReducer_F CurrentRootReducer;

    public void setDispatcher(Subscriber<Action_F> dispatcher) {
        this.dispatcher = dispatcher;
    }

    public synchronized void Clear() {

        // Only a live dispatcher is unsubscribed and cleared; one that is already unsubscribed
        // stays in the field.
        if (dispatcher != null && !dispatcher.isUnsubscribed()) {
            dispatcher.unsubscribe();
            dispatcher = null;
        }
        CurrentStore = null;
        CurrentRootReducer = null;
    }

    public static String getCallerCallerClassName() {
        StackTraceElement[] stElements = Thread.currentThread().getStackTrace();
        String callerClassName = null;
        // Starts at 1 to skip the getStackTrace frame and skips frames of this class and
        // java.lang.Thread. It records the first other class, then returns the next frame from a
        // different class with its line number, such as "B::42" when A's method was called from B.
        // It returns null if no second class appears.
        for (int i = 1; i < stElements.length; i++) {
            StackTraceElement ste = stElements[i];
            if (!ste.getClassName().equals(ActionCreator_F.class.getName()) && ste.getClassName().indexOf("java.lang.Thread") != 0) {
                if (callerClassName == null) {
                    callerClassName = ste.getClassName();
                } else if (!callerClassName.equals(ste.getClassName())) {
                    int lineNumber = ste.getLineNumber();
                    return (ste.getClassName() + "::" + lineNumber);
                }
            }
        }
        return null;
    }

    private Action_F CreateEmptyAction() {
        return new Action_F();
    }

    public Action_F CreateAction(final String type, final Object data, final IReducer_F updator, final Store_F... targets) {
        Action_F createAction = CreateEmptyAction()
                .setType(type)
                .setData(data)
                .setUpdator(updator)
                .setTargetList(Lists.newArrayList(targets));
        // The stack walk runs only in debug mode; otherwise makerName is empty.
        if (E_EventFactory.isDEBUG)
            createAction.makerName = getCallerCallerClassName();
        else
            createAction.makerName = "";

        return createAction;
    }

    public void CreateActionWithDispatchForInitailize(final String type, final Object data, final IReducer_F updator, final Store_F... targets) {
        Action_F tmpAction = CreateAction(type, data, updator, targets);
        // The action is marked INIT before dispatch, so isValidAction still runs its checks on it,
        // as it does for WAIT.
        tmpAction.setResult(Action_F.ActionResult.INIT);
        if (dispatcher != null)
            dispatcher.onNext(tmpAction);
    }

    public void CreateActionWithDispatch(final String type, final Object data, final IReducer_F updator, final Store_F... targets) {
        if (dispatcher != null)
            dispatcher.onNext(CreateAction(type, data, updator, targets));
    }


    public void CreateActionWithDispatchNotDefined(final String type, final Object data) {
        if (dispatcher != null)
            dispatcher.onNext(CreateAction(type, data, CurrentRootReducer, CurrentStore));
    }

    public Action_F returnActionWithDispatchNotDefined(final String type, final Object data) {
        // Unlike CreateActionWithDispatchNotDefined, this hands the action back so the caller can
        // follow its result.
        Action_F action_f = CreateAction(type, data, CurrentRootReducer, CurrentStore);
        if (dispatcher != null)
            dispatcher.onNext(action_f);
        return action_f;
    }

    public void CreateActionWithDispatchNotDefinedForInit(final String type, final Object data) {
        Action_F tmpAction = CreateAction(type, data, CurrentRootReducer, CurrentStore);
        tmpAction.setResult(Action_F.ActionResult.INIT);
        if (dispatcher != null)
            dispatcher.onNext(tmpAction);
    }

    public Action_F CreateActionWithNotDispatchNotDefined(final String type, final Object data) {
        return CreateAction(type, data, CurrentRootReducer, CurrentStore);
    }

    public void CreateActionWithDispatch(final Action_F action_f) {
        if (dispatcher != null)
            dispatcher.onNext(action_f);
    }

    public void CreateResultActionWithDispatch(Action_F action_f, final Object... args) {
        //args 0 : result msg
        if (action_f.getResult() == Action_F.ActionResult.FAILED) {
            if (args.length > 0) {
                String faildReason = (String) args[0];

                action_f.setData(faildReason);
            }
        }

        if (dispatcher != null)
            dispatcher.onNext(action_f);
    }


    public void UpdateStoreDataOnly(String key, Object data){
        // CurrentStore must be set; while it is null this line throws NullPointerException.
        CurrentStore.updateStoreData(key,data);
    }
}

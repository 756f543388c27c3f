/*
 * A TimerTask that can be paused, and whose work runs off the timer thread. On each tick, unless
 * paused, it emits one null item through a condition filter and hands it to the action. The action
 * runs on the given RxJava scheduler, or on a new thread if none was set. The period is only
 * stored here for callers to read.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.timer;

import java.io.Serializable;
import java.util.TimerTask;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PauseTimerTask extends TimerTask implements Serializable {
    private long period;
    /**
     * Volatile so a pause set from another thread is seen by the timer thread; pausing skips ticks
     * without cancelling the task.
     */
    private volatile boolean isRun = true;

    private Func1<Object,Boolean> runningCondition;

    private Scheduler scheduler;

    private Action1 timerAction;

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public PauseTimerTask setSchedulers(Scheduler scheduler){
        this.scheduler = scheduler;
        return this;
    }

    public PauseTimerTask setRunningCondition(Func1<Object, Boolean> runningCondition){
        if(runningCondition == null){
            this.runningCondition = o -> true;
        }else{
            this.runningCondition = runningCondition;
        }

        return this;
    }

    public boolean isRun() {
        return isRun;
    }

    public void setRun(boolean run) {
        isRun = run;
    }

    public Action1 getTimerAction() {
        return timerAction;
    }

    public PauseTimerTask setTimerAction(Action1 timerAction) {
        this.timerAction = timerAction;
        return this;
    }

    @Override
    public void run() {
        if(!isRun())
            return;

        // Moving the action onto another scheduler keeps a slow action from delaying the other
        // tasks that share the same single-threaded Timer.
        Observable.just(null)
                .filter(runningCondition)
                .subscribeOn(scheduler == null ? Schedulers.newThread() : scheduler)
                .subscribe(timerAction);
    }
}

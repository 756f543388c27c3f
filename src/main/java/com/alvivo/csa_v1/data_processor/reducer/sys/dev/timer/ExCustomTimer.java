/*
 * A java.util.Timer that also keeps its tasks in a concurrent map by string key, so callers can
 * look up, count, cancel and list them. AddTask records a PauseTimerTask with its period and
 * schedules it at a fixed period. Its return value tells the caller when this timer has reached
 * five tasks. DeleteTask removes a task by key and cancels it.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.timer;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class ExCustomTimer extends Timer implements Serializable {
    private Map<String, PauseTimerTask> taskMap = Maps.newConcurrentMap();
    /**
     * Used in AddTask: with 4 tasks, 4+1=5 is not over the limit, so the fifth task still fits;
     * with 5 tasks already held, the sixth call creates a new timer.
     */
    private final int TIMER_PULL_SIZE = 5;

    public ExCustomTimer(boolean isDeamon) {
        super(isDeamon);
    }

    /**
     * Only empties the map; tasks already scheduled are not cancelled and keep firing.
     */
    public void clearTask() {
        taskMap.clear();
    }

    public int IsTaskCount(){
        return taskMap.size();
    }

    public PauseTimerTask GetTask(String taskKey){
        return taskMap.get(taskKey);
    }

    /**
     * In both branches the task is stored and scheduled on this timer; when full, a new daemon
     * timer is also appended to timerList and returned in place of this. A duplicate key replaces
     * the map entry without cancelling the earlier task.
     */
    public ExCustomTimer AddTask(List<ExCustomTimer> timerList, String key, PauseTimerTask task, long delay , long period){
        if(IsTaskCount()+1 > TIMER_PULL_SIZE){
            ExCustomTimer newTimer = new ExCustomTimer(true);
            timerList.add(newTimer);
            task.setPeriod(period);
            taskMap.put(key,task);
            schedule(task, delay, period);

            return newTimer;
        }else{
            task.setPeriod(period);
            taskMap.put(key,task);
            schedule(task, delay, period);

            return this;
        }
    }

    public boolean IsContainsTask(String taskKey){
        return taskMap.containsKey(taskKey);
    }

    public void DeleteTask(String key){
        PauseTimerTask deleteTask = taskMap.remove(key);
        if (deleteTask != null) {
            deleteTask.cancel();
        }
    }

    @Override
    public String toString() {
        String res = "";
        Iterator<String> itr = taskMap.keySet().iterator();
        while(itr.hasNext()){
            String key = itr.next();
            // Example: key "A" with period 1000 that is not paused adds "\nA(1000:true)"; an empty
            // map gives "".
            res += String.format("\n%s(%d:%s)", key , taskMap.get(key).getPeriod(), taskMap.get(key).isRun());
        }
        return res;
    }
}

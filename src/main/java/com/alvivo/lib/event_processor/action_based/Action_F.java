/*
 * Message object that carries a type string, a payload, the reducer (updator), the target stores,
 * and a result state that moves from WAIT or INIT to SUCCESS or FAILED. isValidAction checks only
 * unfinished actions. Follow-up actions can be chained with setLink, and the setters return this
 * so calls can be chained.
 */
package com.alvivo.lib.event_processor.action_based;

import com.google.common.collect.Lists;
import com.alvivo.lib.event_processor.E_EventFactory;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class Action_F implements Serializable, Cloneable {

    private String ActionID = "";
    private String type;
    private Object data;
    private IReducer_F updator;
    private List<Store_F> targetList = Lists.newLinkedList();
    private ActionResult actionResult = ActionResult.WAIT;
    private String resultMessage = "";
    private Object techType;
    private Object measType;

    public enum ActionResult implements Serializable {INIT, WAIT, FAILED, SUCCESS}

    public String makerName = "";
    /**
     * Set once at construction; CompareTimeStamp measures against it.
     */
    private final long createTimeStamp = System.currentTimeMillis();

    private boolean isStoreData = true;
    private List<Action_F> nextActionList = Lists.newLinkedList();

    boolean isResultMessageUserShow = false;

    public Action_F() {
        UUID temp = UUID.randomUUID();
        // The ID is the hex form of a random UUID's 32-bit hash, sign-extended to long. A negative
        // hash such as -1 gives "ffffffffffffffff", and a positive one gives at most eight digits.
        this.ActionID = Long.toHexString(temp.hashCode());
    }

    @Override
    public String toString() {
        return String.format("ACT_ID=%s,TYPE=%s,DATA=%s,RES=%s,RES_MSG=%s,MAKER=%s", getActionID(), getType(), getData(), getResult().toString(), getResultMessage(), makerName);
    }

    public long CompareTimeStamp(long checkTimeStamp) {
        // Example: an action created at 1000 ms and checked at 1500 gives 500; a check time before
        // creation gives a negative value.
        return checkTimeStamp - createTimeStamp;
    }

    public List<Action_F> getNextAction() {
        return nextActionList;
    }

    public Action_F setLink(Action_F action_f) {
        nextActionList.add(action_f);
        return this;
    }

    public boolean isValidAction() {
        boolean isOk = true;
        // Finished actions count as valid without further checks.
        if (this.actionResult == ActionResult.SUCCESS || this.actionResult == ActionResult.FAILED) {
            return isOk;
        }
        // All three checks run, so every problem is logged. Only an empty type fails this first
        // check, and a missing updator or an empty target list each fails too.
        if ("".equals(this.type)) {
            isOk = false;
            E_EventFactory.LOG_PRINT(E_EventFactory.ILogType.DEBUG, "Action Type is NONE.");
        }

        if (this.updator == null) {
            isOk = false;
            E_EventFactory.LOG_PRINT(E_EventFactory.ILogType.DEBUG, "Action Updator is NULL.");
        }

        if (this.targetList.size() < 1) {
            isOk = false;
            E_EventFactory.LOG_PRINT(E_EventFactory.ILogType.DEBUG, "Action Target is not defined.");
        }

        return isOk;
    }

    public String getActionID() {
        return ActionID;
    }

    public String getType() {
        return type;
    }

    public Action_F setType(final String type) {
        this.type = type;
        return this;
    }

    public Object getData() {
        return data;
    }

    public Action_F setData(Object data) {
        this.data = data;
        return this;
    }

    public IReducer_F getUpdator() {
        return updator;
    }

    public Action_F setUpdator(IReducer_F updator) {
        this.updator = updator;
        return this;
    }

    public List<Store_F> getTargetList() {
        return targetList;
    }

    public Action_F addTarget(Store_F target) {
        this.targetList.add(target);
        return this;
    }

    public Action_F setTargetList(final List<Store_F> targetList) {
        // The given list itself is stored, so later addTarget calls change the caller's list.
        this.targetList = targetList;
        return this;
    }

    public ActionResult getResult() {
        return actionResult;
    }

    public Action_F setResult(ActionResult aResult) {
        this.actionResult = aResult;
        return this;
    }

    public boolean isStoreData() {
        return isStoreData;
    }

    public Action_F setStoreData(boolean storeData) {
        isStoreData = storeData;
        return this;
    }

    public Action_F setTechMeasType(Object techType, Object measType) {
        this.techType = techType;
        this.measType = measType;
        return this;
    }

    public Object getTechType() { return techType; }
    public Object getMeasType() { return measType; }

    public boolean isResultMessageUserShow() {
        return isResultMessageUserShow;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public Action_F setResultMessage(String result, Object... args) {
        // A first extra argument must be a boolean and sets whether the message is meant for the
        // user; without it the flag keeps its value.
        if (args.length > 0)
            this.isResultMessageUserShow = (boolean)args[0];
        this.resultMessage = result;
        return this;
    }
}

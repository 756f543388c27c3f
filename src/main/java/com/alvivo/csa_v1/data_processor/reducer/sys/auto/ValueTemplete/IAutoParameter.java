/*
 * Declares the contract for an automatic-test measurement parameter: use flag, cable loss and user
 * offset settings, a measurement counter, time gate and result maps, and a hook that processes
 * each reply.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.common.collect.Multimap;
import com.alvivo.lib.event_processor.action_based.Action_F;

import java.io.Serializable;
import java.util.Map;

public interface IAutoParameter extends Serializable {

    boolean IsUse();

    void SetUse(boolean val);

    float GetCableLoss();

    void SetCableLoss(float val);

    float GetUserOffset();

    void SetUserOffset(float val);

    void SetMeasCount(int val);

    /**
     * The EVM implementation publishes its results when this returns true and otherwise requests
     * another measurement.
     */
    boolean IsLastMeasure();

    int GetMeasCount();

    int GetMeasCountMax();

    void DecreaseMeasCount();

    Map GetTimeGate();


    void SetTimeGate(Map val);

    Multimap GetGateResults();

    Map GetSendData();

    void SetSendData(Map val);

    void SetIndicator(Map val);

    Map GetIndicator();

    void SetBestResult(Map val);

    Map GetBestResult();

    Multimap GetResults();

    void SetResult(Map val);

    void SetResultClear();

    void MeasDataProcessing(Auto_Service as, Action_F act, Map<String, Object> dataSet);

    /**
     * The EVM implementation returns a comma-separated list of missing setting names, or an empty
     * string when none are missing.
     */
    String isParameterNullCheck();

    String GetParameterName();

    void SetPath(String path);

    void SetRXTX(String rxtx);

    void SetBandwidth(String bw);

    void SetService_name(String sn);

    String getServiceName();

    String getId();
}

/*
 * Read-only, serializable view of one auto-test scenario: its service, measurement and path types,
 * array index, progress counts, numeric result code and message.
 */
package com.alvivo.lib.contents.global_auto;

import java.io.Serializable;

public interface IGlobal_AutoTestScenario extends Serializable
{
    AutoTestScenarioType.ServiceType getServiceType();
    AutoTestScenarioType.MeasType getMeasType();
    AutoTestScenarioType.PathType getPathType();

    int getArrayIdx();

    boolean isProcessing();
    int getMeasCountMax();
    int getMeasCount();

    int getResult();
    String getResultMsg();
}

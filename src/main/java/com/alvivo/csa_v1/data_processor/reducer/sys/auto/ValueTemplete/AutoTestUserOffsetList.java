/*
 * Holds at most one AutoTestUserOffset per service as Gson-mapped fields. GetUserOffset picks the
 * first non-null field in declared order, tags it with that service's name and returns it, or
 * returns null when every field is absent.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.gson.annotations.Expose;

public class AutoTestUserOffsetList
{
    @Expose
    AutoTestUserOffset CDMA;
    @Expose
    AutoTestUserOffset WCDMA;
    @Expose
    AutoTestUserOffset WiBro;
    @Expose
    AutoTestUserOffset LTE800;
    @Expose
    AutoTestUserOffset LTE1800;
    @Expose
    AutoTestUserOffset LTE2100;
    @Expose
    AutoTestUserOffset LTE2600D;
    @Expose
    AutoTestUserOffset LTE2600E;

    /**
     * The order of the checks sets the priority. For example, if both WCDMA and LTE800 are
     * present, the WCDMA object comes back with serviceName "WCDMA". The returned object is the
     * stored field itself, so its name stays set on this list.
     */
    public AutoTestUserOffset GetUserOffset()
    {
        if(CDMA != null)
        {
            return CDMA.setServiceName("CDMA");
        }
        if(WCDMA != null)
        {
            return WCDMA.setServiceName("WCDMA");
        }
        if(WiBro != null)
        {
            return WiBro.setServiceName("WiBro");
        }
        if(LTE800 != null)
        {
            return LTE800.setServiceName("LTE800");
        }
        if(LTE1800 != null)
        {
            return LTE1800.setServiceName("LTE1800");
        }
        if(LTE2100 != null)
        {
            return LTE2100.setServiceName("LTE2100");
        }
        if(LTE2600D != null)
        {
            return LTE2600D.setServiceName("LTE2600D");
        }
        if(LTE2600E != null)
        {
            return LTE2600E.setServiceName("LTE2600E");
        }
        return null;
    }
}

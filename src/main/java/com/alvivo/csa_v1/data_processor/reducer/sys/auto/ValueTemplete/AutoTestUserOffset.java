/*
 * Holds the offset values for one service and turns them into float values in dBm. The tx and rx
 * fields are mapped by Gson through @Expose, while serviceName is set afterwards through
 * setServiceName, which AutoTestUserOffsetList.GetUserOffset calls. Each getter returns 0 for a
 * null or empty field. Otherwise it strips the unit text and converts the rest with NumbersUtil.
 * The getters write the stripped text back into the field, so later calls parse the already
 * cleaned string.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.gson.annotations.Expose;
import com.alvivo.lib.util.NumbersUtil;

public class AutoTestUserOffset
{
    @Expose
    private String tx_a;
    @Expose
    private String tx_b;
    @Expose
    private String tx_c;
    @Expose
    private String tx_d;
    @Expose
    private String rx;
    private String serviceName;

    public String getServiceName() {
        return serviceName;
    }
    /**
     * Returns this so the caller can tag and return the same object in one expression.
     */
    public AutoTestUserOffset setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    /**
     * Example: " -3.5 dBm" loses "dBm" and then the spaces, leaving "-3.5", which converts to
     * -3.5F. The tx_b, tx_c and tx_d getters follow the same steps.
     */
    public float getTx_a() {
        if(tx_a == null || "".equals(tx_a))
        {
            return 0.0F;
        }
        if(tx_a.contains("dBm"))
        {
            tx_a = tx_a.replace("dBm", "");
        }
        if(tx_a.contains(" "))
        {
            tx_a = tx_a.replace(" ", "");
        }
        return NumbersUtil.convertType(float.class, tx_a);
    }
    public float getTx_b() {
        if(tx_b == null || "".equals(tx_b))
        {
            return 0.0F;
        }
        if(tx_b.contains("dBm"))
        {
            tx_b = tx_b.replace("dBm", "");
        }
        if(tx_b.contains(" "))
        {
            tx_b = tx_b.replace(" ", "");
        }
        return NumbersUtil.convertType(float.class, tx_b);
    }
    public float getTx_c() {
        if(tx_c == null || "".equals(tx_c))
        {
            return 0.0F;
        }
        if(tx_c.contains("dBm"))
        {
            tx_c = tx_c.replace("dBm", "");
        }
        if(tx_c.contains(" "))
        {
            tx_c = tx_c.replace(" ", "");
        }
        return NumbersUtil.convertType(float.class, tx_c);
    }
    public float getTx_d() {
        if(tx_d == null || "".equals(tx_d))
        {
            return 0.0F;
        }
        if(tx_d.contains("dBm"))
        {
            tx_d = tx_d.replace("dBm", "");
        }
        if(tx_d.contains(" "))
        {
            tx_d = tx_d.replace(" ", "");
        }
        return NumbersUtil.convertType(float.class, tx_d);
    }
    /**
     * Unlike the tx getters, only "dBm" is removed here, so any spaces reach NumbersUtil
     * unchanged.
     */
    public float getRx() {
        if(rx == null || "".equals(rx))
        {
            return 0.0F;
        }
        if(rx.contains("dBm"))
        {
            rx = rx.replace("dBm", "");
        }
        return NumbersUtil.convertType(float.class, rx);
    }

}

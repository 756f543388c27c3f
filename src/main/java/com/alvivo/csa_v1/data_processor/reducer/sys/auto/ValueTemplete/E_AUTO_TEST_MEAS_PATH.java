/*
 * Lists the measurement paths, each with an index and a display label; GetObjByIndex maps an index
 * back to its constant.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

public enum E_AUTO_TEST_MEAS_PATH {
    PATH_A(0,"A Path"),
    PATH_B(1,"B Path"),
    PATH_C(2,"C Path"),
    PATH_D(3,"D Path"),
    _10MHZ_CLK(-2,""),
    NONE(-1,"")
    ;
    private String dispStr = "";
    private int index;
    E_AUTO_TEST_MEAS_PATH(int idx, String str){
        index = idx;
        dispStr = str;
    }

    public int getIndex(){
        return index;
    }
    public String getDispStr(){
        return dispStr;
    }

    /**
     * Keeps the text before the first space, so "A Path" gives "A"; an empty label is returned
     * unchanged.
     */
    public String getDispShortStr(){
        String res = dispStr;
        if(dispStr.contains(" ")) res = dispStr.split(" ")[0];
        return res;
    }


    static public E_AUTO_TEST_MEAS_PATH GetObjByIndex(int index) throws NullPointerException {
        // An index that matches no constant, such as 7, yields NONE.
        E_AUTO_TEST_MEAS_PATH res = NONE;

        for (E_AUTO_TEST_MEAS_PATH obj : E_AUTO_TEST_MEAS_PATH.values()) {
            if (obj.getIndex() == index) {
                res = obj;
                break;
            }
        }
        return res;
    }
}

/*
 * Base fragment for the automatic measurement screens. onCreateView binds three shared buttons and
 * checks for a tablet, but only when a data store has already been set. Static keyword and
 * deviceType fields are shared by every instance. The class also defines lookups from service
 * names and measurement types to their indexes and labels. Most lifecycle overrides only call
 * through to the superclass.
 */
package com.alvivo.lib.contents.auto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.Device;

public class BaseAutoMeasureFragment extends BaseFragment implements Store_F.IView_F {

    /**
     * Static, so one value is shared by all instances of this class and its subclasses.
     */
    public static String keyword = "";
    /**
     * Defaults to the repeater station type's index.
     */
    public static int deviceType = ParameterDefineSettingCSA.STATION_TYPE.REPEATER.toIndex();
    public Button btnLeft, btnRight1, btnRight2;
    public int autoTestViewType = 0;
    boolean isTablet;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // When no store is set, the root view is returned without binding, so the buttons and
        // isTablet keep their defaults: null and false.
        if (dataStore == null)
            return mRootView;
        init_view(mRootView);
        return mRootView;
    }

    public void init_view(View rootView) {
        btnLeft = rootView.findViewById(R.id.btn_auto_measure_left);
        btnRight1 = rootView.findViewById(R.id.btn_auto_measure_right_1);
        btnRight2 = rootView.findViewById(R.id.btn_auto_measure_right_2);

        // Requires the fragment to be attached, since getActivity() supplies the context.
        isTablet = Device.isTabletDevice(getActivity().getBaseContext());
    }

    public void setAutoTestView(View view, int type) {
        autoTestViewType = type;

        //뒤에 있는 리스트 못 누르도록.
        view.setOnTouchListener((v, event) -> true);
    }

    @Override
    protected int getLayoutID() {
        return getLayoutID();
    }

    @Override
    public void setDataStore(Store_F store_f) {
        dataStore = store_f;
    }

    @Override
    public void init_registerToDataStore() {

        super.init_registerToDataStore();
    }

    @Override
    public void reloadToTarget(Action_F targetAction, Object newDispData) {
        super.reloadToTarget(targetAction, newDispData);
    }

    @Override
    public void reload() {

    }

    /**
     * The index is the ordinal, so reordering the constants changes every index: WCDMA is 0,
     * Ref10MHz 6, NR5G 7 and MAX 8.
     */
    public enum ServiceName {
        WCDMA("WCDMA"),
        LTE800("LTE800"),
        LTE1800("LTE1800"),
        LTE2100("LTE2100"),
        LTE2600D("LTE2600D"),
        LTE2600E("LTE2600E"),
        Ref10MHz("10MHzCLK"),
        NR5G("5GNR"),
        MAX("MAX");

        private int index;
        private String strValue;

        ServiceName(String name) {
            index = ordinal();
            strValue = name;
        }

        public int toIndex() {
            return index;
        }

        public String toName() {
            return strValue;
        }

        /**
         * Returns the constant with a matching ordinal and falls back to LTE800 when there is
         * none. For example, 6 gives Ref10MHz and 99 gives LTE800.
         */
        public static ServiceName getServiceNamebyIndex(int index) {
            ServiceName res = LTE800;
            for (ServiceName item : ServiceName.values()) {
                if (item.index == index) {
                    res = item;
                    break;
                }
            }
            return res;
        }
    }

    /**
     * Any name containing "10MHzCLK" is replaced as a whole, so "10MHzCLK_B" becomes "10MHz
     * Clock"; other names are returned unchanged, and a null name throws.
     */
    public static String serviceRename(String oldName) {
        String newName = oldName;
        if (newName.contains(ServiceName.Ref10MHz.toName())) {
            newName = "10MHz Clock";
        }
        return newName;
    }

    /**
     * These codes are numbered separately from ServiceName ordinals: LTE800 is 0 here but 1 in
     * ServiceName.
     */
    public interface TYPE_TECH {
        int LTE800 = 0x00;
        int LTE1800 = 0x01;
        int LTE2100 = 0x02;
        int LTE2600E = 0x03;
        int LTE2600D = 0x04;
        int WCDMA = 0x05;
        int CDMA = 0x06;
        int TITLE = 0x07;
    }
    /**
     * CONST, MOD and MQS share index 6 (EVM_INDEX), so the index alone cannot tell them apart;
     * HD's label is "HADIS".
     */
    public enum TYPE_MEAS {
        CHP("CHP", 0x00),
        OBW("OBW", 0x01),
        ACLR("ACLR", 0x02),
        SEM("SEM", 0x03),
        SE("SE", 0x04),
        HD("HADIS", 0x05),
        CONST("CONST", 0x06),
        MOD("EVM", 0x06),
        MQS("MODACC", 0x06),
        CDP("CDP", 0x07),
        TAE("TAE", 0x8);

        public static final int EVM_INDEX = 6;
        private String str;
        private int index;

        TYPE_MEAS(String s, int i) {
            str = s;
            index = i;
        }
        public String toStrValue(){ return str; }
        public int toIndex(){ return index; }
        /**
         * For index 6 the label is chosen by technology, checked in this order: "5GNR" gives
         * "CONST", "LTE" gives "MODACC", "WCDMA" gives "EVM", and anything else gives "". Any
         * other index is looked up in the loop, for example 3 gives "SEM", and an unknown index
         * gives "".
         */
        public static String toValueByIndex(String strTech, int index) {
            String ret = "";
            if(index == EVM_INDEX){
                if(strTech.contains("5GNR")){
                    ret = CONST.toStrValue();
                }else if(strTech.contains("LTE")){
                    ret = MQS.toStrValue();
                }else if(strTech.contains("WCDMA")){
                    ret = MOD.toStrValue();
                }
            }else {
                // There is no break, so the last match would win; only index 6 has several
                // matches, and that case is handled above.
                for (TYPE_MEAS item : values()) {
                    if (item.toIndex() == index) {
                        ret = item.toStrValue();
                    }
                }
            }
            return ret;
        }
    }
}

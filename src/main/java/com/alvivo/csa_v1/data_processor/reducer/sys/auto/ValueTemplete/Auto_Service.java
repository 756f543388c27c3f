/*
 * Holds one automatic-test service: its settings (service name, bandwidth string, path index,
 * TX/RX direction, offsets, order info) and its measurement parameter objects. As a data-store
 * view it registers for measurement-data-set actions chosen by service name. reloadToTarget routes
 * each data set to the parameter with the matching MEAS_ORDER name, with a handshake step for 5GNR
 * time-gate results. Static helpers pick the best of repeated results, re-encode stored raw
 * responses little-endian with optional gate bytes, and decode hex strings to bitmaps. The static
 * timeGateResp flag is shared by all instances, and the path and direction must be set (for
 * example by setOrderInfo) before setUserOffsetObj reads them.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageHeader;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.ACLRResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.ChannelPowerResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.GateViewResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.HarmonicsResponseBody;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.LteDLMQSResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.LteDLMQSResponse_4x4;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.OccupiedBWResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SEMResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SpuriousEmissionResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SweptAnalyzerResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.WCDMACodeDomainResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.WCDMACompositeEVMResponse;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.auto.BaseAutoMeasureFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Auto_Service implements Store_F.IView_F , Cloneable, Serializable {
    /**
     * Static, so one flag is shared by all instances. reloadToTarget sets it when a 5GNR gate data
     * set arrives and clears it when it accepts the following normal data set of a
     * time-gate-capable measurement.
     */
    static boolean timeGateResp = false;

    @Expose
    public List<Auto_Paramter> parameter;

    @Expose
    private String bandwidth;

    @Expose
    private String service_name;

    @Expose
    private String dialogue;

    @Expose
    private String arrayString = "C";

    @Expose
    private int array = 0;

    @Expose
    private boolean isCoordination = true;

    @Expose
    private boolean isUse = true;
    /**
     * Starts at the NONE path index. setOrderInfo changes it only for paths A to D or for the 10
     * MHz reference service, and getPathString turns it into a display string.
     */
    @Expose
    private int pathIdx = E_AUTO_TEST_MEAS_PATH.NONE.getIndex();
    @Expose
    private String directionType; // TX or RX

    /**
     * Defaults to an empty string, so the getter returns null only if null is set explicitly.
     */
    @Expose
    private String authPicHexString = "";

    /**
     * Overwritten by setUserOffsetObj from the per-path values of AutoTestUserOffset.
     */
    @Expose
    private float userOffset = 0;

    @Expose
    private float cableLoss = 0;

    /**
     * Not copied by clone, so a cloned service always starts checked.
     */
    private boolean isChecked = true;

    private AutoTestUserOffset userOffsetObj;

    public boolean needAuthPicHexString = true;

    public void setParameter(List<Auto_Paramter> listParameter) {
        this.parameter = listParameter;
    }

    public void setArrayString(String arrayString) {
        this.arrayString = arrayString;
    }

    public String getArrayString() {
        return arrayString;
    }

    public void setArray(int array) {
        this.array = array;
    }

    public int getArray() {
        return array;
    }

    public boolean isCoordination() {
        return isCoordination;
    }

    public void setCoordination(boolean coordination) {
        isCoordination = coordination;
    }

    /**
     * Stores the offsets object and copies one value into userOffset. For direction "TX" it takes
     * the value for path A, B, C or D according to pathIdx; for "RX" it takes the receive value
     * whatever the path. A TX service on the 10 MHz clock path or any other path keeps its
     * previous userOffset, as does any other direction. directionType must be non-null or equals
     * throws NullPointerException, while the empty string from setOrderInfo simply matches neither
     * branch. Example: "TX" with PATH_B's index copies getTx_b().
     */
    public void setUserOffsetObj(AutoTestUserOffset userOffsetObj)
    {
        this.userOffsetObj = userOffsetObj;
        if(getDirectionType().equals("TX"))
        {
            if(getPathIdx() == E_AUTO_TEST_MEAS_PATH.PATH_A.getIndex())
            {
                userOffset = this.userOffsetObj.getTx_a();
            }
            else if(getPathIdx() == E_AUTO_TEST_MEAS_PATH.PATH_B.getIndex())
            {
                userOffset = this.userOffsetObj.getTx_b();
            }
            else if(getPathIdx() == E_AUTO_TEST_MEAS_PATH.PATH_C.getIndex())
            {
                userOffset = this.userOffsetObj.getTx_c();
            }
            else if(getPathIdx() == E_AUTO_TEST_MEAS_PATH.PATH_D.getIndex())
            {
                userOffset = this.userOffsetObj.getTx_d();
            }
            else if(getPathIdx() == E_AUTO_TEST_MEAS_PATH._10MHZ_CLK.getIndex())
            {

            }
        }
        else if(getDirectionType().equals("RX"))
        {
            userOffset = this.userOffsetObj.getRx();
        }
    }

    /**
     * True only for the exact, case-sensitive name "MESSAGE"; service_name must already be set.
     */
    public boolean IsMessageService()
    {
        return service_name.equals("MESSAGE");
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    /**
     * Deep copy by a Java serialization round trip in memory. Every non-transient instance field,
     * including the parameter list, orderInfo and userOffsetObj, is written and read back. Each
     * reachable object must therefore be Serializable, or writeObject throws
     * NotSerializableException, an IOException. The static timeGateResp is not part of the copy.
     */
    public Object customClone() throws IOException, ClassNotFoundException{
        ByteArrayOutputStream byteArrOs = new ByteArrayOutputStream();
        ObjectOutputStream objOs = new ObjectOutputStream(byteArrOs);
        objOs.writeObject(this);

        ByteArrayInputStream byteArrIs = new ByteArrayInputStream(byteArrOs.toByteArray());
        ObjectInputStream objIs = new ObjectInputStream(byteArrIs);

        // readObject builds a new object graph, so the copy shares no mutable objects with this
        // instance; it is returned as Object and callers cast it.
        Object deepCopy = objIs.readObject();
        return deepCopy;
    }

    /**
     * Shallow, field-by-field copy through the no-argument constructor rather than super.clone.
     * The parameter list and orderInfo are the same objects as in the original, so changes made
     * through either instance show in both. arrayString, array, isCoordination, isChecked,
     * userOffsetObj and needAuthPicHexString are not copied and take their declared defaults in
     * the copy. The method never actually throws CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Auto_Service cloneObj = new Auto_Service();
        cloneObj.parameter = this.parameter;
        cloneObj.bandwidth = this.bandwidth;
        cloneObj.service_name = this.service_name;
        cloneObj.authPicHexString = this.authPicHexString;
        cloneObj.cableLoss = this.cableLoss;
        cloneObj.dialogue = this.dialogue;
        cloneObj.isUse = this.isUse;
        cloneObj.pathIdx = this.pathIdx;
        cloneObj.userOffset = this.userOffset;
        cloneObj.directionType = this.directionType;
        cloneObj.orderInfo = this.orderInfo;
        return cloneObj;
    }

    @Override
    public String toString() {
        // Joins the path display string, direction, service name and raw bandwidth with "@". A
        // null field prints as "null", and the path part is empty when getPathString fails.
        return getPathString() + "@" + getDirectionType() + "@" + service_name + "@" + bandwidth;
    }

    private SenarioOrderInfo orderInfo;
    /**
     * Stores the order, then maps its fields onto this service: letters "A" to "D" become the
     * matching path index, type becomes directionType and message becomes dialogue. A null order
     * is stored and nothing else changes. For any other letter, the 10 MHz clock path is chosen
     * only if the service name equals the Ref10MHz name; otherwise pathIdx keeps its earlier
     * value. In that case service_name must be non-null.
     */
    public void setOrderInfo(SenarioOrderInfo orderInfo) {
        this.orderInfo = orderInfo;

        //---------- 오더 파라미터 -> AutoTest 공통 파라미터 치환 ----------
        if (orderInfo == null)
            return;

        // Writes "" back into the order object itself so the letter comparisons cannot throw; the
        // caller's SenarioOrderInfo is changed too.
        if (orderInfo.path == null)
            orderInfo.path = "";

        if (orderInfo.path.equals("A"))
            this.setPathIdx(E_AUTO_TEST_MEAS_PATH.PATH_A.getIndex());
        else if (orderInfo.path.equals("B"))
            this.setPathIdx(E_AUTO_TEST_MEAS_PATH.PATH_B.getIndex());
        else if (orderInfo.path.equals("C"))
            this.setPathIdx(E_AUTO_TEST_MEAS_PATH.PATH_C.getIndex());
        else if (orderInfo.path.equals("D"))
            this.setPathIdx(E_AUTO_TEST_MEAS_PATH.PATH_D.getIndex());
        else if (service_name.equals(BaseAutoMeasureFragment.ServiceName.Ref10MHz.toName()))
            this.setPathIdx(E_AUTO_TEST_MEAS_PATH._10MHZ_CLK.getIndex());

        // Same normalisation for type. An empty direction then matches neither the TX nor the RX
        // branch of setUserOffsetObj, leaving userOffset unchanged.
        if (orderInfo.type == null)
            orderInfo.type = "";

        this.setDirectionType(orderInfo.type);
        this.setDialogue(orderInfo.getMessage());
    }

    /**
     * Requires orderInfo to be non-null. Decoding runs on a background thread, so the order's
     * transfer bitmap is set some time after this method returns, and never when the image string
     * is null or empty.
     */
    public void setHexStringToBitMap() {
        HexStringToBitmapObsl(orderInfo.getImage(), bitmap -> orderInfo.setTransferBitmapImage(bitmap));
    }

    public SenarioOrderInfo getOrderInfo()
    {
        return orderInfo;
    }
    /**
     * Emits the single hex string once; observeOn moves the filter, both maps and onNextAction
     * onto a new thread separate from the emitting one. A null or empty string is dropped by the
     * filter, so onNextAction is not called. Bytes that BitmapFactory cannot decode reach
     * onNextAction as a null bitmap.
     */
    public static void HexStringToBitmapObsl(String imageHexString, Action1<Bitmap> onNextAction)
    {
        Observable.just(imageHexString)
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .filter( hexString ->
                {
                    return hexString != null && !hexString.equals("");
                })
                .map(hexString ->
                {
                    byte[] data = ByteOrderUtil.hexStringToByteArray(hexString);
                    return data;
                })
                .map(bytes ->
                {
                    Bitmap bitmap;
                    bitmap = byteArrayToBitmap(bytes);
                    return bitmap;
                })
                .subscribe(onNextAction);
    }

    /**
     * Decodes the whole array with BitmapFactory. Returns null when the bytes are not an image
     * format it recognises; a null array throws NullPointerException at length.
     */
    public static Bitmap byteArrayToBitmap(byte[] byteArray)
    {
        Bitmap bitmap;
        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        return bitmap;
    }

    public String getDirectionType() {
        return directionType;
    }

    public void setDirectionType(String directionType) {
        this.directionType = directionType;
    }

    public int getPathIdx() { return pathIdx; }

    /**
     * Looks up the path enum by index and returns its short display string. Any exception in the
     * lookup is printed and "" is returned instead.
     */
    public String getPathString()
    {
        String str = "";
        try
        {
            str = E_AUTO_TEST_MEAS_PATH.GetObjByIndex(pathIdx).getDispShortStr();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return str;
    }

    public void setPathIdx(int pathIdx) {
        this.pathIdx = pathIdx;
    }

    public String getDialogue() {
        return dialogue;
    }

    public void setDialogue(String dialogue) {
        this.dialogue = dialogue;
    }

    public float getUserOffset() {
        return userOffset;
    }

    public Auto_Service setUserOffset(float userOffset) {
        this.userOffset = userOffset;
        return this;
    }

    public float getCableLoss() {
        return cableLoss;
    }

    public Auto_Service setCableLoss(float cableLoss) {
        this.cableLoss = cableLoss;
        return this;
    }

    /**
     * Converts the stored bandwidth string to an index through ParameterReducer_AUTO_F;
     * getBandwidthRaw returns the string itself.
     */
    public int getBandwidth() {
        return ParameterReducer_AUTO_F.BandwidthStrToIdx(bandwidth);
    }

    public void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
    }

    public String getBandwidthRaw() {
        // String.valueOf(Object) turns a null bandwidth into the text "null", so this never
        // returns null.
        return String.valueOf(bandwidth);
    }

    public String getService_name() {
        // Likewise, an unset name comes back as "null" rather than null, so equals checks on the
        // result do not throw.
        return String.valueOf(service_name);
    }

    public boolean isUse() {
        return isUse;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getAuthPicHexString() {
        return authPicHexString;
    }

    public void setAuthPicHexString(String authPicHexString) {
        this.authPicHexString = authPicHexString;
    }

    /**
     * Declaration order is the run order: SortMeasList sorts parameters by ordinal, so CHP (1)
     * comes before OBW (2) and ACLR (3). The constant names are also the keys reloadToTarget looks
     * up in GetParameterMap, so renaming one changes both sorting and dispatch.
     */
    public enum MEAS_ORDER
    {
        _10MHz_Clock,
        CHP,
        OBW,
        ACLR,
        SEM,
        SE,
        HADIS,
        CONST,
        CDP,
        EVM,
        MODACC,
        TAE,
        RNF;

        /**
         * Returns the names in declaration order, starting with _10MHz_Clock.
         */
        public static List<String> toAllName()
        {
            List<String> nameList = Lists.newArrayList();
            for(MEAS_ORDER obj : MEAS_ORDER.values())
                nameList.add(obj.name());

            return nameList;
        }

        /**
         * Linear, case-sensitive search by constant name. Unlike valueOf it returns null when
         * nothing matches instead of throwing; a null measType throws NullPointerException at
         * equals.
         */
        public static MEAS_ORDER FindOrderObj(String measType)
        {
            MEAS_ORDER res = null;
            for(MEAS_ORDER obj : MEAS_ORDER.values())
            {
                if(measType.equals(obj.name()))
                {
                    res = obj;
                    break;
                }
            }
            return res;
        }
    }
    /**
     * Drops null entries and replaces parameter with a new list sorted by each parameter name's
     * MEAS_ORDER position. For example, names [SEM, CHP, ACLR] with ordinals 4, 1, 3 become [CHP,
     * ACLR, SEM]. No scheduler is applied, so the sort and reassignment finish on the calling
     * thread before return. Every name must match a MEAS_ORDER constant, since an unmatched one
     * yields null and ordinal() then throws. A null list is left alone.
     */
    public void SortMeasList()
    {
        if(parameter == null)
            return;

        Observable.from(parameter)
                .filter(auto_parameter -> auto_parameter != null)
                .toSortedList((auto_parameter, auto_parameter2) ->
                {
                    int tmp1 = MEAS_ORDER.FindOrderObj(auto_parameter.GetTechParamter().GetParameterName()).ordinal();
                    int tmp2 = MEAS_ORDER.FindOrderObj(auto_parameter2.GetTechParamter().GetParameterName()).ordinal();
                    return Integer.compare(tmp1, tmp2);
                })
                .subscribe(auto_parameters -> this.parameter = auto_parameters);
    }

    /**
     * Builds a fresh insertion-ordered map from each parameter's tech-parameter name to that tech
     * parameter. With duplicate names, the later entry's value wins while the key keeps its first
     * position. Any exception, such as one from a null entry, is printed and the map built so far
     * is returned, so the result can be partial. The map is rebuilt on each call, so changing it
     * does not affect the list.
     */
    public Map<String, IAutoParameter> GetParameterMap()
    {
        Map<String, IAutoParameter> parameterMap = Maps.newLinkedHashMap();
        if(parameter == null)
            return parameterMap;

        try
        {
            // Locks the list object itself, so it excludes only other code that synchronizes on
            // this same list instance.
            synchronized (parameter)
            {
                for (Auto_Paramter parm : parameter)
                {
                    String pName = parm.GetTechParamter().GetParameterName();
                    parameterMap.put(pName, parm.GetTechParamter());
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return parameterMap;
    }

    /**
     * Returns the tech parameters in the map's key order, one per distinct name. Each loop pass
     * calls GetParameterMap again, rebuilding the whole map every time.
     */
    public List<IAutoParameter> GetParameterList()
    {
        List<IAutoParameter> list = Lists.newArrayList();
        try
        {
            for(String key : GetParameterMap().keySet())
            {
                list.add(GetParameterMap().get(key));
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Removes every parameter whose name equals name; parameter must be non-null. Decrementing i
     * after a removal makes the loop revisit the index the next element shifted into. For names
     * [CHP, CHP, OBW], removing CHP at i=0 sets i to -1, the loop moves back to 0, and the second
     * CHP is found and removed there.
     */
    public void RemoveParameter(String name)
    {
        for (int i = 0; i < parameter.size(); i++)
        {
            Auto_Paramter parm = parameter.get(i);
            String pName = parm.GetTechParamter().GetParameterName();
            if (pName.equals(name))
            {
                parameter.remove(i--);
            }
        }
    }

    /**
     * Removes at most one element. The loop only checks that some element equals removeObj;
     * List.remove(Object) then deletes the first equal element and the loop stops.
     */
    public void RemoveParameterByObject(Object removeObj)
    {
        for (int i = 0; i < parameter.size(); i++)
        {
            Auto_Paramter parm = parameter.get(i);
            if (parm.equals(removeObj))
            {
                parameter.remove(removeObj);
                break;
            }
        }
    }


    @Override
    public void setDataStore(Store_F store_f) {

    }

    /**
     * Chooses the technology from the first substring of service_name that matches, checked in the
     * order LTE, WCDMA, 5GNR, then the Ref10MHz name. It registers this object for "<tech
     * prefix>:<measurement>:MEAS_DATA_SET" actions of that technology, plus GATE variants for
     * 5GNR. The prefix comes from TechType.GetTechString, the same way reloadToTarget builds the
     * names it compares. service_name must be non-null, and a name containing both "LTE" and
     * "5GNR" registers only for LTE.
     */
    @Override
    public void init_registerToDataStore() {
        if(service_name.contains("LTE"))
        {
            TechType techType = TechType.LTE_SETUP;
            String TechStr = TechType.GetTechString(techType);
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":CP:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":OBW:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":ACLR:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":SEM:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":SE:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":MQS:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":SA:MEAS_DATA_SET");
        }
        else if(service_name.contains("WCDMA"))
        {
            TechType techType = TechType.WCDMA_SETUP;
            String TechStr = TechType.GetTechString(techType);
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":CP:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":OBW:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":ACLR:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":SEM:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":SE:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":POLAR_V:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":CDP:MEAS_DATA_SET");
        }
        else if(service_name.contains("5GNR"))
        {
            TechType techType = TechType.NR5G_SETUP;
            String TechStr = TechType.GetTechString(techType);
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":CP:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":CP:GATE:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":ACLR:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":ACLR:GATE:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":SEM:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":SEM:GATE:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":OBW:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":OBW:GATE:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":SE:MEAS_DATA_SET");
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":CONST:MEAS_DATA_SET");
        }
        else if(service_name.contains(BaseAutoMeasureFragment.ServiceName.Ref10MHz.toName()))
        {
            TechType techType = TechType.SA_SETUP;
            String TechStr = TechType.GetTechString(techType);
            AppController_CSA.INSTANCE.GetDataStore().registerView(this, TechStr + ":SA:MEAS_DATA_SET");
        }
        // These two action names are registered for every service, whichever technology matched or
        // if none did.
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "SP:SA:MEAS_DATA_SET");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "SP:HD:MEAS_DATA_SET");
    }

    @Override
    public void reload() {

    }

    /**
     * Handles a measurement data set dispatched under one of the registered action names. It
     * rejects null data and ignores data outside auto-test mode, then tags the map with the
     * technology and overflow state. After the 5GNR time-gate handshake it passes the data to the
     * parameter whose MEAS_ORDER name matches the action and marks the action SUCCESS.
     */
    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {
        // Taken from the store as a default. For services that are not LTE, WCDMA or 5GNR, such as
        // the 10 MHz reference, this store value decides TechStr below.
        TechType techType = (TechType) AppController_CSA.INSTANCE.GetDataStore().GetData("TECH_TYPE");

        if (newDispData == null) {
            action_f.setResult(Action_F.ActionResult.FAILED)
                    .setResultMessage("[AUTO_SERVICE] DATA IS NULL > " + action_f.toString());
            return;
        }

        // Only an explicit false returns early, and it leaves the action's result untouched; a
        // null flag is treated like true.
        Boolean isFlag = AppController_CSA.INSTANCE.CheckAppStateFlag(IAppController.E_AppStateFlagIdx.AUTO_TEST_MODE);

        if (isFlag != null && !isFlag) return;

        if(service_name.contains("LTE"))
            techType = TechType.LTE_SETUP;
        else if(service_name.contains("WCDMA"))
            techType = TechType.WCDMA_SETUP;
        else if(service_name.contains("5GNR"))
            techType = TechType.NR5G_SETUP;

        // Unchecked cast. The map is the caller's own object, so the two keys added next are
        // visible to anyone else holding it.
        Map<String, Object> dataSet = (Map<String, Object>)newDispData;

        dataSet.put("TECH_TYPE", techType);

        // Defaults to false when the store has no overflow entry; the cast and unboxing assume a
        // Boolean is stored.
        boolean isOVF = (Boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:OVER_FLOW", false);
        dataSet.put("SYS:OVER_FLOW", isOVF);


        String TechStr = TechType.GetTechString(techType);

        String actionStr = action_f.getType();

        // Gate state 1 means on; a missing entry counts as 0, which is off.
        int gateState = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:GATE:STATE", 0));
        // The handshake applies only to 5GNR with the gate on and more than three map entries.
        // That count includes the TECH_TYPE and SYS:OVER_FLOW keys just added.
        if(techType == TechType.NR5G_SETUP && gateState == 1 && dataSet.size() > 3) {   // timeGate - on
            // A gate data set arms the flag and falls through to the GATE branches below, which
            // store it with SetTimeGateResult.
            if(actionStr.contains("GATE:MEAS_DATA_SET") == true) {
                timeGateResp = true;
            } else {
                // Strips the suffix and then the tech prefix to get the measurement name: with
                // prefix P, "P:ACLR:MEAS_DATA_SET" becomes "P:ACLR" and then "ACLR". replaceAll
                // treats both patterns as regular expressions and removes every occurrence.
                String tmp = actionStr.replaceAll(":MEAS_DATA_SET", "");
                String MeasStr = tmp.replaceAll(String.format("%s:", TechStr), "");
                // For a time-gate-capable measurement, the gate data must arrive first. If it has
                // not, the normal data is dropped, the measurement is restarted with a START
                // message, and the method returns without setting a result. If it has, the flag is
                // consumed and the data is processed below.
                if(MeasurementType.IsSupportedTimeGate(MeasStr)) {
                    if(timeGateResp == false) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s:MEAS:START:%s", TechStr, MeasStr),null,true);
                        timeGateResp = false;
                        if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING)
                            AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> TimeGateBlock...\n",null,false);
                        return;
                    } else
                        timeGateResp = false;
                }
            }
        }
        if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING)
            AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> " + actionStr + " Response...\n",null,false);

        // Gate data sets go to the typed parameter's time-gate store instead of
        // MeasDataProcessing. The parameter named after the measurement must be present and of the
        // cast class, or this throws NullPointerException or ClassCastException.
        if (actionStr.equals(TechStr + ":CP:GATE:MEAS_DATA_SET")) {
            ((Auto_Parameter_CHP) GetParameterMap().get(MEAS_ORDER.CHP.name())).SetTimeGateResult(dataSet);
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            return;
        } else if (actionStr.equals(TechStr + ":OBW:GATE:MEAS_DATA_SET")) {
            ((Auto_Parameter_OBW) GetParameterMap().get(MEAS_ORDER.OBW.name())).SetTimeGateResult(dataSet);
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            return;
        } else if (actionStr.equals(TechStr + ":ACLR:GATE:MEAS_DATA_SET")) {
            ((Auto_Parameter_ACLR) GetParameterMap().get(MEAS_ORDER.ACLR.name())).SetTimeGateResult(dataSet);
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            return;
        } else if (actionStr.equals(TechStr + ":SEM:GATE:MEAS_DATA_SET")) {
            ((Auto_Parameter_SEM) GetParameterMap().get(MEAS_ORDER.SEM.name())).SetTimeGateResult(dataSet);
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            return;
        }
        else if(service_name.equals(BaseAutoMeasureFragment.ServiceName.Ref10MHz.toName()) && actionStr.equals("SP:SA:MEAS_DATA_SET"))
        {

            // Checked before the generic SP:SA branch below, so an SP:SA data set for the Ref10MHz
            // service reaches the _10MHz_Clock parameter instead of RNF. It also dispatches the
            // response-OK action.
            GetParameterMap().get("_10MHz_Clock").MeasDataProcessing(this, action_f, dataSet);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            return;
        }

        // Only the first matching action name is handled. Each lookup uses a MEAS_ORDER name, so
        // the service's list must contain that measurement or the call throws
        // NullPointerException. SP:SA and the technology's own SA data set both go to RNF.
        if(actionStr.equals(TechStr + ":CP:MEAS_DATA_SET"))
            GetParameterMap().get(MEAS_ORDER.CHP.name()).MeasDataProcessing(this, action_f, dataSet);

        else if(actionStr.equals(TechStr + ":OBW:MEAS_DATA_SET"))
            GetParameterMap().get(MEAS_ORDER.OBW.name()).MeasDataProcessing(this, action_f, dataSet);

        else if(actionStr.equals(TechStr + ":ACLR:MEAS_DATA_SET"))
            GetParameterMap().get(MEAS_ORDER.ACLR.name()).MeasDataProcessing(this, action_f, dataSet);

        else if(actionStr.equals(TechStr + ":SEM:MEAS_DATA_SET"))
            GetParameterMap().get(MEAS_ORDER.SEM.name()).MeasDataProcessing(this, action_f, dataSet);

        else if(actionStr.equals(TechStr + ":SE:MEAS_DATA_SET"))
            GetParameterMap().get(MEAS_ORDER.SE.name()).MeasDataProcessing(this, action_f, dataSet);

        else if(actionStr.equals(TechStr + ":MQS:MEAS_DATA_SET")) {
            // MQS data sets serve two measurements; the store's current auto parameter decides
            // whether TAE or MODACC receives this one.
            IAutoParameter currentParameter = ((IAutoParameter)AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:MEAS:PARM:SET"));
            if(currentParameter instanceof Auto_Parameter_TAE )
                GetParameterMap().get(MEAS_ORDER.TAE.name()).MeasDataProcessing(this, action_f, dataSet);
            else
                GetParameterMap().get(MEAS_ORDER.MODACC.name()).MeasDataProcessing(this, action_f, dataSet);
        }else if(actionStr.equals("SP:HD:MEAS_DATA_SET"))
            GetParameterMap().get(MEAS_ORDER.HADIS.name()).MeasDataProcessing(this, action_f, dataSet);
        else if(actionStr.equals("SP:SA:MEAS_DATA_SET"))
            GetParameterMap().get(MEAS_ORDER.RNF.name()).MeasDataProcessing(this, action_f, dataSet);
        else if(actionStr.equals("WCDMA:CDP:MEAS_DATA_SET"))
            GetParameterMap().get(MEAS_ORDER.CDP.name()).MeasDataProcessing(this, action_f, dataSet);
        else if(actionStr.equals("WCDMA:POLAR_V:MEAS_DATA_SET"))
            GetParameterMap().get(MEAS_ORDER.EVM.name()).MeasDataProcessing(this, action_f, dataSet);
        else if(actionStr.equals(TechStr + ":SA:MEAS_DATA_SET"))
            GetParameterMap().get(MEAS_ORDER.RNF.name()).MeasDataProcessing(this, action_f, dataSet);
        else if(actionStr.equals(TechStr + ":CONST:MEAS_DATA_SET"))
            GetParameterMap().get(MEAS_ORDER.CONST.name()).MeasDataProcessing(this, action_f, dataSet);
        // Set after dispatch, and also when no action name matched.
        action_f.setResult(Action_F.ActionResult.SUCCESS);
    }

    /**
     * Picks which of several repeated results to keep from their flag codes. Any timeout flag (9)
     * wins, returning the last timeout index; otherwise the last pass flag (1) is chosen, and with
     * neither, the last index. Examples: [0, 1, 0] gives 1, [1, 9, 1] gives 1, [0, 0] gives 1 and
     * [1, 0, 1] gives 2. An empty list yields -1.
     */
    public static int getBestResultIdx(List<Integer> isPassList)
    {
        int selectedIdx = isPassList.size() - 1; // 마지막에 있는 Flag를 기본으로 준다.
        int timeOutIdx = isPassList.size() - 1;
        boolean isTimeOut = false;

        // Pass Result가 있으면 성공으로 간주한다. (9: timeout, 1: pass)
        for(int i=0; i < isPassList.size(); i++)
        {
            int isPass = isPassList.get(i);

            if(isPass == 9) {
                isTimeOut = true;
                timeOutIdx = i;
            }

            if(isPass == 1)
                selectedIdx = i;
        }

        return isTimeOut? timeOutIdx : selectedIdx;
    }

    /**
     * Builds a cold Observable that, when subscribed, chooses the best of the stored repeated
     * results and writes it back with SetBestResult. It returns null outright when there are no
     * results and no best result yet, so callers must check before subscribing. If there are no
     * results but a best result exists, the filter empties the stream and nothing is emitted. The
     * result and gate multimaps are copied here at call time, so later additions are not seen by
     * the stream.
     */
    public static Observable<IAutoParameter> GetBestResultDataMap(IAutoParameter autoParameter)
    {
        Multimap measMap = ArrayListMultimap.create(autoParameter.GetResults());
        Multimap gateMap = ArrayListMultimap.create(autoParameter.GetGateResults());
        // One map is created per call, so subscribing twice to the returned Observable reuses and
        // overwrites this same map.
        Map finalSelMap = Maps.newHashMap();

        if(autoParameter.GetResults().size() < 1 && autoParameter.GetBestResult() == null) // 수신된 데이터 없으면 처리 안함
            return null;

        // just emits on the subscribing thread, and observeOn moves the filter and every map step
        // to a new thread, so SetBestResult happens asynchronously.
        return Observable.just(measMap)
                .observeOn(Schedulers.newThread())
                .filter( multimap ->
                {
                    return multimap != null && multimap.size() > 0;
                })
                .map( multimap ->
                {
                    // All keys hold parallel lists: index i in FLAG, FREQ, DATA, PATH and the rest
                    // belongs to the same attempt. Every key read here must therefore hold at
                    // least selectedIdx + 1 values.
                    List<Integer> isPassList = (List<Integer>)multimap.get("FLAG");
                    int selectedIdx = getBestResultIdx(isPassList);
                    finalSelMap.put("FREQ", measMap.get("FREQ").toArray()[selectedIdx]);
                    finalSelMap.put("FLAG", measMap.get("FLAG").toArray()[selectedIdx]);
                    finalSelMap.put("DATA", measMap.get("DATA").toArray()[selectedIdx]);
                    finalSelMap.put("PATH", measMap.get("PATH").toArray()[selectedIdx]);
                    finalSelMap.put("TEST_TIME", measMap.get("TEST_TIME").toArray()[selectedIdx]);
                    finalSelMap.put("RX_TX", measMap.get("RX_TX").toArray()[selectedIdx]);
                    finalSelMap.put("SERVICE_NAME", measMap.get("SERVICE_NAME").toArray()[selectedIdx]);
                    finalSelMap.put("BAND_WIDTH", measMap.get("BAND_WIDTH").toArray()[selectedIdx]);
                    return selectedIdx;
                })
                .map(selectedIdx ->
                {
                    // Must run before the conversion below, because transFormBigToLittle appends
                    // the gate bytes this step stores under "raw" in the parameter's time-gate
                    // map.
                    if(gateMap.containsKey("raw"))
                    {
                        selectedIdx = SetBestGateResult(selectedIdx, gateMap, autoParameter);
                    }
                    return selectedIdx;
                })
                .map(selectedIdx ->
                {
                    // RAW values are byte arrays. The one at the chosen index is repacked
                    // little-endian and then stored as a hex string under "RAW" alongside the
                    // eight keys above.
                    byte[] data = transFormBigToLittle((byte[])measMap.get("RAW").toArray()[selectedIdx], autoParameter);
                    return data;

                })
                .map(bytes ->
                {
                    String hexString = ByteOrderUtil.byteArrayToHexStringEx(bytes);
                    return hexString;
                })
                .map(rawHexString ->
                {
                    finalSelMap.put("RAW", rawHexString);
                    return finalSelMap;
                })
                .map(map ->
                {
                    // Stores the map on the parameter and emits that same parameter object to the
                    // subscriber.
                    autoParameter.SetBestResult(map);
                    if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING)
                        AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", "SetBestResultDataMap " + map.size() + "\n",null,true);
                    return autoParameter;
                })
                .asObservable();
    }

    /**
     * Uses the gate raw response recorded for the chosen attempt, if the gate list has an entry at
     * that index. It converts that response to server-upload bytes and stores their hex string
     * under "raw" in the parameter's time-gate map; without such an entry nothing changes. The
     * index is returned unchanged for the stream's next step.
     */
    public static int SetBestGateResult(int selectedIdx, Multimap gateMap, IAutoParameter autoParameter)
    {
        byte[] rawdataB = null;
        byte[] rawdataL = null;
        if(gateMap.get("raw").toArray().length > selectedIdx)
        {
            rawdataB = (byte [])gateMap.get("raw").toArray()[selectedIdx];

            // The body starts at byte 20, after 16 bytes plus one 4-byte value, the same offset
            // transFormBigToLittle uses.
            Integer offset = 16;
            ByteOrderUtil.getInt(rawdataB, 4);
            offset = 4 + offset;
            GateViewResponse respMsg = new GateViewResponse();
            respMsg.decode(rawdataB, offset);

            rawdataL = getGateBytesForServer(rawdataB, offset, autoParameter);

            String hexString = ByteOrderUtil.byteArrayToHexStringEx(rawdataL);
            autoParameter.GetTimeGate().put("raw", hexString);
        }
        return selectedIdx;
    }


    /**
     * Rebuilds a stored raw response as a little-endian repacked message. The header reuses the
     * command type from bytes 4 to 7 with flow 1, and the body is decoded from byte 20 according
     * to the parameter's class. The output holds the measurement type from ProtocolLoader_CSA, the
     * re-encoded body and, for CHP, OBW, ACLR and SEM when the time-gate map holds "raw", the gate
     * bytes. Empty input, Auto_Parameter_CONST and unlisted classes are returned unchanged. A
     * missing measTypeMap key makes unboxing throw NullPointerException.
     */
    public static byte[] transFormBigToLittle(byte[] rawdataB, IAutoParameter autoParameter) {
        byte[] rawdataL = rawdataB;

        // An empty array is returned as the same object, before the header read that would fail on
        // it.
        if (rawdataB.length == 0)
            return rawdataL;

        Integer offset = 16;

        MessageHeader header = new MessageHeader();
        header.mCmdType = ByteOrderUtil.getInt(rawdataB, 4);
        header.mFlow = 1;
        offset = 4 + offset;

        if (autoParameter instanceof Auto_Parameter_CHP) {
            int traceCnt = 5;
            ChannelPowerResponse respMsg = new ChannelPowerResponse(traceCnt);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("CHANNEL_POWER");
            respMsg.decode(rawdataB, offset);

            // 타임게이트가 있을때
            if(autoParameter.GetTimeGate().containsKey("raw")) {
                // SetBestGateResult stored the gate bytes as hex; they are decoded back and
                // appended after the body, with the measurement type written first.
                String gateRawData = (String) autoParameter.GetTimeGate().get("raw");
                byte[] gateDataL = ByteOrderUtil.hexStringToByteArray(gateRawData);
                byte[] beforeCutByte = CommonReducer_F.CombineByteArrays.call(
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, java.nio.ByteOrder.LITTLE_ENDIAN),
                        respMsg.encode(java.nio.ByteOrder.LITTLE_ENDIAN), gateDataL);
                rawdataL = MessageReducer_F.RepackingMessage.call(header, beforeCutByte, java.nio.ByteOrder.LITTLE_ENDIAN);

            } else {
                rawdataL = MessageReducer_F.RepackingMessage.call(header, CommonReducer_F.CombineTwoByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, java.nio.ByteOrder.LITTLE_ENDIAN), respMsg.encode(java.nio.ByteOrder.LITTLE_ENDIAN)), java.nio.ByteOrder.LITTLE_ENDIAN);
            }

        }
        else if (autoParameter instanceof Auto_Parameter_RNF) {
            SweptAnalyzerResponse respMsg = new SweptAnalyzerResponse();
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("SWEPT_SA");

            respMsg.decode(rawdataB, offset);

            rawdataL = MessageReducer_F.RepackingMessage.call(header, CommonReducer_F.CombineTwoByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, java.nio.ByteOrder.LITTLE_ENDIAN), respMsg.encode(java.nio.ByteOrder.LITTLE_ENDIAN)), java.nio.ByteOrder.LITTLE_ENDIAN);

        }
        else if (autoParameter instanceof Auto_Parameter_10MHz) {
            SweptAnalyzerResponse respMsg = new SweptAnalyzerResponse();
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("10MHZ_REF");

            respMsg.decode(rawdataB, offset);

            rawdataL = MessageReducer_F.RepackingMessage.call(header, CommonReducer_F.CombineTwoByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, java.nio.ByteOrder.LITTLE_ENDIAN), respMsg.encode(java.nio.ByteOrder.LITTLE_ENDIAN)), java.nio.ByteOrder.LITTLE_ENDIAN);

        } else if (autoParameter instanceof Auto_Parameter_OBW) {
            int traceCnt = 5;
            OccupiedBWResponse respMsg = new OccupiedBWResponse(traceCnt);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("OCCUPIED_BW");

            respMsg.decode(rawdataB, offset);

            // 타임게이트가 있을때
            if(autoParameter.GetTimeGate().containsKey("raw")) {
                String gateRawData = (String) autoParameter.GetTimeGate().get("raw");
                byte[] gateDataL = ByteOrderUtil.hexStringToByteArray(gateRawData);
                byte[] beforeCutByte = CommonReducer_F.CombineByteArrays.call(
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, java.nio.ByteOrder.LITTLE_ENDIAN),
                        respMsg.encode(java.nio.ByteOrder.LITTLE_ENDIAN), gateDataL);
                rawdataL = MessageReducer_F.RepackingMessage.call(header,beforeCutByte , java.nio.ByteOrder.LITTLE_ENDIAN);

            } else {
                rawdataL = MessageReducer_F.RepackingMessage.call(header, CommonReducer_F.CombineTwoByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, java.nio.ByteOrder.LITTLE_ENDIAN), respMsg.encode(java.nio.ByteOrder.LITTLE_ENDIAN)), java.nio.ByteOrder.LITTLE_ENDIAN);

            }

        } else if (autoParameter instanceof Auto_Parameter_ACLR) {
            ACLRResponse respMsg = new ACLRResponse();
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("ACLR");

            respMsg.decode(rawdataB, offset);
            // 타임게이트가 있을때
            if(autoParameter.GetTimeGate().containsKey("raw")) {
                String gateRawData = (String) autoParameter.GetTimeGate().get("raw");
                byte[] gateDataL = ByteOrderUtil.hexStringToByteArray(gateRawData);
                byte[] beforeCutByte = CommonReducer_F.CombineByteArrays.call(
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, java.nio.ByteOrder.LITTLE_ENDIAN),
                        respMsg.encode(java.nio.ByteOrder.LITTLE_ENDIAN), gateDataL);
                rawdataL = MessageReducer_F.RepackingMessage.call(header,beforeCutByte , java.nio.ByteOrder.LITTLE_ENDIAN);

            } else {
                rawdataL = MessageReducer_F.RepackingMessage.call(header, CommonReducer_F.CombineTwoByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, java.nio.ByteOrder.LITTLE_ENDIAN), respMsg.encode(java.nio.ByteOrder.LITTLE_ENDIAN)), java.nio.ByteOrder.LITTLE_ENDIAN);

            }
        } else if (autoParameter instanceof Auto_Parameter_SEM) {
            SEMResponse respMsg = new SEMResponse();
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("SEM");

            respMsg.decode(rawdataB, offset, null);
            // 타임게이트가 있을때
            if(autoParameter.GetTimeGate().containsKey("raw")) {
                String gateRawData = (String) autoParameter.GetTimeGate().get("raw");
                byte[] gateDataL = ByteOrderUtil.hexStringToByteArray(gateRawData);
                byte[] beforeCutByte = CommonReducer_F.CombineByteArrays.call(
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, java.nio.ByteOrder.LITTLE_ENDIAN),
                        respMsg.encode(java.nio.ByteOrder.LITTLE_ENDIAN), gateDataL);
                rawdataL = MessageReducer_F.RepackingMessage.call(header,beforeCutByte , java.nio.ByteOrder.LITTLE_ENDIAN);

            } else {
                rawdataL = MessageReducer_F.RepackingMessage.call(header, CommonReducer_F.CombineTwoByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, java.nio.ByteOrder.LITTLE_ENDIAN), respMsg.encode(java.nio.ByteOrder.LITTLE_ENDIAN)), java.nio.ByteOrder.LITTLE_ENDIAN);

            }
        } else if (autoParameter instanceof Auto_Parameter_MODACC ||autoParameter instanceof Auto_Parameter_TAE) {
            // The response layout is chosen by size: arrays longer than 844 bytes are decoded as
            // the 4x4 variant. For example, 900 bytes selects LteDLMQSResponse_4x4, while exactly
            // 844 selects LteDLMQSResponse.
            final int OLD_SIZE = 844;
            boolean isNewVersion = false;
            if(rawdataB.length > OLD_SIZE)
                isNewVersion = true;

            LteDLMQSResponse respMsg;
            if(isNewVersion == true)
                respMsg = new LteDLMQSResponse_4x4();
            else
                respMsg = new LteDLMQSResponse();

            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("LTE_MQS_MEASUREMENT");

            // For these measurements, a float gain at byte 20 and an int preamp at byte 24 come
            // before the body, which is decoded from byte 28. Both values are written back
            // little-endian between the type and the body.
            float gain = ByteOrderUtil.getFloat(rawdataB, offset);
            offset += 4;
            int preamp = ByteOrderUtil.getInt(rawdataB, offset);
            respMsg.decode (rawdataB, offset + 4);
            rawdataL = MessageReducer_F.RepackingMessage.call(header,
                    CommonReducer_F.CombineByteArrays.call(
                            CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, java.nio.ByteOrder.LITTLE_ENDIAN),
                            CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, gain, java.nio.ByteOrder.LITTLE_ENDIAN),
                            CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, preamp, java.nio.ByteOrder.LITTLE_ENDIAN), respMsg.encode(java.nio.ByteOrder.LITTLE_ENDIAN)
                    ),
                    java.nio.ByteOrder.LITTLE_ENDIAN);


        }
        else if (autoParameter instanceof Auto_Parameter_SE) {
            SpuriousEmissionResponse respMsg = new SpuriousEmissionResponse();
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("SE");

            respMsg.decode(rawdataB, offset, null);

            rawdataL = MessageReducer_F.RepackingMessage.call(header, CommonReducer_F.CombineTwoByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, java.nio.ByteOrder.LITTLE_ENDIAN), respMsg.encode(java.nio.ByteOrder.LITTLE_ENDIAN)), java.nio.ByteOrder.LITTLE_ENDIAN);

        }
        else if (autoParameter instanceof Auto_Parameter_HD)
        {
            HarmonicsResponseBody respMsg = new HarmonicsResponseBody();
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("HD");

            respMsg.decode(rawdataB, offset);

            rawdataL = MessageReducer_F.RepackingMessage.call(header, CommonReducer_F.CombineTwoByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, java.nio.ByteOrder.LITTLE_ENDIAN), respMsg.encode(java.nio.ByteOrder.LITTLE_ENDIAN)), java.nio.ByteOrder.LITTLE_ENDIAN);

        }
        else if (autoParameter instanceof Auto_Parameter_W_CDP)
        {
            WCDMACodeDomainResponse respMsg = new WCDMACodeDomainResponse();
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("WCDMA_MEASURE_CDP");

            // Same layout as the MQS branch: gain at byte 20, preamp at byte 24, body from byte
            // 28.
            float gain = ByteOrderUtil.getFloat(rawdataB, offset);
            offset = offset + 4;
            int preamp = ByteOrderUtil.getInt(rawdataB, offset);
            respMsg.decode(rawdataB, offset + 4);

            rawdataL = MessageReducer_F.RepackingMessage.call(header, CommonReducer_F.CombineByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, java.nio.ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, gain, java.nio.ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, preamp, java.nio.ByteOrder.LITTLE_ENDIAN),
                    respMsg.encode(java.nio.ByteOrder.LITTLE_ENDIAN)), java.nio.ByteOrder.LITTLE_ENDIAN);

        }
        else if (autoParameter instanceof Auto_Parameter_W_EVM)
        {
            WCDMACompositeEVMResponse respMsg = new WCDMACompositeEVMResponse();
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("WCDMA_MEASURE_MODE_ACC");

            float gain = ByteOrderUtil.getFloat(rawdataB, offset);
            offset = offset + 4;
            int preamp = ByteOrderUtil.getInt(rawdataB, offset);
            respMsg.decode(rawdataB, offset + 4);


            rawdataL = MessageReducer_F.RepackingMessage.call(header, CommonReducer_F.CombineByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, java.nio.ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, gain, java.nio.ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, preamp, java.nio.ByteOrder.LITTLE_ENDIAN),
                    respMsg.encode(java.nio.ByteOrder.LITTLE_ENDIAN)), java.nio.ByteOrder.LITTLE_ENDIAN);

        }
        else if (autoParameter instanceof Auto_Parameter_CONST) {
            // Constellation data is passed through with its original byte order.
            rawdataL = rawdataB;
        }

        return rawdataL;
    }

    /**
     * Produces the gate part of an upload. It writes the sweepTime, delay and length values from
     * the parameter's time-gate map, each as a little-endian float when present. These are
     * followed by the gate view decoded from rawdataB at offset and re-encoded for server upload.
     * A missing key contributes no bytes, so the output length depends on which keys are present.
     */
    public static byte[] getGateBytesForServer(byte[] rawdataB, int offset, IAutoParameter autoParameter) {
        GateViewResponse respMsg = new GateViewResponse();
        respMsg.decode(rawdataB, offset);

        // Absent keys leave these empty, so the concatenation below needs no null checks.
        byte[] sweepTime = new byte[0];
        byte[] delay = new byte[0];
        byte[] length = new byte[0];

        byte[] dst = null;

        if(autoParameter.GetTimeGate().containsKey("state")) {
            dst = CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, autoParameter.GetTimeGate().get("state"), java.nio.ByteOrder.LITTLE_ENDIAN);
        }

        if(autoParameter.GetTimeGate().containsKey("sweepTime")) {
            sweepTime = CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, autoParameter.GetTimeGate().get("sweepTime"), java.nio.ByteOrder.LITTLE_ENDIAN);
        }
        if(autoParameter.GetTimeGate().containsKey("delay")) {
            delay = CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, autoParameter.GetTimeGate().get("delay"), java.nio.ByteOrder.LITTLE_ENDIAN);
        }
        if(autoParameter.GetTimeGate().containsKey("length")) {
            length = CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, autoParameter.GetTimeGate().get("length"), java.nio.ByteOrder.LITTLE_ENDIAN);
        }
        if(autoParameter.GetTimeGate().containsKey("source")) {
            dst = CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, autoParameter.GetTimeGate().get("source"), java.nio.ByteOrder.LITTLE_ENDIAN);
        }

        byte[] bytes = CommonReducer_F.CombineByteArrays.call(sweepTime, delay, length, respMsg.encodeForServerUpload(java.nio.ByteOrder.LITTLE_ENDIAN));


        return bytes;
    }

}

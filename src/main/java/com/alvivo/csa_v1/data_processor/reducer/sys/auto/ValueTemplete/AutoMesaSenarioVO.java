/*
 * Holds one automatic-test scenario: its services, the ordered steps that run them, and
 * per-service user offsets, with Gson-annotated fields. SortServiceList must run after the service
 * and order lists are set. It groups copies of services into serviceMultimap by step, skipping
 * repeats of the same direction, path and bandwidth, and adds a placeholder service for each
 * MESSAGE step. MakePortChangeMessage then writes the cable-connection text into each MESSAGE step
 * and replaces the service list with the grouped services in step order, after which user offsets
 * are attached by service name. The query methods read groups by step key or pick the first or
 * last used service per name.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;
import com.google.gson.annotations.Expose;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.lib.contents.auto.BaseAutoMeasureFragment;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AutoMesaSenarioVO implements Cloneable{

    @Expose List<Auto_Service> service;
    @Expose String scenario_name;
    @Expose int service_cnt;
    @Expose String services;
    /**
     * Holds a LinkedListMultimap from step key (order index minus one) to Auto_Service; values
     * keep insertion order and get returns a List, which the List casts below rely on.
     */
    public Object serviceMultimap = null;
    @Expose int totalPass = 0;
    @Expose List<SenarioOrderInfo> order;
    @Expose boolean isUploaded = false;
    @Expose String stationId = "";
    @Expose String qrCode = "";
    @Expose private List<AutoTestUserOffsetList> user_offset;
    public AutoMesaSenarioVO(){
        Multimap<Integer, Auto_Service> multimap = LinkedListMultimap.create();
        serviceMultimap=multimap;
    }

    public int getTotalPass() {
        return totalPass;
    }

    public void setTotalPass(int totalPass) {
        this.totalPass = totalPass;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public AutoMesaSenarioVO setUploaded(boolean uploaded) {
        isUploaded = uploaded;
        return this;
    }

    public String getQrCode() {
        return qrCode;
    }

    public AutoMesaSenarioVO setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    public String getStationId() {
        return stationId;
    }

    public AutoMesaSenarioVO setStationId(String sid) {
        this.stationId = sid;
        return this;
    }

    public void setService(List<Auto_Service> service) {
        this.service = service;
    }

    public String getScenario_name() {
        return scenario_name;
    }

    public void setScenario_name(String scenario_name) {
        this.scenario_name = scenario_name;
    }

    public int getService_cnt() {
        return service_cnt;
    }

    public void setService_cnt(int service_cnt) {
        this.service_cnt = service_cnt;
    }


    public List<Auto_Service> getService() {
        return service;
    }

    /**
     * Splits the comma-separated services text as is; services must be set, and an empty string
     * gives a list with one empty name.
     */
    public List<String> getServiceNameList() {
        String[] servNames = this.services.split(",");
        return  Lists.newArrayList(servNames);
    }

    /**
     * Names come back sorted with "CDMA" shown as "CDMA/EVDO"; for example "LTE,CDMA,LTE" gives
     * CDMA/EVDO and LTE, as the set collapses duplicates.
     */
    public Set<String> getServiceNameSet() {
        String[] servNames = this.services.split(",");
        Set<String> nameSet = Sets.newTreeSet();
        for( String s : servNames ) {

            if( s.equals("CDMA") ) {
                s = "CDMA/EVDO";
            }

            nameSet.add(s);
        }
        return nameSet;
    }

    /**
     * Keeps the first used service for each name, in order of first appearance; for example unused
     * A1, used A2, used B1, used A3 gives A2 and B1.
     */
    public List<Auto_Service> GetUsingAndFirstParameterList() {

        Map<String, Auto_Service> map = new LinkedHashMap<String, Auto_Service>();

        for( Auto_Service service : this.getService() ) {

            if( map.containsKey(service.getService_name()) && service.isUse() == true ) {
                continue;
            }

            if( service.isUse() == false )
                continue;

            map.put(service.getService_name(), service);
        }

        return Lists.newArrayList(map.values());
    }

    //한개 order group중에 서비스로 하나
    public Auto_Service GetUsingAndFirstParameterList(int orderIdx){
        // Returns the first used service in the step's group, or null when the group is empty or
        // none is used.
        Auto_Service autoService = null;
        for(Auto_Service service : this.GetAutoServiceListByOrderIndex(orderIdx)){
            if( service.isUse() ) {
                autoService = service;
                break;
            }
        }
        return autoService;
    }

    /**
     * Walks the whole group and keeps overwriting, so the last used service wins; null when none
     * is used.
     */
    public Auto_Service GetUsingAndLastParameterList(int orderIdx){
        Auto_Service autoService = null;
        for(Auto_Service service : this.GetAutoServiceListByOrderIndex(orderIdx)){
            if( service.isUse() ) {
                autoService = service;
            }
        }
        return autoService;
    }

    public List<Auto_Service> GetUsingAndLastParameterList() {

        // A concurrent hash map does not keep insertion order, so the returned list need not
        // follow scenario order.
        Map<String, Auto_Service> map = Maps.newConcurrentMap();

        for (Auto_Service service : this.getService()) {

            // Each used service replaces an earlier one with the same name, so the last used
            // service per name comes back. Example: used A1, B1, A2 gives A2 and B1.
            if (service.isUse() == true) {
                map.put(service.getService_name(), service);
            } else if (map.containsKey(service.getService_name()) && service.isUse() == true) {
                map.put(service.getService_name(), service);
            }
        }

        return Lists.newArrayList(map.values());
    }

    public AutoMesaSenarioVO SortServiceList(){
        // Only logs the order list's state; the null check below does the actual guarding.
        if( order == null ) {
            System.err.println("[AUTO] SCENARIO ORDER LIST IS NULL");
        }
        else if( order.size() == 0 ) {
            System.err.println("[AUTO] SCENARIO ORDER LIST SIZE IS 0" );
        }
        else {
            System.err.println("[AUTO] SCENARIO ORDER LIST SIZE IS "+order.size());

        }
        // Without an order list nothing is grouped and the service list stays as it was set.
        if( getOrder() == null ) {
            return this;
        }

        for( SenarioOrderInfo orderItem : getOrder() ) {
            // Order indexes are 1-based, so step 1 goes under key 0.
            int index = orderItem.getIndex()-1;
            String orderInServiceName  = orderItem.getService_name();

            // A MESSAGE step has no matching service, so a new used placeholder carrying the
            // step's order info stands in for it; its text is filled later by
            // MakePortChangeMessage.
            if( orderInServiceName.equals("MESSAGE") ) {
                Auto_Service messageObj = new Auto_Service();
                messageObj.setService_name(orderInServiceName);
                messageObj.setOrderInfo(orderItem);
                messageObj.setUse(true);
                messageObj.setHexStringToBitMap();
                ((Multimap)serviceMultimap).put(index,messageObj);
                continue;
            }
            // Every service whose name equals the step's name is checked, and each is tagged with
            // this step's order info.
            for( Auto_Service serviceItem : service ) {
                boolean chk = true;
                String tmpServiceName = serviceItem.getService_name();

                if( orderInServiceName.equals(tmpServiceName) ) {
                    serviceItem.setOrderInfo(orderItem);
                    String dir = serviceItem.getDirectionType();
                    int path = serviceItem.getPathIdx();
                    String bw  = serviceItem.getBandwidthRaw();
                    // For names containing "LTE" an entry with the same direction and path index
                    // counts as a repeat whatever the bandwidth; for other names the bandwidth
                    // must match too. Example: with direction d, path 0 and bandwidth b1 already
                    // in the group, an entry d, 0, b2 is skipped for LTE but added otherwise.
                    if( ((Multimap)serviceMultimap).get(index).size() > 0 ) {

                        List<Auto_Service> tList = (List<Auto_Service>) ((Multimap)serviceMultimap).get(index);
                        for( int j = 0 ; j< tList.size() ; j++ ) {

                            Auto_Service firstService = tList.get(j);
                            String tmpDirection = firstService.getDirectionType();
                            int tmpPath = firstService.getPathIdx();
                            String tmpBw = firstService.getBandwidthRaw();

                            if(serviceItem.getService_name().contains("LTE")) {
                                if (dir.equals(tmpDirection) && path == tmpPath ){
                                    chk = false;
                                }
                            }
                            else {
                                if( dir.equals(tmpDirection) && path == tmpPath && tmpBw.equals(bw)) {
                                    chk = false;
                                }
                            }
                        }
                    }
                    if( chk == true )
                    {
                        Auto_Service copyObj;
                        // The group receives the object returned by customClone; when that throws,
                        // the stack trace is printed and the service is left out of the group.
                        try {
                            copyObj = (Auto_Service) serviceItem.customClone();
                            copyObj.setHexStringToBitMap();
                            ((Multimap)serviceMultimap).put(index, copyObj);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Must follow the grouping, since it reads the groups and then replaces the service list
        // with them.
        MakePortChangeMessage(this);

        //SORT MEAS TYPE LIST TO BIT MASK
        for( Auto_Service service : getService() ) {
            // This loop walks the regrouped list, MESSAGE placeholders included, sorting each
            // service's measurement list and attaching the user offset stored under its service
            // name when one exists.
            service.SortMeasList();

            if( this.GetUserOffsetMap() != null && this.GetUserOffsetMap().containsKey(service.getService_name())) {
                AutoTestUserOffset userOffset = this.GetUserOffsetMap().get(service.getService_name());
                service.setUserOffsetObj(userOffset);
            }
        }

        return this;
    }

    /**
     * Looks groups up by list position i, which matches the index - 1 keys only when order indexes
     * run 1..n in list order. A run of service orders with no MESSAGE order before it gets no
     * message text.
     */
    private void MakePortChangeMessage(AutoMesaSenarioVO vo){
        // tmpOrderInfo tracks the latest MESSAGE step seen, and serviceNameSet gathers service
        // names across the run of steps after it, keeping first-seen order.
        SenarioOrderInfo tmpOrderInfo = null;
        String services = "";
        Set<String> serviceNameSet = Sets.newLinkedHashSet();
        for (int i = 0; i < this.getOrder().size(); i++) {
            SenarioOrderInfo tmp = this.getOrder().get(i);
            if (tmp.getService_name().equals("MESSAGE")) {
                tmpOrderInfo = tmp;
            } else {
                // Path and direction are reset for each step, so the message uses values from the
                // last service of the run's final step; a path lookup that throws keeps the value
                // held before it.
                String path = "";
                String direction = "";
                List<Auto_Service> subList = GetAutoServiceListByOrderIndex(i);
                for (Auto_Service s : subList) {
                    //Order에 대한 서비스 리스트
                    serviceNameSet.add(s.getService_name());
                    try {
                        path = E_AUTO_TEST_MEAS_PATH.GetObjByIndex(s.getPathIdx()).getDispStr();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    direction = s.getDirectionType();
                }
                //SORT 된 order 가 다음 order 가 없거나, 다음 order가 메세지인 경우.
                if(i + 1 >= this.getOrder().size() ||
                        this.getOrder().get(i + 1).getService_name().equals("MESSAGE")){
                    // Joins the collected names with commas, so LTE and WCDMA become "LTE,WCDMA",
                    // before passing the text to serviceRename.
                    for (int j = 0; j < serviceNameSet.size(); j++) {
                        services += (String) serviceNameSet.toArray()[j];
                        if ((j + 1) < serviceNameSet.size()) {
                            services += ",";
                        }
                    }
                    services = BaseAutoMeasureFragment.serviceRename(services);
                    String msg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_auto_meas_connent_cable);
                    // Three message forms: names followed directly by the cable text when
                    // direction and path are both empty; names plus the second port comment when
                    // the renamed text is exactly "5GNR"; otherwise names, direction, path and
                    // cable text.
                    if (direction.equals("") && path.equals("")) {
                        services = String.format("%s%s", services, msg);
                    } else if (services.equals("5GNR")) {
                        services = String.format("%s %s", services, AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_auto_tab_port_comment2));
                    } else {
                        services = String.format("%s %s %s%s", services, direction, path, msg);
                    }
                    if (tmpOrderInfo != null) {
                        tmpOrderInfo.setMessage(services);
                    }
                    // Starts a fresh name set and text for the next run of steps.
                    serviceNameSet.clear();
                    services = "";
                }
            }
        }
        // At the call in SortServiceList vo is this, so the service list becomes the groups
        // flattened in step order.
        setService(vo.GetTotalAutoServiceList());
    }

    /**
     * Concatenates groups for keys 0 through order size minus one, so a key outside that range,
     * such as 4 from index 5 in a three-step order, is not included; order must be non-null.
     */
    public List<Auto_Service> GetTotalAutoServiceList() {

        List<Auto_Service> resList = Lists.newLinkedList();
        for (int i = 0; i < getOrder().size(); i++) {
            List<Auto_Service> subList = GetAutoServiceListByOrderIndex(i);
            resList.addAll(subList);
        }

        return resList;
    }
    /**
     * Returns the group as a new ArrayList, so callers may change the list without touching
     * serviceMultimap; a missing key gives an empty list.
     */
    public List<Auto_Service> GetAutoServiceListByOrderIndex(int orderIdx){
        //autoMesaSenarioVO.serviceMultimap 파싱
        List<Auto_Service> resList = Lists.newArrayList();

        if( ((Multimap)serviceMultimap).containsKey(orderIdx)) {

            List<Auto_Service> tmp = (List<Auto_Service>) ((Multimap)serviceMultimap).get(orderIdx);
            resList = Lists.newArrayList(tmp);//copy
        }

        return resList;
    }

    public List<SenarioOrderInfo> getOrder() {
        return order;
    }

    public void setOrder(List<SenarioOrderInfo> order) {
        this.order = order;
    }

    /**
     * Builds a fresh map on each call, keyed by each offset's service name; a later entry with the
     * same name replaces an earlier one, and a null list gives an empty map.
     */
    public Map<String, AutoTestUserOffset> GetUserOffsetMap(){
        Map<String, AutoTestUserOffset> parameterMap = Maps.newLinkedHashMap();
        if( user_offset == null )
            return parameterMap;

        synchronized( user_offset ) {
            for( AutoTestUserOffsetList obj : user_offset ) {
                parameterMap.put(obj.GetUserOffset().getServiceName(), obj.GetUserOffset());
            }
        }

        return parameterMap;
    }

    @Override
    public String toString() {

        return String.format("sName=%s,services=%s,servcieCount=%s,serviceList=%s,order=%s", scenario_name, services, service_cnt, service, order );
    }

    /**
     * The order argument shadows the field; it goes through ParameterReducer_AUTO_F.VoToJsonString
     * and is inserted without quotes, while qrCode and scenario_name are placed inside quotes and
     * isUploaded is written as true or false.
     */
    public String toStringSplit(String order) {
        return String.format("{\"isUploaded\":%b,\"order\":%s,\"qrCode\":\"%s\"," +
                        "\"scenario_name\":\"%s\"}"
                ,isUploaded,ParameterReducer_AUTO_F.VoToJsonString(order),qrCode
                ,scenario_name);
    }
}

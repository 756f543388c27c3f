/*
 * RecyclerView adapter that shows one row per key of a multimap of reference-trace entries, each
 * row holding one radio button per entry in that group. Binding sorts the group, feeds each entry
 * to the view holder on the main thread and gets back its radio button. Every bound button joins
 * one shared list, and its check listener unchecks all the others, so only one trace is selected
 * across the whole list. The last one checked is kept in rbSelectedRefTrace for the dialog's apply
 * button.
 */
package com.alvivo.csa_v1.dialog.system;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ReferenceTraceLoadListViewHolderAdapter extends RecyclerView.Adapter<ReferenceTraceLoadListViewHolder> {
    Multimap referenceTraceList;
    private List<RadioButton> testList = Lists.newLinkedList();
    RadioGroup radioGroup;

    RadioButton rbSelectedRefTrace = null;
    Context context;

    public ReferenceTraceLoadListViewHolderAdapter(Multimap datas){
        // A null multimap becomes an empty one, so the counts and lookups below need no null
        // checks.
        if(datas == null){
            referenceTraceList = ArrayListMultimap.create();
        }else{
            referenceTraceList = datas;
        }
        radioGroup = new RadioGroup(AppController_CSA.INSTANCE.mActivity);
    }

    @Override
    public ReferenceTraceLoadListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dlg_ref_trace_list_item, parent, false);
        context = parent.getContext();
        ReferenceTraceLoadListViewHolder vh = new ReferenceTraceLoadListViewHolder(context, v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ReferenceTraceLoadListViewHolder holder, int position) {
        // The position indexes the key set's iteration order, which also fixes the row order;
        // getItemCount counts the same key set.
        String key = (String)referenceTraceList.keySet().toArray()[position];
        List<Map<String, Object>> tmpList =(List<Map<String, Object>>) referenceTraceList.get(key);

        // Sorting works in place on the multimap's list view for that key, so the group keeps this
        // order afterward.
        Collections.sort(tmpList, new NameComparator());

        Observable.from(tmpList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        holder.UpdateViewHolder(stringObjectMap, radioButton -> {
                            if (!testList.contains(radioButton))
                                testList.add(radioButton);
                            // On each check change, every checked button in the shared list is
                            // unchecked first and the changed button then takes the new state,
                            // which gives a single choice across separate radio groups.
                            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                for (RadioButton rb : testList)
                                    if (rb.isChecked())
                                        rb.setChecked(false);

                                ((RadioButton) buttonView).setChecked(isChecked);
                                rbSelectedRefTrace = (RadioButton) buttonView;
                            });
                            RadioGroup rg = (RadioGroup) radioButton.getParent();
                            rg.setOnClickListener(view -> {
                            });
                        });
                    }
                });

        //radioGroup에 holder.rg_refTraceFA 추가
        try{
            radioGroup.addView(holder.rg_refTraceFA);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return referenceTraceList.keySet().size();
    }


    /**
     * Declaration order defines the LTE sort order, from LTE800 first to LTE2600E last.
     */
    enum E_LTE_ORDER{
        LTE800,
        LTE1800,
        LTE2100,
        LTE2600D,
        LTE2600E
        ;

        public int	toIndex(){ return this.ordinal();}

        /**
         * Requires an exact name match; any other string, such as one with extra text, falls back
         * to LTE800, index 0.
         */
        public static E_LTE_ORDER	FindObj(String str){
            E_LTE_ORDER obj = LTE800;
            for(E_LTE_ORDER	t : E_LTE_ORDER.values()){
                if(str.equals(t.name())){
                    obj = t;
                    break;
                }
            }
            return obj;
        }
    }



    private class NameComparator implements Comparator<Map<String, Object>>{

        @Override
        public int compare(Map<String, Object> o1, Map<String, Object> o2) {
            int order1;
            int order2;

            String sName1 = (String)o1.get("SERVICE_NAME");
            String sName2 = (String)o2.get("SERVICE_NAME");

            // When both names contain LTE, they sort by band order and then by name; e.g. LTE1800
            // against LTE800 gives indices 1 and 0 and returns 1, placing LTE800 first even though
            // plain string order would not.
            if(sName1.contains("LTE") && sName2.contains("LTE")){
                order1 = E_LTE_ORDER.FindObj(sName1).toIndex();
                order2 = E_LTE_ORDER.FindObj(sName2).toIndex();

                if(order1 > order2)
                    return 1;
                else if(order1 < order2)
                    return -1;
                else
                    return sName1.compareTo(sName2);
            }else{
                // If either name lacks LTE, the entries sort by their FA strings in plain lexical
                // order.
                String firstFA = (String)o1.get("FA");
                String secondFA = (String)o2.get("FA");
                return firstFA.compareTo(secondFA);
            }
        }
    }

}

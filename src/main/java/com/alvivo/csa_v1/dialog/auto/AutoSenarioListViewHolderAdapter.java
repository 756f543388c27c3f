/*
 * Feeds the scenario list with one row per distinct key of the multimap, binding each row to all
 * entries stored under that key. It records each bound row's user offset and cable loss fields by
 * position in two maps, which it passes to the holders so focus can move between rows.
 */
package com.alvivo.csa_v1.dialog.auto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Multimap;
import com.alvivo.R;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoSenarioListViewHolderAdapter extends RecyclerView.Adapter<AutoSenarioListViewHolder> {

    Multimap<String, Auto_Service> serviceList;
    /**
     * Maps a position to the field of the row last bound there. Entries are overwritten on rebind
     * and never removed.
     */
    Map<Integer, View> offsetViewMap = new HashMap();
    Map<Integer, View> cableViewMap = new HashMap();

    private Context context;
    AutoSenarioSettingDialogFragment.IServiceListChangeListener listChangeListener;

    // Constructor : 생성자
    public AutoSenarioListViewHolderAdapter(Context context, Multimap<String, Auto_Service> datas, AutoSenarioSettingDialogFragment.IServiceListChangeListener listChangeListener) {
        // A null input becomes an empty LinkedListMultimap, which gives zero rows.
        if(datas == null){
            this.serviceList = LinkedListMultimap.create();
        }else{
            this.serviceList = datas;
        }
        this.context = context;
        this.listChangeListener = listChangeListener;
    }

    // View 생성
    @Override
    public AutoSenarioListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View v = LayoutInflater.from(parent.getContext())
               .inflate(R.layout.dlg_auto_scenario_setting_list_item, parent, false);
       AutoSenarioListViewHolder vh = new AutoSenarioListViewHolder(context, v);

       // viewHolder 레이아웃의 포커싱과 입력 이벤트 방지.
       v.setFocusable(false);
       v.setEnabled(false);

       return vh;
    }

    @Override
    public void onBindViewHolder(AutoSenarioListViewHolder holder, int position) {
        offsetViewMap.put(position, holder.etUserOffset);
        cableViewMap.put(position, holder.etCableLoss);

        // Positions past the key count leave the holder unbound.
        if(serviceList.keySet().size() > position){
            // Row order is the key set's iteration order, which for LinkedListMultimap is the
            // order in which keys were first added. The get result is cast to List, so the
            // multimap's get must return a List, as a ListMultimap's does.
            String key = (String) serviceList.keySet().toArray()[position];
            List<Auto_Service> serviceObj = (List<Auto_Service>) serviceList.get(key);
            holder.serviceData = serviceObj;
            holder.UpdateViewHolder(context, listChangeListener, offsetViewMap, cableViewMap, position);
        }
    }

    @Override
    public int getItemCount() {
        // Counts keys, not entries: three services under two keys give two rows.
        return serviceList.keySet().size();
    }
}

/*
 * Feeds the title menu tree rows to SystemTitleMenuTreeListViewHolder. Each position's map is
 * passed with two flags: selected when the position equals the parent fragment's currentIdx, and
 * last when it is the final index. Text size comes from the parent's txtSize when each holder is
 * created.
 */
package com.alvivo.csa_v1.dialog.system;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.alvivo.R;

import java.util.List;
import java.util.Map;

public class SystemTitleMenuTreeViewHolderAdapter extends RecyclerView.Adapter <SystemTitleMenuTreeListViewHolder>{
    SystemTitleMenuTreeDialogFragment parentView;

    List<Map<String,Object>> stateLoadList;
    Context context;
    /**
     * A null list becomes an empty one, so getItemCount returns 0. A non-null list is held by
     * reference, not copied.
     */
    public SystemTitleMenuTreeViewHolderAdapter(List<Map<String,Object>> datas, SystemTitleMenuTreeDialogFragment parent){
        if(datas == null)
            stateLoadList = Lists.newArrayList();
        else
            stateLoadList = datas;

        parentView = parent;
    }

    @Override
    public SystemTitleMenuTreeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dlg_sys_title_menu_tree_list_item, parent,false);
        // Overwritten on every holder creation with the context of the RecyclerView being inflated
        // into.
        context = parent.getContext();
        SystemTitleMenuTreeListViewHolder vh = new SystemTitleMenuTreeListViewHolder(v , parentView.txtSize);
        return vh;
    }

    @Override
    public void onBindViewHolder(SystemTitleMenuTreeListViewHolder holder, int position) {
        Map<String, Object> searchResultData = stateLoadList.get(position);
        // Example: with 5 rows and currentIdx 2, position 2 gets isSelected true and position 4
        // gets isLastItem true.
        holder.UpdateViewHolder(searchResultData, (parentView.currentIdx == position), (stateLoadList.size()-1) == position);
    }

    @Override
    public int getItemCount() {
        return stateLoadList.size();
    }
}

/*
 * Displays a list of scenario item maps in a RecyclerView, one inflated row per map. Each row view
 * is made non-focusable and disabled when created. Binding passes the row's position, its map and
 * the owning RecyclerView to the holder's UpdateViewHolder. The Context kept from view creation is
 * what setAnimation later uses for its fade-in.
 */
package com.alvivo.lib.contents.auto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.alvivo.lib.contents.R;

import java.util.List;
import java.util.Map;

public class AutoSenarioItemViewHolderAdapter extends RecyclerView.Adapter<AutoSenarioItemListViewHolder> {
    List<Map> dataList;
    RecyclerView parentView;

    Context context;

    public AutoSenarioItemViewHolderAdapter(List<Map> dataList, RecyclerView parentView) {
        // A null or empty input becomes a new empty list; otherwise the entries are copied into a
        // new list, so later changes to the caller's list do not reach this adapter.
        if (dataList == null || dataList.size() == 0)
            this.dataList = Lists.newArrayList();
        else
            this.dataList = Lists.newArrayList(dataList);
        this.parentView = parentView;
    }

    @Override
    public AutoSenarioItemListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.content_auto_meas_scenario_list_item, parent, false);
        // Kept for setAnimation; until the first row is created it is still null.
        context = parent.getContext();
        AutoSenarioItemListViewHolder vh = new AutoSenarioItemListViewHolder(v);
        v.setFocusable(false);
        v.setEnabled(false);
        return vh;
    }

    @Override
    public void onBindViewHolder(AutoSenarioItemListViewHolder holder, int position) {
        try {
            synchronized (holder) {
                // A NullPointerException thrown while updating the row is caught and printed, so
                // that row is left as it was instead of stopping the list.
                holder.UpdateViewHolder(position, dataList.get(position), parentView);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setAnimation(View viewToAnimate, int position)
    {
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        viewToAnimate.startAnimation(animation);
    }
}

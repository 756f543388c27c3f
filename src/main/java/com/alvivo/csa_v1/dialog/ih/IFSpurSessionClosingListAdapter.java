/*
 * Binds a list of spur-result maps to row holders and keeps one row selected, like a radio group
 * spread over separate rows. The selection is kept as an adapter position, which survives
 * recycling, and as a holder, which each bind keeps in step. Every holder that has been bound is
 * collected in CheckSet, so a click can uncheck all the others directly.
 */
package com.alvivo.csa_v1.dialog.ih;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class IFSpurSessionClosingListAdapter extends RecyclerView.Adapter<IFSpurSessionClosingItemViewHolder> {

    private List<Map<String, Object>> mValues;
    private Context context;
    /**
     * Concurrent set of every holder bound so far. Holders are added on bind and never removed,
     * and rebinding the same holder adds no duplicate.
     */
    Set<IFSpurSessionClosingItemViewHolder> CheckSet = Sets.newConcurrentHashSet();
    IFSpurSessionClosingItemViewHolder selViewHolder;
    /**
     * NO_POSITION means no row is selected, so no radio button starts checked.
     */
    private int selPosition = RecyclerView.NO_POSITION;

    public IFSpurSessionClosingListAdapter(Context context, List<Map<String, Object>> items) {
        if (items == null) {
            Lists.newArrayList();
            throw new IllegalArgumentException("modelData must not be null");
        }
        this.context = context;
        // The caller's list is kept by reference, not copied.
        mValues = items;
    }

    @Override
    public IFSpurSessionClosingItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final int resourceId = R.layout.dlg_if_session_closing_result_list_item;
        // Inflates through the activity held by AppController_CSA rather than the parent's
        // context. It uses the holder constructor that looks up the row's views.
        final View view = LayoutInflater.from(AppController_CSA.INSTANCE.mActivity)
                .inflate(resourceId, parent, false);

        return new IFSpurSessionClosingItemViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final IFSpurSessionClosingItemViewHolder holder, int position) {
        holder.UpdateViewHolder(context, mValues.get(position));
        CheckSet.add(holder);
        // A recycled holder that now shows another row loses its check and stops being the
        // selected holder.
        final boolean isSel = position == selPosition;
        holder.rbIsSelected.setChecked(isSel);
        if (isSel) {
            selViewHolder = holder;
        } else if (selViewHolder == holder) {
            selViewHolder = null;
        }

        // Clicks on the spectrum, the radio button or anywhere on the row all select this row.
        holder.mGraphContainer.getSurfaceView().setOnClickListener(GetHolderTouchListener(holder));
        holder.rbIsSelected.setOnClickListener(GetHolderTouchListener(holder));
        holder.itemView.setOnClickListener(GetHolderTouchListener(holder));

        // Rows are labelled from 1, so position 0 shows TOP1.
        holder.rbIsSelected.setText(String.format("TOP%d", position + 1));

    }

    private View.OnClickListener GetHolderTouchListener(IFSpurSessionClosingItemViewHolder holder) {
        return v -> {
            CheckClosingData(holder);
        };
    }

    /**
     * Checks the clicked holder and unchecks every other bound holder. The selection is stored as
     * both the holder and its adapter position.
     */
    private void CheckClosingData(IFSpurSessionClosingItemViewHolder v) {
        for(IFSpurSessionClosingItemViewHolder obj : CheckSet) {
            if(obj.equals(v)) {
                selViewHolder = v;
                // onBindViewHolder compares against this position when rows are rebound.
                selPosition = v.getAdapterPosition();
                //여긴 체크가 풀려버리면 안됨.
                obj.rbIsSelected.setChecked(true);
            }else{
                //이전 체크는 풀려버려야 함.
                obj.rbIsSelected.setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


}

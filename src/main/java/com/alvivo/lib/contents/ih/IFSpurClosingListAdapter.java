/*
 * Lists spur-closing results in a RecyclerView in which one row is selected through its radio
 * button. Each bind fills an IFSpurClosingItemViewHolder from its map, records the holder in
 * CheckSet, and wires its graph, radio button and row to one click handler. A tap checks the
 * tapped holder and unchecks every other recorded holder. It also stores the tapped holder's
 * adapter position as the selection and dispatches that position as an action, so the selection
 * survives rebinding.
 */
package com.alvivo.lib.contents.ih;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.util.Device;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class IFSpurClosingListAdapter extends RecyclerView.Adapter<IFSpurClosingItemViewHolder> {

    /**
     * Row data held by reference; the item count and binding read it directly.
     */
    private List<Map<String, Object>> mValues;
    private Context context = null;
    /**
     * Every holder bound so far. As a set it adds no duplicate when a recycled holder is rebound,
     * and as a concurrent hash set it can be iterated without ConcurrentModificationException
     * while binds add to it.
     */
    Set<IFSpurClosingItemViewHolder> CheckSet = Sets.newConcurrentHashSet();
    IFSpurClosingItemViewHolder selViewHolder;
    /**
     * Adapter position of the selected row, -1 when none; it is seeded from the constructor and
     * updated on each tap.
     */
    int prevTopHolderPosition = -1;


    /**
     * A null item list throws IllegalArgumentException.
     */
    public IFSpurClosingListAdapter(Context context, List<Map<String, Object>> items, int prePos) {
        if (items == null) {
            Lists.newArrayList();
            throw new IllegalArgumentException("modelData must not be null");
        }
        this.context = context;
        mValues = items;
        prevTopHolderPosition = prePos;

    }

    @Override
    public IFSpurClosingItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ih_spur_closing_result_items, parent, false);
        return new IFSpurClosingItemViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(IFSpurClosingItemViewHolder holder, int position) {

        holder.UpdateViewHolder(context, mValues.get(position));
        CheckSet.add(holder);

        // The graph surface, the radio button and the whole row all route taps to the same
        // selection logic, and each bind replaces the listeners.
        holder.mGraphContainer.getSurfaceView().setOnClickListener(GetHolderTouchListener(holder));
        holder.rbIsSelected.setOnClickListener(GetHolderTouchListener(holder));
        holder.itemView.setOnClickListener(GetHolderTouchListener(holder));

        if (!Device.isTabletDevice(context)) {
            // Labels are 1-based: position 0 shows "1" on phones and "TOP1" on tablets.
            holder.rbIsSelected.setText(String.format("%d", position + 1));
        } else {
            holder.rbIsSelected.setText(String.format("TOP%d", position + 1));
        }

        // A recycled holder shows this row's own selection state, not the previous row's.
        holder.rbIsSelected.setChecked(position == prevTopHolderPosition);
        // selViewHolder follows the selected position; a recycled holder that held the selection
        // but now shows another row is cleared from it.
        if (position == prevTopHolderPosition) {
            selViewHolder = holder;
        } else if (selViewHolder == holder) {
            selViewHolder = null;
        }
    }

    private View.OnClickListener GetHolderTouchListener(IFSpurClosingItemViewHolder holder) {
        return v -> CheckClosingData(holder);
    }

    /**
     * Reads getAdapterPosition at tap time, so the stored and dispatched position reflect the
     * current list order rather than the position at bind time.
     */
    private void CheckClosingData(IFSpurClosingItemViewHolder tappedHolder) {
        for (IFSpurClosingItemViewHolder holder : CheckSet) {
            // 선택된 뷰홀더가 현재 뷰슬롯의 뷰홀더와 매칭되는지 비교.
            if (holder.equals(tappedHolder)) {
                selViewHolder = tappedHolder;
                prevTopHolderPosition = holder.getAdapterPosition();
                holder.rbIsSelected.setChecked(true);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:PREV:TOP:HOLDER", holder.getAdapterPosition());
            } else {
                holder.rbIsSelected.setChecked(false);
            }
        }
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }


}

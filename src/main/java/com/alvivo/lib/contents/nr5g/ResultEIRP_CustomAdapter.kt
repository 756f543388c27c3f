/*
 * Binds a list of ResultEIRP rows to RecyclerView rows inflated from the EIRP result item layout
 * and tracks which row is selected. Each bind gives the holder both the adapter and that row's
 * data. Assigning selIdx emits a table-item-select action and refreshes the old and new rows.
 */
package com.alvivo.lib.contents.nr5g

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvivo.lib.contents.R
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F

class ResultEIRP_CustomAdapter(val resultDataList: ArrayList<ResultEIRP>): RecyclerView.Adapter<ResultEIRP_CustomAdapterHolder>() {
    // initial selection depends on the measurement mode of the first item
    var selIdx: Int = when(resultDataList[0].measMode){
        0 -> 1
        else -> 0
    }
        set(value) {
            // The action is created with the new index before the stored value changes.
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UPDATE:VIEW:NR5G:EIRP:TABLE_ITEM_SELECT_ACTION",
                value)
            val beforeIdx = field
            field = value
            // Both the previous and the new position are refreshed so each row is rebound.
            // Selecting the same index notifies that row twice.
            notifyItemChanged(beforeIdx)
            notifyItemChanged(value)
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ResultEIRP_CustomAdapterHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.content_nr5g_eirp_result_item, parent, false)
        return ResultEIRP_CustomAdapterHolder(view)
    }

    override fun getItemCount(): Int {
        return resultDataList.size
    }

    override fun onBindViewHolder(holder: ResultEIRP_CustomAdapterHolder, position: Int) {
        val item = resultDataList[position]
        holder.updateHolder(this, item)
    }

    fun getResultData(idx: Int): ResultEIRP {
        return resultDataList[idx]
    }

    fun setResultData(idx: Int, resultEIRP: ResultEIRP) {
        // Replaces the item in place without any notification, so the caller must notify the
        // adapter to redraw that row.
        resultDataList[idx] = resultEIRP
    }

}

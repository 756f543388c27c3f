/*
 * A BaseAdapter for a standard Spinner, backed by a copied string array, with each position also
 * used as the item id. Both view methods inflate custom_spinner_dropdown fresh on every call. The
 * closed view draws its text in a fixed colour over the selected background. Drop-down rows choose
 * a background by position: the first row also gets a top margin, the last row gets the bottom
 * background, and the rest get the middle one.
 */
package com.alvivo.lib.util.spinner;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivo.lib.R;

public class CustomSpinnerAdapter extends BaseAdapter {

    private Context context;
    private String[] items;

    public CustomSpinnerAdapter(Context context, String[] objects) {
        this.context = context;
        this.items = new String[objects.length];
        // The array is copied, so later changes to the caller's array do not show in the spinner.
        System.arraycopy(objects, 0, this.items, 0, this.items.length);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // No range check is done here. The spinner asks only for positions 0 to getCount() - 1.
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so every call inflates a new row.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_spinner_dropdown, parent, false);

        TextView tvItem = v.findViewById(R.id.tvItem);
        tvItem.setTextColor(Color.parseColor("#FFC000"));
        tvItem.setBackgroundResource(R.drawable.bg_custom_spinner_selected);

        tvItem.setText(items[position]);

        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View v = LayoutInflater.from(context).inflate(R.layout.custom_spinner_dropdown, parent, false);

        TextView tvItem = v.findViewById(R.id.tvItem);
        // Position 0 is tested first, so with a single item that row gets the middle background
        // and the top margin rather than the bottom background.
        if (position == 0) {
            tvItem.setBackgroundResource(R.drawable.bg_custom_spinner_dropdown_mid);

            // The margin is applied only when the layout puts the text view in a LinearLayout.
            if (tvItem.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lyParams = (LinearLayout.LayoutParams) tvItem.getLayoutParams();
                // The dimension is returned in pixels as a float and truncated to int for the
                // margin.
                lyParams.topMargin = (int) context.getResources().getDimension(R.dimen.by_tablet_size_5dp);
                tvItem.setLayoutParams(lyParams);
            }
        } else if (position == getCount() - 1) {
            tvItem.setBackgroundResource(R.drawable.bg_custom_spinner_dropdown_bottom);
        } else {
            tvItem.setBackgroundResource(R.drawable.bg_custom_spinner_dropdown_mid);
        }

        tvItem.setText(items[position]);

        return v;
    }
}

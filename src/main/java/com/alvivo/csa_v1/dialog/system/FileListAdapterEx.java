/*
 * Adapts a list of FileAttributes to file_list_item rows for an Android list view. The list is
 * held by reference, so changes the caller makes to it show up once the view redraws. getView
 * reuses recycled rows, fills in the name, secondary info and date, and chooses the icon from the
 * entry type. Memory files and categories hide the count and date lines.
 */
package com.alvivo.csa_v1.dialog.system;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivo.lib.contents.R;

import java.util.ArrayList;

public class FileListAdapterEx extends BaseAdapter
{
    private Context mContext;
    private ArrayList<FileAttributes> mEntrys;

    public FileListAdapterEx(Context context, ArrayList<FileAttributes> entrys)
    {
        mContext = context;

        mEntrys = entrys;

    }

    @Override
    public int getCount()
    {
        if (mEntrys != null)
            return mEntrys.size();
        return 0;
    }

    @Override
    public FileAttributes getItem(int position)
    {
        // An empty list yields null here, while a non-empty list still throws for a position
        // outside its range.
        if (mEntrys != null && mEntrys.size() > 0)
            return mEntrys.get(position);
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public boolean isEnabled(int position)
    {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        // A recycled row is reused as is; only a null convertView inflates a new layout, which is
        // not attached to the parent.
        if (v== null )
        {

            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.file_list_item, null);

        }

        FileAttributes entry = mEntrys.get(position);
        v.findViewById(R.id.explorer_item).setVisibility(View.VISIBLE);

        if ( entry != null )
        {
            TextView tvName = (TextView) v.findViewById(R.id.item_name);
            tvName.setTextColor(Color.parseColor("#ffffff"));
            TextView tvCount = (TextView) v.findViewById(R.id.item_count);
            tvCount.setTextColor(Color.parseColor("#9f9f9f"));
            TextView tvDate = (TextView) v.findViewById(R.id.item_date);
            tvDate.setTextColor(Color.parseColor("#9f9f9f"));
            // Visibility is reset on every bind because a recycled row may still have these lines
            // hidden from an earlier memory-file or category entry.
            tvCount.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) v.findViewById(R.id.item_icon);

            Drawable image = null;
            // A type outside the six constants matches no case, so the icon is cleared to null.
            switch (entry.mEntryType)
            {
                case FileAttributes.TYPE_DIR_UP:
                    image = mContext.getResources().getDrawable(com.alvivo.R.drawable.ic_directory_up);
                    break;
                case FileAttributes.TYPE_DIR:
                    image = mContext.getResources().getDrawable(com.alvivo.R.drawable.ic_folder_normal);
                    break;
                case FileAttributes.TYPE_WAVE_FILE:
                    image = mContext.getResources().getDrawable(com.alvivo.R.drawable.ic_waveform_normal);
                    break;
                case FileAttributes.TYPE_MEMORY_FILE:
                    image = mContext.getResources().getDrawable(com.alvivo.R.drawable.file_icon1);
                    tvCount.setVisibility(View.GONE);
                    tvDate.setVisibility(View.GONE);
                    break;
                case FileAttributes.TYPE_CATEGORY:
                    image = mContext.getResources().getDrawable(com.alvivo.R.drawable.ic_folder_normal);
                    tvCount.setVisibility(View.GONE);
                    tvDate.setVisibility(View.GONE);
                    break;
                case FileAttributes.TYPE_NORMAL_FILE:
                    image = mContext.getResources().getDrawable(com.alvivo.R.drawable.file_icon1);
                    break;
            }
            iv.setImageDrawable(image);

            if (tvName != null)
            {
                tvName.setText(entry.getName());
            }

            if (tvCount != null)
            {
                // For up-links, memory files and categories, getAdditionalInfo returns null, which
                // leaves the count text empty.
                tvCount.setText(entry.getAdditionalInfo());
            }

            if (tvDate != null)
            {
               // The parent-directory entry never shows a date, whatever its mLastModified holds.
               if(entry.mEntryType == FileAttributes.TYPE_DIR_UP)
               {
                   tvDate.setText("");
               }
               else
               {
                   tvDate.setText(entry.getDate());
               }

            }

        }

        return v;
    }
}

package com.alvivo.lib.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * Smallest form of a factory dialog, for the DialogType entries that name no dialog of their own:
 * the entry's title and a close button.
 */
public abstract class TitleOnlyDialogFragment extends AbsDialogFragment {

    private final DialogType mType;

    protected TitleOnlyDialogFragment(DialogType type) {
        mType = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mDialog = inflater.inflate(R.layout.dlg_title_only, container);
        ((TextView) mDialog.findViewById(R.id.tvTitle)).setText(mType.toTitle());
        mDialog.findViewById(R.id.btnClose).setOnClickListener(this);
        return mDialog;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}

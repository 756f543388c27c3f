/*
 * Shows a modal dialog with a ProgressWheel whose arc and label give the share of curIndex over
 * totalCount from its parameter. newInstance stores the parameter in the arguments and the
 * listener in a field. onCreateView sets up an untitled, fully dimmed, non-cancelable window and
 * draws the first value. Callers can call setProgress again to update the wheel once the view
 * exists.
 */
package com.alvivo.lib.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ProgressWheelDialogFragment extends DialogFragment
		implements View.OnClickListener {

	public static final String PARAM = "Parameter";

	private ProgressWheel mProgressBar;
	public ProgWheelActionListener mActionListener;

    public ProgressWheelDialogParam mParam;

	public static ProgressWheelDialogFragment newInstance(final ProgressWheelDialogParam param,
								final ProgWheelActionListener actionListener){

        ProgressWheelDialogFragment mFrag = new ProgressWheelDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable(PARAM, param);
        mFrag.setArguments(args);
        mFrag.mActionListener = actionListener;
        return mFrag;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);

        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 1.0f;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Relies on newInstance having stored a parameter under PARAM.
        mParam = (ProgressWheelDialogParam) getArguments().getParcelable(PARAM);

		View mDialog = inflater.inflate(R.layout.dlg_progress_wheel, container);

		mProgressBar = (ProgressWheel)mDialog.findViewById(R.id.progressbar);

        // Draws the initial value; mProgressBar must be found first, so this call stays after
        // findViewById.
        setProgress(mParam.title, mParam.curIndex, mParam.totalCount);
        return mDialog;
    }

	/**
	 * Usable only after onCreateView, since it draws through mProgressBar. Example: curvalue 3 and
	 * totalValue 4 give x = (int)(360*3/4) = 270 degrees and per_int = round(270/360*100) = 75.
	 * The label is then the title, a newline and 75%, or just 75% when the title is null. The int
	 * cast truncates, so the percent comes from whole degrees.
	 */
	public void setProgress(String title, double curvalue, double totalValue){
		// progress is expressed in degrees of the wheel (0..360)
		int x = (int)(360.0 * curvalue / totalValue);

        StringBuilder sb = new StringBuilder();

        if (title != null) {
            sb.append(title);
            sb.append("\n");
        }

        int per_int = Math.round(x / 360f * 100f);
        sb.append(per_int + "%");

		mProgressBar.setText(sb.toString());
		mProgressBar.setProgress(x);
	}

    @Override
    public void onClick(View v) {

    }

    public interface ProgWheelActionListener {
        void Exit();
    }

	/**
	 * Only title, curIndex and totalCount are read in this class, but all five fields travel
	 * through the parcel.
	 */
	public static class ProgressWheelDialogParam implements Parcelable {
		public boolean mIsDelayExit;
		public int mDelayTime;
		public String title;
		public double curIndex;
		public double totalCount;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Written as byte, int, string, double, double; createFromParcel reads them in the
			// same order, and only a byte of 1 restores mIsDelayExit as true.
			dest.writeByte((byte)(mIsDelayExit ? 1 : 0));
			dest.writeInt(mDelayTime);
			dest.writeString(title);
			dest.writeDouble(curIndex);
			dest.writeDouble(totalCount);
		}

		public static final Parcelable.Creator<ProgressWheelDialogParam> CREATOR = new Parcelable.Creator<ProgressWheelDialogParam>() {
			@Override
			public ProgressWheelDialogParam createFromParcel(Parcel source) {
				ProgressWheelDialogParam param = new ProgressWheelDialogParam();
				param.mIsDelayExit = (source.readByte() == 1);
				param.mDelayTime = source.readInt();
				param.title = source.readString();
				param.curIndex = source.readDouble();
				param.totalCount = source.readDouble();

				return param;
			}

			@Override
			public ProgressWheelDialogParam[] newArray(int size) {
				return new ProgressWheelDialogParam[size];
			}
		};
	}
}

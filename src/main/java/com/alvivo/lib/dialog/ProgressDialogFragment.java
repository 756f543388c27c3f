/*
 * Shows a modal progress dialog with a message and an optional stop button over a fully dimmed
 * screen. newInstance puts the parameter in the arguments and the listener in a field, and
 * onCreateView reads the parameter back to build the view. Pressing stop calls stopOp and then
 * dismiss, which calls closeDlg before closing, so the listener sees both calls in that order.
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
import android.widget.TextView;

public class ProgressDialogFragment extends DialogFragment implements
		View.OnClickListener {

	private static final String PARAM = "PARAM";

	public ProgressDialogActionListener mActionListener;
	public View mDialog;
	private ProgressDialogParam mParam;

	public static ProgressDialogFragment newInstance(
			final ProgressDialogParam param,
			final ProgressDialogActionListener listener) {

		final ProgressDialogFragment mFrag = new ProgressDialogFragment();
		final Bundle mArgs = new Bundle();
		mArgs.putParcelable(PARAM, param);
		mFrag.setArguments(mArgs);
		mFrag.mActionListener = listener;
		return mFrag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Must come before the dialog's content is set, which happens when the returned view is
		// attached.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
		// A dim amount of 1.0 darkens the background fully, and the transparent drawable leaves
		// only the layout's own content visible.
		lp.dimAmount = 1.0f;
		getDialog().getWindow().setAttributes(lp);
		getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

		mDialog = inflater.inflate(R.layout.dlg_progress, container);

		mParam = (ProgressDialogParam) (getArguments().getParcelable(PARAM));

		// Relies on newInstance having stored a parameter. A dialog that is not stoppable hides
		// the stop button, so it can only be closed by a call to dismiss(), because it is also not
		// cancelable.
		if (mParam.mIsStoppable) {
			mDialog.findViewById(R.id.progress_stop).setOnClickListener(this);
		} else {
			mDialog.findViewById(R.id.progress_stop).setVisibility(View.GONE);
		}

		if (mParam.mMessage != null) {
			final TextView mText = (TextView) mDialog.findViewById(R.id.progress_message);
			mText.setText(mParam.mMessage);
		}

        // Back presses and outside touches do not dismiss the dialog; only dismiss() or the stop
        // button does.
        setCancelable(false);
		return mDialog;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.progress_stop) {

			if (mActionListener != null) {
				mActionListener.stopOp();
			}

			if (getDialog() != null) {
				if (getDialog() != null) {
					dismiss();
				}
			}
		}
	}

	@Override
	public void dismiss() {
		try {
			// closeDlg runs on every dismiss, whether from the stop button or from a caller;
			// exceptions from it or from super.dismiss are printed and swallowed.
			if (mActionListener != null) {
				mActionListener.closeDlg();
			}

			super.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public interface ProgressDialogActionListener {
		void stopOp();

		void closeDlg();
	}

	public static class ProgressDialogParam implements Parcelable {
		public String mMessage;
		public boolean mIsStoppable;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Written as a byte and then a string; createFromParcel reads them in the same order,
			// and any nonzero byte means stoppable.
			dest.writeByte((byte) (mIsStoppable ? 1 : 0));
			dest.writeString(mMessage);
		}

		public static final Parcelable.Creator<ProgressDialogParam> CREATOR = new Parcelable.Creator<ProgressDialogParam>() {
			public ProgressDialogParam createFromParcel(Parcel source) {
				ProgressDialogParam param = new ProgressDialogParam();
				param.mIsStoppable = (source.readByte() == 0) ? false : true;
				param.mMessage = source.readString();
				return param;
			}

			public ProgressDialogParam[] newArray(int size) {
				return new ProgressDialogParam[size];
			}
		};
	};
}

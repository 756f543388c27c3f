/*
 * Holds the views of one session row and builds the row's button text from a session map.
 */
package com.alvivo.csa_v1.dialog.ih;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class IHSpurSessionItemViewHolder extends RecyclerView.ViewHolder {

	public View mView;
	// Layout
	public TextView mIdView;
	public Button mContentView;

	public Map<String, Object> dataMap;


	public IHSpurSessionItemViewHolder(View viewLayout, int type) {
		super(viewLayout);
		mView = viewLayout;
		mIdView = viewLayout.findViewById(R.id.tv_dlg_ih_spur_session_list_item_id);
		// The row's ID text and its content button come from the inflated list-item layout.
		mContentView = viewLayout.findViewById(R.id.btn_dlg_ih_spur_session_list_item_content);
	}

	@SuppressLint("SetTextI18n")
	public void UpdateViewHolder(final Map<String, Object> dataMap)
	{
		// Builds "TeamName:UserId:freq time~". With StartTime "d 10:20:30", the text after the
		// first space gives "10:20:30". StartTime must contain a space.
		final String sessionText = String.format("%s:%s:%s %s~%s"
			, dataMap.get("TeamName")
			, dataMap.get("UserId")
			, ParameterDefineSettingCSA.getHzUnitEx(NumbersUtil.convertType(double.class, dataMap.get("CenterFreq")), true)
			, dataMap.get("StartTime").toString().split(" ")[1]
			, "");
		mContentView.setText(sessionText);

	}

	@Override
	public String toString() {
		return super.toString() + " '" + mContentView.getText() + "'";
	}

	public IHSpurSessionItemViewHolder(Context context, ViewGroup viewGroup)
	{
		// Inflates the list-item layout without attaching it; the view fields are filled only by
		// the other constructor.
		super(LayoutInflater.from(context).inflate(R.layout.dlg_ih_spur_session_list_item_content, viewGroup, false));
		
	}

}

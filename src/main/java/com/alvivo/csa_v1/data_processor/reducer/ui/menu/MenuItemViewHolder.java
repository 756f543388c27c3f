/*
 * Binds one IMenuItem onto a RecyclerView menu row: its title, value TextViews in mValueContainer,
 * a next-arrow icon, and the row's enabled and visibility state. The (View, Context) constructor
 * finds the child views, then UpdateViewHolder uses instanceof checks on the item's interfaces to
 * fill them. Selectable items get one TextView per choice with the chosen one underlined; other
 * AbsBaseMenuItem items get a single TextView with their value string. Each call appends new value
 * views to mValueContainer.
 */
package com.alvivo.csa_v1.data_processor.reducer.ui.menu;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.item.AbsBaseMenuItem;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.abs.IDirectableForMenuItem;
import com.alvivo.lib.item.abs.IInputableForMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.item.abs.ISelectableForMenuItem;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;

import java.util.ArrayList;
import java.util.Map;

import rx.functions.Action2;

public class MenuItemViewHolder extends RecyclerView.ViewHolder {
  public TextView             mTitle;
  public ViewGroup            mParent;
  public LinearLayout         mValueContainer;
  public ArrayList<TextView>  mValues;
  public TextView             mNextIcon;
  /**
   * Row height in pixels, set from outside; value text sizes are derived from it, so it must be
   * set before UpdateViewHolder, and with 0 the text size is 0.
   */
  public int                  mViewHeight;
  public int                  mID;
  public Context              mContext;
  Map<String, View> mComponentMap = Maps.newHashMap();
  Map<View, Action2<IDataStore, MenuItemViewHolder>> mItemActionMap = Maps.newHashMap();


  /**
   * Only inflates the row layout; the child view fields and mContext are set by the (View,
   * Context) constructor.
   */
  public MenuItemViewHolder(Context context, ViewGroup container) {
    super(LayoutInflater.from(context).inflate(R.layout.dlg_auto_scenario_setting_list_item, container, false));
  }

  public MenuItemViewHolder(View view, Context context) {
    super(view);
    mContext = context;
    // The root view is cast to ViewGroup, so the row layout's root must be one; it also carries
    // the row's enabled and visibility state.
    mParent = (ViewGroup) view;
    mTitle = (TextView) view.findViewById(R.id.title);
    mValueContainer = (LinearLayout) view.findViewById(R.id.value_container);
    mNextIcon = (TextView) view.findViewById(R.id.next);
  }

  public void UpdateViewHolder(IMenuItem item) {
    if (item instanceof ISelectableForMenuItem) {
      ISelectableForMenuItem selectableItem = (ISelectableForMenuItem) item;
      // An empty selection list adds no value views.
      if (selectableItem.getSelectionList().size() > 0) {
        int askedItemIndex = selectableItem.getSelectedIdx();
        int startIndex = 0;
        int maxIndex = selectableItem.getSelectionList().size();

        try {
          // When the last choice converts to an int, the selected index is treated as a value and
          // shifted back to a list position.
          int endOfIndex = NumbersUtil.convertType(
              int.class, selectableItem.getSelectionList().get(selectableItem.getSelectionList().size()-1)).intValue();

          // Example: choices "10","11","12" with selected index 11 give endOfIndex 12, dif 12 - 2
          // = 10, and askedItemIndex 1, so "11" is underlined.
          int dif = endOfIndex - (selectableItem.getSelectionList().size()-1);
          askedItemIndex -= dif;
        } catch (Exception e){
          // non-numeric selection values: the selected index is used as is
        }

        for (int itemIdx = startIndex; itemIdx < maxIndex; itemIdx++) {
          String data = selectableItem.getSelectionList().get(itemIdx);
          TextView textView = new TextView(mContext);
          LinearLayout.LayoutParams valuePara = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

          valuePara.setMargins(8, 0, 8, 0);
          textView.setLayoutParams(valuePara);
          textView.setTextColor(mContext.getResources().getColor(com.alvivo.lib.contents.R.color.menu_sub_item));
          // The chosen entry is marked by underlining its whole text.
          if (askedItemIndex == itemIdx) {
            SpannableString spanString = new SpannableString(data);
            UnderlineSpan us = new UnderlineSpan();
            spanString.setSpan(us, 0, data.length(), 0);
            textView.setText(spanString);
          } else {
            textView.setText(data);
          }
          textView.setTag(item.getMenuItemType());

          // Example: with mViewHeight 90, the text is 20 px on a tablet and about 25.7 px
          // otherwise.
          if (Device.isTabletDevice(mContext))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mViewHeight / 4.5f);
          else
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mViewHeight / 3.5f);

          // A color state list lets the value color follow the view's state.
          textView.setTextColor(mContext.getResources().getColorStateList(com.alvivo.lib.contents.R.color.text_selector_menu_value));
          mValueContainer.addView(textView);

        }
      }
    } else if (item instanceof AbsBaseMenuItem) {
      AbsBaseMenuItem baseItem = (AbsBaseMenuItem) item;
      TextView textView = new TextView(mContext);
      textView.setTextColor(mContext.getResources().getColor(com.alvivo.lib.contents.R.color.menu_sub_item));
      LinearLayout.LayoutParams valuePara = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      valuePara.setMargins(5, 0, 5, 0);
      textView.setLayoutParams(valuePara);


      // Non-selectable items show a single value string.
      textView.setText(baseItem.getMenuItemValueString());

      textView.setTag(item.getMenuItemType());

      if (Device.isTabletDevice(mContext))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mViewHeight / 4.5f);
      else
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mViewHeight / 3.5f);

      textView.setTextColor(mContext.getResources().getColorStateList(com.alvivo.lib.contents.R.color.text_selector_menu_value));
      mValueContainer.addView(textView);
    }

    if (item instanceof IDirectableForMenuItem) {
      IDirectableForMenuItem selectableItem = (IDirectableForMenuItem) item;
      // The icon is only set visible here; nothing in this method hides it.
      if(selectableItem.isNextMenu())
        mNextIcon.setVisibility(View.VISIBLE);
    } else if (item instanceof IInputableForMenuItem) {
      IInputableForMenuItem inputableItem = (IInputableForMenuItem) item;
    } else if (item instanceof DisplayMenuItem) {
      DisplayMenuItem displayMenuItem = (DisplayMenuItem) item;
    }

    // The value container is hidden or shown per item regardless of how many value views were
    // added.
    if (!item.isValueVisible()) {
      mValueContainer.setVisibility(View.GONE);
    } else {
      mValueContainer.setVisibility(View.VISIBLE);
    }


    // A spannable title, when present, takes precedence over the plain title string.
    if (item.getTitleSpnBuilder() == null) {
      mTitle.setText(item.getMenuItmeTitle());
    } else {
      mTitle.setText(item.getTitleSpnBuilder());
    }

    mParent.setEnabled(item.isEnabled());

    // A hidden item collapses the whole row with GONE, so it takes no space in the list.
    if (item.isHidden()) {
      mParent.setVisibility(View.GONE);
    } else {
      mParent.setVisibility(View.VISIBLE);
    }


  }

  enum E_ITEM_ACTION_TYPE {
    CLICK, LONG_CLICK
  }
}

/*
 * Binds the ulns_fa_data_item layout, a LinearLayout row holding four required text views. inflate
 * builds the row from the resource, and bind finds the four views by ID in the order avg_pwr,
 * freq, index, pk_pwr, failing on the first one missing. UlnsFaDataTableLayoutBinding reuses this
 * binding for its title row and its five data rows.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class UlnsFaDataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ulnsFaDataItemAvgPwr;

  @NonNull
  public final TextView ulnsFaDataItemFreq;

  @NonNull
  public final TextView ulnsFaDataItemIndex;

  @NonNull
  public final TextView ulnsFaDataItemPkPwr;

  private UlnsFaDataItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ulnsFaDataItemAvgPwr, @NonNull TextView ulnsFaDataItemFreq,
      @NonNull TextView ulnsFaDataItemIndex, @NonNull TextView ulnsFaDataItemPkPwr) {
    this.rootView = rootView;
    this.ulnsFaDataItemAvgPwr = ulnsFaDataItemAvgPwr;
    this.ulnsFaDataItemFreq = ulnsFaDataItemFreq;
    this.ulnsFaDataItemIndex = ulnsFaDataItemIndex;
    this.ulnsFaDataItemPkPwr = ulnsFaDataItemPkPwr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UlnsFaDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row; a caller that wants it in a container has to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UlnsFaDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, so the inflater
    // never attaches the row itself.
    View root = inflater.inflate(R.layout.ulns_fa_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UlnsFaDataItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in a fixed order; with avg_pwr and freq both missing, only avg_pwr is reported
      // because the first break ends the search.
      id = R.id.ulns_fa_data_item_avg_pwr;
      TextView ulnsFaDataItemAvgPwr = ViewBindings.findChildViewById(rootView, id);
      if (ulnsFaDataItemAvgPwr == null) {
        break missingId;
      }

      id = R.id.ulns_fa_data_item_freq;
      TextView ulnsFaDataItemFreq = ViewBindings.findChildViewById(rootView, id);
      if (ulnsFaDataItemFreq == null) {
        break missingId;
      }

      id = R.id.ulns_fa_data_item_index;
      TextView ulnsFaDataItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (ulnsFaDataItemIndex == null) {
        break missingId;
      }

      id = R.id.ulns_fa_data_item_pk_pwr;
      TextView ulnsFaDataItemPkPwr = ViewBindings.findChildViewById(rootView, id);
      if (ulnsFaDataItemPkPwr == null) {
        break missingId;
      }

      // All four arguments are TextViews, so the compiler cannot catch a swapped order; keep it
      // matching the constructor's parameters.
      return new UlnsFaDataItemBinding((LinearLayout) rootView, ulnsFaDataItemAvgPwr,
          ulnsFaDataItemFreq, ulnsFaDataItemIndex, ulnsFaDataItemPkPwr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

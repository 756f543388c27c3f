/*
 * Binds ulns_fa_data_table_layout, a TableLayout whose six children are includes of the data item
 * row: five data rows and a title row. bind finds each include in turn and wraps it with
 * UlnsFaDataItemBinding.bind, so every field exposes that row's four text views. The title row
 * goes through the same row binding. A missing include, or a missing view inside one, aborts
 * binding with the ID that failed.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class UlnsFaDataTableLayoutBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final UlnsFaDataItemBinding ulnsFaDataTableFa1;

  @NonNull
  public final UlnsFaDataItemBinding ulnsFaDataTableFa2;

  @NonNull
  public final UlnsFaDataItemBinding ulnsFaDataTableFa3;

  @NonNull
  public final UlnsFaDataItemBinding ulnsFaDataTableFa4;

  @NonNull
  public final UlnsFaDataItemBinding ulnsFaDataTableFa5;

  /**
   * The title row is bound as a data item, so it must contain the same four text view IDs as the
   * data rows.
   */
  @NonNull
  public final UlnsFaDataItemBinding ulnsFaDataTableTitle;

  private UlnsFaDataTableLayoutBinding(@NonNull TableLayout rootView,
      @NonNull UlnsFaDataItemBinding ulnsFaDataTableFa1,
      @NonNull UlnsFaDataItemBinding ulnsFaDataTableFa2,
      @NonNull UlnsFaDataItemBinding ulnsFaDataTableFa3,
      @NonNull UlnsFaDataItemBinding ulnsFaDataTableFa4,
      @NonNull UlnsFaDataItemBinding ulnsFaDataTableFa5,
      @NonNull UlnsFaDataItemBinding ulnsFaDataTableTitle) {
    this.rootView = rootView;
    this.ulnsFaDataTableFa1 = ulnsFaDataTableFa1;
    this.ulnsFaDataTableFa2 = ulnsFaDataTableFa2;
    this.ulnsFaDataTableFa3 = ulnsFaDataTableFa3;
    this.ulnsFaDataTableFa4 = ulnsFaDataTableFa4;
    this.ulnsFaDataTableFa5 = ulnsFaDataTableFa5;
    this.ulnsFaDataTableTitle = ulnsFaDataTableTitle;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UlnsFaDataTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UlnsFaDataTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent provides layout params for the root without attaching it; addView below
    // attaches it only when requested.
    View root = inflater.inflate(R.layout.ulns_fa_data_table_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UlnsFaDataTableLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ulns_fa_data_table_fa_1;
      // Looked up as a plain View, because the include's root type is decided by the row layout
      // and checked by the row binding.
      View ulnsFaDataTableFa1 = ViewBindings.findChildViewById(rootView, id);
      if (ulnsFaDataTableFa1 == null) {
        break missingId;
      }
      // The row binding raises its own error for a missing inner view, naming for example
      // ulns_fa_data_item_freq rather than this include's ID, and this method never reaches the
      // next row.
      UlnsFaDataItemBinding binding_ulnsFaDataTableFa1 = UlnsFaDataItemBinding.bind(ulnsFaDataTableFa1);

      id = R.id.ulns_fa_data_table_fa_2;
      View ulnsFaDataTableFa2 = ViewBindings.findChildViewById(rootView, id);
      if (ulnsFaDataTableFa2 == null) {
        break missingId;
      }
      UlnsFaDataItemBinding binding_ulnsFaDataTableFa2 = UlnsFaDataItemBinding.bind(ulnsFaDataTableFa2);

      id = R.id.ulns_fa_data_table_fa_3;
      View ulnsFaDataTableFa3 = ViewBindings.findChildViewById(rootView, id);
      if (ulnsFaDataTableFa3 == null) {
        break missingId;
      }
      UlnsFaDataItemBinding binding_ulnsFaDataTableFa3 = UlnsFaDataItemBinding.bind(ulnsFaDataTableFa3);

      id = R.id.ulns_fa_data_table_fa_4;
      View ulnsFaDataTableFa4 = ViewBindings.findChildViewById(rootView, id);
      if (ulnsFaDataTableFa4 == null) {
        break missingId;
      }
      UlnsFaDataItemBinding binding_ulnsFaDataTableFa4 = UlnsFaDataItemBinding.bind(ulnsFaDataTableFa4);

      id = R.id.ulns_fa_data_table_fa_5;
      View ulnsFaDataTableFa5 = ViewBindings.findChildViewById(rootView, id);
      if (ulnsFaDataTableFa5 == null) {
        break missingId;
      }
      UlnsFaDataItemBinding binding_ulnsFaDataTableFa5 = UlnsFaDataItemBinding.bind(ulnsFaDataTableFa5);

      // The title is checked after all five data rows, so a table missing both fa_3 and the title
      // reports only fa_3.
      id = R.id.ulns_fa_data_table_title;
      View ulnsFaDataTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (ulnsFaDataTableTitle == null) {
        break missingId;
      }
      UlnsFaDataItemBinding binding_ulnsFaDataTableTitle = UlnsFaDataItemBinding.bind(ulnsFaDataTableTitle);

      // A root that is not a TableLayout makes this cast throw ClassCastException, even after all
      // lookups have succeeded.
      return new UlnsFaDataTableLayoutBinding((TableLayout) rootView, binding_ulnsFaDataTableFa1,
          binding_ulnsFaDataTableFa2, binding_ulnsFaDataTableFa3, binding_ulnsFaDataTableFa4,
          binding_ulnsFaDataTableFa5, binding_ulnsFaDataTableTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

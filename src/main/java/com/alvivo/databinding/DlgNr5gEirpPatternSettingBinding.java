/*
 * Wraps an inflated dlg_nr5g_eirp_pattern_setting layout so callers reach its nineteen child views
 * through typed final fields instead of repeated lookups. You get an instance in one of two ways.
 * Call inflate, which builds the view tree and passes its root to bind, or call bind directly on a
 * tree that already exists. bind looks up each child by its R.id in a fixed order and either
 * returns a fully populated instance or throws, so no holder exists with a missing view. The
 * object only holds references and keeps no other state.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgNr5gEirpPatternSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, which bind requires to be a LinearLayout; getRoot returns it so the
   * caller can display or attach it, and every public field below is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPatternManager;

  @NonNull
  public final Button btnPatternSelControlAll;

  @NonNull
  public final Button btnPatternSelControlCenter;

  @NonNull
  public final Button btnPatternSelControlDown;

  @NonNull
  public final Button btnPatternSelControlLeft;

  @NonNull
  public final Button btnPatternSelControlRight;

  @NonNull
  public final Button btnPatternSelControlUp;

  @NonNull
  public final EditText etCoordinateX;

  @NonNull
  public final EditText etCoordinateY;

  @NonNull
  public final EditText etCoordinateZ;

  @NonNull
  public final EditText etXCount;

  @NonNull
  public final EditText etXInterval;

  @NonNull
  public final EditText etYCount;

  @NonNull
  public final EditText etYInterval;

  @NonNull
  public final LinearLayout lyNr5gEirpPatternExampleGraph;

  @NonNull
  public final TextView tvCoordinateIdx;

  @NonNull
  public final TextView tvMeasPointCount;

  /**
   * Private, so bind is the only way in, and bind passes a view for each parameter only after that
   * lookup has succeeded; the constructor itself just stores references and checks nothing.
   */
  private DlgNr5gEirpPatternSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnCancel, @NonNull Button btnPatternManager,
      @NonNull Button btnPatternSelControlAll, @NonNull Button btnPatternSelControlCenter,
      @NonNull Button btnPatternSelControlDown, @NonNull Button btnPatternSelControlLeft,
      @NonNull Button btnPatternSelControlRight, @NonNull Button btnPatternSelControlUp,
      @NonNull EditText etCoordinateX, @NonNull EditText etCoordinateY,
      @NonNull EditText etCoordinateZ, @NonNull EditText etXCount, @NonNull EditText etXInterval,
      @NonNull EditText etYCount, @NonNull EditText etYInterval,
      @NonNull LinearLayout lyNr5gEirpPatternExampleGraph, @NonNull TextView tvCoordinateIdx,
      @NonNull TextView tvMeasPointCount) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.btnPatternManager = btnPatternManager;
    this.btnPatternSelControlAll = btnPatternSelControlAll;
    this.btnPatternSelControlCenter = btnPatternSelControlCenter;
    this.btnPatternSelControlDown = btnPatternSelControlDown;
    this.btnPatternSelControlLeft = btnPatternSelControlLeft;
    this.btnPatternSelControlRight = btnPatternSelControlRight;
    this.btnPatternSelControlUp = btnPatternSelControlUp;
    this.etCoordinateX = etCoordinateX;
    this.etCoordinateY = etCoordinateY;
    this.etCoordinateZ = etCoordinateZ;
    this.etXCount = etXCount;
    this.etXInterval = etXInterval;
    this.etYCount = etYCount;
    this.etYInterval = etYInterval;
    this.lyNr5gEirpPatternExampleGraph = lyNr5gEirpPatternExampleGraph;
    this.tvCoordinateIdx = tvCoordinateIdx;
    this.tvMeasPointCount = tvMeasPointCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so no parent layout parameters are applied and the caller must attach
   * getRoot itself.
   */
  @NonNull
  public static DlgNr5gEirpPatternSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgNr5gEirpPatternSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can still build layout parameters
    // suited to it, while the actual adding is done separately below.
    View root = inflater.inflate(R.layout.dlg_nr5g_eirp_pattern_setting, parent, false);
    // When attachToParent is true the parent is dereferenced, so a null parent in that case ends
    // in a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated and whose root is a LinearLayout; nothing is
   * inflated or attached here.
   */
  @NonNull
  public static DlgNr5gEirpPatternSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the failed
    // lookup, which the error below then names.
    int id;
    // Each lookup breaks out of this block on its first null; only when every view is found does
    // the return at the end of the block run.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one missing view is
      // reported at a time: if btn_apply is found but btn_cancel is not, the second check breaks
      // with id equal to R.id.btn_cancel and the later ids are never tried.
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_pattern_manager;
      Button btnPatternManager = ViewBindings.findChildViewById(rootView, id);
      if (btnPatternManager == null) {
        break missingId;
      }

      id = R.id.btn_pattern_sel_control_all;
      Button btnPatternSelControlAll = ViewBindings.findChildViewById(rootView, id);
      if (btnPatternSelControlAll == null) {
        break missingId;
      }

      id = R.id.btn_pattern_sel_control_center;
      Button btnPatternSelControlCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnPatternSelControlCenter == null) {
        break missingId;
      }

      id = R.id.btn_pattern_sel_control_down;
      Button btnPatternSelControlDown = ViewBindings.findChildViewById(rootView, id);
      if (btnPatternSelControlDown == null) {
        break missingId;
      }

      id = R.id.btn_pattern_sel_control_left;
      Button btnPatternSelControlLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnPatternSelControlLeft == null) {
        break missingId;
      }

      id = R.id.btn_pattern_sel_control_right;
      Button btnPatternSelControlRight = ViewBindings.findChildViewById(rootView, id);
      if (btnPatternSelControlRight == null) {
        break missingId;
      }

      id = R.id.btn_pattern_sel_control_up;
      Button btnPatternSelControlUp = ViewBindings.findChildViewById(rootView, id);
      if (btnPatternSelControlUp == null) {
        break missingId;
      }

      id = R.id.et_coordinate_x;
      EditText etCoordinateX = ViewBindings.findChildViewById(rootView, id);
      if (etCoordinateX == null) {
        break missingId;
      }

      id = R.id.et_coordinate_y;
      EditText etCoordinateY = ViewBindings.findChildViewById(rootView, id);
      if (etCoordinateY == null) {
        break missingId;
      }

      id = R.id.et_coordinate_z;
      EditText etCoordinateZ = ViewBindings.findChildViewById(rootView, id);
      if (etCoordinateZ == null) {
        break missingId;
      }

      id = R.id.et_x_count;
      EditText etXCount = ViewBindings.findChildViewById(rootView, id);
      if (etXCount == null) {
        break missingId;
      }

      id = R.id.et_x_interval;
      EditText etXInterval = ViewBindings.findChildViewById(rootView, id);
      if (etXInterval == null) {
        break missingId;
      }

      id = R.id.et_y_count;
      EditText etYCount = ViewBindings.findChildViewById(rootView, id);
      if (etYCount == null) {
        break missingId;
      }

      id = R.id.et_y_interval;
      EditText etYInterval = ViewBindings.findChildViewById(rootView, id);
      if (etYInterval == null) {
        break missingId;
      }

      id = R.id.ly_nr5g_eirp_pattern_example_graph;
      LinearLayout lyNr5gEirpPatternExampleGraph = ViewBindings.findChildViewById(rootView, id);
      if (lyNr5gEirpPatternExampleGraph == null) {
        break missingId;
      }

      id = R.id.tv_coordinate_idx;
      TextView tvCoordinateIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvCoordinateIdx == null) {
        break missingId;
      }

      id = R.id.tv_meas_point_count;
      TextView tvMeasPointCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasPointCount == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws a
      // ClassCastException here even when all nineteen children were found.
      return new DlgNr5gEirpPatternSettingBinding((LinearLayout) rootView, btnApply, btnCancel,
          btnPatternManager, btnPatternSelControlAll, btnPatternSelControlCenter,
          btnPatternSelControlDown, btnPatternSelControlLeft, btnPatternSelControlRight,
          btnPatternSelControlUp, etCoordinateX, etCoordinateY, etCoordinateZ, etXCount,
          etXInterval, etYCount, etYInterval, lyNr5gEirpPatternExampleGraph, tvCoordinateIdx,
          tvMeasPointCount);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message says which view could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what keeps the @NonNull promise of bind and of every
    // public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

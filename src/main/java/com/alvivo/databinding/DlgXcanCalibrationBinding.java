/*
 * Exposes the views of the calibration dialog and creates instances by inflating that layout or
 * binding an existing view. The layout holds three numbered groups, each made of a guide
 * container, a guide text, a completion text and an OK button. A file-save section holds a name
 * field, an InternalStoragePathView and a save button, alongside an exit button. All four inflate
 * overloads and both bind overloads end in ViewDataBinding with R.layout.dlg_xcan_calibration.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

public abstract class DlgXcanCalibrationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnOk1;

  @NonNull
  public final Button btnOk2;

  @NonNull
  public final Button btnOk3;

  @NonNull
  public final Button btnSave;

  /**
   * The binding attaches no listener or validation to this field, so reading and checking the file
   * name is up to the caller.
   */
  @NonNull
  public final EditText etFileName;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  /**
   * Containers for the three numbered steps. Nothing here changes their visibility, so switching
   * between steps is left to the caller.
   */
  @NonNull
  public final LinearLayout lyCalibrationGuide1;

  @NonNull
  public final LinearLayout lyCalibrationGuide2;

  @NonNull
  public final LinearLayout lyCalibrationGuide3;

  /**
   * Container of the save controls, held only as a reference like the step containers.
   */
  @NonNull
  public final LinearLayout lyFileSave;

  @NonNull
  public final TextView tvCalibrationGuide1;

  @NonNull
  public final TextView tvCalibrationGuide2;

  @NonNull
  public final TextView tvCalibrationGuide3;

  /**
   * Completion texts for steps 1 to 3, matching the numbered guide groups above.
   */
  @NonNull
  public final TextView tvCalibrationSequenceComplete1;

  @NonNull
  public final TextView tvCalibrationSequenceComplete2;

  @NonNull
  public final TextView tvCalibrationSequenceComplete3;

  /**
   * Parameters follow the alphabetical order of the view ids, not their order in the layout. A
   * subclass must pass them in exactly this sequence, because swapping two views of the same type,
   * such as btnOk1 and btnOk2, would still compile but wire the wrong widgets.
   */
  protected DlgXcanCalibrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExit, Button btnOk1, Button btnOk2, Button btnOk3, Button btnSave,
      EditText etFileName, InternalStoragePathView internalStoragePathView,
      LinearLayout lyCalibrationGuide1, LinearLayout lyCalibrationGuide2,
      LinearLayout lyCalibrationGuide3, LinearLayout lyFileSave, TextView tvCalibrationGuide1,
      TextView tvCalibrationGuide2, TextView tvCalibrationGuide3,
      TextView tvCalibrationSequenceComplete1, TextView tvCalibrationSequenceComplete2,
      TextView tvCalibrationSequenceComplete3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnOk1 = btnOk1;
    this.btnOk2 = btnOk2;
    this.btnOk3 = btnOk3;
    this.btnSave = btnSave;
    this.etFileName = etFileName;
    this.internalStoragePathView = internalStoragePathView;
    this.lyCalibrationGuide1 = lyCalibrationGuide1;
    this.lyCalibrationGuide2 = lyCalibrationGuide2;
    this.lyCalibrationGuide3 = lyCalibrationGuide3;
    this.lyFileSave = lyFileSave;
    this.tvCalibrationGuide1 = tvCalibrationGuide1;
    this.tvCalibrationGuide2 = tvCalibrationGuide2;
    this.tvCalibrationGuide3 = tvCalibrationGuide3;
    this.tvCalibrationSequenceComplete1 = tvCalibrationSequenceComplete1;
    this.tvCalibrationSequenceComplete2 = tvCalibrationSequenceComplete2;
    this.tvCalibrationSequenceComplete3 = tvCalibrationSequenceComplete3;
  }

  /**
   * A non-null root supplies layout params, and attachToRoot adds the inflated dialog to that
   * root.
   */
  @NonNull
  public static DlgXcanCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgXcanCalibrationBinding>inflateInternal(inflater, R.layout.dlg_xcan_calibration, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the caller to place the returned root, for example as
   * dialog content.
   */
  @NonNull
  public static DlgXcanCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgXcanCalibrationBinding>inflateInternal(inflater, R.layout.dlg_xcan_calibration, null, false, component);
  }

  /**
   * Wraps an already inflated calibration dialog view; the view must come from that layout.
   */
  public static DlgXcanCalibrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgXcanCalibrationBinding bind(@NonNull View view, @Nullable Object component) {
    return (DlgXcanCalibrationBinding)bind(component, view, R.layout.dlg_xcan_calibration);
  }
}

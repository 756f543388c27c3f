/*
 * Gives dialog code typed access to the views of the dlg_system_screen_save layout, along with the
 * static ways to obtain it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dlg_system_screen_save. The bind overloads instead wrap a tree that was already
 * inflated from that layout. The two-argument inflate passes no parent and does not attach. The
 * concrete subclass finds the views and hands them to the protected constructor, which stores them
 * in the final fields.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

/**
 * Binding for dlg_system_screen_save. Its fields are the views the dialog code reads; they are set
 * once and are never null.
 */
public abstract class DlgSystemScreenSaveBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText editTv;

  @NonNull
  public final ImageView imgScreenAudioRecord;

  @NonNull
  public final ImageView imgScreenCapture;

  @NonNull
  public final ImageView imgScreenRecord;

  @NonNull
  public final ImageView imgSpectrumCapture;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  @NonNull
  public final TextView tvScreenCapture;

  @NonNull
  public final TextView tvScreenRecording;

  @NonNull
  public final TextView tvScreenVoiceRecording;

  @NonNull
  public final TextView tvSpectrumCapture;

  /**
   * Receives the views in this parameter order and copies each one to its matching field;
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected DlgSystemScreenSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOk, EditText editTv, ImageView imgScreenAudioRecord,
      ImageView imgScreenCapture, ImageView imgScreenRecord, ImageView imgSpectrumCapture,
      InternalStoragePathView internalStoragePathView, TextView tvScreenCapture,
      TextView tvScreenRecording, TextView tvScreenVoiceRecording, TextView tvSpectrumCapture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.editTv = editTv;
    this.imgScreenAudioRecord = imgScreenAudioRecord;
    this.imgScreenCapture = imgScreenCapture;
    this.imgScreenRecord = imgScreenRecord;
    this.imgSpectrumCapture = imgSpectrumCapture;
    this.internalStoragePathView = internalStoragePathView;
    this.tvScreenCapture = tvScreenCapture;
    this.tvScreenRecording = tvScreenRecording;
    this.tvScreenVoiceRecording = tvScreenVoiceRecording;
    this.tvSpectrumCapture = tvSpectrumCapture;
  }

  @NonNull
  public static DlgSystemScreenSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; as with LayoutInflater, when attachToRoot is
    // true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemScreenSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgSystemScreenSaveBinding>inflateInternal(inflater, R.layout.dlg_system_screen_save, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemScreenSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the form that passes a null parent and false, so the result is never attached
    // and the root element's layout parameters are not resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemScreenSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgSystemScreenSaveBinding>inflateInternal(inflater, R.layout.dlg_system_screen_save, null, false, component);
  }

  public static DlgSystemScreenSaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemScreenSaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding registered for this layout id and returns a plain
    // ViewDataBinding, hence the cast.
    return (DlgSystemScreenSaveBinding)bind(component, view, R.layout.dlg_system_screen_save);
  }
}

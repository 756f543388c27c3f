/*
 * Binds the views of one inflated layout to typed fields so callers can reach them without
 * repeated id lookups. The static inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child by resource id in a fixed order and stops at the first one that
 * is absent, throwing with that id's resource name. A binding is built only once every child is
 * found, so every public field is set for the life of the object. The included title layout is
 * wrapped in its own binding rather than kept as a raw view.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentEmfWcdmaBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to this
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emf10dbAtten;

  @NonNull
  public final LinearLayout emf10dbAttenLayout;

  @NonNull
  public final TextView emfAtten;

  @NonNull
  public final TextView emfBw;

  @NonNull
  public final LinearLayout emfBwLayout;

  @NonNull
  public final TextView emfCpichPwr;

  @NonNull
  public final LinearLayout emfCpichPwrLayout;

  @NonNull
  public final TextView emfElapsedMeasTime;

  @NonNull
  public final TextView emfElapsedTimeSpliter;

  @NonNull
  public final TextView emfElapsedTimeTitle;

  @NonNull
  public final TextView emfFrequency;

  @NonNull
  public final TextView emfLimitLv;

  @NonNull
  public final TextView emfLna;

  @NonNull
  public final TextView emfOffset;

  /**
   * A plain ListView; this binding sets no adapter on it.
   */
  @NonNull
  public final ListView emfResultList;

  /**
   * Binding of the included title layout rather than a raw view, so its children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final ContentEmfResultTitleBinding emfResultTitle;

  @NonNull
  public final TextView emfSettedElapsedTimeValue;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling here.
   */
  private ContentEmfWcdmaBinding(@NonNull LinearLayout rootView, @NonNull TextView emf10dbAtten,
      @NonNull LinearLayout emf10dbAttenLayout, @NonNull TextView emfAtten,
      @NonNull TextView emfBw, @NonNull LinearLayout emfBwLayout, @NonNull TextView emfCpichPwr,
      @NonNull LinearLayout emfCpichPwrLayout, @NonNull TextView emfElapsedMeasTime,
      @NonNull TextView emfElapsedTimeSpliter, @NonNull TextView emfElapsedTimeTitle,
      @NonNull TextView emfFrequency, @NonNull TextView emfLimitLv, @NonNull TextView emfLna,
      @NonNull TextView emfOffset, @NonNull ListView emfResultList,
      @NonNull ContentEmfResultTitleBinding emfResultTitle,
      @NonNull TextView emfSettedElapsedTimeValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.emf10dbAtten = emf10dbAtten;
    this.emf10dbAttenLayout = emf10dbAttenLayout;
    this.emfAtten = emfAtten;
    this.emfBw = emfBw;
    this.emfBwLayout = emfBwLayout;
    this.emfCpichPwr = emfCpichPwr;
    this.emfCpichPwrLayout = emfCpichPwrLayout;
    this.emfElapsedMeasTime = emfElapsedMeasTime;
    this.emfElapsedTimeSpliter = emfElapsedTimeSpliter;
    this.emfElapsedTimeTitle = emfElapsedTimeTitle;
    this.emfFrequency = emfFrequency;
    this.emfLimitLv = emfLimitLv;
    this.emfLna = emfLna;
    this.emfOffset = emfOffset;
    this.emfResultList = emfResultList;
    this.emfResultTitle = emfResultTitle;
    this.emfSettedElapsedTimeValue = emfSettedElapsedTimeValue;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the caller must add
   * the returned root to a container itself.
   */
  @NonNull
  public static ContentEmfWcdmaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEmfWcdmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent,
    // which is the view bind needs. The parent, when given, still supplies layout parameters, and
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.content_emf_wcdma, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException, so
      // a parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView and hands them all to the private constructor. rootView
   * must be the LinearLayout at the top of this layout, or the cast in the return below fails.
   */
  @NonNull
  public static ContentEmfWcdmaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.emf_10db_atten;
      TextView emf10dbAtten = ViewBindings.findChildViewById(rootView, id);
      if (emf10dbAtten == null) {
        break missingId;
      }

      id = R.id.emf_10db_atten_layout;
      LinearLayout emf10dbAttenLayout = ViewBindings.findChildViewById(rootView, id);
      if (emf10dbAttenLayout == null) {
        break missingId;
      }

      id = R.id.emf_atten;
      TextView emfAtten = ViewBindings.findChildViewById(rootView, id);
      if (emfAtten == null) {
        break missingId;
      }

      id = R.id.emf_bw;
      TextView emfBw = ViewBindings.findChildViewById(rootView, id);
      if (emfBw == null) {
        break missingId;
      }

      id = R.id.emf_bw_layout;
      LinearLayout emfBwLayout = ViewBindings.findChildViewById(rootView, id);
      if (emfBwLayout == null) {
        break missingId;
      }

      id = R.id.emf_cpich_pwr;
      TextView emfCpichPwr = ViewBindings.findChildViewById(rootView, id);
      if (emfCpichPwr == null) {
        break missingId;
      }

      id = R.id.emf_cpich_pwr_layout;
      LinearLayout emfCpichPwrLayout = ViewBindings.findChildViewById(rootView, id);
      if (emfCpichPwrLayout == null) {
        break missingId;
      }

      id = R.id.emf_elapsed_meas_time;
      TextView emfElapsedMeasTime = ViewBindings.findChildViewById(rootView, id);
      if (emfElapsedMeasTime == null) {
        break missingId;
      }

      id = R.id.emf_elapsed_time_spliter;
      TextView emfElapsedTimeSpliter = ViewBindings.findChildViewById(rootView, id);
      if (emfElapsedTimeSpliter == null) {
        break missingId;
      }

      id = R.id.emf_elapsed_time_title;
      TextView emfElapsedTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (emfElapsedTimeTitle == null) {
        break missingId;
      }

      id = R.id.emf_frequency;
      TextView emfFrequency = ViewBindings.findChildViewById(rootView, id);
      if (emfFrequency == null) {
        break missingId;
      }

      id = R.id.emf_limit_lv;
      TextView emfLimitLv = ViewBindings.findChildViewById(rootView, id);
      if (emfLimitLv == null) {
        break missingId;
      }

      id = R.id.emf_lna;
      TextView emfLna = ViewBindings.findChildViewById(rootView, id);
      if (emfLna == null) {
        break missingId;
      }

      id = R.id.emf_offset;
      TextView emfOffset = ViewBindings.findChildViewById(rootView, id);
      if (emfOffset == null) {
        break missingId;
      }

      id = R.id.emf_result_list;
      ListView emfResultList = ViewBindings.findChildViewById(rootView, id);
      if (emfResultList == null) {
        break missingId;
      }

      id = R.id.emf_result_title;
      // Looked up as a plain View because only the included layout's binding knows its children.
      View emfResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (emfResultTitle == null) {
        break missingId;
      }
      ContentEmfResultTitleBinding binding_emfResultTitle = ContentEmfResultTitleBinding.bind(emfResultTitle);

      id = R.id.emf_setted_elapsed_time_value;
      TextView emfSettedElapsedTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (emfSettedElapsedTimeValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new ContentEmfWcdmaBinding((LinearLayout) rootView, emf10dbAtten, emf10dbAttenLayout,
          emfAtten, emfBw, emfBwLayout, emfCpichPwr, emfCpichPwrLayout, emfElapsedMeasTime,
          emfElapsedTimeSpliter, emfElapsedTimeTitle, emfFrequency, emfLimitLv, emfLna, emfOffset,
          emfResultList, binding_emfResultTitle, emfSettedElapsedTimeValue, title);
    }
    // Reached only through a break, so id holds the first missing view in lookup order. For
    // example, if emf_bw and title were both absent, only emf_bw is reported. getResourceName
    // turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

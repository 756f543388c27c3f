/*
 * Gives typed references to the views of the title_layout resource, whose root must be a
 * LinearLayout. Both inflate overloads inflate that layout and hand its root to bind. bind looks
 * up each required child by id and casts it to its declared widget type. Only when every lookup
 * succeeds does it pass them all to the private constructor in a single call. If any id has no
 * view beneath the root, bind throws instead of returning a partial object, so every
 * TitleLayoutBinding that exists has all of its fields set. The object keeps no state besides
 * these final references and does no work after construction.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;
import com.alvivo.lib.util.XDigitalClock;

/**
 * Implements ViewBinding, so callers can reach the root through getRoot; it holds no listeners or
 * data, only view references.
 */
public final class TitleLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reachable only through getRoot, which narrows
   * the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appNameLayout;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView dummyMeasText;

  @NonNull
  public final TextView dummyTechText;

  @NonNull
  public final ImageButton imgXcanBattery;

  @NonNull
  public final LinearLayout lyAppName;

  @NonNull
  public final LinearLayout lyIXAInfo;

  @NonNull
  public final LinearLayout lyIcons;

  @NonNull
  public final LinearLayout lyTitleBase;

  @NonNull
  public final LinearLayout lyTitleFunctionButton;

  @NonNull
  public final LinearLayout lyTitleIconSpace0;

  @NonNull
  public final LinearLayout lyTitleIconSpace1;

  @NonNull
  public final LinearLayout lyTitleIconSpace2;

  @NonNull
  public final LinearLayout lyTitleIconSpace3;

  @NonNull
  public final LinearLayout lyTitleIconSpace4;

  @NonNull
  public final LinearLayout lyTitleIconSpace5;

  @NonNull
  public final LinearLayout lyXcanInfo;

  /**
   * Declared as a Space, so bind casts the view with id sp_ixa2_mark to Space and throws
   * ClassCastException if the layout puts another widget type there.
   */
  @NonNull
  public final Space spIxa2Mark;

  @NonNull
  public final ImageButton titleCapture;

  @NonNull
  public final ImageButton titleExternalGpsStatus;

  @NonNull
  public final ImageButton titleFunctionButton;

  @NonNull
  public final TextView titleMeasText;

  @NonNull
  public final ImageButton titleMenuBattery;

  @NonNull
  public final TextView titleMenuBatteryValue;

  @NonNull
  public final ImageButton titleMenuIcon;

  @NonNull
  public final ImageButton titleRemoteConnect;

  @NonNull
  public final TextView titleTechText;

  @NonNull
  public final ImageButton titleWifiConnect;

  @NonNull
  public final TextView tvAppUpdateHint;

  /**
   * Typed as XDigitalClock, so bind requires the view with id tv_currentTime to be that class or a
   * subclass; any other type makes the cast in bind throw.
   */
  @NonNull
  public final XDigitalClock tvCurrentTime;

  @NonNull
  public final TextView tvDivLine;

  @NonNull
  public final TextView tvIxa2Mark;

  @NonNull
  public final TextView tvXcanBattery;

  @NonNull
  public final TextView tvXcanSSID;

  @NonNull
  public final TextView wifiSsid;

  /**
   * Private, so instances come only from bind, which checks every lookup for null first; that is
   * what makes the NonNull annotations hold. Many adjacent parameters share a type, so a swapped
   * argument in the call from bind would compile without error and bind the wrong view.
   */
  private TitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appNameLayout, @NonNull TextView appVersion,
      @NonNull TextView dummyMeasText, @NonNull TextView dummyTechText,
      @NonNull ImageButton imgXcanBattery, @NonNull LinearLayout lyAppName,
      @NonNull LinearLayout lyIXAInfo, @NonNull LinearLayout lyIcons,
      @NonNull LinearLayout lyTitleBase, @NonNull LinearLayout lyTitleFunctionButton,
      @NonNull LinearLayout lyTitleIconSpace0, @NonNull LinearLayout lyTitleIconSpace1,
      @NonNull LinearLayout lyTitleIconSpace2, @NonNull LinearLayout lyTitleIconSpace3,
      @NonNull LinearLayout lyTitleIconSpace4, @NonNull LinearLayout lyTitleIconSpace5,
      @NonNull LinearLayout lyXcanInfo, @NonNull Space spIxa2Mark,
      @NonNull ImageButton titleCapture, @NonNull ImageButton titleExternalGpsStatus,
      @NonNull ImageButton titleFunctionButton, @NonNull TextView titleMeasText,
      @NonNull ImageButton titleMenuBattery, @NonNull TextView titleMenuBatteryValue,
      @NonNull ImageButton titleMenuIcon, @NonNull ImageButton titleRemoteConnect,
      @NonNull TextView titleTechText, @NonNull ImageButton titleWifiConnect,
      @NonNull TextView tvAppUpdateHint, @NonNull XDigitalClock tvCurrentTime,
      @NonNull TextView tvDivLine, @NonNull TextView tvIxa2Mark,
      @NonNull TextView tvXcanBattery, @NonNull TextView tvXcanSSID, @NonNull TextView wifiSsid) {
    this.rootView = rootView;
    this.appNameLayout = appNameLayout;
    this.appVersion = appVersion;
    this.dummyMeasText = dummyMeasText;
    this.dummyTechText = dummyTechText;
    this.imgXcanBattery = imgXcanBattery;
    this.lyAppName = lyAppName;
    this.lyIXAInfo = lyIXAInfo;
    this.lyIcons = lyIcons;
    this.lyTitleBase = lyTitleBase;
    this.lyTitleFunctionButton = lyTitleFunctionButton;
    this.lyTitleIconSpace0 = lyTitleIconSpace0;
    this.lyTitleIconSpace1 = lyTitleIconSpace1;
    this.lyTitleIconSpace2 = lyTitleIconSpace2;
    this.lyTitleIconSpace3 = lyTitleIconSpace3;
    this.lyTitleIconSpace4 = lyTitleIconSpace4;
    this.lyTitleIconSpace5 = lyTitleIconSpace5;
    this.lyXcanInfo = lyXcanInfo;
    this.spIxa2Mark = spIxa2Mark;
    this.titleCapture = titleCapture;
    this.titleExternalGpsStatus = titleExternalGpsStatus;
    this.titleFunctionButton = titleFunctionButton;
    this.titleMeasText = titleMeasText;
    this.titleMenuBattery = titleMenuBattery;
    this.titleMenuBatteryValue = titleMenuBatteryValue;
    this.titleMenuIcon = titleMenuIcon;
    this.titleRemoteConnect = titleRemoteConnect;
    this.titleTechText = titleTechText;
    this.titleWifiConnect = titleWifiConnect;
    this.tvAppUpdateHint = tvAppUpdateHint;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDivLine = tvDivLine;
    this.tvIxa2Mark = tvIxa2Mark;
    this.tvXcanBattery = tvXcanBattery;
    this.tvXcanSSID = tvXcanSSID;
    this.wifiSsid = wifiSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind; when inflate ran without attaching, adding it
    // to a container is the caller's job.
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and, per LayoutInflater, its layout_
    // attributes from XML are not turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is wanted: LayoutInflater then
    // returns the inflated root itself rather than the parent, and that root is the view bind
    // needs. Passing parent still lets the inflater build LayoutParams that suit it.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so with attachToParent true the returned object refers to
    // views already inside the parent's hierarchy.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids, not only one produced by inflate,
   * but the root itself must also be a LinearLayout because of the cast before the constructor
   * call.
   */
  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id and ends in an exception.
    int id;
    // The labeled block stands in for nested ifs: a break skips the return at its end, and the
    // statements after the block run only on that path, because every successful run returns from
    // inside.
    missingId: {
      // id is set before each lookup, so it names the view being sought when a break occurs.
      // Example: if app_name_layout is found but app_version is not, id holds R.id.app_version at
      // the break and the message names app_version.
      id = R.id.app_name_layout;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when nothing matches. A view found with the right id but another type makes
      // this cast throw ClassCastException instead of taking the break.
      LinearLayout appNameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appNameLayout == null) {
        // Lookups run in this fixed order and stop at the first failure, so when several ids are
        // missing only the earliest one in this sequence is reported.
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.dummy_meas_text;
      TextView dummyMeasText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dummyMeasText == null) {
        break missingId;
      }

      id = R.id.dummy_tech_text;
      TextView dummyTechText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dummyTechText == null) {
        break missingId;
      }

      id = R.id.imgXcanBattery;
      ImageButton imgXcanBattery = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imgXcanBattery == null) {
        break missingId;
      }

      id = R.id.lyAppName;
      LinearLayout lyAppName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyAppName == null) {
        break missingId;
      }

      id = R.id.lyIXAInfo;
      LinearLayout lyIXAInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyIXAInfo == null) {
        break missingId;
      }

      id = R.id.lyIcons;
      LinearLayout lyIcons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyIcons == null) {
        break missingId;
      }

      id = R.id.lyTitleBase;
      LinearLayout lyTitleBase = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyTitleBase == null) {
        break missingId;
      }

      id = R.id.ly_title_function_button;
      LinearLayout lyTitleFunctionButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyTitleFunctionButton == null) {
        break missingId;
      }

      // The six icon-space containers, suffixed 0 to 5, are looked up one by one; each is as
      // required as any other child.
      id = R.id.ly_title_icon_space_0;
      LinearLayout lyTitleIconSpace0 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyTitleIconSpace0 == null) {
        break missingId;
      }

      id = R.id.ly_title_icon_space_1;
      LinearLayout lyTitleIconSpace1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyTitleIconSpace1 == null) {
        break missingId;
      }

      id = R.id.ly_title_icon_space_2;
      LinearLayout lyTitleIconSpace2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyTitleIconSpace2 == null) {
        break missingId;
      }

      id = R.id.ly_title_icon_space_3;
      LinearLayout lyTitleIconSpace3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyTitleIconSpace3 == null) {
        break missingId;
      }

      id = R.id.ly_title_icon_space_4;
      LinearLayout lyTitleIconSpace4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyTitleIconSpace4 == null) {
        break missingId;
      }

      id = R.id.ly_title_icon_space_5;
      LinearLayout lyTitleIconSpace5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyTitleIconSpace5 == null) {
        break missingId;
      }

      id = R.id.lyXcanInfo;
      LinearLayout lyXcanInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyXcanInfo == null) {
        break missingId;
      }

      id = R.id.sp_ixa2_mark;
      Space spIxa2Mark = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spIxa2Mark == null) {
        break missingId;
      }

      id = R.id.title_capture;
      ImageButton titleCapture = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (titleCapture == null) {
        break missingId;
      }

      id = R.id.title_external_gps_status;
      ImageButton titleExternalGpsStatus = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (titleExternalGpsStatus == null) {
        break missingId;
      }

      id = R.id.title_function_button;
      ImageButton titleFunctionButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (titleFunctionButton == null) {
        break missingId;
      }

      id = R.id.title_meas_text;
      TextView titleMeasText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleMeasText == null) {
        break missingId;
      }

      id = R.id.title_menu_battery;
      ImageButton titleMenuBattery = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (titleMenuBattery == null) {
        break missingId;
      }

      id = R.id.title_menu_battery_value;
      TextView titleMenuBatteryValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleMenuBatteryValue == null) {
        break missingId;
      }

      id = R.id.title_menu_icon;
      ImageButton titleMenuIcon = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (titleMenuIcon == null) {
        break missingId;
      }

      id = R.id.title_remote_connect;
      ImageButton titleRemoteConnect = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (titleRemoteConnect == null) {
        break missingId;
      }

      id = R.id.title_tech_text;
      TextView titleTechText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTechText == null) {
        break missingId;
      }

      id = R.id.title_wifi_connect;
      ImageButton titleWifiConnect = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (titleWifiConnect == null) {
        break missingId;
      }

      id = R.id.tvAppUpdateHint;
      TextView tvAppUpdateHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppUpdateHint == null) {
        break missingId;
      }

      id = R.id.tv_currentTime;
      XDigitalClock tvCurrentTime = (XDigitalClock) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvDivLine;
      TextView tvDivLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDivLine == null) {
        break missingId;
      }

      id = R.id.tv_ixa2_mark;
      TextView tvIxa2Mark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIxa2Mark == null) {
        break missingId;
      }

      id = R.id.tvXcanBattery;
      TextView tvXcanBattery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvXcanBattery == null) {
        break missingId;
      }

      id = R.id.tvXcanSSID;
      TextView tvXcanSSID = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvXcanSSID == null) {
        break missingId;
      }

      // Last of the 35 lookups; reaching the return below means every child was found.
      id = R.id.wifi_ssid;
      TextView wifiSsid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiSsid == null) {
        break missingId;
      }

      // The rootView cast runs only after all lookups pass. A root that is not a LinearLayout is
      // therefore reported by its missing id if a child is absent, and otherwise throws
      // ClassCastException here.
      return new TitleLayoutBinding((LinearLayout) rootView, appNameLayout, appVersion,
          dummyMeasText, dummyTechText, imgXcanBattery, lyAppName, lyIXAInfo, lyIcons, lyTitleBase,
          lyTitleFunctionButton, lyTitleIconSpace0, lyTitleIconSpace1, lyTitleIconSpace2,
          lyTitleIconSpace3, lyTitleIconSpace4, lyTitleIconSpace5, lyXcanInfo, spIxa2Mark,
          titleCapture, titleExternalGpsStatus, titleFunctionButton, titleMeasText, titleMenuBattery,
          titleMenuBatteryValue, titleMenuIcon, titleRemoteConnect, titleTechText, titleWifiConnect,
          tvAppUpdateHint, tvCurrentTime, tvDivLine, tvIxa2Mark, tvXcanBattery, tvXcanSSID, wifiSsid
      );
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than a bare number. It throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a layout lacking a view must catch NullPointerException,
    // and both inflate overloads pass it on unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the content_ih_sd layout: buttons, toggle buttons, frame and linear containers, a
 * GraphContainer, and two included sub-layouts that are wrapped in their own binding classes.
 * inflate creates the view tree and hands its root to bind. bind walks a fixed list of ids, stops
 * at the first one not found, and throws with that id's resource name. For the two included
 * layouts, bind finds their root by id and then delegates to the nested binding's own bind before
 * continuing. The result is an instance whose final fields all point into the one view tree under
 * rootView.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;

public final class ContentIhSdBinding implements ViewBinding {
    /**
     * Also stored in emfContent; both fields refer to the same root LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnIhMapCenter;

    @NonNull
    public final Button btnIhMapTrackingState;

    @NonNull
    public final Button btnScreenExtensionLeft;

    @NonNull
    public final Button btnScreenExtensionRight;

    @NonNull
    public final FrameLayout containerMap;

    @NonNull
    public final TextView displayResultValue;

    /**
     * Not found by id: bind assigns the cast root here, so this field and getRoot return the same
     * view.
     */
    @NonNull
    public final LinearLayout emfContent;

    @NonNull
    public final FrameLayout flBaseSpectrumGraph;

    /**
     * Wraps the included spur table layout. This field holds the nested binding, not the raw view;
     * the view is reachable through the nested binding.
     */
    @NonNull
    public final IhDetectedSpurTableLayoutBinding ihDetectedSpurTable;

    @NonNull
    public final LinearLayout layoutDisplayResult;

    @NonNull
    public final LinearLayout layoutSdClosingView;

    @NonNull
    public final FrameLayout layoutSdMapView;

    @NonNull
    public final LinearLayout layoutSdSettingView;

    @NonNull
    public final LinearLayout layoutSdSpView;

    @NonNull
    public final LinearLayout llSettingDisplayInfo;

    @NonNull
    public final LinearLayout lyGpsUnlockAlarmText;

    @NonNull
    public final LinearLayout lyScreenExtension;

    @NonNull
    public final LinearLayout lySpurDetectAlarmText;

    @NonNull
    public final LinearLayout lySpurUserInfo;

    @NonNull
    public final LinearLayout lySpurUserInfoItems;

    /**
     * Like ihDetectedSpurTable, this holds the nested binding for the marker table include, built
     * from the view found under R.id.marker_table.
     */
    @NonNull
    public final MarkerTableLayoutBinding markerTable;

    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final LinearLayout sdMapView;

    /**
     * The found view is cast to GraphContainer through the generic return of findChildViewById. If
     * the layout puts a different view type at this id, bind throws a ClassCastException rather
     * than the missing-id exception.
     */
    @NonNull
    public final GraphContainer spectrumGraph;

    /**
     * The three map marker toggles are checked in the order nb, or, rr, so the last in that order
     * is the last to be reported when missing.
     */
    @NonNull
    public final ToggleButton tbtnIhMapDispInstMarkerNb;

    @NonNull
    public final ToggleButton tbtnIhMapDispInstMarkerOr;

    @NonNull
    public final ToggleButton tbtnIhMapDispInstMarkerRr;

    @NonNull
    public final TextView tvIhUserInfoMode;

    /**
     * Typed only as View, so bind accepts any view class at this id.
     */
    @NonNull
    public final View viewIhSperateVerticalLine;

    /**
     * Thirty parameters in the same order bind passes them. Several neighbours share a type, such
     * as the runs of LinearLayout, so a reordering would compile and silently bind the wrong
     * views.
     */
    private ContentIhSdBinding(@NonNull LinearLayout rootView, @NonNull Button btnIhMapCenter,
            @NonNull Button btnIhMapTrackingState, @NonNull Button btnScreenExtensionLeft,
            @NonNull Button btnScreenExtensionRight, @NonNull FrameLayout containerMap,
            @NonNull TextView displayResultValue, @NonNull LinearLayout emfContent,
            @NonNull FrameLayout flBaseSpectrumGraph, @NonNull IhDetectedSpurTableLayoutBinding ihDetectedSpurTable,
            @NonNull LinearLayout layoutDisplayResult, @NonNull LinearLayout layoutSdClosingView,
            @NonNull FrameLayout layoutSdMapView, @NonNull LinearLayout layoutSdSettingView,
            @NonNull LinearLayout layoutSdSpView, @NonNull LinearLayout llSettingDisplayInfo,
            @NonNull LinearLayout lyGpsUnlockAlarmText, @NonNull LinearLayout lyScreenExtension,
            @NonNull LinearLayout lySpurDetectAlarmText, @NonNull LinearLayout lySpurUserInfo,
            @NonNull LinearLayout lySpurUserInfoItems, @NonNull MarkerTableLayoutBinding markerTable,
            @NonNull RelativeLayout overlayLayout, @NonNull LinearLayout sdMapView,
            @NonNull GraphContainer spectrumGraph, @NonNull ToggleButton tbtnIhMapDispInstMarkerNb,
            @NonNull ToggleButton tbtnIhMapDispInstMarkerOr, @NonNull ToggleButton tbtnIhMapDispInstMarkerRr,
            @NonNull TextView tvIhUserInfoMode, @NonNull View viewIhSperateVerticalLine) {
        this.rootView = rootView;
        this.btnIhMapCenter = btnIhMapCenter;
        this.btnIhMapTrackingState = btnIhMapTrackingState;
        this.btnScreenExtensionLeft = btnScreenExtensionLeft;
        this.btnScreenExtensionRight = btnScreenExtensionRight;
        this.containerMap = containerMap;
        this.displayResultValue = displayResultValue;
        this.emfContent = emfContent;
        this.flBaseSpectrumGraph = flBaseSpectrumGraph;
        this.ihDetectedSpurTable = ihDetectedSpurTable;
        this.layoutDisplayResult = layoutDisplayResult;
        this.layoutSdClosingView = layoutSdClosingView;
        this.layoutSdMapView = layoutSdMapView;
        this.layoutSdSettingView = layoutSdSettingView;
        this.layoutSdSpView = layoutSdSpView;
        this.llSettingDisplayInfo = llSettingDisplayInfo;
        this.lyGpsUnlockAlarmText = lyGpsUnlockAlarmText;
        this.lyScreenExtension = lyScreenExtension;
        this.lySpurDetectAlarmText = lySpurDetectAlarmText;
        this.lySpurUserInfo = lySpurUserInfo;
        this.lySpurUserInfoItems = lySpurUserInfoItems;
        this.markerTable = markerTable;
        this.overlayLayout = overlayLayout;
        this.sdMapView = sdMapView;
        this.spectrumGraph = spectrumGraph;
        this.tbtnIhMapDispInstMarkerNb = tbtnIhMapDispInstMarkerNb;
        this.tbtnIhMapDispInstMarkerOr = tbtnIhMapDispInstMarkerOr;
        this.tbtnIhMapDispInstMarkerRr = tbtnIhMapDispInstMarkerRr;
        this.tvIhUserInfoMode = tvIhUserInfoMode;
        this.viewIhSperateVerticalLine = viewIhSperateVerticalLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrows the interface's View return to LinearLayout, matching the cast bind applies to
        // the root.
        return rootView;
    }

    @NonNull
    public static ContentIhSdBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root is free-standing until
        // a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentIhSdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; the parent, when given, only supplies layout params
        // for the root.
        View root = inflater.inflate(R.layout.content_ih_sd, parent, false);
        // Attaching after inflation needs a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentIhSdBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Each step writes id first and then searches, so a null result can break out with id
            // still naming the view that could not be found. The sequence follows the field order,
            // which fixes which missing view gets reported.
            id = R.id.btn_ih_map_center;
            Button btnIhMapCenter = ViewBindings.findChildViewById(rootView, id);
            if (btnIhMapCenter == null) {
                break missingId;
            }

            id = R.id.btn_ih_map_tracking_state;
            Button btnIhMapTrackingState = ViewBindings.findChildViewById(rootView, id);
            if (btnIhMapTrackingState == null) {
                break missingId;
            }

            id = R.id.btn_screen_extension_left;
            Button btnScreenExtensionLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnScreenExtensionLeft == null) {
                break missingId;
            }

            id = R.id.btn_screen_extension_right;
            Button btnScreenExtensionRight = ViewBindings.findChildViewById(rootView, id);
            if (btnScreenExtensionRight == null) {
                break missingId;
            }

            id = R.id.container_map;
            FrameLayout containerMap = ViewBindings.findChildViewById(rootView, id);
            if (containerMap == null) {
                break missingId;
            }

            id = R.id.display_result_value;
            TextView displayResultValue = ViewBindings.findChildViewById(rootView, id);
            if (displayResultValue == null) {
                break missingId;
            }

            // The cast sits in the middle of the lookups. For a root that is a ViewGroup of
            // another class, the first six lookups succeed and this line throws a
            // ClassCastException before the remaining ids are checked.
            LinearLayout emfContent = (LinearLayout) rootView;

            id = R.id.fl_base_spectrum_graph;
            FrameLayout flBaseSpectrumGraph = ViewBindings.findChildViewById(rootView, id);
            if (flBaseSpectrumGraph == null) {
                break missingId;
            }

            id = R.id.ih_detected_spur_table;
            // Looked up as a plain View because only the include's root is needed here; its
            // children are resolved by the nested bind.
            View ihDetectedSpurTable = ViewBindings.findChildViewById(rootView, id);
            if (ihDetectedSpurTable == null) {
                break missingId;
            }
            // Runs before any later lookup. If the nested bind throws, that exception leaves this
            // method unchanged and the views after this point are never searched.
            IhDetectedSpurTableLayoutBinding binding_ihDetectedSpurTable = IhDetectedSpurTableLayoutBinding.bind(ihDetectedSpurTable);

            id = R.id.layout_display_result;
            LinearLayout layoutDisplayResult = ViewBindings.findChildViewById(rootView, id);
            if (layoutDisplayResult == null) {
                break missingId;
            }

            id = R.id.layout_sd_closing_view;
            LinearLayout layoutSdClosingView = ViewBindings.findChildViewById(rootView, id);
            if (layoutSdClosingView == null) {
                break missingId;
            }

            id = R.id.layout_sd_map_view;
            FrameLayout layoutSdMapView = ViewBindings.findChildViewById(rootView, id);
            if (layoutSdMapView == null) {
                break missingId;
            }

            id = R.id.layout_sd_setting_view;
            LinearLayout layoutSdSettingView = ViewBindings.findChildViewById(rootView, id);
            if (layoutSdSettingView == null) {
                break missingId;
            }

            id = R.id.layout_sd_sp_view;
            LinearLayout layoutSdSpView = ViewBindings.findChildViewById(rootView, id);
            if (layoutSdSpView == null) {
                break missingId;
            }

            id = R.id.ll_setting_display_info;
            LinearLayout llSettingDisplayInfo = ViewBindings.findChildViewById(rootView, id);
            if (llSettingDisplayInfo == null) {
                break missingId;
            }

            id = R.id.ly_gps_unlock_alarm_text;
            LinearLayout lyGpsUnlockAlarmText = ViewBindings.findChildViewById(rootView, id);
            if (lyGpsUnlockAlarmText == null) {
                break missingId;
            }

            id = R.id.ly_screen_extension;
            LinearLayout lyScreenExtension = ViewBindings.findChildViewById(rootView, id);
            if (lyScreenExtension == null) {
                break missingId;
            }

            id = R.id.ly_spur_detect_alarm_text;
            LinearLayout lySpurDetectAlarmText = ViewBindings.findChildViewById(rootView, id);
            if (lySpurDetectAlarmText == null) {
                break missingId;
            }

            id = R.id.ly_spur_user_info;
            LinearLayout lySpurUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (lySpurUserInfo == null) {
                break missingId;
            }

            id = R.id.ly_spur_user_info_items;
            LinearLayout lySpurUserInfoItems = ViewBindings.findChildViewById(rootView, id);
            if (lySpurUserInfoItems == null) {
                break missingId;
            }

            id = R.id.marker_table;
            // Same pattern as the spur table: locate the include's root first, so that a missing
            // include is reported under R.id.marker_table.
            View markerTable = ViewBindings.findChildViewById(rootView, id);
            if (markerTable == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates from here, after the spur table
            // include has already been bound successfully.
            MarkerTableLayoutBinding binding_markerTable = MarkerTableLayoutBinding.bind(markerTable);

            id = R.id.overlay_layout;
            RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.sd_map_view;
            LinearLayout sdMapView = ViewBindings.findChildViewById(rootView, id);
            if (sdMapView == null) {
                break missingId;
            }

            id = R.id.spectrum_graph;
            // Found inside flBaseSpectrumGraph or elsewhere under the root; the search returns the
            // first match, taking the root's children in order.
            GraphContainer spectrumGraph = ViewBindings.findChildViewById(rootView, id);
            if (spectrumGraph == null) {
                break missingId;
            }

            id = R.id.tbtn_ih_map_disp_inst_marker_nb;
            ToggleButton tbtnIhMapDispInstMarkerNb = ViewBindings.findChildViewById(rootView, id);
            if (tbtnIhMapDispInstMarkerNb == null) {
                break missingId;
            }

            id = R.id.tbtn_ih_map_disp_inst_marker_or;
            ToggleButton tbtnIhMapDispInstMarkerOr = ViewBindings.findChildViewById(rootView, id);
            if (tbtnIhMapDispInstMarkerOr == null) {
                break missingId;
            }

            id = R.id.tbtn_ih_map_disp_inst_marker_rr;
            ToggleButton tbtnIhMapDispInstMarkerRr = ViewBindings.findChildViewById(rootView, id);
            if (tbtnIhMapDispInstMarkerRr == null) {
                break missingId;
            }

            id = R.id.tv_ih_user_info_mode;
            TextView tvIhUserInfoMode = ViewBindings.findChildViewById(rootView, id);
            if (tvIhUserInfoMode == null) {
                break missingId;
            }

            id = R.id.view_ih_sperate_vertical_line;
            // Last id in the sequence; the labelled block is left without a break only if this and
            // every earlier lookup returned non-null.
            View viewIhSperateVerticalLine = ViewBindings.findChildViewById(rootView, id);
            if (viewIhSperateVerticalLine == null) {
                break missingId;
            }

            // Both include fields receive the nested binding objects, not the raw views found for
            // them, and emfContent and the first argument are the same root.
            return new ContentIhSdBinding((LinearLayout) rootView, btnIhMapCenter, btnIhMapTrackingState,
                    btnScreenExtensionLeft, btnScreenExtensionRight, containerMap, displayResultValue, emfContent,
                    flBaseSpectrumGraph, binding_ihDetectedSpurTable, layoutDisplayResult, layoutSdClosingView,
                    layoutSdMapView, layoutSdSettingView, layoutSdSpView, llSettingDisplayInfo,
                    lyGpsUnlockAlarmText, lyScreenExtension, lySpurDetectAlarmText, lySpurUserInfo, lySpurUserInfoItems,
                    binding_markerTable, overlayLayout, sdMapView, spectrumGraph, tbtnIhMapDispInstMarkerNb,
                    tbtnIhMapDispInstMarkerOr, tbtnIhMapDispInstMarkerRr, tvIhUserInfoMode, viewIhSperateVerticalLine);
        }
        // Reached only by a break. For example, if every view up to overlay_layout exists but
        // sd_map_view does not, id still holds R.id.sd_map_view. The message then ends with a
        // resource name ending in "id/sd_map_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

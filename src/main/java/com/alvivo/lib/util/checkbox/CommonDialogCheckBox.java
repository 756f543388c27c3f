/*
 * Shows a single-line title button that, once init has supplied an activity and items, opens a
 * borderless dialog of checkbox rows placed at the button's screen position. Each row mirrors one
 * CommonDialogCheckBoxItem. Toggling its box or tapping the row writes the new state into that
 * item and calls its checkAction. Rows take the button's own height, and the window is capped at
 * visibleItemCountLimit rows. While the dialog is open, the title turns cyan and the background
 * switches; both revert on dismiss.
 */
package com.alvivo.lib.util.checkbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.R;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ViewHelper;

import java.util.List;

public class CommonDialogCheckBox extends LinearLayout {

    /**
     * The number of rows shown before the window height is capped. It is read at each open, so
     * setShowSpinnerHeight takes effect on the next click.
     */
    private int visibleItemCountLimit = 5;

    private CommonDialogCheckBoxItem[] items;

    /**
     * Zero means unset, so rows fall back to mainTextSize. setCustomTextSize only stores positive
     * sizes.
     */
    private float customTextSize = 0;
    private final float mainTextSizeTablet = 20;
    private final float mainTextSizePhone = 12;
    /**
     * Set in initView to 20 on tablets and 12 on phones, before scaling by
     * FeatureCSA.SUPPORT_VIEW_SIZE_RATIO.
     */
    private float mainTextSize = 20;

    private Activity activity;
    private TextView tvMain;

    public CommonDialogCheckBox(Context context) {
        super(context);
        initView(context);
    }

    public CommonDialogCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonDialogCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CommonDialogCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Run by every constructor, so tvMain exists before any other method uses it.
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.common_dialog_spinner_default_selector);
        setOrientation(LinearLayout.VERTICAL);

        if (Device.isTabletDevice(context)) {
            mainTextSize = mainTextSizeTablet;
        } else {
            mainTextSize = mainTextSizePhone;
        }

        LayoutParams lyParamMain = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tvMain = new TextView(context);
        tvMain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mainTextSize *FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);
        tvMain.setLayoutParams(lyParamMain);
        tvMain.setGravity(Gravity.CENTER);
        tvMain.setTextColor(Color.WHITE);
        tvMain.setSingleLine(true);
        tvMain.setMaxLines(1);
        tvMain.setEllipsize(TextUtils.TruncateAt.END);

        addView(tvMain);
    }

    public void init (Activity activity, String btnName, List<CommonDialogCheckBoxItem> items) {
        this.activity = activity;

        // The list is copied into an array, so later changes to the list don't reach the dialog.
        // The item objects themselves are shared, though, so isChecked changes are visible to the
        // caller.
        this.items = new CommonDialogCheckBoxItem[items.size()];
        for (int i = 0; i < items.size(); i++)
            this.items[i] = items.get(i);

        tvMain.setText(btnName);
        // The click listener is set only here, so the dialog cannot open before activity and items
        // exist.
        setOnClickListener(v -> {
            showAlertDialogCheckBox();
        });
    }

    public void setShowSpinnerHeight(int ItemCountLimit) {
        this.visibleItemCountLimit = ItemCountLimit;
    }

    private void showAlertDialogCheckBox() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        final AlertDialog alertDialog = alertDialogBuilder.create();

        int[] viewPoint = new int[2];
        getLocationOnScreen(viewPoint);

        // Every row reuses this view's current height, so the view must already be laid out when
        // clicked.
        int itemHeight = getHeight();
        // Shifts the window down from the button's top edge by this dimension.
        final int offset = (int)activity.getResources().getDimension(R.dimen.by_tablet_size_2dp);

        final int dialogHeight;
        // For example, a limit of 5 with 8 items and 40 px rows gives a 200 px window. With 5 or
        // fewer items, the height wraps the content instead.
        if (visibleItemCountLimit < items.length)
            dialogHeight = visibleItemCountLimit * itemHeight;
        else
            dialogHeight = LayoutParams.WRAP_CONTENT;

        View rootView = inflate(activity, R.layout.common_dialog_spinner, null);

        LinearLayout lyOutside = rootView.findViewById(R.id.lyOutside);
        LayoutParams lyParamOutside = (LayoutParams) lyOutside.getLayoutParams();
        // Sized to match this view, and a click on it dismisses the dialog.
        lyParamOutside.width = this.getWidth();
        lyParamOutside.height = itemHeight;
        lyOutside.setLayoutParams(lyParamOutside);
        lyOutside.setOnClickListener(v -> alertDialog.dismiss());

        LinearLayout lyRootView = rootView.findViewById(R.id.lyRootView);
        FrameLayout.LayoutParams lyParam = (FrameLayout.LayoutParams) lyRootView.getLayoutParams();
        lyParam.width = this.getWidth();
        lyParam.height = dialogHeight;
        lyRootView.setLayoutParams(lyParam);

        for (int i = 0; i < items.length; i++) {
            final int finalIdx = i;
            LinearLayout lyItem = new LinearLayout(activity);
            LayoutParams lyParamItem = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
            lyItem.setLayoutParams(lyParamItem);
            lyItem.setGravity(Gravity.CENTER);
            lyItem.setOrientation(LinearLayout.HORIZONTAL);

            LayoutParams lyParamCheckBox = new LayoutParams(NumbersUtil.convertType(int.class, 60 * FeatureCSA.SUPPORT_VIEW_SIZE_RATIO), LayoutParams.MATCH_PARENT);
            lyParamCheckBox.setMargins(NumbersUtil.convertType(int.class,20 * FeatureCSA.SUPPORT_VIEW_SIZE_RATIO), 0, 0, 0);

            CheckBox cBox = new CheckBox(activity);
            cBox.setLayoutParams(lyParamCheckBox);
            // With no button drawable, the background selector alone shows the checked state.
            cBox.setButtonDrawable(null);
            cBox.setBackgroundResource(R.drawable.table_check_box_selector);
            // The state is set before the listener is attached, so building the dialog does not
            // fire checkAction.
            cBox.setChecked(items[finalIdx].isChecked);
            cBox.setOnCheckedChangeListener((v, isChecked) -> {
                // The item is updated before the callback runs, so checkAction sees the new state
                // already stored. checkAction must be non-null, or toggling throws.
                items[finalIdx].isChecked = isChecked;
                items[finalIdx].checkAction.call(isChecked);
            });

            // Zero width with weight 1 lets the label fill whatever width the checkbox and its
            // margin leave.
            LayoutParams lyParamMain = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            lyParamMain.weight = 1;

            TextView tvItemMain = new TextView(activity);
            tvItemMain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mainTextSize *FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);
            tvItemMain.setLayoutParams(lyParamMain);
            tvItemMain.setGravity(Gravity.CENTER);
            tvItemMain.setTextColor(Color.WHITE);
            tvItemMain.setSingleLine(true);
            tvItemMain.setMaxLines(1);
            tvItemMain.setEllipsize(TextUtils.TruncateAt.END);

            // Overrides the size set above, so a custom size wins whenever one was given.
            if(customTextSize == 0) {
                tvItemMain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mainTextSize *FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);
            }else {
                tvItemMain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, customTextSize *FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);
            }

            tvItemMain.setText(items[i].name);
            tvItemMain.setTextColor(Color.WHITE);
            // The last row gets its own background selector.
            if (i == items.length - 1)
                lyItem.setBackgroundResource(R.drawable.common_dialog_spinner_dropdown_last_item_selector);
            else
                lyItem.setBackgroundResource(R.drawable.common_dialog_spinner_dropdown_item_selector);
            // Tapping anywhere on the row toggles the box, which runs the same listener as a
            // direct tap.
            lyItem.setOnClickListener(v -> cBox.setChecked(!cBox.isChecked()));

            lyItem.addView(cBox);
            lyItem.addView(tvItemMain);
            lyRootView.addView(lyItem);
        }
        Window window = alertDialog.getWindow();
        ViewHelper.hideNavigationBar_Auto(window);
        // No dimming and a transparent background, so only the rows show over the screen.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams attr = window.getAttributes();
        // TOP|LEFT gravity makes x and y offsets from the screen's top-left. The window's left
        // edge lines up with the button's left edge.
        attr.gravity = Gravity.TOP | Gravity.LEFT;
        attr.width = this.getWidth();
        attr.height = dialogHeight;
        attr.x = viewPoint[0];
        attr.y = viewPoint[1] + offset;
        window.setAttributes(attr);

        alertDialog.setOnShowListener(dialog -> {
            // On phones, the same size and position are applied again once the dialog is shown.
            if (!Device.isTabletDevice(activity)) {
                WindowManager.LayoutParams attr_inner = alertDialog.getWindow().getAttributes();
                attr_inner.gravity = Gravity.TOP | Gravity.LEFT;
                attr_inner.width = this.getWidth();
                attr_inner.height = dialogHeight;
                attr_inner.x = viewPoint[0];
                attr_inner.y = viewPoint[1] + offset;
                window.setAttributes(attr_inner);
            }
            tvMain.setTextColor(Color.parseColor("#00FFFF"));
            this.setBackgroundResource(R.drawable.common_dialog_spinner_dropdown_selector);
        });
        alertDialog.setOnDismissListener(dialog -> {
            tvMain.setTextColor(Color.WHITE);
            this.setBackgroundResource(R.drawable.common_dialog_spinner_default_selector);
        });
        alertDialog.setView(rootView);
        alertDialog.show();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Greys the title when disabled and restores white when enabled.
        if (isEnabled) {
            tvMain.setTextColor(Color.WHITE);
        } else {
            tvMain.setTextColor(Color.GRAY);
        }
    }

    public void setCustomTextSize(float textSize) {
        // Non-positive sizes are ignored. A positive size resizes the title now and the rows on
        // the next open.
        if (0 < textSize) {
            customTextSize = textSize;
            tvMain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize *FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);
        }
    }
}

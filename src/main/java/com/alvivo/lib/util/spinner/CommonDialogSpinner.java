/*
 * A spinner-like view that shows the chosen item in a main label, with an optional description
 * line under it. When tapped, it opens a borderless dialog list placed at its own position on
 * screen. init or init2 copies the items and the disabled indices, picks the starting index and
 * sets up the tap handler. showAlertDialogSpinner builds one row per item and greys out disabled
 * rows, which get no click handler. Picking a row updates selIdx, refreshes the labels and reports
 * the index through selAction. setItemsDescriptionStr adds the second line and setCustomTextSize
 * overrides the text size. One of the init methods must run before a tap or any selection call.
 */
package com.alvivo.lib.util.spinner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.R;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.ViewHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

public class CommonDialogSpinner extends LinearLayout {
    // **************************************************************************
    private Activity activity;
    /**
     * tvMain shows items[selIdx]. tvSub shows the matching description and stays GONE until
     * descriptions are set.
     */
    private TextView tvMain, tvSub;
    private Action1<Integer> selAction; // Integer:selected index
    /**
     * Stays -1 until an init method sets it, so getSelectionStr is valid only after init.
     */
    private int selIdx = -1;
    private String[] items;
    /**
     * init leaves this null when no list is passed, while init2 always creates a list. The popup
     * treats null as "nothing disabled".
     */
    private List<Integer> disableIdxList = null;
    private int selColor = Color.parseColor("#00FFFF"); // CYAN
    /**
     * When the item count is above this limit, the popup shows this many rows and scrolls.
     * Otherwise it wraps all rows.
     */
    private int visibleItemCountLimit = 5;
    /**
     * A value of 0 means the default mainTextSize is used. setCustomTextSize stores only positive
     * values.
     */
    private float customTextSize = 0;

    private float mainTextSize = 20; // 20 for Tablet

    /**
     * The description text is the main size times 0.875. For example, 20 becomes 17.5 before
     * scaling by SUPPORT_VIEW_SIZE_RATIO.
     */
    private final float mainTextSizeTablet = 20F,
            mainTextSizePhone = 12F,
            subTextSizeRatio = 0.875F;
    private final float phoneTextSizeRatio = 0.6F;
    private int defaultPaddingRight = 0;
    /**
     * Index-aligned with items. It stays null until setItemsDescriptionStr gets an array of the
     * same length.
     */
    private String[] itemsDescriptionStr = null;

    // **************************************************************************
    public CommonDialogSpinner(Context context) {
        super(context);
        initView(context);
    }

    public CommonDialogSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonDialogSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CommonDialogSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {

        // 25 is scaled by SUPPORT_VIEW_SIZE_RATIO and truncated, so a ratio of 1.5 gives 37 px.
        defaultPaddingRight = (int) (25 * FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);

        // Base text size is 20 on tablets and 12 on phones. It is scaled by the view size ratio
        // wherever it is applied.
        if (Device.isTabletDevice(context)) {
            mainTextSize = mainTextSizeTablet;
        } else {
            mainTextSize = mainTextSizePhone;
        }

        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.common_dialog_spinner_default_selector);
        setOrientation(VERTICAL);

        LayoutParams lyParamMain = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tvMain = new TextView(context);
        tvMain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mainTextSize * FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);
        tvMain.setLayoutParams(lyParamMain);
        tvMain.setGravity(Gravity.CENTER);
        tvMain.setTextColor(Color.WHITE);
        tvMain.setSingleLine(true);
        tvMain.setMaxLines(1);
        tvMain.setEllipsize(TextUtils.TruncateAt.END);
        tvMain.setPadding(0, 0, defaultPaddingRight, 0);

        LayoutParams lyParamSub = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tvSub = new TextView(context);
        tvSub.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mainTextSize * subTextSizeRatio * FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);
        tvSub.setLayoutParams(lyParamSub);
        tvSub.setGravity(Gravity.CENTER);
        tvSub.setTextColor(Color.WHITE);
        tvSub.setSingleLine(true);
        tvSub.setMaxLines(1);
        tvSub.setEllipsize(TextUtils.TruncateAt.END);
        // Hidden until descriptions exist. setSelectItem makes it visible.
        tvSub.setVisibility(GONE);
        // The negative top padding pulls the description line up toward the main label.
        tvSub.setPadding(0, -5, defaultPaddingRight, 0);


        addView(tvMain);
        addView(tvSub);
    }

    // **************************************************************************
    public void init(Activity activity, String[] items, List<Integer> disableIdxList, Action1<Integer> selAction) {
        this.activity = activity;
        // The items are copied, so later changes to the caller's array do not alter the labels or
        // the list.
        this.items = new String[items.length];
        for (int i = 0; i < items.length; i++)
            this.items[i] = items[i];

        if (disableIdxList != null) {
            this.disableIdxList = Lists.newArrayList();
            this.disableIdxList.addAll(disableIdxList);
        } else {
            this.disableIdxList = null;
        }

        this.selAction = selAction;
        // init always starts at index 0, even if that index is disabled, and does not call
        // selAction. It needs at least one item, because setSelectItem reads items[0].
        selIdx = 0;
        setSelectItem(selIdx);
        setOnClickListener(v -> showAlertDialogSpinner());
    }

    public void init2(Activity activity, String[] items, List<Integer> disableIdxList, Action1<Integer> selAction) {
        this.activity = activity;
        this.items = new String[items.length];

        // 複製 items 陣列，避免外部修改影響內部狀況
        for (int i = 0; i < items.length; i++) {
            this.items[i] = items[i];
        }

        // 初始化無效項目索引清單
        this.disableIdxList = Lists.newArrayList();
        // Unlike init, a null argument here still leaves an empty, non-null list.
        if (disableIdxList != null) {
            this.disableIdxList.addAll(disableIdxList);
        }

        this.selAction = selAction;

        // The first enabled index becomes the start. For 4 items with [0, 1] disabled, the enabled
        // list is [2, 3], so selIdx is 2. If every index is disabled, it falls back to 0.
        if (this.disableIdxList.isEmpty()) {
            // 沒有無效項目，直接選擇第一個項目
            selIdx = 0;
        } else {
            // 使用 HashSet 作為 disableIdxList 建立查找表
            Set<Integer> disableSet = new HashSet<>(this.disableIdxList);
            List<Integer> enabledIndices = new ArrayList<>();

            // 找出所有有效的索引
            for (int i = 0; i < items.length; i++) {
                if (!disableSet.contains(i)) {
                    enabledIndices.add(i);
                }
            }

            // 如果有有效項目，選第一個有效項目的索引，否則選 0
            if (!enabledIndices.isEmpty()) {
                selIdx = enabledIndices.get(0);
            } else {
                // 所有項目都無效，選擇第一個項目作為預設
                selIdx = 0;
            }
        }

        // 呼叫選擇動作並設定目前選擇項目
        if (selAction != null && items.length > 0) {
            selAction.call(selIdx);
        }
        if (items.length > 0) {
            setSelectItem(selIdx);
        }

        setOnClickListener(v -> showAlertDialogSpinner());
    }

    public void setShowSpinnerHeight(int itemCount) {
        // Takes effect the next time the popup is opened.
        this.visibleItemCountLimit = itemCount;
    }

    private void showAlertDialogSpinner() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        final AlertDialog alertDialog = dialogBuilder.create();

        int viewPoint[] = new int[2];
        // The view's screen position becomes the dialog's top-left corner, set further down.
        this.getLocationOnScreen(viewPoint);

        // Every popup row takes this view's current height, so the popup copies the spinner's
        // laid-out size.
        int itemHight = this.getHeight();
        int showHeight;
        // The popup is shifted down by this dimension from the view's top edge.
        int shift2dp = (int) activity.getResources().getDimension(R.dimen.by_tablet_size_2dp);
        boolean isShowScrollView = false;
        // For example, with 8 items, a limit of 5 and a row height of 60, the height is 300 and
        // scrolling is on. With 5 or fewer items, the height wraps.
        if (visibleItemCountLimit < items.length) {
            showHeight = itemHight * visibleItemCountLimit;
            isShowScrollView = true;
        } else {
            showHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        View inflate = View.inflate(activity, R.layout.common_dialog_spinner, null);

        LinearLayout lyOutside = inflate.findViewById(R.id.lyOutside);
        LinearLayout.LayoutParams lyParamOutside = (LayoutParams) lyOutside.getLayoutParams();
        // lyOutside gets this view's width and height. Tapping it closes the dialog without
        // changing the selection.
        lyParamOutside.width = this.getWidth();
        lyParamOutside.height = itemHight;
        lyOutside.setLayoutParams(lyParamOutside);
        lyOutside.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        LinearLayout lyRootView = inflate.findViewById(R.id.lyRootView);
        // lyRootView sits in a FrameLayout, and its height is capped at showHeight.
        FrameLayout.LayoutParams lyParam = (FrameLayout.LayoutParams) lyRootView.getLayoutParams();
        lyParam.width = this.getWidth();
        lyParam.height = showHeight;
        lyRootView.setLayoutParams(lyParam);

        for (int i = 0; i < items.length; i++) {
            LinearLayout lyItem = new LinearLayout(activity);
            LinearLayout.LayoutParams lyParamItem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHight);
            lyItem.setLayoutParams(lyParamItem);
            lyItem.setGravity(Gravity.CENTER);
            lyItem.setOrientation(VERTICAL);

            LinearLayout.LayoutParams lyParamMain = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            final TextView tvItemMain = new TextView(activity);
            tvItemMain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mainTextSize * FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);
            tvItemMain.setLayoutParams(lyParamMain);
            tvItemMain.setGravity(Gravity.CENTER);
            tvItemMain.setTextColor(Color.WHITE);
            tvItemMain.setSingleLine(true);
            tvItemMain.setMaxLines(1);
            tvItemMain.setEllipsize(TextUtils.TruncateAt.END);

            // A description line is added only when descriptions are set. They have the same
            // length as items, so index i is always valid.
            TextView tvItemSub = null;
            if (itemsDescriptionStr != null) {
                LinearLayout.LayoutParams lyParamSub = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                tvItemSub = new TextView(activity);
                tvItemSub.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mainTextSize * subTextSizeRatio * FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);
                tvItemSub.setLayoutParams(lyParamSub);
                tvItemSub.setGravity(Gravity.CENTER);
                tvItemSub.setTextColor(Color.WHITE);
                tvItemSub.setSingleLine(true);
                tvItemSub.setMaxLines(1);
                tvItemSub.setEllipsize(TextUtils.TruncateAt.END);

                // The negative paddings pull the two lines together inside the fixed row height.
                tvItemMain.setPadding(0, 0, 0, -5);
                tvItemSub.setPadding(0, -5, 0, 0);
            }


            // This overrides the size set above. customTextSize 0 keeps the default, and a
            // positive value replaces the base size for both lines.
            if (customTextSize == 0) {
                tvItemMain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mainTextSize * FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);
                if (tvItemSub != null) {
                    tvItemSub.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mainTextSize * subTextSizeRatio * FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);
                }
            } else {
                tvItemMain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, customTextSize * FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);
                if (tvItemSub != null) {
                    tvItemSub.setTextSize(TypedValue.COMPLEX_UNIT_DIP, customTextSize * subTextSizeRatio * FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);
                }
            }
            tvItemMain.setText(items[i]);
            if (tvItemSub != null) {
                tvItemSub.setText(itemsDescriptionStr[i]);
            }

            // The current selection is drawn in selColor and all other rows in white.
            if (i == selIdx) {
                tvItemMain.setTextColor(selColor);
                if (tvItemSub != null) {
                    tvItemSub.setTextColor(selColor);
                }
            } else {
                tvItemMain.setTextColor(Color.WHITE);
                if (tvItemSub != null) {
                    tvItemSub.setTextColor(Color.WHITE);
                }
            }

            final int tempIdx = i;
            // The last row gets a different background from the rows above it.
            if (i == (items.length - 1)) {
                lyItem.setBackgroundResource(R.drawable.common_dialog_spinner_dropdown_last_item_selector);
            } else {
                lyItem.setBackgroundResource(R.drawable.common_dialog_spinner_dropdown_item_selector);
            }


            // This check runs after the colour step, so a disabled row is grey even when it is the
            // current selection. It gets no click listener, so a tap on it picks nothing.
            if (disableIdxList != null && disableIdxList.contains(i)) {
                tvItemMain.setTextColor(Color.GRAY);
                if (tvItemSub != null) {
                    tvItemSub.setTextColor(Color.GRAY);
                }
            } else {
                lyItem.setOnClickListener(v -> {
                    // selIdx is updated before the labels and the callback, so getSelection
                    // already returns the new index inside selAction.
                    selIdx = tempIdx;
                    setSelectItem(tempIdx);
                    if (selAction != null) {
                        selAction.call(selIdx);
                    }
                    alertDialog.dismiss();
                });
            }

            lyItem.addView(tvItemMain);
            if (tvItemSub != null) {
                lyItem.addView(tvItemSub);
            }
            lyRootView.addView(lyItem);
        }

        Window window = alertDialog.getWindow();
        ViewHelper.hideNavigationBar_Auto(window);
        // Removes the dimming, so the rest of the screen stays undarkened behind the popup.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //移除dim
        // 設定背景透明
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams attr = window.getAttributes();
        // TOP|LEFT gravity makes x and y offsets from the screen's top-left. This aligns the popup
        // with the view, shifted down by shift2dp.
        attr.gravity = Gravity.TOP | Gravity.LEFT;
        attr.width = this.getWidth();
        attr.height = showHeight;
        attr.x = viewPoint[0];
        attr.y = viewPoint[1] + shift2dp;
        window.setAttributes(attr);

        // The show listener captures these as final copies of the locals computed above.
        final boolean finalIsShowScrollView = isShowScrollView;
        final int finalShowHeight = showHeight;
        alertDialog.setOnShowListener(dialog -> {
            // On phones, the same position and size are applied again once the dialog is showing.
            if (!Device.isTabletDevice(activity)) {
                // 非平板裝置顯示後重新設定視窗位置與大小
                WindowManager.LayoutParams attr2 = alertDialog.getWindow().getAttributes();
                attr2.gravity = Gravity.TOP | Gravity.LEFT;
                attr2.width = this.getWidth();
                attr2.height = finalShowHeight;
                attr2.x = viewPoint[0];
                attr2.y = viewPoint[1] + shift2dp;
                window.setAttributes(attr2);
            }

            // While the popup is open, the labels and the spinner background switch to the open
            // look. The dismiss listener restores white text and the default background.
            tvMain.setTextColor(selColor);
            tvSub.setTextColor(selColor);
            this.setBackgroundResource(R.drawable.common_dialog_spinner_dropdown_selector);

            if (finalIsShowScrollView) {
                // Scrolls so the selected row is at the top. For example, selIdx 6 with a row
                // height of 60 gives a scrollY of 360.
                inflate.findViewById(R.id.scrollView).setScrollY(selIdx * itemHight);
            }
        });

        alertDialog.setOnDismissListener((dialog) -> {
            tvMain.setTextColor(Color.WHITE);
            tvSub.setTextColor(Color.WHITE);
            this.setBackgroundResource(R.drawable.common_dialog_spinner_default_selector);
        });

        alertDialog.setView(inflate);
        alertDialog.show();
    }


    // **************************************************************************
    public int getSelection() {
        // Returns -1 before any init call.
        return selIdx;
    }

    public String getSelectionStr() {
        // Valid only after init, since selIdx starts at -1 and items at null.
        return items[selIdx];
    }

    public void setSelection(int selIdx) {
        // Out-of-range indices are ignored without notice. An in-range index calls selAction even
        // if it is already selected, and disableIdxList is not checked here.
        if (0 <= selIdx && selIdx < items.length) {
            this.selIdx = selIdx;
            setSelectItem(this.selIdx);
            if (selAction != null) {
                selAction.call(this.selIdx);
            }
        }
    }

    public void setSelection(String str) {
        // Selects the first item equal to str. A null or unmatched string selects index 0, which
        // is ignored if there are no items.
        int tempIdx = 0;

        if (str != null) {
            for (int i = 0; i < items.length; i++) {
                if (str.equals(items[i])) {
                    tempIdx = i;
                    break;
                }
            }
        }

        setSelection(tempIdx);
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the label colours change here. The popup's open and close listeners set the colours
        // again later.
        if (enabled) {
            tvMain.setTextColor(Color.WHITE);
            tvSub.setTextColor(Color.WHITE);
        } else {
            tvMain.setTextColor(Color.GRAY);
            tvSub.setTextColor(Color.GRAY);
        }
    }

    public void clearSelAction() {
        // Later picks still update the labels and selIdx but report nothing.
        selAction = null;
    }

    public void setCustomTextSize(float textSize) {
        // Zero or negative sizes are ignored. A size of 16 gives labels of 16 and 14 before ratio
        // scaling, and popup rows use it from the next open.
        if (0 < textSize) {
            this.customTextSize = textSize;

            tvMain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, customTextSize * FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);
            tvSub.setTextSize(TypedValue.COMPLEX_UNIT_DIP, customTextSize * subTextSizeRatio * FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);
        }
    }
    // **************************************************************************

    private void setSelectItem(int idx) {
        // Sets only the text. Colours are left to setEnabled and the popup listeners.
        tvMain.setText(items[idx]);
        if (itemsDescriptionStr != null) {
            tvSub.setVisibility(VISIBLE);
            tvSub.setText(itemsDescriptionStr[idx]);
        }
    }

    public void setItemsDescriptionStr(String[] itemsDescriptionStr) {
        // An array whose length differs from items is ignored. This must follow init, because it
        // reads items.
        if (items.length == itemsDescriptionStr.length) {
            this.itemsDescriptionStr = new String[items.length];
            for (int i = 0; i < items.length; i++)
                this.itemsDescriptionStr[i] = itemsDescriptionStr[i];

            // The bottom padding of -5 pulls the main label toward the newly shown description
            // line, and the labels are then refreshed for the current index.
            tvMain.setPadding(0, 0, defaultPaddingRight, -5);
            setSelectItem(selIdx);
        }
    }

}

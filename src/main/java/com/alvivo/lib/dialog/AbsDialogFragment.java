/*
 * Base for the library's dialog fragments. It tracks whether the dialog is showing and positions
 * its window. It carries the parameter and action listener that DialogFactory hands over through
 * newInstance. On destroy it removes its DialogType from the factory's showing list, so that type
 * can be opened again. The showing flag turns on once the activity is created and off on dismiss,
 * and positioning needs the Dialog to exist first.
 */
package com.alvivo.lib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alvivo.lib.util.ViewHelper;

public abstract class AbsDialogFragment extends DialogFragment implements View.OnClickListener,
        IDialogActionListener, IDialog {

    /**
     * Set through setDialogActionListener or newInstance; stays null when neither was called.
     */
    protected IDialogActionListener mDialogActionListener;
    /**
     * True from onActivityCreated until onDismiss; read through isShowDialog, which DialogFactory
     * checks before reusing an existing fragment.
     */
    protected boolean mIsShow = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewHelper.hideNavigationBar_Auto(getDialog().getWindow());
        mIsShow = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mIsShow = false;
    }

    /**
     * Pins the window to the top center, with yValue as the offset down from the top edge;
     * getDialog() must be non-null, so call this once the dialog is created.
     */
    public void setPosition(final int yValue) {
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        param.y = yValue;
        window.setAttributes(param);
    }

    public void setPosition(final int xValue,
                            final int yValue,
                            final int gravity) {
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = gravity;
        param.x = xValue;
        param.y = yValue;
        window.setAttributes(param);
    }

    public IDialog setDialogActionListener(final IDialogActionListener listener) {
        mDialogActionListener = listener;
        return this;
    }
    
    public boolean isShowDialog() {
        return mIsShow;
    }


    /**
     * Despite the name, this configures this same instance: the parameter goes into the arguments
     * bundle under DialogParameter.PARAM and the listener into the field. DialogFactory calls it
     * before show.
     */
    public DialogFragment newInstance(final IDialogParameter param,
                                      final IDialogActionListener listener) {
        Bundle args = new Bundle();
        args.putParcelable(DialogParameter.PARAM, param);
        setArguments(args);
        setDialogActionListener(listener);
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity();
    }

    /**
     * @param activity The activity currently containing the focused view.
     */
    public static boolean hideSoftKeyboard(final Activity activity) {
        // Acts when a view has focus, using the focused view's window token. Returns false
        // when no view holds focus.
        final View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            return ((InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0, null);
        }
        return false;
    }

    public Dialog getFragmentDialog() {
        return getDialog();
    }

    public Activity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DialogType dType;

        // Matched against each DialogType's class name; only the first match is removed, and a
        // subclass with no matching type leaves the list unchanged.
        String dialogClassName = this.getClass().getSimpleName();

        for (DialogType dialogType : DialogType.values()) {
            if (dialogClassName.equals(dialogType.toClassName())) {
                dType = dialogType;
                DialogFactory.getInstance().showDialogTypeList.remove(dType);
                break;
            }
        }
    }
}

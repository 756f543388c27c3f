/*
 * Builds dialog fragments by reflection from a DialogType and shows them through an activity's
 * fragment manager; the type supplies the package, the class name and the fragment tag. A single
 * lazily created instance keeps showDialogTypeList, which holds each type from a createDialog call
 * until the fragment's onDestroy and blocks a second show of the same type. createContentDialog
 * uses a separate fixed package and skips that list.
 */
package com.alvivo.lib.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;

import com.google.common.collect.Lists;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.factory.SimpleFactory;

import java.util.List;

public class DialogFactory extends SimpleFactory<DialogType, IDialog> {

    private static final String TAG = DialogFactory.class.getSimpleName();
    private static DialogFactory INSTANCE = null;
    /**
     * Dialog classes resolve as root + ".dialog." + package + "." + class. For example, with this
     * root, package "p" and class "C", the result is "com.alvivo.lib.dialog.p.C".
     */
    private String mDefaultClassPath = "com.alvivo.lib";
    /**
     * Public because AbsDialogFragment.onDestroy removes entries directly; a type appears at most
     * once, as createDialog adds it only when absent.
     */
    public List<DialogType> showDialogTypeList = Lists.newArrayList();

    private DialogFactory() {
    }

    public void setDefaultClassPath(String class_path) {
        mDefaultClassPath = class_path;
    }

    public static DialogFactory getInstance() {
        // Created on the first call and reused afterwards.
        if (INSTANCE == null) {
            INSTANCE = new DialogFactory();
        }
        return INSTANCE;
    }

    public IDialog createDialog(DialogType type) {
        IDialog dialog = null;

        try {
            String class_path = mDefaultClassPath + ".dialog.";
            class_path += type.toPackageName() + "." + type.toClassName();
            // newInstance needs a public no-argument constructor; a missing class or a failed
            // construction is printed and leaves dialog null.
            final Class<?> tmp = Class.forName(class_path);
            dialog = (IDialog) tmp.newInstance();

            // Hands the new dialog to the base factory under its type.
            AddProduct(type, dialog);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public <T1 extends IDialog> T1 getDialog(DialogType type) {
        IDialog dialog;
        // The base factory is asked first; only a null answer leads to building by reflection.
        dialog = CreateProduct(type);
        if (dialog == null) {
            dialog = INSTANCE.createDialog(type);
        }

        return (T1) dialog;
    }

    public final DialogFragment createDialog(Activity activity, DialogType type, IDialogParameter param, IDialogActionListener listener) {
        // A type already listed gets null. The type is added before the lookup and, unless no dialog
        // can be built, removed only in AbsDialogFragment.onDestroy, so other later returns leave it listed.
        if (showDialogTypeList.contains(type)) {
            return null;
        }
        showDialogTypeList.add(type);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(type.toTitle());

        // A fragment already under this type's tag that is added or still flagged as showing is
        // reused: only its listener is replaced, and no new transaction is shown.
        if (dialog != null && (dialog.isAdded() ||
                (dialog instanceof IDialog && ((IDialog) dialog).isShowDialog()))) {
            ((IDialog) dialog).setDialogActionListener(listener);
            return dialog;
        }

        final FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        dialog = (DialogFragment) getDialog(type);
        if (dialog == null) {
            // Undoes the add above so a later call can retry this type.
            showDialogTypeList.remove(type);
            return null;
        }

        // A fragment that is already resumed is returned without new arguments or a show.
        if (dialog.isResumed()) {
            return dialog;
        }
        ((IDialog) dialog).newInstance(param, listener);

        // Fragments that view a store get the current store from ActionCreator_F before they are
        // shown.
        if (dialog instanceof Store_F.IView_F) {
            ((Store_F.IView_F) dialog).setDataStore(ActionCreator_F.INSTANCE.CurrentStore);
        }

        if (dialog != null) {
            // The tag is type.toTitle(), the same tag the lookup above searches for.
            dialog.show(fragmentTransaction, type.toTitle());
        }
        return dialog;
    }


    /**
     * Resolves under a fixed package, ignoring the default root and toPackageName. For example,
     * class "C" gives "com.alvivo.lib.contents.nr5g.C". The type is never added to
     * showDialogTypeList.
     */
    public final void createContentDialog(Activity activity, DialogType type) {
        final FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        DialogFragment dialog = null;

        try {
            String class_path = "com.alvivo.lib.contents.nr5g.";
            class_path +=  type.toClassName();
            final Class<?> tmp = Class.forName(class_path);
            dialog = (DialogFragment)tmp.newInstance();

        } catch (final Exception e) {
            e.printStackTrace();
        }

        if (dialog == null)
            return;

        // No tag lookup or list check happens in this method, so repeated calls can show several
        // instances of the same type.
        if (dialog.isResumed()) {
            return;
        }

        if (dialog instanceof Store_F.IView_F) {
            ((Store_F.IView_F) dialog).setDataStore(ActionCreator_F.INSTANCE.CurrentStore);
        }

        if (dialog != null) {
            dialog.show(fragmentTransaction, type.toTitle());
        }
    }

    /**
     * True from createDialog until the fragment's onDestroy removes the type, which can be longer
     * than the time the dialog is on screen.
     */
    public boolean isShowDialog(DialogType type) {
        return showDialogTypeList.contains(type);
    }
}

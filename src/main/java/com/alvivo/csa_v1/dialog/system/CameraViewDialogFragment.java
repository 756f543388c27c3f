/*
 * Shows a dialog holding a camera preview surface. onCreateView inflates the layout, hooks the
 * preview view to its own surface holder and fixes the surface size.
 */
package com.alvivo.csa_v1.dialog.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alvivo.R;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.dialog.IDialog;

import me.dm7.barcodescanner.core.CameraPreview;

public class CameraViewDialogFragment extends AbsDialogFragment implements IDialog {

    public CameraViewDialogFragment()
    {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View mDialog = inflater.inflate(R.layout.preview_layout, container);

        CameraPreview surface_view = mDialog.findViewById(R.id.test_cam);
        SurfaceHolder surface_holder = surface_view.getHolder();
        // The preview view itself is registered as the holder's callback, so it receives the
        // surface created, changed and destroyed events.
        surface_holder.addCallback(surface_view);
        surface_holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Fixes the surface buffer at 600 by 400 pixels, whatever size the view takes on screen.
        surface_holder.setFixedSize(600, 400);

        return mDialog;
    }

    @Override
    public void onClick(View view) {

    }
}

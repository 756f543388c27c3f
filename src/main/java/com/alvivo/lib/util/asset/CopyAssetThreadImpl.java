/*
 * Copies one asset to a file on a new thread for each call, so several copies run in no fixed
 * order. The context is used off the main thread. Results go back through the given handler only
 * when a listener is set.
 */
package com.alvivo.lib.util.asset;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an asset to a file on a worker thread. The listener, when given, is called on the
 * handler's thread: success(toPath, assetName) or failure(exception).
 */
public class CopyAssetThreadImpl implements CopyAsset {
    private final Context context;
    private final Handler handler;
    private final Listener listener;

    public CopyAssetThreadImpl(Context context, Handler handler) {
        this(context, handler, null);
    }

    public CopyAssetThreadImpl(Context context, Handler handler, Listener listener) {
        // The application context keeps the worker thread from holding an activity alive.
        this.context = context.getApplicationContext();
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void copy(String fromPath, String toPath) {
        new Thread(() -> {
            try {
                File dest = new File(toPath);
                if (dest.getParentFile() != null) dest.getParentFile().mkdirs();
                // Both streams close before success is posted, so the listener sees a complete
                // file. A directory that mkdirs could not create shows up here as an exception.
                try (InputStream in = context.getAssets().open(fromPath); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
                }
                if (listener != null) handler.post(() -> listener.success(toPath, fromPath));
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) handler.post(() -> listener.failure(e));
            }
        }).start();
    }
}

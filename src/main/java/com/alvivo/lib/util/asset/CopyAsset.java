package com.alvivo.lib.util.asset;

/**
 * Listener reports either the output path and asset name on success, or the exception on failure.
 */
public interface CopyAsset {

    interface Listener {
        void success(String outputPath, String assetName);
        void failure(Exception e);
    }

    void copy(String fromPath, String toPath);
}

/*
 * Single-method interface, so a lambda can serve as the progress callback.
 */
package listener;

/**
 * Receives the upload progress of a ProgressRequestBody, as a percent from 0 to 100.
 */
public interface ProgressListener {
    void onProgress(int progress);
}

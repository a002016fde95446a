/*
 * Request body that streams a file in 2048-byte chunks and reports upload percentage to a
 * ProgressListener. writeTo posts a ProgressUpdater to the main looper for each chunk. The updater
 * computes the percentage and sends it as message 308 to this instance's handler, whose
 * handleMessage calls the listener. Progress is reported only on writeTo calls made after one has
 * completed, which the written flag tracks.
 */
package api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import listener.ProgressListener;

public class ProgressRequestBody extends RequestBody {
    private File file;
    private ProgressListener listener;
    private String contentType;
    private boolean written;

    public ProgressRequestBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
        this.contentType = contentType;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this body, so
     * construction needs a thread with a looper, and listener callbacks run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 308) {  //回调进度
                listener.onProgress((int) msg.obj);
            }
        }
    };

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }


    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        //获取文件大小
        long fileLength = file.length();
        byte[] buffer = new byte[2048];
        FileInputStream in = new FileInputStream(file);
        try {
            long uploaded = 0;
            Handler mainHandler = new Handler(Looper.getMainLooper());
            if (written) {
                // Posts a 0% update before any bytes are sent, or 100% when the file is empty.
                mainHandler.post(new ProgressUpdater(0,0,fileLength)); //准备进度条
            }
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (written) {  //回调
                    // Progress is computed before this chunk is written to the sink, so the chunk
                    // already counts as sent.
                    mainHandler.post(new ProgressUpdater(read,uploaded,fileLength)); //更新进度
                }
                uploaded += read;
                sink.write(buffer, 0, read);

            }
        } finally {
            in.close();
        }
        written = true;
    }

    private class ProgressUpdater implements Runnable {
        private long bytesRead;
        private long bytesWritten;
        private long totalBytes;

        public ProgressUpdater(long bytesRead,long bytesWritten, long totalBytes) {
            this.bytesRead = bytesRead;
            this.bytesWritten = bytesWritten;
            this.totalBytes = totalBytes;
        }

        @Override
        public void run() {
            Message msg = getHandler(ProgressRequestBody.this).obtainMessage();
            msg.what = 308;
            // Example: a 4096-byte file gives 50 after the first 2048-byte chunk (0 + 2048) and
            // 100 after the second (2048 + 2048); an empty file gives 100.
            msg.obj = totalBytes == 0 ? 100 : (int) (100 * (bytesWritten + bytesRead) / totalBytes);
            getHandler(ProgressRequestBody.this).sendMessage(msg);
        }
    }

    static Handler getHandler(ProgressRequestBody r){
        return r.handler;
    }

}

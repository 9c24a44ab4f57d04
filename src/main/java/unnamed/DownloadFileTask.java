/*
 * Downloads the bytes at one URL into a file on a background thread and notifies the listener.
 * doInBackground delegates to downloadFile, which returns TRUE after writing the file, FALSE on
 * any exception during fetch or write, and null when this instance is in DisabledClasses.disabled
 * or a Throwable escapes. onPostExecute calls onDownloaded only for TRUE. Every entry point checks
 * DisabledClasses.disabled and hands stray Throwables to DisabledClasses.handle rather than
 * letting them escape the task.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class DownloadFileTask extends AsyncTask {
    public final File file;
    public final DownloadCallback listener;
    public final String url;

    public DownloadFileTask(String url, File outFile, DownloadCallback listener) {
        // Throws NullPointerException at construction time on a null url.
        url.getClass();
        this.url = url;
        this.file = outFile;
        this.listener = listener;
    }

    @Override
    public final Object doInBackground(Object[] execParams) {
        if (!DisabledClasses.disabled.contains(this)) {
            try {
                if (!DisabledClasses.disabled.contains(this)) {
                    try {
                        Boolean downloadFile = downloadFile((String[]) execParams);
                        return downloadFile;
                    } catch (Throwable th) {
                        DisabledClasses.handle(this, th);
                        return null;
                    }
                }
            } catch (Throwable th2) {
                DisabledClasses.handle(this, th2);
                return null;
            }
        }
        return null;
    }

    public final Boolean downloadFile(String... execParams) {
        if (DisabledClasses.disabled.contains(this)) {
            return null;
        }
        try {
            if (DisabledClasses.disabled.contains(this)) {
                return null;
            }
            try {
                execParams.getClass();
                try {
                    URL link = new URL(this.url);
                    // The content length comes from a separate, performance-instrumented
                    // connection; getContentLength reports -1 when the server gives no length.
                    int fileSize = ((URLConnection) FirebasePerfUrlConnection.instrument(link.openConnection())).getContentLength();
                    DataInputStream stream = new DataInputStream(FirebasePerfUrlConnection.openStream(link));
                    // With a known length, readFully fills the buffer exactly; if the stream ends
                    // early it throws EOFException, which lands in the catch and yields FALSE.
                    // With an unknown length the buffer is empty and readFully reads nothing. The
                    // loop below then collects the whole body in 8192-byte chunks, so a 20000-byte
                    // body takes reads of 8192, 8192 and 3616.
                    byte[] buffer = new byte[Math.max(fileSize, 0)];
                    stream.readFully(buffer);
                    if (fileSize < 0) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] chunk = new byte[8192];
                        for (int read; (read = stream.read(chunk)) != -1; ) bytes.write(chunk, 0, read);
                        buffer = bytes.toByteArray();
                    }
                    stream.close();
                    // FileOutputStream creates or truncates the target file, so a successful
                    // download replaces any earlier contents.
                    DataOutputStream output = new DataOutputStream(new FileOutputStream(this.file));
                    output.write(buffer);
                    output.flush();
                    output.close();
                    Boolean boolValueOf = Boolean.valueOf(true);
                    return boolValueOf;
                } catch (Exception exception) {
                    Boolean boolValueOf2 = Boolean.valueOf(false);
                    return boolValueOf2;
                }
            } catch (Throwable th) {
                DisabledClasses.handle(this, th);
                return null;
            }
        } catch (Throwable th2) {
            DisabledClasses.handle(this, th2);
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object download) {
        if (!DisabledClasses.disabled.contains(this)) {
            try {
                if (!DisabledClasses.disabled.contains(this)) {
                    try {
                        // A null result from a disabled or failed background run makes this
                        // unboxing throw. The surrounding catch hands that to
                        // DisabledClasses.handle, so the listener is not called.
                        boolean downloaded = ((Boolean) download).booleanValue();
                        if (!DisabledClasses.disabled.contains(this)) {
                            try {
                                if (!DisabledClasses.disabled.contains(this) && downloaded) {
                                    try {
                                        // Runs on the main thread, as AsyncTask delivers
                                        // onPostExecute there, and receives the file that
                                        // downloadFile wrote.
                                        this.listener.onDownloaded(this.file);
                                    } catch (Throwable th) {
                                        DisabledClasses.handle(this, th);
                                    }
                                }
                            } catch (Throwable th2) {
                                DisabledClasses.handle(this, th2);
                            }
                        }
                    } catch (Throwable th3) {
                        DisabledClasses.handle(this, th3);
                    }
                }
            } catch (Throwable th4) {
                DisabledClasses.handle(this, th4);
            }
        }
    }
}

/*
 * Turns picked images into local files and reads details about them. A file: URI becomes its own
 * path. A content: URI is resolved through the provider's path column, and when that fails the
 * stream is copied into one fixed cache file. EXIF orientation is mapped to degrees, and a system
 * property is read by reflection. Most failures yield 0 or null rather than an exception, so
 * callers must check the result.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class FileUtils
{
    /**
     * Skips null and swallows any Throwable, so finally blocks can pass streams that were never
     * opened.
     */
    public static void closeQuietly(Closeable closeable) {

        if (closeable == null) return;

        try {
            closeable.close();
        } catch (Throwable e) {
            // ignore
        }
    }
    
    
    /**
     * Maps the EXIF Orientation tag to degrees: 6 gives 90, 3 gives 180 and 8 gives 270. Any other
     * value, a null file or an unreadable file gives 0.
     */
    public static int getExifRotation(final File file) {
        if (file == null) {
            return 0;
        }
        int attributeInt;
        try {
            attributeInt = new ExifInterface(file.getAbsolutePath()).getAttributeInt("Orientation", 0);
        }
        catch (IOException ex) {
            return 0;
        }
        switch (attributeInt) {
            default: {
                return 0;
            }
            case 8: {
                return 270;
            }
            case 6: {
                return 90;
            }
            case 3: {
                return 180;
            }
        }
    }
    
    /**
     * A file: URI is returned as its path without checking that it exists. Other schemes and a
     * null uri give null.
     */
    public static File getFileFromUri(final Activity activity, final ContentResolver contentResolver, final Uri uri) {
        if (uri != null) {
            if ("file".equals(uri.getScheme())) {
                return new File(uri.getPath());
            }
            if ("content".equals(uri.getScheme())) {
                File file = null;
                Cursor query = null;
                // Asks for both the stored path and the display name, so one query serves either
                // branch below.
                final String[] projection = { "_data", "_display_name" };
                try {
                    query = contentResolver.query(uri, projection, (String)null, (String[])null, (String)null);
                    if (query == null || !query.moveToFirst()) {
                        file = copyUriToCacheFile(activity, contentResolver, uri);
                    }
                    else {
                        int n;
                        // Gallery3d URIs read the display-name column instead of _data. The result
                        // is still treated as a path and used only if it is readable.
                        if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                            n = query.getColumnIndex("_display_name");
                        }
                        else {
                            n = query.getColumnIndex("_data");
                        }
                        // Each fallback copies the stream into the cache: a missing column (-1),
                        // an empty value or an unreadable path. An empty cursor or any exception
                        // thrown by the query also ends in a copy.
                        if (n != -1) {
                            final String string = query.getString(n);
                            if (!TextUtils.isEmpty((CharSequence)string)) {
                                final File file2 = new File(string);
                                if (file2.canRead()) {
                                    return file2;
                                }
                                file = copyUriToCacheFile(activity, contentResolver, uri);
                            }
                            else {
                                file = copyUriToCacheFile(activity, contentResolver, uri);
                            }
                        }
                        else {
                            file = copyUriToCacheFile(activity, contentResolver, uri);
                        }
                    }
                    // Null here means the fallback copy failed.
                    return file;
                }
                catch (IllegalArgumentException ex) {
                    return copyUriToCacheFile(activity, contentResolver, uri);
                }
                catch (SecurityException ex2) {
                    return copyUriToCacheFile(activity, contentResolver, uri);
                }
                catch (Exception ex3) {
                    return copyUriToCacheFile(activity, contentResolver, uri);
                }
                finally {
                    // Runs after every return, including the early readable-path one, so the
                    // cursor is always closed.
                    if (query != null) {
                        query.close();
                    }
                }
            }
        }
        return null;
    }
    
    public static File copyUriToCacheFile(final Context context, final ContentResolver contentResolver, final Uri uri) {
        if (uri == null) {
            return null;
        }
        ParcelFileDescriptor openFileDescriptor = null;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            openFileDescriptor = contentResolver.openFileDescriptor(uri, "");
            fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor());
            // The name is fixed, so each call overwrites the previous copy while earlier returned
            // Files still point at it.
            final String absolutePath = new File(context.getCacheDir(), "image_exif.tmp").getAbsolutePath();
            fileOutputStream = new FileOutputStream(absolutePath);
            // Copies in 4096-byte chunks until read returns -1. For example, a 10000-byte stream
            // is written as 4096, 4096 and 1808 bytes.
            final byte[] array = new byte[4096];
            while (true) {
                final int read = fileInputStream.read(array);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(array, 0, read);
            }
            return new File(absolutePath);
        }
        catch (Exception ex) {
            // Any failure returns null; a partly written cache file may remain.
            return null;
        }
        finally {
            closeQuietly(fileInputStream);
            closeQuietly((Closeable)fileOutputStream);


            closeQuietly((Closeable)openFileDescriptor);
        }

    }
    
    /**
     * Calls the hidden SystemProperties.get(String) by reflection. A non-String result or any
     * reflection failure returns null.
     */
    public static String getSystemProperty(String s) {
        try {
            final Object value = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class).invoke(null, s);
            if (value instanceof String) {
                return (String)value;
            }
        }
        catch (Exception ex) {
            // reflection not available, treated as a missing property
        }
        return null;
    }
    
}

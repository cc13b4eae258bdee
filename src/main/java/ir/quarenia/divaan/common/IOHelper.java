/*
 * Static helpers for app assets, raw resources and private files that share one copy loop and one
 * quiet close. Every stream opened here is closed in a finally block through close, which skips
 * null and swallows close errors, so a failed open leaves nothing to release. Text is always
 * encoded and decoded as UTF-8.
 */
package ir.quarenia.divaan.common;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Failures of the file methods are logged and never thrown: read methods then return null ("" for
 * raw resources).
 */
public class IOHelper {
    private static final String TAG = "IOHelper";

    public static void copyAsset(String assetPath, String destPath) {
        File dest = new File(destPath);
        // Creates any missing parent directories so that FileOutputStream can create the
        // destination file.
        dest.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = Hi.context.getAssets().open(assetPath);
            out = new FileOutputStream(dest);
            copy(in, out);
        } catch (IOException e) {
            Log.e(TAG, "copyAsset " + assetPath, e);
        } finally {
            close(in);
            close(out);
        }
    }

    public static String getFileName(String url) {
        // For example "/files/poets.zip" gives "poets.zip"; a URL with no path segment gives null.
        return Uri.parse(url).getLastPathSegment();
    }

    public static String readRawFile(String name) {
        try {
            // getIdentifier returns 0 when no raw resource has that name, and openRawResource(0)
            // then throws the NotFoundException caught below.
            String text = readText(Hi.resources.openRawResource(Hi.resources.getIdentifier(name, "raw", Hi.packageName)));
            // A read failure inside readText also ends up as "" here.
            return text == null ? "" : text;
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "readRawFile " + name, e);
            return "";
        }
    }

    public static void writeToFile(String data, String name, Context context) {
        OutputStream out = null;
        try {
            // MODE_PRIVATE replaces any earlier content of the file instead of appending to it.
            out = context.openFileOutput(name, Context.MODE_PRIVATE);
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "writeToFile " + name, e);
        } finally {
            close(out);
        }
    }

    public static String readFromFile(String name, Context context) {
        try {
            // A missing file returns null, just as a read failure does; readText closes the stream
            // in both cases.
            return readText(context.openFileInput(name));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    private static String readText(InputStream in) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(in, bytes);
            // The bytes are decoded only after the whole stream has been read, so a multi-byte
            // character is never split across buffers.
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "readText", e);
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Copies the rest of in to out; the caller closes both.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        // read returns -1 only at end of stream; a short read writes just the bytes it got.
        while ((count = in.read(buffer)) != -1)
            out.write(buffer, 0, count);
    }

    private static void close(Closeable stream) {
        if (stream == null)
            return;
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}

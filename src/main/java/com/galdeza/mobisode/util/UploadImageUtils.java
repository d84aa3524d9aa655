/*
 * Copies an image, from either a content URI or a file path, into a new .jpg under the package's
 * image folder on external storage. It returns the new path, and both public entry points share
 * one copy routine.
 */
package com.galdeza.mobisode.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 头像图片的保存
 */
public class UploadImageUtils {

    /**
     * 在存储卡上生成一个新的图片路径，失败时返回空字符串
     */
    public static String createImagePath(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getPackageName() + "/" + "image" + "/");
        // mkdirs returns false when the folder already exists, so isDirectory separates that case
        // from a real failure to create it.
        if (!dir.mkdirs() && !dir.isDirectory()) {
            return "";
        }
        // The file name is the current time in milliseconds plus .jpg.
        return dir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
    }

    public static String writeUriToSdcard(Context context, Uri uri) throws IOException {
        return write(context, context.getContentResolver().openInputStream(uri));
    }

    public static String writeFileToSdcard(Context context, String path) throws IOException {
        return write(context, new FileInputStream(path));
    }

    private static String write(Context context, InputStream in) throws IOException {
        String path = createImagePath(context);
        // Try-with-resources closes the input the caller opened as well as the output, even when
        // reading or writing throws.
        try (InputStream input = in; OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at end of stream; len may be less than
            // the buffer on any pass.
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return path;
    }
}

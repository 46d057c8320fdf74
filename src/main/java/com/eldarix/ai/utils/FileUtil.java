/*
 * Supplies two AI directories, one in external app storage and one in the internal cache, creating
 * each on demand. The path is returned with a trailing separator so callers can append a file name
 * directly. The copy methods stream a file or a content Uri into a destination file in 8 KB
 * chunks; I/O errors are logged and swallowed. deleteAllFile empties a directory tree.
 */
package com.eldarix.ai.utils;

import android.content.Context;
import android.net.Uri;

import com.eldarix.ai.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：工作目录、缓存目录、复制与清理
 */
public class FileUtil {

    /**
     * AI 生成文件的工作目录（以 / 结尾）
     */
    public static String getAIWorkPath() {
        return dir(new File(App.getContext().getExternalFilesDir(null), "AI"));
    }

    /**
     * 压缩等临时文件目录（以 / 结尾）
     */
    public static String getAICachePath() {
        return dir(new File(App.getContext().getCacheDir(), "AI"));
    }

    private static String dir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static void copyFile(String oldPath, String newPath) {
        try (InputStream in = new FileInputStream(oldPath)) {
            copy(in, new File(newPath));
        } catch (IOException e) {
            LogUtils.e("copyFile error: " + e);
        }
    }

    public static void copyFile(Context context, Uri uri, File dest) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            copy(in, dest);
        } catch (IOException e) {
            LogUtils.e("copyFile error: " + e);
        }
    }

    private static void copy(InputStream in, File dest) throws IOException {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * 删除目录下的全部文件
     */
    public static void deleteAllFile(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        // listFiles gives null when the path does not exist or is not a directory, and nothing is
        // deleted then.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are removed first because File.delete fails on a non-empty directory. The
            // directory passed in is itself kept.
            if (file.isDirectory()) {
                deleteAllFile(file.getPath());
            }
            file.delete();
        }
    }
}

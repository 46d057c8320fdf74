/*
 * Copies a file into a share directory and returns a FileProvider content URI for the copy, so
 * another app can read it without the original path. The split share directory is emptied at the
 * start of each call, so only the latest copy remains there.
 */
package com.eldarix.ai.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * FileProvider 文件分享解决方案
 */
public class ShareUriHelper {

    /**
     * 在录音分割文件共享目录，拷贝生成分享文件URI.
     */
    public static Uri rxGenShareFileUri(Context appCtx, String originFilePath, String fileName) {
        File cacheShareDir = createOrClearShareRecordSplitRootDir(appCtx);
        File originFile = new File(originFilePath);
        // A missing source returns null with no copy made, after the directory has already been
        // cleared.
        if(!originFile.exists()) return null;
        File cacheShareFile;
        if(!TextUtils.isEmpty(fileName)){
            if(fileName.contains(".")){
                cacheShareFile = new File(cacheShareDir,fileName);
            }else{
                if(originFile.getName().contains(".")){
                    // A name without an extension takes the source's, so name "clip" with source
                    // "a.mp3" gives "clip.mp3".
                    cacheShareFile = new File(cacheShareDir,fileName + originFile.getName().substring(originFile.getName().lastIndexOf(".")));
                }else{
                    cacheShareFile = new File(cacheShareDir,fileName);
                }
            }
            //先删除已命名录音文件
            if(cacheShareFile.exists())
                cacheShareFile.delete();
        }else{//给源文件加上时间
            // With no name given, the current time in milliseconds is prefixed to the source name.
            cacheShareFile = new File(cacheShareDir,System.currentTimeMillis() + originFile.getName());
        }
        //拷贝生成文件
        FileUtil.copyFile(originFile.getPath(),cacheShareFile.getPath());
        //保护共享文件URI
        return FileProvider.getUriForFile(appCtx,appCtx.getPackageName() + ".fileprovider",cacheShareFile);
    }

    /**
     * 分享文件创建目录
     */
    private static File createOrClearShareRecordRootDir(Context appCtx){
        File shareFileDir = ShareHelper.getOrCreateRecordShareRootDir(appCtx);
        if(!shareFileDir.exists()){
            shareFileDir.mkdirs();
        }else{
            FileUtil.deleteAllFile(shareFileDir.getPath());
        }
        return shareFileDir;
    }

    /**
     * 录音分割文件共享目录
     */
    private static File createOrClearShareRecordSplitRootDir(Context appCtx){
        File shareFileDir = ShareHelper.getOrCreateRecordSplitShareRootDir(appCtx);
        if(!shareFileDir.exists()){
            shareFileDir.mkdirs();
        }else{
            //删除分割文件目录所有文件
            FileUtil.deleteAllFile(shareFileDir.getPath());
        }
        return shareFileDir;
    }
}

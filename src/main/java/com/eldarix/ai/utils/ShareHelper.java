/*
 * Sends content out of the app in three ways: WeChat shares through the OpenSDK, system
 * share-sheet intents typed by MIME, and the clipboard or browser. The WeChat methods check that
 * the package is installed and trim the title and description to character limits derived from
 * byte budgets. They then send one request tagged with a timestamped transaction. The getOrCreate
 * helpers return named subfolders of cacheDir/share, creating them on first use, as places to
 * stage files before sharing.
 */
package com.eldarix.ai.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.eldarix.ai.APPConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享帮助类
 */
public class ShareHelper {
    /**
     * 应用常量
     */
    // 微信
    public static final String PKG_WX = "com.tencent.mm";
    // QQ
    public static final String PKG_QQ = "com.tencent.mobileqq";
    // DOUYIN
    public static final String PKG_DOUYIN = "com.ss.android.ugc.aweme";
    //    DOUYIN LITE
    public static final String PKG_DOUYIN_LITE = "com.ss.android.ugc.aweme.lite";

    /**
     * 微信分享长度限制
     */
    private static final int WX_SHARE_TITLE_MAX_BYTE_SIZE = 512;
    /**
     * The 1024-byte description budget becomes 256 characters after dividing by
     * WX_SHARE_PRE_CHAR_BYTE_SIZE.
     */
    private static final int WX_SHARE_DESCRIPTION_BYTE_MAX_SIZE = 1 * 1024;
    /**
     * Assumes at most 4 bytes per character, so a character cap of limit/4 keeps the text within
     * the byte limit: 512 bytes allows 128 title characters.
     */
    private static final int WX_SHARE_PRE_CHAR_BYTE_SIZE = 4;

    /**
     * 分享网页链接到微信.
     */
    public static void shareWebLinkToWx(Context appCtx, String webPageUrl, String title,
                                        String desc, byte[] thumbData, int sharedScene) {
        // Returns after a toast when WeChat is reported missing, so no request is built.
        if (!checkPkgInstalled(appCtx, PKG_WX, "微信")) return;
        // The API is created with the app id from APPConfig.getWXpayId(); the third argument false
        // turns off signature checking.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(appCtx.getApplicationContext(), APPConfig.getWXpayId(), false);
        String titleSafeCheckResult = checkWXShareStringAndSplitIfExceedMaxLength(title, WX_SHARE_TITLE_MAX_BYTE_SIZE);
        String descSafeCheckResult = checkWXShareStringAndSplitIfExceedMaxLength(desc, WX_SHARE_DESCRIPTION_BYTE_MAX_SIZE);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webPageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = titleSafeCheckResult;
        msg.description = descSafeCheckResult;
        msg.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A prefix plus the current time labels the request so its response can be matched to it.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // sharedScene selects the destination, such as SendMessageToWX.Req.WXSceneSession for a
        // chat.
        req.scene = sharedScene;
        wxApi.sendReq(req);
    }

    /**
     * 通过uri分享文件到微信.
     */
    public static void shareFileToWx(Context appCtx, String fileName, Uri fileUri) {
        if (!checkPkgInstalled(appCtx, PKG_WX, "微信")) return;
        // WeChat is granted read access to the content URI first; without it WeChat could not open
        // the file the URI points to.
        appCtx.grantUriPermission(PKG_WX, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        IWXAPI wxPai = WXAPIFactory.createWXAPI(appCtx.getApplicationContext(), APPConfig.getWXpayId(), false);
        String namePadding = checkWXShareStringAndSplitIfExceedMaxLength(fileName, WX_SHARE_TITLE_MAX_BYTE_SIZE);
        WXFileObject fileObject = new WXFileObject();
        // The URI string, not a file system path, is put in filePath.
        fileObject.filePath = fileUri.toString();
        WXMediaMessage msg = new WXMediaMessage(fileObject);
        msg.title = namePadding;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "file" + System.currentTimeMillis();
        req.message = msg;
        // Files always go to a single chat, unlike web links, whose scene the caller chooses.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxPai.sendReq(req);
    }

    /**
     * Truncates by char count: with limit 512, a 200-char title is cut to its first 128 chars and
     * a 100-char one is returned unchanged. shareString must not be null.
     */
    private static String checkWXShareStringAndSplitIfExceedMaxLength(String shareString, int limitByteSize) {
        int limitCharSize = limitByteSize / WX_SHARE_PRE_CHAR_BYTE_SIZE;
        if (shareString.length() > limitCharSize) {
            return shareString.substring(0, limitCharSize);
        }
        return shareString;
    }

    /**
     * 添加数据到系统剪切板
     */
    public static void pushTextToSystemClipboard(Context ctx, String pushText) {
        ClipboardManager clipboardManager = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is empty; a "copied" toast confirms the copy on ctx.
        ClipData clip = ClipData.newPlainText("", pushText);
        clipboardManager.setPrimaryClip(clip);
        Toast.makeText(ctx, "已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * 用浏览器打开链接.
     */
    public static void shareUrlToBrowser(Context ctx, String url) {
        // Lets the system pick an app that can view the parsed URL; startActivity throws
        // ActivityNotFoundException if none exists.
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        ctx.startActivity(intent);
    }

    /**
     * 分享文本.
     */
    public static void shareText(Context ctx, String text) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/*");
        // A chooser with no title is shown every time instead of jumping to a default app; the
        // image, video, audio and file helpers below work the same way, differing only in extra
        // and MIME type.
        ctx.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * 分享图片资源 uri.
     */
    public static void shareImageUri(Context ctx, Uri imageUri) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("image/*");
        ctx.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * 分享视频.
     */
    public static void shareVideoUri(Context ctx, Uri videoUri) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, videoUri);
        intent.setType("video/*");
        ctx.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Android 分享音频文件通过uri
     */
    public static void shareAudioFile(Context context, Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("audio/*");
        context.startActivity(Intent.createChooser(shareIntent, null));
    }

    /**
     * Android 分享多个音频文件
     */
    public static void shareMultiAudioFile(Context context, List<Uri> uris) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // Copied into an ArrayList because putParcelableArrayListExtra accepts only that type.
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(uris));
        shareIntent.putExtra(Intent.EXTRA_REFERRER_NAME, context.getPackageName());
        // NEW_TASK and the read grant are set on the inner share intent, which is wrapped in a
        // chooser titled with the count: 3 URIs give a title that reads "share 3 recordings".
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("multipart/form-data");
        context.startActivity(Intent.createChooser(shareIntent, "分享" + uris.size() + "个录音"));
    }

    /**
     * 分享文本文件通过uri
     */
    public static void shareTxtFile(Context ctx, Uri uri) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("text/plain");
        ctx.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * 分享word文件通过uri
     */
    public static void shareWordFile(Context ctx, Uri uri) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("application/msword");
        ctx.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * 分享pdf文件通过uri
     */
    public static void sharePdfFile(Context ctx, Uri uri) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("application/pdf");
        ctx.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * 检查应用是否安装
     */
    private static boolean checkPkgInstalled(Context appCtx, String pkgName, String appName) {
        // AppInfoUtils decides whether the app is present; when it says no, the user sees a toast
        // naming the app and the caller stops.
        if (AppInfoUtils.checkApkExist(pkgName)) return true;
        Toast.makeText(appCtx, "请先安装" + appName, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 获取分享文件目录帮助方法..
     */
    public static File getOrCreateRecordShareRootDir(Context appCtx){
        // Creates cacheDir/share/record, including missing parents, on the first call, and returns
        // it afterwards without creating it again.
        File shareFileRootDir = new File(getShareRootDir(appCtx),"record");
        if(!shareFileRootDir.exists()){
            shareFileRootDir.mkdirs();
        }
        return shareFileRootDir;
    }

    /**
     * 获取分享文件目录帮助方法...
     */
    public static File getOrCreateRecordSplitShareRootDir(Context appCtx){
        // Same pattern under the "audio" folder name.
        File shareFileRootDir = new File(getShareRootDir(appCtx),"audio");
        if(!shareFileRootDir.exists()){
            shareFileRootDir.mkdirs();
        }
        return shareFileRootDir;
    }

    /**
     * 获取分享文件目录帮助方法.
     */
    public static File getOrCreateVideoShareRootDir(Context appCtx){
        File shareFileRootDir = new File(getShareRootDir(appCtx),"video");
        if(!shareFileRootDir.exists()){
            shareFileRootDir.mkdirs();
        }
        return shareFileRootDir;
    }

    /**
     * 获取分享文件目录帮助方法.
     */
    public static File getOrCreateQQShareRootDir(Context appCtx){
        File shareFileRootDir = new File(getShareRootDir(appCtx),"qq");
        if(!shareFileRootDir.exists()){
            shareFileRootDir.mkdirs();
        }
        return shareFileRootDir;
    }

    public static File getOrCreateQrCodeShareRootDir(Context appCtx) {
        File shareFileRootDir = new File(getShareRootDir(appCtx), "qrcode");
        if (!shareFileRootDir.exists()) {
            shareFileRootDir.mkdirs();
        }
        return shareFileRootDir;
    }

    /**
     * Builds the path only; the share folder itself gets created by mkdirs in the getOrCreate
     * helpers.
     */
    private static File getShareRootDir(Context appCtx){
        return new File(appCtx.getCacheDir(),"share");
    }
}

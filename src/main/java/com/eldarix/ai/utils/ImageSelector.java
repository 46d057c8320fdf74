/*
 * Starts a gallery pick or a camera capture through a headless ResultFragment added to the host
 * activity under a fixed tag, so the activity needs no onActivityResult of its own. Each request
 * points the fragment at the selector that made it. The fragment then hands the result to
 * onResult, which gives the listener a content Uri for a pick or the file path for a photo. A
 * cancelled request, or one made with no listener set, reports nothing.
 */
package com.eldarix.ai.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * 选择图片：相册选图或拍照，结果通过监听回调（由一个不可见的 Fragment 接收结果）
 */
public class ImageSelector {

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final String TAG = "ImageSelector";

    public interface ImageSelectListener {
        /** 拍照得到的图片文件路径 */
        void onImageSelected(String imageFile);

        /** 相册选中的原图 */
        void onOriginImageSelected(Uri fileUri);
    }

    private final FragmentActivity activity;
    private ImageSelectListener listener;
    private File photoFile;

    public ImageSelector(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    public void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        resultFragment().startActivityForResult(intent, REQUEST_PICK);
    }

    public void takePhoto() {
        // Kept in photoFile so that onResult can report this path and clear can delete it. A
        // second takePhoto before the result comes back replaces it.
        photoFile = new File(FileUtil.getAICachePath(), "camera_" + System.currentTimeMillis() + ".jpg");
        // The camera app gets a content Uri from the FileProvider registered as the package name
        // plus .fileprovider, with write permission granted, rather than a raw file path.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        resultFragment().startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 删除拍照产生的临时文件
     */
    public void clear() {
        if (photoFile != null) {
            photoFile.delete();
            photoFile = null;
        }
    }

    private ResultFragment resultFragment() {
        ResultFragment fragment = (ResultFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // commitNow attaches the fragment synchronously, so startActivityForResult can be
            // called on it as soon as this method returns.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.selector = this;
        return fragment;
    }

    private void onResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || listener == null) {
            return;
        }
        if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
            listener.onOriginImageSelected(data.getData());
        } else if (requestCode == REQUEST_CAMERA && photoFile != null) {
            listener.onImageSelected(photoFile.getAbsolutePath());
        }
    }

    public static class ResultFragment extends Fragment {
        ImageSelector selector;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (selector != null) {
                selector.onResult(requestCode, resultCode, data);
            }
        }
    }
}

// Stand-in for kongzue TakePhotoUtil: opens the system camera (small preview bitmap from the "data" extra)
// or the system image picker, writes the result to a JPEG/PNG file in the cache folder (scaled down and
// compressed as the static settings say) and returns its path. No cropping, no multi-select, no own UI.
package com.kongzue.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoUtil {
    public static boolean ALLOW_MULTIPLE = false;
    public static boolean COMPRESSED_PICS = true;
    public static int DEFAULT_QUALITY = 90;
    public static int DEFAULT_MAX_WIDTH = 1080;
    public static int DEFAULT_MAX_HEIGHT = 1920;
    public static Bitmap.CompressFormat DEFAULT_PIC_TYPE = Bitmap.CompressFormat.JPEG;

    private static final int REQUEST_CAMERA = 0x7a01;
    private static final int REQUEST_GALLERY = 0x7a02;
    private static TakePhotoUtil sInstance;

    private final Activity mActivity;
    private ReturnPhoto mReturnPhoto;

    public interface ReturnPhoto {
        void onGetPhotos(String[] selectImagePaths);

        void onError(Exception e);
    }

    private TakePhotoUtil(Activity activity) {
        mActivity = activity;
    }

    /** One helper per activity; the same one is returned again for that activity. */
    public static TakePhotoUtil getInstance(Activity activity) {
        if (sInstance == null || sInstance.mActivity != activity) {
            sInstance = new TakePhotoUtil(activity);
        }
        return sInstance;
    }

    public TakePhotoUtil setReturnPhoto(ReturnPhoto returnPhoto) {
        mReturnPhoto = returnPhoto;
        return this;
    }

    public void doOpenCamera() {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void doOpenGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, REQUEST_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            error(e);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            Bitmap bitmap;
            if (requestCode == REQUEST_CAMERA) {
                bitmap = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
            } else {
                bitmap = decode(data.getData());
            }
            if (bitmap == null) {
                throw new IllegalStateException("no image returned");
            }
            String path = save(bitmap);
            if (mReturnPhoto != null) {
                mReturnPhoto.onGetPhotos(new String[]{path});
            }
        } catch (Exception e) {
            error(e);
        }
    }

    private Bitmap decode(Uri uri) throws Exception {
        if (uri == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (COMPRESSED_PICS && (bounds.outWidth / (options.inSampleSize * 2) >= DEFAULT_MAX_WIDTH
                || bounds.outHeight / (options.inSampleSize * 2) >= DEFAULT_MAX_HEIGHT)) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private String save(Bitmap bitmap) throws Exception {
        if (COMPRESSED_PICS && (bitmap.getWidth() > DEFAULT_MAX_WIDTH || bitmap.getHeight() > DEFAULT_MAX_HEIGHT)) {
            float scale = Math.min(DEFAULT_MAX_WIDTH / (float) bitmap.getWidth(), DEFAULT_MAX_HEIGHT / (float) bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        String ext = DEFAULT_PIC_TYPE == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = new File(mActivity.getCacheDir(), "photo_" + System.currentTimeMillis() + ext);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(DEFAULT_PIC_TYPE, COMPRESSED_PICS ? DEFAULT_QUALITY : 100, out);
        }
        return file.getAbsolutePath();
    }

    private void error(Exception e) {
        if (mReturnPhoto != null) {
            mReturnPhoto.onError(e);
        }
    }
}

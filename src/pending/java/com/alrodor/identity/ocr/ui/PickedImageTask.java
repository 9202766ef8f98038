/*
 * Handles the photo picker's result. It resolves the Uri to a file path, copying content Uris into
 * a cache folder, then compresses that file to a size cap. On the activity's handler it decodes
 * the compressed image, rotates it by the original file's EXIF orientation and calls submitPhoto.
 * Before submission the same bitmap is stored as the display, upload and original image on the
 * activity. A null Uri, a decode failure, an empty path or a compression error each hides loading
 * and re-enables the buttons.
 */
package com.alrodor.identity.ocr.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.alrodor.identity.ocr.IdentityScanView;
import com.alrodor.identity.ocr.R;
import com.alrodor.identity.ocr.compress.CompressConfig;
import com.alrodor.identity.ocr.compress.CompressImage;
import com.alrodor.identity.ocr.compress.CompressImageImpl;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片选择器选中任务
 *
 */
class PickedImageTask implements Runnable {
    private final PickImageResultCallback parent;
    private final Uri uri;

    PickedImageTask(PickImageResultCallback parent, Uri uri) {
        this.parent = parent;
        this.uri = uri;
    }

    @Override
    public final void run() {
        final CardScanActivity activity = parent.activity;
        // The flag is cleared first, before any early return, so the picker button can launch
        // again whatever the outcome.
        activity.isPickingImage = false;
        Uri uri = this.uri;
        // A null Uri means nothing was picked, so the screen returns to normal without compressing
        // anything.
        if (uri == null) {
            activity.showLoading(false);
            activity.setButtonsEnabled(true);
            return;
        }
        activity.showLoading(true);
        CompressConfig compressConfig = new CompressConfig(null);
        // The compressor's maximum size is set to 500 * 1024 = 512000.
        compressConfig.setMaxSize(500 * 1024);

        // The start time is taken before the copy, so the logged compress time also includes
        // copying a content Uri.
        final long startTime = System.currentTimeMillis();
        String path = null;
        // A file Uri is used in place. Only the file and content schemes set path; any other
        // scheme leaves it null.
        if (uri.getScheme().equalsIgnoreCase("file")) {
            path = uri.getPath();
        } else if (uri.getScheme().equalsIgnoreCase("content")) {
            String dataPath = activity.getCacheDir().getPath();
            File targetPath = new File(dataPath + File.separator + "take photo_cache");
            if (!targetPath.exists()) {
                targetPath.mkdir();
            }
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // Each copy gets a name made from the current millis with a .jpg suffix, whatever
                // format was picked.
                File mCurrentPhotoFile = new File(targetPath.getAbsolutePath() + File.separator +
                        System.currentTimeMillis() + ".jpg");
                is = activity.getContentResolver().openInputStream(uri);
                fos = new FileOutputStream(mCurrentPhotoFile);
                byte[] buffer = new byte[1024];
                int len = 0;
                // The stream is copied in 1024-byte chunks until read returns -1 at end of stream.
                while (-1 != (len = is.read(buffer))) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                is.close();
                fos.close();
                // path is set only after the whole copy succeeds; if anything throws, it stays
                // null.
                path = mCurrentPhotoFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // These calls close the streams when the copy threw partway through; closing again
                // after the explicit close calls above is harmless.
                closeQuietly(is);
                closeQuietly(fos);
            }
        }
        CompressImage compressImage = new CompressImageImpl(activity, compressConfig, path, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(String originalPath, String compressPath) {
                // Success handling is posted to the activity's handler, so views and activity
                // fields are changed on that handler's thread.
                activity.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "takeSuccess", "status", "onCompressSuccess", "compress time", String.valueOf((System.currentTimeMillis() - startTime)));

                        int degree = 0;
                        // Pixels come from the compressed file, while the EXIF orientation is read
                        // from the original path.
                        if (!originalPath.isEmpty() && !compressPath.isEmpty()) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = false;

                            Bitmap bitmap = BitmapFactory.decodeFile(compressPath, options);
                            if (bitmap != null) {
                                try {
                                    ExifInterface exif = new ExifInterface(originalPath);
                                    int orientation = exif.getAttributeInt(
                                            ExifInterface.TAG_ORIENTATION,
                                            ExifInterface.ORIENTATION_NORMAL
                                    );
                                    // Only the four plain orientations are mapped. Mirrored or
                                    // transposed values leave degree at 0, so the image is not
                                    // rotated.
                                    switch (orientation) {
                                        case ExifInterface.ORIENTATION_NORMAL:
                                            degree = 0;
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_90:
                                            degree = 90;
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_180:
                                            degree = 180;
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_270:
                                            degree = 270;
                                            break;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                // For example, ROTATE_90 on a 4000x3000 decode produces a new
                                // 3000x4000 bitmap; filter set to true smooths the resampling.
                                if (degree != 0) {
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(degree);
                                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                }

                                // All three fields refer to one Bitmap instance, not to separate
                                // copies.
                                activity.displayBitmap = bitmap;
                                activity.uploadBitmap = bitmap;
                                activity.originalBitmap = bitmap;

                                ImageView imageView = activity.findViewById(R.id.identity_ocr_photo_taken_background);
                                if (imageView != null) {
                                    imageView.setImageBitmap(activity.displayBitmap);
                                    imageView.setVisibility(View.VISIBLE);
                                    bitmap.getWidth();
                                    bitmap.getHeight();
                                    imageView.getWidth();
                                    imageView.getHeight();
                                }

                                // The logged w*h is the size after rotation.
                                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "takeSuccess", "originalPath", originalPath, "compressPath", compressPath, "degree", String.valueOf(degree), "w*h", bitmap.getWidth() + "*" + bitmap.getHeight(), "status", "success");

                                // Loading is still shown when submitPhoto is called; only the
                                // failure branches hide it here.
                                activity.submitPhoto();
                            } else {
                                // This branch and the path error below log, hide loading and
                                // re-enable the buttons. They do not submit.
                                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "takeSuccess", "status", "error", "msg", "decodeFile error");
                                activity.showLoading(false);
                                activity.setButtonsEnabled(true);
                            }
                        } else {
                            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "takeSuccess", "status", "error", "msg", "image path error");
                            activity.showLoading(false);
                            activity.setButtonsEnabled(true);
                        }
                    }
                });
            }

            @Override
            public void onCompressError(String error) {
                // This callback is not posted through the handler as the success path is, so it
                // runs on whatever thread the compressor calls it from.
                activity.showLoading(false);
                activity.setButtonsEnabled(true);
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "takeSuccess", "status", "compressError", "msg", error);
                String mode = activity.mode;
                // In scan mode it also clears isCapturing and restarts the scan view's animation.
                if (mode.equals("scan")) {
                    activity.isCapturing.set(false);
                    IdentityScanView identityScanView = activity.scanView;
                    if (identityScanView != null)
                        identityScanView.startAnimation();
                }
            }
        });
        compressImage.compress();
    }

    /**
     * Closes a stream: null is ignored, and an IOException is printed instead of thrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

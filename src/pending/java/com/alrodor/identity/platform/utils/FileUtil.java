/*
 * Copies a bundled asset byte for byte into the app's private files directory under the same
 * relative name. Returns true on success and false after logging any IOException.
 */
package com.alrodor.identity.platform.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.alrodor.identity.platform.log.RecordService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    public static boolean copyAssetToFiles(Context context, String file) {
        InputStream is = null;
        FileOutputStream fos = null;
        AssetManager assetMgr = context.getAssets();
        File fDir = context.getFilesDir();

        try {
            is = assetMgr.open(file);
            // An existing file is truncated and overwritten. A name with subfolders needs those
            // folders to exist already; otherwise opening the stream fails and the method returns
            // false.
            File targetFile = new File(fDir, file);
            fos = new FileOutputStream(targetFile);
            byte[] cache = new byte[1024];
            int len = -1;
            while ((len = is.read(cache)) != -1) {
                fos.write(cache, 0, len);
            }
            fos.flush();
            fos.close();
        } catch (IOException e) {
            RecordService.getInstance().recordException(e);
            // On failure fos is closed here, because the finally block only closes the asset
            // stream.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e1) {
                    RecordService.getInstance().recordException(e1);
                }
            }
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                    RecordService.getInstance().recordException(e2);
                }
            }
        }
        return true;
    }
}

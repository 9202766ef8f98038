package com.alrodor.identity.platform.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alrodor.identity.platform.log.RecordService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Collects stateless helpers for base64 text, JPEG compression, whole-file reading, random file
 * names, MD5 hex digests, fastjson parsing, reading a bundled key asset, quiet stream closing and
 * bitmap scaling. DownloadUtil$1 relies on md5Hex for cache names and on md5OfFile for download
 * checks. Most helpers swallow errors and return null, an empty string or their input instead of
 * throwing.
 */
public class MiscUtil {

    /**
     * Invalid base64 is logged and returns an empty string rather than null. The decoded bytes are
     * read as UTF-8.
     */
    public static String decodeBase64(String value) {
        String result = null;
        try {
            byte[] decodedBytes = Base64.decode(value, Base64.NO_WRAP);
            result = new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
            result = "";
        }
        return result;
    }

    /**
     * NO_WRAP keeps the output on one line with no trailing newline.
     */
    public static String encodeBase64(byte[] value) {
        String result = null;
        try {
            result = Base64.encodeToString(value, Base64.NO_WRAP);
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
            result = "";
        }
        return result;
    }

    /**
     * quality is the JPEG quality passed to Bitmap.compress, from 0 to 100. A null bitmap gives
     * null.
     */
    public static byte[] compressBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                baos.flush();
                return baos.toByteArray();
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeOutputQuietly(baos);
        }
        return null;
    }

    /**
     * Returns null both for a missing file and for any read error, so callers cannot tell these
     * cases apart.
     */
    public static byte[] readFileBytes(String pathInSD) {
        File file = new File(pathInSD);
        if (!file.exists()) {
            return null;
        }

        try (FileInputStream fis = new FileInputStream(file);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] tempBuf = new byte[1024] ;
            int length ;
            while ((length = fis.read(tempBuf)) != -1) {
                bos.write(tempBuf, 0, length);
            }

            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * For uid "u1", alg "face" and extension "jpg" the result looks like "u1_face_3f9a.jpg". Only
     * the last 4 hex digits of a random UUID are kept, which gives 65536 possible suffixes.
     */
    public static String buildFileName(String uid, String alg, String extensionName) {
        String uuid = UUID.randomUUID().toString();
        return uid + "_" + alg + "_" + uuid.substring(uuid.length() - 4) + "." + extensionName;
    }

    public static String md5OfFile(String portraitFile) {
        String value = null;
        FileInputStream in = null;
        try {
            File portrait = new File(portraitFile);
            if (!portrait.exists()) {
                return "";
            }
            // The whole file is read into one array with a single read, and a short read returns
            // "" rather than a partial hash. An empty file hashes to the MD5 of zero bytes.
            int fileLen = (int) portrait.length();
            byte[] fileBytes = new byte[fileLen];
            in = new FileInputStream(portrait);
            if (in.read(fileBytes, 0, fileLen) != fileLen) {
                return "";
            }
            value = md5Hex(fileBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            closeInputQuietly(in);
        }
        return value;
    }

    public static String md5Hex(byte[] source) {
        String md5Value = "";

        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(source);

            // Get md5 hash
            byte[] byteData = messageDigest.digest();

            //convert the byte to hex format
            StringBuilder md5StringBuilder = new StringBuilder("");
            for (int i=0;i<byteData.length;i++)
            {
                // Masking with 0xff turns a signed byte such as -1 into 255, so it prints "ff" and
                // not a negative number.
                int val = ((int) byteData[i]) & 0xff;
                String tmp = Integer.toHexString(val);

                // Pads one-digit values: 10 gives "a", which becomes "0a", so the result stays at
                // 32 lowercase characters.
                if (tmp.length() == 1) {
                    tmp = "0" + tmp;
                }
                md5StringBuilder.append(tmp);
            }
            md5Value = md5StringBuilder.toString();
            return md5Value.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null when fastjson cannot parse json into clazz.
     */
    public static Object parseJson(Class clazz, String json) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            e.getMessage();
        }
        return null;
    }

    /**
     * Reads the whole identity-key-public.key asset as text, or returns "" if it cannot be opened
     * or read.
     */
    public static String readPublicKeyAsset(Context context){
        try (InputStream keyStream = context.getResources().getAssets().open("identity-key-public.key")) {
            StringBuilder builder = new StringBuilder();
            byte[] bytes = new byte[1024];
            int hasRead;
            while ((hasRead = keyStream.read(bytes)) != -1){
                builder.append(new String(bytes, 0, hasRead));
            }
            return builder.toString();
        }catch (Exception ignore){
        }
        return "";
    }

    public static void closeOutputQuietly(final ByteArrayOutputStream fos) {
        if (fos == null) {
            return;
        }
        try {
            fos.close();
        } catch (Exception e) {
        }
    }

    public static void closeInputQuietly(FileInputStream in) {
        if(in==null){
            return ;
        }

        try{
            in.close();
        } catch (Exception e) {
        }
    }

    /**
     * newWidth is the target length of the longer side, and the aspect ratio is kept: 1000x2000
     * with 500 gives 250x500, and 2000x1000 gives 500x250. A null bitmap, or a size that makes
     * createScaledBitmap throw (such as 0), returns the original.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth) {
        if(origin == null){
            return origin;
        }
        try {
            int origHeight = origin.getHeight();
            int origWidth = origin.getWidth();
            int newHeight = 0;
            if(origHeight > origWidth){
                newHeight = newWidth;
                newWidth = (int)(((float)origWidth/origHeight)*newHeight);
            }else{
                newHeight = (int) (newWidth * (float)origHeight / origWidth);
            }

            Bitmap scaleBitmap = Bitmap.createScaledBitmap(origin, newWidth, newHeight, true);
            return scaleBitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return origin;
    }
}

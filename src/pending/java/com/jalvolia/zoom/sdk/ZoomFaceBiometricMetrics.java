/*
 * Carries the outcome of a face session across a Parcel: liveness result and score, retry reason,
 * audit images and a facemap byte array. The large payloads stay out of the parcel. The save
 * methods write image lists to files and keep only their paths. storeFacemap writes the facemap to
 * an encrypted cache-dir file under a fresh key and also keeps the plain bytes in a static
 * one-entry cache, keyed by their hash. The parcel carries the paths, the hash and the key. The
 * reading constructor reloads images from the paths and takes the facemap from the cache when the
 * hash matches, otherwise from the decrypted file, which it then deletes.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public final class ZoomFaceBiometricMetrics implements Parcelable {
    /**
     * The byte argument only selects the package-level constructor, which delegates to the private
     * one that reads the parcel.
     */
    public static final Creator<ZoomFaceBiometricMetrics> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel source) {
            return new ZoomFaceBiometricMetrics(source, (byte) 0);
        }

        public final Object[] newArray(int i) {
            return new ZoomFaceBiometricMetrics[i];
        }
    };
    /**
     * Static, so the facemap bytes can pass from the writer to a reader in the same process. Every
     * access goes through the synchronized static methods below, which share the class lock.
     */
    private static byte[] cachedData = null;
    private static Timer cacheTimer = null;
    private ArrayList<AuditImage> auditTrail;
    private String auditTrailHistoryPath;
    private String auditTrailPath;
    private ArrayList<ArrayList<AuditImage>> auditTrailHistory;
    /**
     * Set by storeFacemap. While it is null, writeToParcel writes a 0 flag and no key.
     */
    private byte[] encryptionKey = null;
    private String facemapPath;
    /**
     * Arrays.hashCode of the facemap as cached by cacheFacemap. The reader matches it against the
     * static cache.
     */
    private int facemapHash;
    private float devicePartialLivenessScore;
    private byte[] zoomFacemap;
    private ZoomDevicePartialLivenessResult devicePartialLiveness;
    private ZoomRetryReason retryReason;
    private ArrayList<AuditImage> timeBasedSessionImages;
    private String timeBasedSessionPath;

    ZoomFaceBiometricMetrics() {
        retryReason = ZoomRetryReason.NOT_AVAILABLE;
        devicePartialLiveness = ZoomDevicePartialLivenessResult.LIVENESS_UNDETERMINED;
        devicePartialLivenessScore = 0.0f;
    }

    private ZoomFaceBiometricMetrics(Parcel parcel) {
        boolean z = false;
        // Reads must follow the exact order of writeToParcel. Enum values travel as names, and
        // valueOf throws on an unknown name.
        devicePartialLiveness = ZoomDevicePartialLivenessResult.valueOf(parcel.readString());
        devicePartialLivenessScore = parcel.readFloat();
        auditTrailPath = parcel.readString();
        auditTrailHistoryPath = parcel.readString();
        timeBasedSessionPath = parcel.readString();
        facemapPath = parcel.readString();
        facemapHash = parcel.readInt();
        retryReason = ZoomRetryReason.valueOf(parcel.readString());
        // Flag 1 means a key follows. The read expects a 32-byte key, because readByteArray needs
        // the target length to match the written length.
        if (parcel.readInt() == 1) {
            z = true;
        }
        if (z) {
            encryptionKey = new byte[32];
            parcel.readByteArray(encryptionKey);
        }
        if (auditTrailPath != null) {
            auditTrail = (ArrayList) FileStorage.loadAuditImages(auditTrailPath);
        }
        if (auditTrailHistoryPath != null) {
            auditTrailHistory = (ArrayList) FileStorage.loadAuditImages(auditTrailHistoryPath);
        }
        if (timeBasedSessionPath != null) {
            timeBasedSessionImages = (ArrayList) FileStorage.loadAuditImages(timeBasedSessionPath);
        }
        // A hit removes the cache entry, so only the first object read for a given hash gets the
        // bytes from memory. Later reads depend on the file.
        zoomFacemap = getCachedData(facemapHash);
        if (facemapPath != null) {
            File fileLocation = new File(facemapPath);
            // Decrypts only on a cache miss with a non-empty key. If decryption fails, the facemap
            // stays null and getZoomFacemap returns an empty array.
            if (zoomFacemap == null && encryptionKey != null && encryptionKey.length > 0) {
                try {
                    zoomFacemap = FileStorage.decryptFile(fileLocation, encryptionKey);
                } catch (Exception e) {
                    Log.e("ZoomFaceBiometricMetrics", "Could not decrypt facemap file", e);
                }
            }
            // The file is deleted on a pool thread once this read is done, and deleteOnExit also
            // marks it for removal when the VM exits.
            fileLocation.deleteOnExit();
            new RunnableTask(new Runnable() {
                public final void run() {
                    fileLocation.delete();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    ZoomFaceBiometricMetrics(Parcel parcel, byte b) {
        this(parcel);
    }

    /**
     * Cancelling the timer stops any pending scheduled clear.
     */
    private static synchronized void clearCachedData() {
        cachedData = null;
        if (cacheTimer != null) {
            cacheTimer.cancel();
            cacheTimer = null;
        }
    }

    /**
     * Returns the cached bytes only when their hash equals the given one, and then empties the
     * cache. Example: with hash 12345 and a cache whose Arrays.hashCode is 12345 it returns the
     * array. With any other value, or an empty cache, it returns null and leaves the cache as it
     * was.
     */
    private static synchronized byte[] getCachedData(int cachedDataHash) {
        byte[] bArr = null;
        if (cachedData != null && Arrays.hashCode(cachedData) == cachedDataHash) {
            bArr = cachedData;
            clearCachedData();
        }
        return bArr;
    }

    /**
     * Replaces any earlier entry and its timer, so only the latest facemap is held. The new timer
     * clears it after 300000 ms (five minutes) unless a reader takes it first. The returned hash
     * becomes facemapHash.
     */
    private static synchronized int cacheFacemap(byte[] data) {
        clearCachedData();
        cacheTimer = new Timer();
        cacheTimer.schedule(new TimerTask() {
            public final void run() {
                ZoomFaceBiometricMetrics.clearCachedData();
            }
        }, 300000L);
        cachedData = data;
        return Arrays.hashCode(data);
    }

    private static String saveFacemapFile(Context context, byte[] bytes, byte[] encryptionKey) {
        String facemapFilePath = null;
        if (bytes != null) {
            StringBuilder append = new StringBuilder("zoom_");
            SecureRandom secureRandom = new SecureRandom();
            // The seed length is nextInt(23) + 22, so 22 to 44 random bytes. They are passed
            // through StringEncoder.encode to form the name after the zoom_ prefix.
            byte[] bArr = secureRandom.generateSeed(secureRandom.nextInt(23) + 22);
            File facemapFile = new File(context.getCacheDir(), append.append(StringEncoder.encode(bArr)).toString());
            try {
                // On a write failure the method returns null, which leaves facemapPath null. The
                // finally block marks the file for deletion on exit in both cases.
                FileStorage.writeEncryptedFile(facemapFile, encryptionKey, bytes);
                facemapFilePath = facemapFile.getPath();
                return facemapFilePath;
            } catch (Exception e) {
                Log.e("ZoomFaceBiometricMetrics", "Could not write facemap file", e);
                return null;
            } finally {
                facemapFile.deleteOnExit();
            }
        } else {
            return null;
        }
    }

    /**
     * Builds a new list on each call from the bitmap of each stored AuditImage. The list is empty
     * when no audit trail was saved or loaded.
     */
    public final ArrayList<Bitmap> getAuditTrail() {
        ArrayList<Bitmap> auditTrailReturn = new ArrayList<>();
        if (auditTrail != null) {
            for (int i = 0; i < auditTrail.size(); i++) {
                auditTrailReturn.add(auditTrail.get(i).getBitmap());
            }
        }
        return auditTrailReturn;
    }

    /**
     * Keeps the nesting of the stored history: one inner bitmap list per stored image list, in the
     * same order.
     */
    public final ArrayList<ArrayList<Bitmap>> getAuditTrailHistory() {
        ArrayList<ArrayList<Bitmap>> auditTrailHistoryReturn = new ArrayList<>();
        if (auditTrailHistory != null) {
            for (int i = 0; i < auditTrailHistory.size(); i++) {
                ArrayList<Bitmap> currentAuditTrail = new ArrayList<>();
                for (int j = 0; j < auditTrailHistory.get(i).size(); j++) {
                    currentAuditTrail.add(auditTrailHistory.get(i).get(j).getBitmap());
                }
                auditTrailHistoryReturn.add(currentAuditTrail);
            }
        }
        return auditTrailHistoryReturn;
    }

    public final ZoomDevicePartialLivenessResult getDevicePartialLiveness() {
        return devicePartialLiveness;
    }

    public final float getDevicePartialLivenessScore() {
        return devicePartialLivenessScore;
    }

    /**
     * Unlike the other image getters, it keeps null entries as null so that positions line up with
     * the stored list.
     */
    public final ArrayList<Bitmap> getTimeBasedSessionImages() {
        ArrayList<Bitmap> timeBasedSessionImagesReturn = new ArrayList<>();
        if (timeBasedSessionImages != null) {
            for (int i = 0; i < timeBasedSessionImages.size(); i++) {
                if (timeBasedSessionImages.get(i) != null) {
                    timeBasedSessionImagesReturn.add(timeBasedSessionImages.get(i).getBitmap());
                } else {
                    timeBasedSessionImagesReturn.add(null);
                }
            }
        }
        return timeBasedSessionImagesReturn;
    }

    /**
     * Never returns null; with no facemap the caller gets a zero-length array.
     */
    public final byte[] getZoomFacemap() {
        byte[] data = new byte[0];
        if (zoomFacemap != null) {
            return zoomFacemap;
        }
        return data;
    }

    public final ZoomRetryReason getZoomRetryReason() {
        return retryReason;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(devicePartialLiveness.name());
        parcel.writeFloat(devicePartialLivenessScore);
        parcel.writeString(auditTrailPath);
        parcel.writeString(auditTrailHistoryPath);
        parcel.writeString(timeBasedSessionPath);
        parcel.writeString(facemapPath);
        parcel.writeInt(facemapHash);
        parcel.writeString(retryReason.name());
        // The key is written only when storeFacemap created one. The flag tells the reading
        // constructor whether to read it.
        boolean isZoomFacemapEncrypted = encryptionKey != null;
        parcel.writeInt(isZoomFacemapEncrypted ? 1 : 0);
        if (isZoomFacemapEncrypted) {
            parcel.writeByteArray(encryptionKey);
        }
    }

    /**
     * An empty list leaves the path null, so the reader skips loading. Otherwise the images go to
     * a file with a random zoom_ name, as in saveFacemapFile, and only the returned path is kept.
     */
    final void saveAuditTrailHistory(Context context, ArrayList<ArrayList<AuditImage>> arrayList) {
        String str = null;
        if (!arrayList.isEmpty()) {
            StringBuilder append = new StringBuilder("zoom_");
            SecureRandom secureRandom = new SecureRandom();
            byte[] bArr = secureRandom.generateSeed(secureRandom.nextInt(23) + 22);
            str = FileStorage.saveImageList(context, append.append(StringEncoder.encode(bArr)).toString(), arrayList);
        }
        auditTrailHistoryPath = str;
    }

    /**
     * Same naming and empty-list rules as saveAuditTrailHistory.
     */
    final void saveTimeBasedSession(Context context, ArrayList<AuditImage> arrayList) {
        String str = null;
        if (!arrayList.isEmpty()) {
            StringBuilder append = new StringBuilder("zoom_");
            SecureRandom secureRandom = new SecureRandom();
            byte[] bArr = secureRandom.generateSeed(secureRandom.nextInt(23) + 22);
            str = FileStorage.saveImageList(context, append.append(StringEncoder.encode(bArr)).toString(), arrayList);
        }
        timeBasedSessionPath = str;
    }

    /**
     * Same naming and empty-list rules as saveAuditTrailHistory.
     */
    final void saveAuditTrail(Context context, ArrayList<AuditImage> arrayList) {
        String str = null;
        if (!arrayList.isEmpty()) {
            StringBuilder append = new StringBuilder("zoom_");
            SecureRandom secureRandom = new SecureRandom();
            byte[] bArr = secureRandom.generateSeed(secureRandom.nextInt(23) + 22);
            str = FileStorage.saveImageList(context, append.append(StringEncoder.encode(bArr)).toString(), arrayList);
        }
        auditTrailPath = str;
    }

    final void setDevicePartialLivenessScore(float devicePartialLivenessScore) {
        this.devicePartialLivenessScore = devicePartialLivenessScore;
    }

    final void setDevicePartialLiveness(ZoomDevicePartialLivenessResult livenessResult) {
        devicePartialLiveness = livenessResult;
    }

    final void setZoomRetryReason(ZoomRetryReason retryReason) {
        this.retryReason = retryReason;
    }

    /**
     * Must run before writeToParcel for the facemap to reach the reader, and each call makes a new
     * key. If only the file write fails, facemapPath is null but the bytes are still cached under
     * facemapHash, so a reader in the same process can still get them from memory.
     */
    final void storeFacemap(Context context, byte[] bArr) {
        try {
            encryptionKey = RandomBytes.generate();
            facemapPath = saveFacemapFile(context, bArr, encryptionKey);
            facemapHash = cacheFacemap(bArr);
        } catch (Exception e) {
            Log.e("ZoomFaceBiometricMetrics", "Could not store facemap", e);
        }
    }
}

/*
 * Pairs a verification status with its face metrics, session count and session ID, and moves them
 * through a Parcel. The metrics are nested with writeParcelable, so their paths, hash and key
 * travel inside this parcel. Reading this object runs the metrics' own parcel constructor, which
 * loads their files and consumes their cached facemap.
 */
package com.jalvolia.zoom.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ZoomVerificationResult implements Parcelable {
    public static final Creator<ZoomVerificationResult> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel source) {
            return new ZoomVerificationResult(source, (byte) 0);
        }

        public final Object[] newArray(int i) {
            return new ZoomVerificationResult[i];
        }
    };
    private int countOfZoomSessionsPerformed;
    private ZoomFaceBiometricMetrics faceMetrics;
    private String sessionId;
    private ZoomVerificationStatus status;

    ZoomVerificationResult(ZoomVerificationStatus zoomVerificationStatus, ZoomFaceBiometricMetrics zoomFaceBiometricMetrics) {
        status = zoomVerificationStatus;
        faceMetrics = zoomFaceBiometricMetrics;
    }

    private ZoomVerificationResult(Parcel parcel) {
        status = ZoomVerificationStatus.valueOf(parcel.readString());
        // The class loader lets readParcelable find ZoomFaceBiometricMetrics.CREATOR. Fields are
        // read in the same order writeToParcel writes them: status name, metrics, count, ID.
        faceMetrics = (ZoomFaceBiometricMetrics) parcel.readParcelable(ZoomFaceBiometricMetrics.class.getClassLoader());
        countOfZoomSessionsPerformed = parcel.readInt();
        sessionId = parcel.readString();
    }

    ZoomVerificationResult(Parcel parcel, byte b) {
        this(parcel);
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Boxes the stored int, which is 0 until setCountOfZoomSessionsPerformed is called.
     */
    public final Integer getCountOfZoomSessionsPerformed() {
        return Integer.valueOf(countOfZoomSessionsPerformed);
    }

    public final ZoomFaceBiometricMetrics getFaceMetrics() {
        return faceMetrics;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final ZoomVerificationStatus getStatus() {
        return status;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(status.name());
        parcel.writeParcelable(faceMetrics, 0);
        parcel.writeInt(countOfZoomSessionsPerformed);
        parcel.writeString(sessionId);
    }

    /**
     * The argument is unboxed, so null throws a NullPointerException.
     */
    final void setCountOfZoomSessionsPerformed(Integer num) {
        countOfZoomSessionsPerformed = num.intValue();
    }

    final void setSessionId(String str) {
        sessionId = str;
    }
}

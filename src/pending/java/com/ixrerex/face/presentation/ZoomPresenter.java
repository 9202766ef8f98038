/*
 * Drives a face-scan session through ZoomSDK and turns its results into data that subclasses use.
 * startZoom initialises the SDK, then waits until the view reports its layout through layoutReady
 * before styling the scan screen from theme attributes and asking the view to launch the scan. The
 * finished scan returns through finishZoom, which maps each status either to a view callback, an
 * error code, or zoomProcessed. zoomProcessed writes the captured frames to files, keeps the face
 * image, face map and liveness data in protected fields, and decides whether to show help for
 * another try. Subclasses supply the license key, token, error case, retry and cancel behaviour.
 */
package com.ixrerex.face.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.ConditionVariable;
import android.util.Base64;
import android.util.TypedValue;

import com.jalvolia.zoom.sdk.ZoomAuditTrailType;
import com.jalvolia.zoom.sdk.ZoomCancelButtonCustomization;
import com.jalvolia.zoom.sdk.ZoomCustomization;
import com.jalvolia.zoom.sdk.ZoomDevicePartialLivenessResult;
import com.jalvolia.zoom.sdk.ZoomExitAnimationStyle;
import com.jalvolia.zoom.sdk.ZoomFeedbackCustomization;
import com.jalvolia.zoom.sdk.ZoomFrameCustomization;
import com.jalvolia.zoom.sdk.ZoomOvalCustomization;
import com.jalvolia.zoom.sdk.ZoomRetryReason;
import com.jalvolia.zoom.sdk.ZoomSDK;
import com.jalvolia.zoom.sdk.ZoomVerificationResult;
import com.jalvolia.zoom.sdk.ZoomVerificationStatus;
import com.ixrerex.commons.camera.CameraUtils;
import com.ixrerex.commons.log.Log;
import com.ixrerex.commons.utils.FileUtil;
import com.ixrerex.core.environment.Environment;
import com.ixrerex.core.mvp.presenter.Presenter;
import com.ixrerex.face.R;
import com.ixrerex.face.view.interactors.ZoomView;
import com.ixrerex.sdk.exception.IxrerexError;
import com.ixrerex.sdk.exception.IxrerexErrorCase;

import java.io.File;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Subclasses read the protected result fields after zoomProcessed returns true, and they set
 * maxAttempts to bound the retries.
 */
public abstract class ZoomPresenter extends Presenter<ZoomView> {
    protected static final int WEBP_QUALITY = 75;

    /**
     * Each of these is overwritten only when a result carries a non-empty audit trail. If a later
     * result has none, the values from an earlier attempt stay in place.
     */
    protected Bitmap faceImage = null;
    protected byte[] faceMap = null;
    protected String sessionId = null;
    protected String[] frames = null;
    protected ZoomDevicePartialLivenessResult partialLivenessResult = null;
    protected float partialLivenessResultScore = 0;

    /**
     * zoomRetryCount rises only on USER_NOT_PROCESSED and VERIFICATION_TIMED_OUT results.
     * zoomProcessed compares it with maxAttempts.
     */
    protected int maxAttempts = 0, zoomRetryCount = 0;
    /**
     * Gate between the SDK init callback and the view's layout: the callback blocks on it until
     * layoutReady(true) opens it.
     */
    private ConditionVariable layoutLock = new ConditionVariable();

    public abstract void retry();

    public abstract void cancel(IxrerexError error);

    /**
     * Closes the gate explicitly, so a scan cannot start before the view reports a finished
     * layout.
     */
    public ZoomPresenter() {
        layoutLock.close();
    }

    public static void preload(Context context) {
        ZoomSDK.preload(context);
    }

    /**
     * License key and token passed to ZoomSDK.initializeWithLicense in startZoom.
     */
    protected abstract String getKey();

    protected abstract String getToken();

    /**
     * Error case that every IxrerexError raised here is built with, whether it comes from SDK
     * status or from scan status.
     */
    protected abstract IxrerexErrorCase getOcrLoadingFailed();

    @Override
    protected void onCreate() {
        ZoomSDK.preload(getView().getContext());
        // Sets the audit-trail image height before any session starts, so the images returned by
        // getAuditTrail use that size.
        ZoomSDK.setAuditTrailType(ZoomAuditTrailType.HEIGHT_640);
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }

    /**
     * Validates a PEM-style RSA public key by parsing it. The method returns nothing and only
     * throws if the algorithm is missing or the key bytes are not a valid X.509 key spec.
     */
    protected void checkPublicKey(byte[] encodedPublicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        String publicKey = new String(encodedPublicKey);
        // Strips the PEM armour lines so that only base64 text is left. The newlines left in the
        // body are tolerated by Base64.DEFAULT decoding.
        publicKey = publicKey.replace("-----BEGIN PUBLIC KEY-----\n", "");
        publicKey = publicKey.replace("-----END PUBLIC KEY-----", "");

        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // The generated key is discarded, because the call exists only to make invalid input
        // throw.
        keyFactory.generatePublic(keySpec);
    }

    /**
     * Check the current status of the ZoomSDK.
     */
    public boolean checkZoomStatus() {
        // An errorCode of 0 means there is nothing to report. Any non-zero code is sent to the
        // view as an error.
        int errorCode = 0;
        boolean checkPassed = false;

        // Only INITIALIZED returns true. Rotation states ask the view to show the rotate prompt
        // without raising an error, and the listed failure states map to a numeric code.
        switch (ZoomSDK.getStatus(getView().getContext())) {
            case NEVER_INITIALIZED:
                errorCode = 1100;
                break;
            case NETWORK_ISSUES:
                errorCode = 1102;
                break;
            case INVALID_TOKEN:
                errorCode = 1103;
                break;
            case VERSION_DEPRECATED:
                errorCode = 1104;
                break;
            case OFFLINE_SESSIONS_EXCEEDED:
                errorCode = 1105;
                break;
            case DEVICE_LOCKED_OUT:
                errorCode = 1107;
                break;
            case DEVICE_NOT_SUPPORTED:
                errorCode = 1111;
                break;
            case LICENSE_EXPIRED_OR_INVALID:
                errorCode = 1110;
                break;
            case DEVICE_IN_LANDSCAPE_MODE:
            case DEVICE_IN_REVERSE_PORTRAIT_MODE:
                getView().displayRotated();
                break;
            case INITIALIZED:
                checkPassed = true;
                break;
        }

        // For example, LICENSE_EXPIRED_OR_INVALID sets 1110 and produces one onError call. The
        // method then returns false.
        if (errorCode != 0) {
            getView().onError(new IxrerexError(getOcrLoadingFailed(), 0, errorCode));
        }

        return checkPassed;
    }

    /**
     * Handles the activity result of a scan. Results for any other request code are ignored.
     */
    public void finishZoom(int requestCode, int resultCode, Intent data) {
        Log.d("finishZoom called");
        Log.d(String.format("request: %d result %d", requestCode, resultCode));
        if (requestCode == 1002) {
            // A non-OK result code restarts the scan through the view instead of reading result
            // data.
            if (resultCode == Activity.RESULT_OK) {
                ZoomVerificationResult zoomVerificationResult = data.getParcelableExtra("zoomsdk.signup.verifyResult");
                Log.d(zoomVerificationResult.getStatus().toString());

                int zoomError = 0;
                // User cancellations go to dedicated view callbacks. Configuration and permission
                // failures become error codes. All remaining listed statuses go to zoomProcessed,
                // whose return value is ignored here.
                switch (zoomVerificationResult.getStatus()) {
                    case USER_CANCELLED:
                        getView().userCanceled();
                        break;
                    case USER_CANCELLED_VIA_HARDWARE_BUTTON:
                        getView().userClickBack();
                        break;
                    case APP_TOKEN_NOT_VALID:
                        zoomError = 1203;
                        break;
                    case NETWORKING_MISSING_IN_DEV_MODE:
                        zoomError = 1208;
                        break;
                    case OFFLINE_SESSIONS_EXCEEDED:
                        zoomError = 1209;
                        break;
                    case CAMERA_PERMISSION_DENIED:
                        zoomError = 1204;
                        break;
                    case ENCRYPTION_KEY_INVALID:
                        zoomError = 1210;
                        break;
                    case USER_NOT_PROCESSED:
                    case VERIFICATION_TIMED_OUT:
                        // Only these two statuses count as a used attempt. Camera, internal and
                        // rotation failures do not raise the count.
                        zoomRetryCount++;
                        // fall through: the result is processed like the others
                    case USER_PROCESSED_SUCCESSFULLY:
                    case FAILED_DUE_TO_OS_CONTEXT_SWITCH:
                    case FAILED_DUE_TO_CAMERA_ERROR:
                    case FAILED_DUE_TO_INTERNAL_ERROR:
                    case FAILED_DUE_TO_LANDSCAPE_MODE:
                    case FAILED_DUE_TO_REVERSE_PORTRAIT_MODE:
                        zoomProcessed(zoomVerificationResult, zoomRetryCount);
                        break;
                }

                // Set only by the configuration and permission cases, so a processed or cancelled
                // scan never reports an error here.
                if (zoomError != 0) {
                    getView().onError(new IxrerexError(getOcrLoadingFailed(), 0, zoomError));
                }
            } else {
                getView().startZoom();
            }
        }
    }

    /**
     * Called by the view to open the gate, or to close it again when the layout becomes invalid. A
     * closed gate makes the next init callback wait.
     */
    public void layoutReady(boolean layoutReady) {
        if (layoutReady) {
            layoutLock.open();
        } else {
            layoutLock.close();
        }
    }

    public void startZoom() {
        // The callback ignores the successful flag and always goes on to configure and start the
        // scan.
        ZoomSDK.initializeWithLicense(getView().getContext().getApplicationContext(), getKey(), getToken(), new ZoomSDK.InitializeCallback() {

            @Override
            public void onCompletion(final boolean successful) {
                Log.d("before layout lock");
                // Blocks the callback's thread until layoutReady(true). The view-derived sizes
                // below, such as frame ratio, top margin and cancel-button location, need a
                // completed layout.
                layoutLock.block();

                Resources.Theme theme = getView().getContext().getTheme();
                TypedValue typedValue = new TypedValue();

                // One TypedValue is reused for every attribute, so each colour must be read right
                // after its own resolveAttribute call.
                theme.resolveAttribute(R.attr.face_scanOverlayProgress, typedValue, true);
                ZoomOvalCustomization ovalCustomization = new ZoomOvalCustomization();
                ovalCustomization.progressColor1 = typedValue.data;
                ovalCustomization.progressColor2 = typedValue.data;
                theme.resolveAttribute(R.attr.face_scanOverlayOval, typedValue, true);
                ovalCustomization.strokeColor = typedValue.data;

                ZoomFeedbackCustomization feedbackCustomization = new ZoomFeedbackCustomization();
                theme.resolveAttribute(R.attr.face_scanOverlayFeedbackBackground, typedValue, true);
                feedbackCustomization.backgroundColor = typedValue.data;
                theme.resolveAttribute(R.attr.face_scanOverlayFeedbackText, typedValue, true);
                feedbackCustomization.textColor = typedValue.data;

                // After this call typedValue keeps the overlay background colour. That colour is
                // also what the main and results screen backgrounds receive further down.
                theme.resolveAttribute(R.attr.face_scanOverlayBackground, typedValue, true);
                ZoomFrameCustomization frameCustomization = new ZoomFrameCustomization();
                frameCustomization.backgroundColor = typedValue.data;

                // The view picks a frame ratio based on the SDK's frame aspect ratio, so the scan
                // frame fits the screen it laid out.
                float bestFrameRatio = getView().getBestFrameRatio(ZoomSDK.getZoomFrameAspectRatio());
                frameCustomization.sizeRatio = bestFrameRatio;
                frameCustomization.topMargin = getView().getTopMargin();
                frameCustomization.borderCornerRadius = 0;
                frameCustomization.borderWidth = 0;

                ZoomCancelButtonCustomization buttonCustomization = new ZoomCancelButtonCustomization();
                // A transparent image with a custom location lets the view draw its own cancel
                // control over the SDK's button position.
                buttonCustomization.customImage = android.R.color.transparent;
                buttonCustomization.setLocation(ZoomCancelButtonCustomization.ButtonLocation.CUSTOM);
                buttonCustomization.setCustomLocation(getView().getCancelButtonLocation());

                ZoomCustomization customization = new ZoomCustomization();
                customization.showPreEnrollmentScreen = false;
                customization.showUserLockedScreen = false;
                customization.showRetryScreen = false;
                customization.mainBackgroundColor = typedValue.data;
                customization.resultsScreenBackground = typedValue.data;
                customization.enableLowLightMode = false;
                customization.setOvalCustomization(ovalCustomization);
                customization.setFrameCustomization(frameCustomization);
                customization.setFeedbackCustomization(feedbackCustomization);
                customization.setCancelButtonCustomization(buttonCustomization);
                customization.setExitAnimationSuccessCustom(ZoomExitAnimationStyle.RIPPLE_IN);
                customization.setExitAnimationUnsuccessCustom(ZoomExitAnimationStyle.RIPPLE_IN);
                ZoomSDK.setCustomization(customization);

                // Enables the time-based session images that zoomProcessed reads back through
                // getTimeBasedSessionImages.
                ZoomSDK.setTimeBasedSessionImagesEnabled(true);

                getView().startZoom();
            }
        });
    }

    /**
     * Returns true when the result can be used: either a successful scan, or a non-rotation
     * failure once retries has reached maxAttempts and a face image and face map are present. In
     * every other case it shows a prompt and returns false.
     */
    protected boolean zoomProcessed(ZoomVerificationResult result, int retries) {
        if (result.getFaceMetrics() != null) {
            ArrayList<Bitmap> bitmaps = result.getFaceMetrics().getTimeBasedSessionImages();
            if (bitmaps == null) {
                bitmaps = new ArrayList<Bitmap>();
            }
            // The first audit-trail image becomes faceImage. Any other audit-trail images are
            // saved with the session images as frames.
            ArrayList<Bitmap> facemap = result.getFaceMetrics().getAuditTrail();

            if (facemap != null && facemap.size() != 0) {
                bitmaps.addAll(facemap);
                // Files from an earlier attempt are deleted first, because the new frames reuse
                // the same tmp_NNNN names.
                if (frames != null) {
                    for (String frame : frames) {
                        FileUtil.deleteFile(frame);
                    }
                    frames = null;
                }
                // Takes the face image out of the frame list so that it is not also written as a
                // frame.
                bitmaps.remove(facemap.get(0));
                ArrayList<String> newFrames = new ArrayList<>();
                // i counts only non-null images, so file names run on without gaps. For example,
                // images [a, null, b] are written as tmp_0000 and tmp_0001.
                int i = 0;
                for (Bitmap image : bitmaps) {
                    try {
                        if (image == null) {
                            continue;
                        }
                        i++;
                        // Each frame is written as JPEG at quality 70, together with the view's
                        // credentials model. Any failure, including running out of memory, is
                        // logged and that frame is skipped, so frames can hold fewer paths than
                        // there were images.
                        CameraUtils.saveBitmap(image, new File(Environment.getDataDirectory(getView().getContext()), String.format("tmp_%04d", i - 1)), Bitmap.CompressFormat.JPEG, 70, getView().getCredentialsModel());
                        newFrames.add(Environment.getDataDirectory(getView().getContext()).getAbsolutePath() + "/" + String.format("tmp_%04d", i - 1));
                        // Requests a collection after each write to limit memory pressure from
                        // large bitmaps.
                        System.gc();
                    } catch (Exception | OutOfMemoryError e) {
                        Log.printStackTrace(e);
                    }
                }
                frames = newFrames.toArray(new String[newFrames.size()]);

                faceImage = facemap.get(0);
                faceMap = result.getFaceMetrics().getZoomFacemap();
                sessionId = result.getSessionId();
                partialLivenessResult = result.getFaceMetrics().getDevicePartialLiveness();
                partialLivenessResultScore = result.getFaceMetrics().getDevicePartialLivenessScore();
            }
        }

        if (result.getStatus() != ZoomVerificationStatus.USER_PROCESSED_SUCCESSFULLY) {
            if (result.getStatus() == ZoomVerificationStatus.FAILED_DUE_TO_LANDSCAPE_MODE
                    || result.getStatus() == ZoomVerificationStatus.FAILED_DUE_TO_REVERSE_PORTRAIT_MODE) {
                getView().displayRotated();
                return false;
            } else {
                // GENERIC is the reason used when the result has no face metrics.
                ZoomRetryReason reason = ZoomRetryReason.GENERIC;
                if (result.getFaceMetrics() != null) {
                    reason = result.getFaceMetrics().getZoomRetryReason();
                }

                // Example: with maxAttempts 3, the third timeout makes retries 3. If a face image
                // and face map exist, the help view is skipped and the method returns true. With
                // retries at 2, or with no face data, help is shown and the method returns false.
                if (retries < maxAttempts || faceImage == null || faceMap == null) {
                    getView().displayHelpView(reason);
                    return false;
                }
            }
        }

        return true;
    }
}

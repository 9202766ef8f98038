/*
 * Holds look-and-feel settings as public fields, plus nested customization objects reached through
 * getters and setters. The constructor picks fonts and exit animations by API level. Below 21, the
 * medium sans-serif face becomes bold sans-serif. Below 23, the circle-fade exit animations become
 * NONE. Each setter for a nested object turns null into a fresh default instance, so those getters
 * never return null, while the exit-animation setters turn null into CIRCLE_FADE and apply the
 * same API 23 rule.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Typeface;
import android.os.Build;

public final class ZoomCustomization {
    public int brandingLogo = 0;
    public int buttonBackgroundHighlightColor = 0;
    public int buttonBackgroundNormalColor = 0;
    public int buttonTextHighlightColor = 0;
    public int buttonTextNormalColor = 0;
    public boolean enableLowLightMode = true;
    public int exitAnimationSuccessResourceID = -1;
    public int exitAnimationUnsuccessResourceID = -1;
    public int mainBackgroundColor = 0;
    public int mainForegroundColor = 0;
    public int resultsScreenBackground = 0;
    public int resultsScreenForegroundColor = 0;
    public Typeface screenButtonFont;
    public Typeface screenHeaderFont;
    public Typeface screenSubtextFont;
    ZoomCancelButtonCustomization cancelButtonCustomization = new ZoomCancelButtonCustomization();
    ZoomExitAnimationStyle exitAnimationSuccessCustom;
    ZoomExitAnimationStyle exitAnimationUnsuccessCustom;
    ZoomFeedbackCustomization feedbackCustomization = new ZoomFeedbackCustomization();
    ZoomFrameCustomization frameCustomization = new ZoomFrameCustomization();
    ZoomInstructions instructionsImages = new ZoomInstructions();
    ZoomOvalCustomization ovalCustomization = new ZoomOvalCustomization();
    public boolean showPreEnrollmentScreen = true;
    public boolean showRetryScreen = true;
    public boolean showUserLockedScreen = true;

    public ZoomCustomization() {
        // Style 0 is Typeface.NORMAL.
        screenSubtextFont = Typeface.create("sans-serif-light", 0);
        // On API 21 and up the medium family is used. Earlier levels fall back to plain sans-serif
        // with style 1, Typeface.BOLD. The header font on the next line follows the same rule.
        screenButtonFont = Build.VERSION.SDK_INT >= 21 ? Typeface.create("sans-serif-medium", 0) : Typeface.create(
                "sans-serif", 1);
        screenHeaderFont = Build.VERSION.SDK_INT >= 21 ? Typeface.create("sans-serif-medium", 0) : Typeface.create(
                "sans-serif", 1);
        exitAnimationSuccessCustom = ZoomExitAnimationStyle.CIRCLE_FADE;
        exitAnimationUnsuccessCustom = ZoomExitAnimationStyle.CIRCLE_FADE;
        // Overrides the CIRCLE_FADE defaults set just above, so on API 22 and lower both exit
        // animations start as NONE.
        if (Build.VERSION.SDK_INT < 23) {
            exitAnimationSuccessCustom = ZoomExitAnimationStyle.NONE;
            exitAnimationUnsuccessCustom = ZoomExitAnimationStyle.NONE;
        }
    }

    public final ZoomCancelButtonCustomization getCancelButtonCustomization() {
        return cancelButtonCustomization;
    }

    public final ZoomExitAnimationStyle getExitAnimationSuccessCustom() {
        return exitAnimationSuccessCustom;
    }

    public final ZoomExitAnimationStyle getExitAnimationUnsuccessCustom() {
        return exitAnimationUnsuccessCustom;
    }

    public final ZoomFeedbackCustomization getFeedbackCustomization() {
        return feedbackCustomization;
    }

    public final ZoomFrameCustomization getFrameCustomization() {
        return frameCustomization;
    }

    public final ZoomInstructions getInstructionsImages() {
        return instructionsImages;
    }

    public final ZoomOvalCustomization getOvalCustomization() {
        return ovalCustomization;
    }

    /**
     * Null is replaced by a new default instance, so the field is never null after this call.
     */
    public final void setCancelButtonCustomization(ZoomCancelButtonCustomization zoomCancelButtonCustomization) {
        if (zoomCancelButtonCustomization == null) {
            zoomCancelButtonCustomization = new ZoomCancelButtonCustomization();
        }
        cancelButtonCustomization = zoomCancelButtonCustomization;
    }

    /**
     * Null selects CIRCLE_FADE, which then goes through the same API check as in the constructor.
     * Example: on API 22, both null and CIRCLE_FADE end as NONE, while any other style is stored
     * as given.
     */
    public final void setExitAnimationSuccessCustom(ZoomExitAnimationStyle zoomExitAnimationStyle) {
        if (zoomExitAnimationStyle == null) {
            zoomExitAnimationStyle = ZoomExitAnimationStyle.CIRCLE_FADE;
        }
        exitAnimationSuccessCustom = zoomExitAnimationStyle;
        if (exitAnimationSuccessCustom == ZoomExitAnimationStyle.CIRCLE_FADE && Build.VERSION.SDK_INT < 23) {
            exitAnimationSuccessCustom = ZoomExitAnimationStyle.NONE;
        }
    }

    /**
     * Same rules as the success setter, applied to the animation for an unsuccessful result.
     */
    public final void setExitAnimationUnsuccessCustom(ZoomExitAnimationStyle zoomExitAnimationStyle) {
        if (zoomExitAnimationStyle == null) {
            zoomExitAnimationStyle = ZoomExitAnimationStyle.CIRCLE_FADE;
        }
        exitAnimationUnsuccessCustom = zoomExitAnimationStyle;
        if (exitAnimationUnsuccessCustom == ZoomExitAnimationStyle.CIRCLE_FADE && Build.VERSION.SDK_INT < 23) {
            exitAnimationUnsuccessCustom = ZoomExitAnimationStyle.NONE;
        }
    }

    /**
     * As with the cancel button setter, null resets to a default instance. The frame, instructions
     * and oval setters below follow the same pattern.
     */
    public final void setFeedbackCustomization(ZoomFeedbackCustomization zoomFeedbackCustomization) {
        if (zoomFeedbackCustomization == null) {
            zoomFeedbackCustomization = new ZoomFeedbackCustomization();
        }
        feedbackCustomization = zoomFeedbackCustomization;
    }

    public final void setFrameCustomization(ZoomFrameCustomization zoomFrameCustomization) {
        if (zoomFrameCustomization == null) {
            zoomFrameCustomization = new ZoomFrameCustomization();
        }
        frameCustomization = zoomFrameCustomization;
    }

    public final void setInstructionsImages(ZoomInstructions zoomInstructions) {
        if (zoomInstructions == null) {
            zoomInstructions = new ZoomInstructions();
        }
        instructionsImages = zoomInstructions;
    }

    public final void setOvalCustomization(ZoomOvalCustomization zoomOvalCustomization) {
        if (zoomOvalCustomization == null) {
            zoomOvalCustomization = new ZoomOvalCustomization();
        }
        ovalCustomization = zoomOvalCustomization;
    }
}

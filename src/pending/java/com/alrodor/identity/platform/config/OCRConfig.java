/*
 * Holds the appearance settings for an OCR capture and result screen as plain strings: color
 * values and Base64-encoded images. Colors are stored exactly as set and only turned into int
 * values when read. Each read passes the stored string, together with a default the caller
 * supplies, to ResourceUtil.resolveColor, so the caller chooses the fallback at each read. Image
 * fields are handed back unchanged as strings, and decoding them is left to whoever reads them.
 * Setters take strings for both kinds, so the color getters and setters of the same property do
 * not use the same type.
 */
package com.alrodor.identity.platform.config;

import com.alrodor.identity.platform.utils.ResourceUtil;

import java.io.Serializable;

public class OCRConfig implements Serializable {
    /**
     * Color fields keep the raw string given to their setter; no format is checked here, and
     * interpreting the string is left to ResourceUtil.resolveColor at read time.
     */
    private String borderColor;
    /**
     * Fields ending in Base64 hold image data as text and are only stored and returned, never
     * decoded in this class.
     */
    private String albumBase64;
    private String takePhotoBase64;
    private String takeShootBase64;
    private String titleColor;
    private String takePhotoLabelColor;
    private String albumLabelColor;
    private String submitBase64;
    private String submitTitleColor;
    private String floodLightBase64;
    private String unFloodLightBase64;
    private String autoScanBase64;
    private String resultTitleColor;
    private String resultTipBgColor;
    private String resultTipColor;
    private String resultErrorTipColor;
    private String resultErrorTipBgColor;
    private String resultInfoTitleColor;
    private String resultErrorTipIconBase64;
    private String resultInfoContentColor;
    private String resultInfoContentBgColor;
    private String resultInfoBorderColor;

    public String getAlbumBase64() {
        return albumBase64;
    }

    /**
     * Every int color getter follows this shape: def is the fallback the caller wants, and it is
     * passed first, with the stored string, to ResourceUtil.resolveColor. Its result is returned
     * as is, and this class makes no choice of its own between the two.
     */
    public int getAlbumLabelColor(int def) {
        return ResourceUtil.resolveColor(def, albumLabelColor);
    }

    public String getAutoScanBase64() {
        return autoScanBase64;
    }

    /**
     * A caller that never set borderColor still calls resolveColor here, with a null string and
     * its def, and gets whatever that method returns for that pair.
     */
    public int getBorderColor(int def) {
        return ResourceUtil.resolveColor(def, borderColor);
    }

    public String getFloodLightBase64() {
        return floodLightBase64;
    }

    public int getResultErrorTipBgColor(int def) {
        return ResourceUtil.resolveColor(def, resultErrorTipBgColor);
    }

    public int getResultErrorTipColor(int def) {
        return ResourceUtil.resolveColor(def, resultErrorTipColor);
    }

    public String getResultErrorTipIconBase64() {
        return resultErrorTipIconBase64;
    }

    public int getResultInfoBorderColor(int def) {
        return ResourceUtil.resolveColor(def, resultInfoBorderColor);
    }

    /**
     * resultInfoContentBgColor can be read here but, unlike the other result colors, is left out
     * of toString.
     */
    public int getResultInfoContentBgColor(int def) {
        return ResourceUtil.resolveColor(def, resultInfoContentBgColor);
    }

    public int getResultInfoContentColor(int def) {
        return ResourceUtil.resolveColor(def, resultInfoContentColor);
    }

    public int getResultInfoTitleColor(int def) {
        return ResourceUtil.resolveColor(def, resultInfoTitleColor);
    }

    public int getResultTipBgColor(int def) {
        return ResourceUtil.resolveColor(def, resultTipBgColor);
    }

    public int getResultTipColor(int def) {
        return ResourceUtil.resolveColor(def, resultTipColor);
    }

    public int getResultTitleColor(int def) {
        return ResourceUtil.resolveColor(def, resultTitleColor);
    }

    public String getSubmitBase64() {
        return submitBase64;
    }

    public int getSubmitTitleColor(int def) {
        return ResourceUtil.resolveColor(def, submitTitleColor);
    }

    public String getTakePhotoBase64() {
        return takePhotoBase64;
    }

    public int getTakePhotoLabelColor(int def) {
        return ResourceUtil.resolveColor(def, takePhotoLabelColor);
    }

    public String getTakeShootBase64() {
        return takeShootBase64;
    }

    public int getTitleColor(int def) {
        return ResourceUtil.resolveColor(def, titleColor);
    }

    public String getUnFloodLightBase64() {
        return unFloodLightBase64;
    }

    /**
     * Setters store the argument as given, null included, and accept a color in whatever string
     * form the caller has; nothing here converts it to int.
     */
    public void setAlbumBase64(String albumBase64) {
        this.albumBase64 = albumBase64;
    }

    /**
     * setAlbumLabelColor takes a String while getAlbumLabelColor returns an int, so a value cannot
     * be copied between instances by passing a getter result to a setter.
     */
    public void setAlbumLabelColor(String albumLabelColor) {
        this.albumLabelColor = albumLabelColor;
    }

    public void setAutoScanBase64(String autoScanBase64) {
        this.autoScanBase64 = autoScanBase64;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setFloodLightBase64(String floodLightBase64) {
        this.floodLightBase64 = floodLightBase64;
    }

    public void setResultErrorTipBgColor(String resultErrorTipBgColor) {
        this.resultErrorTipBgColor = resultErrorTipBgColor;
    }

    public void setResultErrorTipColor(String resultErrorTipColor) {
        this.resultErrorTipColor = resultErrorTipColor;
    }

    public void setResultErrorTipIconBase64(String resultErrorTipIconBase64) {
        this.resultErrorTipIconBase64 = resultErrorTipIconBase64;
    }

    public void setResultInfoBorderColor(String resultInfoBorderColor) {
        this.resultInfoBorderColor = resultInfoBorderColor;
    }

    public void setResultInfoContentBgColor(String resultInfoContentBgColor) {
        this.resultInfoContentBgColor = resultInfoContentBgColor;
    }

    public void setResultInfoContentColor(String resultInfoContentColor) {
        this.resultInfoContentColor = resultInfoContentColor;
    }

    public void setResultInfoTitleColor(String resultInfoTitleColor) {
        this.resultInfoTitleColor = resultInfoTitleColor;
    }

    public void setResultTipBgColor(String resultTipBgColor) {
        this.resultTipBgColor = resultTipBgColor;
    }

    public void setResultTipColor(String resultTipColor) {
        this.resultTipColor = resultTipColor;
    }

    public void setResultTitleColor(String resultTitleColor) {
        this.resultTitleColor = resultTitleColor;
    }

    public void setSubmitBase64(String submitBase64) {
        this.submitBase64 = submitBase64;
    }

    public void setSubmitTitleColor(String submitTitleColor) {
        this.submitTitleColor = submitTitleColor;
    }

    public void setTakePhotoBase64(String takePhotoBase64) {
        this.takePhotoBase64 = takePhotoBase64;
    }

    public void setTakePhotoLabelColor(String takePhotoLabelColor) {
        this.takePhotoLabelColor = takePhotoLabelColor;
    }

    public void setTakeShootBase64(String takeShootBase64) {
        this.takeShootBase64 = takeShootBase64;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setUnFloodLightBase64(String unFloodLightBase64) {
        this.unFloodLightBase64 = unFloodLightBase64;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation, printing null fields as the word null and each
        // Base64 image in full, so the string can be very long. It covers fifteen of the
        // twenty-two fields; takeShootBase64, takePhotoLabelColor, albumLabelColor,
        // floodLightBase64, unFloodLightBase64, autoScanBase64 and resultInfoContentBgColor are
        // not shown.
        return "OCRConfig{" +
            "borderColor='" + borderColor + '\'' +
            ", albumBase64='" + albumBase64 + '\'' +
            ", takePhotoBase64='" + takePhotoBase64 + '\'' +
            ", titleColor='" + titleColor + '\'' +
            ", submitBase64='" + submitBase64 + '\'' +
            ", submitTitleColor='" + submitTitleColor + '\'' +
            ", resultTitleColor='" + resultTitleColor + '\'' +
            ", resultTipBgColor='" + resultTipBgColor + '\'' +
            ", resultTipColor='" + resultTipColor + '\'' +
            ", resultErrorTipColor='" + resultErrorTipColor + '\'' +
            ", resultErrorTipBgColor='" + resultErrorTipBgColor + '\'' +
            ", resultInfoTitleColor='" + resultInfoTitleColor + '\'' +
            ", resultErrorTipIconBase64='" + resultErrorTipIconBase64 + '\'' +
            ", resultInfoContentColor='" + resultInfoContentColor + '\'' +
            ", resultInfoBorderColor='" + resultInfoBorderColor + '\'' +
            '}';
    }
}

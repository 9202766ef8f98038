/*
 * Turns the process-wide static config objects into dialog colours, images and validation
 * messages. Dialog colours pass through DialogConfig, where the value 1 marks a slot as unset, so
 * applyDialogConfig overrides only the overlay colours that a builder filled in. Error and exit
 * codes choose between the two builders. Base64 image strings are decoded to bitmaps.
 * validateConfigJson checks one section of a JSON config against a model class's fields and
 * appends a line per problem to the caller's builder.
 */
package com.alrodor.identity.platform.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.alrodor.identity.platform.IdentityAlertOverlay;
import com.alrodor.identity.platform.R;
import com.alrodor.identity.platform.config.CommonConfig;
import com.alrodor.identity.platform.config.DialogUIConfig;
import com.alrodor.identity.platform.config.FaceConfig;
import com.alrodor.identity.platform.config.GuideConfig;
import com.alrodor.identity.platform.config.NfcConfig;
import com.alrodor.identity.platform.config.OCRConfig;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CustomConfigUtil {

    /**
     * These are shared mutable singletons, so a change made through any of them is seen by every
     * later call in this class.
     */
    public static FaceConfig faceConfig = new FaceConfig();
    public static OCRConfig ocrConfig = new OCRConfig();
    public static GuideConfig guideConfig = new GuideConfig();
    public static CommonConfig commonConfig = new CommonConfig();
    public static DialogUIConfig dialogUiConfig = new DialogUIConfig();

    static {
        new NfcConfig();
    }

    /**
     * Holds the accepted leading strings for any config key containing "Base64". If it is null,
     * the loop in validateConfigJson throws inside its try, and the key is reported as
     * unsupported.
     */
    public static List<String> base64Prefixes;

    /**
     * Each colour equal to the sentinel 1 is skipped and the overlay keeps its own colour, so a
     * fresh DialogConfig changes nothing.
     */
    public static void applyDialogConfig(IdentityAlertOverlay overlay, DialogConfig dialogConfig) {
        if (1 != dialogConfig.titleColor) {
            overlay.setTitleColor(dialogConfig.titleColor);
        }

        if (1 != dialogConfig.messageColor) {
            overlay.setMsgColor(dialogConfig.messageColor);
        }

        if (1 != dialogConfig.secondaryActionColor) {
            overlay.setSecondaryColor(dialogConfig.secondaryActionColor);
        }

        if (1 != dialogConfig.primaryActionColor) {
            overlay.setPrimaryColor(dialogConfig.primaryActionColor);
        }

        if (1 != dialogConfig.singleActionColor) {
            overlay.setSingleActionColor(dialogConfig.singleActionColor);
        }
    }

    /**
     * Each slot comes from a dialogUiConfig getter given a color resource id, so the result holds
     * no sentinel unless a getter returns 1.
     */
    public static DialogConfig buildDefaultDialogConfig() {
        DialogConfig config = new DialogConfig();
        config.titleColor = dialogUiConfig.getTitleColor(R.color.dtf_dialog_title_color);
        config.messageColor = dialogUiConfig.getMessageColor(R.color.dtf_dialog_msg_color);
        config.secondaryActionColor = dialogUiConfig.getSecondaryActionColor(R.color.dtf_dialog_low_light_color);
        config.primaryActionColor = dialogUiConfig.getPrimaryActionColor(R.color.dtf_dialog_high_light_color);
        config.singleActionColor = dialogUiConfig.getSingleActionColor(R.color.dtf_dialog_high_light_color);
        return config;
    }

    public static Bitmap getExitIconBitmap(){
        return decodeBase64Bitmap(commonConfig.getExitIconBase64());
    }

    /**
     * Keeps only the text after the first comma, so "data:image/png;base64,<payload>" decodes just
     * the payload, while a string with no comma is decoded whole. Returns null for empty input,
     * for undecodable base64 (the exception is logged) and for bytes BitmapFactory cannot read.
     */
    public static Bitmap decodeBase64Bitmap(String base64Img){
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(base64Img)) {
            String[] imgs = base64Img.split(",");
            String base64Str = imgs.length > 1 ? imgs[1] : base64Img;
            try {
                byte[] btImg = Base64.decode(base64Str, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(btImg, 0, btImg.length);
            } catch (Throwable e) {
                RecordService.getInstance().recordException(e);
            }
        }
        return bitmap;
    }

    public static class DialogConfig {
        public int titleColor = 1;
        public int messageColor = 1;
        public int secondaryActionColor = 1;
        public int primaryActionColor = 1;
        public int singleActionColor = 1;
    }

    /**
     * Reads the same getters and resource ids as buildDefaultDialogConfig, so both give the same
     * colours.
     */
    public static DialogConfig buildFallbackDialogConfig() {
        DialogConfig config = new DialogConfig();
        config.titleColor = dialogUiConfig.getTitleColor(R.color.dtf_dialog_title_color);
        config.messageColor = dialogUiConfig.getMessageColor(R.color.dtf_dialog_msg_color);
        config.secondaryActionColor = dialogUiConfig.getSecondaryActionColor(R.color.dtf_dialog_low_light_color);
        config.primaryActionColor = dialogUiConfig.getPrimaryActionColor(R.color.dtf_dialog_high_light_color);
        config.singleActionColor = dialogUiConfig.getSingleActionColor(R.color.dtf_dialog_high_light_color);
        return config;
    }

    /**
     * errCode must not be null, because the first test calls a method on it. The three engine
     * errors are also logged as SYSTEM_ERROR events. Only CODE_USER_BACK and
     * CODE_NO_CAMERA_PERMISSION take the fallback builder; every other code, matched
     * case-insensitively, gets the default.
     */
    public static DialogConfig getDialogConfigForErrorCode(String errCode){
        if (errCode.equalsIgnoreCase("CODE_INIT_TOYGER_ERROR")
                || errCode.equalsIgnoreCase("CODE_TOYGER_LIVENESS_ERROR")
                || errCode.equalsIgnoreCase("CODE_TOYGER_MODEL_LOAD_ERROR")) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "SYSTEM_ERROR", "errCode", errCode);
            return buildDefaultDialogConfig();
        }
        if ("CODE_ERROR_NO_FRONT_CAMERA".equalsIgnoreCase(errCode) || "CODE_ERROR_CAMERA_OPEN_ERROR".equalsIgnoreCase(errCode)) {
            return buildDefaultDialogConfig();
        }

        if ("CODE_ERROR_CAMERA_STREAM_ERROR".equalsIgnoreCase(errCode)) {
            return buildDefaultDialogConfig();
        }

        if ("CODE_USER_BACK".equalsIgnoreCase(errCode) || "CODE_NO_CAMERA_PERMISSION".equalsIgnoreCase(errCode)) {
            return buildFallbackDialogConfig();
        }

        return buildDefaultDialogConfig();
    }

    /**
     * A null exitCode is allowed: the literal-first comparisons return false and the default
     * config is used.
     */
    public static DialogConfig getDialogConfigForExitCode(String exitCode) {
        if ("ocr_exit_code".equalsIgnoreCase(exitCode) || "ORC_RES_PAGE_EXIT_CODE".equalsIgnoreCase(exitCode)) {
            return buildFallbackDialogConfig();
        }
        return buildDefaultDialogConfig();
    }

    /**
     * Only declared fields of model count, not inherited ones. A missing section leaves
     * errsBuilder untouched. Each key is checked independently, so one key can add several lines.
     */
    public static void validateConfigJson(JSONObject config, String modelKey, Class model, StringBuilder errsBuilder) {
        JSONObject models = config.getJSONObject(modelKey);
        if (models != null) {
            List<String> validFiledList = new ArrayList<String>();
            for (Field declaredField : model.getDeclaredFields()) {
                validFiledList.add(declaredField.getName());
            }
            for (String attr : models.keySet()) {
                if (!validFiledList.contains(attr)) {
                    // There is no space between the key and the text, so key "foo" gives "foono
                    // match.".
                    errsBuilder.append(attr + "no match.\n");
                }
                // Any key whose name contains "Color" must parse with Color.parseColor, so
                // "#FF0000" passes and "FF0000" without the hash is reported.
                if (attr.contains("Color")) {
                    try {
                        String colorStr = models.getString(attr);
                        Color.parseColor(colorStr);
                    } catch (Throwable t) {
                        errsBuilder.append(attr).append("illegal.\n");
                    }
                }
                if (attr.contains("Base64")) {
                    try {
                        String attrValue = models.getString(attr);
                        if (!TextUtils.isEmpty(attrValue)) {
                            boolean acceptBase64 = false;
                            for (String prefix : base64Prefixes) {
                                if (attrValue.startsWith(prefix)) {
                                    acceptBase64 = true;
                                    break;
                                }
                            }
                            // The continue only skips the error line below, because this is the
                            // last check for the key. Empty values and values without an accepted
                            // prefix fall through and are reported.
                            if (acceptBase64) {
                                continue;
                            }
                        }
                    } catch (Throwable ignore) {
                    }
                    errsBuilder.append(attr).append(" Image base64 format is not supported.\n");
                }
            }
        }
    }
}

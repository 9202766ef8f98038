/*
 * Maps liveness actions to short codes and constant keys, and turns comma-separated code lists
 * into action lists. The static block indexes every constant by code and by key when the class
 * loads. fromCode, fromKey and parseConfig all read those maps, so an unknown code or key gives
 * null instead of an exception.
 */
package com.alrodor.identity.platform.liveness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public enum LivenessActionEnum {
    BLINK("01", "faceBlinkLiveness", "眨眼"),
    OPEN_MOUTH("02", "OpenMouthLiveness", "张嘴"),
    SHAKE_HEAD_LEFT("03", "shakeHeadLeftLiveness", "左摇头"),
    SHAKE_HEAD_RIGHT("04", "shakeHeadRightLiveness", "右摇头"),
    FACE_FAR_AWAY("05", "faceFarAwayLiveness", "离远"),
    FACE_CLOSE_AWAY("06", "faceCloseAwayLiveness", "离近"),
    PHOTINUS("07", "PhotinusLiveness", "炫彩活体");


    private final String code;          // 活动代码
    private final String constantKey;   // 常量key
    private final String description;   // 中文描述

    public static final HashMap byCode = new HashMap();
    public static final HashMap byConstantKey = new HashMap();

    static {
        // Runs after all constants are built, so values() is complete; every code and key is
        // distinct, so no entry overwrites another.
        for (LivenessActionEnum e : values()) {
            byCode.put(e.code, e);
            byConstantKey.put(e.constantKey, e);
        }
    }

    LivenessActionEnum(String code, String constantKey, String description) {
        this.code = code;
        this.constantKey = constantKey;
        this.description = description;
    }

    public static LivenessActionEnum fromCode(String code) {
        return (LivenessActionEnum) byCode.get(code);
    }

    public static LivenessActionEnum fromKey(String key) {
        return (LivenessActionEnum) byConstantKey.get(key);
    }

    public static List<LivenessActionEnum> getAllActions() {
        // Lists the constants in declaration order, the same order as values(), wrapped so callers
        // cannot change the list.
        return Collections.unmodifiableList(Arrays.asList(new LivenessActionEnum[]{BLINK, OPEN_MOUTH, SHAKE_HEAD_LEFT, SHAKE_HEAD_RIGHT, FACE_FAR_AWAY, FACE_CLOSE_AWAY, PHOTINUS}));
    }

    /**
     * Example: " 01, 03,,99" gives [BLINK, SHAKE_HEAD_LEFT]: pieces are trimmed, empty ones are
     * skipped and unknown codes like 99 are dropped silently, while repeats are kept in input
     * order. A null or blank input yields an immutable empty list; otherwise the result is a new
     * mutable ArrayList.
     */
    public static List<LivenessActionEnum> parseConfig(String configString) {
        if (configString == null || configString.trim().isEmpty()) {
            return Collections.emptyList();
        }
        List<LivenessActionEnum> actions = new ArrayList<>();
        for (String code : configString.split(",")) {
            code = code.trim();
            if (!code.isEmpty()) {
                LivenessActionEnum action = fromCode(code);
                if (action != null) {
                    actions.add(action);
                }
            }
        }
        return actions;
    }

    public String getCode() {
        return this.code;
    }

    public String getConstantKey() {
        return this.constantKey;
    }

    public String getDescription() {
        return this.description;
    }
}

/*
 * Mutable static fields with defaults hold the SDK's runtime settings, so every part of the
 * process reads and writes one shared copy. Values set at runtime stay until something overwrites
 * them, and fields without an initializer start as null or false.
 */
package com.alrodor.identity.platform;

/**
 * 身份验证平台内部参数类
 *
 * 存储SDK内部运行时参数
 */
public class IdentityInnerParams {

    /**
     * SDK 版本号
     */
    public static String sdkVersion;

    /**
     * 业务凭证Token
     */
    public static String bizToken;

    /**
     * 语言配置
     */
    public static String language = "";

    /**
     * 是否启用语音提示
     */
    public static boolean enableVoicePrompt = true;

    /**
     * 是否启用OCR识别
     */
    public static boolean enableOcr = true;

    /**
     * OCR侧面类型
     */
    public static String ocrSide = "Left";

    /**
     * 是否启用NFC识别
     */
    public static boolean enableNfc = true;

    /**
     * 回调地址
     */
    public static String callbackUrl;

    // 重试配置
    public static int retryIntervalLow = 10;
    /**
     * The mid and high retry intervals default to 20 and 30, each stepping up by 10 from the low
     * value of 10; this class does not state their units.
     */
    public static int retryIntervalMid = 20;
    public static int retryIntervalHigh = 30;

    // 会话超时时间(秒)
    public static int sessionTimeoutSeconds = 60;

    // 产品代码配置
    public static String productCode = "";

    /**
     * 是否为调试模式
     */
    public static boolean debugMode;
}

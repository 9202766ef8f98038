package com.alrodor.identity.platform.network.wss;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 签名请求参数容器
 *
 * 封装待签名请求所需的所有参数：HTTP 方法、请求路径、标头（头部字段）、查询参数。
 * 构造时自动注入必需的 Header：host、x-acs-action、x-acs-version、x-acs-date、x-acs-signature-nonce。
 */
public class SignatureRequest {

    /** HTTP 请求方法，默认 "GET" */
    public final String method = "GET";

    /** 请求路径，默认 "/ws/verify/template" */
    public final String path = "/ws/verify/template";

    /** 所有标头字段（Host、x-acs-action、x-acs-version、x-acs-date、x-acs-signature-nonce 等） */
    public final TreeMap<String, String> headers = new TreeMap<>();

    /** 查询参数（可扩展，当前为空） */
    public final TreeMap<String, String> queryParams = new TreeMap<>();

    /**
     * 构造签名请求，自动填充必需的 5 个 Header
     *
     * @param host host 标头的值
     */
    public SignatureRequest(String host) {
        // ── 填充 5 个必需的 Header ──
        // 1. host: 由调用方传入
        headers.put("host", host);

        // 2. x-acs-action: API 动作名
        headers.put("x-acs-action", "TemplateLivenessWebSocketIntl");

        // 3. x-acs-version: API 版本号
        headers.put("x-acs-version", "2022-08-09");

        // 4. x-acs-signature-nonce: 随机 UUID；5. x-acs-date: UTC 时间戳（ISO 8601 格式）
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // The pattern writes a literal Z, so the zone must be GMT. Left at the device default,
        // local time would be labelled as UTC.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Nonce and date are taken once per construction, so they reflect when this object was
        // built, not when it is sent.
        headers.put("x-acs-signature-nonce", UUID.randomUUID().toString());
        headers.put("x-acs-date", sdf.format(new Date()));
    }

}

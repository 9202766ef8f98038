package com.alrodor.identity.platform.network.wss;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * WebSocket 签名辅助方法
 *
 * 提供签名所需的规范化标头、规范化查询字符串、十六进制编码、
 * RFC 3986 URL 编码以及参数扁平化等工具方法。
 */
public class SignatureService {

    /**
     * URL 编码（RFC 3986 标准）
     *
     * 与 URLEncoder 的区别：
     * - 空格编码为 %20 而非 +
     * - 保留字符 *、~ 的编码变更
     */
    public static String percentEncode(String value) {
        // Null encodes to an empty string, so null and "" give the same result.
        if (value == null) return "";
        try {
            // URLEncoder does form encoding: space becomes +, * is kept and ~ is escaped. The
            // replacements turn that into RFC 3986, e.g. "a b*~" becomes "a%20b%2A~". A literal +
            // was already encoded as %2B, so every + left here was a space.
            String encoded = URLEncoder.encode(value, "UTF-8");
            return encoded.replace("+", "%20")
                    .replace("*", "%2A")
                    .replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 encoding not supported", e);
        }
    }

    /**
     * 规范化后的标头结果
     */
    public static class CanonicalHeadersResult {
        /** 由每行 "key:value\n" 拼装的规范化字符串 */
        public final String canonicalHeaders;
        /** 分号分隔的标头名列表 */
        public final String signedHeaders;

        public CanonicalHeadersResult(String canonicalHeaders, String signedHeaders) {
            this.canonicalHeaders = canonicalHeaders;
            this.signedHeaders = signedHeaders;
        }
    }

    /**
     * 构建规范化标头字符串
     *
     * ──────────────────────────────────────────────────────────────
     * 过滤规则：
     *   只签名以下前缀/标头的字段：
     *   ① 以 "x-acs-" 开头
     *   ② "host"
     *   ③ "content-type"
     * 其他标头不参与签名
     *
     * 规范化格式：
     * ┌──────────────────────────────────────────┐
     * │ key1:value1\n                            │  ← key 小写、value trim
     * │ key2:value2\n                            │
     * └──────────────────────────────────────────┘
     *
     * signedHeaders：
     * - 分号分隔的 key 列表（小写）
     * - 与 canonicalHeaders 中的 key 顺序一致
     *
     * @param headers 待处理的标头 Map（可为 null 或空）
     * @return CanonicalHeadersResult 包含规范化字符串和签名 key 列表
     */
    public static CanonicalHeadersResult canonicalHeaders(Map headers) {
        List<Map.Entry> list;

        if (headers != null && !headers.isEmpty()) {
            list = new ArrayList<>();
            for (Object obj : headers.entrySet()) {
                Map.Entry entry = (Map.Entry) obj;
                // Keys must be Strings or this cast throws. Filtering uses the lowercased key, so
                // "Host" or "X-Acs-Date" are kept.
                String key = ((String) entry.getKey()).toLowerCase();
                // 过滤：只保留签名相关的标头
                if (key.startsWith("x-acs-") || "host".equals(key) || "content-type".equals(key)) {
                    list.add(entry);
                }
            }
            // 按原始 key 的字典序排序
            Collections.sort(list, new Comparator<Map.Entry>() {
                @Override
                public int compare(Map.Entry a, Map.Entry b) {
                    // This compares the original keys case-sensitively. For the all-lowercase keys
                    // SignatureRequest puts in, it matches the order of the lowercased names
                    // written out.
                    return ((String) a.getKey()).compareTo(((String) b.getKey()));
                }
            });
        } else {
            list = new ArrayList<>();
        }

        // 构建规范化字符串和签名 key 列表
        StringBuilder canonical = new StringBuilder();
        StringBuilder signed = new StringBuilder();

        for (Map.Entry entry : list) {
            String key = ((String) entry.getKey()).toLowerCase();
            // A null value throws here; values are trimmed only at the ends.
            String value = ((String) entry.getValue()).trim();
            // E.g. host=h and x-acs-action=A give "host:h\nx-acs-action:A\n" and signed headers
            // "host;x-acs-action".
            canonical.append(key).append(":").append(value).append("\n");
            signed.append(key).append(";");
        }

        // 删除末尾多余的分号（空时 signed 为空串）
        if (signed.length() > 0) {
            signed.setLength(signed.length() - 1);
        }

        return new CanonicalHeadersResult(canonical.toString(), signed.toString());
    }

    /**
     * 构建规范化查询字符串
     * <p>
     * 对查询参数进行键名排序 + RFC 3986 编码处理。
     * 若无查询参数，返回空字符串。
     *
     * 格式：key1=value1&key2=value2（所有 key 按字典序排序，以 & 连接）
     *
     * @param params 查询参数 Map（可为 null 或空）
     * @return 规范化查询字符串；无参数时为空字符串 ""
     */
    public static String canonicalQueryString(Map params) {
        if (params == null || params.isEmpty()) {
            return "";
        }

        // 拷贝 key 集合并排序
        List<String> keys = new ArrayList<>(params.keySet());
        // Keys are sorted raw, before encoding, and must be Strings.
        Collections.sort(keys);

        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (String key : keys) {
            if (!first) result.append("&");
            Object value = params.get(key);
            // 对 key 和 value 分别进行 RFC 3986 编码
            String encodedKey = percentEncode(key);
            // A null value is kept as "key=" rather than skipped.
            String encodedValue = percentEncode(value != null ? value.toString() : "");
            // E.g. {b: "x y", a: "1"} gives "a=1&b=x%20y".
            result.append(encodedKey).append("=").append(encodedValue);
            first = false;
        }
        return result.toString();
    }

    /**
     * 字节数组转十六进制字符串（小写）
     *
     * 例如：new byte[]{(byte)0xAB, (byte)0xCD} → "abcd"（每字节 2 位小写十六进制）
     *
     * @param bytes 字节数组，为 null 时返回 null
     * @return 十六进制字符串，null 输入时返回 null
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Mask to 0..255 because byte is signed; (byte)0xFF would otherwise print as
            // "ffffffff".
            int b = bytes[i] & 0xff;
            String hex = Integer.toHexString(b);
            if (hex.length() < 2) {
                // Values below 16 are padded to two digits, e.g. 0x0A gives "0a", not "a".
                sb.append(0);
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * 将嵌套的值扁平化为 TreeMap
     * <p>
     * 将 Map / List 结构展开为点分隔的 key=value 对。
     *
     * 嵌套示例：{"config": {"type": "liveness", "extra": {"flag": "true"}}}
     *   → {"config.type=liveness", "config.extra.flag=true"}
     *
     * 数组支持：{"items": ["a", "b"]}
     *   → {"items.1=a", "items.2=b"}（点分隔从 1 开始）
     *
     * @param outputMap 输出映射结果
     * @param key       当前层级键名前缀（根节点为 null/空串）
     * @param value     待扁平化的值（可以是 Map / List / 基本类型）
     */
    public static void flattenInto(TreeMap outputMap, String key, Object value) {
        // Null values are skipped entirely, so no key is written for them.
        if (value == null) return;
        if (key == null) key = "";

        if (value instanceof List) {
            // 处理数组：用 ".N" 索引展开（从 1 开始）
            List list = (List) value;
            for (int i = 0; i < list.size(); i++) {
                // Indices start at 1. At the root this yields ".1", and the leaf strips that dot.
                flattenInto(outputMap, key + "." + (i + 1), list.get(i));
            }
        } else if (value instanceof java.util.Map) {
            // 处理嵌套 Map：递归展开
            for (Object entrySet : ((java.util.Map) value).entrySet()) {
                java.util.Map.Entry entry = (java.util.Map.Entry) entrySet;
                // A null map key throws here.
                flattenInto(outputMap, key + "." + entry.getKey().toString(), entry.getValue());
            }
        } else {
            // 叶子节点：输出 key=value
            if (key.startsWith(".")) key = key.substring(1);
            if (value instanceof byte[]) {
                // 字节数组：回转为 UTF-8 字符串
                outputMap.put(key, new String((byte[]) value, java.nio.charset.StandardCharsets.UTF_8));
            } else {
                outputMap.put(key, String.valueOf(value));
            }
        }
    }

}

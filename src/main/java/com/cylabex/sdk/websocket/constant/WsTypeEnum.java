package com.cylabex.sdk.websocket.constant;

/**
 * Maps the type strings of websocket frames to constants and back; unknown strings fall back to
 * DEFAULT.
 */
public enum  WsTypeEnum {
    /**
     * 默认
     */
    DEFAULT(""),
    /**
     * 连接建立成功
     */
    WELCOME("welcome"),
    /**
     * 订阅成功确认
     */
    ACK("ack"),
    /**
     * 错误提示
     */
    ERROR("error"),
    /**
     * 订阅频道
     */
    SUBSCRIBE("subscribe"),
    /**
     * 取消订阅频道
     */
    UNSUBSCRIBE("unsubscribe"),
    /**
     * 主题频道推送的消息
     */
    MESSAGE("message"),
    /**
     * 客户端发起的ping
     */
    PING("ping"),
    /**
     * ping的应答.
     */
    PONG("pong"),
    /**
     * 系统通知
     */
    NOTICE("notice"),

    COMMAND("command"),

    OPEN_TUNNEL("openTunnel"),

    CLOSE_TUNNEL("closeTunnel");

    private String tag;

    WsTypeEnum(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Linear scan over all constants. A null or unknown tag matches none and yields DEFAULT, and
     * "" yields DEFAULT through its own tag.
     */
    public static WsTypeEnum getTypeByTag(String tag) {
        for (WsTypeEnum type : WsTypeEnum.values()) {
            if (type.getTag().equals(tag)) {
                return type;
            }
        }
        return DEFAULT;
    }
}

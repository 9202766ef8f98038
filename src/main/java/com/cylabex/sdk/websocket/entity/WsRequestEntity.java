/*
 * Models an outgoing websocket request and renders it as compact JSON. Instances come from
 * WsRequestBuilder, which passes its fields to the private constructor. The static helpers fill
 * the id from the current millisecond time and the type from a WsTypeEnum tag for ping, subscribe
 * and unsubscribe frames.
 */
package com.cylabex.sdk.websocket.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.cylabex.sdk.websocket.constant.WsTypeEnum;

@Keep
public class WsRequestEntity {

    private String id;

    private String type;

    private String topic;

    private boolean isPrivate;

    private boolean response;

    /**
     * Returns the JSON text directly, holding only id and type, e.g. {"id":"123","type":"ping"}.
     */
    public static String obtainPing() {
        WsRequestEntity entity = new WsRequestBuilder().withId(System.currentTimeMillis() + "").withType(WsTypeEnum.PING.getTag()).build();
        return entity.toJson();
    }

    /**
     * Subscribe and unsubscribe both ask for a response. Two calls in the same millisecond get the
     * same id.
     */
    public static WsRequestEntity obtainSubscribe(String topic) {
        return obtainSubscribe(System.currentTimeMillis() + "", true, topic);
    }

    public static WsRequestEntity obtainUnSubscribe(String topic) {
        return obtainSubscribe(System.currentTimeMillis() + "", false, topic);
    }

    public String getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public String getType() {
        return type;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isResponse() {
        return response;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Empty or null strings and false flags are left out rather than written as defaults. Keys
     * appear in the order id, type, topic, isPrivate, response. A subscribe to topic t with id 123
     * gives {"id":"123","type":"subscribe","topic":"t","response":true}.
     */
    public String toJson() {
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(id)) {
            jsonObject.addProperty("id", id);
        }
        if (!TextUtils.isEmpty(type)) {
            jsonObject.addProperty("type", type);
        }
        if (!TextUtils.isEmpty(topic)) {
            jsonObject.addProperty("topic", topic);
        }
        if (isPrivate) {
            jsonObject.addProperty("isPrivate", true);
        }
        if (response) {
            jsonObject.addProperty("response", true);
        }
        return jsonObject.toString();
    }

    private WsRequestEntity(WsRequestBuilder builder) {
        setId(builder.id);
        setType(builder.type);
        setTopic(builder.topic);
        setPrivate(builder.isPrivate);
        setResponse(builder.response);
    }

    private static WsRequestEntity obtainSubscribe(String id, boolean isSubscribe, String topic) {
        return new WsRequestBuilder().withId(id).withTopic(topic).withResponse(true)
                .withType((isSubscribe ? WsTypeEnum.SUBSCRIBE : WsTypeEnum.UNSUBSCRIBE).getTag()).build();
    }

    /**
     * No builder method sets isPrivate, so built entities start with it false; setPrivate can
     * change it afterward.
     */
    public static final class WsRequestBuilder {

        private String id;

        private String type;

        private String topic;

        private boolean isPrivate;

        private boolean response;

        public WsRequestBuilder() {
        }

        public WsRequestEntity build() {
            return new WsRequestEntity(this);
        }

        public WsRequestBuilder withId(String val) {
            id = val;
            return this;
        }



        public WsRequestBuilder withResponse(boolean val) {
            response = val;
            return this;
        }

        public WsRequestBuilder withTopic(String val) {
            topic = val;
            return this;
        }

        public WsRequestBuilder withType(String val) {
            type = val;
            return this;
        }
    }
}

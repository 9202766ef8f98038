/*
 * Holds a websocket access token and the list of servers that accept it, and builds the connection
 * URL from them. getWsUrl joins the first server's endpoint with the URI-encoded token, a fixed
 * acceptUserMessage flag and a fresh random connectId.
 */
package com.cylabex.sdk.websocket.entity;

import android.net.Uri;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@Keep
public class WsTokenEntity {

    private List<InstanceServersBean> instanceServers;
    private String token;

    /**
     * Creates and stores an empty list on the first call when none is set, so callers never
     * receive null from here.
     */
    public List<InstanceServersBean> getInstanceServers() {
        if (instanceServers == null) {
            instanceServers = new ArrayList<>();
        }
        return instanceServers;
    }

    public String getToken() {
        return token;
    }

    /**
     * Reads the field directly rather than through the getter, so at least one server must be
     * present. Uri.encode escapes characters such as + / = so the token stays one query value. A
     * new UUID is drawn on each call, so two calls return different URLs.
     */
    public String getWsUrl() {
        return instanceServers.get(0).getEndpoint() +
                "?token=" + Uri.encode(token) +
                "&acceptUserMessage=true" +
                "&connectId=" + UUID.randomUUID().toString();
    }

    public void setInstanceServers(List<InstanceServersBean> instanceServers) {
        this.instanceServers = instanceServers;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "WsTokenEntity{" +
                "token='" + token + '\'' +
                ", instanceServers=" + instanceServers +
                '}';
    }

    /**
     * One server entry; its endpoint is the base of the URL built in getWsUrl, and the ping values
     * are stored as given, with no unit applied here.
     */
    @Keep
    public static class InstanceServersBean {
        private String endpoint;
        private boolean encrypt;
        private String protocol;
        private int pingInterval;
        private int pingTimeout;

        public String getEndpoint() {
            return endpoint;
        }

        public int getPingInterval() {
            return pingInterval;
        }

        public int getPingTimeout() {
            return pingTimeout;
        }

        public String getProtocol() {
            return protocol;
        }

        public boolean isEncrypt() {
            return encrypt;
        }

        public void setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public void setPingInterval(int pingInterval) {
            this.pingInterval = pingInterval;
        }

        public void setPingTimeout(int pingTimeout) {
            this.pingTimeout = pingTimeout;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        @Override
        public String toString() {
            return "InstanceServersBean{" +
                    "endpoint='" + endpoint + '\'' +
                    ", encrypt=" + encrypt +
                    ", protocol='" + protocol + '\'' +
                    ", pingInterval=" + pingInterval +
                    ", pingTimeout=" + pingTimeout +
                    '}';
        }
    }
}

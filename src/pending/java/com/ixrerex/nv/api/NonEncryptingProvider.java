/*
 * Supplies a pass-through network provider that adds no encryption. Requests go out on the
 * caller's stream unchanged, responses are read back as plain UTF-8 text, and the provider returns
 * itself as its own encryption provider.
 */
package com.ixrerex.nv.api;

import com.ixrerex.core.network.ApiCall;
import com.ixrerex.core.network.EncryptionProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.lang.reflect.Array;

public class NonEncryptingProvider implements ApiCall.DynamicProvider, EncryptionProvider {
    public NonEncryptingProvider() {
    }

    public byte[][] getPublicKeys() {
        // Builds an empty two-dimensional byte array with zero keys, so callers get no public keys
        // rather than null.
        return (byte[][])Array.newInstance(byte.class, new int[]{0, 0});
    }

    public String getResponse(InputStream content) throws IOException {
        return this.readPlainInput(content);
    }

    /**
     * Reads the whole stream in 1024-char chunks and closes it in finally, even if reading throws;
     * a null stream returns null instead of throwing.
     */
    protected String readPlainInput(InputStream closedStream) throws IOException {
        if(closedStream != null) {
            StringWriter writer = new StringWriter();
            char[] buffer = new char[1024];

            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(closedStream, "UTF-8"));

                int n;
                while((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                closedStream.close();
            }

            return writer.toString();
        } else {
            return null;
        }
    }

    public OutputStream createRequest(OutputStream parentStream, int productId, String jsonMetaData) throws Exception {
        return parentStream;
    }

    public EncryptionProvider getEncryptionProvider() {
        return this;
    }

    public boolean isOffline() {
        return false;
    }
}

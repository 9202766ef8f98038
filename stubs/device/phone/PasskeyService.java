/*
 * Stand-in for the phone's passkey service (a device part, not rebuilt): a Robolectric shadow of the
 * framework's android.credentials.CredentialManager, which androidx.credentials hands its requests to
 * on SDK 34 and later. It does the provider's work as the person agrees to it: creating a passkey
 * makes a P-256 key pair for the request's relying party and user and answers with the WebAuthn
 * registration response ("none" attestation: the credential id and the public key in the
 * authenticator data); a sign-in answers with an assertion, signed by the key of one of the request's
 * allowed credentials that this phone holds, over the request's challenge; holding none, it answers
 * the service's "no credential" error. Registered for all tests in robolectric.properties.
 */
package phone;

import android.content.Context;
import android.credentials.CreateCredentialException;
import android.credentials.CreateCredentialRequest;
import android.credentials.CreateCredentialResponse;
import android.credentials.Credential;
import android.credentials.CredentialManager;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.OutcomeReceiver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Answers CredentialManager's create and get calls the way a passkey provider would. Each passkey
 * it makes is kept in HELD under its credential id, with its key pair. A later sign-in signs with
 * the first allowed id that is held for the request's rpId. Unlike the platform, no selector or
 * consent sheet is shown, the cancellation signal is ignored, and only public-key options are
 * served.
 */
@Implements(value = CredentialManager.class, minSdk = 34)
public class PasskeyService {

    static final String PUBLIC_KEY = "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL";
    static final String REQUEST_JSON = "androidx.credentials.BUNDLE_KEY_REQUEST_JSON";

    /** A passkey this phone holds. */
    static final class Held {
        final String rpId;
        final String userId;
        final KeyPair keys;
        int signCount;

        Held(String rpId, String userId, KeyPair keys) {
            this.rpId = rpId;
            this.userId = userId;
            this.keys = keys;
        }
    }

    /** The passkeys on the phone, by credential id. */
    static final Map<String, Held> HELD = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    @Resetter
    public static void reset() {
        HELD.clear();
    }

    @Implementation
    protected void createCredential(Context context, CreateCredentialRequest request, CancellationSignal cancel,
            Executor executor, OutcomeReceiver<CreateCredentialResponse, CreateCredentialException> callback) {
        answer(executor, () -> {
            try {
                JSONObject options = new JSONObject(request.getCredentialData().getString(REQUEST_JSON));
                String rpId = options.getJSONObject("rp").getString("id");
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(new ECGenParameterSpec("secp256r1"));
                byte[] rawId = new byte[16];
                RANDOM.nextBytes(rawId);
                String id = b64(rawId);
                // The request's excludeCredentials and pubKeyCredParams are never read. A new
                // ES256 key is made even when the phone already holds a listed credential, where
                // WebAuthn would have the authenticator refuse.
                Held held = new Held(rpId, options.getJSONObject("user").getString("id"), generator.generateKeyPair());
                byte[] clientData = clientData("webauthn.create", options.getString("challenge"), context);
                ECPublicKey key = (ECPublicKey) held.keys.getPublic();
                ByteArrayOutputStream cose = new ByteArrayOutputStream();
                // COSE_Key of an ES256 key: kty EC2, alg -7, crv P-256, x, y
                head(cose, 5, 5);
                head(cose, 0, 1); head(cose, 0, 2);
                head(cose, 0, 3); head(cose, 1, 6);
                head(cose, 1, 0); head(cose, 0, 1);
                bytes(cose, 1, unsigned32(key.getW().getAffineX().toByteArray()));
                bytes(cose, 2, unsigned32(key.getW().getAffineY().toByteArray()));
                ByteArrayOutputStream authData = new ByteArrayOutputStream();
                authData.write(sha256(rpId.getBytes(StandardCharsets.UTF_8)));
                authData.write(0x45); // user present, user verified, attested credential data
                authData.write(new byte[4 + 16]); // sign count 0, no AAGUID
                authData.write(rawId.length >> 8);
                authData.write(rawId.length);
                authData.write(rawId);
                authData.write(cose.toByteArray());
                ByteArrayOutputStream attestation = new ByteArrayOutputStream();
                head(attestation, 5, 3);
                text(attestation, "fmt"); text(attestation, "none");
                text(attestation, "attStmt"); head(attestation, 5, 0);
                text(attestation, "authData");
                head(attestation, 2, authData.size());
                attestation.write(authData.toByteArray());
                HELD.put(id, held);
                JSONObject response = new JSONObject()
                        .put("clientDataJSON", b64(clientData))
                        .put("attestationObject", b64(attestation.toByteArray()))
                        .put("authenticatorData", b64(authData.toByteArray()))
                        .put("publicKeyAlgorithm", -7)
                        .put("publicKey", b64(key.getEncoded()))
                        .put("transports", new JSONArray().put("internal").put("hybrid"));
                Bundle data = new Bundle();
                data.putString("androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON",
                        credential(id, response).put("clientExtensionResults",
                                new JSONObject().put("credProps", new JSONObject().put("rk", true))).toString());
                callback.onResult(new CreateCredentialResponse(data));
            } catch (Exception e) {
                callback.onError(new CreateCredentialException(CreateCredentialException.TYPE_UNKNOWN, e.toString()));
            }
        });
    }

    @Implementation
    protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancel,
            Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
        answer(executor, () -> {
            try {
                for (CredentialOption option : request.getCredentialOptions()) {
                    if (!PUBLIC_KEY.equals(option.getType())) continue; // the phone keeps no passwords
                    JSONObject options = new JSONObject(option.getCredentialRetrievalData().getString(REQUEST_JSON));
                    JSONArray allowed = options.optJSONArray("allowCredentials");
                    for (int i = 0; allowed != null && i < allowed.length(); i++) {
                        String id = allowed.getJSONObject(i).getString("id");
                        Held held = HELD.get(id);
                        if (held == null || !held.rpId.equals(options.getString("rpId"))) continue;
                        byte[] clientData = clientData("webauthn.get", options.getString("challenge"), context);
                        ByteBuffer authData = ByteBuffer.allocate(37);
                        authData.put(sha256(held.rpId.getBytes(StandardCharsets.UTF_8)));
                        authData.put((byte) 0x05); // user present, user verified
                        authData.putInt(++held.signCount);
                        Signature signer = Signature.getInstance("SHA256withECDSA");
                        signer.initSign(held.keys.getPrivate());
                        signer.update(authData.array());
                        signer.update(sha256(clientData));
                        JSONObject response = new JSONObject()
                                .put("clientDataJSON", b64(clientData))
                                .put("authenticatorData", b64(authData.array()))
                                .put("signature", b64(signer.sign()))
                                .put("userHandle", held.userId);
                        Bundle data = new Bundle();
                        data.putString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON",
                                credential(id, response).put("clientExtensionResults", new JSONObject()).toString());
                        callback.onResult(new GetCredentialResponse(new Credential(PUBLIC_KEY, data)));
                        return;
                    }
                }
                callback.onError(new GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL,
                        "No passkey on this phone for this request"));
            } catch (Exception e) {
                callback.onError(new GetCredentialException(GetCredentialException.TYPE_UNKNOWN, e.toString()));
            }
        });
    }

    /** The answer comes after the service's sheet, on the caller's executor. */
    private static void answer(Executor executor, Runnable work) {
        new Handler(Looper.getMainLooper()).post(() -> executor.execute(work));
    }

    private static JSONObject credential(String id, JSONObject response) throws Exception {
        return new JSONObject().put("id", id).put("rawId", id).put("type", "public-key")
                .put("authenticatorAttachment", "platform").put("response", response);
    }

    /** The client data the service signs: the ceremony, the challenge and the calling app as origin. */
    private static byte[] clientData(String type, String challenge, Context context) throws Exception {
        // The origin here hashes the package name, while the platform hashes the app's signing
        // certificate. Origins from this stub therefore differ from those a real device sends for
        // the same app.
        String origin = "android:apk-key-hash:" + b64(sha256(context.getPackageName().getBytes(StandardCharsets.UTF_8)));
        return new JSONObject().put("type", type).put("challenge", challenge).put("origin", origin)
                .toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] unsigned32(byte[] value) {
        byte[] out = new byte[32];
        int n = Math.min(32, value.length);
        System.arraycopy(value, value.length - n, out, 32 - n, n);
        return out;
    }

    /** A CBOR head: major type and length or value. */
    private static void head(ByteArrayOutputStream out, int major, int value) {
        if (value < 24) {
            out.write(major << 5 | value);
        } else if (value < 256) {
            out.write(major << 5 | 24);
            out.write(value);
        } else {
            out.write(major << 5 | 25);
            out.write(value >> 8);
            out.write(value);
        }
    }

    /** A CBOR map entry with a negative integer label and a byte string value. */
    private static void bytes(ByteArrayOutputStream out, int negativeLabel, byte[] value) {
        head(out, 1, negativeLabel);
        head(out, 2, value.length);
        out.write(value, 0, value.length);
    }

    private static void text(ByteArrayOutputStream out, String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        head(out, 3, utf8.length);
        out.write(utf8, 0, utf8.length);
    }

    private static byte[] sha256(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }
}

/*
 * Stand-in for the exchange's server (see ExchangeServer): the passkeys bound to the signed-in
 * account (the passkey calls of LoginApi). Creating one, once a verification of the account
 * (SecurityCentre) allows it, takes a challenge; the phone's registration answer binds the passkey
 * when its client data carries that challenge, and its public key is read from the attestation's
 * authenticator data (CBOR, "none" attestation). Passkeys are listed, renamed and deleted; deleting
 * one is a sensitive action that a verification must allow first. An account with a bound passkey
 * is offered the passkey sign-in, and can verify a sensitive action by passkey: the challenge names
 * the account's passkeys, and the phone's assertion must be signed by the passkey's key over the
 * authenticator data and the client data that carries the challenge.
 */
package exchange;

import static exchange.Call.obj;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;

public final class Passkeys implements ExchangeServer.Group {

    /** Android's platform type in the passkey list (the app's list shows it as such). */
    static final int ANDROID = 2;

    /** One bound passkey. */
    public static final class Passkey {
        public final String id;
        public final long createTime = System.currentTimeMillis();
        public final String deviceModel;
        public volatile String remark;
        public volatile long lastUseTime;
        /** The key that the phone's assertions are checked with (none for a passkey bound without one). */
        volatile PublicKey publicKey;

        Passkey(String id, String deviceModel, String remark) {
            this.id = id;
            this.deviceModel = deviceModel;
            this.remark = remark;
        }
    }

    /** The passkeys of each account, oldest first. */
    static final class Bound {
        final Map<State.Account, List<Passkey>> byAccount = new ConcurrentHashMap<>();
    }

    /** The sign-ins offered a passkey: the flow-type token and the account it names. */
    static final class SignIns {
        final Map<String, State.Account> byToken = new ConcurrentHashMap<>();
    }

    /** The challenges handed out and not yet answered: by sign-in token, or by account for creating and verifying. */
    static final class Challenges {
        final Map<Object, String> open = new ConcurrentHashMap<>();
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(ExchangeServer server) {
        server.route("POST", "/uc/auth/public/v1/passkey/getChallenge", call -> {
            // type 1: creating a passkey for the signed-in account; 3: verifying its sensitive action; else signing in
            String type = call.param("type", "2");
            if (type.equals("1")) return createChallenge(call);
            State.Account account = type.equals("3") ? call.account()
                    : call.state.part(SignIns.class, SignIns::new).byToken.get(call.need("authToken"));
            if (account == null) return call.error(SecurityCentre.INCORRECT_OPERATION, "No passkey sign-in for this token");
            List<Object> allowed = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (Passkey passkey : of(call.state, account)) {
                allowed.add(obj("type", "public-key", "id", passkey.id, "transports", List.of("internal")));
                ids.add(passkey.id);
            }
            String challenge = challenge(call, type.equals("3") ? account : call.param("authToken"));
            String name = account.email != null ? account.email : account.phone;
            String host = call.request.getRequestUrl().host();
            return call.ok(obj("challenge", challenge,
                    "user", obj("id", account.uuid, "name", name, "displayName", name), "allowCredentials", allowed,
                    "rp", obj("id", host, "name", host), "loginName", name, "passKeyIds", ids, "timeout", 60000,
                    "userVerification", "preferred"));
        });
        server.route("POST", "/uc/auth/private/v1/passkey/create", call -> {
            State.Account account = call.account();
            String id = call.need("passKeyId");
            String challenge = call.state.part(Challenges.class, Challenges::new).open.remove(account);
            PublicKey key = registered(call, challenge, id);
            if (key == null) return call.error(SecurityCentre.INCORRECT_OPERATION, "The passkey does not answer this server's challenge");
            bind(call.state, account, id, call.request.getHeader("User-Agent")).publicKey = key;
            return call.ok(null);
        });
        server.route("POST", "/uc/auth/public/v1/passkey/login", call -> {
            String token = call.need("authToken");
            State.Account account = call.state.part(SignIns.class, SignIns::new).byToken.get(token);
            if (account == null || asserted(call, account, token) == null) {
                return call.error(SecurityCentre.INCORRECT_OPERATION, "The passkey could not be verified");
            }
            call.state.part(SignIns.class, SignIns::new).byToken.remove(token);
            return Accounts.signedIn(call, account);
        });
        // a verification by passkey allows the account's next sensitive action, as a mailed code does
        server.route("POST", "/uc/auth/public/v1/passkey/verify", call -> {
            State.Account account = call.account();
            if (asserted(call, account, account) == null) {
                return call.error(SecurityCentre.INCORRECT_OPERATION, "The passkey could not be verified");
            }
            String authToken = UUID.randomUUID().toString();
            call.state.part(SecurityCentre.Verifications.class, SecurityCentre.Verifications::new).passed.put(authToken, account);
            return call.ok(obj("authToken", authToken));
        });
        // the account's passkeys verify its sensitive actions too
        server.route("GET", "/uc/auth/private/v2/securityItems", call -> {
            State.Account account = call.account();
            Map<String, Object> items = SecurityCentre.items(account);
            items.put("passkey", of(call.state, account).stream().anyMatch(p -> p.publicKey != null));
            return call.ok(items);
        });
        server.route("GET", "/uc/auth/private/v1/passkey/list", call -> {
            List<Object> rows = new ArrayList<>();
            for (Passkey passkey : of(call.state, call.account())) {
                rows.add(obj("passKeyId", passkey.id, "platformType", ANDROID, "lastUseTime", passkey.lastUseTime,
                        "remark", passkey.remark, "createTime", passkey.createTime, "deviceModel", passkey.deviceModel));
            }
            return call.ok(rows);
        });
        server.route("POST", "/uc/auth/private/v1/passkey/update/remark", call -> {
            Passkey passkey = find(call, call.account());
            String remark = call.need("remark").trim();
            if (remark.isEmpty() || remark.length() > 40) {
                return call.error(SecurityCentre.INCORRECT_OPERATION, "A name has 1 to 40 characters");
            }
            passkey.remark = remark;
            return call.ok(null);
        });
        server.route("POST", "/uc/auth/private/v1/passkey/delete", call -> {
            State.Account account = call.account();
            Passkey passkey = find(call, account);
            if (!SecurityCentre.verified(call, account)) {
                return call.error(SecurityCentre.INCORRECT_OPERATION, "Verify the deletion first");
            }
            of(call.state, account).remove(passkey);
            return call.ok(null);
        });
    }

    /** The challenge to create a passkey: for the account, once a verification allowed it (or it has nothing to verify with). */
    private static MockResponse createChallenge(Call call) {
        State.Account account = call.account();
        if (!SecurityCentre.verified(call, account) && (account.email != null || account.phone != null)) {
            return call.error(SecurityCentre.INCORRECT_OPERATION, "Verify the new passkey first");
        }
        List<Object> excluded = new ArrayList<>();
        for (Passkey passkey : of(call.state, account)) excluded.add(obj("type", "public-key", "id", passkey.id));
        String name = account.loginName();
        String host = call.request.getRequestUrl().host();
        return call.ok(obj("challenge", challenge(call, account), "user", obj("id", account.uuid, "name", name,
                "displayName", name), "rp", obj("id", host, "name", host), "loginName", name,
                "pubKeyCredParams", List.of(obj("type", "public-key", "alg", -7)), "excludeCredentials", excluded,
                "timeout", 60000, "authenticatorSelection", obj("authenticatorAttachment", "platform",
                        "userVerification", "preferred")));
    }

    private static String challenge(Call call, Object key) {
        byte[] challenge = new byte[32];
        RANDOM.nextBytes(challenge);
        String text = Base64.getUrlEncoder().withoutPadding().encodeToString(challenge);
        call.state.part(Challenges.class, Challenges::new).open.put(key, text);
        return text;
    }

    /** The public key of a registration that answers the challenge for this server, or null. */
    private static PublicKey registered(Call call, String challenge, String id) {
        try {
            if (!answers(call.need("clientData"), "webauthn.create", challenge)) return null;
            Map<?, ?> attestation = (Map<?, ?>) cbor(new ByteArrayInputStream(decode(call.need("attestationObject"))));
            byte[] authData = (byte[]) attestation.get("authData");
            if (!forThisServer(call, authData)) return null;
            int idLength = (authData[53] & 0xff) << 8 | (authData[54] & 0xff);
            if (!Arrays.equals(Arrays.copyOfRange(authData, 55, 55 + idLength), decode(id))) return null;
            Map<?, ?> cose = (Map<?, ?>) cbor(new ByteArrayInputStream(authData, 55 + idLength, authData.length));
            AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
            parameters.init(new ECGenParameterSpec("secp256r1"));
            ECPoint point = new ECPoint(new BigInteger(1, (byte[]) cose.get(-2L)), new BigInteger(1, (byte[]) cose.get(-3L)));
            return KeyFactory.getInstance("EC").generatePublic(
                    new ECPublicKeySpec(point, parameters.getParameterSpec(ECParameterSpec.class)));
        } catch (Exception e) {
            return null;
        }
    }

    /** The account's passkey whose key signed the assertion over the open challenge of [key], or null. */
    private static Passkey asserted(Call call, State.Account account, Object key) {
        String challenge = call.state.part(Challenges.class, Challenges::new).open.remove(key);
        try {
            String clientData = call.need("clientData");
            byte[] authData = decode(call.need("rawAuthenticatorData"));
            if (!answers(clientData, "webauthn.get", challenge) || !forThisServer(call, authData)) return null;
            for (Passkey passkey : of(call.state, account)) {
                if (!passkey.id.equals(call.param("passKeyId")) || passkey.publicKey == null) continue;
                Signature verifier = Signature.getInstance("SHA256withECDSA");
                verifier.initVerify(passkey.publicKey);
                verifier.update(authData);
                verifier.update(MessageDigest.getInstance("SHA-256").digest(decode(clientData)));
                if (!verifier.verify(decode(call.need("signature")))) return null;
                passkey.lastUseTime = System.currentTimeMillis();
                return passkey;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** Whether the client data (base64url JSON) is of the ceremony and carries the challenge. */
    private static boolean answers(String clientData, String type, String challenge) {
        Map<?, ?> data = Call.GSON.fromJson(new String(decode(clientData), StandardCharsets.UTF_8), Map.class);
        return challenge != null && type.equals(data.get("type")) && challenge.equals(data.get("challenge"));
    }

    /** Whether the authenticator data names this server (its host) as relying party, with the person present. */
    private static boolean forThisServer(Call call, byte[] authData) throws Exception {
        byte[] rpIdHash = MessageDigest.getInstance("SHA-256")
                .digest(call.request.getRequestUrl().host().getBytes(StandardCharsets.UTF_8));
        return authData.length >= 37 && Arrays.equals(Arrays.copyOf(authData, 32), rpIdHash) && (authData[32] & 1) == 1;
    }

    /** Whether a passkey of the account was bound from the calling device (as its User-Agent names it). */
    static boolean boundHere(Call call, State.Account account) {
        String device = call.request.getHeader("User-Agent");
        return device != null && of(call.state, account).stream().anyMatch(p -> device.equals(p.deviceModel));
    }

    private static byte[] decode(String base64url) {
        return Base64.getUrlDecoder().decode(base64url.replace('+', '-').replace('/', '_').replace("=", ""));
    }

    /** One CBOR item: integers, byte and text strings, arrays and maps (what an attestation holds). */
    private static Object cbor(ByteArrayInputStream in) {
        int first = in.read();
        int major = first >> 5;
        long value = first & 31;
        if (value >= 24) {
            long n = 0;
            for (int i = 0; i < 1 << (value - 24); i++) n = n << 8 | in.read();
            value = n;
        }
        switch (major) {
            case 0: return value;
            case 1: return -1 - value;
            case 2: return read(in, (int) value);
            case 3: return new String(read(in, (int) value), StandardCharsets.UTF_8);
            case 4: {
                List<Object> list = new ArrayList<>();
                for (long i = 0; i < value; i++) list.add(cbor(in));
                return list;
            }
            case 5: {
                Map<Object, Object> map = new LinkedHashMap<>();
                for (long i = 0; i < value; i++) map.put(cbor(in), cbor(in));
                return map;
            }
            default: throw new IllegalArgumentException("CBOR type " + major);
        }
    }

    private static byte[] read(ByteArrayInputStream in, int length) {
        byte[] bytes = new byte[length];
        in.read(bytes, 0, length);
        return bytes;
    }

    /** Binds a passkey of the device to the account, named after the device as the list shows it. */
    public static Passkey bind(State state, State.Account account, String id, String deviceModel) {
        List<Passkey> list = of(state, account);
        Passkey passkey = new Passkey(id, deviceModel, "Passkey " + (list.size() + 1));
        list.add(passkey);
        return passkey;
    }

    /** Offers the passkey sign-in to an account with a bound passkey, keeping the flow-type token for its challenge. */
    static boolean offer(State state, State.Account account, String token) {
        if (account == null || of(state, account).isEmpty()) return false;
        state.part(SignIns.class, SignIns::new).byToken.put(token, account);
        return true;
    }

    public static List<Passkey> of(State state, State.Account account) {
        return state.part(Bound.class, Bound::new).byAccount.computeIfAbsent(account, a -> new CopyOnWriteArrayList<>());
    }

    private static Passkey find(Call call, State.Account account) {
        String id = call.need("passKeyId");
        for (Passkey passkey : of(call.state, account)) if (passkey.id.equals(id)) return passkey;
        throw new Call.Refused(call.error(SecurityCentre.INCORRECT_OPERATION, "No such passkey"));
    }
}

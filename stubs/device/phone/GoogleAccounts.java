/*
 * Stand-in for the phone's Google sign-in (Play services' account chooser, a device part, not
 * rebuilt): a Robolectric shadow of the auth library's SignInHubActivity, the page through which
 * GoogleSignIn reaches Play services. Created from the sign-in intent, it answers at once, as the
 * chooser does when the person picks the account a test chose (choose(email)): the library's
 * result extras with a GoogleSignInAccount whose server auth code is an unsigned JWT-like token
 * ({"iss", "aud": the requested client id, "sub", "email"}) that the server stand-in reads. With
 * no account chosen the person backs out: the sign-in is cancelled. Registered for all tests in
 * robolectric.properties.
 */
package phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.UUID;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;

@Implements(SignInHubActivity.class)
public class GoogleAccounts extends ShadowActivity {

    private static volatile String chosen;

    @RealObject
    private Activity activity;

    /** The Google account the person picks on the phone's chooser. */
    public static void choose(String email) {
        chosen = email;
    }

    /** The Google account id the phone gives for the e-mail (stable for the run). */
    public static String subject(String email) {
        return UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        Intent result = new Intent();
        if (chosen == null) {
            result.putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
            activity.setResult(Activity.RESULT_CANCELED, result);
        } else {
            try {
                String token = token(clientId(activity.getIntent()), chosen);
                Constructor<GoogleSignInAccount> make = GoogleSignInAccount.class.getDeclaredConstructor(int.class,
                        String.class, String.class, String.class, String.class, android.net.Uri.class, String.class,
                        long.class, String.class, java.util.List.class, String.class, String.class);
                make.setAccessible(true);
                GoogleSignInAccount account = make.newInstance(3, subject(chosen), null, chosen, chosen, null, token,
                        System.currentTimeMillis() / 1000 + 3600, subject(chosen), new ArrayList<>(), null, null);
                result.putExtra("googleSignInAccount", account);
                result.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
                activity.setResult(Activity.RESULT_OK, result);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        activity.finish();
    }

    /** The server client id the app's sign-in options asked a code for. */
    private static String clientId(Intent intent) throws IllegalAccessException {
        Bundle config = intent.getBundleExtra("config");
        config.setClassLoader(SignInConfiguration.class.getClassLoader());
        SignInConfiguration configuration = config.getParcelable("config");
        for (Field field : SignInConfiguration.class.getDeclaredFields()) {
            if (field.getType() == GoogleSignInOptions.class) {
                field.setAccessible(true);
                return ((GoogleSignInOptions) field.get(configuration)).getServerClientId();
            }
        }
        return null;
    }

    private static String token(String clientId, String email) throws Exception {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String header = new JSONObject().put("alg", "none").put("typ", "JWT").toString();
        String payload = new JSONObject().put("iss", "https://accounts.google.com").put("aud", clientId)
                .put("sub", subject(email)).put("email", email).toString();
        return base64.encodeToString(header.getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".";
    }

    @Resetter
    public static void reset() {
        chosen = null;
    }
}

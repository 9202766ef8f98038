/*
 * Reads the authorization model stored under the "Ixrerex1" key from a non-null Bundle.
 */
package app.ixrerex.capture;

import android.os.Bundle;

import com.ixrerex.core.models.AuthorizationModel;

import java.io.Serializable;

public abstract class IxrerexBundleHelper {
    public static Serializable getAuthorizationModel(Bundle bundle) {
        // This typed getSerializable overload needs Android API 33 or later. It returns null when
        // the key is absent or the value is not an AuthorizationModel.
        return bundle.getSerializable("Ixrerex1", AuthorizationModel.class);
    }
}

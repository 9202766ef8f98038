/*
 * Stand-in for the phone's Google Play services check (a device part, not rebuilt): a Robolectric
 * shadow of GooglePlayServicesUtilLight's availability check, which reads the phone's installed
 * Play services package as the real check does, short of its Google signature check (no such
 * signature exists here). A phone without the package (the default) answers SERVICE_MISSING; a test
 * that installs it (ShadowPackageManager) has a phone with Play services. Registered for all tests in
 * robolectric.properties, whose instrumentedPackages lets Robolectric reach the library's class.
 */
package phone;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GooglePlayServicesUtilLight.class)
public class PlayServices {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
        if (info.applicationInfo != null && !info.applicationInfo.enabled) return ConnectionResult.SERVICE_DISABLED;
        return info.getLongVersionCode() < minApkVersion
                ? ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED : ConnectionResult.SUCCESS;
    }
}

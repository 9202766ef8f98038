/*
 * Handles clicks in the home screen's not-signed-in card. Kinds 0 and 1 pass "login" or "signup"
 * to the holder's loginAction, and any other kind runs the holder's delayedHideTask. Kind 1 and
 * the default path also record a named analytics event, and every path reports the click to
 * Sensors Data.
 */
package app.dispatch4;

import android.view.View;

import com.obvator.poloniex.main.home.HomeAdapterCallback;
import com.obvator.poloniex.main.home.HomeAdapterCallback2;
import com.obvator.poloniex.main.home.nologin.NoLoginHolder;
import com.belbetor.common.analytics.DataAnalysis;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class NoLoginClickListener implements View.OnClickListener {

    public final int kind;
    public final NoLoginHolder holder;

    @Override
    public final void onClick(View v) {
        switch (kind) {

            case 0:
                final HomeAdapterCallback loginCallback = holder.loginAction;
                // loginAction may be null. In that case the click is still logged, but nothing
                // opens.
                if (loginCallback != null) loginCallback.invoke("login");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 1:
                // Sign-up uses the same loginAction as kind 0 and is told apart only by the string
                // argument.
                final HomeAdapterCallback signupCallback = holder.loginAction;
                if (signupCallback != null) signupCallback.invoke("signup");
                // Records event appClick_home with module_name "guide" and button_name
                // "registration_guide". Kind 0 sends no such event.
                DataAnalysis.trackEvent("appClick_home", MapsKt.mapOf(new Pair("module_name", "guide"), new Pair("button_name", "registration_guide")));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                // Negative kinds and kinds above 1 land here. A null delayedHideTask is skipped,
                // but the super_banner event is still recorded.
                final HomeAdapterCallback2 bannerCallback = holder.delayedHideTask;
                if (bannerCallback != null) bannerCallback.invoke();
                DataAnalysis.trackEvent("app_homepage_click", MapsKt.mapOf(new Pair("button_name", "super_banner")));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public NoLoginClickListener(NoLoginHolder noLoginHolder, int i) {
        this.kind = i;
        this.holder = noLoginHolder;
    }
}

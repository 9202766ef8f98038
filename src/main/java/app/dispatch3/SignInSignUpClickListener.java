/*
 * Routes a click from a sign-in sheet to a screen. Kind 0 opens the login screen and any other
 * kind opens the sign-up screen, each launched natively from the controller's activity, and then
 * the click is reported to Sensors Data analytics.
 */
package app.dispatch3;

import android.view.View;

import com.obvator.poloniex.main.nts.wallet.SignInSheetController;
import com.obvator.poloniex.main.register.SignupLauncher;
import com.obvator.poloniex.main.register.SignupLauncherKt;
import com.obvator.poloniex.main.signin.LoginLauncher;
import com.obvator.poloniex.main.signin.LoginLauncherKt;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SignInSignUpClickListener implements View.OnClickListener {

    public final int kind;
    public final SignInSheetController controller;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                final String loginTab = SignInSheetController.ACTIVE_TAB;
                // The activity is read from the controller at click time, so the launch uses
                // whichever activity the controller holds at that moment.
                LoginLauncherKt.launchLogin(new LoginLauncher.Native(controller.getActivity()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                final String signupTab = SignInSheetController.ACTIVE_TAB;
                // Every kind other than 0, including negative values, opens sign-up.
                SignupLauncherKt.launchSignup(new SignupLauncher.Native(controller.getActivity()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
    }

    /**
     * The parameter order matches the other listeners: target first, then kind.
     */
    public SignInSignUpClickListener(SignInSheetController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }
}

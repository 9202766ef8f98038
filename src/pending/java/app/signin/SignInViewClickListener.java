/*
 * Routes a click on a sign-in view's button to its listener. Action 0 calls onPrimaryClick, any
 * other value calls onSecondaryClick, and a missing listener is skipped. The click is then
 * reported to the analytics auto-tracker.
 */
package app.signin;

import android.view.View;

import com.obvator.poloniex.main.signin.SignInView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SignInViewClickListener implements View.OnClickListener {
    public final int clickAction;

    public final SignInView view;

    public SignInViewClickListener(SignInView view, int i) {
        this.clickAction = i;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // The parameter view shadows the field. this.view is the SignInView holding the listener,
        // while view is the clicked View passed to the tracker.
        switch (clickAction) {
            case 0: {
                SignInView.Listener listener = this.view.listener;
                if (listener != null) {
                    listener.onPrimaryClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                SignInView.Listener listener = this.view.listener;
                if (listener != null) {
                    listener.onSecondaryClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}

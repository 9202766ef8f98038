/*
 * Kotlin Function0 callback that runs one share-page action on its fragment and always returns
 * Unit. Actions 1 and 3 work together. When no image URI is saved yet, action 1 asks the fragment
 * to save a screenshot and passes a new action-3 instance as its callback.
 */
package com.obvator.poloniex.main.share;

import android.net.Uri;

import androidx.activity.ComponentActivity;

import com.obvator.poloniex.utils.ShareUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/*
 * 0 saves a screenshot, 1 shares the saved image (saving it first if needed),
 * 2 navigates back, any other action shares the saved image if there is one.
 */
public final class ShareWebUriAction implements Function0 {

    public final int action;

    public final ShareWebFragment fragment;

    public ShareWebUriAction(ShareWebFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        ShareWebFragment fragment = this.fragment;
        switch (action) {
            case 0:
                ShareWebFragment.Companion companion = ShareWebFragment.Companion;
                // This passes no follow-up callback, unlike action 1, which passes an action-3
                // instance.
                fragment.saveScreenshot(null);
                break;
            case 1:
                Uri uri = fragment.getSavedImageUri();
                if (uri != null) {
                    ShareUtils.shareImage(fragment.getActivity(), uri, 0);
                    break;
                } else {
                    // Action 3 lands in the default branch, which shares only if
                    // getSavedImageUri() is non-null when it runs; if the URI is still null,
                    // nothing is shared.
                    fragment.saveScreenshot(new ShareWebUriAction(fragment, 3));
                    break;
                }
            case 2:
                ShareWebFragment.Companion companion2 = ShareWebFragment.Companion;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    break;
                }
                break;
            default:
                Uri uri2 = fragment.getSavedImageUri();
                if (uri2 != null) {
                    ShareUtils.shareImage(fragment.getActivity(), uri2, 0);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

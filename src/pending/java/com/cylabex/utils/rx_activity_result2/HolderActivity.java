/*
 * Launches one pending request, either an intent or an IntentSender, from a short-lived activity
 * and relays the outcome. The request sits in a static field that must be set before this activity
 * starts. onCreate reads the request's handler and listener, then launches it with request code 0.
 * onActivityResult stores the result and finishes, either at once or after the handler's stream
 * completes. onDestroy then passes the stored values to the listener.
 */
package com.cylabex.utils.rx_activity_result2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class HolderActivity extends FragmentActivity {
    /**
     * Shared by all instances; if it is null, onCreate finishes at once.
     */
    private static ActivityRequest request;
    /**
     * Request code reported to the listener when an IntentSender cannot be sent.
     */
    private static int defaultErrorCode = -909;
    private ResultHandler resultHandler;
    private OnResult resultListener;
    /**
     * These keep the last result until onDestroy; with no result they stay 0, 0 and null, and a
     * result code of 0 equals Activity.RESULT_CANCELED.
     */
    private int requestCode;
    private int resultCode;
    private Intent resultData;

    /**
     * Declared to throw so that it fits RxJava's Action, whose run may throw, when used in
     * doOnComplete.
     */
    private void finishSafely() throws Exception {
        this.finish();
    }

    private void startIntentSender(IntentSenderRequest intentSenderFactory) {
        try {
            startIntentSenderForResult(
                    intentSenderFactory.getIntentSender(),
                    0,
                    intentSenderFactory.getFillInIntent(),
                    intentSenderFactory.getFlagsMask(),
                    intentSenderFactory.getFlagsValues(),
                    intentSenderFactory.getExtraFlags());
        } catch (IntentSender.SendIntentException e) {
            // A send failure is not rethrown; the listener receives it as a cancelled result with
            // the error request code.
            e.printStackTrace();
            resultListener.response(
                    defaultErrorCode,
                    Activity.RESULT_CANCELED,
                    null);
        }
    }

    /**
     * Same as startIntentSender, but also passes the request's options bundle.
     */
    private void startIntentSenderWithOptions(IntentSenderRequest isFactory) {
        try {
            startIntentSenderForResult(
                    isFactory.getIntentSender(),
                    0,
                    isFactory.getFillInIntent(),
                    isFactory.getFlagsMask(),
                    isFactory.getFlagsValues(),
                    isFactory.getExtraFlags(),
                    isFactory.getOptions()
            );
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            resultListener.response(
                    defaultErrorCode,
                    Activity.RESULT_CANCELED,
                    null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.resultCode = resultCode;
        this.requestCode = requestCode;
        this.resultData = data;
        if (resultHandler != null) {
            // Finishing waits until the handler's stream completes, and subscribe is what starts
            // that stream.
            resultHandler.response(requestCode, resultCode, data).doOnComplete(() -> finishSafely()).subscribe();
        } else {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (request == null) {
            this.finish();
            return;
        }
        resultHandler = request.getResultHandler();
        resultListener = request.getOnResult();
        // After recreation the first launch is already under way, so only the handler and listener
        // are restored, which avoids starting the request a second time.
        if (savedInstanceState != null) {
            return;
        }
        if (request instanceof IntentSenderRequest) {
            IntentSenderRequest intentSenderFactory = (IntentSenderRequest) request;
            // The overload that takes options is used only when the request carries options.
            if (intentSenderFactory.getOptions() == null) {
                startIntentSender(intentSenderFactory);
            } else {
                startIntentSenderWithOptions(intentSenderFactory);
            }
        } else {
            try {
                startActivityForResult(request.getIntent(), 0);
            } catch (ActivityNotFoundException e) {
                // Only ActivityNotFoundException is caught, and it goes to the listener's error
                // callback.
                if (resultListener != null) {
                    resultListener.error(e);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy where a listener exists, so the listener gets the stored values,
        // or the defaults of 0, 0 and null if no result arrived.
        if (resultListener != null) {
            resultListener.response(this.requestCode, this.resultCode, resultData);
        }
    }

}

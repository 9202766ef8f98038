/*
 * Forwards a view click to a Kotlin one-argument callback, passing the clicked view, and then
 * reports the click to the Sensors Data auto-track helper. The type value only picks a switch
 * branch. Every branch, default included, makes the same two calls in the same order, so any type
 * behaves the same.
 */
package com.velrivex.design.view;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function1;

public final class FunctionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Receives the clicked view; its return value is ignored.
     */
    public final Function1 callback;

    public FunctionClickListener(int type, Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // Cases 0 and 1 also read NoticeBar.DEFAULT_FLAGS into a local before making the
                // same calls.
                int i = NoticeBar.DEFAULT_FLAGS;
                // The callback runs before tracking, so if it throws, trackViewOnClick is skipped
                // for that click.
                callback.invoke(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }

            case 1: {
                int i = NoticeBar.DEFAULT_FLAGS;
                callback.invoke(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }

            case 2: {
                callback.invoke(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }

            case 3: {
                callback.invoke(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }

            case 4: {
                callback.invoke(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }

            case 5: {
                callback.invoke(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }

            case 6: {
                callback.invoke(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }

            case 7: {
                callback.invoke(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }

            case 8: {
                callback.invoke(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }

            // Any type outside 0 to 8 lands here with identical behaviour.
            default: {
                callback.invoke(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
    }
}

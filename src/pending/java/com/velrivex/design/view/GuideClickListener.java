/*
 * Steps through or closes a PoloGuideView's guide. Type 0 removes the current step from the front
 * of items, then either shows the next step's content and refreshes the step indicator or calls
 * onFinished when no step is left. Any other type calls onFinished at once, and every click is
 * then tracked.
 */
package com.velrivex.design.view;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class GuideClickListener implements View.OnClickListener {

    public final int type;

    public final PoloGuideView guideView;

    public GuideClickListener(PoloGuideView guideView, int type) {
        this.type = type;
        this.guideView = guideView;
    }

    @Override
    public final void onClick(View v) {
        if (type == 0) {
            PoloGuideView view = guideView;
            ArrayList items = view.items;
            // With an empty list nothing happens besides tracking, so onFinished is not invoked.
            if (items.size() > 0) {
                items.remove(0);
                if (items.size() > 0) {
                    view.binding.guideContent.setItems((List) items.get(0));
                    view.updateStepIndicator();
                } else {
                    Function0 function0 = view.onFinished;
                    if (function0 != null) {
                        function0.invoke();
                    }
                }
            }
        } else {
            Function0 function0 = guideView.onFinished;
            if (function0 != null) {
                function0.invoke();
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

/*
 * Handles clicks for a PoloToggleButton, with one listener per side. Type 0 acts only while the
 * button's left view is unselected, and any other type acts only while it is selected. Either way
 * it calls updateSelection with the opposite of the left view's current state, so a click on the
 * side already chosen changes nothing and only reaches the tracking call.
 */
package com.velrivex.design.view;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ToggleClickListener implements View.OnClickListener{

    public final int type;
    public final PoloToggleButton button;

    public ToggleClickListener(PoloToggleButton button, int type) {
        this.type = type;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                PoloToggleButton button = this.button;
                int i = PoloToggleButton.DEFAULT_FLAG;
                if (!button.getViewLeft().isSelected()) {
                    PoloToggleButton button2 = this.button;
                    button2.updateSelection(!button2.getViewLeft().isSelected(), true, true);
                }

                // Tracking runs whether or not the selection changed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }

            default: {
                PoloToggleButton button = this.button;
                int i = PoloToggleButton.DEFAULT_FLAG;
                if (button.getViewLeft().isSelected()) {
                    PoloToggleButton button2 = this.button;
                    button2.updateSelection(!button2.getViewLeft().isSelected(), true, true);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }
        }

    }
}

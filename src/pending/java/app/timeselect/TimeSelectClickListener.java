/*
 * Handles clicks in a date-range bottom sheet, with actionId choosing the action. With 0 it closes
 * the dialog. With 1 it passes the sheet's startDay and endDay to onDateSelected and then closes.
 * With 2 or any other value it switches the sheet to editing the start or end day and loads that
 * day into the picker. Each path reports the click to the analytics helper.
 */
package app.timeselect;

import android.graphics.Typeface;
import android.view.View;

import com.obvator.poloniex.main.activity.cm.widget.TimeSelectBottomSheet;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TimeSelectClickListener implements View.OnClickListener {
    public final int actionId;
    public final TimeSelectBottomSheet sheet;

    public TimeSelectClickListener(TimeSelectBottomSheet timeSelectBottomSheet, int i) {
        this.actionId = i;
        this.sheet = timeSelectBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        TimeSelectBottomSheet timeSelectBottomSheet = this.sheet;
        switch (i) {
            case 0:
                Typeface closeTypeface = TimeSelectBottomSheet.typeface;
                timeSelectBottomSheet.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                // Both days are read when the click happens, so whatever startDay and endDay hold
                // at that moment is reported. The dialog closes after the callback.
                timeSelectBottomSheet.onDateSelected.invoke(timeSelectBottomSheet.startDay, timeSelectBottomSheet.endDay);
                timeSelectBottomSheet.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                Typeface startTypeface = TimeSelectBottomSheet.typeface;
                // selectStartDay gets true for the start day here and false in the next branch.
                // The picker is then moved to the matching day, with false as the second argument
                // in both branches.
                timeSelectBottomSheet.selectStartDay(true);
                timeSelectBottomSheet.updatePicker(timeSelectBottomSheet.startDay, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Typeface endTypeface = TimeSelectBottomSheet.typeface;
                timeSelectBottomSheet.selectStartDay(false);
                timeSelectBottomSheet.updatePicker(timeSelectBottomSheet.endDay, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}

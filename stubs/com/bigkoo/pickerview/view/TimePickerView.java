// Stand-in for Android-PickerView 4.x TimePickerView: year/month/day/hour/minute/second wheels (those set in setType)
// within the range; returnData() hands the chosen date to the OnTimeSelectListener. No lunar calendar.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final Calendar mDate = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        int startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        // Only the year wheel follows the range. Month, day and time wheels always span their full
        // ranges, and selectedDate snaps an out-of-range pick to the start or end date; the
        // library instead narrows those wheels at the edges of the range.
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (options.type.length > i && options.type[i]) {
                final String label = options.labels.length > i && options.labels[i] != null ? options.labels[i] : "";
                NumberPicker wheel = addWheel();
                wheel.setMinValue(ranges[i][0]);
                wheel.setMaxValue(ranges[i][1]);
                wheel.setWrapSelectorWheel(i != 0);
                final boolean pad = i > 0;
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return (pad ? String.format(Locale.US, "%02d", value) : String.valueOf(value)) + label;
                    }
                });
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        updateDayRange();
                    }
                });
                mWheels[i] = wheel;
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        mDate.setTimeInMillis(date.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] != null) {
                int value = mDate.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                mWheels[i].setValue(Math.max(mWheels[i].getMinValue(), Math.min(mWheels[i].getMaxValue(), value)));
            }
        }
        updateDayRange();
    }

    private void updateDayRange() {
        if (mWheels[2] == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mWheels[0] != null ? mWheels[0].getValue() : mDate.get(Calendar.YEAR),
                mWheels[1] != null ? mWheels[1].getValue() - 1 : mDate.get(Calendar.MONTH), 1);
        mWheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The date on the wheels (unshown fields from the set date, day clamped to the month), kept in range. */
    private Calendar selectedDate() {
        Calendar c = (Calendar) mDate.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 2; i++) {
            if (mWheels[i] != null) {
                c.set(FIELDS[i], mWheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = mWheels[2] != null ? mWheels[2].getValue() : mDate.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            if (mWheels[i] != null) {
                c.set(FIELDS[i], mWheels[i].getValue());
            }
        }
        if (mPickerOptions.startDate != null && c.before(mPickerOptions.startDate)) {
            c.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && c.after(mPickerOptions.endDate)) {
            c.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
        return c;
    }

    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selectedDate().getTime(), null);
        }
    }
}

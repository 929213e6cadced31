// Stand-in for Android-PickerView 4.x OptionsPickerView: two linked wheels (first list, then the second-level list of the
// chosen first item); returnData() hands the chosen indexes to the OnOptionsSelectListener. No third level.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private List<T> mOptions1 = new ArrayList<>();
    private List<List<T>> mOptions2 = new ArrayList<>();
    private int mSelect1;
    private int mSelect2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel1 = addWheel();
        mWheel2 = addWheel();
        mWheel1.setWrapSelectorWheel(false);
        mWheel2.setWrapSelectorWheel(false);
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(mWheel2, second(newVal), 0);
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1 = options1Items != null ? options1Items : new ArrayList<T>();
        mOptions2 = options2Items != null ? options2Items : new ArrayList<List<T>>();
        fill(mWheel1, mOptions1, mSelect1);
        fill(mWheel2, second(mWheel1.getValue()), mSelect2);
    }

    public void setSelectOptions(int option1, int option2) {
        mSelect1 = option1;
        mSelect2 = option2;
        fill(mWheel1, mOptions1, option1);
        fill(mWheel2, second(mWheel1.getValue()), option2);
    }

    private List<T> second(int index) {
        return index >= 0 && index < mOptions2.size() && mOptions2.get(index) != null ? mOptions2.get(index) : new ArrayList<T>();
    }

    private void fill(NumberPicker wheel, List<T> items, int selected) {
        String[] values = new String[Math.max(1, items.size())];
        values[0] = "";
        for (int i = 0; i < items.size(); i++) {
            // Each item is shown through String.valueOf, that is, its toString(); the library
            // shows getPickerViewText() for items that implement its IPickerViewData.
            values[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(values.length - 1, selected)));
    }

    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel1.getValue(), mWheel2.getValue(), 0, null);
        }
    }
}

// Stand-in for MPAndroidChart 3.1 LineData: the line data sets of a LineChart.
// Only the members this app uses; the rest of the library API is not here.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}

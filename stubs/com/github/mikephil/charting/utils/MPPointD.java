// Stand-in for MPAndroidChart 3.1 MPPointD: a pixel position.
// Only the members this app uses; the rest of the library API is not here.
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}

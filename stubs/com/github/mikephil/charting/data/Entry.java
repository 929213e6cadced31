// Stand-in for MPAndroidChart 3.1 Entry: one (x, y) value.
// Only the members this app uses; the rest of the library API is not here.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

}

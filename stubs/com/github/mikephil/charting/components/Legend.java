// Stand-in for MPAndroidChart 3.1 Legend: only its enabled flag; the stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

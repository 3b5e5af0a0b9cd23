// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a chart renderer that is not served;
// keeps what the app gives it so tests can read it back, no drawing engine. Not the library maker's code.
package com.github.mikephil.charting.utils;

/** Maps values to pixels in the real library; here it only keeps its view port. */
public class Transformer {
    protected ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }
}

/*
 * Scales a dip length by the screen density and rounds to whole pixels.
 */
package com.mireto;

import android.content.Context;

public class DensityUtil {
    /** dip转为像素 */
    public static int DipToPixels(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}

package com.android.wolfgang.anim;

import android.view.animation.RotateAnimation;

/** A rotation, such as the logo's endless spin. */
public class SpinAnimation extends RotateAnimation {

    public SpinAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        // Pivot types take Animation's ABSOLUTE or RELATIVE_ values, as RotateAnimation does.
        super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
    }
}

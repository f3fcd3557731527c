// Stand-in for com.github.pengrad.mapscaleview.MapScaleView: a plain view holding its scale model (b); a() updates
// the scale from it and shows it as the view's text, the length of 100 dp on the ground.
package com.github.pengrad.mapscaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

import scale.ScaleModel;

public class MapScaleView extends TextView {
    public final ScaleModel b = new ScaleModel();

    public MapScaleView(Context context) {
        super(context);
    }

    public MapScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a() {
        double meters = b.metersPerDp() * 100;
        setText(meters >= 1000 ? String.format(Locale.US, "%.1f km", meters / 1000) : String.format(Locale.US, "%.0f m", meters));
    }
}

/*
 * Thickens text by stroking each glyph outline as well as filling it, using a stroke width that is
 * set from code.
 */
package com.dormetix.yingshidq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose glyphs get an outline of the given stroke width (a finer bold).
 */
public class MyTextView extends AppCompatTextView {
    private float strokeWidth;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // The width only takes effect in onDraw, so invalidate is needed to make a new value show
        // at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getPaint().setStrokeWidth(strokeWidth);
        // At width 0 the style goes back to FILL, so text whose stroke is reset to zero draws
        // plainly again.
        getPaint().setStyle(strokeWidth > 0 ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
        super.onDraw(canvas);
    }
}

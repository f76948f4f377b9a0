/*
 * Draws a rounded bar filled with a vertical gradient through the COLORS stops, and a thumb filled
 * with the colour at its position. fraction, from 0 at the bar top to 1 at the bottom, is the
 * shared state: touches set it, onDraw places the thumb by it and colorAt turns it into the
 * reported colour. The bar rectangle and its shader are rebuilt whenever the size changes.
 */
package com.calterix.smarttvphotoframes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical colour gradient bar; dragging its thumb reports the colour under it.
 */
public class VerticalColorSeekBar extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    // Top to bottom.
    private static final int[] COLORS = {0xFFFFFFFF, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00,
            0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFF000000};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private OnColorChangedListener listener;
    private float fraction;

    public VerticalColorSeekBar(Context context) {
        this(context, null);
    }

    public VerticalColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    private float thumbRadius() {
        // For example, a width of 40 with no padding gives a radius of 20.
        return getWidth() / 2f - getPaddingLeft();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float r = thumbRadius();
        // The bar is one third of the radius wide on each side of the centre and is inset by one
        // radius at top and bottom, so the thumb fits at both ends. A 40×400 view gives x 13.3 to
        // 26.7 and y 20 to 380.
        bar.set(w / 2f - r / 3, getPaddingTop() + r, w / 2f + r / 3, h - getPaddingBottom() - r);
        barPaint.setShader(new LinearGradient(0, bar.top, 0, bar.bottom, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(bar, bar.width() / 2, bar.width() / 2, barPaint);
        float y = bar.top + fraction * bar.height();
        float r = thumbRadius() * 0.8f;
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(colorAt(fraction));
        canvas.drawCircle(getWidth() / 2f, y, r, thumbPaint);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setColor(Color.GRAY);
        canvas.drawCircle(getWidth() / 2f, y, r, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the bar has no height, and dividing by it would not give a usable
        // fraction.
        if (bar.height() <= 0) {
            return false;
        }
        // This stops a scrolling parent from taking over the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Every touch action, up included, moves the thumb and reports a colour, clamped to the
        // ends of the bar.
        fraction = Math.max(0, Math.min(1, (event.getY() - bar.top) / bar.height()));
        invalidate();
        if (listener != null) {
            listener.onColorChanged(colorAt(fraction));
        }
        return true;
    }

    // Blends the two colour stops either side of the fraction.
    private static int colorAt(float f) {
        float pos = f * (COLORS.length - 1);
        // The min keeps f = 1 in the last segment with t = 1 instead of reading past the array; f
        // 0.5 gives pos 3.5, i 3, halfway between stops 3 and 4.
        int i = Math.min((int) pos, COLORS.length - 2);
        float t = pos - i;
        int a = COLORS[i], b = COLORS[i + 1];
        return Color.rgb(Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }
}

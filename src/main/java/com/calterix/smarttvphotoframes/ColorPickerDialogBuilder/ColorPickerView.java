package com.calterix.smarttvphotoframes.ColorPickerDialogBuilder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * A colour wheel of dots: `density` rings from white in the middle to full saturation at the rim,
 * hue around; a touch selects the nearest dot.
 */
public class ColorPickerView extends View {

    // FLOWER: the dots grow towards the rim. It is the only wheel this view draws.
    public enum WHEEL_TYPE {FLOWER}

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int density = 10;
    EditText colorEdit;
    private int selectedColor = Color.WHITE;
    private int selRing = 0, selIndex = 0;

    public ColorPickerView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getMeasuredWidth() : Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    private int rings() {
        return Math.max(1, density - 1);
    }

    // Distance between rings; the outer ring sits one step inside the edge.
    private float step() {
        return Math.min(getWidth(), getHeight()) / 2f / (rings() + 1);
    }

    private static int dots(int ring) {
        return ring == 0 ? 1 : 6 * ring;
    }

    private int colorOf(int ring, int index) {
        return Color.HSVToColor(new float[]{index * 360f / dots(ring), (float) ring / rings(), 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, step = step();
        for (int ring = 0; ring <= rings(); ring++) {
            for (int i = 0; i < dots(ring); i++) {
                double angle = Math.toRadians(i * 360.0 / dots(ring));
                float x = cx + (float) (ring * step * Math.cos(angle));
                float y = cy + (float) (ring * step * Math.sin(angle));
                float r = step * (0.25f + 0.2f * ring / rings());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(colorOf(ring, i));
                canvas.drawCircle(x, y, r, paint);
                if (ring == selRing && i == selIndex) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(r / 3);
                    paint.setColor(Color.DKGRAY);
                    canvas.drawCircle(x, y, r * 1.4f, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        if (step() <= 0) {
            return false;
        }
        int ring = Math.min(rings(), Math.round((float) Math.hypot(dx, dy) / step()));
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        selRing = ring;
        selIndex = (int) Math.round(angle * dots(ring) / 360) % dots(ring);
        selectedColor = colorOf(selRing, selIndex);
        if (colorEdit != null) {
            colorEdit.setText(String.format("#%06X", 0xFFFFFF & selectedColor));
        }
        invalidate();
        return true;
    }

    int getSelectedColor() {
        return selectedColor;
    }

    // A colour typed in the hex field; it need not be one of the dots, so none is marked.
    void setSelectedColor(int color) {
        if (color != selectedColor) {
            selectedColor = color;
            selRing = -1;
            invalidate();
        }
    }
}

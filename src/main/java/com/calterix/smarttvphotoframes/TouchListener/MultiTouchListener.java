package com.calterix.smarttvphotoframes.TouchListener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that drags, pinch-scales and rotates the view it is set on.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private int lastCount;
    private float lastX, lastY, lastDist, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastCount = 0;
        }
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // Pointers in the parent's frame (less the view's offset), so moving the view does not
        // move the points.
        int n = Math.min(2, event.getPointerCount());
        float[] p = new float[n * 2];
        for (int i = 0; i < n; i++) {
            p[i * 2] = event.getX(i);
            p[i * 2 + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(p);
        float x = (p[0] + p[n * 2 - 2]) / 2, y = (p[1] + p[n * 2 - 1]) / 2;
        float dist = (float) Math.hypot(p[n * 2 - 2] - p[0], p[n * 2 - 1] - p[1]);
        float angle = (float) Math.toDegrees(Math.atan2(p[n * 2 - 1] - p[1], p[n * 2 - 2] - p[0]));
        // A change in the number of fingers only starts a new gesture.
        if (n == lastCount) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            if (n == 2 && lastDist > 0 && dist > 0) {
                view.setScaleX(view.getScaleX() * dist / lastDist);
                view.setScaleY(view.getScaleY() * dist / lastDist);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
        }
        lastCount = n;
        lastX = x;
        lastY = y;
        lastDist = dist;
        lastAngle = angle;
        return true;
    }
}

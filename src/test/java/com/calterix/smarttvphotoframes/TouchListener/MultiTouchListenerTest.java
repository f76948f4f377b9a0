/*
 * Drags an ImageView that has a MultiTouchListener and checks that its translation follows the
 * finger. Event coordinates are in the view's own, already moved, space.
 */
package com.calterix.smarttvphotoframes.TouchListener;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiTouchListenerTest {
    @Test
    public void dragMovesTheView() {
        ImageView v = new ImageView(RuntimeEnvironment.getApplication());
        v.layout(0, 0, 100, 100);
        v.setOnTouchListener(new MultiTouchListener());
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 30, 0));
        // The finger moves on to 60,30 on screen, which is 30,10 in the moved view.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 30, 10, 0));
        // The first move shifts the view by 40-10 and 30-10, so 30 and 20. The second move goes
        // from the down point 10,10 to 30,10 in view space, adding 20 and 0, for a total of 50 and
        // 20.
        assertEquals(50, v.getTranslationX(), 0.01);
        assertEquals(20, v.getTranslationY(), 0.01);
    }
}

/*
 * Robolectric tests for the colour controls. Each test builds a view in a real Activity, lays it
 * out at a fixed size, and either sends it synthetic touches through dispatchTouchEvent or binds
 * adapter rows, then checks the progress, the reported colours or the row backgrounds.
 */
package com.calterix.smarttvphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorControlsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // Touches land on the view's horizontal centre with equal down and event times; y is in
        // the view's own coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() / 2f, y, 0));
    }

    @Test
    public void verticalSeekBarDragUpRaisesProgress() {
        VerticalSeekBar bar = new VerticalSeekBar(activity);
        bar.setMax(100);
        // layout sets a 40×400 size without a measure pass. y 395 is near the bottom and reads as
        // low progress, while y 5 near the top reads as high.
        bar.layout(0, 0, 40, 400);
        touch(bar, MotionEvent.ACTION_DOWN, 395);
        int low = bar.getProgress();
        touch(bar, MotionEvent.ACTION_MOVE, 5);
        assertTrue(low < 20);
        assertTrue(bar.getProgress() > 80);
    }

    @Test
    public void colorBarReportsDifferentColoursAtItsEnds() {
        FrameLayout parent = new FrameLayout(activity);
        VerticalColorSeekBar bar = new VerticalColorSeekBar(activity);
        // A parent is needed because the bar's touch handler calls getParent().
        parent.addView(bar);
        final List<Integer> colors = new ArrayList<>();
        bar.setOnColorChangedListener(new VerticalColorSeekBar.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                colors.add(color);
            }
        });
        bar.layout(0, 0, 40, 400);
        touch(bar, MotionEvent.ACTION_DOWN, 0);
        // With no padding the bar spans y 20 to 380, so y 0 and y 400 clamp to its two ends and
        // report the first and last stops.
        touch(bar, MotionEvent.ACTION_MOVE, 400);
        assertEquals(2, colors.size());
        assertNotEquals(colors.get(0), colors.get(1));
    }

    @Test
    public void colorAdapterBindsEachColour() {
        List<ColorCode> list = Arrays.asList(new ColorCode(0xFFFF0000), new ColorCode(0xFF00FF00));
        Color_Adapter adapter = new Color_Adapter(activity, list);
        RecyclerView parent = new RecyclerView(activity);
        assertEquals(2, adapter.getItemCount());
        for (int i = 0; i < list.size(); i++) {
            // The adapter is driven directly through createViewHolder and bindViewHolder, with no
            // layout manager.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder((Color_Adapter.MyViewHolder) holder, i);
            assertEquals(list.get(i).getColorCode(), ((ColorDrawable) holder.itemView.getBackground()).getColor());
        }
    }
}

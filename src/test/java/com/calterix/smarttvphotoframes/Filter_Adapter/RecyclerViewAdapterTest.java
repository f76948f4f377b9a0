/*
 * Checks that a tap on a row of the filter-name list reports that row's adapter position through
 * the click callback. A RecyclerView is given a vertical linear layout and three names, then
 * measured and laid out at 480 by 800 so that its rows get view holders.
 */
package com.calterix.smarttvphotoframes.Filter_Adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewAdapterTest {

    @Test
    public void rowTapReportsItsPosition() {
        // A one-element array lets the lambda write a result the test reads afterwards; -1 shows
        // that no tap was reported.
        final int[] tapped = {-1};
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerViewAdapter(list.getContext(), Arrays.asList(new FilterStringClass("Contrast"),
                new FilterStringClass("Invert"), new FilterStringClass("Hue")), (v, position) -> tapped[0] = position));
        // Without measure and layout no rows are bound, and findViewHolderForAdapterPosition below
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // The third row, position 2, must report 2 and not a stale or shifted index.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, tapped[0]);
    }
}

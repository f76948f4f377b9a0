/*
 * Checks that a tap on a RecyclerView, given as a touch down and up at the same point, reaches the
 * OnItemClickListener through RecyclerItemClickListener with the adapter position of the row under
 * the finger. The list is laid out by hand at 400 by 600 with five rows, each 100 px tall, so rows
 * 0 to 4 fill y 0 to 500.
 */
package com.calterix.smarttvphotoframes.RecyclerItemClick;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerItemClickListenerTest {

    @Test
    public void reportsTheTappedRow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // A fixed height of 100 px makes the row under any y predictable: row i spans
                // i*100 to i*100+100.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        // A one-element array lets the anonymous listener write the result, because captured
        // locals must be effectively final.
        final int[] tapped = {-1};
        list.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tapped[0] = position;
            }
        }));
        // The list is attached to a window before it is measured and laid out by hand, so its rows
        // exist when the touches arrive.
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 600);

        long t = SystemClock.uptimeMillis();
        // y = 250 lies in the 200 to 300 band, so the expected position is 250 / 100 = 2. The up
        // event comes 50 ms after the down, at the same point.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 250, 0));
        assertEquals(2, tapped[0]);
    }
}

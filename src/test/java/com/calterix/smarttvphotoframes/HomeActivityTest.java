/*
 * Checks the home screen: its frame list holds 27 frames, and tapping My Creation starts
 * My_Creation_Activity. The started intent is read from Robolectric's record of started
 * activities, because nothing is really launched.
 */
package com.calterix.smarttvphotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void showsTheFramesAndOpensMyCreation() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        RecyclerView frames = (RecyclerView) home.findViewById(R.id.FramesRecyclerView);
        // Pins the number of frames the adapter exposes.
        assertEquals(27, frames.getAdapter().getItemCount());

        home.findViewById(R.id.MyCreationClick).performClick();
        assertEquals(My_Creation_Activity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

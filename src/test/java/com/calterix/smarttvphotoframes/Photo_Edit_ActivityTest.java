package com.calterix.smarttvphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Photo_Edit_ActivityTest {

    /** Starts the editor as the app does, on a device that reports OpenGL ES 2.0, past its 1.5 s start-up delay. */
    static Photo_Edit_Activity open(Intent intent) {
        ActivityController<Photo_Edit_Activity> controller = Robolectric.buildActivity(Photo_Edit_Activity.class, intent);
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        controller.setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void aHomeTapOpensTheEditorOnThatFrameWithItsSlots() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        RecyclerView frames = (RecyclerView) home.findViewById(R.id.FramesRecyclerView);
        frames.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        frames.layout(0, 0, 600, 800);
        View second = frames.getChildAt(1);
        float x = second.getLeft() + 10, y = second.getTop() + 10;
        frames.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        frames.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("index"));

        Photo_Edit_Activity editor = open(intent);
        assertNotNull(((ImageView) editor.findViewById(R.id.SelectedImageFrames)).getDrawable());
        ViewGroup slots = (ViewGroup) editor.findViewById(R.id.JsonImagePositionLayout);
        assertNotNull(slots.findViewById(1));
        assertNotNull(slots.findViewById(2));
        assertNull(slots.findViewById(3));
    }
}

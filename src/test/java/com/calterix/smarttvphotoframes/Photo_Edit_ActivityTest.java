/*
 * Drives the photo editor through its user flows. The shared helpers start it on a device that
 * reports OpenGL ES 2.0 and wait past its start-up delay. They lay out lists so rows can be
 * tapped, confirm the newest dialog, fake a uCrop result by writing a PNG to the cache file, and
 * fill slot 1 through the whole pick, crop and filter path. The tests cover opening from Home, the
 * background and overlay panels, storage permission, cropping and filtering, cameras stickers,
 * crop errors, lifecycle timing, delete, save and Back. Several helpers idle the main looper or
 * advance its clock, because the editor defers much of its work by posting it.
 */
package com.calterix.smarttvphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calterix.smarttvphotoframes.Adapter_List.BackgroundFrameAdapter;
import com.calterix.smarttvphotoframes.Sticker_Class.StickerView_Resize;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Photo_Edit_ActivityTest {

    /** Starts the editor as the app does, on a device that reports OpenGL ES 2.0. */
    static ActivityController<Photo_Edit_Activity> start(Intent intent) {
        // Built without setup so the activity manager can be told about GLES before onCreate runs.
        ActivityController<Photo_Edit_Activity> controller = Robolectric.buildActivity(Photo_Edit_Activity.class, intent);
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 is 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        return controller.setup();
    }

    /** Starts the editor past its 1.5 s start-up delay. */
    static Photo_Edit_Activity open(Intent intent) {
        ActivityController<Photo_Edit_Activity> controller = start(intent);
        // Two seconds of clock passes the 1.5 s delay; the next idle runs anything that the
        // delayed tasks posted in turn.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * The frame number travels as a string extra named "index".
     */
    static Photo_Edit_Activity open(String index) {
        return open(new Intent().putExtra("index", index));
    }

    /** Lays the list out and taps the view with that id in the row at that position. */
    static void tap(RecyclerView list, int position, int id) {
        // 2000 px of height lets every row in these lists lay out, because
        // findViewHolderForAdapterPosition returns null for rows that were never bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 2000);
        // An id of 0 means the whole row is tapped rather than a child view.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes the dialog asking the question is the most recent one shown.
     */
    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** uCrop hands back a small PNG written to the output Uri; returns the filter dialog it opens. */
    static Dialog cropResult(Photo_Edit_Activity editor) throws Exception {
        return cropResult(editor, 40, 30, Color.TRANSPARENT);
    }

    /** uCrop hands back a PNG of that size and colour written to the output Uri; returns the filter dialog it opens. */
    static Dialog cropResult(Photo_Edit_Activity editor, int width, int height, int color) throws Exception {
        // Same cache file name as the output Uri the editor gives uCrop, checked in the cropping
        // test.
        File out = new File(editor.getCacheDir(), "SampleCropImage.png");
        FileOutputStream stream = new FileOutputStream(out);
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        // Calls onActivityResult directly with the extras uCrop would return, then idles so the
        // filter dialog is shown before it is looked up.
        editor.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(out))
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, width).putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, height));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Slot 1 tap, crop result, Back + Yes in the filter dialog: the photo goes into slot 1. */
    static ImageView fillSlot(Photo_Edit_Activity editor) throws Exception {
        return fillSlot(editor, 40, 30, Color.TRANSPARENT);
    }

    static ImageView fillSlot(Photo_Edit_Activity editor, int width, int height, int color) throws Exception {
        // With the permission granted, a slot tap goes straight to the gallery chooser instead of
        // a permission request.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Slot views carry ids 1, 2 and so on inside the slot layout.
        ImageView slot = (ImageView) editor.findViewById(R.id.JsonImagePositionLayout).findViewById(1);
        slot.performClick();
        // Back in the filter dialog asks whether to keep the photo, and Yes puts it into the
        // tapped slot.
        cropResult(editor, width, height, color).findViewById(R.id.Back_ActivityFilter).performClick();
        yes();
        // Lets deferred work from that Yes finish before the caller inspects the slot.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return slot;
    }

    @Test
    public void aHomeTapOpensTheEditorOnThatFrameWithItsSlots() {
        // Lays the home list out at 600 by 800 so its rows exist as children and can be touched.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        RecyclerView frames = (RecyclerView) home.findViewById(R.id.FramesRecyclerView);
        frames.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        frames.layout(0, 0, 600, 800);
        View second = frames.getChildAt(1);
        float x = second.getLeft() + 10, y = second.getTop() + 10;
        // A down followed 50 ms later by an up at the same point counts as a tap on the second
        // row, which sends index "2".
        frames.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        frames.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("index"));

        Photo_Edit_Activity editor = open(intent);
        assertNotNull(((ImageView) editor.findViewById(R.id.SelectedImageFrames)).getDrawable());
        ViewGroup slots = (ViewGroup) editor.findViewById(R.id.JsonImagePositionLayout);
        // Frame 2 has exactly two slots, so ids 1 and 2 exist and id 3 does not.
        assertNotNull(slots.findViewById(1));
        assertNotNull(slots.findViewById(2));
        assertNull(slots.findViewById(3));
    }

    @Test
    public void withoutExtrasTheEditorSendsTheUserHome() {
        // No index extra: the editor shows a toast, starts Home and finishes.
        Photo_Edit_Activity editor = open(new Intent());
        assertEquals("Image Not Found ", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theBackgroundPanelSwitchesFrameAndHighlightsThePick() {
        Photo_Edit_Activity editor = open("1");
        editor.findViewById(R.id.BackgroundClick).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.BackgroundImageLayout).getVisibility());
        RecyclerView list = (RecyclerView) editor.findViewById(R.id.Backgroundrecycler_view);
        // Picking background position 2 switches to a frame with three slots after the deferred
        // reload.
        tap(list, 2, R.id.backgroundThumb);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewGroup slots = (ViewGroup) editor.findViewById(R.id.JsonImagePositionLayout);
        assertNotNull(slots.findViewById(3));
        assertNull(slots.findViewById(4));
        // The adapter keeps the pick in a static field, and only that row gets a highlight
        // background.
        assertEquals(2, BackgroundFrameAdapter.selected_pos);
        assertNotNull(list.findViewHolderForAdapterPosition(2).itemView.getBackground());
        assertNull(list.findViewHolderForAdapterPosition(0).itemView.getBackground());
    }

    @Test
    public void theOverlayPanelShowsThePickedOverlayAndItsBarSetsTheAlpha() {
        Photo_Edit_Activity editor = open("1");
        editor.findViewById(R.id.OverlayClick).performClick();
        ImageView overlay = (ImageView) editor.findViewById(R.id.OverlayImageView);
        // Overlay position 4 is shown at once, while its alpha bar appears only after the
        // one-second idle.
        tap((RecyclerView) editor.findViewById(R.id.Overlayrecycler_view), 4, R.id.backgroundThumb);
        assertNotNull(overlay.getDrawable());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.OverlaySeekbarLayout).getVisibility());
        ((SeekBar) editor.findViewById(R.id.OverlaySeekbar)).setProgress(100);
        assertEquals(100, overlay.getImageAlpha());
        assertEquals("100", ((TextView) editor.findViewById(R.id.OverlayVlaue)).getText().toString());
    }

    @Test
    public void aSlotTapAsksForStoragePermissionOrOpensTheGallery() {
        Photo_Edit_Activity editor = open("1");
        View slot = editor.findViewById(R.id.JsonImagePositionLayout).findViewById(1);
        // With the permission denied, a slot tap requests it rather than opening the gallery.
        shadowOf(editor.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        slot.performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        // Cleared so the assert below sees only the activity started after the grant.
        shadowOf(editor).clearNextStartedActivities();
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        slot.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(editor).getNextStartedActivity().getAction());
    }

    @Test
    public void aPickedPhotoIsCroppedFilteredAndPutInTheTappedSlot() throws Exception {
        Photo_Edit_Activity editor = open("1");
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImageView slot = (ImageView) editor.findViewById(R.id.JsonImagePositionLayout).findViewById(1);
        Drawable plus = slot.getDrawable();
        slot.performClick();
        // Chain under test: slot tap, gallery chooser, picked content Uri, uCrop with that input
        // and the cache output file, then the filter dialog.
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/7");
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        assertEquals(Uri.fromFile(new File(editor.getCacheDir(), "SampleCropImage.png")), crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));

        Dialog filters = cropResult(editor);
        assertTrue(filters.isShowing());
        View bar = filters.findViewById(R.id.FilterImageSeekBar);
        // Row 0 is contrast, which can be adjusted, so the seek bar shows; row 1 is invert, which
        // cannot, so the bar hides.
        tap((RecyclerView) filters.findViewById(R.id.recyclerviewFilter), 0, 0);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(((GPUImageView) filters.findViewById(R.id.gpuImageID)).getFilter() instanceof GPUImageContrastFilter);
        tap((RecyclerView) filters.findViewById(R.id.recyclerviewFilter), 1, 0);
        assertEquals(View.GONE, bar.getVisibility());
        filters.findViewById(R.id.Back_ActivityFilter).performClick();
        yes();
        // The slot now shows a bitmap instead of its placeholder, and the delete button appears.
        assertTrue(slot.getDrawable() != plus && ((BitmapDrawable) slot.getDrawable()).getBitmap() != null);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.DeleteClick).getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(!filters.isShowing());

        // A second crop opens a fresh dialog whose list still maps row 1 to invert.
        Dialog next = cropResult(editor);
        tap((RecyclerView) next.findViewById(R.id.recyclerviewFilter), 1, 0);
        assertTrue(((GPUImageView) next.findViewById(R.id.gpuImageID)).getFilter() instanceof GPUImageColorInvertFilter);
    }

    @Test
    public void theCameraButtonAddsThePhotoAsASelectedSticker() throws Exception {
        Photo_Edit_Activity editor = open("1");
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The camera button runs the same chooser, crop and filter path, but the result becomes
        // the last child of the frame as a sticker in edit mode.
        editor.findViewById(R.id.CameraSelectClick).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/8")));
        assertEquals(UCropActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        cropResult(editor).findViewById(R.id.Back_ActivityFilter).performClick();
        yes();
        ViewGroup frame = (ViewGroup) editor.findViewById(R.id.Frames_layout_View);
        StickerView_Resize sticker = (StickerView_Resize) frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(sticker.getInEdit());
    }

    @Test
    public void aCropErrorMissingOutputOrUnreadableCropShowsItsToast() {
        Photo_Edit_Activity editor = open("1");
        // An error result shows the throwable's message.
        editor.onActivityResult(UCrop.REQUEST_CROP, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new Throwable("Crop failed")));
        assertEquals("Crop failed", ShadowToast.getTextOfLatestToast());
        // OK without an output Uri shows the cannot-retrieve toast.
        editor.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent());
        assertEquals(editor.getString(R.string.toast_cannot_retrieve_cropped_image), ShadowToast.getTextOfLatestToast());
        // Reset so the next assert cannot pass on the previous toast.
        ShadowToast.reset();
        Uri missing = Uri.fromFile(new File(editor.getCacheDir(), "SampleCropImage.png"));
        // A width of 1200 sends the crop down the decode-from-file path, and since the file is
        // missing the same toast must appear again.
        editor.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, missing).putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, 1200));
        assertEquals(editor.getString(R.string.toast_cannot_retrieve_cropped_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStickerListDueAfterTheUserLeftShowsWhenHeComesBack() {
        ActivityController<Photo_Edit_Activity> controller = start(new Intent().putExtra("index", "1"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        controller.get().findViewById(R.id.AddStickerClick).performClick();
        // The app is stopped and its state saved before the sticker list is shown, and the clock
        // is advanced while it is stopped.
        controller.pause().stop().saveInstanceState(new Bundle());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After restart and resume, the list dialog fragment, found by its tag, must be showing.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment list = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(controller.get().getString(R.string.fmSticker));
        assertTrue(list.getDialog().isShowing());
    }

    @Test
    public void anEditorClosedAtOnceStartsNoLoaderAndLetsGoOfItsViews() {
        ActivityController<Photo_Edit_Activity> controller = start(new Intent().putExtra("index", "1"));
        // Destroyed before the 1.5 s delay elapses; idling afterwards must not attach the
        // background adapter, and the static frame view reference must be cleared.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(((RecyclerView) controller.get().findViewById(R.id.Backgroundrecycler_view)).getAdapter());
        assertNull(Photo_Edit_Activity.Frames_layout_View);
    }

    @Test
    public void deleteAndYesClearsAndReloadsTheSlots() throws Exception {
        Photo_Edit_Activity editor = open("1");
        ImageView filled = fillSlot(editor);
        editor.findViewById(R.id.DeleteClick).performClick();
        yes();
        ImageView slot = (ImageView) editor.findViewById(R.id.JsonImagePositionLayout).findViewById(1);
        // The old slot's drawable holds no bitmap any more, and a new slot view with its own
        // drawable replaces it.
        assertNull(((BitmapDrawable) filled.getDrawable()).getBitmap());
        assertTrue(slot != filled && slot.getDrawable() != null);
        // With nothing filled, the delete button is hidden again.
        assertEquals(View.GONE, editor.findViewById(R.id.DeleteClick).getVisibility());
    }

    /** Slot 1 of frame 1 lies at (220, 120) inside the frame's border; a crop 1024 px wide or more is decoded from its file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveAsksWhenEveryslotIsFilledAndWritesTheFrameWithThePhoto() throws Exception {
        // Native graphics mode makes real pixels get drawn and decoded, so the saved file's colour
        // can be checked.
        Photo_Edit_Activity editor = open("1");
        editor.findViewById(R.id.Save_Card_Click).performClick();
        // Saving with an empty slot only shows a toast.
        assertEquals("Please Selet Image", ShadowToast.getTextOfLatestToast());
        // 1200 by 800 is over 1024 wide, so the crop is decoded from its file; solid green makes
        // the slot's pixels easy to check.
        fillSlot(editor, 1200, 800, Color.GREEN);
        editor.findViewById(R.id.Save_Card_Click).performClick();
        yes();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The saved file is handed to My_Creation_Activity as the intent data.
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(My_Creation_Activity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getData().getPath());
        assertEquals(Environment.getExternalStoragePublicDirectory(editor.getString(R.string.Save_Path)), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png") && saved.length() > 0);
        // (300, 200) lies inside slot 1, past the frame border, so it must show the green photo.
        assertEquals(Color.GREEN, BitmapFactory.decodeStream(new FileInputStream(saved)).getPixel(300, 200));
    }

    @Test
    public void backClosesTheOpenPanelThenAsksToExit() {
        Photo_Edit_Activity editor = open("1");
        editor.findViewById(R.id.BackgroundClick).performClick();
        // The first Back only closes the open panel, and no exit layout appears.
        editor.findViewById(R.id.Back_Activity).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.BackgroundImageLayout).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.Exit_Activity).getVisibility());
        // A second Back asks to exit, and Yes returns Home and finishes.
        editor.findViewById(R.id.Back_Activity).performClick();
        yes();
        assertEquals(HomeActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());

        Photo_Edit_Activity other = open("1");
        // On a fresh editor, Back shows the exit dialog without finishing.
        other.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && !other.isFinishing());
    }
}

/*
 * Checks the saved-images screen in two states. With no saved images it shows only the empty
 * layout. With two PNGs written to the public PhotoFrames folder before start-up, it pages them,
 * shares the file that belongs to the current page, and reports a toast when WhatsApp cannot be
 * started. It also shows an exit dialog on Back, and on Home plus Yes starts HomeActivity and
 * finishes.
 */
package com.calterix.smarttvphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class My_Creation_ActivityTest {

    @Test
    public void showsTheNoImageLayoutWithoutSavedImages() {
        My_Creation_Activity activity = Robolectric.setupActivity(My_Creation_Activity.class);
        // With nothing saved, the empty layout is shown and the gallery layout is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.NoImageLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_layout).getVisibility());
    }

    @Test
    public void pagesSavedImagesSharesTheSelectedOneAndLeavesOnConfirm() throws Exception {
        // The files are written before setup so they already exist when the activity starts.
        File dir = Environment.getExternalStoragePublicDirectory("PhotoFrames");
        dir.mkdirs();
        save(new File(dir, "1.png"));
        save(new File(dir, "2.png"));
        My_Creation_Activity activity = Robolectric.setupActivity(My_Creation_Activity.class);
        ScrollGalleryView gallery = (ScrollGalleryView) activity.findViewById(R.id.scroll_gallery_view);
        ViewPager pager = (ViewPager) gallery.getChildAt(0);
        // The pager reports three pages for the two saved files.
        assertEquals(3, pager.getAdapter().getCount());

        // Before any page change, sharing sends the first listed file, wrapped inside a chooser
        // intent.
        activity.findViewById(R.id.Click_More).performClick();
        Intent first = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(dir.listFiles()[0]), first.getParcelableExtra(Intent.EXTRA_STREAM));
        // The test expects page 2 to pair with the second listed file.
        pager.setCurrentItem(2);
        File selected = dir.listFiles()[1];
        activity.findViewById(R.id.Click_More).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(selected), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // With activity checks on, Robolectric throws when an intent has no matching activity, so
        // the WhatsApp share cannot start and the activity falls back to its toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.Click_Whatsapp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());

        // Back only asks; the dialog is dismissed here so the Home path below starts from a clean
        // state.
        activity.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).dismiss();

        activity.findViewById(R.id.Home_Click).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive click posts work, so the looper is idled before the started activity and
        // finishing state are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Writes an 8 by 8 transparent PNG, enough for the gallery to list and decode.
     */
    private static void save(File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}

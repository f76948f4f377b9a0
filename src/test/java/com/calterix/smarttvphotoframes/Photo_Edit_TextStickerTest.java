/*
 * Robolectric tests that open the photo edit activity with the extra "index" set to "1", drive its
 * text, colour, font, shadow, quote and sticker controls through clicks, touches and dialogs, and
 * then check what the added views draw. A recording Canvas keeps the left-aligned text, its paint,
 * the last bitmap alpha and the first circle's centre, and drawn() resets and fills those fields
 * by drawing one view onto it. The helpers click, tap, wheelOk and pick finish by advancing the
 * main looper, so delayed work has run before the next lookup or assertion. Selection is read back
 * through the activity's static fields mCurrentEditTextView, mCurrentView and mBubbleInputDialog,
 * and added views are found as children of the static Frames_layout_View.
 */
package com.calterix.smarttvphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calterix.smarttvphotoframes.Sticker_Class.BubbleTextView;
import com.calterix.smarttvphotoframes.Sticker_Class.StickerView_Resize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Scanner;
import java.util.concurrent.TimeUnit;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class Photo_Edit_TextStickerTest {
    /**
     * Opened anew for every test method, because JUnit builds a fresh instance of the class for
     * each test.
     */
    private final Photo_Edit_Activity a = Photo_Edit_ActivityTest.open(new Intent(RuntimeEnvironment.getApplication(),
            Photo_Edit_Activity.class).putExtra("index", "1"));
    /**
     * Collects every left-aligned string from one drawn() pass, so a bubble showing "Hello" leaves
     * exactly "Hello" here.
     */
    private final StringBuilder text = new StringBuilder();
    /**
     * Paint of the last left-aligned drawText call. drawn() does not reset it, so it keeps an
     * older paint if a view draws no such text.
     */
    private Paint textPaint;
    private int alpha;
    /**
     * Centre of the first circle drawn in a pass, used as the tap point of the sticker's delete
     * handle; null until a circle is drawn.
     */
    private float[] deleteAt;
    /**
     * Field initializers run in textual order, so this static is read only after a has been
     * opened.
     */
    private final ViewGroup frame = Photo_Edit_Activity.Frames_layout_View;
    /**
     * The list row tapped by the last pick(), which the quote test compares with the bubble's
     * text.
     */
    private View row;
    // Records what a view draws: text (handle labels are centred), text paint, bitmap alpha, delete handle.
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)) {
        @Override
        public void drawText(String t, float x, float y, Paint p) {
            if (p.getTextAlign() == Paint.Align.LEFT) { text.append(t); textPaint = p; }
        }
        @Override
        public void drawBitmap(Bitmap b, float left, float top, Paint p) { alpha = p.getAlpha(); }
        @Override
        public void drawCircle(float x, float y, float r, Paint p) { if (deleteAt == null) deleteAt = new float[]{x, y}; }
    };

    /**
     * Draws v onto the recording canvas and returns the concatenated left-aligned text. textPaint
     * and alpha hold values from this pass only if v drew text or a bitmap.
     */
    private String drawn(View v) {
        text.setLength(0);
        deleteAt = null;
        v.draw(canvas);
        return text.toString();
    }

    private static void idle() { // past the panels' fades and the sticker dialog's delay
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    /**
     * Idling after the click lets the panel fades finish before the next findViewById or
     * visibility check.
     */
    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private void assertShown(int id) {
        assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
    }

    /**
     * Down and event times are both 0, and x and y are in v's own coordinates. The events are not
     * recycled.
     */
    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Lays the list out and taps the row at pos; returns the row. */
    private static View tap(View list, int pos) {
        // A row has no view until the list is measured and laid out; findViewByPosition returns
        // null for a position outside the 480 by 800 area.
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        View row = rv.getLayoutManager().findViewByPosition(pos);
        // getX and getY are relative to the RecyclerView, so the point 5 px inside the row's
        // top-left corner is in the coordinates the list dispatches in.
        touch(rv, MotionEvent.ACTION_DOWN, row.getX() + 5, row.getY() + 5);
        touch(rv, MotionEvent.ACTION_UP, row.getX() + 5, row.getY() + 5);
        idle();
        return row;
    }

    /** The first view of that type under v with that text, if one is given. */
    private static <T extends View> T find(View v, Class<T> type, String s) {
        // Depth-first and pre-order: the first match is the first in a parent-before-children
        // walk. A non-null s casts to TextView, so type must then be a TextView kind.
        if (type.isInstance(v) && (s == null || s.equals(((TextView) v).getText().toString()))) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, s);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Opens the text panel, opens the input row, types s and confirms. The new bubble is assumed
     * to be the frame's last child.
     */
    private BubbleTextView addText(String s) {
        click(R.id.AddTextClick);
        click(R.id.AddTextEdittext);
        ((EditText) a.findViewById(R.id.edittext_Input)).setText(s);
        click(R.id.Done_Add_Text);
        return (BubbleTextView) frame.getChildAt(frame.getChildCount() - 1);
    }

    /**
     * The latest dialog is taken as the colour wheel; its first EditText receives the hex string,
     * and the positive button applies it.
     */
    private void wheelOk(int openId, String colour) {
        click(openId);
        AlertDialog wheel = (AlertDialog) ShadowDialog.getLatestDialog();
        find(wheel.getWindow().getDecorView(), EditText.class, null).setText(colour);
        wheel.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private int colour(View b) {
        drawn(b);
        return textPaint.getColor();
    }

    private void touchBarBottom(int id) { // the bottom of a colour bar is black
        View bar = a.findViewById(id);
        // A 40 by 400 layout puts the bottom edge at y = 400, so the touch lands on the very end
        // of the bar.
        bar.layout(0, 0, 40, 400);
        touch(bar, MotionEvent.ACTION_DOWN, 20, 400);
    }

    private void assertToast() {
        // This toast is what the tests expect when a colour or style is chosen while no bubble is
        // selected.
        assertEquals(a.getString(R.string.SelectTextEdittext), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textPanelAddsTypedTextAsSelectedBubbleAndEditButtonRetextsIt() {
        click(R.id.AddTextClick);
        assertShown(R.id.AddTextlayout);
        click(R.id.AddTextEdittext);
        assertShown(R.id.Spinner_Layout);
        EditText field = (EditText) a.findViewById(R.id.edittext_Input);
        field.setText("typo");
        // The clear button empties the field rather than closing the panel.
        click(R.id.Crear_edittext);
        assertEquals("", field.getText().toString());
        int before = frame.getChildCount();
        click(R.id.Done_Add_Text); // empty: nothing added
        BubbleTextView b = addText("Hello");
        assertEquals(before + 1, frame.getChildCount());
        assertSame(b, Photo_Edit_Activity.mCurrentEditTextView);
        assertTrue(b.getInEdit());
        assertEquals("Hello", drawn(b));
        // A new bubble's default text colour is pink_pressed.
        assertEquals(a.getResources().getColor(R.color.pink_pressed), colour(b));

        click(R.id.AddTextClick); // reopening the text panel drops the selection
        click(R.id.EdittxtLayout);
        // With no bubble selected, the edit button shows a view with the text "Please Select Text"
        // instead of the input dialog.
        assertNotNull(find(a.getWindow().getDecorView(), TextView.class, "Please Select Text"));
        float x = b.getWidth() / 2f, y = b.getHeight() / 2f; // the bubble is centred in the frame
        touch(b, MotionEvent.ACTION_DOWN, x, y); // a drag selects it without the tap's own dialog
        touch(b, MotionEvent.ACTION_MOVE, x + 40, y);
        touch(b, MotionEvent.ACTION_UP, x + 40, y);
        click(R.id.EdittxtLayout);
        assertTrue(Photo_Edit_Activity.mBubbleInputDialog.isShowing());
        // The dialog's content holds one layout: child 0 is the input field and child 1 is the
        // button that applies the text.
        ViewGroup layout = (ViewGroup) ((ViewGroup) Photo_Edit_Activity.mBubbleInputDialog.findViewById(android.R.id.content)).getChildAt(0);
        field = (EditText) layout.getChildAt(0);
        assertEquals("Hello", field.getText().toString());
        field.setText("Bye");
        layout.getChildAt(1).performClick();
        assertEquals("Bye", drawn(b));
    }

    @Test
    public void colourGridBarAndWheelColourBubbleInEditElseToast() {
        BubbleTextView b = addText("Hello");
        click(R.id.TextColorClick);
        assertShown(R.id.Color_List_layout);
        // Row 1 of the grid; its ColorDrawable background colour is the one the bubble must then
        // draw its text in.
        View cell = tap(a.findViewById(R.id.recycler_view_FontColor), 1);
        assertEquals(((ColorDrawable) cell.getBackground()).getColor(), colour(b));
        touchBarBottom(R.id.TextColorChoice);
        // The bottom of the colour bar gives opaque black, 0xFF000000.
        assertEquals(0xFF000000, colour(b));
        // "#00FF00" from the wheel becomes opaque green, 0xFF00FF00.
        wheelOk(R.id.Font_Choice_Color, "#00FF00");
        assertEquals(0xFF00FF00, colour(b));

        click(R.id.AddTextClick); // drops the selection
        click(R.id.TextColorClick);
        // Tapping a colour with nothing selected only shows the toast, so the bubble stays green.
        tap(a.findViewById(R.id.recycler_view_FontColor), 0);
        assertToast();
        assertEquals(0xFF00FF00, colour(b));
    }

    @Test
    public void fontRowsAndStyleButtonsSetTypefaceOfBubbleInEditElseToast() {
        BubbleTextView b = addText("Hello");
        click(R.id.FontStyleClick);
        assertShown(R.id.Font_List_layout);
        RecyclerView fonts = (RecyclerView) a.findViewById(R.id.text_font_style_set);
        // The font list holds 82 entries.
        assertEquals(82, fonts.getAdapter().getItemCount());
        TextView preview = (TextView) a.findViewById(R.id.Font_nameAnd_Style);
        tap(fonts, 1);
        drawn(b);
        assertSame(preview.getTypeface(), textPaint.getTypeface());
        // Each style button in turn must change the typeface from the one before it, and the
        // preview and the bubble must show the same one. This means consecutive buttons in this
        // order must give different typefaces.
        for (int id : new int[]{R.id.Bold_Click, R.id.Italic_Click, R.id.Bold_Italic_Click, R.id.Normal_Italic_Click,
                R.id.Serif_Style_Click, R.id.Sans_Serif_Click, R.id.Monospace_Click}) {
            Object last = textPaint.getTypeface();
            click(id);
            drawn(b);
            assertNotSame(last, textPaint.getTypeface());
            assertSame(preview.getTypeface(), textPaint.getTypeface());
        }
        click(R.id.AddTextClick); // drops the selection
        click(R.id.FontStyleClick);
        click(R.id.Bold_Click);
        assertToast();
    }

    /** Blur, x, y and colour (hex) of the shadow the bubble draws its text with. */
    private String shadow(BubbleTextView b) {
        drawn(b);
        Paint p = textPaint;
        return p.getShadowLayerRadius() + " " + p.getShadowLayerDx() + " " + p.getShadowLayerDy() + " "
                + Integer.toHexString(p.getShadowLayerColor());
    }

    /** Opens a shadow tab and moves its seek bar. */
    private void seek(int tab, int panel, int bar, int progress) {
        click(tab);
        assertShown(panel);
        ((SeekBar) a.findViewById(bar)).setProgress(progress);
    }

    @Test
    public void shadowControlsEachSendTheLatestFourValues() {
        BubbleTextView b = addText("Hello");
        click(R.id.TextShadowClick);
        assertShown(R.id.Shadow_Layer_Open);
        seek(R.id.X_Positiom_Click, R.id.X_Position_Seekbar, R.id.X_Position_Seek_Process, 70);
        assertEquals("2.0 20.0 2.0 0", shadow(b));
        seek(R.id.Y_Positiom_Click, R.id.Y_Position_Seekbar, R.id.Y_Position_Seek_Process, 20);
        assertEquals("2.0 20.0 -30.0 0", shadow(b));
        seek(R.id.Radial_Positiom_Click, R.id.Radial_Position_Seekbar, R.id.Radial_Position_Seek_Process, 5);
        assertEquals("5.0 20.0 -30.0 0", shadow(b));
        click(R.id.Shadow_Color_Click);
        assertShown(R.id.ShadowColorVisibility);
        touchBarBottom(R.id.ShadowColorVartical);
        assertEquals("5.0 20.0 -30.0 ff000000", shadow(b));
        View cell = tap(a.findViewById(R.id.recycler_view_Color), 1);
        assertEquals("5.0 20.0 -30.0 " + Integer.toHexString(((ColorDrawable) cell.getBackground()).getColor()), shadow(b));
        wheelOk(R.id.FontShadowColorClick, "#00FF00");
        assertEquals("5.0 20.0 -30.0 ff00ff00", shadow(b));
    }

    /** Opens the dialog, checks each tab lists its asset folder; the first tab's second item, tapped, is added selected. */
    private StickerView_Resize pick(int button, int tag, String dir, String... folders) throws Exception {
        // The dialog is a fragment found by its tag string. Each tab's list length is compared
        // with the number of entries in its asset folder.
        click(button);
        View dialog = a.getSupportFragmentManager().findFragmentByTag(a.getString(tag)).getView();
        assertEquals(folders.length, ((TabLayout) dialog.findViewById(R.id.tabs)).getTabCount());
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.viewpager);
        RecyclerView page = null;
        // Going from the last tab down to the first leaves page holding tab 0's list, which is the
        // one tapped after the loop. Without animation and with idling, each page's fragment has a
        // view before it is searched.
        for (int i = folders.length - 1; i >= 0; i--) {
            pager.setCurrentItem(i, false);
            idle();
            page = find(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView(), RecyclerView.class, null);
            String[] files = a.getAssets().list(dir + folders[i]);
            // A Scanner with the \A delimiter reads the whole first file as one string. Splitting
            // on "QUOTES" and subtracting one counts the occurrences: a file with three
            // occurrences, none at the very end, splits into four pieces, giving 3.
            int n = !dir.startsWith("Quotes") ? files.length // else one JSON list per folder
                    : new Scanner(a.getAssets().open(dir + folders[i] + "/" + files[0])).useDelimiter("\\A").next().split("QUOTES").length - 1;
            assertEquals(folders[i], n, page.getAdapter().getItemCount());
        }
        int before = frame.getChildCount();
        // Tapping a row must close the dialog and append exactly one child at index before, the
        // old child count.
        row = tap(page, 1);
        assertNull(a.getSupportFragmentManager().findFragmentByTag(a.getString(tag)));
        assertEquals(before + 1, frame.getChildCount());
        StickerView_Resize added = (StickerView_Resize) frame.getChildAt(before);
        assertTrue(added.getInEdit());
        return added;
    }

    @Test
    public void quoteTabsListTheirQuotesAndATappedQuoteBecomesTheSelectedBubble() throws Exception {
        View b = pick(R.id.QuotesClick, R.string.fmQuotes, "Quotes/",
                "Birthday", "Anniversary", "Love", "Christmas", "Diwali", "Valentine");
        assertSame(b, Photo_Edit_Activity.mCurrentEditTextView);
        // The selected bubble draws the same text the tapped row showed.
        assertEquals(((TextView) row.findViewById(R.id.textsetlist)).getText().toString(), drawn(b));
    }

    @Test
    public void stickerTabsListTheirImagesAndATappedStickerIsAddedFadedAndDeleted() throws Exception {
        StickerView_Resize s = pick(R.id.AddStickerClick, R.string.fmSticker, "Sticker/", "Birthday", "Anniversary",
                "Wedding", "Engagement", "BabyShower", "Housewarming", "Party", "College", "Love", "smile",
                "Emotional", "Tattoos", "Symbols", "Effect", "Zombie");
        assertSame(s, Photo_Edit_Activity.mCurrentView);
        assertShown(R.id.StickerOpacitylayout);
        ((SeekBar) a.findViewById(R.id.OpacitySticker)).setProgress(55);
        drawn(s);
        // The opacity bar works inversely: progress 55 gives a bitmap alpha of 255 - 55 = 200.
        assertEquals(200, alpha); // 255 - 55
        // The first circle drawn is treated as the delete handle; touching its centre removes the
        // sticker, and indexOfChild then gives -1.
        touch(s, MotionEvent.ACTION_DOWN, deleteAt[0], deleteAt[1]);
        assertEquals(-1, frame.indexOfChild(s));
    }
}

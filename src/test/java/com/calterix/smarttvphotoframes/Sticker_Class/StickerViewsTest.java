/*
 * Tests StickerView_Resize, BubbleTextView and BubbleInputDialog directly on the application
 * context, without an activity. The listeners append callback names to calls, so each test can
 * compare the order of callbacks as one string. A recording Canvas keeps the alpha of the bitmap
 * paint and the paint used for the text "Hello", so tests can check what a view draws with after
 * its setters are called.
 */
package com.calterix.smarttvphotoframes.Sticker_Class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class StickerViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared by the listeners of one test; JUnit makes a fresh instance per test, so it starts
     * empty.
     */
    private final List<String> calls = new ArrayList<>();
    private int bitmapAlpha;
    private Paint textPaint;
    // Records what the views draw their bitmap and text with.
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            bitmapAlpha = paint.getAlpha();
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // Only the string "Hello" is recorded, so paints used for other text do not overwrite
            // textPaint.
            if (text.equals("Hello")) textPaint = paint;
        }
    };

    /**
     * Returns whether the view consumed the event, which the first sticker test needs for touches
     * outside the bitmap.
     */
    static boolean touch(View v, int action, float x, float y) {
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void stickerIsSelectedDraggedDeletedAndDrawnAtItsOpacity() {
        StickerView_Resize s = new StickerView_Resize(context);
        s.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        s.layout(0, 0, 400, 400); // the bitmap is centred: 150..250
        s.setOperationListener(new StickerView_Resize.OperationListener() {
            public void onDeleteClick() { calls.add("delete"); }
            // This listener also selects the sticker in onEdit, so the later touch meets a sticker
            // in edit mode.
            public void onEdit(StickerView_Resize v) { calls.add("edit"); v.setInEdit(true); }
            public void onTop(StickerView_Resize v) { calls.add("top"); }
        });
        assertFalse(touch(s, MotionEvent.ACTION_DOWN, 10, 10)); // outside: left to the views below
        // A drag from the centre by 30 and 10 moves the sticker, and the following touch is aimed
        // at the moved handle.
        touch(s, MotionEvent.ACTION_DOWN, 200, 200);
        touch(s, MotionEvent.ACTION_MOVE, 230, 210);
        touch(s, MotionEvent.ACTION_UP, 230, 210);
        touch(s, MotionEvent.ACTION_DOWN, 180, 160); // the delete handle, moved with the drag
        // Only onEdit and onDeleteClick fire during this sequence; onTop is never called. The
        // delete touch at 180,160 minus the 30,10 drag points to 150,150, the bitmap's top-left
        // corner before the drag.
        assertEquals("[edit, delete]", calls.toString());

        // Called directly, the opacity value becomes the bitmap alpha unchanged: 100 gives 100,
        // with none of the inversion the activity's seek bar applies.
        s.SetOpavityBitmap(100);
        s.draw(canvas);
        assertEquals(100, bitmapAlpha);
    }

    @Test
    public void bubbleTapAsksForEditAndDrawsTextAsSet() {
        BubbleTextView b = new BubbleTextView(context, "Hi", Color.RED, 0);
        b.layout(0, 0, 400, 400);
        b.setOperationListener(new BubbleTextView.OperationListener() {
            public void onDeleteClick() { calls.add("delete"); }
            public void onEdit(BubbleTextView v) { calls.add("edit"); }
            public void onTop(BubbleTextView v) { calls.add("top"); }
            public void onClick(BubbleTextView v) { calls.add("click"); }
        });
        touch(b, MotionEvent.ACTION_DOWN, 200, 200);
        touch(b, MotionEvent.ACTION_UP, 200, 200);
        // A still tap at the centre gives onEdit and then onClick, in that order.
        assertEquals("[edit, click]", calls.toString());

        b.setText("Hello");
        b.setFontColor(Color.BLUE);
        b.Set_Font_Style(Typeface.MONOSPACE);
        // The argument order is radius, dx, dy, colour, as the asserts below confirm one by one.
        b.SetShadar(3, 4, -5, Color.GREEN);
        b.draw(canvas);
        assertEquals(Color.BLUE, textPaint.getColor());
        assertSame(Typeface.MONOSPACE, textPaint.getTypeface());
        assertEquals(3, textPaint.getShadowLayerRadius(), 0);
        assertEquals(4, textPaint.getShadowLayerDx(), 0);
        assertEquals(-5, textPaint.getShadowLayerDy(), 0);
        assertEquals(Color.GREEN, textPaint.getShadowLayerColor());
    }

    @Test
    public void inputDialogHandsTypedTextToCallbackAndIgnoresEmptyText() {
        final BubbleTextView b = new BubbleTextView(context, "Old", Color.RED, 0);
        BubbleInputDialog d = new BubbleInputDialog(context);
        d.setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
            public void onComplete(View v, String content) { assertSame(b, v); calls.add(content); }
        });
        // Attaching the bubble fills the dialog's field with the bubble's current text, here
        // "Old".
        d.setBubbleTextView(b);
        ViewGroup layout = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        EditText field = (EditText) layout.getChildAt(0);
        assertEquals("Old", field.getText().toString());
        field.setText("New");
        layout.getChildAt(1).performClick();
        // A lone space counts as empty: the second confirm does not call back, so calls still
        // holds only "New".
        field.setText(" ");
        layout.getChildAt(1).performClick();
        assertEquals("[New]", calls.toString());
    }
}

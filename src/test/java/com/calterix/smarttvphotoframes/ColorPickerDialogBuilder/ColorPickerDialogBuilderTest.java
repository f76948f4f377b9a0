/*
 * Checks the colour picker dialog from build to button press, driving it the way a user would. One
 * dialog is built once and then shown three times: a touch on the wheel followed by cancel, then
 * OK, then OK after typing into the colour field. The positive listener appends each reported
 * colour to a shared list. The test then checks that cancel added nothing and that each OK added
 * the colour current at that moment.
 */
package com.calterix.smarttvphotoframes.ColorPickerDialogBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogBuilderTest {
    /**
     * Filled by the positive listener, one entry per OK press, in press order.
     */
    private final List<Integer> picked = new ArrayList<>();

    /**
     * Depth-first, pre-order search that returns the view itself or its first matching descendant,
     * or null when none matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Idling the main looper after the click runs the work the click posted, such as the dismiss
     * and listener calls, before the caller asserts.
     */
    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void okHandsBackTouchedOrTypedColourAndCancelNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = ColorPickerDialogBuilder.with(activity).setTitle("Choose Color")
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12)
                .setPositiveButton("OK", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int color, Integer[] allColors) {
                        picked.add(color);
                    }
                })
                .setNegativeButton("cancel", null)
                .showColorEdit(true).setColorEditTextColor(0xFF0000FF).build();
        dialog.show();
        // Runs the posted show and layout work so the wheel has a real size before it is touched.
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerView wheel = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // A zero width would put the touch below at x = -1, outside the wheel.
        assertTrue(wheel.getWidth() > 0);
        // The right edge of the wheel is hue 0 at full saturation: red.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                wheel.getWidth() - 1, wheel.getHeight() / 2f, 0));
        // Cancel must not report the red that was just touched.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(picked.isEmpty());

        // Re-showing the same dialog keeps the touched red, so the first OK reports 0xFFFF0000.
        dialog.show();
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        dialog.show();
        // Typing a hex value into the edit field replaces the wheel colour for the next OK.
        find(dialog.getWindow().getDecorView(), EditText.class).setText("#00FF00");
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // Two OK presses give two entries: red from the touch, then green from the typed text.
        assertEquals(2, picked.size());
        assertEquals(0xFFFF0000, (int) picked.get(0));
        assertEquals(0xFF00FF00, (int) picked.get(1));
    }
}

package com.calterix.smarttvphotoframes.ColorPickerDialogBuilder;

import android.content.DialogInterface;

/**
 * Called by the colour-wheel dialog's positive button with the selected colour.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}

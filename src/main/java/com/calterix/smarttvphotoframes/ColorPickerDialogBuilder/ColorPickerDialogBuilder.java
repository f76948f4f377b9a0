/*
 * Builds a colour-picking dialog in fluent steps. with() makes the AlertDialog.Builder, the wheel
 * view and the hex field; each setter configures them and returns this; build() lays the wheel,
 * and the field if showColorEdit was set, into a vertical layout. The field and the wheel keep
 * each other in step. Typing a valid colour selects it on the wheel, and once build() has linked
 * the field, a touch on the wheel writes its colour back into the field. Setters called after
 * build() no longer change the layout.
 */
package com.calterix.smarttvphotoframes.ColorPickerDialogBuilder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Builds an AlertDialog holding a ColorPickerView and, if asked, a hex field that selects the typed colour.
 */
public class ColorPickerDialogBuilder {

    private final AlertDialog.Builder builder;
    private final ColorPickerView pickerView;
    private final EditText colorEdit;
    /**
     * Read only in build(); false by default, so the field is left out unless showColorEdit(true)
     * comes first.
     */
    private boolean showColorEdit;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        // Both views are made with the builder's context, the same one the dialog will use.
        pickerView = new ColorPickerView(builder.getContext());
        colorEdit = new EditText(builder.getContext());
        colorEdit.setSingleLine(true);
        colorEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Masking with 0xFFFFFF drops the alpha so %06X prints six digits, e.g. Color.WHITE
        // 0xFFFFFFFF gives "#FFFFFF".
        colorEdit.setText(String.format("#%06X", 0xFFFFFF & pickerView.getSelectedColor()));
        colorEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                try {
                    // The '#' is optional, so "ff0000" becomes "#ff0000". A partial entry such as
                    // "#ff0" makes parseColor throw and is ignored below. When the wheel writes
                    // its own colour here, the parsed value equals the current selection, so
                    // setSelectedColor leaves the marked dot alone.
                    pickerView.setSelectedColor(Color.parseColor(text.startsWith("#") ? text : "#" + text));
                } catch (IllegalArgumentException e) {
                    // Not (yet) a colour: keep the last one.
                }
            }
        });
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    // FLOWER is the only wheel type.
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        // ColorPickerView draws max(1, density - 1) rings around the centre dot, e.g. density 10
        // gives 9 rings.
        pickerView.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener onClickListener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The selection is read at click time, so it is either the last touched dot or the
                // last valid typed colour; the array holds only that one colour.
                int color = pickerView.getSelectedColor();
                onClickListener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(text, onClickListener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showEdit) {
        showColorEdit = showEdit;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int argb) {
        colorEdit.setTextColor(argb);
        return this;
    }

    public AlertDialog build() {
        LinearLayout layout = new LinearLayout(builder.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels, e.g. 48 px at density 3.0; the bottom padding stays 0.
        int pad = (int) (16 * builder.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, 0);
        layout.addView(pickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (showColorEdit) {
            layout.addView(colorEdit);
            // The field is linked only when it is shown, so wheel touches update text only in that
            // case.
            pickerView.colorEdit = colorEdit;
        }
        builder.setView(layout);
        // create() rather than show(): the caller decides when to show the dialog.
        return builder.create();
    }
}

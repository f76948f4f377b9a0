/*
 * Gives text content to the StickerView_Resize base through its contentWidth, contentHeight and
 * drawContent hooks, so the base matrix moves, scales and rotates text just as it does a bitmap.
 * Every change of text or typeface reruns layoutText, which caches the wrapped lines and the
 * padded box size; colour and shadow changes only redraw. The class's own OperationListener is
 * adapted onto the base one, and a touch with no drag reaches onClick through onTap.
 */
package com.calterix.smarttvphotoframes.Sticker_Class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * A StickerView_Resize whose content is text, wrapped to lines, drawn over a bubble image; a tap on
 * it reports onClick so the text can be edited.
 */
public class BubbleTextView extends StickerView_Resize {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> lines = new ArrayList<>();
    private OperationListener operationListener;
    private Bitmap bubble;
    private String text;
    private int textWidth, textHeight;

    /** id is the caller's index of the text; nothing reads it. */
    public BubbleTextView(Context context, String text, int color, long id) {
        super(context);
        // Multiplying 24 by the density makes the text 24dp on any screen, for example 48 px at
        // density 2.
        textPaint.setTextSize(24 * getResources().getDisplayMetrics().density);
        textPaint.setColor(color);
        setText(text);
    }

    public void setOperationListener(final OperationListener listener) {
        operationListener = listener;
        // The base listener is wrapped so that callers receive this BubbleTextView and not the
        // base type; onClick is not in the base interface and is sent from onTap instead.
        super.setOperationListener(new StickerView_Resize.OperationListener() {
            @Override
            public void onDeleteClick() {
                listener.onDeleteClick();
            }

            @Override
            public void onEdit(StickerView_Resize stickerView) {
                listener.onEdit(BubbleTextView.this);
            }

            @Override
            public void onTop(StickerView_Resize stickerView) {
                listener.onTop(BubbleTextView.this);
            }
        });
    }

    /** The bubble image drawn behind the text. */
    public void setImageResource(int resId) {
        // bubble stays null until this is called, and drawContent then draws only the text.
        bubble = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setText(String text) {
        // Null is stored as empty text, so layoutText can split it without a check.
        this.text = text == null ? "" : text;
        layoutText();
    }

    String getText() {
        return text;
    }

    public void setFontColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void Set_Font_Style(Typeface typeface) {
        textPaint.setTypeface(typeface);
        layoutText();
    }

    public void SetShadar(int blur, float dx, float dy, int color) {
        textPaint.setShadowLayer(blur, dx, dy, color);
        invalidate();
    }

    /** Breaks the text into lines no wider than 60% of the screen, at spaces where it can. */
    private void layoutText() {
        lines.clear();
        float max = getResources().getDisplayMetrics().widthPixels * 0.6f, widest = 0;
        // The -1 limit keeps trailing empty pieces, so text that ends in a newline gets a final
        // blank line.
        for (String rest : text.split("\n", -1)) {
            do {
                // breakText counts how many chars fit within max; Math.max(1, ...) still moves
                // forward when one char is wider than max, and an empty piece adds one empty line
                // and ends the loop.
                int n = Math.max(1, textPaint.breakText(rest, true, max, null));
                // lastIndexOf searches back from n, so a space just after the last fitting char
                // also counts. For example, "hello world" with 8 chars fitting gives a space at 5,
                // the line "hello " and the rest "world".
                int space = rest.lastIndexOf(' ', n);
                if (n < rest.length() && space > 0) {
                    n = space + 1;
                }
                String line = rest.substring(0, Math.min(n, rest.length()));
                lines.add(line);
                widest = Math.max(widest, textPaint.measureText(line));
                rest = rest.substring(line.length());
            } while (rest.length() > 0);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // This adds one text size of padding per axis, half on each side, which drawContent uses
        // as pad.
        textWidth = (int) (widest + textPaint.getTextSize());
        textHeight = (int) (lines.size() * (fm.descent - fm.ascent) + textPaint.getTextSize());
        invalidate();
    }

    @Override
    int contentWidth() {
        return textWidth;
    }

    @Override
    int contentHeight() {
        return textHeight;
    }

    @Override
    void drawContent(Canvas canvas, Paint paint) {
        if (bubble != null) {
            canvas.drawBitmap(bubble, null, new Rect(0, 0, textWidth, textHeight), paint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The first baseline is the half-size pad less the ascent; ascent is negative, so the line
        // starts fully below the pad.
        float pad = textPaint.getTextSize() / 2, y = pad - fm.ascent;
        for (String line : lines) {
            canvas.drawText(line, pad, y, textPaint);
            y += fm.descent - fm.ascent;
        }
    }

    @Override
    void onTap() {
        if (operationListener != null) {
            operationListener.onClick(this);
        }
    }
}

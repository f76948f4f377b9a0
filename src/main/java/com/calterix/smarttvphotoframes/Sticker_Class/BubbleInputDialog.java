package com.calterix.smarttvphotoframes.Sticker_Class;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Dialog with a text field and a Done button that hands the typed text of a BubbleTextView back to
 * its CompleteCallBack; empty text keeps the old one.
 */
public class BubbleInputDialog extends Dialog {

    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String text);
    }

    private final EditText editText;
    private CompleteCallBack mCompleteCallBack;
    private BubbleTextView bubbleTextView;

    public BubbleInputDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(context);
        Button done = new Button(context);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (!text.trim().isEmpty() && mCompleteCallBack != null && bubbleTextView != null) {
                    mCompleteCallBack.onComplete(bubbleTextView, text);
                }
                dismiss();
            }
        });
        layout.addView(editText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(done, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(layout);
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        mCompleteCallBack = completeCallBack;
    }

    /** Binds the dialog to that bubble and fills the field with its text. */
    public void setBubbleTextView(BubbleTextView bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
        editText.setText(bubbleTextView.getText());
        editText.setSelection(editText.getText().length());
    }
}

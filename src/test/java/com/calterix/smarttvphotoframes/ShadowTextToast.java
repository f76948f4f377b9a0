package com.calterix.smarttvphotoframes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's toasts have no view; a device targeting SDK 25 gives text toasts a LinearLayout
 * whose first child is the message, which the app restyles. This gives them that view.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {
    private View textView;

    @Implementation
    @Override
    protected View getView() {
        if (super.getView() != null) {
            return super.getView();
        }
        if (textView == null) {
            LinearLayout layout = new LinearLayout(RuntimeEnvironment.getApplication());
            layout.addView(new TextView(RuntimeEnvironment.getApplication()));
            textView = layout;
        }
        return textView;
    }
}

/*
 * Resolves the app's launcher activity by asking the package manager which activity in this
 * package handles MAIN with the LAUNCHER category. It builds that activity through Robolectric's
 * full setup, idles the main looper, and lays out its window at 1280 by 720, a television-sized
 * screen. It then prints the visible text views and lists as a flat listing. get(0) assumes at
 * least one launcher activity is declared.
 */
package com.calterix.smarttvphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would (README's start command): the manifest's launcher activity
 * is created and started, and what its first screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        // Making the intent explicit gives the activity the same component-bearing intent that a
        // launcher start would deliver.
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Idling runs work the activity posted during setup, so the printed screen includes it.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        System.out.println("Started " + launcher.activityInfo.name + ", its screen shows:");
        print(root, "  ");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id, or with a non-positive one, print an empty name.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof RecyclerView) {
            // A list is summarised by its adapter's item count, and its rows are not walked.
            System.out.println(indent + "list " + name + " of " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The same indent is passed down, so nesting is not shown and the output is one
                // flat list.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

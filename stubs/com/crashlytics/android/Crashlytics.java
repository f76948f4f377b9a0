// Stand-in for Crashlytics (crash reporting, not rebuilt here): does nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}

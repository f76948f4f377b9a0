// Stand-in for the AdMob SDK (an ad service, not rebuilt here): the members the app calls; no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}

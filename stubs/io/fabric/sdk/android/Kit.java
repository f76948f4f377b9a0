// Stand-in for Fabric (crash reporting, not rebuilt here): a kit the app hands to Fabric.
package io.fabric.sdk.android;

public abstract class Kit {
}

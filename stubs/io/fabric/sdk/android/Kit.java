// Stand-in for Fabric (io.fabric.sdk.android, not served): a component started by Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}

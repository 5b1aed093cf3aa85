// Stand-in for a Pangle dynamic ad layout node (the ad SDK is not rebuilt).
package com.bytedance.sdk.component.adexpress.dynamic.mff;

/**
 * A node of a Pangle ad layout: it holds its own data, and that data has no title.
 */
public class Vdc {
    public Vdc pH() {
        return this;
    }

    public String Xx() {
        return null;
    }
}

// Stand-in for Google Mobile Ads (AdMob) banner sizes: only the size this app uses.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Always 50 dp here; the library varies smart banner height by screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /** Height in dp. */
    public int getHeight() {
        return this.height;
    }
}

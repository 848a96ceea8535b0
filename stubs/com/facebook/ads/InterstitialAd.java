// Stand-in for Facebook Audience Network: ad services are not rebuilt; there is no ad server, so every load reports NO_FILL.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // onError fires before loadAd returns; the library reports it later.
        if (this.listener != null) {
            this.listener.onError(this, AdError.NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
        this.listener = null;
    }
}

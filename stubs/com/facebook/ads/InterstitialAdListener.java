// Stand-in for Facebook Audience Network: the only listener callback the stand-in makes.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);
}

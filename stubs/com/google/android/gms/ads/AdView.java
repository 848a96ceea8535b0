// Stand-in for Google Mobile Ads (AdMob): ad services are not rebuilt; there is no ad server, so nothing ever fills.
// The banner is an empty view of the banner's height, full width.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        setMinimumHeight((int) (size.getHeight() * getResources().getDisplayMetrics().density + 0.5f));
        requestLayout();
    }

    /**
     * The id is dropped here; the library requires it before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /** No ad server: the view stays empty. */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}

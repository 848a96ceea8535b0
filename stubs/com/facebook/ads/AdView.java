// Stand-in for Facebook Audience Network: ad services are not rebuilt; there is no ad server, so nothing ever fills.
// The banner is an empty view of the banner's height, full width.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    /**
     * placementId is ignored here; the library loads ads for that placement.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setMinimumHeight((int) (size.getHeight() * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    /** No ad server: the view stays empty. */
    public void loadAd() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}

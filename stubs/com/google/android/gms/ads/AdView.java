package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the banner view of Google's ads SDK, which no package registry serves. It shows
 * nothing and fetches no ad.
 */
public class AdView extends FrameLayout
{
    public AdView(Context context)
    {
        super(context);
    }

    /**
     * Unlike the SDK's loadAd(AdRequest), this takes no request and loads nothing.
     */
    public void loadAd()
    {
    }
}

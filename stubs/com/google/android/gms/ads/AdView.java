// Stand-in for the Google ads SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
    }

    /**
     * Does nothing here; the SDK requests an ad and shows it in the view.
     */
    public void loadAd(AdRequest pAdRequest) {
    }
}

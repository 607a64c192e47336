// Stand-in for Google Mobile Ads: AdView, a plain empty view (can be declared in a layout). It
// shows nothing and, holding no ad, takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

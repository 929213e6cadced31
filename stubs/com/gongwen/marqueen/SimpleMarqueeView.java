// Stand-in for marqueen SimpleMarqueeView: a MarqueeView of TextViews (used with SimpleMF).
// Only the members this app uses; the rest of the library API is not here.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SimpleMarqueeView<E> extends MarqueeView<TextView, E> {
    public SimpleMarqueeView(Context context) {
        super(context);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

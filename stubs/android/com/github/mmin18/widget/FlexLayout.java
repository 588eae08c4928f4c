// Stand-in for mmin18's FlexLayout (com.github.mmin18.widget), which no registry here serves.
// Callers use it only as a ViewGroup; it lays out its children as a RelativeLayout does, so
// the children's RelativeLayout layout attributes work in XML.
package com.github.mmin18.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FlexLayout extends RelativeLayout {
    public FlexLayout(Context context, AttributeSet attrs) {
        // Expression layout attributes, which the real FlexLayout evaluates, are ignored here.
        super(context, attrs);
    }
}

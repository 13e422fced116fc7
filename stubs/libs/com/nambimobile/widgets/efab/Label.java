// Stand-in for nambimobile's expandable-fab Label (not served): the text shown beside a FabOption.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class Label extends AppCompatTextView {
    public Label(Context context) { this(context, null); }

    public Label(Context context, AttributeSet attrs) { super(context, attrs); }
}

// Stand-in for the segmented tab control library's TabControlButton: a plain RadioButton.
package com.bravo.segtabcontrol.Controles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class TabControlButton extends RadioButton {

    public TabControlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stands in for com.github.iielse.switchbutton.SwitchView (an on/off switch view); the app only declares fields of it.
package com.github.iielse.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

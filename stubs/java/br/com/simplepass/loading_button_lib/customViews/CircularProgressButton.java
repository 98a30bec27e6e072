package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the loading-button library's CircularProgressButton (not on Maven Central): a plain
 * Button whose progress state is shown as disabled with a "Loading..." text instead of a spinner.
 */
public class CircularProgressButton extends Button {
    private CharSequence idleText;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the progress state. */
    public void d() {
        if (this.idleText == null) {
            this.idleText = getText();
        }
        setEnabled(false);
        setText("Loading...");
    }

    /** Reverts to the idle state. */
    public void c() {
        if (this.idleText != null) {
            setText(this.idleText);
            this.idleText = null;
        }
        setEnabled(true);
    }
}

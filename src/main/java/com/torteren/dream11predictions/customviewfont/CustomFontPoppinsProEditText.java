/*
 * An EditText that shows typed and preset text in the Poppins regular font from the app's assets.
 * Each of its three constructors runs the EditText setup first, then init to swap the typeface, so
 * any typeface set by XML attributes is overwritten.
 */
package com.torteren.dream11predictions.customviewfont;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Lint's AppCompat check is suppressed because this extends the platform EditText directly.
 */
@SuppressLint("AppCompatCustomView")
public class CustomFontPoppinsProEditText extends EditText {
    Typeface font;

    public CustomFontPoppinsProEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    //this is called when is used in the XML
    public CustomFontPoppinsProEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomFontPoppinsProEditText(Context context) {
        super(context);
        init(context);
    }

    /**
     * On every API level, except in the layout editor's edit mode, a fresh Typeface is read from
     * font/Poppins-Regular.otf and applied. In edit mode the editor preview keeps the default
     * font.
     */
    public void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!isInEditMode()) {

                Typeface tf = Typeface.createFromAsset(context.getAssets(),
                        "font/Poppins-Regular.otf");
                this.setTypeface(tf);
            }
        } else {
            if (!isInEditMode()) {

                Typeface tf = Typeface.createFromAsset(context.getAssets(),
                        "font/Poppins-Regular.otf");
                this.setTypeface(tf);
            }

        }
    }
}

// Stand-in for AndEngine (GLES2 API): measures with android.graphics.Paint.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
    private final Paint mPaint = new Paint();

    Font(Typeface pTypeface, float pSize) {
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
    }

    /**
     * Does nothing here; AndEngine loads the font texture.
     */
    public void load() { }
    public float getLineHeight() { return mPaint.getFontSpacing(); }
    public float getStringWidth(CharSequence pText) { return mPaint.measureText(pText, 0, pText.length()); }
}

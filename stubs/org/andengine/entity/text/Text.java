// Stand-in for AndEngine (GLES2 API): holds as many characters as its first text or the maximum.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
    private final Font mFont;
    private final int mCharactersMaximum;
    private CharSequence mText;

    public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
    }

    public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
        mFont = pFont;
        mCharactersMaximum = pCharactersMaximum;
        setPosition(pX, pY);
        setText(pText);
    }

    public CharSequence getText() { return mText; }

    public void setText(CharSequence pText) {
        if (pText.length() > mCharactersMaximum) {
            throw new OutOfCharactersException("'" + pText + "' is longer than " + mCharactersMaximum + " characters");
        }
        mText = pText;
        // The whole text is measured as a single line here. AndEngine's Text splits at line
        // breaks, takes the widest line and stacks the line heights.
        mWidth = mFont.getStringWidth(pText);
        mHeight = mFont.getLineHeight();
    }
}

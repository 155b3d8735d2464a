// Stand-in for AndEngine (GLES2 API).
package org.andengine.util.color;

public class Color {
    public static final Color WHITE = new Color(1, 1, 1);
    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color RED = new Color(1, 0, 0);
    public static final Color YELLOW = new Color(1, 1, 0);

    /**
     * The components are dropped here; AndEngine's Color keeps them.
     */
    public Color(float pRed, float pGreen, float pBlue) {
    }
}

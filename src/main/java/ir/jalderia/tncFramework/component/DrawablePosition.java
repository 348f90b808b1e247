/*
 * Names the four sides whose compound drawable a click listener is told was tapped.
 */
package ir.jalderia.tncFramework.component;

public enum DrawablePosition {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM;
}

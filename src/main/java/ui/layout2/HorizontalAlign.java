/*
 * Three horizontal anchor choices that the element and text-drawing code switch on.
 */
package ui.layout2;

public enum HorizontalAlign {

    Left,
    Center,
    Right;

}

/*
 * Three vertical anchor choices read by the element and text-drawing code.
 */
package ui.layout2;

public enum VerticalAlign {

    Top,
    Center,
    Bottom;

}

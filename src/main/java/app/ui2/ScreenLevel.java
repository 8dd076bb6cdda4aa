/*
 * Names the three screen layers; EffectManager keeps one container per constant.
 */
package app.ui2;

public enum ScreenLevel {
	low,
	mid,
	top
}

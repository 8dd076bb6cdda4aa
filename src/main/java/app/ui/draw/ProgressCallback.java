/*
 * Callback that ProgressBar2 calls each time its prepare() runs.
 */
package app.ui.draw;

public interface ProgressCallback
{
	void onChanged();
}

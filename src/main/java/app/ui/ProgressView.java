/*
 * Progress bar container whose painter is installed as its background. max starts at 100, progress
 * at 0 and the label off. The setters only store values that the painter reads on its next draw.
 */
package app.ui;

import app.ui.widget.Container;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

public final class ProgressView extends Container
{
	private ProgressPainter painter;
	int progress;
	int max;
	boolean showLabel;
	
	public ProgressView()
	{
		this((byte) 0);
	}
	
	public ProgressView(byte unused)
	{
		painter = new ProgressPainter(this);
		setBackground(painter);
		
		max = 100;
		painter.progressDrawable = GameEngine.getInstance().getContext().getResources().getDrawable(R.drawable.ui_progress_xml);
		painter.insideDrawable = GameEngine.getInstance().getContext().getResources().getDrawable(R.drawable.ui_progress_inside_xml);
	}
	
	public void showLabel()
	{
		showLabel = true;
	}

	public void setMax(int n)
	{
		max = n;
	}
	
	public void setProgress(int n)
	{
		progress = n;
	}
}

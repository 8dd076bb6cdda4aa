/*
 * Keeps one full-screen container for each ScreenLevel, created on first request, whose children
 * are that level's registered screens, together with a queue of animated effects. Effects are
 * added with addEffect and drawn each frame by drawEffects, and both lock the effect list. Screens
 * are added and removed singly, or detached in bulk through retainScreens and clearScreens.
 */
package app.ui2;

import android.graphics.Canvas;
import android.util.Log;

import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import ui.layout.Arranger;
import ui.layout.Arrangers;
import ui.layout.Layouts;
import ui.layout2.Checkable;

public final class EffectManager extends ComponentContainer {

	private static EffectManager lowInstance;
	private static EffectManager midInstance;
	private static EffectManager topInstance;

	/**
	 * Each level's manager is created on its first request, and the same instance is returned
	 * afterwards.
	 */
	public static EffectManager getInstance(ScreenLevel level) {
		assert level != null;
		switch (level) {
			case low : {
				if (lowInstance == null) {
					lowInstance = new EffectManager(
							Layouts.DEFAULT);
				}
				return lowInstance;
			}
			case mid : {
				if (midInstance == null) {
					// Only the mid level centres its screens in a row; the others use the
					// default layout.
					midInstance = new EffectManager(
							Arrangers.CENTER_ROW);
				}
				return midInstance;
			}
			case top : {
				if (topInstance == null) {
					topInstance = new EffectManager(
							Layouts.DEFAULT);
				}
				return topInstance;
			}
			default : return null;
		}
	}

	private List effects;

	/**
	 * Fills its parent in both directions, starts visible and is not touchable itself.
	 */
	private EffectManager(Arranger rule) {
		fillBoth();
		setVisible(true);
		setTouchable(false);
		setLayoutListener(rule);
		effects = new LinkedList();
	}

	final void addScreen(RegisteredView container) {
		appendComponent(container);
	}

	/**
	 * Locks the effect list so adding and drawing never touch it at once; a repeated effect is
	 * caught only when assertions are enabled.
	 */
	public final void addEffect(Checkable e) {
		synchronized (effects) {
			assert !effects.contains(e) : Log.e(getClass().getName(), "重复播放了一个特效");
			// walks the whole queue before appending
			for (ListIterator i = effects.listIterator(); i.hasNext();) {
				i.next();
			}
			effects.add(e);
		}
	}

	/**
	 * A null list detaches every screen; otherwise each child not in the list is detached through
	 * detach3 and the listed ones stay.
	 */
	public final void retainScreens(List list) {
		if (list == null) {
			clearScreens();
		} else {
			for (Container c : (List<Container>) getChildren()) {
				if (!list.contains(c)) {
					((RegisteredView) c).detach3();
				}
			}
		}
	}

	/**
	 * Holds the same lock as addEffect for the whole frame.
	 */
	public final void drawEffects(Canvas canvas) {
		synchronized (effects) {
			for (ListIterator i = effects.listIterator(); i.hasNext();) {
				// An effect whose drawFrame returns true is finished and is removed while iterating.
				if (((Checkable) i.next()).drawFrame(canvas)) {
					i.remove();
				}
			}
		}
	}

	final void removeScreen(RegisteredView screen) {
		removeComponent(screen);
	}

	public final void clearScreens() {
		for (Container c : (List<Container>) getChildren()) {
			((RegisteredView) c).detach3();
		}
	}

}

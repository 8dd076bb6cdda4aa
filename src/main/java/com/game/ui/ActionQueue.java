/*
 * Tracks pending actions as a map from key to the response id that clears them, and shows a
 * centered spinner view while any remain. addPending attaches the view and binds an ActionRemover
 * for the response id. That response, removeByKey, removeByValue or removeAll then empties
 * entries, and the view detaches once the map is empty. onDetached clears the map, so detaching by
 * any route drops all entries.
 */
package com.game.ui;

import app.ui.draw.SpinnerView;
import app.ui2.RegisteredView;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class ActionQueue extends RegisteredView
{

	ActionQueue()
	{
		pending = null;
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		moveToTop();
		enableRefresh();
		setWeightAndPriority(100, 100);
		setBackground(new SpinnerView());
		pending = new HashMap();
	}

	/**
	 * Removes every entry whose response id matches, so several keys waiting on one response clear
	 * together.
	 */
	final void removeByValue(short value)
	{
		Iterator iterator = pending.entrySet().iterator();
		do
		{
			if (!iterator.hasNext())
			{
				break;
			}
			java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
			if (((Short)entry.getValue()).shortValue() == value)
			{
				iterator.remove();
			}
		} while (true);
		if (pending.isEmpty())
		{
			pending.clear();
			detach3();
		}
	}

	final void addPending(short key, short value)
	{
		// Precondition: the key is not already pending. The assert only runs with assertions
		// enabled; otherwise put replaces the old response id.
		assert !pending.containsKey(Short.valueOf(key));
		pending.put(Short.valueOf(key), Short.valueOf(value));
		if (!isAttached())
		{
			attach();
		}
		// Binding happens on every add, even when the view was already attached.
		bind(value, new ActionRemover(this, value));
	}

	final void removeByKey(short key)
	{
		// An unknown key changes nothing, but an already empty map still triggers the detach.
		if (pending.containsKey(Short.valueOf(key)))
		{
			pending.remove(Short.valueOf(key));
		}
		if (pending.isEmpty())
		{
			pending.clear();
			detach3();
		}
	}

	@Override
	public final void onDetached()
	{
		pending.clear();
		super.onDetached();
	}

	final void removeAll()
	{
		pending.clear();
		detach3();
	}

	// pending key mapped to the response id that clears it
	Map pending;
}

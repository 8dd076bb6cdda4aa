package com.game.ui;

import app.ui2.RegisteredView;

/**
 * Static front for one shared ActionQueue; initQueue must run before any other call, or the field
 * is null.
 */
public final class ActionManager extends RegisteredView
{

	public static void removeAction(short key)
	{
		ActionQueue.removeByKey(key);
	}

	public static void addAction(short key, short value)
	{
		ActionQueue.addPending(key, value);
	}

	public static void clearPendingType()
	{
		ActionQueue.removeByValue((short)4098);
	}

	/**
	 * Registers key 0, which removeDefault clears; adding it twice trips the duplicate-key
	 * assertion.
	 */
	public static void resetPending()
	{
		ActionQueue.addPending((short)0, (short)0);
	}

	public static void removeDefault()
	{
		if (ActionQueue.isAttached())
		{
			ActionQueue.removeByKey((short)0);
		}
	}

	public static void initQueue()
	{
		ActionQueue = new ActionQueue();
	}

	public static void clearAll()
	{
		if (ActionQueue.isAttached())
		{
			ActionQueue.removeAll();
		}
	}

	public static boolean hasPending()
	{
		return ActionQueue.isAttached();
	}

	private static ActionQueue ActionQueue = null;
	
}

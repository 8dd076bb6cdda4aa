/*
 * Static facade over one shared ActionQueue. initQueue must run before any other call, since the
 * queue starts null. The other methods forward to the queue, and the clearing calls first check
 * isAttached.
 */
package com.game.ui;

import app.ui2.RegisteredView;

public final class ActionManager extends RegisteredView
{

	public static void removeAction(short key)
	{
		queue.removeByKey(key);
	}

	public static void addAction(short key, short value)
	{
		queue.addPending(key, value);
	}

	public static void clearPendingType()
	{
		// Drops every pending entry that waits on response id 4098, whatever its key.
		queue.removeByValue((short)4098);
	}

	public static void resetPending()
	{
		queue.addPending((short)0, (short)0);
	}

	public static void removeDefault()
	{
		// A detached queue has already had its map cleared by onDetached, so there is nothing to
		// remove.
		if (queue.isAttached())
		{
			queue.removeByKey((short)0);
		}
	}

	public static void initQueue()
	{
		queue = new ActionQueue();
	}

	public static void clearAll()
	{
		if (queue.isAttached())
		{
			queue.removeAll();
		}
	}

	public static boolean hasPending()
	{
		return queue.isAttached();
	}

	private static ActionQueue queue = null;
	
}

package app.net.transport;

import java.util.LinkedList;

public final class PacketSender
{
	private static PacketSender instance = null;
  LinkedList queue = null;
  private Thread worker = null;

  String url = null;
  byte[] buffer = new byte[1024];

	public PacketSender ()
	{
    queue = new LinkedList ();
	}

	/**
	 * Lazy creation without synchronisation; call it from one thread.
	 */
	public static PacketSender getInstance ()
	{
		if (instance == null)
			instance = new PacketSender ();

		return instance;
	}

	/**
	 * The message is queued first so a newly started worker finds it; a worker that has finished
	 * is replaced, because a started Thread cannot run again. The lock is the one that the
	 * worker's hasQueued takes, so a worker that has found the queue empty has given up its slot.
	 */
	public final synchronized void enqueue (NetMessage msg)
	{
		this.queue.addLast (msg);

    if((worker != null) && !worker.isAlive ()) {
      worker = null;
    }

		if (worker == null)
		{
			worker = new Thread (new SendWorker (this));
			worker.start ();
		}
  }

	/**
	 * The worker's loop test: with the queue empty the worker gives up its slot, so the next
	 * enqueue starts a new one.
	 */
	final synchronized boolean hasQueued ()
	{
		if (queue.size () > 0)
			return true;
		worker = null;
		return false;
	}

	public final void setUrl (String str)
	{
    url = str;
  }

	public final void setUrlIfEmpty (String str)
	{
		// Only fills in a URL when none is set, so an explicit setUrl keeps priority.
		if ((url == null) || (url.length () == 0))
      url = str;
	}
}

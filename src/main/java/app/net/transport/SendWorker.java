/*
 * Runs on the thread PacketSender.enqueue starts and drains that sender's queue over HTTP. Each
 * message at the queue head is POSTed to the sender's url. A 200 reply is read in chunks into the
 * sender's shared buffer and cut into NetMessages, and each one is routed to LayerManager as a
 * ResponsePacket. Any other status routes a NotFoundPacket with the sent opcode. A message is
 * removed only after its exchange, and the loop ends when hasQueued finds the queue empty.
 */
package app.net.transport;

import android.util.Log;

import app.layer.LayerManager;
import app.net.packet.error.NotFoundPacket;
import app.net.packet.error.ResponsePacket;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class SendWorker implements Runnable
{
	final PacketSender owner;

	SendWorker (PacketSender sender)
	{
		owner = sender;
	}

	public final void run ()
	{
    int opcode = 0;
    HttpURLConnection conn = null;
    DataInputStream input = null;
    DataOutputStream output = null;

    // A single incoming message is kept across chunks, because one message can be split between
    // two reads.
    NetMessage rcvPkt = NetMessage.createIncoming();
    try {
      while (owner.hasQueued ())
      {
        NetMessage msg = (NetMessage) owner.queue.getFirst ();
        opcode = msg.getOpcode ();

        URL url = new URL (owner.url);
        conn = (HttpURLConnection)url.openConnection ();
        conn.setConnectTimeout (4000);
        conn.setDoInput (true);
        conn.setDoOutput (true);
        conn.setRequestMethod ("POST");
        conn.setUseCaches (false);
        conn.setRequestProperty ("Content-Type", "application/x-www-form-urlencoded");
        conn.connect ();

        output = new DataOutputStream (conn.getOutputStream ());
        msg.writeTo (output);
				Log.d (this.getClass ().getName (), "send packet:" + msg);

        output.flush ();
        output.close ();

        if (conn.getResponseCode () == 200)
				{
					int readbytes;
          input = new DataInputStream (conn.getInputStream ());

          while ((readbytes = input.read (owner.buffer)) != -1)
          {
						ByteArrayInputStream bs = new ByteArrayInputStream (owner.buffer, 0, readbytes);

						if (rcvPkt == null)
							rcvPkt = NetMessage.createIncoming ();

						while (bs.available () > 0)
						{
							// False means the chunk ended mid-message; the partial message waits
							// for the next chunk.
							if (!rcvPkt.receive (bs))
								break;

							Log.d (this.getClass ().getName (), "rcv packet" + "" + rcvPkt);
							ResponsePacket rspPkt = new ResponsePacket (rcvPkt);
							LayerManager.getInstance ().routeHost (rspPkt);

							rcvPkt = NetMessage.createIncoming ();
            }

						bs.close ();
						bs = null;
					}

          input.close ();
        }
        else
          LayerManager.getInstance ().routeHost (new NotFoundPacket ((short)opcode));

        // Removal takes the sender's lock, the same one enqueue holds while appending.
        synchronized (owner) { owner.queue.removeFirst (); }
      }
    }
    catch (Exception e)
    {
			// An exception ends the whole loop and reports the last opcode as not found; the
			// message stays at the queue head.
			LayerManager.getInstance ().routeHost (new NotFoundPacket ((short)opcode));
			e.printStackTrace ();
    }
		finally
		{
			try
			{
				input.close ();
				output.close ();
				conn.disconnect ();
			}
			catch (Exception e)
			{
				e.printStackTrace ();
			}
		}
	}
}

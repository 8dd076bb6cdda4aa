/*
 * Keeps one TCP connection on its own thread. run writes queued messages, reads incoming ones and
 * reconnects after a break; setServer picks the target and restarts that thread, and send only
 * queues. Incoming messages are routed to LayerManager as ResponsePackets, except those with
 * opcode -4095, and connection changes go out as StatusChangePackets. After 30 s without input a
 * heartbeat is queued, and after 180 s a broken-link status is routed.
 */
package app.net.transport;

import android.util.Log;

import app.layer.LayerManager;
import app.net.packet.error.ResponsePacket;
import app.net.packet.error.StatusChangePacket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.LinkedList;

public final class SocketClient implements Runnable
{
    private Socket socket;
    private DataInputStream input;
    private DataOutputStream output;

    private LinkedList queue = null;
    private Thread thread = null;
    private boolean active = false;
    private boolean connected = false;
    /**
     * reconnect lets run attempt connect; reconnectPending makes run skip one pass first.
     * closeConnection and setServer set both.
     */
    private boolean reconnect = false, reconnectPending = false;

    /**
     * Built once with opcode -4096 and queued again for every ping.
     */
    private NetMessage heartbeat = null;

    private String host;
    private int port;

    public SocketClient ()
    {
        this.queue = new LinkedList ();
        this.heartbeat = NetMessage.createOutgoing ((short)-4096);
    }

    /**
     * Opens the socket with an 8 s read timeout and routes a StatusChangePacket: 0 on success, 4
     * on a SecurityException, 2 on any other failure. If already connected it returns false and
     * routes nothing.
     */
    private boolean connect (String host, int port)
    {
        assert ((host != null) && (host.length () > 0));

        if (!connected)
        {
            int problem;

            try
            {
                socket = new Socket (host, port);
                socket.setSoTimeout (8000);

                input = new DataInputStream (socket.getInputStream ());
                output = new DataOutputStream (socket.getOutputStream ());

                connected = true;
                problem = 0;
            }
            catch (SecurityException se)
            {
                // closeConnection re-arms both flags, so run skips one pass and then tries again.
                closeConnection ();
                problem = 4;
            }
            catch (Exception e)
            {
                closeConnection ();
                problem = 2;
            }

            LayerManager.getInstance ().routeHost (new StatusChangePacket ((byte)problem));

            return problem == 0;
        }

        return false;
    }

    /**
     * Closes everything, drops all queued messages and arms a reconnect. If a close throws, the
     * queue and flags stay as they were, but finally still clears the fields.
     */
    private void closeConnection ()
    {
        try
        {
            if (input != null) input.close ();
            if (output != null) output.close ();
            if (socket != null) socket.close ();

            this.queue.clear ();
            // set flag to run reconnect code block.
            this.reconnect = true;
            this.reconnectPending = true;
        }
        catch (Exception e)
        {
            e.printStackTrace ();
        }
        finally
        {
            socket = null;
            input = null;
            output = null;
            connected = false;
        }
    }

    /**
     * Clearing active ends run's loop after its current pass, and run then closes the connection.
     */
    public final void stop ()
    {
        assert active;

        this.queue.clear ();
        this.active = false;
    }

    /**
     * run writes the message on a later pass while connected; closeConnection discards it if the
     * link drops first.
     */
    public final void send (NetMessage message)
    {
        synchronized (queue)
        {
            queue.add (message);
        }
    }

    /**
     * Writes the queued messages now instead of on the next pass of run, so they leave before
     * the connection is released.
     */
    public final void flush ()
    {
        if (!this.connected)
            return;

        try
        {
            // The run loop sends from the same queue; the lock keeps the two from writing and
            // removing one message twice.
            synchronized (queue)
            {
                while (queue.size () > 0)
                {
                    NetMessage msg = (NetMessage) this.queue.getFirst ();
                    // Removal follows the write, so a message whose write throws stays at the
                    // head.
                    msg.writeTo (output);
                    output.flush ();
                    queue.removeFirst ();
                }
            }
        }
        catch (IOException ie)
        {
            ie.printStackTrace ();
        }
    }

    public final void setServer (String server)
    {
        if ((server == null) || (server.length () < 1))
            return;

        String hostParam;
        int portParam;
        // A value with no colon is taken as just a port on the host of the last setServer.
        String[] params = server.split (":");
        // For example, "gw:9000" gives host gw and port 9000; a non-numeric port makes parseInt
        // throw.
        if (params.length == 1)
        {
            hostParam = this.host;
            portParam = Integer.parseInt (params[(0)]);
        }
        else
        {
            hostParam = params[(0)];
            portParam = Integer.parseInt (params[(1)]);
        }

        // Same target while connected: only the queue is cleared, and the connection is kept.
        if (this.active && this.connected)
        {
            if (this.host.equals (hostParam) && (this.port == portParam))
            {
                this.queue.clear ();
                return;
            }

            stop ();
        }

        // Runs in every case here, which also empties the queue and arms reconnect.
        closeConnection ();

        this.host = hostParam;
        this.port = portParam;

        // With active cleared the old loop ends; join is retried if it is interrupted.
        if ((this.thread != null) && (this.thread.isAlive ()))
        {
            this.active = false;

            boolean retry = true;
            while (retry)
            {
                try
                {
                    this.thread.join ();
                    retry = false;
                    retry = false;
                    this.thread = null;
                }
                catch (Exception e)
                {
                    e.printStackTrace ();
                }
            }
        }

        this.thread = new Thread (this);
        this.active = true;
        this.thread.start ();

        // Normally still unconnected here, so run's first pass is skipped and the next one
        // connects.
        if (!this.connected)
        {
            this.reconnectPending = true;
            this.reconnect = true;
        }
    }

    public final boolean isActive ()
    {
        return this.active;
    }

    /**
     * True only while the thread is meant to run and a socket is open.
     */
    public final boolean isConnected ()
    {
        return this.active && this.connected;
    }

    /**
     * Each pass of about 10 ms does one of two things. When connected, it writes every queued
     * message, reads incoming messages, then checks idle time. When not connected, it skips one
     * pass if a reconnect is pending, otherwise it connects if reconnect is armed.
     */
    public final void run ()
    {
        // Time of the last complete incoming message, which the idle checks measure from.
        long lastReceived = System.currentTimeMillis ();
        boolean pingSent = false;

        NetMessage netMsg = null;

        while (this.active)
            try
            {
                if (this.connected)
                {
                  synchronized (queue)
                  {
                  while (queue.size () > 0)
					{
						NetMessage msg = (NetMessage) this.queue.getFirst ();
						msg.writeTo (output);
						output.flush();
						queue.removeFirst ();

						Log.d (this.getClass ().getName (), "send packet:" + msg);
					}
                  }

                  boolean readed = false;
                  while (this.input.available () > 0)
                  {
                    // Creating the message costs one loop turn; receive then keeps filling the
                    // same object until it returns true.
                    if (netMsg == null)
                    {
                      netMsg = NetMessage.createIncoming ();
                      continue;
                    }

                    // The message is still partial, so netMsg is kept for the next pass to
                    // continue.
                    if (!netMsg.receive (this.input)) {
                      break;
                    }

                    Log.d (this.getClass ().getName (), "recive packet:" + netMsg);

					// Messages with opcode -4095 only count as traffic and are not routed.
					if (netMsg.getOpcode () != -4095)
					{
						ResponsePacket reply = new ResponsePacket (netMsg);
						LayerManager.getInstance ().routeHost (reply);
					}

					// A complete message clears pingSent and, through readed, resets the idle
					// timer.
					netMsg = null;
                    pingSent = false;
                    readed = true;
                  }

                    if (readed)
                    {
                      lastReceived = System.currentTimeMillis ();
                    }
                    else
                    {
                      long idleTime = System.currentTimeMillis () - lastReceived;
                      // After 31 s of silence the heartbeat is queued once, and pingSent blocks a
                      // second one until data arrives. Past 180 s with the ping already sent,
                      // status 1 is routed on every pass.
                      if (!(pingSent) && (idleTime > 30000L))
                      {
                        pingSent = true;

                        NetMessage msg = this.heartbeat;
                        synchronized (queue)
                        {
                          this.queue.add (msg);
                        }

                        pingSent = true;
                      }
                      else if (idleTime > 180000L)
                      {
                        LayerManager.getInstance ().routeHost (new StatusChangePacket ((byte)1));
                      }
                    }
                }
                else if (this.reconnectPending)
                {
                  this.reconnectPending = false;
                }
                else
                {
                  // A fresh connection restarts the idle timer, so a heartbeat is not queued at
                  // once.
                  if(this.reconnect && connect (this.host, this.port))
                  {
                    lastReceived = System.currentTimeMillis ();
                    pingSent = false;
                  }
                }

                Thread.sleep (10L);
            }
            catch (IOException ie)
            {
                // A read or write failure reports status 1 and closes the link, which arms a
                // reconnect for the following passes.
                LayerManager.getInstance ().routeHost (new StatusChangePacket ((byte)1));

                Log.d (this.getClass ().getName (), "NET_CONN_BREAK");
                this.closeConnection ();
                ie.printStackTrace ();
            }
            catch (Exception e)
            {
                // Other exceptions, including an interrupted sleep, are only printed, and the loop
                // goes on.
                e.printStackTrace ();
            }

        // Reached once active is false; the connection is closed and its streams are released.
        this.closeConnection ();
    }
}

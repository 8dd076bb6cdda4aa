package app.net.transport;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Body codec used by NetMessage: writeTo fills writeBody's body, and readFrom parses what
 * parseBody extracts.
 */
public interface Payload
{
  void readFrom (DataInputStream in)
    throws IOException;

  void writeTo (DataOutputStream out)
    throws IOException;
}

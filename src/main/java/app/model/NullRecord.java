/*
 * Payload whose readFrom and writeTo consume and produce no bytes; the class is not final, so
 * subclasses may override both.
 */
package app.model;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NullRecord implements Payload {
    @Override
    public void readFrom(DataInputStream in) throws IOException {
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
    }
}

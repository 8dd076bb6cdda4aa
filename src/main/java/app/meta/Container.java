/*
 * Carries two optional arrays: Properties records under mask bit 0x1 and Descriptor records under
 * 0x2. They are written as the mask int, then each present array in that order. Each element is
 * framed by an unsigned short byte length and decoded from a buffer of exactly those bytes, and
 * length 0 stands for a null slot. The has methods report mask bits, not whether the arrays are
 * non-null.
 */
package app.meta;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Container implements Payload {
  private int flags;
  private Properties[] properties;
  private Descriptor[] descriptors;

  {
    properties = null;
    descriptors = null;
  }

  @Override
  public final void readFrom(DataInputStream in) throws IOException {
    // Each bit of flags marks a field that is present in the stream.
    flags = in.readInt();
    if ((flags & 0x1) != 0) {
      properties = null;
      // A count of zero or below leaves properties null, so an empty array comes back as null.
      int count = in.readShort();
      if (count > 0) {
        properties = new Properties[count];
        for (int i = 0; i < count; i++) {
          // Each element is prefixed by its byte length; zero means a null element.
          int length = in.readUnsignedShort();
          if (length > 0) {
            byte[] bytes = new byte[length];
            in.readFully(bytes);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
            DataInputStream dataIn = new DataInputStream(byteIn);
            properties[i] = null;
            properties[i] = new Properties();
            properties[i].readFrom(dataIn);
            dataIn.close();
            byteIn.close();
          }
        }
      }
    }
    if ((flags & 0x2) != 0) {
      descriptors = null;
      // Descriptor elements follow all Properties elements, and the reader depends on that order
      // since the stream carries no field tags.
      int count = in.readShort();
      if (count > 0) {
        descriptors = new Descriptor[count];
        for (int i = 0; i < count; i++) {
          int length = in.readUnsignedShort();
          if (length > 0) {
            byte[] bytes = new byte[length];
            in.readFully(bytes);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
            DataInputStream dataIn = new DataInputStream(byteIn);
            descriptors[i] = null;
            descriptors[i] = new Descriptor();
            descriptors[i].readFrom(dataIn);
            dataIn.close();
            byteIn.close();
          }
        }
      }
    }
  }

  @Override
  public final void writeTo(DataOutputStream out) throws IOException {
    out.writeInt(flags);
    if ((flags & 0x1) != 0) {
      int count = 0;
      if (properties != null) count = properties.length;
      // A null properties array with bit 0x1 set is sent as count 0.
      out.writeShort(count);
      for (int i = 0; i < count; i++) {
        if (properties[i] == null) out.writeShort(0);
        else {
          ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
          DataOutputStream dataOut = new DataOutputStream(byteOut);
          properties[i].writeTo(dataOut);
          byte[] bytes = byteOut.toByteArray();
          dataOut.close();
          byteOut.close();
          // The length comes from the finished buffer, so it always matches the bytes that follow.
          // For example, a Properties with mask 0x1 writes 5 bytes (4 for the mask, 1 for level),
          // giving the short 5 and then those 5 bytes.
          out.writeShort(bytes.length);
          out.write(bytes);
        }
      }
    }
    if ((flags & 0x2) != 0) {
      int count = 0;
      if (descriptors != null) count = descriptors.length;
      out.writeShort(count);
      for (int i = 0; i < count; i++) {
        if (descriptors[i] == null) out.writeShort(0);
        else {
          ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
          DataOutputStream dataOut = new DataOutputStream(byteOut);
          descriptors[i].writeTo(dataOut);
          byte[] bytes = byteOut.toByteArray();
          dataOut.close();
          byteOut.close();
          out.writeShort(bytes.length);
          out.write(bytes);
        }
      }
    }
  }

  /**
   * This changes only the array; writeTo emits it only when bit 0x2 of the mask is set.
   */
  public final void setDescriptors(Descriptor[] v) { this.descriptors = v; }
  public final Properties[] getProperties() { return properties; }
  public final Descriptor[] getDescriptors() { return descriptors; }
  /**
   * This is true whenever the last readFrom saw bit 0x2, even if the count was zero and
   * descriptors is null.
   */
  public final boolean hasDescriptors() { return (flags & 0x2) != 0; }
  public final boolean hasProperties() { return (flags & 0x1) != 0; }
}

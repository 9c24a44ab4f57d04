/*
 * Declares the operations one implementation performs on messages of a type: create, merge, parse,
 * write, size, compare, hash, make immutable and check initialization.
 */
package unnamed;

import java.io.IOException;

public interface MessageCodec {
  void makeImmutable(Object message);

  void mergeFrom(Object message, Object other);

  void writeTo(Object message, OutputWriter writer) throws IOException;

  boolean equals(ProtoMessageBase a, ProtoMessageBase b);

  /**
   * position and limit bound the slice of data read into message.
   */
  void mergeFrom(Object message, byte[] data, int position, int limit, ParseState state);

  int hashCode(ProtoMessageBase message);

  int getSerializedSize(ProtoMessageBase message);

  void mergeFrom(Object message, InputReader reader, ExtensionLookup extensions) throws IOException;

  ProtoMessageBase newInstance();

  boolean isInitialized(Object message);
}

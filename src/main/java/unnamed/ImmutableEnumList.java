/*
 * Read-only list over an enum array that finds elements by ordinal instead of scanning. It
 * serializes only as a proxy form of the array and refuses direct deserialization.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Implementation of {@link java.util.List} backed by an Enum array.
 */
// Serialized through a proxy object.
public final class ImmutableEnumList extends AbstractImmutableList
    implements ImmutableListMarker, Serializable {
  public final Enum[] values;

  public ImmutableEnumList(Enum[] values) {
    super(0);
    this.values = values;
  }

  /**
   * Direct deserialization is refused, so streams can only rebuild the list through the proxy that
   * writeReplace writes.
   */
  private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
    throw new InvalidObjectException("Deserialization is supported via proxy only");
  }

  // Replaces this list with its serialized form.
  private final Object writeReplace() {
    return new EnumArraySerialForm(this.values);
  }

  @Override
  public final int getSize() {
    return values.length;
  }

  @Override
  public final boolean contains(Object object) {
    // An enum is found only if the slot at its own ordinal holds that same constant; a constant
    // with ordinal 2 counts only when values[2] is it.
    return ((object instanceof Enum)
        && ((Enum) object) == (Enum) ArrayUtils.getOrNull(values, ((Enum) object).ordinal()));
  }

  @Override
  public final Object get(int index) {
    final int size = values.length;
    // Valid indexes are 0 through size minus 1; outside that range the error helper is called and
    // null is returned.
    if (!((index >= 0) && (index < size))) {
      Preconditions2.indexOutOfBounds(StringUtils.format(
          "index: ",
          index,
          size,
          ", size: "));
      return null;
    }
    return values[index];
  }

  @Override
  public final int indexOf(Object object) {
    if (!(object instanceof Enum)) {
      return -1;
    }
    final Enum enumerated = (Enum) object;
    final int ordinal = enumerated.ordinal();
    // Each constant can match only at its ordinal, so indexOf and lastIndexOf give the same
    // answer.
    return ((Enum) ArrayUtils.getOrNull(values, ordinal) == enumerated) ? ordinal : -1;
  }

  @Override
  public final int lastIndexOf(Object object) {
    if (!(object instanceof Enum)) {
      return -1;
    }
    final Enum enumerated = (Enum) object;
    final int ordinal = enumerated.ordinal();
    return ((Enum) ArrayUtils.getOrNull(values, ordinal) == enumerated) ? ordinal : -1;
  }
}

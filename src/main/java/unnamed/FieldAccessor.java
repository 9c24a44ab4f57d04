/*
 * Gets a writable repeated list from a raw field offset of target.
 */
package unnamed;

public final class FieldAccessor {
	public static RepeatedField getOrCreateList(Object target, long offset) {
		RepeatedField list = (RepeatedField) UnsafeAccess.MEMORY.getObject(target, offset);
		if (!((RepeatedFieldBase) list).modifiable) {
			RepeatedFieldBase base = (RepeatedFieldBase) list;
			int size = base.size;
			int newCapacity;
			// Capacity is 10 for an empty list, else double the size: a frozen list of 3 becomes a
			// copy with room for 6, written back so later calls reuse it.
			if (size == 0) {
				newCapacity = 10;
			} else {
				newCapacity = size * 2;
			}

			list = base.copyWithCapacity(newCapacity);
			UnsafeAccess.putObject(target, offset, list);
		}

		return list;
	}
}

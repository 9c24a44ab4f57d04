/*
 * Immutable pair of a time in microseconds and a position, with ZERO as a shared origin value.
 */
package unnamed;

public final class TimeUsPosition {
	public final long timeUs;
	public final long position;

	public static final TimeUsPosition ZERO = new TimeUsPosition(0L, 0L);

	public TimeUsPosition(long timeUs, long position) {
		this.timeUs = timeUs;
		this.position = position;
	}

	@Override
	public final boolean equals(Object x) {
		if (this == x) return true;
		// Null and objects of any other class compare unequal.
		if (x == null || this.getClass() != x.getClass()) {
			return false;
		}
		TimeUsPosition pos = (TimeUsPosition) x;
		return this.timeUs == pos.timeUs && this.position == pos.position;
	}

	@Override
	public final  int hashCode() {
		long result = timeUs;
		// Each long is cut to its low 32 bits before combining. For example, timeUs 2 and position
		// 5 give 2*31+5 = 67.
		return ((int) result * 31) + ((int) position);
	}

	@Override
	public String toString() {
		long result = timeUs;
		long pos = position;
		StringBuilder b = new StringBuilder(
				String.valueOf(result).length() + 19 + String.valueOf(pos).length() + 1);
		b.append("[timeUs=");
		b.append(result);
		b.append(", position=");
		b.append(pos);
		b.append("]");
		return b.toString();
	}
}

/*
 * Adds a mutable lastTime field to BaseEntry and passes capacity straight to the parent.
 */
package unnamed;

public class TimedEntry extends BaseEntry {

	public long lastTime;

	public TimedEntry(int capacity) {
		super(capacity);
	}
}

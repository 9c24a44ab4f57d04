/*
 * Collects a stack frame's fields and builds a Frame only when pc, offset and importance are
 * flagged in initBits and symbol is non-null.
 */
package unnamed;

/**
 * Builder for {@link Frame}.
 */
public final class FrameBuilder {
	public String file;
	public byte initBits;
	public long offset;
	public long pc;
	public int importance;
	public String symbol;

	public final Frame build() {
		// Bit 1 marks pc, 2 offset and 4 importance, so 7 means all three are set.
		if (this.initBits == 7 && this.symbol != null) {
			return new Frame(this.pc, this.symbol, this.file, this.offset, this.importance);
		}
		StringBuilder sb = new StringBuilder();
		if ((this.initBits & 1) == 0) {
			sb.append(" pc");
		}
		if (this.symbol == null) {
			sb.append(" symbol");
		}
		if ((this.initBits & 2) == 0) {
			sb.append(" offset");
		}
		if ((this.initBits & 4) == 0) {
			sb.append(" importance");
		}
		// Otherwise it logs the missing names, for example " symbol offset", and returns null
		// instead of throwing.
		Logger2.error(UrlBuilder.join("Missing required properties:",sb));
		return null;
	}
}

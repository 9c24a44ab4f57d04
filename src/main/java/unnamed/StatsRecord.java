/*
 * Holds eleven nullable Long values keyed 0 to 10. The constructor reads them from a map parsed
 * out of a string, and toMap writes them back under the same keys, so both directions share one
 * key numbering.
 */
package unnamed;

import java.util.HashMap;

public final class StatsRecord extends NetworkChecker {

	public Long stat0;
	public Long stat1;
	public Long stat2;
	public Long stat3;
	public Long stat4;
	public Long stat5;
	public Long stat6;
	public Long stat7;
	public Long stat8;
	public Long stat9;
	public Long stat10;

	public StatsRecord(String _jsonMap) {
		super(10);
		HashMap map = NetworkChecker.parseMap(_jsonMap);
		// When parsing yields null, every field stays null.
		if (map != null) {
			// Lookups use Integer keys, so the parsed map has to be keyed by Integer. A missing
			// key leaves the field null, and a value that is not a Long makes this cast throw
			// ClassCastException.
			this.stat0 = (Long) map.get(Integer.valueOf(0));
			this.stat1 = (Long) map.get(Integer.valueOf(1));
			this.stat2 = (Long) map.get(Integer.valueOf(2));
			this.stat3 = (Long) map.get(Integer.valueOf(3));
			this.stat4 = (Long) map.get(Integer.valueOf(4));
			this.stat5 = (Long) map.get(Integer.valueOf(5));
			this.stat6 = (Long) map.get(Integer.valueOf(6));
			this.stat7 = (Long) map.get(Integer.valueOf(7));
			this.stat8 = (Long) map.get(Integer.valueOf(8));
			this.stat9 = (Long) map.get(Integer.valueOf(9));
			this.stat10 = (Long) map.get(Integer.valueOf(10));
		}
	}

	@Override
	public final HashMap toMap() {
		// Every key from 0 to 10 is put even when its field is null, so the result always has
		// eleven entries.
		HashMap map = new HashMap();
		map.put(Integer.valueOf(0), this.stat0);
		map.put(Integer.valueOf(1), this.stat1);
		map.put(Integer.valueOf(2), this.stat2);
		map.put(Integer.valueOf(3), this.stat3);
		map.put(Integer.valueOf(4), this.stat4);
		map.put(Integer.valueOf(5), this.stat5);
		map.put(Integer.valueOf(6), this.stat6);
		map.put(Integer.valueOf(7), this.stat7);
		map.put(Integer.valueOf(8), this.stat8);
		map.put(Integer.valueOf(9), this.stat9);
		map.put(Integer.valueOf(10), this.stat10);
		return map;
	}
}

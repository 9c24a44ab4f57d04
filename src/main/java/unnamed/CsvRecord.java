/*
 * Holds one comma-separated record and converts it to and from a single line. Parsing needs the
 * id, name and timestamp, and treats kind, label and detail as optional. Failures come back as
 * null.
 */
package unnamed;

public final class CsvRecord {
        public int id;
        public String name;
        public long timestamp;
        public int kind;
        public String label = "";
        public String detail = "";
        public int score;
        public boolean pinned;
        public int retries;
        public int priority;
        public volatile boolean stopped;

        public static CsvRecord parse(String line) {
            try {
                // "5,abc,100" gives id 5, timestamp 100, kind 0 and empty label and detail. An
                // empty line yields one empty part, which fails parseInt and returns null.
                String[] parts = line.split(",");
                CsvRecord record = new CsvRecord();
                record.id = Integer.parseInt(parts[0]);
                record.name = PushUtils.normalizeKey(parts[1]);
                record.timestamp = Long.parseLong(parts[2]);
                record.kind = parts.length > 3 ? PushUtils.parseIntOrZero(parts[3]) : 0;
                record.label = parts.length > 4 ? PushUtils.normalizeKey(parts[4]) : "";
                record.detail = parts.length > 5 ? PushUtils.normalizeKey(parts[5]) : "";
                // A record whose normalized name is empty is rejected, as is any input that throws
                // while parsing.
                return record.name.isEmpty() ? null : record;
            } catch (Exception e) {
                return null;
            }
        }

        public final String toCsv() {
            // Writes the six parsed fields in parse order with no escaping, so values round-trip
            // only while they contain no commas. score, pinned, retries, priority and stopped are
            // not written.
            return id + "," + name + "," + timestamp + "," + kind + "," + label + "," + detail;
        }
    }

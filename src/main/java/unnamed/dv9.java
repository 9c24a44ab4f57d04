/*
 * Holds an object, an info string and an object array, and on construction decodes an int of flag
 * bits from the start of the info string; a() then maps two of those bits to 1, 2 or 3.
 */
package unnamed;

public final class dv9 {
    public final fq9 a;
    public final String b;
    public final int d;
    public final Object[] c;

    public dv9(fq9 defaultInstance, String info, Object[] objects) {
        this.a = defaultInstance;
        this.b = info;
        this.c = objects;
        // Flags are packed 13 bits per char into the leading chars of the info string.
        char firstChar = info.charAt(0);
        // A first char below 55296 is the whole value. Otherwise each char keeps its low 13 bits
        // at a shift that grows by 13 per char, until a char below 55296 ends the run and is added
        // whole at the current shift. For example, 0xD801 then 2 gives 6145 | (2 << 13) = 22529.
        // An empty info throws StringIndexOutOfBoundsException at charAt(0).
        if (firstChar < 55296) {
            this.d = firstChar;
            return;
        }
        int result = firstChar & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int i = index + 1;
            char currentChar = info.charAt(index);
            if (currentChar < 55296) {
                this.d = result | (currentChar << shift);
                return;
            }
            result |= (currentChar & 8191) << shift;
            shift += 13;
            index = i;
        }
    }

    public final int a() {
        // Bit 0 takes precedence and gives 1; otherwise bit 2 gives 3, and with neither set the
        // result is 2. For example, d = 5 returns 1, d = 4 returns 3 and d = 0 returns 2.
        if ((d & 1) != 0) {
            return 1;
        }
        return (d & 4) == 4 ? 3 : 2;
    }
}

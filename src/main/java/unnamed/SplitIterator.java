/*
 * Iterates over pieces of a character sequence cut at separators found by a subclass. hasNext does
 * the work: from searchPos it asks for the next separator, trims matching characters from both
 * ends of the piece, optionally skips empty pieces, applies the piece limit and stores the result
 * in nextValue. next returns that value and resets state, so the following hasNext searches again.
 * Kind 0 uses CharFilter with separatorStart/separatorEnd and a configured limit, while kind 1
 * uses AbstractNamed with the two Match methods and no limit.
 */
package unnamed;

import java.util.Iterator;

public abstract class SplitIterator implements Iterator {
    public final int kind;
    public String nextValue;
    public final boolean omitEmpty;
    public final CharSequence input;
    /**
     * Pieces still allowed. Each returned piece decrements it, and when it is 1 that piece takes
     * the rest of the input.
     */
    public int limit;
    /**
     * Index where the next separator search starts, or -1 once the input is used up.
     */
    public int searchPos;
    /**
     * Set to 2 before each search, 4 while searching, 1 when nextValue holds a piece and 3 when no
     * pieces remain.
     */
    public int state;
    public final Object trimmer;

    public SplitIterator(config splitConfig, CharSequence charSequence) {
        this.kind = 1;
        this.state = 2;
        this.searchPos = 0;
        this.trimmer = (AbstractNamed) splitConfig.trimmer;
        this.omitEmpty = splitConfig.omitEmptyStrings;
        // No practical limit for this kind.
        this.limit = Integer.MAX_VALUE;
        this.input = charSequence;
    }

    public SplitIterator(SplitSettings settings, CharSequence charSequence) {
        this.kind = 0;
        this.state = 2;
        this.searchPos = 0;
        this.trimmer = (CharFilter) settings.trimmer;
        this.omitEmpty = settings.omitEmptyStrings;
        this.limit = settings.limit;
        this.input = charSequence;
    }

    @Override // java.util.Iterator
    public final Object next() {
        int currentKind = this.kind;
        String value = null;
        if (currentKind == 0) {
            if (hasNext()) {
                this.state = 2;
                value = this.nextValue;
                this.nextValue = null;
            } else {
                ErrorLogger.noSuchElement();
            }
        } else if (hasNext()) {
            this.state = 2;
            value = this.nextValue;
            this.nextValue = null;
        } else {
            ErrorLogger.noSuchElement();
        }
        return value;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int currentKind = this.kind;
        String value = null;
        CharSequence text = this.input;
        boolean skipEmpty = this.omitEmpty;
        Object matcher = this.trimmer;
        switch (currentKind) {
            case 0: {
                boolean hasValue = true;
                // State 4 here means an earlier search never finished, for example because it
                // threw, and the check rejects running another.
                StateChecks.checkState(this.state != 4);
                int ordinal = StringUtils.toOrdinal(this.state);
                if (ordinal != 0) {
                    if (ordinal != 2) {
                        this.state = 4;
                        CharFilter charFilter = (CharFilter) matcher;
                        int start = this.searchPos;
                        while (true) {
                            int offset = this.searchPos;
                            // searchPos -1 means the last piece was already taken, so the iterator
                            // is finished.
                            if (offset == -1) {
                                this.state = 3;
                                break;
                            }
                            int end = separatorStart(offset);
                            // With no further separator the piece runs to the end of the input,
                            // and searchPos becomes -1 so the next call ends.
                            if (end == -1) {
                                end = text.length();
                                this.searchPos = -1;
                            } else {
                                this.searchPos = separatorEnd(end);
                            }
                            int nextPos = this.searchPos;
                            if (nextPos == start) {
                                // empty match at the current start: step over one character
                                nextPos++;
                                this.searchPos = nextPos;
                                if (nextPos > text.length()) {
                                    this.searchPos = -1;
                                }
                                continue;
                            }
                            // Trims characters matched by the filter from both ends. For example,
                            // with a whitespace trimmer the piece " a " becomes "a".
                            while (start < end && charFilter.matches(text.charAt(start))) {
                                start++;
                            }
                            while (end > start && charFilter.matches(text.charAt(end - 1))) {
                                end--;
                            }
                            // An empty piece after trimming is dropped and the search continues
                            // from after its separator. For input " a , ,b" with omitEmpty set,
                            // the pieces are "a" and "b".
                            if (skipEmpty && start == end) {
                                start = this.searchPos;
                                continue;
                            }
                            int remaining = this.limit;
                            // For example, with limit 2, input "a,b,c" and separator ",", the
                            // pieces are "a" and then "b,c". The final piece is only trimmed at
                            // its end, because its start was trimmed above.
                            if (remaining == 1) {
                                // last allowed piece takes the rest of the input
                                end = text.length();
                                this.searchPos = -1;
                                while (end > start && charFilter.matches(text.charAt(end - 1))) {
                                    end--;
                                }
                            } else {
                                this.limit = remaining - 1;
                            }
                            value = text.subSequence(start, end).toString();
                            break;
                        }
                        this.nextValue = value;
                        // State 3 was set in the loop when the input ran out, so in that case no
                        // value is reported.
                        if (this.state != 3) {
                            this.state = 1;
                            return hasValue;
                        }
                    }
                    hasValue = false;
                }
                return hasValue;
            }
            default: {
                boolean hasValue = true;
                ViewHelper.checkState(this.state != 4);
                int current = this.state;
                int ordinal = current - 1;
                // State 0 is never assigned by this class.
                if (current == 0) {
                    throw null;
                }
                if (ordinal != 0) {
                    if (ordinal != 2) {
                        this.state = 4;
                        AbstractNamed abstractNamed = (AbstractNamed) matcher;
                        int start = this.searchPos;
                        while (true) {
                            int offset = this.searchPos;
                            if (offset == -1) {
                                this.state = 3;
                                break;
                            }
                            // Same algorithm as kind 0, but it uses the Match separator methods
                            // and the AbstractNamed trimmer.
                            int end = separatorStartMatch(offset);
                            int nextPos;
                            if (end == -1) {
                                end = text.length();
                                this.searchPos = -1;
                                nextPos = -1;
                            } else {
                                nextPos = separatorEndMatch(end);
                                this.searchPos = nextPos;
                            }
                            if (nextPos == start) {
                                // empty match at the current start: step over one character
                                nextPos++;
                                this.searchPos = nextPos;
                                if (nextPos > text.length()) {
                                    this.searchPos = -1;
                                }
                                continue;
                            }
                            while (start < end && abstractNamed.matches(text.charAt(start))) {
                                start++;
                            }
                            while (end > start && abstractNamed.matches(text.charAt(end - 1))) {
                                end--;
                            }
                            if (skipEmpty && start == end) {
                                start = this.searchPos;
                                continue;
                            }
                            int remaining = this.limit;
                            if (remaining == 1) {
                                // last allowed piece takes the rest of the input
                                end = text.length();
                                this.searchPos = -1;
                                while (end > start && abstractNamed.matches(text.charAt(end - 1))) {
                                    end--;
                                }
                            } else {
                                this.limit = remaining - 1;
                            }
                            value = text.subSequence(start, end).toString();
                            break;
                        }
                        this.nextValue = value;
                        if (this.state != 3) {
                            this.state = 1;
                            return hasValue;
                        }
                    }
                    hasValue = false;
                }
                return hasValue;
            }
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (this.kind == 0) {
            throw new UnsupportedOperationException();
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Given where a separator begins, returns the index just after it. hasNext continues searching
     * from there.
     */
    public abstract int separatorEnd(int separatorPosition);

    /**
     * Returns the index where the next separator begins at or after start, or -1 if there is none.
     */
    public abstract int separatorStart(int start);

    public abstract int separatorStartMatch(int start);

    public abstract int separatorEndMatch(int separatorPosition);
}

package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * The Guava kinds that R8 merged into IntentStackBuilder (0: the pieces of a split text, 2: two
 * lists walked in pairs). Nothing in the app builds them; the real library serves them, so this
 * file stays out of the build (.ci/left-out.txt).
 */
public final class IntentStackBuilderLib implements Iterable {
    // 0: splits text, 2: pairs two lists
    public final int kind;
    public final Object intents;
    public final Object source;

        @Override
        public final Iterator iterator() {
                final int kind = this.kind;
                final Object source1 = this.source;
                final Object intents1 = this.intents;
            switch (kind) {
                    case 0: {
                        final TextSplitter splitter = (TextSplitter) source1;
                        final String text = (String) intents1;
                            return ((SplitStrategy) splitter.strategy).split(splitter, text);
                    }
                    default: {
                        return new ZipIterator(((List) intents1).iterator(), ((List) source1).iterator());
                    }
            }
        }

        @Override
        public String toString() {
                final int kind = this.kind;
                switch (kind) {
                        default: {
                                return super.toString();
                        }
                        case 0: {
                                final TextJoiner joiner = new TextJoiner(", ");
                                final StringBuilder builder = new StringBuilder();
                                builder.append('[');
                                joiner.appendTo(builder, this.iterator());
                                builder.append(']');
                            return builder.toString();
                        }
                }
        }

    public IntentStackBuilderLib(ZipSource zipSource, List first, List second) {
                kind = 2;
                intents = first;
                source = second;
    }

        public IntentStackBuilderLib(TextSplitter splitter, String text) {
                this.kind = 0;
                this.intents = text;
                this.source = splitter;
        }
}

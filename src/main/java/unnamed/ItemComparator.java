/*
 * Orders script values for sorting. Undefined values go after all others and two undefined values
 * tie. The rest compare by string form or, when a ranker function is set, by the number it returns
 * for the pair.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class ItemComparator implements Comparator {
    public final JsObject ranker;
    public final EvalContext context;

    public ItemComparator(final JsObject ranker, final EvalContext context) {
	this.ranker = ranker;
	this.context = context;
    }

    @Override
    public final int compare(final Object first, final Object second) {
	final JsValue left = (JsValue) first;
	final JsValue right = (JsValue) second;
	// The ranker is called with (left, right), and its numeric result goes through
	// NumberConversions.toInteger, so the sign it returns decides which comes first.
	return left instanceof UndefinedValue
		? ((right instanceof UndefinedValue) ? 0
			: 1)
		: ((right instanceof UndefinedValue) ? -1
			: (this.ranker == null) ? left.stringValue().compareTo(right.stringValue())
				: (int) NumberConversions.toInteger(this.ranker.call(this.context, Arrays.asList(left, right)).numberValue()));
    }
}

/*
 * Callable JS object whose result depends only on its kind. It returns undefined for 0 and unknown
 * kinds, itself for 1 and 2, and the number zero for 3. Arguments are ignored.
 */
package unnamed;

import java.util.List;

public final class NumberOrUndefinedFunction extends JsObject {
    public final int kind;

    public NumberOrUndefinedFunction(String str, int i) {
        super(str);
        this.kind = i;
    }

    @Override
    public final JsValue call(JsContext context, List list) {
        switch (this.kind) {
            case 0:
                return JsValue.UNDEFINED;
            case 1:
            case 2:
                return this;
            case 3:
                return new JsNumber(0.0);
            default:
                return JsValue.UNDEFINED;
        }
    }
}

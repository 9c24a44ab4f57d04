/*
 * JavaScript require function for an embedded interpreter: it evaluates its single argument to a
 * name and returns the API for that name. Objects are cached per name in implementations. On a
 * cache miss the registry's factory for the name is called. Unknown names give JsValue.UNDEFINED,
 * and a factory that throws is logged and gives null.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class RequireFunction extends JsObject {
    public final HashMap implementations = new HashMap<>();
    public final ApiRegistry apiRegistry;

    public RequireFunction(ApiRegistry apiRegistry) {
        super("require");
        this.apiRegistry = apiRegistry;
    }

    @Override
    public final JsValue call(JsContext context, List list) {
        JsArgs.checkArgCount(1, "require", list);
        JsValue argument = (JsValue) list.get(0);
        String name = ((JsEvaluator) context.evaluator).evaluate(context, argument).getValue();
        if (this.implementations.containsKey(name)) {
            return (JsValue) this.implementations.get(name);
        }
        HashMap map = this.apiRegistry.factories;
        JsValue jsValue;
        if (map.containsKey(name)) {
            try {
                // The factory runs only on a cache miss, so a name whose factory yields an object
                // is built once per RequireFunction.
                jsValue = (JsValue) ((Callable) map.get(name)).call();
            } catch (Exception e) {
                Logger2.warn("Failed to create API implementation: ".concat(String.valueOf(name)));
                return null;
            }
        } else {
            jsValue = JsValue.UNDEFINED;
        }
        // Cache only object implementations
        if (jsValue instanceof JsObject) {
            this.implementations.put(name, (JsObject) jsValue);
        }
        return jsValue;
    }
}

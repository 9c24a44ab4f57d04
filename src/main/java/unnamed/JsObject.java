/*
 * Base for script objects backed by a string-keyed property map, with subclasses supplying call
 * behavior. Identity for equals and hashCode comes from className alone, so properties never
 * affect equality, and coercion always gives true and NaN.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class JsObject implements JsValue, JsObjectBase {
    public final String className;
    public final HashMap properties = new HashMap();

    public JsObject(String str) {
        this.className = str;
    }

    @Override
    public JsValue copy() {
        // Returns the same instance, so a copy shares its property map with the original.
        return this;
    }

    public abstract JsValue call(ScriptContext callContext, List list);

    @Override
    public final JsValue callMethod(String str, ScriptContext scriptContext, ArrayList list) {
        // toString is answered here with the class name; every other method name is passed to
        // invokeBuiltin as a JsString.
        return "toString".equals(str) ? new JsString(this.className) : JsObjectBase.invokeBuiltin(this, new JsString(str), scriptContext, list);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JsObject)) {
            return false;
        }
        String str = this.className;
        // A null className makes the object equal only to itself, and hashCode then returns 0.
        if (str != null) {
            return str.equals(((JsObject) obj).className);
        }
        return false;
    }

    @Override
    public final String getClassName() {
        return this.className;
    }

    @Override
    public final JsValue getProperty(String str) {
        // A missing key yields UNDEFINED rather than null.
        return this.properties.containsKey(str) ? (JsValue) this.properties.get(str) : JsValue.UNDEFINED;
    }

    @Override
    public final boolean hasProperty(String str) {
        return this.properties.containsKey(str);
    }

    @Override
    public final int hashCode() {
        String str = this.className;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public final Iterator keys() {
        Iterator it = this.properties.keySet().iterator();
        return new KeyIterator(it);
    }

    @Override
    public final void setProperty(String str, JsValue value) {
        // Passing null deletes the key instead of storing it.
        if (value == null) {
            this.properties.remove(str);
        } else {
            this.properties.put(str, value);
        }
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(Double.NaN);
    }
}

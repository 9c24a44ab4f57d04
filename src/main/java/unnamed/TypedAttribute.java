/*
 * Holds one attribute value read from XML together with a type code, and stores the value in the
 * field that matches the kind returned by StringUtils.getKind. parseAttributes reads the styled
 * attributes of the parser's current element and takes one name and one value from them. It then
 * puts a single TypedAttribute under that name in the map.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class TypedAttribute {

    /**
     * setValue passes this type code to StringUtils.getKind to choose which field receives the
     * value.
     */
    public int valueType;
    public boolean isString = false;

    public int intValue;
    public boolean boolValue;
    public float floatValue;
    public String stringValue;
    public int resourceValue;

    public TypedAttribute() {
    }

    /**
     * Copies only the type code from data and then stores value through setValue, so value must
     * match the boxed type that setValue casts to for that kind.
     */
    public TypedAttribute(TypedAttribute data, Object value) {
        valueType = data.valueType;
        setValue(value);
    }

    /**
     * A value that doesn't match the kind, such as a null for an int kind, makes the cast throw. A
     * kind outside 0..7 leaves every field unchanged.
     */
    public final void setValue(Object value) {
        switch (StringUtils.getKind(valueType)) {
            case 0:
            case 7:
                intValue = (int) value;
                break;
            case 1:
                floatValue = (float) value;
                break;
            case 2:
            case 3:
                resourceValue = (int) value;
                break;
            case 4:
                stringValue = (String) value;
                break;
            case 5:
                boolValue = (boolean) value;
                break;
            case 6:
                floatValue = (float) value;
                break;
        }
    }

    public static void parseAttributes(Context context, XmlResourceParser parser, HashMap<String, TypedAttribute> map) {
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableIds.ATTRIBUTES);

        String attrName = null;
        boolean isStr = false;
        int valueType = 0;

        Object  objValue = null;

        // Later indexes overwrite earlier ones, so only the last name and the last value seen are
        // kept.
        for (int j = 0, n = a.getIndexCount(); j < n; j++) {
            int attrIdx = a.getIndex(j);
            // Index 0 capitalizes the first letter of the name, so textSize becomes TextSize.
            // Index 10 keeps the name as written and marks it as a string.
            if (attrIdx == 0) {
                attrName = a.getString(attrIdx);
                if (attrName != null && attrName.length() > 0) {
                    char firstChar = Character.toUpperCase(attrName.charAt(0));
                    attrName = firstChar + attrName.substring(1);
                }
            } else if (attrIdx == 10) {
                attrName = a.getString(attrIdx);
                isStr = true;
            } else if (attrIdx == 1) {
                objValue = a.getBoolean(attrIdx, false);
                valueType = 6;
            } else if (attrIdx == 3) {
                objValue = a.getColor(attrIdx, 0);
                valueType = 3;
            } else if (attrIdx == 2) {
                objValue = a.getColor(attrIdx, 0);
                valueType = 4;
            } else if (attrIdx == 7) {
                // The dimension goes through applyDimension with the dip unit, which multiplies it
                // by the display density.
                objValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, a.getDimension(attrIdx, 0), context.getResources().getDisplayMetrics());
                valueType = 7;
            } else if (attrIdx == 4) {
                objValue = a.getDimension(attrIdx, 0);
                valueType = 7;
            } else if (attrIdx == 5) {
                objValue = a.getFloat(attrIdx, Float.NaN);
                valueType = 2;
            } else if (attrIdx == 6) {
                objValue = a.getInteger(attrIdx, -1);
                valueType = 1;
            } else if (attrIdx == 8) {
                // Falls back to the raw int when the attribute is not a resource reference.
                int ref = a.getResourceId(attrIdx, -1);
                if (ref == -1) ref = a.getInt(attrIdx, -1);
                objValue = ref;
                valueType = 8;
            } else if (attrIdx == 9) {
                objValue = a.getString(attrIdx);
                valueType = 5;
            }
        }

        // Nothing is added without both a name and a value, and an existing entry with the same
        // name is replaced.
        if (attrName != null && objValue != null) {
            TypedAttribute childAttr = new TypedAttribute();
            childAttr.valueType = valueType;
            childAttr.isString = isStr;
            childAttr.setValue(objValue);
            map.put(attrName, childAttr);
        }

        // Returns the TypedArray to the system, so it must not be used after this call.
        a.recycle();
    }
}

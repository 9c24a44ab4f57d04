/*
 * Boolean kind of Setting: it parses stored strings with Boolean.parseBoolean and keeps the
 * current value in a volatile field that is read and written as a boxed Object.
 */
package unnamed;

public final class BooleanSetting extends Setting {

    public volatile boolean value;
    public final boolean defaultValue;

    public BooleanSetting(String key, SettingsStore shPref, boolean value) {
        super(key, shPref);
        this.defaultValue = value;
    }

    @Override
    public final Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public final Object parseValue(String value) {
        return Boolean.parseBoolean(value);
    }

    @Override
    public final Object coerceValue(Object value) {
        return (Boolean) value;
    }

    @Override
    public final Object getValue() {
        return value;
    }


    @Override
    public final void setValue(Object obj) {
        value = (Boolean) obj;
    }

}

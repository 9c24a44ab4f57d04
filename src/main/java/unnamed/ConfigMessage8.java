/*
 * Message class holding a label string and a list of items, registered with ProtoMessageBase
 * through a static default instance that the factory method hands out.
 */
package unnamed;

import java.util.List;

public final class ConfigMessage8 extends ProtoMessageBase {
    private static final ConfigMessage8 DEFAULT_INSTANCE;
    private int bitField;
    private String label_ = "";
    private MessageList items_ = EmptyList.EMPTY;

    static {
        ConfigMessage8 configMessage8 = new ConfigMessage8();
        DEFAULT_INSTANCE = configMessage8;
        ProtoMessageBase.registerDefaultInstance(ConfigMessage8.class, configMessage8);
    }

    @Override
    public final Object newInstanceByType(int i) {
        // The selector is shifted down by one before dispatch: 3 gives the message info, 4 a fresh
        // instance, 5 a wrapper around the default, 6 the default instance itself, 7 the parser,
        // and any other value null.
        int j = i - 1;
        if (j != 2) {
            if (j != 3) {
                if (j != 4) {
                    if (j != 5) {
                        if (j != 6) {
                            return null;
                        } else {
                            return ProtoMessageBase.parserFor(ConfigMessage8.class);
                        }
                    } else {
                        return ConfigMessage8.DEFAULT_INSTANCE;
                    }
                } else {
                    return new ProtoMessageWrapper(ConfigMessage8.DEFAULT_INSTANCE);
                }
            } else {
                return new ConfigMessage8();
            }
        } else {
            return new ProtoMessageInfo(ConfigMessage8.DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProfileSettings.class});
        }
    }

    public final String getLabel() {
        return label_;
    }

    public final List getItems() {
        return items_;
    }
}

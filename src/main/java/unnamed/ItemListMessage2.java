/*
 * Message whose only field is a list of items, with a default instance registered when the class
 * loads.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage2 extends ProtoMessageBase {
    private ProtoList items;
    private static final ItemListMessage2 DEFAULT_INSTANCE;

    public ItemListMessage2() {
        items = EmptyList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int i) {
        int methodIndex = i - 1;
        Object object = null;
        switch (methodIndex) {
            case 3 -> object = new ItemListMessage2();
            case 4 -> object = new ProtoMessageWrapper(DEFAULT_INSTANCE);
            case 5 -> object = DEFAULT_INSTANCE;
            case 6 -> object = ProtoMessageBase.defaultInstanceOf(ItemListMessage2.class);
            case 2 -> {
                Object[] objects = {"", ConfigMessage5.class};
                object = new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            default -> {
            }
        }
        return object;
    }

    /**
     * Returns the stored list itself, which is the shared empty list until set.
     */
    public final List getItemsList() {
        return items;
    }

    public static ItemListMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new ItemListMessage2();
        ProtoMessageBase.registerDefault(ItemListMessage2.class, DEFAULT_INSTANCE);
    }
}

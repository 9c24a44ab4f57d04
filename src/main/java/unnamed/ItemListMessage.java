/*
 * Message type with four repeated fields, two ProtoListBase lists and two ProtoList arrays, each
 * starting as a shared empty value. The addAll methods first replace a non-mutable field with a
 * mutable copy and then append; the clear methods restore the shared empty value. dynamicMethod
 * answers the message runtime's requests for a builder, field info, new instances and the default
 * instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemListMessage extends
        ProtoMessageBase {

    /**
     * Created and registered in the static block, so newBuilder and getDefaultInstance can use it
     * from the class's first use.
     */
    private static final ItemListMessage DEFAULT_INSTANCE;

    static {

        ItemListMessage i =
                new ItemListMessage();

        DEFAULT_INSTANCE = i;

        register(
                ItemListMessage.class,
                i
        );
    }

    private ProtoListBase firstList =
            ProtoArrayList.EMPTY;

    private ProtoListBase secondList =
            ProtoArrayList.EMPTY;

    private ProtoList firstArray =
            EmptyList.EMPTY;

    private ProtoList secondArray =
            EmptyList.EMPTY;


    public static ItemListBuilder newBuilder() {

        return (ItemListBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static ItemListMessage
    getDefaultInstance() {

        return DEFAULT_INSTANCE;
    }


    public List
    getFirstList() {

        return firstList;
    }

    public int
    getFirstListCount() {

        // The cast requires firstList to hold a ProtoArrayList. The same holds for secondList in
        // getSecondListCount.
        return ((ProtoArrayList) firstList)
                .size();
    }


    public List
    getSecondList() {

        return secondList;
    }

    public int
    getSecondListCount() {

        return ((ProtoArrayList) secondList)
                .size();
    }


    public ProtoList
    getFirstArray() {

        return firstArray;
    }

    public int
    getFirstArrayCount() {

        return firstArray.size();
    }


    public List
    getSecondArrayList() {

        return secondArray;
    }

    public int
    getSecondArrayCount() {

        return secondArray.size();
    }


    public void addAllFirstList(Iterable<?> values) {

        ProtoListBase list =
                firstList =
                        this.firstList;

        ProtoListBase impl;

        // A non-mutable list is first swapped for a grown copy, so appending never changes the
        // list the field held before.
        if (!((ProtoMutability) firstList).mutable) {

            ProtoArrayList old =
                    (ProtoArrayList) list;

            // The copy gets twice the old capacity: a capacity of 10 becomes a copy grown to 20.
            int size =
                    old.capacity;

            impl =
                    old.grow(size + size);

            this.firstList = impl;
        }

        // Reads the field again after any swap, so the values go into the mutable list.
        ProtoLists.addAll(values, firstList);
    }

    public void clearFirstList() {

        firstList =
                ProtoArrayList.EMPTY;
    }


    public void addAllSecondList(List<?> values) {

        ProtoListBase list =
                secondList =
                        this.secondList;

        ProtoListBase impl;

        // Same copy-then-append order as addAllFirstList, applied to the second list.
        if (!((ProtoMutability) secondList).mutable) {

            ProtoArrayList old =
                    (ProtoArrayList) list;

            int size =
                    old.capacity;

            impl =
                    old.grow(size + size);

            this.secondList = impl;
        }

        ProtoLists
                .addAll(values, secondList);
    }

    public void clearSecondList() {

        secondList =
                ProtoArrayList.EMPTY;
    }


    public void addAllFirstArray(ArrayList<?> values) {

        ProtoList list =
                firstArray =
                        this.firstArray;

        if (!((ProtoMutability) firstArray).mutable) {

            // The array fields take a mutable copy instead of a doubled capacity.
            firstArray =
                    NameFormatter.mutableCopy(list);
        }

        ProtoLists.addAll(values, firstArray);
    }

    public void clearFirstArray() {

        // Clearing points the field back at the shared empty value rather than emptying the
        // current list, so the next addAll copies again.
        firstArray =
                EmptyList.EMPTY;
    }


    public void addAllSecondArray(Iterable<?> values) {

        ProtoList list =
                secondArray =
                        this.secondArray;

        if (!((ProtoMutability) secondArray).mutable) {

            secondArray =
                    NameFormatter.mutableCopy(list);
        }

        ProtoLists
                .addAll(values, secondArray);
    }

    public void clearSecondArray() {

        // Same reset as the other clear methods. The next addAllSecondArray makes a fresh mutable
        // copy.
        secondArray =
                EmptyList.EMPTY;
    }


    @Override
    public Object
    dynamicMethod(int method) {

        // Request codes are offset by one: 5 returns a builder, 3 the field info, 4 a new
        // instance, 6 the default instance and 7 the instance looked up by defaultInstanceOf.
        // Every other code returns null.
        switch (method - 1) {

            case 4 -> {

                return new ItemListBuilder(
                        DEFAULT_INSTANCE
                );
            }

            case 2 -> {

                Object[] info =
                        new Object[]{

                                "",
                                "",
                                "",

                                TimedEventMessage.class,
                                "",

                                ItemEntry.class
                        };

                return new ProtoMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        info
                );
            }

            case 5 -> {

                return DEFAULT_INSTANCE;
            }

            case 6 -> {

                return defaultInstanceOf(
                        ItemListMessage.class
                );
            }

            case 3 -> {

                return new ItemListMessage();
            }

            default -> {

                return null;
            }
        }
    }
}

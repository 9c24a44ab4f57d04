/*
 * Holds a small settings message (a number, a name, a nested sub-message and three flags) that is
 * built and parsed through the ProtoMessageBase runtime. A bit mask records which fields were set
 * explicitly. A shared default instance, registered when the class loads, backs newBuilder and the
 * runtime's requests.
 */
package unnamed;

public final class ProfileSettings2 extends ProtoMessageBase {
    private static final ProfileSettings2 DEFAULT_INSTANCE;
    private int number;
    private String name;
    private NestedSettings subMessage;
    private boolean visible;
    private boolean locked;
    private boolean enabled;

    /**
     * Presence bits: 0x2 marks the name as set, and 0x20 is the bit that hasLabel tests.
     */
    private int bitField;

    public ProfileSettings2() {
        // Starts with a non-null name, so getName on a fresh instance does not return null.
        name = "";
    }

    public static ProfileSettings2Builder newBuilder() {
        return (ProfileSettings2Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean hasLabel() {
        return (bitField & 0x00000020) != 0;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final void setName(final String name) {
        // Sets the presence bit as well, so hasName becomes true even when the new value equals
        // the initial one.
        bitField |= 0x00000002;
        this.name = name;
    }

    // Answers the runtime's requests: schema info, new instance, builder, default instance and parser.
    @Override
    public final Object dynamicMethod(final int index) {

        // Indices 3 to 7 are answered; any other index returns null.
        switch (index) {
            case 3: {
                return new ProtoMessageInfo(ProfileSettings2.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "", ""  });
            }
            case 4: {
                return new ProfileSettings2();
            }
            case 5: {
                return new ProfileSettings2Builder(DEFAULT_INSTANCE);
            }
            case 6: {
                return ProfileSettings2.DEFAULT_INSTANCE;
            }
            case 7: {
                return ProtoMessageBase.parserFor(ProfileSettings2.class);
            }
            default: {
                return null;
            }
        }
    }

    public final boolean hasName() {
        return (bitField & 0x00000002) != 0;
    }

    public final int getNumber() {
        return number;
    }

    public final String getName() {
        return name;
    }

    public final NestedSettings getSubMessage() {
        NestedSettings subMessage;
        // An unset sub-message reads as the nested default instance, so callers never receive null
        // here.
        if ((subMessage = this.subMessage) == null) {
            subMessage = NestedSettings.getDefaultInstance();
        }
        return subMessage;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    static {
        // Registers the default at class load so newBuilder and index 6 can return it.
        ProtoMessageBase.registerDefault(ProfileSettings2.class, DEFAULT_INSTANCE = new ProfileSettings2());
    }
}

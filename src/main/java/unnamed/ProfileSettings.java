/*
 * A message class whose single shared default instance is built and registered when the class
 * loads. dynamicMethod hands out that instance, fresh instances, a wrapper, a parser or schema
 * info according to a request number, and a bit mask records which optional fields are present.
 */
package unnamed;

import java.util.List;

public final class ProfileSettings extends ProtoMessageBase {
    private static final ProfileSettings DEFAULT_INSTANCE;
    private ProtoList items = EmptyList.INSTANCE;
    private String title = "";

    static {
        ProfileSettings profileSettings = new ProfileSettings();
        DEFAULT_INSTANCE = profileSettings;
        ProtoMessageBase.registerDefaultInstance(ProfileSettings.class, profileSettings);
    }

    private String summary = "";
    private int bitField0;
    private int mode;
    private boolean active;
    private double score;

    public final boolean isActive() {
        return this.active;
    }

    public final boolean hasScore() {
        // Presence flags share bitField0: 16 marks score, 8 marks active and 4 marks summary;
        // getScore() still returns 0.0 when the score is unset.
        return (this.bitField0 & 16) != 0;
    }

    public final double getScore() {
        return this.score;
    }

    public final int getMode() {
        // Maps stored values 0 to 4 onto 1 to 5; for example, a stored 3 returns 4.
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        if (mode != 4) {
                            // unknown values fall back to the first mode
                            return 1;
                        }
                        return 5;
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    @Override
    public final Object dynamicMethod(final int methodToInvoke) {
        // The request number is shifted down by one before dispatch, so 3 yields schema info, 4 a
        // new instance, 5 a wrapper, 6 the default instance and 7 the parser; any other number
        // gives null.
        switch (methodToInvoke - 1) {
            case 2:
                final Object[] objects = {"", "", EnumVerifiers.MODE_VERIFIER, "", ProfileSettings.class, "", "", "", ""};
                final ProfileSettings defaultInstance2 = ProfileSettings.DEFAULT_INSTANCE;
                return new ProtoMessageInfo(defaultInstance2, "", objects);
            case 3:
                return new ProfileSettings();
            case 4:
                return new ProtoMessageWrapper(ProfileSettings.DEFAULT_INSTANCE);
            case 5:
                return ProfileSettings.DEFAULT_INSTANCE;
            case 6:
                return ProtoMessageBase.parserFor(ProfileSettings.class);
            default:
                return null;
        }
    }

    public final List getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean hasSummary() {
        return (this.bitField0 & 4) != 0;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final boolean hasActive() {
        return (this.bitField0 & 8) != 0;
    }
}

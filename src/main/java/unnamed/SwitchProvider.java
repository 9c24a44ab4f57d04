/*
 * Supplies one of thirty branches, chosen by the index given at construction, each built from
 * whatever source.getValue() returns. Most indexes cast that value to a message, factory, counter,
 * listener or reporter type and wrap it in a Binding with the REQUIRED, OPTIONAL or NULLABLE
 * qualifier. A few wrap the Binding in a one-element collection, and index 14 returns a string
 * field instead. Every REQUIRED qualifier, every Collections.singleton set and the index 14 string
 * go through ReviewPrompter.checkProvided before being used. Apart from index 14, each get() call
 * builds a new result object.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class SwitchProvider implements Supplier {

    /**
     * Fixed at construction. Values 0 to 28 pick a case, and any other value, including a negative
     * one, reaches the default EventMessage branch.
     */
    public final int index;
    /**
     * Read once per get() call. Its value must have the type that the chosen index casts to, or
     * the cast throws ClassCastException.
     */
    public final MemoizingProvider source;

    public SwitchProvider(MemoizingProvider provider, int i) {
        this.index = i;
        this.source = provider;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                // Indexes 0, 1, 3, 5, 6, 7, 13 and 27 share one shape: cast the value, pass
                // REQUIRED through checkProvided, then bind the value with that qualifier.
                SettingsMessage7 settingsmessage7 = (SettingsMessage7) this.source.getValue();
                ConfigValue configValue = Qualifiers.REQUIRED;
                ReviewPrompter.checkProvided(configValue);
                return new Binding(settingsmessage7, configValue);
            case 1:
                // Indexes 1, 3, 5, 6 and 7 produce identical bindings of a MessageFactory2; they
                // differ only in which index the caller passes.
                MessageFactory2 messagefactory = (MessageFactory2) this.source.getValue();
                ConfigValue configValue2 = Qualifiers.REQUIRED;
                ReviewPrompter.checkProvided(configValue2);
                return new Binding(messagefactory, configValue2);
            case 2:
                // OPTIONAL bindings skip the checkProvided step that REQUIRED ones take.
                SessionMessage sessionmessage = (SessionMessage) this.source.getValue();
                return new Binding(sessionmessage, Qualifiers.OPTIONAL);
            case 3:
                MessageFactory2 messagefactory2 = (MessageFactory2) this.source.getValue();
                ConfigValue configValue3 = Qualifiers.REQUIRED;
                ReviewPrompter.checkProvided(configValue3);
                return new Binding(messagefactory2, configValue3);
            case 4:
                EventCounter eventcounter = (EventCounter) this.source.getValue();
                ConfigValue configValue4 = Qualifiers.REQUIRED;
                ReviewPrompter.checkProvided(configValue4);
                // Index 4 is the only case returning a SingletonImmutableCollection; here
                // checkProvided sees the qualifier, not the collection.
                Binding binding = new Binding(eventcounter, configValue4);
                return new SingletonImmutableCollection(binding);
            case 5:
                MessageFactory2 messagefactory3 = (MessageFactory2) this.source.getValue();
                ConfigValue configValue5 = Qualifiers.REQUIRED;
                ReviewPrompter.checkProvided(configValue5);
                return new Binding(messagefactory3, configValue5);
            case 6:
                MessageFactory2 messagefactory4 = (MessageFactory2) this.source.getValue();
                ConfigValue configValue6 = Qualifiers.REQUIRED;
                ReviewPrompter.checkProvided(configValue6);
                return new Binding(messagefactory4, configValue6);
            case 7:
                MessageFactory2 messagefactory5 = (MessageFactory2) this.source.getValue();
                ConfigValue configValue7 = Qualifiers.REQUIRED;
                ReviewPrompter.checkProvided(configValue7);
                return new Binding(messagefactory5, configValue7);
            case 8:
                // Indexes 8, 9 and 10 give the same FeedMessage binding, as 11 and 12 do for
                // UserMessage.
                FeedMessage feedmessage = (FeedMessage) this.source.getValue();
                return new Binding(feedmessage, Qualifiers.OPTIONAL);
            case 9:
                FeedMessage feedmessage2 = (FeedMessage) this.source.getValue();
                return new Binding(feedmessage2, Qualifiers.OPTIONAL);
            case 10:
                FeedMessage feedmessage3 = (FeedMessage) this.source.getValue();
                return new Binding(feedmessage3, Qualifiers.OPTIONAL);
            case 11:
                UserMessage usermessage = (UserMessage) this.source.getValue();
                return new Binding(usermessage, Qualifiers.OPTIONAL);
            case 12:
                UserMessage usermessage2 = (UserMessage) this.source.getValue();
                return new Binding(usermessage2, Qualifiers.OPTIONAL);
            case 13:
                ContentMessage contentmessage = (ContentMessage) this.source.getValue();
                ConfigValue configValue8 = Qualifiers.REQUIRED;
                ReviewPrompter.checkProvided(configValue8);
                return new Binding(contentmessage, configValue8);
            case 14:
                ProfileMessage profilemessage = (ProfileMessage) this.source.getValue();
                // Index 14 returns the profile's info.value string rather than a Binding, after
                // checkProvided has seen it; a null info would throw NullPointerException here.
                String value = profilemessage.info.value;
                ReviewPrompter.checkProvided(value);
                return value;
            case 15:
                AdLifecycleListener adlifecyclelistener = (AdLifecycleListener) this.source.getValue();
                ConfigValue configValue9 = Qualifiers.OPTIONAL;
                // Indexes 15, 18 and 25 each return an immutable one-element Set holding an
                // OPTIONAL AdLifecycleListener binding. Unlike plain OPTIONAL bindings, these sets
                // pass through checkProvided.
                Set singleton = Collections.singleton(new Binding(adlifecyclelistener, configValue9));
                ReviewPrompter.checkProvided(singleton);
                return singleton;
            case 16:
                AdMessage admessage = (AdMessage) this.source.getValue();
                // Indexes 16 and 17 are identical AdMessage bindings.
                return new Binding(admessage, Qualifiers.OPTIONAL);
            case 17:
                AdMessage admessage2 = (AdMessage) this.source.getValue();
                return new Binding(admessage2, Qualifiers.OPTIONAL);
            case 18:
                AdLifecycleListener adlifecyclelistener2 = (AdLifecycleListener) this.source.getValue();
                ConfigValue configValue10 = Qualifiers.OPTIONAL;
                Set singleton2 = Collections.singleton(new Binding(adlifecyclelistener2, configValue10));
                ReviewPrompter.checkProvided(singleton2);
                return singleton2;
            case 19:
                LocationMessage locationmessage = (LocationMessage) this.source.getValue();
                // NULLABLE bindings, at indexes 19 to 23 and 26, are built without checkProvided,
                // like the OPTIONAL ones.
                return new Binding(locationmessage, Qualifiers.NULLABLE);
            case 20:
                LocationMessage locationmessage2 = (LocationMessage) this.source.getValue();
                return new Binding(locationmessage2, Qualifiers.NULLABLE);
            case 21:
                PhotoMessage photomessage = (PhotoMessage) this.source.getValue();
                return new Binding(photomessage, Qualifiers.NULLABLE);
            case 22:
                PhotoMessage photomessage2 = (PhotoMessage) this.source.getValue();
                return new Binding(photomessage2, Qualifiers.NULLABLE);
            case 23:
                PhotoMessage photomessage3 = (PhotoMessage) this.source.getValue();
                return new Binding(photomessage3, Qualifiers.NULLABLE);
            case 24:
                ChatMessage chatmessage = (ChatMessage) this.source.getValue();
                return new Binding(chatmessage, Qualifiers.OPTIONAL);
            case 25:
                AdLifecycleListener adlifecyclelistener3 = (AdLifecycleListener) this.source.getValue();
                Set singleton3 = Collections.singleton(new Binding(adlifecyclelistener3, Qualifiers.OPTIONAL));
                ReviewPrompter.checkProvided(singleton3);
                return singleton3;
            case 26:
                EventReporter eventreporter = (EventReporter) this.source.getValue();
                return new Binding(eventreporter, Qualifiers.NULLABLE);
            case 27:
                NoticeMessage noticemessage = (NoticeMessage) this.source.getValue();
                ConfigValue configValue11 = Qualifiers.REQUIRED;
                ReviewPrompter.checkProvided(configValue11);
                return new Binding(noticemessage, configValue11);
            case 28:
                GroupMessage2 groupmessage2 = (GroupMessage2) this.source.getValue();
                ConfigValue configValue12 = Qualifiers.OPTIONAL;
                // Index 28 is the only set case holding a GroupMessage2 rather than an
                // AdLifecycleListener.
                Set singleton4 = Collections.singleton(new Binding(groupmessage2, configValue12));
                ReviewPrompter.checkProvided(singleton4);
                return singleton4;
            default:
                // Every unmatched index lands here, so a wrong index yields an EventMessage
                // binding rather than an error, as long as the cast succeeds.
                EventMessage eventmessage = (EventMessage) this.source.getValue();
                return new Binding(eventmessage, Qualifiers.OPTIONAL);
        }
    }
}

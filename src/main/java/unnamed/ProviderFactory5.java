/*
 * Factory whose zzb builds one binding-related object, chosen by the kind fixed at construction,
 * around the object the held provider yields. Most kinds wrap that object in a Binding under the
 * primary, secondary or tertiary qualifier. Others wrap it in a BindingList, a singleton or empty
 * Set, or a wrapper class. Each zzb call asks the provider once. Every primary-qualifier case, and
 * every case that returns a Set, passes that value through ReviewPrompter.checkProvided before
 * returning.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public final class ProviderFactory5 implements bb9 {
    /**
     * Selects the branch in zzb: values 0 to 28 have their own case, and any other value takes the
     * default, which builds the same primary Binding as cases 24 to 28.
     */
    public final int kind;
    /**
     * Source of the object that each zzb case casts and wraps.
     */
    public final MemoizingProvider provider;

    public ProviderFactory5(ClientBuilder builder, MemoizingProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    /**
     * Each case casts the provider's result to the type that case expects, so a provider yielding
     * another type throws ClassCastException here.
     */
    @Override
    public final Object zzb() {
        switch (this.kind) {
            case 0: {
                BaseListener listener = (BaseListener) this.provider.zzb();
                ConfigValue qualifier = Qualifiers.primary;
                // The qualifier is checked before it is bound, as in every primary-qualifier case
                // below.
                ReviewPrompter.checkProvided(qualifier);
                return new Binding(listener, qualifier);
            }
            case 1: {
                FlaggedListener listener = (FlaggedListener) this.provider.zzb();
                ConfigValue qualifier = Qualifiers.primary;
                ReviewPrompter.checkProvided(qualifier);
                Set set;
                // The config flag decides the set: true gives a one-element set holding the
                // Binding, false gives the shared empty set, and a null value throws
                // NullPointerException when unboxed.
                if ((Boolean) ServiceLocator.instance.config.get(ConfigKeys.bindingFlag)) {
                    set = Collections.singleton(new Binding(listener, qualifier));
                } else {
                    set = Collections.EMPTY_SET;
                }
                // The set is checked whichever branch chose it.
                ReviewPrompter.checkProvided(set);
                return set;
            }
            // Cases 2 and 3 both take a ReportingDelegate but wrap it in different classes.
            case 2:
                return new ReportingWrapper((ReportingDelegate) this.provider.zzb());
            case 3:
                return new ReportingAdapter((ReportingDelegate) this.provider.zzb());
            case 4: {
                TrackingDelegate delegate = (TrackingDelegate) this.provider.zzb();
                ConfigValue qualifier = Qualifiers.primary;
                ReviewPrompter.checkProvided(qualifier);
                // Case 4 binds under the primary qualifier like case 0, but builds a
                // TrackingBinding instead of a Binding.
                return new TrackingBinding(delegate, qualifier);
            }
            case 5:
                return new ContextHolder((Context) this.provider.zzb());
            case 6:
                // Case 6 wraps a tertiary SharedListener binding in a BindingList and checks
                // nothing.
                return new BindingList(new Binding((SharedListener) this.provider.zzb(), Qualifiers.tertiary));
            case 7: {
                // Cases 7 and 10 build the same singleton set of a tertiary SharedListener
                // binding. Unlike case 6, they return a Set and check it.
                Set set = Collections.singleton(new Binding((SharedListener) this.provider.zzb(), Qualifiers.tertiary));
                ReviewPrompter.checkProvided(set);
                return set;
            }
            case 8:
                // Cases 8 and 9 return the same secondary-qualified binding and call no check.
                return new Binding((SecondaryListener) this.provider.zzb(), Qualifiers.secondary);
            case 9:
                return new Binding((SecondaryListener) this.provider.zzb(), Qualifiers.secondary);
            case 10: {
                Set set = Collections.singleton(new Binding((SharedListener) this.provider.zzb(), Qualifiers.tertiary));
                ReviewPrompter.checkProvided(set);
                return set;
            }
            case 11: {
                StatusListener listener = (StatusListener) this.provider.zzb();
                ConfigValue qualifier = Qualifiers.primary;
                ReviewPrompter.checkProvided(qualifier);
                return new Binding(listener, qualifier);
            }
            case 12:
                return new SessionMessage((SessionDelegate) this.provider.zzb());
            case 13: {
                StageListener listener = (StageListener) this.provider.zzb();
                ConfigValue qualifier = Qualifiers.primary;
                ReviewPrompter.checkProvided(qualifier);
                return new Binding(listener, qualifier);
            }
            case 14: {
                StageListener listener = (StageListener) this.provider.zzb();
                ConfigValue qualifier = Qualifiers.primary;
                ReviewPrompter.checkProvided(qualifier);
                return new Binding(listener, qualifier);
            }
            case 15:
                // Cases 15 through 20 are identical: the ProfileMessage is bound under the
                // tertiary qualifier with no check.
                return new Binding((ProfileMessage) this.provider.zzb(), Qualifiers.tertiary);
            case 16:
                return new Binding((ProfileMessage) this.provider.zzb(), Qualifiers.tertiary);
            case 17:
                return new Binding((ProfileMessage) this.provider.zzb(), Qualifiers.tertiary);
            case 18:
                return new Binding((ProfileMessage) this.provider.zzb(), Qualifiers.tertiary);
            case 19:
                return new Binding((ProfileMessage) this.provider.zzb(), Qualifiers.tertiary);
            case 20:
                return new Binding((ProfileMessage) this.provider.zzb(), Qualifiers.tertiary);
            case 21:
                // Cases 21 and 22 give the same BindingList around a tertiary RenderListener
                // binding.
                return new BindingList(new Binding((RenderListener) this.provider.zzb(), Qualifiers.tertiary));
            case 22:
                return new BindingList(new Binding((RenderListener) this.provider.zzb(), Qualifiers.tertiary));
            case 23: {
                OutcomeListener listener = (OutcomeListener) this.provider.zzb();
                ConfigValue qualifier = Qualifiers.primary;
                ReviewPrompter.checkProvided(qualifier);
                return new Binding(listener, qualifier);
            }
            case 24: {
                // Cases 24 to 28 and the default all produce a primary-qualified Binding of a
                // SettingsMessage7.
                SettingsMessage7 message = (SettingsMessage7) this.provider.zzb();
                ConfigValue qualifier = Qualifiers.primary;
                ReviewPrompter.checkProvided(qualifier);
                return new Binding(message, qualifier);
            }
            case 25: {
                SettingsMessage7 message = (SettingsMessage7) this.provider.zzb();
                ConfigValue qualifier = Qualifiers.primary;
                ReviewPrompter.checkProvided(qualifier);
                return new Binding(message, qualifier);
            }
            case 26: {
                SettingsMessage7 message = (SettingsMessage7) this.provider.zzb();
                ConfigValue qualifier = Qualifiers.primary;
                ReviewPrompter.checkProvided(qualifier);
                return new Binding(message, qualifier);
            }
            case 27: {
                SettingsMessage7 message = (SettingsMessage7) this.provider.zzb();
                ConfigValue qualifier = Qualifiers.primary;
                ReviewPrompter.checkProvided(qualifier);
                return new Binding(message, qualifier);
            }
            case 28: {
                SettingsMessage7 message = (SettingsMessage7) this.provider.zzb();
                ConfigValue qualifier = Qualifiers.primary;
                ReviewPrompter.checkProvided(qualifier);
                return new Binding(message, qualifier);
            }
            default: {
                SettingsMessage7 message = (SettingsMessage7) this.provider.zzb();
                ConfigValue qualifier = Qualifiers.primary;
                ReviewPrompter.checkProvided(qualifier);
                return new Binding(message, qualifier);
            }
        }
    }

    /**
     * Sets the same two fields as the three-argument constructor.
     */
    public ProviderFactory5(MemoizingProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }
}

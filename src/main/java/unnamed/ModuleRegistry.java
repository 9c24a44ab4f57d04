/*
 * Builds one shared registry at class load, mapping this class and Marker to the single Strategy
 * instance.
 */
package unnamed;

public abstract class ModuleRegistry
{

    public static final ProviderRegistry2 registry;

    static 
    {
        ClassMap classmap = new ClassMap();
        Class class1 = ModuleRegistry.class;
        Strategy strategy = Strategy.INSTANCE;
        classmap.register(class1, strategy);
        classmap.register(Marker.class, strategy);
        registry = new ProviderRegistry2(classmap, 13);
    }
}

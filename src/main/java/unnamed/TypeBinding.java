/*
 * Holds an input class and an output class together with the Glide ResourceDecoder bound to that
 * pair.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;

public final class TypeBinding {

    public final Class inputClass;
    public final Class outputClass;
    public final ResourceDecoder factory;

    public TypeBinding(Class inputClass, Class outputClass,
                       ResourceDecoder factory) {
        this.inputClass = inputClass;
        this.outputClass = outputClass;
        this.factory = factory;
    }

}

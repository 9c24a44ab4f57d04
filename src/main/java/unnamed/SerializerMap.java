/*
 * Maps a runtime type to serializers in two separate maps, one for single values and one for
 * iterators, and routes each call by what is registered for that type. The copy constructor gives
 * the new map its own HashMaps with the same entries, so later registrations on either map do not
 * show in the other, while the serializer objects and the fallback stay shared.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

/**
 * SerializerMap looks up the serializer registered for a key and falls back
 * to a default serializer or, for iterators, to an optional fallback handler.
 */
public final class SerializerMap
{
    public final static ValueSerializer nullValueSerializer = new ValueSerializer(0);

    public final static RepeatKeyHandler nullIterableSerializer = new RepeatKeyHandler(0);

    public final HashMap valueSerializers;
    public final HashMap iterableSerializers;
    public RepeatKeyHandler fallbackIterableSerializer;
    public final ValueSerializer defaultSerializer;

    /**
     * The fallback starts null, so an iterator of a type with no iterable serializer is written
     * element by element until a fallback is assigned.
     */
    public SerializerMap()
    {
        valueSerializers = new HashMap();
        iterableSerializers = new HashMap();
        this.defaultSerializer = AppUtils2.primaryBuffer;
        this.fallbackIterableSerializer = null;
    }

    public SerializerMap(SerializerMap other)
    {
        valueSerializers = new HashMap();
        iterableSerializers = new HashMap();
        valueSerializers.putAll(other.valueSerializers);
        iterableSerializers.putAll(other.iterableSerializers);
        this.defaultSerializer = other.defaultSerializer;
        this.fallbackIterableSerializer = other.fallbackIterableSerializer;
    }

    /**
     * Types with no value serializer go to defaultSerializer, which the no-argument constructor
     * takes from AppUtils2.primaryBuffer.
     */
    public void serializeValue(Type runtimeType, Object value, SerializerProvider provider) {
        ValueSerializer ms = (ValueSerializer) valueSerializers.get(runtimeType);
        if (ms != null) {
            ms.serialize(runtimeType, value, provider);
        } else {
            defaultSerializer.serialize(runtimeType, value, provider);
        }
    }

    public void serializeIterable(Type runtimeType, Iterator<?> iterator, SerializerProvider ctxt) {
        RepeatKeyHandler ms = (RepeatKeyHandler) iterableSerializers.get(runtimeType);
        if (ms != null) {
            ms.dispatch(runtimeType, iterator, ctxt);
        } else {
            ms = fallbackIterableSerializer;
            // The fallback is skipped when a value serializer exists for the type: with the
            // fallback set and a value serializer for T but no iterable one, each element goes
            // through serializeValue with T.
            if (ms != null && !valueSerializers.containsKey(runtimeType)) {
                ms.dispatch(runtimeType, iterator, ctxt);
            } else {
                while (iterator.hasNext()) {
                    serializeValue(runtimeType, iterator.next(), ctxt);
                }
            }
        }
    }
}

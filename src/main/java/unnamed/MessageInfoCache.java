/*
 * Builds one message schema per message class on first request and keeps it in a concurrent map. A
 * miss checks that the class extends CallArgs, asks it for its info via invoke(3), picks a legacy
 * or factory-built schema, and publishes it with putIfAbsent. Unsupported classes and failed
 * lookups are logged and return null without being cached, so they are tried again on every call.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class MessageInfoCache {
    public static final MessageInfoCache INSTANCE = new MessageInfoCache();
    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    public MessageInfoCache() { super(); }

    public final MessageInfo getMessageInfo(Class messageType) {
        ConcurrentHashMap cache = this.cache;
        Object cached = cache.get(messageType);
        if(cached == null) {
            int version = ProtoVersion.CURRENT;
            ExtensionSchema noExtensions = null;
            if(!CallArgs.class.isAssignableFrom(messageType)) {
                LogUtils.logWarning("Unsupported message type: " + messageType.getName());
                return null;
            }

            ProtoMessageInfo info;
            try {
                info = (ProtoMessageInfo)CallArgs.forType(messageType.asSubclass(CallArgs.class)).invoke(3);
            }
            catch(Exception e) {
                ErrorUtils.logError("Unable to get message info for " + messageType.getName(), e);
                return null;
            }

            // Build the schema on first request and cache it
            MessageInfo created;
            // A set flag bit 2 selects the legacy schema built from the raw info.
            if((info.flags & 2) == 2) {
                created = new LegacyMessageSchema(info.raw);
            }
            else {
                // Syntax 2 gets null extensions; any other syntax, for example 3, gets
                // EmptyExtensions.EMPTY.
                created = MessageSchemaFactory.newSchema(info, info.getSyntax() - 1 != 1 ? EmptyExtensions.EMPTY : noExtensions);
            }

            // A racing thread may have stored a schema first; returning that one keeps a single
            // instance per class.
            MessageInfo existing = (MessageInfo)cache.putIfAbsent(messageType, created);
            if(existing != null) {
                return existing;
            }

            return created;
        }

        return (MessageInfo)cached;
    }
}

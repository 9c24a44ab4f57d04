/*
 * Single shared DataSource for PersistedMessage values: writing is delegated to the message, and
 * reading parses a file stream.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

public final class ProtoSerializer implements DataSource {
	public static final ProtoSerializer INSTANCE = new ProtoSerializer();
	public static final PersistedMessage DEFAULT_INSTANCE;

	static {
		PersistedMessage defaultInstance = PersistedMessage.getDefaultInstance();
		DEFAULT_INSTANCE = defaultInstance;
	}

	@Override
	public final Object getDefaultValue() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final void writeTo(Object value, MessageOutput output) throws IOException {
		PersistedMessage message = (PersistedMessage) value;
		message.writeTo(output);
	}

	@Override
	public final Object readFrom(FileInputStream stream) {
		try {
			return PersistedMessage.parseFrom(stream);
		} catch (Exception e) {
			return DEFAULT_INSTANCE;
		}
	}
}

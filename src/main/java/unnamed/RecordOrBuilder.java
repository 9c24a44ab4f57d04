/*
 * Declares no members of its own and only extends ProtoMessageLiteOrBuilder.
 */
package unnamed;

public interface RecordOrBuilder extends ProtoMessageLiteOrBuilder {
}

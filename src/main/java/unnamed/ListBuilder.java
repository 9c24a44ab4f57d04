/*
 * Builds a list message. Each add calls ensureMutable first, then builds the given builder and
 * appends the result to the held instance.
 */
package unnamed;

public final class ListBuilder extends MessageBuilder2 {
   public final void addItem(ItemMessageBuilder item) {
      this.ensureMutable();
      ListMessage.addItem((ListMessage)this.instance, (ItemMessage)item.build());
   }

   public final void addRecord(RecordMessageBuilder record) {
      this.ensureMutable();
      ListMessage.addRecord((ListMessage)this.instance, (RecordMessage)record.build());
   }

   public ListBuilder(ProtoMessage message) {
      super(message);
   }
}

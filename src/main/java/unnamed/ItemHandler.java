package unnamed;

public final class ItemHandler extends ProtoBuilderBase {
    public final void setFirstBytes(LiteralByteString value) {
        copyOnWrite();
        ((QuadBytesMessage) this.instance).setFirstBytes(value);
    }

    public final void setSecondBytes(LiteralByteString value) {
        copyOnWrite();
        ((QuadBytesMessage) this.instance).setSecondBytes(value);
    }

    public ItemHandler(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}

/*
 * Pairs a key type URL with an output prefix type, reporting whether the prefix is anything other
 * than the e constant and rendering both fields in a fixed text form.
 */
package unnamed;

public final class KeyTemplateInfo extends KeyInfoBase {
    public final OutputPrefixType outputPrefixType;
    public final String typeUrl;

    public KeyTemplateInfo(String str, OutputPrefixType outputPrefixType) {
        this.typeUrl = str;
        this.outputPrefixType = outputPrefixType;
    }

    @Override // unnamed.KeyInfoBase
    public final boolean isNotRaw() {
        return this.outputPrefixType != OutputPrefixType.e;
    }

    @Override
    public final String toString() {
        return DialogUtils2.concat("(typeUrl=", this.typeUrl, ", outputPrefixType=", this.outputPrefixType.a, ")");
    }
}

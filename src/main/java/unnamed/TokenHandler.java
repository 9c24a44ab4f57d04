package unnamed;

public abstract class TokenHandler extends BaseToken {

    public final WakeLockHolder data = new WakeLockHolder(6, false);

    public String text;

    public boolean selfClosing = false;
    public AttributeList attrs;
    public int depth;

    public final WakeLockHolder attrName = new WakeLockHolder(6, false);
    public final WakeLockHolder attrValue = new WakeLockHolder(6, false);
    public boolean attrPresent = false;

    public final ExecutionEngine errors;

    public TokenHandler(int id, ExecutionEngine errors) {
        super(id);
        this.errors = errors;
        errors.getClass();
    }

    @Override
    public void clear() {
        reset();
    }

    public final void setTagName(final String name) {
        data.reset();
        data.text = name;
        text = NameNormalizer.normalize(data.getValue());
    }

    public final void setData(String data) {
        data = data.replace('\u0000', '\uFFFD');
        this.data.appendString(data);
        text = NameNormalizer.normalize(this.data.getValue());
    }

    public final void newAttribute() {
        if (attrs == null)
            attrs = new AttributeList();

        if (attrName.hasValue() && attrs.size() < 512) {
            String name = attrName.getValue().trim();
            if (!name.isEmpty()) {
                String value;
                if (attrValue.hasValue())
                    value = attrValue.getValue();
                else
                    value = attrPresent ? "" : null;
                attrs.add(value, name);
                errors.getClass();
            }
        }
        attrName.reset();
        attrValue.reset();
        attrPresent = false;
    }

    public final void handleEof(ConfigFlags configFlags) {
        errors.getClass();
    }

    public final void appendAttrChar(char ch, int from, int to) {
        attrValue.appendChar(ch);
    }

    public final void appendCodePoints(int from, int count, int[] codePoints) {
        for (int cp : codePoints) {
            WakeLockHolder sb = attrValue;
            StringBuilder builder = (StringBuilder) sb.builder;
            if (builder != null) {
                builder.appendCodePoint(cp);
            } else if ((String) sb.text != null) {
                sb.builder = TextUtils2.borrowBuilder();
                ((StringBuilder) sb.builder).append((String) sb.text);
                sb.text = null;
                ((StringBuilder) sb.builder).appendCodePoint(cp);
            } else { // 1st char
                sb.text = String.valueOf(Character.toChars(cp));
            }
        }
    }

    public final String requireName() {
        String name = text;
        if (name == null || name.isEmpty()) {
            throw new CheckFailedException("Must be false");
        }
        return text;
    }

    public TokenHandler reset() {
        startPosition = -1;
        endPosition = -1;
        data.reset();
        text = null;
        selfClosing = false;
        attrs = null;
        depth = 0;
        attrName.reset();
        attrValue.reset();
        attrPresent = false;
        return this;
    }

    public final String describe() {
        return data.getValue().isEmpty() ? "[unset]" : data.getValue();
    }
}

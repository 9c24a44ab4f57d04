/*
 * Tests one attribute of an element against a fixed value using one of five operators: 0 is
 * equals, 1 is contains, 2 is ends-with, 3 is not-equals, and 4 or any other code is starts-with.
 * The constructor normalizes the key, strips one pair of matching quotes from the value and
 * lowercases it. The match branches therefore only need to lowercase the element's attribute text.
 * cost and toString switch on the same operator code.
 */
package unnamed;

public final class AttributeSelector extends AttributeEvaluator {
    public final int operator;
    public final String key;
    public final String value;

    public AttributeSelector(String key, String value, int operator) {
        this.operator = operator;
        Preconditions2.checkNotEmpty(key);
        this.key = TextNormalizer.normalize(key);
        // Only a matching pair of quotes is stripped: 'abc' becomes abc, but 'abc" is kept as
        // written. A lone quote character both starts and ends with a quote, so it reaches the
        // length check with length 1.
        if ((value.startsWith("'") && value.endsWith("'")) || (value.startsWith("\"") && value.endsWith("\""))) {
            Preconditions2.checkArgument("Quoted value must have content", value.length() > 1);
            value = value.substring(1, value.length() - 1);
        }
        // The value is lowercased once here. Operators 1, 2 and 4 compare it against the
        // lowercased attribute with case-sensitive string methods.
        this.value = TextNormalizer.lowerCase(value);
    }

    @Override // unnamed.AttributeEvaluator
    public final int cost() {
        // Operators 0 and 3 give 3, operator 1 gives 6, and operator 2, operator 4 and any unknown
        // code give 4.
        switch (this.operator) {
            case 0:
                return 3;
            case 1:
                return 6;
            case 2:
            default:
                return 4;
            case 3:
                return 3;
        }
    }

    @Override // unnamed.AttributeEvaluator
    public final boolean matches(AbstractRequest rootElement, AbstractRequest abstractElement) {
        switch (this.operator) {
            case 0:
                return abstractElement.hasAttribute(this.key) && this.value.equalsIgnoreCase(abstractElement.attribute(this.key));
            case 1:
                return abstractElement.hasAttribute(this.key) && TextNormalizer.lowerCase(abstractElement.attribute(this.key)).contains(this.value);
            case 2:
                return abstractElement.hasAttribute(this.key) && TextNormalizer.lowerCase(abstractElement.attribute(this.key)).endsWith(this.value);
            case 3:
                // This is the only branch that does not call hasAttribute first. An element
                // without the key matches unless attribute(key) returns text equal to the value,
                // ignoring case.
                return !this.value.equalsIgnoreCase(abstractElement.attribute(this.key));
            case 4:
            default:
                return abstractElement.hasAttribute(this.key) && TextNormalizer.lowerCase(abstractElement.attribute(this.key)).startsWith(this.value);
        }
    }

    @Override // unnamed.AttributeEvaluator
    public final String toString() {
        switch (this.operator) {
            case 0:
                return HtmlTextBuilder.concat("[", this.key, "=", this.value, "]");
            case 1:
                return HtmlTextBuilder.concat("[", this.key, "*=", this.value, "]");
            case 2:
                return HtmlTextBuilder.concat("[", this.key, "$=", this.value, "]");
            case 3:
                return HtmlTextBuilder.concat("[", this.key, "!=", this.value, "]");
            // Operator 4 and every unknown code print as ^=, which matches the default branch in
            // matches.
            default:
                return HtmlTextBuilder.concat("[", this.key, "^=", this.value, "]");
        }
    }
}

/*
 * Three-string value object under the fixed NamedKey id "----". It compares instances by exact
 * class and by all three strings.
 */
package unnamed;

/* unnamed.DomainDescription:
    - Kolmen merkkijonon kehys (verkkotunnus, kuvaus, syy) tunnuksella "----".
    - equals/hashCode eivät huomioi yläluokan tunnusta.
*/
public final class DomainDescription extends NamedKey {
    public final String description;
    public final String domain;
    public final String reason;

    public DomainDescription(String domain, String description, String reason) {
        super("----");
        this.domain = domain;
        this.description = description;
        this.reason = reason;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Because of the exact-class check, an object of any other type, or null, is never equal.
        if (other != null && getClass() == other.getClass()) {
            DomainDescription that = (DomainDescription) other;
            return description.equals(that.description) && domain.equals(that.domain) && reason.equals(that.reason);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash starts at 17*31 = 527 and folds in each string with factor 31. If all three
        // hash to 0, the result is (527*31)*31 = 506447.
        return (((domain.hashCode() + 527) * 31) + description.hashCode()) * 31 + reason.hashCode();
    }

    @Override
    public String toString() {
        // The reason is compared in equals but left out of this text.
        return id + ": domain=" + domain + ", description=" + description;
    }
}

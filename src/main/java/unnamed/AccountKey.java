/*
 * Wraps a KeyMaterial as a map key: two AccountKey objects are equal when their materials are
 * equal, and the hash is taken from the material's value field.
 */
package unnamed;

public final class AccountKey {
	public final KeyMaterial key;

	static {
		new ServiceLocator().registry.initialize();
		MathUtil.checkValue(0);
	}

	public AccountKey(KeyMaterial keyMaterial) {
		this.key = keyMaterial;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AccountKey)) {
			return false;
		}
		return this.key.equals(((AccountKey) obj).key);
	}

	@Override
	public final int hashCode() {
		return this.key.value.hashCode();
	}
}

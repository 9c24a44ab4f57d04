/*
 * Abstract subtype of ItemBase that adds no members of its own.
 */
package unnamed;

public abstract class BaseAdapterItem extends ItemBase {
}

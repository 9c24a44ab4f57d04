/*
 * A marker interface that adds no members to kotlin.Function, so implementations are typed as
 * Kotlin functions.
 */
package unnamed;

public interface ServiceConnector extends kotlin.Function {
}

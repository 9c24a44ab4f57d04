/*
 * Passes its i69 argument to BaseStateHolder and adds no members of its own.
 */
package unnamed;

public final class ForwardingAdapter extends BaseStateHolder {

  public ForwardingAdapter(i69 suiper) {
    super(suiper);
  }
}

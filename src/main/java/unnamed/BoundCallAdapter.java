/*
 * BaseCallAdapter that binds each item by passing callTarget, the type that WindowInsetsTypeMapper
 * maps from the index, and the insets value to BindHelper.bind.
 */
package unnamed;

public final class BoundCallAdapter extends BaseCallAdapter {
  public BoundCallAdapter() {}

  @Override
  public void bindItem(int i, InsetValues insets) {
    BindHelper.bind(this.callTarget, WindowInsetsTypeMapper.toType(i), insets.getValue());
  }

  public BoundCallAdapter(WindowInsetsData data) {
    super(data);
  }
}

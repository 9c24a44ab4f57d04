/*
 * Callback interface with a single no-argument method, run when an action happens.
 */
package unnamed;

public interface ActionListener
{
    void onAction();
}

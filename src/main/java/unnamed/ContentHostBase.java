/*
 * Abstract SettingsBase whose subclasses supply a slot value.
 */
package unnamed;

public abstract class ContentHostBase extends SettingsBase {
   public abstract SlotValue getSlot();
}

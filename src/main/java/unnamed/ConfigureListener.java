/*
 * Each configure call sets the host controller's scroll policy to mode 2 with limit 22, ignoring
 * the player and timeline.
 */
package unnamed;

public final class ConfigureListener implements ConfigureCallback {

   public final ControllerHost host;

   public ConfigureListener(ControllerHost host) {
      this.host = host;
   }

   @Override
   public final void configure(Player player, Timeline timeline) {
      ScrollPolicy policy = ((ScrollController) host.controller).policy;
      policy.setMode(2);
      policy.setLimit(22);
   }
}

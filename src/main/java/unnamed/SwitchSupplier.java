/*
 * A provider whose get builds a new object on every call, chosen by kind. Kinds 0 to 3 wrap the
 * parent of a ComponentNode source in a factory or callback with a fixed tag. Any other kind
 * expects a ModuleNode source and returns an ExecutorHolder.
 */
package unnamed;

public final class SwitchSupplier implements Provider2 {
   public final Object source;
   public final int kind;

   public SwitchSupplier(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
         case 0:
            return new UpdateManagerFactory((ComponentNode)((ComponentNode)this.source).parent, 9);
         case 1:
            return new SuccessCallback((ComponentNode)((ComponentNode)this.source).parent, 13);
         case 2:
            return new BindingFactory((ComponentNode)((ComponentNode)this.source).parent, 12);
         case 3:
            return new ServiceFactory((ComponentNode)((ComponentNode)this.source).parent, 9);
         default:
            ModuleNode module = (ModuleNode)this.source;
            ComponentNode component = (ComponentNode)module.component;
            ModuleNode parentModule = (ModuleNode)module.parentModule;
            // The holder is made with tag 0, and its component and module are set after
            // construction from the module's component and parent module.
            ExecutorHolder holder = new ExecutorHolder(0);
            holder.component = component;
            holder.module = parentModule;
            return holder;
      }
   }
}

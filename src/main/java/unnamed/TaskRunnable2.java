package unnamed;

/**
 * Runs on behalf of a SnapshotCollector: it creates an entry for the given MemoryState and adds it
 * to the owner's entries when it is non-null.
 */
public final class TaskRunnable2 implements Runnable {
   public final int mode;
   public final SnapshotCollector owner;
   public final MemoryState task;

   public TaskRunnable2(SnapshotCollector owner, MemoryState task, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.task = task;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      MemoryState task = this.task;
      SnapshotCollector owner = this.owner;
      // Mode 0 and every other mode follow the same steps, so the mode does not change the result.
      switch(mode) {
      case 0: {
         MemoryEntry entry = owner.createEntry(task);
         if (entry != null) {
            owner.entries.add(entry);
         }
         break;
      }
      default: {
         MemoryEntry entry = owner.createEntry(task);
         if (entry != null) {
            owner.entries.add(entry);
         }
      }
      }

   }
}

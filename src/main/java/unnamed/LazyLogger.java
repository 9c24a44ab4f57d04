/*
 * Creates a java.util.logging Logger for the stored name on first use and caches it in a volatile
 * field. Double-checked locking makes only one lookup happen per instance, even under concurrent
 * calls. Kind 1 locks on a LockHolder; other kinds lock on whatever object the constructor stored.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {
   public final int kind;
   public final String name;
   public final Object lock;
   public volatile Object logger;

   /**
    * Sets kind 0 with a plain Object as lock, which the non-1 branch of getLogger can synchronize
    * on without a cast.
    */
   public LazyLogger(String name, DatabaseHolder databaseHolder, CacheKey cacheKey, ScopeHandle scope) {
      this.kind = 0;
      this.name = name;
      this.lock = new Object();
   }

   public LazyLogger(int kind, Class type) {
      this.kind = kind;
      switch (kind) {
         case 2:
            this.lock = new LockHolder();
            this.name = type.getName();
            return;
         default:
            this.lock = new LockHolder();
            this.name = type.getName();
      }
   }

   public Logger getLogger() {
      Logger logger;
      if(1 == this.kind) {
         logger = (Logger)this.logger;
         if(logger == null) {
            synchronized((LockHolder)this.lock) {
               logger = (Logger)this.logger;
               if(logger == null) {
                  logger = Logger.getLogger(this.name);
                  this.logger = logger;
               }
            }
         }

         return logger;
      } else {
         logger = (Logger)this.logger;
         if(logger == null) {
            Object holder = this.lock;
            synchronized(holder) {
               logger = (Logger)this.logger;
               if(logger == null) {
                  this.logger = Logger.getLogger(this.name);
                  logger = (Logger)this.logger;
               }
            }
         }

         return logger;
      }
   }
}

/*
 * A two-argument suspending lambda whose kind fixes the work. Kind 0 compares a store state's
 * version; kind 1 runs a blocking block that reacts to job cancellation; kind 2 runs a suspend
 * block on the current dispatcher and blocks until it finishes. Kind 3 tests whether any of a set
 * of keys is missing from a preference map, and kinds 4 and 5 remove or insert an entry in an
 * entry store. invoke calls create, which copies the captured value and kind into a fresh task
 * with the first argument as input, then runs that task's invokeSuspend, so each call works on its
 * own instance. Every branch rethrows a failed prior result before doing anything else.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SuspendLambdaTask extends SuspendLambdaBase implements BinaryInvoker {
   public final int kind;
   public final Object captured;
   /**
    * Set by create on the fresh task and read by invokeSuspend.
    */
   public Object input;

   public SuspendLambdaTask(Object captured, Continuation2 continuation, int kind) {
      // The 2 is the lambda's arity, matching the two arguments of invoke.
      super(2, continuation);
      this.kind = kind;
      this.captured = captured;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 continuation) {
      switch(this.kind) {
         case 0: {
            // The captured value is cast to the type its kind expects, so a wrong capture fails
            // here with ClassCastException.
            SuspendLambdaTask task = new SuspendLambdaTask((StoreState)this.captured, continuation, 0);
            task.input = value;
            return task;
         }
         case 1: {
            SuspendLambdaTask task = new SuspendLambdaTask((NullaryInvoker)this.captured, continuation, 1);
            task.input = value;
            return task;
         }
         case 2: {
            SuspendLambdaTask task = new SuspendLambdaTask((BinaryInvoker)this.captured, continuation, 2);
            task.input = value;
            return task;
         }
         case 3: {
            SuspendLambdaTask task = new SuspendLambdaTask((Set)this.captured, continuation, 3);
            task.input = value;
            return task;
         }
         case 4: {
            SuspendLambdaTask task = new SuspendLambdaTask((String)this.captured, continuation, 4);
            task.input = value;
            return task;
         }
         default: {
            SuspendLambdaTask task = new SuspendLambdaTask((StoreEntry)this.captured, continuation, 5);
            task.input = value;
            return task;
         }
      }
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      switch(this.kind) {
         case 0: {
            SuspendLambdaTask task = (SuspendLambdaTask)this.create((StoreState)value, (Continuation2)continuation);
            UnitValue unit = UnitValue.INSTANCE;
            return task.invokeSuspend(unit);
         }
         case 1: {
            SuspendLambdaTask task = (SuspendLambdaTask)this.create((ScopeHandle)value, (Continuation2)continuation);
            UnitValue unit = UnitValue.INSTANCE;
            // Kind 1 discards the block's result and always returns the unit value.
            task.invokeSuspend(unit);
            return unit;
         }
         case 2:
            return ((SuspendLambdaTask)this.create((ScopeHandle)value, (Continuation2)continuation)).invokeSuspend(UnitValue.INSTANCE);
         case 3: {
            SuspendLambdaTask task = (SuspendLambdaTask)this.create((PreferenceMap)value, (Continuation2)continuation);
            UnitValue unit = UnitValue.INSTANCE;
            return task.invokeSuspend(unit);
         }
         case 4: {
            SuspendLambdaTask task = (SuspendLambdaTask)this.create((EntryStore)value, (Continuation2)continuation);
            UnitValue unit = UnitValue.INSTANCE;
            return task.invokeSuspend(unit);
         }
         default: {
            SuspendLambdaTask task = (SuspendLambdaTask)this.create((EntryStore)value, (Continuation2)continuation);
            UnitValue unit = UnitValue.INSTANCE;
            return task.invokeSuspend(unit);
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         boolean matched = false;
         switch(this.kind) {
            case 0: {
               ResultUtils.throwOnFailure(result);
               StoreState state = (StoreState)this.input;
               // True only when the input is a DataState whose version is not newer than the
               // captured state's; for example, input version 3 against 5 gives true, and 6
               // against 5 gives false.
               return state instanceof DataState && state.version <= ((StoreState)this.captured).version ? true : matched;
            }
            case 1: {
               ResultUtils.throwOnFailure(result);
               ContextSet context = ((ScopeHandle)this.input).getCoroutineContext();
               NullaryInvoker block = (NullaryInvoker)this.captured;
               try {
                  // Lets the compiler accept the InterruptedException handler below.
                  if (false) {
                     throw (InterruptedException)null;
                  }
                  InterruptState interruptState = new InterruptState();
                  // Registers the interrupt state as a completion handler on the context's job, so
                  // the job's cancellation reaches it while the block runs.
                  interruptState.cancelHandle = JobUtils.invokeOnCompletion(JobUtils.getJob(context), true, interruptState);
                  AtomicIntegerFieldUpdater updater = InterruptState.STATE;
                  while (true) {
                     int current = updater.get(interruptState);
                     // State 0 is confirmed by compareAndSet, and states 2 and 3 also go on to run
                     // the block; any other value is reported as invalid.
                     if (current != 0) {
                        if (current != 2 && current != 3) {
                           InterruptState.invalidState(current);
                           throw null;
                        }
                     } else if (!updater.compareAndSet(interruptState, current, 0)) {
                        continue;
                     }
                     try {
                        block.invoke();
                        return UnitValue.INSTANCE;
                     } finally {
                        // Runs after the block returns or throws, clearing the interrupt state set
                        // up above.
                        interruptState.clearInterrupt();
                     }
                  }
               } catch (InterruptedException e) {
                  // An interrupt caused by parent cancellation surfaces as CancellationException,
                  // with the original exception kept as its cause.
                  throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
               }
            }
            case 2: {
               ResultUtils.throwOnFailure(result);
               ContextSet context = ((ScopeHandle)this.input).getCoroutineContext();
               InterceptorKey key = InterceptorKey.INSTANCE;
               ContextElement element = context.get(key);
               // Throws NullPointerException when the context has no interceptor; the interceptor
               // is cast to DispatcherBase.
               element.getClass();
               DispatcherBase dispatcher = (DispatcherBase)element;
               Object value = dispatcher;
               DeferredResult deferred = DeferredFactory.create();
               SuspendBlock suspendBlock = new SuspendBlock(deferred, (BinaryInvoker)this.captured, null, 10);
               ContextSet combined = ContextUtils.combine(EmptyContext.INSTANCE, dispatcher, true);
               SchedulerDispatcher defaultDispatcher = DispatcherDefaults.DEFAULT;
               // Adds the default dispatcher only when the combined context is not already that
               // dispatcher and holds no interceptor of its own.
               ContextSet jobContext = combined != defaultDispatcher && combined.get(key) == null ? combined.plus(defaultDispatcher) : combined;
               CoroutineBase job = new StandaloneTask(jobContext, true);
               // UNDISPATCHED starts the block on the current thread right away, running up to its
               // first suspension and writing into the deferred result.
               job.start(StartMode.UNDISPATCHED, job, suspendBlock);
               // If the block finished during start, its value is read straight from the deferred
               // result; otherwise the thread blocks on the dispatcher awaiting it, and retries
               // only when interrupted.
               while (!deferred.isCompleted()) {
                  try {
                     // Lets the compiler accept the InterruptedException handler below.
                     if (false) {
                        throw (InterruptedException)null;
                     }
                     value = BlockingRunner.runBlocking(dispatcher, new AwaitBlock(deferred, null, 5));
                  } catch (InterruptedException e) {
                     continue;
                  }
                  return value;
               }
               value = deferred.getCompleted();
               return value;
            }
            case 3: {
               ResultUtils.throwOnFailure(result);
               Iterable keys = ((PreferenceMap)this.input).asMap().keySet();
               // Presizes the name list from the size of the key collection, using 10 when the
               // size is unknown.
               ArrayList names = new ArrayList<>(CollectionUtils.sizeOrDefault(keys, 10));
               for (PreferenceKey key : (Iterable<PreferenceKey>)keys) {
                  names.add(key.name);
               }
               Set set = (Set)this.captured;
               // The AllKeys marker always matches. Otherwise the result is true as soon as one
               // captured name is absent from the map: captured {a, b} with map keys {a} gives
               // true, with map keys {a, b} gives false, and an empty set gives false.
               if (set != AllKeys.INSTANCE) {
                  if (set == null || !set.isEmpty()) {
                     Iterator iterator = set.iterator();
                     do {
                        if (!iterator.hasNext()) {
                           return matched;
                        }
                     } while (names.contains((String)iterator.next()));
                     matched = true;
                  }
               } else {
                  matched = true;
               }
               return matched;
            }
            case 4: {
               ResultUtils.throwOnFailure(result);
               MessageBuilder builder = (EntryStoreBuilder)((EntryStore)this.input).toBuilder();
               // Only checks that the entries map is not null; the unmodifiable view is discarded.
               Collections.unmodifiableMap(((EntryStore)builder.instance).getEntriesMap()).getClass();
               String key = (String)this.captured;
               // A null key throws NullPointerException before the builder is changed.
               key.getClass();
               builder.copyOnWrite();
               ((EntryStore)builder.instance).getMutableEntriesMap().remove(key);
               // Removing a key that is absent leaves the entries as they were.
               return (EntryStore)builder.build();
            }
            default: {
               ResultUtils.throwOnFailure(result);
               MessageBuilder builder = (EntryStoreBuilder)((EntryStore)this.input).toBuilder();
               Collections.unmodifiableMap(((EntryStore)builder.instance).getEntriesMap()).getClass();
               StoreEntry entry = (StoreEntry)this.captured;
               String key = entry.getKey();
               key.getClass();
               builder.copyOnWrite();
               ((EntryStore)builder.instance).getMutableEntriesMap().put(key, entry);
               return (EntryStore)builder.build();
            }
         }
      } catch (Throwable thrown) {
         // Rethrows checked and unchecked throwables unchanged through the helper, so callers see
         // the original exception type.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}

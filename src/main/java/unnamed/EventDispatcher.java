/*
 * Queues listener events on an owning thread and delivers each one, in FIFO order, to a snapshot
 * of the registered listeners. queueEvent and queueListenerEvent put tasks in a pending deque. A
 * flush moves them to the main queue and runs them one by one, unless a flush is already running
 * further up the stack. When a callback is set, each flush also posts message 1 at the front of
 * the handler's queue. release and clearListeners set the released flag under the lock, so later
 * adds are ignored, then notify and drop every entry. The verification constructor only stores its
 * arguments in the same fields.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.firebase.auth.FirebaseAuth;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

public final class EventDispatcher {
    /**
     * Written under the lock by release or clearListeners; once it is true, the add methods return
     * without registering anything.
     */
    public boolean released;
    /**
     * Holds either the FirebaseAuth instance or the thread that the owner-thread checks compare
     * against.
     */
    public final Object owner;
    public final Serializable queue;
    public final Object handler;
    public final Object callback;
    public final Object pendingQueue;
    public final Object listeners;
    public final Object lock;
    /**
     * When true, the queue, flush, release and remove methods fail a state check if they are
     * called off the owner thread.
     */
    public boolean throwsWhenUsingWrongThread;

    /**
     * Maps each verification argument to one field without validation; released and
     * throwsWhenUsingWrongThread keep their default false.
     */
    public EventDispatcher(FirebaseAuth auth, Long timeout, VerificationListener verificationListener, Executor executor, String phoneNumber, Activity activity, ResendTokenHolder resendToken) {
        this.owner = auth;
        this.queue = phoneNumber;
        this.handler = timeout;
        this.callback = verificationListener;
        this.pendingQueue = activity;
        this.listeners = executor;
        this.lock = resendToken;
    }

    public EventDispatcher(CopyOnWriteArraySet listeners, Looper looper, Thread thread, HandlerFactory clock, FlushCallback listenerCallback, boolean throwsWhenUsingWrongThread) {
        this.owner = thread;
        this.listeners = listeners;
        this.callback = listenerCallback;
        this.lock = new Object();
        this.queue = new ArrayDeque<>();
        this.pendingQueue = new ArrayDeque<>();
        // The handler is built only when looper, factory and callback are all present; otherwise
        // it stays null.
        if (looper != null && clock != null && listenerCallback != null) {
            this.handler = clock.createHandler(looper, new DispatcherHandlerCallback(this, 0));
        } else {
            this.handler = null;
        }
        this.throwsWhenUsingWrongThread = throwsWhenUsingWrongThread;
    }

    public void addListener(Object listener) {
        // getClass() throws NullPointerException on a null listener before anything is registered.
        listener.getClass();
        synchronized (this.lock) {
            // After release, the listener is ignored rather than added.
            if (this.released) return;
            ((CopyOnWriteArraySet) this.listeners).add(new ListenerEntry(listener));
        }
    }

    public void addRemovableListener(Object listener) {
        listener.getClass();
        synchronized (this.lock) {
            if (this.released) return;
            ((CopyOnWriteArraySet) this.listeners).add(new RemovableListenerEntry(listener));
        }
    }

    public void clearListeners() {
        if (this.throwsWhenUsingWrongThread) {
            StateChecks.checkState(Thread.currentThread() == ((Thread) this.owner));
        }
        synchronized (this.lock) {
            // Setting the flag under the same lock the add methods use stops a concurrent add from
            // landing after the clear below.
            this.released = true;
        }
        // An entry still owed an iteration-finished event gets it exactly once; its flag is
        // cleared first so it is not sent again.
        for (RemovableListenerEntry entry : (CopyOnWriteArraySet<RemovableListenerEntry>) this.listeners) {
            RemovableFlushCallback listenerCallback = (RemovableFlushCallback) this.callback;
            entry.released = true;
            if (listenerCallback != null && entry.needsIterationFinishedEvent) {
                entry.needsIterationFinishedEvent = false;
                listenerCallback.invoke(entry.listener, entry.flags.build());
            }
        }
        ((CopyOnWriteArraySet) this.listeners).clear();
    }

    public void flushPending() {
        if (this.throwsWhenUsingWrongThread) {
            StateChecks.checkState(Thread.currentThread() == ((Thread) this.owner));
        }
        ArrayDeque pendingQueue = (ArrayDeque) this.pendingQueue;
        // With nothing pending, nothing is moved and no handler message is posted.
        if (pendingQueue.isEmpty()) {
            return;
        }
        if (((RemovableFlushCallback) this.callback) != null) {
            MessageHandler messageHandler = (MessageHandler) this.handler;
            messageHandler.getClass();
            // At most one message 1 is kept waiting, and it goes ahead of the other messages.
            if (!messageHandler.handler.hasMessages(1)) {
                messageHandler.sendAtFront(messageHandler.obtainMessage(1));
            }
        }
        ArrayDeque queue = (ArrayDeque) this.queue;
        // If a task run below calls flush again, the queue is not empty, so the nested call only
        // appends and returns; the outer loop then runs the new tasks after the current one.
        boolean wasEmpty = queue.isEmpty();
        queue.addAll(pendingQueue);
        pendingQueue.clear();
        // A flush that is already running will process the newly added events
        if (!wasEmpty) {
            return;
        }
        while (!queue.isEmpty()) {
            ((Runnable) queue.peekFirst()).run();
            queue.removeFirst();
        }
    }

    public void flushEvents() {
        HandlerProxy handlerProxy = (HandlerProxy) this.handler;
        ArrayDeque queue = (ArrayDeque) this.queue;
        if (this.throwsWhenUsingWrongThread) {
            Preconditions.checkState(Thread.currentThread() == ((Thread) this.owner));
        }
        ArrayDeque pendingQueue = (ArrayDeque) this.pendingQueue;
        if (pendingQueue.isEmpty()) {
            return;
        }
        if (((FlushCallback) this.callback) != null) {
            handlerProxy.getClass();
            Handler handler = handlerProxy.handler;
            if (!handler.hasMessages(1)) {
                PendingMessage pendingMessage = handlerProxy.obtainMessage(1);
                Message message = pendingMessage.message;
                // getClass() fails fast on a null message before it is sent; the wrapper is
                // recycled once the handler holds the message.
                message.getClass();
                handler.sendMessageAtFrontOfQueue(message);
                pendingMessage.recycle();
            }
        }
        boolean wasEmpty = queue.isEmpty();
        queue.addAll(pendingQueue);
        pendingQueue.clear();
        // A flush that is already running will process the newly added events
        if (!wasEmpty) {
            return;
        }
        while (!queue.isEmpty()) {
            ((Runnable) queue.peekFirst()).run();
            queue.removeFirst();
        }
    }

    /**
     * Copies the current listener set, so listeners added or removed later do not affect this
     * event; the task waits in the pending deque until a flush.
     */
    public void queueEvent(int i, ListenerEvent event) {
        if (this.throwsWhenUsingWrongThread) {
            Preconditions.checkState(Thread.currentThread() == ((Thread) this.owner));
        }
        ((ArrayDeque) this.pendingQueue).add(new DispatchTask3(new CopyOnWriteArraySet((CopyOnWriteArraySet) this.listeners), i, event, 6));
    }

    /**
     * Same as queueEvent but for removable listeners; the task runs only at the next flush.
     */
    public void queueListenerEvent(int i, RemovableListenerEvent event) {
        if (this.throwsWhenUsingWrongThread) {
            StateChecks.checkState(Thread.currentThread() == ((Thread) this.owner));
        }
        ((ArrayDeque) this.pendingQueue).add(new DelayedTask(new CopyOnWriteArraySet((CopyOnWriteArraySet) this.listeners), i, event, 4));
    }

    /**
     * Same teardown as clearListeners, but for plain ListenerEntry entries and the FlushCallback
     * type.
     */
    public void release() {
        if (this.throwsWhenUsingWrongThread) {
            Preconditions.checkState(Thread.currentThread() == ((Thread) this.owner));
        }
        synchronized (this.lock) {
            this.released = true;
        }
        for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) this.listeners) {
            FlushCallback listenerCallback = (FlushCallback) this.callback;
            entry.released = true;
            if (listenerCallback != null && entry.needsIterationFinishedEvent) {
                entry.needsIterationFinishedEvent = false;
                listenerCallback.invoke(entry.listener, entry.flags.build());
            }
        }
        ((CopyOnWriteArraySet) this.listeners).clear();
    }

    /**
     * The event runs before this returns, unless a flush is already running on this thread; in
     * that case it runs after the current task.
     */
    public void queueEventAndFlush(int i, ListenerEvent event) {
        queueEvent(i, event);
        flushEvents();
    }

    /**
     * Defaults to a fresh listener set, no handler or callback, and owner-thread checks turned on.
     */
    public EventDispatcher(Thread thread, int variant) {
        // Without a looper no handler is created, so every variant starts in the same state
        this(new CopyOnWriteArraySet(), (Looper) null, thread, (HandlerFactory) null, (FlushCallback) null, true);
    }

    public EventDispatcher(CopyOnWriteArraySet listeners, Looper looper, Thread thread, LooperClock clock, RemovableFlushCallback listenerCallback, boolean throwsWhenUsingWrongThread) {
        this.owner = thread;
        this.listeners = listeners;
        this.callback = listenerCallback;
        this.lock = new Object();
        this.queue = new ArrayDeque<>();
        this.pendingQueue = new ArrayDeque<>();
        this.handler = (looper == null || clock == null || listenerCallback == null) ? null : clock.createHandler(looper, new DispatcherCallback(this, 2));
        this.throwsWhenUsingWrongThread = throwsWhenUsingWrongThread;
    }

    /**
     * Every entry whose listener equals the argument is removed, so duplicates all go; each first
     * gets any iteration-finished event still owed.
     */
    public void removeListener(Object listener) {
        if (this.throwsWhenUsingWrongThread) {
            StateChecks.checkState(Thread.currentThread() == ((Thread) this.owner));
        }
        CopyOnWriteArraySet listeners = (CopyOnWriteArraySet) this.listeners;
        for (RemovableListenerEntry entry : (CopyOnWriteArraySet<RemovableListenerEntry>) listeners) {
            if (entry.listener.equals(listener)) {
                RemovableFlushCallback listenerCallback = (RemovableFlushCallback) this.callback;
                entry.released = true;
                if (listenerCallback != null && entry.needsIterationFinishedEvent) {
                    entry.needsIterationFinishedEvent = false;
                    listenerCallback.invoke(entry.listener, entry.flags.build());
                }
                // Removing during the loop is allowed because CopyOnWriteArraySet iterates over a
                // snapshot.
                listeners.remove(entry);
            }
        }
    }
}

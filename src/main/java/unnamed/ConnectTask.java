/*
 * Under the lock on owner.f, records the completion source in owner.e and attaches an fr3 listener
 * for when its task completes. It then counts one more connection in owner.l and hands next to
 * fb5.b.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectTask extends ne5 {
  public final fb5 owner;
  public final TaskCompletionSource completionSource;
  public final ne5 next;

  public ConnectTask(
      fb5 parent,
      TaskCompletionSource source,
      TaskCompletionSource completionSource,
      ne5 next
    ) {
    super(source);
    this.owner = parent;
    this.completionSource = completionSource;
    this.next = next;
  }

  @Override
  public final void b() {
    fb5 outerReceiver = this.owner;
    synchronized (outerReceiver.f) {
      fb5 receiver = this.owner;
      TaskCompletionSource source = this.completionSource;
      receiver.e.add(source);

      source.getTask().addOnCompleteListener(new fr3(10, receiver, source));

      // getAndIncrement returns the old count, so any value above zero means an earlier call was
      // already counted; this only logs a line and carries on.
      if (this.owner.l.getAndIncrement() > 0) {
        this.owner.b.b("Already connected to the service.");
      }

      fb5.b(this.owner, this.next);
    }
  }
}

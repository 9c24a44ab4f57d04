/*
 * Subclass of ui2 that owns a ReferenceQueue: e() empties it, f() passes it to the inherited b(),
 * and k() returns this instance.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class hj2 extends ui2 {
  public final ReferenceQueue E = new ReferenceQueue<>();

  public hj2(vj2 owner, int i) {
    super(owner, i);
  }

  // Discards every pending reference in the queue.
  @Override
  public final void e() {
    do {
    } while (this.E.poll() != null);
  }

  @Override
  public final void f() {
    b(this.E);
  }

  @Override
  public final ui2 k() {
    return this;
  }
}

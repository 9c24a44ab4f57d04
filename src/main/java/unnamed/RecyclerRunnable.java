/*
 * Runnable with two jobs, chosen by kind. Kind 0 may trigger a layout pass on the RecyclerView.
 * Every other kind starts the pending item animations of the view's FadeItemAnimator in stages.
 * Removals fade out first. Changes and moves start once the removal time has passed. Additions
 * wait for the removals and the longer of the change and move animations. Each pending queue is
 * copied into a batch list on the animator and then cleared, so new work can queue up while a
 * batch runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class RecyclerRunnable implements Runnable {
    public final int kind;
    public final RecyclerView recyclerView;

    public RecyclerRunnable(RecyclerView rv, int kind) {
        this.kind = kind;
        this.recyclerView = rv;
    }

    @Override
    public final void run() {

        // Kind 0 acts only when R is set and no layout has already been requested; kind 1 and
        // every other value take the animation branch.
        switch (kind) {
            case 0:
                if (recyclerView.R) {
                    if (!recyclerView.isLayoutRequested()) {
                        if (!recyclerView.P) {
                            recyclerView.requestLayout();
                        } else if (recyclerView.U) {
                            recyclerView.T = true;
                        } else {
                            recyclerView.n();
                        }
                    }
                }
                break;
            case 1:
            default:

                ItemAnimatorBase m = recyclerView.m0;
                if (m != null) {
                    // The animator in m0 must be a FadeItemAnimator, or this cast throws.
                    FadeItemAnimator anim = (FadeItemAnimator) m;
                    long duration = anim.removeDuration;

                    // All four queues are sampled before any is drained, so the later steps still
                    // know what was pending after the lists are cleared.
                    boolean removalsPending = !anim.pendingRemovals.isEmpty();
                    boolean changesPending = !anim.pendingChanges.isEmpty();
                    boolean movesPending = !anim.pendingMoves.isEmpty();
                    boolean addsPending = !anim.pendingAdditions.isEmpty();

                    if (removalsPending || changesPending || addsPending || movesPending) {
                        ArrayList removals = anim.pendingRemovals;
                        int size = removals.size();
                        int index = 0;

                        ViewPropertyAnimator animation;
                        while (index < size) {

                            Object next = removals.get(index);
                            index++;
                            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) next;
                            View view = holder.itemView;
                            animation = view.animate();
                            // Each removed holder is recorded in removeAnimations before its view
                            // fades to alpha 0 over removeDuration.
                            anim.removeAnimations.add(holder);
                            animation.setDuration(duration).alpha(0.0F).setListener(new RemoveAnimationListener(anim, holder, animation, view)).start();
                        }

                        anim.pendingRemovals.clear();

                        if (changesPending) {
                            // The pending changes are copied into a fresh batch that is kept in
                            // changesList, so the runnable works on a snapshot, not on the live
                            // queue.
                            ArrayList changes = new ArrayList();
                            changes.addAll(anim.pendingChanges);
                            anim.changesList.add(changes);
                            anim.pendingChanges.clear();

                            Runnable moveRunnable = new AdLoadTask(anim, changes, false, 3);

                            // wait for the removals before starting
                            if (removalsPending) {
                                // Posted on the first change's view, which exists because
                                // changesPending was true; the delay is removeDuration.
                                View firstView = ((PendingChange) changes.get(0)).holder.itemView;
                                WeakHashMap cache = ViewPropertyCache.entries;
                                firstView.postOnAnimationDelayed(moveRunnable, duration);
                            } else {
                                moveRunnable.run();
                            }
                        }

                        if (movesPending) {
                            // Moves follow the same snapshot-and-delay steps as changes and wait
                            // only for removals, so moves and changes start together.
                            ArrayList moves = new ArrayList();
                            moves.addAll(anim.pendingMoves);
                            anim.movesList.add(moves);
                            anim.pendingMoves.clear();

                            Runnable movesRunnable = new BatchRunnable(anim, moves, false, 3);

                            if (removalsPending) {
                                View firstView = ((PendingMove) moves.get(0)).holder.itemView;
                                WeakHashMap cache = ViewPropertyCache.entries;
                                firstView.postOnAnimationDelayed(movesRunnable, duration);
                            } else {
                                movesRunnable.run();
                            }
                        }

                        if (addsPending) {
                            ArrayList additions = new ArrayList();
                            additions.addAll(anim.pendingAdditions);
                            anim.additionsList.add(additions);
                            anim.pendingAdditions.clear();

                            RefreshRunnable addsRunnable = new RefreshRunnable(anim, additions, false, 4);

                            // With no other kind of animation pending, additions start
                            // immediately.
                            if (!removalsPending && !changesPending && !movesPending) {
                                addsRunnable.run();
                            } else {
                                // additions start after the removals and the longer of the other animations
                                long removeDelay = removalsPending ? duration : 0L;
                                // For example, with removeDuration 120, changesDuration 250 and no
                                // moves, additions wait 250 + 120 = 370 ms.
                                long totalDelay = Math.max(changesPending ? anim.changesDuration : 0L, movesPending ? anim.movesDuration : 0L) + removeDelay;
                                View firstView = ((RecyclerView.ViewHolder) additions.get(0)).itemView;
                                WeakHashMap cache = ViewPropertyCache.entries;
                                firstView.postOnAnimationDelayed(addsRunnable, totalDelay);
                            }
                        }
                    }
                }

                // Cleared for every kind other than 0, even when m0 is null or nothing was
                // pending.
                recyclerView.K0 = false;
        }
    }
}

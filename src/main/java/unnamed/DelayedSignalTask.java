/*
 * Deferred task that, when run, sends one event to the player controller of the PlayerBundle held
 * by its owner's listener. The action number chooses the event code and callback object. Each
 * constructor sets the owner and an action number: four fix it (8, 1, 2 and 4) and one takes it
 * from the caller. The event time is read from the controller when run executes, not when the task
 * is built.
 */
package unnamed;

public final class DelayedSignalTask implements Runnable {
    public final ListenerHolder owner;
    /**
     * Selects the switch branch in run; values 0 to 8 have their own branch and anything else
     * takes the default.
     */
    public final int action;
    /**
     * Action 8: run sends event 1009 with an EventDispatchCall(10).
     */
    public DelayedSignalTask(ListenerHolder instance, BoxData boxData, PlaybackDetails details) {
        this.action = 8;
        this.owner = instance;
    }

    /**
     * Action 1: run sends event 1011 with an EventDispatchCall(18).
     */
    public DelayedSignalTask(ListenerHolder instance, int n, long first, long second) {
        this.action = 1;
        this.owner = instance;
    }

    /**
     * Action 2: run sends event 1010 with an EventDispatchCall(19).
     */
    public DelayedSignalTask(ListenerHolder instance, long timeout) {
        this.action = 2;
        this.owner = instance;
    }

    /**
     * The only constructor that can produce actions 0, 3, 5, 6 and 7. For example, 6 sends event
     * 1007 with an EventInvoker(29), while 9 or -1 reach the default, event 1031 with an
     * EventDispatchCall(16).
     */
    public DelayedSignalTask(ListenerHolder instance, Object payload, int action) {
        this.action = action;
        this.owner = instance;
    }

    /**
     * Action 4: run sends event 1008 with an EventInvoker(12).
     */
    public DelayedSignalTask(ListenerHolder instance, String name, long timeout, long duration) {
        this.action = 4;
        this.owner = instance;
    }


    @Override
    public void run() {
        int action = this.action;
        ListenerHolder owner = this.owner;
        switch (action) {
            case 0:
                // Every branch casts the owner's listener to PlayerBundle, so a listener of
                // another type makes run throw ClassCastException before any event is sent.
                PlayerBundle bundle = (PlayerBundle) owner.listener;
                String tag = MathUtil.TAG;
                PlayerController controller = bundle.player.controller;
                // Codes and callbacks by action: 0 sends 1029 with EventInvoker(22), 3 sends 1032
                // with EventInvoker(8), 5 sends 1012 with EventDispatchCall(21), and 7 sends 1014
                // with EventDispatchCall(15).
                controller.sendEvent(controller.currentEventTime(), 1029, new EventInvoker(22));
                break;
            case 1:
                PlayerBundle bundle1 = (PlayerBundle) owner.listener;
                String tag1 = MathUtil.TAG;
                PlayerController controller1 = bundle1.player.controller;
                controller1.sendEvent(controller1.currentEventTime(), 1011, new EventDispatchCall(18));
                break;
            case 2:
                PlayerBundle bundle2 = (PlayerBundle) owner.listener;
                String tag2 = MathUtil.TAG;
                PlayerController controller2 = bundle2.player.controller;
                controller2.sendEvent(controller2.currentEventTime(), 1010, new EventDispatchCall(19));
                break;
            case 3:
                PlayerBundle bundle3 = (PlayerBundle) owner.listener;
                String tag3 = MathUtil.TAG;
                PlayerController controller3 = bundle3.player.controller;
                controller3.sendEvent(controller3.currentEventTime(), 1032, new EventInvoker(8));
                break;
            case 4:
                PlayerBundle bundle4 = (PlayerBundle) owner.listener;
                String tag4 = MathUtil.TAG;
                PlayerController controller4 = bundle4.player.controller;
                controller4.sendEvent(controller4.currentEventTime(), 1008, new EventInvoker(12));
                break;
            case 5:
                PlayerBundle bundle5 = (PlayerBundle) owner.listener;
                String tag5 = MathUtil.TAG;
                PlayerController controller5 = bundle5.player.controller;
                controller5.sendEvent(controller5.currentEventTime(), 1012, new EventDispatchCall(21));
                break;
            case 6:
                PlayerBundle bundle6 = (PlayerBundle) owner.listener;
                String tag6 = MathUtil.TAG;
                PlayerController controller6 = bundle6.player.controller;
                controller6.sendEvent(controller6.currentEventTime(), 1007, new EventInvoker(29));
                break;
            case 7:
                PlayerBundle bundle7 = (PlayerBundle) owner.listener;
                String tag7 = MathUtil.TAG;
                PlayerController controller7 = bundle7.player.controller;
                controller7.sendEvent(controller7.currentEventTime(), 1014, new EventDispatchCall(15));
                break;
            case 8:
                PlayerBundle bundle8 = (PlayerBundle) owner.listener;
                String tag8 = MathUtil.TAG;
                PlayerController controller8 = bundle8.player.controller;
                controller8.sendEvent(controller8.currentEventTime(), 1009, new EventDispatchCall(10));
                break;
            default:
                PlayerBundle bundle9 = (PlayerBundle) owner.listener;
                String tag9 = MathUtil.TAG;
                PlayerController controller9 = bundle9.player.controller;
                controller9.sendEvent(controller9.currentEventTime(), 1031, new EventDispatchCall(16));
                break;
        }
    }
}

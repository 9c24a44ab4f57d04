package unnamed;

public interface HasBehavior {

    LayoutBehavior getBehavior();
}

package unnamed;

/** Something ReelsCallback kind 0 switches off (setActive(false)) when it runs. */
public interface ToggleTask {
    void setActive(boolean active);
}

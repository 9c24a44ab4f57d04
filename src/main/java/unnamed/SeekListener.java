package unnamed;

/**
 * Set on a waveform to let a touch seek the episode it shows; see SeekBinding.
 */
public interface SeekListener {
}

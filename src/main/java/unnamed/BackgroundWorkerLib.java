package unnamed;

/**
 * The media decoder loop that R8 merged into BackgroundWorker (mode 2: ExoPlayer's SimpleDecoder
 * thread). No file of the app starts it; it stays out of the build, as the media library serves it.
 */
public final class BackgroundWorkerLib extends Thread {

    public final int mode;
    public final Object payload;

    /**
     * Fixes mode 2 and gives the thread a name that shows up in thread dumps.
     */
    public BackgroundWorkerLib(DecodeLoop loader) {
        super("ExoPlayer:SimpleDecoder");
        this.mode = 2;
        payload = loader;
    }

    @Override
    public final void run() {
        switch (mode) {
            default: {
                DecodeLoop loader = (DecodeLoop) payload;
                // Loops until decodeOnce returns false. An interrupt is passed to handleInterrupt
                // and also ends the loop.
                while (true) {
                    try {
                        if (!loader.decodeOnce()) {
                            break;
                        }
                    } catch (InterruptedException ex) {
                        IllegalStateChecker.handleInterrupt(ex);
                        break;
                    }
                }
                break;
            }
        }
    }
}

package unnamed;

import com.googlecode.mp4parser.util.Matrix;

import java.io.File;
import java.util.ArrayList;

/**
 * The description of an MP4 file being written: where it goes (cacheFile), its display matrix and
 * rotation, and its tracks (as Mp4Muxer adds them). kind is the caller's tag.
 */
public final class Mp4Movie {
    public final int kind;
    public Matrix matrix = Matrix.ROTATE_0;
    public int rotation;
    public ArrayList tracks = new ArrayList();
    public File cacheFile;

    public Mp4Movie(int kind) {
        this.kind = kind;
    }

    /** Sets the display rotation; only 0, 90, 180 and 270 degrees change the matrix. */
    public final void setRotation(int angle) {
        if (angle == 0) {
            matrix = Matrix.ROTATE_0;
        } else if (angle == 90) {
            matrix = Matrix.ROTATE_90;
        } else if (angle == 180) {
            matrix = Matrix.ROTATE_180;
        } else if (angle == 270) {
            matrix = Matrix.ROTATE_270;
        } else {
            return;
        }
        rotation = angle;
    }
}

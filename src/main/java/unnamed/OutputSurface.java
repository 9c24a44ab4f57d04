/*
 * Turns decoded video frames into GL draws. The constructor builds the TextureRenderer first,
 * because its texture name backs the SurfaceTexture, which is then wrapped in the Surface a
 * producer writes into. onFrameAvailable sets a flag under frameSyncObject, and awaitNewImage
 * waits on the same lock, clears the flag and latches the frame. drawImage then paints that
 * latched frame.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A decoder's output Surface backed by a GL texture in the current EGL context: awaitNewImage waits
 * for the next decoded frame and latches it, drawImage draws it over the whole current surface.
 */
public final class OutputSurface implements SurfaceTexture.OnFrameAvailableListener {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public TextureRenderer textureRender;
    /**
     * Lock and monitor shared by the frame callback and the waiting thread; frameAvailable is only
     * read or written while it is held.
     */
    public final Object frameSyncObject = new Object();
    /**
     * Set by onFrameAvailable and cleared by awaitNewImage, so each wait consumes exactly one
     * signalled frame.
     */
    public boolean frameAvailable;

    public OutputSurface() {
        textureRender = new TextureRenderer();
        surfaceTexture = new SurfaceTexture(textureRender.textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);
    }

    /** Waits at most 2.5 s for the next frame, then makes it the texture's image. */
    public final void awaitNewImage() {
        synchronized (frameSyncObject) {
            // Absolute deadline, so repeated early wake-ups do not extend the total wait beyond
            // 2500 ms.
            long deadline = System.currentTimeMillis() + 2500;
            while (!frameAvailable) {
                // Remaining time recomputed each pass; for example, waking after 1000 ms leaves
                // 1500 ms for the next wait.
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    throw new RuntimeException("frame wait timed out");
                }
                try {
                    // wait can return early or spuriously, which is why the loop re-checks the
                    // flag and the deadline.
                    frameSyncObject.wait(left);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // Clearing before leaving makes the next call wait for a fresh frame instead of
            // reusing this signal.
            frameAvailable = false;
        }
        // Called outside the lock, on the thread that owns the GL context, because it binds the
        // frame to the texture.
        surfaceTexture.updateTexImage();
    }

    public final void drawImage() {
        textureRender.drawFrame(surfaceTexture);
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture texture) {
        // The callback may run on a different thread than the waiter, so the flag and notifyAll
        // share the waiter's lock.
        synchronized (frameSyncObject) {
            frameAvailable = true;
            frameSyncObject.notifyAll();
        }
    }

    /** Draws an external (decoder) texture as a full-screen quad. */
    public static final class TextureRenderer {
        private static final String VERTEX_SHADER =
                "uniform mat4 uSTMatrix;\n"
                        + "attribute vec4 aPosition;\n"
                        + "attribute vec4 aTextureCoord;\n"
                        + "varying vec2 vTextureCoord;\n"
                        + "void main() {\n"
                        + "  gl_Position = aPosition;\n"
                        + "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
                        + "}\n";
        private static final String FRAGMENT_SHADER =
                "#extension GL_OES_EGL_image_external : require\n"
                        + "precision mediump float;\n"
                        + "varying vec2 vTextureCoord;\n"
                        + "uniform samplerExternalOES sTexture;\n"
                        + "void main() {\n"
                        + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                        + "}\n";
        /** x, y, z, u, v of the four corners. */
        private static final float[] QUAD = {
                -1f, -1f, 0f, 0f, 0f,
                1f, -1f, 0f, 1f, 0f,
                -1f, 1f, 0f, 0f, 1f,
                1f, 1f, 0f, 1f, 1f
        };

        public final int textureId;
        private final int program;
        private final FloatBuffer vertices;
        private final float[] stMatrix = new float[16];

        public TextureRenderer() {
            // 20 floats at 4 bytes each give an 80-byte direct buffer in native order, as GL reads
            // client memory directly.
            vertices = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            // Rewinds after put so later reads start at the first vertex.
            vertices.put(QUAD).position(0);
            program = createProgram();
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            textureId = textures[0];
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }

        public final void drawFrame(SurfaceTexture texture) {
            // Applies the producer's crop or flip to the texture coordinates through uSTMatrix.
            texture.getTransformMatrix(stMatrix);
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glUseProgram(program);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            int position = GLES20.glGetAttribLocation(program, "aPosition");
            int coord = GLES20.glGetAttribLocation(program, "aTextureCoord");
            vertices.position(0);
            // Stride 20 = 5 floats × 4 bytes per vertex; the first 3 floats are x, y, z.
            GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 20, vertices);
            GLES20.glEnableVertexAttribArray(position);
            // Offset 3 floats selects u, v; for the second vertex that reads u=1, v=0 at float
            // index 8.
            vertices.position(3);
            GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 20, vertices);
            GLES20.glEnableVertexAttribArray(coord);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            // Blocks until drawing completes, so the frame is done before the caller proceeds.
            GLES20.glFinish();
        }

        private static int createProgram() {
            int vertex = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
            int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
            int program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, vertex);
            GLES20.glAttachShader(program, fragment);
            GLES20.glLinkProgram(program);
            int[] status = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
            // A failed link deletes the program and throws, so no unlinked program is returned.
            if (status[0] != GLES20.GL_TRUE) {
                GLES20.glDeleteProgram(program);
                throw new RuntimeException("could not link program");
            }
            return program;
        }

        private static int loadShader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            // A zero status means compilation failed; the shader is deleted before the exception
            // carries its type.
            if (compiled[0] == 0) {
                GLES20.glDeleteShader(shader);
                throw new RuntimeException("could not compile shader " + type);
            }
            return shader;
        }
    }
}

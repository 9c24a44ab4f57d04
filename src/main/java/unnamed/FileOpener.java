package unnamed;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.util.Objects;

/**
 * Base for objects that open files by path. Holds the default file system, chosen once at class
 * load time.
 */
public abstract class FileOpener implements Closeable {
    public static final FileSystemBase fileSystem;

    static {
        FileSystemBase fs;
        try {
            // Use the NIO implementation when java.nio.file is available, else fall back.
            Class.forName("java.nio.file.Files"); // is available?
            fs = new NioFileSystem();
        } catch (ClassNotFoundException cnf) {
            fs = new FileSystemBase();
        }
        fileSystem = fs;
        String tmpDir = System.getProperty("java.io.tmpdir");
        PathParser.parse(tmpDir);
        new ClassLoaderFileSystem(Objects.requireNonNull(ClassLoaderFileSystem.class.getClassLoader()));
    }

    /**
     * Opens the file at the given path.
     *
     * @param path the path of the file requested
     * @return A file that can be read from or closed.
     * @throws FileNotFoundException
     */
    public abstract FileSource openFile(PathRef path) throws FileNotFoundException;

    @Override
    public void close() {
    }
	
}

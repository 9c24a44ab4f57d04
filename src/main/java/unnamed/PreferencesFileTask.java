/*
 * Zero-argument task whose kind picks one of three jobs on target: removing a data-store file path
 * from the active set, releasing a handle, or resolving and checking the Preferences file.
 */
package unnamed;

import java.io.File;

public final class PreferencesFileTask extends ArityFunction implements InitialValueSupplier {
    public final int kind;
    public final Object target;

    public PreferencesFileTask(Object obj, int i) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override // unnamed.InitialValueSupplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object lock = DataStoreFiles.lock;
                File file = (File) this.target;
                // Removes the file's absolute path from activePaths while holding
                // DataStoreFiles.lock.
                synchronized (lock) {
                    DataStoreFiles.activePaths.remove(file.getAbsolutePath());
                }
                return VoidResult.INSTANCE;
            case 1:
                ((ReleaseHandle) this.target).release();
                return VoidResult.INSTANCE;
            default:
                File file2 = (File) ((ContextLazyFactory) this.target).invoke();
                String name = file2.getName();
                name.getClass();
                // The extension is the text after the dot that indexOfChar finds; with no dot it
                // stays empty and fails the check. Example: "settings.preferences_pb" gives
                // "preferences_pb", and its absolute file is returned.
                int dot = StringSplitter.indexOfChar(name, '.', 0, 6);
                String str = "";
                if (dot != -1) {
                    int i = dot + 1;
                    str = name.substring(i, name.length());
                }
                if (str.equals("preferences_pb")) {
                    File absoluteFile = file2.getAbsoluteFile();
                    absoluteFile.getClass();
                    return absoluteFile;
                }
                // Any other extension goes to Failures.fail, and null is returned only if that
                // call returns.
                Failures.fail(file2, " does not match required extension for Preferences file: preferences_pb", "File extension for file: ");
                return null;
        }
    }
}

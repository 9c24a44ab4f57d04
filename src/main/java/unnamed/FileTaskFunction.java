/*
 * Function with two behaviours chosen by mode: mode 0 validates a settings message, and every
 * other mode finalises a file entry. Both report through the owner's reporter, signal failure by
 * throwing EncodingException, and return Boolean.TRUE on success.
 */
package unnamed;

import android.os.Build;

import java.io.File;

public final class FileTaskFunction
        implements mj8 {

    public final FileTaskHost owner;
    public final int mode;

    public FileTaskFunction(FileTaskHost owner, int mode) {

        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object apply(Object input) {

        switch (mode) {

            case 0 -> {

                SettingsMessage9 settings =
                        (SettingsMessage9) input;

                // An invalid message is reported with code 15003 before the exception, so the
                // report is made even though the caller sees a throw.
                if (!owner.validator.validate(settings) ||
                        settings == null) {

                    owner.reporter.reportError(15003);

                    throw new EncodingException(1);
                }

                return Boolean.TRUE;
            }

            default -> {

                FileEntry entry =
                        (FileEntry) input;

                // A null entry throws at once, without any report.
                if (entry == null) {

                    throw new EncodingException(3);
                }

                File file = entry.file;

                // The file is made read-only only on SDK 34 or higher. On older releases it stays
                // writable.
                if (Build.VERSION.SDK_INT >= 34) {

                    file.setReadOnly();
                }

                // Report 15002 carries a FileWriteTask built from the same owner and entry.
                owner.reporter.report(

                        15002,

                        new FileWriteTask(
                                14,
                                owner,
                                entry));

                return Boolean.TRUE;
            }
        }
    }
}

/*
 * Serves three separate roles chosen by the constructor, storing different types in the same
 * Object fields. Built with an executor and diagnostics, it picks profile version bytes for the
 * running SDK, opens assets and posts results through the executor. Built with a Composer and a
 * JSON format, it is a streaming JSON encoder: openStructure prints an opening character and
 * returns the encoder for the write mode, writeElementPrefix emits separators and keys, the write
 * methods emit values, and closeStructure prints the closing character. Built with auth arguments,
 * its onComplete continues phone verification. Each method casts the fields to its own role's
 * types, so it only works on instances from the matching constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Shared holder: depending on the constructor used, it reads profile assets, writes JSON
 * structures, or continues phone verification once the reCAPTCHA configuration has loaded.
 */
public final class ReCaptchaAuthListener implements OnCompleteListener {
    /**
     * In the encoder role, true makes the next number print as a quoted string, as for map keys.
     * In the auth role it holds forceResendingToken.
     */
    public boolean flag;
    /**
     * Executor, Composer or AuthFlow, depending on the constructor.
     */
    public final Object worker;
    /**
     * InstallDiagnostics, JsonFormat or TaskCompletionSource, depending on the constructor.
     */
    public final Object owner;
    /**
     * The profile label, a pending discriminator key for the next structure, or the phone number.
     */
    public String label;
    /**
     * File, the format's JsonSettings, or Activity.
     */
    public final Object environment;
    /**
     * Profile version bytes, the encoder's WriteMode, or FirebaseAuth.
     */
    public final Object target;
    /**
     * The per-mode encoder cache in the encoder role, or the RecaptchaAction in the auth role.
     */
    public Object extra;
    /**
     * The discriminator value waiting to be written after label, or the ProviderConfig.
     */
    public Object pending;

    /**
     * target receives the version bytes that match the running SDK level.
     */
    public ReCaptchaAuthListener(AssetManager manager, Executor executor, InstallDiagnostics diagnostics, String label, File file) {
        flag = false;
        this.worker = executor;
        this.owner = diagnostics;
        this.label = label;
        this.environment = file;
        int sdk = Build.VERSION.SDK_INT;
        byte[] version;
        // Level 31 and above share one version, and 24 and 25 share another. SDK 29 falls into the
        // API_28 group, and any level below 24 leaves target null.
        if (sdk >= 31) {
            version = ProfileVersions.API_31;
        } else {
            switch (sdk) {
                case 24:
                case 25:
                    version = ProfileVersions.API_24;
                    break;
                case 26:
                    version = ProfileVersions.API_26;
                    break;
                case 27:
                    version = ProfileVersions.API_27;
                    break;
                case 28:
                case 29:
                case 30:
                    version = ProfileVersions.API_28;
                    break;
                default:
                    version = null;
                    break;
            }
        }
        this.target = version;
    }

    /**
     * If writeValue left a discriminator key in label, it becomes the structure's first property,
     * using the pending name or else the descriptor's name. The result is this encoder when the
     * mode matches, a cached encoder for the mode, or a new one that registers itself in the
     * cache.
     */
    public ReCaptchaAuthListener openStructure(Descriptor descriptor) {
        ReCaptchaAuthListener[] cache = (ReCaptchaAuthListener[]) this.extra;
        JsonFormat json = (JsonFormat) this.owner;
        WriteMode mode = ModeSelector.select(json, descriptor);
        char begin = mode.begin;
        Composer composer = (Composer) this.worker;
        composer.printChar(begin);
        // Marks the structure as fresh so its first element is written without a leading comma.
        composer.writingFirst = true;
        String key = this.label;
        if (key != null) {
            String value = (String) pending;
            String name = value == null ? descriptor.name() : value;
            composer.nextItem();
            composer.printQuoted(key);
            composer.printChar(':');
            writeString(name);
            // Clearing both fields means the discriminator is written only into the first
            // structure opened after writeValue set them.
            this.label = null;
            pending = null;
        }
        // A nested structure in the same mode reuses this encoder.
        if ((WriteMode) target == mode) {
            return this;
        }
        if (cache != null) {
            ReCaptchaAuthListener cached = cache[mode.ordinal()];
            if (cached != null) {
                return cached;
            }
        }
        return new ReCaptchaAuthListener(composer, json, mode, cache);
    }

    public void writeElementPrefix(Descriptor descriptor, int index) {
        Composer composer = (Composer) this.worker;
        int ordinal = ((WriteMode) target).ordinal();
        boolean quote = true;
        // Ordinal 1 adds only a separator, 2 alternates map keys and values, and 3 handles a
        // two-slot key and value pair. Every other mode writes the element name as an object key.
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    // Object mode: a later element "id" prints a comma, the next-item step, then
                    // "id": and a space.
                    if (!composer.writingFirst) {
                        composer.printChar(',');
                    }
                    composer.nextItem();
                    DescriptorChecks.verify((JsonFormat) owner, descriptor);
                    writeString(descriptor.elementName(index));
                    composer.printChar(':');
                    composer.space();
                    return;
                }
                // In pair mode, slot 0 is written quoted and slot 1 follows a comma and space.
                // Other indices add nothing.
                if (index == 0) {
                    flag = true;
                }
                if (index == 1) {
                    composer.printChar(',');
                    composer.space();
                    flag = false;
                }
                return;
            }
            if (!composer.writingFirst) {
                // Even positions are map keys, odd positions are their values.
                if (index % 2 == 0) {
                    composer.printChar(',');
                    composer.nextItem();
                } else {
                    composer.printChar(':');
                    composer.space();
                    quote = false;
                }
                // Keys get flag true so numeric keys are quoted, and values get false. For
                // example, key 7 prints "7".
                flag = quote;
                return;
            }
            // While writingFirst is set, the element is treated as a key, so it is quoted as well.
            flag = true;
            composer.nextItem();
            return;
        }
        if (!composer.writingFirst) {
            composer.printChar(',');
        }
        composer.nextItem();
    }

    /**
     * With flag set, the number goes out as a quoted string; otherwise its digits go straight to
     * the writer.
     */
    public void writeInt(int value) {
        if (flag) {
            writeString(String.valueOf(value));
            return;
        }
        ((TextSink) ((Composer) worker).writer).write(String.valueOf((long) value));
    }

    public void writeLong(long value) {
        if (flag) {
            writeString(String.valueOf(value));
            return;
        }
        ((TextSink) ((Composer) worker).writer).write(String.valueOf(value));
    }

    /**
     * The prefix comes first so that separators and the key precede the digits.
     */
    public void writeLongElement(Descriptor descriptor, int index, long value) {
        writeElementPrefix(descriptor, index);
        writeLong(value);
    }

    public void writeNull() {
        Composer composer = (Composer) this.worker;
        ((TextSink) composer.writer).write("null");
    }

    /**
     * A null value is dropped entirely, key included, unless the settings' writeNulls is on.
     */
    public void writeNullableElement(Descriptor descriptor, int index, ValueSerializer serializer, Object value) {
        if (value == null && !((JsonSettings) environment).writeNulls) {
            return;
        }
        writeElementPrefix(descriptor, index);
        // Serializers whose descriptor is nullable receive null themselves. For the others, the
        // literal null is written here instead of calling them.
        if (serializer.descriptor().isNullable()) {
            writeValue(serializer, value);
        } else if (value == null) {
            writeNull();
        } else {
            writeValue(serializer, value);
        }
    }

    public void writeElement(Descriptor descriptor, int index, ValueSerializer serializer, Object value) {
        writeElementPrefix(descriptor, index);
        writeValue(serializer, value);
    }

    /**
     * Picks a discriminator key from discriminatorMode. Ordinals 0 and 2 use none. Ordinal 1 uses
     * one only for class or object kinds, preferring a Discriminator annotation over the
     * configured classDiscriminator. Any other ordinal throws.
     */
    public void writeValue(ValueSerializer serializer, Object value) {
        JsonSettings settings = ((JsonFormat) owner).config;
        int ordinal = ((DiscriminatorMode) settings.discriminatorMode).ordinal();
        String key;
        resolve: {
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new UnexpectedBranchException(5, (byte) 0);
                    }
                    key = null;
                } else {
                    DescriptorKind kind = serializer.descriptor().kind();
                    if (Equality.areEqual(kind, Kinds.CLASS) || Equality.areEqual(kind, Kinds.OBJECT)) {
                        Descriptor descriptor = serializer.descriptor();
                        Iterator iterator = descriptor.getAnnotations().iterator();
                        Annotation annotation;
                        // Takes the first Discriminator annotation found. If there is none, the
                        // configured key is used.
                        do {
                            if (!iterator.hasNext()) {
                                key = (String) settings.classDiscriminator;
                                break resolve;
                            }
                            annotation = (Annotation) iterator.next();
                        } while (!(annotation instanceof Discriminator));
                        key = ((Discriminator) annotation).discriminator();
                    } else {
                        key = null;
                    }
                }
            } else {
                key = null;
            }
        }
        // The key and the serial name are parked in label and pending so that the serializer's
        // next openStructure writes them as the first property.
        if (key != null) {
            String name = serializer.descriptor().name();
            label = key;
            pending = name;
        }
        serializer.serialize(this, value);
    }

    public void writeString(String value) {
        ((Composer) this.worker).printQuoted(value);
    }

    /**
     * openStructure and this method must come in pairs. This one resets writingFirst and prints
     * the mode's closing character.
     */
    public void closeStructure(Descriptor descriptor) {
        WriteMode mode = (WriteMode) this.target;
        Composer composer = (Composer) this.worker;
        composer.writingFirst = false;
        composer.printChar(mode.end);
    }

    /**
     * Returns null when the asset is not found, first reporting to diagnostics if the message
     * mentions "compressed". Other IOExceptions propagate to the caller.
     */
    public FileInputStream openAsset(AssetManager manager, String path) throws IOException {
        try {
            return manager.openFd(path).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                ((InstallDiagnostics) owner).reportCompressed();
            }
            return null;
        }
    }

    /**
     * The code and data are wrapped in a TaggedRunnable and handed to the executor, so delivery
     * runs wherever that executor runs tasks.
     */
    public void postResult(int code, Serializable data) {
        ((Executor) worker).execute(new TaggedRunnable(this, code, data, 4));
    }

    public boolean shouldWriteDefault(Descriptor descriptor) {
        return false;
    }

    /**
     * Runs after the reCAPTCHA config task finishes. A failure is only logged, and verification
     * goes on in both cases.
     */
    @Override
    public final void onComplete(Task task) {
        AuthFlow authFlow = (AuthFlow) this.worker;
        TaskCompletionSource taskSource = (TaskCompletionSource) this.owner;
        FirebaseAuth auth = (FirebaseAuth) this.target;
        RecaptchaAction action = (RecaptchaAction) this.extra;
        String text = this.label;
        Activity activity = (Activity) this.environment;
        boolean enabled = this.flag;
        ProviderConfig confirmationResult = (ProviderConfig) this.pending;

        if (!task.isSuccessful()) {
            Log.e("", "Failed to initialize reCAPTCHA config: ".concat(String.valueOf(task.getException().getMessage())));
        }
        // If auth.d() is non-null and its k0 check for "PHONE_PROVIDER" passes, c0 runs with the
        // stored action. Success goes to SuccessCallback and failure to a CredentialBuilder
        // carrying every stored argument. Otherwise startVerification runs at once with false as
        // its fifth argument.
        if (auth.d() != null && auth.d().k0("PHONE_PROVIDER")) {
            Task phoneAuthVerifyPhoneNumberTask = auth.d().c0(auth.a(), Boolean.FALSE, action)
                    .addOnSuccessListener(new SuccessCallback(authFlow, taskSource));

            CredentialBuilder credentialBuilder = new CredentialBuilder();
            credentialBuilder.auth = auth;
            credentialBuilder.label = text;
            credentialBuilder.activity = activity;
            credentialBuilder.flag = enabled;
            credentialBuilder.config = confirmationResult;
            credentialBuilder.completionSource = taskSource;
            // A null authFlow fails here, before the failure listener is registered.
            Objects.requireNonNull(authFlow);
            credentialBuilder.authFlow = authFlow;

            phoneAuthVerifyPhoneNumberTask.addOnFailureListener(credentialBuilder);
            return;
        }
        authFlow.startVerification(auth, text, activity, enabled, false, confirmationResult, taskSource);
    }

    /**
     * Stores itself in the cache slot for its mode, so later openStructure calls in that mode
     * return it. environment keeps the format's settings for writeNullableElement.
     */
    public ReCaptchaAuthListener(Composer composer, JsonFormat json, WriteMode mode, ReCaptchaAuthListener[] cache) {
        this.worker = composer;
        this.owner = json;
        this.target = mode;
        this.extra = cache;
        this.environment = json.config;
        int ordinal = mode.ordinal();
        if (cache != null) {
            ReCaptchaAuthListener cached = cache[ordinal];
            if (cached != null || cached != this) {
                cache[ordinal] = this;
            }
        }
    }

    /**
     * Captures everything that onComplete needs to continue verification.
     */
    public ReCaptchaAuthListener(AuthFlow authFlow, TaskCompletionSource taskCompletionSource, FirebaseAuth firebaseAuth, RecaptchaAction recaptchaAction, String phoneNumber, Activity activity, boolean forceResendingToken, ProviderConfig confirmationResult) {
        this.worker = authFlow;
        this.owner = taskCompletionSource;
        this.target = firebaseAuth;
        this.extra = recaptchaAction;
        this.label = phoneNumber;
        this.environment = activity;
        this.flag = forceResendingToken;
        this.pending = confirmationResult;
    }
}

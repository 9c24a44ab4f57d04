/*
 * Static helpers grouped in one abstract class. They map credential DOM-exception type strings to
 * exceptions, reach WorkManager and enqueue work, count review asks and launch a confirmation
 * activity, mix hash codes, and sniff container boxes within a bounded prefix. They also read a
 * sample table, report nulls, format messages leniently, and request a reCAPTCHA-gated token that
 * subclasses complete through fetchRecaptchaToken. Within the class, formatTemplate uses
 * lenientToString, hashOf uses scramble, and verifyWithRecaptcha uses fetchRecaptchaToken.
 * readBoxes reads the shared knownBoxTypes table, and launchReviewFlow reads and writes
 * InAppReview's static fields.
 */
package unnamed;

import androidx.work.WorkManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.util.SuperFeedUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ReviewPrompter {
    /**
     * Brand table that readBoxes checks alongside the 3368816 prefix test.
     */
    public static final int[] knownBoxTypes = {};
    public static final ComponentValueFactory guard = new ComponentValueFactory(23);
    public static int counter;
    public static String[] labels;

    /**
     * Maps a full type string to an ErrorCode by exact match, in table order 0 to 28, with str2 as
     * the message and a shared mapper built on code 26; for example the TYPE_NETWORK_ERROR string
     * gives ErrorCode(12). Any other string reaches the throw, and the catch returns
     * GenericException(str2, str), which keeps the unmatched type. A null str throws
     * NullPointerException from equals, which the catch does not handle.
     */
    public static TextException toDomException(String str, String str2) {
        try {
            ErrorMapper errorMapper = new ErrorMapper(new ErrorCode(26), null);
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ABORT_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(0), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_CONSTRAINT_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(1), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_CLONE_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(2), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(3), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ENCODING_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(4), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(5), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(6), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_CHARACTER_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(7), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(8), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(9), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(10), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NAMESPACE_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(11), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NETWORK_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(12), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(13), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_ALLOWED_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(14), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_FOUND_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(15), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_READABLE_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(16), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_SUPPORTED_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(17), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPERATION_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(18), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPT_OUT_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(19), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(20), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_READ_ONLY_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(21), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SECURITY_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(22), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SYNTAX_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(23), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TIMEOUT_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(24), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(25), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_UNKNOWN_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(26), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_VERSION_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(27), str2, errorMapper);
            }
            if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR")) {
                return (TextException) DomExceptions.create(new ErrorCode(28), str2, errorMapper);
            }
            throw new UnknownTypeException();
        } catch (UnknownTypeException unused) {
            return new GenericException(str2, str);
        }
    }

    /**
     * The getClass calls act as null checks: a null context or a null instance throws
     * NullPointerException instead of being returned.
     */
    public static WorkManager getWorkManager(Context context) {
        context.getClass();
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.getClass();
        return workManager;
    }

    /**
     * True only for a non-null uri whose scheme is content and whose authority is media; the
     * constant-first equals calls make a null scheme or authority give false.
     */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Clears the cached review info, bumps the stored ask count and logs the ask with the read and
     * action counts, then shows the review flow. The completion listener is attached whether or
     * not a dialog is launched.
     */
    public static void launchReviewFlow(final DashboardActivity activity, ReviewTicket info) {
        InAppReview.reviewInfo = null;
        Object[] objArr = new Object[6];
        objArr[0] = "count";
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // Both values go through one editor and are applied together; the increment reads the
        // count before apply, so a stored 2 becomes 3.
        editor.putLong("", System.currentTimeMillis());
        editor.putInt("rv_asks", PreferenceManager.getDefaultSharedPreferences(activity).getInt("rv_asks", 0) + 1).apply();
        SuperFeedUtils.markStepOnce(activity, 21);
        // Read after apply, so it logs the incremented count; apply updates the in-memory
        // preferences at once.
        objArr[1] = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(activity).getInt("rv_asks", 0));
        objArr[2] = "reads";
        objArr[3] = Integer.valueOf(InAppReview.readCount);
        objArr[4] = "actions";
        objArr[5] = Integer.valueOf(InAppReview.actionCount);
        AnalyticsHelper.logEvent(activity, "review_ask_shown", objArr);
        // The review client is created once and cached in InAppReview.reviewManager, preferring
        // the application context of the application context when that is non-null.
        if (InAppReview.reviewManager == null) {
            Context applicationContext = activity.getApplicationContext();
            Context applicationContext2 = applicationContext.getApplicationContext();
            if (applicationContext2 != null) {
                applicationContext = applicationContext2;
            }
            InAppReview.reviewManager = new ReviewClient(new ReviewClientFactory(applicationContext));
        }
        ReviewClient manager = (ReviewClient) InAppReview.reviewManager;
        manager.getClass();
        Task taskForResult;
        // A no-op flow completes at once with a null result and launches nothing.
        if (((ReviewFlowState) info).isNoOp) {
            taskForResult = Tasks.forResult(null);
        } else {
            // Otherwise the wrapper activity gets the confirmation intent, the current system UI
            // visibility flags, and a receiver holding the completion source, whose task is what
            // the listener waits on.
            Intent intent = new Intent(activity, (Class<?>) PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", ((ReviewFlowState) info).confirmationIntent);
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            Handler handler = (Handler) manager.handler;
            TaskResultReceiver taskResultReceiver = new TaskResultReceiver(handler, taskCompletionSource, 0);
            intent.putExtra("result_receiver", taskResultReceiver);
            activity.startActivity(intent);
            taskForResult = taskCompletionSource.getTask();
        }
        taskForResult.addOnCompleteListener(new UpdateSuccessListener(activity, 4));
    }

    // Murmur3-style mixing of a hash code.
    public static int scramble(int hash) {
        // The product is taken in long and truncated back to int, which gives the same wrapped
        // 32-bit result as int multiplication; a rotation by 15 and a second multiply finish the
        // mix.
        return Integer.rotateLeft((int) (((long) hash) * -862048943), 15) * 461845907;
    }

    /**
     * Null hashes as 0 before mixing, and every step of scramble keeps 0 at 0, so hashOf(null) is
     * 0.
     */
    public static int hashOf(Object o) {
        return scramble(o == null ? 0 : o.hashCode());
    }

    // Scans the leading boxes of the input to detect a known file type and whether it is fragmented.
    public static SniffResult readBoxes(MediaInput input, boolean expectFragmented) {
        // An unknown length is -1, and then the search window stays at 4096 bytes; otherwise the
        // window is the smaller of the length and 4096, for example 1000 for a 1000-byte input.
        long inputLength = input.getLength();
        int searchLimit = (int) (inputLength != -1L && inputLength <= 4096L ? inputLength : 4096L);
        ByteSink buffer = new ByteSink(64);
        int bytesSearched = 0;
        boolean foundBrand = false;
        boolean fragmented;
        while (true) {
            // Reaching the limit, or failing to peek another 8-byte header, ends the scan as not
            // fragmented.
            if (bytesSearched < searchLimit) {
                buffer.reset(8);
                if (input.tryPeek(buffer.data, 0, 8, true)) {
                    long boxSize = buffer.readUnsignedInt();
                    int boxType = buffer.readInt();
                    int headerSize;
                    // A 32-bit size of 1 means the real size is the 64-bit value after the type,
                    // giving a 16-byte header.
                    if (boxSize == 1L) {
                        input.peekFully(buffer.data, 8, 8);
                        headerSize = 16;
                        buffer.setPosition(16);
                        boxSize = buffer.readUnsignedLong();
                    } else {
                        // A size of 0 runs the box to the end of input, with the peek position
                        // just past the 8-byte header; an end of 5000 and a position of 108 give
                        // 5000 - 108 + 8 = 4900. With an unknown length the size stays 0.
                        if (boxSize == 0L) {
                            long endPosition = input.getLength();
                            if (endPosition != -1L) {
                                boxSize = endPosition - input.getPeekPosition() + 8L;
                            }
                        }
                        headerSize = 8;
                    }
                    long headerLength = headerSize;
                    // A size smaller than its header is rejected with the type and size. The one
                    // exception is type 1718773093 with an 8-byte header, which is treated as
                    // header-only.
                    if (boxSize < headerLength) {
                        if (boxType != 1718773093 || headerSize != 8) {
                            return new BoxSizeResult(boxType, headerSize, 0, boxSize);
                        }
                        boxSize = headerLength;
                    }
                    // Only the header is counted here; the payload is counted below if it is
                    // skipped or read.
                    bytesSearched += headerSize;
                    // These two types widen the window by their full size, capped at the input
                    // length when it is known. Type 1836019574 then continues at its first child
                    // instead of skipping its payload.
                    if (boxType == 1836019574 || boxType == 1970628964) {
                        searchLimit += (int) boxSize;
                        if (inputLength != -1L && searchLimit > inputLength) {
                            searchLimit = (int) inputLength;
                        }
                        if (boxType == 1836019574) {
                            continue;
                        }
                    }
                    // For these types the scan moves on into the child boxes and leaves the
                    // payload unskipped.
                    if (boxType == 1953653099 || boxType == 1835297121 || boxType == 1835626086) {
                        continue;
                    }
                    // Either of these types settles the result as fragmented and stops the scan.
                    if (boxType == 1836019558 || boxType == 1836475768) {
                        fragmented = true;
                        break;
                    }
                    if (boxType == 1835295092) {
                        foundBrand = true;
                    }
                    // A type 1937007212 box over 1000000 bytes, or any payload reaching the window
                    // end, stops the scan as not fragmented. For example, with bytesSearched 100,
                    // a 50-byte box and an 8-byte header, the limit must be above 142.
                    if ((boxType != 1937007212 || boxSize <= 1000000L) && bytesSearched + boxSize - headerLength < searchLimit) {
                        int payloadSize = (int) (boxSize - headerLength);
                        bytesSearched += payloadSize;
                        // The payload of type 1718909296 is read into the buffer: a 4-byte major
                        // brand, 4 skipped bytes, then 4-byte compatible brands, so a 24-byte
                        // payload holds 4 of them.
                        if (boxType == 1718909296) {
                            // Fewer than 8 bytes cannot hold the major brand and the skipped
                            // field, so the box is rejected with the payload size.
                            if (payloadSize < 8) {
                                return new BoxSizeResult(boxType, 8, 0, payloadSize);
                            }
                            buffer.reset(payloadSize);
                            input.peekFully(buffer.data, 0, payloadSize);
                            int majorBrand = buffer.readInt();
                            int[] brands = knownBoxTypes;
                            // A brand counts as known when its top 24 bits equal 3368816 or it
                            // appears in knownBoxTypes.
                            if (majorBrand >>> 8 == 3368816) {
                                foundBrand = true;
                            } else {
                                for (int k = 0; k < brands.length; k++) {
                                    if (brands[k] == majorBrand) {
                                        foundBrand = true;
                                        break;
                                    }
                                }
                            }
                            buffer.skipBytes(4);
                            int brandCount = buffer.bytesLeft() / 4;
                            int[] compatibleBrands;
                            // Compatible brands are read only while no brand is known yet. Reading
                            // stops at the first known one and leaves later slots zero. The array
                            // stays null if the major brand already matched or no brands are
                            // listed.
                            if (!foundBrand && brandCount > 0) {
                                compatibleBrands = new int[brandCount];
                                for (int index = 0; index < brandCount; index++) {
                                    int brand = buffer.readInt();
                                    compatibleBrands[index] = brand;
                                    boolean known = brand >>> 8 == 3368816;
                                    for (int k = 0; !known && k < brands.length; k++) {
                                        if (brands[k] == brand) {
                                            known = true;
                                        }
                                    }
                                    if (known) {
                                        foundBrand = true;
                                        break;
                                    }
                                }
                            } else {
                                compatibleBrands = null;
                            }
                            // With no known brand at all, the result carries the major brand and
                            // the compatible brands collected so far.
                            if (!foundBrand) {
                                return new DatabaseFileDeleter(majorBrand, 11, compatibleBrands);
                            }
                            // After a matched brand box the scan goes on to the next box.
                            continue;
                        }
                        // Any other box that fits is skipped by advancing the peek position past
                        // its payload.
                        if (payloadSize != 0) {
                            input.advancePeek(payloadSize);
                        }
                        continue;
                    }
                }
            }
            fragmented = false;
            break;
        }
        // No recognised brand anywhere returns NO_BRAND, even when a fragmented marker was seen.
        if (!foundBrand) {
            return BrandedRpcHelper.NO_BRAND;
        }
        // A known brand with the expected fragmentation returns null; a mismatch names the kind
        // the input actually is.
        if (expectFragmented != fragmented) {
            if (fragmented) {
                return FragmentationCheck.FRAGMENTED;
            }
            return FragmentationCheck.UNFRAGMENTED;
        }
        return null;
    }

    /**
     * Does nothing for a non-null value; a null is reported through NullCheckHelper.
     */
    public static void checkProvided(Object obj) {
        if (obj == null) {
            NullCheckHelper.reportNull("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Skips one byte, reads a 24-bit body length, and parses 18-byte entries made of two longs and
     * two skipped bytes. A length of 40 gives 2 entries and leaves 4 bytes to skip at the end.
     */
    public static FrameHolder readSampleTable(DataReader reader) {
        reader.skip(1);
        int length = reader.readUInt24();
        long end = reader.position + length;
        int count = length / 18;
        long[] jArr = new long[count];
        long[] jArr2 = new long[count];
        for (int i2 = 0; i2 < count; i2++) {
            long j2 = -1;
            long value = reader.readLong();
            // A first value of -1 ends the table early, and both arrays are trimmed to the entries
            // read; for example they become length 1 when the second entry starts with -1.
            if (value != -1) {
                jArr[i2] = value;
                j2 = reader.readLong();
            } else {
                jArr = Arrays.copyOf(jArr, i2);
                jArr2 = Arrays.copyOf(jArr2, i2);
                break;
            }
            jArr2[i2] = j2;
            reader.skip(2);
        }
        // Skipping to end leaves the reader just past the body whatever the loop consumed,
        // including the remainder after an early stop.
        reader.skip((int) (end - reader.position));
        return new FrameHolder(17, jArr, jArr2);
    }

    /**
     * A null value is reported as the class's canonical name followed by must be set.
     * String.valueOf turns a null canonical name, as for anonymous classes, into the text null.
     */
    public static void checkSet(Object obj, Class cls) {
        if (obj == null) {
            Logger2.reportMissing(String.valueOf(cls.getCanonicalName()).concat(" must be set"));
        }
    }

    /**
     * Substitutes arguments in order, each rendered with lenientToString, and moves start two
     * characters past each match. The builder is pre-sized with 16 characters per argument plus
     * the template length.
     */
    public static String formatTemplate(String str, Object... objArr) {
        int length = objArr.length;
        int length2 = str.length();
        StringBuilder sb = new StringBuilder((length * 16) + length2);
        int start = 0;
        int i = 0;
        while (true) {
            length = objArr.length;
            if (i < length) {
                String str2 = "";
                int index = str.indexOf(str2, start);
                if (index == -1) {
                    break;
                }
                sb.append(str, start, index);
                Object obj = objArr[i];
                sb.append(lenientToString(obj));
                start = index + 2;
                i++;
            } else {
                break;
            }
        }
        sb.append(str, start, str.length());
        // Arguments still left when no further match is found are appended after the rest of the
        // template as a bracketed list; for example, two leftovers a and b give " [a, b]".
        if (i < length) {
            sb.append(" [");
            int i2 = i + 1;
            sb.append(lenientToString(objArr[i]));
            while (i2 < objArr.length) {
                sb.append(", ");
                sb.append(lenientToString(objArr[i2]));
                i2++;
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Never lets toString fail the caller: null gives null, and an exception from toString is
     * logged as a warning and replaced with text like <Foo@1f threw java.lang.RuntimeException>.
     * Only Exception is caught, so an Error still propagates.
     */
    public static String lenientToString(Object obj) {
        if (obj == null) {
            return "null";
        }
        try {
            return obj.toString();
        } catch (Exception e) {
            String name = obj.getClass().getName();
            String hash = Integer.toHexString(System.identityHashCode(obj));
            int length = name.length();
            int length2 = String.valueOf(hash).length();
            String string = StringConcat.join(new StringBuilder(length + 1 + length2), name, "@", hash);
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(string), (Throwable) e);
            String exceptionName = e.getClass().getName();
            int capacity = string.length() + 8;
            int length3 = exceptionName.length();
            StringBuilder sb = new StringBuilder(capacity + length3 + 1);
            AppendHelper.appendAll(sb, "<", string, " threw ", exceptionName);
            return sb.append(">").toString();
        }
    }

    /**
     * Wraps the single request in a list and enqueues it with no unique name and the KEEP policy;
     * an empty list is reported as invalid instead of being enqueued.
     */
    public void enqueue(WorkItem workItem) {
        workItem.getClass();
        List list = AdViewBinder.listOf(workItem);
        WorkManager workManagerAccess = (WorkManager) this;
        if (list.isEmpty()) {
            Logger2.reportInvalid("enqueue needs at least one WorkRequest.");
        } else {
            new WorkEnqueuer(workManagerAccess, (String) null, EnqueuePolicy.KEEP, list, 0).enqueue();
        }
    }

    /**
     * Like enqueue, but under the given unique name and policy, and without the empty-list check.
     */
    public void enqueueUniqueWork(String str, EnqueuePolicy enqueuePolicy, SingleWorkItem workRequest) {
        workRequest.getClass();
        List list = AdViewBinder.listOf(workRequest);
        new WorkEnqueuer((WorkManager) this, str, enqueuePolicy, list, 0).enqueue();
    }

    /**
     * Chooses the token path from the value of firebaseAuth.d(). When that is null or does not
     * support EMAIL_PASSWORD_PROVIDER, fetchRecaptchaToken(null) supplies the token and
     * AdRequestParams continues with the action, auth, string and continuation. Otherwise that
     * value requests a token with Boolean.FALSE, and the task passes through tokenContinuation and
     * then clientBuilder.
     */
    public Task verifyWithRecaptcha(FirebaseAuth firebaseAuth, final String str, final RecaptchaAction recaptchaAction) {
        final TokenContinuation tokenContinuation = new TokenContinuation(this, 3);
        HeaderViewHolder2 config = firebaseAuth.d();
        if (config == null || !config.supportsProvider("EMAIL_PASSWORD_PROVIDER")) {
            return fetchRecaptchaToken(null).continueWithTask(new AdRequestParams(recaptchaAction, firebaseAuth, str, tokenContinuation));
        }
        Task tokenTask = config.requestToken(str, Boolean.FALSE, recaptchaAction);
        final ClientBuilder clientBuilder = new ClientBuilder(str, config, recaptchaAction, tokenContinuation, 22);
        return tokenTask.continueWithTask(tokenContinuation).continueWithTask(clientBuilder);
    }

    /**
     * Subclasses supply the token task for the fallback path in verifyWithRecaptcha, which always
     * passes null.
     */
    public abstract Task fetchRecaptchaToken(String str);
}

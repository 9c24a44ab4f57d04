/*
 * Writes text into a MiscUtils sink and replaces the characters that the EscapeStyle or the output
 * charset cannot carry. escape chooses an encoder kind from the charset name and reuses a
 * per-thread CharsetEncoder. It walks the string by code point, first applying optional whitespace
 * folding and then per-character escaping. canEncode decides whether a character may go out as it
 * is, and writeEntity writes the escaped form otherwise.
 */
package unnamed;

import java.io.IOException;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Escapes text for markup output according to the document's escape rules and charset.
 */
public abstract class XmlEscaper {
    public static final HashMap entityMap = new HashMap<>();
    public static final ArrayList entityNames = new ArrayList<>(106);
    public static final char[] SEPARATORS = {',', ';'};

    /**
     * The three encoder kinds that escape chooses from the charset name and passes to canEncode.
     */
    private static final int AsciiEncoder = 1;
    private static final int UtfEncoder = 2;
    private static final int FallbackEncoder = 3;

    public static final LazyThreadLocal charBuffer = new LazyThreadLocal(new IndexedSupplier(3), 0);

    /**
     * One encoder is kept per thread, because a CharsetEncoder instance must not be shared by
     * concurrent threads.
     */
    public static final ThreadLocal encoderCache = new ThreadLocal<>();


    public static void writeEntity(MiscUtils out, EscapeStyle escapeRules, int c) {
        // codePoints must be sorted ascending for binarySearch, and names runs parallel to it. A
        // code point that is not found gives a negative index and goes to the hexadecimal branch;
        // for example 0x1F600 is written as 1f600 followed by ';'.
        int i = Arrays.binarySearch(escapeRules.codePoints, c);

        String name;
        if (i >= 0 && i < escapeRules.names.length - 1 && escapeRules.codePoints[i + 1] == c) {
            // the same code point is listed again: take the later name
            name = escapeRules.names[i + 1];
        } else if (i >= 0) {
            name = escapeRules.names[i];
        } else {
            name = "";
        }
        if (!"".equals(name)) {
            out.appendChar('&').appendString(name).appendChar(';');
        } else {
            out.appendString("").appendString(Integer.toHexString(c)).appendChar(';');
        }
    }

    public static boolean canEncode(int encoder, int codePoint, CharsetEncoder fallback) {
        // One branch accepts only code points below 0x80, one rejects only the surrogate range
        // 0xD800 to 0xDFFF, and the last asks the charset's encoder.
        switch (Ordinals.indexOf(encoder)) {
            case 0:
                return codePoint < 0x80;
            case 1:
                return codePoint >= 0xD800 && codePoint <= 0xDFFF ? false : true;
            default:
                // A code point below 0x10000 fits in one char. A larger one becomes a surrogate
                // pair in the shared buffer, because canEncode(char) cannot take it.
                if (codePoint < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                    return fallback.canEncode((char) codePoint);
                } else {
                    char[] chars = (char[]) charBuffer.get();
                    int len = Character.toChars(codePoint, chars, 0);
                    return fallback.canEncode(CharBuffer.wrap(chars, 0, len));
                }
        }
    }

    public static void escape(MiscUtils out, String string, DocumentSettings settings, int options) {
        EscapeStyle escapeRules = settings.escapeStyle;
        Charset charset = settings.charset;

        final int encoder;
        String charsetName = charset.name();
        // Charset names are canonical, so this test matches ASCII exactly. Any UTF charset can
        // encode every scalar value, so only surrogates are refused for it.
        if (charsetName.equals("US-ASCII")) {
            encoder = AsciiEncoder;
        } else if (charsetName.startsWith("UTF-")) {
            encoder = UtfEncoder;
        } else {
            encoder = FallbackEncoder;
        }

        CharsetEncoder fallback = (CharsetEncoder) encoderCache.get();
        // The cached encoder is replaced only when the charset changes between calls on this
        // thread.
        if (fallback == null || !fallback.charset().equals(charset)) {
            fallback = charset.newEncoder();
            encoderCache.set(fallback);
        }

        final int strLen = string.length();

        boolean pendingSpace = false;
        boolean reachedNonWhite = false;
        boolean lastWasWhite = false;
        int cp;
        // The index advances by charCount, so a surrogate pair is read as one code point.
        for (int i = 0; i < strLen; i += Character.charCount(cp)) {
            cp = string.codePointAt(i);

            // Bit 4 folds each whitespace run into one space, and bit 8 also drops leading
            // whitespace. Bit 0x10 holds the space back until the next non-white character, so
            // trailing whitespace is dropped. Example: "  a  b  " with 4|8|0x10 gives "a b".
            if ((options & 4) != 0) {
                if (TextUtils2.isWhitespace(cp)) {
                    if (((options & 8) != 0 && !reachedNonWhite) || lastWasWhite) {
                        continue;
                    }
                    if ((options & 0x10) != 0) {
                        pendingSpace = true;
                        continue;
                    }
                    out.appendChar(' ');
                    lastWasWhite = true;
                    continue;
                }
                if (pendingSpace) {
                    out.appendChar(' ');
                    pendingSpace = false;
                }
                reachedNonWhite = true;
                lastWasWhite = false;
            }

            // in xhtml mode, characters outside the allowed xhtml ranges are dropped
            if ((escapeRules != EscapeStyle.xhtml) || cp == 0x9
                    || cp == 0xA
                    || cp == 0xD
                    || (cp >= 0x20 && cp <= 0xD7FF)
                    || (cp >= 0xE000 && cp <= 0xFFFD)
                    || (cp >= 0x10000 && cp <= 0x10FFFF)) {
                char c = (char) cp;

                // In xhtml mode U+0001 is dropped by the range test above. In other modes it
                // reaches the default branch, where c < 0x20 sends it to writeEntity.
                if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                    switch (c) {
                        case '\t':
                        case '\n':
                        case '\r':
                            out.appendChar(c);
                            break;
                        case '<':
                            out.appendString("");
                            break;
                        case '>':
                            out.appendString("");
                            break;
                        case '&':
                            out.appendString("");
                            break;
                        case '"':
                            // Option bit 2 escapes the double quote; bit 2 together with bit 1
                            // also escapes the apostrophe in the next case.
                            if ((options & 2) != 0) {
                                out.appendString("&quot;");
                            } else {
                                out.appendChar(c);
                            }
                            break;
                        case '\'':
                            if (((options & 2) != 0) && (options & 1) != 0) {
                                if (escapeRules == EscapeStyle.xhtml) {
                                    out.appendString("");
                                } else {
                                    out.appendString("&apos;");
                                }
                            } else {
                                out.appendChar('\'');
                            }
                            break;
                        case '\u00A0':
                            if (escapeRules != EscapeStyle.xhtml) {
                                out.appendString("");
                            } else {
                                out.appendString("");                           }
                            break;
                        default:
                            // Control characters other than tab, LF and CR, and any character the
                            // charset cannot encode, are escaped. For example 'é' (0xE9) under
                            // US-ASCII fails the below-0x80 test and goes to writeEntity.
                            if (c >= 0x20 && canEncode(encoder, cp, fallback)) {
                                out.appendChar(c);
                            } else {
                                writeEntity(out, escapeRules, cp);
                            }
                    }
                } else {
                    if (canEncode(encoder, cp, fallback)) { // the charset can encode it directly
                        char[] chars = (char[]) charBuffer.get();
                        int len = Character.toChars(cp, chars, 0);
                        // Kind 0 appends through an Appendable whose IOException is wrapped in
                        // UncheckedFailure; every other kind casts the target to StringBuilder and
                        // appends the surrogate pair directly.
                        switch (out.kind) {
                            case 0:
                                try {
                                    out.target.append(new String(chars, 0, len));
                                } catch (IOException e) {
                                    throw new UncheckedFailure(6, e);
                                }
                                break;
                            default:
                                ((StringBuilder) out.target).append(chars, 0, len);
                                break;
                        }
                    } else { // otherwise write it as an entity
                        writeEntity(out, escapeRules, cp);
                    }
                }
            }
        }
    }
}

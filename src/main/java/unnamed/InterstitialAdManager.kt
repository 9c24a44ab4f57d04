/*
 * Keeps the process-wide state for one exit interstitial: a unit warmed through
 * InterstitialAdPreloader, plus at most one spare ad that finished loading after the reader had
 * left an article. preloadSpare starts the warm unit only after passing the ads, startup, spare,
 * open-article, consent and capping-gap checks. takeAd and takeBackendAd hand out the spare first
 * and otherwise poll the warm unit, then stop the preload so that a later preloadSpare can start
 * it again. keepLateAd, takeSpare and dropSpare change the spare fields under the class lock, and
 * each discarded spare is reported through logSpareDrop. The companion also carries helpers with
 * no tie to ads: theme wrapping for views, a MurmurHash3, AES key-size and XOR checks, word
 * splitting, relative-time strings and map printing.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import com.example.hmo.bns.DashboardActivity
import com.example.hmo.bns.Globals
import com.example.hmo.bns.SplashActivity
import com.example.hmo.bns.util.SuperFeedUtils
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.concurrent.CancellationException
import okhttp3.OkHttpClient
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader
import com.google.android.gms.ads.preload.PreloadConfiguration
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

abstract class InterstitialAdManager {
    companion object {
        /**
         * The unit now being preloaded, stored trimmed, or empty when none is running.
         * preloadSpare compares the wanted unit against it, and isBackendLoaded requires the
         * remote unit to match it.
         */
        @JvmField
        var adUnitId: String = ""

        /**
         * Set to false by preloadSpare on a successful start and by stopPreload.
         */
        @Volatile
        @JvmField
        var preloadFailed = false

        /**
         * The elapsedRealtime of the last preload start attempt. stopPreload resets it to 0.
         */
        @Volatile
        @JvmField
        var lastPreloadTime: Long = 0

        /**
         * The single late ad held for the next article exit. Every read and write here happens
         * under the InterstitialAdManager class lock.
         */
        @JvmField
        var spareAd: InterstitialAd? = null

        /**
         * The trimmed placement the spare was loaded for. It is empty when there is no spare and
         * is used only in log text.
         */
        @JvmField
        var spareAdPlacement: String = ""

        /**
         * The elapsedRealtime at which the spare loaded. hasFreshSpare treats the spare as expired
         * 50 minutes after this time.
         */
        @JvmField
        var spareAdTime: Long = 0

        /**
         * The source label of the spare. takeSpare turns it into adSourceTag, and the drop events
         * report it as "src".
         */
        @JvmField
        var spareAdSource: String = ""

        /**
         * The elapsedRealtime of the last article open, or 0. While it is less than 50 minutes
         * old, preloadSpare makes no request.
         */
        @Volatile
        @JvmField
        var lastOpenArticleTime: Long = 0

        /**
         * Tells where the last handed-out ad came from: "preload", "spare" or "spare_<source>".
         * takeAd clears it first, so it stays empty when nothing is returned.
         */
        @Volatile
        @JvmField
        var adSourceTag: String = ""

        /**
         * The load time of a spare handed out by takeSpare, or 0 for a polled preload ad.
         */
        @Volatile
        @JvmField
        var adSourceTime: Long = 0

        /**
         * Incremented by recordExit and reset to 0 by stopPreload, both under the class lock.
         */
        @JvmField
        var exitCount = 0

        /**
         * Overwritten with the application context by most entry points. dropSpare uses it,
         * because that method receives no context of its own.
         */
        @Volatile
        @JvmField
        var appContext: Context? = null

        /**
         * Set on the first qualifying activity entry, so the consent update in onActivityEntered
         * is requested at most once per process.
         */
        @JvmField
        var appStarted = false

        @JvmField
        var auxFlag = false

        @JvmField
        var extraFlag = false

        // theme attribute, then the fallback theme attribute
        @JvmField
        val THEME_ATTRS = intArrayOf(android.R.attr.theme, 2130969997)

        /**
         * A single attribute. Its resource id in the view's attributes names the theme overlay
         * that wrapThemeWithOverlays applies.
         */
        @JvmField
        val THEME_OVERLAY_ATTRS = intArrayOf(2130969525)

        /**
         * Wraps [context] in the theme overlay named by the view's attributes, applying
         * the styles of [themeAttrs] and the view's own theme on top. Returns [context]
         * unchanged when there is no overlay or it is already applied.
         */
        @JvmStatic
        fun wrapThemeWithOverlays(
            defStyleAttr: Int,
            defStyleRes: Int,
            context: Context,
            attrs: AttributeSet?,
            themeAttrs: IntArray
        ): Context {
            // Reads the overlay id from the view's attributes, using the given default style, and
            // recycles the TypedArray before using it.
            val overlayIds = IntArray(1)
            val array = context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes)
            overlayIds[0] = array.getResourceId(0, 0)
            array.recycle()
            val themeOverlay = overlayIds[0]
            // Wrapping again with the same overlay would only stack an identical theme, so a
            // wrapper already built on this overlay is returned as it is.
            val alreadyThemed = context is ContextThemeWrapper && context.themeResId == themeOverlay
            if (themeOverlay != 0 && !alreadyThemed) {
                val wrapper = ContextThemeWrapper(context, themeOverlay)
                val length = themeAttrs.size
                val styleIds = IntArray(length)
                // Every id of themeAttrs is collected before any style is applied, because all of
                // them come from the one TypedArray that is recycled right after the loop.
                if (themeAttrs.size > 0) {
                    val styled = context.obtainStyledAttributes(attrs, themeAttrs, defStyleAttr, defStyleRes)
                    for (index in themeAttrs.indices) {
                        styleIds[index] = styled.getResourceId(index, 0)
                    }
                    styled.recycle()
                }
                // Each non-zero style is applied with force=true, in the order of themeAttrs, so a
                // later entry wins over an earlier one where they overlap.
                for (index in 0 until length) {
                    val styleId = styleIds[index]
                    if (styleId != 0) {
                        wrapper.theme.applyStyle(styleId, true)
                    }
                }
                // The view's own theme attribute is read last and applied on top of everything
                // else. The second attribute is used only when the first one is 0.
                val themeArray = context.obtainStyledAttributes(attrs, THEME_ATTRS)
                var resourceId = themeArray.getResourceId(0, 0)
                val fallbackId = themeArray.getResourceId(1, 0)
                themeArray.recycle()
                if (resourceId == 0) {
                    resourceId = fallbackId
                }
                if (resourceId != 0) {
                    wrapper.theme.applyStyle(resourceId, true)
                }
                return wrapper
            }
            return context
        }

        /**
         * Same as wrapThemeWithOverlays with no extra style attributes, so only the overlay and
         * the view's theme are applied.
         */
        @JvmStatic
        fun wrapTheme(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Context {
            return wrapThemeWithOverlays(defStyleAttr, defStyleRes, context, attrs, IntArray(0))
        }

        /** 32-bit MurmurHash3 (seed 0) of the UTF-8 bytes of [s]. */
        @JvmStatic
        fun murmurHash3(s: String): Int {
            val bytes = s.toByteArray(StandardCharsets.UTF_8)
            val length = bytes.size
            var tail = 0
            var index = 0
            var hash = 0
            // Clearing the two low bits rounds the length down to whole 4-byte blocks. For
            // example, 11 bytes give blockEnd 8: two blocks, then three tail bytes.
            val blockEnd = length and 3.inv()
            while (index < blockEnd) {
                // The bytes are read little-endian. The top byte needs no mask, because shifting
                // it by 24 pushes its sign-extension bits out of the Int.
                val block = ((bytes[index].toInt() and 0xff) or ((bytes[index + 1].toInt() and 0xff) shl 8) or
                        ((bytes[index + 2].toInt() and 0xff) shl 16) or (bytes[index + 3].toInt() shl 24)) * -862048943
                val mixed = hash xor ((block ushr 17) or (block shl 15)) * 461845907
                hash = ((mixed ushr 19) or (mixed shl 13)) * 5 - 430675100
                index += 4
            }
            // A Kotlin `when` does not fall through, so each branch folds in all of its trailing
            // bytes itself. The tail is mixed into the hash without the rotate-and-multiply step
            // that whole blocks get.
            when (length and 3) {
                3 -> {
                    tail = (bytes[blockEnd + 2].toInt() and 0xff) shl 16
                    tail = tail or ((bytes[blockEnd + 1].toInt() and 0xff) shl 8)
                    val block = ((bytes[blockEnd].toInt() and 0xff) or tail) * -862048943
                    hash = hash xor ((block ushr 17) or (block shl 15)) * 461845907
                }
                2 -> {
                    tail = tail or ((bytes[blockEnd + 1].toInt() and 0xff) shl 8)
                    val block = ((bytes[blockEnd].toInt() and 0xff) or tail) * -862048943
                    hash = hash xor ((block ushr 17) or (block shl 15)) * 461845907
                }
                1 -> {
                    val block = ((bytes[blockEnd].toInt() and 0xff) or tail) * -862048943
                    hash = hash xor ((block ushr 17) or (block shl 15)) * 461845907
                }
            }
            // The final mix: the length is XORed in, followed by the standard 32-bit avalanche of
            // shifts and multiplies. An empty string gives 0.
            val withLength = hash xor length
            val first = (withLength xor (withLength ushr 16)) * -2048144789
            val second = (first xor (first ushr 13)) * -1028477387
            return second xor (second ushr 16)
        }

        /**
         * Accepts only 16 or 32. The message reports the size in bits, so a 24-byte key is
         * reported as 192.
         */
        @JvmStatic
        fun validateAesKeySize(sizeInBytes: Int) {
            if (sizeInBytes != 16 && sizeInBytes != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format(
                        "invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                        sizeInBytes * 8
                    )
                )
            }
        }

        @JvmStatic
        fun xorBuffers(output: ByteBuffer, x: ByteBuffer, y: ByteBuffer, length: Int) {
            // Relative get and put are used, so the positions of x, y and output each move forward
            // by length bytes. On bad bounds nothing is written before Logger2 is called.
            if (length >= 0 && x.remaining() >= length && y.remaining() >= length && output.remaining() >= length) {
                for (index in 0 until length) {
                    output.put((x.get().toInt() xor y.get().toInt()).toByte())
                }
                return
            }
            Logger2.throwIllegalArgument("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
        }

        /**
         * Splits [text] into words; each CJK letter is a word of its own, and with
         * [keepApostrophes] an apostrophe stays inside a word.
         */
        @JvmStatic
        fun splitWords(text: String?, keepApostrophes: Boolean): Array<String>? {
            // A null input returns null. An empty string gives an empty array.
            if (text == null) return null
            val words = ArrayList<String>()
            val chars = text.toCharArray()
            var index = 0
            var inWord = false
            var wordStart = 0
            while (index < text.length) {
                // The loop walks by code point, so a surrogate pair counts as one character and
                // index moves forward by charCount.
                val codePoint = Character.codePointAt(chars, index)
                val charCount = Character.charCount(codePoint)
                var cjk = false
                if (Character.isLetter(codePoint)) {
                    val block = Character.UnicodeBlock.of(codePoint)
                    cjk = block == Character.UnicodeBlock.BOPOMOFO ||
                            block == Character.UnicodeBlock.BOPOMOFO_EXTENDED ||
                            block == Character.UnicodeBlock.CJK_COMPATIBILITY ||
                            block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                            block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT ||
                            block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                            block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                            block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
                            block == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS ||
                            block == Character.UnicodeBlock.HANGUL_JAMO ||
                            block == Character.UnicodeBlock.HANGUL_SYLLABLES ||
                            block == Character.UnicodeBlock.HIRAGANA ||
                            block == Character.UnicodeBlock.KATAKANA ||
                            block == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS ||
                            codePoint in 65382..65437 ||
                            codePoint in 65441..65500
                }
                // A CJK letter closes any open word and becomes its own word. Letters, digits and
                // Java types 6 and 8 (NON_SPACING_MARK, COMBINING_SPACING_MARK) extend a word, and
                // an apostrophe does so only with keepApostrophes. Anything else ends the word.
                // For example, "ab'c 漢x" gives ["ab'c", "漢", "x"], or ["ab", "c", "漢", "x"]
                // without the flag.
                if (cjk) {
                    if (inWord) {
                        words.add(String(chars, wordStart, index - wordStart))
                    }
                    words.add(String(chars, index, charCount))
                    inWord = false
                } else if (Character.isLetterOrDigit(codePoint) || Character.getType(codePoint) == 6 ||
                    Character.getType(codePoint) == 8
                ) {
                    if (!inWord) {
                        wordStart = index
                    }
                    inWord = true
                } else if (keepApostrophes && Character.charCount(codePoint) == 1 &&
                    Character.toChars(codePoint)[0] == '\''
                ) {
                    if (!inWord) {
                        wordStart = index
                    }
                    inWord = true
                } else {
                    if (inWord) {
                        words.add(String(chars, wordStart, index - wordStart))
                    }
                    inWord = false
                }
                index += charCount
            }
            // A word that runs to the end of the text is added here, since no separator closed it.
            if (inWord) {
                words.add(String(chars, wordStart, index - wordStart))
            }
            return words.toTypedArray()
        }

        /**
         * Only arrays of equal length are XORed. The result is a new array, and neither input is
         * changed.
         */
        @JvmStatic
        fun xor(x: ByteArray, y: ByteArray): ByteArray? {
            val length = x.size
            if (length == y.size) {
                return xorAt(x, 0, y, length)
            }
            Logger2.throwIllegalArgument("The lengths of x and y should match.")
            return null
        }

        @JvmStatic
        fun xorAt(x: ByteArray, offset: Int, y: ByteArray, length: Int): ByteArray? {
            // The check makes sure that offset+length fits in x and that length fits in y. Result
            // byte i is x[offset+i] XOR y[i].
            if (x.size - length >= offset && y.size - length >= 0) {
                val result = ByteArray(length)
                for (index in 0 until length) {
                    result[index] = (x[index + offset].toInt() xor y[index].toInt()).toByte()
                }
                return result
            }
            Logger2.throwIllegalArgument("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
            return null
        }

        /**
         * Relative age of [time] (seconds or milliseconds). Unless [compact], an
         * Arabic locale uses the plural resources first.
         */
        @JvmStatic
        fun formatTimeAgo(time: Long, context: Context, compact: Boolean?): String {
            // A null or false compact flag tries the Arabic plural path first. Compact output
            // skips it and goes straight to the common path below.
            if (true != compact) {
                var arabic: String? = null
                try {
                    if ("ar" == context.resources.configuration.locales.get(0).language) {
                        // A value below 10^12 is taken as seconds and scaled to milliseconds. For
                        // example, 5 becomes 5000, while a value already in milliseconds passes
                        // unchanged.
                        val timeMs = if (time < 1000000000000L) time * 1000L else time
                        val now = System.currentTimeMillis()
                        if (timeMs > 0L && timeMs <= now) {
                            val elapsed = now - timeMs
                            val resources = context.resources
                            // Plurals are used only for buckets that carry a count: 2–59 seconds,
                            // 2–49 minutes, 2–23 hours and 2 or more days. The fixed-phrase gaps
                            // leave arabic null and fall through to the common path, as does any
                            // thrown lookup.
                            if (elapsed < 60000L) {
                                val seconds = (elapsed / 1000L).toInt()
                                if (seconds > 1) {
                                    arabic = resources.getQuantityString(2131820547, seconds, seconds)
                                }
                            } else if (elapsed >= 120000L) {
                                if (elapsed < 3000000L) {
                                    val minutes = (elapsed / 60000L).toInt()
                                    arabic = resources.getQuantityString(2131820546, minutes, minutes)
                                } else if (elapsed >= 7200000L) {
                                    if (elapsed < 86400000L) {
                                        val hours = (elapsed / 3600000L).toInt()
                                        arabic = resources.getQuantityString(2131820545, hours, hours)
                                    } else if (elapsed >= 172800000L) {
                                        val days = (elapsed / 86400000L).toInt()
                                        arabic = resources.getQuantityString(2131820544, days, days)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                if (arabic != null) {
                    return arabic
                }
            }
            // Arabic output returns above. Every other case, including Arabic in a fixed-phrase
            // bucket, rebuilds the text from here.
            var timeMs = time
            if (timeMs < 1000000000000L) {
                timeMs *= 1000L
            }
            val now = System.currentTimeMillis()
            val isCompact: Boolean = compact!!
            var result: String
            // A time up to one minute ahead gives the same string as "under two seconds ago". A
            // time further ahead, or one that is not positive, gives an empty string.
            if (timeMs <= now + 60000L && timeMs > 0L) {
                if (timeMs > now) {
                    result = context.getString(2131953005)
                } else {
                    val elapsed = now - timeMs
                    if (elapsed < 60000L) {
                        val seconds = elapsed / 1000L
                        // The seconds are truncated. For example, 10.9 s is 10 s, which still
                        // falls below the 11-second bound.
                        if (seconds <= 1L) {
                            result = context.getString(2131953005)
                        } else if (seconds < 11L) {
                            result = StringBuilder().append(seconds)
                                .append(
                                    if (isCompact) "\u00a0" + context.getString(2131953567)
                                    else context.getString(2131953566)
                                ).toString()
                        } else if (isCompact) {
                            result = "$seconds\u00a0" + context.getString(2131953567)
                        } else {
                            result = quantityString(context, 2131820547, seconds.toInt(), 2131953569)
                        }
                    } else if (elapsed < 120000L) {
                        // From 1 to 2 minutes there is a fixed phrase with no count. The same
                        // holds later for 50 minutes to 2 hours and for 1 to 2 days.
                        result = context.getString(if (isCompact) 2131953138 else 2131953137)
                    } else if (elapsed < 3000000L) {
                        // From 2 minutes up to 50 minutes the count is whole minutes. For example,
                        // 125,000 ms gives 2.
                        if (isCompact) {
                            result = "${elapsed / 60000L}\u00a0" + context.getString(2131952795)
                        } else {
                            result = quantityString(context, 2131820546, (elapsed / 60000L).toInt(), 2131952794)
                        }
                    } else if (elapsed < 7200000L) {
                        result = context.getString(if (isCompact) 2131953136 else 2131953135)
                    } else if (elapsed < 86400000L) {
                        // Whole hours from 2 up to 24. For example, 10,800,000 ms gives 3.
                        if (isCompact) {
                            result = "${elapsed / 3600000L}\u00a0" + context.getString(2131952514)
                        } else {
                            result = quantityString(context, 2131820545, (elapsed / 3600000L).toInt(), 2131952513)
                        }
                    } else if (elapsed < 172800000L) {
                        result = context.getString(if (isCompact) 2131951780 else 2131951779)
                    } else if (isCompact) {
                        // From 2 days onward the count is whole days, truncated. For example, 60
                        // hours gives 2.
                        result = "${elapsed / 86400000L}\u00a0" + context.getString(2131952148)
                    } else {
                        result = quantityString(context, 2131820544, (elapsed / 86400000L).toInt(), 2131952147)
                    }
                }
            } else {
                result = ""
            }
            // a space between the number and a following word, except in CJK scripts
            if (!isCompact && result.length > 1) {
                // Finds the run of leading digits. The fallback of quantityString writes the count
                // with no space before its text, so "12min" becomes "12 min" here.
                var index = 0
                while (index < result.length && Character.isDigit(result[index])) {
                    index++
                }
                // A space is inserted only when digits are followed directly by a letter. Han,
                // Hiragana, Katakana and Hangul text is left without a space.
                if (index > 0 && index < result.length && Character.isLetter(result[index])) {
                    val script = Character.UnicodeScript.of(result[index].code)
                    if (script != Character.UnicodeScript.HAN && script != Character.UnicodeScript.HIRAGANA &&
                        script != Character.UnicodeScript.KATAKANA && script != Character.UnicodeScript.HANGUL
                    ) {
                        result = result.substring(0, index) + " " + result.substring(index)
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun quantityString(context: Context, pluralsId: Int, count: Int, fallbackId: Int): String {
            // A plural lookup that throws, or that returns empty, falls back to the count followed
            // directly by the fallback string, with no separator.
            try {
                val quantityString: String? = context.resources.getQuantityString(pluralsId, count, count)
                if (quantityString != null && !quantityString.isEmpty()) {
                    return quantityString
                }
            } catch (e: Exception) {
            }
            return count.toString() + context.getString(fallbackId)
        }

        /**
         * Two maps count as equal when their entry sets are equal, no matter what Map
         * implementation each one uses.
         */
        @JvmStatic
        fun mapEquals(other: Any?, map: Map<*, *>): Boolean {
            if (map === other) {
                return true
            }
            if (other is Map<*, *>) {
                return map.entries == other.entries
            }
            return false
        }

        @JvmStatic
        fun recordExit(context: Context?) {
            // The counter and the funnel record are updated together under the class lock, which
            // keeps them in step with the reset in stopPreload.
            synchronized(InterstitialAdManager::class.java) {
                exitCount++
                AdFunnelStats.recordRequest(context, "inter_exit", "inter")
            }
        }

        /** Last element of the progression from [start] to [end] by [step]. */
        @JvmStatic
        fun progressionLastElement(start: Int, end: Int, step: Int): Int {
            // For a positive step, the result is end pulled back to the last value reachable from
            // start. For example, (0, 10, 3) gives endMod 1 and startMod 0, so diff is 1 and the
            // result is 9. With start >= end the result is end.
            if (step > 0) {
                if (start < end) {
                    val endRem = end % step
                    val endMod = if (endRem < 0) endRem + step else endRem
                    val startRem = start % step
                    val diff = (endMod - (if (startRem < 0) startRem + step else startRem)) % step
                    return end - (if (diff < 0) diff + step else diff)
                }
            } else {
                // A step of zero is reported through Logger2, and 0 is returned after that call.
                if (step >= 0) {
                    Logger2.throwIllegalArgument("Step is zero.")
                    return 0
                }
                // A negative step mirrors the positive case. For example, (10, 0, -3) gives
                // startMod 1 and endMod 0, so the result is 0 + 1 = 1, the last value of 10, 7, 4,
                // 1.
                if (start > end) {
                    val negStep = -step
                    val startRem = start % negStep
                    val startMod = if (startRem < 0) startRem + negStep else startRem
                    val endRem = end % negStep
                    val diff = (startMod - (if (endRem < 0) endRem + negStep else endRem)) % negStep
                    return (if (diff < 0) diff + negStep else diff) + end
                }
            }
            return end
        }

        @JvmStatic
        fun hasFreshSpare(): Boolean {
            synchronized(InterstitialAdManager::class.java) {
                if (spareAd != null) {
                    // 50 minutes is the freshness limit. An older spare is dropped here with
                    // reason "expired", which dropSpare reports as "old". The nested lock in
                    // dropSpare is the same reentrant monitor.
                    if (SystemClock.elapsedRealtime() - spareAdTime > 50 * 60 * 1000) {
                        dropSpare("expired")
                        return false
                    }
                    return true
                }
            }
            return false
        }

        /** Compact relative time that also counts forward for a time still to come. */
        @JvmStatic
        fun formatRelativeTimeCompact(context: Context, time: Long): String {
            // Always compact, so the Arabic plural path in formatTimeAgo is never used from here.
            val compact: Boolean? = true
            var timeMs = time
            if (timeMs < 1000000000000L) {
                timeMs *= 1000L
            }
            val now = System.currentTimeMillis()
            if (timeMs <= 0L) {
                return ""
            }
            // timeMs is already in milliseconds, so formatTimeAgo does not scale it again.
            if (timeMs <= now) {
                return formatTimeAgo(timeMs, context, compact)
            }
            // A future time uses the same bucket edges as the past, counted forward. For example,
            // 30 minutes ahead gives "30" plus the minute unit, joined by a non-breaking space.
            val ahead = timeMs - now
            if (ahead < 60000L) {
                val seconds = ahead / 1000L
                if (seconds <= 1L) {
                    return context.getString(2131953005)
                }
                if (seconds < 11L) {
                    val suffix = "\u00a0" + context.getString(2131953567)
                    return seconds.toString() + suffix
                }
                return "$seconds\u00a0" + context.getString(2131953567)
            }
            if (ahead < 120000L) {
                return context.getString(2131953138)
            }
            if (ahead < 3000000L) {
                return "${ahead / 60000L}\u00a0" + context.getString(2131952795)
            }
            if (ahead < 7200000L) {
                return context.getString(2131953136)
            }
            if (ahead < 86400000L) {
                return "${ahead / 3600000L}\u00a0" + context.getString(2131952514)
            }
            if (ahead < 172800000L) {
                return context.getString(2131951780)
            }
            return "${ahead / 86400000L}\u00a0" + context.getString(2131952148)
        }

        @JvmStatic
        fun isBackendLoaded(remoteAdUnitId: String?): Boolean {
            try {
                // Only the unit now preloading counts, so a remote id for another unit is never
                // polled. Any exception from the preloader gives false.
                if (remoteAdUnitId == null || remoteAdUnitId.isEmpty() || remoteAdUnitId.trim { it <= ' ' } != adUnitId) return false
                val unit: String = adUnitId
                val available: Boolean = InterstitialAdPreloader.isAdAvailable(unit)
                return available
            } catch (e: Exception) {
                return false
            }
        }

        /**
         * Keep an interstitial that loaded after the reader had left the article
         * as the spare for the next exit. It is not kept when the capping gap
         * would outlast its freshness, and a different earlier spare is replaced.
         */
        @JvmStatic
        fun keepLateAd(
            context: Context?,
            ad: InterstitialAd?,
            placement: String?,
            loadedAtMs: Long,
            source: String?
        ) {
            synchronized(InterstitialAdManager::class.java) {
                // A null ad leaves everything unchanged, including appContext.
                if (ad == null) return
                appContext = context!!.getApplicationContext()
                try {
                    // The content callback is cleared, so the kept ad carries none from its
                    // earlier placement.
                    ad.setFullScreenContentCallback(null)
                } catch (e: Exception) {
                }

                try {
                    val gapMs: Long = AppSettings.getInterstitialRemainingSec(context) * 1000L
                    // The spare must still be fresh when the gap ends. For example, an ad loaded
                    // 10 minutes ago with 45 minutes of gap left gives 55 minutes, which exceeds
                    // the 50-minute limit, so the ad is logged as "gap_reset" and not stored.
                    if (gapMs > 0 && SystemClock.elapsedRealtime() - loadedAtMs + gapMs > 3000000L) {
                        Log.d(
                            "BNAds",
                            "late article interstitial not kept: the capping gap outlasts it"
                        )
                        dropSpareWithReason(loadedAtMs, context, "gap_reset", source)
                        return
                    }
                } catch (e: Exception) {
                }

                // only one is ever held for the next exit
                val previous: InterstitialAd? = spareAd
                // Replacing the same ad instance again is not reported. A different earlier spare
                // is logged with its own load time and source.
                if (previous != null && previous !== ad) {
                    Log.d("BNAds", "interstitial spare replaced by a newer one")
                    dropSpareWithReason(spareAdTime, context, "replaced", spareAdSource)
                }
                // The ad's own load time is stored, not the current time, so its freshness is
                // counted from when it loaded.
                spareAd = ad
                spareAdPlacement = if (placement != null) placement.trim { it <= ' ' } else ""
                spareAdTime = loadedAtMs
                spareAdSource = source ?: ""

                // no preload while this ad waits for the next exit
                stopPreload("a late article ad is kept for the next exit")
                Log.d(
                    "BNAds",
                    "interstitial loaded after the reader left: kept for the next article exit (" + spareAdPlacement + ")"
                )
            }
        }

        /**
         * Take the kept late ad for this article exit, or null when there is no
         * fresh one. Clears the spare on take.
         */
        @JvmStatic
        fun takeSpare(): InterstitialAd? {
            synchronized(InterstitialAdManager::class.java) {
                // A stale spare is dropped inside hasFreshSpare, so this also returns null when
                // the spare has just expired.
                if (!hasFreshSpare()) return null
                val spare: InterstitialAd? = spareAd
                val ageS: Long = (SystemClock.elapsedRealtime() - spareAdTime) / 1000
                // The source tag is set before the fields are cleared, so the caller can still see
                // where the handed-out ad came from.
                adSourceTag = if (spareAdSource.isEmpty()) "spare" else "spare_$spareAdSource"
                adSourceTime = spareAdTime
                spareAd = null
                Log.d(
                    "BNAds",
                    "interstitial: kept late ad taken at this exit (" + spareAdPlacement + ", " + ageS + " s old)"
                )
                spareAdPlacement = ""
                spareAdTime = 0
                spareAdSource = ""
                return spare
            }
        }

        /**
         * Does nothing when no spare is held. It uses appContext for logging, since it takes no
         * context of its own.
         */
        @JvmStatic
        fun dropSpare(reason: String?) {
            synchronized(InterstitialAdManager::class.java) {
                if (spareAd == null) return
                try {
                    spareAd!!.setFullScreenContentCallback(null)
                } catch (e: Exception) {
                }
                // Only "expired" maps to "old", which is the one reason that records a
                // drop_expired funnel entry. Any other reason, null included, is logged as
                // "gap_reset".
                val dropReason: String =
                    if ("expired" == reason) "old" else "gap_reset"
                dropSpareWithReason(spareAdTime, appContext, dropReason, spareAdSource)
                spareAd = null
                spareAdPlacement = ""
                spareAdTime = 0
                spareAdSource = ""
                Log.d("BNAds", "interstitial spare dropped: $reason")
            }
        }

        /** Logs the drop of an unspent spare under the inter_exit tag. */
        @JvmStatic
        fun dropSpareWithReason(
            loadedAtMs: Long,
            ctx: Context?,
            reason: String,
            source: String?,
        ) = logSpareDrop(loadedAtMs, ctx, reason, source, "inter_exit")

        /**
         * The funnel record for "old" sits outside the try and runs even with a null context. The
         * analytics event reports the age in seconds, or -1 when loadedAtMs is 0, along with
         * whether any activity is in the foreground.
         */
        @JvmStatic
        fun logSpareDrop(
            loadedAtMs: Long,
            ctx: Context?,
            reason: String,
            source: String?,
            prefix: String?,
        ) {
            if ("old" == reason) {
                AdFunnelStats.recordInterstitial(ctx, prefix, "drop_expired")
            }
            // telemetry only, and must never break the exit flow
            try {
                if (ctx == null) return
                appContext = ctx.getApplicationContext()
                AnalyticsHelper.logEvent(
                    appContext,
                    "inter_drop",
                    "reason",
                    reason,
                    "src",
                    source,
                    "age_s",
                    if (loadedAtMs > 0) (SystemClock.elapsedRealtime() - loadedAtMs) / 1000 else -1L,
                    "fg",
                    if (Globals.foregroundActivities > 0) 1 else 0
                )
            } catch (t: Throwable) {
            }
        }

        /**
         * Reports the request duration in milliseconds since reqMs, or -1 when reqMs is not
         * positive.
         */
        @JvmStatic
        fun logPreloadLoad(
            ctx: Context?, src: String?, res: String?, bk: Boolean, reqMs: Long
        ) {
            // telemetry only, and must never break load handling
            try {
                if (ctx == null) return
                appContext = ctx.getApplicationContext()
                AnalyticsHelper.logEvent(
                    appContext, "inter_load",
                    "src", src, "fg", if (Globals.foregroundActivities > 0) 1 else 0,
                    "res", res, "bk", if (bk) 1 else 0,
                    "ms", if (reqMs > 0) SystemClock.elapsedRealtime() - reqMs else -1L
                )
            } catch (t: Throwable) {
            }
        }

        /**
         * First entry into one of the app's activities: the dashboard only marks
         * it, any other activity but the splash also requests a consent info
         * update. Runs once per process.
         */
        @JvmStatic
        fun onActivityEntered(activity: Activity) {
            // Activities whose class name lies outside the app's package prefix are ignored and do
            // not set appStarted.
            if (appStarted || !activity.javaClass.name.startsWith("com.example.hmo.bns")) return
            // The dashboard marks the start without any consent request. Once it has come first,
            // no later activity requests one either.
            if (activity is DashboardActivity) {
                appStarted = true
                return
            }
            // The splash leaves appStarted false, so the next app activity still counts as the
            // first entry.
            if (activity is SplashActivity) return
            appStarted = true
            val appCtx: Context? = activity.getApplicationContext()
            try {
                val params = ConsentRequestParameters.Builder().build()
                // Any failure of the consent request is ignored; once updated, the exit preload may start.
                UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(activity, params,
                    { preloadSpare(appCtx) }, { error -> Log.d("BNAds", "consent info update failed: " + error.message) })
            } catch (t: Throwable) {
            }
        }

        /**
         * Take the ad for this article exit: the kept late ad first, else the
         * backend pre-warmed unit when it is loaded, or null.
         */
        @JvmStatic
        fun takeBackendAd(context: Context?, remoteAdUnitId: String?): InterstitialAd? {
            try {
                // A null context fails at the !! inside the try, so the result is null.
                appContext = context!!.getApplicationContext()
                // first, a "late" ad kept for this exit
                val kept: InterstitialAd? = takeSpare()
                if (kept != null) return kept

                // then the backend pre-warm
                if (!isBackendLoaded(remoteAdUnitId)) return null
                val keyUsed: String = adUnitId
                // pollAd takes the ad out of the preloader buffer. A null result means none was
                // ready, and then adSourceTag stays as takeAd left it.
                val result: InterstitialAd? = InterstitialAdPreloader.pollAd(keyUsed)
                if (result != null) {
                    adSourceTag = "preload"
                    adSourceTime = 0
                }
                // Stopping the preload clears adUnitId. That lets a later preloadSpare see the
                // wanted unit as new and start the preload again after the gap.
                if (result != null) {
                    val httpClient: OkHttpClient? = AppSettings.httpClient
                    stopPreload("polled, the next one only after the gap")
                } else if (result != null) {
                    lastPreloadTime = SystemClock.elapsedRealtime()
                    BnAdUtils.logRequest("inter", "preload-refill", adUnitId)
                    recordExit(context)
                }
                return result
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Take the ad for an exit of [placement] (its remote unit, else the default one): the kept
         * late ad first, else the pre-warmed unit when it is loaded; [adSourceTag] tells which.
         */
        @JvmStatic
        fun takeAd(context: Context?, placement: String?): InterstitialAd? {
            // Cleared first, so that a null result leaves no stale source from an earlier exit.
            adSourceTag = ""
            val unit: String? = RemoteConfig.getString(context, placement, AppSettings.getInterstitialAdUnit(context))
            return takeBackendAd(context, unit)
        }

        /**
         * Start the exit interstitial preload when ads are allowed, no late ad is
         * kept, no open article has its own ad, consent allows it and the capping
         * gap is over.
         */
        @JvmStatic
        fun preloadSpare(context: Context?) {
            try {
                // A null context ends the call here, and the exception is swallowed by the outer
                // catch.
                appContext = context!!.getApplicationContext()
                if (!LocaleUtils2.adsEnabled(context)) return
                if (AdGate.isBlocked(
                        StartupTask(
                            context,
                            12
                        )
                    )
                ) return
                // a "late" ad kept for the next exit carries it
                if (hasFreshSpare()) {
                    Log.d(
                        "BNAds",
                        "interstitial preload skipped: a late article ad is kept for the next exit"
                    )
                    return
                }
                // an article opened within this window has its own ad
                val lastOpen: Long = lastOpenArticleTime
                // 3,000,000 ms is the same 50-minute window used for spare freshness.
                if (lastOpen > 0 &&
                    (SystemClock.elapsedRealtime() - lastOpen) < 3000000L
                ) {
                    Log.d(
                        "BNAds",
                        "interstitial preload skipped: an open article has its own ad (loading or ready)"
                    )
                    return
                }
                if (isConsentBlocked(context)) return

                // no request while the capping gap is still running
                val gapSeconds: Long = AppSettings.getInterstitialRemainingSec(context)
                if (gapSeconds > 0) {
                    stopPreload("gap")
                    // Minutes are rounded up. For example, 61 seconds left gives (61 + 59) / 60 =
                    // 2.
                    Log.d(
                        "BNAds",
                        "interstitial preload skipped: capping gap, " + ((gapSeconds + 59) / 60) + " min left"
                    )
                    return
                }

                val placement = AppSettings.getInterstitialCappingKey(context)
                val cfg: String? = RemoteConfig.getString(context, placement, AppSettings.getInterstitialAdUnit(context))
                if (cfg == null) return
                // The unit must look like an AdMob unit id once trimmed, and must pass the app's
                // own check, before any preload starts.
                if (!cfg.trim { it <= ' ' }.startsWith("ca-app-pub-")) return
                if (!AppSettings.isValidAdUnit(
                        context,
                        cfg
                    )
                ) return
                val wantUnit: String = cfg.trim { it <= ' ' }

                // When the wanted unit is the one already preloading, nothing is restarted.
                if (wantUnit != adUnitId) {
                    // a different ad unit for the next exit replaces the warm one
                    if (!adUnitId.isEmpty()) {
                        InterstitialAdPreloader.destroy(adUnitId)
                    }
                    val appContext: Context? = context.getApplicationContext()
                    // A buffer size of 1 keeps a single ad warm for the next exit.
                    val config = PreloadConfiguration.Builder(wantUnit, AdFormat.INTERSTITIAL)
                        .setAdRequest(AdRequest.Builder().build())
                        .setBufferSize(1)
                        .build()
                    // The time is stamped before start, so it is set even when start returns
                    // false. In that case adUnitId keeps its previous value.
                    lastPreloadTime = SystemClock.elapsedRealtime()
                    val exec = ExitPreloadCallback(appContext)
                    val ok: Boolean = InterstitialAdPreloader.start(wantUnit, config, exec)
                    if (ok) {
                        adUnitId = wantUnit
                        preloadFailed = false
                        BnAdUtils.logRequest("inter", "preload", wantUnit)
                        recordExit(appContext)
                        Log.d("BNAds", "interstitial preload started ($wantUnit)")
                    }
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Whether the exit interstitial must wait for consent: not when the
         * remote "inter_no_consent" flag is set, nor when ads may be requested,
         * nor within the install delay.
         */
        @JvmStatic
        fun isConsentBlocked(context: Context?): Boolean {
            var blocked = false
            var noConsentNeeded = false
            try {
                // Quotes are stripped and whitespace trimmed, so both 1 and "1" in the remote
                // value count as set.
                noConsentNeeded = "1" == AppConfig.get(context, "inter_no_consent").replace(
                    "\"",
                    ""
                ).trim { it <= ' ' }
            } catch (e: Exception) {
            }
            if (!noConsentNeeded) {
                val withinDelay: Boolean
                try {
                    val consentStatus: Int = UserMessagingPlatform.getConsentInformation(context!!).consentStatus
                    // UMP consent statuses 1 and 3 are NOT_REQUIRED and OBTAINED. With either, ads
                    // may be requested and nothing is blocked.
                    val canRequestAds: Boolean = consentStatus == 1 || consentStatus == 3
                    if (canRequestAds) return blocked
                    // The stored first-install time is compared in seconds against the current
                    // time. Blocking applies only when it is not later than now.
                    withinDelay = AppSettings.getFirstInstallTime(context) > System.currentTimeMillis() / 1000
                } catch (e: Exception) {
                    // A failing consent lookup does not block the preload.
                    return blocked
                }
                if (!withinDelay) {
                    blocked = true
                }
            }
            return blocked
        }

        /** Stops the running preload, if any, and resets the preload state. */
        @JvmStatic
        fun stopPreload(reason: String?) {
            try {
                if (!adUnitId.isEmpty()) {
                    InterstitialAdPreloader.destroy(adUnitId)
                    Log.d("BNAds", "interstitial preload stopped: $reason")
                }
            } catch (e: Exception) {
            }
            // exitCount is reset under the same lock that recordExit uses.
            synchronized(InterstitialAdManager::class.java) {
                exitCount = 0
            }
            // These resets run even when no unit was set or destroy threw, so after any stop the
            // state is "no preload".
            adUnitId = ""
            preloadFailed = false
            lastPreloadTime = 0
        }

        /**
         * Prints in the "{k=v, k2=v2}" form, in the map's iteration order. An empty map gives
         * "{}".
         */
        @JvmStatic
        fun mapToString(map: Map<*, *>): String {
            val size = map.size
            Checks.checkNonNegative(size, "size")
            // The initial capacity is computed in Long and capped at 2^30, so a huge size cannot
            // overflow the Int.
            val builder = StringBuilder(Math.min(size * 8L, 1073741824L).toInt())
            builder.append('{')
            var first = true
            for (entry in map.entries) {
                if (!first) {
                    builder.append(", ")
                }
                builder.append(entry.key)
                builder.append('=')
                builder.append(entry.value)
                first = false
            }
            return builder.append('}').toString()
        }
    }
}

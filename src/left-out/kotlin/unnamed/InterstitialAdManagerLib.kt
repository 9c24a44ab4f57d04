package unnamed

import android.net.Uri
import android.text.TextUtils
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.util.concurrent.CancellationException

/**
 * Library code (Guava AbstractFuture helper, Tink validators, Omid url handler, kotlinx channel
 * consumption) that R8 merged into InterstitialAdManager; no app code reaches it. Kept out of the build.
 */
abstract class InterstitialAdManagerLib {
    abstract fun canMerge(first: PendingResult?, second: WaiterNode?, third: WaiterNode?): Boolean

    abstract fun canReplace(first: PendingResult?, second: ListenerNode?, third: ListenerNode?): Boolean

    abstract fun areEquivalent(first: PendingResult?, second: Any?, third: Any?): Boolean

    abstract fun onThreadBound(first: WaiterNode?, second: Thread?)

    abstract fun onPairUpdated(first: WaiterNode?, second: WaiterNode?)

    companion object {
        @JvmField
        val SHARED_TOKEN = SharedToken(9)

        /** Handles an omid-native url; only the "attest" method does any work. */
        @JvmStatic
        fun handleOmidUrl(url: String?): Boolean {
            // The cheap prefix test runs before parsing. Once the scheme matches, the url counts
            // as handled (true) even when method is empty or unknown.
            if (url == null || !url.startsWith("omid-native")) return false
            val uri: Uri
            try {
                uri = Uri.parse(url)
                if ("omid-native" != uri.scheme) return false
            } catch (e: Exception) {
                return false
            }
            try {
                val method = uri.getQueryParameter("method")
                if (TextUtils.isEmpty(method)) return true
                if (method != "attest") return true
                val params = HashMap<String, String?>()
                for (name in uri.queryParameterNames) {
                    params[name] = uri.getQueryParameter(name)
                }
                try {
                    val mechanism = params["mechanism"]
                    RemoteConfig.runAttestation(
                        AdLoadCallback.current.context.getApplicationContext(),
                        mechanism,
                        AttestationCallback(params)
                    )
                } catch (e: Exception) {
                    AdLog.warn("Error processing attestation request in OmidNativeUrlHandler", e)
                }
                return true
            } catch (e: Exception) {
                try {
                    // false is returned only if building the log message itself throws.
                    AdLog.warn("OmidNativeUrlHandler failed to handle url [" + uri.toString() + "]", e)
                    return true
                } catch (e2: Exception) {
                }
                return false
            }
        }

        @JvmStatic
        fun validateHashType(hash: HashType) {
            val ordinal = hash.ordinal
            // Only enum ordinals 2, 3 and 4 are accepted. Reordering HashType changes which hashes
            // pass.
            if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
                throw GeneralSecurityException("Unsupported hash: " + hash.name)
            }
        }

        @JvmStatic
        fun concat(vararg arrays: ByteArray): ByteArray? {
            var total = 0
            for (array in arrays) {
                // Compares against Int.MAX_VALUE minus the size so the check itself cannot
                // overflow. The running total never exceeds Int.MAX_VALUE.
                if (total > Int.MAX_VALUE - array.size) {
                    CryptoErrors.fail("exceeded size limit")
                    return null
                }
                total += array.size
            }
            val result = ByteArray(total)
            var position = 0
            for (array in arrays) {
                System.arraycopy(array, 0, result, position, array.size)
                position += array.size
            }
            return result
        }

        @JvmStatic
        fun validateModulusSize(modulusBits: Int) {
            if (modulusBits < 2048) {
                throw GeneralSecurityException(
                    String.format("Modulus size is %d; only modulus size >= 2048-bit is supported", modulusBits)
                )
            }
            // FIPS mode narrows the accepted sizes to exactly 2048 or 3072 bits.
            if (FipsMode.isEnabled() && modulusBits != 2048 && modulusBits != 3072) {
                throw GeneralSecurityException(
                    String.format(
                        "Modulus size is %d; only modulus size of 2048- or 3072-bit is supported in FIPS mode.",
                        modulusBits
                    )
                )
            }
        }

        @JvmStatic
        fun validatePublicExponent(exponent: BigInteger) {
            if (exponent.testBit(0)) {
                // The exponent must be odd and above 65536, so 65537 is the smallest accepted
                // value.
                if (exponent.compareTo(BigInteger.valueOf(65536L)) > 0) {
                    return
                }
                CryptoErrors.fail("Public exponent must be greater than 65536.")
                return
            }
            CryptoErrors.fail("Public exponent must be odd.")
        }

        suspend fun <E> collectChannel(
            collector: ElementCollector<E>,
            source: ChannelSource<E>,
            cancelConsumed: Boolean
        ) {
            // a collector that already failed rethrows its error before the channel is touched
            if (collector is FailedCollector<*>) {
                throw collector.error
            }
            var failure: Throwable? = null
            try {
                val cursor: ChannelCursor<E> = source.iterator()
                while (cursor.hasNext()) {
                    val element = cursor.receiveResult
                    // Each hasNext stores one result. Resetting it to NOT_RECEIVED below makes
                    // every element be taken once per hasNext.
                    if (element === ChannelMarkers.NOT_RECEIVED) {
                        throw IllegalStateException("`hasNext()` has not been invoked")
                    }
                    cursor.receiveResult = ChannelMarkers.NOT_RECEIVED
                    if (element === ChannelMarkers.CLOSED) {
                        throw cursor.channel.closedReceiveException()
                    }
                    @Suppress("UNCHECKED_CAST")
                    collector.emit(element as E)
                }
            } catch (e: Throwable) {
                failure = e
                throw e
            } finally {
                // A CancellationException failure is passed on as the cause. Any other failure is
                // wrapped, and normal completion cancels with a null cause.
                if (cancelConsumed) {
                    var cause: CancellationException? = null
                    val error = failure
                    if (error != null) {
                        if (error is CancellationException) cause = error
                        if (cause == null) {
                            cause = CancellationException("Channel was consumed, consumer had failed")
                            cause.initCause(error)
                        }
                    }
                    source.cancel(cause)
                }
            }
        }

    }
}

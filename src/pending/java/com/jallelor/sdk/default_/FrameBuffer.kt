/*
 * Collects byte frames across calls and, when a frame is flagged final, combines them with a key
 * and passes the result to a method found by reflection. The public methods and private helpers
 * all route through dispatch, which picks an operation from the sum of two integer arguments and
 * reads its inputs from an untyped argument array. Each frame first goes through ByteCodec (the
 * sum-0 case falls to readBlock) and is then stored in frames. On the final frame, OpCodec
 * receives the key bytes and every stored frame, its output goes through ByteCodec again, and the
 * reflective method receives the unprocessed input, that result and the key. The frame list lives
 * on the instance, so every call on the same FrameBuffer adds to the same list.
 */
package com.jallelor.sdk.default_

import android.graphics.Color
import android.os.Process
import android.view.ViewConfiguration
import com.jallelor.sdk.core.MethodCache
import com.jallelor.sdk.public_.SdkException
import com.jallelor.sdk.utils.ByteCodec
import com.jallelor.sdk.utils.OpCodec
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import kotlin.math.sign

class FrameBuffer {

    /**
     * Holds each processed frame in arrival order; OpCodec receives the whole list when a final
     * frame arrives.
     */
    private val frames = mutableListOf<ByteArray>()

    /**
     * Only read and written through dispatch cases 2 and 3; the frame path never touches it.
     */
    private var timestamp: Long = 0

    companion object {

        // The operation is chosen by the sum of key and offset alone; the last argument is ignored.
        @JvmStatic
        fun dispatch(args: Array<Any?>, key: Int, offset: Int, noise: Int): Any? {
            // Any sum other than 1, 2 or 3 falls through to readBlock, so callers reach it by
            // passing two opposite numbers that sum to 0.
            return when (key + offset) {
                1 -> storeFrame(args)
                2 -> (args[0] as FrameBuffer).timestamp
                3 -> {
                    (args[0] as FrameBuffer).timestamp = (args[1] as Number).toLong()
                    null
                }
                else -> readBlock(args)
            }
        }

        /**
         * Reaches readBlock because 22608156 + -22608156 = 0.
         */
        private fun unwrapBytes(bytes: ByteArray): ByteArray {
            return dispatch(
                arrayOf<Any?>(bytes), 22608156, -22608156, System.currentTimeMillis().toInt()
            ) as ByteArray
        }

        /**
         * Expects args in the order buffer, bytes, final flag, key, as packed by encryptFrame; any
         * other type in a slot fails with a ClassCastException.
         */
        private fun storeFrame(args: Array<Any?>): Any {
            return retrieveBlock(
                buffer = args[0] as FrameBuffer,
                bytes = args[1] as ByteArray,
                finalFrame = args[2] as Boolean,
                key = args[3] as String,
            )
        }

        private fun readBlock(args: Array<Any?>): Any {
            val input = arrayOf<Any?>(args[0] as ByteArray)
            return try {
                ByteCodec.dispatch(
                    input, -1085692870, 1085692870, System.currentTimeMillis().toInt()
                ) as ByteArray
            } catch (e: Exception) {
                // Any failure inside ByteCodec is rethrown wrapped in SdkException, the type
                // encryptFrame declares.
                throw SdkException(e)
            }
        }

        private fun retrieveBlock(buffer: FrameBuffer, bytes: ByteArray, finalFrame: Boolean, key: String): Any {
            // Only the processed copy is stored; the caller's bytes stay as they are for the
            // non-final return and for the reflective call.
            buffer.frames.add(
                dispatch(
                    arrayOf<Any?>(bytes), 22608156, -22608156, System.currentTimeMillis().toInt()
                ) as ByteArray
            )

            if (finalFrame) {
                // The key is encoded as UTF-8 and sent with the full frame list, including the
                // frame just added, under an integer pair that sums to 0.
                val combined = OpCodec.dispatch(
                    arrayOf<Any?>(key.toByteArray(StandardCharsets.UTF_8), buffer.frames),
                    1895968454,
                    -1895968454,
                    System.currentTimeMillis().toInt()
                ) as ByteArray
                // The merged bytes take the same readBlock path that each frame took.
                val digest = dispatch(
                    arrayOf<Any?>(combined), 22608156, -22608156, System.currentTimeMillis().toInt()
                ) as ByteArray

                val result: Any = try {
                    // The target method is resolved reflectively once and cached under methodKey.
                    val methodKey = 1597014866
                    val cache = MethodCache.cache
                    var cached: Any? = cache[methodKey]
                    // The class lookup and getMethod run only on a cache miss; after that the
                    // cached Method is invoked statically with a null receiver.
                    if (cached == null) {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        cached = (MethodCache.resolveClass(
                            elapsedCpuTime.sign + 29,
                            (20420 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                            299 - Color.green(0)
                        ) as Class<*>).getMethod(
                            "do",
                            ByteArray::class.java,
                            ByteArray::class.java,
                            String::class.java
                        )
                        cache[methodKey] = cached
                    }
                    (cached as Method).invoke(null, bytes, digest, key)
                } catch (e: Throwable) {
                    // Rethrows the cause when there is one, so an exception from inside the
                    // invoked method surfaces directly instead of as InvocationTargetException; a
                    // failure with no cause is rethrown as it is.
                    throw e.cause ?: e
                }
                return result
            } else {
                // Non-final frames come back unchanged; their processed copy is kept only for the
                // later merge.
                return bytes
            }
        }

    }

    @Throws(SdkException::class)
    fun encryptFrame(tokenString: ByteArray, finalFrame: Boolean, key: String): ByteArray {
        // 688441350 + -688441349 = 1 selects storeFrame.
        return dispatch(
            arrayOf<Any?>(this, tokenString, finalFrame, key),
            688441350,
            -688441349,
            System.identityHashCode(this)
        ) as ByteArray
    }


    fun setTimestamp(timestamp: Long) {
        // 764937501 + -764937498 = 3 selects the setter branch, whose null result is discarded.
        dispatch(
            arrayOf<Any?>(this, timestamp),
            764937501,
            -764937498,
            System.identityHashCode(this)
        )
    }


    fun getTimestamp(): Long {
        // -1242673674 + 1242673676 = 2 selects the getter, which returns the boxed timestamp that
        // the cast to Long expects.
        return dispatch(
            arrayOf<Any?>(this),
            -1242673674,
            1242673676,
            System.identityHashCode(this)
        ) as Long
    }
}

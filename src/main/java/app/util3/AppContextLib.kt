package app.util3

import android.util.Log
import androidx.lifecycle.o_2
import e6.ja_2
import i9.j_2
import app.core.q1_2
import app.core.s1_2
import java.util.TreeMap
import app.core3.gx
import app.core3.mb1
import app.core3.uu2
import app.core3.x51

/**
 * Library members once merged into app/util3/AppContext.kt (Kotlin stdlib, ExoPlayer FLAC/ID3,
 * androidx DebugUtils, datatransport StringMerger, Guava, Gson, Crashlytics, measurement), moved here
 * unchanged. Out of the build: the real libraries replace them.
 */
open class AppContext : n6.a_2<Any?, Any?>, j_2<Any>, q1_2<Any?> {

    companion object {
        const val RADIX_MAX = 36
        const val RADIX_MIN = 2
        val nameIdTagAttrs = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)
        val nameTagAttrs = intArrayOf(android.R.attr.name, android.R.attr.tag)
        val instance = AppContext()

        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        public fun checkRadix(radix: Int) {
            require(radix in AppContext.RADIX_MIN..AppContext.RADIX_MAX) {
                "radix $radix was not in valid range ${AppContext.RADIX_MIN}..${AppContext.RADIX_MAX}"
            }
        }

        /**
         * Only the size of the step is taken from the argument; the direction stays that of the
         * receiver, so (10 downTo 1).withStep(3) yields 10, 7, 4, 1.
         */
        public fun IntProgression.withStep(step: Int): IntProgression {
            require(step > 0) { "Step must be positive, was: $step." }
            return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
        }

        /**
         * Subtracting one from Int.MIN_VALUE would wrap to Int.MAX_VALUE, so that bound yields an
         * empty range instead; untilRange(0, 3) is 0..2.
         */
        fun untilRange(from: Int, until: Int) = if (until <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(from, until - 1)

        fun x51.readLongPairs(): mb1{
            f(1)
            val size = o()
            val endPosition = b.toLong() + size
            // each entry takes 18 bytes: two longs and two skipped bytes
            val capacity = size / 18
            var keys = LongArray(capacity)
            var values = LongArray(capacity)
            var pairIdx = 0

            while (pairIdx < capacity) {
                val key = t()
                // A key of -1 ends the list early; both arrays are cut to the pairs read so far.
                if (key == -1L) {
                    keys = keys.copyOf(pairIdx)
                    values = values.copyOf(pairIdx)
                    break
                }

                keys[pairIdx] = key
                values[pairIdx] = t()

                f(2)
                ++pairIdx
            }

            // Given the gap between endPosition and b, so the block is covered whether or not the
            // loop stopped early.
            f((endPosition - b).toInt())
            return mb1(keys, values)
        }

        /**
         * A null target appends "null". Otherwise it appends the class name, '{' and the hex
         * identity hash; no closing brace is added here.
         */
        fun appendSimpleNameAndHash(target: androidx.lifecycle.j_2?, builder: StringBuilder) {

            val s = if (target == null) "null" else {

                var simpleName = target.javaClass.simpleName

                // Anonymous classes report an empty simple name, so the part after the last dot of
                // the full name is used.
                if (simpleName.isNotEmpty()) simpleName else {
                        val fullName = target.javaClass.name
                        val lastDot = fullName.lastIndexOf('.')
                        if (lastDot > 0) fullName.substring(lastDot + 1) else fullName
                    }.also { simpleName = it }



                builder.append(simpleName).append('{')
                java.lang.Integer.toHexString(System.identityHashCode(target))
            }
            builder.append(s)
        }

        fun charsEqualOptionalCase(c: Char, other: Char, neglect: Boolean): Boolean {
            if (c == other) return true
            if (!neglect) return false
            val upper = c.uppercaseChar()
            val otherUpper = other.uppercaseChar()
            // Both upper and lower forms are compared because some characters match in only one of
            // them.
            return upper == otherUpper || upper.lowercaseChar() == otherUpper.lowercaseChar()
        }

        fun Char.isWhitespaceOrSpace(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

        /**
         * longString must be as long as shortString or one longer; "ace" with "bd" gives "abcde".
         */
        fun interleave(longString: String, shortString: String): String {
            val numChars = longString.length - shortString.length
            require(!(numChars < 0 || numChars > 1)) { "Invalid input received" }

            val out = StringBuilder(longString.length + shortString.length)
            for (i in longString.indices) {
                out.append(longString[i])

                if (shortString.length > i) out.append(shortString[i])
            }
            return out.toString()
        }

        /**
         * The reported size is only a hint: extra elements grow the array, and fewer trim it. At i
         * = 10 it grows to 15.
         */
        fun copyToArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any>(size)
                    var i = 0
                    while (true) {
                        result[i++] = iterator.next()
                        if (i >= result.size) {
                            if (!iterator.hasNext()) return result
                            // grow by about half, capped near the array size limit
                            var newSize = (i * 3 + 1) ushr 1
                            // Past the overflow point the array is pinned just under
                            // Int.MAX_VALUE.
                            if (newSize <= i) {
                                if (i >= 2147483645) throw OutOfMemoryError()
                                newSize = 2147483645
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            return result.copyOf(i)
                        }
                    }
                }
            }
            // An empty collection, or one whose iterator yields nothing, gives the shared empty
            // array.
            return EMPTY_ARRAY
        }

        @Suppress("UNCHECKED_CAST")
        fun copyIntoArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                if (array.isNotEmpty()) array[0] = null
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result: Array<Any?> = if (size <= array.size) array else
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    var i = 0
                    while (true) {
                        result[i++] = iterator.next()
                        if (i >= result.size) {
                            if (!iterator.hasNext()) return result
                            // grow by about half, capped near the array size limit
                            var newSize = (i * 3 + 1) ushr 1
                            if (newSize <= i) {
                                if (i >= 2147483645) throw OutOfMemoryError()
                                newSize = 2147483645
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            if (result === array) {
                                // A null after the last element marks where the contents end in
                                // the reused array.
                                array[i] = null
                                return array
                            }
                            return result.copyOf(i)
                        }
                    }
                }
                // Size was nonzero but nothing was iterated, so it is handled as empty.
                if (array.isNotEmpty()) array[0] = null
            }
            return array
        }

        /**
         * Returns null when nothing is parsed or the result has no entries.
         */
        fun readMetadata(input: uu2, parseAllFrames: Boolean): gx? {
            val predicate = if (parseAllFrames) null else b8.f_2.z
            val metadata = o_2(8).c(input, predicate)
            if (metadata != null && metadata.c.size != 0) {
                return metadata
            }
            return null
        }

        /**
         * Zero is accepted.
         */
        fun checkNonNegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
        }
    }



    override fun i(): Any {
        // A fresh map on every call; keys are kept in natural order, so they must be Comparable.
        return TreeMap<Any, Any>()

    }



    /**
     * Failures are only logged; the result is always null.
     */
    override fun b(task: n6.i_2<Any?>): Any? {
        if (!task.n()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.i())
        }
        return null
    }

    override fun zza_5(): Any? {
        // reading the list makes sure its class is initialised first
        s1_2.a
        return ja_2.s.zza_5().k()
    }
}

/*
 * Helpers for app-wide plumbing: boxing primitive classes, logging tagged with the caller's class,
 * method and line, building keyword-styled text with spans, copying collections into arrays,
 * parsing a result string for a trade token, reading files and system properties, hashing, and
 * unit conversion. Most methods are stateless and independent. The span builders share one
 * pattern: they copy the content into a fresh SpannableStringBuilder, scan it case-insensitively
 * for each keyword, and add spans at every match. The logging methods depend on getCallerLogTag
 * being called from exactly one wrapper method. toObjectArray returns the shared EMPTY_ARRAY for
 * empty input.
 */
package app.device

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.annotation.ColorInt
import androidx.appcompat.widget.WithHint
import androidx.lifecycle.LifecycleOwner
import androidx.appcompat.content.res.AppCompatResources
import app.res.id.ViewTreeIds
import com.veldara.laibuyi.R
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Serializable
import java.security.MessageDigest
import java.util.UUID
import java.util.regex.Pattern
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

object DeviceUtils {

    /**
     * Nullable and never assigned in this object; callers must handle null.
     */
    var romName: String? = null
    var osVersion: String? = null

    /**
     * Zero-length, so sharing one instance is harmless. toObjectArray returns it for every empty
     * collection.
     */
    val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

    /**
     * Three entries, all false until some caller sets them; nothing in this object reads or writes
     * them.
     */
    val flags: BooleanArray = BooleanArray(3)


    /** Maps a primitive class to its boxed counterpart; other classes are returned unchanged. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> KClass<T>.javaObjectType(): Class<T?> {
        // The cast assumes the KClass implementation is class-based. Any other implementation
        // throws ClassCastException here.
        var type: Class<*> = (this as ClassBasedDeclarationContainer).jClass
        // Reference types come back unchanged, for example String::class gives java.lang.String.
        if (!type.isPrimitive) {
            return type as Class<T?>
        }
        // These names are what Class.getName returns for primitive types. For example, Int::class
        // maps int to Integer. Inside this KClass extension "java" names the receiver's property,
        // not the package, so the boxed classes are reached through the Kotlin types.
        when (type.name) {
            "double" -> type = Double::class.javaObjectType
            "int" -> type = Int::class.javaObjectType
            "byte" -> type = Byte::class.javaObjectType
            "char" -> type = Char::class.javaObjectType
            "long" -> type = Long::class.javaObjectType
            "void" -> type = Void::class.java
            "boolean" -> type = Boolean::class.javaObjectType
            "float" -> type = Float::class.javaObjectType
            "short" -> type = Short::class.javaObjectType
            else -> {
            }
        }
        // For a primitive, type now holds its boxed class, or Void for void.
        return type as Class<T?>
    }


    /** Builds a "Class: method() [line] - " prefix describing the caller of the logging method. */
    fun getCallerLogTag(): String {
        // Index 0 is this method and index 1 is the logging wrapper, so index 2 is the wrapper's
        // caller. Calling this directly, instead of through a wrapper, tags one frame too high.
        val stackTrace = Throwable().stackTrace
        val methodName = stackTrace[2].methodName
        val fullName = stackTrace[2].className
        val lineNumber = stackTrace[2].lineNumber
        return fullName.substring(fullName.lastIndexOf('.') + 1) + ": " + methodName + "() [" + lineNumber + "] - "
    }



    /**
     * Null-safe, and both parts must match exactly. Only the "media" authority counts, not other
     * content providers.
     */
    fun Uri?.isMediaContentUri(): Boolean =
        this != null && "content" == scheme && "media" == authority




    /**
     * Returns a new builder, so the content string itself is never changed.
     */
    @JvmStatic
    fun highlightText(
        context: Context,
        content: String,
        keyword: String
    ): SpannableStringBuilder {


        val spannableStringBuilder = SpannableStringBuilder(content)
        // The keyword is matched as literal text with case-insensitive matching, and every
        // match gets the highlight colour. An empty keyword highlights nothing.
        if (keyword.isEmpty()) {
            return spannableStringBuilder
        }
        val compile = Pattern.compile("(?i)" + Pattern.quote(keyword))
        val matcher = compile.matcher(content)
        // find resumes after the previous match, so overlapping occurrences are not all marked:
        // keyword "aa" in "aaa" colours only indices 0 to 2.
        while (matcher.find()) {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(context.getColor(R.color.c_DB4D34)),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableStringBuilder
    }





    /**
     * Each keyword is searched over the original content on its own. Where matches of different
     * keywords overlap, both colour spans are added to the same characters.
     */
    @JvmStatic
    fun highlightKeywords(
        context: Context,
        content: String,
        keywords: Array<String>
    ): SpannableStringBuilder {


        val spannableStringBuilder = SpannableStringBuilder(content)
        if (keywords.isNotEmpty()) {
            for (i in keywords.indices) {
                // The whole keyword is quoted, so it is matched as literal text.
                val token = Pattern.quote(keywords[i])
                val compile = Pattern.compile("(?i)$token")
                val matcher = compile.matcher(content)
                while (matcher.find()) {
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(context.getColor(R.color.c_DB4D34)),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return spannableStringBuilder

    }




    /**
     * Only the literal keyword "img" produces spans, and only when underlineRes is not -1. Other
     * keywords are matched but add nothing beyond the optional underline.
     */
    @JvmStatic
    fun highlightWithImage(
        context: Context,
        content: String,
        keywords: Array<String>,
        underlineRes: Int,
        hasUnderline: Boolean
    ): SpannableStringBuilder {


        val spannableStringBuilder = SpannableStringBuilder(content)
        // The underline covers the whole text and is added before any image spans.
        if (hasUnderline) {
            spannableStringBuilder.setSpan(
                UnderlineSpan(), 0,
                spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (keywords.isNotEmpty()) {
            for (i in keywords.indices) {
                // A keyword is escaped only when it is exactly one of the characters * ( ) { }.
                // Longer keywords are compiled as regular expressions as written.
                val token = if (keywords[i].matches(Regex("[*(){}]"))) "\\" + keywords[i] else keywords[i]
                val compile = Pattern.compile("(?i)$token")
                val matcher = compile.matcher(content)
                while (matcher.find()) {
                    // With (?i), "IMG" or "Img" in the content also matches the token "img".
                    if (token == "img" && underlineRes != -1) {
                        val drawable = AppCompatResources.getDrawable(context, underlineRes)!!
                        drawable.setBounds(
                            0, 0, drawable.intrinsicWidth,
                            drawable.intrinsicHeight
                        )
                        // The alignment value 1 is DynamicDrawableSpan.ALIGN_BASELINE. The image
                        // is drawn in place of the matched characters.
                        spannableStringBuilder.setSpan(
                            ImageSpan(context, underlineRes, 1), matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
        return spannableStringBuilder

    }




    /**
     * Keyword i takes colors[i], fontSizes[i] and styles[i], so all three arrays must be at least
     * as long as keywords, or a match throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun applyStyleSpans(
        context: Context,
        content: String,
        keywords: Array<String>,
        @ColorInt colors: IntArray,
        fontSizes: IntArray,
        styles: IntArray
    ): SpannableStringBuilder {


        val spannableStringBuilder = SpannableStringBuilder(content)
        // styles is not checked here, so an empty styles array still reaches the loop.
        if (keywords.isNotEmpty() && colors.isNotEmpty() && fontSizes.isNotEmpty()) {
            for (i in keywords.indices) {
                val token = if (keywords[i].matches(Regex("[*(){}]"))) "\\" + keywords[i] else keywords[i]
                val compile = Pattern.compile("(?i)$token")
                val matcher = compile.matcher(content)
                while (matcher.find()) {
                    // The image is always the fixed drawable resource, unlike highlightWithImage,
                    // which takes the resource as a parameter.
                    if (token == "img") {
                        val drawable = AppCompatResources.getDrawable(context, R.drawable.tc_zsys)!!
                        drawable.setBounds(
                            0, 0, drawable.intrinsicWidth,
                            drawable.intrinsicHeight
                        )
                        spannableStringBuilder.setSpan(
                            ImageSpan(context, R.drawable.tc_zsys, 1), matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        val foregroundColorSpan = ForegroundColorSpan(colors[i])
                        // The true flag means the sizes are read as dp, not pixels.
                        val absoluteSizeSpan = AbsoluteSizeSpan(fontSizes[i], true)
                        // The styles values are Typeface style constants such as Typeface.BOLD.
                        val styleSpan = StyleSpan(styles[i])
                        spannableStringBuilder.setSpan(
                            foregroundColorSpan, matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.setSpan(
                            absoluteSizeSpan, matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.setSpan(
                            styleSpan, matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
        return spannableStringBuilder

    }




    /**
     * A keyword is coloured unless its underline flag is set, in which case it is underlined
     * instead; it never gets both.
     */
    @JvmStatic
    fun highlightUnderline(
        activity: Context,
        content: String,
        keywords: Array<String>,
        underlineFlags: BooleanArray
    ): SpannableStringBuilder {

        val spannableStringBuilder = SpannableStringBuilder(content)
        for (i in keywords.indices) {

            // Unlike the other builders, square brackets are escaped here too, but still only when
            // the keyword is that single character.
            val keyword = if (keywords[i].matches(Regex("[*(){}\\[\\]]"))) "\\" + keywords[i] else keywords[i]
            val compile = Pattern.compile("(?i)$keyword")
            val matcher = compile.matcher(content)
            while (matcher.find()) {
                var characterStyle: CharacterStyle =
                    ForegroundColorSpan(activity.getColor(R.color.c_DB4D34))
                // Flags are used only when their count equals the keyword count. Otherwise every
                // match is coloured.
                if (underlineFlags.size == keywords.size && underlineFlags[i]) {
                    characterStyle = UnderlineSpan()
                }
                spannableStringBuilder.setSpan(
                    characterStyle, matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableStringBuilder

    }




    /**
     * Same colour, size and style spans as applyStyleSpans, but without the "img" case and with
     * nullable inputs.
     */
    @JvmStatic
    fun buildStyledText(
        content: String,
        keywords: Array<String>?,
        @ColorInt colors: IntArray?,
        fontSizes: IntArray?,
        styles: IntArray?
    ): SpannableStringBuilder {


        val spannableStringBuilder = SpannableStringBuilder(content)
        // A null or empty keywords, colors or fontSizes array returns the plain text.
        if (keywords == null || colors == null || fontSizes == null || keywords.isEmpty() || colors.isEmpty() || fontSizes.isEmpty()) {
            return spannableStringBuilder
        }
        for (i in keywords.indices) {


            val keyword = if (keywords[i].matches(Regex("[*(){}]"))) "\\" + keywords[i] else keywords[i]
            val compile = Pattern.compile("(?i)$keyword")
            val matcher = compile.matcher(content)
            while (matcher.find()) {
                val foregroundColorSpan = ForegroundColorSpan(colors[i])
                val absoluteSizeSpan = AbsoluteSizeSpan(fontSizes[i], true)
                // A null styles array is allowed through the guard and throws here at the first
                // match.
                val styleSpan = StyleSpan(styles!![i])
                spannableStringBuilder.setSpan(
                    foregroundColorSpan, matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    absoluteSizeSpan, matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    styleSpan, matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableStringBuilder


    }






    /** Takes the hint of the nearest parent that provides one when the editor has none. */
    fun fillEditorHint(view: View, editorInfo: EditorInfo, inputConnection: InputConnection?) {
        // Does nothing when there is no input connection or when the editor already has a hint.
        if (inputConnection != null && editorInfo.hintText == null) {
            var parent: ViewParent? = view.parent
            // Stops at the first parent that is not a View, such as the root's view-root parent.
            // If no ancestor implements WithHint, the hint stays null.
            while (parent is View) {
                if (parent is WithHint) {
                    editorInfo.hintText = parent.hint
                    return
                }
                parent = (parent as View).parent
            }
        }
    }


    /**
     * Stores the owner as a tag under the lifecycle-owner id. Passing null overwrites any earlier
     * owner with null.
     */
    fun setViewTreeLifecycleOwner(ownerView: View, owner: androidx.lifecycle.LifecycleOwner?) {
        ownerView.setTag(ViewTreeIds.view_tree_lifecycle_owner, owner)
    }


    /** Copies the collection into a new array, growing it if the collection gains elements while iterating. */
    fun Collection<*>.toObjectArray(): Array<Any?> {
        // The size is only the starting capacity: iteration decides the final length, so a
        // collection that changes while being copied still yields every element the iterator
        // returned.
        val size = this.size
        if (size != 0) {
            val iterator = iterator()
            if (iterator.hasNext()) {
                var result = arrayOfNulls<Any?>(size)
                var i = 0
                while (true) {
                    val next = i + 1
                    result[i] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // Grows by about 1.5 times: with next = 4, (4 * 3 + 1) ushr 1 = 6. The
                        // ushr keeps an overflowed product from turning negative.
                        var newSize = next * 3 + 1 ushr 1
                        // The growth overflowed, so the size is capped. When already at the cap,
                        // no larger array is possible.
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        // Trims unused slots when iteration ended early, for example size 5 but
                        // only 3 elements gives a copy of length 3.
                        return result.copyOf(next)
                    }
                    i = next
                }
            }
        }
        // Also reached when the size was non-zero but the iterator had no elements.
        return EMPTY_ARRAY
    }



    /**
     * Follows the contract of Java's Collection.toArray(T[]). The caller's array is filled when
     * large enough; otherwise a new array of the same component type is made.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> Collection<*>.toTypedArray(array: Array<T?>): Array<T?> {
        val size = this.size
        var i = 0
        if (size == 0) {
            if (array.isNotEmpty())
                // An empty collection with a non-empty array marks the end by nulling slot 0.
                array[0] = null
        } else {
            val iterator = iterator()
            if (iterator.hasNext()) {
                // Reflection keeps the runtime component type, so a String array in gives a String
                // array back.
                var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType!!, size) as Array<T?>
                while (true) {
                    val next = i + 1
                    result[i] = iterator.next() as T
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // Same 1.5 times growth and cap as toObjectArray.
                        var newSize = next * 3 + 1 ushr 1
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        // When the caller's array was used and has room left, the slot after the
                        // last element is nulled. For example, 2 elements in a length-5 array
                        // leave index 2 null.
                        if (result === array) {
                            // null-terminate when the caller's array was large enough
                            array[next] = null
                            return array
                        }
                        // Reached only for an internally made array that ended early, trimmed to
                        // the element count.
                        return result.copyOf(next)
                    }
                    i = next
                }
            }
            // The size was non-zero but the iterator yielded nothing, so the array is treated as
            // empty.
            if (array.isNotEmpty())
                array[0] = null
        }
        return array
    }

    /**
     * Verbose-level log under the "RootBeer" tag, prefixed with the caller of this method.
     */
    fun rootbeerLog(message: String) {
        Log.v("RootBeer", getCallerLogTag() + message)
    }


    /**
     * The hyphens are removed, giving 32 hexadecimal characters.
     */
    fun generateUuid(): String = UUID.randomUUID().toString().replace("-", "")


    /**
     * Null or empty input returns null. A non-empty string with no matching entry also returns
     * null.
     */
    fun parseTradeToken(alipayResult: String?): String? {
        if (TextUtils.isEmpty(alipayResult)) {
            return null
        }
        var tradeToken: String? = null
        // Items are separated by ";". A later result item overwrites a token found in an earlier
        // one, because only the inner loop breaks.
        val items = alipayResult!!.split(";")
        for (i in items.indices) {
            val item: String = items[i]
            if (item.startsWith("result={") && item.endsWith("}")) {
                // 8 is the length of "result={"; the trailing "}" is dropped as well.
                val result: String = item.substring(8, item.length - 1)
                // For example, result={a=1&trade_token="abc"} gives the entries a=1 and
                // trade_token="abc".
                val entries: List<String> = result.split("&")
                for (j in entries.indices) {
                    val entry: String = entries[j]
                    if (entry.startsWith("trade_token=\"") && entry.endsWith("\"")) {
                        // 13 is the length of trade_token=" with its opening quote, so
                        // trade_token="abc" yields abc.
                        tradeToken = entry.substring(13, entry.length - 1)
                        break
                    } else if (entry.startsWith("trade_token=")) {
                        // Unquoted form: everything after the 12-character prefix is kept, so
                        // trade_token=abc yields abc.
                        tradeToken = entry.substring(12)
                        break
                    }
                }
            }
        }
        return tradeToken
    }


    /**
     * A missing file returns null, but an existing empty file returns "".
     */
    fun readFileAsString(dir: String, name: String): String? {
        var reader: BufferedReader? = null
        val sb = StringBuilder()
        try {
            val file = File(dir, name)
            if (!file.exists()) {
                return null
            }
            reader = BufferedReader(InputStreamReader(FileInputStream(file), "UTF-8"))
            while (true) {
                // readLine drops line terminators, so the lines are joined without separators:
                // "a\nb" reads back as "ab".
                val line = reader.readLine() ?: break
                sb.append(line)
            }
        } catch (ioe: IOException) {
        } finally {
            try {
                reader?.close()
            } catch (ignore: Throwable) {
            }
        }
        // After an IOException, the text read so far is returned, possibly "".
        return sb.toString()
    }





    /**
     * Returns 32 lowercase hexadecimal characters. If MD5 is unavailable, the exception is printed
     * and "" is returned.
     */
    fun md5Hex(b: ByteArray): String {

        val hs = java.lang.StringBuffer()
        var stmp: String
        try {
            val md5: MessageDigest = java.security.MessageDigest.getInstance("MD5")
            md5.reset()
            md5.update(b)
            val temp: ByteArray = md5.digest()
            for (n in temp.indices) {
                // The mask reads the byte as 0 to 255. For example, byte -1 gives "ff" and byte 10
                // gives "a", which the next step pads to "0a".
                stmp = Integer.toHexString(temp[n].toInt() and 0xFF)
                if (stmp.length == 1) {
                    hs.append("0").append(stmp)
                } else {
                    hs.append(stmp)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return hs.toString()
    }





    /**
     * Each value is followed by "**", including the last, so (1, "a") gives "1**a**". A null value
     * appears as "null", and no values give "".
     */
    fun joinWithStars(vararg values: Any?): String {
        val separateBuilder = StringBuilder()
        try {
            values.forEach {
                separateBuilder.append(it)
                separateBuilder.append("**")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return separateBuilder.toString()
    }






    /**
     * Big-endian: the most significant byte goes first, so 258 gives [0, 0, 1, 2].
     */
    fun Int.intToBytes(): ByteArray {
        var n = this
        val bArr = ByteArray(4)
        bArr[3] = (n % 256).toByte()
        n = n shr 8
        bArr[2] = (n % 256).toByte()
        n = n shr 8
        bArr[1] = (n % 256).toByte()
        // % binds tighter than the infix shr, so this is n shr 8. That leaves the top byte of the
        // original value.
        bArr[0] = (n shr 8 % 256).toByte()
        return bArr
    }


    /** Picks every fourth character of the source string. */
    fun buildKeyMaterial(): String {

        val shaStr = "idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#"

        var keyMaterial = ""

        // Takes the characters at indices 0, 4, and so on up to 56: 15 characters in all.
        for (i in 0 until 58 step 4) {
            keyMaterial += shaStr[i]
        }

        return keyMaterial
    }


    fun checkToIndex(toIndex: Int, size: Int) {
        // toIndex equal to size is allowed, because it is an exclusive end bound.
        if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }



    /**
     * 获取系统属性
     */
    fun getSystemProperty(propName: String): String? {
        val line: String?
        var input: BufferedReader? = null
        var inputReader: InputStreamReader? = null
        var inputStream: InputStream? = null
        var process: Process? = null
        try {
            // Runs the getprop shell command with the name appended. exec splits the command on
            // whitespace, so a name containing spaces becomes several arguments.
            process = Runtime.getRuntime().exec("getprop $propName")
            inputStream = process.inputStream
            inputReader = InputStreamReader(inputStream)
            input = BufferedReader(inputReader, 1024)
            // Only the first line of output is read. With no output at all, readLine gives null.
            line = input.readLine()
        } catch (ex: Throwable) {
            // Any failure, including the command not running, gives null. The finally block still
            // runs first.
            return null
        } finally {
            try {
                input?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                inputReader?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Destroying the process after the streams are closed keeps the child process from
            // lingering.
            process?.destroy()
        }
        return line
    }


    fun dpToPx(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }


    /**
     * Logs the same message at error level under both the "RootBeer" and "QLog" tags. A null
     * message prints as "null".
     */
    @JvmStatic
    fun logError(message: Serializable?) {
        Log.e("RootBeer", getCallerLogTag() + message)
        Log.e("QLog", getCallerLogTag() + message)
    }



    fun hasFlag(flags: Int, flag: Int): Boolean {
        // True only when every bit of flag is set in flags. For flags 0b0110, flag 0b0100 is true
        // and flag 0b0101 is false. A flag of 0 is always true.
        return flags and flag == flag
    }
}

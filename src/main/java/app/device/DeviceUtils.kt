package app.device

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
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
import androidx.core.content.PermissionChecker
import androidx.lifecycle.LifecycleOwner
import app.analytics.Analytics
import app.config.BuildConfig
import app.config.PrefsUtils
import app.login.PermissionUtils
import app.permission.AppOpsHelper
import app.permission.AppOpsHelper29
import app.res.DrawableUtils
import app.res.id.ViewTreeIds
import app.session.SessionContext
import auth.BuildInfo
import com.veldara.laibuyi.R
import com.veldara.laibuyi.ui.activity.LCDesActivity
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

object DeviceUtils : d3.a_2 {

    var romName: String? = null
    var osVersion: String? = null

    val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

    val flags: BooleanArray = BooleanArray(3)


    /** Maps a primitive class to its boxed counterpart; other classes are returned unchanged. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> KClass<T>.javaObjectType(): Class<T?> {
        var type: Class<*> = (this as ClassBasedDeclarationContainer).jClass
        if (!type.isPrimitive) {
            return type as Class<T?>
        }
        // These names are what Class.getName returns for primitive types. For example, Int::class
        // maps int to Integer.
        when (type.name) {
            "double" -> type = java.lang.Double::class.java
            "int" -> type = java.lang.Integer::class.java
            "byte" -> type = java.lang.Byte::class.java
            "char" -> type = java.lang.Character::class.java
            "long" -> type = java.lang.Long::class.java
            "void" -> type = java.lang.Void::class.java
            "boolean" -> type = java.lang.Boolean::class.java
            "float" -> type = java.lang.Float::class.java
            "short" -> type = java.lang.Short::class.java
            else -> {
            }
        }
        return type as Class<T?>
    }


    /** Builds a "Class: method() [line] - " prefix describing the caller of the logging method. */
    fun getCallerLogTag(): String {
        // Index 0 is this method, 1 is the logging wrapper and 2 is that wrapper's caller. Calling
        // this directly instead of through a wrapper reports the wrong frame.
        val stackTrace = Throwable().stackTrace
        val methodName = stackTrace[2].methodName
        val fullName = stackTrace[2].className
        val lineNumber = stackTrace[2].lineNumber
        return fullName.substring(fullName.lastIndexOf('.') + 1) + ": " + methodName + "() [" + lineNumber + "] - "
    }



    fun Uri?.isMediaContentUri(): Boolean =
        this != null && "content" == scheme && "media" == authority




    fun highlightText(
        context: Context,
        content: String,
        keyword: String
    ): SpannableStringBuilder {


        val spannableStringBuilder = SpannableStringBuilder(content)
        // The keyword is used as a regular expression with case-insensitive matching, and every
        // match gets the highlight colour.
        val compile = Pattern.compile("(?i)$keyword")
        val matcher = compile.matcher(content)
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





    fun highlightKeywords(
        context: Context,
        content: String,
        keywords: Array<String>
    ): SpannableStringBuilder {


        val spannableStringBuilder = SpannableStringBuilder(content)
        if (keywords.isNotEmpty()) {
            for (i in keywords.indices) {
                // Escaping applies only when the whole keyword is one of these characters. For
                // example, "(" becomes "\(", but "a(" is still used as a raw pattern.
                val token = if (keywords[i].matches(Regex("[*(){}]"))) "\\" + keywords[i] else keywords[i]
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




    fun highlightWithImage(
        context: Context,
        content: String,
        keywords: Array<String>,
        underlineRes: Int,
        hasUnderline: Boolean
    ): SpannableStringBuilder {


        val spannableStringBuilder = SpannableStringBuilder(content)
        if (hasUnderline) {
            spannableStringBuilder.setSpan(
                UnderlineSpan(), 0,
                spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (keywords.isNotEmpty()) {
            for (i in keywords.indices) {
                val token = if (keywords[i].matches(Regex("[*(){}]"))) "\\" + keywords[i] else keywords[i]
                val compile = Pattern.compile("(?i)$token")
                val matcher = compile.matcher(content)
                while (matcher.find()) {
                    // Only a keyword equal to "img" produces spans. Matching is case-insensitive,
                    // so "IMG" in the content is replaced too. -1 turns the image off.
                    if (token == "img" && underlineRes != -1) {
                        val drawable = DrawableUtils.getDrawable(context, underlineRes)!!
                        drawable.setBounds(
                            0, 0, drawable.intrinsicWidth,
                            drawable.intrinsicHeight
                        )
                        // Alignment 1 is ALIGN_BASELINE.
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




    fun applyStyleSpans(
        context: Context,
        content: String,
        keywords: Array<String>,
        @ColorInt colors: IntArray,
        fontSizes: IntArray,
        styles: IntArray
    ): SpannableStringBuilder {


        val spannableStringBuilder = SpannableStringBuilder(content)
        // colors, fontSizes and styles are read at each keyword's index, so each must be at least
        // as long as keywords. Only non-emptiness is checked here.
        if (keywords.isNotEmpty() && colors.isNotEmpty() && fontSizes.isNotEmpty()) {
            for (i in keywords.indices) {
                val token = if (keywords[i].matches(Regex("[*(){}]"))) "\\" + keywords[i] else keywords[i]
                val compile = Pattern.compile("(?i)$token")
                val matcher = compile.matcher(content)
                while (matcher.find()) {
                    if (token == "img") {
                        val drawable = DrawableUtils.getDrawable(context, R.drawable.tc_zsys)!!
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
                        // true means the size is in dp, not pixels.
                        val absoluteSizeSpan = AbsoluteSizeSpan(fontSizes[i], true)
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




    fun highlightUnderline(
        activity: LCDesActivity,
        content: String,
        keywords: Array<String>,
        underlineFlags: BooleanArray
    ): SpannableStringBuilder {

        val spannableStringBuilder = SpannableStringBuilder(content)
        for (i in keywords.indices) {

            val keyword = if (keywords[i].matches(Regex("[*(){}\\[\\]]"))) "\\" + keywords[i] else keywords[i]
            val compile = Pattern.compile("(?i)$keyword")
            val matcher = compile.matcher(content)
            while (matcher.find()) {
                var characterStyle: CharacterStyle =
                    ForegroundColorSpan(activity.getColor(R.color.c_DB4D34))
                // Underlines are used only when underlineFlags matches keywords in length. An
                // underlined match gets no colour, because the underline replaces the colour span.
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




    fun buildStyledText(
        content: String,
        keywords: Array<String>?,
        @ColorInt colors: IntArray?,
        fontSizes: IntArray?,
        styles: IntArray?
    ): SpannableStringBuilder {


        val spannableStringBuilder = SpannableStringBuilder(content)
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
                // styles is not in the null check above, so it must be non-null whenever a keyword
                // matches.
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
        if (inputConnection != null && editorInfo.hintText == null) {
            var parent: ViewParent? = view.parent
            // The walk stops at the first parent that is not a View, which is the top of the
            // hierarchy. The nearest parent with a hint wins.
            while (parent is View) {
                if (parent is WithHint) {
                    editorInfo.hintText = parent.hint
                    return
                }
                parent = parent.parent
            }
        }
    }


    fun setViewTreeLifecycleOwner(ownerView: View, owner: androidx.lifecycle.LifecycleOwner?) {
        // Passing null clears the owner.
        ownerView.setTag(ViewTreeIds.view_tree_lifecycle_owner, owner)
    }


    /** Copies the collection into a new array, growing it if the collection gains elements while iterating. */
    fun Collection<*>.toObjectArray(): Array<Any?> {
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
                        // Grows by about half. For next = 4, (4*3+1) ushr 1 = 6. ushr keeps an
                        // overflowed product from turning the size negative.
                        var newSize = next * 3 + 1 ushr 1
                        // When growth no longer increases the size, it is capped at Int.MAX_VALUE
                        // - 2. Beyond that no larger array can be made.
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        // The iterator ran out before the reported size was reached, so the array
                        // is trimmed to the elements actually read.
                        return result.copyOf(next)
                    }
                    i = next
                }
            }
        }
        return EMPTY_ARRAY
    }



    @Suppress("UNCHECKED_CAST")
    fun <T> Collection<*>.toTypedArray(array: Array<T?>): Array<T?> {
        val size = this.size
        var i = 0
        // An empty collection returns the caller's array, with its first slot nulled if it has
        // one.
        if (size == 0) {
            if (array.isNotEmpty())
                array[0] = null
        } else {
            val iterator = iterator()
            if (iterator.hasNext()) {
                // The caller's array is reused when it is large enough. Otherwise a new array with
                // the same component type and the reported size is created.
                var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType!!, size) as Array<T?>
                while (true) {
                    val next = i + 1
                    result[i] = iterator.next() as T
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        var newSize = next * 3 + 1 ushr 1
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        // The slot after the last element is set to null so the caller can find
                        // the end. This only happens when the caller's array was longer than
                        // needed.
                        if (result === array) {
                            // null-terminate when the caller's array was large enough
                            array[next] = null
                            return array
                        }
                        return result.copyOf(next)
                    }
                    i = next
                }
            }
            if (array.isNotEmpty())
                array[0] = null
        }
        return array
    }

    fun rootbeerLog(message: String) {
        Log.v("RootBeer", getCallerLogTag() + message)
    }


    /**
     * The hyphens are removed, leaving 32 hex characters.
     */
    fun generateUuid(): String = UUID.randomUUID().toString().replace("-", "")


    fun parseTradeToken(alipayResult: String?): String? {
        if (TextUtils.isEmpty(alipayResult)) {
            return null
        }
        var tradeToken: String? = null
        // Expected form: items separated by ';', one of them being result={k=v&trade_token="x"}.
        // The outer loop keeps going, so a later result item replaces an earlier token.
        val items = alipayResult!!.split(";")
        for (i in items.indices) {
            val item: String = items[i]
            if (item.startsWith("result={") && item.endsWith("}")) {
                // 8 is the length of "result={". The closing brace is dropped.
                val result: String = item.substring(8, item.length - 1)
                val entries: List<String> = result.split("&")
                for (j in entries.indices) {
                    val entry: String = entries[j]
                    if (entry.startsWith("trade_token=\"") && entry.endsWith("\"")) {
                        // 13 is the length of trade_token=" and the trailing quote is removed. For
                        // example, trade_token="abc" gives abc.
                        tradeToken = entry.substring(13, entry.length - 1)
                        break
                    } else if (entry.startsWith("trade_token=")) {
                        // 12 is the length of trade_token= for the unquoted form.
                        tradeToken = entry.substring(12)
                        break
                    }
                }
            }
        }
        return tradeToken
    }


    fun readFileAsString(dir: String, name: String): String? {
        var reader: BufferedReader? = null
        val sb = StringBuilder()
        try {
            val file = File(dir, name)
            if (!file.exists()) {
                return null
            }
            reader = BufferedReader(InputStreamReader(FileInputStream(file), "UTF-8"))
            // Lines are joined without separators. A read error returns the text read so far, and
            // null is returned only when the file is missing.
            while (true) {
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
        return sb.toString()
    }





    fun md5Hex(b: ByteArray): String {

        val hs = java.lang.StringBuffer()
        var stmp: String
        try {
            val md5: MessageDigest = java.security.MessageDigest.getInstance("MD5")
            md5.reset()
            md5.update(b)
            val temp: ByteArray = md5.digest()
            for (n in temp.indices) {
                // Masking with 0xFF keeps negative bytes positive. A single digit gets a leading
                // zero, so 0x0A becomes "0a".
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

        // Returns an empty string if the digest cannot be computed.
        return hs.toString()
    }





    fun joinWithStars(vararg values: Any?): String {
        val separateBuilder = StringBuilder()
        try {
            values.forEach {
                separateBuilder.append(it)
                // The separator follows every value, including the last. For example, ("a", 1)
                // gives "a**1**", and null gives "null**".
                separateBuilder.append("**")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return separateBuilder.toString()
    }






    /** Creates a PBE key spec over the given password with a fresh random 16-byte salt. */
    fun createPbeKeySpec(licenseContent: String?): javax.crypto.spec.PBEKeySpec {
        val userKey = licenseContent
        // The class is loaded by a name decoded at run time. Its nextBytes method is then called
        // by reflection to fill the 16-byte salt.
        val clazz = Class.forName(String(PermissionUtils.decodeBytes("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20=")))
        val instance = clazz.newInstance()
        val bArr = ByteArray(16)
        val nextBytesMethod = clazz.getMethod("nextBytes", bArr.javaClass)
        nextBytesMethod.isAccessible = true
        val obj = instance
        nextBytesMethod.invoke(obj, bArr)
        // 16 bytes of salt, 10 PBKDF2 iterations and a 128-bit key. decryptAes relies on the
        // 16-byte salt length, so the two must change together. A null password throws here.
        return javax.crypto.spec.PBEKeySpec(userKey!!.toCharArray(), bArr, 10, 128)
    }


    @Synchronized
    fun saveUmidToken(context: Context?, str: String?) {
        val tokenKey = "xxxwww_v2"

        val key = "umidtk"
        // The value is written only once. An existing entry under either key skips the write.
        // Synchronization keeps two concurrent callers from both writing, and failures are
        // ignored.
        if (!PermissionUtils.isKeyPresent(tokenKey) && !PermissionUtils.isKeyPresent(key) && context != null) {
            try {
                val k2 = encryptAes(buildKeyMaterial(), str)
                val info = HashMap<String, String?>()
                info[key] = k2
                SecureStorage.save(context, tokenKey, info)
            } catch (th: Throwable) {
            }
        }
    }


    fun saveTradeToken(context: Context, session: SessionContext, authResponse: String?) {
        try {
            val tradeToken = parseTradeToken(authResponse)
            PermissionUtils.logInfo("mspl", "trade token: $tradeToken")
            // Only a non-empty token is saved. Any failure is reported to analytics and does not
            // reach the caller.
            if (!TextUtils.isEmpty(tradeToken)) {
                PrefsUtils.saveString(
                    context,
                    session,
                    "pref_trade_token",
                    tradeToken
                )
            }
        } catch (th: Throwable) {
            Analytics.recordError(session, "biz", "SaveTradeTokenError", th)
            PermissionUtils.logException(th)
        }
    }


    fun logVerboseIfEnabled(tag: String, vararg values: Any?) {
        // The values are joined only when logging is enabled.
        if (BuildConfig.LOG_VERBOSE) {
            Log.v(tag, joinWithStars(*values))
        }
    }





    fun Int.intToBytes(): ByteArray {
        var n = this
        val bArr = ByteArray(4)
        // Big-endian: 0x01020304 gives [1, 2, 3, 4]. The remainder is negative for negative input,
        // but toByte still keeps the low eight bits.
        bArr[3] = (n % 256).toByte()
        n = n shr 8
        bArr[2] = (n % 256).toByte()
        n = n shr 8
        bArr[1] = (n % 256).toByte()
        bArr[0] = (n shr 8 % 256).toByte()
        return bArr
    }


    /** Picks every fourth character of the source string. */
    fun buildKeyMaterial(): String {

        val shaStr = "idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#"

        var keyMaterial = ""

        // Takes indices 0, 4, 8 up to 56, which gives 15 characters.
        for (i in 0 until 58 step 4) {
            keyMaterial += shaStr[i]
        }

        return keyMaterial
    }


    /** Encrypts with AES/CBC and returns the salt followed by the cipher text as upper-case hex. */
    fun encryptAes(licenseContent: String?, plainString: String?): String? {
        return try {

            val keySpec = createPbeKeySpec(licenseContent)
            val content = plainString!!.toByteArray()
            val iv = getIvBytes()


            val secretKey = SecretKeyFactory
                .getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(keySpec).encoded


            val spec = javax.crypto.spec.SecretKeySpec(secretKey, "AES")

            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // The IV comes from getIvBytes and is the same on every call, so only the salt makes
            // outputs differ. AES/CBC needs a 16-byte IV, and a null or wrong-length IV throws
            // here and ends in the null return.
            cipher.init(Cipher.ENCRYPT_MODE, spec, javax.crypto.spec.IvParameterSpec(iv))


            val outSalt = keySpec.salt

            // getOutputSize includes PKCS5 padding. For example, 5 plain bytes give 16 cipher
            // bytes, so the buffer holds 16 + 16 = 32 bytes, which is 64 hex characters.
            val byteBuffer = ByteBuffer.allocate(outSalt.size + cipher.getOutputSize(content.size))

            byteBuffer.put(outSalt)

            cipher.doFinal(ByteBuffer.wrap(content), byteBuffer)

            val bytes = byteBuffer.array()
            if (bytes == null) {
                ""
            } else {
                val hex = StringBuffer(bytes.size * 2)
                for (value in bytes) {
                    // Each byte becomes two upper-case hex digits, high nibble first. For example,
                    // 0x3C becomes "3C".
                    hex.append("0123456789ABCDEF"[(value.toInt() shr 4) and 0xf])
                    hex.append("0123456789ABCDEF"[value.toInt() and 0xf])
                }
                hex.toString()
            }
        } catch (th: Exception) {
            null
        }
    }


    /**
     * Decrypts a hex string made by [encryptAes]: the first 16 bytes are the salt.
     * Returns null unless the result consists of printable ASCII only.
     */
    fun decryptAes(licenseContent: String?, hexString: String?): String? {
        try {
            val keySpec = createPbeKeySpec(licenseContent)
            // Two hex characters make one byte. With an odd length, the last character is dropped.
            val length = hexString!!.length / 2
            val data = ByteArray(length)
            for (i in 0 until length) {
                val start = i * 2
                data[i] = Integer.valueOf(hexString.substring(start, start + 2), 16).toByte()
            }
            val iv = getIvBytes()
            val decrypted: ByteArray?
            if (length <= 16) {
                decrypted = null
            } else {
                // The salt is rebuilt from the data so the key matches the one encryptAes derived.
                // The random salt in keySpec is not used; only its password is.
                val saltedSpec = PBEKeySpec(keySpec.password, data.copyOf(16), 10, 128)
                val secretKey = SecretKeyFactory
                    .getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(saltedSpec).encoded
                val spec = SecretKeySpec(secretKey, "AES")
                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, spec, IvParameterSpec(iv))
                // A wrong password or tampered data usually fails the padding check and throws.
                // The catch below turns that into null.
                decrypted = cipher.doFinal(data, 16, length - 16)
            }
            if (decrypted == null) {
                throw Exception()
            }
            val plain = String(decrypted)
            for (value in plain.toByteArray()) {
                // Bytes are signed, so only 0-31 and 127 are rejected here. Non-ASCII bytes come
                // out negative and pass this check.
                if (value >= 0 && value <= 31 || value >= 127) {
                    return null
                }
            }
            return plain
        } catch (ex: Exception) {
        }
        return null
    }


    /** Decodes every second character of the source string. */
    fun getIvBytes(): ByteArray? {
        return try {

            val source = "AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0"
            val input = StringBuilder()


            // Takes the characters at even indices 0 to 46, which gives 24 characters, and passes
            // them to decodeBytes.
            for (i in 0 until 48 step 2) {
                input.append(source[i])
            }

            PermissionUtils.decodeBytes(input.toString())

        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }


    fun resolveDimensionConstraints(parent: p.e_2, system: n.d_2, container: p.d_2) {

        // Both are reset to -1 first, so an axis skipped below keeps -1.
        container.p_3 = -1
        container.q_3 = -1


        if (parent.V[0] != 2 && container.V[0] == 4) {
            val l: p.c_2 = container.K
            val b: Int = l.g
            val h: p.c_2 = container.M
            val s: Int = parent.q() - h.g
            l.i = system.l(l)
            h.i = system.l(h)
            system.d(l.i, b)
            system.d(h.i, s)
            container.p_3 = 2
            container.b0 = b
            // For example, with parent.q() = 100, M.g = 10 and K.g = 5, s is 90 and X becomes 85
            // unless e0 is larger.
            container.X = s - b
            if (container.X < container.e0) container.X = container.e0
        }
        if (parent.V[1] != 2 && container.V[1] == 4) {
            val l: p.c_2 = container.L
            val b: Int = l.g
            val h: p.c_2 = container.N
            val x: Int = parent.l() - h.g
            l.i = system.l(l)
            h.i = system.l(h)
            system.d(l.i, b)
            system.d(h.i, x)
            if (container.d0 > 0 || container.j0 == 8) {
                val baseline: p.c_2 = container.O
                baseline.i = system.l(baseline)
                system.d(
                    baseline.i,
                    container.d0 + b
                )
            }
            container.q_3 = 2
            container.c0 = b
            container.Y = x - b
            if (container.Y < container.f0) container.Y = container.f0
        }
    }




    fun checkAppPermission(context: Context, permission: String): Int {
        val pid = Process.myPid()
        val uid = Process.myUid()
        var packageName: String? = context.packageName
        val result: Int = context.checkPermission(permission, pid, uid)
        if (result == PackageManager.PERMISSION_DENIED) {
            return PermissionChecker.PERMISSION_DENIED
        }

        // Permissions with no app-op are decided by the runtime check above alone.
        val op: String? = AppOpsHelper.opForPermission(permission)
        if (op == null) {

            return PermissionChecker.PERMISSION_GRANTED
        }

        if (packageName == null) {

            val packageInfos = context.packageManager.getPackagesForUid(uid)
            if (packageInfos == null || packageInfos.size <= 0) {
                return PermissionChecker.PERMISSION_DENIED
            }
            packageName = packageInfos[0]
        }


        var mode: Int
        // uid is always myUid. This branch is left only when context.packageName is null and the
        // name came from getPackagesForUid.
        if (Process.myUid() == uid && Objects.equals(context.packageName, packageName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                val manager: AppOpsManager = AppOpsHelper29.getAppOpsManager(context)
                mode =
                    AppOpsHelper29.checkOpNoThrow(manager, op, Binder.getCallingUid(), packageName)
                // On Q and later, the calling uid must be allowed first. The app's own uid is then
                // checked with its attribution tag.
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = AppOpsHelper29.checkOpNoThrow(
                        manager,
                        op,
                        uid,
                        AppOpsHelper29.getAttributionTag(context)
                    )
                }
            } else {
                mode = AppOpsHelper.checkOp(
                    AppOpsHelper.getService(context, AppOpsManager::class.java),
                    op,
                    packageName
                )
            }


        } else {
            mode = AppOpsHelper.checkOp(
                AppOpsHelper.getService(context, AppOpsManager::class.java),
                op,
                packageName
            )
        }
        // A granted permission whose app-op is not allowed is reported as
        // PERMISSION_DENIED_APP_OP, not as plain denial.
        return if (mode == AppOpsManager.MODE_ALLOWED) {
            PermissionChecker.PERMISSION_GRANTED
        } else PermissionChecker.PERMISSION_DENIED_APP_OP
    }

    fun checkToIndex(toIndex: Int, size: Int) {
        // toIndex equal to size is allowed, because the bound is exclusive.
        if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }



    fun logWarnIfEnabled(tag: String, vararg values: Any?) {
        if (BuildConfig.LOG_DEBUG) Log.w(tag, joinWithStars(*values))
    }


    fun logDebugIfEnabled(tag: String, vararg values: Any?) {
        if (BuildConfig.LOG_DEBUG) {
            Log.d(tag, joinWithStars(*values))
        }
    }





    /** Detects the ROM from system properties and returns its version, caching both. */
    fun getRomVersion(): String? {


        // Detection runs only while osVersion is null, and a detected value stays cached. The
        // vendor properties are probed in order and the first non-empty one wins.
        if (osVersion == null) {
            if (romName == null) {

                osVersion = getSystemProperty("ro.miui.ui.version.name")
                if (!TextUtils.isEmpty(osVersion)) {
                    romName = "MIUI"
                } else {
                    osVersion = getSystemProperty("ro.build.version.emui")
                    if (!TextUtils.isEmpty(osVersion)) {
                        romName = "EMUI"
                    } else {
                        osVersion = getSystemProperty("ro.build.version.opporom")
                        if (!TextUtils.isEmpty(osVersion)) {
                            romName = "OPPO"
                        } else {
                            osVersion = getSystemProperty("ro.vivo.os.version")
                            if (!TextUtils.isEmpty(osVersion)) {
                                romName = "VIVO"
                            } else {
                                osVersion = getSystemProperty("ro.smartisan.version")
                                if (!TextUtils.isEmpty(osVersion)) {
                                    romName = "SMARTISAN"
                                } else {
                                    // No property matched, so the build display string is used as
                                    // the version. romName comes from the display string or from
                                    // the upper-cased manufacturer.
                                    BuildInfo.getInstance()
                                    if (BuildInfo.displayName == null) {
                                        BuildInfo.displayName = Build.DISPLAY
                                    }
                                    val display = BuildInfo.displayName
                                    osVersion = display


                                    if (display.uppercase(Locale.getDefault())
                                            .contains("FLYME")
                                    ) {
                                        romName = "FLYME"
                                    } else {
                                        BuildInfo.getInstance()
                                        if (BuildInfo.manufacturer == null) {
                                            BuildInfo.manufacturer =
                                                Build.MANUFACTURER.uppercase(Locale.getDefault())
                                        }
                                        romName =
                                            BuildInfo.manufacturer
                                    }
                                }
                            }
                        }
                    }
                }
            }
            romName!!.equals("")
        }

        // Even a cached or detected version is replaced by the display string when
        // isInvalidVersion rejects it.
        if (PermissionUtils.isInvalidVersion(osVersion)) {
            BuildInfo.getInstance()
            if (BuildInfo.displayName == null) {
                BuildInfo.displayName = Build.DISPLAY
            }
            osVersion = BuildInfo.displayName
        }


        return osVersion
    }

    /**
     * 获取系统属性
     */
    fun getSystemProperty(propName: String): String? {
        val line: String?
        var input: BufferedReader? = null
        var inputReader: InputStreamReader? = null
        var inputStream: InputStream? = null
        try {
            inputStream =
                Runtime.getRuntime().exec("getprop $propName").inputStream
            inputReader = InputStreamReader(inputStream)
            input = BufferedReader(inputReader, 1024)
            // Only the first line of getprop output is returned. Any failure to start or read the
            // process gives null.
            line = input.readLine()
        } catch (ex: Throwable) {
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
        }
        return line
    }


    fun dpToPx(context: Context, dp: Float): Int {
        // Adding 0.5 rounds to the nearest pixel for positive values. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }


    fun rootbeerLogError(message: Serializable?) {
        Log.e("RootBeer", getCallerLogTag() + message)
        Log.e("QLog", getCallerLogTag() + message)
    }



    fun hasFlag(flags: Int, flag: Int): Boolean {
        // Every bit of flag must be set. For example, flags 0b0110 with flag 0b0100 gives true and
        // with flag 0b0101 gives false. A flag of 0 always gives true.
        return flags and flag == flag
    }






    override fun b(key: z2.f_2): File? {
        return null
    }


    override fun a(key: z2.f_2, writer: b3.g_2) {
    }

}

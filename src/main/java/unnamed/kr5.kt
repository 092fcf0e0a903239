/*
 * Implements a dozen small interfaces in one class whose behaviour depends on the constant a; most
 * members return fixed defaults or throw, and a few branch on a. The companion holds six shared
 * instances with a from 0 to 5. Its p method uses instance b to run the sensitive-field tests and
 * calls n for card numbers. Every test first consults v31.a and hands any caught throwable to
 * v31.a with the instance or class, so a failure yields false instead of propagating.
 */
package unnamed

import android.graphics.Bitmap
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView

import java.io.InputStream
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.Executor

import kotlin.text.Regex

import kotlinx.coroutines.tasks.await

class kr5(@JvmField val a: Int) : wr0, n06, v21, n40, a34, cf4, bn1, i12, c12, lv4, iy1 {

    override fun a(f: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun b(): ma3 {
        throw IllegalStateException("not implemented")
    }

    override fun c(f: Float): Boolean = false

    override fun d() {}

    override fun e(): Float = 1.0f

    override fun f(container: wn0): Any {
        // The executor is looked up by the pair key g65(kv6, Executor), and the cast throws if the
        // container returns anything else.
        val executor = container.m(g65(kv6::class.java, Executor::class.java))
        return v56.q(executor as Executor)
    }

    override fun g(first: Any?, second: Any?): Boolean = false

    override fun h(): Any = ArrayList<Any?>()

    override fun i(): Float = 0.0f

    override fun isEmpty(): Boolean = true

    override fun j() {}

    override fun k(factory: mo): z24 {
        // Only an a of 7 yields xv6(1); every other value builds w56 from the factory's
        // wn2-to-InputStream entry.
        return when (a) {
            7 -> xv6(1)
            else -> w56(factory.g(wn2::class.java, InputStream::class.java), 1)
        }
    }

    override fun l(owner: f80, bitmap: Bitmap) {}

    /** Loads both values of [source]; a value that fails to load stays empty. */
    suspend fun m(source: t52): s33 {
        var text = ""
        // The d() value is awaited before the c() value. A failed await or a failed cast in either
        // block empties only that one value, so s33 is always built.
        val detail = try {
            ((source as s52).d().await() as n10).a
        } catch (e: Exception) {
            ""
        }
        try {
            text = (source as s52).c().await() as String
        } catch (e: Exception) {
            // the empty value is kept
        }
        return s33(text, detail)
    }

    /** Tells whether the view's text, without whitespace, is 12 to 19 digits passing the Luhn check. */
    fun n(editText: TextView): Boolean {
        // Once v31.a contains this instance, the test is skipped and reports false.
        if (v31.a.contains(this)) return false
        return try {
            val cardNumber = Regex("\\s")
                .replace(i27.j(editText), "")
            // Length is checked after whitespace is removed, so "4111 1111 1111 1111" counts as
            // 16.
            if (cardNumber.length !in 12..19) return false
            var sum = 0
            var doubleDigit = false
            // Luhn sum taken from the rightmost digit, doubling every second one. For
            // 4111111111111111 the eight undoubled ones give 8, the seven doubled ones give 14 and
            // the doubled leading 4 gives 8, for a total of 30, so it passes.
            for (i in cardNumber.indices.reversed()) {
                val char = cardNumber[i]
                if (!char.isDigit()) return false
                var digit = Character.digit(char.code, 10)
                if (digit < 0) throw IllegalArgumentException("Char $char is not a decimal digit")
                if (doubleDigit) {
                    digit *= 2
                    // A doubled digit above 9 is replaced by its digit sum: 7 doubled is 14, and
                    // 14 % 10 + 1 = 5.
                    if (digit > 9) digit = digit % 10 + 1
                }
                sum += digit
                doubleDigit = !doubleDigit
            }
            sum % 10 == 0
        } catch (e: Throwable) {
            // Any throwable, including one from reading the text, is handed to v31.a with this
            // instance, and the result is false.
            v31.a(this, e)
            false
        }
    }

    override fun o(id: Int, type: Int): zn6 = sk1()

    override fun r(value: oo5) {}

    override fun toString(): String {
        return when (a) {
            3 -> "NeverEqualPolicy"
            else -> super.toString()
        }
    }

    override fun v(): Any = LinkedHashSet<Any?>()

    companion object {
        @JvmField
        val b = kr5(0)

        @JvmField
        val c = kr5(1)

        @JvmField
        val d = kr5(2)

        @JvmField
        val e = kr5(3)

        @JvmField
        val f = kr5(4)

        @JvmField
        val t = kr5(5)

        /**
         * Tells whether the view is a text field holding a password, card number, person name,
         * postal address, phone number or e-mail address.
         */
        @JvmStatic
        fun p(view: View): Boolean {
            val detector = b
            // The class itself being in v31.a turns off the whole test.
            if (v31.a.contains(kr5::class.java)) return false
            try {
                if (view !is TextView) return false
                // Each test runs in its own try. A throwable in one is recorded against detector,
                // and the later tests still run unless detector is then in v31.a.
                val isPassword = if (!v31.a.contains(detector)) {
                    try {
                        view.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                                view.transformationMethod is PasswordTransformationMethod
                    } catch (e: Throwable) {
                        v31.a(detector, e)
                        false
                    }
                } else {
                    false
                }
                // The card-number test runs after the password test and before the inputType
                // tests, so a matching number returns true whatever the inputType.
                if (isPassword || detector.n(view)) return true
                if (!v31.a.contains(detector)) {
                    try {
                        // These tests compare the whole inputType value for equality with each
                        // constant.
                        if (view.inputType == InputType.TYPE_TEXT_VARIATION_PERSON_NAME) return true
                    } catch (e: Throwable) {
                        v31.a(detector, e)
                    }
                }
                if (!v31.a.contains(detector)) {
                    try {
                        if (view.inputType == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS) return true
                    } catch (e: Throwable) {
                        v31.a(detector, e)
                    }
                }
                if (!v31.a.contains(detector)) {
                    try {
                        if (view.inputType == InputType.TYPE_CLASS_PHONE) return true
                    } catch (e: Throwable) {
                        v31.a(detector, e)
                    }
                }
                if (v31.a.contains(detector)) return false
                return try {
                    // Either the email inputType or text matching Patterns.EMAIL_ADDRESS is
                    // enough; null or empty text fails the pattern branch.
                    view.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || run {
                        val text = i27.j(view)
                        !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
                    }
                } catch (e: Throwable) {
                    v31.a(detector, e)
                    false
                }
            } catch (e: Throwable) {
                // A throwable outside the inner tries is recorded against the class rather than
                // against detector.
                v31.a(kr5::class.java, e)
                return false
            }
        }
    }
}

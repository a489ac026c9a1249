package com.norteren.heglibrary.common

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/** Number formats and input checks (Kotlin: callers name the argument `digit`). */
object RegularUtil {

    /** Groups thousands ("12,345"), with `digit` decimals. */
    @JvmStatic
    fun formatTosepara(data: Number, digit: Int): String {
        val pattern = if (digit > 0) "#,##0." + "0".repeat(digit) else "#,##0"
        return DecimalFormat(pattern).format(data.toDouble())
    }

    /** Plain decimal text (no exponent), at most two decimals, no trailing zeros. */
    @JvmStatic
    fun formatByScienceMethod(data: Double): String =
        BigDecimal.valueOf(data).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    @JvmStatic
    fun formatTwoDecimalDigits(data: Double): String = DecimalFormat("0.00").format(data)

    @JvmStatic
    fun isCorrectName(name: String?): Boolean = name != null && name.matches(Regex("[A-Za-z][A-Za-z .'-]*"))

    /** Country code with or without "+": 91 needs 10 digits from 6, 86 11 digits from 1, others 5 to 30 digits. */
    @JvmStatic
    fun isCorrectPhone(countryCode: String?, phone: String?): Boolean {
        if (phone == null) return false
        return when (countryCode?.replace("+", "")?.trim()) {
            "91" -> phone.matches(Regex("[6-9]\\d{9}"))
            "86" -> phone.matches(Regex("1\\d{10}"))
            else -> phone.matches(Regex("\\d{5,30}"))
        }
    }

    /** E-mail address check. */
    @JvmStatic
    fun isMatch(email: String?): Boolean =
        email != null && email.matches(Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"))

    @JvmStatic
    fun isNumeric(str: String?): Boolean = !str.isNullOrEmpty() && str.all { it in '0'..'9' }
}

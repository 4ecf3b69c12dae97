/*
 * Builds random strings of digits and lowercase letters, drawing each character independently and
 * uniformly from the allowed set.
 */
package com.obroria.cloudphone.utils

import java.util.Random

object RandomUtils {
    private const val ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm"

    fun getRandomString(sizeOfRandomString: Int): String {
        val random = Random()
        val sb = StringBuilder(sizeOfRandomString)
        // A size of zero yields an empty string.
        for (i in 0 until sizeOfRandomString) sb.append(
            ALLOWED_CHARACTERS[random.nextInt(
                ALLOWED_CHARACTERS.length
            )]
        )
        return sb.toString()
    }

}

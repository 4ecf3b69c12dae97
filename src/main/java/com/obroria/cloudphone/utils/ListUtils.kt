package com.obroria.cloudphone.utils

object ListUtils {

    /**
     * True when both lists hold the same names, in any order (each name as often in both).
     */
    @JvmStatic
    fun compareList(first: List<String>, second: List<String>): Boolean {
        return first.size == second.size && first.sorted() == second.sorted()
    }
}

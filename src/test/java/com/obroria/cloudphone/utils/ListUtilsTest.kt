/*
 * Checks that compareList matches lists holding the same names in any order, and rejects them when
 * a name or a count differs.
 */
package com.obroria.cloudphone.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ListUtilsTest {

    @Test
    fun sameNamesInAnyOrderMatch() {
        assertTrue(ListUtils.compareList(listOf("a", "b", "c"), listOf("c", "a", "b")))
    }

    @Test
    fun differentNamesOrCountsDoNotMatch() {
        assertFalse(ListUtils.compareList(listOf("a", "b"), listOf("a", "c")))
        assertFalse(ListUtils.compareList(listOf("a", "b"), listOf("a", "b", "c")))
        // Same length and same distinct names, but different counts of each.
        assertFalse(ListUtils.compareList(listOf("a", "a", "b"), listOf("a", "b", "b")))
    }
}

package com.obroria.cloudphone.repository

import com.obroria.cloudphone.PlatformRule

import com.selvalio.core.network.NetResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.obroria.cloudphone.AppTestRunner

@RunWith(AppTestRunner::class)
class PhoneRepositoryTest {
    @get:Rule
    val platform = PlatformRule()
    private val repo get() = PhoneRepository.getInstance()

    @Before
    fun login() {
        platform.login("13800000001", "demo1234")
    }

    @Test
    fun phoneListPagesByOffsetAndLimit() = runBlocking {
        val first = (repo.phoneList(0, 4) as NetResult.Success).data
        // Offset 4, limit 4 returns just the last two of six phones; both pages together give
        // uphone-0001 to uphone-0006 in order.
        val second = (repo.phoneList(4, 4) as NetResult.Success).data
        assertEquals(6, first.total)
        assertEquals((1..6).map { "uphone-000$it" }, (first.items + second.items).map { it.id })
        val group = (repo.phoneList("g2", 0, 10) as NetResult.Success).data
        assertEquals(listOf("uphone-0003", "uphone-0004"), group.items.map { it.id })
    }

    @Test
    fun setNameRenamesThePhone() = runBlocking {
        assertEquals(NetResult.Success::class, repo.setName("uphone-0004", "Studio")::class)
        assertEquals("Studio", platform.server.phone("uphone-0004").name)
        // In g2, offset 1 with limit 1 picks its second phone, uphone-0004, so the new name also
        // shows in listings.
        assertEquals("Studio", (repo.phoneList("g2", 1, 1) as NetResult.Success).data.items.single().name)
        val other = repo.setName("uphone-0007", "Mine") as NetResult.Failure // another account's phone
        assertEquals("unknown phone uphone-0007", other.data.msg)
    }

    @Test
    fun importFileReachesThePhonesOfTheGivenGroups() = runBlocking {
        // Names one phone directly and group g2, so the file should reach three phones:
        // uphone-0001 and g2's uphone-0003 and uphone-0004.
        repo.importFile(arrayOf("uphone-0001"), arrayOf("g2"), "notes.txt", "http://files.example/notes.txt")
        // singleOrNull gives null when a phone got the file twice or not at all, so the check also
        // rules out duplicates.
        val received = listOf("uphone-0001", "uphone-0003", "uphone-0004").map { platform.server.phone(it).files.singleOrNull()?.get(0) }
        assertEquals(listOf("notes.txt", "notes.txt", "notes.txt"), received)
    }
}

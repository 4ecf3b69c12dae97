package com.obroria.cloudphone.repository

import com.obroria.cloudphone.PlatformRule

import com.obroria.cloudphone.utils.shared.UserSharedUtils
import com.selvalio.core.network.NetResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.obroria.cloudphone.AppTestRunner

@RunWith(AppTestRunner::class)
class AccountRepositoryTest {
    @get:Rule
    val platform = PlatformRule()

    @Test
    fun subAccountLoginWorksOnTheParentsPhones() = runBlocking {
        val repo = AccountRepository.getInstance()
        // Both calls must fail: the first has a wrong password, the second the right credentials
        // of a main account.
        assertTrue(repo.loginSubAccount("demo_sub1", "wrong123") is NetResult.Failure)
        assertTrue(repo.loginSubAccount("demo", "demo1234") is NetResult.Failure) // a main account
        // Stores the token so the userInfo and phoneList calls below run as the sub-account.
        UserSharedUtils.setToken((repo.loginSubAccount("demo_sub1", "sub12345") as NetResult.Success).data.token!!)

        val info = (LoginRepository.getInstance().userInfo() as NetResult.Success).data
        assertTrue(info.isSubAccount)
        assertEquals("demo_sub1", info.username)
        // Six is the total the main account demo (13800000001) gets in PhoneRepositoryTest, so the
        // sub-account sees its parent's phones.
        assertEquals(6, (PhoneRepository.getInstance().phoneList(0, 30) as NetResult.Success).data.total)
    }
}

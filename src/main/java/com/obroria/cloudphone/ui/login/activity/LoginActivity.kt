/*
 * Hosts the two login pages in a swipeable ViewPager2 with a tab strip: phone-code login at
 * position 0 and account-password login at position 1. The companion launchers start this activity
 * with a page extra. init fills the fragment list, gives it to the pager adapter and then links
 * the tabs, which take their labels from titles at the same index.
 */
package com.obroria.cloudphone.ui.login.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.selvalio.core.mvvm.BaseActivity
import com.obroria.cloudphone.databinding.ActivityLoginBinding
import com.obroria.cloudphone.ui.login.fragment.LoginAccountPwdFragment
import com.obroria.cloudphone.ui.login.fragment.LoginPhoneVerifyCodeFragment
import com.obroria.cloudphone.ui.login.vm.LoginActivityVM

class LoginActivity : BaseActivity<LoginActivityVM, ActivityLoginBinding>() {

    companion object {
        const val PAGE = "page"
        const val DEFAULT = 0
        private const val RESET_PASSWORD = 1
        private const val ACCOUNT_BIND = 2

        /**
         * Opens login as the only screen. CLEAR_TASK together with NEW_TASK removes every activity
         * already in the task, so Back cannot return to a previous screen.
         */
        fun show(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(PAGE, DEFAULT)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }

        /**
         * 找回密码
         */
        fun showResetPassword(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            // Unlike show, this sets no flags, so the caller stays beneath this screen.
            intent.putExtra(PAGE, RESET_PASSWORD)
            context.startActivity(intent)
        }

        /**
         * 账号绑定
         */
        fun showAccountBind(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(PAGE, ACCOUNT_BIND)
            context.startActivity(intent)
        }

        const val FINISH = "finish"
    }



    /**
     * titles[i] labels the tab for fragments[i], so both lists must keep the same length and
     * order.
     */
    var titles = mutableListOf("手机验证码", "账号密码")
    var fragments: MutableList<Fragment> = ArrayList()

    override fun liveDataObserver() {

    }

    override fun init() {
        fragments.add(LoginPhoneVerifyCodeFragment())
        fragments.add(LoginAccountPwdFragment())
        mViewBinding.apply {
            viewPager.adapter = object : FragmentStateAdapter(this@LoginActivity) {
                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
            // attach must come after the adapter is set, because TabLayoutMediator needs the
            // ViewPager2 to have one already.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = titles[position]
            }.attach()
        }
    }
}

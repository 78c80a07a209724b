/*
 * Builds the login screen from the configured login type: one phone or email page, or both as tabs
 * in a pager. LoginService supplies the type, and HelperUtils maps it to a LoginType. The action
 * flag passed in the launching intent is handed to every login fragment through setInitActionFlag.
 * Deep-link extras are copied into LoginShareData before any fragment is made. The fragments live
 * in fragmentList, which also carries later intents on to them.
 */
package com.netease.yunxin.kit.login

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.netease.yunxin.kit.login.LoginServiceWithCallback.PARAM_KEY_ACTION_TYPE
import com.netease.yunxin.kit.login.model.LoginType
import com.netease.yunxin.kit.login.utils.HelperUtils
import com.netease.yunxin.kit.login.utils.LoginShareData

class LoginActivity : AppCompatActivity() {
    /**
     * Null when the launching intent has no action-type extra. Being lazy, it is read from the
     * intent once and then cached, so an intent set later does not change it.
     */
    private val actionType by lazy {
        intent.getStringExtra(PARAM_KEY_ACTION_TYPE)
    }

    /**
     * Holds the fragments that onNewIntent forwards to. With tabs, the pager index is the list
     * index: 0 is phone and 1 is email.
     */
    private val fragmentList = mutableListOf<BaseFragment>()
    private lateinit var mTabLayout: TabLayout
    private lateinit var mViewpager: ViewPager

    /**
     * Page titles kept at the same indices as fragmentList, because getPageTitle reads the title
     * at the pager position.
     */
    private val titleArray = mutableListOf<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any fragment is built, so the shared success URL and IM flag are already set
        // when a fragment is first used.
        loadIntent()

        when (HelperUtils.getLoginType(LoginService.get().getLoginType())) {
            LoginType.PHONE_EMAIL -> {
                loadPhoneAndEmail()
            }
            LoginType.PHONE -> {
                val title = getString(R.string.phone_login_page_title)
                val phoneLoginFragment = PhoneLoginFragment()
                phoneLoginFragment.setInitActionFlag(actionType)
                loadPhoneOrEmail(title, phoneLoginFragment)
            }
            LoginType.EMAIL -> {
                val title = getString(R.string.email_login_page_title)
                val emailLoginFragment = EmailLoginFragment()
                emailLoginFragment.setInitActionFlag(actionType)
                loadPhoneOrEmail(title, emailLoginFragment)
            }
            else -> {
                val title = getString(R.string.phone_login_page_title)
                val phoneLoginFragment = PhoneLoginFragment()
                phoneLoginFragment.setInitActionFlag(actionType)
                loadPhoneOrEmail(title, phoneLoginFragment)
            }
        }

        val backButton = findViewById<ImageView>(R.id.login_back_iv)
        backButton.setOnClickListener { finish() }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the activity's intent, so later getIntent calls see the new one, then passes it
        // on to every fragment in fragmentList.
        setIntent(intent)
        fragmentList.forEach { it.onNewIntent(intent) }
    }

    private fun loadPhoneOrEmail(title: String, fragment: BaseFragment) {
        setContentView(R.layout.act_login_phone)
        findViewById<TextView>(R.id.login_title_tv).text = title

        // Empties the list first, so exactly one fragment receives forwarded intents in
        // single-page mode.
        fragmentList.clear()
        fragmentList.add(fragment)

        supportFragmentManager.beginTransaction().replace(
            R.id.left_fragment,
            fragment
        ).commit()
    }

    private fun loadPhoneAndEmail() {
        setContentView(R.layout.act_login)
        mTabLayout = findViewById(R.id.login_tab_layout)
        mViewpager = findViewById(R.id.login_view_pager)

        val phoneLoginFragment = PhoneLoginFragment()
        phoneLoginFragment.setInitActionFlag(actionType)
        fragmentList.add(phoneLoginFragment)
        val emailLoginFragment = EmailLoginFragment()
        emailLoginFragment.setInitActionFlag(actionType)
        fragmentList.add(emailLoginFragment)

        titleArray.add(getString(R.string.phone_login_page_title))
        titleArray.add(getString(R.string.email_login_page_title))

        mTabLayout.addTab(mTabLayout.newTab().setText(titleArray[0]))
        mTabLayout.addTab(mTabLayout.newTab().setText(titleArray[1]))

        mViewpager.apply {
            adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragmentList[position]
                }

                override fun getCount(): Int {
                    return fragmentList.size
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return titleArray[position]
                }
            }
        }
        // Ties the tabs to the pager, so selecting a tab switches the page and the tab labels come
        // from getPageTitle.
        mTabLayout.setupWithViewPager(mViewpager)
    }

    // Reads the success url and IM flag when the launch carries them
    private fun loadIntent() {
        if (intent.hasExtra("success_url")) {
            val url = intent?.getStringExtra("success_url")
            LoginShareData.get().successUrl = url
            // The safe call and the false default mean an absent extra leaves the IM flag off.
            val withIM = intent?.getBooleanExtra("login_im", false) ?: false
            LoginShareData.get().isLoginWithIM = withIM
        }
    }
}

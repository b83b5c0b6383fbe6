package com.qu.playlet.me

import com.qu.playlet.me.activity.WithCashActivity
import com.qu.playlet.me.activity.WithCashHistoryActivity
import com.qu.playlet.me.dialog.BindPayTypeDialog
import com.qu.playlet.me.dialog.ChangePhoneDialog
import com.qu.playlet.me.dialog.WithCashTypeDialog
import com.qu.playlet.R
import com.qu.playlet.weal.dialog.SignDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WithdrawTest : MeTestSupport() {

    private fun withCash(me: HomeMyFragment): WithCashActivity {
        me.binding.btnWithdrawDeposit.performClick()
        val screen = follow(me.requireActivity(), WithCashActivity::class.java).get()
        waitFor("the amounts") { screen.adapter.data.size == 6 }
        return screen
    }

    private fun payDialog(screen: WithCashActivity, position: Int): WithCashTypeDialog {
        tapItem(screen.binding.rvCash, position)
        val user = WithCashTypeDialog::class.java.getDeclaredField("_userInfoData").apply { isAccessible = true }
        waitFor("the pay-type sheet with the user") {
            (screen.supportFragmentManager.findFragmentByTag("CHANGE_USERINFO_SEX") as WithCashTypeDialog?)
                ?.let { it.isResumed && user.get(it) != null } == true
        }
        runFor(500)
        return screen.supportFragmentManager.findFragmentByTag("CHANGE_USERINFO_SEX") as WithCashTypeDialog
    }

    /** Opens the pay-type sheet on the first amount, binds an Alipay account there and picks Alipay. */
    private fun alipay(screen: WithCashActivity) {
        payDialog(screen, 0).binding.btnAli.performClick()
        runFor(300)
        val bind = screen.supportFragmentManager.findFragmentByTag("UPDATE_APP") as BindPayTypeDialog
        bind.binding.etReleaName.setText("张三")
        bind.binding.etZfb.setText("zs@example.com")
        bind.binding.etCard.setText("11010519491231002X")
        bind.binding.btnCommit.performClick()
        waitFor("the binding") { !bind.isAdded }
        // The open sheet keeps the user it loaded; it sees the binding once opened again.
        (screen.supportFragmentManager.findFragmentByTag("CHANGE_USERINFO_SEX") as WithCashTypeDialog).dismiss()
        runFor(2100)
        payDialog(screen, 0).binding.btnAli.performClick()
    }

    /** Alipay withdrawal of the first amount: the account is bound first, then cash goes down and the history shows it. */
    @Test
    fun alipayWithdrawal() {
        val (_, me) = loggedInMe("13800001111")
        giveCash("13800001111", 150)
        val screen = withCash(me)
        assertEquals("1.50元", screen.binding.tvUserCash.text.toString())

        alipay(screen)
        confirm(screen)
        waitFor("the lower balance") { screen.binding.tvUserCash.text.toString() == "1.20元" }
        assertEquals("0.30元", screen.binding.tvUserHistoryCash.text.toString())

        screen.binding.titleBar.findViewById<android.view.View>(R.id.tv_right_title)!!.performClick()
        val history = follow(screen, WithCashHistoryActivity::class.java).get()
        waitFor("the history row") { history.adapter.data.size == 1 }
        assertEquals("0.30", history.adapter.data[0].amount)
    }

    /** An amount past the first needs the day's withdrawal sign-in: the sign dialog signs in after its reward video, then the amount opens. */
    @Test
    fun signInUnlocksAmount() {
        val (_, me) = loggedInMe()
        giveCash("13800001111", 150)
        val screen = withCash(me)
        tapItem(screen.binding.rvCash, 1)
        waitFor("the sign dialog") { (screen.supportFragmentManager.findFragmentByTag("SignDialog") as SignDialog?)?.isResumed == true }
        val sign = screen.supportFragmentManager.findFragmentByTag("SignDialog") as SignDialog
        sign.binding.goSign.performClick()
        waitFor("the sign-in") { sign.binding.tvSignTips.text.toString() == "您已签到1天" }
        waitFor("the unlocked amounts") { screen._withDrawInfoModel?.isSignIn == true }
        sign.dismiss()
        payDialog(screen, 1)
    }

    /** No bound phone: the phone binding opens first. More than the balance: refused by the server, shown as a toast. */
    @Test
    fun refusals() {
        val main = mainController().get()
        val me = meTab(main)
        val guest = withCash(me)
        tapItem(guest.binding.rvCash, 0)
        waitFor("the phone binding") { guest.supportFragmentManager.fragments.any { it is ChangePhoneDialog } }
        guest.finish()

        val (_, user) = loggedInMe("13800002222")
        giveCash("13800002222", 20)
        val screen = withCash(user)
        tapItem(screen.binding.rvCash, 1)
        assertEquals("未满足提现条件", toast())
        alipay(screen)
        waitFor("the refusal") { toast() == "余额不足" }
        assertEquals("0.20元", screen.binding.tvUserCash.text.toString())
    }
}

/*
 * Checks the wallet screens against the test backend. Each test signs in one member, sets balance,
 * card, real-name state or record lists on the backend, then drives the activities and compares
 * the shown text, started intents, toasts and backend records. The wallet helper opens the wallet
 * and waits until the member's data is loaded, which happens through the bank service line. The
 * withdrawal route depends on the member's real-name state and whether a card is bound. Results
 * from the bank list are handed back to the card form by hand, in the order a device would deliver
 * them.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evdeno.qqb.BackendTest;
import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.home.activity.MainActivity;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.activity.card.RealNameActivity;
import com.evdeno.qqb.ui.home.fragment.FourFragment;
import com.evdeno.qqb.ui.home.fragment.IncomeFragment;
import com.evdeno.qqb.ui.home.fragment.KitingFragment;
import com.evdeno.qqb.ui.home.fragment.PacketFragment;
import com.evdeno.qqb.utils.ShUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import backend.Member;

import static com.evdeno.qqb.ui.home.fragment.CustomersTabTest.click;
import static com.evdeno.qqb.ui.home.fragment.CustomersTabTest.fragment;
import static com.evdeno.qqb.ui.home.fragment.CustomersTabTest.row;
import static com.evdeno.qqb.ui.home.fragment.CustomersTabTest.rows;
import static com.evdeno.qqb.ui.home.fragment.CustomersTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet: balance, bank card, withdrawal routes, the detail lists, the withdrawal form and
 * the red packets.
 */
public class WalletTest extends BackendTest {

    /**
     * The card number bound throughout; screens show only its last four digits, 7894.
     */
    private static final String CARD = "6222021234567894";
    private Member member;

    @Before
    public void setUp() throws Exception {
        // Every test signs in this member. The wallet helper's wait relies on the service number
        // set here appearing on screen.
        member = signIn("13800000004");
        member.serviceTel = "95588";
    }

    /**
     * Marks a card as bound on the backend; screens pick it up the next time they load the member.
     */
    private void bindCard() {
        member.bankAuth = true;
        member.bankname = "工商银行";
        member.banknum = CARD;
    }

    /** Opens the wallet as the profile tab's balance does and waits for the member's data. */
    private ActivityController<MyWalletActivity> wallet() throws Exception {
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class).setup();
        final Activity a = wallet.get();
        // The phone line is filled from the member's data, so once its text matches, the rest of
        // the wallet has loaded.
        waitFor(() -> shown(a, R.id.wallet_view_phone).equals("银行客服电话：95588"));
        return wallet;
    }

    private static String shown(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Types digit by digit, as the number field's formatting expects. */
    private static void type(EditText field, String digits) {
        for (char c : digits.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void walletShowsBalanceIncomeCardAndHelp() throws Exception {
        member.account = 2.675;
        // The income totals are summed from the member's income rows, this month's and all.
        backend.wallet.setRecords(member, "income", new JSONArray()
                .put(row("price", "12.3", "time", System.currentTimeMillis()))
                .put(row("price", "76.588", "time", 1717200000000L)));
        bindCard();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_ind_4));
        click(fragment(main, FourFragment.class).getView().findViewById(R.id.frag_view_money));
        Intent intent = started(main);
        assertEquals(MyWalletActivity.class.getName(), intent.getComponent().getClassName());
        final MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, intent).setup().get();
        // The balance 2.675 is shown with two decimals as 2.68.
        waitFor(() -> shown(wallet, R.id.wallet_view_money).equals("2.68"));
        // Only the row timed now counts for this month, giving 12.3; all rows together give 12.3 +
        // 76.588 = 88.888, shown as 88.89.
        assertEquals("12.3", shown(wallet, R.id.wallet_view_yue));
        assertEquals("88.89", shown(wallet, R.id.wallet_view_add));
        // The amount still missing is 50 - 2.675 = 47.325.
        assertEquals("满50元可提现,还差47.325元,加油!", shown(wallet, R.id.wallet_view_explain));
        assertEquals("**** **** **** 7894 ", shown(wallet, R.id.wallet_view_number));
        assertEquals(View.GONE, wallet.findViewById(R.id.wallet_relative_bind).getVisibility());
        assertEquals("银行客服电话：95588", shown(wallet, R.id.wallet_view_phone));

        // The title bar's right button opens the help dialog, and its close button dismisses it.
        click(wallet.findViewById(R.id.act_relative_right));
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        click(help.findViewById(R.id.dialog_wallet_close));
        assertFalse(help.isShowing());
    }

    @Test
    public void enoughBalanceAndNoCardShowTheBindRow() throws Exception {
        // A balance of exactly 50 is enough to withdraw. With no card bound, the bind row shows
        // and the bank row stays hidden.
        member.account = 50;
        MyWalletActivity wallet = wallet().get();
        assertEquals("满50元可提现,快去提现吧!", shown(wallet, R.id.wallet_view_explain));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.wallet_relative_bind).getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.wallet_relative_bank).getVisibility());
    }

    @Test
    public void bindingACardFromTheWallet() throws Exception {
        ActivityController<MyWalletActivity> controller = wallet();
        final MyWalletActivity wallet = controller.get();
        click(wallet.findViewById(R.id.wallet_relative_bind));
        Intent intent = started(wallet);
        // Binding from the wallet passes road "0"; the withdrawal route passes "1".
        assertEquals("0", intent.getStringExtra("road"));
        final AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class, intent).setup().get();

        click(add.findViewById(R.id.addbank_relative_bank));
        Intent pick = started(add);
        final BankActivity banks = Robolectric.buildActivity(BankActivity.class, pick).setup().get();
        final ListView list = (ListView) banks.findViewById(R.id.frag_list_view);
        waitFor(() -> rows(banks.getWindow().getDecorView()).contains("建设银行"));
        // Row 4 is the fourth bank, after the header.
        list.performItemClick(list.getChildAt(0), 4, 4);
        assertTrue(banks.isFinishing());
        // The bank list's result is delivered back to the card form by hand, as the system would
        // deliver it.
        shadowOf(add).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("建设银行", shown(add, R.id.addbank_edit_bank));

        type((EditText) add.findViewById(R.id.addbank_edit_number), CARD);
        click(add.findViewById(R.id.addbank_view_quest));
        waitFor(add::isFinishing);
        assertEquals(CARD, member.banknum);

        controller.pause().resume();
        waitFor(() -> shown(wallet, R.id.wallet_view_number).equals("**** **** **** 7894 "));
        // After the reload the locally stored user holds the bank logo URL that the backend gives
        // for the chosen bank.
        assertEquals(backend.url("img?c=1565C0"), ShUtils.getUser(app).getBanklogo());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.wallet_relative_bank).getVisibility());
    }

    @Test
    public void cardNumberIsSpacedAndCheckedBeforeBinding() throws Exception {
        Intent intent = new Intent(app, AddBankActivity.class).putExtra("road", "0");
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class, intent).setup().get();
        EditText number = (EditText) add.findViewById(R.id.addbank_edit_number);
        View quest = add.findViewById(R.id.addbank_view_quest);
        type(number, CARD);
        assertEquals("6222 0212 3456 7894", number.getText().toString());
        click(quest);
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.addbank_relative_bank));
        shadowOf(add).receiveResult(started(add), Activity.RESULT_OK,
                new Intent().putExtra("bank", "ICBC").putExtra("name", "工商银行"));
        // Once a bank is chosen and the number is valid, the submit button switches to
        // bg_kiting_z; an invalid number gives bg_con_z.
        assertEquals(R.drawable.bg_kiting_z, shadowOf(quest.getBackground()).getCreatedFromResId());
        // One digit changed breaks the check digit.
        number.setText("");
        type(number, "6222021234567895");
        assertEquals(R.drawable.bg_con_z, shadowOf(quest.getBackground()).getCreatedFromResId());
        click(quest);
        assertEquals("请填写正确的银行卡号", ShadowToast.getTextOfLatestToast());
        number.setText("");
        // Twelve digits is too short and gets the same refusal toast.
        type(number, "622202123456");
        click(quest);
        assertEquals("请填写正确的银行卡号", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts binds a card on the backend.
        assertFalse(member.bankAuth);
    }

    @Test
    public void withdrawRoutesByRealNameState() throws Exception {
        // With the default real-name state, withdrawing opens RealNameActivity with state "1".
        member.account = 80;
        MyWalletActivity wallet = wallet().get();
        click(wallet.findViewById(R.id.wallet_view_kiting));
        Intent intent = started(wallet);
        assertEquals(RealNameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("state"));

        // A checked member with no card is sent to bind one first, with road "1".
        member.authstatus = "authed";
        wallet = wallet().get();
        click(wallet.findViewById(R.id.wallet_view_kiting));
        intent = started(wallet);
        assertEquals(AddBankActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("road"));
        // Binding the card there opens the withdrawal page too, over https.
        final AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class, intent).setup().get();
        click(add.findViewById(R.id.addbank_relative_bank));
        Intent pick = started(add);
        final BankActivity banks = Robolectric.buildActivity(BankActivity.class, pick).setup().get();
        waitFor(() -> rows(banks.getWindow().getDecorView()).contains("建设银行"));
        ((ListView) banks.findViewById(R.id.frag_list_view)).performItemClick(null, 4, 4);
        shadowOf(add).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        type((EditText) add.findViewById(R.id.addbank_edit_number), CARD);
        click(add.findViewById(R.id.addbank_view_quest));
        // With road "1", a successful bind starts the withdrawal web page, so the wait is for a
        // started activity.
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertTrue(started(add).getStringExtra("saleUrl").startsWith("https://"));

        // A checked member with a bound card goes straight to the withdrawal web page.
        bindCard();
        wallet = wallet().get();
        click(wallet.findViewById(R.id.wallet_view_kiting));
        intent = started(wallet);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("saleUrl").endsWith("/sns/wap/account/index"));
        assertTrue(intent.getStringExtra("saleUrl").startsWith("https://"));

        // While the check is pending nothing is started; only a toast is shown.
        member.authstatus = "authing";
        wallet = wallet().get();
        click(wallet.findViewById(R.id.wallet_view_kiting));
        assertNull(started(wallet));
        assertEquals("实名认证正在审核，请稍后提现!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailListShowsIncomeAndEmptyWithdrawals() throws Exception {
        // Income rows combine product, policyholder and rate into one line, with the amount shown
        // as +53.40.
        backend.wallet.setRecords(member, "income", new JSONArray().put(row("name", "王先生",
                "productname", "健康百万医疗", "rate", "15%", "price", "53.40", "time", 1717200000000L)));
        // An empty withdrawal list shows the footer with its no-records text; the income list,
        // which has a row, hides its footer.
        backend.wallet.setRecords(member, "kiting", new JSONArray());
        MyWalletActivity wallet = wallet().get();
        click(wallet.findViewById(R.id.wallet_relative_list));
        WalletListActivity list = Robolectric.buildActivity(WalletListActivity.class, started(wallet)).setup().get();
        final View income = fragment(list, IncomeFragment.class).getView();
        final View kiting = fragment(list, KitingFragment.class).getView();
        waitFor(() -> rows(income).contains("健康百万医疗 投保人：王先生 推广费率：15% "));
        assertTrue(rows(income).contains("+53.40"));
        waitFor(() -> kiting.findViewById(R.id.foot_relative).getVisibility() == View.VISIBLE);
        assertEquals("暂无明细内容", text(kiting, R.id.foot_view_state));
        assertEquals(View.GONE, income.findViewById(R.id.foot_relative).getVisibility());
    }

    /**
     * Opens the withdrawal form, enters the amount, and taps submit. The form is returned so
     * callers can check whether it finished.
     */
    private KitingActivity kiting(String amount) {
        KitingActivity kiting = Robolectric.buildActivity(KitingActivity.class,
                new Intent(app, KitingActivity.class)).setup().get();
        ((EditText) kiting.findViewById(R.id.kiting_edit_number)).setText(amount);
        click(kiting.findViewById(R.id.kiting_view_quest));
        return kiting;
    }

    @Test
    public void withdrawalIsRecordedAsPending() throws Exception {
        member.account = 100;
        bindCard();
        backend.wallet.setRecords(member, "kiting", new JSONArray());
        // The wallet is opened first so the form can show the card and balance that were just
        // loaded.
        wallet();
        KitingActivity form = Robolectric.buildActivity(KitingActivity.class,
                new Intent(app, KitingActivity.class)).setup().get();
        assertEquals("到账银行卡：工商银行(尾号7894)", shown(form, R.id.kiting_view_bank));
        assertEquals("可提现金额：100.00元", shown(form, R.id.kiting_view_most));
        final KitingActivity kiting = kiting("30");
        waitFor(kiting::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // The backend takes the 30 off the balance of 100, leaving 70.
        assertEquals(70.0, member.account, 0);

        WalletListActivity list = Robolectric.buildActivity(WalletListActivity.class).setup().get();
        final View rows = fragment(list, KitingFragment.class).getView();
        // The pending withdrawal is listed as -30 with the 提现中 state.
        waitFor(() -> rows(rows).startsWith("-30 "));
        assertTrue(rows(rows).contains("提现中"));
    }

    @Test
    public void withdrawalRefusals() throws Exception {
        member.account = 100;
        bindCard();
        backend.wallet.setRecords(member, "kiting", new JSONArray());
        wallet();
        // An empty amount and 100.01 against a balance of 100 are both refused on the device,
        // without a request.
        assertFalse(kiting("").isFinishing());
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertFalse(kiting("100.01").isFinishing());
        assertEquals("提现金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());
        assertEquals(100.0, member.account, 0);

        // The stored balance is stale: the server refuses what it no longer holds.
        member.account = 20;
        final KitingActivity stale = kiting("30");
        // Two refusals came before this one, so a third toast with this text can only be the
        // server's refusal.
        waitFor(() -> "提现金额不能大于可提现金额".equals(ShadowToast.getTextOfLatestToast())
                && ShadowToast.shownToastCount() == 3);
        // With the card unbound on the backend, the server refuses the withdrawal and asks for a
        // card.
        member.bankAuth = false;
        kiting("10");
        waitFor(() -> "请先绑定银行卡".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());
        assertEquals(20.0, member.account, 0);
        // None of the refused attempts changes the balance or adds a withdrawal record.
        assertEquals(0, backend.wallet.records(member, "kiting").length());
    }

    @Test
    public void redPacketsShowTheNoticeAndRecords() throws Exception {
        backend.wallet.setRecords(member, "packet", new JSONArray()
                .put(row("account", "5.00", "type", "邀请红包", "time", 1717200000000L)));
        MyPacketActivity packet = Robolectric.buildActivity(MyPacketActivity.class).setup().get();
        // Moves the main looper's clock 300 ms ahead so delayed work posted when the packet screen
        // opens gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("满30元即可提现", shown(packet, R.id.packet_view_state));
        final View records = fragment(packet, PacketFragment.class).getView();
        waitFor(() -> rows(records).startsWith("邀请红包 "));
        assertTrue(rows(records).contains("+5.00"));

        // While the backend holds the gate, a pull-to-refresh leaves the list with no rows;
        // releasing the gate lets the request finish.
        CountDownLatch gate = pullWhileHeld(records);
        assertNoRows(records.findViewById(R.id.frag_list_view));
        release(gate);
    }
}

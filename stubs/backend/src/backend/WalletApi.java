/*
 * Part of the backend stand-in (see Backend): the customers tab, orders, invites and the wallet.
 * Each member keeps their own records (visits, orders, invites, income, withdrawals, red packets),
 * seeded on first use from the catalogue's "wallet" sample records.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class WalletApi {

    private final Backend backend;
    /** Per member: record kind ("visits", "orders", "invites", "income", "kiting", "packet") to rows. */
    private final Map<Member, JSONObject> records = new HashMap<>();

    WalletApi(Backend backend) {
        this.backend = backend;
        backend.member("getCustomer", r -> Backend.ok(customer(r.member)));
        backend.open("customerPage", r -> customerPage(r.param("phone"), r.param("kind")));
        backend.member("getUnpaid", r -> Backend.ok(orders(r.member, "unpaid")));
        backend.member("getPaid", r -> Backend.ok(orders(r.member, "paid")));
        backend.member("getSurrend", r -> Backend.ok(orders(r.member, "surrend")));
        backend.member("getMonthInvite", r -> Backend.ok(invites(r.member, monthStart())));
        backend.member("getAllInvite", r -> Backend.ok(invites(r.member, 0)));
        backend.member("getIncome", r -> Backend.ok(records(r.member, "income")));
        backend.member("getKiting", r -> Backend.ok(records(r.member, "kiting")));
        backend.member("getPacket", r -> Backend.ok(records(r.member, "packet")));
        backend.member("acthInfo", r -> Backend.ok(new JSONObject()
                .put("name", r.member.name).put("idcard", r.member.idcard)));
        backend.member("bankInfo", r -> Backend.ok(banks()));
        backend.member("bindingBank", r -> bindingBank(r.member, r.param("type"), r.param("card")));
        backend.member("setKiting", r -> setKiting(r.member, r.param("account")));
    }

    /** The member's live rows of one kind, newest first (seeded from the catalogue on first use). */
    public JSONArray records(Member member, String kind) throws Exception {
        synchronized (backend.state) {
            JSONObject mine = records.get(member);
            if (mine == null) {
                mine = new JSONObject();
                JSONObject seeds = backend.catalogue.getJSONObject("wallet").getJSONObject("records");
                long now = System.currentTimeMillis();
                for (String key : new String[]{"visits", "orders", "invites", "income", "kiting", "packet"}) {
                    JSONArray rows = new JSONArray();
                    JSONArray seed = seeds.getJSONArray(key);
                    for (int i = 0; i < seed.length(); i++) {
                        // A seed's "ago" (hours before now) becomes its time, so samples stay recent.
                        JSONObject row = new JSONObject(seed.getJSONObject(i).toString());
                        row.put(key.equals("orders") ? "createtime" : "time", now - row.getLong("ago") * 3600000L);
                        row.remove("ago");
                        rows.put(row);
                    }
                    mine.put(key, rows);
                }
                records.put(member, mine);
            }
            return mine.getJSONArray(kind);
        }
    }

    /** Replaces the member's rows of one kind (newest first). */
    public void setRecords(Member member, String kind, JSONArray rows) throws Exception {
        synchronized (backend.state) {
            records(member, kind);
            records.get(member).put(kind, rows);
        }
    }

    private JSONObject customer(Member member) throws Exception {
        JSONArray visits = records(member, "visits");
        long today = dayStart();
        int todayCount = 0;
        Map<String, Integer> kinds = new HashMap<>();
        Set<String> visitors = new HashSet<>();
        for (int i = 0; i < visits.length(); i++) {
            JSONObject visit = visits.getJSONObject(i);
            if (visit.getLong("time") >= today) {
                todayCount++;
            }
            visitors.add(visit.getString("visitor"));
            Integer n = kinds.get(visit.getString("kind"));
            kinds.put(visit.getString("kind"), n == null ? 1 : n + 1);
        }
        JSONObject data = new JSONObject()
                .put("todayCount", todayCount)
                .put("totalCount", visitors.size())
                .put("payOrder", orders(member, "paid").length())
                .put("unpayOrder", orders(member, "unpaid").length());
        for (String kind : new String[]{"article", "zeng", "product"}) {
            data.put(kind + "Count", kinds.containsKey(kind) ? kinds.get(kind) : 0);
        }
        for (String kind : new String[]{"today", "total", "article", "zeng", "product"}) {
            data.put(kind + "Url", backend.url("customerPage?phone=" + member.phone + "&kind=" + kind));
        }
        return data;
    }

    /** A plain page listing the visits behind one count of the customers tab. */
    private Object customerPage(String phone, String kind) throws Exception {
        Member member = backend.state.members.get(phone);
        StringBuilder html = new StringBuilder("<html><meta charset=\"utf-8\"><body><ul>");
        JSONArray visits = member == null ? new JSONArray() : records(member, "visits");
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < visits.length(); i++) {
            JSONObject visit = visits.getJSONObject(i);
            boolean shown = kind.equals("today") ? visit.getLong("time") >= dayStart()
                    : kind.equals("total") ? seen.add(visit.getString("visitor"))
                    : kind.equals(visit.getString("kind"));
            if (shown) {
                html.append("<li>").append(visit.getString("visitor").replace("<", "&lt;")).append("</li>");
            }
        }
        return new Backend.Raw("text/html;charset=utf-8", html.append("</ul></body></html>").toString().getBytes("UTF-8"));
    }

    private JSONArray orders(Member member, String state) throws Exception {
        JSONArray orders = records(member, "orders");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("state").equals(state)) {
                rows.put(orders.getJSONObject(i));
            }
        }
        return rows;
    }

    /** The invites made since the given time, with their counts and the profit they brought. */
    private JSONObject invites(Member member, long since) throws Exception {
        JSONArray invites = records(member, "invites");
        JSONArray rows = new JSONArray();
        int success = 0;
        BigDecimal profit = BigDecimal.ZERO;
        for (int i = 0; i < invites.length(); i++) {
            JSONObject invite = invites.getJSONObject(i);
            if (invite.getLong("time") >= since) {
                rows.put(invite);
                if (!invite.getString("name").equals("未注册")) {
                    success++;
                }
                profit = profit.add(new BigDecimal(invite.getString("sum")));
            }
        }
        return new JSONObject().put("inviteCount", rows.length()).put("successCount", success)
                .put("sumprofit", profit.doubleValue()).put("data", rows);
    }

    /** The member's profile, with this month's and all income summed from the income rows. */
    public JSONObject memberInfo(Member member) throws Exception {
        JSONArray income = records(member, "income");
        BigDecimal month = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < income.length(); i++) {
            BigDecimal price = new BigDecimal(income.getJSONObject(i).getString("price"));
            total = total.add(price);
            if (income.getJSONObject(i).getLong("time") >= monthStart()) {
                month = month.add(price);
            }
        }
        return member.toJson().put("monthincome", month.doubleValue()).put("totalincome", total.doubleValue());
    }

    /** The catalogue's banks, each with the URL at which this backend serves its logo. */
    private JSONArray banks() throws Exception {
        JSONArray banks = new JSONArray(backend.catalogue.getJSONObject("wallet").getJSONArray("banks").toString());
        for (int i = 0; i < banks.length(); i++) {
            banks.getJSONObject(i).put("logo", backend.url(banks.getJSONObject(i).getString("logo")));
        }
        return banks;
    }

    private JSONObject bindingBank(Member member, String type, String card) throws Exception {
        JSONArray banks = banks();
        JSONObject bank = null;
        for (int i = 0; i < banks.length(); i++) {
            if (banks.getJSONObject(i).getString("type").equals(type)) {
                bank = banks.getJSONObject(i);
            }
        }
        if (bank == null) {
            return Backend.refuse("请选择银行");
        }
        if (!card.matches("\\d{14,19}")) {
            return Backend.refuse("请填写正确的银行卡号");
        }
        member.bankAuth = true;
        member.bankname = bank.getString("name");
        member.banklogo = bank.getString("logo");
        member.banknum = card;
        return Backend.ok(memberInfo(member));
    }

    /** Records a pending withdrawal of the amount and takes it from the balance. */
    private JSONObject setKiting(Member member, String account) throws Exception {
        BigDecimal amount;
        try {
            amount = new BigDecimal(account);
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        BigDecimal balance = BigDecimal.valueOf(member.account);
        if (amount.signum() <= 0) {
            return Backend.refuse("请输入提现金额");
        }
        if (!member.bankAuth) {
            return Backend.refuse("请先绑定银行卡");
        }
        if (amount.compareTo(balance) > 0) {
            return Backend.refuse("提现金额不能大于可提现金额");
        }
        member.account = balance.subtract(amount).doubleValue();
        JSONArray kiting = records(member, "kiting");
        JSONArray rows = new JSONArray().put(new JSONObject().put("account", amount.toPlainString())
                .put("status", "10").put("time", System.currentTimeMillis()));
        for (int i = 0; i < kiting.length(); i++) {
            rows.put(kiting.get(i));
        }
        setRecords(member, "kiting", rows);
        return Backend.ok(null);
    }

    private static long dayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long monthStart() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart());
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }
}

/*
 * Part of the backend stand-in (see Backend): one member, with the profile fields of memberInfo.
 */
package backend;

import org.json.JSONObject;

public class Member {

    public final String phone;
    public String name = "";
    public String picture = "";
    public String unionid = "";
    public String sex = "0";
    public String company = "";
    public String position = "";
    public String qrimage = "";
    public String isauth = "0";
    /** notauth, authing or authed. */
    public String authstatus = "notauth";
    public String idcard = "";
    public double account;
    public double frozenmoney;
    public long frozentime;
    public boolean bankAuth;
    public String bankname = "";
    public String banklogo = "";
    public String banknum = "";
    public String ryToken = State.newId();
    public String serviceTel = "400-800-1234";

    Member(String phone) {
        this.phone = phone;
    }

    /** The profile as the app reads it, less the income that WalletApi.memberInfo adds. */
    public JSONObject toJson() throws Exception {
        return new JSONObject()
                .put("ryToken", ryToken)
                .put("picture", picture)
                .put("weixinauth", String.valueOf(!unionid.isEmpty()))
                .put("mobilephone", phone)
                .put("isauth", isauth)
                .put("authstatus", authstatus)
                .put("sex", sex)
                .put("company", company)
                .put("position", position)
                .put("name", name)
                .put("account", account)
                .put("qrimage", qrimage)
                .put("bankAuth", bankAuth)
                .put("bankname", bankname)
                .put("banklogo", banklogo)
                .put("banknum", banknum)
                .put("frozenmoney", String.valueOf(frozenmoney))
                .put("frozentime", frozentime)
                .put("serviceTel", serviceTel);
    }
}

/*
 * Part of the backend stand-in (see Backend): the profile tab, business card, real-name check and messages.
 */
package backend;

import com.evdeno.qqb.utils.Utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ProfileApi {

    /** Real names sent for verification, by member. */
    public final Map<Member, String> realNames = new HashMap<>();
    /** The stored names of the front, back and hand-held ID photos, by member. */
    public final Map<Member, String[]> idPhotos = new HashMap<>();

    ProfileApi(final Backend backend) {
        backend.member("getPersoninfo", r -> Backend.ok(backend.wallet.memberInfo(r.member)));
        backend.member("weixinLogin", r -> {
            if (r.param("unionid").isEmpty()) {
                return Backend.refuse("微信授权失败");
            }
            r.member.unionid = r.param("unionid");
            return Backend.ok(backend.wallet.memberInfo(r.member));
        });
        backend.member("uploadImage", r -> {
            String url = store(backend, r);
            if (url == null) {
                return Backend.refuse("请选择图片");
            }
            r.member.picture = url;
            return Backend.ok(backend.wallet.memberInfo(r.member));
        });
        backend.member("uploadQrImage", r -> {
            String url = store(backend, r);
            if (url == null) {
                return Backend.refuse("请选择图片");
            }
            r.member.qrimage = url;
            return Backend.ok(backend.wallet.memberInfo(r.member));
        });
        backend.member("setProsonAlter", r -> {
            if (!r.has("name") || !r.has("company") || !r.has("position")) {
                return Backend.refuse("参数错误");
            }
            r.member.name = r.param("name");
            r.member.company = r.param("company");
            r.member.position = r.param("position");
            return Backend.ok(null);
        });
        backend.member("setRealName", r -> {
            JSONObject refused = checkAuth(r);
            if (refused != null) {
                return refused;
            }
            String[] photos = new String[3];
            String[] parts = {"front", "back", "hold"};
            for (int i = 0; i < 3; i++) {
                if (r.file(parts[i]) == null) {
                    return Backend.refuse("请上传身份证正反面及持证照");
                }
                photos[i] = backend.state.saveFile(r.file(parts[i]), ".jpg");
            }
            idPhotos.put(r.member, photos);
            authing(r);
            return Backend.ok(backend.wallet.memberInfo(r.member));
        });
        backend.member("setNameAuth", r -> {
            JSONObject refused = checkAuth(r);
            if (refused != null) {
                return refused;
            }
            authing(r);
            return Backend.ok(null);
        });
        backend.member("upToken", r -> {
            r.member.ryToken = State.newId();
            return Backend.ok(new JSONObject().put("rytoken", r.member.ryToken));
        });
    }

    /** Stores the `upload` part under the suffix of its fileName; its URL, or null without one. */
    private static String store(Backend backend, Request r) {
        byte[] data = r.file("upload");
        if (data == null) {
            return null;
        }
        String fileName = r.param("fileName");
        int dot = fileName.lastIndexOf('.');
        return backend.fileUrl(backend.state.saveFile(data, dot < 0 ? ".png" : fileName.substring(dot)));
    }

    /** The refusal of a verification request, or null if it may go on. */
    private static JSONObject checkAuth(Request r) throws Exception {
        if (!"notauth".equals(r.member.authstatus)) {
            return Backend.refuse("authed".equals(r.member.authstatus)
                    ? "已实名认证，无法修改" : "已提交 ，正在审核中");
        }
        if (r.param("name").trim().isEmpty()) {
            return Backend.refuse("请填写真实姓名");
        }
        if (!Utils.isIDCard(r.param("idcard"))) {
            return Backend.refuse("请填写正确的身份证号");
        }
        return null;
    }

    private void authing(Request r) {
        realNames.put(r.member, r.param("name").trim());
        r.member.idcard = r.param("idcard").toUpperCase();
        r.member.authstatus = "authing";
    }
}

/*
 * Part of the backend stand-in (see Backend): start and login: sessions, SMS codes, captcha, members, WeChat, the splash promotion and the update check.
 * SMS codes are "sent" by printing them to the log, as an SMS gateway stand-in.
 */
package backend;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class AccountApi {

    /** Code requests a number may make before each further one needs the captcha text. */
    static final int FREE_CODES = 3;

    /** The latest app version and whether updating to it is forced (from the catalogue; tests set them). */
    public String latestVersion;
    public boolean forcedUpdate;

    private final Backend backend;
    private final JSONObject catalogue;
    private final Random random = new Random();
    private final String promotionImage;
    /** Per phone: the last SMS code sent and the number of code requests. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> requests = new HashMap<>();
    /** Per login session: the text of the last captcha drawn. */
    private final Map<String, String> captchas = new HashMap<>();
    /** "sid phone" pairs whose SMS code was verified, waiting for login. */
    private final Set<String> verified = new HashSet<>();

    AccountApi(Backend backend) throws Exception {
        this.backend = backend;
        catalogue = backend.catalogue.getJSONObject("account");
        JSONObject update = catalogue.getJSONObject("update");
        latestVersion = update.getString("version");
        forcedUpdate = update.getBoolean("forced");
        promotionImage = backend.state.saveFile(draw(360, 640, null), ".png");
        backend.open("getSid", r -> Backend.ok(new JSONObject().put("sid", State.newId())));
        backend.open("getImage", r -> Backend.ok(new JSONObject()
                .put("img", backend.fileUrl(promotionImage))
                .put("url", catalogue.getJSONObject("promotion").getString("url"))));
        backend.open("getNote", r -> getNote(r.param("sid"), r.param("imgCode"), r.param("phone")));
        backend.open("verify/img", this::captcha);
        backend.open("verifyNote", r -> verifyNote(r.param("sid"), r.param("code"), r.param("phone")));
        backend.open("login", r -> login(r.param("sid"), r.param("phone"), null, null, null));
        backend.open("autoLogin", r -> {
            Member member = backend.state.memberOf(r.has("sid") ? r.param("sid") : r.header("sid"));
            return member == null ? new JSONObject().put("code", "250").put("message", "请重新登录")
                    : signIn(member);
        });
        backend.open("bindingWeixin", r -> bindingWeixin(r.param("unionid")));
        backend.open("weixinPhoneLogin", r -> login(r.param("sid"), r.param("phone"),
                r.param("unionid"), r.param("nickname"), r.param("avatar")));
        backend.open("update", r -> update(r.param("version")));
        byte[] apk = placeholderApk();
        backend.open("app/update.apk", r -> new Backend.Raw("application/vnd.android.package-archive", apk));
    }

    /** The last SMS code sent to this phone, or null. */
    public String lastCode(String phone) {
        synchronized (backend.state) {
            return codes.get(phone);
        }
    }

    /** The text of the last captcha drawn for this login session, or null. */
    public String captchaText(String sid) {
        synchronized (backend.state) {
            return captchas.get(sid);
        }
    }

    private JSONObject getNote(String sid, String imgCode, String phone) throws Exception {
        int count = requests.getOrDefault(phone, 0);
        if (count >= FREE_CODES) {
            if (imgCode.isEmpty()) {
                return new JSONObject().put("code", -1).put("message", "请输入图片验证码").put("msg", "请输入图片验证码");
            }
            if (!imgCode.trim().equalsIgnoreCase(captchas.remove(sid))) {
                return Backend.refuse("图片验证码错误");
            }
        }
        requests.put(phone, count + 1);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return Backend.ok(null);
    }

    private Object captcha(Request request) throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        }
        captchas.put(request.param("sid"), text.toString());
        return new Backend.Raw("image/png", draw(120, 48, text.toString()));
    }

    private JSONObject verifyNote(String sid, String code, String phone) throws Exception {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            return Backend.refuse("验证码错误");
        }
        codes.remove(phone);
        requests.remove(phone);
        verified.add(sid + " " + phone);
        return Backend.ok(null);
    }

    /** Logs in by a verified phone, creating the member on first login; with a unionid it binds WeChat too. */
    private JSONObject login(String sid, String phone, String unionid, String nickname, String avatar) throws Exception {
        if (!verified.remove(sid + " " + phone)) {
            return Backend.refuse("请先验证手机号");
        }
        Member member = backend.state.member(phone);
        if (unionid != null && !unionid.isEmpty()) {
            member.unionid = unionid;
            if (member.name.isEmpty()) {
                member.name = nickname;
            }
            if (member.picture.isEmpty()) {
                member.picture = avatar;
            }
        }
        return signIn(member);
    }

    private JSONObject bindingWeixin(String unionid) throws Exception {
        for (Member member : backend.state.members.values()) {
            if (!unionid.isEmpty() && unionid.equals(member.unionid)) {
                return signIn(member);
            }
        }
        return new JSONObject().put("code", "2").put("message", "请绑定手机号").put("msg", "请绑定手机号");
    }

    private JSONObject signIn(Member member) throws Exception {
        return Backend.ok(new JSONObject().put("sid", backend.state.signIn(member)).put("memberInfo", backend.wallet.memberInfo(member)));
    }

    private JSONObject update(String version) throws Exception {
        if (compare(latestVersion, version) <= 0) {
            return Backend.ok(null);
        }
        return new JSONObject().put("code", "2").put("data", new JSONObject()
                .put("version", latestVersion)
                .put("content", catalogue.getJSONObject("update").getString("content"))
                .put("forcedUpdating", forcedUpdate ? 1 : 0));
    }

    /** Compares dotted version names number by number. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** A PNG: the captcha text on white, or a plain promotion panel when text is null. */
    private static byte[] draw(int width, int height, String text) throws Exception {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(text == null ? new Color(0xE8553E) : Color.WHITE);
        g.fillRect(0, 0, width, height);
        if (text != null) {
            g.setColor(new Color(0x1E3A8A));
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
            g.drawString(text, 14, 36);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** No real APK exists: a small zip with one note stands in for it. */
    private static byte[] placeholderApk() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("placeholder.txt"));
            zip.write("Placeholder for the app update served by the backend stand-in.".getBytes("UTF-8"));
        }
        return out.toByteArray();
    }
}

/*
 * Part of the backend stand-in (see Backend): the home tab, products and free gifts, from the
 * "home" key of catalogue.json. Its paths (images, pages) are served by this backend.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class HomeApi {

    private final Backend backend;
    /** Gift end times are counted from here (endHours in the catalogue). */
    private final long start = System.currentTimeMillis();
    /** Unread message counts per member: zc, yqtz, khdt, xtxx. */
    private final Map<Member, int[]> messages = new HashMap<>();
    /** Gifts each member gave away that were taken, newest first. */
    private final Map<Member, JSONArray> usedGifts = new HashMap<>();

    HomeApi(Backend backend) {
        this.backend = backend;
        backend.open("getHomePage", r -> homePage());
        backend.member("getMessage", r -> message(r.member));
        backend.open("getProduct", r -> productPage(Integer.parseInt(r.param("page")),
                Integer.parseInt(r.param("pageSize"))));
        backend.open("getFree", r -> Backend.ok(Backend.page(free().getJSONArray("data"), r)));
        backend.member("getUserFree", r -> Backend.ok(Backend.page(used(r.member), r)));
        backend.open("img", r -> image(r.param("c")));
        backend.open("page", r -> page(r.param("id")));
    }

    /** Sets the member's unread message counts. */
    public void setMessages(Member member, int zc, int yqtz, int khdt, int xtxx) {
        messages.put(member, new int[]{zc, yqtz, khdt, xtxx});
    }

    /** Records that a person took the member's gift (index into the catalogue's gifts). */
    public void giftTaken(Member member, int gift, String name, String mobilephone) throws Exception {
        JSONObject g = home().getJSONArray("gifts").getJSONObject(gift);
        JSONArray list = used(member);
        JSONArray added = new JSONArray().put(new JSONObject().put("productName", g.getString("title"))
                .put("name", name).put("mobilephone", mobilephone)
                .put("time", System.currentTimeMillis()).put("url", url(g.getString("url"))));
        for (int i = 0; i < list.length(); i++) {
            added.put(list.get(i));
        }
        usedGifts.put(member, added);
    }

    private JSONObject home() throws Exception {
        return backend.catalogue.getJSONObject("home");
    }

    /** A catalogue path as a full URL of this backend; an empty one stays empty. */
    private String url(String path) {
        return path.isEmpty() ? "" : backend.url(path);
    }

    /** Copies of the entries with image and url made full. */
    private JSONArray links(JSONArray entries, String... keys) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject e = entries.getJSONObject(i);
            JSONObject o = new JSONObject().put("image", url(e.getString("image")))
                    .put("url", url(e.getString("url")));
            for (String k : keys) {
                o.put(k, e.getString(k));
            }
            out.put(o);
        }
        return out;
    }

    private JSONObject homePage() throws Exception {
        JSONObject home = home();
        JSONObject head = new JSONObject()
                .put("ads", links(home.getJSONArray("ads")))
                .put("subIcon", links(home.getJSONArray("subIcon"), "type"))
                .put("rollmsg", home.getJSONArray("rollmsg"))
                .put("activebanner", links(home.getJSONArray("activebanner"), "type"));
        // One group per category, in the order of their first product.
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        JSONArray products = home.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            String category = products.getJSONObject(i).getString("category");
            if (!groups.containsKey(category)) {
                groups.put(category, new JSONArray());
            }
            groups.get(category).put(product(products.getJSONObject(i)));
        }
        JSONArray productList = new JSONArray();
        for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
            productList.put(new JSONObject().put("category", g.getKey()).put("product", g.getValue()));
        }
        return Backend.ok(new JSONObject().put("head", head).put("productList", productList));
    }

    private JSONObject product(JSONObject p) throws Exception {
        return new JSONObject().put("name", p.getString("name")).put("title", p.getString("title"))
                .put("image", url(p.getString("image"))).put("price", p.getString("price"))
                .put("referee", p.getString("referee")).put("url", url(p.getString("url")));
    }

    private JSONObject message(Member member) throws Exception {
        int[] n = messages.containsKey(member) ? messages.get(member) : new int[4];
        String[] keys = {"messagesZc", "messagesYqtz", "messagesKhdt", "messagesXtxx"};
        JSONObject data = new JSONObject();
        for (int i = 0; i < 4; i++) {
            data.put(keys[i], new JSONObject().put("size", n[i]));
        }
        return Backend.ok(data);
    }

    private JSONObject productPage(int page, int pageSize) throws Exception {
        JSONArray products = home().getJSONArray("products");
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(page * pageSize, products.length()); i++) {
            rows.put(product(products.getJSONObject(i)));
        }
        return Backend.ok(new JSONObject().put("rows", products.length()).put("currentPage", page)
                .put("ads", links(home().getJSONArray("productAds"))).put("productList", rows));
    }

    private JSONObject free() throws Exception {
        JSONArray gifts = home().getJSONArray("gifts");
        long now = System.currentTimeMillis();
        JSONArray data = new JSONArray();
        for (int i = 0; i < gifts.length(); i++) {
            JSONObject g = gifts.getJSONObject(i);
            JSONObject info = new JSONObject();
            for (String k : new String[]{"title", "intro", "age", "time", "clause", "price"}) {
                info.put(k, g.getString(k));
            }
            info.put("image", url(g.getString("image"))).put("url", url(g.getString("url")));
            data.put(new JSONObject().put("status", g.getString("status"))
                    .put("endTime", start + g.getLong("endHours") * 3600000L).put("nowtime", now)
                    .put("productInfo", info));
        }
        return Backend.ok(data);
    }

    private JSONArray used(Member member) {
        return usedGifts.containsKey(member) ? usedGifts.get(member) : new JSONArray();
    }

    /** A small solid PNG of the colour c (RRGGBB): the stand-in's art. */
    private Backend.Raw image(String c) throws Exception {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(Integer.parseInt(c, 16)).getRGB();
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Backend.Raw("image/png", out.toByteArray());
    }

    /** The page of a product or gift: its image opens the app's gallery. */
    private Object page(String id) throws Exception {
        for (String list : new String[]{"products", "gifts"}) {
            JSONArray items = home().getJSONArray(list);
            for (int i = 0; i < items.length(); i++) {
                JSONObject e = items.getJSONObject(i);
                if (e.getString("url").equals("page?id=" + id)) {
                    String image = url(e.getString("image"));
                    String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>"
                            + e.optString("name", e.getString("title")) + "</h3><img width=\"100%\" src=\""
                            + image + "\" onclick=\"Ncp.lookImages('" + image + "')\"><p>"
                            + e.optString("clause", e.getString("title")) + "</p></body></html>";
                    return new Backend.Raw("text/html;charset=utf-8", html.getBytes("UTF-8"));
                }
            }
        }
        return Backend.refuse("no such page");
    }
}

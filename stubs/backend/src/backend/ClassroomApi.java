/*
 * Part of the backend stand-in (see Backend): the classroom and tools tab, leads and groups.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ClassroomApi {

    /** One member's use of the leads: the week counted and the leads taken so far. */
    public static class Leads {
        int week;
        public int used;
        final Set<String> taken = new HashSet<>();
    }

    /** The leads quota of a member per week. */
    final int weeklyQuota;
    /** Leads use by member phone. */
    final Map<String, Leads> leads = new HashMap<>();
    /** The ids of the catalogue's leads. */
    final Set<String> leadIds = new HashSet<>();
    /** The group list, the catalogue's first, then the uploaded ones. */
    public final JSONArray groups;

    ClassroomApi(Backend backend) throws Exception {
        JSONObject data = backend.catalogue.getJSONObject("classroom");
        weeklyQuota = data.getInt("weeklyQuota");
        groups = new JSONArray(data.getJSONArray("groups").toString());
        JSONArray pool = data.getJSONArray("leads");
        for (int i = 0; i < pool.length(); i++) {
            leadIds.add(pool.getJSONObject(i).getString("id"));
        }

        backend.member("getClassRoom", request -> Backend.ok(data.getJSONArray("sections")));
        backend.member("getArtifact", request -> Backend.ok(data.getJSONArray("tools")));

        backend.member("getFans", request -> {
            Leads use = leadsOf(request.member);
            JSONArray contacts = new JSONArray();
            for (int i = 0; i < pool.length(); i++) {
                JSONObject lead = pool.getJSONObject(i);
                if (!use.taken.contains(lead.getString("id"))
                        && matches(lead, "province", request.param("province"))
                        && matches(lead, "city", request.param("city"))
                        && matches(lead, "sex", request.param("sex"))) {
                    contacts.put(lead);
                }
            }
            return Backend.ok(new JSONObject().put("count", weeklyQuota - use.used)
                    .put("contacts", Backend.page(contacts, request)));
        });

        backend.member("addBook", request -> {
            Leads use = leadsOf(request.member);
            Set<String> ids = new HashSet<>(Arrays.asList(request.param("contactsid").split(",")));
            ids.retainAll(leadIds);
            ids.removeAll(use.taken);
            if (ids.isEmpty()) {
                return Backend.refuse("尚未添加联系人");
            }
            if (ids.size() > weeklyQuota - use.used) {
                return Backend.refuse("所选人数大于本周剩余人数");
            }
            use.taken.addAll(ids);
            use.used += ids.size();
            return Backend.ok(null);
        });

        backend.member("getWXGroup", request -> Backend.ok(groups));

        backend.member("uploadFlock", request -> {
            byte[] image = request.file("upload");
            if (image == null) {
                return Backend.refuse("请上传群二维码");
            }
            int id = 0;
            for (int i = 0; i < groups.length(); i++) {
                id = Math.max(id, groups.getJSONObject(i).getInt("id"));
            }
            String name = request.param("name");
            groups.put(new JSONObject().put("id", id + 1).put("title", name).put("name", name)
                    .put("images", backend.fileUrl(backend.state.saveFile(image, ".png")))
                    .put("type", "2"));  // 2: uploaded by a member
            return Backend.ok(null);
        });
    }

    private static boolean matches(JSONObject lead, String key, String wanted) throws Exception {
        return wanted.isEmpty() || lead.getString(key).equals(wanted);
    }

    /** The member's leads use, starting again at the beginning of each week. */
    public Leads leadsOf(Member member) {
        LocalDate today = LocalDate.now();
        int week = today.get(IsoFields.WEEK_BASED_YEAR) * 100 + today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
        Leads use = leads.get(member.phone);
        if (use == null) {
            use = new Leads();
            leads.put(member.phone, use);
        }
        if (use.week != week) {
            use.week = week;
            use.used = 0;
        }
        return use;
    }
}

/*
 * Part of the backend stand-in (see Backend): the members, their sessions and the uploaded files.
 * Each *Api keeps the rest of its own state.
 */
package backend;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class State {

    /** Members by phone number. */
    public final Map<String, Member> members = new LinkedHashMap<>();
    /** Signed-in sessions: sid to member. */
    private final Map<String, Member> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The member signed in under this sid, or null for an unknown or stale one. */
    public Member memberOf(String sid) {
        return sessions.get(sid);
    }

    /** The member with this phone, created on first use. */
    public Member member(String phone) {
        Member member = members.get(phone);
        if (member == null) {
            member = new Member(phone);
            members.put(phone, member);
        }
        return member;
    }

    /** Signs the member in under a new sid; the member's earlier sids go stale. */
    public String signIn(Member member) {
        for (Iterator<Member> it = sessions.values().iterator(); it.hasNext(); ) {
            if (it.next() == member) {
                it.remove();
            }
        }
        String sid = newId();
        sessions.put(sid, member);
        return sid;
    }

    /** Stores an uploaded file and gives its name under /files/. */
    public String saveFile(byte[] data, String suffix) {
        String name = newId() + suffix;
        files.put(name, data);
        return name;
    }

    public byte[] file(String name) {
        return files.get(name);
    }
}

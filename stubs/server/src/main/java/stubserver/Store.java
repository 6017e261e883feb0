// Stand-in for the mail server: the in-memory data. Accounts, each with one mailbox holding folders, tags,
// messages, conversations, contacts and appointments under per-mailbox integer ids (system folders keep the
// protocol's fixed ids; new items start at 257). Every change bumps the mailbox's change token and stamps the item,
// deletions leave a tombstone, so SyncRequest can answer "what changed since token N".
package stubserver;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.*;

final class Store {
    // System folder ids as the protocol numbers them.
    static final int ROOT = 1, INBOX = 2, TRASH = 3, JUNK = 4, SENT = 5, DRAFTS = 6, CONTACTS = 7, CALENDAR = 10,
            EMAILED = 13, CHATS = 14, TASKS = 15, BRIEFCASE = 16;
    static final String PUBLIC_ZID = "99999999-9999-9999-9999-999999999999";

    final Map<String, Account> byEmail = new LinkedHashMap<>();
    final Map<String, Account> byId = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    String systemType = "jalretia";

    Account account(String key) {
        if (key == null) return null;
        Account a = byEmail.get(key.trim().toLowerCase(Locale.ROOT));
        return a != null ? a : byId.get(key.trim());
    }

    Account add(String email, String password, String name, String otp, String resType) {
        Account a = new Account(UUID.randomUUID().toString(), email.toLowerCase(Locale.ROOT), password, name, otp, resType);
        byEmail.put(a.email, a);
        byId.put(a.id, a);
        return a;
    }

    static final class Upload {
        String aid, owner, ct, filename;
        byte[] data;
    }

    static final class Account {
        final String id, email, name, password, otp, resType;
        final Mailbox mb;
        final List<Grant> aces = new ArrayList<>(); // rights on the account granted to others; perm is the right's name

        Account(String id, String email, String password, String name, String otp, String resType) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.name = name;
            this.otp = otp;
            this.resType = resType;
            this.mb = new Mailbox(this);
        }

        String first() { return name.contains(" ") ? name.substring(0, name.indexOf(' ')) : name; }
    }

    // ---- items ----
    abstract static class Item {
        int id, mod, folder, color = -1;
        String flags = "", rgb, uuid = UUID.randomUUID().toString();
        final Set<Integer> tags = new LinkedHashSet<>();
        long date = System.currentTimeMillis();

        abstract String kind();

        boolean has(char f) { return flags.indexOf(f) >= 0; }

        void flag(char f, boolean on) {
            if (on && !has(f)) flags += f;
            if (!on) flags = flags.replace(String.valueOf(f), "");
        }
    }

    static final class Grant {
        String gt, zid, d, perm;
    }

    static final class Folder extends Item {
        String name, view;
        int parent;
        final List<Grant> grants = new ArrayList<>();
        boolean link;
        String zid, ownerEmail, perm;
        int rid;

        String kind() { return link ? "link" : "folder"; }
    }

    static final class Tag extends Item {
        String name;

        String kind() { return "tag"; }
    }

    static final class Addr {
        String t, a, p;

        Addr(String t, String a, String p) {
            this.t = t;
            this.a = a;
            this.p = p == null || p.isEmpty() ? null : p;
        }
    }

    static final class Part {
        String part, ct = "text/plain", filename, cd, ci, text;
        byte[] data;
        Msg embedded;
        final List<Part> kids = new ArrayList<>();

        boolean multi() { return ct.toLowerCase(Locale.ROOT).startsWith("multipart/"); }

        boolean attachment() { return filename != null || "attachment".equals(cd) || data != null && ci == null; }

        byte[] bytes() { return data != null ? data : text != null ? text.getBytes(StandardCharsets.UTF_8) : new byte[0]; }

        long size() {
            if (multi()) return kids.stream().mapToLong(Part::size).sum();
            return bytes().length;
        }

        Part copy() {
            Part p = new Part();
            p.part = part; p.ct = ct; p.filename = filename; p.cd = cd; p.ci = ci; p.text = text; p.data = data;
            p.embedded = embedded;
            for (Part k : kids) p.kids.add(k.copy());
            return p;
        }

        /** Numbers the tree: a multipart root is "TEXT" (or "<prefix>.TEXT"), children 1, 2, 1.1 ... */
        void number(String prefix) {
            if (!multi()) {
                part = prefix.isEmpty() ? "1" : prefix + ".1";
                return;
            }
            part = prefix.isEmpty() ? "TEXT" : prefix + ".TEXT";
            numberKids(prefix);
        }

        private void numberKids(String prefix) {
            for (int i = 0; i < kids.size(); i++) {
                Part k = kids.get(i);
                k.part = prefix.isEmpty() ? String.valueOf(i + 1) : prefix + "." + (i + 1);
                if (k.multi()) k.numberKids(k.part);
                if (k.embedded != null && k.embedded.root != null) {
                    k.embedded.root = k.embedded.root.copy();
                    k.embedded.root.number(k.part);
                }
            }
        }

        Part find(String no) {
            if (no.equals(part)) return this;
            for (Part k : kids) {
                Part f = k.find(no);
                if (f != null) return f;
            }
            if (embedded != null && embedded.root != null) return embedded.root.find(no);
            return null;
        }

        void walk(List<Part> out) {
            out.add(this);
            for (Part k : kids) k.walk(out);
        }
    }

    static final class Msg extends Item {
        String subject = "", origId, msgIdHdr = "<" + UUID.randomUUID() + "@stub.local>", inReplyTo, idnt, shareXml, apptUid;
        final List<Addr> addrs = new ArrayList<>();
        Part root;
        int conv;
        Long autoSend;
        com.google.gson.JsonArray inv;

        String kind() { return "m"; }

        List<Part> parts() {
            List<Part> l = new ArrayList<>();
            if (root != null) root.walk(l);
            return l;
        }

        Part body(boolean html) {
            Part plain = null, h = null;
            for (Part p : parts()) {
                if (p.multi() || p.attachment() || p.text == null) continue;
                String ct = p.ct.toLowerCase(Locale.ROOT);
                if (ct.equals("text/plain") && plain == null) plain = p;
                if (ct.equals("text/html") && h == null) h = p;
            }
            return html && h != null && !h.text.isEmpty() ? h : plain != null ? plain : h;
        }

        String fragment() {
            Part b = body(false);
            String t = b == null ? "" : b.text;
            if (b != null && b.ct.equalsIgnoreCase("text/html")) t = t.replaceAll("<[^>]*>", " ");
            t = t.replaceAll("\\s+", " ").trim();
            return t.length() > 150 ? t.substring(0, 150) : t;
        }

        boolean hasAttachments() { return parts().stream().anyMatch(p -> !p.multi() && p.attachment() && p.ci == null); }

        long size() { return 300 + subject.length() + (root == null ? 0 : root.size()); }

        String from() {
            for (Addr a : addrs) if (a.t.equals("f")) return a.a;
            return "";
        }
    }

    static final class Conv extends Item {
        String kind() { return "c"; }
    }

    static final class Contact extends Item {
        final LinkedHashMap<String, String> attrs = new LinkedHashMap<>();
        final List<String[]> members = new ArrayList<>();
        Part image;

        String kind() { return "cn"; }

        String fileAs() {
            String last = attrs.get("lastName"), first = attrs.get("firstName");
            if (last != null && first != null) return last + ", " + first;
            for (String k : new String[]{"fullName", "nickname", "lastName", "firstName", "company", "email"})
                if (attrs.get(k) != null && !attrs.get(k).isEmpty()) return attrs.get(k);
            return "";
        }

        List<String> emails() {
            List<String> out = new ArrayList<>();
            attrs.forEach((k, v) -> { if (k.startsWith("email") && !v.isEmpty()) out.add(v); });
            return out;
        }
    }

    static final class Inv {
        int id;
        JsonObject comp;
        String ridZ;
        String desc = "";
        Part root;
    }

    static final class Appt extends Item {
        String uid;
        int rev = 1;
        final List<Inv> invs = new ArrayList<>();
        final List<JsonObject> replies = new ArrayList<>();

        String kind() { return "appt"; }

        Inv series() {
            for (Inv v : invs) if (v.ridZ == null) return v;
            return invs.isEmpty() ? null : invs.get(0);
        }
    }

    static final class Tomb {
        final int mod, id;
        final String kind;

        Tomb(int mod, String kind, int id) {
            this.mod = mod;
            this.kind = kind;
            this.id = id;
        }
    }

    // ---- mailbox ----
    static final class Mailbox {
        final Account acct;
        int nextId = 257, token = 1;
        final Map<Integer, Item> items = new LinkedHashMap<>();
        final List<Tomb> tombs = new ArrayList<>();
        final Map<String, List<String>> prefs = new LinkedHashMap<>();
        final List<JsonObject> signatures = new ArrayList<>();
        final long created = System.currentTimeMillis();

        Mailbox(Account a) {
            acct = a;
            sys(ROOT, "USER_ROOT", "", 11);
            sys(INBOX, "Inbox", "message", ROOT);
            sys(TRASH, "Trash", "", ROOT); // holds items of every kind, so no view
            sys(JUNK, "Junk", "message", ROOT);
            sys(SENT, "Sent", "message", ROOT);
            sys(DRAFTS, "Drafts", "message", ROOT);
            sys(CONTACTS, "Contacts", "contact", ROOT);
            sys(CALENDAR, "Calendar", "appointment", ROOT);
            sys(EMAILED, "Emailed Contacts", "contact", ROOT);
            sys(CHATS, "Chats", "message", ROOT);
            sys(TASKS, "Tasks", "task", ROOT);
            sys(BRIEFCASE, "Briefcase", "document", ROOT);
            pref("zimbraPrefFromDisplay", a.name);
            pref("zimbraPrefMailSignatureStyle", "outlook");
            pref("zimbraPrefAutoAddAddressEnabled", "TRUE");
            pref("zimbraPrefMarkMsgRead", "0");
            pref("zimbraPrefDisplayExternalImages", "FALSE");
            String sig = UUID.randomUUID().toString();
            signatures.add(J.o("id", sig, "name", a.name,
                    "content", J.a(J.o("type", "text/plain", "_content", "-- \n" + a.name))));
        }

        private void sys(int id, String name, String view, int parent) {
            Folder f = new Folder();
            f.id = id;
            f.name = name;
            f.view = view;
            f.parent = parent;
            f.folder = parent;
            f.mod = token;
            items.put(id, f);
        }

        void pref(String k, String v) { prefs.put(k, new ArrayList<>(List.of(v))); }

        String prefValue(String k) {
            List<String> v = prefs.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int newId() { return nextId++; }

        <T extends Item> T add(T it) {
            if (it.id == 0) it.id = newId();
            items.put(it.id, it);
            touch(it);
            return it;
        }

        void touch(Item it) {
            it.mod = ++token;
            if (it instanceof Msg) {
                Item c = items.get(((Msg) it).conv);
                if (c != null) c.mod = token;
                Item f = items.get(it.folder);
                if (f != null) f.mod = token;
            }
        }

        void remove(Item it) {
            if (items.remove(it.id) == null) return;
            tombs.add(new Tomb(++token, it.kind(), it.id));
            if (it instanceof Msg) {
                Msg m = (Msg) it;
                Item f = items.get(m.folder);
                if (f != null) f.mod = token;
                Conv c = (Conv) items.get(m.conv);
                if (c != null) {
                    if (convMsgs(c.id).isEmpty()) remove(c);
                    else c.mod = token;
                }
            }
        }

        Folder folder(int id) {
            Item i = items.get(id);
            return i instanceof Folder ? (Folder) i : null;
        }

        <T extends Item> List<T> all(Class<T> c) {
            List<T> out = new ArrayList<>();
            for (Item i : items.values()) if (c.isInstance(i)) out.add(c.cast(i));
            return out;
        }

        List<Folder> children(int id) {
            List<Folder> out = new ArrayList<>();
            for (Folder f : all(Folder.class)) if (f.parent == id && f.id != ROOT) out.add(f);
            return out;
        }

        List<Msg> convMsgs(int conv) {
            List<Msg> out = new ArrayList<>();
            for (Msg m : all(Msg.class)) if (m.conv == conv) out.add(m);
            out.sort(Comparator.comparingLong(m -> m.date));
            return out;
        }

        String path(Folder f) {
            if (f.id == ROOT) return "/";
            StringBuilder sb = new StringBuilder();
            for (Folder x = f; x != null && x.id != ROOT; x = folder(x.parent)) sb.insert(0, "/" + x.name);
            return sb.toString();
        }

        Folder byPath(String path) {
            String p = path.replaceAll("^/+|/+$", "");
            if (p.isEmpty()) return folder(ROOT);
            for (Folder f : all(Folder.class)) if (path(f).substring(1).equalsIgnoreCase(p)) return f;
            return null;
        }

        boolean under(int folderId, int ancestor) {
            for (Folder x = folder(folderId); x != null; x = x.id == ROOT ? null : folder(x.parent))
                if (x.id == ancestor) return true;
            return false;
        }

        Tag tag(String nameOrId) {
            for (Tag t : all(Tag.class)) if (t.name.equalsIgnoreCase(nameOrId) || String.valueOf(t.id).equals(nameOrId)) return t;
            return null;
        }

        String tagNames(Item it) {
            StringJoiner j = new StringJoiner(",");
            for (int t : it.tags) if (items.get(t) instanceof Tag) j.add(((Tag) items.get(t)).name);
            return j.toString();
        }

        String tagIds(Item it) {
            StringJoiner j = new StringJoiner(",");
            for (int t : it.tags) if (items.get(t) instanceof Tag) j.add(String.valueOf(t));
            return j.toString();
        }
    }
}

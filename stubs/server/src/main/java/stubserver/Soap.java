// Stand-in for the mail server: the SOAP endpoint (POST /service/soap/<anything>). Requests are dispatched on the
// Body key, not the URL. JSON envelopes and the XML form (<format type="js"/>, answered in JSON) are both read.
// Every call must carry a token issued at sign-in (cookie ZM_AUTH_TOKEN or ZX_AUTH_TOKEN, or Header.context.authToken),
// else Fault service.AUTH_REQUIRED (service.AUTH_EXPIRED after MailServer.expireSessions()), HTTP 401. Other faults
// are HTTP 500 with Body.Fault{Reason.Text, Detail.Error.Code}. Header.context.account picks the mailbox: the
// signed-in user's, or another user's that shared its root folder with him (for SendMsgRequest also one that granted
// him sendAs or sendOnBehalfOf). This file also serves the account, preference, send right (GrantRights,
// DiscoverRights), folder, tag, share and sync requests.
package stubserver;

import com.google.gson.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.*;
import stubserver.Store.*;

final class Soap {
    static final class Fault extends RuntimeException {
        final String code;
        final int http;

        Fault(String code, String reason) { this(code, reason, 500); }

        Fault(String code, String reason, int http) {
            super(reason);
            this.code = code;
            this.http = http;
        }

        JsonObject json() {
            return J.o("Code", J.o("Value", "soap:Sender"), "Reason", J.o("Text", getMessage()),
                    "Detail", J.o("Error", J.o("Code", code, "Trace", "stub", "_jsns", "urn:zimbra")));
        }
    }

    static Fault noSuch(String what, String id) { return new Fault("mail.NO_SUCH_" + what, "no such " + what.toLowerCase(Locale.ROOT) + ": " + id); }

    static Fault invalid(String why) { return new Fault("service.INVALID_REQUEST", "invalid request: " + why); }

    interface H {
        JsonObject run(Ctx c, JsonObject req);
    }

    /** One request's context: who is signed in and which mailbox the header names. */
    static final class Ctx {
        Account auth;
        Mailbox mb;
        Store st;
        MailServer srv;

        boolean local(Mailbox m) { return m == mb; }

        /** Ids of another mailbox than the signed-in account's (even the one the header names) carry its owner's id. */
        String id(Mailbox owner, int id) { return owner == auth.mb ? String.valueOf(id) : owner.acct.id + ":" + id; }

        /** Mailbox and item id named by "id" or "<accountId>:id"; the mailbox must be readable by the caller. */
        Object[] split(String ref) {
            if (ref == null) throw invalid("missing id");
            Mailbox m = mb;
            String id = ref.trim();
            int c = id.lastIndexOf(':');
            if (c > 0) {
                Account a = st.account(id.substring(0, c));
                if (a == null) throw new Fault("account.NO_SUCH_ACCOUNT", "no such account: " + id.substring(0, c));
                m = a.mb;
                id = id.substring(c + 1);
            }
            try {
                return new Object[]{m, Integer.parseInt(id)};
            } catch (NumberFormatException e) {
                throw invalid("bad id " + ref);
            }
        }

        Item item(String ref, boolean write) {
            Object[] s = split(ref);
            Mailbox m = (Mailbox) s[0];
            Item it = m.items.get((Integer) s[1]);
            if (it == null) return null;
            if ((m != mb || m != auth.mb && write) && !srv.allowed(auth, m, it instanceof Folder ? (Folder) it : m.folder(it.folder), write))
                throw new Fault("service.PERM_DENIED", "permission denied: " + ref);
            return it;
        }

        Mailbox owner(String ref) { return (Mailbox) split(ref)[0]; }

        /** A folder by id; a mountpoint resolves to the shared folder it shows. Returns {mailbox, folder, linkId}. */
        Object[] folder(String ref, boolean write) {
            Item it = item(ref, write);
            if (!(it instanceof Folder)) throw noSuch("FOLDER", ref);
            Folder f = (Folder) it;
            Mailbox m = owner(ref);
            if (f.link) {
                Account o = st.account(f.zid);
                Folder t = o == null ? null : o.mb.folder(f.rid);
                if (t == null || !srv.allowed(auth, o.mb, t, write)) throw new Fault("service.PERM_DENIED", "share not available: " + ref);
                return new Object[]{o.mb, t, f.id};
            }
            return new Object[]{m, f, null};
        }
    }

    final Store st;
    final MailServer srv;
    final Map<String, H> handlers = new HashMap<>();

    Soap(MailServer srv) {
        this.srv = srv;
        this.st = srv.st;
        handlers.put("GetInfoRequest", this::getInfo);
        handlers.put("GetAccountInfoRequest", this::getAccountInfo);
        handlers.put("ModifyPrefsRequest", this::modifyPrefs);
        handlers.put("ModifyIdentityRequest", this::modifyIdentity);
        handlers.put("DiscoverRightsRequest", this::discoverRights);
        handlers.put("GrantRightsRequest", this::grantRights);
        handlers.put("GetFolderRequest", (c, r) -> J.o("folder", J.a(folderJson(c, c.mb, c.mb.folder(Store.ROOT), true))));
        handlers.put("GetTagRequest", this::getTag);
        handlers.put("CreateFolderRequest", this::createFolder);
        handlers.put("FolderActionRequest", this::folderAction);
        handlers.put("GetShareInfoRequest", this::getShareInfo);
        handlers.put("CreateMountpointRequest", this::createMountpoint);
        handlers.put("SendShareNotificationRequest", this::sendShareNotification);
        handlers.put("SyncRequest", this::sync);
    }

    // ---------------------------------------------------------------- transport

    HttpCore.Res handle(HttpCore.Req r) {
        String text = r.bodyText().trim();
        JsonObject header = null, body;
        try {
            if (text.startsWith("<")) {
                JsonObject env = xml(text);
                header = J.obj(J.obj(env, "Header"), "context");
                body = J.obj(env, "Body");
            } else {
                JsonObject root = JsonParser.parseString(text.isEmpty() ? "{}" : text).getAsJsonObject();
                header = J.obj(J.obj(root, "Header"), "context");
                body = J.obj(root, "Body");
            }
        } catch (RuntimeException e) {
            return envelope(null, J.o("Fault", invalid("unreadable body: " + e.getMessage()).json()), 500);
        }
        String name = null;
        if (body != null) for (String k : body.keySet()) if (k.endsWith("Request") || k.equals("CheckLicense")) { name = k; break; }
        if (name == null) {
            String last = r.path.substring(r.path.lastIndexOf('/') + 1);
            if (last.startsWith("CheckLicense")) name = "CheckLicenseRequest";
            else return envelope(null, J.o("Fault", new Fault("service.UNKNOWN_DOCUMENT", "no request in body").json()), 500);
        }
        JsonObject req = body == null ? new JsonObject() : J.obj(body, name);
        if (req == null) req = new JsonObject();
        if (name.equals("AuthRequest")) return srv.auth.soapAuth(r, req);
        if (name.startsWith("CheckLicense")) {
            // The licence check always refuses.
            return envelope(null, J.o("Fault", new Fault("service.PERM_DENIED", "license check refused").json()), 402);
        }
        Ctx c = new Ctx();
        c.st = st;
        c.srv = srv;
        synchronized (st) {
            try {
                c.auth = srv.auth.session(r, J.s(header, "authToken"));
                c.mb = c.auth.mb;
                JsonObject acc = J.obj(header, "account");
                String target = acc != null ? J.s(acc, "_content") : J.s(header, "account");
                if (target != null && !target.isEmpty()) {
                    Account t = st.account(target);
                    if (t == null) throw new Fault("account.NO_SUCH_ACCOUNT", "no such account: " + target);
                    boolean sends = name.equals("SendMsgRequest") && (srv.granted(t, c.auth, "sendAs") || srv.granted(t, c.auth, "sendOnBehalfOf"));
                    if (t != c.auth && !srv.sharesRoot(t, c.auth) && !sends) throw new Fault("service.PERM_DENIED", "no access to " + target);
                    c.mb = t.mb;
                }
                JsonObject out = exec(c, name, req);
                return envelope(c.mb, J.o(name.replace("Request", "Response"), out), 200);
            } catch (Fault f) {
                return envelope(c.mb, J.o("Fault", f.json()), f.http);
            }
        }
    }

    JsonObject exec(Ctx c, String name, JsonObject req) {
        JsonObject out;
        if (name.equals("BatchRequest")) out = batch(c, req);
        else {
            H h = handlers.get(name);
            if (h == null) h = srv.mail.handlers.get(name);
            if (h == null) h = srv.cal.handlers.get(name);
            if (h == null) throw new Fault("service.UNKNOWN_DOCUMENT", "unknown document: " + name);
            out = h.run(c, req);
        }
        out.addProperty("_jsns", J.s(req, "_jsns", name.equals("BatchRequest") ? "urn:zimbra" : "urn:zimbraMail"));
        return out;
    }

    private JsonObject batch(Ctx c, JsonObject req) {
        JsonObject out = new JsonObject();
        boolean stop = "stop".equalsIgnoreCase(J.s(req, "onerror"));
        for (String k : req.keySet()) {
            if (!k.endsWith("Request")) continue;
            String rn = k.replace("Request", "Response");
            if (!out.has(rn)) out.add(rn, new JsonArray());
            for (JsonObject sub : J.list(req, k)) {
                try {
                    out.getAsJsonArray(rn).add(exec(c, k, sub));
                } catch (Fault f) {
                    if (f.code.startsWith("service.AUTH")) throw f;
                    if (!out.has("Fault")) out.add("Fault", new JsonArray());
                    out.getAsJsonArray("Fault").add(f.json());
                    if (stop) return out;
                }
            }
        }
        return out;
    }

    static HttpCore.Res envelope(Mailbox mb, JsonObject body, int status) {
        JsonObject ctx = J.o("_jsns", "urn:zimbra");
        if (mb != null) ctx.add("change", J.o("token", mb.token));
        JsonObject env = J.o("Header", J.o("context", ctx), "Body", body, "_jsns", "urn:zimbraSoap");
        return HttpCore.Res.text(status, "application/json; charset=utf-8", J.GSON.toJson(env));
    }

    // ---------------------------------------------------------------- XML (lenient: values may be unescaped)

    private static final Pattern TAG = Pattern.compile("<(/?)([\\w:.-]+)((?:\\s+[\\w:.-]+\\s*=\\s*(?:\"[^\"]*\"|'[^']*'))*)\\s*(/?)>");
    private static final Pattern ATTR = Pattern.compile("([\\w:.-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");

    /** XML to JSON: attributes become properties, child elements arrays by name, text "_content". */
    static JsonObject xml(String s) {
        s = s.replaceAll("(?s)<\\?.*?\\?>|<!--.*?-->", "");
        // Values are written unescaped by some callers: protect "<" and ">" inside <pref> and <a> values.
        Matcher v = Pattern.compile("(?s)(<(pref|a)\\b[^>]*[^/]>)(.*?)(</\\2>)").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (v.find())
            v.appendReplacement(sb, Matcher.quoteReplacement(v.group(1) + v.group(3).replace("<", "&lt;").replace(">", "&gt;") + v.group(4)));
        s = v.appendTail(sb).toString();
        Deque<JsonObject> stack = new ArrayDeque<>();
        JsonObject top = new JsonObject();
        stack.push(top);
        Deque<StringBuilder> texts = new ArrayDeque<>();
        texts.push(new StringBuilder());
        Matcher m = TAG.matcher(s);
        int pos = 0;
        while (m.find()) {
            texts.peek().append(s, pos, m.start());
            pos = m.end();
            String name = m.group(2).contains(":") ? m.group(2).substring(m.group(2).indexOf(':') + 1) : m.group(2);
            if (!m.group(1).isEmpty()) {
                if (stack.size() > 1) close(stack.pop(), texts.pop());
                continue;
            }
            JsonObject el = new JsonObject();
            Matcher a = ATTR.matcher(m.group(3));
            while (a.find()) {
                String an = a.group(1).equals("xmlns") ? "_jsns" : a.group(1);
                if (!an.startsWith("xmlns")) el.addProperty(an, unescape(a.group(2) != null ? a.group(2) : a.group(3)));
            }
            JsonObject parent = stack.peek();
            if (!parent.has(name)) parent.add(name, new JsonArray());
            parent.getAsJsonArray(name).add(el);
            if (m.group(4).isEmpty()) {
                stack.push(el);
                texts.push(new StringBuilder());
            }
        }
        JsonObject env = J.obj(top, "Envelope");
        return env != null ? env : top;
    }

    private static void close(JsonObject el, StringBuilder text) {
        String t = text.toString();
        if (!t.trim().isEmpty()) el.addProperty("_content", unescape(t.trim()));
    }

    static String unescape(String s) {
        Matcher m = Pattern.compile("&(#x?[0-9a-fA-F]+|amp|lt|gt|quot|apos);").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String e = m.group(1), r;
            switch (e) {
                case "amp": r = "&"; break;
                case "lt": r = "<"; break;
                case "gt": r = ">"; break;
                case "quot": r = "\""; break;
                case "apos": r = "'"; break;
                default: r = new String(Character.toChars(e.startsWith("#x") ? Integer.parseInt(e.substring(2), 16) : Integer.parseInt(e.substring(1))));
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---------------------------------------------------------------- account, prefs, identities

    static final Set<String> IDENTITY_KEYS = Set.of("zimbraPrefFromDisplay", "zimbraPrefReplyToEnabled", "zimbraPrefReplyToDisplay",
            "zimbraPrefReplyToAddress", "zimbraPrefDefaultSignatureId", "zimbraPrefForwardReplySignatureId",
            "zimbraPrefWhenSentToEnabled", "zimbraPrefWhenSentToAddresses", "zimbraPrefWhenInFoldersEnabled", "zimbraPrefWhenInFolderIds");

    private JsonObject getInfo(Ctx c, JsonObject req) {
        Account a = c.mb.acct;
        Mailbox mb = a.mb;
        long used = mb.all(Msg.class).stream().mapToLong(Msg::size).sum();
        JsonObject attrs = J.o("displayName", a.name, "zimbraId", a.id, "zimbraMailQuota", "0",
                "zimbraMtaMaxMessageSize", String.valueOf(MailServer.MAX_UPLOAD), "zimbraFileUploadMaxSize", String.valueOf(MailServer.MAX_UPLOAD),
                "zimbraMailAlias", new JsonArray(), "zimbraMailTrustedSenderListMaxNumEntries", MailServer.MAX_TRUSTED,
                "zimbraDeviceLockWhenInactive", false);
        for (String f : new String[]{"Mail", "Contacts", "Calendar", "OutOfOfficeReply", "Identities", "Signatures", "MailSendLater",
                "MailPriority", "Flagging", "Conversations", "NewAddrBook", "Gal", "GalAutoComplete"})
            attrs.addProperty("zimbraFeature" + f + "Enabled", true);
        JsonObject prefs = new JsonObject();
        mb.prefs.forEach((k, v) -> {
            if (!v.isEmpty()) prefs.add(k, v.size() == 1 ? new JsonPrimitive(v.get(0)) : J.arr(v));
        });
        JsonArray sigs = new JsonArray();
        mb.signatures.forEach(sigs::add);
        return J.o("id", a.id, "name", a.email, "used", used, "lifetime", 172800000L, "version", "stub",
                "attrs", J.o("_attrs", attrs), "prefs", J.o("_attrs", prefs),
                "identities", J.o("identity", J.a(identity(mb))), "signatures", J.o("signature", sigs));
    }

    static JsonObject identity(Mailbox mb) {
        Account a = mb.acct;
        JsonObject at = J.o("zimbraPrefIdentityName", "DEFAULT", "zimbraPrefIdentityId", a.id, "zimbraPrefFromAddress", a.email,
                "zimbraPrefFromDisplay", a.name, "zimbraPrefFromAddressType", "sendAs",
                "zimbraCreateTimestamp", new SimpleDateFormat("yyyyMMddHHmmss'Z'") {{ setTimeZone(TimeZone.getTimeZone("UTC")); }}.format(new Date(mb.created)));
        for (String k : IDENTITY_KEYS) if (mb.prefValue(k) != null) at.addProperty(k, mb.prefValue(k));
        return J.o("id", a.id, "name", "DEFAULT", "_attrs", at);
    }

    private JsonObject getAccountInfo(Ctx c, JsonObject req) {
        String key = J.s(req, "account");
        Account a = st.account(key);
        if (a == null) throw new Fault("account.NO_SUCH_ACCOUNT", "no such account: " + key);
        return J.o("name", a.email, "_attrs", J.o("displayName", a.name, "zimbraId", a.id), "soapURL", srv.url() + "/service/soap");
    }

    /** XML form: <pref name="k">v</pref>; a "+k"/"-k" name adds/removes one value of a multi-valued pref, an empty value clears it. */
    private JsonObject modifyPrefs(Ctx c, JsonObject req) {
        Mailbox mb = c.mb;
        List<String[]> changes = new ArrayList<>();
        for (JsonObject p : J.list(req, "pref")) changes.add(new String[]{J.s(p, "name"), J.s(p, "_content", "")});
        JsonObject attrs = J.obj(req, "_attrs");
        if (attrs != null) for (String k : attrs.keySet()) changes.add(new String[]{k, J.text(attrs.get(k))});
        Map<String, List<String>> replaced = new HashMap<>();
        for (String[] ch : changes) {
            String k = ch[0], v = ch[1] == null ? "" : ch[1];
            if (k == null) throw invalid("pref without name");
            if (k.startsWith("+")) {
                List<String> l = mb.prefs.computeIfAbsent(k.substring(1), x -> new ArrayList<>());
                if (!v.isEmpty() && !l.contains(v)) l.add(v);
                if (k.equals("+zimbraPrefMailTrustedSenderList") && l.size() > MailServer.MAX_TRUSTED) {
                    l.remove(v);
                    throw new Fault("mail.TOO_MANY_TRUSTED_SENDERS", "too many trusted senders");
                }
            } else if (k.startsWith("-")) {
                List<String> l = mb.prefs.get(k.substring(1));
                if (l != null) l.remove(v);
            } else {
                List<String> l = replaced.computeIfAbsent(k, x -> new ArrayList<>());
                if (!v.isEmpty()) l.add(v);
                if (l.isEmpty()) mb.prefs.remove(k);
                else mb.prefs.put(k, new ArrayList<>(l));
            }
        }
        mb.token++;
        return new JsonObject();
    }

    private JsonObject modifyIdentity(Ctx c, JsonObject req) {
        JsonObject id = J.obj(req, "identity");
        if (id == null) throw invalid("missing identity");
        String key = J.s(id, "id", J.s(id, "name"));
        Mailbox mb = c.mb;
        if (!mb.acct.id.equals(key) && !"DEFAULT".equalsIgnoreCase(key))
            throw new Fault("account.NO_SUCH_IDENTITY", "no such identity: " + key);
        for (JsonObject a : J.list(id, "a")) {
            String n = J.s(a, "name", J.s(a, "n")), v = J.s(a, "_content", "");
            if (n == null || !IDENTITY_KEYS.contains(n)) continue;
            if (v.isEmpty()) mb.prefs.remove(n);
            else mb.pref(n, v);
        }
        JsonObject attrs = J.obj(id, "_attrs");
        if (attrs != null) for (String n : attrs.keySet()) if (IDENTITY_KEYS.contains(n)) mb.pref(n, J.text(attrs.get(n)));
        mb.token++;
        return new JsonObject();
    }

    /** Each asked right with its targets: the accounts that granted it to the caller (GrantRightsRequest). */
    private JsonObject discoverRights(Ctx c, JsonObject req) {
        JsonArray targets = new JsonArray();
        JsonElement r = req.get("right");
        List<JsonElement> rights = new ArrayList<>();
        if (r != null && r.isJsonArray()) r.getAsJsonArray().forEach(rights::add);
        else if (r != null) rights.add(r);
        for (JsonElement e : rights) {
            JsonArray to = new JsonArray();
            for (Account o : st.byId.values())
                if (srv.granted(o, c.auth, J.text(e)))
                    to.add(J.o("type", "account", "id", o.id, "name", o.email, "d", o.name, "email", J.a(J.o("addr", o.email))));
            targets.add(J.o("right", J.text(e), "target", to));
        }
        return J.o("targets", targets);
    }

    /** The caller grants a user (ace gt "usr", d his address or zid) sendAs or sendOnBehalfOf on his own account. */
    private JsonObject grantRights(Ctx c, JsonObject req) {
        JsonArray out = new JsonArray();
        for (JsonObject ace : J.list(req, "ace")) {
            Grant g = new Grant();
            g.gt = J.s(ace, "gt", "usr");
            g.perm = J.s(ace, "right", "");
            if (!g.gt.equals("usr") || !g.perm.matches("sendAs|sendOnBehalfOf")) throw invalid("unsupported ace " + g.gt + " " + g.perm);
            Account who = st.account(J.s(ace, "d", J.s(ace, "zid")));
            if (who == null) throw new Fault("account.NO_SUCH_ACCOUNT", "no such account: " + J.s(ace, "d"));
            g.zid = who.id;
            g.d = who.email;
            c.auth.aces.removeIf(x -> x.zid.equals(g.zid) && x.perm.equals(g.perm));
            c.auth.aces.add(g);
            out.add(J.o("gt", g.gt, "zid", g.zid, "d", g.d, "right", g.perm));
        }
        return J.o("ace", out);
    }

    // ---------------------------------------------------------------- folders and tags

    JsonObject folderJson(Ctx c, Mailbox mb, Folder f, boolean deep) {
        JsonObject o = J.o("id", c.id(mb, f.id), "uuid", f.uuid, "name", f.name, "absFolderPath", mb.path(f),
                "l", c.id(mb, f.parent), "view", f.view.isEmpty() ? null : f.view, "deletable", f.id >= 257,
                "color", f.color >= 0 ? f.color : null, "rgb", f.rgb, "f", f.flags.isEmpty() ? null : f.flags, "ms", f.mod);
        Folder shown = f;
        Mailbox shownMb = mb;
        if (f.link) {
            Account ow = st.account(f.zid);
            Folder t = ow == null ? null : ow.mb.folder(f.rid);
            boolean ok = t != null && srv.allowed(c.auth, ow.mb, t, false);
            J.put(o, "zid", f.zid);
            J.put(o, "rid", f.rid);
            J.put(o, "owner", f.ownerEmail);
            J.put(o, "perm", ok ? srv.grant(c.auth, ow.mb, t) : null);
            if (!ok) o.addProperty("broken", true);
            else {
                o.addProperty("ruuid", t.uuid);
                shown = t;
                shownMb = ow.mb;
            }
        }
        int n = 0, u = 0;
        for (Item it : shownMb.items.values()) {
            if (it.folder != shown.id || it instanceof Folder || it instanceof Tag || it instanceof Conv) continue;
            n++;
            if (it instanceof Msg && it.has('u')) u++;
        }
        o.addProperty("n", n);
        o.addProperty("u", u);
        if (!f.link && !f.grants.isEmpty()) {
            JsonArray g = new JsonArray();
            for (Grant gr : f.grants) g.add(J.o("gt", gr.gt, "zid", gr.zid, "d", gr.d, "perm", gr.perm));
            o.add("acl", J.o("grant", g));
        }
        if (deep && !f.link) {
            JsonArray sub = new JsonArray(), links = new JsonArray();
            for (Folder ch : mb.children(f.id)) (ch.link ? links : sub).add(folderJson(c, mb, ch, true));
            if (sub.size() > 0) o.add("folder", sub);
            if (links.size() > 0) o.add("link", links);
        }
        return o;
    }

    static JsonObject tagJson(Mailbox mb, Tag t) {
        long u = mb.all(Msg.class).stream().filter(m -> m.tags.contains(t.id) && m.has('u')).count();
        return J.o("id", String.valueOf(t.id), "name", t.name, "color", t.color >= 0 ? t.color : null, "rgb", t.rgb, "u", u);
    }

    private JsonObject getTag(Ctx c, JsonObject req) {
        JsonArray a = new JsonArray();
        for (Tag t : c.mb.all(Tag.class)) a.add(tagJson(c.mb, t));
        return J.o("tag", a);
    }

    static Tag tagFor(Mailbox mb, String nameOrId, boolean create) {
        Tag t = mb.tag(nameOrId);
        if (t == null && create && !nameOrId.isEmpty()) {
            t = new Tag();
            t.name = nameOrId;
            t.color = 0; // a tag made by name gets the default colour code, as every tag has a colour
            mb.add(t);
        }
        return t;
    }

    private static void checkName(Mailbox mb, int parent, String name, Folder self) {
        if (name == null || name.trim().isEmpty() || name.contains("/")) throw invalid("bad folder name");
        for (Folder s : mb.children(parent))
            if (s != self && s.name.equalsIgnoreCase(name.trim()))
                throw new Fault("mail.ALREADY_EXISTS", "object with that name already exists: " + name);
    }

    private JsonObject createFolder(Ctx c, JsonObject req) {
        JsonObject fo = J.obj(req, "folder");
        if (fo == null) throw invalid("missing folder");
        Object[] p = c.folder(J.s(fo, "l", "1"), true);
        Mailbox mb = (Mailbox) p[0];
        Folder parent = (Folder) p[1];
        String name = J.s(fo, "name");
        checkName(mb, parent.id, name, null);
        Folder f = new Folder();
        f.name = name.trim();
        f.view = J.s(fo, "view", "message");
        f.parent = parent.id;
        f.folder = parent.id;
        f.color = J.i(fo, "color", -1);
        f.rgb = J.s(fo, "rgb");
        f.flags = J.s(fo, "f", "").replaceAll("[^b#i*]", "");
        mb.add(f);
        return J.o("folder", J.a(folderJson(c, mb, f, false)));
    }

    /** Ops: read, delete, rename, move, trash, empty, color, fb (excludeFreeBusy), update, grant, !grant. */
    private JsonObject folderAction(Ctx c, JsonObject req) {
        JsonObject a = J.obj(req, "action");
        if (a == null) throw invalid("missing action");
        String op = J.s(a, "op", ""), idRef = J.s(a, "id");
        JsonObject res = J.o("id", idRef, "op", op);
        for (String ref : J.ids(idRef)) {
            Item it = c.item(ref, true);
            if (!(it instanceof Folder)) throw noSuch("FOLDER", ref);
            Folder f = (Folder) it;
            Mailbox mb = c.owner(ref);
            boolean system = f.id < 257;
            switch (op) {
                case "read": {
                    Object[] p = c.folder(ref, true);
                    Mailbox om = (Mailbox) p[0];
                    for (Msg m : om.all(Msg.class))
                        if (m.folder == ((Folder) p[1]).id && m.has('u')) { m.flag('u', false); om.touch(m); }
                    break;
                }
                case "delete":
                    if (system) throw new Fault("service.PERM_DENIED", "cannot delete a system folder");
                    deleteFolder(mb, f);
                    break;
                case "trash":
                    if (system) throw new Fault("service.PERM_DENIED", "cannot trash a system folder");
                    move(mb, f, Store.TRASH);
                    break;
                case "rename":
                    if (system) throw new Fault("service.PERM_DENIED", "cannot rename a system folder");
                    checkName(mb, f.parent, J.s(a, "name"), f);
                    f.name = J.s(a, "name").trim();
                    touchTree(mb, f);
                    break;
                case "move":
                    if (system) throw new Fault("service.PERM_DENIED", "cannot move a system folder");
                    move(mb, f, (Integer) c.split(J.s(a, "l", "1"))[1]);
                    break;
                case "empty":
                    emptyFolder(c, mb, f, J.b(a, "recursive", false) || f.id == Store.TRASH);
                    break;
                case "color":
                    f.color = J.i(a, "color", -1);
                    f.rgb = J.s(a, "rgb");
                    if (f.rgb != null) f.color = -1;
                    mb.touch(f);
                    break;
                case "fb":
                    f.flag('b', J.b(a, "excludeFreeBusy", false));
                    mb.touch(f);
                    break;
                case "update":
                    if (J.s(a, "name") != null) { checkName(mb, f.parent, J.s(a, "name"), f); f.name = J.s(a, "name").trim(); }
                    if (J.s(a, "l") != null) move(mb, f, (Integer) c.split(J.s(a, "l"))[1]);
                    if (J.s(a, "color") != null) f.color = J.i(a, "color", -1);
                    if (J.s(a, "rgb") != null) f.rgb = J.s(a, "rgb");
                    if (J.s(a, "f") != null) f.flags = J.s(a, "f");
                    touchTree(mb, f);
                    break;
                case "grant": {
                    JsonObject g = J.obj(a, "grant");
                    if (g == null) throw invalid("missing grant");
                    Grant gr = new Grant();
                    gr.gt = J.s(g, "gt", "usr");
                    gr.perm = J.s(g, "perm", "r");
                    gr.d = J.s(g, "d");
                    if (gr.gt.equals("pub")) gr.zid = Store.PUBLIC_ZID;
                    else if (gr.gt.equals("guest")) gr.zid = gr.d;
                    else {
                        Account who = st.account(gr.d != null ? gr.d : J.s(g, "zid"));
                        if (who == null) throw new Fault("account.NO_SUCH_ACCOUNT", "no such account: " + gr.d);
                        gr.zid = who.id;
                        gr.d = who.email;
                    }
                    f.grants.removeIf(x -> x.zid.equals(gr.zid));
                    f.grants.add(gr);
                    mb.touch(f);
                    res.addProperty("zid", gr.zid);
                    break;
                }
                case "!grant":
                    String zid = J.s(a, "zid");
                    f.grants.removeIf(x -> x.zid.equals(zid) || Objects.equals(x.d, zid));
                    mb.touch(f);
                    break;
                default:
                    throw invalid("unknown folder op " + op);
            }
        }
        return J.o("action", res);
    }

    private void move(Mailbox mb, Folder f, int to) {
        Folder dest = mb.folder(to);
        if (dest == null || dest.link) throw noSuch("FOLDER", String.valueOf(to));
        if (mb.under(to, f.id)) throw new Fault("mail.CANNOT_CONTAIN", "cannot move a folder into itself or a subfolder");
        checkName(mb, to, f.name, f);
        f.parent = to;
        f.folder = to;
        touchTree(mb, f);
    }

    private void touchTree(Mailbox mb, Folder f) {
        mb.touch(f);
        for (Folder ch : mb.children(f.id)) touchTree(mb, ch);
    }

    void deleteFolder(Mailbox mb, Folder f) {
        for (Folder ch : mb.children(f.id)) deleteFolder(mb, ch);
        for (Item it : new ArrayList<>(mb.items.values())) if (it.folder == f.id && !(it instanceof Folder)) mb.remove(it);
        mb.remove(f);
    }

    private void emptyFolder(Ctx c, Mailbox mb, Folder f, boolean subfolders) {
        if (f.link) {
            Object[] p = c.folder(String.valueOf(f.id), true);
            emptyFolder(c, (Mailbox) p[0], (Folder) p[1], subfolders);
            return;
        }
        for (Item it : new ArrayList<>(mb.items.values()))
            if (it.folder == f.id && !(it instanceof Folder) && !(it instanceof Conv) && !(it instanceof Tag)) mb.remove(it);
        if (subfolders) for (Folder ch : mb.children(f.id)) deleteFolder(mb, ch);
        mb.touch(f);
    }

    // ---------------------------------------------------------------- shares

    private JsonObject getShareInfo(Ctx c, JsonObject req) {
        JsonArray out = new JsonArray();
        Account me = c.auth;
        for (Account o : st.byId.values()) {
            if (o == me) continue;
            for (Folder f : o.mb.all(Folder.class))
                for (Grant g : f.grants) {
                    if (!(me.id.equals(g.zid) || g.gt.equals("pub"))) continue;
                    Integer mid = null;
                    for (Folder l : me.mb.all(Folder.class)) if (l.link && o.id.equals(l.zid) && l.rid == f.id) mid = l.id;
                    out.add(J.o("ownerId", o.id, "ownerEmail", o.email, "ownerName", o.name, "folderId", f.id, "folderUuid", f.uuid,
                            "folderPath", o.mb.path(f), "view", f.view.isEmpty() ? "message" : f.view, "rights", g.perm, "granteeType", g.gt,
                            "granteeId", g.zid, "granteeName", g.gt.equals("pub") ? "" : me.email, "mid", mid == null ? null : String.valueOf(mid)));
                }
        }
        return J.o("share", out);
    }

    private JsonObject createMountpoint(Ctx c, JsonObject req) {
        JsonObject l = J.obj(req, "link");
        if (l == null) throw invalid("missing link");
        Account owner = st.account(J.s(l, "zid", J.s(l, "owner")));
        if (owner == null) throw new Fault("account.NO_SUCH_ACCOUNT", "no such account: " + J.s(l, "zid"));
        Folder t = owner.mb.folder(J.i(l, "rid", -1));
        if (t == null || !srv.allowed(c.auth, owner.mb, t, false)) throw new Fault("service.PERM_DENIED", "folder not shared with you");
        Mailbox mb = c.mb;
        Folder parent = mb.folder(J.i(l, "l", Store.ROOT));
        if (parent == null) throw noSuch("FOLDER", J.s(l, "l"));
        checkName(mb, parent.id, J.s(l, "name"), null);
        Folder f = new Folder();
        f.link = true;
        f.name = J.s(l, "name").trim();
        f.view = J.s(l, "view", t.view);
        f.parent = parent.id;
        f.folder = parent.id;
        f.zid = owner.id;
        f.rid = t.id;
        f.ownerEmail = owner.email;
        f.color = J.i(l, "color", -1);
        f.rgb = J.s(l, "rgb");
        mb.add(f);
        return J.o("link", J.a(folderJson(c, mb, f, false)));
    }

    /** Mails the grantee a share notification; its shr[0].content XML is read by attribute position in the app. */
    private JsonObject sendShareNotification(Ctx c, JsonObject req) {
        JsonObject item = J.obj(req, "item");
        Item it = c.item(J.s(item, "id"), false);
        if (!(it instanceof Folder)) throw noSuch("FOLDER", J.s(item, "id"));
        Folder f = (Folder) it;
        Mailbox mb = c.owner(J.s(item, "id"));
        Account owner = mb.acct;
        String action = J.s(req, "action", "new"), notes = J.s(req, "notes", "");
        for (JsonObject e : J.list(req, "e")) {
            String addr = J.s(e, "a");
            Account to = st.account(addr);
            String perm = "";
            for (Grant g : f.grants) if (to != null && to.id.equals(g.zid) || g.gt.equals("pub") || Objects.equals(g.d, addr)) perm = g.perm;
            String xml = "<share action=\"" + esc(action) + "\" version=\"0.2\">"
                    + "<grantee name=\"" + esc(to == null ? addr : to.name) + "\" id=\"" + esc(to == null ? addr : to.id) + "\" email=\"" + esc(addr) + "\"/>"
                    + "<grantor name=\"" + esc(owner.name) + "\" id=\"" + owner.id + "\" email=\"" + owner.email + "\"/>"
                    + "<link view=\"" + esc(f.view) + "\" perm=\"" + esc(perm) + "\" name=\"" + esc(f.name) + "\" id=\"" + f.id + "\"/>"
                    + "<notes>" + esc(notes) + "</notes></share>";
            String verb = action.equals("edit") ? "Share Modified" : action.equals("delete") || action.equals("revoke") ? "Share Revoked" : "Share Created";
            String subject = verb + ": " + f.name + " shared by " + owner.name;
            String text = owner.name + " has shared \"" + f.name + "\" with " + addr + ".\n" + (notes.isEmpty() ? "" : "\n" + notes + "\n");
            Msg m = srv.mail.newMessage(owner, List.of(new Addr("t", addr, to == null ? null : to.name)), subject, text);
            Part share = new Part();
            share.ct = "xml/x-zimbra-share";
            share.text = xml;
            m.root.kids.add(share);
            m.root.number("");
            m.shareXml = xml;
            if (to != null) srv.mail.deliver(to.mb, m, Store.INBOX);
        }
        return new JsonObject();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- sync

    /**
     * token 0 (first sync): the whole folder tree and all tags. Later: folders, links, tags, messages (index
     * fields), conversations, contacts and appointments changed since the token, and "deleted" ids. A token
     * above the mailbox's current one answers mail.MUST_RESYNC.
     */
    private JsonObject sync(Ctx c, JsonObject req) {
        Mailbox mb = c.mb;
        long t = J.l(req, "token", 0);
        if (t > mb.token) throw new Fault("mail.MUST_RESYNC", "sync token is newer than the mailbox; resync needed");
        JsonObject r = J.o("token", String.valueOf(mb.token), "md", System.currentTimeMillis() / 1000);
        boolean foreign = mb != c.auth.mb;
        if (t <= 0 || foreign) {
            r.add("folder", J.a(folderJson(c, mb, mb.folder(Store.ROOT), true)));
        } else {
            JsonArray fs = new JsonArray(), ls = new JsonArray();
            for (Folder f : mb.all(Folder.class)) if (f.mod > t) (f.link ? ls : fs).add(folderJson(c, mb, f, false));
            if (fs.size() > 0) r.add("folder", fs);
            if (ls.size() > 0) r.add("link", ls);
        }
        JsonArray tags = new JsonArray();
        for (Tag g : mb.all(Tag.class)) if (g.mod > t || t <= 0) tags.add(tagJson(mb, g));
        if (tags.size() > 0) r.add("tag", tags);
        if (t > 0) {
            JsonArray ms = new JsonArray(), cs = new JsonArray(), cns = new JsonArray(), as = new JsonArray();
            for (Item it : mb.items.values()) {
                if (it.mod <= t) continue;
                if (it instanceof Msg) ms.add(srv.mail.msgJson(c, mb, (Msg) it, false, false, null));
                if (it instanceof Conv) cs.add(J.o("id", String.valueOf(it.id)));
                if (it instanceof Contact) cns.add(J.o("id", String.valueOf(it.id), "l", String.valueOf(it.folder), "d", it.date));
                if (it instanceof Appt) as.add(J.o("id", String.valueOf(it.id), "l", String.valueOf(it.folder), "uid", ((Appt) it).uid));
            }
            if (ms.size() > 0) r.add("m", ms);
            if (cs.size() > 0) r.add("c", cs);
            if (cns.size() > 0) r.add("cn", cns);
            if (as.size() > 0) r.add("appt", as);
            Map<String, List<String>> del = new LinkedHashMap<>();
            for (Tomb tb : mb.tombs) if (tb.mod > t) del.computeIfAbsent(tb.kind, k -> new ArrayList<>()).add(String.valueOf(tb.id));
            if (!del.isEmpty()) {
                JsonObject d = new JsonObject();
                del.forEach((k, v) -> d.add(k, J.a(J.o("ids", String.join(",", v)))));
                d.addProperty("ids", String.join(",", del.values().stream().flatMap(List::stream).toArray(String[]::new)));
                r.add("deleted", J.a(d));
            }
        }
        return r;
    }
}

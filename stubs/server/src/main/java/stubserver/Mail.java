// Stand-in for the mail server: messages, conversations and contacts. SendMsg files the sender's copy in Sent,
// removes the draft it replaces (did, or the draft's own id; a recipient that is no address fails the send) and delivers a copy to the inbox of every recipient
// account on this server (bcc hidden); a From of another account needs the right it granted the caller (sendAs, or
// sendOnBehalfOf with the caller as Sender), else service.PERM_DENIED.
// SaveDraft keeps drafts (autoSendTime = send later, done by MailServer's
// timer). Conversations thread by reply (origid / In-Reply-To) or by subject when it carries a Re:/Fwd: prefix.
// Also Search/SearchConv/GetMsg/GetConv, Msg/Conv/Item/ContactAction, BounceMsg, SendDeliveryReport,
// Create/ModifyContact, GetContacts, AutoComplete and AutoCompleteGal.
// Flag letters: u unread, f flagged, a attachment, r replied, w forwarded, s sent by me, d draft,
// n read receipt sent, ! urgent, ? low priority, v invitation.
package stubserver;

import com.google.gson.*;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.*;
import java.util.regex.Pattern;
import stubserver.Soap.Ctx;
import stubserver.Soap.Fault;
import stubserver.Store.*;

final class Mail {
    final MailServer srv;
    final Store st;
    final Map<String, Soap.H> handlers = new HashMap<>();

    Mail(MailServer srv) {
        this.srv = srv;
        this.st = srv.st;
        handlers.put("SaveDraftRequest", this::saveDraft);
        handlers.put("SendMsgRequest", this::sendMsg);
        handlers.put("SendDeliveryReportRequest", this::deliveryReport);
        handlers.put("BounceMsgRequest", this::bounce);
        handlers.put("GetMsgRequest", this::getMsg);
        handlers.put("GetConvRequest", this::getConv);
        handlers.put("SearchConvRequest", this::searchConv);
        handlers.put("SearchRequest", this::search);
        handlers.put("MsgActionRequest", this::action);
        handlers.put("ConvActionRequest", this::action);
        handlers.put("ItemActionRequest", this::action);
        handlers.put("ContactActionRequest", this::action);
        handlers.put("CreateContactRequest", this::createContact);
        handlers.put("ModifyContactRequest", this::modifyContact);
        handlers.put("GetContactsRequest", this::getContacts);
        handlers.put("AutoCompleteRequest", this::autoComplete);
        handlers.put("AutoCompleteGalRequest", this::autoCompleteGal);
    }

    // ---------------------------------------------------------------- rendering

    JsonObject msgJson(Ctx c, Mailbox mb, Msg m, boolean full, boolean html, Integer via) {
        JsonArray e = new JsonArray();
        for (Addr a : m.addrs) e.add(J.o("t", a.t, "a", a.a, "p", a.p, "d", a.p == null ? a.a.split("@")[0] : a.p.split(" ")[0]));
        // A mail reached through a mountpoint keeps its owner's folder ("<ownerId>:<folder>"), as the app files it so.
        JsonObject o = J.o("id", c.id(mb, m.id), "l", c.id(mb, m.folder), "cid", c.id(mb, m.conv),
                "f", m.flags, "tn", mb.tagNames(m), "t", mb.tagIds(m), "d", m.date, "s", m.size(), "su", m.subject, "fr", m.fragment(),
                "e", e, "mid", m.msgIdHdr, "irt", m.inReplyTo, "origid", m.origId, "rev", m.mod, "ms", m.mod,
                "autoSendTime", m.autoSend, "inv", m.inv, "shr", m.shareXml == null ? null : J.a(J.o("content", m.shareXml)));
        if (full && m.root != null) o.add("mp", J.a(partJson(m.root, m.body(html))));
        return o;
    }

    static JsonObject partJson(Part p, Part body) {
        JsonObject o = J.o("part", p.part, "ct", p.ct, "s", p.size(), "cd", p.cd, "filename", p.filename, "ci", p.ci);
        if (p == body) o.addProperty("body", true);
        if (!p.multi() && p.text != null && !p.attachment()) o.addProperty("content", p.text);
        if (p.multi()) {
            JsonArray k = new JsonArray();
            for (Part x : p.kids) k.add(partJson(x, body));
            o.add("mp", k);
        }
        return o;
    }

    JsonObject convJson(Ctx c, Mailbox mb, Conv cv, List<Msg> shown, boolean full, boolean html, Integer via) {
        List<Msg> all = mb.convMsgs(cv.id);
        Msg last = all.isEmpty() ? null : all.get(all.size() - 1);
        StringBuilder f = new StringBuilder();
        if (all.stream().anyMatch(m -> m.has('u'))) f.append('u');
        if (all.stream().anyMatch(m -> m.has('f'))) f.append('f');
        if (all.stream().anyMatch(Msg::hasAttachments)) f.append('a');
        Set<Integer> tags = new LinkedHashSet<>();
        all.forEach(m -> tags.addAll(m.tags));
        Conv tmp = new Conv();
        tmp.tags.addAll(tags);
        JsonArray e = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (Msg m : all) for (Addr a : m.addrs) if (a.t.equals("f") && seen.add(a.a)) e.add(J.o("t", "f", "a", a.a, "p", a.p, "d", a.p == null ? a.a : a.p.split(" ")[0]));
        JsonArray ms = new JsonArray();
        for (Msg m : shown) ms.add(msgJson(c, mb, m, full, html, via));
        return J.o("id", c.id(mb, cv.id), "su", last == null ? "" : all.get(0).subject, "fr", last == null ? "" : last.fragment(),
                "n", all.size(), "u", all.stream().filter(m -> m.has('u')).count(), "f", f.toString(), "tn", mb.tagNames(tmp),
                "t", mb.tagIds(tmp), "d", last == null ? cv.date : last.date, "e", e, "m", ms);
    }

    JsonObject contactJson(Ctx c, Mailbox mb, Contact ct, Integer via, boolean deref) {
        JsonObject attrs = new JsonObject();
        ct.attrs.forEach(attrs::addProperty);
        if (ct.image != null) attrs.add("image", J.o("part", "1", "ct", ct.image.ct, "filename", ct.image.filename, "s", ct.image.size()));
        JsonArray mem = new JsonArray();
        for (String[] m : ct.members) {
            JsonObject mo = J.o("type", m[0], "value", m[1]);
            if (deref && m[0].equals("C")) {
                try {
                    Item it = c.item(m[1], false);
                    if (it instanceof Contact) mo.add("cn", J.a(contactJson(c, c.owner(m[1]), (Contact) it, null, false)));
                } catch (Fault ignored) { }
            }
            mem.add(mo);
        }
        return J.o("id", c.id(mb, ct.id), "l", via != null ? String.valueOf(via) : c.id(mb, ct.folder), "d", ct.date, "rev", ct.mod,
                "fileAsStr", ct.fileAs(), "tn", mb.tagNames(ct), "t", mb.tagIds(ct), "_attrs", attrs, "m", mem.size() > 0 ? mem : null);
    }

    // ---------------------------------------------------------------- building and delivering messages

    private static final Pattern PREFIX = Pattern.compile("(?i)^\\s*(re|fw|fwd|r|i|aw|wg|tr)(\\[\\d+])?\\s*:\\s*");

    static String normSubject(String s) {
        String p = s == null ? "" : s, q;
        while (!(q = PREFIX.matcher(p).replaceFirst("")).equals(p)) p = q;
        return p.trim().toLowerCase(Locale.ROOT);
    }

    /** A message not yet in any mailbox; the sender is the "f" address. */
    Msg newMessage(Account from, List<Addr> to, String subject, String text) {
        Msg m = new Msg();
        m.subject = subject;
        m.addrs.add(new Addr("f", from.email, from.name));
        m.addrs.addAll(to);
        Part alt = new Part();
        alt.ct = "multipart/alternative";
        Part p = new Part();
        p.text = text;
        alt.kids.add(p);
        m.root = alt;
        m.root.number("");
        return m;
    }

    /** Files a copy of a message into a mailbox folder and threads it. */
    Msg deliver(Mailbox mb, Msg src, int folder) {
        Msg m = copy(src);
        if (folder == Store.INBOX) {
            m.addrs.removeIf(a -> a.t.equals("b"));
            m.flags = src.flags.replaceAll("[^!?]", "") + "u";
            if (m.inv != null) m.flags += "v";
        }
        m.flag('a', m.hasAttachments());
        m.folder = folder;
        m.date = System.currentTimeMillis();
        thread(mb, m);
        return mb.add(m);
    }

    static Msg copy(Msg src) {
        Msg m = new Msg();
        m.subject = src.subject;
        for (Addr a : src.addrs) m.addrs.add(new Addr(a.t, a.a, a.p));
        m.root = src.root == null ? null : src.root.copy();
        m.msgIdHdr = src.msgIdHdr;
        m.inReplyTo = src.inReplyTo;
        m.inv = src.inv == null ? null : src.inv.deepCopy();
        m.shareXml = src.shareXml;
        m.apptUid = src.apptUid;
        m.flags = src.flags;
        m.date = src.date;
        return m;
    }

    void thread(Mailbox mb, Msg m) {
        Integer conv = null;
        if (m.origId != null && mb.items.get(parseId(m.origId)) instanceof Msg) conv = ((Msg) mb.items.get(parseId(m.origId))).conv;
        for (Msg o : mb.all(Msg.class))
            if (conv == null && o != m && (o.msgIdHdr.equals(m.msgIdHdr) || o.msgIdHdr.equals(m.inReplyTo) || m.msgIdHdr.equals(o.inReplyTo))) conv = o.conv;
        String norm = normSubject(m.subject);
        if (conv == null && !norm.equals(m.subject.trim().toLowerCase(Locale.ROOT)) && !norm.isEmpty()) {
            long best = -1;
            for (Msg o : mb.all(Msg.class))
                if (o != m && normSubject(o.subject).equals(norm) && o.date > best) { best = o.date; conv = o.conv; }
        }
        if (conv == null || !(mb.items.get(conv) instanceof Conv)) conv = mb.add(new Conv()).id;
        m.conv = conv;
    }

    static int parseId(String ref) {
        try {
            return Integer.parseInt(ref.substring(ref.lastIndexOf(':') + 1));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** A message from a compose request's "m": addresses, subject, body parts, attachments. */
    Msg build(Ctx c, JsonObject m) {
        Msg msg = new Msg();
        msg.subject = J.s(m, "su", "");
        for (JsonObject e : J.list(m, "e")) if (J.s(e, "a") != null) msg.addrs.add(new Addr(J.s(e, "t", "t"), J.s(e, "a"), J.s(e, "p")));
        if (msg.addrs.stream().noneMatch(a -> a.t.equals("f"))) msg.addrs.add(0, new Addr("f", c.mb.acct.email, c.mb.acct.name));
        msg.flags = J.s(m, "f", "").replaceAll("[^!?f]", "");
        msg.origId = J.s(m, "origid");
        long send = J.l(m, "autoSendTime", 0);
        msg.autoSend = send > 0 ? send : null;
        List<JsonObject> mps = J.list(m, "mp");
        Part body;
        if (mps.isEmpty()) {
            body = new Part();
            body.text = J.s(m, "content", "");
        } else if (mps.size() == 1) body = part(c, mps.get(0));
        else {
            body = new Part();
            body.ct = "multipart/mixed";
            for (JsonObject p : mps) body.kids.add(part(c, p));
        }
        List<Part> atts = attachments(c, J.obj(m, "attach"));
        if (!atts.isEmpty()) {
            Part mixed = new Part();
            mixed.ct = "multipart/mixed";
            mixed.kids.add(body);
            mixed.kids.addAll(atts);
            body = mixed;
        }
        msg.root = body;
        body.number("");
        msg.flag('a', msg.hasAttachments());
        return msg;
    }

    private Part part(Ctx c, JsonObject j) {
        if (j.has("attach")) {
            List<Part> a = attachments(c, J.obj(j, "attach"));
            if (a.isEmpty()) throw Soap.invalid("inline part without attachment");
            Part p = a.get(0);
            String ci = J.s(j, "ci");
            if (ci != null) p.ci = ci.startsWith("<") ? ci : "<" + ci + ">";
            p.cd = "inline";
            return p;
        }
        Part p = new Part();
        p.ct = J.s(j, "ct", "text/plain");
        if (p.multi()) for (JsonObject k : J.list(j, "mp")) p.kids.add(part(c, k));
        else p.text = J.s(j, "content", "");
        return p;
    }

    private List<Part> attachments(Ctx c, JsonObject at) {
        List<Part> out = new ArrayList<>();
        if (at == null) return out;
        for (String aid : J.ids(J.s(at, "aid"))) out.add(upload(c, aid));
        for (JsonObject ref : J.list(at, "mp")) {
            Item it = c.item(J.s(ref, "mid"), false);
            Part p = it instanceof Msg && ((Msg) it).root != null ? ((Msg) it).root.find(J.s(ref, "part", "")) : null;
            if (p == null) throw new Fault("mail.NO_SUCH_PART", "no such part: " + J.s(ref, "mid") + "/" + J.s(ref, "part"));
            out.add(p.copy());
        }
        for (JsonObject ref : J.list(at, "m")) {
            Item it = c.item(J.s(ref, "id"), false);
            if (!(it instanceof Msg)) throw Soap.noSuch("MSG", J.s(ref, "id"));
            Msg snap = copy((Msg) it);
            Part p = new Part();
            p.ct = "message/rfc822";
            p.cd = "attachment";
            p.filename = (snap.subject.isEmpty() ? "message" : snap.subject) + ".eml";
            p.embedded = snap;
            p.data = rfc822(snap);
            out.add(p);
        }
        return out;
    }

    Part upload(Ctx c, String aid) {
        Store.Upload u = st.uploads.get(aid);
        if (u == null || !u.owner.equals(c.auth.id)) throw new Fault("mail.NO_SUCH_UPLOAD", "no such upload: " + aid);
        Part p = new Part();
        p.ct = u.ct;
        p.filename = u.filename;
        p.cd = "attachment";
        p.data = u.data;
        return p;
    }

    /** Sends a built message from a mailbox: Sent copy, deliveries, replied/forwarded mark, emailed contacts. */
    Msg send(Ctx c, Mailbox mb, Msg msg, String rt) {
        if (msg.origId != null) {
            Item o = mb.items.get(parseId(msg.origId));
            if (o instanceof Msg) {
                o.flag(rt != null && rt.contains("w") ? 'w' : 'r', true);
                mb.touch(o);
                msg.inReplyTo = ((Msg) o).msgIdHdr;
            }
        }
        Msg sent = copy(msg);
        sent.origId = msg.origId;
        sent.flags = msg.flags.replaceAll("[^!?f]", "") + "s";
        sent.flag('a', sent.hasAttachments());
        sent.folder = Store.SENT;
        sent.date = System.currentTimeMillis();
        thread(mb, sent);
        mb.add(sent);
        Set<Account> done = new HashSet<>();
        for (Addr a : msg.addrs) {
            if (!"tcb".contains(a.t)) continue;
            Account to = st.account(a.a);
            if (to != null && to.resType == null && done.add(to)) {
                deliver(to.mb, msg, Store.INBOX);
                outOfOffice(to, mb.acct, msg.subject);
            }
        }
        if ("TRUE".equalsIgnoreCase(mb.prefValue("zimbraPrefAutoAddAddressEnabled"))) addEmailedContacts(mb, msg);
        return sent;
    }

    /** The recipient's out-of-office reply to the sender, while it is on and now lies in its period (if one is set). */
    private void outOfOffice(Account to, Account from, String subject) {
        Mailbox mb = to.mb;
        if (to == from || !"TRUE".equalsIgnoreCase(mb.prefValue("zimbraPrefOutOfOfficeReplyEnabled"))) return;
        String now = new SimpleDateFormat("yyyyMMddHHmmss") {{ setTimeZone(TimeZone.getTimeZone("UTC")); }}.format(new Date());
        String start = mb.prefValue("zimbraPrefOutOfOfficeFromDate"), end = mb.prefValue("zimbraPrefOutOfOfficeUntilDate");
        if (start != null && now.compareTo(start) < 0 || end != null && now.compareTo(end) > 0) return;
        deliver(from.mb, newMessage(to, List.of(new Addr("t", from.email, from.name)), "Out of office: " + subject,
                Objects.toString(mb.prefValue("zimbraPrefOutOfOfficeReply"), "")), Store.INBOX);
    }

    private void addEmailedContacts(Mailbox mb, Msg msg) {
        Set<String> known = new HashSet<>();
        for (Contact ct : mb.all(Contact.class)) ct.emails().forEach(e -> known.add(e.toLowerCase(Locale.ROOT)));
        for (Addr a : msg.addrs) {
            if (!"tcb".contains(a.t) || a.a.equalsIgnoreCase(mb.acct.email) || !known.add(a.a.toLowerCase(Locale.ROOT))) continue;
            Contact ct = new Contact();
            ct.folder = Store.EMAILED;
            ct.attrs.put("email", a.a);
            if (a.p != null) {
                String[] n = a.p.trim().split("\\s+", 2);
                ct.attrs.put("firstName", n[0]);
                if (n.length > 1) ct.attrs.put("lastName", n[1]);
            }
            mb.add(ct);
        }
    }

    private JsonObject saveDraft(Ctx c, JsonObject req) {
        JsonObject m = J.obj(req, "m");
        if (m == null) throw Soap.invalid("missing m");
        Msg msg = build(c, m);
        Mailbox mb = c.mb;
        String id = J.s(m, "id");
        Msg draft = id == null ? null : c.item(id, true) instanceof Msg ? (Msg) c.item(id, true) : null;
        if (draft != null) {
            mb = c.owner(id);
            draft.subject = msg.subject;
            draft.addrs.clear();
            draft.addrs.addAll(msg.addrs);
            draft.root = msg.root;
            draft.origId = msg.origId;
            draft.autoSend = msg.autoSend;
            draft.flags = msg.flags.replace("a", "") + "sd" + (msg.hasAttachments() ? "a" : "");
            draft.date = System.currentTimeMillis();
            mb.touch(draft);
        } else {
            draft = msg;
            draft.flags = msg.flags.replace("a", "") + "sd" + (msg.hasAttachments() ? "a" : "");
            draft.folder = Store.DRAFTS;
            if (draft.origId != null && mb.items.get(parseId(draft.origId)) instanceof Msg)
                draft.inReplyTo = ((Msg) mb.items.get(parseId(draft.origId))).msgIdHdr;
            thread(mb, draft);
            mb.add(draft);
        }
        JsonObject out = msgJson(c, mb, draft, true, true, null);
        J.put(out, "idnt", J.s(m, "idnt"));
        return J.o("m", J.a(out));
    }

    private JsonObject sendMsg(Ctx c, JsonObject req) {
        JsonObject m = J.obj(req, "m");
        if (m == null) throw Soap.invalid("missing m");
        Msg msg = build(c, m);
        Mailbox mb = c.mb;
        Account from = st.account(msg.from());
        String sender = msg.addrs.stream().filter(a -> a.t.equals("s")).map(a -> a.a).findFirst().orElse(null);
        if (from != c.auth) { // another account's From: its sendAs right, or its sendOnBehalfOf right with the caller as Sender
            String right = sender == null ? "sendAs" : "sendOnBehalfOf";
            if (from == null || sender != null && st.account(sender) != c.auth || !srv.granted(from, c.auth, right))
                throw new Fault("service.PERM_DENIED", "permission denied: no " + right + " right on " + msg.from());
        }
        if (msg.autoSend != null && msg.autoSend > System.currentTimeMillis() + 1000) {
            msg.flags += "sd";
            msg.folder = Store.DRAFTS;
            thread(mb, msg);
            mb.add(msg);
            return J.o("m", J.a(J.o("id", String.valueOf(msg.id))));
        }
        for (Addr a : msg.addrs)
            if ("tcb".contains(a.t) && !a.a.matches("[^@\\s]+@[^@\\s]+"))
                throw new Soap.Fault("mail.SEND_ABORTED_ADDRESS_FAILURE", "message not sent; invalid address: " + a.a);
        String ref = J.s(m, "did", J.s(m, "id")); // did names the draft's mailbox; a bare id is in the header's one
        Item d = ref == null ? null : c.item(ref, true);
        if (d instanceof Msg && d.has('d')) c.owner(ref).remove(d);
        Msg sent = send(c, mb, msg, J.s(m, "rt"));
        return J.o("m", J.a(J.o("id", String.valueOf(sent.id))));
    }

    /** Sends the drafts whose autoSendTime has come (called by the server's timer). */
    void sendDue() {
        long now = System.currentTimeMillis();
        for (Account a : st.byId.values())
            for (Msg d : a.mb.all(Msg.class))
                if (d.autoSend != null && d.autoSend <= now && d.folder == Store.DRAFTS) {
                    Ctx c = new Ctx();
                    c.auth = a;
                    c.mb = a.mb;
                    c.st = st;
                    c.srv = srv;
                    Msg out = copy(d);
                    out.origId = d.origId;
                    out.flags = d.flags.replaceAll("[sda]", "");
                    a.mb.remove(d);
                    send(c, a.mb, out, null);
                }
    }

    private JsonObject deliveryReport(Ctx c, JsonObject req) {
        String mid = J.s(req, "mid");
        Item it = c.item(mid, true);
        if (!(it instanceof Msg)) throw Soap.noSuch("MSG", mid);
        Msg m = (Msg) it;
        String to = m.addrs.stream().filter(a -> a.t.equals("n")).map(a -> a.a).findFirst().orElse(m.from());
        Account me = c.mb.acct;
        Msg r = newMessage(me, List.of(new Addr("t", to, null)), "Read-Receipt: " + m.subject,
                "Your message to " + me.email + " with subject \"" + m.subject + "\" was displayed on " + new Date() + ".");
        r.inReplyTo = m.msgIdHdr;
        Account dest = st.account(to);
        if (dest != null) deliver(dest.mb, r, Store.INBOX);
        m.flag('n', true);
        c.owner(mid).touch(m);
        return new JsonObject();
    }

    /** Redirect: the message goes as it is (same sender, subject and body) to each address. */
    private JsonObject bounce(Ctx c, JsonObject req) {
        JsonObject m = J.obj(req, "m");
        Item it = c.item(J.s(m, "id"), false);
        if (!(it instanceof Msg)) throw Soap.noSuch("MSG", J.s(m, "id"));
        for (JsonObject e : J.list(m, "e")) {
            Account to = st.account(J.s(e, "a"));
            if (to != null && to.resType == null) deliver(to.mb, (Msg) it, Store.INBOX);
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- reading

    private JsonObject getMsg(Ctx c, JsonObject req) {
        JsonObject m = J.obj(req, "m");
        String id = J.s(m, "id");
        Item it = c.item(id, J.b(m, "read", false));
        if (!(it instanceof Msg)) throw Soap.noSuch("MSG", id);
        Msg msg = (Msg) it;
        Mailbox mb = c.owner(id);
        boolean html = J.b(m, "html", false);
        if (J.b(m, "read", false) && msg.has('u')) {
            msg.flag('u', false);
            mb.touch(msg);
        }
        String part = J.s(m, "part");
        if (part != null && !part.isEmpty()) {
            Part p = msg.root == null ? null : msg.root.find(part);
            if (p == null || p.embedded == null) throw new Fault("mail.NO_SUCH_PART", "no such message part: " + part);
            JsonObject o = msgJson(c, mb, p.embedded, true, html, null);
            o.addProperty("id", c.id(mb, msg.id));
            o.addProperty("part", part);
            o.addProperty("l", c.id(mb, msg.folder));
            o.addProperty("cid", c.id(mb, msg.conv));
            return J.o("m", J.a(o));
        }
        return J.o("m", J.a(msgJson(c, mb, msg, true, html, null)));
    }

    private JsonObject getConv(Ctx c, JsonObject req) {
        JsonObject co = J.obj(req, "c");
        String id = J.s(co, "id");
        Item it = c.item(id, false);
        if (!(it instanceof Conv)) throw Soap.noSuch("CONV", id);
        Mailbox mb = c.owner(id);
        boolean full = J.s(co, "fetch") != null;
        return J.o("c", J.a(convJson(c, mb, (Conv) it, mb.convMsgs(it.id), full, J.b(co, "html", false), null)));
    }

    /** All messages of the thread outside trash/junk, plus those matching the query, with bodies. */
    private JsonObject searchConv(Ctx c, JsonObject req) {
        String id = J.s(req, "cid");
        Item it = c.item(id, false);
        if (!(it instanceof Conv)) throw Soap.noSuch("CONV", id);
        Mailbox mb = c.owner(id);
        Query q = new Query(c, J.s(req, "query", ""), ZoneId.systemDefault(), null);
        boolean hasQuery = J.s(req, "query") != null;
        List<Msg> msgs = new ArrayList<>();
        for (Msg m : mb.convMsgs(it.id)) {
            boolean bin = mb.under(m.folder, Store.TRASH) || mb.under(m.folder, Store.JUNK);
            if (!bin || hasQuery && q.root.test(mb, m, null)) msgs.add(m);
        }
        msgs.sort(Comparator.comparingLong((Msg m) -> m.date).reversed());
        int off = J.i(req, "offset", 0), lim = J.i(req, "limit", 500);
        JsonArray out = new JsonArray();
        for (Msg m : msgs.subList(Math.min(off, msgs.size()), Math.min(msgs.size(), off + lim)))
            out.add(msgJson(c, mb, m, true, J.b(req, "html", false), null));
        return J.o("m", out, "offset", off, "more", off + lim < msgs.size());
    }

    static ZoneId zone(JsonObject tz) {
        try {
            return tz != null && J.s(tz, "id") != null ? ZoneId.of(J.s(tz, "id")) : ZoneId.systemDefault();
        } catch (RuntimeException e) {
            return ZoneId.systemDefault();
        }
    }

    /** Hits of one item class: the header mailbox's own, plus those in shared folders the query names. */
    static List<Object[]> candidates(Ctx c, Query q, Class<? extends Item> kind) {
        List<Object[]> out = new ArrayList<>();
        for (Item it : c.mb.items.values()) if (kind.isInstance(it) && q.test(c.mb, it, null)) out.add(new Object[]{c.mb, it, null});
        for (Object[] f : q.foreign) {
            Mailbox fm = (Mailbox) f[0];
            for (Item it : fm.items.values())
                if (kind.isInstance(it) && it.folder == ((Folder) f[1]).id && q.root.test(fm, it, (Integer) f[2]))
                    out.add(new Object[]{fm, it, f[2]});
        }
        return out;
    }

    private JsonObject search(Ctx c, JsonObject req) {
        String types = J.s(req, "types", "conversation").toLowerCase(Locale.ROOT);
        ZoneId zone = zone(J.obj(req, "tz"));
        Query q = new Query(c, J.s(req, "query", ""), zone, J.s(req, "locale"));
        int off = Math.max(0, J.i(req, "offset", 0)), lim = Math.max(1, J.i(req, "limit", 100));
        String sortBy = J.s(req, "sortBy", "dateDesc");
        if (types.contains("appointment") || types.contains("task")) return srv.cal.search(c, req, q, off, lim);
        JsonObject r = J.o("sortBy", sortBy, "offset", off);
        if (types.contains("contact")) {
            List<Object[]> hits = candidates(c, q, Contact.class);
            Comparator<Object[]> cmp = Comparator.comparing(h -> ((Contact) h[1]).fileAs().toLowerCase(Locale.ROOT));
            hits.sort(sortBy.equals("nameDesc") ? cmp.reversed() : cmp);
            JsonArray cn = new JsonArray();
            for (Object[] h : page(hits, off, lim)) cn.add(contactJson(c, (Mailbox) h[0], (Contact) h[1], (Integer) h[2], false));
            r.add("cn", cn);
            r.addProperty("more", off + lim < hits.size());
            return r;
        }
        List<Object[]> hits = candidates(c, q, Msg.class);
        if (types.contains("conversation")) {
            Map<String, List<Object[]>> byConv = new LinkedHashMap<>();
            for (Object[] h : hits) byConv.computeIfAbsent(((Mailbox) h[0]).acct.id + ":" + ((Msg) h[1]).conv, k -> new ArrayList<>()).add(h);
            List<List<Object[]>> convs = new ArrayList<>(byConv.values());
            convs.sort(order(sortBy, l -> {
                Mailbox mb = (Mailbox) l.get(0)[0];
                List<Msg> all = mb.convMsgs(((Msg) l.get(0)[1]).conv);
                return all.isEmpty() ? (Msg) l.get(0)[1] : all.get(all.size() - 1);
            }));
            JsonArray cs = new JsonArray();
            boolean fullConv = J.b(req, "fullConversation", false);
            for (List<Object[]> l : page(convs, off, lim)) {
                Mailbox mb = (Mailbox) l.get(0)[0];
                Conv cv = (Conv) mb.items.get(((Msg) l.get(0)[1]).conv);
                List<Msg> shown = new ArrayList<>();
                for (Object[] h : l) shown.add((Msg) h[1]);
                if (fullConv) for (Msg m : mb.convMsgs(cv.id))
                    if (!shown.contains(m) && !mb.under(m.folder, Store.TRASH) && !mb.under(m.folder, Store.JUNK)) shown.add(m);
                shown.sort(Comparator.comparingLong((Msg m) -> m.date).reversed());
                cs.add(convJson(c, mb, cv, shown, false, false, (Integer) l.get(0)[2]));
            }
            r.add("c", cs);
            r.addProperty("more", off + lim < convs.size());
        } else {
            hits.sort(order(sortBy, h -> (Msg) h[1]));
            JsonArray ms = new JsonArray();
            for (Object[] h : page(hits, off, lim)) ms.add(msgJson(c, (Mailbox) h[0], (Msg) h[1], false, false, (Integer) h[2]));
            r.add("m", ms);
            r.addProperty("more", off + lim < hits.size());
        }
        return r;
    }

    private static <T> Comparator<T> order(String sortBy, java.util.function.Function<T, Msg> key) {
        Comparator<T> byDate = Comparator.comparingLong(t -> key.apply(t).date);
        switch (sortBy) {
            case "dateAsc": return byDate;
            case "subjAsc": return Comparator.comparing(t -> normSubject(key.apply(t).subject));
            case "subjDesc": return Comparator.<T, String>comparing(t -> normSubject(key.apply(t).subject)).reversed();
            case "nameAsc": return Comparator.comparing(t -> key.apply(t).from());
            case "nameDesc": return Comparator.<T, String>comparing(t -> key.apply(t).from()).reversed();
            default: return byDate.reversed();
        }
    }

    static <T> List<T> page(List<T> l, int off, int lim) { return l.subList(Math.min(off, l.size()), Math.min(l.size(), off + lim)); }

    // ---------------------------------------------------------------- actions

    /**
     * Msg/Conv/Item/ContactAction. Ops: read, !read, flag, !flag, tag, !tag (tn = names, created when new, or
     * tag = ids), move (l), trash, delete, spam, !spam, update (f, tn/t, l, color/rgb; contacts also a[] and m[]),
     * color. A conversation acts on its messages, limited by tcon (t trash, j junk, s sent, d drafts, o other;
     * a leading "-" excludes). Answers action{id, op} as sent.
     */
    private JsonObject action(Ctx c, JsonObject req) {
        JsonObject a = J.obj(req, "action");
        if (a == null) throw Soap.invalid("missing action");
        String op = J.s(a, "op", "");
        for (String ref : J.ids(J.s(a, "id"))) {
            Item it = c.item(ref, !op.equals("read"));
            if (it == null) {
                if (op.equals("delete")) continue;
                throw Soap.noSuch("ITEM", ref);
            }
            Mailbox mb = c.owner(ref);
            List<Item> targets = new ArrayList<>();
            if (it instanceof Conv) {
                String tcon = J.s(a, "tcon");
                for (Msg m : mb.convMsgs(it.id)) if (tcon(mb, m, tcon)) targets.add(m);
            } else targets.add(it);
            for (Item x : targets) apply(c, mb, x, op, a);
        }
        return J.o("action", J.o("id", J.s(a, "id"), "op", op));
    }

    private static boolean tcon(Mailbox mb, Msg m, String tcon) {
        if (tcon == null || tcon.isEmpty()) return true;
        boolean neg = tcon.startsWith("-");
        char k = mb.under(m.folder, Store.TRASH) ? 't' : mb.under(m.folder, Store.JUNK) ? 'j' : m.folder == Store.SENT ? 's'
                : m.folder == Store.DRAFTS ? 'd' : 'o';
        return tcon.indexOf(k) >= 0 != neg;
    }

    private void apply(Ctx c, Mailbox mb, Item x, String op, JsonObject a) {
        Item oldFolder = mb.items.get(x.folder);
        switch (op) {
            case "read": x.flag('u', false); break;
            case "!read": x.flag('u', true); break;
            case "flag": x.flag('f', true); break;
            case "!flag": x.flag('f', false); break;
            case "tag":
            case "!tag":
                for (Tag t : tags(mb, a, op.equals("tag"))) if (op.equals("tag")) x.tags.add(t.id); else x.tags.remove(t.id);
                break;
            case "move": moveTo(c, mb, x, J.s(a, "l")); break;
            case "trash": x.folder = Store.TRASH; break;
            case "spam": x.folder = Store.JUNK; break;
            case "!spam": moveTo(c, mb, x, J.s(a, "l", String.valueOf(Store.INBOX))); break;
            case "delete":
                mb.remove(x);
                if (oldFolder != null) mb.touch(oldFolder);
                return;
            case "color":
                x.color = J.i(a, "color", -1);
                x.rgb = J.s(a, "rgb");
                break;
            case "update":
                if (J.s(a, "f") != null) {
                    String f = x.flags.replaceAll("[^asdvu]", "") + J.s(a, "f").replaceAll("[asdvu]", "");
                    x.flags = f.chars().distinct().collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
                }
                if (a.has("tn") || a.has("t")) {
                    x.tags.clear();
                    for (Tag t : tags(mb, a, true)) x.tags.add(t.id);
                }
                if (J.s(a, "l") != null && !J.s(a, "l").isEmpty()) moveTo(c, mb, x, J.s(a, "l"));
                if (J.s(a, "color") != null) x.color = J.i(a, "color", -1);
                if (J.s(a, "rgb") != null) x.rgb = J.s(a, "rgb");
                if (x instanceof Contact) setContact(c, (Contact) x, a, true);
                break;
            default:
                throw Soap.invalid("unknown op " + op);
        }
        if (x instanceof Contact || x instanceof Store.Appt) x.date = System.currentTimeMillis();
        mb.touch(x);
        if (oldFolder != null && x.folder != oldFolder.id) mb.touch(oldFolder);
    }

    private static List<Tag> tags(Mailbox mb, JsonObject a, boolean create) {
        List<Tag> out = new ArrayList<>();
        for (String n : J.ids(J.s(a, "tn"))) {
            Tag t = Soap.tagFor(mb, n, create);
            if (t != null) out.add(t);
        }
        for (String id : J.ids(J.s(a, "tag", J.s(a, "t")))) {
            Tag t = mb.tag(id);
            if (t != null) out.add(t);
        }
        return out;
    }

    private static void moveTo(Ctx c, Mailbox mb, Item x, String l) {
        Object[] f = c.folder(l, true);
        if (f[0] != mb) throw Soap.invalid("moving items between mailboxes is not supported");
        x.folder = ((Folder) f[1]).id;
    }

    // ---------------------------------------------------------------- contacts

    /** Attributes from a[] ({n, _content}; image as {n:"image", aid} or kept with {n:"image", _content:{part:"1"}}) and members m[]. */
    private void setContact(Ctx c, Contact ct, JsonObject src, boolean replace) {
        List<JsonObject> attrs = J.list(src, "a");
        if (!attrs.isEmpty() || replace && src.has("a")) {
            Part image = ct.image;
            if (replace) {
                ct.attrs.clear();
                ct.image = null;
            }
            for (JsonObject at : attrs) {
                String n = J.s(at, "n");
                if (n == null) continue;
                if (n.equals("image")) {
                    if (J.s(at, "aid") != null) {
                        ct.image = upload(c, J.s(at, "aid"));
                        if (ct.image.filename == null) ct.image.filename = "image";
                    } else ct.image = at.has("_content") || at.has("part") ? image : null;
                    continue;
                }
                String v = J.s(at, "_content", "");
                if (v.isEmpty()) ct.attrs.remove(n);
                else ct.attrs.put(n, v);
            }
        }
        if (src.has("m")) {
            ct.members.clear();
            for (JsonObject m : J.list(src, "m")) if (J.s(m, "value") != null) ct.members.add(new String[]{J.s(m, "type", "I"), J.s(m, "value")});
        }
        if (!ct.members.isEmpty() && !ct.attrs.containsKey("type")) ct.attrs.put("type", "group");
    }

    private JsonObject createContact(Ctx c, JsonObject req) {
        JsonObject cn = J.obj(req, "cn");
        if (cn == null) throw Soap.invalid("missing cn");
        Object[] f = c.folder(J.s(cn, "l", String.valueOf(Store.CONTACTS)), true);
        Mailbox mb = (Mailbox) f[0];
        Contact ct = new Contact();
        ct.folder = ((Folder) f[1]).id;
        setContact(c, ct, cn, false);
        for (Tag t : tags(mb, cn, true)) ct.tags.add(t.id);
        mb.add(ct);
        return J.o("cn", J.a(contactJson(c, mb, ct, (Integer) f[2], false)));
    }

    private JsonObject modifyContact(Ctx c, JsonObject req) {
        JsonObject cn = J.obj(req, "cn");
        String id = J.s(cn, "id");
        Item it = c.item(id, true);
        if (!(it instanceof Contact)) throw Soap.noSuch("CONTACT", id);
        setContact(c, (Contact) it, cn, J.b(req, "replace", false));
        it.date = System.currentTimeMillis();
        Mailbox mb = c.owner(id);
        mb.touch(it);
        return J.o("cn", J.a(contactJson(c, mb, (Contact) it, null, false)));
    }

    private JsonObject getContacts(Ctx c, JsonObject req) {
        boolean deref = J.b(req, "derefGroupMember", false);
        JsonArray out = new JsonArray();
        for (JsonObject cn : J.list(req, "cn"))
            for (String id : J.ids(J.s(cn, "id"))) {
                Item it = c.item(id, false);
                if (it instanceof Contact) out.add(contactJson(c, c.owner(id), (Contact) it, null, deref));
            }
        if (J.list(req, "cn").isEmpty())
            for (Contact ct : c.mb.all(Contact.class)) if (!c.mb.under(ct.folder, Store.TRASH)) out.add(contactJson(c, c.mb, ct, null, deref));
        return J.o("cn", out);
    }

    // ---------------------------------------------------------------- autocomplete

    private static boolean hit(String q, String... values) {
        for (String v : values) {
            if (v == null) continue;
            String l = v.toLowerCase(Locale.ROOT);
            if (l.startsWith(q) || l.contains(" " + q) || l.contains("." + q) || l.contains("@" + q)) return true;
        }
        return false;
    }

    /** Contacts of the user's address books (trash left out), then this server's accounts (type "gal"). */
    private JsonObject autoComplete(Ctx c, JsonObject req) {
        String q = J.s(req, "name", "").trim().toLowerCase(Locale.ROOT);
        String t = J.s(req, "t", "all").toLowerCase(Locale.ROOT);
        int limit = J.i(req, "limit", 20);
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        Mailbox mb = c.auth.mb;
        for (Contact ct : mb.all(Contact.class)) {
            Folder f = mb.folder(ct.folder);
            if (f == null || !"contact".equals(f.view) || mb.under(ct.folder, Store.TRASH)) continue;
            String full = ct.attrs.getOrDefault("fullName",
                    (ct.attrs.getOrDefault("firstName", "") + " " + ct.attrs.getOrDefault("lastName", "")).trim());
            for (String e : ct.emails()) {
                if (!hit(q, e, full, ct.attrs.get("firstName"), ct.attrs.get("lastName"), ct.attrs.get("nickname")) || !seen.add(e.toLowerCase(Locale.ROOT))) continue;
                out.add(J.o("email", (full.isEmpty() ? "" : "\"" + full + "\" ") + "<" + e + ">", "type", "contact", "id", String.valueOf(ct.id),
                        "ranking", "0", "first", ct.attrs.get("firstName"), "middle", ct.attrs.get("middleName"), "last", ct.attrs.get("lastName"),
                        "nick", ct.attrs.get("nickname"), "full", full.isEmpty() ? null : full, "company", ct.attrs.get("company"),
                        "fileas", ct.fileAs(), "isGroup", false));
            }
        }
        if (!t.equals("contact"))
            for (Account a : st.byId.values()) {
                if (a.resType != null && t.equals("account") || a.resType == null && t.equals("resource")) continue;
                if (!hit(q, a.email, a.name) || !seen.add(a.email)) continue;
                out.add(J.o("email", "\"" + a.name + "\" <" + a.email + ">", "type", "gal", "id", a.id, "ranking", "0",
                        "first", a.first(), "full", a.name, "display", a.name, "isGroup", false));
            }
        JsonArray cut = new JsonArray();
        for (int i = 0; i < Math.min(limit, out.size()); i++) cut.add(out.get(i));
        return J.o("match", cut, "canBeCached", false);
    }

    /** Accounts and resources of this server; type account, resource or all. */
    private JsonObject autoCompleteGal(Ctx c, JsonObject req) {
        String q = J.s(req, "name", "").trim().toLowerCase(Locale.ROOT);
        String type = J.s(req, "type", "all").toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (Account a : st.byId.values()) {
            if (a.resType != null && type.equals("account") || a.resType == null && type.equals("resource")) continue;
            if (!q.isEmpty() && !hit(q, a.email, a.name)) continue;
            out.add(J.o("id", a.id, "_attrs", J.o("email", a.email, "fullName", a.name, "firstName", a.first(), "zimbraId", a.id,
                    "zimbraCalResType", a.resType, "type", a.resType == null ? "account" : "resource")));
        }
        return J.o("cn", out, "more", false, "tokenizeKey", false);
    }

    // ---------------------------------------------------------------- raw message (download of a whole message or an .eml part)

    static byte[] rfc822(Msg m) {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat df = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
        for (String[] h : new String[][]{{"f", "From"}, {"t", "To"}, {"c", "Cc"}, {"r", "Reply-To"}}) {
            StringJoiner j = new StringJoiner(", ");
            for (Addr a : m.addrs) if (a.t.equals(h[0])) j.add(a.p == null ? a.a : "\"" + a.p + "\" <" + a.a + ">");
            if (j.length() > 0) sb.append(h[1]).append(": ").append(j).append("\r\n");
        }
        sb.append("Subject: ").append(m.subject).append("\r\nDate: ").append(df.format(new Date(m.date)))
                .append("\r\nMessage-ID: ").append(m.msgIdHdr).append("\r\n");
        if (m.inReplyTo != null) sb.append("In-Reply-To: ").append(m.inReplyTo).append("\r\n");
        sb.append("MIME-Version: 1.0\r\n");
        if (m.root != null) mime(sb, m.root);
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void mime(StringBuilder sb, Part p) {
        if (p.multi()) {
            String b = "=_" + UUID.randomUUID();
            sb.append("Content-Type: ").append(p.ct).append("; boundary=\"").append(b).append("\"\r\n\r\n");
            for (Part k : p.kids) {
                sb.append("--").append(b).append("\r\n");
                mime(sb, k);
            }
            sb.append("--").append(b).append("--\r\n");
            return;
        }
        sb.append("Content-Type: ").append(p.ct).append(p.text != null ? "; charset=utf-8" : "")
                .append(p.filename != null ? "; name=\"" + p.filename + "\"" : "").append("\r\n");
        if (p.cd != null) sb.append("Content-Disposition: ").append(p.cd).append(p.filename != null ? "; filename=\"" + p.filename + "\"" : "").append("\r\n");
        if (p.ci != null) sb.append("Content-ID: ").append(p.ci).append("\r\n");
        if (p.text != null && p.data == null) sb.append("Content-Transfer-Encoding: 8bit\r\n\r\n").append(p.text).append("\r\n");
        else sb.append("Content-Transfer-Encoding: base64\r\n\r\n").append(Base64.getMimeEncoder().encodeToString(p.bytes())).append("\r\n");
    }
}

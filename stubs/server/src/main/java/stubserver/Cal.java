// Stand-in for the mail server: calendars. Create/Modify/Cancel/CounterAppointment, CreateAppointmentException,
// GetAppointment, SendInviteReply, GetFreeBusy, SearchCalendarResources, appointment search with instance expansion
// (daily/weekly/monthly/yearly rules with interval, count, until, byday, bymonthday, bymonth; exceptions and
// cancelled instances) and the folder export GET /home/<~ or owner>/<folder path>.json = {"appt":[...]}.
// The organizer's copy is the reference: local attendees get their own copy plus an invitation mail (method
// REQUEST, CANCEL on cancel), replies update the organizer's copy (at[].ptst and replies[]) and, when asked, mail
// him; local resources (rooms, equipment) accept by themselves. Invite ids are answered as "<apptId>-<invId>".
package stubserver;

import com.google.gson.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.*;
import stubserver.Soap.Ctx;
import stubserver.Soap.Fault;
import stubserver.Store.*;

final class Cal {
    final MailServer srv;
    final Store st;
    final Map<String, Soap.H> handlers = new HashMap<>();
    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final List<String> DAYS = List.of("MO", "TU", "WE", "TH", "FR", "SA", "SU");

    Cal(MailServer srv) {
        this.srv = srv;
        this.st = srv.st;
        handlers.put("CreateAppointmentRequest", this::create);
        handlers.put("ModifyAppointmentRequest", this::modify);
        handlers.put("CreateAppointmentExceptionRequest", this::exception);
        handlers.put("CancelAppointmentRequest", this::cancel);
        handlers.put("CounterAppointmentRequest", this::counter);
        handlers.put("GetAppointmentRequest", this::get);
        handlers.put("SendInviteReplyRequest", this::reply);
        handlers.put("GetFreeBusyRequest", this::freeBusy);
        handlers.put("SearchCalendarResourcesRequest", this::resources);
    }

    // ---------------------------------------------------------------- request comp -> stored comp

    static ZoneId zone(String tz) {
        try {
            return tz == null || tz.isEmpty() ? ZoneId.systemDefault() : ZoneId.of(tz);
        } catch (RuntimeException e) {
            return ZoneId.systemDefault();
        }
    }

    /** {d, tz} of a request to the reply form: [{d, tz, u(ms)}], or [{d}] for a whole day. */
    static JsonObject time(JsonObject t, boolean allDay) {
        String d = J.s(t, "d"), tz = J.s(t, "tz");
        if (d == null && t != null && t.has("u")) {
            long u = J.l(t, "u", 0);
            return J.o("d", LOCAL.format(Instant.ofEpochMilli(u).atZone(zone(tz))), "tz", tz, "u", u);
        }
        if (d == null) throw Soap.invalid("missing date");
        if (allDay || d.length() == 8) return J.o("d", d.substring(0, 8));
        boolean utc = d.endsWith("Z");
        LocalDateTime ldt = LocalDateTime.parse(d.replace("Z", ""), LOCAL);
        long u = ldt.atZone(utc ? ZoneOffset.UTC : zone(tz)).toInstant().toEpochMilli();
        return J.o("d", d, "tz", utc ? "UTC" : tz, "u", u);
    }

    static long ms(JsonObject comp, String k) {
        JsonObject t = J.obj(comp, k);
        if (t == null) return 0;
        if (t.has("u")) return J.l(t, "u", 0);
        return LocalDate.parse(J.s(t, "d").substring(0, 8), DAY).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    JsonObject comp(JsonObject in, Mailbox mb) {
        boolean allDay = J.b(in, "allDay", false);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"name", "loc", "priority", "percentComplete", "url"}) J.put(o, k, J.s(in, k));
        o.addProperty("status", J.s(in, "status", "CONF"));
        o.addProperty("class", J.s(in, "class", "PUB"));
        o.addProperty("fb", J.s(in, "fb", "B"));
        String transp = J.s(in, "transp", "O");
        o.addProperty("transp", transp.equals("0") ? "O" : transp);
        o.addProperty("allDay", allDay);
        o.addProperty("draft", J.b(in, "draft", false));
        o.addProperty("method", "REQUEST");
        o.addProperty("rsvp", true);
        JsonObject s = time(J.obj(in, "s"), allDay);
        JsonObject e = J.obj(in, "e") != null ? time(J.obj(in, "e"), allDay) : s.deepCopy();
        o.add("s", J.a(s));
        o.add("e", J.a(e));
        JsonArray at = new JsonArray();
        for (JsonObject a : J.list(in, "at"))
            at.add(J.o("a", J.s(a, "a"), "d", J.s(a, "d"), "role", J.s(a, "role", "REQ"), "ptst", J.s(a, "ptst", "NE"),
                    "cutype", J.s(a, "cutype", "IND"), "rsvp", J.b(a, "rsvp", true)));
        o.add("at", at);
        JsonObject or = J.obj(in, "or");
        o.add("or", or == null ? J.o("a", mb.acct.email, "d", mb.acct.name) : J.o("a", J.s(or, "a", mb.acct.email), "d", J.s(or, "d"), "sentBy", J.s(or, "sentBy")));
        JsonArray alarms = new JsonArray();
        for (JsonObject al : J.list(in, "alarm")) {
            JsonArray trig = new JsonArray();
            for (JsonObject tr : J.list(al, "trigger")) {
                JsonArray rel = new JsonArray();
                for (JsonObject r : J.list(tr, "rel")) rel.add(r.deepCopy());
                trig.add(J.o("rel", rel));
            }
            alarms.add(J.o("action", J.s(al, "action", "DISPLAY"), "trigger", trig));
        }
        if (alarms.size() > 0) o.add("alarm", alarms);
        JsonObject rc = J.obj(in, "recur");
        if (rc != null) o.add("recur", recur(rc));
        JsonArray xp = new JsonArray();
        for (JsonObject x : J.list(in, "xprop")) {
            JsonArray params = new JsonArray();
            for (JsonObject p : J.list(x, "xparam")) params.add(J.o("name", J.s(p, "name"), "value", J.s(p, "value")));
            xp.add(J.o("name", J.s(x, "name"), "value", J.s(x, "value"), "xparam", params));
        }
        if (xp.size() > 0) o.add("xprop", xp);
        o.addProperty("d", System.currentTimeMillis());
        o.addProperty("seq", 0);
        return o;
    }

    /** Request rules are objects; replies use arrays. A monthly rule's wkday goes under byday as the app reads it there. */
    private static JsonArray recur(JsonObject rc) {
        JsonArray adds = new JsonArray();
        for (JsonObject add : J.list(rc, "add")) {
            JsonArray rules = new JsonArray();
            for (JsonObject r : J.list(add, "rule")) {
                JsonObject o = J.o("freq", J.s(r, "freq"));
                for (String k : new String[]{"interval", "until", "count", "bymonth", "bymonthday"})
                    if (r.has(k)) o.add(k, J.arr(J.list(r, k)));
                JsonArray wk = new JsonArray();
                for (JsonObject bd : J.list(r, "byday")) for (JsonObject w : J.list(bd, "wkday")) wk.add(w);
                for (JsonObject w : J.list(r, "wkday")) wk.add(w);
                if (wk.size() > 0) o.add("byday", J.a(J.o("wkday", wk)));
                rules.add(o);
            }
            adds.add(J.o("rule", rules));
        }
        return J.a(J.o("add", adds));
    }

    static String ridZ(long start, boolean allDay) {
        return allDay ? DAY.format(Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()))
                : LOCAL.format(Instant.ofEpochMilli(start).atZone(ZoneOffset.UTC)) + "Z";
    }

    /** Start (ms) of a request time {d, tz} or {u}. */
    static long at(JsonObject t, boolean allDay) { return ms(J.o("s", time(t, allDay)), "s"); }

    static boolean allDay(JsonObject comp) { return J.b(comp, "allDay", false); }

    // ---------------------------------------------------------------- recurrence

    static final class Inst {
        long s, e;
        String ridZ;
        Inv inv;
        boolean ex;
    }

    private static JsonObject rule(JsonObject comp) {
        JsonObject r = J.obj(comp, "recur");
        JsonObject add = J.obj(r, "add");
        return J.obj(add, "rule");
    }

    /** Start times (ms) of the series, up to "limit". */
    static List<Long> starts(JsonObject comp, long limit) {
        long start = ms(comp, "s");
        List<Long> out = new ArrayList<>();
        JsonObject rule = rule(comp);
        String freq = rule == null ? null : J.s(rule, "freq", "");
        if (freq == null || !List.of("DAI", "WEE", "MON", "YEA").contains(freq)) {
            out.add(start);
            return out;
        }
        boolean allDay = allDay(comp);
        ZoneId z = allDay ? ZoneId.systemDefault() : zone(J.s(J.obj(comp, "s"), "tz"));
        ZonedDateTime s0 = Instant.ofEpochMilli(start).atZone(z);
        int ival = Math.max(1, J.i(J.obj(rule, "interval"), "ival", 1));
        int count = J.i(J.obj(rule, "count"), "num", -1);
        long until = Long.MAX_VALUE;
        String ud = J.s(J.obj(rule, "until"), "d");
        if (ud != null) until = ud.length() == 8 ? LocalDate.parse(ud, DAY).plusDays(1).atStartOfDay(z).toInstant().toEpochMilli() - 1
                : LocalDateTime.parse(ud.replace("Z", ""), LOCAL).atZone(ud.endsWith("Z") ? ZoneOffset.UTC : z).toInstant().toEpochMilli();
        List<JsonObject> wk = J.list(J.obj(rule, "byday"), "wkday");
        List<Integer> monthDays = new ArrayList<>(), months = new ArrayList<>();
        for (JsonObject md : J.list(rule, "bymonthday")) for (String v : J.ids(J.s(md, "modaylist"))) monthDays.add(Integer.parseInt(v));
        for (JsonObject mo : J.list(rule, "bymonth")) for (String v : J.ids(J.s(mo, "molist"))) months.add(Integer.parseInt(v));
        int made = 0;
        for (int k = 0; k < 5000 && made < 2000; k++) {
            List<ZonedDateTime> cands = new ArrayList<>();
            switch (freq) {
                case "DAI": cands.add(s0.plusDays((long) k * ival)); break;
                case "WEE":
                    if (wk.isEmpty()) cands.add(s0.plusWeeks((long) k * ival));
                    else {
                        ZonedDateTime ws = s0.minusDays(s0.getDayOfWeek().getValue() - 1).plusWeeks((long) k * ival);
                        for (JsonObject w : wk) {
                            int d = DAYS.indexOf(J.s(w, "day", ""));
                            if (d >= 0) cands.add(ws.plusDays(d));
                        }
                    }
                    break;
                case "MON": {
                    ZonedDateTime mo = s0.withDayOfMonth(1).plusMonths((long) k * ival);
                    if (!wk.isEmpty()) {
                        for (JsonObject w : wk) {
                            int d = DAYS.indexOf(J.s(w, "day", ""));
                            int ord = J.i(w, "ordwk", 1);
                            if (d < 0) continue;
                            DayOfWeek dow = DayOfWeek.of(d + 1);
                            ZonedDateTime c = ord < 0 ? mo.with(TemporalAdjusters.lastInMonth(dow)) : mo.with(TemporalAdjusters.dayOfWeekInMonth(ord, dow));
                            if (c.getMonth() == mo.getMonth()) cands.add(c);
                        }
                    } else for (int d : monthDays.isEmpty() ? List.of(s0.getDayOfMonth()) : monthDays)
                        if (d <= mo.toLocalDate().lengthOfMonth()) cands.add(mo.withDayOfMonth(d));
                    break;
                }
                default: {
                    ZonedDateTime y = s0.withDayOfMonth(1).plusYears((long) k * ival);
                    for (int m : months.isEmpty() ? List.of(s0.getMonthValue()) : months) {
                        ZonedDateTime mo = y.withMonth(m);
                        for (int d : monthDays.isEmpty() ? List.of(s0.getDayOfMonth()) : monthDays)
                            if (d <= mo.toLocalDate().lengthOfMonth()) cands.add(mo.withDayOfMonth(d));
                    }
                }
            }
            cands.sort(Comparator.naturalOrder());
            for (ZonedDateTime c : cands) {
                long t = c.toInstant().toEpochMilli();
                if (t < start) continue;
                if (count >= 0 && made >= count || t > until || t > limit) return out;
                out.add(t);
                made++;
            }
        }
        return out;
    }

    /** Instances overlapping [from, to]; exceptions replace their instance, excluded dates are left out. */
    static List<Inst> instances(Appt ap, long from, long to) {
        List<Inst> out = new ArrayList<>();
        Inv series = ap.series();
        if (series == null) return out;
        JsonObject comp = series.comp;
        boolean allDay = allDay(comp);
        long dur = ms(comp, "e") - ms(comp, "s");
        Set<String> excluded = new HashSet<>();
        JsonObject rc = J.obj(comp, "recur");
        for (JsonObject ex : J.list(rc, "exclude"))
            for (JsonObject ds : J.list(ex, "dates"))
                for (JsonObject dv : J.list(ds, "dtval"))
                    for (JsonObject s : J.list(dv, "s")) excluded.add(ridZ(at(s, allDay), allDay));
        Map<String, Inv> exc = new HashMap<>();
        for (Inv v : ap.invs) if (v.ridZ != null) exc.put(v.ridZ, v);
        for (long s : starts(comp, to)) {
            String rid = ridZ(s, allDay);
            if (excluded.contains(rid) || exc.containsKey(rid)) continue;
            Inst i = new Inst();
            i.s = s;
            i.e = s + dur;
            i.ridZ = rid;
            i.inv = series;
            out.add(i);
        }
        for (Inv v : exc.values()) {
            Inst i = new Inst();
            i.s = ms(v.comp, "s");
            i.e = ms(v.comp, "e");
            i.ridZ = v.ridZ;
            i.inv = v;
            i.ex = true;
            out.add(i);
        }
        out.removeIf(i -> !(i.s <= to && (i.e > from || i.s >= from)));
        out.sort(Comparator.comparingLong(i -> i.s));
        return out;
    }

    // ---------------------------------------------------------------- rendering

    static boolean isOrg(Mailbox mb, JsonObject comp) {
        JsonObject or = J.obj(comp, "or");
        return or == null || mb.acct.email.equalsIgnoreCase(J.s(or, "a"));
    }

    JsonObject invJson(Ctx c, Mailbox mb, Appt ap, Inv v) {
        JsonObject comp = v.comp.deepCopy();
        String aid = c.id(mb, ap.id);
        J.put(comp, "uid", ap.uid);
        J.put(comp, "apptId", aid);
        J.put(comp, "calItemId", aid);
        comp.addProperty("isOrg", isOrg(mb, v.comp));
        comp.addProperty("compNum", 0);
        if (!v.desc.isEmpty()) comp.add("desc", J.a(J.o("_content", v.desc)));
        if (v.ridZ != null) {
            comp.addProperty("ridZ", v.ridZ);
            comp.addProperty("ex", true);
        }
        JsonObject o = J.o("id", String.valueOf(v.id), "type", "appt", "seq", J.i(v.comp, "seq", 0), "compNum", 0, "comp", J.a(comp),
                "recurId", v.ridZ);
        if (v.root != null) o.add("mp", J.a(Mail.partJson(v.root, null)));
        return o;
    }

    JsonObject apptJson(Ctx c, Mailbox mb, Appt ap) {
        JsonArray invs = new JsonArray();
        for (Inv v : ap.invs) invs.add(invJson(c, mb, ap, v));
        // As a mail, an appointment reached through a mountpoint keeps its owner's folder ("<ownerId>:<folder>").
        JsonObject o = J.o("id", c.id(mb, ap.id), "uid", ap.uid, "l", c.id(mb, ap.folder),
                "f", ap.flags, "tn", mb.tagNames(ap), "t", mb.tagIds(ap), "rev", ap.rev, "ms", ap.mod, "d", ap.date, "inv", invs);
        if (!ap.replies.isEmpty()) o.add("replies", J.a(J.o("reply", J.arr(ap.replies))));
        return o;
    }

    /** A search hit: the full appointment plus the index fields and the instances in range. */
    JsonObject hitJson(Ctx c, Mailbox mb, Appt ap, List<Inst> insts) {
        JsonObject o = apptJson(c, mb, ap);
        Inv s = ap.series();
        JsonObject comp = s.comp;
        String aid = c.id(mb, ap.id);
        JsonArray in = new JsonArray();
        for (Inst i : insts) in.add(J.o("s", i.s, "ridZ", i.ridZ, "dur", i.e - i.s, "ex", i.ex ? true : null, "invId", i.ex ? aid + "-" + i.inv.id : null));
        for (String k : new String[]{"name", "loc", "class", "status", "fb", "transp"}) J.put(o, k, J.s(comp, k));
        J.put(o, "allDay", allDay(comp));
        J.put(o, "seq", J.i(comp, "seq", 0));
        J.put(o, "isOrg", isOrg(mb, comp));
        J.put(o, "or", J.obj(comp, "or"));
        J.put(o, "fr", s.desc);
        J.put(o, "dur", ms(comp, "e") - ms(comp, "s"));
        J.put(o, "recur", comp.has("recur"));
        J.put(o, "invId", aid + "-" + s.id);
        J.put(o, "compNum", 0);
        o.add("inst", in);
        return o;
    }

    JsonObject search(Ctx c, JsonObject req, Query q, int off, int lim) {
        long from = J.l(req, "calExpandInstStart", -1), to = J.l(req, "calExpandInstEnd", -1);
        List<Object[]> hits = new ArrayList<>();
        for (Object[] h : Mail.candidates(c, q, Appt.class)) {
            Appt ap = (Appt) h[1];
            if (ap.series() == null) continue;
            List<Inst> in = from > 0 && to > 0 ? instances(ap, from, to) : instances(ap, Long.MIN_VALUE / 2, Long.MAX_VALUE / 2);
            if (from > 0 && to > 0 && in.isEmpty()) continue;
            if (!(from > 0 && to > 0) && in.size() > 1) in = in.subList(0, 1);
            hits.add(new Object[]{h[0], ap, in, in.isEmpty() ? ms(ap.series().comp, "s") : in.get(0).s});
        }
        hits.sort(Comparator.comparingLong(h -> (Long) h[3]));
        JsonArray out = new JsonArray();
        for (Object[] h : Mail.page(hits, off, lim)) {
            @SuppressWarnings("unchecked") List<Inst> in = (List<Inst>) h[2];
            out.add(hitJson(c, (Mailbox) h[0], (Appt) h[1], in));
        }
        return J.o("appt", out, "offset", off, "sortBy", J.s(req, "sortBy", "none"), "more", off + lim < hits.size());
    }

    /** GET /home/<~|owner>/<folder path>.json */
    JsonObject export(Ctx c, Mailbox mb, Folder f) {
        JsonArray out = new JsonArray();
        for (Appt ap : mb.all(Appt.class)) if (ap.folder == f.id) out.add(apptJson(c, mb, ap));
        return J.o("appt", out);
    }

    // ---------------------------------------------------------------- lookups

    static Appt byUid(Mailbox mb, String uid) {
        for (Appt a : mb.all(Appt.class)) if (a.uid.equals(uid)) return a;
        return null;
    }

    /** "<apptId>-<invId>", a plain appointment id, or the id of an invitation mail. Returns {mailbox, appt, inv}. */
    Object[] resolve(Ctx c, String id, boolean write) {
        if (id == null) throw Soap.invalid("missing id");
        String base = id;
        Integer invId = null;
        int dash = id.lastIndexOf('-');
        if (dash > 0 && !id.substring(dash + 1).contains(":") && id.substring(dash + 1).matches("\\d+")) {
            base = id.substring(0, dash);
            invId = Integer.parseInt(id.substring(dash + 1));
        }
        Item it = c.item(base, write);
        Mailbox mb = c.owner(base);
        if (it instanceof Msg && ((Msg) it).apptUid != null) it = byUid(mb, ((Msg) it).apptUid);
        if (!(it instanceof Appt)) throw Soap.noSuch("APPT", id);
        Appt ap = (Appt) it;
        Inv inv = ap.series();
        if (invId != null) for (Inv v : ap.invs) if (v.id == invId) inv = v;
        return new Object[]{mb, ap, inv};
    }

    // ---------------------------------------------------------------- writes and propagation to attendees

    private Inv newInv(Ctx c, Mailbox mb, JsonObject m, JsonObject rc) {
        Inv v = new Inv();
        v.id = mb.newId();
        v.comp = comp(rc, mb);
        Msg tmp = srv.mail.build(c, m);
        v.root = tmp.root;
        Part b = tmp.body(false);
        v.desc = b == null || b.text == null ? "" : b.text;
        return v;
    }

    private static JsonObject reqComp(JsonObject m) {
        JsonObject rc = J.obj(J.obj(m, "inv"), "comp");
        if (rc == null) throw Soap.invalid("missing inv.comp");
        return rc;
    }

    private JsonObject result(Ctx c, Mailbox mb, Appt ap, Inv v) {
        String aid = c.id(mb, ap.id);
        return J.o("calItemId", aid, "apptId", aid, "invId", aid + "-" + v.id, "rev", ap.rev, "ms", ap.mod,
                "echo", J.o("m", J.a(J.o("id", aid, "l", c.id(mb, ap.folder), "inv", J.a(invJson(c, mb, ap, v))))));
    }

    private JsonObject create(Ctx c, JsonObject req) {
        JsonObject m = J.obj(req, "m");
        if (m == null) throw Soap.invalid("missing m");
        Object[] f = c.folder(J.s(m, "l", String.valueOf(Store.CALENDAR)), true);
        Mailbox mb = (Mailbox) f[0];
        JsonObject rc = reqComp(m);
        String uid = J.s(J.obj(m, "inv"), "uid", J.s(rc, "uid", UUID.randomUUID().toString()));
        if (byUid(mb, uid) != null) throw new Fault("mail.ALREADY_EXISTS", "an appointment with uid " + uid + " already exists");
        Appt ap = new Appt();
        ap.uid = uid;
        ap.folder = ((Folder) f[1]).id;
        Inv v = newInv(c, mb, m, rc);
        ap.invs.add(v);
        mb.add(ap);
        if (!J.b(v.comp, "draft", false) && isOrg(mb, v.comp)) propagate(mb, ap, Set.of(), J.s(m, "su"), "");
        return result(c, mb, ap, v);
    }

    private JsonObject modify(Ctx c, JsonObject req) {
        Object[] r = resolve(c, J.s(req, "id"), true);
        Mailbox mb = (Mailbox) r[0];
        Appt ap = (Appt) r[1];
        Inv old = (Inv) r[2];
        JsonObject m = J.obj(req, "m");
        Set<String> before = attendees(ap);
        Inv v = newInv(c, mb, m, reqComp(m));
        v.id = old.id;
        v.ridZ = old.ridZ;
        v.comp.addProperty("seq", J.i(old.comp, "seq", 0) + 1);
        keepExcludes(old.comp, v.comp);
        ap.invs.set(ap.invs.indexOf(old), v);
        if (J.s(m, "l") != null) {
            Object[] f = c.folder(J.s(m, "l"), true);
            if (f[0] == mb) ap.folder = ((Folder) f[1]).id;
        }
        ap.rev++;
        ap.date = System.currentTimeMillis();
        mb.touch(ap);
        if (!J.b(v.comp, "draft", false) && isOrg(mb, v.comp)) propagate(mb, ap, before, J.s(m, "su"), "Updated: ");
        return result(c, mb, ap, v);
    }

    private static void keepExcludes(JsonObject from, JsonObject to) {
        JsonObject a = J.obj(from, "recur"), b = J.obj(to, "recur");
        if (a != null && b != null && a.has("exclude")) b.add("exclude", a.get("exclude").deepCopy());
    }

    private JsonObject exception(Ctx c, JsonObject req) {
        Object[] r = resolve(c, J.s(req, "id"), true);
        Mailbox mb = (Mailbox) r[0];
        Appt ap = (Appt) r[1];
        JsonObject m = J.obj(req, "m");
        JsonObject rc = reqComp(m);
        JsonObject ex = J.obj(rc, "exceptId");
        if (ex == null) throw Soap.invalid("missing exceptId");
        boolean allDay = allDay(ap.series().comp);
        String rid = ridZ(at(ex, allDay), allDay);
        Set<String> before = attendees(ap);
        ap.invs.removeIf(v -> rid.equals(v.ridZ));
        Inv v = newInv(c, mb, m, rc);
        v.ridZ = rid;
        ap.invs.add(v);
        ap.rev++;
        mb.touch(ap);
        if (isOrg(mb, ap.series().comp)) propagate(mb, ap, before, J.s(m, "su"), "Updated: ");
        return result(c, mb, ap, v);
    }

    /** Whole appointment: to the trash (deleted if already there); one instance (inst or s): that date excluded. */
    private JsonObject cancel(Ctx c, JsonObject req) {
        Object[] r = resolve(c, J.s(req, "id"), true);
        Mailbox mb = (Mailbox) r[0];
        Appt ap = (Appt) r[1];
        Inv series = ap.series();
        boolean org = isOrg(mb, series.comp);
        JsonObject inst = J.obj(req, "inst");
        if (inst != null || J.s(req, "s") != null) {
            boolean allDay = allDay(series.comp);
            long start = inst != null ? at(inst, allDay) : J.l(req, "s", 0);
            String rid = ridZ(start, allDay);
            String tz = J.s(J.obj(series.comp, "s"), "tz");
            JsonObject d = allDay ? J.o("d", rid) : J.o("d", LOCAL.format(Instant.ofEpochMilli(start).atZone(zone(tz))), "tz", tz);
            for (Appt a : org ? copies(mb, ap) : List.of(ap)) {
                a.invs.removeIf(v -> rid.equals(v.ridZ));
                exclude(a.series().comp, d);
                a.rev++;
                ownerOf(a, mb).touch(a);
            }
            if (org) notifyAll(mb, ap, "CANCEL", "Cancelled: ");
        } else {
            if (org) {
                for (Appt a : copies(mb, ap)) {
                    if (a == ap) continue;
                    for (Inv v : a.invs) v.comp.addProperty("status", "CANC");
                    a.rev++;
                    ownerOf(a, mb).touch(a);
                }
                notifyAll(mb, ap, "CANCEL", "Cancelled: ");
            }
            if (ap.folder == Store.TRASH) mb.remove(ap);
            else {
                ap.folder = Store.TRASH;
                mb.touch(ap);
            }
        }
        return new JsonObject();
    }

    private static void exclude(JsonObject comp, JsonObject d) {
        JsonObject rc = J.obj(comp, "recur");
        if (rc == null) return;
        if (!rc.has("exclude")) rc.add("exclude", J.a(J.o("dates", J.a(J.o("dtval", new JsonArray())))));
        JsonArray dtval = J.obj(J.obj(rc, "exclude"), "dates").getAsJsonArray("dtval");
        dtval.add(J.o("s", J.a(d)));
    }

    private JsonObject counter(Ctx c, JsonObject req) {
        Object[] r = resolve(c, J.s(req, "id"), false);
        Mailbox mb = (Mailbox) r[0];
        Appt ap = (Appt) r[1];
        JsonObject m = J.obj(req, "m");
        JsonObject comp = ((Inv) r[2]).comp.deepCopy();
        JsonObject rc = J.obj(J.obj(m, "inv"), "comp");
        boolean allDay = J.b(rc, "allDay", allDay(comp));
        if (J.obj(rc, "s") != null) comp.add("s", J.a(time(J.obj(rc, "s"), allDay)));
        if (J.obj(rc, "e") != null) comp.add("e", J.a(time(J.obj(rc, "e"), allDay)));
        comp.addProperty("method", "COUNTER");
        comp.addProperty("uid", ap.uid);
        Account org = st.account(J.s(J.obj(comp, "or"), "a"));
        Appt oa = org != null ? byUid(org.mb, ap.uid) : null;
        if (oa != null) comp.addProperty("apptId", String.valueOf(oa.id)); // the organizer's appointment, as in a reply
        Msg msg = srv.mail.build(c, m);
        msg.inv = J.a(J.o("type", "appt", "comp", J.a(comp)));
        msg.apptUid = ap.uid;
        for (Addr a : msg.addrs) {
            Account to = a.t.equals("t") ? st.account(a.a) : null;
            if (to != null && to.mb != mb) srv.mail.deliver(to.mb, msg, Store.INBOX);
        }
        return new JsonObject();
    }

    private JsonObject get(Ctx c, JsonObject req) {
        String id = J.s(req, "id");
        Mailbox mb;
        Appt ap;
        if (id != null) {
            Object[] r = resolve(c, id, false);
            mb = (Mailbox) r[0];
            ap = (Appt) r[1];
        } else {
            mb = c.mb;
            ap = byUid(mb, J.s(req, "uid", ""));
            if (ap == null) throw Soap.noSuch("APPT", J.s(req, "uid"));
        }
        return J.o("appt", J.a(apptJson(c, mb, ap)));
    }

    /** Verb ACCEPT/DECLINE/TENTATIVE (or a ptst code): updates the replier's copy and the organizer's. */
    private JsonObject reply(Ctx c, JsonObject req) {
        Object[] r = resolve(c, J.s(req, "id"), true);
        Mailbox mb = (Mailbox) r[0];
        Appt ap = (Appt) r[1];
        String verb = J.s(req, "verb", "ACCEPT").toUpperCase(Locale.ROOT);
        String ptst = verb.startsWith("ACC") ? "AC" : verb.startsWith("DEC") ? "DE" : verb.startsWith("TEN") ? "TE"
                : verb.startsWith("DEL") ? "DG" : verb.startsWith("COMP") ? "CO" : verb.length() >= 2 ? verb.substring(0, 2) : "NE";
        String me = mb.acct.email;
        setPtst(ap, me, ptst);
        ap.rev++;
        mb.touch(ap);
        JsonObject or = J.obj(ap.series().comp, "or");
        Account org = st.account(J.s(or, "a"));
        if (org != null && org.mb != mb) {
            Appt oa = byUid(org.mb, ap.uid);
            if (oa != null) {
                setPtst(oa, me, ptst);
                oa.replies.removeIf(x -> me.equalsIgnoreCase(J.s(x, "at")));
                oa.replies.add(J.o("at", me, "ptst", ptst, "d", System.currentTimeMillis(), "seq", J.i(oa.series().comp, "seq", 0)));
                oa.rev++;
                org.mb.touch(oa);
            }
            if (J.b(req, "updateOrganizer", true)) {
                String word = ptst.equals("AC") ? "Accepted" : ptst.equals("DE") ? "Declined" : ptst.equals("TE") ? "Tentative" : verb;
                Inv v = (Inv) r[2];
                Msg msg = srv.mail.newMessage(mb.acct, List.of(new Addr("t", org.email, org.name)), word + ": " + J.s(v.comp, "name", ""),
                        mb.acct.name + " has " + word.toLowerCase(Locale.ROOT) + " your invitation.");
                JsonObject comp = v.comp.deepCopy();
                comp.addProperty("method", "REPLY");
                comp.addProperty("uid", ap.uid);
                comp.add("at", J.a(J.o("a", me, "d", mb.acct.name, "ptst", ptst)));
                if (oa != null) comp.addProperty("apptId", String.valueOf(oa.id));
                msg.inv = J.a(J.o("type", "appt", "comp", J.a(comp)));
                msg.apptUid = ap.uid;
                srv.mail.deliver(org.mb, msg, Store.INBOX);
            }
        }
        return J.o("calItemId", c.id(mb, ap.id), "invId", c.id(mb, ap.id) + "-" + ((Inv) r[2]).id, "rev", ap.rev);
    }

    private static void setPtst(Appt ap, String email, String ptst) {
        for (Inv v : ap.invs)
            for (JsonElement e : v.comp.has("at") ? v.comp.getAsJsonArray("at") : new JsonArray())
                if (email.equalsIgnoreCase(J.s(e.getAsJsonObject(), "a"))) e.getAsJsonObject().addProperty("ptst", ptst);
    }

    private static Set<String> attendees(Appt ap) {
        Set<String> out = new LinkedHashSet<>();
        for (Inv v : ap.invs) for (JsonObject a : J.list(v.comp, "at")) if (J.s(a, "a") != null) out.add(J.s(a, "a").toLowerCase(Locale.ROOT));
        return out;
    }

    private Mailbox ownerOf(Appt a, Mailbox fallback) {
        for (Account ac : st.byId.values()) if (ac.mb.items.get(a.id) == a) return ac.mb;
        return fallback;
    }

    /** The organizer's appointment and every local attendee's copy of it. */
    private List<Appt> copies(Mailbox org, Appt ap) {
        List<Appt> out = new ArrayList<>(List.of(ap));
        for (String e : attendees(ap)) {
            Account a = st.account(e);
            Appt cp = a == null || a.mb == org ? null : byUid(a.mb, ap.uid);
            if (cp != null) out.add(cp);
        }
        return out;
    }

    private void notifyAll(Mailbox org, Appt ap, String method, String prefix) {
        for (String e : attendees(ap)) {
            Account a = st.account(e);
            if (a == null || a.mb == org || a.resType != null) continue;
            Appt cp = byUid(a.mb, ap.uid);
            if (cp != null) inviteMail(org.acct, a, cp, cp.series(), method, prefix);
        }
    }

    /** Brings every local attendee's copy in line with the organizer's; mails invitations / cancellations. */
    private void propagate(Mailbox org, Appt ap, Set<String> before, String subject, String prefix) {
        Set<String> now = attendees(ap);
        for (String e : now) {
            Account a = st.account(e);
            if (a == null || a.mb == org) continue;
            boolean fresh = byUid(a.mb, ap.uid) == null;
            if (a.resType != null) {
                setPtst(ap, a.email, "AC");
                mirror(a.mb, ap, a.email, "AC");
                continue;
            }
            Appt cp = mirror(a.mb, ap, a.email, null);
            inviteMail(org.acct, a, cp, cp.series(), "REQUEST", fresh ? "" : prefix);
        }
        org.touch(ap);
        for (String e : before) {
            if (now.contains(e)) continue;
            Account a = st.account(e);
            Appt cp = a == null ? null : byUid(a.mb, ap.uid);
            if (cp == null || a.mb == org) continue;
            for (Inv v : cp.invs) v.comp.addProperty("status", "CANC");
            a.mb.touch(cp);
            if (a.resType == null) inviteMail(org.acct, a, cp, cp.series(), "CANCEL", "Cancelled: ");
        }
    }

    private Appt mirror(Mailbox target, Appt src, String self, String force) {
        Appt cp = byUid(target, src.uid);
        boolean fresh = cp == null;
        Map<String, String> ptst = new HashMap<>();
        Map<String, Integer> ids = new HashMap<>();
        if (fresh) {
            cp = new Appt();
            cp.uid = src.uid;
            cp.folder = Store.CALENDAR;
        } else for (Inv v : cp.invs) {
            ids.put(String.valueOf(v.ridZ), v.id);
            for (JsonObject a : J.list(v.comp, "at")) if (self.equalsIgnoreCase(J.s(a, "a"))) ptst.put(String.valueOf(v.ridZ), J.s(a, "ptst"));
        }
        cp.invs.clear();
        for (Inv v : src.invs) {
            Inv n = new Inv();
            String key = String.valueOf(v.ridZ);
            n.id = ids.containsKey(key) ? ids.get(key) : target.newId();
            n.ridZ = v.ridZ;
            n.comp = v.comp.deepCopy();
            n.root = v.root == null ? null : v.root.copy();
            n.desc = v.desc;
            cp.invs.add(n);
        }
        String keep = force;
        for (Inv n : cp.invs) {
            String p = keep != null ? keep : ptst.get(String.valueOf(n.ridZ));
            if (p != null) for (JsonObject a : J.list(n.comp, "at")) if (self.equalsIgnoreCase(J.s(a, "a"))) a.addProperty("ptst", p);
        }
        cp.rev++;
        if (fresh) target.add(cp);
        else target.touch(cp);
        return cp;
    }

    private void inviteMail(Account from, Account to, Appt cp, Inv v, String method, String prefix) {
        String name = J.s(v.comp, "name", "");
        Msg m = srv.mail.newMessage(from, List.of(new Addr("t", to.email, to.name)), prefix + name,
                "Organizer: " + from.name + " <" + from.email + ">\n\n" + v.desc); // the invitation's text (a mail without any never opens)
        JsonObject comp = v.comp.deepCopy();
        comp.addProperty("method", method);
        comp.addProperty("apptId", String.valueOf(cp.id));
        comp.addProperty("uid", cp.uid);
        if (method.equals("CANCEL")) comp.addProperty("status", "CANC");
        m.inv = J.a(J.o("type", "appt", "id", String.valueOf(v.id), "comp", J.a(comp)));
        m.apptUid = cp.uid;
        srv.mail.deliver(to.mb, m, Store.INBOX);
    }

    // ---------------------------------------------------------------- free/busy and resources

    private JsonObject freeBusy(Ctx c, JsonObject req) {
        long s = J.l(req, "s", 0), e = J.l(req, "e", 0);
        String exclude = J.s(req, "excludeUid");
        JsonArray usr = new JsonArray();
        List<String> who = new ArrayList<>(J.ids(J.s(req, "uid")));
        who.addAll(J.ids(J.s(req, "name")));
        for (String w : who) {
            Account a = st.account(w);
            if (a == null) {
                usr.add(J.o("id", w, "n", J.a(J.o("s", s, "e", e))));
                continue;
            }
            Map<String, List<long[]>> busy = new HashMap<>();
            for (Appt ap : a.mb.all(Appt.class)) {
                Folder f = a.mb.folder(ap.folder);
                if (ap.uid.equals(exclude) || String.valueOf(ap.id).equals(exclude) || f == null || f.has('b') || a.mb.under(ap.folder, Store.TRASH)) continue;
                for (Inst i : instances(ap, s, e)) {
                    JsonObject comp = i.inv.comp;
                    if ("CANC".equals(J.s(comp, "status")) || "T".equals(J.s(comp, "transp"))) continue;
                    boolean declined = J.list(comp, "at").stream().anyMatch(x -> a.email.equalsIgnoreCase(J.s(x, "a")) && "DE".equals(J.s(x, "ptst")));
                    String fb = J.s(comp, "fb", "B");
                    if (declined || fb.equals("F")) continue;
                    String k = fb.equals("T") ? "t" : fb.equals("O") ? "u" : "b";
                    busy.computeIfAbsent(k, x -> new ArrayList<>()).add(new long[]{Math.max(s, i.s), Math.min(e, Math.max(i.e, i.s))});
                }
            }
            JsonObject u = J.o("id", a.email);
            List<long[]> all = new ArrayList<>();
            for (String k : new String[]{"b", "t", "u"}) {
                List<long[]> m = merge(busy.getOrDefault(k, new ArrayList<>()));
                all.addAll(m);
                JsonArray arr = new JsonArray();
                for (long[] iv : m) arr.add(J.o("s", iv[0], "e", iv[1]));
                if (arr.size() > 0) u.add(k, arr);
            }
            JsonArray free = new JsonArray();
            long cur = s;
            for (long[] iv : merge(all)) {
                if (iv[0] > cur) free.add(J.o("s", cur, "e", iv[0]));
                cur = Math.max(cur, iv[1]);
            }
            if (cur < e) free.add(J.o("s", cur, "e", e));
            u.add("f", free);
            usr.add(u);
        }
        return J.o("usr", usr);
    }

    private static List<long[]> merge(List<long[]> in) {
        in.sort(Comparator.comparingLong(x -> x[0]));
        List<long[]> out = new ArrayList<>();
        for (long[] iv : in) {
            if (!out.isEmpty() && iv[0] <= out.get(out.size() - 1)[1]) out.get(out.size() - 1)[1] = Math.max(out.get(out.size() - 1)[1], iv[1]);
            else out.add(new long[]{iv[0], iv[1]});
        }
        return out;
    }

    /** Rooms ("Location") and equipment ("Equipment") from the accounts file, filtered by searchFilter conds. */
    private JsonObject resources(Ctx c, JsonObject req) {
        List<JsonObject> conds = J.list(J.obj(J.obj(req, "searchFilter"), "conds"), "cond");
        JsonArray out = new JsonArray();
        for (Account a : st.byId.values()) {
            if (a.resType == null) continue;
            Map<String, String> attrs = Map.of("email", a.email, "fullName", a.name, "zimbraCalResType", a.resType,
                    "zimbraCalResLocationDisplayName", a.name);
            boolean ok = true;
            for (JsonObject cd : conds) {
                String v = attrs.getOrDefault(J.s(cd, "attr", ""), "").toLowerCase(Locale.ROOT), want = J.s(cd, "value", "").toLowerCase(Locale.ROOT);
                String op = J.s(cd, "op", "eq");
                boolean m = op.equals("eq") ? v.equals(want) : op.equals("startswith") ? v.startsWith(want) : v.contains(want);
                if (J.b(cd, "not", false) == m) ok = false;
            }
            if (ok) out.add(J.o("id", a.id, "name", a.email, "_attrs", J.o("email", a.email, "fullName", a.name, "zimbraCalResType", a.resType,
                    "zimbraCalResLocationDisplayName", a.resType.equals("Location") ? a.name : null)));
        }
        return J.o("calresource", out, "offset", 0, "more", false);
    }
}

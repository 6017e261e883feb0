// Stand-in for the mail server: the search query language the app builds. Terms are ANDed; OR, NOT/-term and
// parentheses group them. Fields: in:"path", under:"path", inid:"id" (also "<accountId>:id" and mountpoint ids),
// tag:"name", item:"id1,id2", is:{anywhere,local,remote,read,unread,flagged,unflagged,draft,sent,received,replied,
// unreplied,forwarded,unforwarded,invite,solo,tome,fromme,ccme,tofromme,toccme,fromccme,tofromccme},
// has:attachment, attachment:<mime or prefix>, from:, to:, cc:, subject:, content:, smaller:/larger:<n>[KB|MB],
// before:/after:/date: (epoch ms or a short local date), anything else is free text. Without in:/inid:/under:/
// is:anywhere the trash and junk folders are left out, as a mail server does.
package stubserver;

import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import stubserver.Store.*;

final class Query {
    interface P {
        boolean test(Mailbox mb, Item it, Integer via);
    }

    private static final class Tok {
        final String s;
        final boolean quoted;

        Tok(String s, boolean quoted) {
            this.s = s;
            this.quoted = quoted;
        }
    }

    final Soap.Ctx c;
    final ZoneId zone;
    final boolean us;
    boolean scoped;
    /** Shared folders named by the query: {owner mailbox, folder, mountpoint id or null}. */
    final List<Object[]> foreign = new ArrayList<>();
    P root = (m, i, v) -> true;
    private List<Tok> toks;
    private int pos;

    Query(Soap.Ctx c, String q, ZoneId zone, String locale) {
        this.c = c;
        this.zone = zone;
        this.us = locale == null || locale.replace('-', '_').equalsIgnoreCase("en_US");
        toks = tokenize(q == null ? "" : q);
        if (!toks.isEmpty()) root = or();
    }

    private static List<Tok> tokenize(String q) {
        List<Tok> out = new ArrayList<>();
        int i = 0, n = q.length();
        while (i < n) {
            char ch = q.charAt(i);
            if (Character.isWhitespace(ch)) { i++; continue; }
            if (ch == '(' || ch == ')') { out.add(new Tok(String.valueOf(ch), false)); i++; continue; }
            StringBuilder sb = new StringBuilder();
            boolean quoted = false;
            while (i < n) {
                ch = q.charAt(i);
                if (ch == '"') {
                    quoted = true;
                    i++;
                    while (i < n && q.charAt(i) != '"') {
                        if (q.charAt(i) == '\\' && i + 1 < n) i++;
                        sb.append(q.charAt(i++));
                    }
                    i++;
                    continue;
                }
                if (Character.isWhitespace(ch) || ch == '(' || ch == ')') break;
                sb.append(ch);
                i++;
            }
            out.add(new Tok(sb.toString(), quoted));
        }
        return out;
    }

    private boolean at(String w) { return pos < toks.size() && !toks.get(pos).quoted && toks.get(pos).s.equalsIgnoreCase(w); }

    private P or() {
        P l = and();
        while (at("OR")) {
            pos++;
            P a = l, b = and();
            l = (m, i, v) -> a.test(m, i, v) || b.test(m, i, v);
        }
        return l;
    }

    private P and() {
        P l = null;
        while (pos < toks.size() && !at(")") && !at("OR")) {
            if (at("AND")) { pos++; continue; }
            P a = l, b = unary();
            l = a == null ? b : (m, i, v) -> a.test(m, i, v) && b.test(m, i, v);
        }
        return l == null ? (m, i, v) -> true : l;
    }

    private P unary() {
        if (at("NOT")) {
            pos++;
            P p = unary();
            return (m, i, v) -> !p.test(m, i, v);
        }
        if (at("(")) {
            pos++;
            P p = or();
            if (at(")")) pos++;
            return p;
        }
        Tok t = toks.get(pos++);
        String s = t.s;
        if (!t.quoted && s.length() > 1 && s.startsWith("-")) {
            P p = term(s.substring(1), false);
            return (m, i, v) -> !p.test(m, i, v);
        }
        return term(s, t.quoted);
    }

    private P term(String s, boolean quoted) {
        int colon = s.indexOf(':');
        if (quoted && (colon < 0 || s.indexOf(' ') >= 0 && s.indexOf(' ') < colon)) return text(s);
        if (colon <= 0) return text(s);
        String f = s.substring(0, colon).toLowerCase(Locale.ROOT), v = s.substring(colon + 1);
        switch (f) {
            case "in":
            case "under": {
                scoped = true;
                Folder fo = c.mb.byPath(v);
                if (fo == null) return (m, i, x) -> false;
                if (fo.link) return foreignFolder(String.valueOf(fo.id), f.equals("under"));
                boolean deep = f.equals("under");
                return (m, i, x) -> m == c.mb && x == null && (i.folder == fo.id || deep && m.under(i.folder, fo.id));
            }
            case "inid":
                scoped = true;
                return foreignFolder(v, false);
            case "tag":
                return (m, i, x) -> {
                    Tag tg = m.tag(v);
                    return tg != null && i.tags.contains(tg.id);
                };
            case "item": {
                List<Object[]> refs = new ArrayList<>();
                for (String id : J.ids(v.replace("{", "").replace("}", ""))) {
                    try {
                        refs.add(c.split(id));
                    } catch (RuntimeException ignored) { }
                }
                return (m, i, x) -> refs.stream().anyMatch(r -> r[0] == m && (Integer) r[1] == i.id);
            }
            case "is":
                return is(v.toLowerCase(Locale.ROOT));
            case "has":
                return (m, i, x) -> v.equalsIgnoreCase("attachment") && i instanceof Msg && ((Msg) i).hasAttachments();
            case "attachment": {
                String want = v.toLowerCase(Locale.ROOT).replace("*", "");
                return (m, i, x) -> i instanceof Msg && ((Msg) i).parts().stream()
                        .anyMatch(p -> !p.multi() && p.attachment() && p.ci == null && p.ct.toLowerCase(Locale.ROOT).contains(want));
            }
            case "from":
            case "to":
            case "cc":
            case "tofrom":
            case "tocc": {
                String types = f.equals("from") ? "f" : f.equals("to") ? "t" : f.equals("cc") ? "c" : f.equals("tofrom") ? "tf" : "tc";
                String want = v.toLowerCase(Locale.ROOT);
                return (m, i, x) -> i instanceof Msg && ((Msg) i).addrs.stream().anyMatch(a -> types.contains(a.t)
                        && (a.a.toLowerCase(Locale.ROOT).contains(want) || a.p != null && a.p.toLowerCase(Locale.ROOT).contains(want)));
            }
            case "subject":
                return (m, i, x) -> lower(title(i)).contains(v.toLowerCase(Locale.ROOT));
            case "content":
            case "body":
                return (m, i, x) -> i instanceof Msg && ((Msg) i).parts().stream()
                        .anyMatch(p -> p.text != null && !p.attachment() && p.text.toLowerCase(Locale.ROOT).contains(v.toLowerCase(Locale.ROOT)));
            case "smaller":
            case "larger": {
                long n = size(v);
                boolean smaller = f.equals("smaller");
                return (m, i, x) -> i instanceof Msg && (smaller ? ((Msg) i).size() < n : ((Msg) i).size() > n);
            }
            case "before":
            case "after":
            case "date": {
                long[] d = date(v);
                if (d == null) return (m, i, x) -> false;
                if (f.equals("before")) return (m, i, x) -> i.date < d[0];
                if (f.equals("after")) return (m, i, x) -> i.date > d[1];
                return (m, i, x) -> i.date >= d[0] && i.date <= d[1];
            }
            default:
                return text(s);
        }
    }

    private P foreignFolder(String ref, boolean deep) {
        Object[] f;
        try {
            f = c.folder(ref, false);
        } catch (RuntimeException e) {
            return (m, i, x) -> false;
        }
        Mailbox fm = (Mailbox) f[0];
        Folder fo = (Folder) f[1];
        if (fm != c.mb) foreign.add(f);
        return (m, i, x) -> m == fm && (i.folder == fo.id || deep && m.under(i.folder, fo.id));
    }

    private P is(String v) {
        switch (v) {
            case "anywhere": scoped = true; return (m, i, x) -> true;
            case "local": return (m, i, x) -> m == c.mb && x == null;
            case "remote": return (m, i, x) -> m != c.mb || x != null;
            case "read": return flag('u', false);
            case "unread": return flag('u', true);
            case "flagged": return flag('f', true);
            case "unflagged": return flag('f', false);
            case "draft": return flag('d', true);
            case "sent": return flag('s', true);
            case "received": return flag('s', false);
            case "replied": return flag('r', true);
            case "unreplied": return flag('r', false);
            case "forwarded": return flag('w', true);
            case "unforwarded": return flag('w', false);
            case "invite": return (m, i, x) -> i instanceof Msg && ((Msg) i).inv != null;
            case "solo": return (m, i, x) -> i instanceof Msg && m.convMsgs(((Msg) i).conv).size() <= 1;
            default: {
                boolean to = v.contains("to"), from = v.contains("from"), cc = v.contains("cc");
                if (!v.endsWith("me") || !(to || from || cc)) return text("is:" + v);
                return (m, i, x) -> i instanceof Msg && ((Msg) i).addrs.stream().anyMatch(a -> a.a.equalsIgnoreCase(m.acct.email)
                        && (to && a.t.equals("t") || from && a.t.equals("f") || cc && a.t.equals("c")));
            }
        }
    }

    private static P flag(char f, boolean on) { return (m, i, x) -> i instanceof Msg && ((Msg) i).has(f) == on; }

    private static String lower(String s) { return s == null ? "" : s.toLowerCase(Locale.ROOT); }

    private static String title(Item i) {
        if (i instanceof Msg) return ((Msg) i).subject;
        if (i instanceof Appt) { Inv s = ((Appt) i).series(); return s == null ? "" : J.s(s.comp, "name", ""); }
        if (i instanceof Contact) return ((Contact) i).fileAs();
        return "";
    }

    /** Free text: every word must appear in the item's subject, text, addresses or attributes. */
    private static P text(String s) {
        String want = lower(s);
        return (m, i, x) -> {
            StringBuilder h = new StringBuilder(title(i));
            if (i instanceof Msg) {
                Msg g = (Msg) i;
                for (Part p : g.parts()) if (p.text != null && !p.attachment()) h.append(' ').append(p.text);
                for (Addr a : g.addrs) h.append(' ').append(a.a).append(' ').append(a.p);
                for (Part p : g.parts()) if (p.filename != null) h.append(' ').append(p.filename);
            } else if (i instanceof Contact) {
                ((Contact) i).attrs.values().forEach(v -> h.append(' ').append(v));
            } else if (i instanceof Appt) {
                for (Inv v : ((Appt) i).invs) h.append(' ').append(J.s(v.comp, "loc", "")).append(' ').append(v.desc);
            }
            String hay = lower(h.toString());
            for (String w : want.split("\\s+")) if (!hay.contains(w)) return false;
            return true;
        };
    }

    private static long size(String v) {
        String u = v.toUpperCase(Locale.ROOT).trim();
        long mul = 1;
        if (u.endsWith("MB")) { mul = 1024 * 1024; u = u.substring(0, u.length() - 2); }
        else if (u.endsWith("KB")) { mul = 1024; u = u.substring(0, u.length() - 2); }
        else if (u.endsWith("B")) u = u.substring(0, u.length() - 1);
        try {
            return (long) (Double.parseDouble(u.trim()) * mul);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** {start, end} in ms: an epoch value (ms, or seconds when short) or the whole local day of a date. */
    long[] date(String v) {
        if (v.matches("\\d+")) {
            long n = Long.parseLong(v);
            if (v.length() < 11) n *= 1000;
            return new long[]{n, n};
        }
        List<String> pats = new ArrayList<>(us ? List.of("M/d/yy", "M/d/yyyy") : List.of("d/M/yy", "d/M/yyyy", "d.M.yy", "d.M.yyyy", "d-M-yyyy"));
        pats.addAll(List.of("yyyy-M-d", "yyyyMMdd", "yyyy/M/d"));
        for (String p : pats) {
            try {
                LocalDate d = LocalDate.parse(v, DateTimeFormatter.ofPattern(p));
                if (p.endsWith("yy") && !p.endsWith("yyyy") && d.getYear() > 2099) d = d.minusYears(100);
                long s = d.atStartOfDay(zone).toInstant().toEpochMilli();
                return new long[]{s, d.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1};
            } catch (RuntimeException ignored) { }
        }
        return null;
    }

    boolean test(Mailbox mb, Item it, Integer via) {
        if (!scoped && !c.mb.acct.email.isEmpty()) {
            boolean trash = mb.under(it.folder, Store.TRASH), junk = mb.under(it.folder, Store.JUNK);
            if (trash && !"TRUE".equalsIgnoreCase(c.mb.prefValue("zimbraPrefIncludeTrashInSearch"))) return false;
            if (junk && !"TRUE".equalsIgnoreCase(c.mb.prefValue("zimbraPrefIncludeSpamInSearch"))) return false;
        }
        return root.test(mb, it, via);
    }
}

// Stand-in for the mail server: the server the app talks to, as its own program. An in-memory server on 127.0.0.1
// serving the sign-in REST API, the JSON (and XML) SOAP requests the app sends, uploads, part downloads and the
// calendar export. Nothing is kept on disk: every start begins with the accounts file's empty mailboxes.
//
// Usage:
//   java -cp stub-server-1.jar:gson-2.10.1.jar stubserver.MailServer <port> <accounts-file>
//   (port 0 picks a free port; the chosen port is printed as "listening on http://127.0.0.1:<port>")
// In-process (tests): MailServer s = new MailServer(0, Path.of("accounts.txt")).start(); s.getPort(); s.url(); s.stop();
//   or new MailServer(0, "alice@example.test secret Alice Adams\n") with the file's text.
//
// Accounts file, one entry a line, "#" starts a comment:
//   <email> <password> <display name ...> [otp=<code>]     a user; otp= marks two-factor sign-in, <code> being the
//                                                          one code the second step accepts
//   resource <email> <Location|Equipment> <display name ...>   a room or equipment (cannot sign in, accepts invites)
//   systemType <value>                                     the "systemType" answered by /zx/auth/supported
//
// Routes: /zx/auth/** (Auth), /zx/mail/v*/** (push token registration), /service/soap/** (Soap),
// POST /service/upload?fmt=raw, GET /service/content/proxy?aid=, GET /service/home/~/?id=&part= (also /home/...),
// GET /home/<~|owner email>/<folder path>.json (calendar export).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import stubserver.Store.*;

public final class MailServer {
    static final long MAX_UPLOAD = 20L * 1024 * 1024;
    static final int MAX_TRUSTED = 500;

    final Store st = new Store();
    final Auth auth = new Auth(this);
    final Soap soap;
    final Mail mail;
    final Cal cal;
    private final int wantedPort;
    private HttpCore http;
    private ScheduledExecutorService timer;

    public MailServer(int port, Path accountsFile) throws IOException {
        this(port, Files.readString(accountsFile));
    }

    public MailServer(int port, String accountsText) {
        wantedPort = port;
        soap = new Soap(this);
        mail = new Mail(this);
        cal = new Cal(this);
        for (String raw : accountsText.split("\n")) {
            String line = raw.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            String[] w = line.split("\\s+");
            if (w[0].equalsIgnoreCase("systemType") && w.length > 1) st.systemType = w[1];
            else if (w[0].equalsIgnoreCase("resource") && w.length >= 3)
                st.add(w[1], null, w.length > 3 ? String.join(" ", Arrays.copyOfRange(w, 3, w.length)) : w[1], null,
                        w[2].equalsIgnoreCase("Equipment") ? "Equipment" : "Location");
            else if (w.length >= 2) {
                String otp = null;
                List<String> name = new ArrayList<>(Arrays.asList(w).subList(2, w.length));
                if (!name.isEmpty() && name.get(name.size() - 1).startsWith("otp=")) otp = name.remove(name.size() - 1).substring(4);
                st.add(w[0], w[1], name.isEmpty() ? w[0].split("@")[0] : String.join(" ", name), otp, null);
            } else throw new IllegalArgumentException("bad accounts line: " + raw);
        }
    }

    public MailServer start() throws IOException {
        http = new HttpCore(wantedPort, this::route);
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-mail-timer");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(() -> {
            synchronized (st) {
                try {
                    mail.sendDue();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
        return this;
    }

    public int getPort() { return http.port(); }

    public String url() { return "http://127.0.0.1:" + getPort(); }

    public void stop() {
        if (timer != null) timer.shutdownNow();
        if (http != null) http.stop();
    }

    /** Every token issued so far now answers service.AUTH_EXPIRED (the app then signs in again). */
    public void expireSessions() {
        synchronized (st) {
            auth.expireAll();
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        if (args.length != 2) {
            System.err.println("usage: java -cp <jar>:<gson jar> stubserver.MailServer <port> <accounts-file>");
            System.exit(2);
        }
        MailServer s = new MailServer(Integer.parseInt(args[0]), Path.of(args[1])).start();
        System.out.println("listening on " + s.url());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- access to other users' mailboxes

    /** The rights a user holds on a folder through grants on it or a folder above it, or null. */
    String grant(Account who, Mailbox mb, Folder f) {
        for (Folder x = f == null ? mb.folder(Store.ROOT) : f; x != null; x = x.id == Store.ROOT ? null : mb.folder(x.parent))
            for (Grant g : x.grants)
                if (who.id.equals(g.zid) || g.gt.equals("pub") || who.email.equalsIgnoreCase(String.valueOf(g.d))) return g.perm;
        return null;
    }

    boolean allowed(Account who, Mailbox mb, Folder f, boolean write) {
        if (who == mb.acct) return true;
        String p = grant(who, mb, f);
        return p != null && (!write || p.matches(".*[widx].*"));
    }

    /** Whether the owner granted the user the right (sendAs, sendOnBehalfOf) on his account. */
    boolean granted(Account owner, Account who, String right) {
        for (Grant g : owner.aces) if (who.id.equals(g.zid) && g.perm.equals(right)) return true;
        return false;
    }

    /** Whether the owner shared his whole mailbox (the root folder) with the user. */
    boolean sharesRoot(Account owner, Account who) {
        for (Grant g : owner.mb.folder(Store.ROOT).grants) if (who.id.equals(g.zid) && g.perm.contains("r")) return true;
        return false;
    }

    // ---------------------------------------------------------------- routing

    private HttpCore.Res route(HttpCore.Req r) {
        String p = r.path;
        if (p.startsWith("/zx/auth")) return auth.rest(r);
        if (p.startsWith("/service/soap")) {
            if (!r.method.equals("POST") && !p.contains("CheckLicense")) return HttpCore.Res.text(405, "text/plain", "POST only");
            return soap.handle(r);
        }
        synchronized (st) {
            if (p.startsWith("/zx/mail/")) return pushToken(r);
            if (p.startsWith("/service/upload")) return upload(r);
            if (p.startsWith("/service/content/proxy")) return proxy(r);
            if (p.startsWith("/service/home/") || p.startsWith("/home/")) return home(r);
        }
        return HttpCore.Res.text(404, "text/plain", "not found: " + p);
    }

    private static HttpCore.Res text(int status, String body) { return HttpCore.Res.text(status, "text/plain; charset=utf-8", body); }

    /** Push token registration {token, device_type} answered with {token, device_id, user_id}. */
    private HttpCore.Res pushToken(HttpCore.Req r) {
        Account a = auth.sessionOrNull(r);
        if (a == null) return HttpCore.Res.text(401, "application/json", "{\"error\":\"auth_required\"}");
        String body = r.bodyText().trim();
        JsonObject in = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        return HttpCore.Res.text(200, "application/json", J.GSON.toJson(J.o("token", J.s(in, "token"),
                "device_id", r.header("X-Device-Id"), "user_id", a.id, "device_type", J.s(in, "device_type"))));
    }

    /** Body "200,'null','<aid>'": the app takes the last comma field, minus quotes, as the upload id. */
    private HttpCore.Res upload(HttpCore.Req r) {
        Account a = auth.sessionOrNull(r);
        if (a == null) return text(401, "401,'null'");
        if (r.body.length > MAX_UPLOAD) return text(413, "413,'null'");
        Upload u = new Upload();
        u.aid = UUID.randomUUID().toString();
        u.owner = a.id;
        u.data = r.body;
        String ct = r.header("Content-Type");
        u.ct = ct == null || ct.isEmpty() ? "application/octet-stream" : ct.split(";")[0].trim();
        String cd = r.header("Content-Disposition");
        if (cd != null) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename\\*\\s*=\\s*(?:UTF-8|utf-8)''\\s*([^;]+)").matcher(cd);
            java.util.regex.Matcher q = java.util.regex.Pattern.compile("filename\\s*=\\s*\"?([^\";]+)\"?").matcher(cd);
            if (m.find()) u.filename = HttpCore.dec(m.group(1).trim());
            else if (q.find()) u.filename = q.group(1).trim();
        }
        if (u.filename == null) u.filename = "upload";
        st.uploads.put(u.aid, u);
        return text(200, "200,'null','" + u.aid + "'");
    }

    private HttpCore.Res proxy(HttpCore.Req r) {
        Account a = auth.sessionOrNull(r);
        if (a == null) return text(401, "auth required");
        Upload u = st.uploads.get(r.query.getOrDefault("aid", ""));
        if (u == null || !u.owner.equals(a.id)) return text(404, "no such upload");
        return bytes(r, u.ct, u.filename, u.data);
    }

    /** Part downloads (?id=&part=) and the calendar export (<folder path>.json). */
    private HttpCore.Res home(HttpCore.Req r) {
        Account who = auth.sessionOrNull(r);
        if (who == null) return text(401, "auth required");
        String rest = r.path.replaceFirst("^(/service)?/home/", "");
        int slash = rest.indexOf('/');
        String user = HttpCore.dec(slash < 0 ? rest : rest.substring(0, slash));
        String path = slash < 0 ? "" : rest.substring(slash + 1);
        Account owner = user.equals("~") || user.isEmpty() ? who : st.account(user);
        if (owner == null) return text(404, "no such account: " + user);
        Soap.Ctx c = new Soap.Ctx();
        c.auth = who;
        c.mb = owner == who || sharesRoot(owner, who) ? owner.mb : who.mb;
        c.st = st;
        c.srv = this;
        try {
            if (path.isEmpty()) return item(r, c, owner);
            if (!path.endsWith(".json")) return text(404, "only the .json calendar export is served");
            StringBuilder fp = new StringBuilder();
            for (String seg : path.substring(0, path.length() - 5).split("/")) if (!seg.isEmpty()) fp.append('/').append(HttpCore.dec(seg));
            Folder f = owner.mb.byPath(fp.toString());
            if (f == null) return text(404, "no such folder: " + fp);
            Object[] ref = c.folder(c.id(owner.mb, f.id), false);
            JsonObject out = cal.export(c, (Mailbox) ref[0], (Folder) ref[1]);
            return HttpCore.Res.text(200, "application/json; charset=utf-8", J.GSON.toJson(out));
        } catch (Soap.Fault e) {
            return text(e.code.startsWith("service.PERM") ? 403 : 404, e.getMessage());
        }
    }

    private HttpCore.Res item(HttpCore.Req r, Soap.Ctx c, Account owner) {
        String id = r.query.get("id");
        if (id == null) return text(400, "missing id");
        if (!id.contains(":") && owner.mb != c.mb) id = owner.id + ":" + id;
        Item it = c.item(id, false);
        String part = r.query.get("part");
        if (it instanceof Msg) {
            Msg m = (Msg) it;
            if (part == null || part.isEmpty()) return bytes(r, "message/rfc822", m.subject + ".eml", Mail.rfc822(m));
            Part p = m.root == null ? null : m.root.find(part);
            if (p == null) return text(404, "no such part");
            return bytes(r, p.ct, p.filename, p.embedded != null ? Mail.rfc822(p.embedded) : p.bytes());
        }
        if (it instanceof Contact && ((Contact) it).image != null) {
            Part p = ((Contact) it).image;
            return bytes(r, p.ct, p.filename, p.bytes());
        }
        if (it instanceof Appt && part != null)
            for (Inv v : ((Appt) it).invs) {
                Part p = v.root == null ? null : v.root.find(part);
                if (p != null) return bytes(r, p.ct, p.filename, p.bytes());
            }
        return text(404, "no such item or part: " + id);
    }

    /** Raw bytes, honouring a single "Range: bytes=a-b". */
    private static HttpCore.Res bytes(HttpCore.Req r, String ct, String filename, byte[] data) {
        HttpCore.Res res = HttpCore.Res.of(200, ct == null ? "application/octet-stream" : ct, data);
        res.header("Accept-Ranges", "bytes");
        if (filename != null)
            res.header("Content-Disposition", "attachment; filename*=UTF-8''" + URLEncoder.encode(filename, StandardCharsets.UTF_8).replace("+", "%20"));
        String range = r.header("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] ab = range.substring(6).split("-", -1);
            long len = data.length, a, b;
            try {
                if (ab[0].isEmpty()) { a = Math.max(0, len - Long.parseLong(ab[1])); b = len - 1; }
                else { a = Long.parseLong(ab[0]); b = ab[1].isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(ab[1])); }
            } catch (NumberFormatException e) {
                return res;
            }
            if (a >= len || a > b) {
                HttpCore.Res bad = HttpCore.Res.of(416, "text/plain", new byte[0]);
                return bad.header("Content-Range", "bytes */" + len);
            }
            res.status = 206;
            res.body = Arrays.copyOfRange(data, (int) a, (int) b + 1);
            res.header("Content-Range", "bytes " + a + "-" + b + "/" + len);
        }
        return res;
    }
}

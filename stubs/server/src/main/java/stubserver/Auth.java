// Stand-in for the mail server: sign-in and sessions.
//
// REST contract (paths from the app's sign-in module, utils/Const.kt; {N} = 1, 2 or 3, all served the same):
//   GET  /zx/auth/supported
//        200 {"minApiVersion":1,"maxApiVersion":3,"authMethods":["password"],"systemType":"jalretia",
//             "domain":"<domain of the first account>","twoFactorsEnabled":true}
//   POST /zx/auth/v{N}/login   body {"auth_method":"password","user":"<email>","password":"<pw>"}
//        (the QR form {"auth_method":..,"auth_payload":{"user":..,"password":..}} and a form-encoded body work too)
//        wrong/unknown -> 401 {"error":"invalid_credentials"}
//        ok            -> 200, headers  set-cookie: ZX_AUTH_TOKEN=<t1>; Path=/; HttpOnly
//                                       set-cookie: ZM_AUTH_TOKEN=<t2>; Path=/; HttpOnly
//                         body {"user":{"userId","primaryEmail","displayName"},"2FA":false}
//        two-factor    -> 200, only set-cookie: ZX_AUTH_TOKEN=<pending>; Path=/; HttpOnly (good for otp/validate
//                         only), body {"user":{...},"2FA":true,"otp":[{"id":"totp","label":"Authenticator app"}]}
//   POST /zx/auth/v{N}/otp/validate   Cookie ZX_AUTH_TOKEN=<pending>, body {"id":"totp","code":"<code>"}
//        (also accepted: "otp_id"/"otpId" for id and "otp"/"otp_code"/"token" for code)
//        ok -> 200 with both set-cookie headers as a plain login and {"user":{...}}; bad code or no pending
//        session -> 401 {"error":"invalid_otp"} / {"error":"auth_required"}
//   GET  /zx/auth/v{N}/myself   Cookie ZX_AUTH_TOKEN (or ZM_AUTH_TOKEN)
//        200 {"user":{"userId","primaryEmail","displayName","picturePresent":false,"guest":false,"lastSeen":<ms>}}
//        no valid token -> 401 {"error":"auth_required"}
//   GET  /zx/auth/v{N}/user/id/{id}, /user/email/{email} -> 200 {same user fields} or 404;
//        /myself/picture, /user/picture/{id} -> 404 (no pictures)
// SOAP fallback: POST /service/soap/AuthRequest {"AuthRequest":{"account":{"by":"name","_content":email},
//        "password":{"_content":pw},["twoFactorCode":{"_content":code}]}} -> set-cookie ZM_AUTH_TOKEN and
//        Body.AuthResponse{authToken:[{_content}],lifetime}; wrong password -> Fault account.AUTH_FAILED (HTTP 401);
//        a two-factor account without (or with a wrong) twoFactorCode -> Fault account.TWO_FACTOR_AUTH_REQUIRED (401).
// Tokens never run out by themselves; MailServer.expireSessions() turns every issued token into service.AUTH_EXPIRED.
package stubserver;

import com.google.gson.*;
import java.security.SecureRandom;
import java.util.*;
import stubserver.Store.Account;

final class Auth {
    static final class Session {
        final Account acct;
        final boolean full;
        boolean expired;

        Session(Account acct, boolean full) {
            this.acct = acct;
            this.full = full;
        }
    }

    private final MailServer srv;
    private final Map<String, Session> tokens = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();

    Auth(MailServer srv) { this.srv = srv; }

    private String token() {
        byte[] b = new byte[24];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    void expireAll() { tokens.values().forEach(s -> s.expired = true); }

    private Session find(HttpCore.Req r, String headerToken, boolean needFull) {
        Map<String, String> ck = r.cookies();
        Session found = null;
        for (String t : new String[]{ck.get("ZM_AUTH_TOKEN"), ck.get("ZX_AUTH_TOKEN"), headerToken}) {
            Session s = t == null ? null : tokens.get(t);
            if (s == null || needFull && !s.full) continue;
            if (!s.expired) return s;
            found = s;
        }
        return found;
    }

    /** The signed-in account of a request, or Fault service.AUTH_REQUIRED / AUTH_EXPIRED (HTTP 401). */
    Account session(HttpCore.Req r, String headerToken) {
        Session s = find(r, headerToken, true);
        if (s == null) throw new Soap.Fault("service.AUTH_REQUIRED", "no valid authtoken present", 401);
        if (s.expired) throw new Soap.Fault("service.AUTH_EXPIRED", "auth credentials have expired", 401);
        return s.acct;
    }

    Account sessionOrNull(HttpCore.Req r) {
        Session s = find(r, r.query.get("authToken"), true);
        return s == null || s.expired ? null : s.acct;
    }

    private static HttpCore.Res json(int status, JsonObject body) {
        return HttpCore.Res.text(status, "application/json; charset=utf-8", J.GSON.toJson(body));
    }

    private static JsonObject user(Account a) {
        return J.o("userId", a.id, "primaryEmail", a.email, "displayName", a.name, "picturePresent", false, "guest", false,
                "lastSeen", System.currentTimeMillis());
    }

    private HttpCore.Res signedIn(Account a, JsonObject body) {
        String zx = token(), zm = token();
        Session s = new Session(a, true);
        tokens.put(zx, s);
        tokens.put(zm, s);
        return json(200, body).header("set-cookie", "ZX_AUTH_TOKEN=" + zx + "; Path=/; HttpOnly")
                .header("set-cookie", "ZM_AUTH_TOKEN=" + zm + "; Path=/; HttpOnly");
    }

    private static Map<String, String> form(HttpCore.Req r) {
        Map<String, String> out = new HashMap<>();
        String body = r.bodyText().trim();
        if (body.startsWith("{")) {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            JsonObject p = J.obj(o, "auth_payload");
            for (JsonObject src : p == null ? List.of(o) : List.of(o, p))
                for (String k : src.keySet()) if (J.text(src.get(k)) != null) out.put(k, J.text(src.get(k)));
        } else for (String kv : body.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) out.put(HttpCore.dec(kv.substring(0, eq)), HttpCore.dec(kv.substring(eq + 1).replace('+', ' ')));
        }
        return out;
    }

    private static String first(Map<String, String> m, String... keys) {
        for (String k : keys) if (m.get(k) != null) return m.get(k);
        return null;
    }

    HttpCore.Res rest(HttpCore.Req r) {
        String p = r.path.replaceAll("/+$", "");
        synchronized (srv.st) {
            if (p.equals("/zx/auth/supported")) {
                Account any = srv.st.byId.values().stream().findFirst().orElse(null);
                return json(200, J.o("minApiVersion", 1, "maxApiVersion", 3, "authMethods", J.a("password"), "systemType", srv.st.systemType,
                        "domain", any == null ? null : any.email.substring(any.email.indexOf('@') + 1), "twoFactorsEnabled", true));
            }
            String rest = p.replaceFirst("^/zx/auth/v\\d+", "");
            if (rest.equals(p)) return json(404, J.o("error", "not_found"));
            try {
                switch (rest) {
                    case "/login": {
                        Map<String, String> f = form(r);
                        Account a = srv.st.account(first(f, "user", "email", "username"));
                        if (a == null || a.resType != null || !a.password.equals(first(f, "password")))
                            return json(401, J.o("error", "invalid_credentials"));
                        if (a.otp == null) return signedIn(a, J.o("user", user(a), "2FA", false));
                        String pending = token();
                        tokens.put(pending, new Session(a, false));
                        return json(200, J.o("user", user(a), "2FA", true, "otp", J.a(J.o("id", "totp", "label", "Authenticator app"))))
                                .header("set-cookie", "ZX_AUTH_TOKEN=" + pending + "; Path=/; HttpOnly");
                    }
                    case "/otp/validate": {
                        Session s = tokens.get(r.cookies().get("ZX_AUTH_TOKEN"));
                        if (s == null || s.expired || s.full) return json(401, J.o("error", "auth_required"));
                        Map<String, String> f = form(r);
                        String id = first(f, "id", "otp_id", "otpId");
                        String code = first(f, "code", "otp", "otp_code", "token");
                        if (id != null && !id.equals("totp") || !s.acct.otp.equals(code == null ? null : code.trim()))
                            return json(401, J.o("error", "invalid_otp"));
                        tokens.values().removeIf(x -> x == s);
                        return signedIn(s.acct, J.o("user", user(s.acct)));
                    }
                    case "/myself": {
                        Account a = sessionOrNull(r);
                        return a == null ? json(401, J.o("error", "auth_required")) : json(200, J.o("user", user(a)));
                    }
                    default:
                        if (sessionOrNull(r) == null) return json(401, J.o("error", "auth_required"));
                        if (rest.startsWith("/user/id/") || rest.startsWith("/user/email/")) {
                            Account a = srv.st.account(HttpCore.dec(rest.substring(rest.lastIndexOf('/') + 1)));
                            return a == null ? json(404, J.o("error", "not_found")) : json(200, user(a));
                        }
                        return json(404, J.o("error", "not_found"));
                }
            } catch (RuntimeException e) {
                return json(400, J.o("error", "bad_request", "message", e.getMessage()));
            }
        }
    }

    HttpCore.Res soapAuth(HttpCore.Req r, JsonObject req) {
        synchronized (srv.st) {
            String tok = J.s(req, "authToken");
            if (tok != null && tokens.containsKey(tok) && !tokens.get(tok).expired && tokens.get(tok).full)
                return ok(tok, tokens.get(tok).acct);
            Account a = srv.st.account(J.s(req, "account"));
            String pw = J.s(req, "password");
            if (a == null || a.resType != null || !a.password.equals(pw))
                return Soap.envelope(null, J.o("Fault", new Soap.Fault("account.AUTH_FAILED", "authentication failed for " + J.s(req, "account")).json()), 401);
            if (a.otp != null && !a.otp.equals(J.s(req, "twoFactorCode")))
                return Soap.envelope(null, J.o("Fault", new Soap.Fault("account.TWO_FACTOR_AUTH_REQUIRED", "two-factor code required").json()), 401);
            String t = token();
            tokens.put(t, new Session(a, true));
            return ok(t, a);
        }
    }

    private static HttpCore.Res ok(String t, Account a) {
        return Soap.envelope(a.mb, J.o("AuthResponse", J.o("authToken", J.a(J.o("_content", t)), "lifetime", 172800000L,
                        "skin", J.a(J.o("_content", "default")), "_jsns", "urn:zimbraAccount")), 200)
                .header("set-cookie", "ZM_AUTH_TOKEN=" + t + "; Path=/; HttpOnly");
    }
}

// Stand-in for WeChat's sign-in service (GET /sns/oauth2/access_token?appid=&secret=&code=&grant_type=), served
// beside the shop server stand-in. Written from the app's callers: any non-empty code gives an openid derived
// from it and a fresh access token; an empty code gives WeChat's error JSON. The shop's wx_register checks that
// the access token it receives was issued here for that openid.
package shopserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class WeChatAuth {

    private final Map<String, String> tokens = new ConcurrentHashMap<>();   // access_token -> openid

    Map<String, Object> accessToken(String code) {
        if (code.isEmpty()) {
            return ShopServer.m("errcode", 40029, "errmsg", "invalid code");
        }
        // Any non-empty code works here, repeatedly and with no expiry, unlike WeChat, where a
        // code is single-use and short-lived.
        String openid = "o" + sha256(code).substring(0, 27);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, openid);
        return ShopServer.m("access_token", token, "expires_in", 7200,
                "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                "openid", openid, "scope", "snsapi_userinfo");
    }

    /**
     * Stored tokens never expire here, whatever expires_in says.
     */
    boolean issued(String accessToken, String openid) { return openid.equals(tokens.get(accessToken)); }

    static String sha256(String s) {
        try {
            return ShopServer.hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}

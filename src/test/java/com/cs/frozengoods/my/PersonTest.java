/*
 * Tests the profile screen against the shop server: the shown profile and invite data, nickname
 * and avatar changes, invite-code entry, WeChat sharing, and a reply that ends the session. click
 * and text are package-level helpers that the other tests here import. click performs the click
 * and then idles the main looper, so the click's posted work and any dialog it opens have run
 * before the caller looks. open logs in and waits for the seeded nickname, so each test starts
 * from a loaded profile.
 */
package com.cs.frozengoods.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.frozengoods.R;
import com.cs.frozengoods.FakeWeChat;
import com.cs.frozengoods.ShopTestBase;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.login.LoginActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

/** Profile: PersonActivity against the shop server (seeded user 1, 冻品达人, invite code FG100001). */
public class PersonTest extends ShopTestBase {

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private PersonActivity open() {
        loginAsSeededUser();
        PersonActivity screen = Robolectric.buildActivity(PersonActivity.class).setup().get();
        waitFor("profile", () -> text(screen, R.id.nickname).equals("冻品达人"));
        return screen;
    }

    /** Types into the open dialog's field (id nick_name in both dialogs) and confirms. */
    private static void answerDialog(String value) {
        // Takes the latest dialog, so the caller must have opened it with click just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nick_name)).setText(value);
        click(dialog.findViewById(R.id.sure));
    }

    @Test
    public void showsTheProfileAndSavesANewNicknameAndAPickedAvatar() throws Exception {
        PersonActivity screen = open();
        Store.User me = server.store().user(1);
        assertEquals("FG100001", text(screen, R.id.my_recommend));
        // The seeded user has one invitee, shown with the 人 suffix.
        assertEquals("1人", text(screen, R.id.people));
        // The QR image is set after the profile loads; tapping QRcode then opens a dialog that
        // holds qr_img.
        waitFor("QR image", () -> ((ImageView) screen.findViewById(R.id.QRcode_img)).getDrawable() != null);
        click(screen.findViewById(R.id.QRcode));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.qr_img));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(screen.findViewById(R.id.nick_name));
        answerDialog("冰箱管家");
        waitFor("nickname saved", () -> text(screen, R.id.nickname).equals("冰箱管家"));
        // me was read before the save and still shows the new nickname, so the store updates the
        // existing user object.
        assertEquals("冰箱管家", me.nickname);

        // The picture selector is only started here. Its result is delivered by hand below, with a
        // compressed path pointing at a real 8x8 PNG so that the upload carries real bytes.
        click(screen.findViewById(R.id.info_modify_head_iv));
        assertEquals("com.luck.picture.lib.PictureSelectorActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        File png = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath("content://media/external/images/media/7");
        picked.setCompressed(true);
        picked.setCompressPath(png.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        screen.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        // The server keys the upload under an upload/ prefix and stores the PNG's bytes there,
        // which shows the compressed file was sent rather than the content path. The nickname is
        // left alone.
        waitFor("avatar stored", () -> me.avatar.startsWith("upload/"));
        assertArrayEquals(Files.readAllBytes(png.toPath()), server.store().uploads.get(me.avatar));
        assertEquals("冰箱管家", me.nickname);
        // The avatar change is broadcast with an img extra holding the local compressed path.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        waitFor("avatar broadcast", () -> sent.stream().anyMatch(i -> i.hasExtra("img")));
        assertEquals(png.getPath(), sent.get(sent.size() - 1).getStringExtra("img"));
    }

    @Test
    public void anExpiredTokenAnsweredWithoutDataSendsTheUserToLogin() throws Exception {
        loginAsSeededUser();
        // A one-off server on an ephemeral port answers every path with code 501 and no data
        // field.
        HttpServer expired = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        expired.createContext("/", exchange -> {
            byte[] body = "{\"code\":\"501\",\"msg\":\"登录已失效\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        expired.start();
        // Pointing BASE_URL here sends the next screen's requests to that server, which is stopped
        // in finally even when an assertion fails.
        ApplicationValues.BASE_URL = "http://127.0.0.1:" + expired.getAddress().getPort() + "/";
        try {
            PersonActivity screen = Robolectric.buildActivity(PersonActivity.class).setup().get();
            // The 501 reply makes the screen start LoginActivity and sets the stored token to the
            // empty string.
            waitFor("login screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
            assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertEquals("", screen.getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", null));
        } finally {
            expired.stop(0);
        }
    }

    @Test
    public void anInviterCodeIsAcceptedOnceAndAnUnknownOneRefused() {
        PersonActivity screen = open();
        click(screen.findViewById(R.id.invited));
        // An unknown code shows the server's message and changes nothing. FG100002 then sets user
        // 1's inviterId to 2 and leaves user 2's invent_num at 1.
        answerDialog("FG999999");
        waitFor("refusal", () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));

        click(screen.findViewById(R.id.invited));
        answerDialog("FG100002");
        waitFor("accepted", () -> "填写成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.store().user(1).inviterId);
        assertEquals(1, server.store().user(2).invent_num);

        // A fresh screen reloads a profile that now has an inviter, so tapping invited only shows
        // a toast, and the latest dialog stays the one from before.
        PersonActivity again = Robolectric.buildActivity(PersonActivity.class).setup().get();
        waitFor("profile reloaded", () -> text(again, R.id.nickname).length() > 0);
        Dialog inviteDialog = ShadowDialog.getLatestDialog();
        click(again.findViewById(R.id.invited));
        assertEquals("您已经填写过邀请码", ShadowToast.getTextOfLatestToast());
        assertSame(inviteDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void sharingHandsTheInviteLinkToWeChatChatAndMoments() {
        FakeWeChat wechat = FakeWeChat.install();
        PersonActivity screen = open();
        // The link is the server's invite path for the user's code; FakeWeChat reports a trailing
        // 0 for chat and 1 for moments.
        String link = "http://127.0.0.1:" + server.port() + "/invite/FG100001";
        click(screen.findViewById(R.id.weChat_friends));
        assertEquals(link + " 0", wechat.nextShare());
        click(screen.findViewById(R.id.circle_of_friends));
        assertEquals(link + " 1", wechat.nextShare());
    }
}

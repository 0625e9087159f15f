/*
 * Checks that feedback is refused when empty and stored under the user's id when sent, and that
 * the three article screens show the server's article HTML by id. article reads the last
 * loadDataWithBaseURL call on the screen's WebView and looks for the stored article wrapped in a
 * body element.
 */
package com.cs.frozengoods.my;

import static com.cs.frozengoods.my.PersonTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.cs.frozengoods.R;
import com.cs.frozengoods.ShopTestBase;
import com.cs.frozengoods.login.UserAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** FeedbackActivity, and the article screens (agreement 4, about us 3, points description 1). */
public class FeedbackAndArticlesTest extends ShopTestBase {

    @Test
    public void emptyFeedbackIsRefusedAndSentFeedbackIsStoredAndClosesTheScreen() {
        loginAsSeededUser();
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty field is refused on the screen itself: nothing reaches the store, and the
        // screen stays open.
        click(screen.findViewById(R.id.btn_commit));
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().feedback.isEmpty());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.info)).setText("希望增加夜间配送");
        click(screen.findViewById(R.id.btn_commit));
        // A successful send both closes the screen and shows the thank-you toast, and the stored
        // entry carries user 1.
        waitFor("screen closed", screen::isFinishing);
        assertEquals("希望增加夜间配送", server.store().feedback.get(0).content);
        assertEquals(1, server.store().feedback.get(0).userId);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    /** Waits until the screen's WebView shows the server's article (its HTML as the page's body). */
    private static void article(Activity screen, String id) {
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.webview));
        // Waits for the first load call, since the article arrives from the server after setup.
        waitFor("article " + id, () -> web.getLastLoadDataWithBaseURL() != null);
        String page = web.getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<body>" + server.store().articles.get(id) + "</body>"));
    }

    @Test
    public void articleScreensShowTheServersHtml() {
        // About us loads article 3 and links to the agreement screen, which loads 4; the points
        // description screen loads 1.
        AboutOursActivity about = Robolectric.buildActivity(AboutOursActivity.class).setup().get();
        article(about, "3");
        click(about.findViewById(R.id.user_agreement));
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        article(Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup().get(), "4");
        article(Robolectric.buildActivity(PointDescriptionActivity.class).setup().get(), "1");
    }
}

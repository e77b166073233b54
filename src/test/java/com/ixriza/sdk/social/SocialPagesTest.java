package com.ixriza.sdk.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixriza.sdk.callback.social.game.GameQuestionnaireDataListener;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.entry.IxriZaCommunity;
import com.ixriza.sdk.entry.IxriZaSupport;
import com.ixriza.sdk.entry.OneMTFAQ;
import com.ixriza.sdk.service.provider.SocialActionProviderService;
import com.ixriza.sdk.social.web.SocialWebViewActivity;
import com.ixriza.testing.IxriZaTestCase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's calls that open an H5 page (FAQ, my issues, community, event notice, questionnaire, lottery,
 * any H5 page) and the unread counts the game gets back.
 */
public class SocialPagesTest extends IxriZaTestCase {

    private ActivityController<Activity> gameController;
    private Activity game;

    @Before
    public void setUp() {
        gameController = Robolectric.buildActivity(Activity.class).setup();
        game = gameController.get();
        IxriZaCore.setGamePlayer("Ali", "p-" + System.nanoTime(), "s1", "0", "10");
    }

    @After
    public void tearDown() {
        gameController.pause().stop().destroy();
    }

    /** The page the SDK opened (from whichever activity: Robolectric keeps one queue of started activities). */
    private Uri openedPage() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no page opened", intent);
        assertEquals(SocialWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Uri.parse(intent.getStringExtra(SocialWebViewActivity.KEY_URL));
    }

    private String base(String host) {
        return "http://127.0.0.1:" + server.port() + "/" + host + "/";
    }

    @Test
    public void faqPagesOpenOnTheFaqHostWithTheirIds() {
        OneMTFAQ.showFAQ(game);
        Uri faq = openedPage();
        assertTrue(faq.toString().startsWith(base("faqH5") + "faq/index.html?"));
        assertEquals(IxriZaCore.getGamePlayerId(), faq.getQueryParameter("playerId"));
        assertEquals("10001", faq.getQueryParameter("gameid"));

        OneMTFAQ.showFAQSection(game, "S-77");
        Uri section = openedPage();
        assertEquals("/faqH5/faq/section.html", section.getPath());
        assertEquals("S-77", section.getQueryParameter("sectionId"));

        OneMTFAQ.showSingleFAQ(game, "101011");
        assertEquals("101011", openedPage().getQueryParameter("questionId"));

        OneMTFAQ.showMyIssues(game, "{\"vip\":3}");
        Uri issues = openedPage();
        assertEquals("/faqH5/faq/issues.html", issues.getPath());
        assertEquals("{\"vip\":3}", issues.getQueryParameter("userInfo"));
    }

    @Test
    public void emptyFaqIdOpensNothingAndSaysSo() {
        OneMTFAQ.showSingleFAQ(game, "");
        OneMTFAQ.showFAQSection(game, " ");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(game.getString(R.string.sdk_faq_cannot_be_found_tooltip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void communityEventNoticeAndH5PagesOpen() {
        IxriZaCommunity.showCommunity(game);
        assertTrue(openedPage().toString().startsWith(base("communityH5") + "community/index.html?"));

        IxriZaSupport.showEventNoticeView(game);
        assertEquals("/gameSupport/notice/index.html", openedPage().getPath());

        IxriZaSupport.showH5Page("https://news.example/today?id=5");
        assertEquals("https://news.example/today?id=5", openedPage().toString());
    }

    @Test
    public void lotteryOpensForResultOnTheLotteryDomain() {
        IxriZaSupport.showLotteryView(game, "L9", "lucky.example", "A1", "h42");
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
        assertTrue(intent.getBooleanExtra(SocialWebViewActivity.KEY_IS_LOTTERY, false));
        Uri url = Uri.parse(intent.getStringExtra(SocialWebViewActivity.KEY_URL));
        assertEquals("lucky.example", url.getHost());
        assertEquals("L9", url.getQueryParameter("lotteryId"));
        assertEquals("A1", url.getQueryParameter("activityId"));
        assertEquals("h42", url.getQueryParameter("cdKey"));
    }

    @Test
    public void closingTheQuestionnaireTellsTheGameAndSendsFreshData() throws Exception {
        final List<String> data = new ArrayList<>();
        final boolean[] finished = {false};
        IxriZaSupport.registerQuestionnaireDataListener(new GameQuestionnaireDataListener() {
            @Override
            public void onQuestionnaireDataReceived(String json) {
                data.add(json);
            }
        });
        String url = base("gameSupport") + "questionnaire/index.html?gameid=10001";
        IxriZaSupport.showQuestionnaireView(game, url, () -> finished[0] = true);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(url, intent.getStringExtra(SocialWebViewActivity.KEY_URL));

        ActivityController<SocialWebViewActivity> page = Robolectric.buildActivity(SocialWebViewActivity.class, intent).setup();
        page.get().finish();
        assertTrue(finished[0]);
        idleUntil(() -> !data.isEmpty(), 5000);
        JSONObject questionnaire = new JSONObject(data.get(0));
        assertEquals("q-10001-" + IxriZaCore.getGameLanguageStr(), questionnaire.getString("questionnaireId"));
        assertEquals(IxriZaCore.getGamePlayerId(), questionnaire.getString("playerId"));
        // the page the questionnaire names is served
        assertEquals(200, ((HttpURLConnection) new URL(questionnaire.getString("url")).openConnection()).getResponseCode());
    }

    private void sendMessage(String host) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base(host) + "message/send").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(("{\"playerId\":\"" + IxriZaCore.getGamePlayerId()
                + "\",\"serverId\":\"s1\",\"text\":\"hi\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    @Test
    public void unreadCountsComeBackToTheGame() throws Exception {
        sendMessage("faq");
        sendMessage("faq");
        sendMessage("community");
        final int[] counts = {-1, -1, -1};
        OneMTFAQ.setUnreadMessageListener(count -> counts[0] = count);
        IxriZaCommunity.setUnreadMessageListener(count -> counts[1] = count);
        IxriZaSupport.getEventNoticeUnreadMessage(count -> counts[2] = count);
        idleUntil(() -> counts[0] >= 0 && counts[1] >= 0 && counts[2] >= 0, 5000);
        assertEquals(2, counts[0]);
        assertEquals(1, counts[1]);
        assertEquals(0, counts[2]);

        // the user center reaches the FAQ through the provider service; the FAQ page marks them read
        SocialActionProviderService provider = ARouter.getInstance().navigation(SocialActionProviderService.class);
        provider.openFaqQuestion("Q1");
        URL page = new URL(openedPage().toString());
        assertEquals(200, ((HttpURLConnection) page.openConnection()).getResponseCode());
        counts[0] = -1;
        provider.updateGamePlayer("Ali", IxriZaCore.getGamePlayerId(), "s1", "0", "10");
        idleUntil(() -> counts[0] >= 0, 5000);
        assertEquals(0, counts[0]);
    }
}

/*
 * Drives the list and detail screens under Robolectric against a local MockWebServer that answers
 * requests in the order its JSON replies were queued. Each test starts the server on a free port
 * and points api.base.url at it, so RetrofitConfig builds a client for it. Retrofit posts
 * callbacks to the main looper, which the test must idle to run them, so waitForReply sleeps and
 * idles until neither loading indicator shows.
 */
package com.bravarix.ieltscuecard;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravarix.ieltscuecard.activity.CueCardDetailActivity;
import com.bravarix.ieltscuecard.activity.CueCardListActivity;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CueCardAppTest {
    /**
     * JUnit makes a new instance per test, so queues and request counts never carry over.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Set before any screen opens, so the first getInstance call already uses this server.
        System.setProperty("api.base.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Builds one page of count cards numbered down from first, all reporting a total of 12: (12,
     * 10) gives Card 12 to Card 3, and (2, 2) gives Card 2 and Card 1.
     */
    private void enqueuePage(int first, int count) {
        StringBuilder cards = new StringBuilder();
        for (int id = first; id > first - count; id--) {
            // A comma goes before every card but the first, whose id equals first.
            cards.append(id < first ? "," : "").append("{\"title\":\"Card ").append(id)
                    .append("\",\"subtitle\":\"<b>Say</b> why\",\"answer\":\"<p>Answer ").append(id).append("</p>\"}");
        }
        enqueue("{\"status\":true,\"data\":[" + cards + "],\"pagination\":{\"total\":12}}");
    }

    private void enqueue(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    /** Until the list's reply: no spinner, no bottom progress bar. */
    private static void waitForReply(Activity list) throws InterruptedException {
        SwipeRefreshLayout swipeLayout = list.findViewById(R.id.swipe_layout);
        // Polls at most 100 times, about five seconds, while the spinner or the bottom bar shows.
        for (int i = 0; i < 100 && (swipeLayout.isRefreshing() || visibility(list, R.id.progress) == View.VISIBLE); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // Running the clock a further second lets delayed main-thread work finish after the reply.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private CueCardListActivity openList() throws InterruptedException {
        CueCardListActivity list = Robolectric.buildActivity(CueCardListActivity.class).setup().get();
        waitForReply(list);
        return list;
    }

    private static RecyclerView cards(Activity list) {
        return list.findViewById(R.id.rv_cue_card_list);
    }

    /**
     * Opens the detail screen from the extras the list would send, so it needs no server reply.
     */
    private static CueCardDetailActivity openDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CueCardDetailActivity.class)
                .putExtra("cueCardTitle", "Card 1").putExtra("cueCardDesc", "<p>Answer 1</p>");
        return Robolectric.buildActivity(CueCardDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        // Trimming drops line breaks that rendered HTML paragraphs can add.
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void listsPageOneThenScrollingToTheEndAppendsPagesUntilTheTotal() throws Exception {
        // The two pages make 12 cards, matching the total, so a second scroll to the end must not
        // ask for a third page.
        enqueuePage(12, 10);
        enqueuePage(2, 2);
        CueCardListActivity list = openList();
        assertEquals("Cue Card", text(list, R.id.tv_title));
        assertEquals("Card 12", ((TextView) cards(list).getChildAt(0)).getText().toString());
        assertEquals(10, cards(list).getAdapter().getItemCount());
        // The first request asks for page 1 of 10, newest id first, with an empty category.
        assertEquals("/cue_cards?cat_id=&page=1&limit=10&order_by=c.id&order=desc", server.takeRequest().getPath());

        cards(list).scrollBy(0, 10000);
        assertEquals(View.VISIBLE, visibility(list, R.id.progress));
        waitForReply(list);
        assertEquals(12, cards(list).getAdapter().getItemCount());
        assertTrue(server.takeRequest().getPath().contains("&page=2&"));
        cards(list).scrollBy(0, 10000);
        // With 12 of 12 loaded, reaching the end again leaves the bottom bar hidden.
        assertEquals(View.GONE, visibility(list, R.id.progress));
    }

    @Test
    public void pullToRefreshStartsAgainAtPageOneWithAnEmptyList() throws Exception {
        enqueuePage(12, 10);
        enqueuePage(12, 10);
        CueCardListActivity list = openList();
        // A pull ends in this listener once a real screen draws the spinner.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The listener field is private, so reflection has to open it.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.findViewById(R.id.swipe_layout))).onRefresh();
        waitForReply(list);
        // Skips the initial load's request; the next one is the refresh.
        server.takeRequest();
        assertTrue(server.takeRequest().getPath().contains("&page=1&"));
        // Ten rather than 20 shows the refresh cleared the list before adding page 1.
        assertEquals(10, cards(list).getAdapter().getItemCount());
    }

    @Test
    public void statusFalseShowsNoRecordsOnPageOneOnly() throws Exception {
        enqueue("{\"status\":false}");
        CueCardListActivity empty = openList();
        assertEquals(View.VISIBLE, visibility(empty, R.id.layout_no_records));
        assertEquals(View.GONE, visibility(empty, R.id.rv_cue_card_list));

        enqueuePage(12, 10);
        enqueue("{\"status\":false}");
        CueCardListActivity list = openList();
        cards(list).scrollBy(0, 10000);
        waitForReply(list);
        // One request for the first screen and two for this one, the server being shared within
        // the test.
        assertEquals(3, server.getRequestCount());
        assertEquals(View.GONE, visibility(list, R.id.layout_no_records));
        assertEquals(View.VISIBLE, visibility(list, R.id.rv_cue_card_list));
    }

    @Test
    public void failedCallShowsTheDialogForTheNetworkAndTryAgainReloads() throws Exception {
        // The active network is saved for restoring; null makes ConnectionCheck report offline.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Two dropped connections stand before the good page, so the call after the first Try
        // Again fails even if the HTTP client retries once.
        for (int i = 0; i < 2; i++) {
            server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        }
        enqueuePage(12, 10);
        CueCardListActivity list = openList();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection...", shadowOf(dialog).getMessage().toString());

        // The network comes back before Try Again, so the reload reaches the server and fails
        // there.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForReply(list);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Opps...!", shadowOf(dialog).getTitle().toString());
        assertEquals("Timeout please try again", shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForReply(list);
        assertEquals(10, cards(list).getAdapter().getItemCount());
    }

    @Test
    public void tappingACardOpensItsDetailSlidingUpWithItsHtmlRendered() throws Exception {
        enqueuePage(12, 10);
        CueCardListActivity list = openList();
        // Index 1 is Card 11, since the page runs down from Card 12.
        cards(list).getChildAt(1).performClick();
        assertEquals(R.anim.slide_in_up, shadowOf(list).getPendingTransitionEnterAnimationResourceId());
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CueCardDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the intent the list started, so it checks the extras the list sends.
        Activity detail = Robolectric.buildActivity(CueCardDetailActivity.class, intent).setup().get();
        assertEquals("Card 11", text(detail, R.id.tv_cue_card_title));
        assertEquals("Say why", text(detail, R.id.tv_you_should_say));
        assertEquals("Answer 11", text(detail, R.id.tv_desc));
    }

    @Test
    public void labelExpandsAndCollapsesTheAnswer() {
        CueCardDetailActivity detail = openDetail();
        // The first tap should expand the answer and relabel it Hide Answer; the second should
        // collapse it and relabel it Show Answer.
        for (String label : new String[]{"Hide Answer", "Show Answer"}) {
            detail.findViewById(R.id.tv_show_hide_ans).performClick();
            // One second covers the 300 ms animation, whose end sets the final visibility.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(label, text(detail, R.id.tv_show_hide_ans));
            assertEquals(label.startsWith("Hide") ? View.VISIBLE : View.GONE, visibility(detail, R.id.ll_answer));
        }
    }

    @Test
    public void shareSendsTitleStoreLinkAndAnswerThroughAChooser() {
        CueCardDetailActivity detail = openDetail();
        shadowOf(detail).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain", send.getAction() + " " + send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Expects title, store link and rendered answer on separate lines, ending with an
        // ellipsis.
        assertTrue(text.startsWith("Card 1\n") && text.endsWith("\nAnswer 1..."));
        assertTrue(text.contains("\nhttps://play.google.com/store/apps/details?id=com.bravarix.ieltscuecard\n"));
    }

    @Test
    public void upArrowLeavesBothScreens() throws Exception {
        // Only the list needs a reply; status false ends its loading.
        enqueue("{\"status\":false}");
        for (Activity screen : new Activity[]{openList(), openDetail()}) {
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
        }
    }
}

/*
 * Runs the home page against a local NewsServer through Robolectric. Before each test the server
 * starts and news.api.url points the app's Retrofit client at it; after each test the server stops
 * and the property is cleared. Tests move between the six tabs by click or by setCurrentItem and
 * use waitFor to drive the main looper until replies and pictures arrive. They then check tab
 * colours, cards, toasts and the detail page.
 */
package syvitix.bvb.latesthotnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import newsapi.NewsServer;
import syvitix.bvb.latesthotnews.AdapterFol.SYVITIX_Ad_Top;
import syvitix.bvb.latesthotnews.ModelFol.SYVITIX_Article;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Created fresh for each test in startNews and stopped in stopNews.
     */
    NewsServer news;

    @Before
    public void startNews() throws Exception {
        // The phone's VM: Retrofit then calls back on the main thread, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        news = new NewsServer();
        // SYVITIX_ApiClient.getApiClient reads this property on each call, so it must be set
        // before any page is built; the error test overrides it per page.
        System.setProperty("news.api.url", news.url());
    }

    @After
    public void stopNews() {
        news.stop();
        // Clearing keeps one test's address, including those the error test sets, from reaching
        // the next test.
        System.clearProperty("news.api.url");
    }

    /**
     * Polls done for up to 15 s of wall time. Each round idles the main looper for 20 ms of
     * Robolectric's clock, running callbacks posted by network and image threads, then sleeps 10
     * ms so those threads progress; the assert fails the test if done never held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static int color(SYVITIX_HomePage page, int tab) {
        return ((TextView) page.findViewById(tab)).getCurrentTextColor();
    }

    View tabPage(SYVITIX_HomePage page, int index) {
        // Idling after setCurrentItem lets the pager create the selected page's fragment view, so
        // getView is not null when read.
        page.viewPager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return page.allfrag.get(index).getView();
    }

    @Test
    public void tabsAndSwipesSelectPages() {
        SYVITIX_HomePage page = Robolectric.buildActivity(SYVITIX_HomePage.class).setup().get();
        int orange = page.getColor(R.color.orange), lightwhite = page.getColor(R.color.lightwhite);
        // Both arrays are in pager order: tab i and underline i belong to page i.
        int[] tabs = {R.id.btntop, R.id.btnenter, R.id.btngeneral, R.id.btnscience, R.id.btnsports, R.id.btntechno};
        int[] lines = {R.id.viewtop, R.id.viewenter, R.id.viewgenere, R.id.viewscience, R.id.viewsports, R.id.viewtechno};
        for (int i = 0; i < 6; i++) {
            // Even pages are reached by clicking their tab and odd ones by moving the pager, so
            // both paths must update the same tab state.
            if (i % 2 == 0) {
                page.findViewById(tabs[i]).performClick();
            } else {
                page.viewPager.setCurrentItem(i); // what a swipe settles on
            }
            assertEquals(i, page.viewPager.getCurrentItem());
            // Exactly the selected tab is orange with a VISIBLE underline; the other five are
            // lightwhite with INVISIBLE underlines.
            for (int t = 0; t < 6; t++) {
                assertEquals(t == i ? orange : lightwhite, color(page, tabs[t]));
                assertEquals(t == i ? View.VISIBLE : View.INVISIBLE, page.findViewById(lines[t]).getVisibility());
            }
        }
        page.findViewById(R.id.btnback).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void eachTabListsItsHeadlinesAsCards() throws Exception {
        SYVITIX_HomePage page = Robolectric.buildActivity(SYVITIX_HomePage.class).setup().get();
        String[] firstTitles = {"Port traffic climbs as holiday shipping peaks",
                "Winter film festival names its opening picture", "City council approves new bus lanes downtown",
                "Researchers map a deep-sea coral reef", "Late goal sends home side to the final",
                "New battery design charges in ten minutes"};
        for (int i = 0; i < 6; i++) {
            View tab = tabPage(page, i);
            RecyclerView list = tab.findViewById(R.id.recyclerView);
            // Waits until the first card is bound and its picture spinner is GONE, so the
            // assertions below see a finished card.
            waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                    && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progress).getVisibility() == View.GONE);
            assertEquals(i == 0 ? 6 : 1, list.getAdapter().getItemCount());
            assertEquals(View.GONE, tab.findViewById(R.id.layprogress).getVisibility());
            View card = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(firstTitles[i], ((TextView) card.findViewById(R.id.settitle)).getText().toString());
            // Dates show as dd-MMM-yyyy; for example, 2026-12-07T10:00:00Z becomes 07-Dec-2026.
            assertTrue(((TextView) card.findViewById(R.id.settime)).getText().toString().matches("\\d\\d-Dec-2026"));
            assertFalse(((TextView) card.findViewById(R.id.setsource)).getText().toString().isEmpty());
            assertTrue(((ImageView) card.findViewById(R.id.setimg)).getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void errorReplyListsNothingAndFailedCallToasts() throws Exception {
        System.setProperty("news.api.url", news.url() + "nothing/"); // the stand-in answers 404 there
        SYVITIX_HomePage page = Robolectric.buildActivity(SYVITIX_HomePage.class).setup().get();
        View tab = tabPage(page, 0);
        waitFor(() -> tab.findViewById(R.id.layprogress).getVisibility() == View.GONE);
        // A 404 leaves the adapter empty and shows "Could not load news", the toast for an error
        // reply, not the one for a failed call below.
        assertEquals(0, ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("Could not load news", ShadowToast.getTextOfLatestToast());

        int closed;
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so the call fails with a refused connection.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("news.api.url", "http://127.0.0.1:" + closed + "/");
        SYVITIX_HomePage offline = Robolectric.buildActivity(SYVITIX_HomePage.class).setup().get();
        View offlineTab = tabPage(offline, 0);
        waitFor(() -> offlineTab.findViewById(R.id.layprogress).getVisibility() == View.GONE);
        // A failed call, unlike an error reply, asks the user to connect.
        assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());

        View leftTab; // the page is left before its call fails
        // This socket is bound but never accepts, so the request waits with no reply. Leaving the
        // block closes the socket and ends the call only after the page has been paused, stopped
        // and destroyed.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("news.api.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            ActivityController<SYVITIX_HomePage> left = Robolectric.buildActivity(SYVITIX_HomePage.class).setup();
            leftTab = tabPage(left.get(), 0);
            left.pause().stop().destroy();
        }
        // Passes only if the late failure still hides the spinner on the left page's view without
        // throwing.
        waitFor(() -> leftTab.findViewById(R.id.layprogress).getVisibility() == View.GONE);
    }

    @Test
    public void unparsedDateHidesTheDateRow() {
        SYVITIX_HomePage page = Robolectric.buildActivity(SYVITIX_HomePage.class).setup().get();
        ArrayList<SYVITIX_Article> articles = new ArrayList<>();
        // A publishedAt of "yesterday" is not a date, so the card hides its date row while the
        // source name still shows.
        articles.add(new Gson().fromJson("{\"source\":{\"name\":\"Desk\"},\"title\":\"T\",\"publishedAt\":\"yesterday\"}",
                SYVITIX_Article.class));
        SYVITIX_Ad_Top adapter = new SYVITIX_Ad_Top(page, articles, null);
        SYVITIX_Ad_Top.Holder holder = adapter.onCreateViewHolder(new FrameLayout(page), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.settime).getVisibility());
        assertEquals("Desk", ((TextView) holder.itemView.findViewById(R.id.setsource)).getText().toString());
    }

    @Test
    public void reboundCardWithoutPictureDropsSpinnerAndOldPicture() throws Exception {
        SYVITIX_HomePage page = Robolectric.buildActivity(SYVITIX_HomePage.class).setup().get();
        ArrayList<SYVITIX_Article> articles = new ArrayList<>();
        // Article 0 has a picture URL on the server; article 1 has a JSON null urlToImage.
        for (String image : new String[]{"\"" + news.url() + "images/1.png\"", "null"}) {
            articles.add(new Gson().fromJson("{\"source\":{\"name\":\"Desk\"},\"title\":\"T\",\"publishedAt\":\"2026-12-07T10:00:00Z\","
                    + "\"urlToImage\":" + image + "}", SYVITIX_Article.class));
        }
        SYVITIX_Ad_Top adapter = new SYVITIX_Ad_Top(page, articles, null);
        SYVITIX_Ad_Top.Holder recycled = adapter.onCreateViewHolder(new FrameLayout(page), 0);
        SYVITIX_Ad_Top.Holder other = adapter.onCreateViewHolder(new FrameLayout(page), 0);
        // Both holders start loading the same picture; recycled is then rebound to the pictureless
        // article before its load ends.
        adapter.onBindViewHolder(recycled, 0);
        adapter.onBindViewHolder(other, 0);
        adapter.onBindViewHolder(recycled, 1); // while the first picture is still on its way
        // Once other has its bitmap, recycled's first load has had time to land, so a null
        // drawable and a GONE spinner show that the rebind cleared both.
        waitFor(() -> ((ImageView) other.itemView.findViewById(R.id.setimg)).getDrawable() instanceof BitmapDrawable);
        assertNull(((ImageView) recycled.itemView.findViewById(R.id.setimg)).getDrawable());
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void cardOpensItsArticle() throws Exception {
        SYVITIX_HomePage page = Robolectric.buildActivity(SYVITIX_HomePage.class).setup().get();
        RecyclerView list = tabPage(page, 5).findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.laymain).performClick();
        // Robolectric records the started intent instead of opening the activity, so the detail
        // page is built from it next.
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(SYVITIX_NewsDetailPage.class.getName(), open.getComponent().getClassName());

        SYVITIX_NewsDetailPage detail = Robolectric.buildActivity(SYVITIX_NewsDetailPage.class, open).setup().get();
        String[] shown = {"New battery design charges in ten minutes", "Byte Report", "07-Dec-2026",
                "A lab prototype reached 80 percent charge in ten minutes.",
                "Engineers say production cells are at least two years away."};
        int[] ids = {R.id.detailtitle, R.id.detailsource, R.id.detaildate, R.id.detaildesc, R.id.detailcontent};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) detail.findViewById(ids[i])).getText().toString());
        }
        ImageView image = detail.findViewById(R.id.detailimg);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        detail.findViewById(R.id.btnread).performClick();
        Intent browse = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://example.com/us/technology/6", browse.getDataString());
    }
}

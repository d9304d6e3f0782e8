package com.cylanix.b2c.android.main.news;

import static com.cylanix.b2c.android.main.news.NewsScreens.signIn;
import static com.cylanix.b2c.android.main.news.NewsScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylanix.b2c.android.main.main.MainActivity;
import com.cylanix.b2c.android.models.Hit;
import com.cylanix.b2c.android.models.NewsFilerItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stub.host.HostRunner;
import stub.server.StubServer;

@RunWith(HostRunner.class)
public class NewsListTest {
    private StubServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
        server.reset();
        signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private NewsFragment openNews() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the news tab", () -> controller.get().getCurrentFragment() instanceof NewsFragment
                && ((NewsFragment) controller.get().getCurrentFragment()).isResumed());
        NewsFragment fragment = (NewsFragment) controller.get().getCurrentFragment();
        waitFor("the first page", () -> !fragment.newsAdapter.hits.isEmpty());
        return fragment;
    }

    private static List<String> names(List<NewsFilerItem> items) {
        List<String> names = new ArrayList<>();
        for (NewsFilerItem item : items) names.add(item.getName());
        return names;
    }

    @Test
    public void firstLoadShowsTheNewestNewsAndTheTopTags() throws Exception {
        NewsFragment fragment = openNews();
        waitFor("the top tags", () -> !fragment.sectionAdapter.sections.isEmpty());

        List<Hit> hits = fragment.newsAdapter.hits;
        assertEquals(10, hits.size());
        assertEquals(20, fragment.newsAdapter.totalCount);
        assertEquals("agi:sur:1001", hits.get(0).getId());
        assertEquals(List.of("Economia", "Esteri", "Politica", "Cronaca", "Sport", "Cultura"),
                names(fragment.sectionAdapter.sections));
        assertTrue(fragment.mBinding.recyclerView.getChildCount() > 0);
    }
}

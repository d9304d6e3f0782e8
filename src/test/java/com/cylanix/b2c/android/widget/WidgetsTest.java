/*
 * Places the dark widgets through Robolectric's AppWidgetManager shadow and checks what they show.
 * Before each test, setUp starts and resets the stub server, reroutes update broadcasts to the
 * provider each one names, and seeds three agiselection items with different pubdates. The tests
 * wait until the served pictures fill the image slots, then check titles, local dates, the
 * periodic work each provider enqueues, a refresh run through that work, and the intents behind
 * the taps. view, text and hasServedImage read the view the shadow currently shows for a widget
 * id.
 */
package com.cylanix.b2c.android.widget;

import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.AccountTestKit;
import com.cylanix.b2c.android.main.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;

import stub.host.HostRunner;
import stub.server.StubServer;

/**
 * The home-screen widgets as the launcher places them: the bulletin comes from the stub server, the
 * periodic work is run as WorkManager runs it, and a tap opens the main screen.
 */
@RunWith(HostRunner.class)
public class WidgetsTest {
    private StubServer server;
    private Application app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        server = AccountTestKit.startServer();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        deliverUpdatesAsTheLauncherHost();
        addNews("3001", "Vertice sul clima a Roma", "2030-01-15T09:00:00Z");
        addNews("3002", "La Borsa chiude in <b>rialzo</b>", "2030-01-15T08:00:00Z");
        addNews("3003", "Finale di coppa stasera", "2030-01-14T20:30:00Z");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * An update broadcast reaches only the provider it names, in a new instance, as on a device
     * (the host would hand it to every provider whose filter matches, always the same instance).
     */
    private void deliverUpdatesAsTheLauncherHost() {
        // Iterates over a copy because unregistering changes the list of registered receivers.
        for (ShadowApplication.Wrapper wrapper : new ArrayList<>(shadowOf(app).getRegisteredReceivers())) {
            if (wrapper.broadcastReceiver instanceof AppWidgetProvider) app.unregisterReceiver(wrapper.broadcastReceiver);
        }
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only explicit broadcasts are handled. The class named by the component must have
                // a no-argument constructor, and any reflective failure fails the test as an
                // AssertionError.
                if (intent.getComponent() == null) return;
                try {
                    ((BroadcastReceiver) Class.forName(intent.getComponent().getClassName())
                            .getDeclaredConstructor().newInstance()).onReceive(context, intent);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }, new IntentFilter(AppWidgetManager.ACTION_APPWIDGET_UPDATE), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The title is placed into the JSON as given, so the <b> markup of item 3002 reaches the app.
     * The widget is expected to show that title without the tags.
     */
    private void addNews(String id, String title, String pubdate) {
        server.addNews("{\"id\":\"" + id + "\",\"collection\":\"agiselection\",\"content_type\":\"Articolo\","
                + "\"title\":\"" + title + "\",\"pubdate\":\"" + pubdate + "\",\"text\":\"Testo\","
                + "\"image\":\"static/img/esteri.jpg\",\"tags\":[\"Esteri\"]}");
    }

    /** A view of the widget as the launcher shows it now. */
    private View view(int widget, int id) {
        return widgets.getViewFor(widget).findViewById(id);
    }

    private String text(int widget, int id) {
        return ((TextView) view(widget, id)).getText().toString();
    }

    /** The served picture (750x372) has reached the slot. */
    private boolean hasServedImage(int widget, int id) {
        // Only a 750x372 bitmap counts, which tells the served picture apart from whatever the
        // slot held before.
        Drawable drawable = ((ImageView) view(widget, id)).getDrawable();
        return drawable instanceof BitmapDrawable
                && ((BitmapDrawable) drawable).getBitmap().getWidth() == 750
                && ((BitmapDrawable) drawable).getBitmap().getHeight() == 372;
    }

    private WorkSpec enqueuedWork(String name) throws Exception {
        // Exactly one unfinished work item must exist under the unique name.
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        assertEquals(1, infos.size());
        assertFalse(infos.get(0).getState().isFinished());
        // The app's WorkManager keeps its database off the main thread.
        return CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao()
                .getWorkSpec(infos.get(0).getId().toString())).get();
    }

    /**
     * A provider's periodic work runs WidgetUpdateWork every 15 minutes, only when connected, with
     * the unique work name as its "Key" input.
     */
    private static void assertPeriodicUpdate(WorkSpec work, String key) {
        assertEquals(WidgetUpdateWork.class.getName(), work.workerClassName);
        assertEquals(TimeUnit.MINUTES.toMillis(15), work.intervalDuration);
        assertEquals(NetworkType.CONNECTED, work.constraints.getRequiredNetworkType());
        assertEquals(key, work.input.getString("Key"));
    }

    @Test
    public void placedWidgetShowsTheBulletinsFirstThreeItems() throws Exception {
        int widget = widgets.createWidget(DarkWidgetProvider.class, R.layout.app_widget_dark);
        waitFor("the widget", () -> hasServedImage(widget, R.id.imageView_one) && hasServedImage(widget, R.id.imageView_two)
                && hasServedImage(widget, R.id.imageView_three));

        assertEquals("Vertice sul clima a Roma", text(widget, R.id.titleView_one));
        // 09:00Z shows as 10:00 and 20:30Z as 21:30, so dates are shown in dd/MM/yyyy HH:mm local
        // time, one hour ahead of UTC in January.
        assertEquals("15/01/2030 10:00", text(widget, R.id.dateView_one));
        assertEquals("La Borsa chiude in rialzo", text(widget, R.id.titleView_two));
        assertEquals("15/01/2030 09:00", text(widget, R.id.dateView_two));
        assertEquals("Finale di coppa stasera", text(widget, R.id.titleView_three));
        assertEquals("14/01/2030 21:30", text(widget, R.id.dateView_three));
        // The update time depends on the clock, so only its HH:mm shape is checked.
        assertTrue(text(widget, R.id.updatedAt).matches("\\d\\d:\\d\\d"));
        assertPeriodicUpdate(enqueuedWork("DarkWidgetProvider"), "DarkWidgetProvider");
    }

    @Test
    public void placedSingleWidgetShowsTheBulletinsFirstItem() throws Exception {
        int widget = widgets.createWidget(DarkWidgetProviderSingle.class, R.layout.app_widget_dark_single);
        waitFor("the widget", () -> hasServedImage(widget, R.id.imageView));

        assertEquals("Vertice sul clima a Roma", text(widget, R.id.titleView));
        assertEquals("15/01/2030 10:00", text(widget, R.id.dateView));
        // The single widget's work name and key are "DarkWidgetProviderSingl", exactly as written.
        assertPeriodicUpdate(enqueuedWork("DarkWidgetProviderSingl"), "DarkWidgetProviderSingl");
    }

    @Test
    public void periodicWorkRefreshesEveryPlacedWidget() throws Exception {
        // WorkManager running its work in line, so that the work runs once, when the test starts it.
        Configuration configuration = new Configuration.Builder()
                .setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        // Installing this instance as the delegate makes WorkManager.getInstance return a manager
        // whose executors run each task on the calling thread.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        int three = widgets.createWidget(DarkWidgetProvider.class, R.layout.app_widget_dark);
        int single = widgets.createWidget(DarkWidgetProviderSingle.class, R.layout.app_widget_dark_single);
        waitFor("the widget", () -> hasServedImage(three, R.id.imageView_one) && hasServedImage(three, R.id.imageView_two)
                && hasServedImage(three, R.id.imageView_three));
        assertEquals("Vertice sul clima a Roma", text(three, R.id.titleView_one));

        // Item 3004 at 10:15Z is newer than every seeded item, so it should take the first slot.
        addNews("3004", "Ultima ora dal Parlamento", "2030-01-15T10:15:00Z");
        // What WorkManager's scheduler does when the period comes round: run the enqueued work.
        WorkManagerImpl.getInstance(app).startWork(WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork("DarkWidgetProvider").get().get(0).getId().toString());
        waitFor("the widget", () -> text(three, R.id.titleView_one).equals("Ultima ora dal Parlamento")
                && text(single, R.id.titleView).equals("Ultima ora dal Parlamento"));

        assertEquals("15/01/2030 11:15", text(three, R.id.dateView_one));
        // The older items shift down one slot, and the third seeded item drops out of the
        // three-item widget.
        assertEquals("Vertice sul clima a Roma", text(three, R.id.titleView_two));
        assertEquals("La Borsa chiude in rialzo", text(three, R.id.titleView_three));
        assertEquals("15/01/2030 11:15", text(single, R.id.dateView));
        waitFor("the widget", () -> hasServedImage(single, R.id.imageView));
    }

    @Test
    public void tappingAnItemOrMoreOpensTheMainScreen() throws Exception {
        int widget = widgets.createWidget(DarkWidgetProvider.class, R.layout.app_widget_dark);
        // Waits for the second slot to be filled before tapping it.
        waitFor("the widget", () -> text(widget, R.id.titleView_two).length() > 0);

        // Tapping the second item opens main on agi:agiselection:3002 and marks the start as
        // coming from a widget.
        view(widget, R.id.widget_item_two).performClick();
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("agi:agiselection:3002", article.getStringExtra(MainActivity.NEWS_ID_KEY));
        assertTrue(article.getBooleanExtra(MainActivity.IS_FROM_WIDGET, false));

        // The more button opens main on the AGI_SELECT tab instead of an article.
        view(widget, R.id.btn_more).performClick();
        Intent tab = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("AGI_SELECT", tab.getStringExtra(MainActivity.TAB_KEY));
    }
}

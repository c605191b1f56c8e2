/*
 * Runs MainActivity under Robolectric against a local MockWebServer that plays the backend. Each
 * test queues canned replies in the order the activity sends requests: first the lookup, then the
 * file download. send types a link and clicks the button. await polls while draining the main
 * looper, because Retrofit callbacks and download's result both reach the views through posted
 * tasks. assertSaved then reads the saved file back from the path shown in the message view.
 */
package com.pelvetro.appgodand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Started before each test and shut down after it, so no queued replies carry over between
     * tests.
     */
    private final MockWebServer server = new MockWebServer();
    private MainActivity activity;
    private TextView message;
    private RecyclerView qualities;

    @Before
    public void start() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 8080);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        message = activity.findViewById(R.id.message);
        qualities = activity.findViewById(R.id.qualities);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void send(String link, String reply) {
        // Single quotes are swapped for double quotes so JSON can be written inside Java strings
        // without escaping. The spaces around the link check that the activity trims its input.
        server.enqueue(new MockResponse().setBody(reply.replace('\'', '"')));
        ((TextView) activity.findViewById(R.id.link)).setText(" " + link + " ");
        activity.findViewById(R.id.download).performClick();
    }

    private void await(BooleanSupplier done) throws Exception {
        // Gives up after 500 tries of 10 ms, about five seconds, and the final assertion then
        // fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Runs tasks posted to the main thread, which is how queued callbacks and
            // runOnUiThread work are delivered here.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void assertSaved(String name, String bytes) throws Exception {
        // The message ends with the file name only once the download thread has reported the saved
        // path rather than an error.
        await(() -> message.getText().toString().endsWith(name));
        assertEquals(bytes, new String(Files.readAllBytes(new File(message.getText().toString()).toPath())));
    }

    private void pickSecond(String link, String key) throws Exception {
        // The key picks the list field each service uses, fb_url or videos, and both entries point
        // back at the mock server.
        send(link, "{'" + key + "':[{'quality':'720p','size':'5 MB','url':'" + server.url("/a.mp4")
                + "'},{'quality':'360p','size':'2 MB','url':'" + server.url("/b.mp4") + "'}]}");
        await(() -> qualities.getChildCount() == 2);
        // The adapter renders each row as quality followed by size in parentheses.
        assertEquals("720p (5 MB)", ((TextView) qualities.getChildAt(0)).getText().toString());
        // The lookup reply has already been used, so this body answers the download that the tap
        // starts.
        server.enqueue(new MockResponse().setBody("low"));
        // Tapping the second row must save b.mp4, which proves that row position maps to the
        // matching list entry.
        qualities.getChildAt(1).performClick();
        assertSaved("b.mp4", "low");
    }

    @Test
    public void facebookSavesTheTappedQuality() throws Exception {
        pickSecond("https://www.facebook.com/watch/1", "fb_url");
        // takeRequest returns requests in arrival order, so this is the lookup, whose form-encoded
        // body carries the link and its host.
        assertEquals("url=https%3A%2F%2Fwww.facebook.com%2Fwatch%2F1&host=www.facebook.com",
                server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void twitterSavesTheTappedQuality() throws Exception {
        pickSecond("https://x.com/u/status/2", "videos");
    }

    @Test
    public void instagramSavesTheVideoAtOnce() throws Exception {
        // Instagram needs no tap; the reply's video link is downloaded right away, and that
        // download takes the body queued next.
        send("https://www.instagram.com/p/3", "{'video':'" + server.url("/c.mp4") + "'}");
        server.enqueue(new MockResponse().setBody("video"));
        assertSaved("c.mp4", "video");
    }

    @Test
    public void replyErrorIsShown() throws Exception {
        // A reply with an error field shows only that text, and no rows are built.
        send("https://www.facebook.com/watch/4", "{'error':'No video'}");
        await(() -> message.getText().toString().equals("No video"));
    }
}

package com.syrezo.apps.volumecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateActivityTest {

    private static final String TARGET = "https://example.com/update";
    private final CountDownLatch slowImage = new CountDownLatch(1);
    private HttpServer server;

    @Before
    public void serveImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img.png", exchange -> reply(exchange, png.toByteArray()));
        server.createContext("/slow.png", exchange -> {
            try {
                slowImage.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            reply(exchange, png.toByteArray());
        });
        server.createContext("/page.html", exchange -> reply(exchange, "<html>".getBytes()));
        server.start();
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private UpdateActivity start(String image, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("str_playImg", "http://127.0.0.1:" + server.getAddress().getPort() + image)
                .putExtra("str_playUrl", TARGET)
                .putExtra("str_playType", type);
        return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
    }

    /** Waits for the activity's image loader thread, then runs what it handed to the main thread. */
    private static void awaitImage() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(UpdateActivity.class.getName())) {
                thread.join();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsImageRefusesBackAndTapOpensTargetInBrowser() throws Exception {
        UpdateActivity activity = start("/img.png", "default");
        awaitImage();
        ImageView image = activity.findViewById(R.id.dialog_image);
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 0);

        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        image.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(TARGET), opened.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOpensTargetInNamedInstalledPackage() throws Exception {
        ComponentName chrome = new ComponentName("com.android.chrome", "com.android.chrome.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chrome);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chrome, launcher);

        UpdateActivity activity = start("/img.png", "com.android.chrome");
        awaitImage();
        activity.findViewById(R.id.dialog_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse(TARGET), opened.getData());
        assertEquals("com.android.chrome", opened.getPackage());
    }

    @Test
    public void imageLoadsWithoutHoldingTheStartAndAPageIsNoCrash() throws Exception {
        ImageView image = start("/slow.png", "default").findViewById(R.id.dialog_image);
        assertNull(image.getDrawable());
        slowImage.countDown();
        awaitImage();
        assertTrue(image.getDrawable() instanceof BitmapDrawable);

        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            start("/page.html", "default");
            awaitImage();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertEquals(List.of(), crashes);
    }
}

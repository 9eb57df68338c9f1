package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;


import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import pl.droidsonroids.gif.GifDrawable;

/** Image loading through the IM service: download, decode, memory and disk caches, delivery. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderJobsTest {
    private static final byte[] GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0,
            (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x21, (byte) 0xF9, 4, 1, 0, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0,
            2, 2, 0x44, 1, 0, 0x3B};
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records what a load delivers and whether it came on the main thread. */
    static class Delivery implements ConnectivityLifecycle {
        final List<Object> got = new ArrayList<>();
        boolean onMain = true;

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
        }

        private void record(Object o) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            got.add(o);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            record(bitmap);
        }

        @Override
        public void onGifLoaded(GifDrawable gif) {
            record(gif);
        }

        @Override
        public void onError(ApiError error) {
            record(error);
        }
    }

    private Object load(String url) throws InterruptedException {
        Delivery delivery = new Delivery();
        ImageLoader.getInstance().loadImage("im:" + url, delivery);
        for (int i = 0; i < 500 && delivery.got.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        assertEquals(1, delivery.got.size());
        assertTrue(delivery.onMain);
        return delivery.got.get(0);
    }

    /** Calls the IM service and waits for its answer's "result". */
    private String ask(java.util.function.Consumer<ResultCallback3> call) throws InterruptedException {
        List<String> answer = new ArrayList<>();
        call.accept(b -> answer.add(String.valueOf(b.get("result"))));
        for (int i = 0; i < 500 && answer.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return answer.get(0);
    }

    private String send(PushService im, String cid, File file) throws Exception {
        String sent = ask(cb -> im.sendImage(cid, "{\"localPath\":\"" + file.getAbsolutePath() + "\"}", cb));
        return new JSONObject(sent).getJSONObject("content").getString("url");
    }

    @Test
    public void imagesAreDownloadedThroughTheImServiceCachedAndDeliveredOnce() throws Exception {
        MockWebServer server = new MockWebServer();
        for (int i = 0; i < 5; i++) {
            server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":{\"accessToken\":\"a\",\"refreshToken\":\"r\"}}"));
        }
        server.start();
        ApiRequestConfigCache.getInstance().updateConfigs("{\"LOGIN_DINGTALK\":{\"domain\":\""
                + server.url("/").toString().replaceAll("/$", "") + "\",\"path\":\"/im/token\"}}");
        PushService im = ServiceLocator.get(PushService.class);
        // The first call starts the IM process through its proxy; consent on the splash sets IM up.
        ask(im::isLogin);
        new PrivacyHelper(AppContext.getInstance()).agree();
        ask(cb -> im.login("driver1", cb));
        String cid = new JSONObject(ask(cb -> im.createSingleConversation("driver1", "rider1", cb))).getString("cid");

        File png = new File(app.getCacheDir(), "sent.png");
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = send(im, cid, png);
        String key = ask(cb -> im.fetchImage(url, cb));

        Bitmap first = (Bitmap) load(url);
        assertEquals(3, first.getWidth());
        assertSame(first, ImageLoader.getInstance().memoryCache.get(key));
        assertNotNull(ImageLoader.getInstance().diskCache.getStream(key));
        assertSame(first, load(url));
        assertTrue(png.exists());

        File gif = new File(app.getCacheDir(), "sent.gif");
        Files.write(gif.toPath(), GIF);
        assertEquals(1, ((GifDrawable) load(send(im, cid, gif))).getNumberOfFrames());

        ApiError error = (ApiError) load(url.replace("/media/", "/media/x"));
        assertEquals(-9, error.getCode());
        server.shutdown();
    }
}

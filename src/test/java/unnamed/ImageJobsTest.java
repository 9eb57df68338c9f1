package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.dom.AjxDomTree;
import com.autonavi.minimap.ajx3.dom.ajxnode.AjxListCell;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.valdevia.ajx3.views.Ajx3BubbleView;
import com.valdevia.ajx3.views.Ajx3Svg;
import com.valdevia.ajx3.views.Ajx3ZoomInIntersectionView;
import com.valdevia.ajx3.views.AjxScaleImg;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Image area jobs: widget properties, phone and photo helpers, preferences and URL flags. */
@RunWith(RobolectricTestRunner.class)
public class ImageJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> jsEvents = new ArrayList<>();
    private final IAjxContext ajx = new IAjxContext() {
        @Override
        public Context getNativeContext() {
            return app;
        }

        @Override
        public void invokeJsEvent(String event, long nodeId, Object params, Object attrs) {
            jsEvents.add(event);
        }

        @Override
        public AjxDomTree getDomTree() {
            return new AjxDomTree();
        }
    };

    @Test
    public void widgetPropertiesSetTheirWidgetsFromAttributes() {
        // Each view is created as the engine creates it, with the page, and hands out its property.
        AjxScaleImg img = new AjxScaleImg(ajx);
        ImageScaleProperty scale = img.getProperty();
        scale.updateStyle(1056964680, 1056964745, false);
        assertEquals(ImageView.ScaleType.CENTER_CROP, img.getScaleType());
        scale.updateAttribute("scalable", "true");
        assertTrue(img.scalable);
        scale.updateAttribute("scalable", "false");
        assertFalse(img.scalable);

        Ajx3Svg svg = new Ajx3Svg(ajx);
        SvgProperty svgProperty = svg.getProperty();
        svgProperty.updateAttribute("placeholder", "wait.png");
        assertEquals("wait.png", svg.placeholder);
        svgProperty.updateAttribute("placeholder", null);
        assertEquals("wait.png", svg.placeholder);
        svgProperty.updateAttribute("src", "path://icon.svg");
        assertEquals("path://icon.svg", svg.source);
        svgProperty.updateAttribute("src", null);
        assertEquals("", svg.source);

        Ajx3BubbleView bubble = new Ajx3BubbleView(ajx);
        TipBubbleProperty tip = bubble.getProperty();
        tip.updateAttribute("content", "3 min");
        tip.updateAttribute("type", "2");
        tip.updateAttribute("showTip", "false");
        assertEquals("3 min", bubble.contentView.getText().toString());
        assertEquals(2, bubble.type);
        assertEquals(View.GONE, bubble.getVisibility());
        bubble.performClick();
        assertEquals(List.of(), jsEvents);
        tip.updateAttribute("onTipClick", "");
        bubble.performClick();
        assertEquals(List.of("onTipClick"), jsEvents);

        Ajx3ZoomInIntersectionView cross = new Ajx3ZoomInIntersectionView(ajx);
        ZoomInIntersectionProperty zoom = cross.getProperty();
        zoom.updateAttribute("height", "20");
        zoom.updateAttribute("width", "12.7");
        zoom.updateAttribute("height", "20");
        assertEquals((int) DimensionUtils.standardUnitToPixelPrecise(12), cross.getmCustomCrossWayView().getLayoutParams().width);
        assertEquals((int) DimensionUtils.standardUnitToPixelPrecise(20), cross.getmCustomCrossWayView().getLayoutParams().height);

        // A list cell shown in one of these views finds its list through the view's property.
        AjxListCell cell = new AjxListCell("cell");
        cell.list = new AjxDomNode("list");
        cell.setTempView(svg);
        assertSame(cell.list, AjxDomUtils.getCellParent(cell));
    }

    @Test
    public void phoneActionsDialAndTextFromTheTopActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneActions.getInstance().showItemsDialog(List.of("office$10086"), activity, 0);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        PhoneActions.sendSms(app, "10010", "hello");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:10010"), sms.getData());
        assertEquals("hello", sms.getStringExtra("sms_body"));

        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        PhoneActions.sendSms(app, "10010", "hello");
        assertNull(shadowOf(activity).getNextStartedActivity());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(app.getString(com.autonavi.minimap.common.R.string.tel_message_absent),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

    }

    @Test
    public void photoHelperCopiesAPickedImageAndSavesToTheGallery() throws Exception {
        File picked = new File(app.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        File copy = PhotoHelper.copyUriToFile(app, Uri.fromFile(picked));
        assertTrue(copy.getName().endsWith(".png"));
        assertEquals(StorageUtils.getPhotoDir(), copy.getParentFile());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));
        assertNull(PhotoHelper.copyUriToFile(app, Uri.parse("http://host/x.png")));

        boolean[] saved = new boolean[1];
        CountDownLatch done = new CountDownLatch(1);
        PhotoHelper.saveBitmapToGallery(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), ok -> {
            saved[0] = ok;
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(saved[0]);
    }

    @Test
    public void preferencesUrlFlagsAndScreenDensityRoundTrip() {
        AjxPreferences.setMultiBundleNames(app, "a,b");
        AjxPreferences.setMultiLoginCpState(1, app, 4);
        assertEquals("a,b", AjxPreferences.getMultiBundleNames(app));
        assertEquals(4, AjxPreferences.getMultiLoginCpState(9, app));
        assertEquals("a,b", ServiceLocator.get(KeyValueStore.class).getString("Aui_multi_Cache_cp", "ajx_multi_bundle_names", ""));
        AjxPreferences.resetMultiState();
        assertEquals("", AjxPreferences.getMultiBundleNames(app));

        WebUrlConfig config = new WebUrlConfig(Uri.parse("https://h/p?hide_title=1&hide_progress=0&title=Help"));
        assertFalse(config.isTitleVisible());
        assertTrue(config.isProgressVisible());
        assertEquals("Help", config.getTitle());
        WebUrlConfig plain = new WebUrlConfig(Uri.parse("https://h/p?open_immersion=0"));
        assertTrue(plain.isTitleVisible());
        assertFalse(plain.isProgressVisible());
        assertEquals("", plain.getTitle());

        ScreenDensityStore.instance = null;
        ScreenDensity detected = ScreenDensityStore.getInstance(app);
        assertEquals(ScreenDensityDetector.detect(app), detected);
        assertEquals(detected.getValue(), ScreenDensityStore.getPrefs(app).getInt("sharped_screen_dpt", 0));
        ScreenDensityStore.getPrefs(app).edit().putInt("sharped_screen_dpt", ScreenDensity.XXHIGH.getValue()).commit();
        ScreenDensityStore.instance = null;
        assertEquals(ScreenDensity.XXHIGH, ScreenDensityStore.getInstance(app));
        ScreenDensityStore.getPrefs(app).edit().putString("sharped_screen_fp", "other:device_2").commit();
        assertEquals(detected, ScreenDensityStore.loadScreenDensity(app));
    }

    @Test
    public void imageViewerPagesThroughImagesAndDeletesTheCurrentOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File png = new File(app.getCacheDir(), "img" + i + ".png");
            try (java.io.OutputStream out = new java.io.FileOutputStream(png)) {
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            images.add(png.getAbsolutePath());
        }
        List<String> deleted = new ArrayList<>();
        NativeImageViewer viewer = new NativeImageViewer(activity, images, new NativeImageViewer.ImageDeleteListener() {
            @Override
            public void onItemDeleted(String path) {
                deleted.add(path);
            }

            @Override
            public void onItemRemoved(int index) {
                deleted.add("#" + index);
            }
        }, 2);
        viewer.show();
        assertEquals("2/3", viewer.pageCounter.getText().toString());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        viewer.viewPager.setCurrentItem(2);
        assertEquals("3/3", viewer.pageCounter.getText().toString());
        assertTrue(((ImageView) viewer.viewPager.getChildAt(0)).getDrawable() != null);

        viewer.onClick(viewer.deleteToggleButton);
        assertEquals(View.VISIBLE, viewer.footerLayout.getVisibility());
        viewer.onClick(viewer.deleteButton);
        assertEquals(List.of(images.get(2), "#2"), deleted);
        assertEquals("2/2", viewer.pageCounter.getText().toString());
        assertEquals(View.GONE, viewer.footerLayout.getVisibility());
        assertEquals(3, images.size());
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Size;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import com.dtf.face.api.DTFace;
import com.dtf.face.log.RecordService;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valdevia.face.megvii.core.MegviiFaceServiceImpl;
import com.valdevia.multiscan.analyser.BarcodeAnalyser;
import com.valdevia.multiscan.view.ScanResultPointView;
import com.valdevia.multiscan.view.ViewfinderView;
import com.valdevia.photograph.LaunchOnlyCameraPage;
import com.valdevia.photograph.LaunchOnlyGalleryPage;
import com.valdevia.widget.ui.AlertView;
import com.valdevia.widget.ui.AlertViewNew;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The jobs of face verification, barcode scanning and the camera and permission UI, from the
 * started program.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceJobsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Records the statuses a face verification reports. */
    static class StatusRecorder implements ResultListener {
        final List<Integer> statuses = new ArrayList<>();

        @Override
        public void onStatusChanged(int status) {
            statuses.add(status);
        }

        @Override
        public void onAdded(AbnormalItem abnormal) {
        }

        @Override
        public void onRemoved(AbnormalItem abnormal) {
        }
    }

    @Test
    public void faceVerifyRunsTheControllersFlowAndRefusesAnEmptyToken() {
        FaceVerifier verifier = ServiceLocator.get(FaceVerifier.class);
        StatusRecorder listener = new StatusRecorder();
        verifier.startFaceVerify(activity, "token-1", listener);
        assertTrue(listener.statuses.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(MegviiFaceServiceImpl.STATUS_PASSED), listener.statuses);
        assertEquals("token-1", DTFace.lastCertifyId);
        assertEquals("token-1", FaceVerifyController.getInstance().getCertifyId());
        assertTrue(FaceVerifyController.getInstance().isFinished());

        StatusRecorder refused = new StatusRecorder();
        verifier.startFaceVerify(activity, "", refused);
        assertEquals(Arrays.asList(MegviiFaceServiceImpl.STATUS_FAILED), refused.statuses);
        List<String> events = RecordService.getInstance().events;
        assertEquals("sendErrorCode[errCode, " + MegviiFaceServiceImpl.CODE_NO_TOKEN + "]", events.get(events.size() - 1));
    }

    /** A YUV_420_888 camera frame of a grey image: luminance as given, neutral colour. */
    static class GreyFrame implements ImageProxy {
        final Image image;
        int closed;

        GreyFrame(byte[] luminance, int width, int height) {
            byte[] chroma = new byte[(width / 2) * (height / 2)];
            Arrays.fill(chroma, (byte) 128);
            Image.Plane[] planes = {plane(luminance, width), plane(chroma, width / 2), plane(chroma, width / 2)};
            image = new Image() {
                @Override
                public int getFormat() {
                    return ImageFormat.YUV_420_888;
                }

                @Override
                public int getWidth() {
                    return width;
                }

                @Override
                public int getHeight() {
                    return height;
                }

                @Override
                public long getTimestamp() {
                    return 0;
                }

                @Override
                public int getTransform() {
                    return 0;
                }

                @Override
                public int getScalingMode() {
                    return 0;
                }

                @Override
                public Plane[] getPlanes() {
                    return planes;
                }

                @Override
                public void close() {
                }
            };
        }

        static Image.Plane plane(byte[] bytes, int rowStride) {
            return new Image.Plane() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(bytes);
                }
            };
        }

        @Override
        public Image getImage() {
            return image;
        }

        @Override
        public ImageInfo getImageInfo() {
            return () -> 0;
        }

        @Override
        public void close() {
            closed++;
        }
    }

    @Test
    public void qrCodeInAFrameIsReportedOnceOnTheMainThreadAfterWarmUp() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("https://example.org/qr", BarcodeFormat.QR_CODE, 200, 200);
        byte[] luminance = new byte[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                luminance[y * 200 + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        List<String> values = new ArrayList<>();
        BarcodeAnalyser analyser = new BarcodeAnalyser(null);
        analyser.setExecutor(Runnable::run);
        analyser.setResultListener((bitmap, barcodes) -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            assertEquals(200, bitmap.getWidth());
            for (Barcode barcode : barcodes) {
                values.add(barcode.getDisplayValue());
            }
        });

        GreyFrame first = new GreyFrame(luminance, 200, 200);
        analyser.analyze(first);
        ShadowLooper.idleMainLooper();
        assertTrue(values.isEmpty());
        assertEquals(1, first.closed);

        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        analyser.analyze(new GreyFrame(luminance, 200, 200));
        analyser.analyze(new GreyFrame(luminance, 200, 200));
        assertTrue(values.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("https://example.org/qr"), values);

        GreyFrame noImage = new GreyFrame(luminance, 200, 200) {
            @Override
            public Image getImage() {
                return null;
            }
        };
        analyser.analyze(noImage);
        assertEquals(1, noImage.closed);
    }

    @Test
    public void scanResultViewShowsAMarkerPerCodeAndReportsAClickedOne() {
        ScanResultPointView view = new ScanResultPointView(activity);
        List<String> clicked = new ArrayList<>();
        view.setOnResultPointClickListener(new ScanResultPointView.OnResultPointClickListener() {
            @Override
            public void onResultPointClick(String content) {
                clicked.add(content);
            }

            @Override
            public void onResultPointReset() {
            }

            @Override
            public void onResultPointEmpty() {
                clicked.add("empty");
            }
        });
        Bitmap frame = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888);
        view.setScanResult(Arrays.asList(new Barcode("a", new Rect(550, 200, 650, 300), Barcode.FORMAT_QR_CODE),
                new Barcode("b", new Rect(100, 100, 200, 200), Barcode.FORMAT_QR_CODE)), frame, new Size(500, 500));
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 500, 500);

        assertEquals(2, view.pointContainer.getChildCount());
        assertEquals(View.VISIBLE, view.pointContainer.getVisibility());
        View marker = view.pointContainer.getChildAt(0);
        View root = marker.findViewById(com.autonavi.minimap.common.R.id.rl_root);
        assertEquals(view.pointSize, root.getWidth());
        assertEquals(600 - 250 - 20, root.getX(), 0.5f);
        assertEquals(250 - 20, root.getY(), 0.5f);
        assertTrue(marker.findViewById(com.autonavi.minimap.common.R.id.iv_point_bg).performClick());
        assertEquals(Arrays.asList("a"), clicked);

        view.setScanResult(new ArrayList<>(), frame, new Size(500, 500));
        assertEquals(0, view.pointContainer.getChildCount());
        assertEquals(Arrays.asList("a", "empty"), clicked);
    }

    @Test
    public void viewfinderRunsItsScanLine() {
        ViewfinderView view = new ViewfinderView(activity, null);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(1080, 1920));
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        assertEquals(1080, view.scanBitmap.getWidth());
        assertTrue(view.scanAnimator.isRunning());
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(view.scanLineY > 0);
        // A config that asks for the mask darkens the preview.
        ScanConfig.Builder mask = new ScanConfig.Builder();
        mask.drawMask = true;
        view.scanConfig = mask.build();
        view.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        assertTrue(Color.alpha(view.cutoutPaint.getColor()) > 0);
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(view);
        assertNull(view.scanAnimator);
    }

    @Test
    public void cameraPermissionAlertOpensTheAppSettings() {
        BasePage page = new BasePage(activity);
        CameraPermissionDialog.showCameraPermissionAlert(page);
        ViewGroup content = activity.findViewById(android.R.id.content);
        AlertViewNew alert = (AlertViewNew) content.getChildAt(content.getChildCount() - 1);
        assertTrue(alert.messageView.getText().toString().contains("无法使用相机功能"));
        assertEquals("取消", alert.getButton(AlertView.NEGATIVE).getText().toString());
        assertTrue(alert.onBackPressed());

        alert.getButton(AlertView.POSITIVE).performClick();
        assertEquals(-1, content.indexOfChild(alert));
        Intent settings = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getData().getSchemeSpecificPart());
    }

    @Test
    public void permissionDescViewShowsTitleAndDescription() throws Exception {
        PermissionDescView view = new PermissionDescView(activity);
        view.bind(new PermissionInfo(new JSONObject().put("title", "相机").put("desc", "扫码需要相机")));
        assertEquals("相机", ((TextView) view.getView().findViewById(com.valdevia.permission.core.R.id.tvPermissionName)).getText().toString());
        assertEquals("扫码需要相机", view.descView.getText().toString());
        Configuration landscape = new Configuration();
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        view.onConfigurationChanged(landscape);
        assertEquals(ScreenUtils.dpToPx(activity, 50), view.getView().getPaddingLeft());
    }

    @Test
    public void cameraAndGalleryPresentersForwardLifecycleResultsAndKeys() {
        LaunchOnlyCameraPage camera = new LaunchOnlyCameraPage(activity);
        LaunchCameraDelegate cameraPresenter = new LaunchCameraDelegate(camera);
        cameraPresenter.onStart();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertFalse(cameraPresenter.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
        Intent photo = new Intent().putExtra("data", "photo");
        cameraPresenter.onActivityResult(LaunchOnlyCameraPage.REQUEST_CAMERA, Activity.RESULT_OK, photo);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertSame(photo, shadowOf(activity).getResultIntent());
        assertTrue(activity.isFinishing());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LaunchGalleryPresenter galleryPresenter = new LaunchGalleryPresenter(new LaunchOnlyGalleryPage(host));
        galleryPresenter.onShow();
        assertEquals(Intent.ACTION_PICK, shadowOf(host).getNextStartedActivityForResult().intent.getAction());
        assertTrue(galleryPresenter.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).getResultCode());
    }
}

/*
 * Full-screen dialog that pages through images given as paths or URIs, shows a "current/total"
 * counter, and optionally lets the user delete the shown image from a footer that slides in. The
 * constructor copies the list and builds the views, then hides the delete controls when there is
 * no listener. Each page is a ZoomGifImageView loaded by the adapter's own Picasso instance, which
 * has a memory cache sized from the app's heap class; on Android Q and later, MediaStore content
 * URIs go through ThumbnailRequestHandler. A delete removes the entry from the shared list,
 * rebuilds the pages and notifies the listener, and dismiss shuts down the Picasso instance.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.minimap.ajx3.image.PictureFactory;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.picasso.LruCache;
import com.autonavi.minimap.ajx3.loader.picasso.Picasso;
import com.autonavi.minimap.ajx3.loader.picasso.Request;
import com.autonavi.minimap.ajx3.loader.picasso.RequestHandler;
import com.autonavi.minimap.ajx3.loader.picasso.Target;
import com.autonavi.minimap.ajx3.util.ViewUtils;
import com.autonavi.minimap.common.R;
import com.autonavi.widget.gif.GifImageView;
import com.valdevia.global.AMapAppGlobal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Native 图片浏览对话框，支持翻页与删除
 */
public class NativeImageViewer extends BaseDialog implements View.OnClickListener {
    public TextView pageCounter;
    public TextView cancelButton;
    public TextView deleteButton;
    public ImageView returnButton;
    public ImageButton deleteToggleButton;
    public ViewPager viewPager;
    public LinearLayout footerLayout;
    /**
     * True while the delete footer is hidden; the touch listener reads it to decide whether
     * touches are consumed.
     */
    public boolean footerHidden = true;

    /**
     * A private copy of the caller's list, so deleting here leaves the caller's list as it was.
     */
    public ArrayList<String> imageUrls;
    public ImageDeleteListener deleteListener;
    public ImagePagerAdapter pagerAdapter;
    /**
     * Time of the last accepted delete, used to ignore taps that come within one second of it.
     */
    public long lastDeleteTime;

    /**
     * Returning true consumes events on the overlay view; so while the footer is showing, every
     * touch there is swallowed, and when it is hidden touches pass on.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return !footerHidden;
        }
    };

    /**
     * After the dialog closes, the adapter's Picasso instance is shut down and its memory cache
     * cleared, releasing the bitmaps this dialog held.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.shutdownPicasso();
    }

    /**
     * index is 1-based: index 3 with five images shows "3/5" and selects pager item 2.
     */
    public NativeImageViewer(Activity activity, ArrayList<String> images, ImageDeleteListener listener, int index) {
        super(activity, R.style.custom_declare_dlg);
        imageUrls = new ArrayList<>(images);
        initViews(activity);

        // Without a listener both delete controls are hidden, so the delete path in onClick is
        // never reached.
        if (listener == null) {
            deleteToggleButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteListener = listener;
        }
        pageCounter.setText(index + "/" + imageUrls.size());
        viewPager.setCurrentItem(index - 1);
    }

    /**
     * Picasso target that puts the loaded image into a page view; bitmaps first go through
     * PictureFactory.edit with default parameters.
     */
    public class ImageTarget implements Target {
        public ImageView imageView;

        public ImageTarget(ImageView view) {
            this.imageView = view;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            PictureParams params = new PictureParams();
            Drawable drawable = PictureFactory.edit(imageView.getContext(), bitmap, params);
            // If the edit step returns null, the view keeps whatever it showed before.
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }
        }

        @Override
        public void onGifDrawableLoaded(GifDrawable drawable, Picasso.LoadedFrom loadedFrom) {
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }
        }

        /**
         * Failures and placeholders are ignored, so a page whose image fails to load stays blank.
         */
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // do nothing
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            // do nothing
        }
    }

    /**
     * Memory-cache budget in bytes: a tenth of the heap class in megabytes. With a class of 256
     * MB, 256 * 1024 * 1024 / 10 gives 26843545 bytes.
     */
    public static int getMemoryClassSize() {
        Context context = AMapAppGlobal.getApplication();
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        int memoryClass = 0;
        if (am != null) {
            memoryClass = am.getMemoryClass();
            // Apps declaring largeHeap use the larger class; if no ActivityManager is available
            // the budget is 0.
            if (largeHeap) {
                memoryClass = am.getLargeMemoryClass();
            }
        }
        return memoryClass * 1024 * 1024 / 10;
    }

    public static int getCacheSize() {
        return getMemoryClassSize();
    }

    /**
     * Page view that plays a GIF drawable only while the view is visible and pauses it when the
     * view is hidden.
     */
    public class ZoomGifImageView extends GifImageView {
        public ImageTarget imageTarget;
        public Uri imageUri;
        /**
         * Set the first time a GIF is shown and never reset, so later visibility changes keep
         * calling play or pause.
         */
        public boolean isGif = false;

        public ZoomGifImageView(Context context, Uri imagePath) {
            super(context);
            setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageTarget = new ImageTarget(this);
            this.imageUri = imagePath;
        }

        public void loadImage(Picasso picasso) {
            picasso.load(imageUri).into(imageTarget);
        }

        @Override
        public void setBackground(Drawable background) {
            super.setBackground(background);
            if (background instanceof GifDrawable) {
                if (getVisibility() == View.VISIBLE) {
                    play();
                }
                isGif = true;
            }
        }

        /**
         * After a GIF is set, any background is cleared so only the image drawable is shown.
         */
        @Override
        public void setImageDrawable(@Nullable Drawable drawable) {
            super.setImageDrawable(drawable);
            if (drawable instanceof GifDrawable) {
                if (getVisibility() == View.VISIBLE) {
                    play();
                }
                isGif = true;
            }
            ViewUtils.setBackground(this, null);
        }

        /**
         * Only GIF views react here: becoming visible resumes playback, and any other visibility
         * pauses it.
         */
        @Override
        public void setVisibility(int visibility) {
            super.setVisibility(visibility);
            if (isGif) {
                if (visibility == View.VISIBLE) {
                    play();
                } else {
                    pause();
                }
            }
        }
    }

    public final Uri toUri(@NonNull String url) {
        Uri uri;
        if (url.startsWith("/")) {
            File file = new File(url);
            if (file.exists()) {
                uri = Uri.fromFile(file);
            } else {
                uri = Uri.parse(url);
            }
        } else {
            uri = Uri.parse(url);
        }
        return uri;
    }

    /**
     * 初始化UI元素
     *
     * @param context 上下文
     */
    public final void initViews(Context context) {
        setContentView(R.layout.error_pic_viewpager_layout);

        // Stretches the dialog window to fill the screen in both directions.
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        footerLayout = window.findViewById(R.id.delete_footer);
        pageCounter = window.findViewById(R.id.title_text_name);
        cancelButton = window.findViewById(R.id.footer_cancle_btn);
        deleteButton = window.findViewById(R.id.footer_delete_btn);
        pageCounter = window.findViewById(R.id.title_text_name);

        returnButton = window.findViewById(R.id.title_btn_left);
        deleteToggleButton = window.findViewById(R.id.title_btn_right);
        viewPager = window.findViewById(R.id.error_pic_horizontal_pager);

        // The overlay with this id gets the touch listener that blocks input while the footer is
        // open.
        View view = window.findViewById(R.id.touch);
        view.setOnTouchListener(touchListener);

        pageCounter.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        deleteToggleButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin(context.getResources().getDimensionPixelOffset(R.dimen.error_padding_low));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // do nothing
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // do nothing
            }

            @Override
            public void onPageSelected(int index) {
                // The pager uses 0-based positions and the counter 1-based ones, so position 0 of
                // four shows "1/4".
                String imageIndex = (index + 1) + "/" + imageUrls.size();
                pageCounter.setText(imageIndex);
            }
        });
    }

    /**
     * 页面点击事件
     */
    @Override
    public void onClick(View v) {
        if (v == deleteToggleButton) {
            // Only opens a footer that is gone; the button background is styled just before the
            // footer slides in over 100 ms.
            if (footerLayout.getVisibility() == View.GONE) {
                setDeleteButtonBackground();
                footerHidden = false;
                footerLayout.setVisibility(View.VISIBLE);

                //用补间动画显示底部删除栏
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.autonavi_bottom_in);
                animation.setDuration(100);
                footerLayout.setAnimation(animation);

            }
        } else if (v == deleteButton) {

            // Taps within 1000 ms of the previous accepted delete are dropped, so a double tap
            // cannot remove two images.
            if (System.currentTimeMillis() - lastDeleteTime > 1000) {
                synchronized (imageUrls) {
                    lastDeleteTime = System.currentTimeMillis();
                    int position = viewPager.getCurrentItem();
                    // Guards against a position beyond the list, which is skipped without a
                    // delete.
                    if (position < imageUrls.size()) {
                        String uri = imageUrls.get(position);
                        imageUrls.remove(position);
                        // Because getItemPosition returns POSITION_NONE, this rebuilds every page,
                        // so the removed image disappears and the later ones move up.
                        pagerAdapter.notifyDataSetChanged();
                        // The listener receives the removed path first and then its former
                        // position.
                        deleteListener.onItemDeleted(uri);
                        deleteListener.onItemRemoved(position);
                        // Removing the last image closes the dialog at once, skipping the footer
                        // animation below.
                        if (imageUrls.isEmpty()) {
                            dismiss();
                            return;
                        } else {

                            // Counter after a delete: removing the second of four leaves "2/3" if
                            // the pager stays at position 1.
                            pageCounter.setText((viewPager.getCurrentItem() + 1) + "/" + imageUrls.size());
                        }
                    }
                    // After a delete, an open footer slides out over 100 ms and touches pass
                    // through again.
                    if (footerLayout.getVisibility() == View.VISIBLE) {
                        footerHidden = true;
                        footerLayout.setVisibility(View.GONE);

                        //用补间动画隐藏底部删除栏
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.autonavi_bottom_out);
                        animation.setDuration(100);
                        footerLayout.setAnimation(animation);
                    }
                }
            }
        } else if (v == cancelButton) {
            // Cancel only closes an open footer; the image list is unchanged.
            if (footerLayout.getVisibility() == View.VISIBLE) {
                footerHidden = true;
                footerLayout.setVisibility(View.GONE);
                //用补间动画隐藏底部删除栏
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.autonavi_bottom_out);
                animation.setDuration(100);
                footerLayout.setAnimation(animation);
            }
        } else if (v == returnButton) {  //点击了返回按钮
            dismiss();
        }
    }

    /**
     * Rounded rectangle with a 2-pixel corner radius in the theme's primary color, applied only
     * when a delete listener exists.
     */
    public final void setDeleteButtonBackground() {
        if (deleteListener != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(2);
            gradientDrawable.setColor(ThemeColors.getPrimaryColor());
            deleteButton.setBackground(gradientDrawable);
        }
    }

    /**
     * 删除监听
     */
    public interface ImageDeleteListener {
        void onItemDeleted(String path);

        void onItemRemoved(int index);
    }

    /**
     * 图片分页适配器
     */
    public class ImagePagerAdapter extends PagerAdapter {
        /**
         * Each adapter has its own Picasso instance and LRU cache, which shutdownPicasso releases
         * when the dialog is dismissed.
         */
        public LruCache memoryCache;
        public Picasso picasso;

        public ImagePagerAdapter() {
            memoryCache = new LruCache(getCacheSize());
            Picasso.Builder builder = new Picasso.Builder(AMapAppGlobal.getApplication());
            // The thumbnail handler is added only on Android Q and later, because loadThumbnail
            // and ImageDecoder need that API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                builder.addRequestHandler(new ThumbnailRequestHandler());
            }
            picasso = builder.memoryCache(memoryCache).build();
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public int getCount() {
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Builds a new page view for the path at the position, adds it to the pager, and starts
         * its load at once.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            String imagePath = imageUrls.get(position);
            final ZoomGifImageView imageView = new ZoomGifImageView(getContext(), toUri(imagePath));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(imageView, 0);
            imageView.loadImage(picasso);
            return imageView;
        }

        /**
         * POSITION_NONE marks every page as changed, so each notifyDataSetChanged rebuilds every
         * page.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Stops the Picasso instance and then empties its memory cache.
         */
        public void shutdownPicasso() {
            picasso.shutdown();
            memoryCache.clear();
        }
    }

    /**
     * Picasso request handler that decodes MediaStore content URIs through ContentResolver.
     */
    public static class ThumbnailRequestHandler extends RequestHandler {
        public ThumbnailRequestHandler() {
        }

        @Override
        public boolean canHandleRequest(Request data) {
            Uri uri = data.uri;
            // Accepts only "content" URIs whose authority is the MediaStore authority; Picasso's
            // other handlers load everything else.
            return "content".equals(uri.getScheme()) &&
                    MediaStore.AUTHORITY.equals(uri.getAuthority());
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.Q)
        public Result load(Request request, int networkPolicy) {
            ContentResolver contentResolver = AMapAppGlobal.getApplication().getContentResolver();
            // When the request has a target size, a thumbnail of that size is tried first; if it
            // throws or returns null, the full image is decoded instead.
            if (request.hasSize()) {
                Bitmap bitmap = null;
                try {
                    bitmap = contentResolver.loadThumbnail(request.uri,
                            new Size(request.targetWidth, request.targetHeight),
                            null);
                } catch (IOException e) {
                    ExceptionLogger.report(e);
                }
                if (bitmap != null) {
                    return new Result(bitmap, Picasso.LoadedFrom.DISK);
                }
            }

            // The full decode through ImageDecoder is the fallback; if it also fails, the error is
            // reported and null is returned as the result.
            ImageDecoder.Source source = ImageDecoder.createSource(contentResolver,
                    request.uri);
            try {
                Bitmap bitmap = ImageDecoder.decodeBitmap(source);
                return new Result(bitmap, Picasso.LoadedFrom.DISK);
            } catch (IOException e) {
                ExceptionLogger.report(e);
                return null;
            }
        }
    }

}

/*
 * Dispatches one deferred UI action per Runnable, chosen by the integer type, against a single
 * target that each branch casts to the class it expects. Most branches forward to one method of
 * that target, such as dismissing a sheet, submitting a form or refreshing a screen. Type 28
 * instead lays out a grid of map tiles in two passes. A type with no branch does nothing, while a
 * target of the wrong class for its type throws ClassCastException.
 */
package unnamed;

import com.example.hmo.bns.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bumptech.glide.RequestBuilder;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.WeatherActivity;
import com.example.hmo.bns.bnsingup.RegisterFragment;
import com.example.hmo.bns.bnsingup.SignUpEmailVerificationActivity;
import com.example.hmo.bns.pops.Pop_TownStep;
import com.example.hmo.bns.pops.WallSuggestSheet;
import com.example.hmo.bns.rooms.presentation.form.create.RoomCreateActivity;
import com.example.hmo.bns.rooms.presentation.form.update.RoomUpdateActivity;
import com.example.hmo.bns.rooms.presentation.section.SheetMenuTopicsFragment;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class ReelsCallback implements Runnable {
    public final Object target;
    public final int type;

    public ReelsCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ToggleTask toggleTask = (ToggleTask) this.target;
                // Only type 0 tolerates a null target; every other branch dereferences it
                // directly.
                if (toggleTask != null) {
                    toggleTask.setActive(false);
                }
                return;
            }
            case 1:
                ((DashboardActivity) this.target).insertReelsRail(true);
                return;
            case 8:
                ((RegisterFragment) this.target).cancelButton.performClick();
                return;
            case 2:
                ((Pop_TownStep) this.target).cancel();
                return;
            case 9: {
                RoomCreateActivity roomCreateActivity = (RoomCreateActivity) this.target;
                roomCreateActivity.submitRoom();
                return;
            }
            case 10: {
                RoomUpdateActivity roomUpdateActivity = (RoomUpdateActivity) this.target;
                roomUpdateActivity.saveRoom();
                return;
            }
            case 12:
                ((SheetMenuTopicsFragment) this.target).dismissAllowingStateLoss();
                return;
            case 14:
                SignUpEmailVerificationActivity signUpEmailVerificationActivity = (SignUpEmailVerificationActivity) this.target;
                DialogUtils.dismiss(signUpEmailVerificationActivity.loadingDialog);
                return;
            case 15: {
                // Starts a fresh BackgroundTask2 in mode 11 with the activity and string carried
                // by an earlier task, plus the activity's current email.
                BackgroundTask2 backgroundTask2 = (BackgroundTask2) this.target;
                SignUpEmailVerificationActivity signUpEmailVerificationActivity2 = (SignUpEmailVerificationActivity) backgroundTask2.target;
                String str = (String) backgroundTask2.extra;
                new BackgroundTask2(signUpEmailVerificationActivity2, signUpEmailVerificationActivity2.email, str, 11).execute(new String[0]);
                return;
            }
            case 17: {
                BottomSheetDialog dialog3 = (BottomSheetDialog) this.target;
                dialog3.dismiss();
                return;
            }
            case 24:
                ((WallSuggestSheet) this.target).dismissAllowingStateLoss();
                return;
            case 25: {
                WeatherActivity weatherActivity = (WeatherActivity) this.target;
                weatherActivity.bindNativeAds();
                return;
            }
            case 28: {
                WeatherMapView mapView = (WeatherMapView) this.target;
                int width = mapView.getWidth();
                int height = mapView.getHeight();
                // Tiles are laid out at most once per view: only if not done before, the view has
                // a non-zero size, and the centre is not exactly 0,0.
                if (!mapView.tilesLoaded && width > 0 && height > 0 && (mapView.latitude != 0.0 || mapView.longitude != 0.0)) {
                    // Setting the flag before any tile work means a later run does not redraw,
                    // even if some tile loads failed.
                    mapView.tilesLoaded = true;
                    // Clears any earlier children so only this grid is shown.
                    mapView.removeAllViews();
                    // Tiles per side at this zoom; e.g. zoom 2 gives 4.
                    int mapSize = 1 << mapView.zoom;

                    // Web Mercator position of the centre in world pixels
                    double worldX = ((mapView.longitude + 180.0) / 360.0) * 256.0 * mapSize;
                    // Clamping to ±85° keeps tan and 1/cos finite near the poles. At latitude 0
                    // the log term is log(1) = 0, so with mapSize 4 worldY = 0.5·1024 = 512, just
                    // as worldX is for longitude 0.
                    double clampedLat = Math.max(-85.0, Math.min(85.0, mapView.latitude));
                    double latRad = Math.toRadians(clampedLat);
                    double worldY = (1.0 - (Math.log(Math.tan(latRad) + 1.0 / Math.cos(latRad)) / 3.141592653589793)) / 2.0 * 256.0 * mapSize;

                    // Each 256-pixel tile is drawn 200·scale pixels wide; at scale 1 finalScale is
                    // 0.78125.
                    float finalScale = (mapView.scale * 200.0f) / 256.0f;

                    // Columns and rows covering the view: e.g. width 400 spans 200/0.78125 = 256
                    // world pixels each side of 512, so minX = floor(256/256) = 1 and maxX =
                    // floor(768/256) = 3.
                    int minX = (int) Math.floor((worldX - (width / 2.0) / finalScale) / 256.0);
                    int maxX = (int) Math.floor((worldX + (width / 2.0) / finalScale) / 256.0);
                    int minY = (int) Math.floor((worldY - (height / 2.0) / finalScale) / 256.0);
                    int maxY = (int) Math.floor((worldY + (height / 2.0) / finalScale) / 256.0);

                    ColorMatrix colorMatrix = new ColorMatrix();
                    // The first layer is drawn at 35% saturation.
                    colorMatrix.setSaturation(0.35f);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                    // The second layer's 4×5 matrix gives red ×0.55, green ×0.75 + 20, blue ×1.0 +
                    // 30, alpha ×2.4; all other entries stay zero, so each channel uses only its
                    // own input.
                    float[] array = new float[20];
                    array[0] = 0.55f;
                    array[6] = 0.75f;
                    array[18] = 2.4f;
                    array[9] = 20.0f;
                    array[14] = 30.0f;
                    array[12] = 1.0f;
                    ColorMatrixColorFilter colorFilter2 = new ColorMatrixColorFilter(new ColorMatrix(array));

                    // two layers: "m/" tiles first, then "p/" tiles on top
                    int k = 0;
                    while (k < 2) {
                        for (int tileY = minY; tileY <= maxY; tileY++) {
                            // Rows outside 0..mapSize-1 are skipped, since rows do not wrap.
                            if (tileY >= 0 && tileY < mapSize) {
                                for (int tileX = minX; tileX <= maxX; tileX++) {
                                    // Columns wrap around; e.g. tileX -1 with mapSize 4 gives ((-1
                                    // % 4) + 4) % 4 = 3.
                                    int wrappedX = ((tileX % mapSize) + mapSize) % mapSize;
                                    ImageView imageView = new ImageView(mapView.getContext());
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    // Each edge is rounded on its own and the size is taken as the
                                    // difference, so neighbouring tiles share edges with no gaps;
                                    // e.g. tileX 1 above gives left (256-512)·0.78125+200 = 0 and
                                    // right 200.
                                    int leftMargin = (int) Math.round(((tileX * 256.0) - worldX) * finalScale + (width / 2.0));
                                    int rightMargin = (int) Math.round((((tileX + 1) * 256.0) - worldX) * finalScale + (width / 2.0));
                                    int topMargin = (int) Math.round(((tileY * 256.0) - worldY) * finalScale + (height / 2.0));
                                    int bottomMargin = (int) Math.round((((tileY + 1) * 256.0) - worldY) * finalScale + (height / 2.0));
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rightMargin - leftMargin, bottomMargin - topMargin);
                                    params.leftMargin = leftMargin;
                                    params.topMargin = topMargin;
                                    // A fixed left-to-right direction keeps leftMargin measured
                                    // from the left edge in right-to-left locales too.
                                    imageView.setLayoutDirection(0);
                                    mapView.addView(imageView, params);
                                    StringBuilder urlBuilder = new StringBuilder("https://tiles.example/data/gen03/v16/wx_tile.php/");
                                    urlBuilder.append(k == 0 ? "m/" : "p/");
                                    // The path holds the zoom, the wrapped column and the row,
                                    // ending in ".png"; the layer prefix keeps the two passes
                                    // apart.
                                    UrlBuilder.appendPath(mapView.zoom, wrappedX, "/", "/", urlBuilder);
                                    String tileUrl = UrlBuilder.serverUrl(UrlBuilder.finish(urlBuilder, tileY, ".png"));
                                    ImageView target = imageView;
                                    if (k == 0) {
                                        target.setColorFilter(colorFilter);
                                    } else {
                                        target.setColorFilter(colorFilter2);
                                    }
                                    // The first layer's constant key never forces a reload, while
                                    // the second reuses cached tiles only within one window; a
                                    // failed request is ignored so the remaining tiles still load.
                                    try {
                                        // the second layer's cache key changes every 10 minutes
                                        String cacheSuffix = k == 0 ? "m" : String.valueOf(System.currentTimeMillis() / 600000);
                                        ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(mapView.getContext()).load(tileUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)).signature(new com.bumptech.glide.signature.ObjectKey(cacheSuffix))).into(target);
                                    } catch (Exception e2) {
                                    }
                                }
                            }
                        }
                        k++;
                    }
                    return;
                }
                return;
            }
            case 4:
                ((RefreshableScreen) this.target).refresh();
                return;
            case 7:
                ((PendingScreen) this.target).update();
                return;
            case 5: {
                ReadNewsErrorCallback errorCallback = (ReadNewsErrorCallback) this.target;
                ReadNewsActivity readNewsActivity = errorCallback.activity;
                // Shows the activity's stored error message, titled with the share_via string.
                DialogUtil.showMessage(readNewsActivity, readNewsActivity.rootView, readNewsActivity.getResources().getString(R.string.share_via), readNewsActivity.errorMessage);
                return;
            }
            case 6:
                ((CommentsSheet) this.target).submitComment();
                return;
        }
    }
}

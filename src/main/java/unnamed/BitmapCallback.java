package unnamed;

import android.graphics.Bitmap;

/* unnamed.BitmapCallback:
    - Bitmap-tuloksen takaisinkutsu: valmis kuva tai epäonnistuminen.
*/
public interface BitmapCallback {

    /**
     * Success gets the source and the bitmap. onError gets no cause.
     */
    void onBitmapLoaded(gt source, Bitmap bitmap);

    void onError();

}

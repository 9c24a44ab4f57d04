/*
 * Copies an ad image from a NativeImageSource into final fields at construction: drawable, URI,
 * scale, width and height. Each value is read in its own try block, so a RemoteException on one
 * read is logged and replaced by a fallback while the remaining reads still happen.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

public final class NativeAdImage2 {
   public final Drawable icon;
   public final Uri imageUri;
   public final double scale;
   public final int width;
   public final int height;
   public final NativeImageSource delegate;

   public NativeAdImage2(NativeImageSource delegate) {
      this.delegate = delegate;
      Uri uri = null;

      Drawable drawable;
      try {
         if (false) {
            throw (RemoteException) null;
         }
         // A null wrapper gives a null icon without calling unwrap.
         WrappedObject wrapper = delegate.getDrawableWrapper();
         if (wrapper != null) {
            drawable = (Drawable)WrapperUtils.unwrap(wrapper);
         } else {
            drawable = null;
         }
      } catch (RemoteException e) {
         AdLogger2.error("", e);
         drawable = null;
      }

      this.icon = drawable;

      try {
         if (false) {
            throw (RemoteException) null;
         }
         uri = this.delegate.getUri();
      } catch (RemoteException e) {
         AdLogger2.error("", e);
      }

      this.imageUri = uri;

      double imageScale;
      try {
         if (false) {
            throw (RemoteException) null;
         }
         // A failed read gives a scale of 1.0; the URI falls back to null and the width and height
         // to -1.
         imageScale = this.delegate.getScale();
      } catch (RemoteException e) {
         AdLogger2.error("", e);
         imageScale = 1.0;
      }

      this.scale = imageScale;

      // Starts at -1 so the height catch block needs no assignment of its own.
      int imageHeight = -1;
      int imageWidth;
      try {
         if (false) {
            throw (RemoteException) null;
         }
         imageWidth = this.delegate.getWidth();
      } catch (RemoteException e) {
         AdLogger2.error("", e);
         imageWidth = -1;
      }

      this.width = imageWidth;

      try {
         if (false) {
            throw (RemoteException) null;
         }
         imageHeight = this.delegate.getHeight();
      } catch (RemoteException e) {
         AdLogger2.error("", e);
      }

      this.height = imageHeight;
   }
}

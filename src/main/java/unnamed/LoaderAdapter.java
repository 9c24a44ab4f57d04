/*
 * Lets the wrapped loader accept String paths or URLs, chosen by type: 0 for strings, anything
 * else for URLs. A string becomes a Uri and is passed on only if the inner loader accepts it; a
 * URL is wrapped in StreamUrl.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

public final class LoaderAdapter implements ps2 {

  public final int type;
  public final ps2 loader;

  public LoaderAdapter(ps2 loader, int type) {
    this.type = type;
    this.loader = loader;
  }

  @Override
  public final boolean a(Object model) {
    switch (type) {
      case 0:
        // The casts only check the model's type: a wrong type throws ClassCastException, and any
        // model of the right type is accepted.
        String str = (String) model;
        break;
      default:
        URL url = (URL) model;
        break;
    }
    return true;
  }

  @Override
  public final os2 b(Object object, int i, int i2, LoadOptions2 localizationModel) {
    switch (type) {
      case 0:
        String str = (String) object;
        Uri uri = null;
        if (!TextUtils.isEmpty(str)) {
          if (str.charAt(0) == '/') {
            uri = Uri.fromFile(new File(str));
          } else {
            uri = Uri.parse(str);
            // A string without a scheme, such as images/a.png, is treated as a file path; an empty
            // string yields null.
            if (uri.getScheme() == null) {
              uri = Uri.fromFile(new File(str));
            }
          }
        }
        if (uri != null && loader.a(uri)) {
          return loader.b(uri, i, i2, localizationModel);
        }
        return null;
      default:
        URL url = (URL) object;
        return loader.b(new StreamUrl(url), i, i2, localizationModel);
    }
  }
}

/*
 * A callback that receives a view with its window insets and returns the insets to use.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import android.view.View;

public interface WindowInsetsListener2 {
    WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets);
}

package unnamed;

import android.view.View;

public interface WindowInsetsListener2 {
    WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets);
}

/*
 * Answers window-insets queries for the compat wrapper by converting each compat type mask with
 * WindowInsetsTypeMapper, asking the platform WindowInsets, and turning platform Insets back into
 * compat Insets.
 */
package unnamed;

import android.view.WindowInsets;

public final class Api30WindowInsetsCompat extends WindowInsetsCompatImpl
{
    public static final WindowInsetsCompat CONSUMED;

    static
    {
        // Built once at class load from the platform's WindowInsets.CONSUMED.
        CONSUMED = WindowInsetsCompat.h(null, WindowInsets.CONSUMED);
    }

    public Api30WindowInsetsCompat(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets)
    {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public Insets getInsets(int i)
    {
        return Insets.toCompatInsets(platformInsets.getInsets(WindowInsetsTypeMapper.toPlatformType(i)));
    }

    @Override
    public Insets getInsetsIgnoringVisibility(int i)
    {
        return Insets.toCompatInsets(platformInsets.getInsetsIgnoringVisibility(WindowInsetsTypeMapper.toPlatformType(i)));
    }

    @Override
    public boolean isVisible(int i)
    {
        return platformInsets.isVisible(WindowInsetsTypeMapper.toPlatformType(i));
    }
}

/*
 * Builds insets through a platform WindowInsets.Builder, which starts either empty or as a copy of
 * an existing e65's WindowInsets. Each setter converts its j32 with e() and passes it to the
 * matching builder call. build runs applyInsetTypes first, wraps the built WindowInsets in an e65
 * and hands the insetTypes array to it.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBuilderConsumer extends InsetsBuilderBase {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderConsumer() {
        this.builder = InsetsBuilderCalls.createEmptyBuilder();
    }

    public WindowInsetsBuilderConsumer(e65 insetsCompat) {
        super(insetsCompat);
        WindowInsets insets = insetsCompat.g();
        // When g() returns null, the builder starts empty instead of copying.
        this.builder = insets != null ? InsetsBuilderCalls.createBuilder(insets) : InsetsBuilderCalls.createEmptyBuilder();
    }

    @Override
    public e65 build() {
        applyInsetTypes();
        e65 result = e65.h(null, this.builder.build());
        j32[] insetsArr = this.insetTypes;
        result.a.q(insetsArr);
        return result;
    }

    @Override
    public void setStableInsets(j32 insets) {
        InsetsBuilderCalls.setStableInsets(this.builder, insets.e());
    }

    @Override
    public void setSystemGestureInsets(j32 insets) {
        InsetsBuilderCalls.setSystemGestureInsets(this.builder, insets.e());
    }

    @Override
    public void setSystemWindowInsets(j32 insets) {
        InsetsBuilderCalls.setSystemWindowInsets(this.builder, insets.e());
    }

    @Override
    public void setMandatorySystemGestureInsets(j32 insets) {
        InsetsBuilderCalls.setMandatorySystemGestureInsets(this.builder, insets.e());
    }

    @Override
    public void setTappableElementInsets(j32 insets) {
        InsetsBuilderCalls.setTappableElementInsets(this.builder, insets.e());
    }
}

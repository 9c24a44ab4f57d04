/*
 * Draws an animated weather backdrop on an Android View. setWeather maps a weather string to a
 * numeric type and an intensity, clears the cached shaders and calls prepareScene, which fills the
 * shared particle arrays and bakes a cloud bitmap; onSizeChanged repeats this on resize. onDraw
 * lazily rebuilds any cleared shader, paints the sky, then layers glow, stars, clouds, fog, rain,
 * snow, dust or lightning by type, moving particles in place by elapsed time. While animating and
 * not still, each onDraw schedules the next frame itself.
 */
package com.example.weather;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 天气大屏视图:按天气现象绘制动态天气画面 —— 晴天光晕/星空、云团漂移、
 * 雨雪下落、雷暴闪电、雾气流动、沙尘粒子。
 *
 * 性能策略:
 * - 天空背景、太阳光晕、云团等"几乎不变"的内容缓存为 Bitmap/Shader,
 *   每帧只 drawBitmap/drawCircle,不每帧重算渐变
 * - 粒子数组只在准备场景时分配,onDraw 只改值不 new
 * - 雨雪雷暴约 30fps(33ms),其余约 15fps(66ms)
 * - still 模式完全不动画,仅静态画面
 */
public class WxSkyView extends View {

    /**
     * Display density multiplier that turns every radius, speed, stroke width and offset below
     * from dp-like units into pixels.
     */
    public final float density;

    // 当前天气视觉参数
    public int weatherType = 2;   // 0晴 1少云 3雨 4雷暴 5雪 6雾 7沙尘,其余为 2
    /**
     * Picks the dark palette and, for types 0 and 1, turns the particles into stars.
     */
    public boolean night = false;
    /**
     * Read only by the rain and thunder paths; setWeather resets it to 1 on every call.
     */
    public int intensity = 1;     // 雨强度档:0小 1中 2大

    /** 是否应播放动画 */
    public boolean animating = false;
    /** 静态模式:完全不动画,只显示静态画面 */
    public boolean still = false;

    // 画笔
    public final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the sky gradient; a null shader tells onDraw to rebuild it, so clearing it forces new
     * colors or a new height.
     */
    public final Paint backgroundPaint = new Paint();
    /**
     * Centered at the origin so it can be drawn after translating to the sun position; its radius
     * is fixed when it is built.
     */
    public RadialGradient sunGradient;
    /**
     * One vertical band profile shared by all five fog bands.
     */
    public LinearGradient fogGradient;
    public Bitmap skyBitmap;   // 云团烘焙
    /**
     * Width the cloud bitmap was baked for; prepareScene reuses the bitmap only while this
     * matches.
     */
    public int cachedWidth = 0;

    // 雨/雪/尘/星 粒子(复用数组,prepareScene 时一次性分配,onDraw 只改值不 new)
    public float[] particleX = new float[0], particleY = new float[0];
    /**
     * Per-particle factor in 0.5..1.5 that scales size, speed and alpha.
     */
    public float[] particleScale = new float[0];
    /**
     * Per-particle sine phase in 0..2π, so particles do not pulse in step.
     */
    public float[] particlePhase = new float[0];
    /**
     * Uptime of the previous frame; 0 means no frame has been drawn yet.
     */
    public long lastFrameTime = 0;
    /**
     * Fixed seed, so each new view starts from the same random sequence.
     */
    public final Random random = new Random(7);

    /**
     * Uptime milliseconds; nextFlashTime of 0 means no flash is scheduled yet.
     */
    public long flashUntil = 0, nextFlashTime = 0;

    public WxSkyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // 系统"移除动画"开关 => 全程静态
        try {
            // On API 26 and above, disabled system animators make the view start in still mode;
            // any throwable leaves still false.
            still = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && !ValueAnimator.areAnimatorsEnabled();
        } catch (Throwable ignored) {}
    }

    /** 设置天气类型与昼夜,并重建缓存资源 */
    public final void setWeather(String type, boolean isNight) {
        night = isNight;
        // Reset first so types other than rain keep no earlier rain level.
        intensity = 1;
        // A null type falls into the default case, type 2.
        switch (type == null ? "" : type) {
            case "clear":      weatherType = 0; break;
            case "pcloudy":    weatherType = 1; break;
            case "lightrain":  weatherType = 3; intensity = 0; break;
            case "rain":       weatherType = 3; break;
            case "heavyrain":  weatherType = 3; intensity = 2; break;
            case "thunder":    weatherType = 4; intensity = 2; break;  // 雷暴按重雨+闪电
            case "snow":       weatherType = 5; break;
            case "fog":        weatherType = 6; break;
            case "dust":       weatherType = 7; break;
            default:           weatherType = 2; break;
        }
        // 强制重新生成所有预烘焙资源
        backgroundPaint.setShader(null);
        sunGradient = null;
        fogGradient = null;
        // Before layout the size is 0, prepareScene returns at once, and onSizeChanged does the
        // work later.
        prepareScene(getWidth(), getHeight());
        invalidate();
    }

    /** 天空背景渐变三色:按天气类型与昼夜选择 */
    public final int[] getSkyColors() {
        // Each array gives top, middle and bottom colors for the 0, 0.5 and 1 stops of onDraw's
        // vertical gradient; a new array is returned on each call.
        if (weatherType == 0) {// 晴天
            return night
                    ? new int[]{0xFF0B1530, 0xFF1A2A52, 0xFF2D3E6B}
                    : new int[]{0xFF1C5DB8, 0xFF3483D8, 0xFF62A9E6};
        }
        if (weatherType == 6) {// 雾
            return night ? new int[]{0xFF22272D, 0xFF33393F, 0xFF454B52} : new int[]{0xFF5B636B, 0xFF767E86, 0xFF9198A0};
        }

        if (weatherType == 1) {// 少云
            return night ? new int[]{0xFF141C33, 0xFF243252, 0xFF37476A} : new int[]{0xFF2D63A8, 0xFF4F84BE, 0xFF7AA3CF};
        }
        if (weatherType == 3) {// 雨
            return night ? new int[]{0xFF111C24, 0xFF1F313B, 0xFF2E4650} : new int[]{0xFF2F4A55, 0xFF456570, 0xFF5D7E86};
        }
        if (weatherType == 4) {// 雷暴
            return night ? new int[]{0xFF0E1018, 0xFF1D2030, 0xFF2D3045} : new int[]{0xFF232638, 0xFF363A52, 0xFF4C506A};
        }
        if (weatherType == 5) {// 雪
            return night ? new int[]{0xFF1A2536, 0xFF2D3D52, 0xFF42566E} : new int[]{0xFF4E6C8C, 0xFF6F8DAD, 0xFF93AECA};
        }
        if (weatherType == 7) {// 沙尘
            return night ? new int[]{0xFF2E241A, 0xFF433426, 0xFF574533} : new int[]{0xFF7A5C3A, 0xFF967550, 0xFFB08F68};
        }
        // Fallback for type 2 and any other value.
        return night ? new int[]{0xFF19212B, 0xFF29333F, 0xFF3A4553}
                : new int[]{0xFF46586B, 0xFF627487, 0xFF8092A4};
    }

    /**
     * 按当前天气分配并随机初始化粒子,再把四个白色径向渐变云团烘焙到 Bitmap 上
     * (宽度不变且已有 Bitmap 时复用),onDraw 只做 drawBitmap。
     */
    public final void prepareScene(int width, int height) {
        // A zero or negative size leaves the old particles and bitmap untouched.
        if (width <= 0 || height <= 0) return;

        // 粒子(雨雪尘星复用)
        int count;
        // Example: "rain" leaves intensity 1, giving 64 drops; types without particles get 0, so
        // the loops in onDraw draw nothing.
        if (weatherType == 3) count = (intensity == 0) ? 36 : (intensity == 1) ? 64 : 100;
        else if (weatherType == 4) count = 90;
        else if (weatherType == 5) count = 48;
        else if (weatherType == 7) count = 40;
        else if (weatherType == 0 && night) count = 90; // 星星
        else if (weatherType == 1 && night) count = 44; // 星星
        else count = 0;
        // Arrays are reallocated on every call, even when the count is unchanged.
        particleX = new float[count];
        particleY = new float[count];
        particleScale = new float[count];
        particlePhase = new float[count];
        for (int i = 0; i < count; i++) {
            particleX[i] = random.nextFloat() * width;
            particleY[i] = random.nextFloat() * height;
            particleScale[i] = 0.5f + random.nextFloat(); // 远近差异
            // 6.283 is about 2π, one full sine period.
            particlePhase[i] = random.nextFloat() * 6.283f;
        }

        // 烘焙云团
        if (skyBitmap != null && cachedWidth == width) return;
        // Set before creation; if creation fails the bitmap is null, so the next call retries even
        // with the same width.
        cachedWidth = width;
        // Size depends only on width, with a floor of 64x32 for tiny views.
        int bw = Math.max(64, Math.round(width * 0.9f));
        int bh = Math.max(32, Math.round(width * 0.5f));
        try {
            skyBitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            Canvas bc = new Canvas(skyBitmap);
            Paint fp = new Paint(Paint.ANTI_ALIAS_FLAG);
            // 每项为 {圆心x比例, 圆心y比例, 半径比例},每个圆画一层白色径向渐变
            float[][] centers = {{0.30f, 0.56f, 0.30f}, {0.52f, 0.46f, 0.36f}, {0.72f, 0.56f, 0.27f}, {0.50f, 0.58f, 0.40f}};
            for (float[] center : centers) {
                // 圆心就是云中心点
                float cx = center[0] * bw, cy = center[1] * bh;
                // 根据 Bitmap 边界裁剪最大半径
                float radius = Math.min(center[2] * bw * 0.62f, Math.min(Math.min(cx, bw - cx), Math.min(cy, bh - cy)));
                // With width 1000 the bitmap is 900x500; the first circle sits at (270, 280) and
                // its radius is min(167.4, 220) = 167.4, so it fits inside the bitmap. Overlapping
                // circles stack their alpha into one cloud shape.
                fp.setShader(new RadialGradient(cx, cy, radius, new int[]{0x66FFFFFF, 0x30FFFFFF, 0x00FFFFFF}, new float[]{0f, 0.55f, 1f}, Shader.TileMode.CLAMP));
                bc.drawCircle(cx, cy, radius, fp);
            }
        } catch (Throwable ignored) {
            // On any failure, including running out of memory, onDraw simply skips the clouds.
            skyBitmap = null;
        }
    }

    // ==================== 绘制 ====================
    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        if (width <= 0 || height <= 0) return;

        // 1) 天空背景线性渐变（仅首次创建 Shader，后续复用）
        if (backgroundPaint.getShader() == null) {
            // The gradient bakes in the current height and weather colors, which is why size and
            // weather changes clear it.
            backgroundPaint.setShader(new LinearGradient(0, 0, 0, height, getSkyColors(), new float[]{0f, 0.5f, 1f},
                    Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0, 0, width, height, backgroundPaint);

        // 计算帧间隔，限制最大 0.1s 防止长时间暂停后跳跃
        long now = SystemClock.uptimeMillis();
        // The first frame assumes 16 ms; a 250 ms gap is clamped to 0.1 s so particles do not
        // jump.
        float dt = (lastFrameTime == 0) ? 0.016f : Math.min(0.1f, (now - lastFrameTime) / 1000f);
        if (still) dt = 0;
        lastFrameTime = now;
        // Sine motion and cloud positions come from absolute time, not from dt.
        double t = now / 1000.0;

        // 2) 太阳/月亮:固定不动的光晕圆 + 整体呼吸 (scale)
        if (weatherType == 0 || weatherType == 1) {
            float sunX = width * 0.82f, sunY = height * 0.11f;
            // 白天光晕范围更大
            float sunRadius = width * (night ? 0.35f : 0.60f);
            // 呼吸缩放系数：still 模式直接 1.0(静止)，否则 ±8% 正弦起伏
            float breath = still ? 1f : (0.92f + 0.08f * (float) Math.sin(t * 0.6f));
            // Built once; it keeps the radius of the width it was created for until cleared.
            if (sunGradient == null)
                sunGradient = new RadialGradient(0, 0, sunRadius,
                        night ? new int[]{0x33DDE6FF, 0x0FDDE6FF, 0x00DDE6FF}
                                : new int[]{0x88FFE9A8, 0x33FFD56B, 0x00FFD56B},
                        new float[]{0f, 0.35f, 1f}, Shader.TileMode.CLAMP);
            // save/translate/scale/restore:在圆心处缩放
            canvas.save();
            canvas.translate(sunX, sunY);
            // breath ranges from 0.84 to 1.0, so the glow shrinks and grows about its own center.
            canvas.scale(breath, breath);
            shapePaint.setShader(sunGradient);
            canvas.drawCircle(0, 0, sunRadius, shapePaint);
            canvas.restore();
            // Cleared so later plain-color draws with shapePaint are not tinted by the gradient.
            shapePaint.setShader(null);
        }

        // 3) 星星（晴或少云的夜晚）：每颗独立频率闪烁，避免同步闪烁
        if ((weatherType == 0 || weatherType == 1) && night) {
            // Stars reuse the particle arrays; alpha runs 0.25..0.65 and each star's frequency is
            // 0.8 + scale, so 1.3..2.3 rad/s.
            for (int i = 0; i < particleX.length; i++) {
                // 只画在上方 32% 高度内的星星
                if (particleY[i] > height * 0.32f) continue;
                // 生成透明度：still 模式固定 0.5(静止的星星,不闪烁);否则每颗星按独立相位/频率正弦闪烁
                float alpha = still ? 0.5f : (0.25f + 0.4f * (0.5f + 0.5f * (float) Math.sin(t * (0.8f + particleScale[i]) + particlePhase[i])));
                shapePaint.setColor(Color.argb(Math.round(alpha * 255), 255, 255, 255));
                canvas.drawCircle(particleX[i], particleY[i], 1.1f * density * particleScale[i], shapePaint);
            }
        }

        // 5) 漂移云团：同一张云团 Bitmap 按不同速度与高度水平循环漂移(晴天与沙尘不画)
        if (skyBitmap != null && weatherType != 0 && weatherType != 7) {
            // Partly cloudy gets 2 clouds, fog none, rain, thunder, snow and type 2 get 3.
            int cloudCount = (weatherType == 1) ? 2 : (weatherType == 6) ? 0 : 3;
            for (int ci = 0; ci < cloudCount; ci++) {
                float speed = (6 + ci * 4) * density;
                // 一圈为 Bitmap 宽 + 视图宽,从左侧完全移出处开始,到右侧完全移出后循环
                float span = skyBitmap.getWidth() + width;
                float startOffset = ci * span / cloudCount;
                // Example: bitmap 900 and view 1000 give span 1900; x runs from -900, fully off
                // the left, up to 1000, fully off the right, then wraps.
                float x = (float) ((startOffset + speed * t) % span) - skyBitmap.getWidth();
                // Clouds sit at 2%, 18% and 34% of the height.
                float y = (ci * 0.16f + 0.02f) * height;
                // drawBitmap takes its alpha from the paint, so this sets each cloud's
                // transparency.
                shapePaint.setAlpha(weatherType == 1 ? 150 : (weatherType == 4 || weatherType == 3) ? 90 : 170);
                canvas.drawBitmap(skyBitmap, x, y, shapePaint);
            }
            // Restored so later uses of shapePaint start opaque.
            shapePaint.setAlpha(255);
        }

        // 6) 雾
        if (weatherType == 6) {
            if (fogGradient == null)
                fogGradient = new LinearGradient(0, -40 * density, 0, 40 * density, new int[]{0x00FFFFFF, 0x2EFFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP);
            shapePaint.setShader(fogGradient);
            for (int i = 0; i < 5; i++) {
                // Bands sit at 12%, 30%, 48%, 66% and 84% of the height.
                float fy = (0.18f * i + 0.12f) * height;
                float shiftX = (float) Math.sin(t * 0.15f + i) * width * 0.2f;
                // save/restore：每条雾带的平移都独立,恢复后不影响下一条
                canvas.save();
                canvas.translate(0, fy);
                // The rect overhangs each side by 0.3 of the width, more than the 0.2 shift, so a
                // band edge never shows.
                canvas.drawRect(shiftX - width * 0.3f, -40 * density, width * 1.3f + shiftX, 40 * density, shapePaint);
                canvas.restore();
            }
            shapePaint.setShader(null);
        }

        // 7) 雨：斜线粒子下落
        if (weatherType == 3 || weatherType == 4) {
            shapePaint.setStrokeWidth(1.4f * density);
            shapePaint.setStrokeCap(Paint.Cap.ROUND);
            // fall is in pixels per second.
            float len = (intensity == 2 ? 22 : 16) * density, fall = (intensity == 0 ? 520 : 760) * density;
            for (int i = 0; i < particleX.length; i++) {
                // The factor runs 0.917..1.25; with density 2, scale 1.0, medium rain and dt 0.033
                // a drop moves about 54 px.
                particleY[i] += fall * dt * (0.75f + particleScale[i] * 0.5f / 1.5f);
                // 往右下角斜着走
                particleX[i] += fall * dt * 0.22f * 0.4f;
                if (particleY[i] > height) {
                    // Restarting one streak length above the top lets the drop slide in rather
                    // than pop in.
                    particleY[i] = -len;
                    particleX[i] = random.nextFloat() * width;
                }
                // 超出 width 后向左回绕,营造连续风感
                if (particleX[i] > width) particleX[i] -= width;
                // Alpha runs from 40 for far drops to 75 for near ones.
                shapePaint.setColor(Color.argb(Math.round(40 + (particleScale[i] - 0.5f) * 35), 220, 235, 255));
                // The tail points up and to the left, opposite the motion, with length len times
                // scale.
                canvas.drawLine(particleX[i], particleY[i], particleX[i] - len * 0.22f, particleY[i] - len * particleScale[i], shapePaint);
            }
        }

        // 8) 雪：圆点缓慢飘落 + 水平正弦摆动
        if (weatherType == 5) {
            for (int i = 0; i < particleX.length; i++) {
                // Snow falls at 38 dp/s times 0.85..1.35.
                particleY[i] += 38 * density * dt * (0.6f + particleScale[i] * 0.5f);
                // 绘制位置取重置前的 x
                float drawX = (float) Math.sin(t * 0.9f + particlePhase[i]) * 10f * density + particleX[i];
                if (particleY[i] > height) {
                    // Restarts just above the top so a flake enters from off screen.
                    particleY[i] = -6 * density;
                    particleX[i] = random.nextFloat() * width;
                }
                // Alpha runs from 140 to 200 by scale.
                shapePaint.setColor(Color.argb(Math.round(140 + (particleScale[i] - 0.5f) * 60), 255, 255, 255));
                canvas.drawCircle(drawX, particleY[i], 2.2f * density * particleScale[i], shapePaint);
            }
        }

        // 9) 沙尘：小点水平流动 + 轻微上下飘动
        if (weatherType == 7) {
            for (int i = 0; i < particleX.length; i++) {
                // Dust moves right only and wraps to x = 0; its y never changes, only the drawn
                // drift does.
                particleX[i] += 30 * density * dt * particleScale[i];
                if (particleX[i] > width) particleX[i] = 0;
                // Vertical sway of up to ±6 dp, offset per particle by its phase.
                float drift = (float) Math.sin(t + particlePhase[i]) * 6f * density;
                shapePaint.setColor(0x40F3D9B0);
                canvas.drawCircle(particleX[i], particleY[i] + drift, 1.6f * density * particleScale[i], shapePaint);
            }
        }

        // 10) 雷暴闪电：随机时机白色闪光(still 模式不闪)
        if (weatherType == 4 && !still) {
            // The first flash comes at least 4 s after the first thunder frame, later ones every
            // 7..14 s, each lasting 140 ms.
            if (nextFlashTime == 0) nextFlashTime = now + 4000;
            if (now > nextFlashTime) {
                flashUntil = now + 140;
                nextFlashTime = now + 7000 + random.nextInt(7000);
            }
            if (now < flashUntil) {
                shapePaint.setColor(0x30FFFFFF);
                canvas.drawRect(0, 0, width, height, shapePaint);
            }
        }

        // 动画节奏:雨/雷暴/雪 约 30fps,其余约 15fps;still 或 !animating 时不再 invalidate
        if (animating && !still) {
            // With animating false, onDraw runs only when something else invalidates the view,
            // such as setWeather.
            postInvalidateDelayed(weatherType == 3 || weatherType == 4 || weatherType == 5 ? 33 : 66);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // 尺寸变化时所有预烘焙资源失效,全部重建
        backgroundPaint.setShader(null);
        sunGradient = null;
        fogGradient = null;
        // Particles are re-randomized for the new size; the cloud bitmap is rebaked only if the
        // width changed.
        prepareScene(w, h);
    }

    /** true=完全静态 */
    public void setStill(boolean value) {
        // Only the field changes; onDraw picks it up when it next runs, and frames are scheduled
        // again once it runs with still false and animating true.
        still = value;
    }
}

/*
 * Plays a three-second clearing animation over a screenshot bitmap, drawn frame by frame on a
 * canvas. Attaching to a window starts a linear animator whose value becomes elapsedTime and
 * triggers a redraw, and drawFrame picks each layer by that time: the screenshot shrinking toward
 * the center, columns of fading squares sliding down, a band moving down from the top with fill
 * above it, particles spawned along the band, then a finish image and text fading in. onMeasure
 * builds the geometry that drawing relies on, and the listener is called from the animator's end
 * and cancel callbacks.
 */
package com.galdavik.browser.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.LinearInterpolator;

import util.ResUtil;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

public class ClearAnimView extends View {

    // 炸弹颜色
    public int boomColor = 0xff8c9bff;
    public int backgroundColor = 0xff04021c;
    public int fillColor = 0xff1a1539;
    public int waveColor = 0xff86c7ff;

    public int viewWidth;
    public int viewHeight;
    public int cellSize;

    public Bitmap bitmap;
    public Paint paint;
    public Rect viewRect;
    public Rect fillRect;
    public Rect bottomRect;
    public Rect clipRect;
    public Rect bitmapSrcRect;

    public Rect tmpRect;

    public StaticLayout finishTextLayout;
    public String finishText;
    public Rect finishTextRect;
    public TextPaint textPaint;

    public Drawable bgDrawable;
    public Drawable finishDrawable;
    public int finishAlpha = 0;

    public List<List<Rect>> waveRects = new ArrayList<>();
    /**
     * Particles indexed by band row, then by one of 20 columns across the middle half of the
     * width; a null slot has not spawned yet, and each slot is filled at most once.
     */
    public BoomItem[][] boomItems = new BoomItem[30][20];

    public interface ClearAnimListener {
        void onClearFinished();
    }

    public ClearAnimListener clearListener;

    public ClearAnimView(Context context, Bitmap bitmap) {
        super(context);

        this.bitmap = bitmap;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        fillRect = new Rect();

        bgDrawable = getResources().getDrawable(R.drawable.clear_anim_bg_s);
        finishDrawable = getResources().getDrawable(R.drawable.clear_finish_s);

        viewRect = new Rect();
        bottomRect = new Rect();
        clipRect = new Rect();

        bitmapSrcRect = new Rect();
        tmpRect = new Rect();

        bitmapSrcRect.set(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());


        finishTextRect = new Rect();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(ResUtil.getDimension(R.dimen.dp_18));
        finishText = ResUtil.getString(R.string.clear_finish_text);
    }

    public int elapsedTime = 0;
    public int duration = 3000;

    private ValueAnimator animator;


    public class BoomItem {
        public Rect origin;
        public Rect bounds;
        public float speed;
        public int age;
        public int alpha;
        public int direction;

        public BoomItem(Rect b) {
            alpha = 255;
            origin = b;
            bounds = new Rect();
            // Speed lands between 0.04 and about 0.061, the starting alpha is 255 minus 0 to 50 in
            // steps of 10, and direction is -1 for an odd draw from 0 to 10 and 1 otherwise; the
            // constructor's first move means no particle is drawn at its origin.
            speed = (float) (Math.random() * 21.0) * 0.001f + 0.04f;
            age = 0;
            alpha = 255 - 10 * (int) (Math.random() * 6);
            direction = (int) (Math.random() * 11) % 2 == 1 ? -1 : 1;
            move();
        }

        /**
         * Each call is one frame: age grows by half a cell and alpha drops by 8, so a particle
         * starting at 255 is gone after 32 frames. The vertical offset speed*age*age minus 8*age
         * first rises (negative y) and then falls, turning at age 4/speed, for example 100 at
         * speed 0.04; the horizontal drift is age/2 in the chosen direction.
         */
        public void move() {
            age += (cellSize / 2);
            alpha -= 8;
            if (alpha < 0) {
                alpha = 0;
            }
            int offsetY = (int) (speed * age * age - age * 8);
            bounds.set(origin.left + age * direction / 2, origin.top + offsetY,
                    origin.right + age * direction / 2, origin.bottom + offsetY);
        }
    }

    public final void drawFrame(Canvas canvas) {
        canvas.drawColor(backgroundColor);

        if (elapsedTime < 2000) {
            // 绘制水波
            for (List<Rect> rects : waveRects) {
                // Each column starts at full alpha, and every following square is 15 fainter,
                // reaching 0 by the 18th square.
                int alpha = 255;
                for (Rect rect : rects) {
                    paint.setColor(waveColor);
                    paint.setAlpha(alpha);
                    alpha -= 15;
                    if (alpha < 0) alpha = 0;
                    float h = viewHeight * 2;
                    // All squares move down together by two view heights over 2000 ms, for example
                    // one full height at 1000 ms.
                    int offsetY = (int) ((elapsedTime / 2000f) * h);
                    tmpRect.set(rect.left, rect.top + offsetY, rect.right, rect.bottom + offsetY);
                    // Squares still above the band's lower edge, or wholly inside the screenshot,
                    // are skipped, so waves show only below the fill and around the shrinking
                    // picture.
                    if (tmpRect.bottom < fillRect.bottom) continue;
                    if (clipRect.contains(tmpRect)) continue;
                    canvas.drawRect(tmpRect, paint);
                }
            }
        }

        paint.setAlpha(255);

        // 手机拿走的效果
        if (elapsedTime < 800) {
            // Over 800 ms the screenshot rectangle shrinks evenly until a quarter of the width and
            // height is cut from each side; at 400 ms the margins are an eighth. After that it
            // keeps its last size.
            int left = (int) ((elapsedTime / 800f) * (viewWidth / 4));
            int top = (int) ((elapsedTime / 800f) * (viewHeight / 4));
            clipRect.set(left, top, viewWidth - left, viewHeight - top);
        }
        if (fillRect.top < clipRect.bottom) {
            canvas.drawBitmap(bitmap, bitmapSrcRect, clipRect, paint);
        }

        // 水面上涨
        int pts = elapsedTime;
        if (pts <= 2300) {
            // The time since 800 ms is raised to the power 1.2, so the band speeds up: at 1000 ms
            // pts is 200, and 200^1.2 is about 577, which puts the band near 38% of the height;
            // its top reaches the bottom edge near 1243 ms. Before 800 ms the power of a negative
            // number is NaN, which casts to 0, so pts becomes -800 and the band sits above the
            // view.
            pts -= 800;
            int tmp = (int) (Math.pow(pts, 1.2) + 800.0);
            pts = tmp - 800;
            // 满格时间1500ms
            int offsetY = (int) ((float) viewHeight * pts / 1500.0f);
            fillRect.set(0, offsetY, viewWidth, offsetY + (viewHeight / 20));
            bottomRect.set(0, 0, viewWidth, fillRect.bottom);

            paint.setColor(fillColor);
            canvas.drawRect(bottomRect, paint);

            bgDrawable.setBounds(fillRect);
            bgDrawable.draw(canvas);


            // 生成炸弹粒子，放在宽度中间位置
            if (fillRect.bottom > viewHeight / 4 && fillRect.bottom < viewHeight * 3 / 4) {
                int heightCount = (fillRect.bottom - viewHeight / 4) / ((viewHeight / 2) / 20);
                if (heightCount < 30) {
                    for (int i = 0; i < 20; i++) {
                        if (boomItems[heightCount][i] == null) {
                            // Particle sides run from 1 to 2 cells, and slot i starts at x = W/4 +
                            // i*W/40 on the band's lower edge.
                            int v = (int) ((Math.random() * 5.0 * 0.2 + 1.0) * cellSize);
                            boomItems[heightCount][i] = new BoomItem(new Rect((viewWidth / 4) + (viewWidth / 2 / 20) * i,
                                    fillRect.bottom, (viewWidth / 4) + (viewWidth / 2 / 20) * i + v, fillRect.bottom + v));
                        }
                    }
                }
            }

        } else {
            paint.setColor(fillColor);
            canvas.drawRect(bottomRect, paint);
        }

        paint.setColor(boomColor);

        // 绘制炸弹粒子
        BoomItem[][] items = boomItems;
        for (int i = 0; i < 30; i++) {
            for (int j = 0; j < 20; j++) {
                if (items[i][j] != null) {
                    items[i][j].move();
                    paint.setAlpha(items[i][j].alpha);
                    canvas.drawRect(items[i][j].bounds, paint);
                }
            }
        }

        if (elapsedTime > 1500) {
            // The finish image and text fade in over 500 ms, for example reaching alpha 127 at
            // 1750 ms, and stay opaque from 2000 ms onward.
            finishAlpha = (int) ((elapsedTime - 1500) * 255.0f / 500.0f);
            if (finishAlpha > 255) finishAlpha = 255;

            finishDrawable.setBounds(finishTextRect);
            finishDrawable.setAlpha(finishAlpha);
            finishDrawable.draw(canvas);

            paint.setAlpha(finishAlpha);
            canvas.save();

            canvas.translate(0, finishTextRect.bottom + 2 * cellSize);
            textPaint.setAlpha(finishAlpha);
            finishTextLayout.draw(canvas);
            canvas.restore();
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A new animator is made on each attach, so reattaching replays from 0; each update stores
        // the value and posts a redraw.
        animator = ValueAnimator.ofInt(0, duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                elapsedTime = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (clearListener != null) {
                    clearListener.onClearFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (clearListener != null) {
                    clearListener.onClearFinished();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // A run cut short ends at once, so the listener still hears of it, once.
        if (animator != null) {
            // Update listeners are dropped first, so ending the run posts no redraw for a view
            // that is no longer attached.
            animator.removeAllUpdateListeners();
            if (animator.isRunning()) {
                animator.end();
            }
            animator = null;
        }
    }

    public void setClearAnimListener(ClearAnimListener l) {
        clearListener = l;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            drawFrame(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);

        fillRect.set(0, -50, viewWidth, 0);
        viewRect.set(0, 0, viewWidth, viewHeight);

        int ivWidth = (int) (Math.min(viewWidth, viewHeight) / 30);

        // Waves are built only once, so a later size change keeps the first positions. Each of the
        // 13 columns is centered in a tenth of the width, so columns 10 to 12 start beyond the
        // right edge.
        if (waveRects.size() == 0) {
            int lastOffetY = 0;
            for (int i = 0; i < 13; i++) {
                List<Rect> rects = new ArrayList<>();
                Rect rect = new Rect(
                        viewWidth * i / 10 + (viewWidth / 10 - ivWidth) / 2, -ivWidth,
                        viewWidth * i / 10 + (viewWidth / 10 - ivWidth) / 2 + ivWidth, 0);

                // Each column is lifted by 1 to 9 steps of two square sizes and pushed at least 3
                // steps away from the previous column: after 4, a draw of 5 becomes 8 and a draw
                // of 3 becomes 0.
                int avg = (int) (9 * Math.random() + 1.0f);
                if (Math.abs(avg - lastOffetY) < 3) {
                    avg += (avg - lastOffetY) > 0 ? 3 : -3;
                }
                lastOffetY = avg;
                rect.offset(0, -ivWidth * 2 * lastOffetY);
                // 添加25个
                for (int j = 0; j < 25; j++) {
                    rect.offset(0, (int) (-ivWidth * 1.5f));
                    rects.add(new Rect(rect));
                }
                waveRects.add(rects);
            }
        }

        clipRect.set(0, 0, viewWidth, viewHeight);

        // At 1080 by 1920 the cell is 18 px, and the finish image is a 270 px square whose bottom
        // sits on the vertical center.
        cellSize = Math.min(viewWidth, viewHeight) / 60;
        int textSize = Math.min(viewWidth, viewHeight) / 8;
        finishTextRect.set(viewWidth / 2 - textSize, viewHeight / 2 - textSize * 2,
                viewWidth / 2 + textSize, viewHeight / 2);

        finishTextLayout = new StaticLayout(finishText,
                textPaint, viewWidth, Layout.Alignment.ALIGN_CENTER,
                (float) 1.0, 0, true);
    }

    @Override
    public boolean isHardwareAccelerated() {
        return true;
    }
}

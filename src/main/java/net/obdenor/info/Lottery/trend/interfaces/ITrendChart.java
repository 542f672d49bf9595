package net.obdenor.info.Lottery.trend.interfaces;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * 走势图的生命周期，主要区分三个过程：1、制作图形，2、布局计算，3、画图
 *
 */
public interface ITrendChart {
    /**
     * 制作图形
     *
     * @param context
     * @param screenWidth
     * @param screenHeight
     * @param scale
     */
    void setup(Context context, int screenWidth, int screenHeight, float scale);

    /**
     * 按缩放比例计算布局
     *
     * @param screenWidth
     * @param screenHeight
     * @param scale
     */
    void layout(float scale, int screenWidth, int screenHeight);

    /**
     * 在画布上绘制图形
     *
     * @param canvas
     * @param screenWidth
     * @param screenHeight
     * @param offsetX
     * @param offsetY
     * @param scale
     */
    void draw(Canvas canvas, int offsetX, int offsetY, int screenWidth, int screenHeight, float scale);

    /**
     * 当前配置是否可用
     */
    boolean isEnabled();

    /**
     * 图形是否已经准备OK
     */
    boolean isReady();

    /**
     * 点击事件
     *
     * @param event
     * @param offsetX
     * @param offsetY
     * @param scale
     */
    boolean onTouchStart(MotionEvent event, float x, float y, int offsetX, int offsetY, float scale);

    /**
     * Takes the same arguments as onTouchStart. x and y are screen coordinates, while offsetX,
     * offsetY and scale describe the chart's current placement, matching what draw receives.
     */
    boolean onTouchEnd(MotionEvent event, float x, float y, int offsetX, int offsetY, float scale);

    /**
     * 横向、纵向是否超出屏幕
     */
    boolean[] getOverflow();

    /**
     * 缩放参数，0：最小缩放比例，1：最大缩放比例
     */
    float[] getScales();

    /**
     * 当前偏移坐标
     */
    int[] getOffsets();
}

/*
 * Stitches two consecutive screenshots of a scrolled screen into one taller bitmap by dropping the
 * rows they share. findCutRow lines the two images up at their bottoms and walks upward to the
 * first row that is neither mostly one colour nor largely equal in both images. findOverlap then
 * samples rows of the upper image above that point and looks for a near-identical row in the lower
 * image. trimAndMerge keeps the upper image down to the matched row, drops the lower image's rows
 * above its match, stitches the two and recycles what it consumed.
 */
package com.belnofen.click.ido.screenshot.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapTrimUtil {

    /**
     * Public and mutable: changing it affects every later merge. trimAndMerge's findOverlap
     * ignores rows at or above it.
     */
    public static int margin = 100;

    /**
     * 从下往上遍历每一行，找到两张截图第一个不同的行
     */
    static int findCutRow(Bitmap current, Bitmap next) {
        // Both start rows subtract the same status-bar height and both indices then fall in step,
        // so row k from the bottom of one image is always compared with row k from the bottom of
        // the other.
        int statusHeight = ScreenMetrics.Companion.getStatusBarHeight();
        int navHeight = ScreenMetrics.Companion.getNavigationBarHeight();
        int currentStartRow = current.getHeight() - statusHeight;
        int nextStartRow = next.getHeight() - statusHeight;
        //进行反向遍历
        for (; currentStartRow > navHeight && nextStartRow > navHeight; currentStartRow--, nextStartRow--) {
            int[] currentRow = new int[current.getWidth()];
            current.getPixels(currentRow, 0, current.getWidth(), 0, currentStartRow, current.getWidth(), 1);
            //忽略容易误判的纯色行比较
            if (isMostlyUniform(currentRow, 0.9f)) {
                continue;
            } else {
                int[] nextRow = new int[next.getWidth()];
                next.getPixels(nextRow, 0, next.getWidth(), 0, nextStartRow, next.getWidth(), 1);
                //找到第一个像素点不同的行
                if (isSimilarRow(currentRow, nextRow, 0.4f)) {
                    continue;
                } else {
                    return currentStartRow;
                }
            }
        }
        return current.getHeight();
    }

    /**
     * 拼接图片， 返回拼接好的图片
     */
    public static Bitmap trimAndMerge(Bitmap current, Bitmap next) {
        try {
            //忽略顶部和底部的工具条
            int startY = findCutRow(current, next);
            // When no match is found, findOverlap returns {0, 0}. cropBitmap then reads height 0
            // as the full height and the crop of next is skipped, so the two whole images are
            // stacked.
            int[] overlaps = findOverlap(startY, margin, current, next);
            Bitmap croppedCurrent = cropBitmap(current, 0, 0, current.getWidth(), overlaps[0]);
            if(overlaps[1]!=0){
             next = cropBitmap(next, 0, overlaps[1], next.getWidth(), next.getHeight() - overlaps[1]);
            }

            Bitmap result = BitmapSaver.stitch(croppedCurrent, next);
            // next, which is still the caller's own bitmap when overlaps[1] is 0, is recycled here
            // as well, so callers must not reuse it; current itself is not recycled in this
            // method.
            croppedCurrent.recycle();
            next.recycle();
            return result;
        } catch (Exception e) {
            // Any exception, such as an out-of-range crop or pixel read, becomes a null result.
            return null;
        }
    }

    /**
     * 查找将要合并的两张图之间，重合的部分
     *
     * @return [0]-上面图片保留的高度
     * [1]-下面图片需要去掉的高度
     */
    static int[] findOverlap(int startY, int margin, Bitmap current, Bitmap next) {
        int[] overlaps = new int[2];
        //从下往上扫描上面图片
        for (int i = startY - 1; i > margin; i -= 30) {
            int[] currentRow = new int[current.getWidth()];
            current.getPixels(currentRow, 0, current.getWidth(), 0, i, current.getWidth(), 1);
            if (isMostlyUniform(currentRow, 0.9f)) {
                continue;
            }
            //扫描第二张图查找相似部分
            for (int j = margin; j < Math.min(startY, next.getHeight() - margin); j++) {
                int[] compareRow = new int[next.getWidth()];
                next.getPixels(compareRow, 0, next.getWidth(), 0, j, next.getWidth(), 1);
                if (isSimilarRow(currentRow, compareRow, 0.03f)) {
                    overlaps[0] = i;
                    overlaps[1] = j;
                    return overlaps;
                }
            }
        }
        return overlaps;
    }

    /**
     * A row made of up to three colours can count as uniform, because a pixel matching any one of
     * the three samples is counted.
     */
    private static boolean isMostlyUniform(int[] array, float percentage) {
        int first = array[0];
        int last = array[array.length - 1];
        int middle = array[array.length / 2];
        int samePixelCount = 0;
        for (int pixel : array) {
            if (pixel == first || pixel == last || pixel == middle) {
                samePixelCount++;
            }
        }
        float similarityPercentage = (float) samePixelCount / array.length;
        return similarityPercentage > percentage;
    }

    private static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int w, int h) {
        if (bitmap == null) {
            return null;
        } else {
            // A width or height of zero or less stands for the source's full dimension.
            return Bitmap.createBitmap(bitmap, x, y, w <= 0 ? bitmap.getWidth() : w, h <= 0 ? bitmap.getHeight() : h);
        }
    }

    private static boolean isSimilarRow(int[] row1, int[] row2, float percentage) {
        int samePixelCount = 0;
        // Only the shorter row's length is compared and used as the divisor.
        for (int i = 0; i < Math.min(row1.length, row2.length); i++) {
            int pixel1Red = Color.red(row1[i]);
            int pixel1Green = Color.green(row1[i]);
            int pixel1Blue = Color.blue(row1[i]);
            int pixel1Alpha = Color.alpha(row1[i]);
            int pixel2Red = Color.red(row2[i]);
            int pixel2Green = Color.green(row2[i]);
            int pixel2Blue = Color.blue(row2[i]);
            int pixel2Alpha = Color.alpha(row2[i]);
            if (pixel1Red == pixel2Red && pixel1Green == pixel2Green && pixel1Blue == pixel2Blue && pixel1Alpha == pixel2Alpha) {
                samePixelCount++;
            }
        }
        float similarityPercentage = 1 - (float) samePixelCount / Math.min(row1.length, row2.length);
        return similarityPercentage < percentage;
    }


}

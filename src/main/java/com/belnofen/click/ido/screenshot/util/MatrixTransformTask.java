/*
 * Background task that draws onto a copy of a bitmap through the inverse of a given matrix and
 * returns the result on the main thread. doInBackground copies the first argument to a mutable
 * RGB_565 bitmap and inverts the matrix's nine values through MatrixValues. It lets the subclass
 * draw with drawTransformed, then merges the copy with the original through
 * BitmapSaver.mergeBitmaps. onPostExecute passes the result to deliverResult. Subclasses supply
 * both abstract methods.
 */
package com.belnofen.click.ido.screenshot.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;

public abstract class MatrixTransformTask extends AsyncTask<Bitmap, Void, Bitmap> {

    private Matrix matrix = null;
    private boolean applyTransform = false;

    /**
     * The Boolean is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public MatrixTransformTask(Matrix matrix, Boolean applyTransform) {
        this.matrix = matrix;
        this.applyTransform = applyTransform;
    }

    @Override
    protected Bitmap doInBackground(Bitmap... params) {
        if (applyTransform) {
            // The copy is made mutable because a Canvas can only draw into a mutable bitmap.
            // RGB_565 keeps no alpha channel. The task reads only params[0], so executing it with
            // no argument throws.
            Bitmap newBitmap = Bitmap.createBitmap(params[0]).copy(Bitmap.Config.RGB_565, true);
            Canvas canvas = new Canvas(newBitmap);

            float[] values = new float[9];
            matrix.getValues(values);
            MatrixValues inverse = new MatrixValues(values).invert();

            Matrix transform = new Matrix();
            transform.setValues(inverse.toArray());

            drawTransformed(canvas, transform);
            // This branch runs only when applyTransform is true, so the merged bitmap is what gets
            // returned.
            return applyTransform ? BitmapSaver.mergeBitmaps(params[0], newBitmap) : newBitmap;
        } else {
            return params[0];
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Runs on the main thread and is skipped when the task is cancelled, so deliverResult is
        // not called for a cancelled task.
        deliverResult(bitmap);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCancelled(Bitmap bitmap) {
        super.onCancelled(bitmap);
    }

    public abstract void drawTransformed(Canvas canvas, Matrix matrix);

    public abstract void deliverResult(Bitmap bitmap);

}

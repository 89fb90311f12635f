/*
 * Stand-in for SimpleCropView's CropImageView (the library is not served by the registry): an ImageView that
 * outlines a crop frame of the chosen ratio, centred and as large as the image allows, and crops an image
 * file to that frame. The frame cannot be dragged.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {
    public enum CropMode { FREE, CUSTOM }

    private CropMode cropMode = CropMode.FREE;
    private int ratioX = 1;
    private int ratioY = 1;
    private final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        framePaint.setColor(Color.WHITE);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    public void setCustomRatio(int x, int y) {
        cropMode = CropMode.CUSTOM;
        ratioX = x;
        ratioY = y;
        invalidate();
    }

    /** The largest centred rectangle of the crop ratio inside width x height (the whole area in FREE mode). */
    Rect frame(int width, int height) {
        if (cropMode == CropMode.FREE || ratioX <= 0 || ratioY <= 0) return new Rect(0, 0, width, height);
        int w = width;
        int h = (int) ((long) width * ratioY / ratioX);
        if (h > height) {
            h = height;
            w = (int) ((long) height * ratioX / ratioY);
        }
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) return;
        canvas.drawRect(frame(getWidth(), getHeight()), framePaint);
    }

    public CropRequest crop(Uri source) {
        return new CropRequest(this, source);
    }

    public static class CropRequest {
        private final CropImageView view;
        private final Uri source;

        CropRequest(CropImageView view, Uri source) {
            this.view = view;
            this.source = source;
        }

        /** Crops the image at the source uri to the frame and answers once on the main thread. */
        public void execute(CropCallback callback) {
            // Decoding and cropping run on the calling thread here, unlike SimpleCropView, which
            // does them in the background; only the callbacks go to the main thread in both.
            Handler main = new Handler(Looper.getMainLooper());
            Bitmap cropped;
            try {
                Bitmap image = decode();
                Rect frame = view.frame(image.getWidth(), image.getHeight());
                cropped = Bitmap.createBitmap(image, frame.left, frame.top, frame.width(), frame.height());
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
                return;
            }
            main.post(() -> callback.onSuccess(cropped));
        }

        /** Reads the image; a failure to close the stream once it has been read does not lose it. */
        private Bitmap decode() throws IOException {
            InputStream in = view.getContext().getContentResolver().openInputStream(source);
            try {
                Bitmap image = BitmapFactory.decodeStream(in);
                if (image == null) throw new IllegalArgumentException("Cannot decode " + source);
                return image;
            } finally {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}

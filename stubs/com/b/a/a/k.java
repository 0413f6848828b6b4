package com.b.a.a;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** Stand-in for the zoomable image view: pinching scales the image between 1 and the largest zoom. */
public class k extends ImageView {
    private final Attacher attacher = new Attacher();
    private final ScaleGestureDetector detector;

    public k(Context context) {
        super(context);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector gesture) {
                attacher.zoomBy(gesture.getScaleFactor());
                return true;
            }
        });
    }

    public Attacher getAttacher() {
        return attacher;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }

    public class Attacher {
        private float maximumScale = 3f;
        private float scale = 1f;

        /** Sets the largest zoom. */
        public void e(float maximumScale) {
            this.maximumScale = maximumScale;
        }

        void zoomBy(float factor) {
            scale = Math.max(1f, Math.min(maximumScale, scale * factor));
            setScaleX(scale);
            setScaleY(scale);
        }
    }
}

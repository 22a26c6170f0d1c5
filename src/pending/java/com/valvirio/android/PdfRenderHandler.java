/*
 * A Handler that renders regions of PDF pages into bitmaps on the thread of the Looper it is
 * given. requestRender packs the parameters into a RenderTask message. handleMessage renders it
 * through renderPage, which sizes a bitmap and maps the page-relative bounds to a pixel rectangle
 * with computeRenderRect. Finished pages are posted to the view only while enabled; otherwise
 * their bitmaps are recycled. The matrix, viewBounds and renderRect fields are reused scratch
 * state, so rendering has to stay on that one looper thread.
 */
package com.valvirio.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.github.barteksc.pdfviewer.PDFView;

public class PdfRenderHandler extends Handler {
    /**
     * The only message code that is sent; handleMessage casts obj without checking the code.
     */
    private static final int MESSAGE_RENDER_TASK = 1;
    /**
     * viewBounds, renderRect and matrix are overwritten by each computeRenderRect call instead of
     * being allocated per render.
     */
    public RectF viewBounds = new RectF();
    public Rect renderRect = new Rect();
    public Matrix matrix = new Matrix();

    /**
     * Starts false, so any page rendered before enable() is called is recycled rather than
     * delivered.
     */
    public boolean enabled = false;

    public PDFView pdfView;

    public PdfRenderHandler(Looper looper, PDFView pdfView) {
        super(looper);
        this.pdfView = pdfView;
    }

    /**
     * Parameters of one render request; bounds is the region of the page as fractions of the
     * page's size.
     */
    public class RenderTask {
        public float width;
        public float height;
        public RectF bounds;
        public int pageIndex;
        public boolean renderForms;
        public int rotation;
        public boolean alphaEnabled;
        public boolean renderAnnotations;

        public RenderTask(float width, float height, RectF bounds, int pageIndex,
                          boolean renderForms, int rotation, boolean alphaEnabled, boolean renderAnnotations) {
            this.pageIndex = pageIndex;
            this.width = width;
            this.height = height;
            this.bounds = bounds;
            this.renderForms = renderForms;
            this.rotation = rotation;
            this.alphaEnabled = alphaEnabled;
            this.renderAnnotations = renderAnnotations;
        }

    }

    public void requestRender(int page, float width, float height, RectF bounds,
                       boolean renderForms, int rotation, boolean alphaEnabled, boolean renderAnnotations) {
        // The constructor takes the page index fourth, after bounds, so the arguments are
        // reordered here.
        final RenderTask task = new RenderTask(width, height, bounds,
                page, renderForms, rotation, alphaEnabled, renderAnnotations);

        // Taken from the message pool; tasks run one at a time on this handler's looper, in the
        // order they were sent.
        final Message msg = obtainMessage(MESSAGE_RENDER_TASK, task);
        sendMessage(msg);
    }

    /**
     * Maps a fractional page region to pixel coordinates for a bitmap of width by height. Example:
     * width 200, height 100, bounds (0.5, 0, 1, 0.5). Translating by (-100, 0) and scaling by (2,
     * 2) turns (0, 0, 200, 100) into (-200, 0, 200, 200). That is the full page drawn at 400 by
     * 200 and shifted, so the bitmap shows its top-right quarter.
     */
    public final void computeRenderRect(int width, int height, RectF pageRelativeBounds) {
        // The reset is required because the matrix is shared across calls. With post operations,
        // the translation is applied before the scale.
        matrix.reset();
        matrix.postTranslate(-pageRelativeBounds.left * width,
                -pageRelativeBounds.top * height);
        matrix.postScale(
                1 / pageRelativeBounds.width(),
                1 / pageRelativeBounds.height());

        viewBounds.set(0, 0, width, height);
        matrix.mapRect(viewBounds);
        // Rounds the mapped float rectangle into the reused renderRect that renderPage passes to
        // the renderer.
        viewBounds.round(renderRect);
    }

    public final RenderedPage renderPage(RenderTask renderTask) throws PageRenderException {
        final PdfDocumentFile pdfFile = pdfView.i;
        // openPage runs before the size and error checks, so a task that later returns null has
        // still opened its page.
        pdfFile.openPage(renderTask.pageIndex);

        // Task sizes are floats; a width of 0.4, for example, rounds to 0, and the task then
        // yields no page.
        final int width = Math.round(renderTask.width);
        final int height = Math.round(renderTask.height);

        if (width == 0 || height == 0 || pdfFile.hasPageError(renderTask.pageIndex)) {
            return null;
        }

        Bitmap render;
        try {
            // ARGB_8888 keeps an alpha channel when alphaEnabled is set; RGB_565 uses 2 bytes per
            // pixel and has no alpha. An IllegalArgumentException from createBitmap makes the task
            // return null.
            render = Bitmap.createBitmap(width, height,
                    renderTask.alphaEnabled ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } catch (IllegalArgumentException e) {
            //bitmap rendering is failed
            return null;
        }

        // Must run before renderPageBitmap, which reads the renderRect this call fills.
        computeRenderRect(width, height, renderTask.bounds);
        pdfFile.renderPageBitmap(render, renderTask.pageIndex, renderRect, renderTask.renderAnnotations);

        // The result carries the task's page index, bounds, forms flag and rotation along with the
        // bitmap.
        return new RenderedPage(renderTask.pageIndex, render,
                renderTask.bounds, renderTask.renderForms, renderTask.rotation);
    }

    public void enable() {
        this.enabled = true;
    }

    public void disable() {
        this.enabled = false;
    }

    @Override
    public void handleMessage(Message message) {
        final RenderTask task = (RenderTask) message.obj;
        try {
            final RenderedPage renderedPage = renderPage(task);

            // Null means a zero size, a page error or a failed bitmap allocation; in that case
            // nothing is posted.
            if (renderedPage != null) {
                // enabled is read only after rendering finishes, so if disable() is called during
                // a render, that page is dropped.
                if (enabled) {
                    // The page is handed to pdfView.P on the view's thread through post.
                    pdfView.post(new Runnable() {
                        @Override
                        public void run() {
                            pdfView.P(renderedPage);
                        }
                    });
                } else {
                    // When disabled, nothing else holds this bitmap, so recycling frees its pixels
                    // at once.
                    renderedPage.getBitmap().recycle();
                }
            }
        } catch (final PageRenderException ex) {
            // Render errors are posted to pdfView.Q on the view's thread whether or not the
            // handler is enabled.
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    pdfView.Q(ex);
                }
            });
        }
    }
}

package cl.lanvanor.accesible.models;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView que ajusta la imagen a la vista, la acerca con dos dedos entre ese tamano y maxZoom
 * veces, y la desplaza con un dedo sin salir de los bordes de la imagen.
 */
public class TouchImageView extends ImageView {

    private Matrix matrix = new Matrix();
    private ScaleGestureDetector detectorEscala;
    private PointF ultimoPunto = new PointF();
    private boolean arrastrando = false;
    /**
     * Zoom actual respecto de la imagen ajustada a la vista.
     */
    private float zoomActual = 1f;
    private float maxZoom = 3f;

    public TouchImageView(Context context) {
        super(context);
        // setImageMatrix only takes effect with ScaleType.MATRIX.
        setScaleType(ScaleType.MATRIX);
        detectorEscala = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The zoom stays between the fitted size (1) and maxZoom. The matrix only gets the
                // relative step. For example, zoomActual 2.5 with factor 1.6 clamps to 3, so the
                // matrix scales by 1.2.
                float nuevoZoom = Math.max(1f, Math.min(maxZoom, zoomActual * detector.getScaleFactor()));
                float factor = nuevoZoom / zoomActual;
                zoomActual = nuevoZoom;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                ajustarTraslacion();
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        // Only later pinches see the new limit. A current zoom above it is left as it is.
        this.maxZoom = maxZoom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable drawable = getDrawable();
        // Fitting needs an image and a nonzero view size. Otherwise the matrix is left unchanged.
        if (drawable == null || w == 0 || h == 0) {
            return;
        }
        // Ajustar la imagen completa a la vista, centrada
        float escala = Math.min((float) w / drawable.getIntrinsicWidth(), (float) h / drawable.getIntrinsicHeight());
        matrix.setScale(escala, escala);
        // Re-fitting resets the pinch zoom to the fitted size.
        zoomActual = 1f;
        ajustarTraslacion();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress already reflects this event.
        detectorEscala.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                arrastrando = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // No dragging while pinching. After a second finger goes down or up, the first one
                // does not drag again until a new ACTION_DOWN.
                if (arrastrando && !detectorEscala.isInProgress()) {
                    matrix.postTranslate(event.getX() - ultimoPunto.x, event.getY() - ultimoPunto.y);
                    ajustarTraslacion();
                }
                break;
            default:
                // Al poner o levantar otro dedo, o al soltar, el arrastre termina
                arrastrando = false;
                break;
        }
        // The last point is updated on every event, so the first move after a down is measured
        // from the down point.
        ultimoPunto.set(event.getX(), event.getY());
        return true;
    }

    /**
     * Centra la imagen en cada eje en que cabe en la vista; en los demas no deja ver fuera de ella.
     */
    private void ajustarTraslacion() {
        Drawable drawable = getDrawable();
        // This takes the image's intrinsic bounds and maps them through the matrix, giving where
        // the image sits on screen.
        RectF bordes = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bordes);
        matrix.postTranslate(correccion(bordes.left, bordes.right, getWidth()),
                correccion(bordes.top, bordes.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float correccion(float inicio, float fin, float tamano) {
        // If the image fits on this axis, it is centered. Example: width 800, left 50, view 1000
        // gives (1000-800)/2 - 50 = 50, so left moves to 100.
        if (fin - inicio <= tamano) {
            return (tamano - (fin - inicio)) / 2 - inicio;
        }
        // If the image is larger and a gap shows at the start, the image is pulled back so its
        // edge meets the view's.
        if (inicio > 0) {
            return -inicio;
        }
        // If a gap shows at the end, the image is pushed so its far edge meets the view's.
        if (fin < tamano) {
            return tamano - fin;
        }
        return 0;
    }
}

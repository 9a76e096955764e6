/*
 * Robolectric tests of the works. They cover the gallery, a work's screen and its three info
 * buttons, the mural and cardinal point screens, and the zoom view. The zoom test drives
 * TouchImageView with synthetic multi-finger MotionEvents. It measures the image by mapping the
 * drawable's intrinsic bounds through the image matrix.
 */
package cl.lanvanor.accesible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cl.lanvanor.accesible.activities.MainActivity;
import cl.lanvanor.accesible.activities.MultiTouchActivity;
import cl.lanvanor.accesible.fragments.FragmentContenedor;
import cl.lanvanor.accesible.fragments.FragmentInfoObra;
import cl.lanvanor.accesible.models.TouchImageView;

@RunWith(RobolectricTestRunner.class)
public class ObrasTest {

    private MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private void esperar() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView vista(int id) {
        // txtDetalle is read on both the FragmentContenedor and the FragmentInfoObra screens, so
        // the lookup searches only the fragment now visible.
        return (TextView) activity.getVisibleFragment().getView().findViewById(id);
    }

    /** Abre la obra de la fila dada de la galeria. */
    private void abrirObraDeLaGaleria(int fila) {
        activity.findViewById(R.id.ll3).performClick();
        esperar();
        ListView lista = (ListView) activity.getVisibleFragment().getView().findViewById(R.id.listView);
        // Eight rows, one per work built from the beacons in RepositorioObras.
        assertEquals(8, lista.getCount());
        // performItemClick goes through the list's item click listener, which opens code 90 with
        // that row's work.
        shadowOf(lista).performItemClick(fila);
        esperar();
    }

    @Test
    public void galeriaAbreLaObraYSusBotonesSusTextos() {
        // Fila 2 de la galeria: beacon 205, La angustia
        abrirObraDeLaGaleria(2);
        assertTrue(activity.getVisibleFragment() instanceof FragmentContenedor);
        assertEquals("La angustia", vista(R.id.txtDetalle).getText().toString());

        int[] textos = {R.string.obra_2_detalle, R.string.obra_2_biografia, R.string.obra_2_descripcion};
        // Buttons 0 to 2 map to the detail, biography and description texts in that order. Back
        // after each one returns to the work screen for the next button.
        for (int boton = 0; boton < 3; boton++) {
            // The list is looked up again each round, on the work screen that back has just
            // returned to.
            ListView botones = (ListView) activity.getVisibleFragment().getView().findViewById(R.id.listView);
            botones.getChildAt(boton).performClick();
            esperar();
            assertTrue(activity.getVisibleFragment() instanceof FragmentInfoObra);
            assertEquals(activity.getString(textos[boton]), vista(R.id.txtDetalle).getText().toString());
            activity.onBackPressed();
            esperar();
        }
    }

    @Test
    public void pantallasDeMuralYPuntoCardinalMuestranSuTexto() {
        // Null arguments are fine for code 120, because FragmentInfoMural takes its text from
        // resources.
        activity.openFragment(120, null);
        esperar();
        assertEquals(activity.getString(R.string.texto_mural), vista(R.id.txtDetalle).getText().toString());

        Bundle info = new Bundle();
        info.putString("info", "Al norte, la escalera.");
        // Code 130 shows whatever string arrives under "info".
        activity.openFragment(130, info);
        esperar();
        assertEquals("Al norte, la escalera.", vista(R.id.txtDetalle).getText().toString());
    }

    /**
     * Builds one pointer per x value, with ids 0, 1 and so on and every pointer at y 200. All
     * events of one gesture share the down time inicio, and the event time is always now.
     */
    private static MotionEvent evento(long inicio, int accion, float... xs) {
        MotionEvent.PointerProperties[] punteros = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coordenadas = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            punteros[i] = new MotionEvent.PointerProperties();
            punteros[i].id = i;
            punteros[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coordenadas[i] = new MotionEvent.PointerCoords();
            coordenadas[i].x = xs[i];
            coordenadas[i].y = 200;
        }
        return MotionEvent.obtain(inicio, SystemClock.uptimeMillis(), accion, xs.length, punteros, coordenadas,
                0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static RectF bordes(TouchImageView imagen) {
        // The same measure TouchImageView uses: the drawable's intrinsic rectangle, mapped through
        // the current image matrix, gives where the image lies in the view.
        RectF bordes = new RectF(0, 0, imagen.getDrawable().getIntrinsicWidth(), imagen.getDrawable().getIntrinsicHeight());
        imagen.getImageMatrix().mapRect(bordes);
        return bordes;
    }

    @Test
    public void zoomDeLaObraLlegaA4xYElArrastreNoSaleDeLaImagen() {
        abrirObraDeLaGaleria(4);
        activity.getVisibleFragment().getView().findViewById(R.id.ivObra).performClick();
        // The tap starts a new activity with the drawable id under "Obra". Robolectric only
        // records the intent, so the test builds MultiTouchActivity from it by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(R.drawable.el_chichero, intent.getIntExtra("Obra", 0));

        MultiTouchActivity zoom = Robolectric.buildActivity(MultiTouchActivity.class, intent).setup().get();
        TouchImageView imagen = (TouchImageView) ((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0);
        esperar();
        float ajustada = bordes(imagen).width();
        // The fit scale is min(w/iw, h/ih), so the fitted width equals the view width only when
        // width is the limiting side for this drawable.
        assertEquals(imagen.getWidth(), ajustada, 1f);

        // Separar mucho dos dedos
        long inicio = SystemClock.uptimeMillis();
        imagen.dispatchTouchEvent(evento(inicio, MotionEvent.ACTION_DOWN, 60));
        // A second finger goes down, with pointer index 1 placed in the action's index bits.
        imagen.dispatchTouchEvent(evento(inicio, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 260));
        // Each step moves both fingers 50 px outward, so the span grows from 200 to 2200 after 20
        // steps. That is far beyond the maximum zoom, so the zoom stops at the cap, which the
        // assertion below expects to be 4.
        for (int paso = 1; paso <= 20; paso++) {
            SystemClock.sleep(20);
            imagen.dispatchTouchEvent(evento(inicio, MotionEvent.ACTION_MOVE, 60 - paso * 50, 260 + paso * 50));
        }
        imagen.dispatchTouchEvent(evento(inicio, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), -940, 1260));
        imagen.dispatchTouchEvent(evento(inicio, MotionEvent.ACTION_UP, -940));
        // Zoom is relative to the fitted image, so the width ratio to the fitted width gives the
        // zoom directly.
        assertEquals(4f, bordes(imagen).width() / ajustada, 0.01f);

        // Arrastrar mucho hacia la derecha deja el borde izquierdo de la imagen en el de la vista
        inicio = SystemClock.uptimeMillis();
        imagen.dispatchTouchEvent(evento(inicio, MotionEvent.ACTION_DOWN, 10));
        // A single 1990 px move to the right. ajustarTraslacion returns -left when left > 0, which
        // puts the left edge back at 0, while at 4x the image still overflows on the right.
        imagen.dispatchTouchEvent(evento(inicio, MotionEvent.ACTION_MOVE, 2000));
        imagen.dispatchTouchEvent(evento(inicio, MotionEvent.ACTION_UP, 2000));
        assertEquals(0f, bordes(imagen).left, 0.5f);
        assertTrue(bordes(imagen).right > imagen.getWidth());
    }
}

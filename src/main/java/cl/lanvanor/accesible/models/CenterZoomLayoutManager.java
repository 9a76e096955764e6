package cl.lanvanor.accesible.models;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * LinearLayoutManager horizontal que achica cada hijo segun su distancia al centro del
 * carrusel, de modo que la imagen centrada es la mas grande.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {

    /**
     * Cuanto se achica un hijo que esta lejos del centro.
     */
    private static final float ENCOGIMIENTO = 0.3f;
    /**
     * Distancia al centro, como fraccion de medio carrusel, desde la que ya no se achica mas.
     */
    private static final float DISTANCIA_ENCOGIMIENTO = 0.9f;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Both layout and scrolling move the children, so both rescale afterwards.
        super.onLayoutChildren(recycler, state);
        escalarHijos();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int desplazado = super.scrollHorizontallyBy(dx, recycler, state);
        escalarHijos();
        // Returns the distance the superclass actually scrolled, not the distance asked for.
        return desplazado;
    }

    private void escalarHijos() {
        // For a width of 1000: centro 500 and distanciaMaxima 450. A child centered on 500 gets
        // scale 1, one 225 away gets 0.85, and any at 450 or beyond gets 0.7.
        float centro = getWidth() / 2f;
        float distanciaMaxima = DISTANCIA_ENCOGIMIENTO * centro;
        for (int i = 0; i < getChildCount(); i++) {
            View hijo = getChildAt(i);
            float centroHijo = (getDecoratedLeft(hijo) + getDecoratedRight(hijo)) / 2f;
            // The distance is capped, so no child is ever scaled below 1 - ENCOGIMIENTO.
            float distancia = Math.min(distanciaMaxima, Math.abs(centro - centroHijo));
            float escala = 1f - ENCOGIMIENTO * distancia / distanciaMaxima;
            hijo.setScaleX(escala);
            hijo.setScaleY(escala);
        }
    }
}

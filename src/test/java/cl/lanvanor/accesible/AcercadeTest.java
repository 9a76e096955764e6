/*
 * Robolectric tests of the about screen, opened by tapping imageViewAcercade. The first test
 * checks three things once the looper is idle: the carousel has stopped, the bubble shows the role
 * and name of the member nearest the centre, and that image is scaled larger than every other
 * child. The second test checks that the bubble is still visible after leaving the screen and
 * coming back.
 */
package cl.lanvanor.accesible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cl.lanvanor.accesible.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AcercadeTest {

    private MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private String texto(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void elCarruselSeDetieneEnUnIntegranteYElGloboLoPresenta() {
        activity.findViewById(R.id.imageViewAcercade).performClick();
        // El carrusel avanza al azar y se ajusta al centro
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lanvanor Accesible: 1.0", texto(R.id.textViewAppVersion));

        RecyclerView carrusel = (RecyclerView) activity.findViewById(R.id.recyclerViewContenedor);
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, carrusel.getScrollState());
        // The centred child is the one whose left and right midpoint is closest to half the
        // carousel width. The strict < keeps the earlier child on a tie.
        float centro = carrusel.getWidth() / 2f;
        int centrado = 0;
        for (int i = 1; i < carrusel.getChildCount(); i++) {
            View hijo = carrusel.getChildAt(i);
            View mejor = carrusel.getChildAt(centrado);
            if (Math.abs((hijo.getLeft() + hijo.getRight()) / 2f - centro) < Math.abs((mejor.getLeft() + mejor.getRight()) / 2f - centro)) {
                centrado = i;
            }
        }
        View hijo = carrusel.getChildAt(centrado);
        // The child's adapter position, not its child index, selects from the string arrays,
        // because the visible children start at whichever item the carousel stopped on.
        int integrante = carrusel.getChildAdapterPosition(hijo);
        assertEquals(activity.getResources().getStringArray(R.array.team_roles)[integrante], texto(R.id.textViewFrase));
        assertEquals(activity.getResources().getStringArray(R.array.team_nombres)[integrante], texto(R.id.textViewNombre));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LayoutGlobo).getVisibility());

        // La imagen centrada es la mas grande
        for (int i = 0; i < carrusel.getChildCount(); i++) {
            if (i != centrado) {
                // This comparison is strict, so it fails if any other child has exactly the same
                // scale as the centred one.
                assertTrue(hijo.getScaleX() > carrusel.getChildAt(i).getScaleX());
            }
        }
    }

    @Test
    public void alVolverAlAcercadeElCarruselSigue() {
        activity.findViewById(R.id.imageViewAcercade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Code 100 opens the gallery. Pressing back then shows the about screen a second time.
        activity.displayView(100);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LayoutGlobo).getVisibility());
    }
}

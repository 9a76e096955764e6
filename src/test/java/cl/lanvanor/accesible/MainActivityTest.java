/*
 * Robolectric tests of MainActivity's navigation. They cover the start screen and its toolbar, the
 * fragment class each numeric screen code opens, and whether the open screen and the back stack
 * survive recreation.
 */
package cl.lanvanor.accesible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import cl.lanvanor.accesible.activities.MainActivity;
import cl.lanvanor.accesible.fragments.FragmentAcercade;
import cl.lanvanor.accesible.fragments.FragmentContenedor;
import cl.lanvanor.accesible.fragments.FragmentDetectando;
import cl.lanvanor.accesible.fragments.FragmentDetectandoSinCompass;
import cl.lanvanor.accesible.fragments.FragmentGaleria;
import cl.lanvanor.accesible.fragments.FragmentInfoMural;
import cl.lanvanor.accesible.fragments.FragmentInfoObra;
import cl.lanvanor.accesible.fragments.FragmentInfoPuntoCardinal;
import cl.lanvanor.accesible.fragments.FragmentLibro;
import cl.lanvanor.accesible.fragments.FragmentRuta;
import cl.lanvanor.accesible.fragments.FragmentTutorialRuta;
import cl.lanvanor.accesible.fragments.MainActivityFragment;
import cl.lanvanor.accesible.models.RepositorioObras;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void arrancaEnElMenuPrincipal() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getVisibleFragment() instanceof MainActivityFragment);
        // Looks up the toolbar by the appcompat action_bar id, then checks its title and that its
        // menu holds action_settings.
        Toolbar barra = (Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        assertEquals("Lanvanor Accesible", barra.getTitle());
        assertTrue(barra.getMenu().findItem(R.id.action_settings) != null);
    }

    @Test
    public void cadaCodigoAbreSuPantalla() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // One bundle carries every argument any screen reads (route type, info text and the work
        // for beacon 207), so all codes can be opened with the same data.
        Bundle datos = new Bundle();
        datos.putString("tipo_ruta", "COMPASS");
        datos.putString("info", "Texto");
        datos.putSerializable("obra", new RepositorioObras(activity).getObraDeBeacon("207"));
        // Code 10 comes last, so the loop ends on MainActivityFragment. Each openFragment is
        // followed by idling the looper, so the transaction has run before the R.id.fragment
        // container is checked.
        Object[][] pantallas = {{20, FragmentRuta.class}, {30, FragmentDetectando.class},
                {40, FragmentDetectandoSinCompass.class}, {50, FragmentTutorialRuta.class}, {70, FragmentLibro.class},
                {80, FragmentInfoObra.class}, {90, FragmentContenedor.class}, {100, FragmentGaleria.class},
                {110, FragmentAcercade.class}, {120, FragmentInfoMural.class}, {130, FragmentInfoPuntoCardinal.class},
                {10, MainActivityFragment.class}};
        for (Object[] pantalla : pantallas) {
            activity.openFragment((Integer) pantalla[0], datos);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Compares exact classes, so FragmentDetectandoSinCompass, which extends
            // FragmentDetectando, cannot pass for code 30.
            assertEquals(pantalla[1], activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getClass());
        }
    }

    @Test
    public void alRecrearseConservaLaPantallaAbierta() {
        ActivityController<MainActivity> controlador = Robolectric.buildActivity(MainActivity.class).setup();
        controlador.get().displayView(100);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        controlador.recreate();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controlador.get().getVisibleFragment() instanceof FragmentGaleria);
        // Two entries after displayView(100) from the start screen. Recreation must not add any
        // entry or drop one.
        assertEquals(2, controlador.get().getSupportFragmentManager().getBackStackEntryCount());
    }
}

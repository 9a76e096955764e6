/*
 * Robolectric tests of the main menu, the route tutorial and back navigation. Each test builds its
 * own ActivityController in the field initializers, and cerrar pauses, stops and destroys it
 * afterwards. iniciarRecorrido taps ll1 to open the tutorial, then btnComenzar. Whether the
 * accelerometer and magnetic field sensors were registered first decides between
 * FragmentDetectando and FragmentDetectandoSinCompass. Other tests cover leaving with two quick
 * back presses, reading the tutorial aloud, and hiding the speech button while a screen reader is
 * on.
 */
package cl.lanvanor.accesible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;

import cl.lanvanor.accesible.activities.MainActivity;
import cl.lanvanor.accesible.fragments.FragmentDetectando;
import cl.lanvanor.accesible.fragments.FragmentDetectandoSinCompass;
import cl.lanvanor.accesible.fragments.FragmentGaleria;
import cl.lanvanor.accesible.fragments.FragmentTutorialRuta;
import cl.lanvanor.accesible.fragments.MainActivityFragment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuYTutorialTest {

    private ActivityController<MainActivity> controlador = Robolectric.buildActivity(MainActivity.class).setup();
    private MainActivity activity = controlador.get();

    /** Al detenerse, la ruta deja de buscar beacons. */
    @After
    public void cerrar() {
        controlador.pause().stop().destroy();
    }

    private void tocar(int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets the fragment transaction it started finish before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void iniciarRecorrido(boolean conBrujula) {
        if (conBrujula) {
            // The sensors are added before the tutorial opens. With neither added, the no-compass
            // route opens instead.
            SensorManager sensores = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            shadowOf(sensores).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
            shadowOf(sensores).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        }
        tocar(R.id.ll1);
        assertTrue(activity.getVisibleFragment() instanceof FragmentTutorialRuta);
        tocar(R.id.btnComenzar);
    }

    @Test
    public void recorridoConBrujulaAbreLaRutaConBrujula() {
        iniciarRecorrido(true);
        assertEquals(FragmentDetectando.class, activity.getVisibleFragment().getClass());
        // El tutorial se quito: atras vuelve al inicio
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getVisibleFragment() instanceof MainActivityFragment);
    }

    @Test
    public void recorridoSinBrujulaAbreLaRutaSinBrujula() {
        iniciarRecorrido(false);
        assertEquals(FragmentDetectandoSinCompass.class, activity.getVisibleFragment().getClass());
    }

    @Test
    public void atrasVuelveDesdeOtraPantallaYSaleDelInicioConDosPulsaciones() {
        tocar(R.id.ll3);
        assertTrue(activity.getVisibleFragment() instanceof FragmentGaleria);
        // La misma pantalla no se apila dos veces
        activity.displayView(100);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getVisibleFragment() instanceof MainActivityFragment);

        // En el inicio, dos pulsaciones separadas por mas de 2 s no salen; dos seguidas si
        activity.onBackPressed();
        // 2100 ms is just past the 2 s window, so the next press counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        // After two widely spaced presses, the app is still on the start screen and not finishing.
        assertTrue(activity.getVisibleFragment() instanceof MainActivityFragment);
        assertFalse(activity.isFinishing());
        // This third press follows the second within the window, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tutorialLeeSuTextoEnVozAlta() {
        tocar(R.id.ll1);
        tocar(R.id.ivSpeech);
        // ShadowTextToSpeech records the last instance created and the last text it spoke.
        assertEquals(activity.getString(R.string.texto_tutorial_tour),
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void tutorialOcultaElBotonDeVozConLectorDePantalla() {
        AccessibilityManager accesibilidad = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // The screen reader is enabled before ll1 is tapped, so the tutorial screen is built with
        // it already on.
        shadowOf(accesibilidad).setEnabled(true);
        tocar(R.id.ll1);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ivSpeech).getVisibility());
    }
}

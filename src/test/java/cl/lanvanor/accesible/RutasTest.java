/*
 * Drives MainActivity through Robolectric from the home screen into the beacon route, with or
 * without a compass, and checks what the visitor sees, hears and feels. Each test builds a fresh
 * activity and starts the route with iniciarRuta. It then fakes the phone's heading with
 * accelerometer and magnetometer events and fakes Bluetooth scans through the static
 * entregarEscaneo of the BeaconManager stub. The main looper's clock moves only through esperar,
 * so each wait decides which timed steps have run before an assertion.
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
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.estimote.sdk.Beacon;
import com.estimote.sdk.BeaconManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToneGenerator;

import cl.lanvanor.accesible.activities.MainActivity;
import cl.lanvanor.accesible.fragments.FragmentContenedor;
import cl.lanvanor.accesible.fragments.FragmentDetectandoSinCompass;
import cl.lanvanor.accesible.fragments.FragmentInfoMural;

import java.time.Duration;
import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class RutasTest {

    /**
     * Every scanned beacon carries this UUID and major 11111. The stub delivers a beacon only to
     * regions whose non-null UUID, major and minor all match it.
     */
    private static final UUID LANVANOR = UUID.fromString("B9407F30-F5F8-466E-AFF9-25556B57FE6D");

    /**
     * JUnit makes a new instance for each test, so every test gets its own created, started and
     * resumed activity.
     */
    private ActivityController<MainActivity> controlador = Robolectric.buildActivity(MainActivity.class).setup();
    private MainActivity activity = controlador.get();

    /** Al detenerse, la ruta deja de buscar beacons. */
    @After
    public void cerrar() {
        // The BeaconManager stub keeps its managers in static lists shared by all tests. A manager
        // left ranging here would still receive the scans sent by later tests.
        controlador.pause().stop().destroy();
    }
    /**
     * This works only because field initializers run in declaration order and activity is set
     * earlier. Moving this field above activity would make it read a null activity.
     */
    private SensorManager sensores = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);

    /** Desde el inicio, por el tutorial; las lecturas cuentan 2 s despues de partir el radar. */
    private void iniciarRuta(boolean conBrujula, boolean esperarRadar) {
        // Las animaciones del radar no adelantan el reloj: solo avanza cuando la prueba lo dice
        ShadowChoreographer.setPaused(true);
        // Registers the activity's locale with the shadow speech engine so that it counts as an
        // available language.
        ShadowTextToSpeech.addLanguageAvailability(activity.getResources().getConfiguration().locale);
        // Robolectric's sensor manager has neither sensor unless it is added here. The tests that
        // pass false expect the screen without compass, FragmentDetectandoSinCompass.
        if (conBrujula) {
            shadowOf(sensores).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
            shadowOf(sensores).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        }
        activity.findViewById(R.id.ll1).performClick();
        // Runs the work queued by the first click before the second button is looked up and
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnComenzar).performClick();
        // Primero terminan las transiciones de pantalla
        esperar(500);
        // Waiting 500 + 2100 = 2600 ms passes the 2 s after the radar starts, so later readings
        // count. 500 + 100 = 600 ms stops short of it, and the test of early readings relies on
        // that.
        esperar(esperarRadar ? 2100 : 100);
        // El motor de voz queda listo
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private void esperar(int milisegundos) {
        // Advances the paused main looper's clock by the given time and runs every task that falls
        // due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milisegundos));
    }

    /** Telefono plano con la parte de arriba hacia el este: el norte queda a su izquierda. */
    private void mirarAlEste() {
        // Gravity only on z means the phone lies flat. A magnetic field of -20 on x puts north
        // toward the phone's left, which leaves its top facing east.
        shadowOf(sensores).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensores.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{0, 0, 9.81f}).build());
        shadowOf(sensores).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensores.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[]{-20, 0, -40}).build());
    }

    /** Un escaneo con un beacon a 1 m (RSSI igual a la potencia medida) o mas cerca. */
    private void escanear(int minor, int rssi) {
        // With measured power -70, the stub Utils gives distance 10^((-70 - rssi) / 20). So -70
        // gives 1 m, -60 gives about 0.32 m, and -80 gives about 3.16 m.
        BeaconManager.entregarEscaneo(Collections.singletonList(new Beacon(LANVANOR, 11111, minor, -70, rssi)));
    }

    private String texto(int id) {
        // Reads from the fragment now visible, so after a screen change it looks in the new
        // fragment's views.
        return ((TextView) activity.getVisibleFragment().getView().findViewById(id)).getText().toString();
    }

    private String ultimoHablado() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    /**
     * A message counts as shown only if all four effects hold: the text in the panel, the panel
     * visible, the text as the last speech and the vibrator running.
     */
    private void assertPanelDeInformacion(String mensaje) {
        assertEquals(mensaje, texto(R.id.textViewInfoPunto));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LayoutInfo).getVisibility());
        assertEquals(mensaje, ultimoHablado());
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void conBrujulaAlEsteDelBeacon7MuestraYDiceSuMensaje() {
        iniciarRuta(true, true);
        assertEquals(activity.getString(R.string.beacon_msg_bienvenida), ultimoHablado());
        mirarAlEste();
        assertEquals(activity.getString(R.string.punto_cardinal_este), texto(R.id.textViewPoint));

        escanear(7, -70);
        assertEquals(activity.getString(R.string.beacon_zona_acceso), texto(R.id.textViewZona));
        assertPanelDeInformacion(activity.getString(R.string.beacon_msg_dir_hall_lanvanor));
        // Cambio de zona: tono y, un segundo despues, la zona y el punto cardinal
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        esperar(1000);
        assertEquals("Acceso de la Lanvanor. Este", ultimoHablado());

        // Un beacon mas cercano fuera de la ruta 0 no cambia nada
        escanear(203, -60);
        assertEquals(activity.getString(R.string.beacon_zona_acceso), texto(R.id.textViewZona));
        assertEquals(activity.getString(R.string.beacon_msg_dir_hall_lanvanor), texto(R.id.textViewInfoPunto));
    }

    @Test
    public void conBrujulaElBeaconQueYaNoSeVeDejaDeSerElMasCercano() {
        iniciarRuta(true, true);
        mirarAlEste();
        // Beacon 7 is at about 0.32 m here. The next scan holds only beacon 14 at 1 m, and it
        // still wins. This shows that a beacon missing from the latest scan keeps no earlier
        // nearness.
        escanear(7, -60);
        assertEquals(activity.getString(R.string.beacon_zona_acceso), texto(R.id.textViewZona));
        // El visitante sigue hacia el hall: el beacon 7 ya no aparece en el escaneo
        escanear(14, -70);
        assertEquals(activity.getString(R.string.beacon_zona_hall), texto(R.id.textViewZona));
    }

    @Test
    public void conBrujulaLasLecturasAntesDelRadarNoCuentan() {
        // Only 600 ms pass after the start click, short of the 2 s the radar needs, so the scan
        // below must be ignored.
        iniciarRuta(true, false);
        mirarAlEste();
        escanear(7, -70);
        assertEquals(activity.getString(R.string.detectando), texto(R.id.textViewZona));
        assertEquals(View.GONE, activity.findViewById(R.id.LayoutInfo).getVisibility());
    }

    @Test
    public void conBrujulaLaObraAlEsteSeAbreYLaRutaSeDetiene() {
        iniciarRuta(true, true);
        mirarAlEste();
        // Captured before the scan because the visible fragment changes. It is used at the end to
        // check that the route no longer listens to the sensors.
        Object ruta = activity.getVisibleFragment();
        escanear(203, -70);
        // Lets the fragment transition run before the new screen is inspected.
        esperar(500);
        assertTrue(activity.getVisibleFragment() instanceof FragmentContenedor);
        assertEquals("Madre e hija", texto(R.id.txtDetalle));
        assertEquals(activity.getString(R.string.texto_obra_encontrada), ultimoHablado());
        assertFalse(shadowOf(sensores).hasListener((android.hardware.SensorEventListener) ruta));
    }

    @Test
    public void conBrujulaLosEscalonesDelMuralAbrenElMural() {
        iniciarRuta(true, true);
        mirarAlEste();
        escanear(8, -70);
        esperar(500);
        assertTrue(activity.getVisibleFragment() instanceof FragmentInfoMural);
    }

    @Test
    public void sinBrujulaElBeacon7MuestraYDiceSuTexto() {
        iniciarRuta(false, true);
        assertTrue(activity.getVisibleFragment() instanceof FragmentDetectandoSinCompass);
        assertEquals(View.GONE, activity.findViewById(R.id.ivInfoObra).getVisibility());
        // A 3,2 m, fuera del rango de 0 a 3 m: solo la zona
        escanear(7, -80);
        assertEquals(View.GONE, activity.findViewById(R.id.LayoutInfo).getVisibility());

        // The checks come only after ten scans at 1 m. The test therefore holds as long as this
        // screen needs at most ten readings.
        for (int i = 0; i < 10; i++) {
            escanear(7, -70);
        }
        assertEquals(activity.getString(R.string.beacon_zona_acceso), texto(R.id.textViewZona));
        assertPanelDeInformacion("En dirección este está el hall de la Lanvanor, en dirección oeste está el acceso a la Lanvanor.");
    }

    @Test
    public void sinBrujulaLasObrasYElMuralSeAbren() {
        iniciarRuta(false, true);
        // Counted after the route has started, as the baseline of bound managers for the
        // comparison after returning.
        int conexiones = BeaconManager.conectados();
        escanear(205, -70);
        esperar(500);
        assertEquals("La angustia", texto(R.id.txtDetalle));
        assertEquals(activity.getString(R.string.texto_obra_encontrada), ultimoHablado());

        // Going back waits 500 ms for the transition and then 2100 ms for the radar, the same as
        // at the start, so the next scans count.
        activity.onBackPressed();
        esperar(500);
        esperar(2100);
        assertTrue(activity.getVisibleFragment() instanceof FragmentDetectandoSinCompass);
        // Al volver, el servicio de beacons queda enlazado una sola vez
        assertEquals(conexiones, BeaconManager.conectados());
        for (int i = 0; i < 10; i++) {
            // Beacon 8 at about 0.32 m, sent ten times so that the no-compass screen gets enough
            // readings before the mural is expected.
            escanear(8, -60);
        }
        esperar(500);
        assertTrue(activity.getVisibleFragment() instanceof FragmentInfoMural);
    }
}

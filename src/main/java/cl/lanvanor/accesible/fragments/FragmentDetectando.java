/*
 * Shows a beacon radar with a live compass, turning nearby beacon readings and the phone's heading
 * into spoken, visual and haptic cues for places and works along a route. The lifecycle sets
 * things up in order: onCreate gets the sensors and text-to-speech, onCreateView builds the beacon
 * manager and its ranging listener, and onResume starts the radar, connects ranging and registers
 * the sensors. Each ranging scan updates rolling distance readings per beacon minor and picks the
 * nearest beacon. verificaLugarBeacon then reads that beacon's place data for the current compass
 * point, set by onSensorChanged. It opens a work, a mural screen or an info panel when the
 * measured distance falls inside the configured range.
 */
package cl.lanvanor.accesible.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cl.lanvanor.accesible.R;
import cl.lanvanor.accesible.activities.MainActivity;
import cl.lanvanor.accesible.models.BeaconsDatosLocalizacion;
import cl.lanvanor.accesible.models.RepositorioObras;

import com.estimote.sdk.Beacon;
import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;
import com.estimote.sdk.SystemRequirementsChecker;
import com.estimote.sdk.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Acts as the listener for the accelerometer and magnetometer, and as the init callback for its
 * own TextToSpeech instance.
 */
public class FragmentDetectando extends Fragment implements SensorEventListener, TextToSpeech.OnInitListener {

    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private Sensor mMagnetometer;

    private RelativeLayout LayoutInfoPunto;
    private RelativeLayout LayoutRadar;

    /**
     * Latest raw readings from each sensor; the flags below stay false until that sensor has
     * reported at least once.
     */
    private float[] mLastAccelerometer = new float[3];
    private float[] mLastMagnetometer = new float[3];
    private boolean mLastAccelerometerSet = false;
    private boolean mLastMagnetometerSet = false;

    /**
     * True once the place for the current beacon and direction has been announced, so it is not
     * announced again on every scan; it is cleared when the distance leaves range or the direction
     * changes.
     */
    private boolean encontrado = false;
    private RepositorioObras coleccionObras;
    private ImageView vRadar1;
    private ImageView vRadar2;
    private ImageView vRadar3;

    private MainActivity mainActivity;
    private ImageView ivIndicadorNorte;
    private TextView tvPuntoCardinal;
    private TextView tvZona;

    private TextView tvInfoPunto;

    /**
     * Scratch buffers reused on every sensor event for the rotation matrix and the azimuth, pitch
     * and roll.
     */
    private float[] mR = new float[9];
    private float[] mOrientation = new float[3];
    /**
     * Heading in degrees within [0, 360); currentDegree below instead holds the negated heading
     * last used as the start angle of the compass rotation.
     */
    private float mCurrentDegree = 0f;

    private String puntoNorte;
    private String puntoSur;
    private String puntoEste;
    private String puntoOeste;
    private String puntoNoreste;
    private String puntoNoroeste;
    private String puntoSureste;
    private String puntoSuroeste;

    /**
     * Direction code (N, NE, E, SE, S, SO, O, NO) used as a key into the place data; puntoCardinal
     * holds the matching localized label that is shown and spoken.
     */
    private String compassPoint = "";
    private String  puntoCardinal = "";
    /**
     * Zone last announced with the tone; a zone is announced again only after it changes.
     */
    private String currentPlace = "";
    private String currentPoint = "";
    private float currentDegree = 0f;

    private View rootView;


    /**
     * Mean distance per minor, rebuilt on each scan from only the beacons in that scan.
     */
    private HashMap<Integer, Double> distanceAvg = new HashMap<Integer, Double>();
    /**
     * Rolling window of up to 10 recent distance readings per minor; it keeps readings across
     * scans.
     */
    private HashMap<Integer, ArrayList<Double>> distances = new HashMap<Integer, ArrayList<Double>>();

    private BeaconsDatosLocalizacion beaconsData;

    private BeaconManager beaconManager;
    private Region region;

    private TextToSpeech tts;
    /**
     * Minors of the active route, in order; it stays empty until the first beacon with place data
     * is handled.
     */
    private ArrayList<Integer> beaconsRuta = new ArrayList<>();
    /**
     * Gates the ranging listener; it becomes true two seconds after the radar starts and false on
     * pause.
     */
    private boolean inicializado = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept so abrirObra and abrirInfoMural can ask the activity to switch screens.
        mainActivity = (MainActivity)getActivity();

        if (coleccionObras == null) {
            coleccionObras = new RepositorioObras(getContext());
        }

        // getDefaultSensor returns null when the device lacks that sensor type.
        mSensorManager = (SensorManager) getActivity().getSystemService(getActivity().SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // Text-to-speech starts asynchronously; onInit runs later, and it sets the language and
        // speaks the welcome message.
        tts = new TextToSpeech(getActivity(), this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Estimote helper that shows its default dialogs when scanning requirements are not met.
        SystemRequirementsChecker.checkWithDefaultDialogs(getActivity());
        // Uses the views bound in onCreateView, which runs before onResume.
        iniciarRadar();
        // Resets the found state and connects the beacon manager created in onCreateView.
        inicializarSensores();
        beaconsData = new BeaconsDatosLocalizacion(getActivity().getApplicationContext());
        // The direction labels are filled in here, so they hold null before the first resume.
        puntoNorte = getString(R.string.punto_cardinal_norte);
        puntoSur = getString(R.string.punto_cardinal_sur);
        puntoEste = getString(R.string.punto_cardinal_este);
        puntoOeste = getString(R.string.punto_cardinal_oeste);
        puntoNoreste = getString(R.string.punto_cardinal_noreste);
        puntoNoroeste = getString(R.string.punto_cardinal_noroeste);
        puntoSureste = getString(R.string.punto_cardinal_sureste);
        puntoSuroeste = getString(R.string.punto_cardinal_suroeste);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops heading updates while paused; onResume registers the listeners again.
        mSensorManager.unregisterListener(this, mAccelerometer);
        mSensorManager.unregisterListener(this, mMagnetometer);
        // Makes the ranging listener ignore scans that arrive until the radar delay sets this
        // again.
        inicializado = false;
    }

    @Override
    public void onStop() {
        // This pairs with the connect and startRanging issued in onResume.
        beaconManager.stopRanging(region);
        beaconManager.disconnect();
        super.onStop();
    }

    @Override
    public void onDestroy() {

        // Don't forget to shutdown tts!
        if (tts != null) {
            // stop drops any utterance in progress, and shutdown releases the engine, so tts must
            // not be used afterwards.
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view and its widgets are kept across view recreation. The beacon manager
        // and the listeners below are still rebuilt on every call; onStop disconnected the old one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detectando, container, false);
            ivIndicadorNorte = (ImageView) rootView.findViewById(R.id.ivInfoObra);
            vRadar1 = (ImageView) rootView.findViewById(R.id.radarView);
            vRadar2 = (ImageView) rootView.findViewById(R.id.radarView2);
            vRadar3 = (ImageView) rootView.findViewById(R.id.radarView3);
            tvPuntoCardinal = (TextView) rootView.findViewById(R.id.textViewPoint);
            tvZona = (TextView) rootView.findViewById(R.id.textViewZona);
            tvInfoPunto = (TextView) rootView.findViewById(R.id.textViewInfoPunto);
            LayoutRadar = (RelativeLayout) rootView.findViewById(R.id.LayoutRadar);
            LayoutInfoPunto = (RelativeLayout) rootView.findViewById(R.id.LayoutInfo);
        }

        beaconManager = new BeaconManager(getActivity());
        // Ranges only beacons with this UUID and major 11111; a null minor matches any minor.
        region = new Region("Lanvanor", UUID.fromString("B9407F30-F5F8-466E-AFF9-25556B57FE6D"), 11111, null);

        // Tapping the info text reads it aloud again.
        tvInfoPunto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                speakOut(tvInfoPunto.getText().toString());
            }
        });

        beaconManager.setRangingListener(new BeaconManager.RangingListener() {
            @Override
            public void onBeaconsDiscovered(Region region, final List<Beacon> list) {
               // Empty scans and scans before the radar delay are dropped, so getNearestBeacon
               // always sees at least one entry.
               if ((list.size() != 0) && (inicializado)){
                   // The callback may arrive off the main thread, so the map updates and view
                   // changes all run on the UI thread.
                   getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Solo los beacons de este escaneo compiten por el mas cercano
                            distanceAvg.clear();
                            for (int i = 0; i < list.size(); i++) {
                                Beacon currentBeacon = list.get(i);
                                int minorVal = currentBeacon.getMinor();

                                // Creates the window the first time a minor is seen, because
                                // addDistance expects it to exist.
                                if (!distances.containsKey(minorVal))
                                    distances.put(minorVal , new ArrayList<Double>());

                                addDistance(currentBeacon);

                          }
                            // The nearest beacon is chosen from the beacons in the current scan,
                            // each averaged over its last readings.
                            verificaLugarBeacon(getNearestBeacon());
                      }
                    });
                }
            }
        });

        return rootView;
    }

    private void abrirObra(int id) {
        // Abrir Obra
        Bundle bundleObra = new Bundle();
        // Looks up the work tied to this beacon by the decimal string of its minor and passes it
        // under the key "obra".
        bundleObra.putSerializable("obra", coleccionObras.getObraDeBeacon(String.valueOf(id)));
        mainActivity.openFragment(90, bundleObra);
    }


    private void abrirInfoMural() {
        mainActivity.openFragment(120, null );
    }


    /**
     * Swaps the radar for the info panel and reads the text aloud.
     */
    private void abrirInfoPunto(String info) {
        tvInfoPunto.setText(info);
        LayoutInfoPunto.setVisibility(View.VISIBLE);
        LayoutRadar.setVisibility(View.GONE);
        speakOut(info);
    }

    /**
     * Replaces beaconsRuta with the ordered minors of route 0, 1 or 2; any other value leaves it
     * empty. Route 1 starts with the same four minors as route 0 and then adds 200 to 210.
     */
    public void determinaRuta ( int ruta) {
        beaconsRuta.clear();

        switch (ruta) {
            case 0:
                    beaconsRuta.add(0,7);
                    beaconsRuta.add(1,14);
                    beaconsRuta.add(2,8);
                    beaconsRuta.add(3,9);
                    beaconsRuta.add(4,10);
                break;
            case 1 :
                    beaconsRuta.add(0,7);
                    beaconsRuta.add(1,14);
                    beaconsRuta.add(2,8);
                    beaconsRuta.add(3,9);
                    beaconsRuta.add(4,200);
                    beaconsRuta.add(5,201);
                    beaconsRuta.add(6,202);
                    beaconsRuta.add(7,203);
                    beaconsRuta.add(8,204);
                    beaconsRuta.add(9,205);
                    beaconsRuta.add(10,206);
                    beaconsRuta.add(11,207);
                    beaconsRuta.add(12,208);
                    beaconsRuta.add(13,209);
                    beaconsRuta.add(14,210);
                break;
            case 2:
                    beaconsRuta.add(0,14);
                    beaconsRuta.add(1,10);
                    beaconsRuta.add(2,11);
                    beaconsRuta.add(3,12);
                    beaconsRuta.add(4,13);
                break;
        }
    }

    /**
     * Decides what to announce for the nearest beacon. Beacons without place data, or outside the
     * active route, change nothing. A zone change within the maximum distance plays a tone and
     * speaks the zone. A distance within the current direction's range triggers a single
     * announcement until the state resets.
     */
    public void verificaLugarBeacon(int minor) {
        HashMap<String, String> places = placesNearBeacon(minor);
        Log.d("AERS","Places size:" + String.valueOf(places.size()));
        Log.d("AERS","Minor:" + String.valueOf(minor));

        if (places.size() > 0) {
            String zona = places.get("ZONA");
            String direccionLugar = places.get(compassPoint);
            String esObra = places.get("ES_OBRA");
            String posObra = places.get("POS_OBRA");
            // Keys are built from the direction code; for example, facing NE reads "NE",
            // "NE_MT_MIN" and "NE_MT_MAX". The place data must hold these for every code, since
            // parseDouble throws on a missing value.
            Double distanciaMin = Double.parseDouble(places.get(compassPoint + "_MT_MIN"));
            Double distanciaMax = Double.parseDouble(places.get(compassPoint + "_MT_MAX"));
            // Present because distanceAvg was just filled from the same scan that picked this
            // minor.
            Double distanciaBeacon = distanceAvg.get(minor);
            int ruta = Integer.parseInt(places.get("RUTA"));

            Log.d("AERS","Current Place:" + currentPlace);
            Log.d("AERS","Distances:" + distances.toString());
            Log.d("AERS","DistanceAvg:" + distanceAvg.toString());

            // The first beacon with place data picks the route from its own RUTA value.
            if (beaconsRuta.size() == 0) {
                determinaRuta(ruta);
                tvZona.setText(getString(R.string.detectando));
            }

            // Si el beacon existe en la ruta
            if (beaconsRuta.contains(minor)) {
                // Cambia la determinación de la ruta si es que se inicio cambio
                determinaRuta(ruta);

                // Cambio de zona
                if ((!currentPlace.equalsIgnoreCase(zona)) && (distanciaBeacon <= distanciaMax)) {
                    // Set before the tone so the delayed announcement in playNotificationSound
                    // speaks the new zone.
                    currentPlace = zona;
                    playNotificationSound();
                }

                tvZona.setText(zona);
                Log.d("AERS","Current point:" + currentPoint);
                Log.d("AERS","Distancia Beacon/Lugar:" + distanciaBeacon + "/" + distanciaMin + "-" + distanciaMax);
                Log.d("AERS","Encontrado: " + String.valueOf(encontrado));

                // The range is inclusive; with min 0.5 and max 2.0, a mean of 2.0 counts as in
                // range and 2.1 clears encontrado.
                if ((distanciaBeacon >= distanciaMin) && (distanciaBeacon <= distanciaMax)) {

                    // An empty description for this direction means nothing is announced here.
                    if ((!direccionLugar.isEmpty()) && (direccionLugar.length() > 0) && (encontrado == false)) {
                        Log.d("AERS", "YES !");
                        ((Vibrator)getActivity().getApplicationContext().getSystemService(getActivity().VIBRATOR_SERVICE)).vibrate(500);
                        // Records the direction where the place was found, so turning away resets
                        // the state below.
                        currentPoint = compassPoint;
                        encontrado = true;

                        // Si es una obra ir a la pantalla de obra
                        if ((esObra.equalsIgnoreCase("SI")) && (posObra.equalsIgnoreCase(currentPoint))) {
                            // Si es una escalera y la obra es un mural ir a la pantalla del mural
                            if (zona.equalsIgnoreCase(getString(R.string.beacon_zona_escalones_mural)))
                                abrirInfoMural();
                            else {
                                // Si es una obra ir a la pantalla de obra
                                abrirObra(minor);
                                // Queued after abrirObra with QUEUE_FLUSH, so it cuts off anything
                                // still being spoken.
                                speakOut(getString(R.string.texto_obra_encontrada));
                            }
                        } else {
                            //Informamos lugar especial
                            abrirInfoPunto(direccionLugar);
                        }
                    }
                } else encontrado = false;


                // Turning to another direction allows the next scan to announce again for the new
                // direction.
                if (!currentPoint.equalsIgnoreCase(compassPoint)) {
                    encontrado = false;
                    currentPoint = compassPoint;
                }


                // Returns to the radar whenever nothing is currently found, closing any info
                // panel.
                if (!encontrado) {
                    LayoutInfoPunto.setVisibility(View.GONE);
                    LayoutRadar.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    private void inicializarSensores() {
        currentPoint = "";
        encontrado = false;

        // Ranging can only start once the service is bound, so startRanging waits for this
        // callback.
        beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
            @Override
            public void onServiceReady() {
                beaconManager.startRanging(region);
                // Sets the foreground scan and wait periods to 500 ms each.
                beaconManager.setForegroundScanPeriod(500, 500);
            }
        });

        // SENSOR_DELAY_GAME gives frequent updates, so the compass follows the phone smoothly.
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
        mSensorManager.registerListener(this, mMagnetometer, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * QUEUE_FLUSH drops pending speech, so the newest message always interrupts the previous one.
     */
    private void speakOut(String text) {
        // Speak out loud.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    private void iniciarRadar() {
        LayoutInfoPunto.setVisibility(View.GONE);
        LayoutRadar.setVisibility(View.VISIBLE);

        // Hidden first so the delayed circles do not show at full size before their animation
        // starts.
        vRadar1.setVisibility(View.INVISIBLE);
        vRadar2.setVisibility(View.INVISIBLE);
        vRadar3.setVisibility(View.INVISIBLE);

        animarCirculo(vRadar1,  3000);
        // Starting the three 3000 ms pulses at 0, 1000 and 2000 ms spaces them evenly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animarCirculo(vRadar2,  3000);
            }
        }, 1000);
        // The last pulse also ends the start-up delay for beacon handling.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animarCirculo(vRadar3, 3000);
                // Si se pauso entretanto, las lecturas se ignoran hasta que se reanude
                inicializado = isResumed();
            }
        }, 2000);
    }

    /**
     * Loops forever, growing the image from nothing to full size while fading it out, which forms
     * one radar pulse.
     */
    private void animarCirculo(ImageView vImage, int duracion) {

        vImage.setVisibility(View.VISIBLE);

        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(vImage, "scaleX", 0.0f, 1f);
        animScaleX.setDuration(duracion);
        animScaleX.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(vImage, "scaleY", 0.0f, 1f);
        animScaleY.setDuration(duracion);
        animScaleY.setRepeatCount(ObjectAnimator.INFINITE);

        // Alpha runs opposite to scale, so each ring vanishes as it reaches full size.
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(vImage, "alpha", 1.0f, 0f);
        animAlpha.setDuration(duracion);
        animAlpha.setRepeatCount(ObjectAnimator.INFINITE);

        // Create and run an animation.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animScaleX, animScaleY, animAlpha);
        animatorSet.start();

    }

    public void playNotificationSound() {
        try {
            // Constructing a ToneGenerator can throw a RuntimeException; it is caught and printed,
            // and then nothing is spoken.
            final ToneGenerator toneG = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            toneG.startTone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK,200);
            // Plays a 200 ms tone, then after one second releases the generator and speaks the
            // zone and the current direction, so the two sounds do not overlap.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toneG.release();
                    speakOut(currentPlace + ". " + puntoCardinal);
                }
            }, 1000);

        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the place data for a minor, keyed by its decimal string (14 gives "14"), or an empty
     * map, which verificaLugarBeacon treats as unknown.
     */
    protected HashMap<String, String> placesNearBeacon(int minor) {

        String beaconKey = String.format("%d", minor);
        HashMap<String, String> places;
        if(beaconsData.getPLACES_BY_BEACONS().containsKey(beaconKey)) {
            places = beaconsData.getPlace(beaconKey);
        }
        else {
            places = new HashMap<String, String>();
        }
        return places;
    }

    /**
     * Linear scan for the smallest mean; for example, {7: 2.5, 14: 1.2} returns 14. On equal means
     * the first entry iterated wins.
     */
    private int getNearestBeacon() {
        Map.Entry<Integer, Double> min = null;
        for (Map.Entry<Integer, Double> entry : distanceAvg.entrySet()) {
            if (min == null || min.getValue() > entry.getValue()) {
                min = entry;
            }
        }
        // min cannot be null here, because the caller fills distanceAvg from a non-empty scan
        // first.
        return min.getKey();
    }

    /**
     * Converts the beacon's signal into an estimated distance in metres with the Estimote helper
     * and adds it to that minor's window.
     */
    private void addDistance(Beacon beacon) {
        double distance = Utils.computeAccuracy(beacon);
        int minor = beacon.getMinor();

        ArrayList<Double> distanceToBeacon = distances.get(minor);
        distanceToBeacon.add(distance);
        // Drops the oldest reading once an eleventh arrives, so the mean covers at most the last
        // 10.
        if(distanceToBeacon.size() > 10) {
            distanceToBeacon.remove(0);
        }
        // Recomputes the mean after every reading, so distanceAvg holds an entry for each beacon
        // in the scan.
        average(distanceToBeacon, minor);
    }

    private void median(ArrayList<Double> distanceToBeacon, int minor) {
        Collections.sort(distanceToBeacon);
        int half = (int)(0.5 * distanceToBeacon.size());
        if(distanceToBeacon.size() == 1) half = 0;
        distanceAvg.put(minor, distanceToBeacon.get(half));
    }

    /**
     * Plain arithmetic mean; for example, readings 1.0, 2.0 and 3.0 store 2.0.
     */
    private void average(ArrayList<Double> distanceToBeacon, int minor) {
        double total = 0;
        double avg = 0;

        for(double element : distanceToBeacon) {
            total += element;
        }

        // The window holds at least the reading just added, so this never divides by zero.
        avg = total/distanceToBeacon.size();

        distanceAvg.put(minor, avg);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Update the current direction from accelerometer and magnetometer readings
        if (event.sensor == mAccelerometer) {

            System.arraycopy(event.values, 0, mLastAccelerometer, 0,
                    event.values.length);
            mLastAccelerometerSet = true;

        } else if (event.sensor == mMagnetometer) {

            System.arraycopy(event.values, 0, mLastMagnetometer, 0,
                    event.values.length);
            mLastMagnetometerSet = true;
        }

        // No heading is computed until both sensors have reported; until then the heading stays 0,
        // which maps to N.
        if (mLastAccelerometerSet && mLastMagnetometerSet) {

            SensorManager.getRotationMatrix(mR, null, mLastAccelerometer,
                    mLastMagnetometer);
            SensorManager.getOrientation(mR, mOrientation);
            float azimuthInRadians = mOrientation[0];
            // Shifts the azimuth from [-180, 180] into [0, 360); for example, -π/2 gives -90 + 360
            // = 270 (O), and π/2 gives 450 % 360 = 90 (E).
            mCurrentDegree = (float)(Math.toDegrees(azimuthInRadians)+360)%360;
        }

        float degree = mCurrentDegree;

        // Eight 45-degree sectors centred on each direction. A heading in the small gaps between
        // bounds, such as 28.125, matches no branch and keeps the previous direction.
        if (((degree > 354.38) && (degree < 359.99)) || ((degree >= 0f) && (degree < 28.12))) {
            compassPoint = "N";
            puntoCardinal = puntoNorte;
        } else if ((degree > 28.13) && (degree < 73.12)) {
            compassPoint = "NE";
            puntoCardinal = puntoNoreste;
        } else if ((degree > 73.13) && (degree < 118.12)) {
            compassPoint = "E";
            puntoCardinal = puntoEste;
        } else if ((degree > 118.13) && (degree < 163.12)) {
            compassPoint = "SE";
            puntoCardinal = puntoSureste;
        } else if ((degree > 163.13) && (degree < 208.12)) {
            compassPoint = "S";
            puntoCardinal = puntoSur;
        } else if ((degree > 208.13) && (degree < 253.12)) {
            compassPoint = "SO";
            puntoCardinal = puntoSuroeste;
        } else if ((degree > 253.13) && (degree < 298.12)) {
            compassPoint = "O";
            puntoCardinal = puntoOeste;
        } else if ((degree > 298.13) && (degree < 354.37)) {
            compassPoint = "NO";
            puntoCardinal = puntoNoroeste;
        }

        tvPuntoCardinal.setText(puntoCardinal);

        // Rotates the indicator about its centre by the negated heading, from the last angle, so
        // it keeps pointing north; facing 90 degrees turns it to -90.
        RotateAnimation ra = new RotateAnimation(
                currentDegree,
                -degree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        ra.setDuration(210);

        // Keeps the end rotation after the animation ends; otherwise the image would snap back.
        ra.setFillAfter(true);

        ivIndicadorNorte.startAnimation(ra);
        // Becomes the start angle of the next rotation so the movements chain together.
        currentDegree = -degree;
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
            // Speaks in the device's configured locale when that language is available.
            Locale defaultLocale = getResources().getConfiguration().locale;
            int result = tts.setLanguage(defaultLocale);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getActivity().getApplicationContext(), "Language not supported", Toast.LENGTH_LONG).show();
                Log.e("TTS", "Language is not supported");
            } else {
                // The welcome message is only spoken after the engine is ready and the language is
                // set.
                speakOut(getString(R.string.beacon_msg_bienvenida));
            }
        } else {
            Toast.makeText(getActivity().getApplicationContext(), "TTS Initilization Failed", Toast.LENGTH_LONG).show();
            Log.e("TTS", "Initilization Failed");
        }

    }

}

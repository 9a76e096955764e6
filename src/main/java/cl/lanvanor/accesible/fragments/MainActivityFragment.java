/*
 * Runs the home menu, whose three panels and about image each hand navigation to the host
 * MainActivity. The first panel checks the device for an accelerometer and a magnetometer. It
 * opens fragment 50 with a bundle whose route type is "COMPASS" or "NO_COMPASS", depending on that
 * check. The other panels call displayView with fixed codes. The view, its listeners and a
 * RepositorioObras are created once per fragment instance and reused.
 */
package cl.lanvanor.accesible.fragments;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cl.lanvanor.accesible.R;
import cl.lanvanor.accesible.activities.MainActivity;
import cl.lanvanor.accesible.models.RepositorioObras;

public class MainActivityFragment extends Fragment {
    private ImageView ivAcercade;
    private LinearLayout ll1, ll2, ll3;
    private MainActivity mainActivity;
    /**
     * Chosen again on each tap of the first panel and passed on in the arguments bundle.
     */
    private String tipo_ruta = null;
    private View rootView;
    private RepositorioObras coleccionObras;

    public MainActivityFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();

        // The works repository is built once with the fragment's context and kept for the
        // fragment's lifetime.
        if(coleccionObras == null) {
            coleccionObras = new RepositorioObras(getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and listeners are set up only on the first inflation; the cached root view keeps
        // them for later calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
            ll1 = (LinearLayout) rootView.findViewById(R.id.ll1);
            ll2 = (LinearLayout) rootView.findViewById(R.id.ll2);
            ll3 = (LinearLayout) rootView.findViewById(R.id.ll3);
            ivAcercade = (ImageView) rootView.findViewById(R.id.imageViewAcercade);

            ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sensors are looked up on every tap; getDefaultSensor returns null when the
                    // device lacks that sensor.
                    SensorManager sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
                    Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

                    // A compass needs both accelerometer and magnetometer
                    if (accelerometer != null && magnetometer != null) {
                        tipo_ruta = "COMPASS";
                    } else {
                        tipo_ruta = "NO_COMPASS";
                    }
                    // The key "tipo_ruta" matches the one FragmentTutorialRuta reads; only this
                    // panel passes arguments, while the other panels call displayView without any.
                    Bundle bundle = new Bundle();
                    bundle.putString("tipo_ruta", tipo_ruta);
                    mainActivity.openFragment(50, bundle);
                }
            });

            ll2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mainActivity.displayView(70);
                }
            });

            ll3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mainActivity.displayView(100);
                }
            });

            ivAcercade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mainActivity.displayView(110);
                }
            });
        }
        return rootView;
    }
}

package cl.lanvanor.accesible.fragments;

import android.hardware.SensorEvent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cl.lanvanor.accesible.R;
import cl.lanvanor.accesible.models.BeaconsDatosLocalizacionSinCompass;

import java.util.HashMap;

/**
 * Ruta sin brujula: el mismo recorrido de FragmentDetectando guiado solo por los beacons, con los
 * datos de BeaconsDatosLocalizacionSinCompass.
 */
public class FragmentDetectandoSinCompass extends FragmentDetectando {

    private BeaconsDatosLocalizacionSinCompass beaconsDataSinCompass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the full route screen first. Its compass views are hidden
        // afterwards.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Sin brujula no hay indicador del norte ni punto cardinal
        view.findViewById(R.id.ivInfoObra).setVisibility(View.GONE);
        view.findViewById(R.id.textViewPoint).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is rebuilt on every resume, so placesNearBeacon only works after onResume has
        // run.
        beaconsDataSinCompass = new BeaconsDatosLocalizacionSinCompass(getActivity().getApplicationContext());
    }

    /**
     * Sin rumbo, compassPoint queda vacio.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    /**
     * Cada lugar se entrega a verificaLugarBeacon como una sola direccion, la vacia del rumbo
     * ausente: su texto TXT, su rango MT_MIN a MT_MAX, y la obra en esa misma direccion.
     */
    @Override
    protected HashMap<String, String> placesNearBeacon(int minor) {
        // The map is always returned, never null. A minor with no place gives an empty map.
        HashMap<String, String> places = new HashMap<String, String>();
        // Places are looked up by the minor written as a decimal string.
        HashMap<String, String> lugar = beaconsDataSinCompass.getPlace(String.valueOf(minor));
        if (lugar != null) {
            places.putAll(lugar);
            // These puts come after putAll, so they override any key of the same name the place
            // already had.
            places.put("POS_OBRA", "");
            places.put("", lugar.get("TXT"));
            // The range keys are the empty direction followed by the suffix, so this reads
            // "_MT_MIN" rather than "MT_MIN".
            places.put("_MT_MIN", lugar.get("MT_MIN"));
            places.put("_MT_MAX", lugar.get("MT_MAX"));
        }
        return places;
    }
}

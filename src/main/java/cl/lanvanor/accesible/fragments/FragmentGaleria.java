/*
 * Lists the works and opens the one tapped. onCreate fills obras with one work per beacon from
 * RepositorioObras, in the order getBeacons returns them. onCreateView builds the list only on its
 * first call and keeps it in rootView, so later calls reuse the same view, adapter and listener. A
 * tap serializes the work at that row under "obra" and asks MainActivity.openFragment for code 90,
 * which MainActivityTest maps to FragmentContenedor.
 */
package cl.lanvanor.accesible.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cl.lanvanor.accesible.R;
import cl.lanvanor.accesible.activities.MainActivity;
import cl.lanvanor.accesible.adapters.GaleriaAdapter;
import cl.lanvanor.accesible.models.ObraLanvanor;
import cl.lanvanor.accesible.models.RepositorioObras;

import java.util.ArrayList;

/**
 * Galeria: listado de las obras; al tocar una se abre su pantalla.
 */
public class FragmentGaleria extends Fragment {
    private View rootView;
    private ListView listView;
    private MainActivity mainActivity;
    /**
     * The adapter and the click listener both use this list, and the listener reads
     * obras.get(position), so row i of the list must be element i here.
     */
    private ArrayList<ObraLanvanor> obras = new ArrayList<ObraLanvanor>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();

        // The guard stops a second onCreate on the same instance from appending every work again.
        if (obras.isEmpty()) {
            RepositorioObras coleccionObras = new RepositorioObras(getContext());
            for (String beacon : coleccionObras.getBeacons()) {
                obras.add(coleccionObras.getObraDeBeacon(beacon));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_galeria, container, false);
            listView = (ListView) rootView.findViewById(R.id.listView);
            listView.setAdapter(new GaleriaAdapter(getContext(), obras));

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Abrir Obra
                    Bundle bundleObra = new Bundle();
                    bundleObra.putSerializable("obra", obras.get(position));
                    mainActivity.openFragment(90, bundleObra);
                }
            });
        }
        return rootView;
    }
}

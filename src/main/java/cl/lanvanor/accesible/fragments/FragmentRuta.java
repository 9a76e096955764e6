package cl.lanvanor.accesible.fragments;

import android.support.v4.app.Fragment;

/**
 * Pantalla de ruta (codigo 20).
 */
public class FragmentRuta extends Fragment {
}

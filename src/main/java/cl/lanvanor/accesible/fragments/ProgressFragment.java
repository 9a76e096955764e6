package cl.lanvanor.accesible.fragments;

import android.support.v4.app.Fragment;

/**
 * Pagina del paginador de FragmentContenedor.
 */
public class ProgressFragment extends Fragment {
}

/*
 * Shows one text in the txtDetalle view. onCreateView inflates the layout once and caches it in
 * rootView, so getInfo is read only on that first call. Subclasses override getInfo to change
 * where the text comes from.
 */
package cl.lanvanor.accesible.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cl.lanvanor.accesible.R;

/**
 * Muestra un texto de la obra (detalle, biografia o descripcion) recibido en "info".
 */
public class FragmentInfoObra extends Fragment {
    private View rootView;
    private TextView txtInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_info_obra, container, false);
            txtInfo = (TextView) rootView.findViewById(R.id.txtDetalle);
            txtInfo.setText(getInfo());
        }
        return rootView;
    }

    /**
     * Texto a mostrar.
     */
    protected String getInfo() {
        // Requires arguments holding an "info" string, because getArguments returns null when none
        // were set.
        return getArguments().getString("info");
    }
}

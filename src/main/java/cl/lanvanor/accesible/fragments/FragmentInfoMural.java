/*
 * Shows the fixed mural text from resources instead of the "info" argument.
 */
package cl.lanvanor.accesible.fragments;

import cl.lanvanor.accesible.R;

/**
 * Muestra la informacion del mural.
 */
public class FragmentInfoMural extends FragmentInfoObra {

    @Override
    protected String getInfo() {
        return getString(R.string.texto_mural);
    }
}

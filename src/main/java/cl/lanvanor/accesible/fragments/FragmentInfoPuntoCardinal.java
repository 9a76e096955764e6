package cl.lanvanor.accesible.fragments;

/**
 * Muestra la informacion de un punto cardinal recibida en "info".
 */
public class FragmentInfoPuntoCardinal extends FragmentInfoObra {
}

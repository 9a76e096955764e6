/*
 * Has no assertions. It starts a ServidorBackendless on port 0 that writes into target/bandeja,
 * points the backendless.url property at it, and starts MainActivity. It then prints the visible
 * fragment's class and the text of every shown TextView.
 */
package cl.lanvanor.accesible;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backendless.ServidorBackendless;
import cl.lanvanor.accesible.activities.MainActivity;

import java.io.File;

/**
 * Arranque de la app: Robolectric hospeda MainActivity, con el servidor de correo de stubs/
 * corriendo, e imprime la pantalla que se muestra.
 */
@RunWith(RobolectricTestRunner.class)
public class Inicio {

    @Test
    public void iniciar() throws Exception {
        ServidorBackendless servidor = new ServidorBackendless(0, new File("target/bandeja"));
        // Set before the activity starts, since the client keeps the URL it first uses.
        System.setProperty("backendless.url", servidor.getUrl());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Pantalla: " + activity.getVisibleFragment().getClass().getSimpleName());
        imprimir(activity.getWindow().getDecorView());
        servidor.detener();
    }

    /**
     * Walks the view tree depth first. A TextView is printed only if isShown is true, meaning it
     * and all its ancestors are visible. Buttons and EditTexts are TextViews too, so their text is
     * printed as well.
     */
    private static void imprimir(View vista) {
        if (vista instanceof TextView && vista.isShown()) {
            System.out.println("  " + ((TextView) vista).getText());
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                imprimir(((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}

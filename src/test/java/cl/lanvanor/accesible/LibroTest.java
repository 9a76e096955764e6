/*
 * Robolectric tests of the screen opened by ll2: sending the text in edtTextoLibro and the address
 * in edtTextoMail, validation before sending, and the failure message when the server is down.
 * Because the client keeps the URL from its first send, one ServidorBackendless in a static field
 * serves every test. Each constructor builds a fresh activity and opens the screen. Sent mails are
 * counted and read as files in BANDEJA.
 */
package cl.lanvanor.accesible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backendless.ServidorBackendless;
import cl.lanvanor.accesible.activities.MainActivity;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LibroTest {

    /** El cliente guarda la URL del primer envio: un servidor, en un puerto, por toda la corrida. */
    private static final File BANDEJA = new File("target/bandeja-pruebas");
    /**
     * Created by the first test instance. avisaLaFallaYConservaElTexto stops it and replaces it on
     * the same port.
     */
    private static ServidorBackendless servidor;

    private MainActivity activity;

    public LibroTest() throws IOException {
        if (servidor == null) {
            // Starts on port 0. The port actually used is read back from getUrl when the server
            // has to be restarted.
            servidor = new ServidorBackendless(0, BANDEJA);
            System.setProperty("backendless.url", servidor.getUrl());
        }
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.ll2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText campo(int id) {
        // Searches only the visible fragment's view, so it must be called while the screen is
        // still showing.
        return (EditText) activity.getVisibleFragment().getView().findViewById(id);
    }

    /** Escribe y envia; espera el aviso, que para un envio llega desde el hilo del cliente. */
    private String enviar(String texto, String correo) throws InterruptedException {
        campo(R.id.edtTextoLibro).setText(texto);
        campo(R.id.edtTextoMail).setText(correo);
        activity.getVisibleFragment().getView().findViewById(R.id.btnEnviarLibro).performClick();
        // Polls up to 200 times at 25 ms, about 5 s in all, and idles the main looper each round
        // so a toast posted from the client's thread gets shown. Within one test, an earlier toast
        // would end the wait at once, which is why the validation test resets ShadowToast between
        // sends.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private int correosEnBandeja() {
        // list() returns null while the directory doesn't exist yet, and that counts as zero.
        String[] correos = BANDEJA.list();
        return correos == null ? 0 : correos.length;
    }

    @Test
    public void enviaElLibroComoCorreoHtml() throws Exception {
        int antes = correosEnBandeja();
        assertEquals(activity.getString(R.string.texto_correo_enviado), enviar("Me gustó <b>mucho</b>", "Visita@correo2.museo.cl"));
        assertEquals("", campo(R.id.edtTextoLibro).getText().toString());
        // Compares counts before and after, because BANDEJA keeps files from earlier tests and
        // runs.
        assertEquals(antes + 1, correosEnBandeja());

        File ultimo = null;
        // Picks the file with the newest modification time. The >= lets a later-listed file with
        // the same time win.
        for (File correo : BANDEJA.listFiles()) {
            if (ultimo == null || correo.lastModified() >= ultimo.lastModified()) {
                ultimo = correo;
            }
        }
        String correo = new String(Files.readAllBytes(ultimo.toPath()), StandardCharsets.UTF_8);
        assertTrue(correo.contains("Para: libro@museo.example"));
        // The visitor's text arrives HTML-escaped between <br> tags, so any markup typed in it is
        // shown as text and not rendered.
        assertTrue(correo.contains("<br>Me gustó &lt;b&gt;mucho&lt;/b&gt;<br>"));
        assertTrue(correo.contains("<br>Visita@correo2.museo.cl<br>"));
    }

    @Test
    public void validaElTextoYElCorreoAntesDeEnviar() throws Exception {
        int antes = correosEnBandeja();
        // Empty text is rejected with the text message. An address without @, and one without a
        // dot after the @, are each rejected with the mail message. None of these sends writes a
        // file.
        assertEquals(activity.getString(R.string.texto_validacion_libro), enviar("", ""));
        ShadowToast.reset();
        assertEquals(activity.getString(R.string.texto_libro_mail), enviar("Hola", "visita.correo.cl"));
        ShadowToast.reset();
        assertEquals(activity.getString(R.string.texto_libro_mail), enviar("Hola", "visita@correo"));
        assertEquals(antes, correosEnBandeja());
    }

    @Test
    public void avisaLaFallaYConservaElTexto() throws Exception {
        int puerto = URI.create(servidor.getUrl()).getPort();
        // With the server stopped, the send fails. An empty address is accepted here, unlike a
        // malformed one, so the send does reach the server.
        servidor.detener();
        try {
            assertEquals(activity.getString(R.string.texto_correo_fallado), enviar("Hola", ""));
            assertEquals("Hola", campo(R.id.edtTextoLibro).getText().toString());
        } finally {
            // Restarts the server in finally, on the same port, so later tests still reach the URL
            // the client kept.
            servidor = new ServidorBackendless(puerto, BANDEJA);
        }
    }
}

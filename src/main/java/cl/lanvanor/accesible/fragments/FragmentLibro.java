/*
 * Runs the guest-book screen, which takes a message and an optional reply address, checks them and
 * sends them as an HTML email through Backendless messaging. onCreateView inflates the layout once
 * and reuses it on later calls. It hides the widget type from screen-reader announcements and
 * wires the send button to enviarCorreo. enviarCorreo validates both inputs and builds the body.
 * It then reports the asynchronous result with toasts, clearing the message field when the send
 * succeeds.
 */
package cl.lanvanor.accesible.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cl.lanvanor.accesible.R;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;

import java.util.ArrayList;

public class FragmentLibro extends Fragment {
    private View rootView;
    private EditText edtTextoLibro;
    private EditText edtTextoMail;
    private Button btnEnviar;
    /**
     * Closing notice appended as the last line of the email body, after the visitor's address.
     */
    private String ls_separator = "Correo enviado desde la aplicación móvil. Favor no contestar.";
    private String ls_body_correo = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and view lookup happen only on the first call; later calls reuse the cached
        // views, while the delegates and click listener below are set again each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_libro, container, false);
            edtTextoLibro = (EditText) rootView.findViewById(R.id.edtTextoLibro);
            edtTextoMail = (EditText) rootView.findViewById(R.id.edtTextoMail);
            btnEnviar = (Button) rootView.findViewById(R.id.btnEnviarLibro);
        }



        // Each of the three delegates first fills the node info through the default implementation
        // and then overrides only the class name, so the text, hint and actions are still
        // reported.
        edtTextoLibro.setAccessibilityDelegate(new View.AccessibilityDelegate(){
            @Override
            public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(v, info);
                info.setClassName("");// empty class name: the widget type is not announced
            }
        });
        edtTextoMail.setAccessibilityDelegate(new View.AccessibilityDelegate(){
            @Override
            public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(v, info);
                info.setClassName("");// empty class name: the widget type is not announced
            }
        });
        btnEnviar.setAccessibilityDelegate(new View.AccessibilityDelegate(){
            @Override
            public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(v, info);
                info.setClassName("");// empty class name: the widget type is not announced
            }
        });



        btnEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read at click time and passed as strings, though enviarCorreo
                // also reads edtTextoLibro directly.
                enviarCorreo(edtTextoLibro.getText().toString(), edtTextoMail.getText().toString());
            }
        });
        return rootView;
    }

    public void enviarCorreo(String ls_texto, String ls_correo) {
        // Emptiness is checked on the message field itself, not on ls_texto; only zero length is
        // rejected, so a message made only of spaces is still sent.
        if (edtTextoLibro.length() == 0) {
            Toast.makeText(getContext(), R.string.texto_validacion_libro, Toast.LENGTH_SHORT).show();
        } else {
            boolean lb_resultado = ls_correo.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+");
            // Debug output under the tag "aers": the address, its length and the match result.
            Log.d("aers", ls_correo);
            Log.d("aers", String.valueOf(ls_correo.length()));
            Log.d("aers", String.valueOf(lb_resultado));

            // An empty address is accepted, so the address is optional. When one is given it must
            // match the pattern: local part of letters, digits, dot, underscore or hyphen, then
            // "@" and a domain of letters, digits or hyphens, in two or more parts split by dots.
            if (lb_resultado || ls_correo.length() == 0) {
                // Callbacks for the asynchronous send: success shows a toast and clears only the
                // message field, keeping the address; a fault shows a failure toast and leaves
                // both fields as they were.
                AsyncCallback<Void> responder = new AsyncCallback<Void>() {
                    @Override
                    public void handleResponse(Void response) {
                        Toast.makeText(getContext(), R.string.texto_correo_enviado, Toast.LENGTH_SHORT).show();
                        edtTextoLibro.setText("");
                    }

                    @Override
                    public void handleFault(BackendlessFault fault) {
                        Toast.makeText(getContext(), R.string.texto_correo_fallado, Toast.LENGTH_SHORT).show();
                    }
                };

                // The mail always goes to this single fixed recipient; the visitor's address
                // appears only inside the body.
                ArrayList<String> recipients = new ArrayList<>();
                recipients.add("libro@museo.example");

                // user input is HTML-escaped before going into the HTML body
                String body = "<br>" + TextUtils.htmlEncode(String.valueOf(ls_texto)) + "<br><br><br>-----" + "<br>" + TextUtils.htmlEncode(ls_correo) + "<br>" + ls_separator;

                // Body layout: the escaped message, three line breaks, a dashed rule, the escaped
                // address (blank when none was given), then ls_separator; for message "Hola" and
                // no address it begins "<br>Hola<br><br><br>-----<br><br>". The call returns at
                // once, and the outcome arrives through responder.
                Backendless.Messaging.sendHTMLEmail("Lanvanor Accesible - Libro de visitas [Android]", body, recipients, responder);
            } else {
                // Reached when an address was typed but does not match the pattern; nothing is
                // sent.
                Toast.makeText(getContext(), R.string.texto_libro_mail, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

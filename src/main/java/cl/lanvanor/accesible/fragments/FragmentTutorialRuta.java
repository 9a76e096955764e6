/*
 * Shows the tutorial that comes before a route, can read its text aloud, and starts the route
 * chosen by the caller. A TextToSpeech engine is created in onCreate and reports readiness through
 * onInit, which sets its language. onDestroy stops and releases the engine. onCreateView enables
 * the speak icon only when no accessibility service is running. It also takes the route type from
 * the arguments, and its start button removes this fragment and asks MainActivity for the matching
 * view.
 */
package cl.lanvanor.accesible.fragments;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cl.lanvanor.accesible.R;
import cl.lanvanor.accesible.activities.MainActivity;

import java.util.Locale;

public class FragmentTutorialRuta extends Fragment implements TextToSpeech.OnInitListener {

    private View rootView;
    private ImageView ivSpeech;
    private TextView txtInfo;
    private TextToSpeech tts;
    private Button btn_comenzar;
    private MainActivity mainActivity;
    /**
     * Route type from the fragment arguments; it stays null when no arguments were passed.
     */
    private String tipo_ruta = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Text to speech
        tts = new TextToSpeech(getContext(), this);
        // The host activity must be a MainActivity, since the cast throws otherwise; the reference
        // is kept for navigation from the start button.
        mainActivity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_tutorial_ruta, container, false);
            ivSpeech = (ImageView) rootView.findViewById(R.id.ivSpeech);
            txtInfo = (TextView) rootView.findViewById(R.id.txtDetalle);
            btn_comenzar = (Button) rootView.findViewById(R.id.btnComenzar);
        }

        // Inicializar el AccessibilityManager
        AccessibilityManager am = (AccessibilityManager)getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);

        // Verificar si tiene o no activo Explorar por tacto.
        boolean isAccessibilityEnabled = am.isEnabled();
        boolean isExploreByTouchEnabled = am.isTouchExplorationEnabled();

        // The speak icon responds only when neither an accessibility service nor explore-by-touch
        // is on; otherwise it is made INVISIBLE, which still keeps its space in the layout.
        if(!isAccessibilityEnabled && !isExploreByTouchEnabled){
            ivSpeech.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    speakOut();
                }
            });
        } else {
            ivSpeech.setVisibility(View.INVISIBLE);
        }

        Bundle bundle = this.getArguments();

        // Arguments set tipo_ruta and replace the text with the tour tutorial; without them the
        // layout's own text stays and tipo_ruta remains null.
        if (bundle != null) {
            tipo_ruta = bundle.getString("tipo_ruta");
            txtInfo.setText(getString(R.string.texto_tutorial_tour));
        }

        // Precondition: tipo_ruta must be non-null when tapped, since equalsIgnoreCase is called
        // on it. The tutorial is popped off the back stack, then "COMPASS" in any letter case
        // selects view 30 and every other value selects view 40.
        btn_comenzar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                fm.popBackStack();
                if (tipo_ruta.equalsIgnoreCase("COMPASS")) {
                    mainActivity.displayView(30);
                } else {
                    mainActivity.displayView(40);
                }
            }
        });
        return rootView;
    }

    private void speakOut() {
        String text = txtInfo.getText().toString();
        // QUEUE_FLUSH drops anything still being spoken, so a repeated tap restarts the text
        // instead of queuing another copy.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            Locale locale = getResources().getConfiguration().locale;
            int result = tts.setLanguage(locale);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getActivity().getApplicationContext(), "Language not supported", Toast.LENGTH_LONG).show();
                Log.e("TTS", "Language is not supported");
            }
        } else {
            Toast.makeText(getActivity().getApplicationContext(), "TTS Initilization Failed", Toast.LENGTH_LONG).show();
            Log.e("TTS", "Initilization Failed");
        }
    }

    @Override
    public void onDestroy() {
        // stop() halts any speech in progress before shutdown() releases the engine.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
}

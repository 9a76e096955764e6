/*
 * Hosts the app's screens as fragments swapped into one container, after pointing the Backendless
 * client at its server. openFragment maps numeric screen codes to new fragment instances, ignores
 * a request for the screen already on display, and pushes each replacement onto the back stack.
 * displayView is the same call without arguments. getVisibleFragment finds the current screen,
 * which both openFragment and onBackPressed depend on. The back key pops the stack except on the
 * home screen, where two presses within two seconds close the activity.
 */
package cl.lanvanor.accesible.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import cl.lanvanor.accesible.R;
import cl.lanvanor.accesible.fragments.FragmentAcercade;
import cl.lanvanor.accesible.fragments.FragmentContenedor;
import cl.lanvanor.accesible.fragments.FragmentDetectando;
import cl.lanvanor.accesible.fragments.FragmentDetectandoSinCompass;
import cl.lanvanor.accesible.fragments.FragmentGaleria;
import cl.lanvanor.accesible.fragments.FragmentInfoMural;
import cl.lanvanor.accesible.fragments.FragmentInfoObra;
import cl.lanvanor.accesible.fragments.FragmentInfoPuntoCardinal;
import cl.lanvanor.accesible.fragments.FragmentLibro;
import cl.lanvanor.accesible.fragments.FragmentRuta;
import cl.lanvanor.accesible.fragments.FragmentTutorialRuta;
import cl.lanvanor.accesible.fragments.MainActivityFragment;
import cl.lanvanor.accesible.models.RepositorioObras;

import com.backendless.Backendless;

import java.util.Iterator;
import java.util.List;

public class MainActivity extends AppCompatActivity{


    /**
     * Default backend address, used only when the backendless.url system property is not set.
     */
    public static final String SERVER_URL = "https://api.example/api";
    public static final String APPLICATION_ID = "YOUR_APPLICATION_ID";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * Listado de obras
     */
    private RepositorioObras coleccionObras; //Listado de obras

    /**
     * Variable booleana de control al presionar dos veces el boton atras
     */
    private boolean doubleBackToExitPressedOnce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // La propiedad backendless.url apunta el cliente a otro servidor
        Backendless.setUrl(System.getProperty("backendless.url", SERVER_URL));
        // Initialises the Backendless client with the app id and key on every creation, including
        // recreation after a configuration change.
        Backendless.initApp(getApplicationContext(), APPLICATION_ID, SECRET_KEY, "v1");


        setContentView(R.layout.activity_main);

        // A null bundle means a fresh start, so home screen code 10 is opened. Both branches build
        // the repository from the application context, because a recreated activity is a new
        // instance whose field starts unset.
        if(savedInstanceState == null){
            // Display first fragment :) Al recrearse, la actividad conserva las pantallas restauradas
            displayView(10);
            coleccionObras = new RepositorioObras(getApplicationContext());
        }else if (coleccionObras == null){
            coleccionObras = new RepositorioObras(getApplicationContext());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without doing anything; every other item falls through to
        // the default handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Devuelve el fragment activo en la vista
     * @return fragment visible.
     */
    public Fragment getVisibleFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if(fragments != null){
            Iterator<Fragment> iterator = fragments.iterator();
            while (iterator.hasNext()){
                Fragment fragment = iterator.next();
                // Returns the first non-null, visible fragment in the manager's list whose class
                // name does not contain FragmentDrawer, so such fragments are never reported as
                // the current screen. Returns null when nothing qualifies or the list is null.
                if(fragment != null && fragment.isVisible())
                    if(!(fragment.getClass().toString().contains("FragmentDrawer"))){
                        return fragment;
                    }
            }
        }
        return null;
    }

    /**
     * Sobrecarga el evento del boton atras del SO.
     */
    @Override
    public void onBackPressed() {
        // With no visible fragment, getVisibleFragment returns null and this call throws
        // NullPointerException; the catch then ends the method, so back does nothing in that
        // state.
        try {
            String vista = getVisibleFragment().getClass().getName();
            Log.d("aers",vista);
        }catch (NullPointerException e){
            return;
        }
        Log.d("aers",getVisibleFragment().getClass().getName());
        // On the home fragment the back key never pops the stack, so home stays on screen and
        // back goes to the exit sequence instead.
        boolean enInicio = getVisibleFragment().getClass().getName()
                .equalsIgnoreCase("cl.lanvanor.accesible.fragments.MainActivityFragment");
        // Every openFragment call adds to the back stack, including the first home screen. Popping
        // that entry would undo the first replace and leave the container empty, which is why home
        // is excluded here.
        if (!enInicio && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {

            // A second press inside the window finishes the activity. For example, presses at 0 ms
            // and 1500 ms exit, while presses at 0 ms and 2500 ms only show the toast twice,
            // because the flag was cleared at 2000 ms.
            if (doubleBackToExitPressedOnce) {
                finish();

            } else {
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(getApplicationContext(), "Presionar dos veces para salir", Toast.LENGTH_SHORT).show();

                // Clears the flag 2000 ms later on the main thread, which closes the exit window.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * Display fragment view for the given position
     */
    public void displayView(int position) {
        // Screens that read arguments receive null from this path.
        openFragment(position,null);
    }

    /**
     * Abre un fragmento en la aplicacion
     * @param position determina el fragmento a abrir.
     * @param bundleParams paquete de datos pasar al fragment abierto.
     */
    public void openFragment(int position, Bundle bundleParams) {
        // update the main content by replacing fragments
        Fragment fragment = null;
        String title = getString(R.string.app_name);
        // Only codes 50, 80, 90 and 130 receive bundleParams. Any other code, such as 60, leaves
        // fragment null, so no transaction runs and only the title is set.
        switch (position) {
            case 10:
                fragment = new MainActivityFragment();
                break;
            case 20:
                fragment = new FragmentRuta();
                break;
            case 30:
                fragment = new FragmentDetectando();
                break;
            case 40:
                fragment = new FragmentDetectandoSinCompass();
                break;
            case 50:
                fragment = new FragmentTutorialRuta();
                fragment.setArguments(bundleParams);
                break;
            case 70:
                fragment = new FragmentLibro();
                break;
            case 80:
                fragment = new FragmentInfoObra();
                fragment.setArguments(bundleParams);
                break;
            case 90:
                fragment = new FragmentContenedor();
                fragment.setArguments(bundleParams);
                break;
            case 100:
                fragment = new FragmentGaleria();
                break;
            case 110:
                fragment = new FragmentAcercade();
                break;
            case 120:
                fragment = new FragmentInfoMural();
                break;
            case 130:
                fragment = new FragmentInfoPuntoCardinal();
                fragment.setArguments(bundleParams);
                break;
            default:
                break;
        }

        // The comparison is by class only. With FragmentRuta visible, openFragment(20, ...)
        // returns here, so repeated taps do not stack copies. Opening 80 with a different bundle
        // while FragmentInfoObra is visible is also ignored.
        Fragment fragmentActual = getVisibleFragment();
        if (fragmentActual != null && fragment !=null){
            String claseActual = fragmentActual.getClass().toString();
            String claseNueva = fragment.getClass().toString();
            if (claseActual.equals(claseNueva))
                return;
        }

        if (fragment != null){
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            boolean isFirst = (position == 10);
            boolean isLast = (position == 20);
            if (isFirst & isLast) {
                ft.setCustomAnimations(R.anim.slide_up_in,  R.anim.slide_down_out,R.anim.slide_up_in,  R.anim.slide_down_out);
            }else{
                // Enter and exit slide left and the pop animations slide right, so going back
                // reverses the forward motion.
                ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in, R.anim.slide_right_out);
            }
            ft.replace(R.id.fragment, fragment);
            ft.addToBackStack(null).commit();

        }

        // The title is the app name for every code. getSupportActionBar returns null when the
        // theme has no action bar.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);

    }

}

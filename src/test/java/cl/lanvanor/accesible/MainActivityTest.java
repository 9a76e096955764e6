package cl.lanvanor.accesible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cl.lanvanor.accesible.activities.MainActivity;
import cl.lanvanor.accesible.fragments.MainActivityFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void arrancaEnElMenuPrincipal() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getVisibleFragment() instanceof MainActivityFragment);
        Toolbar barra = (Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        assertEquals("Lanvanor Accesible", barra.getTitle());
        assertTrue(barra.getMenu().findItem(R.id.action_settings) != null);
    }
}

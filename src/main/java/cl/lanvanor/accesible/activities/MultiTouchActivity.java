/*
 * Shows one drawable full screen in a zoomable TouchImageView; the drawable is chosen by the
 * resource id passed in the Obra intent extra.
 */
package cl.lanvanor.accesible.activities;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import cl.lanvanor.accesible.R;
import cl.lanvanor.accesible.models.TouchImageView;

public class MultiTouchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Se genera una variable TouchImageView
        TouchImageView img = new TouchImageView(this);
        //Recuperar la imagen enviada
        int imgObra = getIntent().getIntExtra("Obra", 0);
        //Buscar Imagen en recursos
        Drawable drawable = getResources().getDrawable(imgObra);
        //Pasar imagen al campo actual
        img.setImageDrawable(drawable);
        //Genera la descripcion
        img.setContentDescription(getResources().getString(R.string.imagen_alto_contraste));
        // Blanks the class name given to accessibility services, so only the description is read,
        // with no widget type announced.
        img.setAccessibilityDelegate(new View.AccessibilityDelegate(){
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName("");
            }
        });

        // Caps zoom at 4x.
        img.setMaxZoom(4f);
        setContentView(img);
        // The view has a parent only after setContentView, so the background colour is set on the
        // root afterwards.
        img.getRootView().setBackgroundColor(getResources().getColor(R.color.fondo));
    }


    /*
        Devuelve el nivel de densidad de la pantalla
     */
    public float getDensity(){
        return getResources().getDisplayMetrics().density;
    }

    public String getPathBaseImagenes(){
        float density = getDensity();
        // A density of 3.0 or more gives the xxhdpi folder; a density of 2.0, for example, gives
        // res/drawable/.
        return density >= 3 ?  "res/drawable-xxhdpi/" : "res/drawable/";
    }
}

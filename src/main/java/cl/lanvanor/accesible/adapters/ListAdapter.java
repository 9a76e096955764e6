/*
 * Turns a list of works into button rows that open text sections. Row 0 opens the detail text, row
 * 1 the biography and row 2 the description, each taken from the work at that same position. A
 * click asks MainActivity to open screen code 80 with a bundle holding that text under the key
 * info. The bundles are rebuilt on every getView call and kept in fields that the click listener
 * reads later.
 */
package cl.lanvanor.accesible.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;

import cl.lanvanor.accesible.R;
import cl.lanvanor.accesible.activities.MainActivity;
import cl.lanvanor.accesible.fragments.FragmentInfoObra;
import cl.lanvanor.accesible.models.ObraLanvanor;

import java.util.ArrayList;

public class ListAdapter extends ArrayAdapter<ObraLanvanor> {

    private ObraLanvanor obra;
    private MainActivity mainActivity;

    private Bundle bundleDetalle;
    private Bundle bundleDescripcion;
    private Bundle bundleBiografia;


    public ListAdapter(Context context, ArrayList<ObraLanvanor> obras) {
        super(context,0, obras);

        // The context must be a MainActivity; any other context makes this cast throw
        // ClassCastException.
        mainActivity = (MainActivity) context;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // Fresh bundles replace the fields on each call. Each one holds a single string from the
        // item at this position under the key info.
        bundleDetalle = new Bundle();
        bundleDescripcion = new Bundle();
        bundleBiografia = new Bundle();

        FragmentInfoObra detalle = new FragmentInfoObra();
        FragmentInfoObra biografia = new FragmentInfoObra();
        FragmentInfoObra descripcion = new FragmentInfoObra();

        obra = getItem(position);
        String biografiaObra = obra.getLs_biografia_obra();
        String descripcionObra = obra.getLs_descripcion_obra();
        String detalleObra = obra.getLs_detalle_obra();
        bundleBiografia.putString("info",biografiaObra);
        bundleDescripcion.putString("info",descripcionObra);
        bundleDetalle.putString("info",detalleObra);

        detalle.setArguments(bundleDetalle);
        descripcion.setArguments(bundleDescripcion);
        biografia.setArguments(bundleBiografia);


        // A row is inflated only when there is no view to reuse. The button's text, colours and
        // listener are set again below on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_obra, parent, false);

        }

        Button btnNombre = (Button)convertView.findViewById(R.id.btnNombre);


        // The position picks both the label and the spoken description, which differ; for example,
        // row 1 shows the biography label but announces the bibliography button text. Positions
        // past 2 only get their colours set.
        switch(position){

            case 0:
                btnNombre.setText(getContext().getResources().getString(R.string.info_detalle_fisico));
                Log.d("aers",getContext().getResources().getString(R.string.boton_detalle));
                btnNombre.setContentDescription(getContext().getResources().getString(R.string.boton_detalle));
                // A colour resource is used as the background drawable.
                btnNombre.setBackground(ContextCompat.getDrawable(getContext(),R.color.fondo));
                btnNombre.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                btnNombre.setText(getContext().getResources().getString(R.string.info_biografia_autor));
                btnNombre.setContentDescription(getContext().getResources().getString(R.string.boton_bibliografia));
                btnNombre.setBackground(ContextCompat.getDrawable(getContext(),R.color.fondo));
                btnNombre.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                btnNombre.setText(getContext().getResources().getString(R.string.info_descripcion_obra));
                btnNombre.setContentDescription(getContext().getResources().getString(R.string.boton_descripcion));
                btnNombre.setBackground(ContextCompat.getDrawable(getContext(),R.color.fondo));
                btnNombre.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                break;
            default:
                btnNombre.setBackground(ContextCompat.getDrawable(getContext(),R.color.fondo));
                btnNombre.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                break;
            }
        // Blanks the class name so screen readers do not announce the widget type after the
        // description.
        btnNombre.setAccessibilityDelegate(new View.AccessibilityDelegate(){
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName("");
            }
        });
        // The listener reads the bundle fields when it is clicked, so it opens code 80 with the
        // bundles built by the most recent getView call. Positions past 2 do nothing on click.
        btnNombre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch(position){
                    case 0:
                        mainActivity.openFragment(80,bundleDetalle);
                        break;
                    case 1:
                        mainActivity.openFragment(80,bundleBiografia);
                        break;
                    case 2:
                        mainActivity.openFragment(80,bundleDescripcion);
                        break;
                }
            }
        });

        return convertView;



    }
}

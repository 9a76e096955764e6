/*
 * Binds each work in a gallery list to a row showing its title and image. Row views are reused
 * through a holder stored as the view's tag.
 */
package cl.lanvanor.accesible.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cl.lanvanor.accesible.R;
import cl.lanvanor.accesible.activities.MainActivity;
import cl.lanvanor.accesible.models.ObraLanvanor;

import java.util.ArrayList;

public class GaleriaAdapter  extends ArrayAdapter<ObraLanvanor> {
    ViewHolder holder;

    private ObraLanvanor obra;
    private MainActivity mainActivity;
    private ImageView ivObra;
    private TextView txtTitulo;

    public GaleriaAdapter(Context context, ArrayList<ObraLanvanor> obras) {
        super(context,0, obras);

        // The context must be a MainActivity; any other context makes this cast throw
        // ClassCastException.
        mainActivity = (MainActivity) context;
    }



    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated and its views are looked up once, then stored in the tag. Recycled
        // rows take the holder back from the tag and skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_galeria, parent, false);
            holder = new ViewHolder();
            holder.titulo = (TextView)convertView.findViewById(R.id.txtTitulo);
            holder.obra = (ImageView)convertView.findViewById(R.id.ivObra);
            convertView.setTag(holder);

        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        Log.d("aers", "obra:" + String.valueOf(position));
        obra = getItem(position);

        holder.titulo.setText(obra.getLs_titulo_obra());
        holder.titulo.setContentDescription(obra.getLs_titulo_obra());
        // getLs_imagen must be a drawable resource id, which is resolved through the activity's
        // resources.
        holder.obra.setImageDrawable(mainActivity.getResources().getDrawable(obra.getLs_imagen()));

        // A new delegate is set on every bind. It blanks the class name so screen readers do not
        // announce the image's widget type.
        holder.obra.setAccessibilityDelegate(new View.AccessibilityDelegate(){
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName("");
            }
        });






        return convertView;

    }

    class ViewHolder {
        TextView titulo ;
        ImageView obra;
    }
}

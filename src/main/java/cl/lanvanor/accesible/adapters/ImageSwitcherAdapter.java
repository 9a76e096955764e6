/*
 * Feeds a RecyclerView with rows made of an image and a role label, taken by position from two
 * parallel arrays. Some rows are hidden from accessibility services.
 */
package cl.lanvanor.accesible.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cl.lanvanor.accesible.R;

public class ImageSwitcherAdapter extends RecyclerView.Adapter<ImageSwitcherAdapter.MyViewHolder>{

    private int[] imgIds;
    private String[] roles;
    private Context context;

    public ImageSwitcherAdapter(Context context, int [] imgIds, String[] roles) {
        this.context = context;
        this.imgIds = imgIds;
        this.roles = roles;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_acercade, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The count comes from roles, so imgIds must be at least as long as roles; a shorter array
        // throws ArrayIndexOutOfBoundsException here.
        holder.image.setImageResource(imgIds[position]);
        holder.tv_rol.setText(roles[position]);

        // Rows 0 and 11 are hidden from accessibility services. Both branches set the flag because
        // the RecyclerView reuses holders: a holder bound at position 0 and later reused at
        // position 3 must be made important again.
        if(position ==0 || position ==11){
            holder.image.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            holder.tv_rol.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }else{
            holder.image.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            holder.tv_rol.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    @Override
    public int getItemCount() {
        return roles.length;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private ImageView image;
        private TextView tv_rol;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imageViewIntegrante);
            tv_rol  = (TextView) itemView.findViewById(R.id.textViewRolIntegrante);
        }
    }

}

/*
 * Shows one work read from the fragment arguments: its title as text and content description, its
 * image, and a list built from it. Tapping the image opens MultiTouchActivity with the work's
 * extended image. Arguments are read in onCreate and the view is built once in onCreateView, so
 * the two calls must come in that order. A nested pager adapter provides a single ProgressFragment
 * page.
 */
package cl.lanvanor.accesible.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cl.lanvanor.accesible.R;
import cl.lanvanor.accesible.activities.MainActivity;
import cl.lanvanor.accesible.activities.MultiTouchActivity;
import cl.lanvanor.accesible.adapters.ListAdapter;
import cl.lanvanor.accesible.models.ObraLanvanor;

import java.util.ArrayList;

public class FragmentContenedor extends Fragment
{
    private View rootView;
    private ObraLanvanor obra, obra2, obra3;
    private MainActivity mainActivity;
    private ArrayList<ObraLanvanor> obras = new ArrayList<ObraLanvanor>();
    private ListAdapter adapter;
    private TextView txtDetalle;
    private ImageView ivObra;
    private ListView listView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity, or this cast throws ClassCastException.
        mainActivity = (MainActivity) getActivity();

        // The arguments are read only once per instance; they must hold an ObraLanvanor under
        // "obra", or the cast and later use fail.
        if (obra == null)
        {
            obra  = (ObraLanvanor) getArguments().getSerializable("obra");
            obra2 = (ObraLanvanor) getArguments().getSerializable("obra");
            obra3 = (ObraLanvanor) getArguments().getSerializable("obra");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The list entries are added inside this branch only, so recreating the view does not add
        // them again.
        if(rootView == null)
        {
            rootView      = inflater.inflate(R.layout.fragment_contendor_obra, container, false   );
            txtDetalle    = (TextView)  rootView.findViewById(R.id.txtDetalle  );
            ivObra        = (ImageView) rootView.findViewById(R.id.ivObra      );
            listView      = (ListView)  rootView.findViewById(R.id.listView    );
            // The list receives the same instance three times.
            obras.add(obra);
            obras.add(obra);
            obras.add(obra);
            adapter       = new ListAdapter(getContext(), obras);
            listView.setAdapter(adapter);

            ivObra.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    // Replaces the class name reported to accessibility services with an empty
                    // string, so the node no longer identifies itself as an ImageView.
                    info.setClassName("");
                }
            });

            txtDetalle.setText(obra.getLs_titulo_obra());
            txtDetalle.setContentDescription(obra.getLs_titulo_obra());
            // getLs_imagen must return a drawable resource id.
            ivObra.setImageDrawable(getActivity().getResources().getDrawable(obra.getLs_imagen()));

            ivObra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Intent myIntent = new Intent(mainActivity, MultiTouchActivity.class);
                    // The extra key is "Obra", capitalised, unlike the "obra" argument key.
                    myIntent.putExtra("Obra", obra.getLs_imagen_extendida());
                    mainActivity.startActivity(myIntent);
                }
            });
        }
        return rootView;
    }

    /**
     * Always reports one page and creates a new ProgressFragment each time a page is requested.
     */
    private class ProgressPagerAdapter extends FragmentStatePagerAdapter {

        public ProgressPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return new ProgressFragment();
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

}

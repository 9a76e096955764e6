/*
 * Builds an about screen: a horizontal image strip that snaps one item to the centre, with a
 * bubble layout above it that shows the role and name of the centred item. onCreateView keeps the
 * inflated views across calls, but on every call it rewires the snap helper and layout manager,
 * reloads the text arrays and adapter, and starts a random scroll. Scroll-state callbacks then
 * drive the bubble: scrolling hides it, and an idle stop fills its text by the snapped adapter
 * position and pops it in with an animation. The isAnimating flag is shared between the animation
 * listener and that callback so the bubble is not toggled mid-animation.
 */
package cl.lanvanor.accesible.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.lanvanor.accesible.R;
import cl.lanvanor.accesible.adapters.ImageSwitcherAdapter;
import cl.lanvanor.accesible.models.CenterZoomLayoutManager;

import java.util.Random;

public class FragmentAcercade extends Fragment
{
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayout layoutGlobo;
    private ImageSwitcherAdapter adapter;
    private TextView tv_app_version, tv_frase, tv_nombre;
    /**
     * Twelve slots match the twelve adapter positions, but onCreateView replaces the three string
     * arrays with resource arrays; only imagesIds is filled in place.
     */
    private String roles[] = new String[12];
    private String frases[] = new String[12];
    private String nombres[] = new String[12];
    private int imagesIds[] = new int[12];
    /**
     * Set while the bubble animation runs; both branches of the scroll callback do nothing while
     * it is true.
     */
    private boolean isAnimating = false;

    @Nullable
    @Override
    public View onCreateView (final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The view tree is inflated and its views looked up only once, so a recreated view reuses
        // the same widgets and recycler.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_acercade, container, false);

            layoutGlobo = (LinearLayout) rootView.findViewById(R.id.LayoutGlobo);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewContenedor);
            tv_app_version = (TextView) rootView.findViewById(R.id.textViewAppVersion);
            tv_frase = (TextView) rootView.findViewById(R.id.textViewFrase);
            tv_nombre = (TextView) rootView.findViewById(R.id.textViewNombre);
        }

        // Hidden on every view creation, because the idle branch only animates the bubble in when
        // it is INVISIBLE.
        layoutGlobo.setVisibility(View.INVISIBLE);
        tv_app_version.setText(getVersion(getActivity()));


        // La vista recreada conserva el recycler con el ayudante anterior: se suelta primero
        if (recyclerView.getOnFlingListener() instanceof SnapHelper)
            ((SnapHelper) recyclerView.getOnFlingListener()).attachToRecyclerView(null);
        final SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        CenterZoomLayoutManager layoutManager = new CenterZoomLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)
        {
            @Override
            public void onScrollStateChanged(int state)
            {
                super.onScrollStateChanged(state);
                // The snapped view is the child nearest the centre under this layout manager, and
                // its adapter position indexes roles and nombres, so those arrays need an entry
                // for every position.
                final View view = snapHelper.findSnapView(this);
                final int integranteSel = recyclerView.getChildAdapterPosition(view);
                final int duracion = 300;

                ObjectAnimator animAlpha = ObjectAnimator.ofFloat(layoutGlobo, "alpha", 0f, 1f);
                animAlpha.setDuration(duracion);

                ObjectAnimator animScaleX = ObjectAnimator.ofFloat(layoutGlobo, "scaleX", 0f, 1f);
                animScaleX.setDuration(duracion);

                // Integer division, so an odd width of 301 gives a pivot of 150.
                ObjectAnimator animPivotX = ObjectAnimator.ofFloat(layoutGlobo, "pivotX", layoutGlobo.getWidth()/2);
                animPivotX.setDuration(duracion);

                ObjectAnimator animScaleY = ObjectAnimator.ofFloat(layoutGlobo, "scaleY", 0f, 1f);
                animScaleY.setDuration(duracion);

                // The pivot lies below the bubble, in its own coordinates: with a 200 px bubble
                // over a 300 px recycler it is 350, so the bubble grows out of the middle of the
                // strip.
                ObjectAnimator animPivotY = ObjectAnimator.ofFloat(layoutGlobo, "pivotY", layoutGlobo.getHeight() + recyclerView.getHeight()/2);
                animPivotY.setDuration(duracion);

                // A fresh set is built on every state change, but it is started only in the idle
                // branch.
                final AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The bubble becomes visible only as the animation begins, from alpha and
                        // scale 0, so it does not flash at full size first.
                        layoutGlobo.setVisibility(View.VISIBLE);
                        isAnimating = true;
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {   }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimating = false;
                    }
                    @Override
                    public void onAnimationCancel(Animator animation) {    }
                });

                // All five animators run together over the same 300 ms.
                animatorSet.playTogether(animAlpha, animScaleX, animPivotX, animScaleY, animPivotY);

                // Any scrolling hides the bubble, and only an idle stop shows it again, with the
                // text of the new centre.
                if ((state == RecyclerView.SCROLL_STATE_DRAGGING || state == RecyclerView.SCROLL_STATE_SETTLING) && layoutGlobo.getVisibility() == View.VISIBLE && !isAnimating)
                    layoutGlobo.setVisibility(View.INVISIBLE);
                else if (state == RecyclerView.SCROLL_STATE_IDLE && layoutGlobo.getVisibility() == View.INVISIBLE && !isAnimating)
                {
                    tv_frase.setText(roles[integranteSel]);
                    tv_nombre.setText(nombres[integranteSel]);
                    animatorSet.start();
                }
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The callback above reads these fields when it runs, so it sees these loaded arrays, not
        // the empty ones from the declarations.
        roles    = getResources().getStringArray(R.array.team_roles);
        nombres  = getResources().getStringArray(R.array.team_nombres);
        frases   = getResources().getStringArray(R.array.team_frases);

        // The first and last slots use the same transparent circle drawable.
        imagesIds[0]  = R.drawable.circulo_transparente;
        imagesIds[1]  = R.drawable.mario;
        imagesIds[2]  = R.drawable.gonzalo;
        imagesIds[3]  = R.drawable.carola;
        imagesIds[4]  = R.drawable.juan_manuel;
        imagesIds[5]  = R.drawable.angela;
        imagesIds[6]  = R.drawable.catalina;
        imagesIds[7]  = R.drawable.erich;
        imagesIds[8]  = R.drawable.rodrigo;
        imagesIds[9]  = R.drawable.rosario;
        imagesIds[10] = R.drawable.gabrielle;
        imagesIds[11] = R.drawable.circulo_transparente;

        adapter = new ImageSwitcherAdapter(getActivity(), imagesIds, nombres);
        recyclerView.setAdapter(adapter);

        // Movimiento de Seleccion Aleatoria
        Random r = new Random();
        // nextInt(9) yields 0 to 8, so the jump is 1 to 9 steps; 3 steps scroll 660 px, and the
        // snap and idle callback then show the bubble for wherever it lands.
        int saltos = r.nextInt(10-1) + 1;
        recyclerView.smoothScrollBy(saltos*220, 0);
        return rootView;
    }

    /**
     * Returns the app name and version name joined by ": "; if the package lookup throws
     * NameNotFoundException, the result stays an empty string.
     */
    public String getVersion (Context context)
    {
        String versionName = "";

        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            versionName = context.getString(R.string.app_name) + ": " + pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }

        return versionName;
    }
}

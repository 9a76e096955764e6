/*
 * Builds an in-memory catalogue of eight artworks from string and drawable resources and keys each
 * one by a beacon id literal, so a detected beacon id can be mapped to its ObraLanvanor. The
 * constructor needs a usable Context and runs before any lookup. Afterwards getObraDeBeacon reads
 * the map, totalObras counts it, getBeacons returns the fixed id list, and getObrasLanvanor
 * exposes the map itself. Texts are read once during construction, so a later resource or locale
 * change only shows up in a newly built repository.
 */
package cl.lanvanor.accesible.models;

import android.content.Context;

import cl.lanvanor.accesible.R;
import cl.lanvanor.accesible.activities.MainActivity;

import java.util.HashMap;

public class RepositorioObras {
    /*
     Repositorio en memoria de obras de arte, indexadas por id de beacon
     */

    private String[] Beacons = {"203", "204", "205", "206", "207", "208", "209", "210"};
    /**
     * Keys are the beacon id strings. Every entry is an ObraLanvanor, so the cast in
     * getObraDeBeacon holds as long as put stays limited to this constructor.
     */
    private HashMap<String, Object> ObrasLanvanor;
    /**
     * Scratch reference reused for each work while the map is filled. After construction it points
     * to the last work built, the one under key 209.
     */
    private ObraLanvanor Obra;
    private MainActivity mainActivity;

    public RepositorioObras(Context context) {

        ObrasLanvanor = new HashMap<>();

        // The first drawable becomes ls_imagen_extendida and the second becomes ls_imagen,
        // following the constructor's parameter order.
        Obra = new ObraLanvanor(context.getString(R.string.obra_1_titulo), context.getString(R.string.obra_1_detalle),
                context.getString(R.string.obra_1_biografia), context.getString(R.string.obra_1_descripcion),
                context.getString(R.string.obra_1_id_beacon), R.drawable.el_chichero, R.drawable.el_chichero_miniatura);
        // Keys are literals and are not read from the object's beacon id resource, so the map key
        // and getLs_id_beacon agree only if the resources match. Every put uses a distinct key, so
        // nothing is overwritten.
        ObrasLanvanor.put("207", Obra);

        Obra = new ObraLanvanor(context.getString(R.string.obra_2_titulo), context.getString(R.string.obra_2_detalle),
                context.getString(R.string.obra_2_biografia), context.getString(R.string.obra_2_descripcion),
                context.getString(R.string.obra_2_id_beacon), R.drawable.la_angustia, R.drawable.la_angustia_miniatura);
        ObrasLanvanor.put("205", Obra);

        Obra = new ObraLanvanor(context.getString(R.string.obra_3_titulo), context.getString(R.string.obra_3_detalle),
                context.getString(R.string.obra_3_biografia), context.getString(R.string.obra_3_descripcion),
                context.getString(R.string.obra_3_id_beacon), R.drawable.la_nina_del_cantaro, R.drawable.la_nina_del_cantaro_miniatura);
        ObrasLanvanor.put("206", Obra);

        Obra = new ObraLanvanor(context.getString(R.string.obra_4_titulo), context.getString(R.string.obra_4_detalle),
                context.getString(R.string.obra_4_biografia), context.getString(R.string.obra_4_descripcion),
                context.getString(R.string.obra_4_id_beacon), R.drawable.la_nina_del_gato_miniatura, R.drawable.la_nina_del_gato_miniatura);
        ObrasLanvanor.put("204", Obra);

        Obra = new ObraLanvanor(context.getString(R.string.obra_5_titulo), context.getString(R.string.obra_5_detalle),
                context.getString(R.string.obra_5_biografia), context.getString(R.string.obra_5_descripcion),
                context.getString(R.string.obra_5_id_beacon), R.drawable.madre_e_hija_miniatura, R.drawable.madre_e_hija_miniatura);
        ObrasLanvanor.put("203", Obra);

        Obra = new ObraLanvanor(context.getString(R.string.obra_6_titulo), context.getString(R.string.obra_6_detalle),
                context.getString(R.string.obra_6_biografia), context.getString(R.string.obra_6_descripcion),
                context.getString(R.string.obra_6_id_beacon), R.drawable.retrato_de_don_gregorio_mira, R.drawable.retrato_de_don_gregorio_mira);
        ObrasLanvanor.put("208", Obra);

        Obra = new ObraLanvanor(context.getString(R.string.obra_7_titulo), context.getString(R.string.obra_7_detalle),
                context.getString(R.string.obra_7_biografia), context.getString(R.string.obra_7_descripcion),
                context.getString(R.string.obra_7_id_beacon), R.drawable.garcia_de_la_huerta_y_su_nieto, R.drawable.garcia_de_la_huerta_y_su_nieto_miniatura);
        ObrasLanvanor.put("210", Obra);

        Obra = new ObraLanvanor(context.getString(R.string.obra_8_titulo), context.getString(R.string.obra_8_detalle),
                context.getString(R.string.obra_8_biografia), context.getString(R.string.obra_8_descripcion),
                context.getString(R.string.obra_8_id_beacon), R.drawable.retrato_de_la_sra_nieves_vasquez_larenas, R.drawable.retrato_de_la_sra_nieves_vasquez_larenas_miniatura);
        ObrasLanvanor.put("209", Obra);
    }

    /**
     * Returns 8 right after construction. The count changes only if a caller adds or removes
     * entries through getObrasLanvanor.
     */
    public int totalObras() {
        return ObrasLanvanor.size();
    }

    /**
     * Returns the field itself, not a copy.
     */
    public String[] getBeacons() {
        return Beacons;
    }

    /**
     * For an id with no entry, or for null, HashMap.get returns null, so callers must check the
     * result. For example, "211" gives null, while "207" gives the work built first.
     */
    public ObraLanvanor getObraDeBeacon(String as_beacon) {
        return (ObraLanvanor) ObrasLanvanor.get(as_beacon);
    }

    /**
     * Returns the live map, not a copy. Callers that put non-ObraLanvanor values would make
     * getObraDeBeacon throw ClassCastException.
     */
    public HashMap<String, Object> getObrasLanvanor() {
        return ObrasLanvanor;
    }
}

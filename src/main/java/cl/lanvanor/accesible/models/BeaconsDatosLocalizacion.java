/*
 * Builds a lookup table, once per construction, from a beacon id string to a flat map of string
 * fields describing the spot where that beacon sits, with localized texts fetched through the
 * supplied Context. Each entry carries ZONA, RUTA, ES_OBRA and POS_OBRA. It also carries eight
 * keys, N, NE, NO, S, SE, SO, E and O, each holding a message plus a pair of _MT_MIN and _MT_MAX
 * bounds written as decimal strings. The constructor fills a local HashMap, then wraps it
 * unmodifiably into the single field; getPlace reads one entry by id and getPLACES_BY_BEACONS
 * hands out the whole table. Nothing is computed after construction, and any parsing of the
 * numeric strings is left to whoever reads them.
 */
package cl.lanvanor.accesible.models;

import android.content.Context;

import cl.lanvanor.accesible.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds nineteen entries, keyed "7", "14", "8", "9", "200" to "210" and "10" to "13"; ids are
 * matched as exact strings, so "07" or " 7" find nothing. As built, every entry has the same 28
 * keys with non-null values, so any key of any entry can be read without a presence check.
 */
public class BeaconsDatosLocalizacion {
    /**
     * The outer map is unmodifiable, but the per-beacon HashMaps inside it are not wrapped, and
     * both getters return those same inner objects, so a put or remove made through one of them is
     * seen by every later reader of this instance.
     */
    private final Map<String, HashMap<String, String>> PLACES_BY_BEACONS;

    /**
     * Resolves every localized text right here through context.getString, so the stored values are
     * fixed when the constructor runs and a later configuration change is only picked up by
     * building a new instance; context must be non-null because the first entry already calls it.
     */
    public BeaconsDatosLocalizacion(final Context context) {
        // Mutable staging map that nothing else can reach; it only becomes visible through the
        // unmodifiable wrapper assigned at the end of this constructor.
        HashMap<String, HashMap<String, String>> placesByBeacons = new HashMap<String, HashMap<String, String>>();

        // Each entry is built with double-brace initialization: an anonymous HashMap subclass
        // whose instance initializer runs the puts and captures context from the constructor.
        // Entry "7" has messages only under E and O, both ranging 0.0 to 3.0.
        placesByBeacons.put("7", new HashMap<String, String>() {
            { /*Valor , (minimo metros, máximo notificar)*/
                // ZONA is set from a beacon_zona_ resource in every entry, so it is the one key
                // that is never empty.
                put("ZONA", context.getString(R.string.beacon_zona_acceso));
                // RUTA groups entries as text: "0" for this entry alone, "1" for "14", "8", "9"
                // and "200" to "210", and "2" for "10" to "13"; numeric comparison needs parsing
                // first.
                put("RUTA", "0");
                // ES_OBRA is either "SI" or "NO"; in every entry where it is "NO", POS_OBRA is the
                // empty string.
                put("ES_OBRA", "NO");
                put("POS_OBRA", "");
                // An unused key has an empty message, and its bounds are "0.0" and "0.0" in every
                // entry except S in "11" and SE in "13", which keep a 4.0 maximum.
                put("N", "");
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "0.0");
                put("NE", "");
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "0.0");
                put("NO", "");
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "0.0");
                put("S", "");
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "0.0");
                put("SE", "");
                put("SE_MT_MIN", "0.0");
                put("SE_MT_MAX", "0.0");
                put("SO", "");
                put("SO_MT_MIN", "0.0");
                put("SO_MT_MAX", "0.0");
                // Bounds are stored as decimal text such as "3.0"; Double.parseDouble("3.0")
                // yields 3.0, so a reader has to parse both ends before comparing a distance
                // against them.
                put("E", context.getString(R.string.beacon_msg_dir_hall_lanvanor));
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "3.0");
                put("O", context.getString(R.string.beacon_msg_dir_acceso_lanvanor));
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "3.0");

            }
        });

        // Entry "14" fills N, S, E and O, each ranging 0.0 to 3.0, and takes its O message from
        // the same resource as O in "7" and "8".
        placesByBeacons.put("14", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_hall));
                put("RUTA", "1");
                put("ES_OBRA", "NO");
                put("POS_OBRA", "");

                put("N", context.getString(R.string.beacon_msg_dir_punto_de_ventas));
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "3.0");

                put("NE", "");
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "0.0");

                put("NO", "");
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "0.0");

                put("S", context.getString(R.string.beacon_msg_dir_salas_exp_baños));
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "3.0");

                put("SE", "");
                put("SE_MT_MIN", "0.0");
                put("SE_MT_MAX", "0.0");

                put("SO", "");
                put("SO_MT_MIN", "0.0");
                put("SO_MT_MAX", "0.0");

                put("E", context.getString(R.string.beacon_msg_dir_hall_mural));
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "3.0");

                put("O", context.getString(R.string.beacon_msg_dir_acceso_lanvanor));
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "3.0");
            }
        });

        // Entry "8" is the first one with ES_OBRA "SI"; the others are "203" to "210".
        placesByBeacons.put("8", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_escalones_mural));
                put("RUTA", "1");
                put("ES_OBRA", "SI");
                // POS_OBRA holds one of the eight key names rather than a message, here "E", whose
                // slot in this same entry carries a message. In all nine "SI" entries the named
                // key has a non-empty message, so POS_OBRA can be used directly as a key into the
                // entry it belongs to.
                put("POS_OBRA", "E");

                put("N", "");
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "0.0");

                put("NE", "");
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "0.0");

                put("NO", "");
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "0.0");

                put("S", "");
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "0.0");

                put("SE", context.getString(R.string.beacon_msg_dir_escalones_escalera));
                put("SE_MT_MIN", "0.0");
                put("SE_MT_MAX", "3.0");

                put("SO", "");
                put("SO_MT_MIN", "0.0");
                put("SO_MT_MAX", "0.0");

                put("E", context.getString(R.string.beacon_msg_dir_escalones_mural));
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "3.0");

                put("O", context.getString(R.string.beacon_msg_dir_acceso_lanvanor));
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "3.0");
            }
        });

        // Entry "9" is one of only three, with "200" and "201", whose minimums are not all 0.0.
        // Here NE runs from 2.0 to 4.0 and NO from 1.0 to 3.0, while S, SE and SO each run from
        // 0.5 to 2.0, so its ranges do not all start at the beacon.
        placesByBeacons.put("9", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_escalera));
                put("RUTA", "1");
                put("ES_OBRA", "NO");
                put("POS_OBRA", "");

                put("N", "");
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "0.0");

                put("NE", context.getString(R.string.beacon_msg_dir_escalera_mural));
                // Ranges of different keys in one entry can overlap. Example: a distance of 2.0 is
                // NE's minimum and also the maximum of S, SE and SO, so if both ends count as
                // inside, one reading matches four keys here.
                put("NE_MT_MIN", "2.0");
                put("NE_MT_MAX", "4.0");

                put("NO", context.getString(R.string.beacon_msg_dir_acceso_lanvanor));
                put("NO_MT_MIN", "1.0");
                put("NO_MT_MAX", "3.0");

                put("S", context.getString(R.string.beacon_msg_dir_escalera_comienzo));
                put("S_MT_MIN", "0.5");
                put("S_MT_MAX", "2.0");

                // S and SE share the same resource and the same 0.5 to 2.0 range, so two keys of
                // one entry can yield identical text.
                put("SE", context.getString(R.string.beacon_msg_dir_escalera_comienzo));
                put("SE_MT_MIN", "0.5");
                put("SE_MT_MAX", "2.0");

                put("SO", context.getString(R.string.beacon_msg_dir_escalera_desnivel));
                put("SO_MT_MIN", "0.5");
                put("SO_MT_MAX", "2.0");


                put("E", "");
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "0.0");

                put("O", "");
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "0.0");
            }
        });

        // Entry "200" has messages only under NE and SO, both ranging 1.0 to 3.0.
        placesByBeacons.put("200", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_fin_escalera));
                put("RUTA", "1");
                put("ES_OBRA", "NO");
                put("POS_OBRA", "");

                put("N", "");
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "0.0");

                put("NE", context.getString(R.string.beacon_msg_dir_fin_escalera_escalera));
                put("NE_MT_MIN", "1.0");
                put("NE_MT_MAX", "3.0");

                put("NO", "");
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "0.0");

                put("S", "");
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "0.0");

                put("SE", "");
                put("SE_MT_MIN", "0.0");
                put("SE_MT_MAX", "0.0");

                put("SO", context.getString(R.string.beacon_msg_dir_fin_escalera_acceso_piso2));
                put("SO_MT_MIN", "1.0");
                put("SO_MT_MAX", "3.0");

                put("E", "");
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "0.0");

                put("O", "");
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "0.0");
            }
        });

        // Entry "201" fills NE from 0.0 to 2.0, plus NO and SO from 1.0 to 3.0 each, so NE alone
        // starts at the beacon.
        placesByBeacons.put("201", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_acceso_piso2));
                put("RUTA", "1");
                put("ES_OBRA", "NO");
                put("POS_OBRA", "");

                put("N", "");
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "0.0");

                put("NE", context.getString(R.string.beacon_msg_dir_acceso_piso2_escalera));
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "2.0");

                put("NO", context.getString(R.string.beacon_msg_dir_acceso_piso2_tole_peralta));
                put("NO_MT_MIN", "1.0");
                put("NO_MT_MAX", "3.0");

                put("S", "");
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "0.0");

                put("SE", "");
                put("SE_MT_MIN", "0.0");
                put("SE_MT_MAX", "0.0");

                put("SO", context.getString(R.string.beacon_msg_dir_acceso_piso2_sala2));
                put("SO_MT_MIN", "1.0");
                put("SO_MT_MAX", "3.0");

                put("E", "");
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "0.0");

                put("O", "");
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "0.0");
            }
        });

        // Entry "202" fills N, NO and SE; N and NO range 0.0 to 3.0.
        placesByBeacons.put("202", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_acceso_tole_peralta));
                put("RUTA", "1");
                put("ES_OBRA", "NO");
                put("POS_OBRA", "");

                put("N", context.getString(R.string.beacon_msg_dir_acceso_tole_peralta_obras));
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "3.0");

                put("NE", "");
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "0.0");

                put("NO", context.getString(R.string.beacon_msg_dir_acceso_tole_peralta_acceso));
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "3.0");

                put("S", "");
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "0.0");

                put("SE", context.getString(R.string.beacon_msg_dir_acceso_tole_peralta_sala2));
                put("SE_MT_MIN", "0.0");
                // SE here reaches 5.0, one of only two bounds that high in the table; the other is
                // SE of entry "10".
                put("SE_MT_MAX", "5.0");

                put("SO", "");
                put("SO_MT_MIN", "0.0");
                put("SO_MT_MAX", "0.0");

                put("E", "");
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "0.0");

                put("O", "");
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "0.0");
            }
        });

        // Entries "203" to "210" form a run of consecutive ids, all with ES_OBRA "SI" and every
        // filled range 0.0 to 1.5; they differ in which keys are filled and in the POS_OBRA they
        // name.
        placesByBeacons.put("203", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_obra_inclusiva1));
                put("RUTA", "1");
                put("ES_OBRA", "SI");
                put("POS_OBRA", "E");

                put("N", context.getString(R.string.beacon_msg_dir_obra1_obra2));
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "1.5");

                put("NE", "");
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "0.0");

                put("NO", "");
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "0.0");

                put("S", context.getString(R.string.beacon_msg_dir_obra1_acceso));
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "1.5");

                put("SE", "");
                put("SE_MT_MIN", "0.0");
                put("SE_MT_MAX", "0.0");

                put("SO", "");
                put("SO_MT_MIN", "0.0");
                put("SO_MT_MAX", "0.0");

                put("E", context.getString(R.string.beacon_msg_dir_obra1));
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "1.5");

                put("O", "");
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "0.0");
            }
        });

        // Entries "204" and "205" keep the layout of "203": messages under N, S and E, with
        // POS_OBRA "E".
        placesByBeacons.put("204", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_obra_inclusiva2));
                put("RUTA", "1");
                put("ES_OBRA", "SI");
                put("POS_OBRA", "E");

                put("N", context.getString(R.string.beacon_msg_dir_obra2_obra3));
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "1.5");

                put("NE", "");
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "0.0");

                put("NO", "");
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "0.0");

                put("S", context.getString(R.string.beacon_msg_dir_obra2_obra1));
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "1.5");

                put("SE", "");
                put("SE_MT_MIN", "0.0");
                put("SE_MT_MAX", "0.0");

                put("SO", "");
                put("SO_MT_MIN", "0.0");
                put("SO_MT_MAX", "0.0");

                put("E", context.getString(R.string.beacon_msg_dir_obra2));
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "1.5");

                put("O", "");
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "0.0");
            }
        });

        placesByBeacons.put("205", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_obra_inclusiva3));
                put("RUTA", "1");
                put("ES_OBRA", "SI");
                put("POS_OBRA", "E");

                put("N", context.getString(R.string.beacon_msg_dir_obra3_obra4));
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "1.5");

                put("NE", "");
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "0.0");

                put("NO", "");
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "0.0");

                put("S", context.getString(R.string.beacon_msg_dir_obra3_obra2));
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "1.5");

                put("SE", "");
                put("SE_MT_MIN", "0.0");
                put("SE_MT_MAX", "0.0");

                put("SO", "");
                put("SO_MT_MIN", "0.0");
                put("SO_MT_MAX", "0.0");

                put("E", context.getString(R.string.beacon_msg_dir_obra3));
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "1.5");

                put("O", "");
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "0.0");
            }
        });

        placesByBeacons.put("206", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_obra_inclusiva4));
                put("RUTA", "1");
                put("ES_OBRA", "SI");
                // From "206" the filled keys change to NE, NO and SE, and POS_OBRA moves to "NE"
                // to match; "207" keeps this layout.
                put("POS_OBRA", "NE");

                put("N", "");
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "0.0");

                put("NE", context.getString(R.string.beacon_msg_dir_obra4));
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "1.5");

                put("NO", context.getString(R.string.beacon_msg_dir_obra4_obra5));
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "1.5");

                put("S", "");
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "0.0");

                put("SE", context.getString(R.string.beacon_msg_dir_obra4_obra3));
                put("SE_MT_MIN", "0.0");
                put("SE_MT_MAX", "1.5");

                put("SO", "");
                put("SO_MT_MIN", "0.0");
                put("SO_MT_MAX", "0.0");

                put("E", "");
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "0.0");

                put("O", "");
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "0.0");
            }
        });

        placesByBeacons.put("207", new HashMap<String, String>() {
            {
                // Entry "207" repeats the NE, NO, SE layout of "206" with its own resources, all
                // ranging 0.0 to 1.5.
                put("ZONA", context.getString(R.string.beacon_zona_obra_inclusiva5));
                put("RUTA", "1");
                put("ES_OBRA", "SI");
                put("POS_OBRA", "NE");

                put("N", "");
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "0.0");

                put("NE", context.getString(R.string.beacon_msg_dir_obra5));
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "1.5");

                put("NO", context.getString(R.string.beacon_msg_dir_obra5_obra6));
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "1.5");

                put("S", "");
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "0.0");

                put("SE", context.getString(R.string.beacon_msg_dir_obra5_obra4));
                put("SE_MT_MIN", "0.0");
                put("SE_MT_MAX", "1.5");

                put("SO", "");
                put("SO_MT_MIN", "0.0");
                put("SO_MT_MAX", "0.0");

                put("E", "");
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "0.0");

                put("O", "");
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "0.0");
            }
        });

        placesByBeacons.put("208", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_obra_inclusiva6));
                put("RUTA", "1");
                put("ES_OBRA", "SI");
                // Entries "208" to "210" switch again, to N, S and O with POS_OBRA "O". E is empty
                // in these entries, so code that assumes "E" for every "SI" entry reads "" here,
                // while reading POS_OBRA first gives the filled key.
                put("POS_OBRA", "O");

                put("N", context.getString(R.string.beacon_msg_dir_obra6_obra5));
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "1.5");

                put("NE", "");
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "0.0");

                put("NO", "");
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "0.0");

                put("S", context.getString(R.string.beacon_msg_dir_obra6_obra7));
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "1.5");

                put("SE", "");
                put("SE_MT_MIN", "0.0");
                put("SE_MT_MAX", "0.0");

                put("SO", "");
                put("SO_MT_MIN", "0.0");
                put("SO_MT_MAX", "0.0");

                put("E", "");
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "0.0");

                put("O", context.getString(R.string.beacon_msg_dir_obra6));
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "1.5");
            }
        });

        // Entry "209" keeps the N, S, O layout with POS_OBRA "O", each range 0.0 to 1.5.
        placesByBeacons.put("209", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_obra_inclusiva7));
                put("RUTA", "1");
                put("ES_OBRA", "SI");
                put("POS_OBRA", "O");

                put("N", context.getString(R.string.beacon_msg_dir_obra7_obra6));
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "1.5");

                put("NE", "");
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "0.0");

                put("NO", "");
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "0.0");

                put("S", context.getString(R.string.beacon_msg_dir_obra7_obra8));
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "1.5");

                put("SE", "");
                put("SE_MT_MIN", "0.0");
                put("SE_MT_MAX", "0.0");

                put("SO", "");
                put("SO_MT_MIN", "0.0");
                put("SO_MT_MAX", "0.0");

                put("E", "");
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "0.0");

                put("O", context.getString(R.string.beacon_msg_dir_obra7));
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "1.5");
            }
        });

        // Entry "210" is the last of the consecutive run and keeps the N, S, O layout of "208" and
        // "209".
        placesByBeacons.put("210", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_obra_inclusiva8));
                put("RUTA", "1");
                put("ES_OBRA", "SI");
                put("POS_OBRA", "O");

                put("N", context.getString(R.string.beacon_msg_dir_obra8_obra7));
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "1.5");

                put("NE", "");
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "0.0");

                put("NO", "");
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "0.0");

                put("S", context.getString(R.string.beacon_msg_dir_obra8_acceso));
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "1.5");

                put("SE", "");
                put("SE_MT_MIN", "0.0");
                put("SE_MT_MAX", "0.0");

                put("SO", "");
                put("SO_MT_MIN", "0.0");
                put("SO_MT_MAX", "0.0");

                put("E", "");
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "0.0");

                put("O", context.getString(R.string.beacon_msg_dir_obra8));
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "1.5");
            }
        });

        // Entries "10" to "13" make up RUTA "2". Most of their bounds are 4.0, with E of "11" at
        // 3.0 and SE here at 5.0, wider than the 1.5 used throughout the 203 to 210 run.
        placesByBeacons.put("10", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_acceso_cafeteria));
                put("RUTA", "2");
                put("ES_OBRA", "NO");
                put("POS_OBRA", "");

                put("N", "");
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "0.0");

                put("NE", "");
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "0.0");

                put("NO", context.getString(R.string.beacon_msg_dir_acceso_lanvanor));
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "4.0");

                put("S", "");
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "0.0");

                put("SE", context.getString(R.string.beacon_msg_dir_acceso_cafeteria_salas_de_exposicion));
                put("SE_MT_MIN", "0.0");
                put("SE_MT_MAX", "5.0");

                put("SO", context.getString(R.string.beacon_msg_dir_acceso_cafeteria_entrada_cafeteria));
                put("SO_MT_MIN", "0.0");
                put("SO_MT_MAX", "4.0");

                put("E", "");
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "0.0");

                put("O", "");
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "0.0");
            }
        });

        // Entry "11" fills NO, SE and E; S is listed with an empty message.
        placesByBeacons.put("11", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_pasillo_salas_exposicion));
                put("RUTA", "2");
                put("ES_OBRA", "NO");
                put("POS_OBRA", "");

                put("N", "");
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "0.0");

                put("NE", "");
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "0.0");

                put("NO", context.getString(R.string.beacon_msg_dir_pasillo_salas_acceso_lanvanor));
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "4.0");

                put("S", "");
                put("S_MT_MIN", "0.0");
                // S has no message but a 4.0 maximum. Only this key and SE of "13" break the
                // empty-with-zero-range pattern, so an empty message, not a zero range, is what
                // reliably marks a key as unused.
                put("S_MT_MAX", "4.0");

                put("SE", context.getString(R.string.beacon_msg_dir_pasillo_salas_generacion13));
                put("SE_MT_MIN", "0.0");
                put("SE_MT_MAX", "4.0");

                put("SO", "");
                put("SO_MT_MIN", "0.0");
                put("SO_MT_MAX", "0.0");

                put("E", context.getString(R.string.beacon_msg_dir_pasillo_salas_sala3));
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "3.0");

                put("O", "");
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "0.0");
            }
        });

        // Entry "12" has the most messages of the RUTA "2" group: NO, SE, SO and O, all ranging
        // 0.0 to 4.0; the other three entries in the group fill three keys each.
        placesByBeacons.put("12", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_baños));
                put("RUTA", "2");
                put("ES_OBRA", "NO");
                put("POS_OBRA", "");

                put("N", "");
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "0.0");

                put("NE", "");
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "0.0");

                put("NO", context.getString(R.string.beacon_msg_dir_acceso_lanvanor));
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "4.0");

                put("S", "");
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "0.0");

                put("SE", context.getString(R.string.beacon_msg_dir_baños_baños));
                put("SE_MT_MIN", "0.0");
                put("SE_MT_MAX", "4.0");

                put("SO", context.getString(R.string.beacon_msg_dir_baños_mujeres));
                put("SO_MT_MIN", "0.0");
                put("SO_MT_MAX", "4.0");

                put("E", "");
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "0.0");

                put("O", context.getString(R.string.beacon_msg_dir_baños_hombres));
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "4.0");
            }
        });

        // Entry "13" fills NO, S and O, each 0.0 to 4.0, and shares its NO resource with "9", "10"
        // and "12".
        placesByBeacons.put("13", new HashMap<String, String>() {
            {
                put("ZONA", context.getString(R.string.beacon_zona_acceso_generacion13));
                put("RUTA", "2");
                put("ES_OBRA", "NO");
                put("POS_OBRA", "");

                put("N", "");
                put("N_MT_MIN", "0.0");
                put("N_MT_MAX", "0.0");

                put("NE", "");
                put("NE_MT_MIN", "0.0");
                put("NE_MT_MAX", "0.0");

                put("NO", context.getString(R.string.beacon_msg_dir_acceso_lanvanor));
                put("NO_MT_MIN", "0.0");
                put("NO_MT_MAX", "4.0");

                put("S", context.getString(R.string.beacon_msg_dir_acceso_generacion13_generacion13));
                put("S_MT_MIN", "0.0");
                put("S_MT_MAX", "4.0");

                put("SE", "");
                put("SE_MT_MIN", "0.0");
                // SE is empty yet keeps a 4.0 maximum, the same pattern as S in entry "11".
                put("SE_MT_MAX", "4.0");

                put("SO", "");
                put("SO_MT_MIN", "0.0");
                put("SO_MT_MAX", "0.0");

                put("E", "");
                put("E_MT_MIN", "0.0");
                put("E_MT_MAX", "0.0");

                put("O", context.getString(R.string.beacon_msg_dir_acceso_generacion13_cap));
                put("O_MT_MIN", "0.0");
                put("O_MT_MAX", "4.0");
            }
        });

        // Wrapping happens after the last put, so every entry is in place before the field is
        // assigned. The wrapper rejects put and remove on the outer map but reads through to the
        // same inner maps.
        this.PLACES_BY_BEACONS = Collections.unmodifiableMap(placesByBeacons);
    }

    /**
     * Looks up one entry by exact id string; an unknown id or null gives null, so callers must
     * check before reading fields. Example: getPlace("9").get("S_MT_MIN") is "0.5", while
     * getPlace("15") is null because no such entry is built.
     */
    public HashMap<String, String> getPlace(String beaconId){
        return PLACES_BY_BEACONS.get(beaconId);
    }

    /**
     * Returns the unmodifiable outer map itself rather than a copy, so iteration covers all
     * nineteen ids in HashMap order, which need not match the order of the puts above.
     */
    public Map<String, HashMap<String, String>> getPLACES_BY_BEACONS() {
        return PLACES_BY_BEACONS;
    }

}

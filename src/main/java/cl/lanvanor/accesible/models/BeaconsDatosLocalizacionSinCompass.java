/*
 * Holds a fixed table that maps beacon identifiers to place records for the route without a
 * compass. Each record is a string map with ZONA (a localized zone name from resources), RUTA
 * (route number as text), ES_OBRA ("SI" or "NO"), TXT (spoken directions) and MT_MIN/MT_MAX
 * (decimal strings). The constructor builds all 19 records once and wraps the table as read-only.
 * getPlace and the getter then serve lookups, and readers must parse the numeric strings
 * themselves.
 */
package cl.lanvanor.accesible.models;

import android.content.Context;

import cl.lanvanor.accesible.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BeaconsDatosLocalizacionSinCompass {
    /**
     * Keyed by beacon identifier as a string, for example "203"; each value is one place record.
     */
    private final Map<String, HashMap<String, String>> PLACES_BY_BEACONS;

    /**
     * The context is used only here, to resolve the zone names; the TXT directions are fixed
     * Spanish strings.
     */
    public BeaconsDatosLocalizacionSinCompass(final Context context) {
        Map<String, HashMap<String, String>> aux;
        aux = new HashMap<>();

        // Double-brace initialization: each record is an anonymous HashMap subclass filled by its
        // instance initializer, and it also holds a reference to this object.
        aux.put("7", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_acceso));
            // RUTA groups the beacons: "0" only for "7", "1" for "14", "8", "9" and "200" to
            // "210", and "2" for "10" to "13".
            put("RUTA", "0");
            // ES_OBRA is "SI" for "8" and for "203" to "210", and "NO" for every other record.
            put("ES_OBRA", "NO");
            put("TXT", "En dirección este está el hall de la Lanvanor, en dirección oeste está el acceso a la Lanvanor.");
            // Every record has MT_MIN "0.0" and MT_MAX "3.0"; being strings, they must be parsed
            // by readers, e.g. Double.parseDouble("3.0") gives 3.0.
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        aux.put("14", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_hall));
            put("RUTA", "1");
            put("ES_OBRA", "NO");
            put("TXT", "En dirección norte está el punto de ventas, en dirección sur están las salas de exposición y baños, en dirección este está el mural y en dirección sureste esta la escalera al segundo nivel.");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        aux.put("8", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_escalones_mural));
            put("RUTA", "1");
            put("ES_OBRA", "SI");
            put("TXT", "En dirección este está el mural, hay dos escalones de bajada, en dirección sureste se encuentra la escalera con acceso al segundo nivel, en dirección oeste está el acceso de la Lanvanor.");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        aux.put("9", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_escalera));
            put("RUTA", "1");
            put("ES_OBRA", "NO");
            put("TXT", "En dirección noreste está el mural, en dirección noroeste está el acceso de la Lanvanor, en dirección sur hay un desnivel por donde no se debe transitar, en dirección sureste está la escalera con acceso al segundo nivel");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});
        // Records "200" to "210" describe the second level: the top of the stairs, the floor
        // access, the Tole Peralta entrance, then one record per work.
        aux.put("200", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_fin_escalera));
            put("RUTA", "1");
            put("ES_OBRA", "NO");
            put("TXT", "En dirección suroste está el acceso del segundo piso, en dirección suroeste está la escalera de bajada. Por tú seguridad baja por la izquierda");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        aux.put("201", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_acceso_piso2));
            put("RUTA", "1");
            put("ES_OBRA", "NO");
            put("TXT", "En dirección noreste está la escalera de bajada. Por tú seguridad baja por la izquierda, en dirección noroeste está la sala Tole Peralta, en dirección suroeste está la sala 2");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        aux.put("202", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_acceso_tole_peralta));
            put("RUTA", "1");
            put("ES_OBRA", "NO");
            put("TXT", "En dirección norte están las obras, en dirección noroeste está el acceso de la sala Tole Peralta, en dirección sureste está la sala dos y la escalera");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        aux.put("203", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_obra_inclusiva1));
            put("RUTA", "1");
            put("ES_OBRA", "SI");
            put("TXT", "En dirección este está la obra: Madre e Hija.");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        aux.put("204", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_obra_inclusiva2));
            put("RUTA", "1");
            put("ES_OBRA", "SI");
            put("TXT", "En dirección este está la obra: La niña del gato.");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        aux.put("205", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_obra_inclusiva3));
            put("RUTA", "1");
            put("ES_OBRA", "SI");
            put("TXT", "En dirección este está la obra: La angustia.");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        aux.put("206", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_obra_inclusiva4));
            put("RUTA", "1");
            put("ES_OBRA", "SI");
            put("TXT", "En dirección noreste está la obra: La niña del cántaro.");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        aux.put("207", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_obra_inclusiva5));
            put("RUTA", "1");
            put("ES_OBRA", "SI");
            put("TXT", "En dirección noreste está la obra: El chichero.");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        aux.put("208", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_obra_inclusiva6));
            put("RUTA", "1");
            put("ES_OBRA", "SI");
            put("TXT", "En dirección oeste está la obra Retrato de Don Gregorio Mira.");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        aux.put("209", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_obra_inclusiva7));
            put("RUTA", "1");
            put("ES_OBRA", "SI");
            put("TXT", "En dirección oeste está la obra: Retrato de la Sra. Nieves.");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        aux.put("210", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_obra_inclusiva8));
            put("RUTA", "1");
            put("ES_OBRA", "SI");
            put("TXT", "En dirección oeste está la obra: Retrato de Don Rafael García Huerta.");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        // Route "2" records, "10" to "13", describe the café access, the corridor to the
        // exhibition rooms, the restrooms and the Generación del 13 room.
        aux.put("10", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_acceso_cafeteria));
            put("RUTA", "2");
            put("ES_OBRA", "NO");
            put("TXT", "En dirección sureste está el acceso a la cafetería, en dirección sureste está el acceso de la lanvanor.");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        aux.put("11", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_pasillo_salas_exposicion));
            put("RUTA", "2");
            put("ES_OBRA", "NO");
            put("TXT", "En dirección sureste está el pasillo a la Sala Generación del 13 y Fundación CAP, unos metros adelante, a la derecha, se encuentran los baños, en dirección este está la sala3, en dirección noroeste está el acceso de la lanvanor");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        aux.put("12", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_baños));
            put("RUTA", "2");
            put("ES_OBRA", "NO");
            put("TXT", "En dirección sureste están los baños, en dirección suroeste esta el baño de mujeres, en dirección oeste está el baño de hombres, en dirección noroeste está el acceso de la Lanvanor");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        aux.put("13", new HashMap<String, String>() {{
            put("ZONA", context.getString(R.string.beacon_zona_acceso_generacion13));
            put("RUTA", "2");
            put("ES_OBRA", "NO");
            put("TXT", "En dirección sur está la sala Generacion del 13, en dirección oeste está la escalera de bajada a la sala Fundación CAP, en dirección noroeste está el acceso de la Lanvanor");
            put("MT_MIN", "0.0");
            put("MT_MAX", "3.0");
        }});

        // Only the outer map is read-only: put or remove on it throws
        // UnsupportedOperationException, but the inner HashMaps stay mutable, so a change made
        // through getPlace shows in every later lookup.
        PLACES_BY_BEACONS = Collections.unmodifiableMap(aux);
    }

    /**
     * Returns the stored record itself, or null for an unknown identifier;
     * getPlace("203").get("TXT") gives the directions to "Madre e Hija".
     */
    public HashMap<String, String> getPlace(String key) {
        return PLACES_BY_BEACONS.get(key);
    }

    /**
     * Returns the read-only view, so callers can iterate all 19 records but cannot add or remove
     * any.
     */
    public Map<String, HashMap<String, String>> getPLACES_BY_BEACONS() {
        return PLACES_BY_BEACONS;
    }
}

/*
 * Sustituto del SDK de Estimote (no se distribuye en un repositorio y maneja un dispositivo
 * Bluetooth): solo lo que la app usa. Una region agrupa los beacons por UUID, major y minor; un
 * valor null acepta cualquiera.
 */
package com.estimote.sdk;

import java.util.UUID;

public class Region {

    private final UUID proximityUUID;
    private final Integer major;
    private final Integer minor;

    /**
     * The identifier is dropped here; Estimote's Region keeps it.
     */
    public Region(String identifier, UUID proximityUUID, Integer major, Integer minor) {
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
    }

    /**
     * Indica si el beacon pertenece a esta region.
     */
    boolean contiene(Beacon beacon) {
        return (proximityUUID == null || proximityUUID.equals(beacon.getProximityUUID()))
                && (major == null || major == beacon.getMajor())
                && (minor == null || minor == beacon.getMinor());
    }
}

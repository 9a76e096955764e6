/*
 * Sustituto del SDK de Estimote (no se distribuye en un repositorio y maneja un dispositivo
 * Bluetooth): solo lo que la app usa. Sin radio Bluetooth, los escaneos se entregan con
 * entregarEscaneo, que los pasa al listener de cada manager que busca en una region que calza.
 */
package com.estimote.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BeaconManager {

    public interface RangingListener {
        void onBeaconsDiscovered(Region region, List<Beacon> beacons);
    }

    public interface ServiceReadyCallback {
        void onServiceReady();
    }

    private static final CopyOnWriteArrayList<BeaconManager> managers = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<BeaconManager> conectados = new CopyOnWriteArrayList<>();

    private final List<Region> regiones = new CopyOnWriteArrayList<>();
    private RangingListener rangingListener;

    /**
     * The context is ignored here; the Estimote manager uses it to bind its service.
     */
    public BeaconManager(Context context) {
    }

    public void setRangingListener(RangingListener listener) {
        rangingListener = listener;
    }

    /**
     * No hay servicio real: queda enlazado y listo de inmediato.
     */
    public void connect(ServiceReadyCallback callback) {
        conectados.addIfAbsent(this);
        callback.onServiceReady();
    }

    /**
     * Suelta el servicio, y con el, la busqueda en todas las regiones.
     */
    public void disconnect() {
        conectados.remove(this);
        regiones.clear();
        managers.remove(this);
    }

    /**
     * Cuantos managers tienen el servicio enlazado.
     */
    public static int conectados() {
        return conectados.size();
    }

    public void startRanging(Region region) {
        regiones.add(region);
        managers.addIfAbsent(this);
    }

    public void stopRanging(Region region) {
        regiones.remove(region);
        if (regiones.isEmpty()) {
            managers.remove(this);
        }
    }

    /**
     * El periodo de escaneo lo marca quien entrega los escaneos.
     */
    public void setForegroundScanPeriod(long scanPeriodMillis, long waitTimeMillis) {
    }

    /**
     * Entrega un escaneo: cada manager que busca en una region recibe los beacons de esa region.
     */
    public static void entregarEscaneo(List<Beacon> beacons) {
        for (BeaconManager manager : managers) {
            for (Region region : manager.regiones) {
                List<Beacon> encontrados = new ArrayList<>();
                for (Beacon beacon : beacons) {
                    if (region.contiene(beacon)) {
                        encontrados.add(beacon);
                    }
                }
                if (manager.rangingListener != null) {
                    manager.rangingListener.onBeaconsDiscovered(region, encontrados);
                }
            }
        }
    }
}

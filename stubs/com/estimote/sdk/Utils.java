/*
 * Sustituto del SDK de Estimote (no se distribuye en un repositorio y maneja un dispositivo
 * Bluetooth): solo lo que la app usa.
 */
package com.estimote.sdk;

public class Utils {

    /** Exponente de perdida de la senal en espacio libre. */
    private static final double EXPONENTE_PERDIDA = 2.0;

    /**
     * Distancia en metros segun el modelo logaritmico de perdida de senal: a 1 metro el RSSI es la
     * potencia medida, y cada decada de distancia resta 10 * n dB.
     */
    public static double computeAccuracy(Beacon beacon) {
        return Math.pow(10, (beacon.getMeasuredPower() - beacon.getRssi()) / (10 * EXPONENTE_PERDIDA));
    }
}

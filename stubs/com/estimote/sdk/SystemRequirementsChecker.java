/*
 * Sustituto del SDK de Estimote (no se distribuye en un repositorio y maneja un dispositivo
 * Bluetooth): solo lo que la app usa. Sin radio que revisar, no hay dialogos que mostrar.
 */
package com.estimote.sdk;

import android.app.Activity;

public class SystemRequirementsChecker {

    public static boolean checkWithDefaultDialogs(Activity activity) {
        return true;
    }
}

/*
 * Holds one artwork's texts (title, physical detail, author biography and description), the beacon
 * id tied to it, and two int image values. It also holds three section headings that start with
 * fixed Spanish defaults. The constructor fills every content field in one call, while the
 * headings keep their defaults until a setter replaces them. Every other method reads or writes a
 * single field. Being Serializable lets the whole object, headings included, go through Java
 * serialization.
 */
package cl.lanvanor.accesible.models;

import java.io.Serializable;

public class ObraLanvanor implements Serializable {

    /**
     * Clase que solo contiene información de la obra
     */
    private static final long serialVersionUID = 1L;
    private String ls_biografia_obra;
    private String ls_descripcion_obra;
    private String ls_detalle_obra;
    private String ls_id_beacon;
    /**
     * In RepositorioObras this receives the last drawable argument, which for most works is a
     * thumbnail resource id.
     */
    private int ls_imagen;
    private String ls_titulo_obra;
    /**
     * Receives the second-to-last constructor argument, which in RepositorioObras is the larger
     * drawable for most works.
     */
    private int ls_imagen_extendida;
    /**
     * The constructor never sets these headings, so each new object starts with these defaults
     * until a setter replaces one.
     */
    private String ls_titulo_biografia = "Biografía del autor",
            ls_titulo_descripcion = "Descripción de la obra",
            ls_titulo_detalle = "Detalle físico de la obra";

    /**
     * The parameter order differs from the field order: title, detail, biography, description and
     * beacon id come first, then the extended image before the regular one. Since both images are
     * int, swapping them still compiles without error.
     */
    public ObraLanvanor(String ls_titulo_obra, String ls_detalle_obra, String ls_biografia_obra,
                          String ls_descripcion_obra, String ls_id_beacon,
                          int ls_imagen_extendida, int ls_imagen) {
        this.ls_biografia_obra = ls_biografia_obra;
        this.ls_descripcion_obra = ls_descripcion_obra;
        this.ls_detalle_obra = ls_detalle_obra;
        this.ls_id_beacon = ls_id_beacon;
        this.ls_imagen = ls_imagen;
        this.ls_titulo_obra = ls_titulo_obra;
        this.ls_imagen_extendida = ls_imagen_extendida;
    }

    public String getLs_titulo_biografia() {
        return ls_titulo_biografia;
    }

    public void setLs_titulo_biografia(String ls_titulo_biografia) {
        this.ls_titulo_biografia = ls_titulo_biografia;
    }

    public String getLs_titulo_descripcion() {
        return ls_titulo_descripcion;
    }

    public void setLs_titulo_descripcion(String ls_titulo_descripcion) {
        this.ls_titulo_descripcion = ls_titulo_descripcion;
    }

    public String getLs_titulo_detalle() {
        return ls_titulo_detalle;
    }

    public void setLs_titulo_detalle(String ls_titulo_detalle) {
        this.ls_titulo_detalle = ls_titulo_detalle;
    }

    public String getLs_biografia_obra() {
        return ls_biografia_obra;
    }

    public void setLs_biografia_obra(String ls_biografia_obra) {
        this.ls_biografia_obra = ls_biografia_obra;
    }

    public String getLs_descripcion_obra() {
        return ls_descripcion_obra;
    }

    public void setLs_descripcion_obra(String ls_descripcion_obra) {
        this.ls_descripcion_obra = ls_descripcion_obra;
    }

    public String getLs_detalle_obra() {
        return ls_detalle_obra;
    }

    public void setLs_detalle_obra(String ls_detalle_obra) {
        this.ls_detalle_obra = ls_detalle_obra;
    }

    public String getLs_titulo_obra() {
        return ls_titulo_obra;
    }

    public void setLs_titulo_obra(String ls_titulo_obra) {
        this.ls_titulo_obra = ls_titulo_obra;
    }

    public String getLs_id_beacon() {
        return ls_id_beacon;
    }

    public void setLs_id_beacon(String ls_id_beacon) {
        this.ls_id_beacon = ls_id_beacon;
    }

    public int getLs_imagen() {
        return ls_imagen;
    }

    public void setLs_imagen(int ls_imagen) {
        this.ls_imagen = ls_imagen;
    }

    public int getLs_imagen_extendida() {
        return ls_imagen_extendida;
    }

    public void setLs_imagen_extendida(int ls_imagen_extendida) {
        this.ls_imagen_extendida = ls_imagen_extendida;
    }
}

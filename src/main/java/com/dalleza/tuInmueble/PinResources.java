/*
 * Holds static int copies of generated resource ids, grouped the way R groups them: drawable pins
 * at the top level and in PinDrawables, string-array ids in array, and one styleable attribute
 * array in Styleable. Each value is read straight from R, so the constants follow the resources
 * whenever R is regenerated.
 */
package com.dalleza.tuInmueble;

/**
 * Resource ids looked up by field name through TextFunctions.getResourceId, so each field is
 * named after the resource it holds. The top level holds the pins of the listing being shown.
 */
public class PinResources {
    /**
     * Eight ids cover four property types (casa, apartamento, oficina, finca). Each type has a
     * single form and a _grupo form, and all eight carry the _showing suffix.
     */
    public static final int pin_casa_showing = R.drawable.pin_casa_showing;
    public static final int pin_casa_grupo_showing = R.drawable.pin_casa_grupo_showing;
    public static final int pin_apartamento_showing = R.drawable.pin_apartamento_showing;
    public static final int pin_apartamento_grupo_showing = R.drawable.pin_apartamento_grupo_showing;
    public static final int pin_oficina_showing = R.drawable.pin_oficina_showing;
    public static final int pin_oficina_grupo_showing = R.drawable.pin_oficina_grupo_showing;
    public static final int pin_finca_showing = R.drawable.pin_finca_showing;
    public static final int pin_finca_grupo_showing = R.drawable.pin_finca_grupo_showing;

    /**
     * Map pins: single or group, visited or not.
     */
    public static class PinDrawables {
        /**
         * Sixteen ids, four per property type: plain, _grupo, _visited and _grupo_visited.
         */
        public static final int pin_casa = R.drawable.pin_casa;
        public static final int pin_casa_grupo = R.drawable.pin_casa_grupo;
        public static final int pin_casa_visited = R.drawable.pin_casa_visited;
        public static final int pin_casa_grupo_visited = R.drawable.pin_casa_grupo_visited;
        public static final int pin_apartamento = R.drawable.pin_apartamento;
        public static final int pin_apartamento_grupo = R.drawable.pin_apartamento_grupo;
        public static final int pin_apartamento_visited = R.drawable.pin_apartamento_visited;
        public static final int pin_apartamento_grupo_visited = R.drawable.pin_apartamento_grupo_visited;
        public static final int pin_oficina = R.drawable.pin_oficina;
        public static final int pin_oficina_grupo = R.drawable.pin_oficina_grupo;
        public static final int pin_oficina_visited = R.drawable.pin_oficina_visited;
        public static final int pin_oficina_grupo_visited = R.drawable.pin_oficina_grupo_visited;
        public static final int pin_finca = R.drawable.pin_finca;
        public static final int pin_finca_grupo = R.drawable.pin_finca_grupo;
        public static final int pin_finca_visited = R.drawable.pin_finca_visited;
        public static final int pin_finca_grupo_visited = R.drawable.pin_finca_grupo_visited;
    }

    /**
     * Lowercase, matching R.array.
     */
    public static class array {
        /**
         * The $ in the name is a legal Java identifier character and matches the resource name as
         * written.
         */
        public static final int precio_$_array = R.array.precio_$_array;
        public static final int superficies_array = R.array.superficies_array;
    }

    public static class Styleable {
        /**
         * Here final fixes only the reference. This is the same int[] object as
         * R.styleable.ExpandableTextView, so writing to its elements also changes that array.
         */
        public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
    }
}

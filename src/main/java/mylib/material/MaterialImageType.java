/*
 * Lists the image material kinds that MaterialUrls maps to download locations.
 */
package mylib.material;

public enum MaterialImageType {
        MaterialImage01,
        MaterialImageBack01, MaterialImageDay01, MaterialImageNight02

}

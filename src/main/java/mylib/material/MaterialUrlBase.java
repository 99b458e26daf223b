/*
 * An empty base type that MaterialUrls extends, with no members of its own.
 */
package mylib.material;

public class MaterialUrlBase {
}

/*
 * Maps each MaterialImageType constant to a fixed text-file location, and builds background-music
 * locations by appending a given tail to a fixed prefix. Both methods are static and share no
 * state.
 */
package mylib.material;

public class MaterialUrls extends MaterialUrlBase {
    /**
     * Returns null only if no case matches; a null kind makes the enum switch throw a
     * NullPointerException.
     */
    public static String getMaterialUrl(MaterialImageType kind) {
        String url = null;
        switch (kind) {
            case MaterialImage01:
                url = "http://files.example/material/image01/imageList01.txt";
                break;
            case MaterialImageBack01:
                url = "http://files.example/material/imageBack01/choice01.txt";
                break;
            case MaterialImageDay01:
                url = "http://files.example/material/imageDay01/choice01.txt";
                break;
            case MaterialImageNight02:
                url = "http://files.example/material/imageNight02/choice01.txt";
                break;
            default:
                break;
        }
        return url;
    }
    public static String getBgmUrl(String uriTail) {
        // Concatenates uriTail onto the prefix without a check, so a null tail ends the result
        // with the text "null".
        return "http://files.example/bgm/nature01/" + uriTail;
    }

}

package mylib.material;

public class MaterialUrls extends MaterialUrlBase {
    public static String getMaterialUrl(MaterialImageType kind) {
        String bUrl = null;
        switch (kind) {
            case MaterialImage01:
                bUrl = "http://files.example/material/image01/imageList01.txt";
                break;
            case MaterialImageBack01:
                bUrl = "http://files.example/material/imageBack01/choice01.txt";
                break;
            case MaterialImageDay01:
                bUrl = "http://files.example/material/imageDay01/choice01.txt";
                break;
            case MaterialImageNight02:
                bUrl = "http://files.example/material/imageNight02/choice01.txt";
                break;
            default:
                break;
        }
        return bUrl;
    }
    public static String getBgmUrl(String uriTail) {
        String bUrl = "http://files.example/bgm/nature01/";
        return bUrl + uriTail;
    }

}

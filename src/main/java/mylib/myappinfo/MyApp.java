/*
 * Groups the app and market enums; MyApp itself holds no state.
 */
package mylib.myappinfo;

public class MyApp {

    public enum kApp {
        AnSpk3, EyeMove0,
        EyeMove1, EyeMove2,
        EcoFx4, Little1, Sids1,
        Taal1, TaalLuist1;

       /**
        * Does a linear search by exact, case-sensitive constant name and returns null when nothing
        * matches, where valueOf would throw.
        */
       static MyApp.kApp getEnum(String str) {
           kApp k = null;
           for (kApp val : kApp.values()){
               if (val.name().equals(str)) {
                   k = val;
                   break;
               }
           }
           return k;
       }
    }

    public enum kMarket {
        GooglePlay,
        AmazonAppStore
    }
    public MyApp() {
    }
}

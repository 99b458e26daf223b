/*
 * Holds one app's English and Japanese names, package name, icon and movie locations, and a list
 * of CardImage entries, in a form Jackson can serialize and rebuild. The Jackson creator sets four
 * of these properties and starts an empty card list. add then appends cards, and toInfo and
 * toString summarize the app and its cards.
 */
package mylib.myappinfo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;

import mylib.CardSeparators;

@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "@class", use = JsonTypeInfo.Id.MINIMAL_CLASS)
public class AppInfo {
    @JsonProperty("nameE")
    private String nameE;
    @JsonProperty("nameJ")
    private String nameJ;
    @JsonProperty("uriIcon")
    private String uriIcon;
    @JsonProperty("packageName")
    private String packageName;
    @JsonProperty("uriMovie")
    private String uriMovie;

    @JsonProperty("cards")
    private ArrayList<CardImage> cards;

   /**
    * uriMovie and cards are not creator parameters, so Jackson fills them afterwards through their
    * annotated fields.
    */
   @JsonCreator
    public AppInfo(@JsonProperty("nameE")String nameE, @JsonProperty("nameJ") String nameJ,
                   @JsonProperty("packageName") String packageName,@JsonProperty("uriIcon") String uriIcon ) {
       this.nameE = nameE;
       this.nameJ = nameJ;
       this.packageName = packageName;
       this.uriIcon = uriIcon;
       // Starts empty so that add and the size in toInfo work before any card exists.
       this.cards = new ArrayList<>();
   }

   public void add(String titleE,String titleJ, String uri) {
       getCards().add(new CardImage(titleE, titleJ, uri ));
   }

    public String getNameE() {
        return nameE;
    }
    public String getNameJ() {
        return nameJ;
    }
    public String getPackageName() {
        return packageName;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    public String getUriIcon() {
        return uriIcon;
    }
    public String getUriMovie() {
        return uriMovie;
    }
    public void setUriMovie(String uriMovie) {
        this.uriMovie = uriMovie;
    }
    public String toInfo() {
        StringBuilder sBuilder = new StringBuilder();
        // Gives the English name and card count, e.g. "Foo size=2" for an app with two cards.
        sBuilder.append(getNameE())
                .append(" ")
                .append("size=")
                .append(getCards().size());
        return sBuilder.toString();
    }
   public ArrayList<CardImage> getCards(){
       return cards;
   }

    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(getNameE())
                .append(" ")
                .append(getNameJ());
        // Each card is preceded by CardSeparators.SEPARATOR, so the output is the names followed
        // by one separator for each card.
        for (CardImage card: getCards()) {
            sBuilder.append(CardSeparators.SEPARATOR)
                    .append(card.toString());
        }
        return sBuilder.toString();

    }
}

/*
 * Describes one card by an English title, a Japanese title and a location, in a form Jackson can
 * read and write. The creator passes each property through its setter, and toString joins the
 * three values into one line.
 */
package mylib.myappinfo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "@class", use = JsonTypeInfo.Id.CLASS)
public class CardImage{
   private String titleE;
   private String titleJ;
   private String uri;

   @JsonCreator
   public CardImage(@JsonProperty("titleE") String titleE,
                    @JsonProperty("titleJ") String titleJ,
                    @JsonProperty("uri") String uri) {
       // The setters are plain assignments, so a property missing from the JSON is stored as null.
       setTitleE(titleE);
       setTitleJ(titleJ);
       setUri(uri);
   }

   /* Getter */
    public String getTitleE() {
        return titleE;
    }
    public String getTitleJ() {
        return titleJ;
    }
    public String getUri() {
        return uri;
    }
    /* Setter */
    public void setTitleE(String titleE) {
        this.titleE = titleE;
    }
    public void setTitleJ(String titleJ) {
        this.titleJ = titleJ;
    }
    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
       // Yields e.g. "E=Cat J=Neko x.png"; null values print as "null".
       sBuilder.append("E=")
               .append(getTitleE())
               .append(" ")
               .append("J=")
               .append(getTitleJ())
               .append(" ")
               .append(getUri());
               return sBuilder.toString();
    }
}

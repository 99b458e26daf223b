/*
 * Holds the AppInfo list that Jackson reads from appIntroduce.json, along with its size and a text
 * dump of every entry.
 */
package mylib.myappinfo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import mylib.CardSeparators;

/**
 * Root of appIntroduce.json: {"appInfo": [ {"@class": ".AppInfo", ..., "cards": [ {"@class":
 * "mylib.myappinfo.CardImage", ...} ]} ]}. List order is the appId.
 */
public class AppIntroduce {
    @JsonProperty("appInfo")
    private ArrayList<AppInfo> appInfo;

    /**
     * Jackson creates the object here from the appInfo array; the given list is kept as it is, not
     * copied.
     */
    @JsonCreator
    public AppIntroduce(@JsonProperty("appInfo") ArrayList<AppInfo> appInfo) {
        this.appInfo = appInfo;
    }

    public ArrayList<AppInfo> getAppInfo() {
        return appInfo;
    }

    /**
     * Not written to JSON; needs a non-null list.
     */
    @JsonIgnore
    public int getCount() {
        return getAppInfo().size();
    }

    @Override
    public String toString() {
        // Two entries give "count=2", then each entry's text after a newline.
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("count=")
                .append(getCount());
        for (AppInfo info: getAppInfo()) {
            sBuilder.append(CardSeparators.SEPARATOR)
                    .append(info.toString());
        }
        return sBuilder.toString();
    }
}

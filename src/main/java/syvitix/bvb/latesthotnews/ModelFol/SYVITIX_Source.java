package syvitix.bvb.latesthotnews.ModelFol;

import java.io.Serializable;

/** An article's source as the news API sends it. */
public class SYVITIX_Source implements Serializable {
    /**
     * Serializable because it travels inside the article extra.
     */
    private String name;

    public String getName() {
        return name;
    }
}

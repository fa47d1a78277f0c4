/*
 * Holds one article as Gson fills it from the API's JSON, matching each private field by its name,
 * so renaming a field breaks parsing; it has getters only and is Serializable so it can travel
 * inside an Intent.
 */
package syvitix.bvb.latesthotnews.ModelFol;

import java.io.Serializable;

/** One article of the news API, handed to the detail page as the extra "article". */
public class SYVITIX_Article implements Serializable {
    /**
     * SYVITIX_Source must stay Serializable as well, or serializing an article throws.
     */
    private SYVITIX_Source source;
    private String author;
    private String title;
    private String description;
    private String url;
    private String urlToImage;
    private String publishedAt;
    private String content;

    public SYVITIX_Source getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlToImage() {
        return urlToImage;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getContent() {
        return content;
    }
}

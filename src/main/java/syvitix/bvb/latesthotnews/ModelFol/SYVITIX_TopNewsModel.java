package syvitix.bvb.latesthotnews.ModelFol;

import java.util.List;

/** The news API's top-headlines reply. */
public class SYVITIX_TopNewsModel {
    /**
     * Null when the reply has no articles key.
     */
    private List<SYVITIX_Article> articles;

    public List<SYVITIX_Article> getArticles() {
        return articles;
    }
}

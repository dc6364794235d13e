/* Stand-in for BigImageViewPager's ImageInfo (cc.shinichi.library), which no Maven registry serves: only the members this app calls. */
package cc.shinichi.library.bean;

/**
 * One picture for the previewer: its full-size URL and a smaller thumbnail URL.
 */
public class ImageInfo {

    private String originUrl;
    private String thumbnailUrl;

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}

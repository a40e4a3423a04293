/*
 * Describes one gallery item (id, image address, creation time, name, caption and image size)
 * entirely as strings that callers set and read through matching accessors. Nothing here loads,
 * checks or converts the values.
 */
package pelnevia.app.GujaratiSociety.Model;

public class GalleryModel {

    /**
     * The id is a string, so any comparison of ids is a string comparison rather than a numeric
     * one.
     */
    private String gallery_id;
    private String gallery_img_url;
    private String gallery_create_at;
    private String gallery_name;
    private String gallery_caption;
    /**
     * Width and height are text; a caller sizing a view must parse them to numbers and deal with
     * null or non-numeric content itself.
     */
    private String gallery_image_width;
    private String gallery_image_height;

    /**
     * Every field is null after construction, so getters return null until the matching setter has
     * been called.
     */
    public GalleryModel() {

        this.gallery_id = gallery_id;
        this.gallery_img_url = gallery_img_url;
        this.gallery_create_at = gallery_create_at;
        this.gallery_name = gallery_name;
        this.gallery_caption = gallery_caption;
        this.gallery_image_width = gallery_image_width;
        this.gallery_image_height = gallery_image_height;
    }


    public String getGallery_id() {
        return gallery_id;
    }

    public void setGallery_id(String gallery_id) {
        this.gallery_id = gallery_id;
    }

    public String getGallery_img_url() {
        return gallery_img_url;
    }

    public void setGallery_img_url(String gallery_img_url) {
        this.gallery_img_url = gallery_img_url;
    }

    public String getGallery_create_at() {
        return gallery_create_at;
    }

    public void setGallery_create_at(String gallery_create_at) {
        this.gallery_create_at = gallery_create_at;
    }

    public String getGallery_name() {
        return gallery_name;
    }

    public void setGallery_name(String gallery_name) {
        this.gallery_name = gallery_name;
    }

    public String getGallery_caption() {
        return gallery_caption;
    }

    public void setGallery_caption(String gallery_caption) {
        this.gallery_caption = gallery_caption;
    }

    public String getGallery_image_width() {
        return gallery_image_width;
    }

    public void setGallery_image_width(String gallery_image_width) {
        this.gallery_image_width = gallery_image_width;
    }

    public String getGallery_image_height() {
        return gallery_image_height;
    }

    public void setGallery_image_height(String gallery_image_height) {
        this.gallery_image_height = gallery_image_height;
    }
}

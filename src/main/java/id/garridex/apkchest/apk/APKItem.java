/*
 * Holds one app record as eighteen string fields with getters, which APKAdapter reads to fill a
 * row, to filter by title or developer, and to build image URLs.
 */
package id.garridex.apkchest.apk;

/**
 * root class untuk recycler
 */
public class APKItem {
    /**
     * These fields are package-private and have no initializer, setter or constructor, so each
     * stays null until it is assigned directly.
     */
    String id_app, title_app, link_app, label_app, dev_app, ver_app, size_app, date_app
            , price_app, desc_app, icon, ss1_app, ss2_app, apk_link, obb_link, jenis_app, req_app, new_app;

    public String get_id_app() { return id_app; }
    /**
     * The adapter replaces w300 with w125 in this value before loading it.
     */
    public String get_icon() { return icon; }
    public String get_title_app() {
        return title_app;
    }
    public String get_link_app() {
        return link_app;
    }
    public String get_label_app() {
        return label_app;
    }
    public String get_dev_app() { return dev_app; }
    public String get_ver_app() {
        return ver_app;
    }
    public String get_size_app() {
        return size_app;
    }
    public String get_date_app() {
        return date_app;
    }
    public String get_price_app() { return price_app; }
    public String get_desc_app() { return desc_app; }
    public String get_ss1_app() { return ss1_app; }
    public String get_ss2_app() { return ss2_app; }
    public String get_apk_link() { return apk_link; }
    public String get_obb_link() { return obb_link; }
    public String get_jenis_app() { return jenis_app; }
    public String get_req_app() { return req_app; }
    public String get_new_app() { return new_app; }
}

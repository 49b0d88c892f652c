/*
 * Holds one home menu entry: its already resolved name and description strings and a drawable
 * resource id for its icon, all fixed at construction and exposed through read-only getters.
 */
package id.garridex.apkchest.item;

/**
 * Item menu home: nama, deskripsi dan ikon
 */
public class HomeItems {
    private String itemName, itemDesc;
    private int iconId;

    public HomeItems(String itemName, String itemDesc, int iconId) {
        this.itemName = itemName;
        this.itemDesc = itemDesc;
        this.iconId = iconId;
    }

    public String getItemName() { return itemName; }
    public String getItemDesc() { return itemDesc; }
    public int getIconId() { return iconId; }
}

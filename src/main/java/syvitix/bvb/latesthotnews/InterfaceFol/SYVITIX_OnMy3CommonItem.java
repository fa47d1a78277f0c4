/*
 * Listener with three click callbacks, each given a position and an item.
 */
package syvitix.bvb.latesthotnews.InterfaceFol;

public interface SYVITIX_OnMy3CommonItem {

    void OnMyClick1(int pos, Object item);
    void OnMyClick2(int pos, Object item);
    void OnMyClick3(int pos, Object item);
}
